/*
 * Shows a horizontally scrolling strip of 18 symbol-tool buttons from R.layout.toptoolssymbol.
 * Each tap is forwarded to the host activity's showSubtool with the button id and the button's
 * current screen x position. onCreateView stores the scroll view that onClick needs, so it must
 * run before any click is handled.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class TopToolsSymbolFragment extends Fragment implements View.OnClickListener {
	HorizontalScrollView mHorizontalView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.toptoolssymbol, container, false);
		mHorizontalView = (HorizontalScrollView)v.findViewById(R.id.toptoolssymbolhscrollview);
		
		// Every listed id must exist in this layout; otherwise findViewById returns null and the
		// setOnClickListener that follows throws.
		v.findViewById(R.id.btntopuppergreek).setOnClickListener(this);
		v.findViewById(R.id.btntoplowergreek).setOnClickListener(this);
		v.findViewById(R.id.btntoparrow).setOnClickListener(this);
		v.findViewById(R.id.btntopcup).setOnClickListener(this);
		v.findViewById(R.id.btntopncup).setOnClickListener(this);
		v.findViewById(R.id.btntopleq).setOnClickListener(this);
		v.findViewById(R.id.btntopnleq).setOnClickListener(this);
		v.findViewById(R.id.btntoptriangle).setOnClickListener(this);
		v.findViewById(R.id.btntoptherefore).setOnClickListener(this);
		v.findViewById(R.id.btntopdoteq).setOnClickListener(this);
		v.findViewById(R.id.btntopplusminus).setOnClickListener(this);
		v.findViewById(R.id.btntopoplus).setOnClickListener(this);
		v.findViewById(R.id.btntopetc1).setOnClickListener(this);
		v.findViewById(R.id.btntopetc).setOnClickListener(this);
		v.findViewById(R.id.btntopshape).setOnClickListener(this);
		v.findViewById(R.id.btntopbb).setOnClickListener(this);
		v.findViewById(R.id.btntopcal).setOnClickListener(this);
		v.findViewById(R.id.btntopfrak).setOnClickListener(this);
		return v;
	}

	/**
	 * Uses the same position formula as the other top strips: a root x of 20 and a button left of
	 * 640, with a scroll of 600, gives 60.
	 */
	public void onClick(View v) {
		int loc[] = new int[2];
		getView().getLocationOnScreen(loc);
		((MathMagicActivity)getActivity()).showSubtool(v.getId(), loc[0] + v.getLeft() - mHorizontalView.getScrollX());
	}

}

/*
 * Shows a horizontally scrolling strip of 16 equation-tool buttons. On a tap, it asks the host
 * activity to show the matching sub-tool panel at the tapped button's on-screen x position.
 * onCreateView must run first, because it stores the scroll view that onClick later reads for the
 * current scroll offset.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class TopToolsEquationFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onCreateView and read on every click to undo the strip's horizontal scroll.
	 */
	HorizontalScrollView mHorizontalView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.toptoolsequation, container, false);
		mHorizontalView = (HorizontalScrollView)v.findViewById(R.id.toptoolsequationhscrollview);
		
		v.findViewById(R.id.btntopfence).setOnClickListener(this);
		v.findViewById(R.id.btntopfrac).setOnClickListener(this);
		v.findViewById(R.id.btntopsubsup).setOnClickListener(this);
		v.findViewById(R.id.btntopaccent).setOnClickListener(this);
		v.findViewById(R.id.btntopnegate).setOnClickListener(this);
		v.findViewById(R.id.btntopsqrt).setOnClickListener(this);
		v.findViewById(R.id.btntopintegral).setOnClickListener(this);
		v.findViewById(R.id.btntopsum).setOnClickListener(this);
		v.findViewById(R.id.btntoplarg).setOnClickListener(this);
		v.findViewById(R.id.btntoplimit).setOnClickListener(this);
		v.findViewById(R.id.btntopoverbar).setOnClickListener(this);
		v.findViewById(R.id.btntopoverarrow).setOnClickListener(this);
		v.findViewById(R.id.btntoplongarrow).setOnClickListener(this);
		v.findViewById(R.id.btntopmatrix).setOnClickListener(this);
		v.findViewById(R.id.btntopbox).setOnClickListener(this);
		v.findViewById(R.id.btntopspace).setOnClickListener(this);
		return v;
	}

	/**
	 * Screen x is the fragment root's left edge plus the button's left offset in its parent, minus
	 * the scroll amount. For example, a root at 10 with a button at 300, scrolled by 120, gives
	 * 190.
	 */
	public void onClick(View v) {
		int loc[] = new int[2];
		getView().getLocationOnScreen(loc);
		((MathMagicActivity)getActivity()).showSubtool(v.getId(), loc[0] + v.getLeft() - mHorizontalView.getScrollX());
	}

}

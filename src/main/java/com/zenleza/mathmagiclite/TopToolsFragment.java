/*
 * Combines the equation tools and the symbol tools in one horizontally scrolling bar of 34
 * buttons: the 16 equation tools followed by the 18 symbol tools. onCreateView inflates
 * R.layout.toptools, keeps its scroll view and makes the fragment the listener for all 34 buttons.
 * onClick depends on that stored scroll view and forwards the tapped id and an on-screen x
 * position to the host activity's showSubtool. The host must be a MathMagicActivity, or the cast
 * in onClick throws.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class TopToolsFragment extends Fragment implements View.OnClickListener {
	/**
	 * Null until onCreateView runs; onClick dereferences it, so clicks can only be handled after
	 * the view is created.
	 */
	HorizontalScrollView mHorizontalView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.toptools, container, false);
		mHorizontalView = (HorizontalScrollView)v.findViewById(R.id.toptoolshscrollview);
		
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

		// Symbol tools use the same ids as in TopToolsSymbolFragment, so showSubtool receives
		// identical ids from either bar.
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
	 * getLocationOnScreen fills loc with the root view's screen x and y, and only x is used.
	 * Adding the button's left offset and subtracting getScrollX gives where the button currently
	 * appears. For example, 0 + 900 - 400 = 500 for a button scrolled partly into view.
	 */
	public void onClick(View v) {
		int loc[] = new int[2];
		getView().getLocationOnScreen(loc);
		((MathMagicActivity)getActivity()).showSubtool(v.getId(), loc[0] + v.getLeft() - mHorizontalView.getScrollX());
	}

}

/*
 * Hosts a HorizontalScrollBarView and forwards position and scale to it, redrawing after each
 * change.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalScrollFragment extends Fragment{

	HorizontalScrollBarView mView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		Context c = getActivity().getApplicationContext();
		mView = new HorizontalScrollBarView(c);
		return mView;
	}
	
	public void setPos(int pos){
		// mView is null until onCreateView runs, so values set before then are dropped, not kept.
		if(mView == null) return;
		mView.setPos(pos);
		redraw();
	}

	public void setScale(float scale){
		if(mView == null) return;
		mView.setScale(scale);
		redraw();
	}

	public void redraw(){
		if(mView == null) return;
		// invalidate only schedules onDraw; the drawing happens on a later UI pass.
		mView.invalidate();
	}
}

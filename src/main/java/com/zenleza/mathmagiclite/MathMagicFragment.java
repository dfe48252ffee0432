/*
 * Hosts the formula editing view: onCreateView builds a MathMagicView bound to this fragment, and
 * the other methods either forward drawing, zoom, shift and selection calls to that view or pass
 * touch, keyboard and back-key events up to the host activity, which must be a MathMagicActivity.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MathMagicFragment extends Fragment 
{
	/**
	 * Null until onCreateView has run, so every method here that delegates to the view throws a
	 * NullPointerException if called earlier.
	 */
	MathMagicView mMathmagicview;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The view gets the application context, not the activity, and also receives this fragment
		// so it can reach back to it.
		Context act = this.getActivity().getApplicationContext();
		mMathmagicview = new MathMagicView(act, this);	
		return mMathmagicview;		
	}
	
	public MathMagicView getMathMagicView() {
		return mMathmagicview;
	}
	
	public void redraw(boolean resetWidth, boolean resetHeight){
		mMathmagicview.redraw(resetWidth, resetHeight);
	}
	
	public void setViewScale(float scale) {
		mMathmagicview.setViewScale(scale);
	}
	
	public void setShiftX(int x) {
		mMathmagicview.setShiftX(x);
	}

	public void setShiftY(int y) {		
		mMathmagicview.setShiftY(y);
	}
	
	public void resetSelected() {
		mMathmagicview.setSelected(false);
	}

	public void doTouch() {
		((MathMagicActivity) this.getActivity()).hideSubTool();
	}

	public boolean drawToImage(Canvas canvas) {
		return mMathmagicview.drawToImage(canvas);
	}

	public int getFrameWidth() {
		return mMathmagicview.mFramewidth;
	}
	
	public int getFrameHeight() {
		return mMathmagicview.mFrameheight;
	}
	
	public void proceedSoftKeyboardInput(KeyEvent inEvent)
	{
		((MathMagicActivity) this.getActivity()).proceedSoftKeyboardInput(inEvent);
	}
	
	public void proceedSoftKeyboardInput(String text)
	{
		((MathMagicActivity) this.getActivity()).proceedSoftKeyboardInput(text);
	}
	
	public void doBackKey()
	{
		((MathMagicActivity) this.getActivity()).doBackKey();
	}
}

/*
 * Hosts one VerticalScrollBarView and passes position and scale updates to it, repainting after
 * each.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VerticalScrollFragment extends Fragment{
	
	VerticalScrollBarView mView;
	
	public VerticalScrollFragment()
	{

	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,  Bundle savedInstanceState)
	{

		 // The view is kept in mView and exists only after this runs.
		 Context ctx = this.getActivity().getApplicationContext();
		 mView = new VerticalScrollBarView(ctx);
		 return mView;
	}
	
	public void setPos(int pos)
	{
		// Updates sent before onCreateView are dropped rather than stored, so a caller must send
		// them again once the view exists.
		if( mView == null)
			return;
		mView.setPos(pos); 
		redraw();
	}
	
	public void setScale(float scale)
	{
		if( mView == null)
			return;
		mView.setScale(scale); 
		redraw();
	}
	
	public void redraw()
	{
		if( mView == null)
			return;
		// invalidate only schedules onDraw, which then reads the new values.
		mView.invalidate();
	}
}

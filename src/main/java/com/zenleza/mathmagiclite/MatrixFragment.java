/*
 * Matrix sub-tool panel: it inflates the matrix layout, makes this fragment the click listener of
 * nine image buttons, and turns each click into a template request on the host activity.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class MatrixFragment extends SubToolsFragment 
{
	/**
	 * Sets the inherited row count to 3 before any view exists.
	 */
	public MatrixFragment() {
		mNumOfRow = 3;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Inflated with attachToRoot false, because the fragment manager adds the returned view to
		// the container itself.
		View v = inflater.inflate(R.layout.matrix, container, false);
		
		ImageButton button;
		button = (ImageButton)v.findViewById(R.id.btnmatrix1);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnmatrix2);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnmatrix3);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnmatrix4);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnmatrix5);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnmatrix6);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnmatrix7);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnmatrix8);
		button.setOnClickListener(this);
		button = (ImageButton)v.findViewById(R.id.btnmatrix9);
		button.setOnClickListener(this);
		return v;
	}
	
	@Override
	public void onClick(View view){
		// Assumes the fragment is attached to a MathMagicActivity; otherwise the cast fails, or
		// getActivity() is null and the call throws.
		MathMagicActivity act = (MathMagicActivity) this.getActivity();
		
		// Every button sends the fixed first argument 13 and its button number minus one, so
		// btnmatrix1 sends (13,0) and btnmatrix9 sends (13,8); any other view id does nothing.
		switch (view.getId()) {
		case R.id.btnmatrix1:
			act.doTemplate(13,0);
			break;
		case R.id.btnmatrix2:
			act.doTemplate(13,1);
			break;
		case R.id.btnmatrix3:
			act.doTemplate(13,2);
			break;	
		case R.id.btnmatrix4:
			act.doTemplate(13,3);
			break;
		case R.id.btnmatrix5:
			act.doTemplate(13,4);
			break;
		case R.id.btnmatrix6:
			act.doTemplate(13,5);
			break;	
		case R.id.btnmatrix7:
			act.doTemplate(13,6);
			break;
		case R.id.btnmatrix8:
			act.doTemplate(13,7);
			break;	
		case R.id.btnmatrix9:
			act.doTemplate(13,8);
			break;
		}
	}
	
}

/*
 * Negation sub-tool panel: it inflates the negate layout, makes this fragment the click listener
 * of six image buttons, and sends each click to the host MathMagicActivity as a doTemplate call
 * with first argument 4.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class NegateFragment extends SubToolsFragment 
{
	/**
	 * Sets the inherited row count to 3 before the view is built.
	 */
	public NegateFragment() {
		mNumOfRow = 3;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
	    View v = inflater.inflate(R.layout.negate, container, false);
	    
	    ImageButton button;
		button = (ImageButton)v.findViewById(R.id.btnnegate1);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnnegate2);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnnegate3);
		button.setOnClickListener(this);		
		// Only buttons 1 to 3 and 8 to 10 are looked up here, so only those ids reach onClick.
		button = (ImageButton)v.findViewById(R.id.btnnegate8);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnnegate9);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnnegate10);
		button.setOnClickListener(this);
		
		return v;
	}
	
	@Override
	public void onClick(View view) {
		MathMagicActivity act = (MathMagicActivity) this.getActivity();
		
		// The index is the button number minus one, giving 0, 1, 2, 7, 8 and 9; for example,
		// btnnegate8 sends (4,7).
		switch (view.getId()) {
		case R.id.btnnegate1:
			act.doTemplate(4,0);
			break;
		case R.id.btnnegate2:
			act.doTemplate(4,1);
			break;
		case R.id.btnnegate3:
			act.doTemplate(4,2);
			break;	
		case R.id.btnnegate8:
			act.doTemplate(4,7);
			break;
		case R.id.btnnegate9:
			act.doTemplate(4,8);
			break;
		case R.id.btnnegate10:
			act.doTemplate(4,9);
			break;	
		}
	}
}

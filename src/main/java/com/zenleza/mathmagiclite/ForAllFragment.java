/*
 * Supplies a tool panel of 20 image buttons, each of which inserts a symbol through the hosting
 * MathMagicActivity. onCreateView inflates the forall layout and makes this fragment the click
 * listener of every button. onClick then maps the clicked id to doSymbol, with the fixed first
 * argument 12 and the button's number minus one as the second. The button set lives in two places,
 * the registration list and the switch, so the two must be kept in step.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class ForAllFragment extends SubToolsFragment {

    /**
     * Sets the row count kept by SubToolsFragment; doing it in the constructor means it is in
     * place before onCreateView runs.
     */
    public ForAllFragment() {
    	mNumOfRow = 4;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.forall, container, false);
		
		ImageButton imgbtn;
		// findViewById returns null for an id missing from the layout, and the next call would
		// then throw, so every id listed here must exist in forall.
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall1);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall2);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall3);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall4);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall5);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall6);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall7);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall8);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall9);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall10);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall11);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall12);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall13);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall14);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall15);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall16);
		imgbtn.setOnClickListener(this);		
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall17);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall18);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall19);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnforall20);
		imgbtn.setOnClickListener(this);		
		return v;
	}

	@Override
	public void onClick(View v) {
		// The cast assumes a MathMagicActivity host; the activity is looked up on each click
		// rather than stored.
		MathMagicActivity activity = (MathMagicActivity)getActivity();
		
		// Example: btnforall11 calls doSymbol(12, 10). An id with no case is ignored, so a button
		// added to the layout does nothing until it has both a listener and a case.
		switch(v.getId()){
		case R.id.btnforall1:  activity.doSymbol(12, 0); break;
		case R.id.btnforall2:  activity.doSymbol(12, 1); break;
		case R.id.btnforall3:  activity.doSymbol(12, 2); break;
		case R.id.btnforall4:  activity.doSymbol(12, 3); break;
		case R.id.btnforall5:  activity.doSymbol(12, 4); break;
		case R.id.btnforall6:  activity.doSymbol(12, 5); break;
		case R.id.btnforall7:  activity.doSymbol(12, 6); break;
		case R.id.btnforall8:  activity.doSymbol(12, 7); break;
		case R.id.btnforall9:  activity.doSymbol(12, 8); break;
		case R.id.btnforall10: activity.doSymbol(12, 9); break;
		case R.id.btnforall11: activity.doSymbol(12, 10);break;
		case R.id.btnforall12: activity.doSymbol(12, 11);break;
		case R.id.btnforall13: activity.doSymbol(12, 12);break;
		case R.id.btnforall14: activity.doSymbol(12, 13);break;
		case R.id.btnforall15: activity.doSymbol(12, 14);break;
		case R.id.btnforall16: activity.doSymbol(12, 15);break;
		case R.id.btnforall17: activity.doSymbol(12, 16);break;			  	  	  	            		
		case R.id.btnforall18: activity.doSymbol(12, 17);break;
		case R.id.btnforall19: activity.doSymbol(12, 18);break;			  	  	  	            		
		case R.id.btnforall20: activity.doSymbol(12, 19);break;			  	  	  	            		
		}
		
	}
	
	
}

/*
 * Provides a four-row panel of 26 image buttons, each inserting one symbol through the hosting
 * MathMagicActivity. onCreateView inflates the frak layout and makes this fragment the click
 * listener for every button. onClick maps the clicked id to doSymbol, with the fixed first
 * argument 17 and a second argument equal to the button's number minus one, covering 0 to 25. The
 * id lists in the two methods must match: an id registered but missing from the switch is ignored,
 * and one missing from the registration never reaches onClick.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class FrakFragment extends SubToolsFragment {
	
    /**
     * Sets the inherited row count in the constructor so SubToolsFragment has it before the view
     * exists.
     */
    public FrakFragment() {
    	mNumOfRow = 4;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The layout must contain all 26 ids below; findViewById returns null for a missing one,
		// and setOnClickListener then throws.
		View v = inflater.inflate(R.layout.frak, container, false);
		
		// One local is reused for every lookup; each button keeps its listener after the reference
		// moves on to the next one.
		ImageButton imgbtn;
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak1);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak2);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak3);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak4);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak5);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak6);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak7);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak8);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak9);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak10);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak11);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak12);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak13);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak14);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak15);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak16);
		imgbtn.setOnClickListener(this);		
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak17);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak18);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak19);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak20);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak21);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak22);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak23);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak24);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak25);
        imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfrak26);
		imgbtn.setOnClickListener(this);		
		
		return v;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the host to be a MathMagicActivity; the activity is fetched again on
		// every click.
		MathMagicActivity activity = (MathMagicActivity)getActivity();
		
		// Example: btnfrak20 calls doSymbol(17, 19) and btnfrak26 calls doSymbol(17, 25). There is
		// no default, so any other id passes through with no effect.
		switch(v.getId()){
		case R.id.btnfrak1:  activity.doSymbol(17, 0); break;
		case R.id.btnfrak2:  activity.doSymbol(17, 1); break;
		case R.id.btnfrak3:  activity.doSymbol(17, 2); break;
		case R.id.btnfrak4:  activity.doSymbol(17, 3); break;
		case R.id.btnfrak5:  activity.doSymbol(17, 4); break;
		case R.id.btnfrak6:  activity.doSymbol(17, 5); break;
		case R.id.btnfrak7:  activity.doSymbol(17, 6); break;
		case R.id.btnfrak8:  activity.doSymbol(17, 7); break;
		case R.id.btnfrak9:  activity.doSymbol(17, 8); break;
		case R.id.btnfrak10: activity.doSymbol(17, 9); break;
		case R.id.btnfrak11: activity.doSymbol(17, 10);break;
		case R.id.btnfrak12: activity.doSymbol(17, 11);break;
		case R.id.btnfrak13: activity.doSymbol(17, 12);break;
		case R.id.btnfrak14: activity.doSymbol(17, 13);break;
		case R.id.btnfrak15: activity.doSymbol(17, 14);break;
		case R.id.btnfrak16: activity.doSymbol(17, 15);break;
		case R.id.btnfrak17: activity.doSymbol(17, 16);break;			  	  	  	            		
		case R.id.btnfrak18: activity.doSymbol(17, 17);break;
		case R.id.btnfrak19: activity.doSymbol(17, 18);break;			  	  	  	            		
		case R.id.btnfrak20: activity.doSymbol(17, 19);break;
		case R.id.btnfrak21: activity.doSymbol(17, 20);break;
		case R.id.btnfrak22: activity.doSymbol(17, 21);break;
		case R.id.btnfrak23: activity.doSymbol(17, 22);break;			  	  	  	            		
		case R.id.btnfrak24: activity.doSymbol(17, 23);break;			  	  	  	            		
		case R.id.btnfrak25: activity.doSymbol(17, 24);break;
		case R.id.btnfrak26: activity.doSymbol(17, 25);break;
		}
		
	}

}

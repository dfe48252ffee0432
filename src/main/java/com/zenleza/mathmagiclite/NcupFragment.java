/*
 * Symbol sub-tool panel with 36 image buttons. onCreateView inflates the ncup layout and registers
 * this fragment as the click listener of each button. onClick maps the clicked id to a symbol
 * index and asks the host MathMagicActivity to insert it through doSymbol. Ids btnncup1 to
 * btnncup36 map one to one onto indexes 0 to 35, all sent with the same first argument 4.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Extends SubToolsFragment, which must implement View.OnClickListener, since this is passed to
 * setOnClickListener and onClick is overridden.
 */
public class NcupFragment extends SubToolsFragment 
{
	/**
	 * Sets the inherited row count to 4 before the view is built.
	 */
	public NcupFragment() {
		mNumOfRow = 4;
	}
	
	/**
	 * Builds the panel anew each time the view is created; no button references are kept between
	 * creations.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
	    // attachToRoot is false because the fragment manager attaches the returned view to the
	    // container.
	    View v = inflater.inflate(R.layout.ncup, container, false);
	    
	    // One local is reused for every lookup; only the listener registration matters, so no
	    // button reference is stored.
	    ImageButton button;
		// Each id must exist in the ncup layout, or findViewById returns null and the following
		// setOnClickListener throws.
		button = (ImageButton)v.findViewById(R.id.btnncup1);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup2);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup3);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup4);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup5);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup6);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup7);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup8);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup9);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup10);
		button.setOnClickListener(this);
		button = (ImageButton)v.findViewById(R.id.btnncup11);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup12);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup13);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup14);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup15);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup16);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup17);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup18);
		button.setOnClickListener(this);
		button = (ImageButton)v.findViewById(R.id.btnncup19);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup20);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup21);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup22);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup23);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup24);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup25);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup26);
		button.setOnClickListener(this);
		button = (ImageButton)v.findViewById(R.id.btnncup27);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup28);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup29);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup30);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup31);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup32);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup33);
		button.setOnClickListener(this);		
		button = (ImageButton)v.findViewById(R.id.btnncup34);
		button.setOnClickListener(this);
		button = (ImageButton)v.findViewById(R.id.btnncup35);
		button.setOnClickListener(this);		
		// This is the last button; a button added to the layout needs its own lookup here and its
		// own case in onClick, or taps on it do nothing.
		button = (ImageButton)v.findViewById(R.id.btnncup36);
		button.setOnClickListener(this);		

		return v;
	}
	
	/**
	 * Every case follows one rule: btnncupN sends doSymbol(4, N - 1).
	 */
	@Override
	public void onClick(View view) {
		// Needs the fragment attached to a MathMagicActivity; the cast fails for any other host,
		// and getActivity() is null once the fragment is detached.
		MathMagicActivity act = (MathMagicActivity) this.getActivity();
		
		// Ids not listed pass through the switch without effect.
		switch (view.getId()) {
		case R.id.btnncup1:
			// This panel uses doSymbol, not doTemplate as the template panels do; what the pair
			// means is decided by the activity.
			act.doSymbol(4, 0);
			break;
		case R.id.btnncup2:
			act.doSymbol(4, 1);
			break;
		case R.id.btnncup3:
			act.doSymbol(4, 2);
			break;	
		case R.id.btnncup4:
			act.doSymbol(4, 3);
			break;
		case R.id.btnncup5:
			act.doSymbol(4, 4);
			break;
		case R.id.btnncup6:
			act.doSymbol(4, 5);
			break;	
		case R.id.btnncup7:
			act.doSymbol(4, 6);
			break;
		case R.id.btnncup8:
			act.doSymbol(4, 7);
			break;	
		case R.id.btnncup9:
			act.doSymbol(4, 8);
			break;
		// Two-digit buttons keep the same offset: btnncup10 sends index 9.
		case R.id.btnncup10:
			act.doSymbol(4, 9);
			break;
		case R.id.btnncup11:
			act.doSymbol(4, 10);
			break;
		case R.id.btnncup12:
			act.doSymbol(4, 11);
			break;		
		case R.id.btnncup13:
			act.doSymbol(4, 12);
			break;
		case R.id.btnncup14:
			act.doSymbol(4, 13);
			break;	
		case R.id.btnncup15:
			act.doSymbol(4, 14);
			break;
		case R.id.btnncup16:
			act.doSymbol(4, 15);
			break;	
		case R.id.btnncup17:
			act.doSymbol(4, 16);
			break;
		case R.id.btnncup18:
			act.doSymbol(4, 17);
			break;
		// For example, btnncup19 sends doSymbol(4, 18).
		case R.id.btnncup19:
			act.doSymbol(4, 18);
			break;	
		case R.id.btnncup20:
			act.doSymbol(4, 19);
			break;
		case R.id.btnncup21:
			act.doSymbol(4, 20);
			break;	
		case R.id.btnncup22:
			act.doSymbol(4, 21);
			break;
		case R.id.btnncup23:
			act.doSymbol(4, 22);
			break;		
		case R.id.btnncup24:
			act.doSymbol(4, 23);
			break;
		case R.id.btnncup25:
			act.doSymbol(4, 24);
			break;	
		case R.id.btnncup26:
			act.doSymbol(4, 25);
			break;
		case R.id.btnncup27:
			act.doSymbol(4, 26);
			break;	
		case R.id.btnncup28:
			act.doSymbol(4, 27);
			break;
		case R.id.btnncup29:
			act.doSymbol(4, 28);
			break;
		case R.id.btnncup30:
			act.doSymbol(4, 29);
			break;	
		case R.id.btnncup31:
			act.doSymbol(4, 30);
			break;
		case R.id.btnncup32:
			act.doSymbol(4, 31);
			break;	
		case R.id.btnncup33:
			act.doSymbol(4, 32);
			break;
		case R.id.btnncup34:
			act.doSymbol(4, 33);
			break;		
		case R.id.btnncup35:
			act.doSymbol(4, 34);
			break;
		// Last case: btnncup36 sends index 35, the highest index this panel produces.
		case R.id.btnncup36:
			act.doSymbol(4, 35);
			break;	
		}
	}
}

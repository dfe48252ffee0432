/*
 * Shows a palette of 25 image buttons from the ugreek layout and forwards a tap on any of them to
 * the host MathMagicActivity as a symbol request. onCreateView registers this fragment as the
 * click listener on every button. onClick then maps the tapped view's id to an index. Each id must
 * therefore be both wired up in onCreateView and given a case in onClick, or its taps do nothing.
 * The constructor only sets the inherited row count.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class UpperGreekFragment extends SubToolsFragment {

	/**
	 * The only state this subclass sets is the inherited mNumOfRow, fixed here at 4 when the
	 * fragment is constructed.
	 */
	public UpperGreekFragment()
	{
		mNumOfRow = 4; 
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.ugreek, container, false);

        // Every id looked up here must exist in the ugreek layout, because findViewById returns
        // null for a missing id and the following setOnClickListener call would then throw. The
        // same local is reused for each button, since only the listener registration matters
        // afterwards.
        ImageButton btn = (ImageButton) rootView.findViewById(R.id.btnupperalpha);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperbeta);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnuppergamma);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperdelta);
        btn.setOnClickListener(this);
        
        
        btn = (ImageButton) rootView.findViewById(R.id.btnupperepsilon);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperzeta);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnuppereta);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnuppertheta);
        btn.setOnClickListener(this);
        
        
        btn = (ImageButton) rootView.findViewById(R.id.btnupperiota);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperkappa);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperlambda);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnuppermu);
        btn.setOnClickListener(this);
        
        
        btn = (ImageButton) rootView.findViewById(R.id.btnuppernu);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperxi);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperomicron);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperpi);
        btn.setOnClickListener(this);
        
        
        btn = (ImageButton) rootView.findViewById(R.id.btnupperrho);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnuppersigma);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnuppertau);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperupsilon);
        btn.setOnClickListener(this);
        
        
        btn = (ImageButton) rootView.findViewById(R.id.btnupperphi);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperchi);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperpsi);
        btn.setOnClickListener(this);
        btn = (ImageButton) rootView.findViewById(R.id.btnupperomega);
        btn.setOnClickListener(this);
        
        // The varepsilon button is wired last, apart from the groups of four, and onClick gives it
        // index 24, after omega.
        btn = (ImageButton) rootView.findViewById(R.id.btnuppervarepsilon);
        btn.setOnClickListener(this);
        
        return rootView;
    }
    
    @Override
    public void onClick(View v) {
    	// The cast requires the host activity to be a MathMagicActivity; any other host throws
    	// ClassCastException on the first tap.
    	MathMagicActivity activity = (MathMagicActivity) this.getActivity();
		// The first doSymbol argument is always 0 in this fragment. The second is the button's
		// index, counting from 0 for alpha to 23 for omega in alphabet order; for example, a tap
		// on pi sends (0, 15). A view id not listed here falls through with no call.
		switch(v.getId()){
		    case R.id.btnupperalpha:
		    	activity.doSymbol(0, 0);
		    	break;
		    	
		    case R.id.btnupperbeta:
		    	activity.doSymbol(0, 1);
		    	break;
		    	
		    case R.id.btnuppergamma:
		    	activity.doSymbol(0, 2);
		    	break;
		    	
		    case R.id.btnupperdelta:
		    	activity.doSymbol(0, 3);
		    	break;
		    	
		    case R.id.btnupperepsilon:
		    	activity.doSymbol(0, 4);
		    	break;
		    	
		    case R.id.btnupperzeta:
		    	activity.doSymbol(0, 5);
		    	break;
		    	
		    case R.id.btnuppereta:
		    	activity.doSymbol(0, 6);
		    	break;
		    	
		    case R.id.btnuppertheta:
		    	activity.doSymbol(0, 7);
		    	break;
		    	
		    case R.id.btnupperiota:
		    	activity.doSymbol(0, 8);
		    	break;
		    	
		    case R.id.btnupperkappa:
		    	activity.doSymbol(0, 9);
		    	break;
		    	
		    case R.id.btnupperlambda:
		    	activity.doSymbol(0, 10);
		    	break;
		    	
		    case R.id.btnuppermu:
		    	activity.doSymbol(0, 11);
		    	break;
		    
		    case R.id.btnuppernu:
		    	activity.doSymbol(0, 12);
		    	break;
		    	
		    case R.id.btnupperxi:
		    	activity.doSymbol(0, 13);
		    	break;
		    	
		    case R.id.btnupperomicron:
		    	activity.doSymbol(0, 14);
		    	break;
		    	
		    case R.id.btnupperpi:
		    	activity.doSymbol(0, 15);
		    	break;
		    	
		    case R.id.btnupperrho:
		    	activity.doSymbol(0, 16);
		    	break;
		    
		    case R.id.btnuppersigma:
		    	activity.doSymbol(0, 17);
		    	break;
		    	
		    case R.id.btnuppertau:
		    	activity.doSymbol(0, 18);
		    	break;
		    	
		    case R.id.btnupperupsilon:
		    	activity.doSymbol(0, 19);
		    	break;
		    	
		    case R.id.btnupperphi:
		    	activity.doSymbol(0, 20);
		    	break;
		    	
		    case R.id.btnupperchi:
		    	activity.doSymbol(0, 21);
		    	break;
		    	
		    case R.id.btnupperpsi:
		    	activity.doSymbol(0, 22);
		    	break;
		    
		    case R.id.btnupperomega:
		    	activity.doSymbol(0, 23);
		    	break;
		    	
		    // Varepsilon sits outside the alphabetic run, so it takes the next free index rather
		    // than sharing epsilon's 4.
		    case R.id.btnuppervarepsilon:
		    	activity.doSymbol(0, 24);
		    	break;
		    	
		}
    }
}

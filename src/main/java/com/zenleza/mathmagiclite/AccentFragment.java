/*
 * Builds a panel of 24 image buttons from R.layout.accent and turns a press on any of them into a
 * call to MathMagicActivity.doTemplate, with 3 as the first argument and a zero-based position as
 * the second. onCreateView inflates the layout and registers this fragment as the click listener
 * of every button, so all presses arrive in the one onClick, which works out the position from the
 * view id. The constructor stores 3 in mNumOfRow, a field declared in SubToolsFragment. Presses
 * only reach onClick after onCreateView has wired the buttons, and only while the fragment is
 * attached to a MathMagicActivity.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * One instance serves as the listener for all 24 buttons, so it needs no per-button state; the
 * only thing that tells presses apart is the id of the view that was pressed.
 */
public class AccentFragment extends SubToolsFragment {

	/**
	 * The value is set in the constructor, so mNumOfRow already holds 3 before any lifecycle
	 * callback, including onCreateView, runs.
	 */
	public AccentFragment() {
		mNumOfRow = 3;
	}
		
	/**
	 * Passing false as attachToRoot leaves the inflated view detached, because the fragment
	 * framework adds the returned view to the container itself. The savedInstanceState bundle is
	 * not read, so nothing about the buttons is restored here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
		    final Bundle savedInstanceState) {
		    
		// Inflate the new view containing the widget.
		View mainView = inflater.inflate(R.layout.accent, container, false);

        // Set listeners for all the buttons
	    ImageButton imageButton1 = (ImageButton) mainView.findViewById(R.id.btnaccent1);
	    // Passing this sends the press to onClick below. Every findViewById here must find its id
	    // in R.layout.accent; a missing id returns null, and the setOnClickListener call on it
	    // throws NullPointerException.
	    imageButton1.setOnClickListener(this);
	    ImageButton imageButton2 = (ImageButton) mainView.findViewById(R.id.btnaccent2);
	    imageButton2.setOnClickListener(this);
	    ImageButton imageButton3 = (ImageButton) mainView.findViewById(R.id.btnaccent3);
	    imageButton3.setOnClickListener(this);
	    ImageButton imageButton4 = (ImageButton) mainView.findViewById(R.id.btnaccent4);
	    imageButton4.setOnClickListener(this);
	    ImageButton imageButton5 = (ImageButton) mainView.findViewById(R.id.btnaccent5);
	    imageButton5.setOnClickListener(this);
	    ImageButton imageButton6 = (ImageButton) mainView.findViewById(R.id.btnaccent6);
	    imageButton6.setOnClickListener(this);
	    ImageButton imageButton7 = (ImageButton) mainView.findViewById(R.id.btnaccent7);
	    imageButton7.setOnClickListener(this);
	    ImageButton imageButton8 = (ImageButton) mainView.findViewById(R.id.btnaccent8);
	    imageButton8.setOnClickListener(this);
	    ImageButton imageButton9 = (ImageButton) mainView.findViewById(R.id.btnaccent9);
	    imageButton9.setOnClickListener(this);
	    ImageButton imageButton10 = (ImageButton) mainView.findViewById(R.id.btnaccent10);
	    imageButton10.setOnClickListener(this);
	    ImageButton imageButton11 = (ImageButton) mainView.findViewById(R.id.btnaccent11);
	    imageButton11.setOnClickListener(this);
	    ImageButton imageButton12 = (ImageButton) mainView.findViewById(R.id.btnaccent12);
	    imageButton12.setOnClickListener(this);
        // Buttons 13 to 24 follow the same pattern. Every id registered here needs a matching case
        // in onClick, or pressing that button does nothing.
        ImageButton imageButton13 = (ImageButton) mainView.findViewById(R.id.btnaccent13);
        imageButton13.setOnClickListener(this);
        ImageButton imageButton14 = (ImageButton) mainView.findViewById(R.id.btnaccent14);
        imageButton14.setOnClickListener(this);
        ImageButton imageButton15 = (ImageButton) mainView.findViewById(R.id.btnaccent15);
        imageButton15.setOnClickListener(this);
        ImageButton imageButton16 = (ImageButton) mainView.findViewById(R.id.btnaccent16);
        imageButton16.setOnClickListener(this);
        ImageButton imageButton17 = (ImageButton) mainView.findViewById(R.id.btnaccent17);
        imageButton17.setOnClickListener(this);
        ImageButton imageButton18 = (ImageButton) mainView.findViewById(R.id.btnaccent18);
        imageButton18.setOnClickListener(this);
        ImageButton imageButton19 = (ImageButton) mainView.findViewById(R.id.btnaccent19);
        imageButton19.setOnClickListener(this);
        ImageButton imageButton20 = (ImageButton) mainView.findViewById(R.id.btnaccent20);
        imageButton20.setOnClickListener(this);
        ImageButton imageButton21 = (ImageButton) mainView.findViewById(R.id.btnaccent21);
        imageButton21.setOnClickListener(this);
        ImageButton imageButton22 = (ImageButton) mainView.findViewById(R.id.btnaccent22);
        imageButton22.setOnClickListener(this);
        ImageButton imageButton23 = (ImageButton) mainView.findViewById(R.id.btnaccent23);
        imageButton23.setOnClickListener(this);
        ImageButton imageButton24 = (ImageButton) mainView.findViewById(R.id.btnaccent24);
        imageButton24.setOnClickListener(this);
	
		// The buttons keep a reference to this fragment as their listener for as long as the
		// returned view exists.
		return mainView;
	}

	/**
	 * Maps button n to doTemplate(3, n - 1). For example, btnaccent1 gives (3, 0) and btnaccent13
	 * gives (3, 12). The host activity is cast to MathMagicActivity, so hosting this fragment in
	 * any other activity makes each press throw ClassCastException.
	 */
	@Override
	public void onClick(View v) {
    	// Check which view was clicked
    	MathMagicActivity activity = (MathMagicActivity)getActivity();
		// The switch has no default, so a press from a view whose id is not listed falls through
		// silently and makes no call.
		switch(v.getId()) {
    	case R.id.btnaccent1:
    		activity.doTemplate( 3, 0 );
    		break;
		case R.id.btnaccent2:
			activity.doTemplate( 3, 1 );
    		break;
		case R.id.btnaccent3:
			activity.doTemplate( 3, 2 );
    		break;
		case R.id.btnaccent4:
			activity.doTemplate( 3, 3 );
    		break;
		case R.id.btnaccent5:
			activity.doTemplate( 3, 4 );
    		break;
		case R.id.btnaccent6:
			activity.doTemplate( 3, 5 );
    		break;
		case R.id.btnaccent7:
			activity.doTemplate( 3, 6 );
    		break;
		case R.id.btnaccent8:
			activity.doTemplate( 3, 7 );
    		break;
		case R.id.btnaccent9:
			activity.doTemplate( 3, 8 );
    		break;
		case R.id.btnaccent10:
			activity.doTemplate( 3, 9 );
    		break;
		case R.id.btnaccent11:
			activity.doTemplate( 3, 10 );
    		break;
		case R.id.btnaccent12:
			activity.doTemplate( 3, 11 );
    		break;
        // The second argument stays one less than the id number across the whole range, so the
        // positions passed are exactly 0 to 23 with no gaps.
        case R.id.btnaccent13:
            activity.doTemplate( 3, 12 );
            break;
        case R.id.btnaccent14:
            activity.doTemplate( 3, 13 );
            break;
        case R.id.btnaccent15:
            activity.doTemplate( 3, 14 );
            break;
        case R.id.btnaccent16:
            activity.doTemplate( 3, 15 );
            break;
        case R.id.btnaccent17:
            activity.doTemplate( 3, 16 );
            break;
        case R.id.btnaccent18:
            activity.doTemplate( 3, 17 );
            break;
        case R.id.btnaccent19:
            activity.doTemplate( 3, 18 );
            break;
        case R.id.btnaccent20:
            activity.doTemplate( 3, 19 );
            break;
        case R.id.btnaccent21:
            activity.doTemplate( 3, 20 );
            break;
        case R.id.btnaccent22:
            activity.doTemplate( 3, 21 );
            break;
        case R.id.btnaccent23:
            activity.doTemplate( 3, 22 );
            break;
        case R.id.btnaccent24:
            // 23 is the highest position this fragment ever passes.
            activity.doTemplate( 3, 23 );
            break;
		}
	}
	
}

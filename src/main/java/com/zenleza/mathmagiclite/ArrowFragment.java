/*
 * Builds a panel of 54 image buttons from R.layout.arrow and turns each press into a call to
 * MathMagicActivity.doSymbol, with 2 as the first argument and the button's number minus one as
 * the second. The button numbers run in nine runs of six (1–6, 9–14, up to 65–70), with two
 * numbers skipped after each run, so the positions sent have the same gaps. onCreateView inflates
 * the layout and makes this fragment the click listener of each of those buttons; onClick then
 * picks the position from the pressed view's id. The constructor stores 6 in mNumOfRow, a field
 * declared in SubToolsFragment.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * A single instance listens to all 54 buttons, and the pressed view's id is the only thing that
 * tells them apart.
 */
public class ArrowFragment extends SubToolsFragment {

	/**
	 * Set at construction, so mNumOfRow is 6 before onCreateView or any other callback runs.
	 */
	public ArrowFragment() {
		mNumOfRow = 6;
	}
	/**
	 * attachToRoot is false because the fragment framework attaches the returned view to the
	 * container itself. Each findViewById below needs its id to exist in R.layout.arrow; if an id
	 * is absent, the following setOnClickListener throws NullPointerException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	    final Bundle savedInstanceState) {
	
		// Inflate the new view containing the widget.
		View mainView = inflater.inflate(R.layout.arrow, container, false);
    	
		// Set listeners for all the buttons
	    ImageButton imageButton1 = (ImageButton) mainView.findViewById(R.id.btnarrow1);
	    // Registering this fragment is what routes the press into onClick. The button numbers used
	    // here must match the cases listed there, one for one.
	    imageButton1.setOnClickListener(this);
	    ImageButton imageButton2 = (ImageButton) mainView.findViewById(R.id.btnarrow2);
	    imageButton2.setOnClickListener(this);
	    ImageButton imageButton3 = (ImageButton) mainView.findViewById(R.id.btnarrow3);
	    imageButton3.setOnClickListener(this);
	    ImageButton imageButton4 = (ImageButton) mainView.findViewById(R.id.btnarrow4);
	    imageButton4.setOnClickListener(this);
	    ImageButton imageButton5 = (ImageButton) mainView.findViewById(R.id.btnarrow5);
	    imageButton5.setOnClickListener(this);
	    ImageButton imageButton6 = (ImageButton) mainView.findViewById(R.id.btnarrow6);
	    imageButton6.setOnClickListener(this);
	    
	    // Numbers 7 and 8 are passed over, so no listener is set on any view with those ids. The
	    // second run starts at 9, which is 1 + 8: each run begins eight numbers after the previous
	    // one.
	    ImageButton imageButton9 = (ImageButton) mainView.findViewById(R.id.btnarrow9);
	    imageButton9.setOnClickListener(this);
	    ImageButton imageButton10 = (ImageButton) mainView.findViewById(R.id.btnarrow10);
	    imageButton10.setOnClickListener(this);
	    ImageButton imageButton11 = (ImageButton) mainView.findViewById(R.id.btnarrow11);
	    imageButton11.setOnClickListener(this);
	    ImageButton imageButton12 = (ImageButton) mainView.findViewById(R.id.btnarrow12);
	    imageButton12.setOnClickListener(this);
        ImageButton imageButton13 = (ImageButton) mainView.findViewById(R.id.btnarrow13);
        imageButton13.setOnClickListener(this);
        ImageButton imageButton14 = (ImageButton) mainView.findViewById(R.id.btnarrow14);
        imageButton14.setOnClickListener(this);
        
        // Third run, 17 to 22 (17 = 1 + 2 × 8). Numbers 15 and 16 are skipped in the same way as 7
        // and 8.
        ImageButton imageButton17 = (ImageButton) mainView.findViewById(R.id.btnarrow17);
        imageButton17.setOnClickListener(this);
        ImageButton imageButton18 = (ImageButton) mainView.findViewById(R.id.btnarrow18);
        imageButton18.setOnClickListener(this);
        ImageButton imageButton19 = (ImageButton) mainView.findViewById(R.id.btnarrow19);
        imageButton19.setOnClickListener(this);
        ImageButton imageButton20 = (ImageButton) mainView.findViewById(R.id.btnarrow20);
        imageButton20.setOnClickListener(this);
        ImageButton imageButton21 = (ImageButton) mainView.findViewById(R.id.btnarrow21);
        imageButton21.setOnClickListener(this);
        ImageButton imageButton22 = (ImageButton) mainView.findViewById(R.id.btnarrow22);
        imageButton22.setOnClickListener(this);
	    
        // Fourth run, 25 to 30. Numbers 23 and 24 get no listener.
        ImageButton imageButton25 = (ImageButton) mainView.findViewById(R.id.btnarrow25);
        imageButton25.setOnClickListener(this);
        ImageButton imageButton26 = (ImageButton) mainView.findViewById(R.id.btnarrow26);
        imageButton26.setOnClickListener(this);
        ImageButton imageButton27 = (ImageButton) mainView.findViewById(R.id.btnarrow27);
        imageButton27.setOnClickListener(this);
        ImageButton imageButton28 = (ImageButton) mainView.findViewById(R.id.btnarrow28);
        imageButton28.setOnClickListener(this);
        ImageButton imageButton29 = (ImageButton) mainView.findViewById(R.id.btnarrow29);
        imageButton29.setOnClickListener(this);
        ImageButton imageButton30 = (ImageButton) mainView.findViewById(R.id.btnarrow30);
        imageButton30.setOnClickListener(this);

        // Fifth run, 33 to 38, after skipping 31 and 32.
        ImageButton imageButton33 = (ImageButton) mainView.findViewById(R.id.btnarrow33);
        imageButton33.setOnClickListener(this);
        ImageButton imageButton34 = (ImageButton) mainView.findViewById(R.id.btnarrow34);
        imageButton34.setOnClickListener(this);
        ImageButton imageButton35 = (ImageButton) mainView.findViewById(R.id.btnarrow35);
        imageButton35.setOnClickListener(this);
        ImageButton imageButton36 = (ImageButton) mainView.findViewById(R.id.btnarrow36);
        imageButton36.setOnClickListener(this);
        ImageButton imageButton37 = (ImageButton) mainView.findViewById(R.id.btnarrow37);
        imageButton37.setOnClickListener(this);
        ImageButton imageButton38 = (ImageButton) mainView.findViewById(R.id.btnarrow38);
        imageButton38.setOnClickListener(this);
        
        // Sixth run, 41 to 46, after skipping 39 and 40.
        ImageButton imageButton41 = (ImageButton) mainView.findViewById(R.id.btnarrow41);
        imageButton41.setOnClickListener(this);
        ImageButton imageButton42 = (ImageButton) mainView.findViewById(R.id.btnarrow42);
        imageButton42.setOnClickListener(this);
        ImageButton imageButton43 = (ImageButton) mainView.findViewById(R.id.btnarrow43);
        imageButton43.setOnClickListener(this);
        ImageButton imageButton44 = (ImageButton) mainView.findViewById(R.id.btnarrow44);
        imageButton44.setOnClickListener(this);
        ImageButton imageButton45 = (ImageButton) mainView.findViewById(R.id.btnarrow45);
        imageButton45.setOnClickListener(this);
        ImageButton imageButton46 = (ImageButton) mainView.findViewById(R.id.btnarrow46);
        imageButton46.setOnClickListener(this);

        // Seventh run, 49 to 54, after skipping 47 and 48.
        ImageButton imageButton49 = (ImageButton) mainView.findViewById(R.id.btnarrow49);
        imageButton49.setOnClickListener(this);
        ImageButton imageButton50 = (ImageButton) mainView.findViewById(R.id.btnarrow50);
        imageButton50.setOnClickListener(this);
        ImageButton imageButton51 = (ImageButton) mainView.findViewById(R.id.btnarrow51);
        imageButton51.setOnClickListener(this);
        ImageButton imageButton52 = (ImageButton) mainView.findViewById(R.id.btnarrow52);
        imageButton52.setOnClickListener(this);
        ImageButton imageButton53 = (ImageButton) mainView.findViewById(R.id.btnarrow53);
        imageButton53.setOnClickListener(this);
        ImageButton imageButton54 = (ImageButton) mainView.findViewById(R.id.btnarrow54);
        imageButton54.setOnClickListener(this);

        // Eighth run, 57 to 62, after skipping 55 and 56.
        ImageButton imageButton57 = (ImageButton) mainView.findViewById(R.id.btnarrow57);
        imageButton57.setOnClickListener(this);
        ImageButton imageButton58 = (ImageButton) mainView.findViewById(R.id.btnarrow58);
        imageButton58.setOnClickListener(this);
        ImageButton imageButton59 = (ImageButton) mainView.findViewById(R.id.btnarrow59);
        imageButton59.setOnClickListener(this);
        ImageButton imageButton60 = (ImageButton) mainView.findViewById(R.id.btnarrow60);
        imageButton60.setOnClickListener(this);
        ImageButton imageButton61 = (ImageButton) mainView.findViewById(R.id.btnarrow61);
        imageButton61.setOnClickListener(this);
        ImageButton imageButton62 = (ImageButton) mainView.findViewById(R.id.btnarrow62);
        imageButton62.setOnClickListener(this);

        // Ninth and last run, 65 to 70. That gives 9 runs × 6 = 54 buttons in total.
        ImageButton imageButton65 = (ImageButton) mainView.findViewById(R.id.btnarrow65);
        imageButton65.setOnClickListener(this);
        ImageButton imageButton66 = (ImageButton) mainView.findViewById(R.id.btnarrow66);
        imageButton66.setOnClickListener(this);
        ImageButton imageButton67 = (ImageButton) mainView.findViewById(R.id.btnarrow67);
        imageButton67.setOnClickListener(this);
        ImageButton imageButton68 = (ImageButton) mainView.findViewById(R.id.btnarrow68);
        imageButton68.setOnClickListener(this);
        ImageButton imageButton69 = (ImageButton) mainView.findViewById(R.id.btnarrow69);
        imageButton69.setOnClickListener(this);
        ImageButton imageButton70 = (ImageButton) mainView.findViewById(R.id.btnarrow70);
        imageButton70.setOnClickListener(this);
		// The returned view keeps its buttons wired to this fragment for as long as it exists.
		return mainView;
	}

	/**
	 * Maps button n to doSymbol(2, n - 1). For example, btnarrow1 gives (2, 0) and btnarrow17
	 * gives (2, 16). The activity is cast to MathMagicActivity, so any other host activity makes
	 * each press throw ClassCastException.
	 */
	@Override
	public void onClick(View v) {
    	// Check which view was clicked
    	MathMagicActivity activity = (MathMagicActivity)getActivity();
		// The switch has no default, so ids without a case, such as btnarrow7, produce no call at
		// all.
		switch(v.getId()) {
    	case R.id.btnarrow1:
    		activity.doSymbol( 2, 0 );
    		break;
		case R.id.btnarrow2:
			activity.doSymbol( 2, 1 );
    		break;
		case R.id.btnarrow3:
			activity.doSymbol( 2, 2 );
    		break;
		case R.id.btnarrow4:
			activity.doSymbol( 2, 3 );
    		break;
		case R.id.btnarrow5:
			activity.doSymbol( 2, 4 );
    		break;
		case R.id.btnarrow6:
			activity.doSymbol( 2, 5 );
    		break;
		// The second run starts here: btnarrow9 sends 8, so positions 6 and 7 are never sent from
		// this fragment.
		case R.id.btnarrow9:
			activity.doSymbol( 2, 8 );
    		break;
		case R.id.btnarrow10:
			activity.doSymbol( 2, 9 );
    		break;
		case R.id.btnarrow11:
			activity.doSymbol( 2, 10 );
    		break;
		case R.id.btnarrow12:
			activity.doSymbol( 2, 11 );
    		break;
		case R.id.btnarrow13:
			activity.doSymbol( 2, 12 );
    		break;
		case R.id.btnarrow14:
			activity.doSymbol( 2, 13 );
    		break;
		// btnarrow17 sends 16, which is 2 × 8 + 0; each run starts at a multiple of 8.
		case R.id.btnarrow17:
			activity.doSymbol( 2, 16 );
    		break;
		case R.id.btnarrow18:
			activity.doSymbol( 2, 17 );
    		break;
		case R.id.btnarrow19:
			activity.doSymbol( 2, 18 );
    		break;
		case R.id.btnarrow20:
			activity.doSymbol( 2, 19 );
    		break;
		case R.id.btnarrow21:
			activity.doSymbol( 2, 20 );
    		break;
		case R.id.btnarrow22:
			activity.doSymbol( 2, 21 );
    		break;
		// The fourth run sends positions 24 to 29.
		case R.id.btnarrow25:
			activity.doSymbol( 2, 24 );
    		break;
		case R.id.btnarrow26:
			activity.doSymbol( 2, 25 );
    		break;
		case R.id.btnarrow27:
			activity.doSymbol( 2, 26 );
    		break;
		case R.id.btnarrow28:
			activity.doSymbol( 2, 27 );
    		break;
		case R.id.btnarrow29:
			activity.doSymbol( 2, 28 );
    		break;
		case R.id.btnarrow30:
			activity.doSymbol( 2, 29 );
    		break;
		// The fifth run sends 32 to 37. Positions 30 and 31 are never sent.
		case R.id.btnarrow33:
			activity.doSymbol( 2, 32 );
    		break;
		case R.id.btnarrow34:
			activity.doSymbol( 2, 33 );
    		break;
		case R.id.btnarrow35:
			activity.doSymbol( 2, 34 );
    		break;
		case R.id.btnarrow36:
			activity.doSymbol( 2, 35 );
    		break;
		case R.id.btnarrow37:
			activity.doSymbol( 2, 36 );
    		break;
		case R.id.btnarrow38:
			activity.doSymbol( 2, 37 );
    		break;
		// The sixth run sends 40 to 45.
		case R.id.btnarrow41:
			activity.doSymbol( 2, 40 );
    		break;
		case R.id.btnarrow42:
			activity.doSymbol( 2, 41 );
    		break;
		case R.id.btnarrow43:
			activity.doSymbol( 2, 42 );
    		break;
		case R.id.btnarrow44:
			activity.doSymbol( 2, 43 );
    		break;
		case R.id.btnarrow45:
			activity.doSymbol( 2, 44 );
    		break;
		case R.id.btnarrow46:
			activity.doSymbol( 2, 45 );
    		break;
		// The seventh run sends 48 to 53.
		case R.id.btnarrow49:
			activity.doSymbol( 2, 48 );
    		break;
		case R.id.btnarrow50:
			activity.doSymbol( 2, 49 );
    		break;
		case R.id.btnarrow51:
			activity.doSymbol( 2, 50 );
    		break;
		case R.id.btnarrow52:
			activity.doSymbol( 2, 51 );
    		break;
		case R.id.btnarrow53:
			activity.doSymbol( 2, 52 );
    		break;
		case R.id.btnarrow54:
			activity.doSymbol( 2, 53 );
    		break;
		// The eighth run sends 56 to 61.
		case R.id.btnarrow57:
			activity.doSymbol( 2, 56 );
    		break;
		case R.id.btnarrow58:
			activity.doSymbol( 2, 57 );
    		break;
		case R.id.btnarrow59:
			activity.doSymbol( 2, 58 );
    		break;
		case R.id.btnarrow60:
			activity.doSymbol( 2, 59 );
    		break;
		case R.id.btnarrow61:
			activity.doSymbol( 2, 60 );
    		break;
		case R.id.btnarrow62:
			activity.doSymbol( 2, 61 );
    		break;
		// The ninth run sends 64 to 69. Each case keeps the offset of one between the id number
		// and the position.
		case R.id.btnarrow65:
			activity.doSymbol( 2, 64 );
    		break;
		case R.id.btnarrow66:
			activity.doSymbol( 2, 65 );
    		break;
		case R.id.btnarrow67:
			activity.doSymbol( 2, 66 );
    		break;
		case R.id.btnarrow68:
			activity.doSymbol( 2, 67 );
    		break;
		case R.id.btnarrow69:
			activity.doSymbol( 2, 68 );
    		break;
		case R.id.btnarrow70:
			// 69 is the largest position sent. Adding a button means adding both its listener in
			// onCreateView and a case here.
			activity.doSymbol( 2, 69 );
    		break;
		}		
	}
	
}

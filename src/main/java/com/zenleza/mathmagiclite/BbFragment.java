/*
 * Builds a panel of 26 image buttons from R.layout.bb and turns a press on any of them into a call
 * to MathMagicActivity.doSymbol, with 15 as the first argument and the button's number minus one
 * as the second. onCreateView inflates the layout and makes this fragment the click listener of
 * every button, so all presses arrive in the one onClick, which chooses the position from the view
 * id. The constructor stores 4 in mNumOfRow, a field declared in SubToolsFragment.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * All 26 buttons share this one listener instance; it keeps no state of its own, and the view id
 * is the only thing that tells the buttons apart.
 */
public class BbFragment extends SubToolsFragment {

    /**
     * Assigned in the constructor, so mNumOfRow is 4 before any lifecycle callback runs.
     */
    public BbFragment() {
        mNumOfRow = 4;
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the
     * container. savedInstanceState is not read, so nothing about the buttons is restored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
        final Bundle savedInstanceState) {

        // Inflate the new view containing the widget.
        View mainView = inflater.inflate(R.layout.bb, container, false);

        // Set listeners for all the buttons
        ImageButton imageButton1 = (ImageButton) mainView.findViewById(R.id.btnbb1);
        // Passing this routes the press into onClick. If R.layout.bb lacks any of these ids,
        // findViewById returns null and the setOnClickListener call throws NullPointerException.
        imageButton1.setOnClickListener(this);
        ImageButton imageButton2 = (ImageButton) mainView.findViewById(R.id.btnbb2);
        imageButton2.setOnClickListener(this);
        ImageButton imageButton3 = (ImageButton) mainView.findViewById(R.id.btnbb3);
        imageButton3.setOnClickListener(this);
        ImageButton imageButton4 = (ImageButton) mainView.findViewById(R.id.btnbb4);
        imageButton4.setOnClickListener(this);
        ImageButton imageButton5 = (ImageButton) mainView.findViewById(R.id.btnbb5);
        imageButton5.setOnClickListener(this);
        ImageButton imageButton6 = (ImageButton) mainView.findViewById(R.id.btnbb6);
        imageButton6.setOnClickListener(this);
        ImageButton imageButton7 = (ImageButton) mainView.findViewById(R.id.btnbb7);
        imageButton7.setOnClickListener(this);
        ImageButton imageButton8 = (ImageButton) mainView.findViewById(R.id.btnbb8);
        imageButton8.setOnClickListener(this);
        ImageButton imageButton9 = (ImageButton) mainView.findViewById(R.id.btnbb9);
        imageButton9.setOnClickListener(this);
        ImageButton imageButton10 = (ImageButton) mainView.findViewById(R.id.btnbb10);
        imageButton10.setOnClickListener(this);
        ImageButton imageButton11 = (ImageButton) mainView.findViewById(R.id.btnbb11);
        imageButton11.setOnClickListener(this);
        ImageButton imageButton12 = (ImageButton) mainView.findViewById(R.id.btnbb12);
        imageButton12.setOnClickListener(this);
        // The numbering runs from 1 to 26 without gaps, unlike the arrow panel, so every position
        // from 0 to 25 can be sent.
        ImageButton imageButton13 = (ImageButton) mainView.findViewById(R.id.btnbb13);
        imageButton13.setOnClickListener(this);
        ImageButton imageButton14 = (ImageButton) mainView.findViewById(R.id.btnbb14);
        imageButton14.setOnClickListener(this);
        ImageButton imageButton15 = (ImageButton) mainView.findViewById(R.id.btnbb15);
        imageButton15.setOnClickListener(this);
        ImageButton imageButton16 = (ImageButton) mainView.findViewById(R.id.btnbb16);
        imageButton16.setOnClickListener(this);
        ImageButton imageButton17 = (ImageButton) mainView.findViewById(R.id.btnbb17);
        imageButton17.setOnClickListener(this);
        ImageButton imageButton18 = (ImageButton) mainView.findViewById(R.id.btnbb18);
        imageButton18.setOnClickListener(this);
        ImageButton imageButton19 = (ImageButton) mainView.findViewById(R.id.btnbb19);
        imageButton19.setOnClickListener(this);
        ImageButton imageButton20 = (ImageButton) mainView.findViewById(R.id.btnbb20);
        imageButton20.setOnClickListener(this);
        ImageButton imageButton21 = (ImageButton) mainView.findViewById(R.id.btnbb21);
        imageButton21.setOnClickListener(this);
        ImageButton imageButton22 = (ImageButton) mainView.findViewById(R.id.btnbb22);
        imageButton22.setOnClickListener(this);
        ImageButton imageButton23 = (ImageButton) mainView.findViewById(R.id.btnbb23);
        imageButton23.setOnClickListener(this);
        ImageButton imageButton24 = (ImageButton) mainView.findViewById(R.id.btnbb24);
        imageButton24.setOnClickListener(this);
        ImageButton imageButton25 = (ImageButton) mainView.findViewById(R.id.btnbb25);
        imageButton25.setOnClickListener(this);
        ImageButton imageButton26 = (ImageButton) mainView.findViewById(R.id.btnbb26);
        imageButton26.setOnClickListener(this);

        // The returned view keeps its buttons pointed at this fragment for as long as it lives.
        return mainView;
    }

    /**
     * Maps button n to doSymbol(15, n - 1). For example, btnbb1 gives (15, 0) and btnbb26 gives
     * (15, 25). The cast requires the host to be a MathMagicActivity; any other host makes each
     * press throw ClassCastException.
     */
    @Override
    public void onClick(View v) {
        // Check which view was clicked
        MathMagicActivity activity = (MathMagicActivity)getActivity();
        // With no default branch, a press from any id not listed below makes no call.
        switch(v.getId()) {
        case R.id.btnbb1:
            activity.doSymbol( 15, 0 );
            break;
        case R.id.btnbb2:
            activity.doSymbol( 15, 1 );
            break;
        case R.id.btnbb3:
            activity.doSymbol( 15, 2 );
            break;
        case R.id.btnbb4:
            activity.doSymbol( 15, 3 );
            break;
        case R.id.btnbb5:
            activity.doSymbol( 15, 4 );
            break;
        case R.id.btnbb6:
            activity.doSymbol( 15, 5 );
            break;
        case R.id.btnbb7:
            activity.doSymbol( 15, 6 );
            break;
        case R.id.btnbb8:
            activity.doSymbol( 15, 7 );
            break;
        case R.id.btnbb9:
            activity.doSymbol( 15, 8 );
            break;
        case R.id.btnbb10:
            activity.doSymbol( 15, 9 );
            break;
        case R.id.btnbb11:
            activity.doSymbol( 15, 10 );
            break;
        case R.id.btnbb12:
            activity.doSymbol( 15, 11 );
            break;
        case R.id.btnbb13:
            activity.doSymbol( 15, 12 );
            break;
        case R.id.btnbb14:
            activity.doSymbol( 15, 13 );
            break;
        case R.id.btnbb15:
            activity.doSymbol( 15, 14 );
            break;
        case R.id.btnbb16:
            // btnbb16 happens to send (15, 15); the first argument stays 15 for every button, and
            // only the second follows the id.
            activity.doSymbol( 15, 15 );
            break;
        case R.id.btnbb17:
            activity.doSymbol( 15, 16 );
            break;
        case R.id.btnbb18:
            activity.doSymbol( 15, 17 );
            break;
        case R.id.btnbb19:
            activity.doSymbol( 15, 18 );
            break;
        case R.id.btnbb20:
            activity.doSymbol( 15, 19 );
            break;
        case R.id.btnbb21:
            activity.doSymbol( 15, 20 );
            break;
        case R.id.btnbb22:
            activity.doSymbol( 15, 21 );
            break;
        case R.id.btnbb23:
            activity.doSymbol( 15, 22 );
            break;
        case R.id.btnbb24:
            activity.doSymbol( 15, 23 );
            break;
        case R.id.btnbb25:
            activity.doSymbol( 15, 24 );
            break;
        // 25 is the last position sent. A new button needs both a listener in onCreateView and a
        // case here, or its press is ignored.
        case R.id.btnbb26:
            activity.doSymbol( 15, 25 );
            break;
        }
    }
    
}

/*
 * Builds a nine-button panel from the longarrow layout and forwards each tap to the hosting
 * MathMagicActivity through doTemplate with group 12. onCreateView registers the fragment as
 * listener on btnlongarrow1 to btnlongarrow9, and onClick turns the tapped id into a zero-based
 * index, so btnlongarrow9 sends doTemplate(12, 8). The constructor sets the inherited mNumOfRow to
 * 3.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class LongarrowFragment extends SubToolsFragment {

    /**
     * Fragments are rebuilt through this no-argument constructor, so the row count is fixed here
     * rather than passed as an argument.
     */
    public LongarrowFragment() {
        mNumOfRow = 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.longarrow, container, false);

        //set onclick listener for each button in toolbar
        ImageButton btn = (ImageButton) view.findViewById(R.id.btnlongarrow1);
        // Every id must exist in the longarrow layout; a missing one leaves btn null, and this
        // call throws, skipping the remaining buttons.
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlongarrow2);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlongarrow3);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlongarrow4);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlongarrow5);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlongarrow6);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlongarrow7);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlongarrow8);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlongarrow9);
        btn.setOnClickListener(this);
        return view;

    }

    @Override
    public void onClick(View v) {

        // The cast requires the host activity to be a MathMagicActivity; any other host makes
        // every tap throw ClassCastException.
        MathMagicActivity act = (MathMagicActivity) getActivity();

        switch (v.getId()) {

            case R.id.btnlongarrow1:
                act.doTemplate(12, 0);
                break;
            case R.id.btnlongarrow2:
                act.doTemplate(12, 1);
                break;
            case R.id.btnlongarrow3:
                act.doTemplate(12, 2);
                break;
            case R.id.btnlongarrow4:
                act.doTemplate(12, 3);
                break;
            case R.id.btnlongarrow5:
                act.doTemplate(12, 4);
                break;
            case R.id.btnlongarrow6:
                act.doTemplate(12, 5);
                break;
            case R.id.btnlongarrow7:
                act.doTemplate(12, 6);
                break;
            case R.id.btnlongarrow8:
                act.doTemplate(12, 7);
                break;
            case R.id.btnlongarrow9:
                act.doTemplate(12, 8);
                break;
        }

    }

}//class

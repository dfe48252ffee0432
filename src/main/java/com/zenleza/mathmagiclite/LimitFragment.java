/*
 * Builds a three-button panel from the limit layout and forwards each tap to the hosting
 * MathMagicActivity as doTemplate with group 9 and the button's zero-based index, so btnlimitN
 * sends N minus 1. The fragment is its own click listener, and its constructor sets the inherited
 * mNumOfRow to 3.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class LimitFragment extends SubToolsFragment {

    public LimitFragment() {
        mNumOfRow = 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.limit, container, false);

        //set onclick listener for each button in toolbar
        ImageButton btn = (ImageButton) view.findViewById(R.id.btnlimit1);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlimit2);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlimit3);
        btn.setOnClickListener(this);
        return view;

    }

    @Override
    public void onClick(View v) {

        MathMagicActivity act = (MathMagicActivity) getActivity();

        // Ids other than the three buttons match no case and are ignored.
        switch (v.getId()) {

            case R.id.btnlimit1:
                act.doTemplate(9, 0);
                break;
            case R.id.btnlimit2:
                act.doTemplate(9, 1);
                break;
            case R.id.btnlimit3:
                act.doTemplate(9, 2);
                break;

        }   //switch
    }

}//class

/*
 * A sub-tool panel of fourteen space buttons, numbered 8 through 21, with a row count of 7.
 * onCreateView inflates the space layout and makes the fragment the click listener of each button.
 * onClick passes the press to the host activity's doTemplate, with a fixed first argument of 15
 * and an index one below the button's number. Unlike the shape panel, it calls doTemplate rather
 * than doSymbol, so a maintainer copying between panels must keep the right target method.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class SpaceFragment extends SubToolsFragment {

    public SpaceFragment() {
        // A row count of 7 is the largest among these panels and is returned unchanged by
        // getNumOfRow.
        mNumOfRow = 7;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.space, container, false);

        // Only ids btnspace8 through btnspace21 are wired, so the indexes sent start at 7, not 0.
        ImageButton btnspace8 = (ImageButton)contentView.findViewById(R.id.btnspace8);
        btnspace8.setOnClickListener(this);
        ImageButton btnspace9 = (ImageButton)contentView.findViewById(R.id.btnspace9);
        btnspace9.setOnClickListener(this);
        ImageButton btnspace10 = (ImageButton)contentView.findViewById(R.id.btnspace10);
        btnspace10.setOnClickListener(this);
        ImageButton btnspace11 = (ImageButton)contentView.findViewById(R.id.btnspace11);
        btnspace11.setOnClickListener(this);
        ImageButton btnspace12 = (ImageButton)contentView.findViewById(R.id.btnspace12);
        btnspace12.setOnClickListener(this);
        ImageButton btnspace13 = (ImageButton)contentView.findViewById(R.id.btnspace13);
        btnspace13.setOnClickListener(this);
        ImageButton btnspace14 = (ImageButton)contentView.findViewById(R.id.btnspace14);
        btnspace14.setOnClickListener(this);
        ImageButton btnspace15 = (ImageButton)contentView.findViewById(R.id.btnspace15);
        btnspace15.setOnClickListener(this);
        ImageButton btnspace16 = (ImageButton)contentView.findViewById(R.id.btnspace16);
        btnspace16.setOnClickListener(this);
        ImageButton btnspace17 = (ImageButton)contentView.findViewById(R.id.btnspace17);
        btnspace17.setOnClickListener(this);
        ImageButton btnspace18 = (ImageButton)contentView.findViewById(R.id.btnspace18);
        btnspace18.setOnClickListener(this);
        ImageButton btnspace19 = (ImageButton)contentView.findViewById(R.id.btnspace19);
        btnspace19.setOnClickListener(this);
        ImageButton btnspace20 = (ImageButton)contentView.findViewById(R.id.btnspace20);
        btnspace20.setOnClickListener(this);
        ImageButton btnspace21 = (ImageButton)contentView.findViewById(R.id.btnspace21);
        btnspace21.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View view) {
        // The host must be a MathMagicActivity, or this cast throws ClassCastException. While the
        // fragment is detached, getActivity returns null.
        MathMagicActivity activity = (MathMagicActivity)getActivity();

        // The index is the button number minus 1: btnspace8 sends 7 and btnspace21 sends 20, a
        // contiguous run of fourteen values.
        switch(view.getId()) {
            case R.id.btnspace8:
                activity.doTemplate(15, 7);
                break;
            case R.id.btnspace9:
                activity.doTemplate(15, 8);
                break;
            case R.id.btnspace10:
                activity.doTemplate(15, 9);
                break;
            case R.id.btnspace11:
                activity.doTemplate(15, 10);
                break;
            case R.id.btnspace12:
                activity.doTemplate(15, 11);
                break;
            case R.id.btnspace13:
                activity.doTemplate(15, 12);
                break;
            case R.id.btnspace14:
                activity.doTemplate(15, 13);
                break;
            case R.id.btnspace15:
                activity.doTemplate(15, 14);
                break;
            case R.id.btnspace16:
                activity.doTemplate(15, 15);
                break;
            case R.id.btnspace17:
                activity.doTemplate(15, 16);
                break;
            case R.id.btnspace18:
                activity.doTemplate(15, 17);
                break;
            case R.id.btnspace19:
                activity.doTemplate(15, 18);
                break;
            case R.id.btnspace20:
                activity.doTemplate(15, 19);
                break;
            case R.id.btnspace21:
                activity.doTemplate(15, 20);
                break;
        }
    }
}

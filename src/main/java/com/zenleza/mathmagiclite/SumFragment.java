/*
 * A three-row sub-tool panel of six buttons. After onCreateView registers the fragment as every
 * button's listener, onClick forwards each press to the host activity's doTemplate, with a fixed
 * first argument of 7 and the button's zero-based index.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class SumFragment extends SubToolsFragment {

    public SumFragment() {
        mNumOfRow = 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.sum, container, false);

        ImageButton btnsum1 = (ImageButton)contentView.findViewById(R.id.btnsum1);
        btnsum1.setOnClickListener(this);
        ImageButton btnsum2 = (ImageButton)contentView.findViewById(R.id.btnsum2);
        btnsum2.setOnClickListener(this);
        ImageButton btnsum3 = (ImageButton)contentView.findViewById(R.id.btnsum3);
        btnsum3.setOnClickListener(this);
        ImageButton btnsum4 = (ImageButton)contentView.findViewById(R.id.btnsum4);
        btnsum4.setOnClickListener(this);
        ImageButton btnsum5 = (ImageButton)contentView.findViewById(R.id.btnsum5);
        btnsum5.setOnClickListener(this);
        ImageButton btnsum6 = (ImageButton)contentView.findViewById(R.id.btnsum6);
        btnsum6.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View view) {
        // The host must be a MathMagicActivity, or this cast throws ClassCastException.
        MathMagicActivity activity = (MathMagicActivity)getActivity();

        // btnsumN sends N - 1, so the six buttons cover indexes 0 to 5; for example, btnsum6 gives
        // doTemplate(7, 5).
        switch(view.getId()) {
            case R.id.btnsum1:
                activity.doTemplate(7, 0);
                break;
            case R.id.btnsum2:
                activity.doTemplate(7, 1);
                break;
            case R.id.btnsum3:
                activity.doTemplate(7, 2);
                break;
            case R.id.btnsum4:
                activity.doTemplate(7, 3);
                break;
            case R.id.btnsum5:
                activity.doTemplate(7, 4);
                break;
            case R.id.btnsum6:
                activity.doTemplate(7, 5);
                break;
        }
    }
}

/*
 * A three-row sub-tool panel of nine buttons, btnsubsup1 to btnsubsup9. onCreateView inflates the
 * subsup layout and registers the fragment as each button's click listener. onClick forwards a
 * press to the host activity's doTemplate, with a fixed first argument of 2 and the button's
 * zero-based index.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class SubsupFragment extends SubToolsFragment {

    public SubsupFragment() {
        // This value is returned unchanged by getNumOfRow and does not depend on how many buttons
        // are wired below.
        mNumOfRow = 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.subsup, container, false);

        ImageButton btnsubsup1 = (ImageButton)contentView.findViewById(R.id.btnsubsup1);
        btnsubsup1.setOnClickListener(this);
        ImageButton btnsubsup2 = (ImageButton)contentView.findViewById(R.id.btnsubsup2);
        btnsubsup2.setOnClickListener(this);
        ImageButton btnsubsup3 = (ImageButton)contentView.findViewById(R.id.btnsubsup3);
        btnsubsup3.setOnClickListener(this);
        ImageButton btnsubsup4 = (ImageButton)contentView.findViewById(R.id.btnsubsup4);
        btnsubsup4.setOnClickListener(this);
        ImageButton btnsubsup5 = (ImageButton)contentView.findViewById(R.id.btnsubsup5);
        btnsubsup5.setOnClickListener(this);
        ImageButton btnsubsup6 = (ImageButton)contentView.findViewById(R.id.btnsubsup6);
        btnsubsup6.setOnClickListener(this);
        ImageButton btnsubsup7 = (ImageButton)contentView.findViewById(R.id.btnsubsup7);
        btnsubsup7.setOnClickListener(this);
        ImageButton btnsubsup8 = (ImageButton)contentView.findViewById(R.id.btnsubsup8);
        btnsubsup8.setOnClickListener(this);
        ImageButton btnsubsup9 = (ImageButton)contentView.findViewById(R.id.btnsubsup9);
        btnsubsup9.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View view) {
        // The host must be a MathMagicActivity, or this cast throws ClassCastException. While the
        // fragment is detached, getActivity returns null.
        MathMagicActivity activity = (MathMagicActivity)getActivity();

        // btnsubsupN sends index N - 1, covering 0 to 8 with no gaps; for example, btnsubsup9
        // gives doTemplate(2, 8).
        switch(view.getId()) {
            case R.id.btnsubsup1:
                activity.doTemplate(2, 0);
                break;
            case R.id.btnsubsup2:
                activity.doTemplate(2, 1);
                break;
            case R.id.btnsubsup3:
                activity.doTemplate(2, 2);
                break;
            case R.id.btnsubsup4:
                activity.doTemplate(2, 3);
                break;
            case R.id.btnsubsup5:
                activity.doTemplate(2, 4);
                break;
            case R.id.btnsubsup6:
                activity.doTemplate(2, 5);
                break;
            case R.id.btnsubsup7:
                activity.doTemplate(2, 6);
                break;
            case R.id.btnsubsup8:
                activity.doTemplate(2, 7);
                break;
            case R.id.btnsubsup9:
                activity.doTemplate(2, 8);
                break;
        }
    }
}

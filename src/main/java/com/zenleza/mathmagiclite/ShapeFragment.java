/*
 * A sub-tool panel of twelve shape buttons with a row count of 4. onCreateView inflates the shape
 * layout and registers the fragment itself as the click listener of every button. onClick forwards
 * each press to the host activity's doSymbol, with a fixed first argument of 14 and the button's
 * zero-based index as the second.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class ShapeFragment extends SubToolsFragment {

    public ShapeFragment() {
        // The base class declares this field without a value, so each panel sets its own count
        // here, and getNumOfRow returns it.
        mNumOfRow = 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.shape, container, false);

        // Only buttons registered here reach onClick. A button in the layout that is not wired
        // shows but does nothing.
        ImageButton btnshape1 = (ImageButton)contentView.findViewById(R.id.btnshape1);
        btnshape1.setOnClickListener(this);
        ImageButton btnshape2 = (ImageButton)contentView.findViewById(R.id.btnshape2);
        btnshape2.setOnClickListener(this);
        ImageButton btnshape3 = (ImageButton)contentView.findViewById(R.id.btnshape3);
        btnshape3.setOnClickListener(this);
        ImageButton btnshape4 = (ImageButton)contentView.findViewById(R.id.btnshape4);
        btnshape4.setOnClickListener(this);
        ImageButton btnshape5 = (ImageButton)contentView.findViewById(R.id.btnshape5);
        btnshape5.setOnClickListener(this);
        ImageButton btnshape6 = (ImageButton)contentView.findViewById(R.id.btnshape6);
        btnshape6.setOnClickListener(this);
        ImageButton btnshape7 = (ImageButton)contentView.findViewById(R.id.btnshape7);
        btnshape7.setOnClickListener(this);
        ImageButton btnshape8 = (ImageButton)contentView.findViewById(R.id.btnshape8);
        btnshape8.setOnClickListener(this);
        ImageButton btnshape9 = (ImageButton)contentView.findViewById(R.id.btnshape9);
        btnshape9.setOnClickListener(this);
        ImageButton btnshape10 = (ImageButton)contentView.findViewById(R.id.btnshape10);
        btnshape10.setOnClickListener(this);
        ImageButton btnshape11 = (ImageButton)contentView.findViewById(R.id.btnshape11);
        btnshape11.setOnClickListener(this);
        ImageButton btnshape12 = (ImageButton)contentView.findViewById(R.id.btnshape12);
        btnshape12.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached to a MathMagicActivity. Otherwise this cast throws
        // ClassCastException, and while detached getActivity returns null.
        MathMagicActivity activity = (MathMagicActivity)getActivity();

        // Button N maps to index N - 1, so btnshape5 sends doSymbol(14, 4). Any other id falls
        // through with no action.
        switch(view.getId()) {
            case R.id.btnshape1:
                activity.doSymbol(14, 0);
                break;
            case R.id.btnshape2:
                activity.doSymbol(14, 1);
                break;
            case R.id.btnshape3:
                activity.doSymbol(14, 2);
                break;
            case R.id.btnshape4:
                activity.doSymbol(14, 3);
                break;
            case R.id.btnshape5:
                activity.doSymbol(14, 4);
                break;
            case R.id.btnshape6:
                activity.doSymbol(14, 5);
                break;
            case R.id.btnshape7:
                activity.doSymbol(14, 6);
                break;
            case R.id.btnshape8:
                activity.doSymbol(14, 7);
                break;
            case R.id.btnshape9:
                activity.doSymbol(14, 8);
                break;
            case R.id.btnshape10:
                activity.doSymbol(14, 9);
                break;
            case R.id.btnshape11:
                activity.doSymbol(14, 10);
                break;
            case R.id.btnshape12:
                activity.doSymbol(14, 11);
                break;
        }
    }
}

/*
 * A two-row sub-tool panel of eight buttons that sends each press to the host activity's
 * doTemplate with a fixed first argument of 5. The fragment registers itself as the listener of
 * every button it wires, and onClick maps button number N to index N - 1.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class SqrtFragment extends SubToolsFragment {

    public SqrtFragment() {
        mNumOfRow = 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.sqrt, container, false);

        ImageButton btnsqrt1 = (ImageButton)contentView.findViewById(R.id.btnsqrt1);
        btnsqrt1.setOnClickListener(this);
        ImageButton btnsqrt2 = (ImageButton)contentView.findViewById(R.id.btnsqrt2);
        btnsqrt2.setOnClickListener(this);
        ImageButton btnsqrt3 = (ImageButton)contentView.findViewById(R.id.btnsqrt3);
        btnsqrt3.setOnClickListener(this);
        ImageButton btnsqrt4 = (ImageButton)contentView.findViewById(R.id.btnsqrt4);
        btnsqrt4.setOnClickListener(this);
        // Numbers 5 and 6 are not wired, so the indexes sent are 0 to 3 and 6 to 9, with a gap at
        // 4 and 5.
        ImageButton btnsqrt7 = (ImageButton)contentView.findViewById(R.id.btnsqrt7);
        btnsqrt7.setOnClickListener(this);
        ImageButton btnsqrt8 = (ImageButton)contentView.findViewById(R.id.btnsqrt8);
        btnsqrt8.setOnClickListener(this);
        ImageButton btnsqrt9 = (ImageButton)contentView.findViewById(R.id.btnsqrt9);
        btnsqrt9.setOnClickListener(this);
        ImageButton btnsqrt10 = (ImageButton)contentView.findViewById(R.id.btnsqrt10);
        btnsqrt10.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View view) {
        // The host must be a MathMagicActivity, or this cast throws ClassCastException. While the
        // fragment is detached, getActivity returns null.
        MathMagicActivity activity = (MathMagicActivity)getActivity();

        // For example, btnsqrt7 sends doTemplate(5, 6). Ids not listed fall through with no
        // action.
        switch(view.getId()) {
            case R.id.btnsqrt1:
                activity.doTemplate(5, 0);
                break;
            case R.id.btnsqrt2:
                activity.doTemplate(5, 1);
                break;
            case R.id.btnsqrt3:
                activity.doTemplate(5, 2);
                break;
            case R.id.btnsqrt4:
                activity.doTemplate(5, 3);
                break;
            case R.id.btnsqrt7:
                activity.doTemplate(5, 6);
                break;
            case R.id.btnsqrt8:
                activity.doTemplate(5, 7);
                break;
            case R.id.btnsqrt9:
                activity.doTemplate(5, 8);
                break;
            case R.id.btnsqrt10:
                activity.doTemplate(5, 9);
                break;
        }
    }
}

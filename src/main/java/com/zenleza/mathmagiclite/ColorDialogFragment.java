/*
 * Color picker dialog. newInstance stores the starting 0xRRGGBB value in the arguments, onCreate
 * reads it into mColor, and onCreateView paints it onto a preview swatch and wires nine palette
 * buttons plus OK and Cancel to onClick. A palette tap replaces mColor with the matching mRGB
 * entry and repaints the preview without notifying anyone. Only OK passes the pending color to
 * MathMagicActivity.onColorChanged before dismissing, while Cancel discards it.
 */
package com.zenleza.mathmagiclite;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ColorDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView mCurrentColorView;
    private int mColor;
    /**
     * Filled in onCreateView in row order, from btnDlgColor11 at slot 0 to btnDlgColor33 at slot
     * 8, so a button's slot is also its index into mRGB.
     */
    private Button[] mColorButton = new Button[9];

    /**
     * Packed 0xRRGGBB values with no alpha byte, indexed by palette button slot. Each entry is
     * split into red, green and blue channels before use.
     */
    public static final int[] mRGB =
    {
        0x000000,
        0xffffff,
        0x7f7f7f,
        0xff0000,
        0x00ff00,
        0x0000ff,
        0x00ffff,
        0xff00ff,
        0xffff00,
        0x7f7f7f,
    };

    /**
     * Creates the dialog with the given 0xRRGGBB color stored as its "color" argument.
     */
    public static ColorDialogFragment newInstance(int color) {
        ColorDialogFragment f = new ColorDialogFragment();
        Bundle args = new Bundle();
        args.putInt("color", color);
        f.setArguments(args);
        return f;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, which the framework keeps when it recreates the fragment, so
        // the starting color is restored with it.
        mColor = getArguments().getInt("color");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.colordialog, container, false);
        // The no-title feature must be requested before the dialog's content view is set, which is
        // why it happens here in onCreateView rather than later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);        	
        mCurrentColorView = (TextView)view.findViewById(R.id.txtDlgColorCurrentColor);
        mColorButton[ 0] = (Button)view.findViewById(R.id.btnDlgColor11);
        mColorButton[ 1] = (Button)view.findViewById(R.id.btnDlgColor12);
        mColorButton[ 2] = (Button)view.findViewById(R.id.btnDlgColor13);
        mColorButton[ 3] = (Button)view.findViewById(R.id.btnDlgColor21);
        mColorButton[ 4] = (Button)view.findViewById(R.id.btnDlgColor22);
        mColorButton[ 5] = (Button)view.findViewById(R.id.btnDlgColor23);
        mColorButton[ 6] = (Button)view.findViewById(R.id.btnDlgColor31);
        mColorButton[ 7] = (Button)view.findViewById(R.id.btnDlgColor32);
        mColorButton[ 8] = (Button)view.findViewById(R.id.btnDlgColor33);
        // Example: 0xff8000 splits into red (0xff8000 >> 16) & 0xff = 255, green (>> 8) & 0xff =
        // 128, and blue & 0xff = 0.
        mCurrentColorView.setBackgroundColor(Color.rgb((mColor >> 16) & 0xff, (mColor >> 8) & 0xff, mColor & 0xff));
        
        for(int i = 0; i < 9; i++){
            mColorButton[i].setOnClickListener(this);        	
        }

        Button b = (Button)view.findViewById(R.id.btnDlgColorOK);
        b.setOnClickListener(this);
        b = (Button)view.findViewById(R.id.btnDlgColorCancel);
        b.setOnClickListener(this);

        return view;
    }

    @Override
	public void onClick(View view) {
        switch(view.getId()){
        case R.id.btnDlgColorOK:
            NotifyColorChanged();        	
            dismiss();
            break;
        case R.id.btnDlgColorCancel:
            dismiss();        	
            break;
        default:
        	for(int i = 0; i < 16; i++) {
        		// Buttons are matched by reference against the array, and the break ends the
        		// search at the first match.
        		if(view == mColorButton[i]) {
                    mColor = mRGB[i];
                	mCurrentColorView.setBackgroundColor(Color.rgb((mColor >> 16) & 0xff, (mColor >> 8) & 0xff, mColor & 0xff));
                    break;
        		}
            }
        }
    }

    private void NotifyColorChanged()
    {
    	MathMagicActivity activity = (MathMagicActivity)getActivity();

    	activity.onColorChanged(mColor);
    }
}

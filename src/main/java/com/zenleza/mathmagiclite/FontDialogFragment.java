/*
 * Shows a dialog where the user picks bold, italic and a text size from 5 to 24, starting from the
 * face bits and size passed in the arguments. onCreate reads the arguments and onCreateView fills
 * the controls from them. When OK is pressed, the controls are compared with those starting
 * values, and only a change is reported to the hosting MathMagicActivity before the dialog closes.
 */
package com.zenleza.mathmagiclite;

import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

public class FontDialogFragment extends DialogFragment implements View.OnClickListener {
	
    /**
     * Typeface style bits (BOLD, ITALIC) from the caller, or -1 when unknown; never changed here,
     * so OK can tell what the user altered.
     */
    private int mFace;
	/**
	 * Starting size truncated to an int; 0 means no size was given.
	 */
	private int mSize;
	
	/**
	 * Size bounds; the seek bar works in offsets from SizeMin, so progress 0..19 maps to sizes
	 * 5..24.
	 */
	private final int SizeMax = 24;
	private final int SizeMin = 5;
	
	public FontDialogFragment() {
    }

    public static FontDialogFragment newInstance(int num) {
    	FontDialogFragment f = new FontDialogFragment();
    	return f;
    }

    private CheckBox mBoldCheckBox;
    private CheckBox mItalicCheckBox;
    private TextView mSizeTextView;
    private SeekBar  mSizeSeekbar;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments bundle holding an int "face" and a float "size"; a size of 12.7
        // becomes 12 after the cast.
        mFace = getArguments().getInt("face");
        mSize = (int)getArguments().getFloat("size");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fontdialog, container, false);
        // A title-less window has to be requested before the dialog's content is added, and
        // DialogFragment adds it after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        mBoldCheckBox   = (CheckBox)v.findViewById(R.id.chkDialogFontFaceBold);
        mItalicCheckBox = (CheckBox)v.findViewById(R.id.chkDialogFontFaceItalic);
        mSizeTextView = (TextView)v.findViewById(R.id.txtDialogFontSize);
        mSizeSeekbar = (SeekBar)v.findViewById(R.id.seekbarDialogFontSize);
        
        final int range = SizeMax - SizeMin;
        // A max of 19 keeps progress inside the size range; the size shown is always SizeMin plus
        // progress.
        mSizeSeekbar.setMax(range);
        
        // -1 means the face is unknown, so leave the checkboxes untouched
        if(mFace!=-1){
            // Typeface.BOLD is 1 and ITALIC is 2, so a face of 3 checks both boxes and a face of 2
            // checks only italic.
            mBoldCheckBox.setChecked(   (mFace&Typeface.BOLD)   ==0 ? false: true);
            mItalicCheckBox.setChecked( (mFace&Typeface.ITALIC) ==0 ? false: true);
        }
        if(mSize!=0){
        	mSizeTextView.setText(Integer.toString(mSize));
        	// Example: size 12 sets progress 7. The label is set directly because the change
        	// listener is attached only further down, so this setProgress does not update it.
        	mSizeSeekbar.setProgress(mSize-SizeMin);        	
        }else{
        	// With no size, the bar goes to progress 5 and the label keeps its layout text.
        	mSizeSeekbar.setProgress(SizeMin);        	
        }
        
        Button Okbutton     = (Button)v.findViewById(R.id.btnDialogFontOK);
        Button Cancelbutton = (Button)v.findViewById(R.id.btnDialogFontCancel);

        Okbutton.setOnClickListener(this);
        Cancelbutton.setOnClickListener(this);

        mSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
            	// Keeps the label in step with the bar; OK reads the size back from this label,
            	// not from the bar.
            	mSizeTextView.setText(Integer.toString(SizeMin + progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });    	
        
        return v;
    }


	@Override
	public void onClick(View v) {
		// Cancel only closes the dialog; OK reports changes before closing.
		switch(v.getId()){
		case R.id.btnDialogFontCancel:
			dismiss();
			break;
		case R.id.btnDialogFontOK:	
			NotifyFontChanged();
			dismiss();
			break;
		default:
			break;
		}
	}  
	
	private void NotifyFontChanged(){
		// The host must be a MathMagicActivity, or this cast throws ClassCastException.
		MathMagicActivity activity = (MathMagicActivity)getActivity();
		
		boolean face_bold = false;
		boolean face_italic = false;
		boolean bchg_bold = false;
		boolean bchg_italic = false;
		boolean bchg_size = false;
		int   face_size = SizeMin; 
				
		face_bold   = mBoldCheckBox.isChecked();
		face_italic = mItalicCheckBox.isChecked();
		// parseInt throws NumberFormatException if the label text is not an integer.
		face_size   = Integer.parseInt(mSizeTextView.getText().toString());
		
		// An unknown face (-1) counts as a change for both bold and italic. Example: face 1 with
		// bold now unchecked sets bchg_bold, while italic, unchecked before and after, stays
		// false.
		if( (mFace == -1) || ( (mFace&Typeface.BOLD) !=0 )!= face_bold ){
			bchg_bold = true;
		}
		if( (mFace == -1) || ( (mFace&Typeface.ITALIC) !=0 )!= face_italic ){
			bchg_italic = true;
		}
		// Compared with the truncated starting size, so 12.7 passed in and 12 chosen counts as no
		// change.
		if( mSize != face_size)
			bchg_size = true;
		
		// The activity is called only when at least one flag is set; it gets the full new values
		// plus which of them changed.
		if(bchg_bold || bchg_italic || bchg_size){
			activity.onFontChanged( face_bold, face_italic, face_size, bchg_bold, bchg_italic, bchg_size);
		}
		
	}
	 
	
}

/*
 * Two-row navigation toolbar with four buttons whose meaning depends on a three-step shift mode.
 * Pressing the shift button cycles SHIFT_1 to SHIFT_2 to SHIFT_3 and back, swapping the images and
 * accessibility descriptions of the other three buttons. Those buttons read the current mode to
 * choose which editing command to send to the host MathMagicActivity. The mode lives only in this
 * instance, so a fresh fragment starts in SHIFT_1.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class NavigationToolbar2RowsFragment extends Fragment implements View.OnClickListener 
{
	private enum SHIFTMODE{
		SHIFT_1,
		SHIFT_2,		
		SHIFT_3
	};
	/**
	 * Decides both the icons set in onClick and the action each of the three other buttons
	 * performs; the two must stay in step.
	 */
	private SHIFTMODE mShiftMode = SHIFTMODE.SHIFT_1;
	
	private ImageButton mShift;
	private ImageButton mTab;
	private ImageButton mLeftUp;
	private ImageButton mRightDown;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.navigationtoolbar2row, container, false);
	    
		mShift = (ImageButton)v.findViewById(R.id.btnnavishift);
		mTab = (ImageButton)v.findViewById(R.id.btnnavitab);
		mLeftUp = (ImageButton)v.findViewById(R.id.btnnavileftup);
		mRightDown = (ImageButton)v.findViewById(R.id.btnnavirightdown);
		
		// Lets each button resize its bounds to keep its image's aspect ratio.
		mShift.setAdjustViewBounds(true);
		mTab.setAdjustViewBounds(true);
		mLeftUp.setAdjustViewBounds(true);
		mRightDown.setAdjustViewBounds(true);
		
		mShift.setOnClickListener(this);		
		mTab.setOnClickListener(this);		
		mLeftUp.setOnClickListener(this);		
		mRightDown.setOnClickListener(this);
			
		return v;
	}

	/**
	 * Casts getActivity() on each click, so the fragment must be attached to a MathMagicActivity.
	 */
	@Override
	public void onClick(View view) {		
		switch (view.getId()) 
		{
		case R.id.btnnavishift:
			// Each branch moves to the next mode and at once relabels all four buttons, so after a
			// shift press the pictures match the actions chosen further down.
			if (mShiftMode == SHIFTMODE.SHIFT_1) {
				mShiftMode = SHIFTMODE.SHIFT_2;
				mShift.setImageResource(R.drawable.topkey_shifton_2);				
				mTab.setImageResource(R.drawable.topkey_tab_r34);
				mLeftUp.setImageResource(R.drawable.topkey_arrow_l34);
				mRightDown.setImageResource(R.drawable.topkey_arrow_r34);
				
				mShift.setContentDescription("show back tab, up, down");        		
        		mTab.setContentDescription("tab");        		
        		mLeftUp.setContentDescription("move cursor to left");        		
        		mRightDown.setContentDescription("move cursor to right");        		
			} 
			else if (mShiftMode == SHIFTMODE.SHIFT_2) {
				mShiftMode = SHIFTMODE.SHIFT_3;
				mShift.setImageResource(R.drawable.topkey_shifton_3);
				mTab.setImageResource(R.drawable.topkey_tab_l34);
				mLeftUp.setImageResource(R.drawable.topkey_arrow_u34);
				mRightDown.setImageResource(R.drawable.topkey_arrow_d34);
				
				mShift.setContentDescription("show new line, delete, space");        		
        		mTab.setContentDescription("back tab");        		
        		mLeftUp.setContentDescription("move cursor up");                		
        		mRightDown.setContentDescription("move cursor down");
			}
			else {
				// Reached only from SHIFT_3, wrapping back to the first mode.
				mShiftMode = SHIFTMODE.SHIFT_1;
				mShift.setImageResource(R.drawable.topkey_shifton_1);
				mTab.setImageResource(R.drawable.topkey_return_key);
				mLeftUp.setImageResource(R.drawable.topkey_del_key);
				mRightDown.setImageResource(R.drawable.topkey_space_key);
	        		
				mShift.setContentDescription("show tab, left, right");        		
        		mTab.setContentDescription("new line");	        		
        		mLeftUp.setContentDescription("delete");	        		
        		mRightDown.setContentDescription("space");
			}            		
			break;	   	
	   	case R.id.btnnavitab:     		   		  	   		
	   		// SHIFT_1 inserts a new line, SHIFT_2 a tab, SHIFT_3 a back tab.
	   		if (mShiftMode == SHIFTMODE.SHIFT_1) {
	   			((MathMagicActivity)this.getActivity()).newline();	   				
	   		}
	   		else if (mShiftMode == SHIFTMODE.SHIFT_2) {
	   			((MathMagicActivity)this.getActivity()).tab();
	   		}
	   		else {
	   			((MathMagicActivity)this.getActivity()).backtab();
	   		}
	   		break;	   	
	   	case R.id.btnnavileftup:
	   		// SHIFT_1 deletes, SHIFT_2 moves the cursor left, SHIFT_3 moves it up.
	   		if (mShiftMode == SHIFTMODE.SHIFT_1) {
	   			((MathMagicActivity)this.getActivity()).del();
	   		}
	   		else if (mShiftMode == SHIFTMODE.SHIFT_2) {
	   			((MathMagicActivity)this.getActivity()).moveLeft();
	   		}
	   		else {
	   			((MathMagicActivity)this.getActivity()).moveUp();
	   		}
	   		break;	   	
	   	case R.id.btnnavirightdown:
	   		// In SHIFT_1 this goes through doTemplate with the fixed pair (15,20) rather than a
	   		// dedicated method; the other modes move the cursor right or down.
	   		if (mShiftMode == SHIFTMODE.SHIFT_1) {
	   			((MathMagicActivity)this.getActivity()).doTemplate(15,20);
	   		}
	   		else if (mShiftMode == SHIFTMODE.SHIFT_2) {
	   			((MathMagicActivity)this.getActivity()).moveRight();
	   		}
	   		else {
	   			((MathMagicActivity)this.getActivity()).moveDown();
	   		}
	   		break;
		}	
	}
}

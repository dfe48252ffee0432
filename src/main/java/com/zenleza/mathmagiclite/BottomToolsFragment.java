/*
 * Bottom toolbar for the current selection. It inflates the bottomtools layout and routes clicks
 * on the font, color, copy and paste items and the four arrow buttons to matching methods on the
 * hosting MathMagicActivity. It also keeps a local flag that shows or hides the arrows.
 * onCreateView must run before updateSelectedMenu or updatePasteMenu, because those methods
 * dereference the view fields it assigns, which are null until then.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

public class BottomToolsFragment extends Fragment implements View.OnClickListener {

	TextView mTxtFont = null;
	TextView mTxtColor = null;
	TextView mTxtCopy = null;
	TextView mTxtPaste = null;
	TextView mTxtNudge = null;
	ImageButton mBtnNudgeLeft = null;
	ImageButton mBtnNudgeRight = null;
	ImageButton mBtnNudgeUp = null;
	ImageButton mBtnNudgeDown = null;
	/**
	 * Whether the arrow buttons are shown. It starts false, so the arrows are hidden on first
	 * display. Because it is a field, it keeps its value if the same instance inflates its view
	 * again.
	 */
	boolean mNudgeOn = false;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomtools, container, false);

        mTxtFont = (TextView)view.findViewById(R.id.txtSelectionMenuItemFont);
        mTxtColor = (TextView)view.findViewById(R.id.txtSelectionMenuItemColor);
        mTxtCopy = (TextView)view.findViewById(R.id.txtSelectionMenuItemCopy);
        mTxtPaste = (TextView)view.findViewById(R.id.txtSelectionMenuItemPaste);
        mTxtNudge = (TextView)view.findViewById(R.id.txtSelectionMenuItemNudge);
        mBtnNudgeLeft = (ImageButton)view.findViewById(R.id.btnNudgeLeft);
        mBtnNudgeRight = (ImageButton)view.findViewById(R.id.btnNudgeRight);
        mBtnNudgeUp = (ImageButton)view.findViewById(R.id.btnNudgeUp);
        mBtnNudgeDown = (ImageButton)view.findViewById(R.id.btnNudgeDown);
        
        mTxtFont.setOnClickListener(this);
        mTxtColor.setOnClickListener(this);
        mTxtCopy.setOnClickListener(this);
        mTxtPaste.setOnClickListener(this);
        mTxtNudge.setOnClickListener(this);
        mBtnNudgeLeft.setOnClickListener(this);
        mBtnNudgeRight.setOnClickListener(this);
        mBtnNudgeUp.setOnClickListener(this);
        mBtnNudgeDown.setOnClickListener(this);
        
        // Applies mNudgeOn to the newly inflated buttons, so their visibility follows the flag
        // rather than whatever the layout declares.
        updateNudgeMenu();

        return view;
    }
	
	@Override
	public void onClick(View view) {

		// The cast requires the host to be a MathMagicActivity; any other host throws
		// ClassCastException on the first click.
		MathMagicActivity activity = (MathMagicActivity)getActivity();
		switch(view.getId()) {
		case R.id.txtSelectionMenuItemFont:
			activity.showFontWindow();
			break;
		case R.id.txtSelectionMenuItemColor:
			activity.showColorWindow();
			break;
		case R.id.txtSelectionMenuItemCopy:
			activity.copy();
			break;
		case R.id.txtSelectionMenuItemPaste:
			activity.paste();
			break;
		case R.id.txtSelectionMenuItemNudge:
	        // The nudge item only flips the local flag and reapplies visibility; it makes no call
	        // on the activity.
	        mNudgeOn = !mNudgeOn;
	    	updateNudgeMenu();
			break;			
		case R.id.btnNudgeLeft:
			activity.nudgeLeft();
			break;
		case R.id.btnNudgeRight:
			activity.nudgeRight();
			break;			
		case R.id.btnNudgeUp:
			activity.nudgeUp();
			break;			
		case R.id.btnNudgeDown:
			activity.nudgeDown();
			break;			
		}
	}
	
	/**
	 * Enables or disables the items that act on a selection, all together. Paste and the nudge
	 * item are left alone. Enabling arrows that are GONE does not show them, because visibility is
	 * set separately by updateNudgeMenu.
	 */
	public void updateSelectedMenu(boolean enable){
    	mTxtFont.setEnabled(enable);
    	mTxtColor.setEnabled(enable);
    	mTxtCopy.setEnabled(enable);
    	mBtnNudgeLeft.setEnabled(enable);
    	mBtnNudgeRight.setEnabled(enable);
    	mBtnNudgeUp.setEnabled(enable);
    	mBtnNudgeDown.setEnabled(enable);
    }

    public void updatePasteMenu(boolean enable){
    	mTxtPaste.setEnabled(enable);
    }
    
    /**
     * Uses GONE rather than INVISIBLE, so hidden arrows also give up their layout space.
     */
    private void updateNudgeMenu(){
    	if(mNudgeOn){
    		mBtnNudgeLeft.setVisibility(View.VISIBLE);
    		mBtnNudgeRight.setVisibility(View.VISIBLE);
    		mBtnNudgeUp.setVisibility(View.VISIBLE);
    		mBtnNudgeDown.setVisibility(View.VISIBLE);
    	}else{
    		mBtnNudgeLeft.setVisibility(View.GONE);
    		mBtnNudgeRight.setVisibility(View.GONE);
    		mBtnNudgeUp.setVisibility(View.GONE);
    		mBtnNudgeDown.setVisibility(View.GONE);
    	}
    }    
}

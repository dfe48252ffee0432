/*
 * Builds a small popup menu whose items depend on two boolean fragment arguments. The font, color
 * and copy items appear and react to clicks only when "selected" is true, and paste appears only
 * when "paste" is true. A click on a visible item is forwarded to the matching method on the host
 * MathMagicActivity.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PopupMenuSelectionFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

    	// getArguments must not be null, so the fragment has to be created with a Bundle. A key
    	// missing from that Bundle reads as false, which hides its items.
    	boolean hasSelection = getArguments().getBoolean ("selected");
    	boolean canPaste = getArguments().getBoolean ("paste");

    	View v = inflater.inflate(R.layout.popupselection, container, false);
    	TextView tvFont = (TextView)v.findViewById(R.id.txtSelectionMenuItemFont);
    	TextView tvColor = (TextView)v.findViewById(R.id.txtSelectionMenuItemColor);
    	TextView tvCopy = (TextView)v.findViewById(R.id.txtSelectionMenuItemCopy);
    	TextView tvPaste = (TextView)v.findViewById(R.id.txtSelectionMenuItemPaste);

    	if (hasSelection) {
    		tvFont.setOnClickListener(this);
    		tvColor.setOnClickListener(this);
    		tvCopy.setOnClickListener(this);
    	} else {
    		// GONE removes the items from layout entirely, so the menu shrinks and hidden items
    		// take no space and get no listener.
    		tvFont.setVisibility(View.GONE);
    		tvColor.setVisibility(View.GONE);
    		tvCopy.setVisibility(View.GONE);
    	}

    	if (canPaste) {
			tvPaste.setOnClickListener(this);
    	} else {
    		tvPaste.setVisibility(View.GONE);
    	}

        return v;
    }

	@Override
	public void onClick(View v) {
		// Only the items wired above can reach this method, so each case assumes its action is
		// currently allowed.
		MathMagicActivity activity = (MathMagicActivity)getActivity();

		switch (v.getId()) {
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
			default:
				break;
		}
	}
}

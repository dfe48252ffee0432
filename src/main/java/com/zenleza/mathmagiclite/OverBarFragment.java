/*
 * Shows six image buttons and turns each press into a doTemplate call on the host
 * MathMagicActivity with 10 as the first argument. The ids are 1, 2, 5, 6, 9 and 10, and each
 * second argument is the button's number minus one, so only indices 0, 1, 4, 5, 8 and 9 are sent.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
* The class provide tools inorder to create expressions with a bar over them.
* Add refer to {@link com.zenleza.mathmagiclite.SubToolsFragment}
*/
public class OverBarFragment extends SubToolsFragment {
	public OverBarFragment() {
		// Sets the inherited mNumOfRow to 2 for this panel.
		mNumOfRow = 2;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.overbar, container, false);
		((ImageButton) view.findViewById(R.id.btnoverbar1)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverbar2)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverbar5)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverbar6)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverbar9)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverbar10)).setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		MathMagicActivity mainActivity = (MathMagicActivity) getActivity();
		switch (v.getId()) {
		// Worked example: btnoverbar5 sends doTemplate(10, 4) and btnoverbar10 sends
		// doTemplate(10, 9); other ids do nothing.
		case R.id.btnoverbar1:
			mainActivity.doTemplate(10, 0);
			break;
		case R.id.btnoverbar2:
			mainActivity.doTemplate(10, 1);
			break;
		case R.id.btnoverbar5:
			mainActivity.doTemplate(10, 4);
			break;
		case R.id.btnoverbar6:
			mainActivity.doTemplate(10, 5);
			break;
		case R.id.btnoverbar9:
			mainActivity.doTemplate(10, 8);
			break;
		case R.id.btnoverbar10:
			mainActivity.doTemplate(10, 9);
			break;
		}
	}
}

/*
 * Shows six image buttons and turns each press into a doTemplate call on the host
 * MathMagicActivity with 11 as the first argument. The button ids skip 4 and 5, and each second
 * argument is the button's number minus one, so indices 3 and 4 are never sent from this panel.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
* The class provide tools to create expressions with an arrow over them.
* Add refer to
* {@link com.zenleza.mathmagiclite.SubToolsFragment} 
*/
public class OverArrowFragment extends SubToolsFragment {
	public OverArrowFragment() {
		// Sets the inherited mNumOfRow to 3 for this panel.
		mNumOfRow = 3;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.overarrow, container, false);
		((ImageButton) view.findViewById(R.id.btnoverarrow1)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverarrow2)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverarrow3)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverarrow6)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverarrow7)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoverarrow8)).setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		MathMagicActivity mainActivity = (MathMagicActivity) getActivity();
		switch (v.getId()) {
		// Worked example: btnoverarrow3 sends doTemplate(11, 2) and btnoverarrow6 sends
		// doTemplate(11, 5); other ids do nothing.
		case R.id.btnoverarrow1:
			mainActivity.doTemplate(11, 0);
			break;
		case R.id.btnoverarrow2:
			mainActivity.doTemplate(11, 1);
			break;
		case R.id.btnoverarrow3:
			mainActivity.doTemplate(11, 2);
			break;
		case R.id.btnoverarrow6:
			mainActivity.doTemplate(11, 5);
			break;
		case R.id.btnoverarrow7:
			mainActivity.doTemplate(11, 6);
			break;
		case R.id.btnoverarrow8:
			mainActivity.doTemplate(11, 7);
			break;
		}
	}
}

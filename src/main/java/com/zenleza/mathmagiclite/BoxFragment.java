/*
 * Box tool panel: it inflates the box layout with a single button, and a click on that button asks
 * the hosting MathMagicActivity to run doTemplate(14, 0).
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class BoxFragment extends SubToolsFragment {

	public BoxFragment()
	{
		super();
		// Assigned after super(), so it replaces any value the superclass constructor set.
		mNumOfRow = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.box, container, false);

		ImageButton btnbox1 = (ImageButton)view.findViewById(R.id.btnbox1);
		btnbox1.setOnClickListener(this);

		return view;
	}
	
	@Override
	public void onClick(View view) {
		MathMagicActivity activity = (MathMagicActivity)getActivity();
		
		switch(view.getId()) {
		case R.id.btnbox1:
			activity.doTemplate(14, 0);
			break;
		}
	}
}

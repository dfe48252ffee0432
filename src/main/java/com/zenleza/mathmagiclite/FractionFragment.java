/*
 * Provides a two-row panel of six image buttons that insert fraction templates through the hosting
 * MathMagicActivity. Each button has this fragment as its click listener. onClick turns the
 * clicked id into a doTemplate call with first argument 1 and the button's number minus one, so
 * the sixth button passes index 5.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class FractionFragment extends SubToolsFragment {

    public FractionFragment() {
    	// Row count kept by SubToolsFragment, set here so it is in place before the view is built.
    	mNumOfRow = 2;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fraction, container, false);
		
		ImageButton imgbtn;
		imgbtn = (ImageButton)v.findViewById(R.id.btnfraction1);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfraction2);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfraction3);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfraction4);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfraction5);
		imgbtn.setOnClickListener(this);
		imgbtn = (ImageButton)v.findViewById(R.id.btnfraction6);
		imgbtn.setOnClickListener(this);

		return v;
	}

	@Override
	public void onClick(View v) {
		MathMagicActivity activity = (MathMagicActivity)getActivity();
		
		// Unlike the symbol panels, this calls doTemplate; an id without a case does nothing.
		switch(v.getId()){
		case R.id.btnfraction1:		// 分数
									activity.doTemplate(1, 0);
  							  		break;
		case R.id.btnfraction2:		// 帯分数
									activity.doTemplate(1, 1);
			            			break;			            				
		case R.id.btnfraction3:		// 複数段^2
									activity.doTemplate(1, 2);
		  							break;			            				
		case R.id.btnfraction4:		// 複数段分数
									activity.doTemplate(1, 3);
		  							break;			            				
		case R.id.btnfraction5:		// 多数段分数
									activity.doTemplate(1, 4);
		  							break;			            				
		case R.id.btnfraction6:		// 斜め分数
									activity.doTemplate(1, 5);
			            			break;			            				
		}

	}

}

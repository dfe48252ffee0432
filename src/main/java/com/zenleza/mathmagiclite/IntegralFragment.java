/*
 * Shows a grid of forty image buttons from the integral layout and turns a tap on any of them into
 * one doTemplate call on the hosting MathMagicActivity. onCreateView makes the fragment itself the
 * click listener of every button, so all taps arrive in onClick, which maps the tapped view id to
 * a fixed argument pair. The first argument is always 6, and the second is the button's number
 * minus one, from 0 to 39. The inherited mNumOfRow is set to 5 when the fragment is constructed.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Because it is passed to setOnClickListener and overrides onClick, the class gets its
 * View.OnClickListener type from SubToolsFragment, which also declares mNumOfRow.
 */
public class IntegralFragment extends SubToolsFragment {
	
	/**
	 * This public no-argument constructor is the one the framework can use to re-create the
	 * fragment, and it fixes mNumOfRow at 5 before any view exists.
	 */
	public IntegralFragment()
	{
		mNumOfRow = 5;
	}
	
	/**
	 * The view is inflated without attaching it to container (false) because the fragment
	 * machinery inserts the returned view itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Each id from btnintegral1 to btnintegral40 must exist in this layout as an ImageButton.
		// A missing id gives null and a NullPointerException, and any other view type fails the
		// cast.
		View v = inflater.inflate(R.layout.integral, container, false);
		
		((ImageButton)v.findViewById(R.id.btnintegral1)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral2)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral3)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral4)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral5)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral6)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral7)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral8)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral9)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral10)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral11)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral12)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral13)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral14)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral15)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral16)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral17)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral18)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral19)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral20)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral21)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral22)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral23)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral24)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral25)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral26)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral27)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral28)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral29)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral30)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral31)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral32)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral33)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral34)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral35)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral36)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral37)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral38)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral39)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnintegral40)).setOnClickListener(this);
			
		// No field keeps a reference to the buttons, so onClick can tell them apart only by view
		// id.
		return v;
	}
	
	/**
	 * All forty buttons share this one handler, and the matching case makes exactly one doTemplate
	 * call. An id without a case leaves the switch and nothing happens.
	 */
	@Override
	public void onClick(View v) {
		
		// The cast throws ClassCastException unless the host is a MathMagicActivity. It is done
		// once before the switch, so every case reuses act.
		MathMagicActivity act = (MathMagicActivity)this.getActivity();
		
		// Worked example: tapping btnintegral17 matches the case that calls doTemplate(6, 16),
		// since the second argument is always the id's number minus one.
		switch(v.getId())
		{
		// The first button maps to index 0, and this offset of one lines up every button with the
		// second argument.
		case R.id.btnintegral1:
			act.doTemplate(6, 0);
			break;
		case R.id.btnintegral2:
			act.doTemplate(6, 1);
			break;
		case R.id.btnintegral3:
			act.doTemplate(6, 2);
			break;
		case R.id.btnintegral4:
			act.doTemplate(6, 3);
			break;
		case R.id.btnintegral5:
			act.doTemplate(6, 4);
			break;
		case R.id.btnintegral6:
			act.doTemplate(6, 5);
			break;
		case R.id.btnintegral7:
			act.doTemplate(6, 6);
			break;
		case R.id.btnintegral8:
			act.doTemplate(6, 7);
			break;
		case R.id.btnintegral9:
			act.doTemplate(6, 8);
			break;
		case R.id.btnintegral10:
			act.doTemplate(6, 9);
			break;
		case R.id.btnintegral11:
			act.doTemplate(6, 10);
			break;
		case R.id.btnintegral12:
			act.doTemplate(6, 11);
			break;
		case R.id.btnintegral13:
			act.doTemplate(6, 12);
			break;
		case R.id.btnintegral14:
			act.doTemplate(6, 13);
			break;
		case R.id.btnintegral15:
			act.doTemplate(6, 14);
			break;
		case R.id.btnintegral16:
			act.doTemplate(6, 15);
			break;
		case R.id.btnintegral17:
			act.doTemplate(6, 16);
			break;
		case R.id.btnintegral18:
			act.doTemplate(6, 17);
			break;
		case R.id.btnintegral19:
			act.doTemplate(6, 18);
			break;
		case R.id.btnintegral20:
			act.doTemplate(6, 19);
			break;
		case R.id.btnintegral21:
			act.doTemplate(6, 20);
			break;
		case R.id.btnintegral22:
			act.doTemplate(6, 21);
			break;
		case R.id.btnintegral23:
			act.doTemplate(6, 22);
			break;
		case R.id.btnintegral24:
			act.doTemplate(6, 23);
			break;
		case R.id.btnintegral25:
			act.doTemplate(6, 24);
			break;
		case R.id.btnintegral26:
			act.doTemplate(6, 25);
			break;
		case R.id.btnintegral27:
			act.doTemplate(6, 26);
			break;
		case R.id.btnintegral28:
			act.doTemplate(6, 27);
			break;
		case R.id.btnintegral29:
			act.doTemplate(6, 28);
			break;
		case R.id.btnintegral30:
			act.doTemplate(6, 29);
			break;
		case R.id.btnintegral31:
			act.doTemplate(6, 30);
			break;
		case R.id.btnintegral32:
			act.doTemplate(6, 31);
			break;
		case R.id.btnintegral33:
			act.doTemplate(6, 32);
			break;
		case R.id.btnintegral34:
			act.doTemplate(6, 33);
			break;
		case R.id.btnintegral35:
			act.doTemplate(6, 34);
			break;
		case R.id.btnintegral36:
			act.doTemplate(6, 35);
			break;
		case R.id.btnintegral37:
			act.doTemplate(6, 36);
			break;
		case R.id.btnintegral38:
			act.doTemplate(6, 37);
			break;
		case R.id.btnintegral39:
			act.doTemplate(6, 38);
			break;
		// This is the last button, at index 39. A new button needs a listener line in onCreateView
		// and a case here, or its taps are dropped.
		case R.id.btnintegral40:
			act.doTemplate(6, 39);
			break;
		}		
	}	
}

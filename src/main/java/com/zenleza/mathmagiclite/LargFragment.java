/*
 * Shows a grid of forty image buttons from the larg layout and sends a tap on any one of them to
 * the hosting MathMagicActivity as a doTemplate call. The fragment is its own click listener:
 * onCreateView wires each button to it, and onClick turns the tapped id into an argument pair. The
 * first argument is always 8, and the second is the button's number minus one, from 0 to 39. The
 * inherited mNumOfRow is fixed at 5 in the constructor.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * The class gets its View.OnClickListener type and mNumOfRow from SubToolsFragment, which is why
 * setOnClickListener accepts this.
 */
public class LargFragment extends SubToolsFragment {
	
	/**
	 * The framework needs this public no-argument constructor to re-create the fragment, and it
	 * sets mNumOfRow before any view is built.
	 */
	public LargFragment()
	{
		mNumOfRow = 5;
	}
	
	/**
	 * The larg layout is inflated unattached because the framework inserts the returned view into
	 * container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		
		// Every id from btnlarg1 to btnlarg40 has to resolve to an ImageButton in this layout. A
		// missing one makes findViewById return null and the listener call throw, and a different
		// view type fails the cast.
		View v = inflater.inflate(R.layout.larg, container, false);
		
		((ImageButton)v.findViewById(R.id.btnlarg1)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg2)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg3)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg4)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg5)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg6)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg7)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg8)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg9)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg10)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg11)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg12)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg13)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg14)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg15)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg16)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg17)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg18)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg19)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg20)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg21)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg22)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg23)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg24)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg25)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg26)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg27)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg28)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg29)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg30)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg31)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg32)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg33)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg34)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg35)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg36)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg37)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg38)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg39)).setOnClickListener(this);
		((ImageButton)v.findViewById(R.id.btnlarg40)).setOnClickListener(this);	
			
		// The buttons are not kept in fields, so onClick tells them apart only by view id.
		return v;
	}
	
	/**
	 * One handler serves all forty buttons. An id with no case leaves the switch without making
	 * any call.
	 */
	@Override
	public void onClick(View v) {
		
		// This cast throws ClassCastException unless the host activity is a MathMagicActivity. It
		// is fetched once, before the switch.
		MathMagicActivity act = (MathMagicActivity)this.getActivity();
		
		// Worked example: btnlarg25 reaches the case that calls doTemplate(8, 24), because every
		// case passes the button number minus one.
		switch(v.getId())
		{
		// The first button gets index 0, and the first argument 8 is the same in all forty cases.
		case R.id.btnlarg1:
			act.doTemplate(8, 0);
			break;
		case R.id.btnlarg2:
			act.doTemplate(8, 1);
			break;
		case R.id.btnlarg3:
			act.doTemplate(8, 2);
			break;
		case R.id.btnlarg4:
			act.doTemplate(8, 3);
			break;
		case R.id.btnlarg5:
			act.doTemplate(8, 4);
			break;
		case R.id.btnlarg6:
			act.doTemplate(8, 5);
			break;
		case R.id.btnlarg7:
			act.doTemplate(8, 6);
			break;
		case R.id.btnlarg8:
			act.doTemplate(8, 7);
			break;
		case R.id.btnlarg9:
			act.doTemplate(8, 8);
			break;
		case R.id.btnlarg10:
			act.doTemplate(8, 9);
			break;
		case R.id.btnlarg11:
			act.doTemplate(8, 10);
			break;
		case R.id.btnlarg12:
			act.doTemplate(8, 11);
			break;
		case R.id.btnlarg13:
			act.doTemplate(8, 12);
			break;
		case R.id.btnlarg14:
			act.doTemplate(8, 13);
			break;
		case R.id.btnlarg15:
			act.doTemplate(8, 14);
			break;
		case R.id.btnlarg16:
			act.doTemplate(8, 15);
			break;
		case R.id.btnlarg17:
			act.doTemplate(8, 16);
			break;
		case R.id.btnlarg18:
			act.doTemplate(8, 17);
			break;
		case R.id.btnlarg19:
			act.doTemplate(8, 18);
			break;
		case R.id.btnlarg20:
			act.doTemplate(8, 19);
			break;
		case R.id.btnlarg21:
			act.doTemplate(8, 20);
			break;
		case R.id.btnlarg22:
			act.doTemplate(8, 21);
			break;
		case R.id.btnlarg23:
			act.doTemplate(8, 22);
			break;
		case R.id.btnlarg24:
			act.doTemplate(8, 23);
			break;
		case R.id.btnlarg25:
			act.doTemplate(8, 24);
			break;
		case R.id.btnlarg26:
			act.doTemplate(8, 25);
			break;
		case R.id.btnlarg27:
			act.doTemplate(8, 26);
			break;
		case R.id.btnlarg28:
			act.doTemplate(8, 27);
			break;
		case R.id.btnlarg29:
			act.doTemplate(8, 28);
			break;
		case R.id.btnlarg30:
			act.doTemplate(8, 29);
			break;
		case R.id.btnlarg31:
			act.doTemplate(8, 30);
			break;
		case R.id.btnlarg32:
			act.doTemplate(8, 31);
			break;
		case R.id.btnlarg33:
			act.doTemplate(8, 32);
			break;
		case R.id.btnlarg34:
			act.doTemplate(8, 33);
			break;
		case R.id.btnlarg35:
			act.doTemplate(8, 34);
			break;
		case R.id.btnlarg36:
			act.doTemplate(8, 35);
			break;
		case R.id.btnlarg37:
			act.doTemplate(8, 36);
			break;
		case R.id.btnlarg38:
			act.doTemplate(8, 37);
			break;
		case R.id.btnlarg39:
			act.doTemplate(8, 38);
			break;
		// This is the last case, at index 39. A new button needs a matching case here as well as a
		// listener in onCreateView.
		case R.id.btnlarg40:
			act.doTemplate(8, 39);
			break;
		}		
	}
}

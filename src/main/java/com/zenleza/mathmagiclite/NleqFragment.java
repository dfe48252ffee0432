/*
 * Shows a grid of twenty-eight image buttons and turns each press into a call on the host
 * activity. onCreateView inflates the nleq layout and registers the fragment itself as the click
 * listener of every button, so all presses arrive in one onClick. onClick maps the pressed button
 * to a fixed pair of arguments for MathMagicActivity.doSymbol: the first is always 6 and the
 * second is the button's number minus one. The fragment keeps no state of its own beyond the
 * mNumOfRow value set when it is constructed.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
* The class provide several tools to insert negated relation symbols.
* Add refer to 
* {@link com.zenleza.mathmagiclite.SubToolsFragment}
*/
public class NleqFragment extends SubToolsFragment {
	/**
	 * Fragments need a public no-argument constructor so the system can recreate them; this one
	 * only sets the inherited mNumOfRow to 4 for this panel.
	 */
	public NleqFragment() {
		mNumOfRow = 4;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself. Every btnnleq id below must exist in this layout, otherwise
		// findViewById returns null and the listener call throws NullPointerException while the
		// view is built.
		View view = inflater.inflate(R.layout.nleq, container, false);
		((ImageButton) view.findViewById(R.id.btnnleq1)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq2)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq3)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq4)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq5)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq6)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq7)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq8)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq9)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq10)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq11)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq12)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq13)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq14)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq15)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq16)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq17)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq18)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq19)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq20)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq21)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq22)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq23)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq24)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq25)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq26)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq27)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnnleq28)).setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		// The cast assumes the host is a MathMagicActivity; any other host makes the first press
		// throw ClassCastException.
		MathMagicActivity mainActivity = (MathMagicActivity) getActivity();
		// Ids not listed below fall through the switch and do nothing. The second argument counts
		// from zero, so btnnleq1 sends 0 and btnnleq28 sends 27.
		switch (v.getId()) {
		// Worked example: a press on btnnleq1 calls doSymbol(6, 0), and a press on btnnleq15 calls
		// doSymbol(6, 14).
		case R.id.btnnleq1:
			mainActivity.doSymbol(6, 0);
			break;
		case R.id.btnnleq2:
			mainActivity.doSymbol(6, 1);
			break;
		case R.id.btnnleq3:
			mainActivity.doSymbol(6, 2);
			break;
		case R.id.btnnleq4:
			mainActivity.doSymbol(6, 3);
			break;
		case R.id.btnnleq5:
			mainActivity.doSymbol(6, 4);
			break;
		case R.id.btnnleq6:
			mainActivity.doSymbol(6, 5);
			break;
		case R.id.btnnleq7:
			mainActivity.doSymbol(6, 6);
			break;
		case R.id.btnnleq8:
			mainActivity.doSymbol(6, 7);
			break;
		case R.id.btnnleq9:
			mainActivity.doSymbol(6, 8);
			break;
		case R.id.btnnleq10:
			mainActivity.doSymbol(6, 9);
			break;
		case R.id.btnnleq11:
			mainActivity.doSymbol(6, 10);
			break;
		case R.id.btnnleq12:
			mainActivity.doSymbol(6, 11);
			break;
		case R.id.btnnleq13:
			mainActivity.doSymbol(6, 12);
			break;
		case R.id.btnnleq14:
			mainActivity.doSymbol(6, 13);
			break;
		case R.id.btnnleq15:
			mainActivity.doSymbol(6, 14);
			break;
		case R.id.btnnleq16:
			mainActivity.doSymbol(6, 15);
			break;
		case R.id.btnnleq17:
			mainActivity.doSymbol(6, 16);
			break;
		case R.id.btnnleq18:
			mainActivity.doSymbol(6, 17);
			break;
		case R.id.btnnleq19:
			mainActivity.doSymbol(6, 18);
			break;
		case R.id.btnnleq20:
			mainActivity.doSymbol(6, 19);
			break;
		case R.id.btnnleq21:
			mainActivity.doSymbol(6, 20);
			break;
		case R.id.btnnleq22:
			mainActivity.doSymbol(6, 21);
			break;
		case R.id.btnnleq23:
			mainActivity.doSymbol(6, 22);
			break;
		case R.id.btnnleq24:
			mainActivity.doSymbol(6, 23);
			break;
		case R.id.btnnleq25:
			mainActivity.doSymbol(6, 24);
			break;
		case R.id.btnnleq26:
			mainActivity.doSymbol(6, 25);
			break;
		case R.id.btnnleq27:
			mainActivity.doSymbol(6, 26);
			break;
		case R.id.btnnleq28:
			mainActivity.doSymbol(6, 27);
			// To add a button, register its listener in onCreateView and add a matching case here,
			// or the press is ignored.
			break;
		}
	}
}

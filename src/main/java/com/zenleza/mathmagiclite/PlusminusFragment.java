/*
 * Shows a grid of image buttons for the plus/minus tool and turns each press into a symbol request
 * on the host activity. onCreateView inflates the layout and registers this fragment as the click
 * listener of all 39 buttons: four operator buttons and btnpm1 to btnpm35. onClick then maps the
 * pressed button's id to a symbol index and calls doSymbol with the fixed tool value 10. The
 * operators take indexes 0 to 3, and each numbered button btnpmN takes N + 3, so the order of the
 * switch cases matters less than keeping that offset.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Fragment for plusminus tool.
 */
public class PlusminusFragment extends SubToolsFragment {

	/**
	 * Fragments need a public no-argument constructor so the system can re-create them, so the
	 * inherited row count is fixed here to 4 instead of being passed in.
	 */
	public PlusminusFragment() {
		mNumOfRow = 4;
	}

	/**
	 * Each listed id must exist in the layout and be an ImageButton: a missing id makes
	 * findViewById return null, and a different widget type fails the cast. Either way the view
	 * cannot be built.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.plusminus, container, false);

		((ImageButton) v.findViewById(R.id.btnpm_plus)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm_minus)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm_equal)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm_notequal)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm1)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm2)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm3)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm4)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm5)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm6)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm7)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm8)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm9)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm10)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm11)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm12)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm13)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm14)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm15)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm16)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm17)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm18)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm19)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm20)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm21)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm22)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm23)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm24)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm25)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm26)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm27)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm28)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm29)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm30)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm31)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm32)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm33)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm34)).setOnClickListener(this);
		((ImageButton) v.findViewById(R.id.btnpm35)).setOnClickListener(this);

		// Every button now forwards its clicks to onClick below.
		return v;
	}

	/**
	 * Runs for every registered button. The first doSymbol argument is always 10, and the second
	 * is the symbol's position within this tool.
	 */
	@Override
	public void onClick(View v) {
		// The cast requires the host to be MathMagicActivity; any other host throws
		// ClassCastException.
		MathMagicActivity activity = (MathMagicActivity)getActivity();

		switch (v.getId()) {
		case R.id.btnpm_plus:
			// The operators take indexes 0 to 3 in the order plus, minus, equal, not-equal.
			activity.doSymbol(10/*PLUSMINUS*/, 0);
			break;
		case R.id.btnpm_minus:
			activity.doSymbol(10/*PLUSMINUS*/, 1);
			break;
		case R.id.btnpm_equal:
			activity.doSymbol(10/*PLUSMINUS*/, 2);
			break;
		case R.id.btnpm_notequal:
			activity.doSymbol(10/*PLUSMINUS*/, 3);
			break;
		// From here on each numbered button is offset by three, for example btnpm1 gives 4,
		// btnpm20 gives 23 and btnpm35 gives 38. A new button must keep this sequence or later
		// symbols shift.
		case R.id.btnpm1:
			activity.doSymbol(10/*PLUSMINUS*/, 4);
			break;
		case R.id.btnpm2:
			activity.doSymbol(10/*PLUSMINUS*/, 5);
			break;
		case R.id.btnpm3:
			activity.doSymbol(10/*PLUSMINUS*/, 6);
			break;
		case R.id.btnpm4:
			activity.doSymbol(10/*PLUSMINUS*/, 7);
			break;
		case R.id.btnpm5:
			activity.doSymbol(10/*PLUSMINUS*/, 8);
			break;
		case R.id.btnpm6:
			activity.doSymbol(10/*PLUSMINUS*/, 9);
			break;
		case R.id.btnpm7:
			activity.doSymbol(10/*PLUSMINUS*/, 10);
			break;
		case R.id.btnpm8:
			activity.doSymbol(10/*PLUSMINUS*/, 11);
			break;
		case R.id.btnpm9:
			activity.doSymbol(10/*PLUSMINUS*/, 12);
			break;
		case R.id.btnpm10:
			activity.doSymbol(10/*PLUSMINUS*/, 13);
			break;
		case R.id.btnpm11:
			activity.doSymbol(10/*PLUSMINUS*/, 14);
			break;
		case R.id.btnpm12:
			activity.doSymbol(10/*PLUSMINUS*/, 15);
			break;
		case R.id.btnpm13:
			activity.doSymbol(10/*PLUSMINUS*/, 16);
			break;
		case R.id.btnpm14:
			activity.doSymbol(10/*PLUSMINUS*/, 17);
			break;
		case R.id.btnpm15:
			activity.doSymbol(10/*PLUSMINUS*/, 18);
			break;
		case R.id.btnpm16:
			activity.doSymbol(10/*PLUSMINUS*/, 19);
			break;
		case R.id.btnpm17:
			activity.doSymbol(10/*PLUSMINUS*/, 20);
			break;
		case R.id.btnpm18:
			activity.doSymbol(10/*PLUSMINUS*/, 21);
			break;
		case R.id.btnpm19:
			activity.doSymbol(10/*PLUSMINUS*/, 22);
			break;
		case R.id.btnpm20:
			activity.doSymbol(10/*PLUSMINUS*/, 23);
			break;
		case R.id.btnpm21:
			activity.doSymbol(10/*PLUSMINUS*/, 24);
			break;
		case R.id.btnpm22:
			activity.doSymbol(10/*PLUSMINUS*/, 25);
			break;
		case R.id.btnpm23:
			activity.doSymbol(10/*PLUSMINUS*/, 26);
			break;
		case R.id.btnpm24:
			activity.doSymbol(10/*PLUSMINUS*/, 27);
			break;
		case R.id.btnpm25:
			activity.doSymbol(10/*PLUSMINUS*/, 28);
			break;
		case R.id.btnpm26:
			activity.doSymbol(10/*PLUSMINUS*/, 29);
			break;
		case R.id.btnpm27:
			activity.doSymbol(10/*PLUSMINUS*/, 30);
			break;
		case R.id.btnpm28:
			activity.doSymbol(10/*PLUSMINUS*/, 31);
			break;
		case R.id.btnpm29:
			activity.doSymbol(10/*PLUSMINUS*/, 32);
			break;
		case R.id.btnpm30:
			activity.doSymbol(10/*PLUSMINUS*/, 33);
			break;
		case R.id.btnpm31:
			activity.doSymbol(10/*PLUSMINUS*/, 34);
			break;
		case R.id.btnpm32:
			activity.doSymbol(10/*PLUSMINUS*/, 35);
			break;
		case R.id.btnpm33:
			activity.doSymbol(10/*PLUSMINUS*/, 36);
			break;
		case R.id.btnpm34:
			activity.doSymbol(10/*PLUSMINUS*/, 37);
			break;
		case R.id.btnpm35:
			activity.doSymbol(10/*PLUSMINUS*/, 38);
			break;
		// Ids not handled above are ignored, so a click from any other view does nothing.
		default:
			break;
		}
	}

}

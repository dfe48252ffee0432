/*
 * Shows a grid of twenty-four image buttons and forwards each press to the host activity.
 * onCreateView inflates the oplus layout and registers the fragment as the click listener of every
 * button, so all presses reach one onClick. There, each button maps to MathMagicActivity.doSymbol
 * with 11 as the first argument and the button's number minus one as the second. Apart from the
 * mNumOfRow value set in the constructor, the fragment holds no state.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
* This component provide several tools to operate
* Oplus symbols, such as plus inside a circle.
* Add refer to {@link com.zenleza.mathmagiclite.SubToolsFragment}
*/
public class OplusFragment extends SubToolsFragment {	
	/**
	 * The public no-argument constructor lets the system recreate the fragment; it only sets the
	 * inherited mNumOfRow to 4 for this panel.
	 */
	public OplusFragment() {
		mNumOfRow = 4;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is returned unattached for the fragment manager to add. Each btnoplus id below
		// must exist in this layout, or findViewById returns null and the listener call throws
		// NullPointerException.
		View view = inflater.inflate(R.layout.oplus, container, false);
		((ImageButton) view.findViewById(R.id.btnoplus1)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus2)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus3)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus4)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus5)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus6)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus7)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus8)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus9)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus10)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus11)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus12)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus13)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus14)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus15)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus16)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus17)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus18)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus19)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus20)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus21)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus22)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus23)).setOnClickListener(this);
		((ImageButton) view.findViewById(R.id.btnoplus24)).setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		// The cast requires a MathMagicActivity host; any other host makes the first press throw
		// ClassCastException.
		MathMagicActivity mainActivity = (MathMagicActivity) getActivity();
		// Unlisted ids fall through without any call. The index counts from zero: btnoplus1 sends
		// 0 and btnoplus24 sends 23.
		switch (v.getId()) {
		case R.id.btnoplus1:
			// Worked example: btnoplus1 gives doSymbol(11, 0), and btnoplus10 gives doSymbol(11,
			// 9).
			mainActivity.doSymbol(11, 0);
			break;
		case R.id.btnoplus2:
			mainActivity.doSymbol(11, 1);
			break;
		case R.id.btnoplus3:
			mainActivity.doSymbol(11, 2);
			break;
		case R.id.btnoplus4:
			mainActivity.doSymbol(11, 3);
			break;
		case R.id.btnoplus5:
			mainActivity.doSymbol(11, 4);
			break;
		case R.id.btnoplus6:
			mainActivity.doSymbol(11, 5);
			break;
		case R.id.btnoplus7:
			mainActivity.doSymbol(11, 6);
			break;
		case R.id.btnoplus8:
			mainActivity.doSymbol(11, 7);
			break;
		case R.id.btnoplus9:
			mainActivity.doSymbol(11, 8);
			break;
		case R.id.btnoplus10:
			mainActivity.doSymbol(11, 9);
			break;
		case R.id.btnoplus11:
			mainActivity.doSymbol(11, 10);
			break;
		case R.id.btnoplus12:
			mainActivity.doSymbol(11, 11);
			break;
		case R.id.btnoplus13:
			mainActivity.doSymbol(11, 12);
			break;
		case R.id.btnoplus14:
			mainActivity.doSymbol(11, 13);
			break;
		case R.id.btnoplus15:
			mainActivity.doSymbol(11, 14);
			break;
		case R.id.btnoplus16:
			mainActivity.doSymbol(11, 15);
			break;
		case R.id.btnoplus17:
			mainActivity.doSymbol(11, 16);
			break;
		case R.id.btnoplus18:
			mainActivity.doSymbol(11, 17);
			break;
		case R.id.btnoplus19:
			mainActivity.doSymbol(11, 18);
			break;
		case R.id.btnoplus20:
			mainActivity.doSymbol(11, 19);
			break;
		case R.id.btnoplus21:
			mainActivity.doSymbol(11, 20);
			break;
		case R.id.btnoplus22:
			mainActivity.doSymbol(11, 21);
			break;
		case R.id.btnoplus23:
			mainActivity.doSymbol(11, 22);
			break;
		case R.id.btnoplus24:
			mainActivity.doSymbol(11, 23);
			// A new button needs both a listener in onCreateView and a case here.
			break;
		}
	}
}

/*
 * Builds a sub-tool panel of 40 image buttons from R.layout.triangle and turns each tap into a
 * call to the host activity's doSymbol with the fixed first argument 7. onCreateView inflates the
 * layout and registers the fragment as listener for every button, so onClick only receives taps
 * after it has run. onClick translates button btntriangleN into the second argument N-1, covering
 * 0 through 39. It follows the same pattern as ThereforeFragment and differs only in layout,
 * button count, first argument and a row count of 4.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class TriangleFragment extends SubToolsFragment {

	public TriangleFragment() {
		// Set in the constructor so the inherited row count is 4 from the moment the fragment
		// exists, before any view is built.
		mNumOfRow = 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // attachToRoot is false because the fragment framework attaches the returned view to
		 // container; attaching here would give the view a parent twice.
		 View v = inflater.inflate(R.layout.triangle, container, false);
		 // A single local is reassigned for each of the 40 buttons; only the listener registration
		 // matters, and the reference is not kept.
		 ImageButton ibtn;
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle1);
		 // this is accepted as a View.OnClickListener through SubToolsFragment, since this class
		 // declares no interface of its own.
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle2);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle3);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle4);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle5);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle6);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle7);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle8);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle9);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle10);
		 ibtn.setOnClickListener(this);
		 // The cast requires each id to be an ImageButton in the layout; a different view type
		 // throws ClassCastException here.
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle11);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle12);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle13);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle14);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle15);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle16);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle17);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle18);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle19);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle20);
		 ibtn.setOnClickListener(this);
		 // Every id must be present in R.layout.triangle; a missing one makes findViewById return
		 // null and the following setOnClickListener throw, which aborts view creation.
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle21);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle22);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle23);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle24);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle25);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle26);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle27);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle28);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle29);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle30);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle31);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle32);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle33);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle34);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle35);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle36);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle37);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle38);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle39);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btntriangle40);
		 ibtn.setOnClickListener(this);
		 // Adding a button needs three edits kept in step: the layout, a registration here and a
		 // case in onClick. A registered button without a case is silently ignored.
		 return v;
	}

	public void onClick(View v) {
		// The host activity must be a MathMagicActivity; a different host makes this cast throw
		// ClassCastException on the first tap.
		MathMagicActivity activity = (MathMagicActivity)this.getActivity();
		// The button number minus one becomes the index: btntriangle1 gives doSymbol(7, 0),
		// btntriangle25 gives doSymbol(7, 24) and btntriangle40 gives doSymbol(7, 39).
		switch (v.getId()) {
		case R.id.btntriangle1: activity.doSymbol(7, 0); break;
		case R.id.btntriangle2: activity.doSymbol(7, 1); break;
		case R.id.btntriangle3: activity.doSymbol(7, 2); break;
		case R.id.btntriangle4: activity.doSymbol(7, 3); break;
		case R.id.btntriangle5: activity.doSymbol(7, 4); break;
		case R.id.btntriangle6: activity.doSymbol(7, 5); break;
		case R.id.btntriangle7: activity.doSymbol(7, 6); break;
		case R.id.btntriangle8: activity.doSymbol(7, 7); break;
		case R.id.btntriangle9: activity.doSymbol(7, 8); break;
		case R.id.btntriangle10: activity.doSymbol(7, 9); break;
		case R.id.btntriangle11: activity.doSymbol(7, 10); break;
		case R.id.btntriangle12: activity.doSymbol(7, 11); break;
		case R.id.btntriangle13: activity.doSymbol(7, 12); break;
		case R.id.btntriangle14: activity.doSymbol(7, 13); break;
		case R.id.btntriangle15: activity.doSymbol(7, 14); break;
		case R.id.btntriangle16: activity.doSymbol(7, 15); break;
		case R.id.btntriangle17: activity.doSymbol(7, 16); break;
		case R.id.btntriangle18: activity.doSymbol(7, 17); break;
		case R.id.btntriangle19: activity.doSymbol(7, 18); break;
		case R.id.btntriangle20: activity.doSymbol(7, 19); break;
		case R.id.btntriangle21: activity.doSymbol(7, 20); break;
		case R.id.btntriangle22: activity.doSymbol(7, 21); break;
		case R.id.btntriangle23: activity.doSymbol(7, 22); break;
		case R.id.btntriangle24: activity.doSymbol(7, 23); break;
		case R.id.btntriangle25: activity.doSymbol(7, 24); break;
		case R.id.btntriangle26: activity.doSymbol(7, 25); break;
		case R.id.btntriangle27: activity.doSymbol(7, 26); break;
		case R.id.btntriangle28: activity.doSymbol(7, 27); break;
		case R.id.btntriangle29: activity.doSymbol(7, 28); break;
		case R.id.btntriangle30: activity.doSymbol(7, 29); break;
		case R.id.btntriangle31: activity.doSymbol(7, 30); break;
		case R.id.btntriangle32: activity.doSymbol(7, 31); break;
		case R.id.btntriangle33: activity.doSymbol(7, 32); break;
		case R.id.btntriangle34: activity.doSymbol(7, 33); break;
		case R.id.btntriangle35: activity.doSymbol(7, 34); break;
		case R.id.btntriangle36: activity.doSymbol(7, 35); break;
		case R.id.btntriangle37: activity.doSymbol(7, 36); break;
		case R.id.btntriangle38: activity.doSymbol(7, 37); break;
		case R.id.btntriangle39: activity.doSymbol(7, 38); break;
		case R.id.btntriangle40: activity.doSymbol(7, 39); break;
		// Ids not listed above fall through here and do nothing.
		default: break;
		}
	}
}

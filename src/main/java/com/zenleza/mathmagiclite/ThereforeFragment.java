/*
 * Builds a sub-tool panel of 24 image buttons from R.layout.therefore and turns each tap into a
 * call to the host activity's doSymbol. onCreateView inflates the layout and makes the fragment
 * itself the click listener for every button, so onClick only receives taps after it has run.
 * onClick maps button btntherN to doSymbol(8, N-1), and the first argument stays 8 for the whole
 * panel. The constructor only sets the inherited row count to 3.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class ThereforeFragment extends SubToolsFragment {

	public ThereforeFragment() {
		// Set in the constructor so the inherited row count already holds before any view is
		// created.
		mNumOfRow = 3;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // attachToRoot is false because the fragment framework adds the returned view to
		 // container itself; container only supplies layout parameters here.
		 View v = inflater.inflate(R.layout.therefore, container, false);
		 // One local is reused for all 24 lookups. Each id must exist in the inflated layout,
		 // since a missing one makes findViewById return null and the next setOnClickListener
		 // throw.
		 ImageButton ibtn;
		 ibtn = (ImageButton)v.findViewById(R.id.btnther1);
		 // Passing this compiles because the superclass chain supplies View.OnClickListener; this
		 // class declares no interface of its own. Every registered button reports back to onClick
		 // below.
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther2);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther3);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther4);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther5);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther6);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther7);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther8);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther9);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther10);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther11);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther12);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther13);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther14);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther15);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther16);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther17);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther18);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther19);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther20);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther21);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther22);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther23);
		 ibtn.setOnClickListener(this);
		 ibtn = (ImageButton)v.findViewById(R.id.btnther24);
		 ibtn.setOnClickListener(this);
		 return v;
	}

	public void onClick(View v) {
		// The host must be a MathMagicActivity; any other host makes this cast throw
		// ClassCastException on the first tap.
		MathMagicActivity activity = (MathMagicActivity)this.getActivity();
		// The second argument is the button's number minus one, so btnther1 gives doSymbol(8, 0)
		// and btnther24 gives doSymbol(8, 23).
		switch (v.getId()) {
		case R.id.btnther1: activity.doSymbol(8, 0); break;
		case R.id.btnther2: activity.doSymbol(8, 1); break;
		case R.id.btnther3: activity.doSymbol(8, 2); break;
		case R.id.btnther4: activity.doSymbol(8, 3); break;
		case R.id.btnther5: activity.doSymbol(8, 4); break;
		case R.id.btnther6: activity.doSymbol(8, 5); break;
		case R.id.btnther7: activity.doSymbol(8, 6); break;
		case R.id.btnther8: activity.doSymbol(8, 7); break;
		case R.id.btnther9: activity.doSymbol(8, 8); break;
		case R.id.btnther10: activity.doSymbol(8, 9); break;
		case R.id.btnther11: activity.doSymbol(8, 10); break;
		case R.id.btnther12: activity.doSymbol(8, 11); break;
		case R.id.btnther13: activity.doSymbol(8, 12); break;
		case R.id.btnther14: activity.doSymbol(8, 13); break;
		case R.id.btnther15: activity.doSymbol(8, 14); break;
		case R.id.btnther16: activity.doSymbol(8, 15); break;
		case R.id.btnther17: activity.doSymbol(8, 16); break;
		case R.id.btnther18: activity.doSymbol(8, 17); break;
		case R.id.btnther19: activity.doSymbol(8, 18); break;
		case R.id.btnther20: activity.doSymbol(8, 19); break;
		case R.id.btnther21: activity.doSymbol(8, 20); break;
		case R.id.btnther22: activity.doSymbol(8, 21); break;
		case R.id.btnther23: activity.doSymbol(8, 22); break;
		case R.id.btnther24: activity.doSymbol(8, 23); break;
		// Any other view id is ignored, so a view that reaches this listener without a case here
		// has no effect.
		default: break;
		}
	}
}

/*
 * A panel of 26 image buttons that each insert a symbol. onCreateView inflates the cal layout and
 * registers this fragment as the click listener of btncal1 through btncal26. onClick maps the
 * clicked id to a doSymbol call on the hosting MathMagicActivity. The first argument is 16 for
 * every button here, and the second is the button's number minus one, so the indices run from 0 to
 * 25 with no gaps. Adding a button takes three matching edits: an id in the layout, a listener
 * registration here and a case in onClick.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class CalFragment extends SubToolsFragment {

	public CalFragment() 
	{
		super();
		// Assigned after super(), so it overrides the superclass value; this panel uses 4 where
		// BoxFragment uses 1.
		mNumOfRow = 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cal, container, false);

		// The buttons are held only in locals: the view hierarchy keeps them, and onClick
		// identifies them by id, so no fields are needed. If an id is missing from the layout,
		// findViewById returns null and the following setOnClickListener call throws.
		ImageButton btncal1 = (ImageButton)view.findViewById(R.id.btncal1);
		btncal1.setOnClickListener(this);
		ImageButton btncal2 = (ImageButton)view.findViewById(R.id.btncal2);
		btncal2.setOnClickListener(this);
		ImageButton btncal3 = (ImageButton)view.findViewById(R.id.btncal3);
		btncal3.setOnClickListener(this);
		ImageButton btncal4 = (ImageButton)view.findViewById(R.id.btncal4);
		btncal4.setOnClickListener(this);
		ImageButton btncal5 = (ImageButton)view.findViewById(R.id.btncal5);
		btncal5.setOnClickListener(this);
		ImageButton btncal6 = (ImageButton)view.findViewById(R.id.btncal6);
		btncal6.setOnClickListener(this);
		ImageButton btncal7 = (ImageButton)view.findViewById(R.id.btncal7);
		btncal7.setOnClickListener(this);
		ImageButton btncal8 = (ImageButton)view.findViewById(R.id.btncal8);
		btncal8.setOnClickListener(this);
		ImageButton btncal9 = (ImageButton)view.findViewById(R.id.btncal9);
		btncal9.setOnClickListener(this);
		ImageButton btncal10 = (ImageButton)view.findViewById(R.id.btncal10);
		btncal10.setOnClickListener(this);
		ImageButton btncal11 = (ImageButton)view.findViewById(R.id.btncal11);
		btncal11.setOnClickListener(this);
		ImageButton btncal12 = (ImageButton)view.findViewById(R.id.btncal12);
		btncal12.setOnClickListener(this);
		ImageButton btncal13 = (ImageButton)view.findViewById(R.id.btncal13);
		btncal13.setOnClickListener(this);
		ImageButton btncal14 = (ImageButton)view.findViewById(R.id.btncal14);
		btncal14.setOnClickListener(this);
		ImageButton btncal15 = (ImageButton)view.findViewById(R.id.btncal15);
		btncal15.setOnClickListener(this);
		ImageButton btncal16 = (ImageButton)view.findViewById(R.id.btncal16);
		btncal16.setOnClickListener(this);
		ImageButton btncal17 = (ImageButton)view.findViewById(R.id.btncal17);
		btncal17.setOnClickListener(this);
		ImageButton btncal18 = (ImageButton)view.findViewById(R.id.btncal18);
		btncal18.setOnClickListener(this);
		ImageButton btncal19 = (ImageButton)view.findViewById(R.id.btncal19);
		btncal19.setOnClickListener(this);
		ImageButton btncal20 = (ImageButton)view.findViewById(R.id.btncal20);
		btncal20.setOnClickListener(this);
		ImageButton btncal21 = (ImageButton)view.findViewById(R.id.btncal21);
		btncal21.setOnClickListener(this);
		ImageButton btncal22 = (ImageButton)view.findViewById(R.id.btncal22);
		btncal22.setOnClickListener(this);
		ImageButton btncal23 = (ImageButton)view.findViewById(R.id.btncal23);
		btncal23.setOnClickListener(this);
		ImageButton btncal24 = (ImageButton)view.findViewById(R.id.btncal24);
		btncal24.setOnClickListener(this);
		ImageButton btncal25 = (ImageButton)view.findViewById(R.id.btncal25);
		btncal25.setOnClickListener(this);
		ImageButton btncal26 = (ImageButton)view.findViewById(R.id.btncal26);
		btncal26.setOnClickListener(this);

		return view;
	}
	
	@Override
	public void onClick(View view) {
		// Requires the host to be a MathMagicActivity; otherwise the cast fails with
		// ClassCastException.
		MathMagicActivity activity = (MathMagicActivity)getActivity();
		
		// Ids not listed fall through the switch without any call. Example: a tap on btncal26
		// matches the last case and calls doSymbol(16, 25), one less than its number.
		switch(view.getId()) {
		case R.id.btncal1:
			activity.doSymbol(16, 0);
			break;
		case R.id.btncal2:
			activity.doSymbol(16, 1);
			break;
		case R.id.btncal3:
			activity.doSymbol(16, 2);
			break;
		case R.id.btncal4:
			activity.doSymbol(16, 3);
			break;
		case R.id.btncal5:
			activity.doSymbol(16, 4);
			break;
		case R.id.btncal6:
			activity.doSymbol(16, 5);
			break;
		case R.id.btncal7:
			activity.doSymbol(16, 6);
			break;
		case R.id.btncal8:
			activity.doSymbol(16, 7);
			break;
		case R.id.btncal9:
			activity.doSymbol(16, 8);
			break;
		case R.id.btncal10:
			activity.doSymbol(16, 9);
			break;
		case R.id.btncal11:
			activity.doSymbol(16, 10);
			break;
		case R.id.btncal12:
			activity.doSymbol(16, 11);
			break;
		case R.id.btncal13:
			activity.doSymbol(16, 12);
			break;
		case R.id.btncal14:
			activity.doSymbol(16, 13);
			break;
		case R.id.btncal15:
			activity.doSymbol(16, 14);
			break;
		case R.id.btncal16:
			activity.doSymbol(16, 15);
			break;
		case R.id.btncal17:
			activity.doSymbol(16, 16);
			break;
		case R.id.btncal18:
			activity.doSymbol(16, 17);
			break;
		case R.id.btncal19:
			activity.doSymbol(16, 18);
			break;
		case R.id.btncal20:
			activity.doSymbol(16, 19);
			break;
		case R.id.btncal21:
			activity.doSymbol(16, 20);
			break;
		case R.id.btncal22:
			activity.doSymbol(16, 21);
			break;
		case R.id.btncal23:
			activity.doSymbol(16, 22);
			break;
		case R.id.btncal24:
			activity.doSymbol(16, 23);
			break;
		case R.id.btncal25:
			activity.doSymbol(16, 24);
			break;
		case R.id.btncal26:
			activity.doSymbol(16, 25);
			break;
		}
	}
}

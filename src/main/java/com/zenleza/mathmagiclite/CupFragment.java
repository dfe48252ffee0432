/*
 * A panel of 32 image buttons that each insert a symbol. onCreateView inflates the cup layout and
 * registers this fragment as the click listener of btncup1 through btncup32. onClick turns the
 * clicked id into a doSymbol call on the hosting MathMagicActivity. Every button here passes 3 as
 * the first argument and its own number minus one as the second, giving indices 0 to 31 with no
 * gaps. A new button needs a layout id, a registration in onCreateView and a case in onClick, with
 * its index kept one less than its number.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class CupFragment extends SubToolsFragment {

	public CupFragment() 
	{
		super();
		// Set after super(), so it overrides the superclass value; it is 4 here, the same as in
		// the 26-button CalFragment.
		mNumOfRow = 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself; passing true would give the view a parent too early, and the
		// framework's own add would then fail.
		View view = inflater.inflate(R.layout.cup, container, false);

		// The buttons stay in locals, since only the listener registration matters and onClick
		// tells them apart by id. Each findViewById must find its id in the cup layout, or the
		// next line throws NullPointerException.
		ImageButton btncup1 = (ImageButton)view.findViewById(R.id.btncup1);
		btncup1.setOnClickListener(this);
		ImageButton btncup2 = (ImageButton)view.findViewById(R.id.btncup2);
		btncup2.setOnClickListener(this);
		ImageButton btncup3 = (ImageButton)view.findViewById(R.id.btncup3);
		btncup3.setOnClickListener(this);
		ImageButton btncup4 = (ImageButton)view.findViewById(R.id.btncup4);
		btncup4.setOnClickListener(this);
		ImageButton btncup5 = (ImageButton)view.findViewById(R.id.btncup5);
		btncup5.setOnClickListener(this);
		ImageButton btncup6 = (ImageButton)view.findViewById(R.id.btncup6);
		btncup6.setOnClickListener(this);
		ImageButton btncup7 = (ImageButton)view.findViewById(R.id.btncup7);
		btncup7.setOnClickListener(this);
		ImageButton btncup8 = (ImageButton)view.findViewById(R.id.btncup8);
		btncup8.setOnClickListener(this);
		ImageButton btncup9 = (ImageButton)view.findViewById(R.id.btncup9);
		btncup9.setOnClickListener(this);
		ImageButton btncup10 = (ImageButton)view.findViewById(R.id.btncup10);
		btncup10.setOnClickListener(this);
		ImageButton btncup11 = (ImageButton)view.findViewById(R.id.btncup11);
		btncup11.setOnClickListener(this);
		ImageButton btncup12 = (ImageButton)view.findViewById(R.id.btncup12);
		btncup12.setOnClickListener(this);
		ImageButton btncup13 = (ImageButton)view.findViewById(R.id.btncup13);
		btncup13.setOnClickListener(this);
		ImageButton btncup14 = (ImageButton)view.findViewById(R.id.btncup14);
		btncup14.setOnClickListener(this);
		ImageButton btncup15 = (ImageButton)view.findViewById(R.id.btncup15);
		btncup15.setOnClickListener(this);
		ImageButton btncup16 = (ImageButton)view.findViewById(R.id.btncup16);
		btncup16.setOnClickListener(this);
		ImageButton btncup17 = (ImageButton)view.findViewById(R.id.btncup17);
		btncup17.setOnClickListener(this);
		ImageButton btncup18 = (ImageButton)view.findViewById(R.id.btncup18);
		btncup18.setOnClickListener(this);
		ImageButton btncup19 = (ImageButton)view.findViewById(R.id.btncup19);
		btncup19.setOnClickListener(this);
		ImageButton btncup20 = (ImageButton)view.findViewById(R.id.btncup20);
		btncup20.setOnClickListener(this);
		ImageButton btncup21 = (ImageButton)view.findViewById(R.id.btncup21);
		btncup21.setOnClickListener(this);
		ImageButton btncup22 = (ImageButton)view.findViewById(R.id.btncup22);
		btncup22.setOnClickListener(this);
		ImageButton btncup23 = (ImageButton)view.findViewById(R.id.btncup23);
		btncup23.setOnClickListener(this);
		ImageButton btncup24 = (ImageButton)view.findViewById(R.id.btncup24);
		btncup24.setOnClickListener(this);
		ImageButton btncup25 = (ImageButton)view.findViewById(R.id.btncup25);
		btncup25.setOnClickListener(this);
		ImageButton btncup26 = (ImageButton)view.findViewById(R.id.btncup26);
		btncup26.setOnClickListener(this);
		ImageButton btncup27 = (ImageButton)view.findViewById(R.id.btncup27);
		btncup27.setOnClickListener(this);
		ImageButton btncup28 = (ImageButton)view.findViewById(R.id.btncup28);
		btncup28.setOnClickListener(this);
		ImageButton btncup29 = (ImageButton)view.findViewById(R.id.btncup29);
		btncup29.setOnClickListener(this);
		ImageButton btncup30 = (ImageButton)view.findViewById(R.id.btncup30);
		btncup30.setOnClickListener(this);
		ImageButton btncup31 = (ImageButton)view.findViewById(R.id.btncup31);
		btncup31.setOnClickListener(this);
		ImageButton btncup32 = (ImageButton)view.findViewById(R.id.btncup32);
		btncup32.setOnClickListener(this);

		return view;
	}
	
	@Override
	public void onClick(View view) {
		// The cast ties this panel to MathMagicActivity as its host; a different activity fails
		// here with ClassCastException.
		MathMagicActivity activity = (MathMagicActivity)getActivity();
		
		// Unmatched ids make no call. Example: btncup1 gives doSymbol(3, 0), and btncup32, the
		// last case, gives doSymbol(3, 31).
		switch(view.getId()) {
		case R.id.btncup1:
			activity.doSymbol(3, 0);
			break;
		case R.id.btncup2:
			activity.doSymbol(3, 1);
			break;
		case R.id.btncup3:
			activity.doSymbol(3, 2);
			break;
		case R.id.btncup4:
			activity.doSymbol(3, 3);
			break;
		case R.id.btncup5:
			activity.doSymbol(3, 4);
			break;
		case R.id.btncup6:
			activity.doSymbol(3, 5);
			break;
		case R.id.btncup7:
			activity.doSymbol(3, 6);
			break;
		case R.id.btncup8:
			activity.doSymbol(3, 7);
			break;
		case R.id.btncup9:
			activity.doSymbol(3, 8);
			break;
		case R.id.btncup10:
			activity.doSymbol(3, 9);
			break;
		case R.id.btncup11:
			activity.doSymbol(3, 10);
			break;
		case R.id.btncup12:
			activity.doSymbol(3, 11);
			break;
		case R.id.btncup13:
			activity.doSymbol(3, 12);
			break;
		case R.id.btncup14:
			activity.doSymbol(3, 13);
			break;
		case R.id.btncup15:
			activity.doSymbol(3, 14);
			break;
		case R.id.btncup16:
			activity.doSymbol(3, 15);
			break;
		case R.id.btncup17:
			activity.doSymbol(3, 16);
			break;
		case R.id.btncup18:
			activity.doSymbol(3, 17);
			break;
		case R.id.btncup19:
			activity.doSymbol(3, 18);
			break;
		case R.id.btncup20:
			activity.doSymbol(3, 19);
			break;
		case R.id.btncup21:
			activity.doSymbol(3, 20);
			break;
		case R.id.btncup22:
			activity.doSymbol(3, 21);
			break;
		case R.id.btncup23:
			activity.doSymbol(3, 22);
			break;
		case R.id.btncup24:
			activity.doSymbol(3, 23);
			break;
		case R.id.btncup25:
			activity.doSymbol(3, 24);
			break;
		case R.id.btncup26:
			activity.doSymbol(3, 25);
			break;
		case R.id.btncup27:
			activity.doSymbol(3, 26);
			break;
		case R.id.btncup28:
			activity.doSymbol(3, 27);
			break;
		case R.id.btncup29:
			activity.doSymbol(3, 28);
			break;
		case R.id.btncup30:
			activity.doSymbol(3, 29);
			break;
		case R.id.btncup31:
			activity.doSymbol(3, 30);
			break;
		case R.id.btncup32:
			activity.doSymbol(3, 31);
			break;
		}
	}
}

/*
 * Builds a 44-button symbol palette and turns each tap into one editor call on the hosting
 * activity. onCreateView inflates the layout and registers the fragment itself as the click
 * listener of every button, so all taps arrive in the single onClick. onClick maps the tapped
 * view's id to a zero-based item number and calls doSymbol with the IDX_DOTEQDOT group index,
 * leaving the insertion itself to MathMagicActivity. A button only reaches its switch case if
 * onCreateView registered it, and the row count is set in the constructor before any view exists.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Passed as the View.OnClickListener to each button, so SubToolsFragment must implement that
 * interface for setOnClickListener(this) to compile, since this class declares no interface of its
 * own.
 */
public class DoteqFragment extends SubToolsFragment
{
	/**
	 * Android re-instantiates fragments through a public no-argument constructor after a
	 * configuration change or process restart, so this one must keep that shape and take no
	 * required parameters.
	 */
	public DoteqFragment()
	{
		// Writes 4 into the inherited mNumOfRow at construction, so the value already holds when
		// onCreateView runs.
		mNumOfRow = 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; container is still passed so the root's layout parameters resolve
		// against it.
		View view = inflater.inflate(R.layout.doteq, container, false);

		// One local is reused for all 44 lookups, because each view is needed only long enough to
		// register the listener and the fragment keeps no reference to it.
		ImageButton btn;
		// Each id from btndoteq1 to btndoteq44 must exist in R.layout.doteq as an ImageButton,
		// since the result is cast and dereferenced with no check.
		btn = (ImageButton) view.findViewById(R.id.btndoteq1);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq2);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq3);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq4);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq5);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq6);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq7);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq8);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq9);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq10);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq11);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq12);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq13);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq14);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq15);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq16);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq17);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq18);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq19);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq20);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq21);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq22);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq23);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq24);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq25);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq26);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq27);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq28);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq29);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq30);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq31);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq32);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq33);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq34);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq35);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq36);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq37);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq38);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq39);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq40);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq41);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq42);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btndoteq43);
		btn.setOnClickListener(this);
		// This last registration pairs with the last case in onClick; a button added to the layout
		// but not wired here never reaches the switch.
		btn = (ImageButton) view.findViewById(R.id.btndoteq44);
		btn.setOnClickListener(this);

		return view;
	}

	/**
	 * Receives taps from every button registered above and translates the view id into a symbol
	 * item number for the host activity.
	 */
	@Override
	public void onClick(View view)
	{
		// The cast requires the fragment to be hosted by MathMagicActivity; getActivity is read on
		// each tap rather than cached, so the call goes to the current host.
		MathMagicActivity activity = (MathMagicActivity) getActivity();
		// A switch on view ids needs the R.id fields to be compile-time constants; an id not
		// listed matches no case and the tap does nothing.
		switch (view.getId())
		{
		// The item number is the button suffix minus one: btndoteq1 sends doSymbol(9, 0) because
		// IDX_DOTEQDOT is 9.
		case R.id.btndoteq1:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 0);
			break;
		case R.id.btndoteq2:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 1);
			break;
		case R.id.btndoteq3:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 2);
			break;
		case R.id.btndoteq4:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 3);
			break;
		case R.id.btndoteq5:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 4);
			break;
		case R.id.btndoteq6:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 5);
			break;
		case R.id.btndoteq7:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 6);
			break;
		case R.id.btndoteq8:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 7);
			break;
		case R.id.btndoteq9:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 8);
			break;
		// Numbering is contiguous, so btndoteq10 sends item 9, and a button inserted mid-palette
		// means renumbering every later case.
		case R.id.btndoteq10:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 9);
			break;
		case R.id.btndoteq11:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 10);
			break;
		case R.id.btndoteq12:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 11);
			break;
		case R.id.btndoteq13:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 12);
			break;
		case R.id.btndoteq14:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 13);
			break;
		case R.id.btndoteq15:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 14);
			break;
		case R.id.btndoteq16:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 15);
			break;
		case R.id.btndoteq17:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 16);
			break;
		case R.id.btndoteq18:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 17);
			break;
		case R.id.btndoteq19:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 18);
			break;
		case R.id.btndoteq20:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 19);
			break;
		case R.id.btndoteq21:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 20);
			break;
		case R.id.btndoteq22:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 21);
			break;
		case R.id.btndoteq23:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 22);
			break;
		case R.id.btndoteq24:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 23);
			break;
		case R.id.btndoteq25:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 24);
			break;
		case R.id.btndoteq26:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 25);
			break;
		case R.id.btndoteq27:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 26);
			break;
		case R.id.btndoteq28:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 27);
			break;
		case R.id.btndoteq29:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 28);
			break;
		case R.id.btndoteq30:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 29);
			break;
		case R.id.btndoteq31:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 30);
			break;
		case R.id.btndoteq32:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 31);
			break;
		case R.id.btndoteq33:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 32);
			break;
		case R.id.btndoteq34:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 33);
			break;
		case R.id.btndoteq35:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 34);
			break;
		case R.id.btndoteq36:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 35);
			break;
		case R.id.btndoteq37:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 36);
			break;
		case R.id.btndoteq38:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 37);
			break;
		case R.id.btndoteq39:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 38);
			break;
		case R.id.btndoteq40:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 39);
			break;
		case R.id.btndoteq41:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 40);
			break;
		case R.id.btndoteq42:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 41);
			break;
		case R.id.btndoteq43:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 42);
			break;
		// btndoteq44 sends item 43, the highest, so this palette only ever asks the IDX_DOTEQDOT
		// group for items 0 through 43.
		case R.id.btndoteq44:
			activity.doSymbol(EditorConstant.IDX_DOTEQDOT , 43);
			break;
		}
	}
}

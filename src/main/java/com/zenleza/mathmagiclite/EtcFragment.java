/*
 * Builds a 44-button palette whose taps all go to one handler that asks the host activity to
 * insert a symbol from the IDX_ETC group. onCreateView inflates R.layout.etc and attaches this
 * fragment as listener to btnetc1 through btnetc44; onClick then reads the tapped view's id and
 * passes the matching zero-based item number to MathMagicActivity.doSymbol. Only buttons wired in
 * onCreateView can reach onClick, and the ids in the layout, the registration list and the switch
 * cases must stay in step.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * Is handed to setOnClickListener as the listener for each button, which compiles only because
 * SubToolsFragment supplies the View.OnClickListener type.
 */
public class EtcFragment extends SubToolsFragment
{

	/**
	 * The public no-argument form is required so Android can recreate the fragment on its own
	 * after the activity is rebuilt.
	 */
	public EtcFragment()
	{
		// The inherited mNumOfRow is set to 4 here, before the view hierarchy is created.
		mNumOfRow = 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
		ViewGroup container, Bundle savedInstanceState)
	{
		// The false flag leaves attaching to the fragment manager; container is passed only so the
		// inflated root gets layout parameters from it.
		View view = inflater.inflate(R.layout.etc, container, false);

		// btn is overwritten on every lookup; after registration the listener holds the only link
		// the fragment needs, so no button is kept in a field.
		ImageButton btn;
		// R.layout.etc must contain an ImageButton for every id btnetc1 to btnetc44, since each
		// lookup is cast and used at once without a null check.
		btn = (ImageButton) view.findViewById(R.id.btnetc1);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc2);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc3);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc4);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc5);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc6);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc7);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc8);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc9);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc10);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc11);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc12);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc13);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc14);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc15);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc16);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc17);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc18);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc19);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc20);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc21);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc22);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc23);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc24);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc25);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc26);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc27);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc28);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc29);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc30);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc31);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc32);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc33);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc34);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc35);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc36);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc37);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc38);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc39);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc40);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc41);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc42);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnetc43);
		btn.setOnClickListener(this);
		// btnetc44 is the final registration, matching the final case of the switch in onClick.
		btn = (ImageButton) view.findViewById(R.id.btnetc44);
		btn.setOnClickListener(this);

		return view;
	}

	/**
	 * Shared by all 44 buttons; the view id alone tells which one was tapped.
	 */
	@Override
	public void onClick(View view)
	{
		// Requires the host to be MathMagicActivity; the activity is looked up on each tap, so a
		// rebuilt host is the one called.
		MathMagicActivity activity = (MathMagicActivity) this
		.getActivity();
		// Ids outside the listed cases match nothing, so a tap on any other view is silently
		// ignored.
		switch (view.getId())
		{
		// Button n sends item n − 1 in group IDX_ETC, which is 13: btnetc1 calls doSymbol(13, 0).
		case R.id.btnetc1:
			activity.doSymbol(EditorConstant.IDX_ETC, 0);
			break;
		case R.id.btnetc2:
			activity.doSymbol(EditorConstant.IDX_ETC, 1);
			break;
		case R.id.btnetc3:
			activity.doSymbol(EditorConstant.IDX_ETC, 2);
			break;
		case R.id.btnetc4:
			activity.doSymbol(EditorConstant.IDX_ETC, 3);
			break;
		case R.id.btnetc5:
			activity.doSymbol(EditorConstant.IDX_ETC, 4);
			break;
		case R.id.btnetc6:
			activity.doSymbol(EditorConstant.IDX_ETC, 5);
			break;
		case R.id.btnetc7:
			activity.doSymbol(EditorConstant.IDX_ETC, 6);
			break;
		case R.id.btnetc8:
			activity.doSymbol(EditorConstant.IDX_ETC, 7);
			break;
		case R.id.btnetc9:
			activity.doSymbol(EditorConstant.IDX_ETC, 8);
			break;
		case R.id.btnetc10:
			activity.doSymbol(EditorConstant.IDX_ETC, 9);
			break;
		case R.id.btnetc11:
			activity.doSymbol(EditorConstant.IDX_ETC, 10);
			break;
		case R.id.btnetc12:
			activity.doSymbol(EditorConstant.IDX_ETC, 11);
			break;
		case R.id.btnetc13:
			activity.doSymbol(EditorConstant.IDX_ETC, 12);
			break;
		case R.id.btnetc14:
			activity.doSymbol(EditorConstant.IDX_ETC, 13);
			break;
		case R.id.btnetc15:
			activity.doSymbol(EditorConstant.IDX_ETC, 14);
			break;
		// The mapping has no gaps, so btnetc16 sends item 15, and adding a button in the middle
		// shifts every later case by one.
		case R.id.btnetc16:
			activity.doSymbol(EditorConstant.IDX_ETC, 15);
			break;
		case R.id.btnetc17:
			activity.doSymbol(EditorConstant.IDX_ETC, 16);
			break;
		case R.id.btnetc18:
			activity.doSymbol(EditorConstant.IDX_ETC, 17);
			break;
		case R.id.btnetc19:
			activity.doSymbol(EditorConstant.IDX_ETC, 18);
			break;
		case R.id.btnetc20:
			activity.doSymbol(EditorConstant.IDX_ETC, 19);
			break;
		case R.id.btnetc21:
			activity.doSymbol(EditorConstant.IDX_ETC, 20);
			break;
		case R.id.btnetc22:
			activity.doSymbol(EditorConstant.IDX_ETC, 21);
			break;
		case R.id.btnetc23:
			activity.doSymbol(EditorConstant.IDX_ETC, 22);
			break;
		case R.id.btnetc24:
			activity.doSymbol(EditorConstant.IDX_ETC, 23);
			break;
		case R.id.btnetc25:
			activity.doSymbol(EditorConstant.IDX_ETC, 24);
			break;
		case R.id.btnetc26:
			activity.doSymbol(EditorConstant.IDX_ETC, 25);
			break;
		case R.id.btnetc27:
			activity.doSymbol(EditorConstant.IDX_ETC, 26);
			break;
		case R.id.btnetc28:
			activity.doSymbol(EditorConstant.IDX_ETC, 27);
			break;
		case R.id.btnetc29:
			activity.doSymbol(EditorConstant.IDX_ETC, 28);
			break;
		case R.id.btnetc30:
			activity.doSymbol(EditorConstant.IDX_ETC, 29);
			break;
		case R.id.btnetc31:
			activity.doSymbol(EditorConstant.IDX_ETC, 30);
			break;
		case R.id.btnetc32:
			activity.doSymbol(EditorConstant.IDX_ETC, 31);
			break;
		case R.id.btnetc33:
			activity.doSymbol(EditorConstant.IDX_ETC, 32);
			break;
		case R.id.btnetc34:
			activity.doSymbol(EditorConstant.IDX_ETC, 33);
			break;
		case R.id.btnetc35:
			activity.doSymbol(EditorConstant.IDX_ETC, 34);
			break;
		case R.id.btnetc36:
			activity.doSymbol(EditorConstant.IDX_ETC, 35);
			break;
		case R.id.btnetc37:
			activity.doSymbol(EditorConstant.IDX_ETC, 36);
			break;
		case R.id.btnetc38:
			activity.doSymbol(EditorConstant.IDX_ETC, 37);
			break;
		case R.id.btnetc39:
			activity.doSymbol(EditorConstant.IDX_ETC, 38);
			break;
		case R.id.btnetc40:
			activity.doSymbol(EditorConstant.IDX_ETC, 39);
			break;
		case R.id.btnetc41:
			activity.doSymbol(EditorConstant.IDX_ETC, 40);
			break;
		case R.id.btnetc42:
			activity.doSymbol(EditorConstant.IDX_ETC, 41);
			break;
		case R.id.btnetc43:
			activity.doSymbol(EditorConstant.IDX_ETC, 42);
			break;
		// btnetc44 sends item 43, the highest, so the IDX_ETC group is asked only for items 0
		// through 43.
		case R.id.btnetc44:
			activity.doSymbol(EditorConstant.IDX_ETC, 43);
			break;
		}
	}
}

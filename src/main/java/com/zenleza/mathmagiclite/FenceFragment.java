/*
 * Shows a 20-button fence palette and forwards each tap to the host activity as a template
 * insertion in group IDX_FENCE. onCreateView inflates R.layout.fence and registers this fragment
 * on btnfence1 through btnfence20, so every tap lands in onClick. Unlike the symbol palettes,
 * onClick calls doTemplate, and its item numbers are not contiguous with the button order.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class FenceFragment extends SubToolsFragment
{
	public FenceFragment()
	{
		// mNumOfRow, inherited from SubToolsFragment, is fixed at 4 before any view is inflated.
		mNumOfRow = 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fence, container, false);

		ImageButton btn;
		// Each id btnfence1 to btnfence20 must be an ImageButton in R.layout.fence, since the cast
		// result is used without a null check.
		btn = (ImageButton) view.findViewById(R.id.btnfence1);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence2);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence3);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence4);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence5);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence6);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence7);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence8);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence9);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence10);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence11);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence12);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence13);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence14);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence15);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence16);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence17);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence18);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence19);
		btn.setOnClickListener(this);
		btn = (ImageButton) view.findViewById(R.id.btnfence20);
		btn.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View view)
	{
		// The cast requires a MathMagicActivity host, looked up again on every tap.
		MathMagicActivity activity = (MathMagicActivity) getActivity();
		switch (view.getId())
		{
		// Buttons 1 to 8 send item n − 1 to doTemplate with IDX_FENCE, which is 0: btnfence1 calls
		// doTemplate(0, 0).
		case R.id.btnfence1:
			activity.doTemplate(EditorConstant.IDX_FENCE , 0);
			break;
		case R.id.btnfence2:
			activity.doTemplate(EditorConstant.IDX_FENCE , 1);
			break;
		case R.id.btnfence3:
			activity.doTemplate(EditorConstant.IDX_FENCE , 2);
			break;
		case R.id.btnfence4:
			activity.doTemplate(EditorConstant.IDX_FENCE , 3);
			break;
		case R.id.btnfence5:
			activity.doTemplate(EditorConstant.IDX_FENCE , 4);
			break;
		case R.id.btnfence6:
			activity.doTemplate(EditorConstant.IDX_FENCE , 5);
			break;
		case R.id.btnfence7:
			activity.doTemplate(EditorConstant.IDX_FENCE , 6);
			break;
		case R.id.btnfence8:
			activity.doTemplate(EditorConstant.IDX_FENCE , 7);
			break;
		// From the ninth button the item number jumps by four: btnfence9 sends 12, not 8, so items
		// 8 through 11 are never requested from this palette.
		case R.id.btnfence9:
			activity.doTemplate(EditorConstant.IDX_FENCE , 12);
			break;
		case R.id.btnfence10:
			activity.doTemplate(EditorConstant.IDX_FENCE , 13);
			break;
		case R.id.btnfence11:
			activity.doTemplate(EditorConstant.IDX_FENCE , 14);
			break;
		case R.id.btnfence12:
			activity.doTemplate(EditorConstant.IDX_FENCE , 15);
			break;
		case R.id.btnfence13:
			activity.doTemplate(EditorConstant.IDX_FENCE , 16);
			break;
		case R.id.btnfence14:
			activity.doTemplate(EditorConstant.IDX_FENCE , 17);
			break;
		case R.id.btnfence15:
			activity.doTemplate(EditorConstant.IDX_FENCE , 18);
			break;
		case R.id.btnfence16:
			activity.doTemplate(EditorConstant.IDX_FENCE , 19);
			break;
		case R.id.btnfence17:
			activity.doTemplate(EditorConstant.IDX_FENCE , 20);
			break;
		case R.id.btnfence18:
			activity.doTemplate(EditorConstant.IDX_FENCE , 21);
			break;
		case R.id.btnfence19:
			activity.doTemplate(EditorConstant.IDX_FENCE , 22);
			break;
		// btnfence20 sends 23, the highest; the 20 buttons cover items 0–7 and 12–23, which is 8 +
		// 12 = 20 items.
		case R.id.btnfence20:
			activity.doTemplate(EditorConstant.IDX_FENCE , 23);
			break;
		}
	}
}

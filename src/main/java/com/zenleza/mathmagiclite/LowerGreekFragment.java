/*
 * Builds a panel of 31 buttons from the lgreek layout and forwards each tap to the hosting
 * MathMagicActivity as doSymbol with group 1. onCreateView registers the fragment as listener on
 * each named button, and onClick maps the tapped id to a fixed index from 0 to 30, so
 * btnloweralpha sends doSymbol(1, 0) and btnlowervarpsi sends doSymbol(1, 30). The constructor
 * sets the inherited mNumOfRow to 4.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class LowerGreekFragment extends SubToolsFragment {


    /**
     * Set in the no-argument constructor because the framework re-creates fragments through it; 4
     * is this panel's value for the inherited mNumOfRow.
     */
    public LowerGreekFragment() {
        mNumOfRow = 4;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.lgreek, container, false);

        //set onclick listener for each button in toolbar
        ImageButton btn = (ImageButton) view.findViewById(R.id.btnloweralpha);
        // These ids are named, not numbered, so the order of registration has no effect on
        // behaviour; what fixes each button's index is its case in onClick.
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerbeta);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowergamma);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerdelta);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowervarepsilon);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerzeta);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowereta);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowertheta);
        btn.setOnClickListener(this);

        // The blank-line groups here only aid reading; every id must still exist in lgreek,
        // because a null lookup makes the next setOnClickListener throw NullPointerException and
        // stops the setup.
        btn = (ImageButton) view.findViewById(R.id.btnloweriota);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerkappa);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerlambda);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowermu);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowernu);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerxi);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnloweromicron);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerpi);
        btn.setOnClickListener(this);

        btn = (ImageButton) view.findViewById(R.id.btnlowerrho);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowersigma);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowertau);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerupsilon);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerphi);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerchi);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerpsi);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnloweromega);
        btn.setOnClickListener(this);

        btn = (ImageButton) view.findViewById(R.id.btnlowervarphi);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowervarkappa);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowervarsigma);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowervarpi);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowervartheta);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnlowerepsilon);
        btn.setOnClickListener(this);

        // btnlowervarpsi is registered apart from the rest but handled the same way, as index 30
        // in onClick.
        btn = (ImageButton) view.findViewById(R.id.btnlowervarpsi);
        btn.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {

        // The cast needs a MathMagicActivity host and an attached fragment, since getActivity()
        // returns null once the fragment is detached.
        MathMagicActivity act = (MathMagicActivity) getActivity();

        // Indices follow the case order, not the alphabet or the id names: btnlowervarepsilon
        // sends 4 while btnlowerepsilon sends 29, so changing one number changes what doSymbol
        // receives for that button.
        switch (v.getId()) {

            case R.id.btnloweralpha:
                act.doSymbol(1, 0);
                break;
            case R.id.btnlowerbeta:
                act.doSymbol(1, 1);
                break;
            case R.id.btnlowergamma:
                act.doSymbol(1, 2);
                break;
            case R.id.btnlowerdelta:
                act.doSymbol(1, 3);
                break;
            case R.id.btnlowervarepsilon:
                act.doSymbol(1, 4);
                break;
            case R.id.btnlowerzeta:
                act.doSymbol(1, 5);
                break;
            case R.id.btnlowereta:
                act.doSymbol(1, 6);
                break;
            case R.id.btnlowertheta:
                act.doSymbol(1, 7);
                break;
            case R.id.btnloweriota:
                act.doSymbol(1, 8);
                break;
            case R.id.btnlowerkappa:
                act.doSymbol(1, 9);
                break;
            case R.id.btnlowerlambda:
                act.doSymbol(1, 10);
                break;
            case R.id.btnlowermu:
                act.doSymbol(1, 11);
                break;
            case R.id.btnlowernu:
                act.doSymbol(1, 12);
                break;
            case R.id.btnlowerxi:
                act.doSymbol(1, 13);
                break;
            case R.id.btnloweromicron:
                act.doSymbol(1, 14);
                break;
            case R.id.btnlowerpi:
                act.doSymbol(1, 15);
                break;
            case R.id.btnlowerrho:
                act.doSymbol(1, 16);
                break;
            case R.id.btnlowersigma:
                act.doSymbol(1, 17);
                break;
            case R.id.btnlowertau:
                act.doSymbol(1, 18);
                break;
            case R.id.btnlowerupsilon:
                act.doSymbol(1, 19);
                break;
            case R.id.btnlowerphi:
                act.doSymbol(1, 20);
                break;
            case R.id.btnlowerchi:
                act.doSymbol(1, 21);
                break;
            case R.id.btnlowerpsi:
                act.doSymbol(1, 22);
                break;
            case R.id.btnloweromega:
                act.doSymbol(1, 23);
                break;
            // Indices 24 to 30 continue after btnloweromega at 23; inserting a new index before
            // them would shift what each of these buttons sends.
            case R.id.btnlowervarphi:
                act.doSymbol(1, 24);
                break;
            case R.id.btnlowervarkappa:
                act.doSymbol(1, 25);
                break;
            case R.id.btnlowervarsigma:
                act.doSymbol(1, 26);
                break;
            case R.id.btnlowervarpi:
                act.doSymbol(1, 27);
                break;
            case R.id.btnlowervartheta:
                act.doSymbol(1, 28);
                break;
            case R.id.btnlowerepsilon:
                act.doSymbol(1, 29);
                break;
            case R.id.btnlowervarpsi:
                act.doSymbol(1, 30);
                break;
        }

    }

}

/*
 * Builds a panel of 48 image buttons from the leq layout and turns each tap into a call on the
 * hosting MathMagicActivity. onCreateView inflates the layout and registers the fragment itself as
 * click listener on btnleq1 to btnleq48, so every tap arrives in onClick. onClick reads the tapped
 * view's id and calls doSymbol with group 5 and the button's zero-based position, so btnleqN gives
 * index N minus 1. The constructor sets the inherited mNumOfRow to 4 before any view exists.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * The class declares no interface of its own, yet passes this to setOnClickListener, so
 * View.OnClickListener must come from SubToolsFragment or an ancestor; onClick below overrides
 * that inherited method.
 */
public class LeqFragment extends SubToolsFragment {

    /**
     * The framework re-creates fragments through a public no-argument constructor, so the row
     * count is fixed here instead of being passed in; 4 is this panel's value for the inherited
     * mNumOfRow.
     */
    public LeqFragment() {
        mNumOfRow = 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing true would return the container instead of the inflated layout.
        View view = inflater.inflate(R.layout.leq, container, false);

        //set onclick listener for each button in toolbar
        ImageButton btn = (ImageButton) view.findViewById(R.id.btnleq1);
        // Each lookup assumes the id exists in the leq layout; a missing id makes findViewById
        // return null, and the following setOnClickListener throws NullPointerException, skipping
        // every later button.
        btn.setOnClickListener(this);
        // One local btn is reused for every lookup; only the listener registration matters, so no
        // reference to the buttons is kept once this method returns.
        btn = (ImageButton) view.findViewById(R.id.btnleq2);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq3);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq4);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq5);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq6);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq7);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq8);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq9);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq10);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq11);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq12);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq13);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq14);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq15);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq16);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq17);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq18);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq19);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq20);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq21);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq22);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq23);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq24);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq25);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq26);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq27);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq28);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq25);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq26);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq27);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq28);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq29);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq30);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq31);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq32);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq33);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq34);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq35);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq36);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq37);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq38);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq39);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq40);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq41);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq42);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq43);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq44);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq45);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq46);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq47);
        btn.setOnClickListener(this);
        btn = (ImageButton) view.findViewById(R.id.btnleq48);
        btn.setOnClickListener(this);
        // The returned view becomes the fragment's content, and its buttons keep this fragment as
        // their listener for as long as that view lives.
        return view;

    }

    /**
     * Maps the tapped view's id to a fixed index and forwards it with group 5 to the activity; a
     * view whose id matches no case falls through the switch and nothing happens.
     */
    @Override
    public void onClick(View v) {
        // getActivity() is cast without a check, so the fragment must be hosted by
        // MathMagicActivity, or every tap throws ClassCastException; it must also still be
        // attached, since getActivity() returns null otherwise.
        MathMagicActivity act = (MathMagicActivity) getActivity();

        // Each case sends its button number minus one: btnleq1 gives doSymbol(5, 0) and btnleq48
        // gives doSymbol(5, 47); these pairs are what tie each button to the entry doSymbol picks,
        // so renumbering a case changes what that button inserts.
        switch (v.getId()) {
            case R.id.btnleq1:
                act.doSymbol(5, 0);
                break;
            case R.id.btnleq2:
                act.doSymbol(5, 1);
                break;
            case R.id.btnleq3:
                act.doSymbol(5, 2);
                break;
            case R.id.btnleq4:
                act.doSymbol(5, 3);
                break;
            case R.id.btnleq5:
                act.doSymbol(5, 4);
                break;
            case R.id.btnleq6:
                act.doSymbol(5, 5);
                break;
            case R.id.btnleq7:
                act.doSymbol(5, 6);
                break;
            case R.id.btnleq8:
                act.doSymbol(5, 7);
                break;
            case R.id.btnleq9:
                act.doSymbol(5, 8);
                break;
            case R.id.btnleq10:
                act.doSymbol(5, 9);
                break;
            // Two-digit button numbers follow the same rule, so btnleq11 sends index 10, not 11.
            case R.id.btnleq11:
                act.doSymbol(5, 10);
                break;
            case R.id.btnleq12:
                act.doSymbol(5, 11);
                break;
            case R.id.btnleq13:
                act.doSymbol(5, 12);
                break;
            case R.id.btnleq14:
                act.doSymbol(5, 13);
                break;
            case R.id.btnleq15:
                act.doSymbol(5, 14);
                break;
            case R.id.btnleq16:
                act.doSymbol(5, 15);
                break;
            case R.id.btnleq17:
                act.doSymbol(5, 16);
                break;
            case R.id.btnleq18:
                act.doSymbol(5, 17);
                break;
            case R.id.btnleq19:
                act.doSymbol(5, 18);
                break;
            case R.id.btnleq20:
                act.doSymbol(5, 19);
                break;
            case R.id.btnleq21:
                act.doSymbol(5, 20);
                break;
            case R.id.btnleq22:
                act.doSymbol(5, 21);
                break;
            case R.id.btnleq23:
                act.doSymbol(5, 22);
                break;
            case R.id.btnleq24:
                act.doSymbol(5, 23);
                break;
            case R.id.btnleq25:
                act.doSymbol(5, 24);
                break;
            case R.id.btnleq26:
                act.doSymbol(5, 25);
                break;
            case R.id.btnleq27:
                act.doSymbol(5, 26);
                break;
            case R.id.btnleq28:
                act.doSymbol(5, 27);
                break;
            case R.id.btnleq29:
                act.doSymbol(5, 28);
                break;
            case R.id.btnleq30:
                act.doSymbol(5, 29);
                break;
            case R.id.btnleq31:
                act.doSymbol(5, 30);
                break;
            case R.id.btnleq32:
                act.doSymbol(5, 31);
                break;
            case R.id.btnleq33:
                act.doSymbol(5, 32);
                break;
            case R.id.btnleq34:
                act.doSymbol(5, 33);
                break;
            case R.id.btnleq35:
                act.doSymbol(5, 34);
                break;
            case R.id.btnleq36:
                act.doSymbol(5, 35);
                break;
            case R.id.btnleq37:
                act.doSymbol(5, 36);
                break;
            case R.id.btnleq38:
                act.doSymbol(5, 37);
                break;
            case R.id.btnleq39:
                act.doSymbol(5, 38);
                break;
            case R.id.btnleq40:
                act.doSymbol(5, 39);
                break;
            case R.id.btnleq41:
                act.doSymbol(5, 40);
                break;
            case R.id.btnleq42:
                act.doSymbol(5, 41);
                break;
            case R.id.btnleq43:
                act.doSymbol(5, 42);
                break;
            case R.id.btnleq44:
                act.doSymbol(5, 43);
                break;
            case R.id.btnleq45:
                act.doSymbol(5, 44);
                break;
            case R.id.btnleq46:
                act.doSymbol(5, 45);
                break;
            case R.id.btnleq47:
                act.doSymbol(5, 46);
                break;
            // Last case: 47 is the highest index this panel sends for group 5.
            case R.id.btnleq48:
                act.doSymbol(5, 47);
                break;
        }
    }

}//class

package com.zenleza.mathmagiclite;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

/**
 * Top-level settings screen. Each of its three entries opens its own sub-screen in place of this
 * one.
 */
public class MMPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_mm);
        // These keys must exist in preference_mm. findPreference returns null for an unknown key,
        // and the next line would then throw.
        Preference mypref = findPreference("myKey");
        mypref.setOnPreferenceClickListener(this);

        mypref = findPreference("pref_menubuttons_key");
        mypref.setOnPreferenceClickListener(this);

        mypref = findPreference("pref_about_mathmagic_key");
        mypref.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {


        // A String switch throws if getKey() returns null. Any key not listed here falls through
        // and does nothing.
        switch (preference.getKey()){
            case "myKey":   //general
                // Create new fragment and transaction
                Fragment prefgenfragment = new PrefGeneralFragment();
                // The back-stack entry is recorded when the transaction commits, so calling
                // addToBackStack before replace still lets Back restore this screen.
                FragmentTransaction genprefTransaction = getFragmentManager().beginTransaction();

// Replace whatever is in the content view with this fragment,
// and add the transaction to the back stack
                genprefTransaction.addToBackStack(null);
                genprefTransaction.replace(android.R.id.content, prefgenfragment);
// Commit the transaction
                genprefTransaction.commit();
                break;
            case "pref_menubuttons_key":
                // Create new fragment and transaction
                Fragment menubarFragment = new PrefMenuBarButtonFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();

// Replace whatever is in the content view with this fragment,
// and add the transaction to the back stack
                transaction.addToBackStack(null);
                transaction.replace(android.R.id.content, menubarFragment);
// Commit the transaction
                transaction.commit();
                break;
            case "pref_about_mathmagic_key":
                // Create new fragment and transaction
                Fragment aboutFragment = new PrefAboutFragment();
                FragmentTransaction abtTransaction = getFragmentManager().beginTransaction();

// Replace whatever is in the content view with this fragment,
// and add the transaction to the back stack
                abtTransaction.addToBackStack(null);
                abtTransaction.replace(android.R.id.content, aboutFragment);
// Commit the transaction
                abtTransaction.commit();
        }

        // Returning false reports the click as not handled, so the preference's default click
        // handling still runs after the fragment swap.
        return false;
    }
}

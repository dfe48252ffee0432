/*
 * Preference screen that, when created, only loads the menu-bar button settings from their XML
 * resource.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class PrefMenuBarButtonFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_menubarbutton);
	}
}

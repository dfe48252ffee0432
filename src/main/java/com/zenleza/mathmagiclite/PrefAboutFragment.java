/*
 * Preference screen that, when created, loads only the about entries from an XML resource.
 */
package com.zenleza.mathmagiclite;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class PrefAboutFragment extends PreferenceFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_about);
	}
}

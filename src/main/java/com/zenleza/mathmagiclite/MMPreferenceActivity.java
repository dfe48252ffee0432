package com.zenleza.mathmagiclite;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts the settings screens: MMPreferenceFragment first, which replaces itself in the content
 * view with the sub-screens.
 */
public class MMPreferenceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a recreate the fragment manager has already restored the shown screen; replacing it
		// again would return to the first screen.
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().replace(android.R.id.content, new MMPreferenceFragment()).commit();
	}
}

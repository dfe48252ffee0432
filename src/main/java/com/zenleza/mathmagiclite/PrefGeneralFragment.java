/*
 * Settings screen for the general preferences that keeps each list preference's summary showing
 * its current value. onCreate loads the XML, looks up six list preferences by key and fills their
 * summaries through PrefData. PrefData must already be initialised before this runs. Between
 * onResume and onPause the fragment listens for preference changes and rebuilds only the summary
 * of the key that changed.
 */
package com.zenleza.mathmagiclite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

public class PrefGeneralFragment extends PreferenceFragment
	implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Set in onCreate. Any key missing from preference_general leaves its field null, and the
	 * later setSummary call would then fail.
	 */
	ListPreference mViewRatePreference;
	ListPreference mSaveFormatPreference;
	ListPreference mImageSizePreference;
	ListPreference mToolBarDisplayPreference;
	ListPreference mCursorMovementOrderPreference;
	ListPreference mKeyboardPreference;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The XML must be loaded first, because findPreference only finds entries that are already
		// on the screen.
		addPreferencesFromResource(R.xml.preference_general);


		// Every lookup uses the same resource keys that PrefData reads, so the values stay in
		// sync.
		mViewRatePreference = (ListPreference)getPreferenceScreen().findPreference(getString(R.string.prefkey_viewrate));
		mSaveFormatPreference = (ListPreference)getPreferenceScreen().findPreference(getString(R.string.prefkey_saveformat));
		mImageSizePreference = (ListPreference)getPreferenceScreen().findPreference(getString(R.string.prefkey_imagesize));
		mToolBarDisplayPreference = (ListPreference)getPreferenceScreen().findPreference(getString(R.string.prefkey_toolbardisplay));
		mCursorMovementOrderPreference = (ListPreference)getPreferenceScreen().findPreference(getString(R.string.prefkey_cursormovementorder));
		mKeyboardPreference = (ListPreference)getPreferenceScreen().findPreference(getString(R.string.prefkey_keyboard));

		// Show current preference values in the summaries
		mViewRatePreference.setSummary(
				getString(R.string.pref_summary_viewrate) + "\n" + PrefData.getInstance().getViewRateString());
		// The summary is the fixed description, a line break, then the value label from PrefData,
		// for example the description followed by the first save-format label.
		mSaveFormatPreference.setSummary(
				getString(R.string.pref_summary_saveformat) + "\n" + PrefData.getInstance().getSaveFormatString());
		mImageSizePreference.setSummary(
				getString(R.string.pref_summary_imagesize) + "\n" + PrefData.getInstance().getImageSizeString());
		mToolBarDisplayPreference.setSummary(
				getString(R.string.pref_summary_toolbardisplay) + "\n" + PrefData.getInstance().getToolBarDisplayString());
		// These two show only the value label, with no description line.
		mCursorMovementOrderPreference.setSummary(PrefData.getInstance().getCursorMovementOrderString());
		mKeyboardPreference.setSummary(PrefData.getInstance().getKeyboardString());
	}

	@Override
	public void onResume() {
		// The listener is registered here and removed in onPause, so summaries update only while
		// the screen is visible.
		super.onResume();

		// Start listening to preference change
		PrefData.getInstance().getPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onPause() {
		// Unregistering is paired with onResume so the preferences object does not call back into
		// a paused fragment.
		super.onPause();

		// Stop listening to preference change
		PrefData.getInstance().getPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * The key is compared against each resource key in turn, and changes to any other key leave
	 * all summaries unchanged.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Update corresponding summary if a preference value was changed
		if (key.equals(getString(R.string.prefkey_viewrate))) {
			// The summary is recomputed through PrefData rather than from the sharedPreferences
			// argument. Both read the same default preferences, so the text matches what PrefData
			// returns elsewhere.
			mViewRatePreference.setSummary(
					getString(R.string.pref_summary_viewrate) + "\n" + PrefData.getInstance().getViewRateString());
		} else if (key.equals(getString(R.string.prefkey_saveformat))) {
			mSaveFormatPreference.setSummary(
					getString(R.string.pref_summary_saveformat) + "\n" + PrefData.getInstance().getSaveFormatString());
		} else if (key.equals(getString(R.string.prefkey_imagesize))) {
			mImageSizePreference.setSummary(
					getString(R.string.pref_summary_imagesize) + "\n" + PrefData.getInstance().getImageSizeString());
		} else if (key.equals(getString(R.string.prefkey_toolbardisplay))) {
			mToolBarDisplayPreference.setSummary(
					getString(R.string.pref_summary_toolbardisplay) + "\n" + PrefData.getInstance().getToolBarDisplayString());
		} else if (key.equals(getString(R.string.prefkey_cursormovementorder))) {
			mCursorMovementOrderPreference.setSummary(PrefData.getInstance().getCursorMovementOrderString());
		} else if (key.equals(getString(R.string.prefkey_keyboard))) {
			mKeyboardPreference.setSummary(PrefData.getInstance().getKeyboardString());
		}
	}
}

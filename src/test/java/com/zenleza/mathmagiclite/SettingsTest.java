/*
 * Checks the settings screens and how the editor follows changed settings. The settings activity
 * is built from the intent that the menu item starts. Its nested screens are opened by calling
 * each preference's click listener and read back from the content container. changeSettings writes
 * preferences while the editor is stopped and then brings it back, so the editor must re-read its
 * settings on return; the same activity and fragment manager stay in use across that round trip.
 */
package com.zenleza.mathmagiclite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowTextToSpeech;

public class SettingsTest extends EditorHarness {

    static PreferenceFragment shown(Activity a) {
        // Idles so a screen pushed by the last click listener is committed before it is looked up.
        idle();
        return (PreferenceFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
    }

    static void open(PreferenceFragment screen, String key) {
        Preference p = screen.findPreference(key);
        // Calls the listener directly rather than clicking a view, so a preference without a click
        // listener makes this throw NullPointerException.
        p.getOnPreferenceClickListener().onPreferenceClick(p);
    }

    /** Leaves for the settings screen, changes settings there, and comes back. */
    void changeSettings(Object... keyValues) {
        controller.pause().stop();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2)
            pref((String) keyValues[i], keyValues[i + 1]);
        // restart, start and resume in that order match coming back from another activity, which
        // is when the editor must pick up the new values.
        controller.restart().start().resume();
        idle();
    }

    @Test
    public void settingsScreensOpenFromMenuAndSummaryFollowsChange() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(MMPreferenceActivity.class, intent).setup().get();
        assertTrue(shown(settings) instanceof MMPreferenceFragment);

        open(shown(settings), "myKey");
        PreferenceFragment general = shown(settings);
        ListPreference rate = (ListPreference) general.findPreference("prefkey_viewrate");
        // The summary is the description, a line break and the value with a percent sign; 300 is
        // the starting zoom, and the summary shows 400 right after setValue.
        assertEquals("Zoom of the equation view\n300%", rate.getSummary().toString());
        rate.setValue("400");
        assertEquals("Zoom of the equation view\n400%", rate.getSummary().toString());

        // Popping the back stack returns to the root screen before the next nested screen is
        // opened.
        settings.getFragmentManager().popBackStackImmediate();
        open(shown(settings), "pref_menubuttons_key");
        assertTrue(shown(settings) instanceof PrefMenuBarButtonFragment);
        settings.getFragmentManager().popBackStackImmediate();
        open(shown(settings), "pref_about_mathmagic_key");
        // Builds the about entry's view directly with a throwaway parent so its version text can
        // be read.
        View about = shown(settings).getPreferenceScreen().getPreference(0).getView(null, new LinearLayout(settings));
        assertEquals("v3.2.0, build 55", ((TextView) about.findViewById(R.id.aboutversion)).getText().toString());
    }

    @Test
    public void toolbarNavigationAndKeyboardSettingsRebuildScreenOnReturn() throws Exception {
        start();
        // Display 2 shows both strips at once, so the switch button is hidden; keyboard 0 puts the
        // built-in keyboard on screen.
        changeSettings("prefkey_toolbardisplay", 2, "prefkey_keyboard", 0);
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(fm.findFragmentById(R.id.toptools1) instanceof TopToolsEquationFragment);
        assertTrue(fm.findFragmentById(R.id.toptools2) instanceof TopToolsSymbolFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.btnswitch).getVisibility());
        assertTrue(fm.findFragmentById(R.id.navigationtoolbar) instanceof NavigationToolbar2RowsFragment);
        assertTrue(fm.findFragmentById(R.id.keyboard) instanceof KeyboardFragment);
        // In the two-row navigation toolbar the tab button inserts a new line, shown as /.
        click(R.id.btnnavitab);
        assertEquals("/", text());

        // Display 1 leaves a single strip with every button, and turning navigation off and
        // choosing keyboard 1 remove those fragments entirely rather than hiding them.
        changeSettings("prefkey_toolbardisplay", 1, "prefkey_shownavigationtool", false, "prefkey_keyboard", 1);
        assertTrue(fm.findFragmentById(R.id.toptools1) instanceof TopToolsFragment);
        assertNull(fm.findFragmentById(R.id.toptools2));
        assertNull(fm.findFragmentById(R.id.navigationtoolbar));
        assertNull(fm.findFragmentById(R.id.keyboard));
    }

    @Test
    public void viewRateEngineFlagsAndMenuButtonsFollowSettings() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("ab");
        activity.doTemplate(1, 0);
        // doTemplate(1, 0) adds a template whose empty slot is outlined in 0x808080, so that
        // colour is present before the change and absent after it.
        assertTrue(hasColour(frame(), 0x808080, 0));
        changeSettings("prefkey_viewrate", 200, "prefkey_showbaseline", true, "prefkey_shownestedboxlevel", true,
            "prefkey_showemptyslot", false, "prefkey_showundoredobutton", false, "prefkey_showcopypastebutton", true,
            "prefkey_showrefreshbutton", true, "prefkey_showspeechbutton", false);
        // The zoom setting is a percentage of VIEW_SCALE: 200 gives twice VIEW_SCALE, just as the
        // starting 300 gives three times it.
        assertEquals(EditorConstant.VIEW_SCALE * 2, activity.mHScrollFragment.mView.mScale, 0.001);
        // The baseline colour is matched with a tolerance of 30, the other colours exactly.
        assertTrue("baseline", hasColour(frame(), 0xAACCFF, 30));
        assertTrue("nested box level", hasColour(frame(), 0xDDEEFF, 0));
        assertFalse("no empty slot outline", hasColour(frame(), 0x808080, 0));
        // onCreateOptionsMenu adds the items and onPrepareOptionsMenu then sets their visibility;
        // the undo/redo and copy/paste settings each control a pair of items.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.menu_undo).isVisible());
        assertFalse(menu.findItem(R.id.menu_redo).isVisible());
        assertTrue(menu.findItem(R.id.menu_copy).isVisible());
        assertTrue(menu.findItem(R.id.menu_paste).isVisible());
        assertTrue(menu.findItem(R.id.menu_refresh).isVisible());
        assertFalse(menu.findItem(R.id.menu_speech).isVisible());
    }

    @Test
    public void undoThenRedoAnInsertion() throws Exception {
        start();
        activity.addChar('a', 0);
        click(R.id.btntopfrac);
        // The first fraction template goes in as [T 1 0] after a; undo removes that whole
        // insertion and redo puts it back.
        click(R.id.btnfraction1);
        shadowOf(activity).clickMenuItem(R.id.menu_undo);
        assertEquals("a", text());
        shadowOf(activity).clickMenuItem(R.id.menu_redo);
        assertEquals("a[T 1 0]", text());
    }

    @Test
    public void speechSpeaksTheEquation() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("a+1");
        shadowOf(activity).clickMenuItem(R.id.menu_speech);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow never initialises the engine by itself, so onInit is called with SUCCESS to
        // let the queued speech go out.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The spoken text puts spaces around the operator.
        assertEquals("a + 1", shadowOf(tts).getLastSpokenText());
    }
}

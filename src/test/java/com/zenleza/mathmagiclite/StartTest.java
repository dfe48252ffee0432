/*
 * Checks a fresh editor screen: which fragments the default settings put in each container, that
 * both equation views are laid out at the starting zoom on a white frame, that a system keyboard's
 * committed text and key events reach the editor, and the order in which Back closes the palette,
 * then the selection popup, then the activity.
 */
package com.zenleza.mathmagiclite;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.support.v4.app.FragmentManager;
import org.junit.Test;

public class StartTest extends EditorHarness {

    @Test
    public void launcherStartsEditorScreen() throws Exception {
        start();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertTrue(fm.findFragmentById(R.id.toptools1) instanceof TopToolsEquationFragment);
        assertNull(fm.findFragmentById(R.id.toptools2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnswitch).getVisibility());
        assertTrue(fm.findFragmentById(R.id.navigationtoolbar) instanceof NavigationToolbarFragment);
        assertTrue(fm.findFragmentById(R.id.bottomtools) instanceof BottomToolsFragment);
        assertNull("a phone starts on the system keyboard", fm.findFragmentById(R.id.keyboard));
        assertTrue(activity.mVScrollFragment.mView.getWidth() > 0);
        assertTrue(activity.mHScrollFragment.mView.getHeight() > 0);
        // The starting zoom is three times VIEW_SCALE, the 300% that the settings screen shows.
        assertEquals(EditorConstant.VIEW_SCALE * 3, activity.mHScrollFragment.mView.mScale, 0.001);
        // The centre pixel of the frame is white while the equation is empty.
        assertEquals(Color.WHITE, frame().getPixel(frame().getWidth() / 2, frame().getHeight() / 2));
    }

    @Test
    public void systemKeyboardTextAndKeysReachEditor() throws Exception {
        start();
        // Gets an InputConnection as a system keyboard would and reaches the editor only through
        // it.
        InputConnection ic = view().onCreateInputConnection(new EditorInfo());
        // The committed space becomes the [T 15 20] token.
        ic.commitText("ab c", 1);
        assertEquals("ab[T 15 20]c", text());
        // Trace: delete removes c, left moves before the space, x goes in there, Enter adds /
        // after x, and the key-up Y is ignored, which gives abx/[T 15 20].
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_Y));
        assertEquals("abx/[T 15 20]", text());
        // A multiple-character key event carries its text, z, which goes in at the caret after the
        // new line.
        ic.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "z", 0, 0));
        assertEquals("abx/z[T 15 20]", text());
    }

    @Test
    public void backClosesPaletteAndPopupBeforeLeaving() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("ab");
        click(R.id.btntopfrac);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.subtool));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is sent before the input method sees it; each press closes one layer, and idle lets
        // the fragment removal commit.
        view().dispatchKeyEventPreIme(back);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.subtool));
        select(1, 200);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.popup));
        view().dispatchKeyEventPreIme(back);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.popup));
        assertFalse(activity.isFinishing());
        // Only when nothing is left to close does Back finish the activity.
        view().dispatchKeyEventPreIme(back);
        assertTrue(activity.isFinishing());
    }
}

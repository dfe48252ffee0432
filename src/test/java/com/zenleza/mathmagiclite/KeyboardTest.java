/*
 * Drives the built-in on-screen keyboard fragment with the editor on screen. Heights of freshly
 * loaded XML keyboards show which layout set the fragment chose. The four layouts must together
 * carry every key code the fragment handles, and codes fed to onKey must switch layouts and reach
 * the editor as text. keyboard() looks the fragment up by its container id each time instead of
 * caching it, so after rotation the rebuilt fragment is the one checked.
 */
package com.zenleza.mathmagiclite;

import static org.junit.Assert.*;

import android.inputmethodservice.Keyboard;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class KeyboardTest extends EditorHarness {

    KeyboardFragment keyboard() {
        return (KeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.keyboard);
    }

    /**
     * Heights are what tell the layout sets apart here: the asserts rely on the phone portrait,
     * landscape and full-size files having different heights, so an equal height names the set the
     * fragment loaded.
     */
    static int height(int xml) {
        return new Keyboard(RuntimeEnvironment.getApplication(), xml).getHeight();
    }

    /** Every code that KeyboardFragment.onKey handles stands on one of its four layouts. */
    static void assertAllCodesOnLayouts(KeyboardFragment kb) {
        Set<Integer> codes = new HashSet<>();
        // Only the first code of each key is collected, so a code that sits on a key only as a
        // secondary code would fail the check.
        for (Keyboard k : new Keyboard[] {kb.mKeyboardAlphaLower, kb.mKeyboardAlphaUpper, kb.mKeyboardSymbols, kb.mKeyboardSymbolsShift})
            for (Keyboard.Key key : k.getKeys())
                codes.add(key.codes[0]);
        // 33 to 126 are the printable ASCII characters except space, which is checked below as 32.
        for (int c = 33; c <= 126; c++)
            assertTrue("code " + c, codes.contains(c));
        // -1 is shift and -2 switches between letters and symbols, as the switches below show, and
        // -5 is Android's delete code; 10, 9 and 32 are Enter, tab and space, and the large codes
        // are non-ASCII characters such as π (960) and ≤ (8804).
        for (int c : new int[] {8592, 8593, 8594, 8595, -1, -2, -5, -21, -22, -23, -100, 10, 9, 32, 176, 215, 247, 960,
            8734, 8226, 177, 167, 8230, 8800, 8804, 8805, 8776, 8364, 163})
            assertTrue("code " + c, codes.contains(c));
    }

    @Test
    public void builtInKeyboardTypesAndSwitchesLayouts() throws Exception {
        pref("prefkey_keyboard", 0);
        start();
        KeyboardFragment kb = keyboard();
        assertEquals("phone portrait set", height(R.xml.alphalower_smallportrait), kb.mKeyboardAlphaLower.getHeight());
        assertAllCodesOnLayouts(kb);
        assertSame(kb.mKeyboardAlphaLower, kb.mKeyboardView.getKeyboard());

        // Trace: shift (-1) goes from lower to upper letters, -2 then reaches the shifted symbols
        // because shift is kept, -1 drops shift, and a second -2 returns to lower letters.
        kb.onKey('a', null);
        kb.onKey(-1, null);
        assertSame(kb.mKeyboardAlphaUpper, kb.mKeyboardView.getKeyboard());
        kb.onKey('B', null);
        kb.onKey(-2, null);
        assertSame("shift stays on", kb.mKeyboardSymbolsShift, kb.mKeyboardView.getKeyboard());
        kb.onKey(-1, null);
        assertSame(kb.mKeyboardSymbols, kb.mKeyboardView.getKeyboard());
        kb.onKey(-2, null);
        assertSame(kb.mKeyboardAlphaLower, kb.mKeyboardView.getKeyboard());

        // Space shows in the text as [T 15 20] and the new line (10) as /, while symbols and
        // templates show as bracketed tokens; the two left arrows (8592) move the caret back, so
        // the 7 is not typed at the end.
        kb.onKey(32, null);
        kb.onKey(960, null);
        kb.onKey(-22, null);
        kb.onKey(-100, null);
        kb.onKey(10, null);
        kb.onKey(8804, null);
        kb.onKey(-5, null);
        kb.onKey(8592, null);
        kb.onKey(8592, null);
        kb.onKey('7', null);
        assertEquals("aB[T 15 20][S 1 15][T 2 6]7[S 13 16]/", text());
    }

    @Test
    public void rotationRebuildsKeyboardInSameMode() throws Exception {
        pref("prefkey_keyboard", 0);
        start();
        // Leaves alpha off and shift on before rotating, so both flags must survive the rebuild.
        keyboard().onKey(-2, null);
        keyboard().onKey(-1, null);
        // The landscape set is recognised by the symbols_shift file without a size suffix.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle();
        KeyboardFragment kb = keyboard();
        assertFalse(kb.getAlpha());
        assertTrue(kb.getShift());
        assertSame(kb.mKeyboardSymbolsShift, kb.mKeyboardView.getKeyboard());
        assertEquals("landscape set", height(R.xml.symbols_shift), kb.mKeyboardSymbolsShift.getHeight());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletStartsOnFullSizeBuiltInKeyboard() throws Exception {
        // No keyboard preference is set, yet a large screen starts on the built-in keyboard, while
        // a phone starts on the system one in StartTest.
        start();
        KeyboardFragment kb = keyboard();
        assertEquals(height(R.xml.alphalower), kb.mKeyboardAlphaLower.getHeight());
        assertAllCodesOnLayouts(kb);
    }
}

/*
 * Checks the one-row navigation toolbar, whose shift button cycles the other three buttons through
 * three modes (new line, delete, space; tab, left, right; back tab, up, down) and then back to the
 * first. Letters typed after each mode's moves mark where the caret was left.
 */
package com.zenleza.mathmagiclite;

import static org.junit.Assert.*;

import org.junit.Test;

public class NavigationTest extends EditorHarness {

    @Test
    public void oneRowToolbarShiftCyclesThreeModes() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("ab");
        // new line, delete, space
        click(R.id.btnnavitab);
        click(R.id.btnnavirightdown);
        click(R.id.btnnavileftup);
        click(R.id.btnnavirightdown);
        assertEquals("ab/[T 15 20]", text());
        // tab, left, right
        click(R.id.btnnavishift);
        // The tab button's content description names its current action, so it shows which mode is
        // on.
        assertEquals("tab", activity.findViewById(R.id.btnnavitab).getContentDescription());
        click(R.id.btnnavileftup);
        click(R.id.btnnavileftup);
        click(R.id.btnnavirightdown);
        click(R.id.btnnavileftup);
        click(R.id.btnnavitab);
        // addChar marks where the moves left the caret: c lands after the space, at the end.
        activity.addChar('c', 0);
        assertEquals("ab/[T 15 20]c", text());
        // back tab, up, down
        click(R.id.btnnavishift);
        click(R.id.btnnavitab);
        activity.addChar('e', 0);
        click(R.id.btnnavileftup);
        activity.addChar('u', 0);
        click(R.id.btnnavirightdown);
        activity.addChar('d', 0);
        assertEquals("aub/e[T 15 20]dc", text());
        click(R.id.btnnavishift);
        // A third shift press brings back the first mode.
        assertEquals("new line", activity.findViewById(R.id.btnnavitab).getContentDescription());
    }
}

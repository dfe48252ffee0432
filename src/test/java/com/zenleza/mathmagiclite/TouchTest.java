/*
 * Drives the equation view with made-up touch events: a tap places the caret, a one-finger drag
 * scrolls, a two-finger pinch zooms, and a long press with a drag selects. Results are read from
 * the view's scroll position and scale, from the toolbar and popup state, and from the rendered
 * frame, where dark() counts pixels whose red channel is below 128 as a measure of what is drawn.
 */
package com.zenleza.mathmagiclite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;

public class TouchTest extends EditorHarness {

    void pinch(float from, float to) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        // Fingers sit symmetrically about x = 100 on y = 100; pinch(20, 60), for example, starts
        // them at 80 and 120, 40 apart, and ends at 40 and 160, 120 apart.
        float[][] steps = {{100 - from, 100 + from}, {100 - to, 100 + to}};
        // Pointer index 1 is shifted into the action so the pointer down and up events name the
        // second finger.
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        // The first finger goes down alone before the two-finger events and lifts last, after
        // them.
        touch(view(), MotionEvent.ACTION_DOWN, 100 - from, 100);
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            // Step 0 (second finger down) uses the starting spread, and the move and the second
            // finger's lift both use the final spread.
            float[] xs = steps[Math.min(i, 1)];
            coords[0].x = xs[0];
            coords[1].x = xs[1];
            coords[0].y = coords[1].y = 100;
            // Both pointers share one time t; pressure and size are 1 and the remaining fields are
            // 0.
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            view().dispatchTouchEvent(e);
        }
        touch(view(), MotionEvent.ACTION_UP, 100 - to, 100);
        // Idles so the redraws caused by the gesture finish before the scale is read.
        idle();
    }

    long dark() {
        return Arrays.stream(SelectionTest.red(frame())).filter(r -> r < 128).count();
    }

    @Test
    public void tapMovesCaretAndShowsSystemKeyboard() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("abc");
        tap(1, 10);
        long on = dark();
        // Counting dark pixels right away and again after 500 ms of looper time shows that the tap
        // drew the caret and that it then blinked off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the caret shows at once, then blinks off", on > dark());
        // The tap at x 1 put the caret before a, so x comes first.
        activity.addChar('x', 0);
        assertEquals("xabc", text());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void dragScrollsOverflowingEquationAndBarFollows() throws Exception {
        start();
        // Forty digits are wider than the view, so typing them scrolls to keep the caret at the
        // end in view.
        activity.proceedSoftKeyboardInput("0123456789012345678901234567890123456789");
        int shift = activity.mHScrollFragment.mView.mPos;
        assertTrue("the caret at the end is kept in view", shift > 0);
        touch(view(), MotionEvent.ACTION_DOWN, 100, 10);
        // Dragging 100 pixels to the right scrolls back toward the start and lowers the scroll
        // position.
        touch(view(), MotionEvent.ACTION_MOVE, 200, 10);
        idle();
        assertTrue(activity.mHScrollFragment.mView.mPos < shift);
        // Lifts the finger only after the check, to end the gesture.
        touch(view(), MotionEvent.ACTION_UP, 200, 10);
    }

    @Test
    public void pinchZoomsAndBarsFollowScale() throws Exception {
        start();
        float scale = activity.mHScrollFragment.mView.mScale;
        pinch(20, 60);
        assertTrue(activity.mHScrollFragment.mView.mScale > scale);
        // Both scroll views must hold exactly the same scale after the pinch.
        assertEquals(activity.mHScrollFragment.mView.mScale, activity.mVScrollFragment.mView.mScale, 0);
    }

    @Test
    public void longPressThenDragSelects() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("abc");
        // The font item is enabled only while a selection exists.
        assertFalse(activity.mBottomToolsFragment.mTxtFont.isEnabled());
        select(1, 200);
        assertTrue(activity.mBottomToolsFragment.mTxtFont.isEnabled());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.popup));
        // The selection outline is drawn in 0x3070FF.
        assertTrue("selection outline drawn", hasColour(frame(), 0x3070FF, 0));
        // A plain tap ends the selection and removes the popup.
        tap(1, 10);
        assertFalse(activity.mBottomToolsFragment.mTxtFont.isEnabled());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.popup));
    }
}

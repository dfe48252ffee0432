/*
 * Checks the palettes that top-strip buttons open in the subtool container: which fragment class
 * appears, where it is placed and how tall it is, that a pick inserts its template or symbol and
 * closes it, and how a repeat click, another button or a touch on the editor closes or replaces
 * it. palette() reads whatever fragment the container holds at that moment, so null means no
 * palette is open.
 */
package com.zenleza.mathmagiclite;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;

public class PaletteTest extends EditorHarness {

    Fragment palette() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.subtool);
    }

    @Test
    public void topStripButtonOpensPaletteUnderItAndInsertsTemplate() throws Exception {
        start();
        View button = activity.findViewById(R.id.btntopfrac);
        int[] strip = new int[2];
        ((View) button.getParent().getParent()).getLocationOnScreen(strip);
        click(R.id.btntopfrac);
        assertTrue(palette() instanceof FractionFragment);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.findViewById(R.id.subtool).getLayoutParams();
        assertEquals(strip[0] + button.getLeft(), params.leftMargin);
        // The palette is two button rows tall: BUTTON_DIP times two times the screen density, cut
        // to whole pixels by the int cast.
        assertEquals((int) (2 * EditorConstant.BUTTON_DIP * activity.getResources().getDisplayMetrics().density), params.height);

        // The second fraction template goes in as [T 1 1].
        click(R.id.btnfraction2);
        assertEquals("[T 1 1]", text());
        assertNull("a pick closes the palette", palette());
    }

    @Test
    public void symbolStripPaletteInsertsSymbol() throws Exception {
        start();
        // The switch button swaps the first toolbar row from the equation strip to the symbol
        // strip.
        click(R.id.btnswitch);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.toptools1) instanceof TopToolsSymbolFragment);
        click(R.id.btntoplowergreek);
        // Lower-case alpha goes in as the symbol token [S 1 0].
        click(R.id.btnloweralpha);
        assertEquals("[S 1 0]", text());
        assertNull(palette());
    }

    @Test
    public void sameButtonAnotherButtonOrEditorTouchChangesPalette() throws Exception {
        start();
        click(R.id.btntopsum);
        // Clicking the open palette's own button again closes it.
        click(R.id.btntopsum);
        assertNull(palette());
        click(R.id.btntopsum);
        // Another button replaces the open palette directly instead of only closing it.
        click(R.id.btntopmatrix);
        assertTrue(palette() instanceof MatrixFragment);
        // A tap on the editor closes the palette.
        tap(100, 100);
        assertNull(palette());
    }

    @Test
    public void everyOneRowStripButtonOpensItsPalette() throws Exception {
        // Setting 1 shows every strip button in one row (SettingsTest finds a TopToolsFragment for
        // it), so all 34 buttons below can be clicked.
        pref("prefkey_toolbardisplay", 1);
        start();
        Object[][] palettes = {
            {R.id.btntopfence, FenceFragment.class}, {R.id.btntopfrac, FractionFragment.class},
            {R.id.btntopsubsup, SubsupFragment.class}, {R.id.btntopaccent, AccentFragment.class},
            {R.id.btntopnegate, NegateFragment.class}, {R.id.btntopsqrt, SqrtFragment.class},
            {R.id.btntopintegral, IntegralFragment.class}, {R.id.btntopsum, SumFragment.class},
            {R.id.btntoplarg, LargFragment.class}, {R.id.btntoplimit, LimitFragment.class},
            {R.id.btntopoverbar, OverBarFragment.class}, {R.id.btntopoverarrow, OverArrowFragment.class},
            {R.id.btntoplongarrow, LongarrowFragment.class}, {R.id.btntopmatrix, MatrixFragment.class},
            {R.id.btntopbox, BoxFragment.class}, {R.id.btntopspace, SpaceFragment.class},
            {R.id.btntopuppergreek, UpperGreekFragment.class}, {R.id.btntoplowergreek, LowerGreekFragment.class},
            {R.id.btntoparrow, ArrowFragment.class}, {R.id.btntopcup, CupFragment.class},
            {R.id.btntopncup, NcupFragment.class}, {R.id.btntopleq, LeqFragment.class},
            {R.id.btntopnleq, NleqFragment.class}, {R.id.btntoptriangle, TriangleFragment.class},
            {R.id.btntoptherefore, ThereforeFragment.class}, {R.id.btntopdoteq, DoteqFragment.class},
            {R.id.btntopplusminus, PlusminusFragment.class}, {R.id.btntopoplus, OplusFragment.class},
            {R.id.btntopetc1, ForAllFragment.class}, {R.id.btntopetc, EtcFragment.class},
            {R.id.btntopshape, ShapeFragment.class}, {R.id.btntopbb, BbFragment.class},
            {R.id.btntopcal, CalFragment.class}, {R.id.btntopfrak, FrakFragment.class}};
        // Nothing closes the palette between entries: each button differs from the one before, so
        // each click replaces the open palette, whereas a repeated button would close it and leave
        // palette() null. getView checks that the palette's layout was actually built.
        for (Object[] p : palettes) {
            click((Integer) p[0]);
            assertEquals(p[1], palette().getClass());
            assertNotNull(palette().getView());
        }
    }
}

/*
 * Checks the selection menu's font, colour, copy, paste and nudge actions on a two-letter
 * selection, reading results from the document dump, the clipboard or a saved PNG. Each dump line
 * is one character: C, its code (97 for a, 98 for b) and numbers that these tests show hold bold,
 * the size 10, the colour and the x and y nudge offsets. The near-black test compares only the red
 * channel, so the image must be the same as for black.
 */
package com.zenleza.mathmagiclite;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import java.util.Arrays;
import org.junit.Test;

public class SelectionTest extends EditorHarness {

    Dialog dialog(String tag) {
        // Idles first so the dialog fragment's pending transaction is committed before the lookup;
        // dialogs live in the framework fragment manager, not the support one.
        idle();
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    void startWithSelection() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("ab");
        // Types ab and then selects from x 1 to x 200, which covers both letters, since every dump
        // below changes both lines.
        select(1, 200);
    }

    @Test
    public void fontDialogSetsBoldAndCancelChangesNothing() throws Exception {
        startWithSelection();
        click(R.id.txtSelectionMenuItemFont);
        Dialog font = dialog("font");
        assertEquals("10", ((android.widget.TextView) font.findViewById(R.id.txtDialogFontSize)).getText().toString());
        assertTrue("OK reads in full", font.findViewById(R.id.btnDialogFontOK).getWidth() >= 60);
        // Bold turns the second number of each line from 0 to 1.
        font.findViewById(R.id.chkDialogFontFaceBold).performClick();
        font.findViewById(R.id.btnDialogFontOK).performClick();
        idle();
        assertEquals("C 97 1 0 10 0 0 0\nC 98 1 0 10 0 0 0\n", document());

        click(R.id.txtSelectionMenuItemFont);
        font = dialog("font");
        assertTrue("the dialog shows the selection's face", ((android.widget.CheckBox) font.findViewById(R.id.chkDialogFontFaceBold)).isChecked());
        // Italic is ticked and then cancelled, so the dump must stay exactly as it was after the
        // bold change.
        font.findViewById(R.id.chkDialogFontFaceItalic).performClick();
        font.findViewById(R.id.btnDialogFontCancel).performClick();
        idle();
        assertEquals("C 97 1 0 10 0 0 0\nC 98 1 0 10 0 0 0\n", document());
    }

    @Test
    public void colourDialogSetsColourAndCancelChangesNothing() throws Exception {
        startWithSelection();
        click(R.id.txtSelectionMenuItemColor);
        Dialog colour = dialog("color");
        // This swatch sets red: 0xFF0000 is 16711680, the fifth number of each line.
        colour.findViewById(R.id.btnDlgColor21).performClick();
        colour.findViewById(R.id.btnDlgColorOK).performClick();
        idle();
        assertEquals("C 97 0 0 10 16711680 0 0\nC 98 0 0 10 16711680 0 0\n", document());

        click(R.id.txtSelectionMenuItemColor);
        colour = dialog("color");
        // The dialog shows the selection's colour with full alpha added, so 0xFF0000 reads back as
        // 0xFFFF0000.
        assertEquals("the dialog shows the selection's colour", 0xffff0000,
            ((ColorDrawable) colour.findViewById(R.id.txtDlgColorCurrentColor).getBackground()).getColor());
        colour.findViewById(R.id.btnDlgColor23).performClick();
        colour.findViewById(R.id.btnDlgColorCancel).performClick();
        idle();
        assertEquals("C 97 0 0 10 16711680 0 0\nC 98 0 0 10 16711680 0 0\n", document());
    }

    @Test
    public void copyThenPasteGivesTwoCopies() throws Exception {
        startWithSelection();
        // Paste stays disabled until something has been copied.
        assertFalse(activity.mBottomToolsFragment.mTxtPaste.isEnabled());
        click(R.id.txtSelectionMenuItemCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard carries the selection as text starting with HEADER.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(HEADER));
        assertTrue(activity.mBottomToolsFragment.mTxtPaste.isEnabled());
        // A tap right of the text clears the selection and leaves the caret after b, so the paste
        // appends a second ab.
        tap(300, 10);
        click(R.id.txtSelectionMenuItemPaste);
        assertEquals("abab", text());
    }

    @Test
    public void nudgeArrowsMoveSelection() throws Exception {
        startWithSelection();
        assertEquals(View.GONE, activity.findViewById(R.id.btnNudgeRight).getVisibility());
        click(R.id.txtSelectionMenuItemNudge);
        // The nudge arrows are hidden until the nudge item is picked; once shown, each must be
        // laid out at least 24 pixels wide.
        for (int id : new int[] {R.id.btnNudgeLeft, R.id.btnNudgeRight, R.id.btnNudgeUp, R.id.btnNudgeDown})
            assertTrue("a nudge arrow gets its width", activity.findViewById(id).getWidth() >= 24);
        // One step right and two down give the last two numbers, 1 and 2, on both characters.
        click(R.id.btnNudgeRight);
        click(R.id.btnNudgeDown);
        click(R.id.btnNudgeDown);
        assertEquals("C 97 0 0 10 0 1 2\nC 98 0 0 10 0 1 2\n", document());
    }

    /** The red channel: the same for black and for 0x000002. */
    static int[] red(Bitmap b) {
        // Keeps bits 16 to 23 of each ARGB pixel; the mask also drops the alpha bits that the
        // arithmetic shift drags down. Example: 0xFF000000 and 0xFF000002 both give 0, and white
        // 0xFFFFFFFF gives 255.
        int[] red = new int[b.getWidth() * b.getHeight()];
        b.getPixels(red, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < red.length; i++)
            red[i] = (red[i] >> 16) & 0xff;
        return red;
    }

    Bitmap image() throws Exception {
        // Renders through the same save path as a PNG export and decodes the file again, so the
        // check covers what the export draws.
        activity.save(dir, "check.png", SaveFileDialog.FORMAT_PNG);
        byte[] png = read("check.png");
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void nearBlackCharactersDrawEveryCharacterAndNothingElse() throws Exception {
        startWithSelection();
        int[] black = red(image());
        // 0x000002 differs from black only in blue, so the red channels must match pixel for
        // pixel: the near-black colour must cover exactly the pixels that black did.
        activity.onColorChanged(0x000002);
        assertEquals("C 97 0 0 10 2 0 0\nC 98 0 0 10 2 0 0\n", document());
        assertArrayEquals(black, red(image()));
        // An image with no dark pixel would match itself trivially, so at least one pixel must
        // show drawn text.
        assertTrue(Arrays.stream(black).anyMatch(r -> r < 128));
    }
}

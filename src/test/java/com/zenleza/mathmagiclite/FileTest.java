/*
 * Robolectric tests of saving and opening through the menu, the file dialogs and
 * MathMagicActivity.save and open, built on EditorHarness. They check the bytes written for each
 * format, the image size that follows from the image setting, round trips through MMF and LaTeX,
 * the message and unchanged document when the engine refuses a file, and an unchanged current name
 * after a failed write.
 */
package com.zenleza.mathmagiclite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FileTest extends EditorHarness {

    /**
     * Clicks the row whose item equals name; the dialog must then have closed, and its dismiss
     * listener opens the file.
     */
    void openThroughDialog(String name) {
        shadowOf(activity).clickMenuItem(R.id.menu_open);
        idle();
        OpenFileDialog dialog = (OpenFileDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.lstdir);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).equals(name))
                list.performItemClick(null, i, i);
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveDialogWritesEveryFormatAndSpinnerRewritesExtension() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("x+1");
        // Spinner positions 0 to 3 must select these formats in this order, and each change
        // rewrites the extension of the offered name.
        String[] ext = {".mmf", ".png", ".tex", ".jpg"};
        for (int i = 0; i < ext.length; i++) {
            shadowOf(activity).clickMenuItem(R.id.menu_save);
            idle();
            SaveFileDialog dialog = (SaveFileDialog) ShadowDialog.getLatestDialog();
            ((Spinner) dialog.findViewById(R.id.spnfiletype)).setSelection(i);
            idle();
            // The name stays "empty" because start made empty.mmf the current name, and each save
            // keeps that base name.
            assertEquals("empty" + ext[i], ((EditText) dialog.findViewById(R.id.edtfilename)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Each typed character is one C record with its code: 120 for x, 43 for + and 49 for 1.
        assertEquals(HEADER + "C 120 0 0 10 0 0 0\nC 43 0 0 10 0 0 0\nC 49 0 0 10 0 0 0\n", new String(read("empty.mmf"), "UTF-8"));
        assertEquals("x+1", new String(read("empty.tex"), "UTF-8").trim());
        // 200 is the image-size percentage the settings must give for these sizes to match the
        // factor in save.
        float factor = 200 * EditorConstant.VIEW_SCALE / 100;
        for (String image : new String[] {"empty.png", "empty.jpg"}) {
            byte[] data = read(image);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            assertEquals((int) (activity.mMathMagicFragment.getFrameWidth() * factor), bitmap.getWidth());
            assertEquals((int) (activity.mMathMagicFragment.getFrameHeight() * factor), bitmap.getHeight());
        }

        shadowOf(activity).clickMenuItem(R.id.menu_save);
        idle();
        SaveFileDialog dialog = (SaveFileDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.edtfilename);
        name.setText("mine");
        ((Spinner) dialog.findViewById(R.id.spnfiletype)).setSelection(2);
        idle();
        // A name the user typed keeps its base and only gains the extension of the new format.
        assertEquals("a typed name keeps through a format change", "mine.tex", name.getText().toString());
    }

    @Test
    public void dialogsOpenOnAppFilesWhenStorageIsNotMounted() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("ab");
        // With storage unmounted, both dialogs must still reach the directory holding empty.mmf,
        // so the save overwrites it with "ab" and the open reloads it, dropping the later c.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        idle();
        ((SaveFileDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        activity.addChar('c', 0);
        openThroughDialog("empty.mmf");
        assertEquals("ab", text());
    }

    @Test
    public void openDialogLoadsSavedMmfAndTex() throws Exception {
        start();
        // The document holds a new line, a symbol, a template and a coloured selection, and both
        // formats must bring all of them back.
        activity.proceedSoftKeyboardInput("x+1\n");
        activity.doSymbol(1, 15);
        activity.doTemplate(1, 0);
        select(1, 10);
        activity.onColorChanged(0xff0000);
        String saved = document();
        activity.save(dir, "doc.mmf", SaveFileDialog.FORMAT_MMF);
        activity.save(dir, "doc.tex", SaveFileDialog.FORMAT_LATEX);
        for (String name : new String[] {"doc.mmf", "doc.tex"}) {
            // Resetting to the empty file first ensures the compared document comes from the file
            // just opened.
            activity.open(dir, "empty.mmf");
            openThroughDialog(name);
            assertEquals(name, saved, document());
        }
    }

    @Test
    public void openingAnImageTellsUserAndKeepsDocument() throws Exception {
        start();
        activity.proceedSoftKeyboardInput("ab");
        // A .png name goes to the MMF reader on open, and that reader must refuse it.
        activity.save(dir, "pic.png", SaveFileDialog.FORMAT_PNG);
        activity.addChar('c', 0);
        openThroughDialog("pic.png");
        assertEquals("Cannot open pic.png", ShadowToast.getTextOfLatestToast());
        assertEquals("abc", text());
    }

    @Test
    public void failedWriteTellsUserAndKeepsName() throws Exception {
        start();
        // A directory that does not exist makes the FileOutputStream constructor throw
        // FileNotFoundException, which is an IOException.
        activity.save(dir + "missing/", "a.mmf", SaveFileDialog.FORMAT_MMF);
        assertEquals("Cannot save a.mmf", ShadowToast.getTextOfLatestToast());
        assertEquals("empty.mmf", activity.mFileName);
        assertFalse(new File(dir + "missing/a.mmf").exists());
    }
}

/*
 * Launches MathMagicActivity under Robolectric through the package's launch intent and loads a
 * header-only MMF file into the engine. It then reads the document back by saving it through the
 * activity. Other helpers write and read files in the activity's external documents directory, set
 * default shared preferences, run the main looper so committed fragment transactions and dialogs
 * take effect, and send touches to the editor view.
 */
package com.zenleza.mathmagiclite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import com.zenleza.mathmagiclite.host.ShadowBitmapSurfaceView;

/**
 * Starts the app as the launcher does, on an empty document (the engine keeps its document for
 * the process), and reads the document back the way the app saves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorHarness {
    /**
     * The header line that begins the saved MMF text; document drops exactly its length.
     */
    static final String HEADER = "MMENGINE-STANDIN-MMF 1\n";

    ActivityController<MathMagicActivity> controller;
    MathMagicActivity activity;
    String dir;

    /**
     * Booleans are stored as booleans and everything else as its string form, so an int 2 becomes
     * "2"; commit writes synchronously, so call this before start for PrefData to read the value.
     */
    static void pref(String key, Object value) {
        Context app = RuntimeEnvironment.getApplication();
        if (value instanceof Boolean)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, (Boolean) value).commit();
        else
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value.toString()).commit();
    }

    MathMagicActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Storage is marked mounted before the activity starts, so the file dialogs see external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(MathMagicActivity.class,
            app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        activity = controller.get();
        // dir ends with a slash because save and open join it to the name directly.
        dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/";
        idle();
        // Opening a header-only file replaces whatever document the engine held from an earlier
        // test and makes empty.mmf the current name.
        write("empty.mmf", HEADER);
        activity.open(dir, "empty.mmf");
        idle();
        return activity;
    }

    static void idle() {
        // Runs everything posted to the main looper, such as committed fragment transactions and
        // dialog changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void write(String name, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(dir + name)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    byte[] read(String name) throws Exception {
        return Files.readAllBytes(new File(dir + name).toPath());
    }

    /** The document's item lines as the app saves it. */
    String document() throws Exception {
        // Saving here also makes check.mmf the activity's current name.
        activity.save(dir, "check.mmf", SaveFileDialog.FORMAT_MMF);
        String text = new String(read("check.mmf"), "UTF-8");
        return text.substring(HEADER.length());
    }

    /** The document in short: characters as themselves, [S g i], [T g i], new lines as '/'. */
    String text() throws Exception {
        StringBuilder b = new StringBuilder();
        // Each line is a record whose first field gives its kind; a C record carries a character
        // code, so "C 120 ..." becomes x, and kinds other than C, N, S and T are skipped.
        for (String line : document().split("\n")) {
            String[] f = line.split(" ");
            switch (f[0]) {
            case "C": b.append((char) Integer.parseInt(f[1])); break;
            case "N": b.append('/'); break;
            case "S": case "T": b.append('[').append(f[0]).append(' ').append(f[1]).append(' ').append(f[2]).append(']'); break;
            default: break;
            }
        }
        return b.toString();
    }

    MathMagicView view() {
        return activity.mMathMagicFragment.getMathMagicView();
    }

    Bitmap frame() {
        return ShadowBitmapSurfaceView.shadowOf(view()).getLastFrame();
    }

    /** Whether a pixel lies within tolerance of rgb in every channel. */
    static boolean hasColour(Bitmap b, int rgb, int tolerance) {
        // Only the three colour channels are compared and alpha is ignored; the first matching
        // pixel ends the scan.
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y), d = 0;
                for (int shift = 0; shift <= 16; shift += 8)
                    d = Math.max(d, Math.abs(((p >> shift) & 0xff) - ((rgb >> shift) & 0xff)));
                if (d <= tolerance)
                    return true;
            }
        return false;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state is dispatched straight to the view and then
        // recycled.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    void tap(float x, float y) {
        touch(view(), MotionEvent.ACTION_DOWN, x, y);
        touch(view(), MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Long press at x1, then drag to x2 (view pixels, on the first row): a selection. */
    void select(float x1, float x2) {
        // A y of 10 view pixels is taken to lie on the first row.
        float y = 10;
        touch(view(), MotionEvent.ACTION_DOWN, x1, y);
        view().performLongClick();
        touch(view(), MotionEvent.ACTION_MOVE, x2, y);
        touch(view(), MotionEvent.ACTION_UP, x2, y);
        idle();
    }
}

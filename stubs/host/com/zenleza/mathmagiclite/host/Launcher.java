package com.zenleza.mathmagiclite.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not part of the app): does the phone's part under Robolectric. It starts the
 * manifest's MAIN/LAUNCHER activity, types the text given with -Dkeys=... through the editor's
 * InputConnection as a system keyboard would, lets the main looper run, and writes the window with
 * the editor's last surface frame pasted in to target/screen.png. It asserts nothing.
 * Run: mvn -q test -Dtest=Launcher -Dkeys=x+1
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        String keys = System.getProperty("keys", "");
        SurfaceView editor = findSurface(root);
        if (!keys.isEmpty() && editor != null) {
            editor.requestFocus();
            editor.onCreateInputConnection(new EditorInfo()).commitText(keys, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        root.draw(canvas);
        if (editor != null && ShadowBitmapSurfaceView.shadowOf(editor).getLastFrame() != null) {
            // a SurfaceView's content is not part of view.draw(): paste the last posted frame in
            int[] loc = new int[2];
            editor.getLocationInWindow(loc);
            canvas.drawBitmap(ShadowBitmapSurfaceView.shadowOf(editor).getLastFrame(), loc[0], loc[1], null);
        }
        File out = new File("target/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen written: " + out.getAbsolutePath());
    }

    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView)
            return (SurfaceView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}

/*
 * Runs under Robolectric with native graphics, so drawing produces real pixels. Storage
 * permissions are granted up front so the main activity's permission request answers at once. Two
 * activities are built in turn, the splash and the one it starts, with main-looper idling between
 * them.
 */
package com.project.mangotree;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the README's run command (not a test: mvn test does not pick it up):
 * starts the app from the manifest's launcher intent as a phone's launcher would, follows the
 * splash to the activity it opens, lets the main thread run and saves a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to standard output, so the app's logs appear on the
        // console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // the user taps Allow
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // Runs three seconds of looper time, more than the splash's 2000 ms delay, so its start
        // intent gets recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity = start(shadowOf(activity).getNextStartedActivity());
        // Real sleeps let background threads such as network callbacks finish, and each idle then
        // runs what they posted; about 3 seconds in all.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the screen of " + activity.getClass().getSimpleName() + " to " + png);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component and builds it through create, start,
        // resume and visible; a class that is not an Activity throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

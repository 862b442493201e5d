/*
 * Stand-in for the device's launcher (Robolectric is the host here): starts the app's launcher
 * activity as Android would, follows the screens it opens by itself, taps the views named in
 * -Dstart.tap (comma separated view id names) one after another, then saves a PNG of the screen
 * it reaches (target/start/screen.png) and prints that screen's class. The app's preferences are
 * kept in target/start/shared_prefs between runs, as a device keeps them.
 * Run by stubs/start.sh, with the stand-in server running as its own process.
 */
package com.evdelia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1200dp")
public class StartApp {
    private static final File STATE = new File("target/start");

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getApplicationInfo().dataDir, "shared_prefs");
        copy(new File(STATE, "shared_prefs"), prefs);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = follow(Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get());
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            if (!tap.isEmpty()) {
                screen.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
                screen = follow(screen);
            }
        }

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        STATE.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(STATE, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        copy(prefs, new File(STATE, "shared_prefs"));
        System.out.println("SCREEN " + screen.getClass().getName() + " -> " + new File(STATE, "screen.png"));
    }

    /** Lets the screen run for a few seconds and moves to each activity it starts. */
    private static Activity follow(Activity screen) throws Exception {
        long end = System.currentTimeMillis() + 6000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                end = System.currentTimeMillis() + 6000;
            }
        }
        return screen;
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File f : files) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

/*
 * Walks the app from its launcher activity through each screen that the previous one started by
 * itself, for at most ten screens. For each screen it builds the activity from the intent that led
 * there and runs the main looper for 12 seconds of virtual time. It then prints the visible texts
 * and draws the window into a 1080 x 1920 PNG. The walk stops at the first screen that starts
 * nothing with a component.
 */
package com.smart.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

/**
 * The start: Robolectric creates GlobalApplication, this launches the manifest's launcher activity, follows each
 * screen that the app opens by itself, prints each screen's activity name and visible texts and writes it as a PNG
 * under target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        // The first screen gets the launcher intent itself, so it sees ACTION_MAIN with the
        // launcher category, as a real app start would.
        Class<? extends Activity> next = launcherActivity(launcher);
        Intent intent = launcher;
        // The device's shared storage, which Robolectric leaves unset.
        ShadowEnvironment.addExternalDir("sdcard");
        // The path is relative to the working directory of the test run; mkdirs returns false when
        // the folder already exists, and that result is ignored.
        File dir = new File("target/screens");
        dir.mkdirs();
        // The limit of ten ends the walk even when two screens keep starting each other.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Activity activity = Robolectric.buildActivity(next, intent).setup().get();
            // Running the looper ahead by 12 seconds lets posted and delayed work run, such as a
            // timer that opens the next screen. Without it, a screen that moves on after a delay
            // would report no next intent.
            ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
            System.out.println("== Screen " + screen + ": " + next.getName());
            View root = activity.getWindow().getDecorView();
            for (String text : texts(root)) {
                System.out.println("   " + text);
            }
            writePng(root, new File(dir, screen + "-" + next.getSimpleName() + ".png"));
            // Only the first recorded start is taken; any later starts by the same screen are
            // ignored.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            next = null;
            // A start without a component, or no start at all, leaves next null and ends the loop.
            if (intent != null && intent.getComponent() != null) {
                next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        }
    }

    /**
     * Resolves the launcher intent against the manifest and fails the test with a message when no
     * activity matches.
     */
    private static Class<? extends Activity> launcherActivity(Intent launcher) throws ClassNotFoundException {
        android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity in the manifest", info);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /**
     * Collects texts depth first in child order. Any view that is not VISIBLE is skipped together
     * with its whole subtree, because its children are never visited. Empty texts are left out.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Measures and lays out the decor view at a fixed 1080 x 1920, whatever size the activity had,
     * then draws it. NATIVE graphics mode is what makes the drawn pixels real. PNG is lossless, so
     * the quality value 100 has no effect.
     */
    private static void writePng(View root, File file) throws Exception {
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

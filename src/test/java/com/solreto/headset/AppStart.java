/*
 * Test helpers for starting the app and working its screens under Robolectric. launch resolves the
 * manifest's launcher activity and builds it, then builds each activity whose start it records,
 * collecting every activity reached. enableClicks resets ButterKnife's debounce flag. pickPicture
 * answers a pending picker intent with a freshly written picture, and capture renders windows to
 * PNG files. Everything runs on the main looper, whose posted messages only run when a helper
 * idles it.
 */
package com.solreto.headset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the app as Android would: the LAUNCHER activity of AndroidManifest.xml under the real
 * AskApplication, then each activity it starts in turn (Ac_Welcome opens TranslateHeadsetActivity
 * after 2 s). Optionally draws each screen, and a dialog showing over it, into target/screens.
 */
public final class AppStart {
    /**
     * Static helpers only; never instantiated.
     */
    private AppStart() {}

    /** Launches the app and follows up to {@code hops} started activities; returns them in order. */
    @SuppressWarnings("unchecked")
    public static List<Activity> launch(int hops, boolean screenshots) throws Exception {
        // Limiting the query to the app's own package means only its manifest counts; if several
        // activities match, the first is taken.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new AssertionError("no LAUNCHER activity in the manifest");
        intent.setClassName(pkg, found.get(0).activityInfo.name);
        List<Activity> reached = new ArrayList<>();
        // Runs from 0 through hops inclusive, so hops = 2 builds up to three activities; the loop
        // stops early when a screen starts nothing.
        for (int i = 0; i <= hops && intent != null; i++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible before it is
            // returned.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs what the screen posted during setup, so the screenshot shows it settled.
            shadowOf(Looper.getMainLooper()).idle();
            reached.add(activity);
            if (screenshots) capture(activity, (i + 1) + "-" + cls.getSimpleName());
            // lets the screen's own delays run (Ac_Welcome waits 2 s)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Takes the oldest recorded start and removes it; a null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return reached;
    }

    /**
     * ButterKnife's click debounce is one static flag, set again by a message on the main looper;
     * Robolectric clears that looper between tests, so a test that clicked last can leave every
     * later test's first ButterKnife click dropped. Tests that click through ButterKnife call this
     * first.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        // The field is private and static, hence setAccessible and the null target.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Answers the picture picker that the activity has just started with one new picture. */
    public static void pickPicture(Activity activity) throws IOException {
        // The nanoTime name keeps each picture apart in the cache directory.
        File picture = new File(activity.getCacheDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 8 by 8 bitmap is enough to write a real PNG file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Must follow the activity's start of the picker, since the result is delivered against
        // the next recorded intent; the path goes under "result" as a one-element list.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
    }

    /** Draws the activity's window, and the dialog showing over it if any, into target/screens. */
    public static void capture(Activity activity, String name) throws IOException {
        draw(activity.getWindow().getDecorView(), name);
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            draw(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private static void draw(View view, String name) throws IOException {
        // A view not yet laid out has zero size, so 1080 by 1920 is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        // Only an unlaid view is measured: exactly 1080 wide and at most 1920 high, then the
        // bitmap takes the measured height, at least 1 because a bitmap can't have zero height. A
        // view measuring 600 high gives a 1080 by 600 picture.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, width, view.getMeasuredHeight());
            height = Math.max(1, view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs does nothing when the directory exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

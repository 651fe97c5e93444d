/*
 * Sets the status bar's look through Window flags, setStatusBarColor and the decor view's system
 * UI flags. Each public method acts on the activity's window at once, so the window must already
 * exist when it is called. setColor and setTranslucentForImageView both replace the bar colour, so
 * whichever runs last wins. setLightMode only ORs in its flag, so it can run before or after
 * either of them.
 */
package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring for the screens: a solid colour (setColor), a see-through bar over a
 * full-screen image (setTranslucentForImageView and the fragment variant) and dark status icons
 * for light backgrounds (setLightMode).
 */
public class StatusBarUtil {

    /** Marks a view whose top margin was already raised by the status bar height. */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /**
     * Paints the status bar in color, darkened by statusBarAlpha (0 keeps the colour as given,
     * 255 gives black).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set or
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing, so both flags are fixed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, statusBarAlpha));
    }

    /**
     * Lets the content run under the status bar, which becomes black at statusBarAlpha (0 fully
     * clear). needOffsetView (may be null) is pushed down by the status bar height so that it is
     * not covered.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORing keeps flags already set on the decor view, such as the light status bar flag from
        // setLightMode. LAYOUT_FULLSCREEN lets the content draw under the bar, and LAYOUT_STABLE
        // keeps the reported insets from changing.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The colour is black with statusBarAlpha as its alpha, so 128 gives a half-dark bar over
        // the image.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        // The tag limits the offset to once per view: with a 72 px bar, a topMargin of 0 becomes
        // 72 on the first call and stays 72 on later calls. A view whose layout params carry no
        // margins is left alone.
        if (needOffsetView != null && needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET) == null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += getStatusBarHeight(activity);
            // Setting the params again makes the view lay itself out with the new margin.
            needOffsetView.setLayoutParams(params);
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    /**
     * For activities that host full-screen fragments: a fully clear status bar.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    /**
     * Dark status bar icons and text, for light status bar colours (Android 6 and later).
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. getIdentifier returns 0 when no
     * such resource exists, and the height is then reported as 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Scales each colour channel by 1 - alpha/255, rounds it and always returns an opaque colour.
     * Example: red 255, green 51, blue 102 with alpha 51 gives keep 0.8 and channels 204, 41, 82.
     * An alpha of 0 or below returns the colour unchanged, including its own alpha.
     */
    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        float keep = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * keep + 0.5);
        int green = (int) (Color.green(color) * keep + 0.5);
        int blue = (int) (Color.blue(color) * keep + 0.5);
        return Color.argb(255, red, green, blue);
    }
}

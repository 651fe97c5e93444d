package com.uuzuche.lib_zxing;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for lib_zxing's DisplayUtil: the screen metrics that ZXingLibrary.initDisplayOpinion
 * records, and dp/px conversion.
 */
public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenHightPx;
    public static float density;
    public static int densityDPI;
    public static float screenWidthDip;
    public static float screenHightDip;

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The screen's long side over its short side, whatever the orientation: 16:9 gives 1.78.
     */
    public static float getWidthHeightRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return shortSide == 0 ? 0f : (float) longSide / shortSide;
    }
}

package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

import com.uuzuche.lib_zxing.DisplayUtil;

/**
 * Stand-in for lib_zxing's ZXingLibrary: records the screen metrics in DisplayUtil.
 */
public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenHightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = dm.density == 0 ? 0 : dm.widthPixels / dm.density;
        DisplayUtil.screenHightDip = dm.density == 0 ? 0 : dm.heightPixels / dm.density;
    }
}

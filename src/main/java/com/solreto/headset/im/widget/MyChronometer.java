/*
 * Chronometer that always hands VISIBLE to the superclass on window visibility changes, so hiding
 * the window does not by itself stop it ticking.
 */
package com.solreto.headset.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

/**
 * 通话界面计时器，窗口可见性变化时始终按可见处理
 */
public class MyChronometer extends Chronometer {

    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // The real visibility argument is discarded; only VISIBLE reaches Chronometer.
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
}

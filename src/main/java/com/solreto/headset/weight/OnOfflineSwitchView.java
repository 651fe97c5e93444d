/*
 * Draws the switch as a centered, padded label whose text and background follow the mode passed to
 * setCurrentMode. Nothing here changes the mode on a click.
 */
package com.solreto.headset.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The online/offline switch in the translation pages' title bars. The page owns the mode: it
 * toggles on click and calls setCurrentMode, and the switch only shows the mode it is given.
 */
public class OnOfflineSwitchView extends AppCompatTextView {

    public OnOfflineSwitchView(Context context) {
        this(context, null);
    }

    public OnOfflineSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The padding is 12 dp by 4 dp in pixels; at density 2.0, for example, that is 24 by 8
        // pixels.
        int padH = (int) (12 * getResources().getDisplayMetrics().density);
        int padV = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padH, padV, padH, padV);
        setClickable(true);
        // The switch starts in online mode until the page passes the real mode.
        setCurrentMode(false);
    }

    /**
     * Shows offline mode (true) or online mode (false).
     */
    public void setCurrentMode(boolean offline) {
        // The labels are fixed English text, not string resources, so they are not translated.
        setText(offline ? "Offline" : "Online");
        setTextColor(Color.WHITE);
        // Teal stands for offline and blue for online. The text stays white in both modes.
        setBackgroundColor(offline ? Color.parseColor("#368587") : Color.parseColor("#1E6FD9"));
    }
}

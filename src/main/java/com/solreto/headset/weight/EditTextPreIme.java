/*
 * Calls the back listener while the keyboard still has the key, then passes the key on as usual.
 */
package com.solreto.headset.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.listener.OnPositionClickListener;

/**
 * An edit box that reports the back key pressed while the keyboard is up, before the keyboard
 * takes it, to the listener set with setBackListener (position is the key code).
 */
public class EditTextPreIme extends AppCompatEditText {

    /**
     * Null means no report. The key still goes on to the keyboard.
     */
    public OnPositionClickListener backListener;

    public EditTextPreIme(Context context) {
        super(context);
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackListener(OnPositionClickListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is reported, so one press calls the listener once rather than on both
        // down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.onItemClick(this, keyCode);
        }
        // The base result is returned unchanged, so the listener cannot keep the key from reaching
        // the keyboard.
        return super.onKeyPreIme(keyCode, event);
    }
}

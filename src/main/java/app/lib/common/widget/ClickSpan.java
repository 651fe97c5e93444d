/*
 * ClickableSpan subclass holding three final values from its constructor: onClick reports type to
 * the listener and updateDrawState paints the text, so colour and type can't change after the span
 * is set.
 */
package app.lib.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A link inside a text: drawn in the given colour without underline, and a tap hands the span's
 * type to the listener. The TextView needs LinkMovementMethod for taps to arrive.
 */
public class ClickSpan extends ClickableSpan {

    public interface OnSpanClickListener {
        void onSpanClick(int type);
    }

    private final int type;
    private final int color;
    private final OnSpanClickListener listener;

    public ClickSpan(int type, int color, OnSpanClickListener listener) {
        this.type = type;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener a tap does nothing; the span is then only a coloured label.
        if (listener != null) {
            listener.onSpanClick(type);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}

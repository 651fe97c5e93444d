/*
 * onDraw clips the canvas to a rounded rectangle covering the whole view and lets ImageView draw
 * inside it. It then restores the canvas so the clip does not affect later drawing. Any negative
 * cornerRadius, including the default -1, means half the shorter side.
 */
package com.solreto.headset.weight.roundedImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a rounded rectangle (a circle for a square view with the default radius of
 * half the shorter side).
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * 0 gives square corners. Unlike setCornerRadius, assigning this public field directly does
     * not call invalidate.
     */
    public float cornerRadius = -1;
    /**
     * The path and rectangle are reused on every draw rather than allocated in onDraw.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 200x100 view with the default gets radius 50, a pill shape; a 100x100 view
        // gets 50, a circle.
        float radius = cornerRadius >= 0 ? cornerRadius : Math.min(getWidth(), getHeight()) / 2f;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The save and restore bracket the clip so it applies only to super.onDraw.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Draws one dot per page of the attached ViewPager's adapter and centres the row across the view's
 * width. The selected page's dot is opaque white and the others are translucent white.
 * setViewPager registers a page-change listener that stores the new position, redraws and passes
 * the position on. onDraw reads the page count from the adapter on every draw, so nothing is drawn
 * until a pager with an adapter is set.
 */
package com.solreto.headset.weight.circleIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, the selected page's dot filled. Page changes are
 * handed on to the OnPageSelectedListener.
 */
public class CircleIndicator extends View {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * Public and may be set directly or through setOnPageSelected; while it is null, page changes
     * only move the highlight.
     */
    public OnPageSelectedListener onPageSelectedListener;
    private ViewPager viewPager;
    /**
     * Starts at 0 and is assigned only in the page-change listener, not from the pager's current
     * item when it is attached.
     */
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
                if (onPageSelectedListener != null) {
                    onPageSelectedListener.onPageSelected(position);
                }
            }
        });
        invalidate();
    }

    public void setOnPageSelected(OnPageSelectedListener listener) {
        onPageSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Example: height 40 and width 200 give radius 10 and gap 40 (centre to centre). With 3
        // pages, start = (200 - 80) / 2 = 60, so the centres are 60, 100 and 140. A count of 0
        // skips the loop.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // Alpha 110 out of 255 dims the unselected dots.
            paint.setColor(i == current ? Color.WHITE : Color.argb(110, 255, 255, 255));
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}

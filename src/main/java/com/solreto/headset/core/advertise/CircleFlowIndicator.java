/*
 * Draws count dots of 4 dp radius, evenly spaced and centred in the view, filling the one at index
 * current white and the rest half-transparent white; setCount and onSwitched update the state and
 * invalidate to redraw.
 */
package com.solreto.headset.core.advertise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow, one per view; the one shown is filled.
 */
public class CircleFlowIndicator extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint.setColor(Color.WHITE);
        inactivePaint.setColor(Color.parseColor("#80FFFFFF"));
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void onSwitched(int position) {
        // A position outside 0..count-1 leaves every dot unfilled.
        current = position;
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 4 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        // Centres the row: at width 200 px and density 2, radius is 8 and step 32, so three dots
        // give start (200 - 64) / 2 = 68 and centres at 68, 100 and 132. With count 0 the loop
        // draws nothing.
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, i == current ? activePaint : inactivePaint);
        }
    }
}

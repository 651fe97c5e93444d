/*
 * Adds no fields or overrides; each constructor passes its arguments straight to LinearLayout.
 */
package com.solreto.headset.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The LinearLayout that the app's screens use as a root or container (the touch-mode page, the
 * user centre, the clear-history dialog). Nothing in the app sets percent sizes on its children,
 * so it lays them out as a plain LinearLayout.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    /**
     * Used when the layout is inflated from XML. The three-argument form also applies a default
     * style attribute.
     */
    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

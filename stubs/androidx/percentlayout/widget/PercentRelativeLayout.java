/*
 * Unlike the AndroidX class, percent attributes such as layout_widthPercent are ignored here.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for AndroidX percentlayout's PercentRelativeLayout, which no registry serves (the
 * served com.android.support:percent would bring the old support library beside AndroidX).
 * No layout of the app sets percent sizes, so it lays its children out as a plain RelativeLayout.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

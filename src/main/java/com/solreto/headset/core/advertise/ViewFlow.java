/*
 * Extends AdapterViewFlipper so that each change of the shown view through setSelection, showNext
 * or showPrevious is passed on to an attached CircleFlowIndicator. setFlowIndicator seeds the
 * indicator with the adapter's count and the current position. startAutoFlow and stopAutoFlow turn
 * the timed flipping on and off.
 */
package com.solreto.headset.core.advertise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

/**
 * A carousel: shows the adapter's views one at a time and, once started, moves on to the next
 * every time span, telling its indicator which one shows.
 */
public class ViewFlow extends AdapterViewFlipper {

    private CircleFlowIndicator indicator;
    private int sideBuffer = 1;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How many views either side of the shown one are kept: the number of adverts, so all stay.
     */
    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public int getSideBuffer() {
        return sideBuffer;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        // The count is read only once here, so set the adapter before attaching the indicator; a
        // null adapter gives zero dots, and a null indicator throws.
        indicator.setCount(getAdapter() == null ? 0 : getAdapter().getCount());
        indicator.onSwitched(getDisplayedChild());
    }

    public void setTimeSpan(long millis) {
        setFlipInterval((int) millis);
    }

    public void setSelection(int position) {
        setDisplayedChild(position);
    }

    public void startAutoFlow() {
        startFlipping();
    }

    public void stopAutoFlow() {
        stopFlipping();
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        // Reads back getDisplayedChild() instead of using whichChild, because the base class may
        // adjust the index, for example by wrapping past either end.
        super.setDisplayedChild(whichChild);
        if (indicator != null) {
            indicator.onSwitched(getDisplayedChild());
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        if (indicator != null) {
            indicator.onSwitched(getDisplayedChild());
        }
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
        if (indicator != null) {
            indicator.onSwitched(getDisplayedChild());
        }
    }
}

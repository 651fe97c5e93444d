/*
 * Keeps a horizontal LinearLayout of TextView tabs inside a scroll view that has no scroll bar.
 * setViewPager rebuilds the tabs from the titles, makes each tab's tap call setCurrentItem and
 * adds a page-change listener. Both taps and swipes therefore end in updateTabSelection, which
 * marks at most one tab. Titles and pages are matched only by index.
 */
package com.solreto.headset.weight.recyclerTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager: tapping a title shows its page, and the title of the
 * current page is selected (dark) while the others are grey.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's single child; wrap_content width lets it grow wider than the view so it
     * can scroll.
     */
    public LinearLayout tabsContainer;
    public ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes exactly one direct child, so every tab is added to
        // tabsContainer instead.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One title per page, in page order.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        // Clears earlier tabs so a second call replaces them instead of appending.
        tabsContainer.removeAllViews();
        // 12dp in pixels; at density 2.0 this is 24px of padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            // A final copy per loop pass, so each tab's listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the viewPager field, which points at the pager from the latest
                    // setViewPager call.
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // Sets the first highlight from the pager's current page, without waiting for a page
        // change.
        updateTabSelection(vp.getCurrentItem());
    }

    /**
     * The cast relies on every child being a TextView, as setViewPager adds.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // A position with no matching tab, such as -1, leaves every tab grey and unselected.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
    }
}

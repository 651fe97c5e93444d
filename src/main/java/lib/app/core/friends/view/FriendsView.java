/*
 * The three getters hand a presenter the screen's pager, tab strip and radio menu to wire
 * together. onPageChanged is the presenter's call back into the screen with the new page index.
 */
package lib.app.core.friends.view;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.solreto.headset.weight.recyclerTabLayout.SlidingTabLayout;

import app.mvp.base.ApiCallback;

/**
 * A paged host (posts, needs, products; or people) that its presenter fills: the pager, the
 * tab strip above it and the radio menu that moves it.
 */
public interface FriendsView extends ApiCallback {
    ViewPager getViewPager();

    SlidingTabLayout getTabLayout();

    RadioGroup getMenu();

    /**
     * The pager was swiped to this page.
     */
    void onPageChanged(int position);
}

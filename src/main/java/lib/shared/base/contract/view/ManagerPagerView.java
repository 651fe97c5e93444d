/*
 * Two parallel sets of pager, radio menu and selection callback, one set per list. A presenter can
 * then wire each pager to its own menu and report each one's page changes separately.
 */
package lib.shared.base.contract.view;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import app.mvp.base.ApiCallback;

/**
 * The meet manager screen: one pager of the meets I posted and one of the meets I joined, each
 * with its radio menu.
 */
public interface ManagerPagerView extends ApiCallback {
    ViewPager getMeetViewPager();

    RadioGroup getMeetMenu();

    void onMeetPageSelected(int position);

    ViewPager getJoinViewPager();

    RadioGroup getJoinMenu();

    void onJoinPageSelected(int position);
}

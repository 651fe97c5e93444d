/*
 * Feeds a ViewPager from a list of fragments: getItem and getCount read the list directly, and
 * setPrimaryItem records the page the pager shows so callers can ask for the current one.
 */
package com.solreto.headset.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in the order of the given list. Only the current page
 * is resumed, so each page's visibility hooks follow the pager.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public List<? extends Fragment> fragments;

    /**
     * The list is kept by reference, not copied.
     */
    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet; a
        // position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** The page shown now (set by the ViewPager), or null before the first layout. */
    public Object primaryItem;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager passes the object instantiateItem returned, which here is the page's Fragment.
        primaryItem = object;
    }

    public Object getPrimaryItem() {
        return primaryItem;
    }
}

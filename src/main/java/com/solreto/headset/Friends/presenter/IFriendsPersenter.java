/*
 * Declares one call that sets up view pager data using the given FragmentManager.
 */
package com.solreto.headset.Friends.presenter;

import androidx.fragment.app.FragmentManager;

public interface IFriendsPersenter {
    void initViewPagerData(FragmentManager manager);
}

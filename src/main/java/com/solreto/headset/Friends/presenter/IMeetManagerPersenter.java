/*
 * Declares the same view pager setup call, taking an AndroidX FragmentManager.
 */
package com.solreto.headset.Friends.presenter;

import androidx.fragment.app.FragmentManager;

public interface IMeetManagerPersenter {
    void initViewPagerData(FragmentManager manager);
}

/*
 * Declares one call that loads host search data for a user.
 */
package com.solreto.headset.Friends.presenter;

public interface ISearchPresenter {
    void loadHostSearch(int userId);
}

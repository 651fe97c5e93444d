/*
 * Declares one load call taking a user id, page text and a location.
 */
package com.solreto.headset.Friends.presenter;

public interface IChoiceExhibitionPresenter {
    void loadData(int userId, String page, String location);
}

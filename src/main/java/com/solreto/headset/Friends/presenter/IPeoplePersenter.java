/*
 * Declares two people-list loads: one paged by index and size, one by location flags and gender.
 */
package com.solreto.headset.Friends.presenter;

public interface IPeoplePersenter {

    void loadPeopleList(int userId, String lang,int pageIndex,int pageSize);

    void loadPeopleList(int userId, String lang, String location, boolean isMainContent, boolean isNearname, int gender);
}

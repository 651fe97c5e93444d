/*
 * Declares one search call taking a user id, a language and a location.
 */
package com.solreto.headset.Friends.presenter;

public interface IPeoplSearchPersenter {
    void search(int userId, String lang, String location);
}

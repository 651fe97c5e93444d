/*
 * Declares one call that loads a people list for a user and a condition text.
 */
package com.solreto.headset.Friends.presenter;

public interface IDialogueTranslation {
    void loadPeopleList(int userId, String condition);
}

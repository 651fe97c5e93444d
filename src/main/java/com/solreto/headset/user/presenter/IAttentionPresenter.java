/*
 * Declares one request, getAttentionNoUserData, taking a user id and an int flag.
 */
package com.solreto.headset.user.presenter;

public interface IAttentionPresenter {
    void getAttentionNoUserData(int userId, int flag);
}

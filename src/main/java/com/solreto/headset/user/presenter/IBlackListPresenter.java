/*
 * Declares getBlackList, which takes an isApp int and a user id.
 */
package com.solreto.headset.user.presenter;

public interface IBlackListPresenter {
    //黑名单列表
    void getBlackList(int isApp, int userId);
}

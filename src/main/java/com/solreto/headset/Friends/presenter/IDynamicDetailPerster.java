/*
 * Declares calls on a single dynamic identified by a String id: fetch its detail, optin or
 * un-optin, and send a remark.
 */
package com.solreto.headset.Friends.presenter;

public interface IDynamicDetailPerster {
    void getDynamincDetail(int userId, String dynamic_id);

    void dynamicOptin(int userId,  String dynamic_id);

    void dynamicUnOptin(int userId, String dynamic_id);

    void sendRemark(int userId, String dynamic_id, String content);

}

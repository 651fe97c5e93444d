/*
 * Declares calls keyed by a type int: optin and un-optin of a dynamic, loading a list by host id
 * and page, and sending a remark.
 */
package com.solreto.headset.Friends.presenter;

public interface ITaDynamicPersenter {
    void dynamicUnOptin(int type, String dynamic_id);

    void dynamicOptin(int type, String dynamic_id);

    void loadDynamicList(int type, String host_id, String page);

    void sendRemark(int type, String dynamic_id, String content);
}

/*
 * Declares one call that loads a service list by user, host id and page.
 */
package com.solreto.headset.Friends.presenter;

public interface ITaServicePersenter {
    void loadServiceList(int userId, String host_id, String page);
}

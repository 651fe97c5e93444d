/*
 * Declares dynamic-feed operations for a user: paged and filtered list loads, optin and un-optin,
 * delete, publish, remarks, and the user's own list and visitors. Pages are int indexes.
 */
package com.solreto.headset.Friends.presenter;

public interface IDynamicPersenter {
    void getDynamicList(int userId, int listType, int pageIndex);

    void getDynamicList(int userId, int listType, String dynamicType, int pageIndex);

    void getFilterDynamicList(int userId, int type, String dynamicType, int pageIndex);

    void dynamicOptin(int userId,  String dynamic_id);

    void dynamicUnOptin(int userId, String dynamic_id);

    /**
     * Deletes by an int key, while the optin and remark calls take a String dynamic_id.
     */
    void deleteDynamic(int userId,int key);

    void publish(int userId, String content, String img, String location, int permission);

    void sendRemark(int userId, String dynamic_id, String content);

    void getMyDynamicList(int userId, int pageIndex);

    void getMyVisitor(int userId, int pageIndex);
}

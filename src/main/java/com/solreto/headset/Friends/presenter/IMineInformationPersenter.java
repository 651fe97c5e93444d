/*
 * Declares profile-page operations keyed by a type int and string ids: user info, favorite and
 * blacklist checks and changes, dynamic and service lists, dynamic optin, and remarks.
 */
package com.solreto.headset.Friends.presenter;

public interface IMineInformationPersenter {
    void getUserInfoForLang(int type,String host_id,String lang);
    void getUserInfo(int type,String host_id);
    void checkFavorite(int type,String host_id);
    void checkIsBlack(int type,String b_user_id);
    void favoriteUser(int type,String b_user_id);
    void unFavoriteUser(int type,String b_user_id);
    void addBlack(int type,String b_user_id);
    void deleteBlack(int type,String b_user_id);

    void getDynamicList(int user_id,String host_id,String listtype,String page);
    /**
     * The only call here that returns a value, a boolean for an int id; the rest are void.
     */
    boolean checkUse(int id);
    void getService(int user_id, String listtype, String page);

    void dynamicOptin(int type, String dynamic_id);

    void dynamicUnOptin(int type, String dynamic_id);

    void sendRemark(int type, String dynamicmessageId, String commentmessage);

    void dynamicRemark(int type, String dynamicId);
}

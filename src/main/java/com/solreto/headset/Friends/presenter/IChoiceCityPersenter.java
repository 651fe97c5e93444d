/*
 * Declares one data-loading call taking a type code, a pid and a client language.
 */
package com.solreto.headset.Friends.presenter;

public interface IChoiceCityPersenter {
    void loadData(int type, String  pid, String clientLang);
}

/*
 * Declares requests for country, language and child-region lists, each tagged with a request code.
 */
package com.solreto.headset.login.presenter;

public interface ICountryPresenter {
    void getCountryList(int requestCode);

    void getAllLang(int requestCode);

    void getCountryListChild(String id, int requestCode);
}

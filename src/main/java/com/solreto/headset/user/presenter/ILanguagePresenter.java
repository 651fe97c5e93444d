/*
 * Declares one method, getLanguage, taking a single isApp int argument.
 */
package com.solreto.headset.user.presenter;

public interface ILanguagePresenter {
    void getLanguage(int isApp);//获取语言列表
}

/*
 * Presenter contract for fetching the language list and headset instructions.
 */
package com.solreto.headset.wastrans.presenter;

public interface ILanguagePresenter {
    void getLanguage(int what);
    /**
     * 获取耳机说明
     */
    void getInstruction(int what);
}

/*
 * Presenter contract for submitting user feedback and checking for an app update.
 */
package com.solreto.headset.wastrans.presenter;

import java.util.List;

/**
 * Each what code is handed back with the result so callers can tell requests apart.
 */
public interface IHeadsetPresenter {
    void userFeedback(int what,String code,String phone,List<String> list);
    void checkAppUpdate(int what,long curr_version);
}

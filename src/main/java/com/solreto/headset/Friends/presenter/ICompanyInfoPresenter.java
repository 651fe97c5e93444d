/*
 * Declares one call that loads company info for a user and an info id.
 */
package com.solreto.headset.Friends.presenter;

public interface ICompanyInfoPresenter {
    void loadCompanyInfo(int userId, String company_info_id);
}

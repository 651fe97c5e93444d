/*
 * Declares two calls, both taking an int type: submit a company-certification model, and fetch
 * company types.
 */
package com.solreto.headset.Friends.presenter;

import com.solreto.headset.user.model.ApplyCompanyCertificationModel;

public interface ICompanyAuthenticationPresenter {
    void authentication(int type, ApplyCompanyCertificationModel model);

    void getCompanyType(int type);
}

package app.core.base.login.view;

import app.common.base.register.view.RegisterNextView;

/**
 * The older screens' name for the profile form that UserPresenterImp.updateUserInfo reads.
 */
public interface UserInfoView extends RegisterNextView {
}

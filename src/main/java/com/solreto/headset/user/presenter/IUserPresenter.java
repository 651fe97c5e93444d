package com.solreto.headset.user.presenter;

import com.hyphenate.easeui.model.UserModel;
import com.solreto.headset.login.model.LoginModel;

/**
 * Only getUserModel and getLoginModel return values. Every other method is void, so its outcome
 * must reach callers another way. register and registerByEmail take identical parameters and
 * differ only by name.
 */
public interface IUserPresenter {
    /**
     * 修改当前用户语言
     * @param userId
     * @param lang
     */
    void updateUserAppLang(int userId,String lang);
    /**
     * 更新用户坐标
     * @param userId
     * @param gps
     */
    void updateGPS(int userId,String gps);
    /**
     * 注册
     * @param userName
     * @param password
     * @param loginType
     */
    void register(String userName,String password,String phone,int loginType);

    /**
     * 邮箱注册
     */
    void registerByEmail(String userName,String password,String phone,int loginType);


    /**
     * 读取用户信息
     *
     */
    UserModel getUserModel();

    /**
     * 保存用户信息
     * @param userModel
     */
    void saveUserInfo(UserModel userModel);

    /**
     * 保存登录信息
     * @param loginModel
     */
    void saveLoginModel(LoginModel loginModel);

    /**
     * 读取登录信息
     * @return
     */
    LoginModel getLoginModel();

    /**
     * 更新用户信息
     */
    void updateUserInfo(int type);


    /**
     * 验证用户是否存在
     * @param type
     * @param accountValue
     */
    void checkUserIsRegister(int type,String accountValue);

    //意见反馈
    void feedback(int userId, String content);

    //注销账户
    void cancelAccount(int userId);

    //加载用户信息
    void loadUserInfo(int type,String userId);

}

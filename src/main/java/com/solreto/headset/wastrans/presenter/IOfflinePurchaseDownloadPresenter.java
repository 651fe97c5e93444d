package com.solreto.headset.wastrans.presenter;

import com.android.billingclient.api.Purchase;

/**
 * 离线下载购买
 */
public interface IOfflinePurchaseDownloadPresenter {
    /**
     * 获取充值套餐列表
     */
    void getRechargePackage(int what);
    //获取充值套餐列表
    void getRechargePackageV2(int what,String serialNum);
    /**
     * 获取离线下载语言列表
     */
    void loadOfflineLangList(int what);
    /**
     * 通过语言名字获取对应文件列表
     */
    void getDownloadLangInfo(int what, String langName);


    /**
     * 别表使用微信支付API进行支付
     */
    void wxPay(int what, String amount,String setmealId,String unit);
    /**
     * 别表使用WXpay api v2 版本进行支付
     */
    void wxPayV2(int what, String amount,String setmealId,String unit,String serialNum);
    /**
     * 别表使用支付宝支付API进行支付
     */
    void aliPay(int what,String amount,String setmealId,String unit);
    /**
     * 别表使用支付宝支付V2 API进行支付
     */
    void aliPayV2(int what,String amount,String setmealId,String unit,String serialNum);

    /**
     * 通过谷歌支付API接口进行充值
     * @param what
     * @param purchase
     */
    void googlePay(int what,String amount,String setmealId,String unit,Purchase purchase);
    /**
     * 通过谷歌支付API接口进行充值
     */
    void googlePayV2(int what,String amount,String setmealId,String unit,Purchase purchase,String serialNum);

    /**
     * 使用用户充值的交易金额进行下载
     */
    void offlineLangExchange(int what, String langCode, String price);

    /**
     * 通过优惠码进行离线语言包兑换
     * @param what
     * @param pinNum
     */
    void tansExchange(int what, String pinNum);

    /**
     * ota上传设备后，需要通过该方法统计流量
     */
    void uploadDownloadData(int what, String langCode);
    //获取brainTree鉴权
    void getBraintreeToken(int what);
    //使用braintree payment进行支付
    void braintreePay(int what, String nonce , String amount,String dataDevice,String setmealId,String unit);
}

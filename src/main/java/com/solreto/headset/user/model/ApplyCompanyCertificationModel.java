package com.solreto.headset.user.model;

/**
 * 申请企业认证
 */
public class ApplyCompanyCertificationModel {

    /**
     * Every field is a plain string, dates and media included; nothing here checks or converts the
     * values.
     */
    public String corpRepresentative; //法定人姓名
    public String corpType; //企业客户类型
    public String corpLicense; //营业执照编号
    public String alibabaSite; //阿里巴巴地址
    public String globalEarthSite; //国际动力
    public String madeinchinaSite; //中国制造网
    public String website; //网站
    public String companyName;//公司名称
    public String operScope;//营业范围
    /**
     * The date is kept as text, in whatever format the code filling it uses.
     */
    public String foundationDate;//成立日期
    public String operDuration;  //经营期限
    public String companyPics;//公司照片
    public String corpLocation;  //公司所在地
    public String companyIntro; //公司介绍
    public String productsIntro; //产品介绍
    public String otherAuth; //其他认证资质和证书
    public String registerSn; //营业执照号-工商注册号
    public String operMode; //经营模式
    public String locRegion; //所在地区
    public String companyLogo; //公司Log
    public String video; //视频
    public String videoImage; //视频图片
}

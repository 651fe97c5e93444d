/*
 * Serializable record of a company's certification profile: nearly every field is a String,
 * createTime is the one long, and each field has a plain getter and setter with no validation or
 * conversion. Nothing here parses dates, addresses, pictures or language strings, so callers
 * decide their format.
 */
package com.solreto.headset.user.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class CompanyInfoModel implements Serializable {
    /**
     * id and userId are Strings here, while AttentionModel and BlackListModel keep userId as an
     * int, so values moving between them need conversion.
     */
    public String id;        //公司ID
    public String status;    //状态
    public String companyIntro;//"公司简介"
    public String productsIntro; //产品介绍
    /**
     * corpType and corpTypeName are set independently; nothing keeps the name in step with the
     * code.
     */
    public String corpType;     //企业客户类型
    public String corpRepresentative;
    public String corpTypeName;//企业客户类型名称
    /**
     * corpLocation and locRegion are separate fields with separate setters, and neither is filled
     * from the other.
     */
    public String corpLocation; //所在地区
    public String foundationDate;//成立日期
    public String corpLicense; //营业执照编号
    public String operDuration; //经营期限
    public String operMode; //经营模式
    public String operScope;  //经营范围
    public String otherAuth;  //其他认证资质和证书
    public String userId;    //用户ID
    /**
     * registerSn and corpLicense are distinct fields; nothing copies one into the other.
     */
    public String registerSn;  //"公商注册号"
    /**
     * companyLogo is a single String value with no format check.
     */
    public String companyLogo;  //"公司logo"
    /**
     * companyPics, video and videoImage are single Strings, so any list of pictures has to be
     * packed into and split from one value by the caller.
     */
    public String companyPics;  //"公司照片"
    public String video;  //"视频"
    public String videoImage;  //"视频截图"
    public String website;   //"网站"
    /**
     * The three site fields and website are stored as given, with no check on their form.
     */
    public String alibabaSite; //阿里巴巴网址
    public String globalEarthSite ; //国际地球站地址
    public String madeinchinaSite; //中国制造Site
    /**
     * The name orignalLanguage is spelled this way in its getter and setter too, so a rename has
     * to touch all three.
     */
    public String orignalLanguage; //原始语言
    /**
     * translate2langs is one String; this class does not split it into separate languages.
     */
    public String translate2langs; //翻译语言
    /**
     * Defaults to 0 until setCreateTime is called; no unit is enforced here.
     */
    public long createTime; //创建时间
    public String companyName; //公司名称
    public String locRegion; //所在地区

    /**
     * Getters and setters only read and write the matching field, so null in means null out.
     */
    public String getAlibabaSite() {
        return alibabaSite;
    }

    public String getCompanyIntro() {
        return companyIntro;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPics() {
        return companyPics;
    }

    public String getCorpLicense() {
        return corpLicense;
    }

    public String getCorpLocation() {
        return corpLocation;
    }

    public String getCorpRepresentative() {
        return corpRepresentative;
    }

    public String getCorpType() {
        return corpType;
    }

    public String getCorpTypeName() {
        return corpTypeName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFoundationDate() {
        return foundationDate;
    }

    public String getGlobalEarthSite() {
        return globalEarthSite;
    }

    public String getId() {
        return id;
    }

    public String getLocRegion() {
        return locRegion;
    }

    public String getMadeinchinaSite() {
        return madeinchinaSite;
    }

    public String getOperDuration() {
        return operDuration;
    }

    public String getOperMode() {
        return operMode;
    }

    public String getOperScope() {
        return operScope;
    }

    public String getOrignalLanguage() {
        return orignalLanguage;
    }

    public String getOtherAuth() {
        return otherAuth;
    }

    public String getProductsIntro() {
        return productsIntro;
    }

    public String getRegisterSn() {
        return registerSn;
    }

    public String getStatus() {
        return status;
    }

    public String getTranslate2langs() {
        return translate2langs;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Setters overwrite without checks; an empty string is stored as given.
     */
    public void setAlibabaSite(String alibabaSite) {
        this.alibabaSite = alibabaSite;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPics(String companyPics) {
        this.companyPics = companyPics;
    }

    public void setCorpLicense(String corpLicense) {
        this.corpLicense = corpLicense;
    }

    public void setCorpLocation(String corpLocation) {
        this.corpLocation = corpLocation;
    }

    public void setCorpRepresentative(String corpRepresentative) {
        this.corpRepresentative = corpRepresentative;
    }

    public void setCorpType(String corpType) {
        this.corpType = corpType;
    }

    public void setCorpTypeName(String corpTypeName) {
        this.corpTypeName = corpTypeName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFoundationDate(String foundationDate) {
        this.foundationDate = foundationDate;
    }

    public void setGlobalEarthSite(String globalEarthSite) {
        this.globalEarthSite = globalEarthSite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocRegion(String locRegion) {
        this.locRegion = locRegion;
    }

    public void setMadeinchinaSite(String madeinchinaSite) {
        this.madeinchinaSite = madeinchinaSite;
    }

    public void setOperDuration(String operDuration) {
        this.operDuration = operDuration;
    }

    public void setOperMode(String operMode) {
        this.operMode = operMode;
    }

    public void setOperScope(String operScope) {
        this.operScope = operScope;
    }

    public void setOrignalLanguage(String orignalLanguage) {
        this.orignalLanguage = orignalLanguage;
    }

    public void setOtherAuth(String otherAuth) {
        this.otherAuth = otherAuth;
    }

    public void setProductsIntro(String productsIntro) {
        this.productsIntro = productsIntro;
    }

    public void setRegisterSn(String registerSn) {
        this.registerSn = registerSn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTranslate2langs(String translate2langs) {
        this.translate2langs = translate2langs;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setWebsite(String website) {
        this.website = website;
    }


}

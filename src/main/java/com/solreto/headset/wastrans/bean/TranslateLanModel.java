/*
 * Describes one language by the codes it maps to for each service: ASR, MT and TTS codes under the
 * baidu, google, keda and microsoft prefixes, plus id, parentId/childId, display name and input
 * hint. Three fields are transient, isSelected, offlineCanUse and resourceInfoBean, so Java
 * serialization drops them and a deserialized copy has them as false/null until they are set
 * again. supportOffline is kept through serialization, while offlineCanUse is the derived
 * per-selection value named in the field comments. No serialVersionUID is declared, so changing
 * the field set breaks reading older serialized copies.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

public class TranslateLanModel implements Serializable {

    /**
     * baiduAsrCode and kedaOffAsrCode are int while the other codes are String, so an unset int
     * code reads 0 and an unset String code reads null.
     */
    public int baiduAsrCode;
    public String baiduMtCode;
    public String flagCode;
    public String googleAsrCode;
    public String googleMtCode;
    public String googleTtsCode;
    public String googleTtsFemale;
    public String googleTtsMan;
    /**
     * id, childId and parentId are ints that default to 0, so 0 cannot be told apart from a value
     * that was never set.
     */
    public int id;
    public int childId;
    public String kedaAsrCode;
    public int kedaOffAsrCode;
    public String kedaOffMtCode;
    public String microsoftAsrCode;
    public String microsoftMtCode;
    public String microsoftTtsFemale;
    public String microsoftTtsMan;
    public String name;
    public int parentId;
    public String region;
    public String showName;
    public String showInputTextHint;
    /**
     * Transient, so it is not written. A language saved with isSelected true reads back with
     * isSelected false.
     */
    public transient boolean isSelected;
    public boolean isCommon;
    public transient boolean offlineCanUse;//当前是否支持离线翻译，当多个语言选择时最终的结果
    /**
     * Transient, so serializing a TranslateLanModel skips this reference. The ResourceInfoBean
     * type does not need to be Serializable for that write to succeed, and after reading back the
     * field is null.
     */
    public transient PurchaseDownloadMode.ResourceInfoBean resourceInfoBean;//离线下载模型
    /**
     * Not transient, so it survives serialization. After a read, supportOffline can be true while
     * offlineCanUse is false until the derived value is set again.
     */
    public boolean supportOffline;//当前是否支持离线翻译 最原始的
    public boolean supportMsAutoLang;//ms转写是否支持自动语言

    public TranslateLanModel() {
    }

    public PurchaseDownloadMode.ResourceInfoBean getResourceInfoBean() {
        return resourceInfoBean;
    }

    public void setResourceInfoBean(PurchaseDownloadMode.ResourceInfoBean resourceInfoBean) {
        this.resourceInfoBean = resourceInfoBean;
    }

    public boolean isOfflineCanUse() {
        return offlineCanUse;
    }

    public void setOfflineCanUse(boolean offlineCanUse) {
        this.offlineCanUse = offlineCanUse;
    }

    /**
     * The accessors drop the is prefix in the setter, giving isCommon() and setCommon(boolean).
     */
    public boolean isCommon() {
        return isCommon;
    }

    public void setCommon(boolean common) {
        isCommon = common;
    }

    public int getBaiduAsrCode() {
        return baiduAsrCode;
    }

    public void setBaiduAsrCode(int baiduAsrCode) {
        this.baiduAsrCode = baiduAsrCode;
    }

    public String getBaiduMtCode() {
        return baiduMtCode;
    }

    public void setBaiduMtCode(String baiduMtCode) {
        this.baiduMtCode = baiduMtCode;
    }

    public String getFlagCode() {
        return flagCode;
    }

    public void setFlagCode(String flagCode) {
        this.flagCode = flagCode;
    }

    public String getGoogleAsrCode() {
        return googleAsrCode;
    }

    public void setGoogleAsrCode(String googleAsrCode) {
        this.googleAsrCode = googleAsrCode;
    }

    public String getGoogleMtCode() {
        return googleMtCode;
    }

    public void setGoogleMtCode(String googleMtCode) {
        this.googleMtCode = googleMtCode;
    }

    public String getGoogleTtsCode() {
        return googleTtsCode;
    }

    public void setGoogleTtsCode(String googleTtsCode) {
        this.googleTtsCode = googleTtsCode;
    }

    public String getGoogleTtsFemale() {
        return googleTtsFemale;
    }

    public void setGoogleTtsFemale(String googleTtsFemale) {
        this.googleTtsFemale = googleTtsFemale;
    }

    public String getGoogleTtsMan() {
        return googleTtsMan;
    }

    public void setGoogleTtsMan(String googleTtsMan) {
        this.googleTtsMan = googleTtsMan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public String getKedaAsrCode() {
        return kedaAsrCode;
    }

    public void setKedaAsrCode(String kedaAsrCode) {
        this.kedaAsrCode = kedaAsrCode;
    }

    public int getKedaOffAsrCode() {
        return kedaOffAsrCode;
    }

    public void setKedaOffAsrCode(int kedaOffAsrCode) {
        this.kedaOffAsrCode = kedaOffAsrCode;
    }

    public String getKedaOffMtCode() {
        return kedaOffMtCode;
    }

    public void setKedaOffMtCode(String kedaOffMtCode) {
        this.kedaOffMtCode = kedaOffMtCode;
    }

    public String getMicrosoftAsrCode() {
        return microsoftAsrCode;
    }

    public void setMicrosoftAsrCode(String microsoftAsrCode) {
        this.microsoftAsrCode = microsoftAsrCode;
    }

    public String getMicrosoftMtCode() {
        return microsoftMtCode;
    }

    public void setMicrosoftMtCode(String microsoftMtCode) {
        this.microsoftMtCode = microsoftMtCode;
    }

    public String getMicrosoftTtsFemale() {
        return microsoftTtsFemale;
    }

    public void setMicrosoftTtsFemale(String microsoftTtsFemale) {
        this.microsoftTtsFemale = microsoftTtsFemale;
    }

    public String getMicrosoftTtsMan() {
        return microsoftTtsMan;
    }

    public void setMicrosoftTtsMan(String microsoftTtsMan) {
        this.microsoftTtsMan = microsoftTtsMan;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowInputTextHint() {
        return showInputTextHint;
    }

    public void setShowInputTextHint(String showInputTextHint) {
        this.showInputTextHint = showInputTextHint;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSupportOffline() {
        return supportOffline;
    }

    public void setSupportOffline(boolean supportOffline) {
        this.supportOffline = supportOffline;
    }

    public boolean isSupportMsAutoLang() {
        return supportMsAutoLang;
    }

    public void setSupportMsAutoLang(boolean supportMsAutoLang) {
        this.supportMsAutoLang = supportMsAutoLang;
    }
}

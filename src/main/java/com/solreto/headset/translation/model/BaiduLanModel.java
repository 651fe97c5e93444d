/*
 * Holds one language's data as a Serializable record: display and prompt strings, a selection
 * flag, and a set of code strings, one field per translation or speech service named in the
 * fields. Every field except isSelected is a String. Every accessor is a plain pass-through except
 * getKeda_PalyName, which never returns null. TransLanPopupAdapter reads nuance_code for the shown
 * name and isSelected for the tick.
 */
package com.solreto.headset.translation.model;

import java.io.Serializable;

/**
 * Field values come only from the setters or direct field access; there is no constructor beyond
 * the default one, so a new instance has every String set to null.
 */
public class BaiduLanModel implements Serializable {
    /**
     * name and showName are independent fields; neither is derived from the other or from the
     * codes.
     */
    public String name;
    public String showName;
    /**
     * Stored as a String despite the name; no conversion to an int happens here.
     */
    public String showSayTextResouceId;
    public String showSayText;
    public String showSayLanguageTips;
    /**
     * The show* strings are returned exactly as set, with no lookup from resources.
     */
    public String showInputText;
    public String showInputTextHint;
    public String showInputVoice;
    /**
     * Toggled through setSelected; the boolean getter is isSelected, so bean-style tools see a
     * property named selected.
     */
    public boolean isSelected;
    /**
     * Passed to BltContant.getCountryName, which matches codes such as "eng-USA" and builds a
     * resource name for any other code; it must be non-null there, since that method switches on
     * it.
     */
    public String nuance_code;
    /**
     * Each of these per-service code fields is stored and returned unchanged; none is checked or
     * given a default, so any of them may be null.
     */
    public String youdao_translator_code;
    public String youdao_ocr_code;
    public String microsoft_code;
    public String microsoft_translator_code;
    public String microsoft_tts_man;
    public String microsoft_tts_female;
    public String baiduCode;
    public String tts_man_capkey;
    public String tts_female_capkey;
    public String sogou_translator_code;
    /**
     * Kept as a String, not a boolean; this class gives its values no meaning.
     */
    public String del_flag;
    public String countryCode;
    public String rooboSpeaker;
    public String rooboLanguage;
    /**
     * The keda_* fields are Strings even where the names suggest yes/no values; only keda_PalyName
     * gets a default.
     */
    public String keda_canHear;
    public String keda_canPalySound;
    public String keda_PalyName;
    public String yunyi_translator_code;
    /**
     * Also a String rather than a boolean, so this class gives it no true/false meaning.
     */
    public String isLingYun;

    /**
     * Replaces a null value with the empty string and writes it back to the field, so later reads,
     * and any serialized copy, also see "".
     */
    public String getKeda_PalyName() {
        if (keda_PalyName==null){
            keda_PalyName="";
        }
        return keda_PalyName;
    }

    /**
     * Accepts null; the next getKeda_PalyName call turns it back into "".
     */
    public void setKeda_PalyName(String keda_PalyName) {
        this.keda_PalyName = keda_PalyName;
    }

    /**
     * Unlike getKeda_PalyName, this returns null when nothing was set.
     */
    public String getKeda_canPalySound() {
        return keda_canPalySound;
    }

    public void setKeda_canPalySound(String keda_canPalySound) {
        this.keda_canPalySound = keda_canPalySound;
    }

    public String getIsLingYun() {
        return isLingYun;
    }

    public void setIsLingYun(String isLingYun) {
        this.isLingYun = isLingYun;
    }

    public String getYunyi_translator_code() {
        return yunyi_translator_code;
    }

    public void setYunyi_translator_code(String yunyi_translator_code) {
        this.yunyi_translator_code = yunyi_translator_code;
    }

    public String getKeda_canHear() {
        return keda_canHear;
    }

    public void setKeda_canHear(String keda_canHear) {
        this.keda_canHear = keda_canHear;
    }

    public String getRooboSpeaker() {
        return rooboSpeaker;
    }

    public void setRooboSpeaker(String rooboSpeaker) {
        this.rooboSpeaker = rooboSpeaker;
    }

    public String getRooboLanguage() {
        return rooboLanguage;
    }

    public void setRooboLanguage(String rooboLanguage) {
        this.rooboLanguage = rooboLanguage;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
    }

    public String getSogou_translator_code() {
        return sogou_translator_code;
    }

    public void setSogou_translator_code(String sogou_translator_code) {
        this.sogou_translator_code = sogou_translator_code;
    }

    public String getTts_man_capkey() {
        return tts_man_capkey;
    }

    public void setTts_man_capkey(String tts_man_capkey) {
        this.tts_man_capkey = tts_man_capkey;
    }

    public String getTts_female_capkey() {
        return tts_female_capkey;
    }

    public void setTts_female_capkey(String tts_female_capkey) {
        this.tts_female_capkey = tts_female_capkey;
    }

    public String getMicrosoft_tts_man() {
        return microsoft_tts_man;
    }

    public void setMicrosoft_tts_man(String microsoft_tts_man) {
        this.microsoft_tts_man = microsoft_tts_man;
    }

    public String getMicrosoft_tts_female() {
        return microsoft_tts_female;
    }

    public void setMicrosoft_tts_female(String microsoft_tts_female) {
        this.microsoft_tts_female = microsoft_tts_female;
    }

    public String getBaiduCode() {
        return baiduCode;
    }

    public void setBaiduCode(String baiduCode) {
        this.baiduCode = baiduCode;
    }

    public String getMicrosoft_translator_code() {
        return microsoft_translator_code;
    }

    public void setMicrosoft_translator_code(String microsoft_translator_code) {
        this.microsoft_translator_code = microsoft_translator_code;
    }

    public String getMicrosoft_code() {
        return microsoft_code;
    }

    public void setMicrosoft_code(String microsoft_code) {
        this.microsoft_code = microsoft_code;
    }

    public String getYoudao_ocr_code() {
        return youdao_ocr_code;
    }

    public void setYoudao_ocr_code(String youdao_ocr_code) {
        this.youdao_ocr_code = youdao_ocr_code;
    }

    public String getYoudao_translator_code() {
        return youdao_translator_code;
    }

    public void setYoudao_translator_code(String youdao_translator_code) {
        this.youdao_translator_code = youdao_translator_code;
    }

    public String getNuance_code() {
        return nuance_code;
    }

    public void setNuance_code(String nuance_code) {
        this.nuance_code = nuance_code;
    }

    /**
     * Defaults to false for a new instance.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getShowInputVoice() {
        return showInputVoice;
    }

    public void setShowInputVoice(String showInputVoice) {
        this.showInputVoice = showInputVoice;
    }

    public String getShowSayTextResouceId() {
        return showSayTextResouceId;
    }

    public void setShowSayTextResouceId(String showSayTextResouceId) {
        this.showSayTextResouceId = showSayTextResouceId;
    }

    public String getShowSayLanguageTips() {
        return showSayLanguageTips;
    }

    public void setShowSayLanguageTips(String showSayLanguageTips) {
        this.showSayLanguageTips = showSayLanguageTips;
    }

    public String getShowInputTextHint() {
        return showInputTextHint;
    }

    public void setShowInputTextHint(String showInputTextHint) {
        this.showInputTextHint = showInputTextHint;
    }

    public String getShowInputText() {
        return showInputText;
    }

    public void setShowInputText(String showInputText) {
        this.showInputText = showInputText;
    }

    public String getShowSayText() {
        return showSayText;
    }

    public void setShowSayText(String showSayText) {
        this.showSayText = showSayText;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

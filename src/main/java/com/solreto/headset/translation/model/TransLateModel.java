/*
 * Holds one translation record as a plain serializable data object. It carries a content and a
 * transContent string, an audio_url, a fromUser, a long transId, three boolean flags, and a set of
 * per-service language, speaker and capkey code strings. Every field is public and also has a
 * getter and setter that read or write it directly, with no checks, conversion or defaults, so
 * both routes always see the same value. Nothing is computed here: callers fill the fields and
 * pass the object on.
 */
package com.solreto.headset.translation.model;

import java.io.Serializable;

/**
 * Default Java serialization needs every field to be serializable. All current fields are String,
 * long or boolean, so a new field of any other type must also be serializable, or writing the
 * object fails. Serialization also matches fields by name, so renaming a field changes what
 * previously serialized objects restore into.
 */
public class TransLateModel implements Serializable{
    public String audio_url;
    public String language;
    public String fromUser;
    /**
     * As a primitive long this reads 0 until setTransId is called, never null, so an unset id
     * cannot be told apart from an id of 0.
     */
    public long transId;//翻译id
    /**
     * All three boolean flags start as false. Their accessors drop the "is" prefix on the setter
     * side (isLeft()/setLeft(), isKeda()/setKeda(), isLingYun()/setLingYun()), so bean-style tools
     * see properties named left, keda and lingYun rather than the field names.
     */
    public boolean isLeft;
    public boolean isKeda;
    public boolean isLingYun;
    /**
     * content and transContent are separate strings. No method here fills or derives one from the
     * other, so each stays null until it is set on its own.
     */
    public String content;
    public String transContent;
    public String googleTtsCode;

    /**
     * Each code string from here to the end of the field list is null until assigned. This class
     * never checks which ones are filled, so a caller reading the entry for one service gets null
     * if it was never set.
     */
    public String sogou_translator_code;
    public String microsoft_translator_code;
    public String microsoft_code;
    public String microsoft_tts_man;
    public String microsoft_tts_female;
    public String yunyi_translator_code;
    public String rooboLanguage;
    public String rooboSpeaker;
    public String nuance_code;
    public String nuance_code_trans;
    /**
     * The accessors keep this exact spelling (getKeda_PalyName/setKeda_PalyName). Renaming only
     * the field would leave the accessors and any direct field access out of step.
     */
    public String keda_PalyName;

    /**
     * The capkey strings form a man/female pair, like the tts man/female pair above. Nothing here
     * chooses between them; that is left to callers.
     */
    public String tts_man_capkey;
    public String tts_female_capkey;
    public String qizhi_dialect_code;
    public String qizhi_dialect_code_trans;
    public String qizhi_code;
    public String qizhi_code_trans;

    public String getSogou_translator_code() {
        return sogou_translator_code;
    }

    public void setSogou_translator_code(String sogou_translator_code) {
        this.sogou_translator_code = sogou_translator_code;
    }

    public String getYunyi_translator_code() {
        return yunyi_translator_code;
    }

    public void setYunyi_translator_code(String yunyi_translator_code) {
        this.yunyi_translator_code = yunyi_translator_code;
    }

    public String getRooboLanguage() {
        return rooboLanguage;
    }

    public void setRooboLanguage(String rooboLanguage) {
        this.rooboLanguage = rooboLanguage;
    }

    public String getRooboSpeaker() {
        return rooboSpeaker;
    }

    public void setRooboSpeaker(String rooboSpeaker) {
        this.rooboSpeaker = rooboSpeaker;
    }

    public String getGoogleTtsCode() {
        return googleTtsCode;
    }

    public void setGoogleTtsCode(String googleTtsCode) {
        this.googleTtsCode = googleTtsCode;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getTransContent() {
        return transContent;
    }

    public void setTransContent(String transContent) {
        this.transContent = transContent;
    }

    /**
     * Returns the public field. Because the field is public, its value can also change without
     * passing through setLeft.
     */
    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public long getTransId() {
        return transId;
    }

    public void setTransId(long transId) {
        this.transId = transId;
    }

    public boolean isKeda() {
        return isKeda;
    }

    public void setKeda(boolean keda) {
        isKeda = keda;
    }

    public String getKeda_PalyName() {
        return keda_PalyName;
    }

    public void setKeda_PalyName(String keda_PalyName) {
        this.keda_PalyName = keda_PalyName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public String getNuance_code() {
        return nuance_code;
    }

    public void setNuance_code(String nuance_code) {
        this.nuance_code = nuance_code;
    }

    public String getNuance_code_trans() {
        return nuance_code_trans;
    }

    public void setNuance_code_trans(String nuance_code_trans) {
        this.nuance_code_trans = nuance_code_trans;
    }

    public boolean isLingYun() {
        return isLingYun;
    }

    public void setLingYun(boolean lingYun) {
        isLingYun = lingYun;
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

    public String getQizhi_dialect_code() {
        return qizhi_dialect_code;
    }

    public void setQizhi_dialect_code(String qizhi_dialect_code) {
        this.qizhi_dialect_code = qizhi_dialect_code;
    }

    public String getQizhi_dialect_code_trans() {
        return qizhi_dialect_code_trans;
    }

    public void setQizhi_dialect_code_trans(String qizhi_dialect_code_trans) {
        this.qizhi_dialect_code_trans = qizhi_dialect_code_trans;
    }

    public String getQizhi_code() {
        return qizhi_code;
    }

    public void setQizhi_code(String qizhi_code) {
        this.qizhi_code = qizhi_code;
    }

    public String getQizhi_code_trans() {
        return qizhi_code_trans;
    }

    public void setQizhi_code_trans(String qizhi_code_trans) {
        this.qizhi_code_trans = qizhi_code_trans;
    }
}

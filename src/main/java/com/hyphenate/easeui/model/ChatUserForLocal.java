/*
 * Plain holder with public fields and plain getters and setters; AskDBManager maps each field to
 * one chat_user column, nickName to nick_name and selfIntro to self_intro, and reads them back the
 * same way.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * What the chat screens show of another user (name, picture, nationality, languages, intro),
 * kept by AskDBManager under the user's uid.
 */
public class ChatUserForLocal implements Serializable {
    /**
     * The row key in chat_user: lookups, updates and deletes use only this field, so it must be
     * set and must not change for a stored user.
     */
    public String uid;
    public String nickName;
    public String url;
    public String nationality;
    public String lang;
    public String selfIntro;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }
}

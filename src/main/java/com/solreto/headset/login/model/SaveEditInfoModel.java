/*
 * Every field starts null and stays null until its own step saves it. Readers must therefore treat
 * null and empty alike, as EditNameInformationActivity does with TextUtils.isEmpty.
 */
package com.solreto.headset.login.model;

import java.io.Serializable;

/**
 * The draft of the profile steps (name, language, location, introduction, picture), stored under
 * "saveLocalEditInfo" so that each step shows what was entered before. Each step reads the stored
 * object, sets its own field and writes it back, so the other steps' fields are kept.
 */
public class SaveEditInfoModel implements Serializable {
    /**
     * Written by the name step from et_surname after trimming; an empty box saves an empty string,
     * not null.
     */
    public String surName;
    /**
     * Written together with surName, from et_last_name, in the same way.
     */
    public String lastName;
    public String language;
    public String location;
    public String introduction;
    /**
     * Like every field, it is left untouched when another step saves, because each step rewrites
     * only its own fields on the stored object.
     */
    public String localAvatar;

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }
}

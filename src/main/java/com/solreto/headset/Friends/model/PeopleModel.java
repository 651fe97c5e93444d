/*
 * Carries one person's profile and listing data as public fields with plain getters and setters
 * and no logic. It is Serializable, so the whole object can be passed between screens.
 */
package com.solreto.headset.Friends.model;

import java.io.Serializable;

/**
 * One person of the people lists, searches and visitor list. avatar and photo are file names under the user's resource folder (or a full URL).
 */
public class PeopleModel implements Serializable {

    /**
     * On a new instance, uid, visitorId and vipService are 0 and every text field is null until
     * set.
     */
    public int uid;
    public int visitorId;
    public String username;
    public String avatar;
    public String photo;
    public String countryCode;
    public String nationality;
    public String lang;
    public String location;
    /**
     * distance and lastTime are plain strings, so this class does no unit conversion or date
     * parsing.
     */
    public String distance;
    public String selfIntro;
    public String lastTime;
    public int vipService;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(int visitorId) {
        this.visitorId = visitorId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getVipService() {
        return vipService;
    }

    public void setVipService(int vipService) {
        this.vipService = vipService;
    }
}

/*
 * Plain holder with public fields and getters and setters that only assign, with no range checks,
 * so setSex(2) is stored as given. It declares no serialVersionUID, so its Java serialised form
 * depends on its exact members: a copy written before a field is added, removed or retyped can't
 * be read back after.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * The signed-in user's profile, as the user info request returns it (BaseModel&lt;UserModel&gt;)
 * and as ApiRequest.saveUserInfo keeps it under "askUserModel". Field names are the server's JSON
 * names. sex is 0 or 1, completed is 1 once the profile is complete, vipService 1 for a VIP;
 * selfPhotos is a comma-separated list of file names, lang may list several languages separated
 * by commas.
 */
public class UserModel implements Serializable {

    /**
     * An int, so an unset uid is 0 rather than null, while ChatUserForLocal keys chat users by a
     * String uid.
     */
    public int uid;
    public String username;
    public String avatar;
    public String avatarUrl;
    public String email;
    public String phone;
    public int sex;
    public String countryCode;
    public String nationality;
    public String location;
    /**
     * One string like selfPhotos; splitting on commas is left to the reader.
     */
    public String lang;
    public String companyName;
    public String jobTitle;
    public String selfIntro;
    /**
     * Kept as one string with no parsing here; "a.jpg,b.jpg" holds two names.
     */
    public String selfPhotos;
    public String video;
    public String videoImage;
    /**
     * int fields start at 0 in a new object, so an unset completed or vipService reads as
     * incomplete and not VIP, and an unset sex as 0.
     */
    public int completed;
    public int vipService;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public String getSelfPhotos() {
        return selfPhotos;
    }

    public void setSelfPhotos(String selfPhotos) {
        this.selfPhotos = selfPhotos;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getVipService() {
        return vipService;
    }

    public void setVipService(int vipService) {
        this.vipService = vipService;
    }
}

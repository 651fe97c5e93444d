/*
 * Holds one entry of an attention list: user identity fields, profile text and a selection flag,
 * all public and also exposed through plain getters and setters, with no logic of its own.
 */
package com.solreto.headset.user.model;

public class AttentionModel {
    public String avatar;
    /**
     * Typed Object, like identity, isVip and photo, so any value or null can be stored; callers
     * must check the runtime type before casting.
     */
    public Object companyName;
    /**
     * Stored as a long with no unit conversion in this class.
     */
    public long createTime;
    /**
     * id, mylikeId and userId are separate ints that default to 0 when never set, so within this
     * class 0 cannot be told apart from a missing value.
     */
    public int id;
    public Object identity;
    public Object isVip;
    public String lang;
    public int mylikeId;
    public String nationality;
    public Object photo;
    public String selfIntro;
    public int userId;
    public String username;
    /**
     * No constructor sets it; it starts false and is read and written through isSelected() and
     * setSelected().
     */
    public boolean isSelected;
    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public Object getCompanyName() {
        return companyName;
    }
    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }
    public long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public Object getIdentity() {
        return identity;
    }
    public void setIdentity(Object identity) {
        this.identity = identity;
    }
    public Object getIsVip() {
        return isVip;
    }
    public void setIsVip(Object isVip) {
        this.isVip = isVip;
    }
    public String getLang() {
        return lang;
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
    public int getMylikeId() {
        return mylikeId;
    }
    public void setMylikeId(int mylikeId) {
        this.mylikeId = mylikeId;
    }
    public String getNationality() {
        return nationality;
    }
    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
    public Object getPhoto() {
        return photo;
    }
    public void setPhoto(Object photo) {
        this.photo = photo;
    }
    public String getSelfIntro() {
        return selfIntro;
    }
    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }
    public int getUserId() {
        return userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Describes one blocked-user entry with public fields and accessors; the only computed value is
 * the photo URL, which getPhotoUrl builds from blackId and photo on each call.
 */
package com.solreto.headset.user.model;

public class BlackListModel {

    /**
     * id : 1
     * username : root
     * userId : 1
     * blackId : 84
     * identity : null
     * companyName : null
     * selfIntro :
     * nationality : 中国
     * isVip : 0
     * photoUrl : 用户头像地址路径
     */

    public int id;
    public String username;
    public int userId;
    /**
     * blackId is the id placed in the photo path, separate from id and userId.
     */
    public int blackId;
    /**
     * photo holds the file name part that getPhotoUrl appends after blackId.
     */
    public String photo;
    public String identity;
    public String companyName;
    public String selfIntro;
    public String nationality;
    /**
     * isVip is an int here, unlike the Object-typed isVip in AttentionModel.
     */
    public int isVip;
    public String photoUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBlackId() {
        return blackId;
    }

    public void setBlackId(int blackId) {
        this.blackId = blackId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getPhotoUrl() {
        // Concatenates the result of ApiUrls.onServer for a fixed base, then blackId, a slash and
        // photo; for blackId 84 and photo "a.jpg" the tail is "84/a.jpg", and a null photo puts
        // the text "null" at the end.
        return app.api2.ApiUrls.onServer("https://files.example/resource/user/")+blackId+"/"+photo;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}

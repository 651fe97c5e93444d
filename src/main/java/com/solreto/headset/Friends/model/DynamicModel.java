/*
 * Holds one post as the list screen uses it: author data, text, location strings, counters and
 * nested lists of likes, comments, images, shares and translations, each with a getter and setter.
 * Three static nested classes describe list elements: translation entries, like entries that
 * record who liked and when, and image entries. The class and every nested class implement
 * Serializable, so the typed lists hold serializable elements. The list screen reads
 * bizPostlogOptins to decide between like and unlike. After a server response it adds to or
 * removes from that list in place and changes postlogOptinCount by one.
 */
package com.solreto.headset.Friends.model;

import java.io.Serializable;
import java.util.ArrayList;

public  class DynamicModel implements Serializable {

    public int vipService;
    public String companyName;
    public String address;
    public int postlogOpenLevel;
    /**
     * Kept as a raw long; nothing here converts or formats it.
     */
    public long modifyTime;
    public long createTime;
    public int postlogId;
    /**
     * Number of likes; the list screen adds or subtracts one after a like or unlike succeeds,
     * apart from the like list itself.
     */
    public int postlogOptinCount;
    public int postlogRemarkCount;
    public String status;
    public String username;
    public String photo;
    public String postlogStaticHtmlPath;
    /**
     * Stored as a String, but its getter returns Object, so callers must call toString or cast to
     * read it as text.
     */
    public String postlogVenueGpsLng;
    public int creatorId;
    public int postlogSharedCount;
    public String postlogDesc;
    public String countryCode;
    public String postlogVenueGpsLat;
    public String postlogOrignalLanguage;
    public String postlogTranslate2langs;
    /**
     * Element type is a wildcard, so reading elements as BizPostlogTranslationInfosBean needs a
     * cast; the same applies to bizPostlogShares.
     */
    public ArrayList<?> bizPostlogTranslationInfos;
    /**
     * One entry per like; the list screen treats the presence of the logged-in uid among the
     * entries' userId values as "already liked".
     */
    public ArrayList<BizPostlogOptinsBean> bizPostlogOptins;
    /**
     * Comments shown under the post; the list screen appends a ReplyModel here after sending a
     * comment, without changing postlogRemarkCount.
     */
    public ArrayList<ReplyModel> bizPostlogRemarks;
    public ArrayList<?> bizPostlogShares;
    public ArrayList<BizPostlogImgsBean> bizPostlogImgs;

    public int getVipService() {
        return vipService;
    }

    public void setVipService(int vipService) {
        this.vipService = vipService;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPostlogOpenLevel() {
        return postlogOpenLevel;
    }

    public void setPostlogOpenLevel(int postlogOpenLevel) {
        this.postlogOpenLevel = postlogOpenLevel;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPostlogId() {
        return postlogId;
    }

    public void setPostlogId(int postlogId) {
        this.postlogId = postlogId;
    }

    public int getPostlogOptinCount() {
        return postlogOptinCount;
    }

    public void setPostlogOptinCount(int postlogOptinCount) {
        this.postlogOptinCount = postlogOptinCount;
    }

    public int getPostlogRemarkCount() {
        return postlogRemarkCount;
    }

    public void setPostlogRemarkCount(int postlogRemarkCount) {
        this.postlogRemarkCount = postlogRemarkCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPostlogStaticHtmlPath() {
        return postlogStaticHtmlPath;
    }

    public void setPostlogStaticHtmlPath(String postlogStaticHtmlPath) {
        this.postlogStaticHtmlPath = postlogStaticHtmlPath;
    }

    /**
     * Return type is Object although the field is a String.
     */
    public Object getPostlogVenueGpsLng() {
        return postlogVenueGpsLng;
    }

    public void setPostlogVenueGpsLng(String postlogVenueGpsLng) {
        this.postlogVenueGpsLng = postlogVenueGpsLng;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getPostlogSharedCount() {
        return postlogSharedCount;
    }

    public void setPostlogSharedCount(int postlogSharedCount) {
        this.postlogSharedCount = postlogSharedCount;
    }

    public String getPostlogDesc() {
        return postlogDesc;
    }

    public void setPostlogDesc(String postlogDesc) {
        this.postlogDesc = postlogDesc;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Object getPostlogVenueGpsLat() {
        return postlogVenueGpsLat;
    }

    public void setPostlogVenueGpsLat(String postlogVenueGpsLat) {
        this.postlogVenueGpsLat = postlogVenueGpsLat;
    }

    public String getPostlogOrignalLanguage() {
        return postlogOrignalLanguage;
    }

    public void setPostlogOrignalLanguage(String postlogOrignalLanguage) {
        this.postlogOrignalLanguage = postlogOrignalLanguage;
    }

    public String getPostlogTranslate2langs() {
        return postlogTranslate2langs;
    }

    public void setPostlogTranslate2langs(String postlogTranslate2langs) {
        this.postlogTranslate2langs = postlogTranslate2langs;
    }

    public ArrayList<?> getBizPostlogTranslationInfos() {
        return bizPostlogTranslationInfos;
    }

    public void setBizPostlogTranslationInfos(ArrayList<?> bizPostlogTranslationInfos) {
        this.bizPostlogTranslationInfos = bizPostlogTranslationInfos;
    }

    /**
     * Returns the field's own list and not a copy, so callers that add or remove entries change
     * this post directly; the list screen relies on this before calling the setter with the same
     * list.
     */
    public ArrayList<BizPostlogOptinsBean> getBizPostlogOptins() {
        return bizPostlogOptins;
    }

    public void setBizPostlogOptins(ArrayList<BizPostlogOptinsBean> bizPostlogOptins) {
        this.bizPostlogOptins = bizPostlogOptins;
    }

    public ArrayList<ReplyModel> getBizPostlogRemarks() {
        return bizPostlogRemarks;
    }

    public void setBizPostlogRemarks(ArrayList<ReplyModel> bizPostlogRemarks) {
        this.bizPostlogRemarks = bizPostlogRemarks;
    }

    public ArrayList<?> getBizPostlogShares() {
        return bizPostlogShares;
    }

    public void setBizPostlogShares(ArrayList<?> bizPostlogShares) {
        this.bizPostlogShares = bizPostlogShares;
    }

    public ArrayList<BizPostlogImgsBean> getBizPostlogImgs() {
        return bizPostlogImgs;
    }

    public void setBizPostlogImgs(ArrayList<BizPostlogImgsBean> bizPostlogImgs) {
        this.bizPostlogImgs = bizPostlogImgs;
    }

    /**
     * Element shape for one translated version of the post: its language, description and static
     * page path.
     */
    public static class BizPostlogTranslationInfosBean implements Serializable{

        public String postlogStaticHtmlPath;
        public int id;
        public String postlogDesc;
        public String postlogLanguage;

        public String getPostlogStaticHtmlPath() {
            return postlogStaticHtmlPath;
        }

        public void setPostlogStaticHtmlPath(String postlogStaticHtmlPath) {
            this.postlogStaticHtmlPath = postlogStaticHtmlPath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPostlogDesc() {
            return postlogDesc;
        }

        public void setPostlogDesc(String postlogDesc) {
            this.postlogDesc = postlogDesc;
        }

        public String getPostlogLanguage() {
            return postlogLanguage;
        }

        public void setPostlogLanguage(String postlogLanguage) {
            this.postlogLanguage = postlogLanguage;
        }
    }

    /**
     * Element of bizPostlogOptins describing one like. Entries added locally after a like response
     * set only userId, so their other fields keep the default values 0 or null.
     */
    public static class BizPostlogOptinsBean implements Serializable {

        public long createTime;
        public int id;
        public String photo;
        /**
         * Compared with == against the logged-in uid, both ints, when deciding like versus unlike
         * and when finding the entry to remove.
         */
        public int userId;
        public String username;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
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
    }

    /**
     * Element of bizPostlogImgs giving one image path and its cover flag.
     */
    public static class BizPostlogImgsBean implements Serializable {

        public String postlogImgPath;
        /**
         * Stored as an int flag rather than a boolean; nothing here interprets its values.
         */
        public int isCover;
        public int id;

        public String getPostlogImgPath() {
            return postlogImgPath;
        }

        public void setPostlogImgPath(String postlogImgPath) {
            this.postlogImgPath = postlogImgPath;
        }

        public int getIsCover() {
            return isCover;
        }

        public void setIsCover(int isCover) {
            this.isCover = isCover;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

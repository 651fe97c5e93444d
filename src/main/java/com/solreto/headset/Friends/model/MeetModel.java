/*
 * Holds one meetup record as plain data. Every field is public, and each getter or setter only
 * reads or writes its own field, with no checks, conversion or side effects. Codes such as mode,
 * type and the flags are stored as received, so callers must interpret them. Wrapper-typed fields
 * (Integer, Long) start as null while primitive ones start at 0, so an unset value can be told
 * apart from a real 0 only on the wrapper fields. The list of involved-user entries is the one
 * instance field that starts with a value, an empty list.
 */
package com.solreto.headset.Friends.model;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one yields a record with every field at
 * its default. Values arrive only through setters or direct field writes, in any order.
 */
public class MeetModel {
    /**
     * Static and final, so it is one class-wide constant rather than part of each record, and no
     * getter or setter reads or changes it.
     */
    public static final long serialVersionUID = 6096032972426319534L;
    /**
     * 是否匿名，0:不匿名 1:匿名
     */
    public Integer anonymous;
    /**
     * 匿名名称
     */
    public String anonymousNickname;
    /**
     * 企业认证 0：未认证 1：已认证
     */
    public int authCompany;
    /**
     * 用户真实姓名认证 0：未认证 1：已认证
     */
    public int authRealname;
    /**
     * 头像
     */
    public String avatar;
    /**
     * 描述
     */
    public String content;
    /**
     * 创建者国家编码
     */
    public String countryCode;
    /**
     * 发起时间
     */
    public long createTime;
    /**
     * 聚会发起者id
     */
    public long creatorId;
    /**
     * 聚会id
     */
    public Long dateId;
    /**
     * 聚会方式 1:线上 2:线下
     */
    public Integer dateMode;
    /**
     * 聚会类型 1:商务聚会 2:朋友聚会
     */
    public Integer dateType;
    /**
     * 开始时间
     */
    public String ddate;
    /**
     * 距离，展会的距离
     */
    public String distance;
    /**
     * 时长
     */
    public String duration;
    /**
     * 费用分担
     */
    public String fee;
    /**
     * 图片
     */
    public String imgs;
    /**
     * 发起者用户所在地区行业
     */
    public String industry;
    /**
     * 语种
     */
    public String lang;
    /**
     * 展会模式下有距离的情况
     */
    public String location;
    /**
     * 最近一次改动
     */
    public long modifyTime;
    /**
     * 标题
     */
    public String title;
    /**
     * 是否点赞或者我的邀请 1:是 0:否
     */
    public Integer mylikeFlag;
    /**
     * 发起者用户所在地区
     */
    public String nationality;
    /**
     * 创建者国家编码
     */
    public String nationalityCode;
    /**
     * 预计人数
     */
    public Integer numPeople;
    /**
     * 手机号码
     */
    public String phone;
    /**
     * 奖励
     */
    public String reward;
    /**
     * 沟通语言编码
     */
    public String speakingLanguage;
    /**
     * 沟通语言名称
     */
    public String speakingLanguageName;
    /**
     * 开始时间，同ddate字段
     */
    public String startTime;
    /**
     * 是否交流 ，1:是 0:否
     */
    public Integer status;
    /**
     * 用户id
     */
    public long userId;
    /**
     * 用户名
     */
    public String username;
    /**
     * 见面地点详细信息
     */
    public String venueDetails;
    /**
     * 见面区域
     */
    public String venueRegion;
    /**
     * 展会id
     */
    public Integer exhibitionId;
    /**
     * 被约信息列表
     */
    public List<V3BizdateInvolvedInfoDTO> v3BizdateInvolvedInfos = new ArrayList<>(0);

    /**
     * Returns an Integer that is null until set. Assigning it to an int, as in int a =
     * m.getAnonymous() on a fresh model, unboxes null and throws NullPointerException.
     */
    public Integer getAnonymous() {
        return anonymous;
    }

    public String getAnonymousNickname() {
        return anonymousNickname;
    }

    /**
     * Primitive int, so a model never given a value returns 0, the same as an explicit 0. The
     * realname getter below behaves the same way.
     */
    public int getAuthCompany() {
        return authCompany;
    }

    public int getAuthRealname() {
        return authRealname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns 0 when never set, since the field is a primitive long; modifyTime behaves the same.
     */
    public long getCreateTime() {
        return createTime;
    }

    public long getCreatorId() {
        return creatorId;
    }

    /**
     * May return null on a fresh model. Compare two ids with equals, since == on Long compares
     * object identity and can fail for boxed values outside -128 to 127, such as two Long objects
     * both holding 1000.
     */
    public Long getDateId() {
        return dateId;
    }

    /**
     * Null until set, so a switch or == check against 1 or 2 must handle null first or it throws
     * NullPointerException on unboxing; dateType and status share this.
     */
    public Integer getDateMode() {
        return dateMode;
    }

    public Integer getDateType() {
        return dateType;
    }

    /**
     * Returns only ddate. setDdate and setStartTime each write their own field, so the two
     * start-time strings stay equal only if callers set both.
     */
    public String getDdate() {
        return ddate;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * exhibitionId is null until set, unlike the primitive id fields such as userId, which read 0.
     */
    public Integer getExhibitionId() {
        return exhibitionId;
    }

    public String getFee() {
        return fee;
    }

    public String getImgs() {
        return imgs;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLang() {
        return lang;
    }

    public String getLocation() {
        return location;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    /**
     * mylikeFlag is an Integer, so a record whose flag was never set returns null rather than 0.
     */
    public Integer getMylikeFlag() {
        return mylikeFlag;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public Integer getNumPeople() {
        return numPeople;
    }

    public String getPhone() {
        return phone;
    }

    public String getReward() {
        return reward;
    }

    public String getSpeakingLanguage() {
        return speakingLanguage;
    }

    public String getSpeakingLanguageName() {
        return speakingLanguageName;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this model. On a fresh model it is an empty, non-null list.
     */
    public List<V3BizdateInvolvedInfoDTO> getV3BizdateInvolvedInfos() {
        return v3BizdateInvolvedInfos;
    }

    public String getVenueDetails() {
        return venueDetails;
    }

    public String getVenueRegion() {
        return venueRegion;
    }

    public void setAnonymous(Integer anonymous) {
        this.anonymous = anonymous;
    }

    public void setAnonymousNickname(String anonymousNickname) {
        this.anonymousNickname = anonymousNickname;
    }

    public void setAuthCompany(int authCompany) {
        this.authCompany = authCompany;
    }

    public void setAuthRealname(int authRealname) {
        this.authRealname = authRealname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setDateId(Long dateId) {
        this.dateId = dateId;
    }

    public void setDateMode(Integer dateMode) {
        this.dateMode = dateMode;
    }

    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }

    public void setDdate(String ddate) {
        this.ddate = ddate;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExhibitionId(Integer exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMylikeFlag(Integer mylikeFlag) {
        this.mylikeFlag = mylikeFlag;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public void setNumPeople(Integer numPeople) {
        this.numPeople = numPeople;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSpeakingLanguage(String speakingLanguage) {
        this.speakingLanguage = speakingLanguage;
    }

    public void setSpeakingLanguageName(String speakingLanguageName) {
        this.speakingLanguageName = speakingLanguageName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through the
     * getter. Passing null replaces the empty default, and the getter then returns null.
     */
    public void setV3BizdateInvolvedInfos(List<V3BizdateInvolvedInfoDTO> v3BizdateInvolvedInfos) {
        this.v3BizdateInvolvedInfos = v3BizdateInvolvedInfos;
    }

    public void setVenueDetails(String venueDetails) {
        this.venueDetails = venueDetails;
    }

    public void setVenueRegion(String venueRegion) {
        this.venueRegion = venueRegion;
    }
}

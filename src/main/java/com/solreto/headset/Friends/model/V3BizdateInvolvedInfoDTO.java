/*
 * Holds one involved-user entry of a meetup as plain data, with public fields and pass-through
 * getters and setters, plus int constants for its choose, read and cancelled flags. The constants
 * are plain 0 and 1 values, while the matching fields are Integer and start as null, so a
 * comparison must first check for null. Primitive fields such as involverId, createTime and
 * remindTime start at 0.
 */
package com.solreto.headset.Friends.model;

public class V3BizdateInvolvedInfoDTO {
    /**
     * Class-wide static constant; no getter or setter touches it, and it is not part of each
     * entry's data.
     */
    public static final long serialVersionUID = 3122338589638088143L;

    //-----flag是否选择---------------------------------------------------------------------------------------------
    public static final int FLAG_NONCHOSEN = 0;//未被选择
    /**
     * Values for chooseFlag. The test getChooseFlag() == FLAG_CHOSEN unboxes the Integer, so on an
     * entry whose flag was never set it throws NullPointerException instead of yielding false.
     */
    public static final int FLAG_CHOSEN = 1;//被选择

    //-----read是否已读---------------------------------------------------------------------------------------------
    public static final int FLAG_UNREAD = 0;//未被读
    /**
     * Values for readFlag. They equal the choose constants numerically (0 and 1), so using a
     * constant from the wrong pair compiles and compares the same numbers.
     */
    public static final int FLAG_READ = 1;//已读


    //-----cancelled是否被取消---------------------------------------------------------------------------------------------
    public static final int FLAG_UNCANCELLED = 0;//未取消
    /**
     * Values for cancelled, again 0 and 1. cancelTimes is a separate counter that nothing in this
     * class changes when cancelled is set.
     */
    public static final int FLAG_CANCELLED = 1;//已取消

    /**
     * 是否通过企业认证 0.否 1.是
     */
    public int authCompany;
    /**
     * 是否通过实名认证 0.否 1.是
     */
    public int authRealname;
    /**
     * 邀约用户头像
     */
    public String avatar;
    /**
     * 剩余取消选择次数
     */
    public Integer cancelTimes;
    /**
     * 是否已经取消选择 0.否 1.是
     */
    public Integer cancelled;
    /**
     * 是否选择 默认值是0,0：未选择；1：已选择
     */
    public Integer chooseFlag;
    /**
     * 邀约消息
     */
    public String content;
    /**
     * 用户国家编码
     */
    public String countryCode;
    /**
     * 邀约时间
     */
    public long createTime;
    /**
     * 距离
     */
    public String distance;
    /**
     * Boxed Long, null until set; compare two ids with equals, not ==.
     */
    public Long id;
    /**
     * 图片
     */
    public String imgs;
    /**
     * 邀约者id
     */
    public long involverId;
    /**
     * 邀约语言
     */
    public String lang;
    /**
     * 地址
     */
    public String location;
    /**
     * 最近一次改动
     */
    public long modifyTime;
    /**
     * 用户国家
     */
    public String nationality;
    /**
     * 国家编码
     */
    public String nationalityCode;
    public String phone;
    /**
     * 已读标示  0:未读 1:已读
     */
    public Integer readFlag;
    /**
     * 提醒操作时间, 每天可以点击提醒一次。long类型数字
     */
    public long remindTime;
    /**
     * 邀约用户姓名
     */
    public String username;

    public int getAuthCompany() {
        return authCompany;
    }

    public int getAuthRealname() {
        return authRealname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Null until set, so callers that decrement or test the remaining count must handle null; no
     * setter here keeps it from going below zero.
     */
    public Integer getCancelTimes() {
        return cancelTimes;
    }

    public Integer getCancelled() {
        return cancelled;
    }

    /**
     * The field starts as null in Java; it holds 0 only once something sets it.
     */
    public Integer getChooseFlag() {
        return chooseFlag;
    }

    public String getContent() {
        return content;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDistance() {
        return distance;
    }

    public Long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    /**
     * involverId is a primitive long, so an entry with no involver set reports 0 rather than null.
     */
    public long getInvolverId() {
        return involverId;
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

    public String getNationality() {
        return nationality;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getReadFlag() {
        return readFlag;
    }

    /**
     * Returns the stored long, 0 if never set; nothing in this class enforces the once-a-day
     * limit.
     */
    public long getRemindTime() {
        return remindTime;
    }

    public String getUsername() {
        return username;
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

    public void setCancelTimes(Integer cancelTimes) {
        this.cancelTimes = cancelTimes;
    }

    public void setCancelled(Integer cancelled) {
        this.cancelled = cancelled;
    }

    public void setChooseFlag(Integer chooseFlag) {
        this.chooseFlag = chooseFlag;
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setInvolverId(long involverId) {
        this.involverId = involverId;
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

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReadFlag(Integer readFlag) {
        this.readFlag = readFlag;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

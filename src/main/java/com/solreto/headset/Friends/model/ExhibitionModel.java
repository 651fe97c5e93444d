/*
 * Holds one exhibition record: name, venue, start and end dates as strings, a background image,
 * comments, language, an ordering value and a status, each with a getter and setter. All numeric
 * fields are boxed types, so any of them can be null when absent, and callers that unbox them must
 * check first. It implements Serializable. toString returns only the name, so any widget that
 * displays items through toString shows the name.
 */
package com.solreto.headset.Friends.model;

import java.io.Serializable;

/**
 * Des: 展销会
 */
public class ExhibitionModel implements Serializable {

    public String bgImg;
    public Long modifyTime;
    public String comments;
    /**
     * Boxed Integer; nothing here sorts by it or checks for null.
     */
    public Integer orderValue;
    public String veune;
    public String name;
    /**
     * Kept as a string exactly as received; nothing here parses it as a date, and the same holds
     * for startDate.
     */
    public String endDate;
    public Long createTime;
    public String lang;
    public String startDate;
    public Integer id;
    public Integer status;

    public String getVeune() {
        return veune;
    }

    public void setVeune(String veune) {
        this.veune = veune;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Integer getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(Integer orderValue) {
        this.orderValue = orderValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the name field directly, so it returns null when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }
}

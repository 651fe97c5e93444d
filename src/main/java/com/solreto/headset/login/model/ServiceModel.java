/*
 * Serializable record of one service listing: the provider's identity, a price range, usage counts
 * and a rating. Each field is public and mirrored by a getter and setter that copy the value with
 * no checks, so numeric fields read 0 and strings read null until set.
 */
package com.solreto.headset.login.model;

import java.io.Serializable;

public class ServiceModel implements Serializable {
    public double distance;//距离
    public String identityName;//身份名称
    public long modifyTime;
    public String nationality;//国籍
    public String photo;//头像url
    public int serviceAccessCount;//服务访问次数
    public int serviceId;//服务id
    public int servicePaidCount;//服务付费次数
    /**
     * Nothing here keeps servicePriceMax at or above servicePriceMin. Both are whole numbers, so a
     * price with a fractional part cannot be held.
     */
    public int servicePriceMax;//最大价格
    public int servicePriceMin;//最小价格
    public String servicePriceUnit;//付费单位
    public String serviceProvidedRegion;//服务提供地区
    /**
     * An int code whose range this class does not enforce.
     */
    public int serviceProvidedWay;
    /**
     * An int, so a fractional average such as 4.5 must be cast to int by the caller before
     * setServiceRankedAvg accepts it.
     */
    public int serviceRankedAvg;//服务平均排名
    public String serviceTitle;//服务标题
    public String serviceType;//服务类型
    public int userId;//用户id
    public String username;//用户名

    public double getDistance() {
        return distance;
    }

    public String getIdentityName() {
        return identityName;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPhoto() {
        return photo;
    }

    public int getServiceAccessCount() {
        return serviceAccessCount;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getServicePaidCount() {
        return servicePaidCount;
    }

    public int getServicePriceMax() {
        return servicePriceMax;
    }

    public int getServicePriceMin() {
        return servicePriceMin;
    }

    public String getServicePriceUnit() {
        return servicePriceUnit;
    }

    public String getServiceProvidedRegion() {
        return serviceProvidedRegion;
    }

    public int getServiceProvidedWay() {
        return serviceProvidedWay;
    }

    public int getServiceRankedAvg() {
        return serviceRankedAvg;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getServiceType() {
        return serviceType;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters overwrite the field with no validation, so negative counts, prices or distances are
     * accepted as given.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setServiceAccessCount(int serviceAccessCount) {
        this.serviceAccessCount = serviceAccessCount;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServicePaidCount(int servicePaidCount) {
        this.servicePaidCount = servicePaidCount;
    }

    public void setServicePriceMax(int servicePriceMax) {
        this.servicePriceMax = servicePriceMax;
    }

    public void setServicePriceMin(int servicePriceMin) {
        this.servicePriceMin = servicePriceMin;
    }

    public void setServicePriceUnit(String servicePriceUnit) {
        this.servicePriceUnit = servicePriceUnit;
    }

    public void setServiceProvidedRegion(String serviceProvidedRegion) {
        this.serviceProvidedRegion = serviceProvidedRegion;
    }

    public void setServiceProvidedWay(int serviceProvidedWay) {
        this.serviceProvidedWay = serviceProvidedWay;
    }

    public void setServiceRankedAvg(int serviceRankedAvg) {
        this.serviceRankedAvg = serviceRankedAvg;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * username and userId are set independently, and nothing here keeps the two consistent.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}

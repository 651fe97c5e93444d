/*
 * Holds usage-limit settings with preset defaults, exposed through plain getters and setters.
 */
package com.solreto.headset.wastrans.bean;

public class LimitUseBean {

    /**
     * Both fields start at -1 rather than Java's default 0, so a bean that was never filled can be
     * told apart from one set to zero.
     */
    public long limitUseMaxTime = -1;
    public int isLimitUseType = -1;

    /**
     * maxCounts defaults to 5 and currentDisEnable to false; the setters overwrite without range
     * checks, so a negative maxCounts is kept.
     */
    public long maxCounts               = 5;
    public boolean currentDisEnable     = false;

    public long getLimitUseMaxTime() {
        return limitUseMaxTime;
    }

    public void setLimitUseMaxTime(long limitUseMaxTime) {
        this.limitUseMaxTime = limitUseMaxTime;
    }

    public int getIsLimitUseType() {
        return isLimitUseType;
    }

    public void setIsLimitUseType(int isLimitUseType) {
        this.isLimitUseType = isLimitUseType;
    }

    public long getMaxCounts() {
        return maxCounts;
    }

    public void setMaxCounts(long maxCounts) {
        this.maxCounts = maxCounts;
    }

    public boolean isCurrentDisEnable() {
        return currentDisEnable;
    }

    public void setCurrentDisEnable(boolean currentDisEnable) {
        this.currentDisEnable = currentDisEnable;
    }
}

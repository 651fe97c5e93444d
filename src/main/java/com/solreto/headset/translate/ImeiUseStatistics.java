/*
 * Plain per-device usage record holding identifiers, a date string and three counters, each
 * starting at zero. Fields are public and the accessors only read or assign them. Nothing here
 * increments counters or checks the date format, so callers supply every value.
 */
package com.solreto.headset.translate;

public class ImeiUseStatistics {
    public String imei;
    public String appType;
    public String nuanceCode;
    public String statisticsDate;
    /**
     * 语音识别次数
     */
    public int asrNumber = 0;

    /**
     * 语音合成次数
     */
    public int ttsNumber = 0;
    /**
     * 翻译次数
     */
    public int transNumber = 0;

    public String getAppType() {
        return appType;
    }

    public int getAsrNumber() {
        return asrNumber;
    }

    public String getImei() {
        return imei;
    }

    public String getNuanceCode() {
        return nuanceCode;
    }

    public String getStatisticsDate() {
        return statisticsDate;
    }

    public int getTransNumber() {
        return transNumber;
    }

    public int getTtsNumber() {
        return ttsNumber;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * Replaces the count outright; to record one more recognition call, pass getAsrNumber() + 1.
     */
    public void setAsrNumber(int asrNumber) {
        this.asrNumber = asrNumber;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNuanceCode(String nuanceCode) {
        this.nuanceCode = nuanceCode;
    }

    public void setStatisticsDate(String statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public void setTransNumber(int transNumber) {
        this.transNumber = transNumber;
    }

    public void setTtsNumber(int ttsNumber) {
        this.ttsNumber = ttsNumber;
    }
}

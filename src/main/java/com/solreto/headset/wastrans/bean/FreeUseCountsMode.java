/*
 * Serializable holder for free-use quotas. Two CountsMode records, dialogueTranslation and
 * translationHeadphones, each keep a device serial, a totalCounts and a counts value. Four long
 * settings hold default upload counts, an upload time period and maximum times for a touch mode
 * and a free-talk mode. No method compares counts with totals or checks the time limits.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

public class FreeUseCountsMode implements Serializable {

    public CountsMode dialogueTranslation;

    public CountsMode translationHeadphones;



    /**
     * These are longs, unlike the int counters in CountsMode; no unit for the period or the max
     * times is fixed here.
     */
    public long defaultUploadCounts;
    public long defaultUploadTimePeriod;

    public long touchModeMaxTime;
    public long freeTalkModeMaxTime;

    public long getDefaultUploadCounts() {
        return defaultUploadCounts;
    }

    public long getDefaultUploadTimePeriod() {
        return defaultUploadTimePeriod;
    }

    public CountsMode getDialogueTranslation() {
        return dialogueTranslation;
    }

    public long getFreeTalkModeMaxTime() {
        return freeTalkModeMaxTime;
    }

    public long getTouchModeMaxTime() {
        return touchModeMaxTime;
    }

    public CountsMode getTranslationHeadphones() {
        return translationHeadphones;
    }

    public void setDefaultUploadCounts(long defaultUploadCounts) {
        this.defaultUploadCounts = defaultUploadCounts;
    }

    public void setDefaultUploadTimePeriod(long defaultUploadTimePeriod) {
        this.defaultUploadTimePeriod = defaultUploadTimePeriod;
    }

    public void setDialogueTranslation(CountsMode dialogueTranslation) {
        this.dialogueTranslation = dialogueTranslation;
    }

    public void setFreeTalkModeMaxTime(long freeTalkModeMaxTime) {
        this.freeTalkModeMaxTime = freeTalkModeMaxTime;
    }

    public void setTouchModeMaxTime(long touchModeMaxTime) {
        this.touchModeMaxTime = touchModeMaxTime;
    }

    public void setTranslationHeadphones(CountsMode translationHeadphones) {
        this.translationHeadphones = translationHeadphones;
    }

     /**
      * Inner, not static, so each CountsMode holds a reference to its enclosing FreeUseCountsMode
      * and can only be created through an instance of it, as in outer.new CountsMode().
      */
     public class CountsMode implements Serializable {
        public String deviceSerial;

         public String getDeviceSerial() {
             return deviceSerial;
         }

         public void setDeviceSerial(String deviceSerial) {
             this.deviceSerial = deviceSerial;
         }

         /**
          * Both counters start at 0, and nothing keeps counts at or below totalCounts, so counts 7
          * against totalCounts 5 is stored as given.
          */
         public int totalCounts;
         public int counts;

         public int getCounts() {
             return counts;
         }

         public int getTotalCounts() {
             return totalCounts;
         }

         public void setCounts(int counts) {
             this.counts = counts;
         }

         public void setTotalCounts(int totalCounts) {
             this.totalCounts = totalCounts;
         }
     }

}

/*
 * Holds one usage report as plain Strings: type, uid, serialNum, deviceSerial, modelName, usage
 * time and usage count. Only type has an initial value, and every other field stays null until
 * assigned.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

/**
 * 用量上报
 */
public class UploadUseLoggingModel implements Serializable  {

    /**
     * Each new instance starts with type set to "1", and it stays "1" unless setType or a direct
     * write changes it.
     */
    public String type="1";
    public String uid;//用户Id
    public String serialNum;//耳机唯一标志
    public String deviceSerial;
    public String modelName;
    /**
     * useTimeLength and useCounts are Strings here, while UseLoggingModel keeps useTimeLength as a
     * long and modelName as an int. Moving values between the two needs String.valueOf in one
     * direction and parsing in the other.
     */
    public String useTimeLength;
    public String useCounts;//使用次数

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getModelName() {
        return modelName;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUseCounts() {
        return useCounts;
    }

    public String getUseTimeLength() {
        return useTimeLength;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUseCounts(String useCounts) {
        this.useCounts = useCounts;
    }

    public void setUseTimeLength(String useTimeLength) {
        this.useTimeLength = useTimeLength;
    }


}

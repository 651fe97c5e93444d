/*
 * Holds one usage record with typed values: modelName as an int, useTimeLength and createTime as
 * longs, and type, uid, serialNum, deviceSerial and useCounts as Strings. type starts at "1", and
 * no accessors exist for it, so it is read and written only through the public field.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

/**
 * 用量上报
 */
public class UseLoggingModel implements Serializable  {

    public String type="1";
    public String uid;
    public String serialNum;
    public String deviceSerial;
    /**
     * An int here but a String in UploadUseLoggingModel, so copying 3 across gives "3" through
     * String.valueOf.
     */
    public int modelName;
    public long useTimeLength;
    public String useCounts;
    /**
     * A long, 0 until set. It is the only field in this class with no counterpart in
     * UploadUseLoggingModel.
     */
    public long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getModelName() {
        return modelName;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getUid() {
        return uid;
    }

    public String getUseCounts() {
        return useCounts;
    }

    public long getUseTimeLength() {
        return useTimeLength;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setModelName(int modelName) {
        this.modelName = modelName;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUseCounts(String useCounts) {
        this.useCounts = useCounts;
    }

    public void setUseTimeLength(long useTimeLength) {
        this.useTimeLength = useTimeLength;
    }


}

/*
 * Plain holder pairing a TimeLengthMode with an int status, exposed both as public fields and
 * through getter and setter pairs.
 */
package com.solreto.headset.wastrans.bean;

public class SolretoDeviceAuthMode {
    /**
     * 对应设备的时长model
     */
    public TimeLengthMode timeLength;
    public int status;


    /**
     * Returns the timeLength field, not a separate serial-number value.
     */
    public TimeLengthMode getSerialNumInfo() {
        return timeLength;
    }

    public int getStatus() {
        return status;
    }

    public void setSerialNumInfo(TimeLengthMode timeLength) {
        this.timeLength = timeLength;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Holds three LimitedUseDTO records, account, deviceSerial and serialNum, each with counts,
 * intervalTime, maxCounts, keys and status. In the doc comment sample the records share the same
 * shape and differ only in keys ("0", "1", "2"). Both classes are Serializable and every field is
 * a primitive, a String or a LimitedUseDTO.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

/**
 * 上传用量接口返回数据体
 */
public class UploadUseLoggingResultMode implements Serializable {


    /**
     * account : {"status":1,"maxCounts":0,"keys":"0","counts":0,"intervalTime":0}
     * deviceSerial : {"status":1,"maxCounts":0,"keys":"1","counts":0,"intervalTime":0}
     * serialNum : {"status":1,"maxCounts":0,"keys":"2","counts":0,"intervalTime":0}
     */

    public LimitedUseDTO account;
    public LimitedUseDTO deviceSerial;
    public LimitedUseDTO serialNum;


    public LimitedUseDTO getAccount() {
        return account;
    }

    public LimitedUseDTO getDeviceSerial() {
        return deviceSerial;
    }

    public LimitedUseDTO getSerialNum() {
        return serialNum;
    }

    public void setAccount(LimitedUseDTO account) {
        this.account = account;
    }

    public void setDeviceSerial(LimitedUseDTO deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setSerialNum(LimitedUseDTO serialNum) {
        this.serialNum = serialNum;
    }

    /**
     * The numeric fields are long or int and read 0 when unset, the same as the zeros in the
     * sample. Only keys can be null.
     */
    public static class LimitedUseDTO implements Serializable{
        /**
         * status : 1
         * maxCounts : 0
         * keys : 0
         * counts : 0
         * intervalTime : 0
         */
        public long counts;//累计用量
        public long intervalTime;//限制时间

        public long maxCounts; //账户当前最大可用次数
        /**
         * A String even though the sample values look numeric, so compare it with equals. Using ==
         * tests reference identity and can miss equal text.
         */
        public String keys;
        /**
         * An int that reads 0 when unset, where the sample shows 1.
         */
        public int status;

        public long getCounts() {
            return counts;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public String getKeys() {
            return keys;
        }

        public long getMaxCounts() {
            return maxCounts;
        }

        public int getStatus() {
            return status;
        }

        public void setCounts(long counts) {
            this.counts = counts;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public void setMaxCounts(long maxCounts) {
            this.maxCounts = maxCounts;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

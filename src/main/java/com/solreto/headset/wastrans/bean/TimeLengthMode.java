/*
 * Groups three TimeLengthDTO records, offline, online and serialNumInfo, each carrying the five
 * fields shown in the doc comment sample. Both classes implement Serializable, and every field is
 * a primitive, a String or a Serializable TimeLengthDTO, so an instance can pass through Java
 * serialization as a whole.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

public class TimeLengthMode implements Serializable {

    /**
     * offline : {"status":1,"isLifetime":1,"key":"","endTime":0,"isBind":1}
     * online : {"status":1,"isLifetime":1,"key":"","endTime":0,"isBind":1}
     * serialNumInfo : {"status":1,"isLifetime":1,"key":"","endTime":0,"isBind":1}
     */
    public TimeLengthDTO offline;
    public TimeLengthDTO online;
    public TimeLengthDTO serialNumInfo;

    public TimeLengthDTO getOffline() {
        return offline;
    }

    public TimeLengthDTO getOnline() {
        return online;
    }

    public TimeLengthDTO getSerialNumInfo() {
        return serialNumInfo;
    }

    public void setOffline(TimeLengthDTO offline) {
        this.offline = offline;
    }

    public void setOnline(TimeLengthDTO online) {
        this.online = online;
    }

    public void setSerialNumInfo(TimeLengthDTO serialNumInfo) {
        this.serialNumInfo = serialNumInfo;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing a field changes that value, and copies serialized earlier then fail to read with
     * InvalidClassException.
     */
    public static class TimeLengthDTO implements Serializable{
        /**
         * status : 1
         * isLifetime : 1
         * key :
         * endTime : 0
         * isBind : 1
         */
        public int status;
        public int isLifetime;
        public String key;
        /**
         * A long, so values outside the int range fit. When unset it reads 0, like the sample, and
         * the int flags around it also read 0 when unset.
         */
        public long endTime;
        public int isBind;

        public long getEndTime() {
            return endTime;
        }

        public int getIsBind() {
            return isBind;
        }

        public int getIsLifetime() {
            return isLifetime;
        }

        public String getKey() {
            return key;
        }

        public int getStatus() {
            return status;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setIsBind(int isBind) {
            this.isBind = isBind;
        }

        public void setIsLifetime(int isLifetime) {
            this.isLifetime = isLifetime;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

/*
 * Serializable model of a purchased download. It holds an account balance, an end time, a status,
 * one ConfigInfoBean with a URL and two sizes, and a list of ResourceInfoBean entries that carry
 * the same three fields plus an integer code. Both nested classes are static and Serializable too,
 * so a whole instance can go through Java serialization as long as the list set into resourceInfo
 * is itself serializable. PurchaseResultMode embeds this type as its offlineFileInfo.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseDownloadMode implements Serializable {

    /**
     * A double, so a decimal amount such as 0.1 is held in binary floating point and may not be
     * exact.
     */
    public double accountBalance;
    public PurchaseDownloadMode.ConfigInfoBean configInfo;
    public long endTime;
    /**
     * Declared as List, so the concrete type comes from whoever sets it; a null list and an empty
     * list are both possible and are distinct states.
     */
    public List<PurchaseDownloadMode.ResourceInfoBean> resourceInfo;
    public int status;

    public static class ConfigInfoBean implements Serializable {

        public String url;
        /**
         * Both sizes are longs, so values above Integer.MAX_VALUE (2147483647) fit; no unit is
         * fixed here and nothing relates the two values.
         */
        public long size;
        public long afterDecompressionSize;

        public long getAfterDecompressionSize() {
            return afterDecompressionSize;
        }

        public long getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public void setAfterDecompressionSize(long afterDecompressionSize) {
            this.afterDecompressionSize = afterDecompressionSize;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ResourceInfoBean implements Serializable {

        public String url;
        public long size;
        public long afterDecompressionSize;
        /**
         * code is the only field ResourceInfoBean adds to ConfigInfoBean's shape, and the two
         * classes share no supertype.
         */
        public int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public long getAfterDecompressionSize() {
            return afterDecompressionSize;
        }

        public long getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public void setAfterDecompressionSize(long afterDecompressionSize) {
            this.afterDecompressionSize = afterDecompressionSize;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public PurchaseDownloadMode.ConfigInfoBean getConfigInfo() {
        return configInfo;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<PurchaseDownloadMode.ResourceInfoBean> getResourceInfo() {
        return resourceInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setConfigInfo(PurchaseDownloadMode.ConfigInfoBean configInfo) {
        this.configInfo = configInfo;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setResourceInfo(List<PurchaseDownloadMode.ResourceInfoBean> resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

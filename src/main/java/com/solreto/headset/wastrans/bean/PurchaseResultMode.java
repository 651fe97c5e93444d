/*
 * Result of a purchase: a balance, a status, and a nested PurchaseDownloadMode held as
 * offlineFileInfo.
 */
package com.solreto.headset.wastrans.bean;

public class PurchaseResultMode {

    public double accountBalance;
    public PurchaseDownloadMode offlineFileInfo;
    public int status;

    /**
     * The fields are primitive while the accessors use Double and Integer, so the getters never
     * return null and passing null to either setter throws NullPointerException on unboxing.
     */
    public Double getAccountBalance() {
        return accountBalance;
    }

    public PurchaseDownloadMode getOfflineFileInfo() {
        return offlineFileInfo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setOfflineFileInfo(PurchaseDownloadMode offlineFileInfo) {
        this.offlineFileInfo = offlineFileInfo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


}

/*
 * Mutable holder pairing an integer status and a message with a billing Purchase; all three fields
 * are public, so the getters and setters are optional access paths.
 */
package com.solreto.headset.pay.google;

import com.android.billingclient.api.Purchase;

public class GooglePayResult {

    public int status;
    public String msg;
    /**
     * Stays null until setPurchase is called, and nothing here checks it against status.
     */
    public Purchase purchase;

    public String getMsg() {
        return msg;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}

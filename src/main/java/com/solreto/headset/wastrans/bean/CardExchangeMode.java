/*
 * Holds the single status field that callers read to decide whether the exchange worked.
 */
package com.solreto.headset.wastrans.bean;

/**
 * Data of the tansExchange reply (a recharge card's pin exchanged for time). status 1 means the
 * card was accepted, as in PurchaseResultMode.
 */
public class CardExchangeMode {

    /**
     * Defaults to 0 when the reply carries no status, and 0 is not the accepted value.
     */
    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

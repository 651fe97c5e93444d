/*
 * Holder for a payment reply with two strings, a message and a payinfo value, stored and returned
 * as given without any parsing.
 */
package com.solreto.headset.wastrans.bean;

public class PayInfoMode {

    public String message;
    public String payinfo;

    public String getMessage() {
        return message;
    }

    public String getPayinfo() {
        return payinfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }


}

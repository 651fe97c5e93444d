/*
 * Carries only the numeric result; ForgotTwoActivity branches on getCode to go on, report expiry
 * or report a wrong code.
 */
package com.solreto.headset.login.model;

/**
 * Reply data of the e-mail code check: code 1 is a right code, 3 an expired one, anything else a
 * wrong one.
 */
public class EmailVerifyJosn {
    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

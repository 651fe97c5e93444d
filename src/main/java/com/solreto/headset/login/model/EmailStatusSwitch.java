/*
 * Mutable on/off flag that starts false and is read and written through isOnOff and setOnOff.
 */
package com.solreto.headset.login.model;

public class EmailStatusSwitch {

    public boolean onOff = false;

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}

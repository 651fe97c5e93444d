/*
 * Serializable holder for a password, a local avatar value and two name parts. Each is a public
 * field mirrored by a getter and setter, and all are null until set.
 */
package com.solreto.headset.login.model;

import java.io.Serializable;

/**
 * Implements Serializable with no transient fields, so Java serialization writes all four values.
 */
public class SaveRegisterInfo implements Serializable {
    public String password;
    public String localAvatar;
    public String surName;
    public String lastName;


    public String getLastName() {
        return lastName;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }

    public String getPassword() {
        return password;
    }

    public String getSurName() {
        return surName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }
}

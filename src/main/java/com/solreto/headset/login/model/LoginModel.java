/*
 * Serializable, which lets the whole reply object be stored and read back as one value.
 */
package com.solreto.headset.login.model;

import java.io.Serializable;

/**
 * The login reply's data (BaseModel&lt;LoginModel&gt;): the user id and session token that every
 * signed-in request sends, and isComplete, 1 once the user's profile has been filled in.
 * Kept under "askLoginModel" by saveLoginModel; no stored LoginModel means logged out.
 */
public class LoginModel implements Serializable {
    public int uid;
    public String token;
    /**
     * An int flag rather than a boolean: 1 means complete, and any other value, including the
     * default 0, means the profile is not filled in yet.
     */
    public int isComplete;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}

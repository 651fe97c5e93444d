/*
 * A plain holder whose public field and accessors let a JSON mapper fill the user and let callers
 * read it.
 */
package com.solreto.headset.message.model;

import com.hyphenate.easeui.model.UserModel;

/**
 * A user's QR code as Fg_Message reads it after a scan: JSON with the user under "data".
 */
public class SingleUserJson {
    public UserModel data;

    public UserModel getData() {
        return data;
    }

    public void setData(UserModel data) {
        this.data = data;
    }
}

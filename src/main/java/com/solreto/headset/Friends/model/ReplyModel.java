/*
 * Holds one comment's id, author id, author name and text as public fields with plain accessors.
 * It is Serializable.
 */
package com.solreto.headset.Friends.model;

import java.io.Serializable;

/**
 * One comment on a post (DynamicModel.bizPostlogRemarks). userId is kept as text and compared with the logged-in uid as text.
 */
public class ReplyModel implements Serializable {

    public int id;
    /**
     * Text comparison is exact, so a userId of "012" does not match a uid written as "12".
     */
    public String userId;
    public String username;
    public String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

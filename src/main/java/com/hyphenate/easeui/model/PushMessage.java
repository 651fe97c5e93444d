/*
 * Plain holder whose fields match push_message's columns; AskDBManager fills all of them on
 * reading and writes all but id, which it uses only to pick the row.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * A system message pushed to the user and kept by AskDBManager: its title, text, an optional link
 * and whether it has been read.
 */
public class PushMessage implements Serializable {
    /**
     * The AUTOINCREMENT key from the table; a new object's 0 matches no row, so updating or
     * deleting it changes nothing.
     */
    public long id;
    public String title;
    public String content;
    public String url;
    /**
     * queryPushMessage orders by this value, larger first.
     */
    public long time;
    public boolean isRead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}

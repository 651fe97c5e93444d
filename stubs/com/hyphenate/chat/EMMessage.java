package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's message: when it was sent and whether it was read.
 */
public class EMMessage {

    private final long msgTime;
    private boolean unread = true;

    public EMMessage(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}

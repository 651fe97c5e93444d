/*
 * Holds one translation entry: the source text in content, the result in transContent, two
 * TranslateLanModel language references, a mode int, createTime, and flags for side, headset,
 * playing, offline and reverse. It is Serializable, so writing an entry also writes fromLang and
 * toLang. The transient fields of those language objects are not written and come back false or
 * null.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

public class TransLateModel implements Serializable {

    public String uid;
    public String content;
    public String transContent;
    /**
     * Each boolean isX field has accessors isX() and setX(boolean). For example, isLeft is read
     * with isLeft() and written with setLeft(true).
     */
    public boolean isLeft;
    public boolean isHeadset;
    public String uuid;
    public int mode;
    public boolean isPlaying;//是否打开
    public TranslateLanModel fromLang;
    public TranslateLanModel toLang;
    /**
     * A long that reads 0 until setCreateTime or a direct write gives it a value.
     */
    public long createTime;
    public boolean isOffline; //离线和在线标示
    public boolean isReverse;
    public TransLateModel() {
    }


    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public TranslateLanModel getFromLang() {
        return fromLang;
    }

    public void setFromLang(TranslateLanModel fromLang) {
        this.fromLang = fromLang;
    }

    public TranslateLanModel getToLang() {
        return toLang;
    }

    public void setToLang(TranslateLanModel toLang) {
        this.toLang = toLang;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public String getTransContent() {
        return transContent;
    }

    public void setTransContent(String transContent) {
        this.transContent = transContent;
    }

    public boolean isHeadset() {
        return isHeadset;
    }

    public void setHeadset(boolean headset) {
        isHeadset = headset;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field. fromLang and toLang print through
        // TranslateLanModel's toString, which is not overridden, so they appear as the class name
        // plus hash code, or null.
        return "TransLateModel{" +
                "uid='" + uid + '\'' +
                ", content='" + content + '\'' +
                ", transContent='" + transContent + '\'' +
                ", isLeft=" + isLeft +
                ", isHeadset=" + isHeadset +
                ", uuid='" + uuid + '\'' +
                ", mode=" + mode +
                ", isPlaying=" + isPlaying +
                ", fromLang=" + fromLang +
                ", toLang=" + toLang +
                ", createTime=" + createTime +
                ", isOffline=" + isOffline +
                ", isReverse=" + isReverse +
                '}';
    }
}

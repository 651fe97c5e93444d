/*
 * Plain holder for one source and target text pair with their language codes, a bounding box kept
 * as a String, a file path, and two int counters, index and seq. Its accessors only read and write
 * the fields, so unset Strings are null and unset ints are 0.
 */
package com.solreto.headset.translation.model;

public class PhotoResultCTO {

    public String fromText;
    public String fromCode;
    public String toText;
    public String toCode;
    /**
     * The box is stored as text; nothing here parses it or checks its format.
     */
    public String boundingBox;
    public String path;
    public int index;
    public int seq;

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public String getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(String boundingBox) {
        this.boundingBox = boundingBox;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


}

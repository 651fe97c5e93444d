/*
 * Holds an image path together with two texts and their language codes, one pair marked "from" and
 * one marked "to". Each field is read and written through a plain getter and setter with no
 * checks.
 */
package com.solreto.headset.version1.model;

public  class OcrImgBean {
    /**
     * All fields start as null and stay null until their setter is called.
     */
    public String ocrImgPath;
    public String fromContent;
    public String toContent;
    public String fromCode;
    public String toCode;

    public String getFromCode() {
        return fromCode;
    }

    public String getFromContent() {
        return fromContent;
    }

    public String getOcrImgPath() {
        return ocrImgPath;
    }

    public String getToCode() {
        return toCode;
    }

    public String getToContent() {
        return toContent;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }

    public void setOcrImgPath(String ocrImgPath) {
        this.ocrImgPath = ocrImgPath;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }
}

/*
 * Serializable, so one of these, or a list of them, can be carried between screens in an Intent
 * extra or a Bundle. Both fields stay null until they are set.
 */
package com.solreto.headset.login.model;

import java.io.Serializable;

/**
 * One picture of an upload grid: imgPath is the file name the server returned for it, imgPathUrl
 * the URL it is shown from.
 */
public class ImageModel implements Serializable {

    public String imgPath;
    public String imgPathUrl;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPathUrl() {
        return imgPathUrl;
    }

    public void setImgPathUrl(String imgPathUrl) {
        this.imgPathUrl = imgPathUrl;
    }
}

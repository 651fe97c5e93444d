/*
 * Holds a city's id, name and picture path as text, as public fields with matching getters and
 * setters. It is Serializable, so instances can travel in an Intent or Bundle.
 */
package com.solreto.headset.Friends.model;

import java.io.Serializable;

/**
 * One city of the city picker; bgImg is its picture's path under the server root.
 */
public class ChoiceCityModel implements Serializable {

    public String id;
    public String name;
    public String bgImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }
}

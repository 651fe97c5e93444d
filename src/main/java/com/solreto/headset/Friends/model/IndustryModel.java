/*
 * Holds one industry's id and name as text, as public fields with plain accessors. It is
 * Serializable, so a chosen level can be passed between screens.
 */
package com.solreto.headset.Friends.model;

import java.io.Serializable;

/**
 * One industry of the three-level industry tree; id is the parent id of the next level.
 */
public class IndustryModel implements Serializable {

    public String id;
    public String industryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}

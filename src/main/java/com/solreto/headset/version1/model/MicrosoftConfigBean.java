/*
 * A data bean with public fields and getters only; id, key and region stay 0 and null unless set,
 * since there are no setters or constructor.
 */
package com.solreto.headset.version1.model;

/**
 * One entry of the Microsoft speech config list (a JSON array): id, matched against the engine
 * config's microUrl, and the subscription key and region to use for it.
 */
public class MicrosoftConfigBean {
    public int id;
    public String key;
    public String region;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getRegion() {
        return region;
    }
}

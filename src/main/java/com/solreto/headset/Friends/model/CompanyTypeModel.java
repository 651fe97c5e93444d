/*
 * Holds a company type's id and display name. toString returns the name, so adapters that render
 * items through toString show it, and a null name gives null.
 */
package com.solreto.headset.Friends.model;

import java.io.Serializable;

/**
 * One company type of the certification form; id goes out as corpType.
 */
public class CompanyTypeModel implements Serializable {

    public String id;
    public String name;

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

    /**
     * The picker shows the name.
     */
    @Override
    public String toString() {
        return name;
    }
}

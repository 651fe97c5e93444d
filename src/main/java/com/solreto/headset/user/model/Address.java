/*
 * Serializable tree node for a location: each Address carries an id, a display string, a type code
 * and a child array of further Address nodes, with public fields mirrored by getters and setters.
 */
package com.solreto.headset.user.model;

import java.io.Serializable;

public class Address implements Serializable {
    public static final int TYPE_ADDRESS_REGION = 1;
    public static final int TYPE_ADRESS_COUNTRY = 0;

    /**
     * Fixed so serialized instances stay readable after compatible edits to the class.
     */
    public static final long serialVersionUID = -5316090019104588526L;
    public String id;
    /**
     * Null until set, since neither the no-argument nor the four-argument constructor fills it.
     */
    public Address[] child;
    public String address;
    public int type;
    public boolean isParent;


    public Address() {
    }

    public String getAddress() {
        return address;
    }

    public Address[] getChild() {
        return child;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChild(Address[] child) {
        this.child = child;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Address(String id, String address, int type, boolean isParent) {
        this.id = id;
        this.address = address;
        this.type = type;
        this.isParent = isParent;
    }
}

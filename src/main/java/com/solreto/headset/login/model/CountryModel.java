/*
 * Serializable holder for one country entry: address, code, language, first letter, first pinyin,
 * id and a parent flag. Each is a public field with a plain getter and setter that does no
 * checking.
 */
package com.solreto.headset.login.model;

import java.io.Serializable;

public class CountryModel implements Serializable {
    public String address;
    /** 国码 */
    public String countryCode;
    /** 国语言 */
    public String countryLanguage;
    /**
     * Holds the zero char until setFirstLetter is called.
     */
    public char firstLetter;
    public String firstPinYin;
    public int id;
    public boolean isParent;

    public String getAddress() {
        return address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryLanguage() {
        return countryLanguage;
    }

    public char getFirstLetter() {
        return firstLetter;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public int getId() {
        return id;
    }

    /**
     * Read accessor for isParent, which is false by default.
     */
    public boolean isIsParent() {
        return isParent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryLanguage(String countryLanguage) {
        this.countryLanguage = countryLanguage;
    }

    public void setFirstLetter(char firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsParent(boolean isParent) {
        this.isParent = isParent;
    }
}

/*
 * Holds the recharge packages in two separate lists, offline and online, and each entry is a flat
 * RechargePackage with an id, display text, currency strings, several price figures and a product
 * id. Each field is public and also has a getter/setter pair, so writing through either route
 * gives the same result. No constructor fills the lists, so both stay null until they are
 * assigned.
 */
package com.solreto.headset.wastrans.bean;

import java.util.List;

public class RechargePackageV2Mode {

    /**
     * 套餐列表
     */
    public List<RechargePackage> offline;
    /**
     * The online list uses the same element type as offline but is a separate reference, so
     * setting one leaves the other unchanged, including when it is null.
     */
    public List<RechargePackage> online;

    public RechargePackageV2Mode() {
    }

    public List<RechargePackage> getOffline() {
        return offline;
    }

    public List<RechargePackage> getOnline() {
        return online;
    }

    public void setOffline(List<RechargePackage> offline) {
        this.offline = offline;
    }

    public void setOnline(List<RechargePackage> online) {
        this.online = online;
    }


    /**
     * It is declared static, so a RechargePackage can be created without an outer
     * RechargePackageV2Mode instance, and the setters store values without any checks. The five
     * price fields are double, so a value such as 0.1 has no exact binary form, and sums or
     * equality tests on these fields can show small rounding differences.
     */
    public static class RechargePackage{

        public int id;
        public String name;
        public String currencyDenomination;
        public double price;
        public double setmealPrice;
        public String unit;
        public String symbol;
        public double hkdPrice;
        public double cnyPrice;
        /**
         * Stored as given, and null until set. No setter here checks for empty strings.
         */
        public String googleProductId;
        public String subtitle;

        public RechargePackage() {
        }

        public double getCnyPrice() {
            return cnyPrice;
        }

        public String getCurrencyDenomination() {
            return currencyDenomination;
        }

        public String getGoogleProductId() {
            return googleProductId;
        }

        public double getHkdPrice() {
            return hkdPrice;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public double getSetmealPrice() {
            return setmealPrice;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getUnit() {
            return unit;
        }

        public void setCnyPrice(double cnyPrice) {
            this.cnyPrice = cnyPrice;
        }

        public void setCurrencyDenomination(String currencyDenomination) {
            this.currencyDenomination = currencyDenomination;
        }

        public void setGoogleProductId(String googleProductId) {
            this.googleProductId = googleProductId;
        }

        public void setHkdPrice(double hkdPrice) {
            this.hkdPrice = hkdPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSetmealPrice(double setmealPrice) {
            this.setmealPrice = setmealPrice;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public String toString() {
            // Builds a one-line dump of the fields in declaration order up to googleProductId,
            // with subtitle not included. String values are wrapped in single quotes, and a null
            // field prints as 'null', for example name='null'.
            return "RechargePackage{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", currencyDenomination='" + currencyDenomination + '\'' +
                    ", price=" + price +
                    ", setmealPrice=" + setmealPrice +
                    ", unit='" + unit + '\'' +
                    ", symbol='" + symbol + '\'' +
                    ", hkdPrice=" + hkdPrice +
                    ", cnyPrice=" + cnyPrice +
                    ", googleProductId='" + googleProductId + '\'' +
                    '}';
        }
    }
}

/*
 * Recharge-package query model: an int account balance plus a list of SetmeallistBean packages.
 * Each package has an id, name, currency denomination, symbol, unit, several price fields and a
 * googleProductId. Everything goes through plain getters and setters, and nothing converts one
 * price field into another.
 */
package com.solreto.headset.wastrans.bean;

import java.util.ArrayList;

/**
 * 查询充值套餐   返回数据模型
 */
public class RechargePackageMode {

    /**
     * An int here, while PurchaseDownloadMode and PurchaseResultMode hold accountBalance as a
     * double, so a value such as 12.5 fits those classes but not this one.
     */
    public int accountBalance;

    /**
     * Declared as ArrayList rather than List, so a setter caller must pass an ArrayList or null.
     */
    public ArrayList<SetmeallistBean> setmeallist;

    public int getAccountBalance() {
        return accountBalance;
    }

    public ArrayList<SetmeallistBean> getSetmeallist() {
        return setmeallist;
    }

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setSetmeallist(ArrayList<SetmeallistBean> setmeallist) {
        this.setmeallist = setmeallist;
    }

    /**
     * 套餐信息
     */
    public static class SetmeallistBean {

        /**
         * An int whose scale is not defined here, kept beside symbol and unit, which are text.
         */
        public int currencyDenomination;
        public String symbol;
        public String unit;
        /**
         * cnyPrice, price, hkdPrice and setmealPrice are four independent doubles; setting one
         * leaves the others unchanged.
         */
        public double cnyPrice;
        public double price;
        public int id;
        public String name;

        public double setmealPrice;

        public double getSetmealPrice() {
            return setmealPrice;
        }

        public void setSetmealPrice(double setmealPrice) {
            this.setmealPrice = setmealPrice;
        }

        public double hkdPrice;
        public String googleProductId;


        public int getCurrencyDenomination() {
            return currencyDenomination;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getUnit() {
            return unit;
        }

        public double getCnyPrice() {
            return cnyPrice;
        }

        public double getPrice() {
            return price;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getHkdPrice() {
            return hkdPrice;
        }

        public String getGoogleProductId() {
            return googleProductId;
        }

        public void setCurrencyDenomination(int currencyDenomination) {
            this.currencyDenomination = currencyDenomination;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setCnyPrice(double cnyPrice) {
            this.cnyPrice = cnyPrice;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHkdPrice(double hkdPrice) {
            this.hkdPrice = hkdPrice;
        }

        public void setGoogleProductId(String googleProductId) {
            this.googleProductId = googleProductId;
        }
    }
}

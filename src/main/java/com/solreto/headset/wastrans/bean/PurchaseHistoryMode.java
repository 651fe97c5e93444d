/*
 * Paged response for purchase history. counts, pageNum, pageSize and nextPage describe the page,
 * message carries a text reply, and filelist holds the PurchaseHistoryDTO rows. The paging numbers
 * are stored as given and nothing is derived from them. For example, counts 45 with pageSize 20
 * spans 3 pages (45/20 rounded up), but nothing here calculates that.
 */
package com.solreto.headset.wastrans.bean;

import java.util.List;

public class PurchaseHistoryMode {

    public int counts;
    public int pageNum;
    public int pageSize;

    /**
     * Taken as sent; no check ties it to pageNum + 1 or marks the last page.
     */
    public int nextPage;
    public String message;

    public List<PurchaseHistoryDTO> filelist;
    public int getNextPage() {
        return nextPage;

    }

    public int getCounts() {
        return counts;
    }

    public List<PurchaseHistoryDTO> getFilelist() {
        return filelist;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getMessage() {
        return message;
    }


    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setFilelist(List<PurchaseHistoryDTO> filelist) {
        this.filelist = filelist;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * One purchase record: amount as a double, createTime as a long, an id, setmealName, sn, unit
     * and an integer userTopUpType, whose values are not defined here.
     */
    public static class PurchaseHistoryDTO {

        public double amount;
        /**
         * A long, wide enough for millisecond epoch values; this class does not fix the unit.
         */
        public long createTime;
        public int id;
        public String setmealName;
        public String sn;
        public String unit;
        public int userTopUpType;

        public double getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getSetmealName() {
            return setmealName;
        }

        public String getSn() {
            return sn;
        }

        public String getUnit() {
            return unit;
        }

        public int getUserTopUpType() {
            return userTopUpType;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSetmealName(String setmealName) {
            this.setmealName = setmealName;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUserTopUpType(int userTopUpType) {
            this.userTopUpType = userTopUpType;
        }
    }
}

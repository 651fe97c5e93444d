/*
 * Holds a total time and a total count as two long values. Both start at 0, or the two-argument
 * constructor sets them together.
 */
package com.solreto.headset.wastrans.bean;

import java.io.Serializable;

public class UseLoggingTotalModel implements Serializable {

    public long totalTime = 0;
    public long totalCount = 0;

    public UseLoggingTotalModel() {
    }

    /**
     * Time comes first and count second, and both are long, so swapping the arguments still
     * compiles. For example, new UseLoggingTotalModel(120, 3) gives totalTime 120 and totalCount
     * 3.
     */
    public UseLoggingTotalModel(long totalTime, long totalCount) {
        this.totalTime = totalTime;
        this.totalCount = totalCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        // With the totals above, this returns UseLoggingTotalModel{totalTime=120, totalCount=3}.
        return "UseLoggingTotalModel{" +
                "totalTime=" + totalTime +
                ", totalCount=" + totalCount +
                '}';
    }
}

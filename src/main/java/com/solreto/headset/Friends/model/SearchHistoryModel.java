/*
 * Stores one search-history entry as text: every field, including id, time and type code, is a
 * public String read and written directly by its getter and setter.
 */
package com.solreto.headset.Friends.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java derives the version id
 * from the class structure.
 */
public class SearchHistoryModel implements Serializable {
    /**
     * 主键
     */
    public String id;
    /**
     * 搜索内容
     */
    public String searchContent;
    /**
     * 搜索时间
     */
    public String searchTime;
    //1-people 2-meet 3-dynamic 4-service
    public String searchType;
    /**
     * 用户id
     */
    public String userId;

    public String getId() {
        return id;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getSearchTime() {
        return searchTime;
    }

    /**
     * Type codes are strings, so compare with equals("2"), not as numbers; an unset type returns
     * null.
     */
    public String getSearchType() {
        return searchType;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Plain holder for a server reply whose payload is a list, exposed both as public fields and
 * through getters and setters.
 */
package com.solreto.headset.core.model;

import java.util.ArrayList;

/**
 * The server's reply envelope around a list: {"result":1,"message":"...","data":[...]}, with the
 * same result/status/message rules as BaseModel.
 */
public class BaseListModel<T> {

    /**
     * A result or status that was never assigned stays 0, which is neither 1 nor -1.
     */
    public int result;
    public int status;
    public String message;
    public ArrayList<T> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }
}

/*
 * Plain holder for a server reply that carries a single object, with public fields mirrored by
 * getters and setters.
 */
package com.solreto.headset.core.model;

/**
 * The server's reply envelope around one object: {"result":1,"message":"...","data":{...}}.
 * result 1 is success (-1 failure); some services answer with status instead, so callers accept
 * either being 1. data is null when the reply carries none.
 */
public class BaseModel<T> {

    /**
     * An instance that never had result or status set holds 0 in both, which passes neither check
     * for 1.
     */
    public int result;
    public int status;
    public String message;
    public T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

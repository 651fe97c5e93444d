/*
 * Carries one translation's type, return code and text, filled in through setters after the engine
 * call.
 */
package com.solreto.headset.wastrans.offline.mt.bean;

/**
 * One offline translation from OfflineTtsMtEngine.translateSync: the translation type (source and
 * target codes joined, such as "encn"), the engine's return code (0 is success, -1 while no call
 * has been made) and the translated text.
 */
public class IflytekOfflineMtResult {
    public String type;
    /**
     * The -1 default tells an object that was never filled apart from a success (0) or a failure.
     * Check resultCode before reading result, which stays null until it is set.
     */
    public int resultCode = -1;
    public String result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

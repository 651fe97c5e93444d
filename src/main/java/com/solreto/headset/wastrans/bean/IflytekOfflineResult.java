/*
 * Pairs one poll's text with its status code. The constructor is the only place the fields are set
 * here, though they are public.
 */
package com.solreto.headset.wastrans.bean;

/**
 * One poll of the offline recognizer in SpeechRecognizer2: the decoded text and the status as a
 * SpeechRecognizer2.ResultStatus ordinal (0 no result, 1 partial, 2 over).
 */
public class IflytekOfflineResult {
    public String result;
    /**
     * Compare this value with the ordinals listed above, not with other codes.
     */
    public int status;

    public IflytekOfflineResult(String result, int status) {
        this.result = result;
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}

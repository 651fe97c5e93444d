/*
 * Holds a source text and its translation as public fields with plain accessors; nothing here
 * links the two or checks either for null.
 */
package com.solreto.headset.translate;

public class Result {
    public String source_text;
    public String target_text;

    public String getSource_text() {
        return source_text;
    }

    public String getTarget_text() {
        return target_text;
    }

    public void setSource_text(String source_text) {
        this.source_text = source_text;
    }

    public void setTarget_text(String target_text) {
        this.target_text = target_text;
    }
}

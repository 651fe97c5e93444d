/*
 * Holds one recognition result in two forms: the whole sentence as a string in sc, and a ws list
 * of per-word WsBean entries, as the sample in the doc comment shows. Every per-word value is kept
 * as text, so callers parse labels or boundaries themselves and must check which text field an
 * entry uses.
 */
package com.solreto.headset.wastrans.bean;

import java.util.List;

public class RecognitionResult {

    /**
     * sc : 科大讯飞是全球知名的智能语言和人工智能上市公司
     * ws : [{"sc":"科大讯飞","label":"1","boundary":"0"},{"sc":"是","label":"0","boundary":"0"},{"sc":"全球","label":"1","boundary":"0"},{"w":"知名","pinyin":"zming","label":"1","boundary":"0"},{"sc":"的","label":"0","boundary":"0"},{"sc":"智能","label":"1","boundary":"0"},{"sc":"语言","label":"1","boundary":"0"},{"sc":"和","label":"0","boundary":"0"},{"sc":"人工智能","label":"1","boundary":"0"},{"sc":"上市","label":"1","boundary":"0"},{"sc":"公司","label":"8","boundary":"0"}]
     */

    public String sc;
    /**
     * Null until set. In the sample most entries put their text in sc, while one puts it in w
     * together with pinyin, so readers should check both fields.
     */
    public List<WsBean> ws;

    public String getSc() {
        return sc;
    }

    public List<WsBean> getWs() {
        return ws;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setWs(List<WsBean> ws) {
        this.ws = ws;
    }

    /**
     * Each field is a String, so a label such as "1" compares as text. Comparing it as a number
     * needs Integer.parseInt, which throws NumberFormatException on null or non-numeric input.
     */
    public static class WsBean {
        /**
         * sc : 科大讯飞
         * label : 1
         * boundary : 0
         * w : 知名
         * pinyin : zming
         */

        public String sc;
        public String label;
        public String boundary;
        public String w;
        public String pinyin;

        public String getBoundary() {
            return boundary;
        }

        public String getLabel() {
            return label;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getSc() {
            return sc;
        }

        public String getW() {
            return w;
        }

        public void setBoundary(String boundary) {
            this.boundary = boundary;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setW(String w) {
            this.w = w;
        }
    }
}

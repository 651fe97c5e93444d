/*
 * Wraps a list of language entries, each with an id, a code, a display name, a status string and a
 * link. getLangList() returns the stored list itself, so changes made through it show up in this
 * object.
 */
package com.solreto.headset.wastrans.bean;

import java.util.List;

public class InstructionMode {

    public List<LangListBean> langList;

    public List<LangListBean> getLangList() {
        return langList;
    }

    public void setLangList(List<LangListBean> langList) {
        this.langList = langList;
    }

    public static class LangListBean {
        public String langCode;

        /**
         * A free-form String; no allowed values are defined or checked here.
         */
        public String status;

        public String langName;
        public int id;
        /**
         * Stored as text with no URL check.
         */
        public String langLink;

        public int getId() {
            return id;
        }

        public String getLangCode() {
            return langCode;
        }

        public String getLangLink() {
            return langLink;
        }

        public String getLangName() {
            return langName;
        }

        public String getStatus() {
            return status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLangCode(String langCode) {
            this.langCode = langCode;
        }

        public void setLangLink(String langLink) {
            this.langLink = langLink;
        }

        public void setLangName(String langName) {
            this.langName = langName;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }
}

/*
 * A plain serialisable bean, so a list of these can travel whole in an Intent or Bundle. The
 * public fields and accessors let a JSON mapper fill it.
 */
package com.solreto.headset.user.model;

import java.io.Serializable;

/**
 * One app language of the language list: its locale code ("en_US") and name; selected marks the
 * current one in the pickers.
 */
public class LanguageModel implements Serializable {
    /**
     * code and lang stay null and selected stays false until set; nothing here checks that code
     * has the locale form.
     */
    public String code;
    public String lang;
    public boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

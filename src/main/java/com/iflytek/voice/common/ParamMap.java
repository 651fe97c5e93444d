/*
 * Holds string key-value parameters that are parsed from, or rendered as, comma-separated
 * key=value text. Values are stored as strings and converted on read by getBoolean and getInt,
 * which fall back to the given default.
 */
package com.iflytek.voice.common;

import android.text.TextUtils;

import com.iflytek.voice.thirdparty.Logger;

import java.util.HashMap;
import java.util.Map;

public class ParamMap {
    public HashMap<String, String> entries = new HashMap<>();

    public ParamMap copy() {
        ParamMap paramMap = new ParamMap();
        // Copies the map itself; keys and values are immutable Strings, so the copy and the
        // original can then change independently.
        paramMap.entries = (HashMap) this.entries.clone();
        return paramMap;
    }

    public void clear() {
        this.entries.clear();
    }

    public String get(String key) {
        return this.entries.get(key);
    }

    public String removeValue(String key) {
        return this.entries.remove(key);
    }

    public Boolean removeKey(String key) {
        return this.entries.remove(key) != null;
    }

    public void parse(String policy) {
        if (!TextUtils.isEmpty(policy)) {
            // Example: "a=1,b=,=c,d" stores a as "1" and b as "", and skips "=c" and "d" because
            // "=" must come after the first character. A repeated key keeps its last value, and
            // values cannot contain commas.
            for (String item : policy.split(",")) {
                int pos = item.indexOf("=");
                if (pos > 0 && pos < item.length()) {
                    this.entries.put(item.substring(0, pos), item.substring(pos + 1));
                }
            }
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return parseBoolean(this.entries.get(key), defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return parseInt(this.entries.get(key), defaultValue);
    }

    /**
     * Accepts only "true"/"1" and "false"/"0", case-sensitively; anything else, including null,
     * returns the default.
     */
    public boolean parseBoolean(String str, boolean defaultValue) {
        if (str != null) {
            if (str.equals("true") || str.equals("1")) {
                return true;
            }
            if (str.equals("false") || str.equals("0")) {
                return false;
            }
        }
        return defaultValue;
    }

    /**
     * A non-numeric or out-of-range string leaves the default in place.
     */
    public int parseInt(String str, int defaultValue) {
        int retValue = defaultValue;
        if (str != null) {
            try {
                retValue = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return retValue;
    }

    public void put(String key, String value) {
        putValue(key, value, true);
    }

    /**
     * Null or empty keys and values are ignored, so put can neither store an empty value nor
     * remove a key; with overwrite false, an existing entry is kept.
     */
    public void putValue(String key, String value, boolean overwrite) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (overwrite || !this.entries.containsKey(key)) {
                this.entries.put(key, value);
            }
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        // Output order follows HashMap iteration rather than insertion, so it may differ from the
        // order of the parsed input.
        for (Map.Entry<String, String> e : this.entries.entrySet()) {
            stringBuffer.append(e.getKey());
            stringBuffer.append("=");
            stringBuffer.append(e.getValue());
            stringBuffer.append(",");
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        String ret = stringBuffer.toString();
        Logger.verbose(ret);
        return ret;
    }
}

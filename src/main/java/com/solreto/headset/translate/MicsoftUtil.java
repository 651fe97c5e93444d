/*
 * Forwards to HttpUtil.getMicrosoftV3TransResult unchanged, so it returns the translated text or
 * null.
 */
package com.solreto.headset.translate;

public class MicsoftUtil {

    public static String getMicrosoftV3TransResult(String text, String from, String to) {
        return HttpUtil.getMicrosoftV3TransResult(text, from, to);
    }

}

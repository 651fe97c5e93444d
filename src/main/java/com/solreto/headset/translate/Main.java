/*
 * Declares only two public string constants, an app ID and a security key, and no behavior.
 */
package com.solreto.headset.translate;

public class Main {

    public static final String BAIDU_TRANSLATE_APP_ID = "YOUR_BAIDU_TRANSLATE_APP_ID";
    public static final String  BAIDU_TRANSLATE_SECURITY_KEY = "YOUR_BAIDU_TRANSLATE_SECURITY_KEY";

}

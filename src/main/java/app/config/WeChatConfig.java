/*
 * Shared static settings; sessionToken is volatile, so writes show across threads.
 */
package app.config;

public class WeChatConfig {
    public static String appId = "YOUR_WECHAT_APP_ID";
    public static float ratio = 0.0f;
    public static String token = "";
    public volatile static String sessionToken = "";
}

/*
 * Holds the server addresses the app calls, built at class load from one base address that a
 * system property can redirect. Static fields initialise in the order written, so baseUrl must
 * stay above apiUrl and every field built from apiUrl must stay below it. ipPositionUrl is passed
 * through onServer on its own.
 */
package app.api2;

public class ApiUrls {
    /**
     * Set first because apiUrl and everything built on it read this value as the class
     * initialises; declared lower down it would still be null there and the addresses would start
     * with "null".
     */
    public static String baseUrl = onServer("https://server.example/");

    /**
     * Ends in a slash, so the names appended after it are written without one.
     */
    public static String apiUrl = baseUrl + "app/duplicate/";

    public static String loginUrl = apiUrl + "v2/login/";

    public static String getUserUrl = apiUrl + "v2/getUser/";

    public static String registerUrl = apiUrl + "v2/registerByEmail/";

    public static String getEmailCodeUrl = apiUrl + "v2/getEmailCode";

    public static String verifyCodeUrl = apiUrl + "v2/verifyCode";

    public static String updatePasswordUrl = apiUrl + "v2/updateEmailPassword/";

    /**
     * A full address of its own rather than one built from apiUrl, so it gets its own onServer
     * call.
     */
    public static String ipPositionUrl = onServer("https://server.example/indentifyip/ipposition");

    public static final String instructionsLangsUrl = apiUrl + "instructionsLangs";

    public static final String checkVersionUrl = apiUrl + "checkLastedVersion";

    public static final String enginerUrl = apiUrl + "getEnginer/v3";

    public static final String offlineFileInfoUrl = apiUrl + "getOfflineFileInfo";

    public static final String v2OfflineFileInfoUrl = apiUrl + "v2/getOfflineFileInfo";

    public static final String exchangeLangUrl = apiUrl + "exchangeLang";

    public static final String transExchangeUrl = apiUrl + "tansExchange";

    public static final String setmealUrl = apiUrl + "setmeal";

    public static final String setmealListUrl = apiUrl + "v2/offlineAndOnlineSetmealList/v3";

    public static final String alipayRechargeUrl = apiUrl + "rechargeByAlipay";

    public static final String v2AlipayRechargeUrl = apiUrl + "v2/rechargeByAlipay";

    public static final String wechatRechargeUrl = apiUrl + "rechargeByWeChat";

    public static final String v2WechatRechargeUrl = apiUrl + "v2/rechargeByWeChat";

    //braintree支付地址
    public static final String braintreeRechargeUrl = apiUrl + "rechargeByBraintree";

    //braintreeToken
    public static final String braintreeTokenUrl = apiUrl + "braintreeToken";

    public static final String uploadDataUrl = apiUrl + "uploadDownloadData";

    public static final String cancelAccountUrl = apiUrl + "cancellationOfTheUser";

    public static final String timeLengthUrl = apiUrl + "/v2/onlineAndOfflineTimeLength";

    public static final String feedbackUrl = apiUrl + "v2/userFeedback";

    public static final String freeCountsUrl = apiUrl + "/v2/getFreeCounts";

    //用户协议
    public static final String userAgreementUrl = apiUrl + "user_agreement/";

    //使用说明
    public static final String instructionsUrl = apiUrl + "instructions/ordinaryHeadphones/";

    //隐私政策
    public static final String privacyPolicyUrl = apiUrl + "privacy_policy/";

    //上传各引擎使用统计。
    public static final String uploadUsageUrl = apiUrl + "v2/uploadUsageByModel";

    /**
     * The setting that points the app at a server: the system property "solreto.server.url"
     * (e.g. "http://127.0.0.1:8080/") takes the place of a fixed address's scheme and host, here
     * and in app.config.ApiUrls. Unset, the address stays as written. Read when this class loads.
     */
    public static String onServer(String url) {
        // Read on each call, but the callers here are field initialisers, so a property set after
        // the class has loaded changes nothing.
        String server = System.getProperty("solreto.server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}

/*
 * Static endpoint URLs built by string concatenation when the class loads. baseUrl comes from
 * app.api2.ApiUrls.onServer, chatBaseUrl appends "cwbizchat/" to it, the resource fields append to
 * baseUrl, and every other URL field appends a path to chatBaseUrl. Static fields initialize in
 * textual order, so a field can build only on ones declared above it. Reassigning baseUrl or
 * chatBaseUrl later leaves the strings already built unchanged.
 */
package app.config;

public class ApiUrls {
    /**
     * The literal is passed to onServer, and whatever it returns becomes the root of every URL
     * below.
     */
    public static String baseUrl = app.api2.ApiUrls.onServer("https://backend.example/");

    public static String chatBaseUrl = baseUrl + "cwbizchat/";

    /**
     * Paths are appended exactly as written; some end in a slash and some do not, and that
     * difference carries into the final string.
     */
    public static String imeiCheckUrl = chatBaseUrl + "bizv4/imeicheck/check";

    public static String flagUrl = chatBaseUrl + "flag/cc/";

    public static String registerUrl = chatBaseUrl + "bizs/register/";

    public static String updatePasswordUrl = chatBaseUrl + "bizs/updatepwd/";

    public static String editSelfInfoUrl = chatBaseUrl + "bizs/editselfinfo";

    public static String getAllCountryUrl = chatBaseUrl + "biz/region/getAllCountry/";

    public static String getRegionsUrl = chatBaseUrl + "biz/region/getRegionsByParentId/";

    public static String uploadFileUrl = chatBaseUrl + "bizs/uploadFileServlet";

    public static String darenUrl = chatBaseUrl + "bizs/r/daren/";

    public static String postLogUrl = chatBaseUrl + "bizs/postlog";

    public static String myDynamicUrl = chatBaseUrl + "bizs/myDonamic";

    public static String visitorUrl = chatBaseUrl + "bizs/visitor";

    public static String walletUrl = chatBaseUrl + "m/me/myWallet";

    public static String qrCodeUrl = chatBaseUrl + "m/me/erweima";

    public static String customerServiceUrl = chatBaseUrl + "m/my/svc";

    /**
     * The leading slash is kept as written, giving "cwbizchat//m/s" after the root; every other
     * path written with a leading slash gets the same doubled slash.
     */
    public static String searchUrl = chatBaseUrl + "/m/s";

    public static String applyVipUrl = chatBaseUrl + "m/me/applyvip";

    public static String aboutUsUrl = chatBaseUrl + "m/me/aboutus";

    public static String languageSelectUrl = chatBaseUrl + "m/me/languageSelect";

    /**
     * questionListAltUrl further down is built from the same path and holds the same string.
     */
    public static String questionListUrl = chatBaseUrl + "m/td/questionlist";

    /**
     * These resource roots append to baseUrl, not chatBaseUrl, so they sit beside cwbizchat rather
     * than under it.
     */
    public static String userResourceUrl = baseUrl + "resource/user/";

    public static String clubResourceUrl = baseUrl + "resource/club/";

    public static String bizDateResourceUrl = baseUrl + "resource/bizdate/";

    public static String adsResourceUrl = baseUrl + "resource/ads/";

    public static String authResourceUrl = baseUrl + "resource/auth/";

    public static String postLogDetailUrl = chatBaseUrl + "bizs/postlog/detail";

    public static String personalInfoUrl = chatBaseUrl + "bizs/personal/info";

    public static String rewardListUrl = chatBaseUrl + "m/rd/rewardlist";

    public static String preRewardUrl = chatBaseUrl + "m/rd/preReward";

    public static String questionListAltUrl = chatBaseUrl + "m/td/questionlist";

    public static String newProblemUrl = chatBaseUrl + "m/td/newProblem";

    public static String askHimUrl = chatBaseUrl + "m/td/askHim";

    public static String questionManageUrl = chatBaseUrl + "m/td/manage";

    public static String taDynamicUrl = chatBaseUrl + "bizs/taDonamic";

    public static String favoriteUrl = chatBaseUrl + "bizs/person/favorite";

    public static String unfavoriteUrl = chatBaseUrl + "bizs/person/unfavorite";

    public static String remarkUrl = chatBaseUrl + "bizs/postlog/remark";

    public static String serviceUrl = chatBaseUrl + "bizs/r/service";

    public static String concernedUrl = chatBaseUrl + "/bizs/person/concerned";

    public static String pushClientIdUrl = chatBaseUrl + "/bizs/push/clientid";

    /**
     * qFavoriteUrl ends in a slash, unlike favoriteUrl and unfavoriteUrl above it.
     */
    public static String qFavoriteUrl = chatBaseUrl + "bizs/person/qfavorite/";

    public static String blacklistQueryUrl = chatBaseUrl + "bizs/bl/q";

    public static String blacklistAddUrl = chatBaseUrl + "bizs/bl/add";

    public static String blacklistDeleteUrl = chatBaseUrl + "bizs/bl/delete";

    public static String blacklistListUrl = chatBaseUrl + "bizs/bl/list";

    public static String optInUrl = chatBaseUrl + "bizs/postlog/optin";

    public static String optOutUrl = chatBaseUrl + "bizs/postlog/unoptin";

    public static String postLogSaveUrl = chatBaseUrl + "/bizs/postlog/save";

    public static String scanningUrl = chatBaseUrl + "t/scanning";

    public static String addContactUrl = chatBaseUrl + "bizs/addContact/";

    public static String updateGpsUrl = chatBaseUrl + "bizs/updateUserGPS";

    /**
     * mr1AltUrl below is built from the same path and equals this string.
     */
    public static String mr1Url = chatBaseUrl + "bizs/mr1";

    public static String nearbyUrl = chatBaseUrl + "bizs/nearby";

    public static String nearbyV3Url = chatBaseUrl + "bizs/nearbyv3";

    public static String getLanguageUrl = chatBaseUrl + "bizs/getLanguage/";

    public static String updateAppLangUrl = chatBaseUrl + "bizs/updateUserAppLang";

    public static String addFeedbackUrl = chatBaseUrl + "biz/feedback/addFeedback/";

    public static String getAllLanguageUrl = chatBaseUrl + "biz/region/getAllLanguage/";

    public static String mr1AltUrl = chatBaseUrl + "bizs/mr1";

    public static String mr1V3Url = chatBaseUrl + "bizs/mr1v3";

    public static String foreignersUrl = chatBaseUrl + "bizs/foreigners";

    public static String overseasChineseUrl = chatBaseUrl + "bizs/overseasChinese";

    public static String chineseUrl = chatBaseUrl + "bizs/chinese";

    /**
     * Endpoints under bizsv3 are separate fields next to the bizs ones; e.g. postLogUrl and
     * postLogV3Url differ only in that segment.
     */
    public static String postLogV3Url = chatBaseUrl + "bizsv3/postlog";

    public static String postLogSaveV3Url = chatBaseUrl + "/bizsv3/postlog/save";

    public static String exhibitionUrl = chatBaseUrl + "/bizsv3/exhibition";

    /**
     * Both industry paths start with a slash and use biz, not bizs.
     */
    public static String topIndustrysUrl = chatBaseUrl + "/biz/industry/getTopIndustrys/";

    public static String industrysByParentUrl = chatBaseUrl + "/biz/industry/getIndustrysByParentId/";

    /**
     * The bizdate group shares the prefix chatBaseUrl plus "bizsv3/bizdate/"; the pending and
     * chosen fields extend the mypost and myjoin paths by one more segment.
     */
    public static String bizDateSearchUrl = chatBaseUrl + "bizsv3/bizdate/s";

    public static String bizDateSaveUrl = chatBaseUrl + "bizsv3/bizdate/save";

    public static String bizDateViewUrl = chatBaseUrl + "bizsv3/bizdate/view";

    public static String bizDateLikeUrl = chatBaseUrl + "bizsv3/bizdate/like";

    public static String bizDateUnlikeUrl = chatBaseUrl + "bizsv3/bizdate/unlike";

    public static String bizDateJoinUrl = chatBaseUrl + "bizsv3/bizdate/join";

    public static String bizDateDeleteUrl = chatBaseUrl + "bizsv3/bizdate/delete";

    public static String bizDateCancelUrl = chatBaseUrl + "bizsv3/bizdate/cancel";

    public static String bizDateMyLikeUrl = chatBaseUrl + "bizsv3/bizdate/mylike";

    public static String bizDateMyPostPendingUrl = chatBaseUrl + "bizsv3/bizdate/mypost/noyetdate";

    public static String bizDateMyPostUrl = chatBaseUrl + "bizsv3/bizdate/mypost";

    public static String bizDateMyJoinUrl = chatBaseUrl + "bizsv3/bizdate/myjoin";

    public static String bizDateChosenUrl = chatBaseUrl + "bizsv3/bizdate/myjoin/bechosen";

    public static String bizDateRemindUrl = chatBaseUrl + "bizsv3/bizdate/remind";

    public static String bizDateOneUrl = chatBaseUrl + "bizsv3/bizdate/dateone";

    public static String companyAuthUrl = chatBaseUrl + "bizsv3/auth/company";

    public static String filterDynamicUrl = chatBaseUrl + "bizs/filterDonamic";

    public static String postLogDeleteUrl = chatBaseUrl + "bizsv3/postlog/delete";

    public static String hotSearchUrl = chatBaseUrl + "bizsv3/hotsearch";

    public static String adsUrl = chatBaseUrl + "bizsv3/ads";

    public static String cityUrl = chatBaseUrl + "bizsv3/city";

    public static String registerByWeixinUrl = chatBaseUrl + "bizs/registerByWeixin/";

    public static String searchContactUrl = chatBaseUrl + "bizs/searchContact/";

    /**
     * The auth group under bizsv3/auth includes companyAuthUrl above; companyViewUrl puts view
     * before company.
     */
    public static String corpTypesUrl = chatBaseUrl + "bizsv3/auth/getCorpTypes";

    public static String companyViewUrl = chatBaseUrl + "bizsv3/auth/view/company";

    public static String emailVerifyToggleUrl = chatBaseUrl + "bizs/emailVerifyOnOff";

    /**
     * The two ASR callback URLs share the bizs/asrCallback prefix and differ only in the final
     * segment.
     */
    public static String asrCallbackUrl = chatBaseUrl + "bizs/asrCallback/txAsrCallback";

    public static String getAsrCallbackUrl = chatBaseUrl + "bizs/asrCallback/getTxAsrCallback";

    public static String rechargeByWeixinUrl = chatBaseUrl + "bizs/pay/rechargeByWeixin";

    public static String rechargeByAlipayUrl = chatBaseUrl + "bizs/pay/rechargeByAlipay";

    /**
     * A plain static flag that stays false unless code elsewhere assigns it; nothing in this class
     * reads it.
     */
    public static boolean debugMode = false;
}

/*
 * Chooses the app's UI locale and applies it to a Context. getCurrentLocale returns the code saved
 * under defaultLanguage in the askSpName preferences. On first use it instead maps the system
 * locale onto one of eleven supported codes and saves the result. isLanguageSupported and
 * matchSupportedLanguage do the fuzzy matching, and localeFromCode turns a code into a Locale.
 * wrapContext writes that locale into a Configuration and returns a Context built from it.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class LocaleHelper {
    /**
     * The context argument is not kept; every method except updateLocale is static.
     */
    public LocaleHelper(Context context) {
    }

    public static Locale getCurrentLocale() {
        String string = SharedPreferencesUtil.getString("askSpName", "defaultLanguage");
        Locale locale = Locale.US;
        Configuration configuration = AskApplication.getContext().getResources().getConfiguration();
        // API 24 and later read the first entry of the locale list, older versions the single
        // locale; toString gives forms such as en_US or zh_TW_#Hant.
        String locale2 = Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0).toString() : configuration.locale.toString();
        String str = "currentLang:" + locale2 + " defaultLang:" + string;
        Set<String> hashSet = new HashSet<>();
        hashSet.add("zh_CN");
        hashSet.add("en_US");
        hashSet.add("ar_SA");
        hashSet.add("es_ES");
        hashSet.add("fr_FR");
        hashSet.add("ru_RU");
        hashSet.add("th_TH");
        hashSet.add("ja_JP");
        hashSet.add("ko_KR");
        hashSet.add("de_DE");
        hashSet.add("zh_TW");
        // A saved non-empty code always wins, so the system locale is consulted only until
        // something has been saved.
        if (TextUtils.isEmpty(string)) {
            // Exact match, e.g. system ja_JP, is saved and used as is.
            if (hashSet.contains(locale2)) {
                SharedPreferencesUtil.putString("askSpName", "defaultLanguage", locale2);
                locale = localeFromCode(locale2);
            } else if (isLanguageSupported(hashSet, locale2)) {
                String matchSupportedLanguage = matchSupportedLanguage(hashSet, locale2);
                locale = localeFromCode(matchSupportedLanguage);
                SharedPreferencesUtil.putString("askSpName", "defaultLanguage", matchSupportedLanguage);
            } else {
                // When nothing matches, en_US is saved, but this call still returns the Locale.US
                // set above; later calls map the saved en_US to Locale.ENGLISH.
                SharedPreferencesUtil.putString("askSpName", "defaultLanguage", "en_US");
            }
        } else {
            locale = localeFromCode(string);
        }
        String str2 = "currentLang:" + locale2 + " getDisplayName" + locale.getDisplayName();
        return locale;
    }

    /**
     * Precondition: str is non-empty, as when getCurrentLocale calls this after
     * isLanguageSupported, since the split below dereferences it. The first pass takes a supported
     * code containing str, the second a code whose language part equals str's, both
     * case-insensitive; with no hit the result is en_US. HashSet order is not defined, so when
     * several codes fit (str zh) which one wins is not fixed.
     */
    public static String matchSupportedLanguage(Set<String> set, String str) {
        Iterator<String> it = set.iterator();
        String str2 = "en_US";
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            if (!TextUtils.isEmpty(str) && next.toLowerCase().contains(str.toLowerCase())) {
                String str3 = "获取支持的语言修改为 " + next;
                str2 = next;
                z = true;
                break;
            }
        }
        if (!z) {
            String[] split = str.split("_");
            if (split != null && split.length > 0) {
                Iterator<String> it2 = set.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    String next2 = it2.next();
                    String[] split2 = next2.split("_");
                    if (split2 != null && split2.length > 0 && !TextUtils.isEmpty(split[0]) && TextUtils.equals(split2[0].toLowerCase(), split[0].toLowerCase())) {
                        String str3 = "获取支持的语言修改为2 " + next2;
                        str2 = next2;
                        break;
                    }
                }
            }
        }
        // A Chinese system locale is then forced to one of the two Chinese codes: zh_TW_#Hant
        // gives zh_TW, while zh_CN_#Hans or zh_HK with no script gives zh_CN.
        if (!TextUtils.isEmpty(str) && str.contains("zh_")) {
            if (!str.contains("Hans") && str.contains("Hant")) {
                str2 = "zh_TW";
            } else {
                str2 = "zh_CN";
            }
        }
        String str4 = "获取支持的语言 " + str2;
        return str2;
    }

    /**
     * Unknown codes fall back to Locale.ENGLISH. Several codes map to a language-only Locale such
     * as new Locale("es"), so their country part is dropped.
     */
    public static Locale localeFromCode(String str) {
        Locale locale = Locale.ENGLISH;
        switch (str) {
            case "zh_CN":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "en_US":
                locale = Locale.ENGLISH;
                break;
            case "ar_SA":
                locale = new Locale("ar");
                break;
            case "es_ES":
                locale = new Locale("es");
                break;
            case "fr_FR":
                locale = Locale.FRANCE;
                break;
            case "ru_RU":
                locale = new Locale("ru");
                break;
            case "th_TH":
                locale = new Locale("th");
                break;
            case "ja_JP":
                locale = Locale.JAPAN;
                break;
            case "ko_KR":
                locale = Locale.KOREA;
                break;
            case "de_DE":
                locale = Locale.GERMAN;
                break;
            case "zh_TW":
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            default:
                break;
        }
        return locale;
    }

    /**
     * Runs the same two passes as matchSupportedLanguage but only reports whether either found a
     * code. Empty or null str gives false; pt_BR gives false and en_AU gives true.
     */
    public static boolean isLanguageSupported(Set<String> set, String str) {
        boolean z;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Iterator<String> it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                z = false;
                break;
            }
            String next = it.next();
            if (!TextUtils.isEmpty(str) && next.toLowerCase().contains(str.toLowerCase())) {
                z = true;
                break;
            }
        }
        if (z) {
            return true;
        }
        String[] split = str.split("_");
        if (split != null && split.length > 0) {
            Iterator<String> it2 = set.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                String[] split2 = it2.next().split("_");
                if (split2 != null && split2.length > 0 && !TextUtils.isEmpty(split[0]) && TextUtils.equals(split2[0].toLowerCase(), split[0].toLowerCase())) {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    /**
     * Only API levels exactly 24 and 17 take the createConfigurationContext branches. Every other
     * level sets Configuration.locale and pushes it into the given resources with
     * updateConfiguration. All paths end by building one more Context from the updated
     * configuration, and callers must use that returned Context.
     */
    public static Context wrapContext(Context context) {
        Locale currentLocale = getCurrentLocale();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Level 24 also makes the one-entry list the process-wide default LocaleList.
        if (Build.VERSION.SDK_INT == 24) {
            configuration.setLocale(currentLocale);
            LocaleList localeList = new LocaleList(currentLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT == 17) {
            configuration.setLocale(currentLocale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = currentLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context.createConfigurationContext(configuration);
    }

    /**
     * The Context returned by wrapContext is not kept. Only its side effects remain:
     * updateConfiguration on the application resources, or the default LocaleList on API 24.
     */
    public synchronized void updateLocale() {
        wrapContext(AskApplication.getContext());
    }
}

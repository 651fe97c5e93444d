/*
 * Maps locale keys to localized strings from Android string resources, and loads a language JSON
 * asset into a shared static cache. Three lookups switch on an exact key and pass a fixed resource
 * id to Context.getString: getLocaleDisplayName uses the bare key, getLanguageLabel first adds an
 * "r_" prefix, and the two offline lookups add "offline_" or "offline_downloading_", cover only
 * eight keys and fall back to a non-empty string. readAssetFile reads a whole asset into one
 * string, and loadLanguageJson calls it only while languageJson is null. Every member is static,
 * so the cache and the UUID are shared by all callers.
 */
package app.headset.device;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

public class LanguageNameUtil {
    /**
     * Cache for the text of the was_language.json asset. It stays null until the first
     * loadLanguageJson call, which sets it to readAssetFile's result, even an empty one. It is
     * public and not final, so callers that read it directly should call loadLanguageJson first or
     * they may see null.
     */
    public static String languageJson = null;
    /**
     * Parsed once, when the class is initialised. UUID.fromString throws IllegalArgumentException
     * on a malformed string, which would surface as an ExceptionInInitializerError on first use of
     * any member of this class. The field is public and not final, so any caller can replace the
     * shared instance, and every later reader sees the replacement.
     */
    public static UUID serialPortUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Returns the full text of the named asset as one string, read line by line through the
     * context's AssetManager. It never returns null. If the name does not exist or a read fails,
     * the IOException is caught, its stack trace printed, and whatever was gathered before the
     * failure is returned. That is an empty string when open itself throws. fileName is a path
     * relative to the assets root, such as "was_language.json".
     */
    public static String readAssetFile(String fileName, Context context) {

        // Created before the try so the catch path can still return what it holds.
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // InputStreamReader without a charset argument decodes with the platform default
            // charset, which on Android is UTF-8, so the asset's bytes must be in that encoding
            // for non-ASCII text to read correctly.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine strips each line terminator and append adds none back, so line breaks are
            // lost. For example, an asset with the three lines {, "a":1 and } comes back as the
            // single string {"a":1}.
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            // Only IOException is handled: open throws it for an unknown asset name and readLine
            // for a read error. Other exceptions, such as a NullPointerException from a null
            // context at getAssets, are not caught and reach the caller.
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Returns the localized display string for a locale key by matching it exactly against a fixed
     * list and fetching the matching string resource, so the text follows the context's current
     * resources. Keys run a lowercase code straight into a capitalised one with no separator, as
     * in "enUS" or "yueHantHK". Forms such as "en_US", "en-US" or "enus" match nothing. The same
     * keys, in the same order, appear in getLanguageLabel behind an "r_" prefix.
     */
    public static String getLocaleDisplayName(Context context,String locale) {
        // Fallback for any key not listed below. Callers get an empty string rather than null, so
        // an unmatched key shows no text instead of throwing.
        String name = "";
        // A String switch needs a non-null value: a null locale throws NullPointerException here
        // before any case is tried. Matching is exact and case-sensitive.
        switch (locale) {
            // Each case only assigns and breaks, so exactly one resource is fetched per call and
            // no case falls through into the next.
            case "sqAL":
                // The argument is a literal string resource id. getString throws
                // Resources.NotFoundException if no string with that id exists, so every id here
                // must stay in step with the app's generated resources.
                name = context.getString(2131887229);
                break;
            case "amET":
                name = context.getString(2131886259);
                break;
            // Keys sharing a lowercase prefix, like this run starting with "ar", are separate
            // entries, each with its own resource id. There is no prefix fallback, so an unlisted
            // key with a known prefix, say "arXX", still returns the empty default.
            case "arDZ":
                name = context.getString(2131886266);
                break;
            case "arBH":
                name = context.getString(2131886265);
                break;
            case "arEG":
                name = context.getString(2131886267);
                break;
            case "arIL":
                name = context.getString(2131886268);
                break;
            case "arIQ":
                name = context.getString(2131886269);
                break;
            case "arJO":
                name = context.getString(2131886270);
                break;
            case "arKW":
                name = context.getString(2131886271);
                break;
            case "arLB":
                name = context.getString(2131886272);
                break;
            case "arLY":
                name = context.getString(2131886273);
                break;
            case "arMA":
                name = context.getString(2131886274);
                break;
            case "arOM":
                name = context.getString(2131886275);
                break;
            case "arPS":
                name = context.getString(2131886276);
                break;
            case "arQA":
                name = context.getString(2131886277);
                break;
            case "arSA":
                name = context.getString(2131886278);
                break;
            case "arSY":
                name = context.getString(2131886279);
                break;
            case "arTN":
                name = context.getString(2131886280);
                break;
            case "arAE":
                name = context.getString(2131886263);
                break;
            case "arYE":
                name = context.getString(2131886281);
                break;
            case "hyAM":
                name = context.getString(2131886563);
                break;
            case "azAZ":
                name = context.getString(2131886296);
                break;
            case "euES":
                name = context.getString(2131886492);
                break;
            case "bnBD":
                name = context.getString(2131886309);
                break;
            case "bnIN":
                name = context.getString(2131886310);
                break;
            case "bsBA":
                name = context.getString(2131886319);
                break;
            case "bgBG":
                name = context.getString(2131886302);
                break;
            case "myMM":
                name = context.getString(2131886807);
                break;
            case "caES":
                name = context.getString(2131886335);
                break;
            // This is the only key with no capitalised trailing part. It matches only the exact
            // string "zh": "zhCN" is not listed and returns "", while "zhTW" has its own entry
            // below.
            case "zh":
                name = context.getString(2131887865);
                break;
            // Longer keys like this one, and "filPH" and "paGuruIN" further down, are matched as
            // whole strings, so callers must pass them in exactly this spelling and
            // capitalisation.
            case "yueHantHK":
                name = context.getString(2131887864);
                break;
            case "zhTW":
                name = context.getString(2131887866);
                break;
            case "hrHR":
                name = context.getString(2131886561);
                break;
            case "csCZ":
                name = context.getString(2131886408);
                break;
            case "daDK":
                name = context.getString(2131886410);
                break;
            case "nlNL":
                name = context.getString(2131886833);
                break;
            case "nlBE":
                name = context.getString(2131886832);
                break;
            case "afZA":
                name = context.getString(2131886251);
                break;
            case "enAU":
                name = context.getString(2131886446);
                break;
            case "enCA":
                name = context.getString(2131886447);
                break;
            case "enGH":
                name = context.getString(2131886449);
                break;
            case "enHK":
                name = context.getString(2131886450);
                break;
            case "enIN":
                name = context.getString(2131886452);
                break;
            case "enIE":
                name = context.getString(2131886451);
                break;
            case "enKE":
                name = context.getString(2131886454);
                break;
            case "enNZ":
                name = context.getString(2131886456);
                break;
            case "enNG":
                name = context.getString(2131886455);
                break;
            case "enPK":
                name = context.getString(2131886459);
                break;
            case "enPH":
                name = context.getString(2131886458);
                break;
            case "enSG":
                name = context.getString(2131886460);
                break;
            case "enZA":
                name = context.getString(2131886464);
                break;
            case "enTZ":
                name = context.getString(2131886461);
                break;
            case "enGB":
                name = context.getString(2131886448);
                break;
            // enUS has an entry here and in both offline lookups, where its resource doubles as
            // their fallback. Here, though, an unknown key still gives "" rather than the enUS
            // name.
            case "enUS":
                name = context.getString(2131886462);
                break;
            case "etEE":
                name = context.getString(2131886491);
                break;
            case "filPH":
                name = context.getString(2131886513);
                break;
            case "faIR":
                name = context.getString(2131886500);
                break;
            case "fiFI":
                name = context.getString(2131886512);
                break;
            case "frBE":
                name = context.getString(2131886524);
                break;
            case "frCA":
                name = context.getString(2131886525);
                break;
            case "frFR":
                name = context.getString(2131886527);
                break;
            case "frCH":
                name = context.getString(2131886526);
                break;
            case "glES":
                name = context.getString(2131886532);
                break;
            case "gaIE":
                name = context.getString(2131886529);
                break;
            case "kaGE":
                name = context.getString(2131886593);
                break;
            case "deAT":
                name = context.getString(2131886414);
                break;
            case "deDE":
                name = context.getString(2131886416);
                break;
            case "deCH":
                name = context.getString(2131886415);
                break;
            case "elGR":
                name = context.getString(2131886444);
                break;
            case "guIN":
                name = context.getString(2131886547);
                break;
            case "hiIN":
                name = context.getString(2131886555);
                break;
            case "huHU":
                name = context.getString(2131886562);
                break;
            case "idID":
                name = context.getString(2131886565);
                break;
            case "iwIL":
                name = context.getString(2131886587);
                break;
            case "isIS":
                name = context.getString(2131886580);
                break;
            case "itIT":
                name = context.getString(2131886585);
                break;
            case "itCH":
                name = context.getString(2131886584);
                break;
            case "jaJP":
                name = context.getString(2131886588);
                break;
            case "jvID":
                name = context.getString(2131886592);
                break;
            case "kkKZ":
                name = context.getString(2131886596);
                break;
            case "kmKH":
                name = context.getString(2131886597);
                break;
            case "knIN":
                name = context.getString(2131886598);
                break;
            case "koKR":
                name = context.getString(2131886600);
                break;
            case "loLA":
                name = context.getString(2131886726);
                break;
            case "ltLT":
                name = context.getString(2131886741);
                break;
            case "lvLV":
                name = context.getString(2131886743);
                break;
            case "mkMK":
                name = context.getString(2131886759);
                break;
            case "mlIN":
                name = context.getString(2131886760);
                break;
            case "mnMN":
                name = context.getString(2131886761);
                break;
            case "msMY":
                name = context.getString(2131886767);
                break;
            case "mrIN":
                name = context.getString(2131886766);
                break;
            case "mtMT":
                name = context.getString(2131886769);
                break;
            case "neNP":
                name = context.getString(2131886820);
                break;
            case "noNO":
                name = context.getString(2131886834);
                break;
            case "paGuruIN":
                name = context.getString(2131886862);
                break;
            case "plPL":
                name = context.getString(2131886884);
                break;
            case "psAF":
                name = context.getString(2131886912);
                break;
            case "ptBR":
                name = context.getString(2131886989);
                break;
            case "ptPT":
                name = context.getString(2131886990);
                break;
            case "roRO":
                name = context.getString(2131887164);
                break;
            case "ruRU":
                name = context.getString(2131887166);
                break;
            case "siLK":
                name = context.getString(2131887221);
                break;
            case "skSK":
                name = context.getString(2131887222);
                break;
            case "slSI":
                name = context.getString(2131887223);
                break;
            case "srRS":
                name = context.getString(2131887230);
                break;
            case "esAR":
                name = context.getString(2131886469);
                break;
            case "esBO":
                name = context.getString(2131886470);
                break;
            case "esCL":
                name = context.getString(2131886471);
                break;
            case "esCO":
                name = context.getString(2131886472);
                break;
            case "esCR":
                name = context.getString(2131886473);
                break;
            case "esCU":
                name = context.getString(2131886474);
                break;
            case "esDO":
                name = context.getString(2131886475);
                break;
            case "esEC":
                name = context.getString(2131886476);
                break;
            case "esES":
                name = context.getString(2131886477);
                break;
            case "esGQ":
                name = context.getString(2131886478);
                break;
            case "esGT":
                name = context.getString(2131886479);
                break;
            case "esHN":
                name = context.getString(2131886480);
                break;
            case "esMX":
                name = context.getString(2131886481);
                break;
            case "esNI":
                name = context.getString(2131886482);
                break;
            case "esPA":
                name = context.getString(2131886483);
                break;
            case "esPE":
                name = context.getString(2131886484);
                break;
            case "esPR":
                name = context.getString(2131886485);
                break;
            case "esPY":
                name = context.getString(2131886486);
                break;
            case "esSV":
                name = context.getString(2131886487);
                break;
            case "esUS":
                name = context.getString(2131886488);
                break;
            case "esUY":
                name = context.getString(2131886489);
                break;
            case "esVE":
                name = context.getString(2131886490);
                break;
            case "suID":
                name = context.getString(2131887246);
                break;
            case "svSE":
                name = context.getString(2131887248);
                break;
            case "swKE":
                name = context.getString(2131887249);
                break;
            case "swTZ":
                name = context.getString(2131887250);
                break;
            case "taIN":
                name = context.getString(2131887253);
                break;
            case "taLK":
                name = context.getString(2131887254);
                break;
            case "taMY":
                name = context.getString(2131887255);
                break;
            case "taSG":
                name = context.getString(2131887256);
                break;
            case "teIN":
                name = context.getString(2131887261);
                break;
            case "thTH":
                name = context.getString(2131887697);
                break;
            case "trTR":
                name = context.getString(2131887781);
                break;
            case "ukUA":
                name = context.getString(2131887821);
                break;
            case "urIN":
                name = context.getString(2131887835);
                break;
            case "urPK":
                name = context.getString(2131887836);
                break;
            case "uzUZ":
                name = context.getString(2131887841);
                break;
            case "viVN":
                name = context.getString(2131887843);
                break;
            // To add a locale, add a case here and a matching "r_" case in getLanguageLabel, each
            // pointing at its own string resource. Otherwise one lookup resolves the key while the
            // other returns "".
            case "zuZA":
                name = context.getString(2131887868);
                break;
        }
        // Still "" when no case matched, because the switch has no default branch.
        return name;
    }

    /**
     * Returns a localized offline label for one of eight locale keys: zh, enUS, frFR, deDE, jaJP,
     * koKR, ruRU and esES. The key is first turned into "offline_" plus the locale, so "jaJP"
     * becomes "offline_jaJP". Any other key keeps the initial fallback string.
     */
    public static String getOfflineLabel(Context context,String locale){
        // The fallback uses the same resource id as the "offline_enUS" case below, so an unlisted
        // key such as "itIT" gets the same text as "enUS".
        String label = context.getString(2131886853);
        // A key that already starts with "r_" (the form getLanguageLabel produces) is left
        // unprefixed. It then matches no "offline_" case, so "r_jaJP" returns the enUS fallback
        // text, not the jaJP label.
        if (locale!=null&&!locale.startsWith("r_")){
            locale = "offline_" + locale;
        }
        switch (locale) {
            case "offline_zh":
                label = context.getString(2131886859);
                break;
            case "offline_enUS":
                // Fetches the same resource as the fallback, so the result for enUS is identical
                // with or without this case.
                label = context.getString(2131886853);
                break;
            case "offline_frFR":
                label = context.getString(2131886855);
                break;
            case "offline_deDE":
                label = context.getString(2131886844);
                break;
            case "offline_jaJP":
                label = context.getString(2131886856);
                break;
            case "offline_koKR":
                label = context.getString(2131886857);
                break;
            case "offline_ruRU":
                label = context.getString(2131886858);
                break;
                // esES is the last of the eight offline keys. A key added to this switch should
                // also get a case in getOfflineDownloadingLabel so both labels exist for the same
                // locales.
                case "offline_esES":
                    label = context.getString(2131886854);
                    break;
        }
        return label;
    }

    /**
     * Returns a localized downloading label for the same eight keys as getOfflineLabel, using the
     * prefix "offline_downloading_". Unlike getOfflineLabel, it prefixes every non-null key,
     * including one that starts with "r_". For example, "r_deDE" becomes
     * "offline_downloading_r_deDE", matches nothing and returns the fallback.
     */
    public static String getOfflineDownloadingLabel(Context context,String locale){
        // The fallback shares its resource id with the "offline_downloading_enUS" case, so
        // unlisted keys get the enUS downloading text.
        String label = context.getString(2131886846);
        if (locale!=null){
            locale = "offline_downloading_" + locale;
        }
        // The cases cover the keys of getOfflineLabel in the same order, so any locale that has an
        // offline label also has a downloading label.
        switch (locale) {
            case "offline_downloading_zh":
                label = context.getString(2131886852);
                break;
            case "offline_downloading_enUS":
                label = context.getString(2131886846);
                break;
            case "offline_downloading_frFR":
                label = context.getString(2131886848);
                break;
            case "offline_downloading_deDE":
                label = context.getString(2131886845);
                break;
            case "offline_downloading_jaJP":
                label = context.getString(2131886849);
                break;
            case "offline_downloading_koKR":
                label = context.getString(2131886850);
                break;
            case "offline_downloading_ruRU":
                label = context.getString(2131886851);
                break;
                case "offline_downloading_esES":
                    label = context.getString(2131886847);
                    break;
        }
        return label;
    }


    /**
     * Returns a localized label for a locale key, covering the same keys as getLocaleDisplayName
     * but reading from a separate set of string resources. It accepts the key either bare or
     * already prefixed with "r_", and returns "" when nothing matches.
     */
    public static String getLanguageLabel(Context context, String locale) {
        // Empty-string fallback, as in getLocaleDisplayName, for keys outside the list.
        String views = "";
        // Normalises the key so both forms reach the same case: "deCH" becomes "r_deCH", while
        // "r_deCH" is left as is. Because the check looks for "r_" first, a key is never prefixed
        // twice.
        if (locale!=null&&!locale.startsWith("r_")){
            locale = "r_" + locale;
        }
        // Only the exact prefixed strings below match; a lone "r_" or a lowercased "r_enus" falls
        // through to "".
        switch (locale) {
            case "r_sqAL":
                views = context.getString(2131887119);
                break;
            case "r_amET":
                views = context.getString(2131886998);
                break;
            case "r_arDZ":
                views = context.getString(2131887001);
                break;
            case "r_arBH":
                views = context.getString(2131887000);
                break;
            case "r_arEG":
                views = context.getString(2131887002);
                break;
            case "r_arIL":
                views = context.getString(2131887003);
                break;
            case "r_arIQ":
                views = context.getString(2131887004);
                break;
            case "r_arJO":
                views = context.getString(2131887005);
                break;
            case "r_arKW":
                views = context.getString(2131887006);
                break;
            case "r_arLB":
                views = context.getString(2131887007);
                break;
            case "r_arLY":
                views = context.getString(2131887008);
                break;
            case "r_arMA":
                views = context.getString(2131887009);
                break;
            case "r_arOM":
                views = context.getString(2131887010);
                break;
            case "r_arPS":
                views = context.getString(2131887011);
                break;
            case "r_arQA":
                views = context.getString(2131887012);
                break;
            case "r_arSA":
                views = context.getString(2131887013);
                break;
            case "r_arSY":
                views = context.getString(2131887014);
                break;
            case "r_arTN":
                views = context.getString(2131887015);
                break;
            case "r_arAE":
                views = context.getString(2131886999);
                break;
            case "r_arYE":
                views = context.getString(2131887016);
                break;
            case "r_hyAM":
                views = context.getString(2131887082);
                break;
            case "r_azAZ":
                views = context.getString(2131887017);
                break;
            case "r_euES":
                views = context.getString(2131887068);
                break;
            case "r_bnBD":
                views = context.getString(2131887019);
                break;
            case "r_bnIN":
                views = context.getString(2131887020);
                break;
            case "r_bsBA":
                views = context.getString(2131887021);
                break;
            case "r_bgBG":
                views = context.getString(2131887018);
                break;
            case "r_myMM":
                views = context.getString(2131887104);
                break;
            case "r_caES":
                views = context.getString(2131887022);
                break;
            // As in getLocaleDisplayName, "r_zh" is the only key without a capitalised trailing
            // part. "r_zhTW" is a separate entry, not a fallback for it.
            case "r_zh":
                views = context.getString(2131887138);
                break;
            case "r_yueHantHK":
                views = context.getString(2131887137);
                break;
            case "r_zhTW":
                views = context.getString(2131887139);
                break;
            case "r_hrHR":
                views = context.getString(2131887080);
                break;
            case "r_csCZ":
                views = context.getString(2131887023);
                break;
            case "r_daDK":
                views = context.getString(2131887024);
                break;
            case "r_nlNL":
                views = context.getString(2131887107);
                break;
            case "r_nlBE":
                views = context.getString(2131887106);
                break;
            case "r_afZA":
                views = context.getString(2131886997);
                break;
            case "r_enAU":
                views = context.getString(2131887029);
                break;
            case "r_enCA":
                views = context.getString(2131887030);
                break;
            case "r_enGH":
                views = context.getString(2131887032);
                break;
            case "r_enHK":
                views = context.getString(2131887033);
                break;
            case "r_enIN":
                views = context.getString(2131887035);
                break;
            case "r_enIE":
                views = context.getString(2131887034);
                break;
            case "r_enKE":
                views = context.getString(2131887036);
                break;
            case "r_enNZ":
                views = context.getString(2131887038);
                break;
            case "r_enNG":
                views = context.getString(2131887037);
                break;
            case "r_enPK":
                views = context.getString(2131887040);
                break;
            case "r_enPH":
                views = context.getString(2131887039);
                break;
            case "r_enSG":
                views = context.getString(2131887041);
                break;
            case "r_enZA":
                views = context.getString(2131887044);
                break;
            case "r_enTZ":
                views = context.getString(2131887042);
                break;
            case "r_enGB":
                views = context.getString(2131887031);
                break;
            case "r_enUS":
                views = context.getString(2131887043);
                break;
            case "r_etEE":
                views = context.getString(2131887067);
                break;
            case "r_filPH":
                views = context.getString(2131887071);
                break;
            case "r_faIR":
                views = context.getString(2131887069);
                break;
            case "r_fiFI":
                views = context.getString(2131887070);
                break;
            case "r_frBE":
                views = context.getString(2131887072);
                break;
            case "r_frCA":
                views = context.getString(2131887073);
                break;
            case "r_frFR":
                views = context.getString(2131887075);
                break;
            case "r_frCH":
                views = context.getString(2131887074);
                break;
            case "r_glES":
                views = context.getString(2131887077);
                break;
            case "r_gaIE":
                views = context.getString(2131887076);
                break;
            case "r_kaGE":
                views = context.getString(2131887090);
                break;
            case "r_deAT":
                views = context.getString(2131887025);
                break;
            case "r_deDE":
                views = context.getString(2131887027);
                break;
            case "r_deCH":
                views = context.getString(2131887026);
                break;
            case "r_elGR":
                views = context.getString(2131887028);
                break;
            case "r_guIN":
                views = context.getString(2131887078);
                break;
            case "r_hiIN":
                views = context.getString(2131887079);
                break;
            case "r_huHU":
                views = context.getString(2131887081);
                break;
            case "r_idID":
                views = context.getString(2131887083);
                break;
            case "r_iwIL":
                views = context.getString(2131887087);
                break;
            case "r_isIS":
                views = context.getString(2131887084);
                break;
            case "r_itIT":
                views = context.getString(2131887086);
                break;
            case "r_itCH":
                views = context.getString(2131887085);
                break;
            case "r_jaJP":
                views = context.getString(2131887088);
                break;
            case "r_jvID":
                views = context.getString(2131887089);
                break;
            case "r_kkKZ":
                views = context.getString(2131887091);
                break;
            case "r_kmKH":
                views = context.getString(2131887092);
                break;
            case "r_knIN":
                views = context.getString(2131887093);
                break;
            case "r_koKR":
                views = context.getString(2131887094);
                break;
            case "r_loLA":
                views = context.getString(2131887095);
                break;
            case "r_ltLT":
                views = context.getString(2131887096);
                break;
            case "r_lvLV":
                views = context.getString(2131887097);
                break;
            case "r_mkMK":
                views = context.getString(2131887098);
                break;
            case "r_mlIN":
                views = context.getString(2131887099);
                break;
            case "r_mnMN":
                views = context.getString(2131887100);
                break;
            case "r_msMY":
                views = context.getString(2131887102);
                break;
            case "r_mrIN":
                views = context.getString(2131887101);
                break;
            case "r_mtMT":
                views = context.getString(2131887103);
                break;
            case "r_neNP":
                views = context.getString(2131887105);
                break;
            case "r_noNO":
                views = context.getString(2131887108);
                break;
            case "r_paGuruIN":
                views = context.getString(2131887109);
                break;
            case "r_plPL":
                views = context.getString(2131887110);
                break;
            case "r_psAF":
                views = context.getString(2131887111);
                break;
            case "r_ptBR":
                views = context.getString(2131887112);
                break;
            case "r_ptPT":
                views = context.getString(2131887113);
                break;
            case "r_roRO":
                views = context.getString(2131887114);
                break;
            case "r_ruRU":
                views = context.getString(2131887115);
                break;
            case "r_siLK":
                views = context.getString(2131887116);
                break;
            case "r_skSK":
                views = context.getString(2131887117);
                break;
            case "r_slSI":
                views = context.getString(2131887118);
                break;
            case "r_srRS":
                views = context.getString(2131887120);
                break;
            case "r_esAR":
                views = context.getString(2131887045);
                break;
            case "r_esBO":
                views = context.getString(2131887046);
                break;
            case "r_esCL":
                views = context.getString(2131887047);
                break;
            case "r_esCO":
                views = context.getString(2131887048);
                break;
            case "r_esCR":
                views = context.getString(2131887049);
                break;
            case "r_esCU":
                views = context.getString(2131887050);
                break;
            case "r_esDO":
                views = context.getString(2131887051);
                break;
            case "r_esEC":
                views = context.getString(2131887052);
                break;
            case "r_esES":
                views = context.getString(2131887053);
                break;
            case "r_esGQ":
                views = context.getString(2131887054);
                break;
            case "r_esGT":
                views = context.getString(2131887055);
                break;
            case "r_esHN":
                views = context.getString(2131887056);
                break;
            case "r_esMX":
                views = context.getString(2131887057);
                break;
            case "r_esNI":
                views = context.getString(2131887058);
                break;
            case "r_esPA":
                views = context.getString(2131887059);
                break;
            case "r_esPE":
                views = context.getString(2131887060);
                break;
            case "r_esPR":
                views = context.getString(2131887061);
                break;
            case "r_esPY":
                views = context.getString(2131887062);
                break;
            case "r_esSV":
                views = context.getString(2131887063);
                break;
            case "r_esUS":
                views = context.getString(2131887064);
                break;
            case "r_esUY":
                views = context.getString(2131887065);
                break;
            case "r_esVE":
                views = context.getString(2131887066);
                break;
            case "r_suID":
                views = context.getString(2131887121);
                break;
            case "r_svSE":
                views = context.getString(2131887122);
                break;
            case "r_swKE":
                views = context.getString(2131887123);
                break;
            case "r_swTZ":
                views = context.getString(2131887124);
                break;
            case "r_taIN":
                views = context.getString(2131887125);
                break;
            case "r_taLK":
                views = context.getString(2131887126);
                break;
            case "r_taMY":
                views = context.getString(2131887127);
                break;
            case "r_taSG":
                views = context.getString(2131887128);
                break;
            case "r_teIN":
                views = context.getString(2131887129);
                break;
            case "r_thTH":
                views = context.getString(2131887130);
                break;
            case "r_trTR":
                views = context.getString(2131887131);
                break;
            case "r_ukUA":
                views = context.getString(2131887132);
                break;
            case "r_urIN":
                views = context.getString(2131887133);
                break;
            case "r_urPK":
                views = context.getString(2131887134);
                break;
            case "r_uzUZ":
                views = context.getString(2131887135);
                break;
            case "r_viVN":
                views = context.getString(2131887136);
                break;
            case "r_zuZA":
                views = context.getString(2131887140);
                break;
        }
        // The matched label, or "" when the normalised key is not listed.
        return views;
    }

    /**
     * Fills the shared languageJson cache from the was_language.json asset on the first call and
     * does nothing on later ones. As a static synchronized method it locks the LanguageNameUtil
     * class, so two threads calling it at the same time read the asset once, not twice.
     */
    public synchronized static void loadLanguageJson(Context context) {
        // readAssetFile never returns null, so after one call the field is non-null even if the
        // asset could not be read. The empty or partial text is then kept, and the read is not
        // retried unless something sets languageJson back to null.
        if (languageJson == null) {
            // The asset name is fixed, and the context is used only to reach its AssetManager.
            languageJson = LanguageNameUtil.readAssetFile("was_language.json", context);
        }
    }
}

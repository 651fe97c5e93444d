/*
 * Holds app-wide constants and language helpers. Five int codes and the SPP UUID are plain
 * statics. initLang loads the assets file language.json once into JSON_TRANSLATION via
 * getAssetsJsonStr, which joins the file's lines into one string. getCountryName turns a language
 * code into a display name, using a fixed switch for known codes and, for any other code, a string
 * resource looked up by a name built from the code. JSON_TRANSLATION stays null until initLang has
 * run.
 */
package com.solreto.headset.translation.model;

import android.content.Context;
import android.content.res.AssetManager;

import app.common.base.util.ResourceUtil;

import com.solreto.headset.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

public class BltContant {
    /**
     * Distinct int codes from 1000 to 1004; nothing in this class reads them.
     */
    public static final int BLUE_TOOTH_OPEN = 1000;
    public static final int BLUE_TOOTH_CLOSE = 1001;
    public static final int BLUE_TOOTH_SEARTH = 1002;
    public static final int BLUE_TOOTH_MY_SEARTH = 1003;
    public static final int BLUE_TOOTH_CLEAR = 1004;
    /**
     * The standard Bluetooth Serial Port Profile UUID.
     */
    public static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static String JSON_TRANSLATION=null;

    /**
     * Synchronized so that two first-time callers cannot both read the file. After the first call
     * the field is non-null, because getAssetsJsonStr returns at least the empty string, so a
     * failed read is not retried.
     */
    public static synchronized void initLang(Context context) {
        if (JSON_TRANSLATION ==null){
            JSON_TRANSLATION= getAssetsJsonStr("language.json",context);
        }
    }

    public static  String getAssetsJsonStr(String file, Context context) {

        // Lines are appended without separators, so the result has no line breaks; for JSON this
        // removes only whitespace between tokens.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(file)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the stack trace is printed and whatever was read so far is returned,
            // which is "" if the file could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String getCountryName(Context context, String countryCode) {
        String countryName = "";
        // countryCode must be non-null: a switch on a null String throws NullPointerException
        // before any case is tried.
        switch (countryCode) {
            case "eng-USA":
                countryName = context.getString(R.string.English);
                break;
            case "jpn-JPN":
                countryName = context.getString(R.string.Japanese);
                break;
            case "kor-KOR":
                countryName = context.getString(R.string.Korean);
                break;
            case "fra-FRA":
                countryName = context.getString(R.string.fra_FRA);
                break;
            case "fra-CAN":
                countryName = context.getString(R.string.fra_CAN);
                break;
            case "spa-ESP":
                countryName = context.getString(R.string.spa_ESP);
                break;
            // "spa-COL" and "spa-XLA" return the same spa_XLA text.
            case "spa-COL":
                countryName = context.getString(R.string.spa_XLA);
                break;
            case "spa-XLA":
                countryName = context.getString(R.string.spa_XLA);
                break;
            case "tha-THA":
                countryName = context.getString(R.string.tha_THA);
                break;
            case "ara-XWW":
                countryName = context.getString(R.string.ara_XWW);
                break;
            case "rus-RUS":
                countryName = context.getString(R.string.rus_RUS);
                break;
            case "por-PRT":
                countryName = context.getString(R.string.por_PRT);
                break;
            case "por-BRA":
                countryName = context.getString(R.string.por_BRA);
                break;
            case "deu-DEU":
                countryName = context.getString(R.string.deu_DEU);
                break;
            case "ita-ITA":
                countryName = context.getString(R.string.ita_ITA);
                break;
            case "ell-GRC":
                countryName = context.getString(R.string.Greek);
                break;
            case "nld-NLD":
                countryName = context.getString(R.string.nld_NLD);
                break;
            case "pol-POL":
                countryName = context.getString(R.string.pol_POL);
                break;
            // A few cases are keyed by names written in their own language rather than by a code,
            // such as this one, "Eesti" and "Slovenski"; callers must pass exactly that text to
            // reach them.
            case "Български език":
                countryName = context.getString(R.string.Bulgaria);
                break;
            case "Eesti":
                countryName = context.getString(R.string.Estonia);
                break;
            case "dan-DNK":
                countryName = context.getString(R.string.dan_DNK);
                break;
            case "fin-FIN":
                countryName = context.getString(R.string.fin_FIN);
                break;
            case "ces-CZE":
                countryName = context.getString(R.string.ces_CZE);
                break;
            case "ron-ROU":
                countryName = context.getString(R.string.ron_ROU);
                break;
            case "Slovenski":
                countryName = context.getString(R.string.Slovenia);
                break;
            case "swe-SWE":
                countryName = context.getString(R.string.swe_SWE);
                break;
            case "hun-HUN":
                countryName = context.getString(R.string.Hungarian);
                break;
            case "cmn-TWN":
                countryName = context.getString(R.string.zh_TW);
                break;
            case "uyghur":
                countryName = context.getString(R.string.uyghur);
                break;
            case "ind-IDN":
                countryName = context.getString(R.string.ind_IDN);
                break;
            // This case returns a fixed literal rather than a resource, so its text does not
            // change with the device locale, unlike the "vie-VNM" case.
            case "Vietnamese":
                countryName = "越语";
                break;
            case "tur-TUR":
                countryName = context.getString(R.string.tur_TUR);
                break;
            case "zlm-MYS":
                countryName = context.getString(R.string.zlm_MYS);
                break;
            case "hin-IND":
                countryName = context.getString(R.string.hin_IND);
                break;
            case "eng-AUS":
                countryName = context.getString(R.string.eng_AUS);
                break;
            case "eng-GBR":
                countryName = context.getString(R.string.eng_GBR);
                break;
            case "eng-IND":
                countryName = context.getString(R.string.eng_IND);
                break;
            case "cat-ESP":
                countryName = context.getString(R.string.cat_ESP);
                break;
            case "heb-ISR":
                countryName = context.getString(R.string.heb_ISR);
                break;
            case "nor-NOR":
                countryName = context.getString(R.string.nor_NOR);
                break;
            case "slk-SVK":
                countryName = context.getString(R.string.slk_SVK);
                break;
            case "cmn-CHN":
                countryName = context.getString(R.string.cmn_CHN);
                break;
            case "vie-VNM":
                countryName = context.getString(R.string.vie_VNM);
                break;
            case "yue-CHN":
                countryName = context.getString(R.string.yue_CHN);
                break;
            case "文言文":
                countryName = context.getString(R.string.wenyanwen);
                break;
            default:
                // fall back to a string resource named after the code, e.g. "lang_xxx_YYY"
                String strName = "lang_" + countryCode.replace("-", "_");
                // Any exception from the name lookup or from getString is swallowed, which leaves
                // countryName as the empty string set at the start.
                try {
                    int resId = ResourceUtil.getStringId(context, strName);
                    countryName = context.getString(resId);
                } catch (Exception e) {
                }
                // Only a null from getString reaches this fixed fallback text; a failed lookup
                // returns "" instead.
                if (countryName == null) {
                    countryName = "不翻译";
                }
                break;
        }
        return countryName;
    }


}

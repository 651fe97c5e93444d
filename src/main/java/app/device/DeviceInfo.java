/*
 * Reads two values through the application context held by AskApplication: the Android ID, kept in
 * a static field after its first successful lookup, and the installed app's version name from the
 * package manager. Both catch lookup failures and return a fallback value instead of throwing.
 */
package app.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.solreto.headset.AskApplication;

public class DeviceInfo {

    public static String androidId = "000000000";
    public static String getAndroidId() {
        String androidID = "\u83b7\u53d6 android id " + androidId;
        // The lookup runs only while the field is empty or still holds its initial placeholder, so
        // once a real value is stored, later calls return it without querying settings again.
        if(TextUtils.isEmpty(androidId) || TextUtils.equals("000000000", androidId)) {
            try {
                androidId = Settings.System.getString(AskApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return androidId;
    }

    /* 获得当前应用版本号 */
    public static String getAppVersionName() {
        // Returned unchanged if getPackageInfo throws NameNotFoundException.
        String versionName = "notObtained";
        PackageManager pm = AskApplication.getContext().getPackageManager();
        PackageInfo pi=null;
        try {
            pi = pm.getPackageInfo(AskApplication.getContext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

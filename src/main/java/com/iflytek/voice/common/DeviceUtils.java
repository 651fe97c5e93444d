/*
 * Collects device identifiers and stores the auth state that EdgeAuth reports. The auth flag is
 * kept in two places: in SharedPreferences under "EDGE_ID&" plus EdgeAuth.appId, and in a file
 * named after prefsName inside storageDir/appId. isAuthed checks the preference first and the file
 * second. Both locations depend on the static EdgeAuth.appId, so it must be set before the state
 * is saved or checked. Most failures are caught and replaced with empty strings, placeholders,
 * null or the current time.
 */
package com.iflytek.voice.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.iflytek.voice.thirdparty.FileHelper;
import com.iflytek.voice.thirdparty.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public class DeviceUtils {
    /**
     * Shared name for the preferences file and for the file copy of the auth flag; getUuid also
     * keeps its UUID in this preferences file.
     */
    public static String prefsName = "asr_sdk";
    /**
     * Root directory on primary external storage; per-app files go in a subdirectory named by
     * EdgeAuth.appId.
     */
    public static final String storageDir = (Environment.getExternalStorageDirectory() + "/asr_xf");

    public static String getMacAddress2(Context context) {
        // From API 23 the address is read from the wlan0 network interface instead of WifiManager,
        // and the context is not used.
        if (Build.VERSION.SDK_INT >= 23) {
            String macAddress;
            try {
                NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
                if (networkInterface == null) {
                    return "";
                }
                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                StringBuffer buffer = new StringBuffer();
                int length = hardwareAddress.length;
                // Each byte becomes two lowercase hex digits plus a colon, so a 6-byte address
                // gives 18 characters, and the trailing colon is then removed to leave 17.
                for (int i = 0; i < length; i++) {
                    buffer.append(String.format("%02x:", hardwareAddress[i]));
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                macAddress = buffer.toString();
                // Fall back to a timestamp when no address is available
                if (macAddress == null || macAddress.length() <= 0) {
                    macAddress = "" + System.currentTimeMillis();
                }
            } catch (Exception e) {
                // Any failure, including a null byte array from the interface, ends here and
                // yields the current time in milliseconds as a string.
                macAddress = "" + System.currentTimeMillis();
                Logger.warn("" + e);
            }
            return macAddress;
        }
        if (context == null) {
            return "";
        }
        String macAddress;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            // A result of 0 means the permission is granted; without READ_PHONE_STATE an empty
            // string is returned.
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
                return "";
            }
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Throwable th) {
            Logger.warn("Failed to get mac Info");
            macAddress = "" + System.currentTimeMillis();
        }
        return macAddress;
    }

    public static String readAppFile(Context context, String str) {
        String readFile = null;
        // Reads only when external storage is mounted; otherwise, and on any failure, the result
        // is null.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                readFile = readFile(new File(storageDir + "/" + EdgeAuth.appId, str));
            } catch (Throwable th) {
                Logger.printThrowable(th);
            }
        }
        return readFile;
    }

    public static String getPreference(Context context, String str, String str2, String str3) {
        try {
            return context.getSharedPreferences(str, 0).getString(str2, str3);
        } catch (Throwable th) {
            Logger.printThrowable(th);
            return str3;
        }
    }

    /**
     * Returns at most the first 33 bytes from a single read() call, as a string in the platform
     * charset; a missing or unreadable file gives null.
     */
    public static String readFile(File file) {
        FileInputStream fileInputStream;
        int read;
        String str = null;
        try {
            if (file.exists() && file.canRead()) {
                fileInputStream = new FileInputStream(file);
                byte[] buffer = new byte[33];
                read = fileInputStream.read(buffer);
                fileInputStream.close();
                str = new String(buffer, 0, read);
            }
        } catch (Throwable th) {
            Logger.printThrowable(th);
        }
        return str;
    }

    public static void writeAppFile(Context context, String str, String str2) {
        String dirPath = storageDir + "/" + EdgeAuth.appId + "/";
        Logger.debug("path = " + dirPath);
        // Creates the per-app directory first, because FileOutputStream does not create parent
        // directories.
        FileHelper.makeDirs(dirPath);
        writeFile(new File(dirPath, str), str2);
    }

    /**
     * Stores the flag inverted: an auth result of true is written as "0" and false as "1", which
     * is the value isAuthed compares against. Failures are ignored silently.
     */
    public static void saveAuthState(Context context, boolean z) {
        try {
            StringBuilder append = new StringBuilder().append("EDGE_ID&");
            String appId = EdgeAuth.appId;
            String str = z ? "0" : "1";
            setPreference(context, prefsName, append.append(appId).toString(), str);
            writeAppFile(context, prefsName, !z ? "1" : "0");
        } catch (Throwable th) {
        }
    }

    public static void writeFile(File file, String str) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(str.getBytes());
            fileOutputStream.close();
            // After writing, the file is made readable by everyone: from API 9, setReadable(true,
            // false) is called reflectively, and older releases fall back to chmod 444.
            if (isSdkAtLeast(9)) {
                file.getClass().getMethod("setReadable", Boolean.TYPE, Boolean.TYPE).invoke(file, Boolean.TRUE, Boolean.FALSE);
            } else {
                Runtime.getRuntime().exec("chmod 444 " + file.getAbsolutePath());
            }
        } catch (Throwable th) {
            Logger.printThrowable(th);
        }
    }

    public static boolean isSdkAtLeast(int i) {
        return Build.VERSION.SDK_INT >= i;
    }

    /**
     * Compresses the UTF-8 bytes of the string; the bytes are read only after the GZIP stream is
     * closed, so the gzip trailer is included.
     */
    public static final byte[] gzip(String str) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        try {
            gZIPOutputStream.write(str.getBytes("utf-8"));
        } finally {
            byteArrayOutputStream.close();
            gZIPOutputStream.close();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the placeholder "ime" when the telephony service is missing, the permission is not
     * granted or the call throws.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager == null) {
                return "ime";
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
                return "ime";
            }
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "ime";
        }
    }

    public static void setPreference(Context context, String str, String str2, String str3) {
        try {
            // Mode 0 is MODE_PRIVATE, and commit() writes the change synchronously.
            SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(str2, str3);
                edit.commit();
            }
        } catch (Throwable th) {
            Logger.printThrowable(th);
        }
    }

    /**
     * Generates a random UUID once and stores it under asr_uuid, so later calls return the same
     * value while the preferences persist; any failure returns an empty string.
     */
    public static String getUuid(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
            String string = sharedPreferences.getString("asr_uuid", "");
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
            string = UUID.randomUUID().toString();
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("asr_uuid", string);
                edit.commit();
            }
            return string;
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * The placeholder is returned only when the lookup throws, not when it returns null or an
     * empty value.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            return "0xAndroidID";
        }
    }

    /**
     * Auth counts as granted only when a stored value equals "0"; the preference default of "1"
     * means not granted.
     */
    public static boolean isAuthed(Context context) {
        try {
            getPreference(context, prefsName, "EDGE_ID&" + EdgeAuth.appId, "1");
            boolean authed = getPreference(context, prefsName, "EDGE_ID&" + EdgeAuth.appId, "1").equals("0");
            // Fall back to the copy kept on external storage
            if (!authed) {
                // If the file is absent, readAppFile returns null, and the resulting exception is
                // caught below, which gives false.
                authed = readAppFile(context, prefsName).equals("0");
            }
            Logger.info("esr getAuthed:" + authed);
            return authed;
        } catch (Throwable th) {
            return false;
        }
    }
}

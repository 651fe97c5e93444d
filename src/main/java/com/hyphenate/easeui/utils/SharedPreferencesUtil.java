/*
 * Each call looks up a private SharedPreferences file by name through either the stored
 * application context or one passed in; every write goes through apply. The object pair serialises
 * with ObjectOutputStream, encodes the bytes as single-line Base64 and stores the text as a
 * string, and reverses those steps on reading, returning null on any failure.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Static access to the app's preference files. The first argument names the file (the app uses
 * "askSpName"). init must run first (AskApplication and Ac_Welcome call it) for the methods that
 * take no Context.
 * getPreferences/putPreferences keep a whole Serializable object (a LoginModel, a
 * TranslateLanModel ...) as a Base64 string of its Java serialisation, so the reader gets back
 * the same class and can cast it.
 */
public class SharedPreferencesUtil {

    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context when there is one, so the static field holds no activity;
        // otherwise the given context is kept.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences sp(String fileName) {
        return sp(appContext, fileName);
    }

    private static SharedPreferences sp(Context context, String fileName) {
        if (context == null) {
            throw new IllegalStateException("SharedPreferencesUtil.init(Context) has not been called");
        }
        // The same name gives the same cached instance, so all methods here see one another's
        // writes at once.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * null when the key was never written.
     */
    public static String getString(String fileName, String key) {
        return sp(fileName).getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String fileName, String key, String value) {
        // apply updates memory before returning and writes the disk later, so a read right after
        // already sees the new value.
        sp(fileName).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        // Like every typed getter here, a key stored under another type throws ClassCastException
        // instead of returning defValue.
        return sp(fileName).getBoolean(key, defValue);
    }

    public static void putBoolean(String fileName, String key, boolean value) {
        sp(fileName).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String fileName, String key, int defValue) {
        return sp(fileName).getInt(key, defValue);
    }

    public static void putInt(String fileName, String key, int value) {
        sp(fileName).edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key was never written.
     */
    public static long getLong(String fileName, String key) {
        return getLong(fileName, key, 0L);
    }

    public static long getLong(String fileName, String key, long defValue) {
        return sp(fileName).getLong(key, defValue);
    }

    public static void putLong(String fileName, String key, long value) {
        sp(fileName).edit().putLong(key, value).apply();
    }

    /**
     * Takes its own Context, so it works before init when given one.
     */
    public static float getFloat(Context context, String fileName, String key, float defValue) {
        return sp(context, fileName).getFloat(key, defValue);
    }

    public static void putFloat(String fileName, String key, float value) {
        sp(fileName).edit().putFloat(key, value).apply();
    }

    /**
     * Stores a Serializable object under key; null removes the key. An object that can't be
     * serialised leaves the stored value unchanged.
     */
    public static void putPreferences(Context context, String fileName, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, fileName).edit();
        if (object == null) {
            editor.remove(key).apply();
            return;
        }
        // apply comes only after encoding succeeds; a failure in writeObject, such as a field of a
        // non-Serializable type, jumps past it.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // close flushes the stream's buffered block data; without it toByteArray could miss
            // the last bytes.
            out.close();
            // NO_WRAP yields one line, matching the decoder's flag; every 3 bytes become 4
            // characters, so 30 bytes store as 40.
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object putPreferences stored under key, or null when there is none or it can't be read
     * back (for example after its class changed).
     */
    public static Object getPreferences(Context context, String fileName, String key) {
        String value = sp(context, fileName).getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Bad Base64 throws IllegalArgumentException and a class mismatch
            // InvalidClassException; both land in the catch.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

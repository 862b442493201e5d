/*
 * Reads and writes the app's one private preferences file. put stores String, Integer and Boolean
 * natively and every other type as its toString text. get picks the typed read from the class of
 * its default, so a key must be read back with a default of the same type it was stored with.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper around the app's single preferences file. get returns the type of its default.
 */
public class SpUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so a later get returns its default.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Longs and Floats land here as text, which is why get reads them with getString and
            // parses them back.
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background, and later reads in the process already see the
        // new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // Reading a key with the wrong default type (for example, an int key with a String
        // default) throws ClassCastException from SharedPreferences.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            String stored = sp.getString(key, null);
            // The value is parsed from the text that put stored; text that is not a number throws
            // NumberFormatException.
            return stored == null ? defaultObject : Long.valueOf(stored);
        } else if (defaultObject instanceof Float) {
            String stored = sp.getString(key, null);
            return stored == null ? defaultObject : Float.valueOf(stored);
        }
        // Any other default, including null, is read as a String; a default of an unlisted
        // non-String type fails this cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}

/*
 * Keeps small values in the SDK's preferences file; the default value's type picks how a value is
 * read and written.
 */
package com.xy.mid_common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * Every key of every caller lives in this one private file, so two features using the same key
     * overwrite each other.
     */
    private static final String FILE_NAME = "xy_sdk";

    /**
     * The default's type picks the getter: Boolean, Integer and Long read as such, anything else
     * or null reads as a string, with a non-null default given as its toString. A key stored under
     * another type makes SharedPreferences throw ClassCastException.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as a Float, is stored in its string form, so it must be read
            // back with a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background and returns at once; a getParam right after
        // already sees the new value.
        editor.apply();
    }
}

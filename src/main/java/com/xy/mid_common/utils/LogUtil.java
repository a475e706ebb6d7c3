/*
 * Writes error and debug messages under one tag; a null message logs as "null".
 */
package com.xy.mid_common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "XYSDK";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

// Plain stand-in for the outside "soul" runtime library (not the vendor's code), written from
// how the app calls it.
package com.ys.soul;

import android.content.Context;
import android.os.Build;

public class Soul {
    private static Context appContext;

    private Soul() {
    }

    public static void litBonfire(Context context, boolean debug) {
        appContext = context.getApplicationContext();
    }

    public static String getUserAgent(Context context) {
        return "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + " Build/" + Build.ID + ")";
    }
}

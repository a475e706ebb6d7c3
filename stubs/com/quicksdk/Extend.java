// Plain stand-in for the QuickSDK channel sign-in and billing SDK (not the vendor's code),
// written from how the app calls it.
package com.quicksdk;

import android.app.Activity;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    private Extend() {
    }

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** The stand-in supports no extra functions. */
    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        callBack.onFailed("不支持");
    }
}

// Plain stand-in for the QuickSDK channel sign-in and billing SDK (not the vendor's code),
// written from how the app calls it.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}

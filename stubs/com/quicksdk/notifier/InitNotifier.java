// Plain stand-in for the QuickSDK channel SDK notifier interface (not the vendor's code),
// written from how the app calls it.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}

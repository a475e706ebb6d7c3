// Plain stand-in for the QuickSDK channel SDK notifier interface (not the vendor's code),
// written from how the app calls it.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}

// Plain stand-in for the QuickSDK channel SDK notifier interface (not the vendor's code),
// written from how the app calls it.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onFailed(String cpOrderId, String message, String trace);

    void onCancel(String cpOrderId);
}

// Plain stand-in for the QuickSDK channel SDK notifier interface (not the vendor's code),
// written from how the app calls it.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}

// Plain stand-in for the QuickSDK channel sign-in and billing SDK (not the vendor's code),
// written from how the app calls it.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    private Payment() {
    }

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** The stand-in has no billing, so every order is answered as unpaid. */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (notifier != null) {
            notifier.onFailed(order.getCpOrderID(), "未支付：渠道计费为替身，不收款", "");
        }
    }
}

/*
 * Result of a request such as account cancellation: a Bundle, or a code and message.
 */
package com.xy.mid_common.callback;

import android.os.Bundle;

public interface XYCallback {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}

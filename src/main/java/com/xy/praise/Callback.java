/*
 * Receives a praise request's result: a Bundle on success, or a code and message.
 */
package com.xy.praise;

import android.os.Bundle;

public interface Callback {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}

/*
 * Sends an account cancellation request to the platform.
 */
package com.xy.mid_common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.xy.mid_common.callback.XYCallback;

import org.json.JSONObject;

public class ChannelDelAccountUtil {
    /**
     * params is appended right after the channel pair, so each of its entries should start with
     * "&". Success answers an empty Bundle and ignores the reply's data; a failure passes the
     * platform's code, or -1 when the server is unreachable.
     */
    public static void CancelAccountVerify(Activity activity, String channel, StringBuilder params, final XYCallback callback) {
        HttpUtil.post("account/cancel", HttpUtil.param("channel", channel) + params, new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(new Bundle());
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}

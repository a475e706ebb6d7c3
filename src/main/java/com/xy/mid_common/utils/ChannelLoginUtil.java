/*
 * Verifies a channel sign-in with the platform and answers with the platform's user.
 */
package com.xy.mid_common.utils;

import android.app.Activity;

import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;

import org.json.JSONObject;

public class ChannelLoginUtil {
    /**
     * params is appended right after the channel pair, so each of its entries should start with
     * "&". Both answers reach the callback on the main thread, as HttpUtil posts them there.
     */
    public static void loginVerify(Activity activity, String channel, StringBuilder params, final LoginVerifyCallback callback) {
        HttpUtil.post("login/verify", HttpUtil.param("channel", channel) + params, new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                LoginUserInfo user = new LoginUserInfo();
                // optString gives "" for any field that the reply's data lacks, so a success can
                // carry empty fields and callers should check the ones they need.
                user.fauid = data.optString("fauid");
                user.fausername = data.optString("fausername");
                user.plat_id = data.optString("plat_id");
                user.plat_gid = data.optString("plat_gid");
                user.token = data.optString("token");
                user.overtime = data.optString("overtime");
                user.pf_uid = data.optString("pf_uid");
                callback.onSuccess(user);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}

/*
 * Places an order with the platform and answers with its orderId and notifyUrl.
 */
package com.xy.mid_common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.PayInfo;

import org.json.JSONObject;

public class ChannelPayUtil {
    /**
     * The single shared instance; it keeps no per-payment state, as each startPay builds its own
     * params and callback.
     */
    private static final ChannelPayUtil INSTANCE = new ChannelPayUtil();

    public static ChannelPayUtil getInstance() {
        return INSTANCE;
    }

    public void startPay(Activity activity, PayInfo payInfo, final MidCallback callback) {
        // Every one of PayInfo's seventeen fields is sent as a URL-encoded form pair; a null field
        // goes as an empty value, so the platform decides which ones are required.
        String params = HttpUtil.param("money", payInfo.money)
                + HttpUtil.param("productId", payInfo.productId)
                + HttpUtil.param("productName", payInfo.productName)
                + HttpUtil.param("gameUid", payInfo.gameUid)
                + HttpUtil.param("sdkUid", payInfo.sdkUid)
                + HttpUtil.param("faUserName", payInfo.faUserName)
                + HttpUtil.param("faplat_id", payInfo.faplat_id)
                + HttpUtil.param("faplat_gid", payInfo.faplat_gid)
                + HttpUtil.param("orderId", payInfo.orderId)
                + HttpUtil.param("callbackUrl", payInfo.callbackUrl)
                + HttpUtil.param("serverId", payInfo.serverId)
                + HttpUtil.param("serverName", payInfo.serverName)
                + HttpUtil.param("roleId", payInfo.roleId)
                + HttpUtil.param("roleName", payInfo.roleName)
                + HttpUtil.param("roleLevel", payInfo.roleLevel)
                + HttpUtil.param("extra1", payInfo.extra1)
                + HttpUtil.param("extra2", payInfo.extra2);
        HttpUtil.post("pay/order", params, new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Only orderId and notifyUrl reach the caller, both taken from the reply rather
                // than from payInfo; each is "" when the reply lacks it. Failures keep the
                // platform's code, or -1 when the server could not be reached.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", data.optString("orderId"));
                bundle.putString("notifyUrl", data.optString("notifyUrl"));
                callback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}

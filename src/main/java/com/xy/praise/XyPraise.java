/*
 * The platform's praise (five-star review) requests: the user's status, a screenshot picked by the
 * user and sent, the gift for it and the review link. The picked image comes back through
 * onActivityResult, which the SDK hands every activity result to.
 */
package com.xy.praise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.xy.mid_common.utils.HttpUtil;

import org.json.JSONObject;

public class XyPraise {
    /**
     * Request code of the image chooser; onActivityResult ignores results with any other code, so
     * no other request of the host activity may use it.
     */
    public static final int PICK_IMAGE_REQUEST_CODE = 12303;
    /**
     * Held between subImage and onActivityResult; only one pick can be pending, and a second
     * subImage replaces the first one's info and callback, whose caller then never gets an answer.
     */
    private static SubInfo pendingInfo;
    private static Callback pendingCallback;

    public static void getSubmitStatus(Activity activity, String uid, String gameId, String fgameId, final Callback callback) {
        String params = HttpUtil.param("uid", uid) + HttpUtil.param("gameid", gameId) + HttpUtil.param("fgameid", fgameId);
        HttpUtil.post("praise/status", params, new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SUBMIT_IMAGE", data.optBoolean("submit_image"));
                bundle.putBoolean("GET_GIFT", data.optBoolean("get_gift"));
                // FLAG_STATUS falls back to "0" when the reply has no status; SUBMIT_IMAGE and
                // GET_GIFT read false when their fields are absent.
                bundle.putString("FLAG_STATUS", data.optString("status", "0"));
                callback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * Lets the user pick an image; onActivityResult sends it.
     */
    public static void subImage(Activity activity, SubInfo subInfo, Callback callback) {
        // Stored before the chooser starts because the picked image arrives later, through a
        // separate onActivityResult call.
        pendingInfo = subInfo;
        pendingCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择好评截图"), PICK_IMAGE_REQUEST_CODE);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST_CODE || pendingCallback == null) {
            return;
        }
        // The callback is taken and cleared before any outcome, so it answers once and a repeated
        // result for the same request returns early.
        Callback callback = pendingCallback;
        pendingCallback = null;
        // Cancelling the chooser, or a result without a content URI, fails with -1 and sends
        // nothing.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callback.onFail(-1, "未选择截图");
            return;
        }
        String image;
        try {
            // The whole image is read into memory and Base64-encoded without line breaks to fit in
            // one form value; a 3 MB screenshot becomes about 4 MB of text, and more after URL
            // encoding.
            byte[] bytes = HttpUtil.readAll(activity.getContentResolver().openInputStream(data.getData()));
            image = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            callback.onFail(-1, "读取截图失败");
            return;
        }
        // pendingInfo is read here but kept, so it holds the last picked request's user and role
        // until the next subImage.
        post("praise/image", params(pendingInfo) + HttpUtil.param("image", image), callback);
    }

    public static void getGift(Activity activity, SubInfo subInfo, Callback callback) {
        // Sends the same user and role fields as the image post, without an image; success answers
        // an empty Bundle.
        post("praise/gift", params(subInfo), callback);
    }

    public static void getLinkUrl(Activity activity, String gameId, String fgameId, String channel, final Callback callback) {
        String params = HttpUtil.param("gameid", gameId) + HttpUtil.param("fgameid", fgameId) + HttpUtil.param("channel", channel);
        HttpUtil.post("praise/link", params, new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                Bundle bundle = new Bundle();
                // CHANNEL_URL is "" when the reply has no url, so callers should check it before
                // opening it.
                bundle.putString("CHANNEL_URL", data.optString("url"));
                callback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    private static String params(SubInfo info) {
        // Ten user and role fields; a null field goes as an empty value, and info itself must not
        // be null.
        return HttpUtil.param("uid", info.uid) + HttpUtil.param("token", info.token)
                + HttpUtil.param("userName", info.userName) + HttpUtil.param("gameid", info.gameId)
                + HttpUtil.param("fgameid", info.fgameId) + HttpUtil.param("channel", info.channel)
                + HttpUtil.param("sid", info.sid) + HttpUtil.param("sName", info.sName)
                + HttpUtil.param("roleId", info.roleId) + HttpUtil.param("roleName", info.roleName);
    }

    private static void post(String path, String params, final Callback callback) {
        // For requests whose reply data the caller does not need: success always answers an empty
        // Bundle, and failures pass the code and message through unchanged.
        HttpUtil.post(path, params, new HttpUtil.ResultCallback() {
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

/*
 * The platform SDK's helpers: common request params and settings, the common user agreement
 * prompt, the fast-tap filter, the role reports, the user activity status and invitation code
 * checks. Every platform call goes through HttpUtil, off the main thread.
 */
package com.xy.mid_common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.Toast;

import com.xy.mid_common.R;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XY2NewSettings;
import com.xy.mid_common.callback.XYInvitationCode;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.XYInvitationCodeActivity;

import org.json.JSONObject;

public class XyUtil {
    /**
     * Taps closer together than this are one tap.
     */
    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * Time of the last accepted tap from elapsedRealtime, which ignores wall-clock changes; 0
     * until then, so the first tap always passes.
     */
    private static long lastClickTime;

    /**
     * Rejected taps leave lastClickTime alone, so the window runs from the last accepted tap: taps
     * at 5000, 5600 and 6100 ms give accepted, fast (600 < 1000), accepted (1100), and 6100
     * becomes the new mark. The mark is shared, so a tap on one button blocks every other button
     * for a second.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Reads the platform's address from the app's setting, builds the params sent with every
     * request and points the agreement and privacy pages at the platform.
     */
    public static void initCommonParams(Application application) {
        // Must run before any HttpUtil.post, since every request address begins with baseUrl.
        HttpUtil.baseUrl = application.getString(R.string.xy_platform_url);
        // XyConfig.gameId and ChannelConfig.xyChannelId are read as they stand now, so both must
        // be filled before this call; later changes to them do not reach the common params.
        HttpUtil.commonParams = HttpUtil.param("gameid", XyConfig.gameId)
                + HttpUtil.param("pgid", ChannelConfig.xyChannelId)
                + HttpUtil.param("package", application.getPackageName());
        XY2NewSettings settings = new XY2NewSettings();
        settings.agreementUrl = HttpUtil.baseUrl + "agreement";
        settings.privacyUrl = HttpUtil.baseUrl + "privacy";
        // Replaces any settings object that the XYSdk instance held before.
        XYSdk.getInstance().settings = settings;
    }

    /**
     * Device params, sent only once the game activity runs, after the user agreed.
     */
    public static void initSensitiveParams(Activity activity) {
        // Until this runs, sensitiveParams is empty and requests carry no android_id; afterwards
        // it is appended after commonParams on every post.
        HttpUtil.sensitiveParams = HttpUtil.param("android_id",
                Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Asks the user to accept the user agreement and privacy policy and answers through
     * XYSdk's commonUserAgreementCallback.
     */
    public static void showCommonUserAgreement(Activity activity) {
        // setCancelable(false) keeps back and outside taps from closing the dialog, so one of the
        // two buttons always answers. XYSdk's commonUserAgreementCallback must be set before the
        // dialog shows, as both buttons call it directly; agreeing passes a null bundle.
        new AlertDialog.Builder(activity).setTitle("用户协议及隐私协议")
                .setMessage("欢迎进入游戏！请阅读并同意《用户协议》和《隐私协议》后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XYSdk.getInstance().commonUserAgreementCallback.onSuccess(null);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XYSdk.getInstance().commonUserAgreementCallback.onFail(-1, "不同意用户协议");
                    }
                }).show();
    }

    /**
     * Asks the platform for the user's activity status; where an invitation code is wanted, the
     * code screen opens and its answer reaches XYSdk's xyInvitationCode.
     */
    public static void userActStatus(final Activity activity, final String uid, String type, final XYInvitationCode callback) {
        // A success has two outcomes: when need_code is true, the code screen opens with the uid
        // and the reply's token and callback is not called here; otherwise callback gets the
        // reply's status, "" when absent.
        HttpUtil.post("user/actstatus", HttpUtil.param("uid", uid) + HttpUtil.param("type", type), new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optBoolean("need_code")) {
                    activity.startActivity(new Intent(activity, XYInvitationCodeActivity.class)
                            .putExtra("xyUid", uid).putExtra("xyToken", data.optString("token")));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", data.optString("status"));
                    callback.onSuccess(bundle);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Platform refusals keep their code; an unreachable server arrives as -1 with
                // HttpUtil's connection error text.
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * A code that the platform takes closes the screen; another shows the platform's message and
     * leaves the screen open.
     */
    public static void verifyCode(final Activity activity, String uid, String token, String code, final XYInvitationCode callback) {
        // callback may be null, as both answers below check it before use.
        String params = HttpUtil.param("uid", uid) + HttpUtil.param("token", token) + HttpUtil.param("code", code);
        HttpUtil.post("user/verifycode", params, new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                Bundle bundle = new Bundle();
                // This is the reply data's own "code" field, not the code the user typed; it is ""
                // when the reply has none.
                bundle.putString("code", data.optString("code"));
                if (callback != null) {
                    callback.onSuccess(bundle);
                }
                // The screen closes after the callback has run, so the listener hears the result
                // before the activity finishes.
                activity.finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // The toast shows the platform's message, or for an unreachable server HttpUtil's
                // connection error text, and the screen stays open for another try.
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    public static void sendDanaCreateRole(String uid, String serverId, String channelId, String channelFlag, String roleId, String roleName) {
        // Posts to report/sendDanaCreateRole; serverId is sent under the key sid.
        report("sendDanaCreateRole", HttpUtil.param("uid", uid) + HttpUtil.param("sid", serverId)
                + HttpUtil.param("channelId", channelId) + HttpUtil.param("channelFlag", channelFlag)
                + HttpUtil.param("roleId", roleId) + HttpUtil.param("roleName", roleName));
    }

    public static void sendDanaGameLogin(String uid, String serverId, String roleId, String channelId, String channelFlag) {
        // Posts to report/sendDanaGameLogin; the order of the arguments differs from
        // sendDanaCreateRole, with roleId before the channel values.
        report("sendDanaGameLogin", HttpUtil.param("uid", uid) + HttpUtil.param("sid", serverId)
                + HttpUtil.param("roleId", roleId) + HttpUtil.param("channelId", channelId)
                + HttpUtil.param("channelFlag", channelFlag));
    }

    public static void XYCreateRole(Activity activity, String uid, String serverId, String roleId, String roleName) {
        // Posts uid, sid, roleId and roleName to report/XYCreateRole.
        report("XYCreateRole", HttpUtil.param("uid", uid) + HttpUtil.param("sid", serverId)
                + HttpUtil.param("roleId", roleId) + HttpUtil.param("roleName", roleName));
    }

    public static void XYLoginGame(String uid, String serverId) {
        // Sends only uid and sid, to report/XYLoginGame.
        report("XYLoginGame", HttpUtil.param("uid", uid) + HttpUtil.param("sid", serverId));
    }

    public static void XYPlayLog(Activity activity, String uid, String serverId, String roleId, String roleName, String level) {
        // Posts the role with its level to report/XYPlayLog.
        report("XYPlayLog", HttpUtil.param("uid", uid) + HttpUtil.param("sid", serverId)
                + HttpUtil.param("roleId", roleId) + HttpUtil.param("roleName", roleName)
                + HttpUtil.param("level", level));
    }

    /**
     * isNew is "1" for a new role and "0" for entering the game.
     */
    public static void fasdKCreateRoleandPlayLog(Activity activity, String uid, String serverId, String roleId, String roleName, String level, String isNew) {
        // One report covers both cases: a new role at level 1 sends isNew=1, entering the game
        // with a role at level 30 sends isNew=0 and level=30.
        report("fasdKCreateRoleandPlayLog", HttpUtil.param("uid", uid) + HttpUtil.param("sid", serverId)
                + HttpUtil.param("roleId", roleId) + HttpUtil.param("roleName", roleName)
                + HttpUtil.param("level", level) + HttpUtil.param("isNew", isNew));
    }

    public static void updateRoleGrade(Activity activity, String uid, String serverId, String level) {
        // Posts uid, sid and the new level to report/updateRoleGrade, without role details.
        report("updateRoleGrade", HttpUtil.param("uid", uid) + HttpUtil.param("sid", serverId)
                + HttpUtil.param("level", level));
    }

    public static void fasdkUpdateLevel(Activity activity, String uid, String serverId, String level, String roleId, String roleName) {
        // Like updateRoleGrade but also sends roleId and roleName, to report/fasdkUpdateLevel.
        report("fasdkUpdateLevel", HttpUtil.param("uid", uid) + HttpUtil.param("sid", serverId)
                + HttpUtil.param("level", level) + HttpUtil.param("roleId", roleId)
                + HttpUtil.param("roleName", roleName));
    }

    /**
     * Fire-and-forget: the name doubles as the path under report/, so XYLoginGame posts to
     * report/XYLoginGame. The outcome only reaches the log, and nothing retries a failed report.
     */
    private static void report(final String name, String params) {
        HttpUtil.post("report/" + name, params, new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                LogUtil.d(name + " sent");
            }

            @Override
            public void onFail(int code, String msg) {
                // HttpUtil has logged the failure.
            }
        });
    }
}

/*
 * Adapts the game's XYSDKInterface hooks to the QuickSDK channel SDK. Lifecycle calls are
 * forwarded to Sdk, and login and payment pass through the channel and then through the game's own
 * verification and order steps. onCreate must run first: it stores the activity used by sendLogin
 * and registers the notifiers that later deliver login, logout, switch-account, payment and exit
 * results. Login runs login, then LoginNotifier, then sendLogin, then loginVerify, which fills the
 * platform fields that recharge later copies into PayInfo. Role reports from create, load and
 * upgrade go to the channel, and the level and creation time are cached for building payment role
 * info.
 */
package com.xy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.xy.mid_common.XYSDKInterface;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.bean.XY2NewSettings;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.ChannelLoginUtil;
import com.xy.mid_common.utils.ChannelPayUtil;
import com.xy.mid_common.utils.LogUtil;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class XYFunction extends XYSDKInterface {
    /**
     * Channel uid and raw token from the latest channel login. sendLogin encodes only its own copy
     * of the token, so this field keeps the unencoded value.
     */
    public String SDKuserId;
    public String token;
    /******
     * 游戏的 Activity
     ******/
    Activity mContext;
    /**
     * Set by setUserInfo from the latest role report and read by pay. A recharge before any role
     * report therefore sends null level and creation time.
     */
    String roleCreateTime;
    String roleLevel;

    /**
     * Filled by a successful login verification and copied into every PayInfo by recharge; they
     * stay null until then.
     */
    private String fausername;
    private String plat_id, plat_gid;
    private String notifyUrl;
    /**
     * Callback of the most recent recharge. The pay notifier reports its result to whichever
     * callback was stored last.
     */
    private MidCallback payCallback;
    String xyUids;
    /**
     * Builds the channel role and order from the payment info plus the order id and notify URL
     * issued in recharge's first step, then starts payment on the UI thread. The order id is sent
     * both as the CP order id and as extras. money must parse as a double, for example "6.00"
     * gives 6.0; otherwise NumberFormatException is thrown before payment starts. The result
     * arrives later through the pay notifier set in onCreate.
     */
    private void pay(final Activity context, final PayInfo payInfo, final String orderId, final String notifyUrl) {
        final GameRoleInfo gameRole = new GameRoleInfo();
        gameRole.setServerID(payInfo.serverId);
        gameRole.setServerName(payInfo.serverName);
        gameRole.setGameRoleName(payInfo.roleName);
        gameRole.setGameRoleID(payInfo.roleId);
        gameRole.setGameUserLevel(roleLevel);
        gameRole.setVipLevel("0");
        gameRole.setGameBalance("0");
        gameRole.setPartyName("无");
        gameRole.setRoleCreateTime(roleCreateTime);

        final OrderInfo order = new OrderInfo();
        order.setCpOrderID(orderId);
        order.setGoodsName(payInfo.productName);
        order.setCount(1);
        order.setAmount(Double.parseDouble(payInfo.money));
        order.setGoodsID(payInfo.productId);
        order.setGoodsDesc(payInfo.productName);
        order.setPrice(Double.parseDouble(payInfo.money));
        order.setExtrasParams(orderId);
        order.setCallbackUrl(notifyUrl);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay(context, order, gameRole);
            }
        });
    }
    /**
     * Runs on the UI thread and calls function 105 only when the channel reports it supported. A
     * non-empty result is expected to start with a JSONObject, which is logged.
     */
    private void verifyRealName(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105: 实名认证功能
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105,
                            new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    if (objects != null && objects.length > 0) {
                                        JSONObject json = (JSONObject) objects[0];
                                        Log.d("json", "==========" + json.toString());
                                        try {
                                            json.getString("uid");
                                            json.getInt("age");
                                            json.getBoolean("realName");
                                            json.getBoolean("resumeGame");
                                            json.getString("other");
                                        } catch (JSONException e) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(Object... objects) {

                                }
                            });
                }
            }
        });
    }
    /**
     * Reports the new role with isFirst true; loadGameInfo and upgradeRoleInfo send the same data
     * with false.
     */
    @Override
    public void createRoleInfo(Activity act, RoleInfo info) {
        super.createRoleInfo(act, info);
        setUserInfo(act, info, true);
    }

    @Override
    public void initApplication(Application act) {
        super.initApplication(act);
    }

    @Override
    public void loadGameInfo(Activity act, RoleInfo info) {
        super.loadGameInfo(act, info);
        setUserInfo(act, info, false);
    }

    /**
     * The login notifier is set again on every call, replacing the previous one, and before
     * User.login is called. A successful channel login hands uid and token straight to sendLogin.
     */
    @Override
    public void login(final Activity context) {
        Log.i("TAG","login start");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo user) {
                        // 登录成功之后会回调到这里
                        SDKuserId = user.getUID();
                        token = user.getToken();
                        sendLogin(SDKuserId, token);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // 登录失败
                        mUserListener.loginFail(-1, msg);
                    }

                    @Override
                    public void onCancel() {
                        // 取消登录
                        mUserListener.loginFail(-2, "取消登录");
                    }
                });
                User.getInstance().login(context);
            }
        });
    }

    @Override
    public void logout(final Activity act) {
        // Runs on the UI thread. The game listener hears of it once, when the channel confirms
        // through the logout notifier.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                User.getInstance().logout(act);
            }
        });
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(act, requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(act, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Activity act) {

    }

    @Override
    public void onConfigurationChanged(Activity act, Configuration newConfig) {

    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {

        this.mContext = activity;
        //设置自己的隐私协议的链接
        if (TextUtils.equals("zjjh", XyConfig.gameFlag)) {
            if (XYSdk.getInstance().settings == null) {
                XYSdk.getInstance().settings = new XY2NewSettings();
            }
            XYSdk.getInstance().settings.agreementUrl = "http://www.game-portal.example/agreement.html";
            XYSdk.getInstance().settings.privacyUrl = "http://www.game-portal.example/privacy.html";
        }
        //配置
        if (ChannelConfig.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            QuickSDK.getInstance().setIsLandScape(true);//横屏
        } else {
            QuickSDK.getInstance().setIsLandScape(false);//竖屏
        }
        Log.e("==========init", "cAppId" + ChannelConfig.cAppId);
        Sdk.getInstance().init(activity, ChannelConfig.cAppId,ChannelConfig.cAppKey);
        Sdk.getInstance().onCreate(activity);
        //注册初始化的结果通知
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e("==========init", "onSuccess!");
            }
            @Override
            public void onFailed(String msg, String code) {
                Log.e("==========init", "message!" + msg + "trace" + code);
            }
        });

        //注册登出的通知

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // A logout confirmed by the channel is passed on to the game listener when one is
                // set.
                if (mUserListener != null) {
                    mUserListener.logout();
                }
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });
        //注册切换帐号的通知
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //切换账号成功
                if (mUserListener != null) {
                    // A successful account switch reaches the game only as a logout.
                    mUserListener.logout();
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                //切换账号失败,游戏不需要作任何处理

            }
            @Override
            public void onCancel() {
                //取消切换账号,游戏不需要作任何处理

            }


        });
        //注册支付的通知
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String s, String message, String b) {
                //支付成功
                Bundle bundle = new Bundle();
                bundle.putString("msg", "支付成功");
                // Success goes to the callback saved by the latest recharge. The notifier's three
                // strings are not passed on; the game receives only a msg entry in the bundle.
                payCallback.onSuccess(bundle);
            }

            @Override
            public void onFailed(String code, String msg, String trace) {
                //支付失败
                LogUtil.e("onFailed:"+msg+"||trace:"+trace);
                payCallback.onFail(-1, msg);
            }
            @Override
            public void onCancel(String error) {
                //取消支付
                payCallback.onFail(-2, "取消支付");
            }
        });
        //注册退出的通知
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A confirmed channel exit finishes the activity and then ends the process.
                activity.finish();
                System.exit(0);
                Process.killProcess(Process.myPid());
            }
            @Override
            public void onFailed(String msg, String code) {
            }
        });
        Log.e("==========init", "init");
    }

    @Override
    public void onDestroy(Activity act) {
        Sdk.getInstance().onDestroy(act);
    }

    @Override
    public boolean onKeyDown(final Activity act, int keyCode, KeyEvent event) {
        // When the channel shows its own exit dialog, exit is called directly. Otherwise the game
        // shows a confirm dialog and calls exit only on confirm, and the exit notifier then ends
        // the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (QuickSDK.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit(act);//渠道退出弹窗，直接调用退出接口
            } else {//无退出弹窗，游戏弹出退出框
                new AlertDialog.Builder(act).setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit(act);
                            }

                        }).setNegativeButton("取消", null).show();
            }
        }
        // Always false, so the back key is never reported as handled.
        return false;
    }

    @Override
    public void onNewIntent(Activity act, Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity act) {
        Sdk.getInstance().onPause(act);
    }

    @Override
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions,
                                           int[] grantResults) {

    }

    @Override
    public void onRestart(Activity act) {
        Sdk.getInstance().onRestart(act);
    }

    @Override
    public void onResume(Activity act) {
        Sdk.getInstance().onResume(act);
    }

    @Override
    public void onSaveInstanceState(Activity act, Bundle outState) {

    }

    @Override
    public void onStart(Activity act) {
        Sdk.getInstance().onStart(act);
    }

    @Override
    public void onStop(Activity act) {
        Sdk.getInstance().onStop(act);
    }

    @Override
    public void onWindowFocusChanged(Activity act, boolean hasFocus) {

    }

    @Override
    public void recharge(final Activity context, final PayInfo payInfo, final MidCallback cb) {
        payCallback = cb;
        // String concatenation gives the text "null" if no channel login has happened yet.
        payInfo.sdkUid = "" + SDKuserId;
        payInfo.gameUid = newxyuid;
        payInfo.faUserName = fausername;
        payInfo.faplat_id = plat_id;
        payInfo.faplat_gid = plat_gid;
        ChannelPayUtil.getInstance().startPay(context, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogUtil.d("===result" + bundle);
                String orderId = bundle.getString("orderId");
                String notifyUrl = bundle.getString("notifyUrl");
                pay(context, payInfo, orderId, notifyUrl);
            }

            @Override
            public void onFail(int code, String msg) {
                cb.onFail(-101, "获取支付参数失败");
            }
        });
    }

    /**
     * Encodes the token because it goes into a parameter string; if encoding fails, the raw token
     * is used. Example: channel id 7, user u1 and token a+b give
     * "&pgid=7&ly_uid=u1&ly_token=a%2Bb". The log line leaves out the token.
     */
    public void sendLogin(String userName, String token) {
        try {
            token = URLEncoder.encode(token, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("&pgid=" + ChannelConfig.xyChannelId);//渠道编号
        builder.append("&ly_uid=" + userName);
        builder.append("&ly_token=" + token);
        LogUtil.e("sendLogin:&pgid=" + ChannelConfig.xyChannelId + "&ly_uid=" + userName);
        // mContext is set in onCreate, so this relies on onCreate having run before login.
        ChannelLoginUtil.loginVerify(mContext, ChannelConfig.appChannel, builder, new LoginVerifyCallback() {

            @Override
            public void onSuccess(LoginUserInfo loginUserInfo) {
                try {
                    newxyuid = loginUserInfo.fauid;
                    fausername = loginUserInfo.fausername;
                    plat_id = loginUserInfo.plat_id;
                    plat_gid = loginUserInfo.plat_gid;
                    String checkinfo = loginUserInfo.token;
                    String checktime = loginUserInfo.overtime;
                    // For the zjjh flag the game uid is fauid; for any other flag it is pf_uid.
                    // pf_uid is always kept as qduid. If any step throws, the exception is only
                    // printed and loginSuccess is not called.
                    userInfo = new XYUserInfo(TextUtils.equals("zjjh", XyConfig.gameFlag) ? newxyuid : loginUserInfo.pf_uid, "", "0", "", checkinfo, checktime);
                    userInfo.qduid = loginUserInfo.pf_uid;
                    mUserListener.loginSuccess(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Every verification failure reaches the game as code -3, and the verifier's own
                // code and message are dropped.
                mUserListener.loginFail(-3, "登录失败");
            }

        });
    }
    /**
     * Caches level and creation time for later payments, then reports the role to the channel.
     * Fields the game does not supply get fixed values: VIP level and balance 0, party id and
     * power 0, and the same text entry for gender, party, profession and friend list. isFirst is
     * passed through unchanged.
     */
    public void setUserInfo(Activity act, RoleInfo info, boolean isFirst) {
        GameRoleInfo role = new GameRoleInfo();
        roleLevel = info.level;
        roleCreateTime = info.createRoleTime;
        role.setServerID(info.serverId);
        role.setServerName(info.serverName);
        role.setGameRoleName(info.roleName);
        role.setGameRoleID(info.roleId);
        role.setVipLevel("0");
        role.setGameBalance("0");
        role.setGameUserLevel(info.level);
        role.setPartyName("无");
        role.setRoleCreateTime(info.createRoleTime);
        role.setPartyId("0");
        role.setGameRoleGender("男");
        role.setGameRolePower("0");
        role.setPartyRoleId("无");
        role.setPartyRoleName("无");
        role.setProfessionId("无");
        role.setProfession("无");
        role.setFriendlist("无");
        User.getInstance().setGameRoleInfo(act, role, isFirst);
    }

    @Override
    public void upgradeRoleInfo(Activity act, RoleInfo info) {
        super.upgradeRoleInfo(act, info);
        setUserInfo(act, info, false);

    }
}

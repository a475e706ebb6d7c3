/*
 * Connects the game layer, through the SDK* hooks this class overrides from its base activity, to
 * the XYSdk singleton. Each hook copies its string arguments into a new RoleInfo or PayInfo and
 * passes it to the matching XYSdk call. Login results travel the other way: onCreate registers
 * mUserListener, and that listener turns a successful login or a logout into a sendCallback to the
 * game. Android lifecycle, intent, permission, activity-result and key events are all forwarded to
 * XYSdk as well, so the SDK sees the same activity events the base class does. The praise,
 * review-link and share methods are async XYSdk requests, and their results end in toasts and log
 * lines.
 */
package com.xy.fusiontsjl;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mu.MainActivityBase;
import com.mu.update.ConfigInfo;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.XyUtil;
import com.ys.soul.Soul;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends com.shenghe.originalmu.MainActivity {
    /**
     * Kept so onCreate can hand XYSdk.onCreate the same bundle after super.onCreate has run. It is
     * overwritten on every create.
     */
    private Bundle mSavedInstanceState;
    /**
     * Registered with XYSdk in onCreate. These callbacks are the only path by which a login or a
     * logout reaches the game through sendCallback.
     */
    private UserListener mUserListener = new UserListener() {
        @Override
        public void loginSuccess(XYUserInfo userInfo) {
            // The payload has the keys userid, token, time, gid, pid and opName. gid is
            // XyConfig.gameId, which MyApp.onCreate sets, and pid and opName come from ConfigInfo.
            JSONObject returnJson = new JSONObject();
            try {
                returnJson.put("userid", userInfo.id);
                returnJson.put("token", userInfo.token);
                returnJson.put("time", userInfo.loginTime);
                returnJson.put("gid", XyConfig.gameId);
                returnJson.put("pid", ConfigInfo.pId);
				returnJson.put("opName", ConfigInfo.opName);
            } catch (Exception e) {
                // A failing put is only logged, and the callback below is still sent. The game
                // then gets whatever keys were added before the exception.
                LogUtil.e(e.getLocalizedMessage());
            }
            // the token is not written to the log
            LogUtil.e("loginSuccess = " + userInfo.id);
            sendCallback(MainActivityBase.CALLBACK_LOGIN, returnJson.toString());
        }

        @Override
        public void loginFail(int errCode, String msg) {
            // A failed login is only logged. No callback reaches the game for this case.
            LogUtil.e("loginFail errCode: " + errCode + "||msg: " + msg);
        }
        @Override
        public void logout() {
            LogUtil.e("logout = " );
            // Logout sends an empty payload, so the game learns only that a logout happened.
            sendCallback(MainActivityBase.CALLBACK_LOGOUT,"");        }
        @Override
        public void resume() {
            // Runs this activity's own onResume, which calls super.onResume and then
            // XYSdk.onResume.
            onResume();
        }
    };

    public String SDKAppId() {
        return XyConfig.gameId;
    }

    public String SDKChannelId() {
        // A fixed value handed to the base class. It is separate from ChannelConfig.xyChannelId,
        // which MyApp sets.
        return "5";
    }

    @Override
    public void SDKLogin() {
        LogUtil.e("SDKLogin");
        // XyConfig.is_login gates login. The value "0" shows a long toast and starts no login, and
        // any other value calls XYSdk.login. A null is_login throws NullPointerException here.
        if(XyConfig.is_login.equals("0")) {
            Toast.makeText(MainActivity.this, "\u8BE5\u6E38\u620F\u5DF2\u9650\u5236\u767B\u9646\u4E86\uFF0C\u8C22\u8C22\uFF01",
                    Toast.LENGTH_LONG).show();
        } else {
            XYSdk.getInstance().login(this);
        }
    }
    @Override
    public void SDKLoginGame(String uid, String serverId, String roleId,String roleName,
                             String serverName, String level, String gameMoney, String sociaty,
                             String gameVipLevel, String powerNum, String createRoleTime,String extra) {
        LogUtil.e("SDKLoginGame");
        LogUtil.e("SDKLoginGame     uid=" + uid);
        LogUtil.e("SDKLoginGame     sid=" + serverId);
        LogUtil.e("SDKLoginGame  roleId=" + roleId);
        // Copies the ten role fields shared by every role report into a fresh RoleInfo, so the SDK
        // gets a new object on each call.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = uid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = serverName;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = level;
        roleInfo.createRoleTime = createRoleTime;
        roleInfo.powerNum = powerNum;
        roleInfo.gameVipLevel = gameVipLevel;
        roleInfo.gameMoney = gameMoney;
        //游戏进入游戏数据统计
        XYSdk.getInstance().loadGameInfo(MainActivity.this,roleInfo);
        LogUtil.e("====loadGameInfo"+roleInfo.toString());
    }


    @Override
    public void SDKCreateRole(String uid, String serverId, String roleId,String roleName,
                              String serverName, String level, String gameMoney, String sociaty,
                              String gameVipLevel, String powerNum, String createRoleTime, String extra,int roleSum,
                               String ext1) {
        //角色创建时的上报数据

        LogUtil.e("SDKCreateRole");
        LogUtil.e("SDKCreateRole  uid=" + uid);
        LogUtil.e("SDKCreateRole  sid=" + serverId);
        LogUtil.e("SDKCreateRole  roleId=" + roleId);
        LogUtil.e("SDKCreateRole  roleName=" + roleName);
        // Uses the same field mapping as SDKLoginGame and adds roleSum and ext1. Of the four role
        // reports, only creation sets these two.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = uid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = serverName;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = level;
        roleInfo.createRoleTime = createRoleTime;
        roleInfo.powerNum = powerNum;
        roleInfo.gameVipLevel = gameVipLevel;
        roleInfo.gameMoney = gameMoney;
        roleInfo.roleSum = roleSum;
        roleInfo.ext1 = ext1;
        XYSdk.getInstance().createRoleInfo(MainActivity.this , roleInfo);
        LogUtil.e("====createRoleInfo"+roleInfo.toString());
    }

    @Override
    public void SDKLogout() {
        LogUtil.e("SDKLogout");
        // Starts the SDK logout. The game hears of it only through mUserListener.logout, which
        // sends CALLBACK_LOGOUT.
        XYSdk.getInstance().logout(MainActivity.this);
    }

    @Override
    public void SDKPay(String RMB,String SDKUid,String roleName,
                       String itemId,String itemName,String roleId,String serverId,String orderId,
                       String callbackUrl,String extra1,String extra2,String serverName,
                       String roleLevel, String extra3) {

        LogUtil.e("SDKPay");
        LogUtil.e("SDKPay rmb: "+RMB);
        LogUtil.e("SDKPay SDKUid: "+SDKUid);
        LogUtil.e("SDKPay roleName: "+roleName);
        LogUtil.e("SDKPay itemId: "+itemId);
        LogUtil.e("SDKPay serverId: "+serverId);
        LogUtil.e("SDKPay orderId: "+orderId);
        LogUtil.e("SDKPay callbackUrl: "+callbackUrl);
        LogUtil.e("SDKPay roleLevel: "+roleLevel);
        LogUtil.e("SDKPay extra1: "+extra1);
        LogUtil.e("SDKPay extra2: "+extra2);

        // Repeated taps are filtered before any other check. When XyUtil.isFastClick reports a
        // fast click, the request is dropped silently, with no toast and no recharge.
        if(XyUtil.isFastClick()) {
            return;
        }
        // An is_pay of "0" blocks payment with a long toast. As with is_login, a null value throws
        // here.
        if(XyConfig.is_pay.equals("0")) {
            Toast.makeText(MainActivity.this, "\u8BE5\u6E38\u620F\u5DF2\u9650\u5236\u652F\u4ED8\uFF0C\u8C22\u8C22\uFF01",
                    Toast.LENGTH_LONG).show();
        }
        else {
            // RMB is passed through unchanged as money. Every field is a caller string copied as
            // is.
            PayInfo payInfo = new PayInfo();
            payInfo.money = RMB;
            payInfo.productId = itemId;
            payInfo.productName = itemName;
            payInfo.gameUid = SDKUid;
            payInfo.orderId = orderId;
            payInfo.serverId = serverId;
            payInfo.serverName = serverName;
            payInfo.roleId = roleId;
            payInfo.roleName = roleName;
            payInfo.roleLevel = roleLevel;
            payInfo.callbackUrl = callbackUrl;
            // An empty extra1, or the literal text "null", becomes "" before it reaches PayInfo.
            // extra2 is forwarded exactly as given, including null.
            if (TextUtils.isEmpty(extra1)  || extra1.equals("null")) {
                extra1 = "";
            }

            payInfo.extra1 = extra1;
            payInfo.extra2 = extra2;

            XYSdk.getInstance().recharge(MainActivity.this, payInfo, new MidCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                }

                @Override
                public void onFail(int resultCode, String errMsg) {
                }
            });
        }
    }
    @Override
    public void SDKPlayerInfo(String uid, String serverId, String roleId,String roleName,
                              String serverName, String level, String gameMoney, String sociaty,
                              String gameVipLevel, String powerNum, String createRoleTime,String extra,
                              int roleSum, String ext1, String ext2) {
        //角色升级时上报的数据
        LogUtil.e("SDKPlayerInfo");
        LogUtil.e("SDKPlayerInfo   serverId="+serverId);
        LogUtil.e("SDKPlayerInfo   area="+serverName);
        LogUtil.e("SDKPlayerInfo   role="+roleName);
        LogUtil.e("SDKPlayerInfo   rank="+level);
        LogUtil.e("SDKPlayerInfo   sociaty="+sociaty);
        // Level-up report with the same ten-field mapping as SDKLoginGame. Only the XYSdk method
        // differs.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = uid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = serverName;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = level;
        roleInfo.createRoleTime = createRoleTime;
        roleInfo.powerNum = powerNum;
        roleInfo.gameVipLevel = gameVipLevel;
        roleInfo.gameMoney = gameMoney;
        XYSdk.getInstance().upgradeRoleInfo(MainActivity.this,roleInfo);
        LogUtil.e("====SDKPlayerInfo"+roleInfo.toString());
    }

    @Override
    public void gameTutorial(String uid, String serverId, String roleId, String roleName,
                             String serverName, String level, String gameMoney, String sociaty, String gameVipLevel,
                             String powerNum,String createRoleTime , String extra) {
        //新手教程后调用
        LogUtil.e("gameTutorial");
        LogUtil.e("gameTutorial  uid="+uid);
        LogUtil.e("gameTutorial  sid="+serverId);
        LogUtil.e("gameTutorial  roleId="+roleId);
        LogUtil.e("gameTutorial  roleName="+roleName);
        // Same mapping again. A field added to RoleInfo has to be copied in all four role reports:
        // login, create, upgrade and tutorial.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = uid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = serverName;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = level;
        roleInfo.createRoleTime = createRoleTime;
        roleInfo.powerNum = powerNum;
        roleInfo.gameVipLevel = gameVipLevel;
        roleInfo.gameMoney = gameMoney;
        XYSdk.getInstance().gameTutorial(MainActivity.this,roleInfo);
        LogUtil.e("====gameTutorial"+roleInfo.toString());

    }

    @Override
    public void helpService(final String SDKUid,String sid, String roleName,String roleId) {
        LogUtil.e("XYSDK   helpService SDKUid:" + SDKUid + "||sid:" + sid + "||roleName:" + roleName + "||roleId:" + roleId);
        // The arguments are reordered for showHelpService, which takes the activity last.
        XYSdk.getInstance().showHelpService(SDKUid,sid,roleName,roleId,MainActivity.this);
    }

    //显示账户注销的接口
    @Override
    public void SDKShowCancelAccount() {
        // The SDK call runs before the log line, so an exception in it skips the log.
        XYSdk.getInstance().SDKShowCancelAccount(MainActivity.this);
        LogUtil.e("xysdk   SDKShowCancelAccount");
    }

    @Override
    public void showUserAgrement() {
        //直接调用接口
        XYSdk.getInstance().showUserAgrement(MainActivity.this);
        LogUtil.e("xysdk   SDKCallUserAgreement");
    }

    //直接调用接口并传参
    @Override
    public void showUserAgrement(String data) {
        LogUtil.e("xysdk   SDKCallUserAgreement data" + data);
        // The no-argument overload above calls the SDK without data. This one forwards data
        // unchanged.
        XYSdk.getInstance().showUserAgrement(MainActivity.this ,data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.e("SDKOnCreate");

        // Steps run in this order: the bundle is stored, the base activity is created,
        // mUserListener is registered, Soul.getUserAgent runs, XYSdk.init is started, and
        // XYSdk.onCreate receives the same bundle last.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        XYSdk.getInstance().setUserListener(mUserListener);

        Soul.getUserAgent(getApplication());
        XYSdk.getInstance().init(this, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        XYSdk.getInstance().onCreate(this, mSavedInstanceState);

        LogUtil.e("SDKOnCreate");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The base state is saved first, and then the SDK adds its own entries to the same
        // outState.
        super.onSaveInstanceState(outState);
        XYSdk.getInstance().onSaveInstanceState(this, outState);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XYSdk.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onBackPressed() {
        LogUtil.e("onBackPressed");
        // Back presses go only to XYSdk. super.onBackPressed is never called, so the default back
        // handling does not finish the activity here.
        XYSdk.getInstance().onBackPressed(this);
    }

    @Override
    public void onDestroy() {
        // The SDK is released before super.onDestroy, as onPause also calls the SDK before super.
        // The start and resume paths call super first.
        XYSdk.getInstance().onDestroy(this);
        LogUtil.e("SDKOnDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        XYSdk.getInstance().onPause(this);
        super.onPause();
    }



    @Override
    public void onResume() {
        super.onResume();
        XYSdk.getInstance().onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XYSdk.getInstance().onRestart(this);
    }

    @Override
    public void onStart() {

        super.onStart();
        XYSdk.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        XYSdk.getInstance().onStop(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XYSdk.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XYSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XYSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e("onKeyDown = ");
        // Only a back key-down goes to XYSdk, and its return value decides whether the event is
        // consumed. Every other key returns false without calling super, so the base onKeyDown
        // never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return XYSdk.getInstance().onKeyDown(this, keyCode, event);
        }
        return false;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.e("dispatchKeyEvent = ");

        // For the "uc" channel every key event is intercepted here. A back key-down goes to
        // XYSdk.onKeyDown, and everything else, back key-up included, returns false without normal
        // dispatch. Other channels use default dispatch, which reaches onKeyDown above. MyApp sets
        // appChannel to "yiwei", so the default branch applies there.
        if(ChannelConfig.appChannel.equals("uc")){
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                return XYSdk.getInstance().onKeyDown(this, event.getKeyCode(), event);
            }
            return false;
        }else{
            return super.dispatchKeyEvent(event);
        }
    }

    //求评入口
    public void qdReview(){

        Log.i("qdReview","qdReview");
        XYSdk.getInstance().qdReview(MainActivity.this);
    }

    //获取五星好评状态
    public void getPraiseStatus(String gameid){


        XYSdk.getInstance().getPraiseStatus(MainActivity.this, gameid, new XYCallback() {
            public void onSuccess(Bundle data) {
                // A null bundle yields false, false and "0". A bundle without FLAG_STATUS also
                // gives "0" through the default in getString.
                boolean isSubmitImage = (data != null) && data.getBoolean("FLAG_IS_SUBMIT_IMAGE");
                boolean isGetGift = (data != null) && data.getBoolean("FLAG_IS_GET_GIFT");
                String status = (data != null) ? data.getString("FLAG_STATUS", "0") : "0";

                JSONObject returnJson = new JSONObject();
                try {
                    returnJson.put("isSubmitImage", isSubmitImage);
                    returnJson.put("isGetGift", isGetGift);
                    returnJson.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For a null bundle this logs
                // {"isSubmitImage":false,"isGetGift":false,"status":"0"} under the tag
                // onSDKGetPraiseStatus.
                Log.i("onSDKGetPraiseStatus",String.valueOf(returnJson));


            }

            public void onFail(int code, final String msg) {

                // Shows the SDK's failure message exactly as received, then logs a fixed line.
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                Log.i("onSDKGetPraiseStatus","获取状态失败");

            }
        });


    }

    //获取领取奖励
    public void getPraiseGift(String gameid, String osChannel, String pushtoken, String devicesId, String userId, String userToken, String timestamp) {

        Log.i("getPraiseGift","start");

        // The seven caller values are forwarded unchanged, followed by the fixed "xy" argument.
        XYSdk.getInstance().getPraiseGift(MainActivity.this, gameid, osChannel, pushtoken, devicesId, userId, userToken, timestamp, "xy", new XYCallback() {
            public void onSuccess(Bundle data) {
                JSONObject returnJson = new JSONObject();
                try {
                    returnJson.put("succ", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On success this shows a fixed toast and logs {"succ":true}. On failure it shows
                // the SDK's message and logs {"succ":false}.
                Toast.makeText(MainActivity.this, "领取奖励成功", Toast.LENGTH_SHORT).show();
                Log.i("onSDKGetPraiseGift",String.valueOf(returnJson));

            }

            public void onFail(int code, final String msg) {

                JSONObject returnJson = new JSONObject();
                try {
                    returnJson.put("succ", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(MainActivity.this,  msg, Toast.LENGTH_SHORT).show();
                Log.i("onSDKGetPraiseGift",String.valueOf(returnJson));

            }
        });
    }

    // 上传截图
    public void submitPraiseImage(String gameid, String osChannel, String pushtoken, String devicesId, String userId, String userToken, String timestamp) {


        Log.i("submitPraiseImage","start");

        // Same request shape as getPraiseGift: the seven caller values plus the fixed "xy".
        XYSdk.getInstance().submitPraiseImage(MainActivity.this, gameid, osChannel, pushtoken, devicesId, userId, userToken, timestamp, "xy", new XYCallback() {
            public void onSuccess(Bundle data) {
                JSONObject returnJson = new JSONObject();
                try {
                    returnJson.put("succ", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(MainActivity.this, "上传截图成功", Toast.LENGTH_SHORT).show();
                Log.i("onSDKSubmitPraiseImage",String.valueOf(returnJson));
            }

            public void onFail(int code, String msg) {
                JSONObject returnJson = new JSONObject();
                try {
                    returnJson.put("succ", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Unlike the gift failure, this log line also records the code and message.
                Log.i("onSDKSubmitPraiseImage",returnJson.toString()+"code:"+code+" msg:"+msg);

            }
        });
    }

    // 获取评论页面
    public void getPraiseLinkUrl() {

        XYSdk.getInstance().getPraiseLinkUrl(MainActivity.this, "xy", new XYCallback() {
            public void onSuccess(Bundle data) {
                // A null bundle, or a missing or empty FLAG_CHANNEL_LINK, ends the callback
                // without opening anything.
                String url = (data != null) ? data.getString("FLAG_CHANNEL_LINK") : "";
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // A chooser lets the user pick which app opens the link. Any exception from
                    // parsing or starting the activity is caught and printed, so the callback
                    // returns normally.
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    MainActivity.this.runOnUiThread(new Runnable() {
                        public void run() {

                        }
                    });
                    Log.i("onSDKGetPraiseLinkUrl","打开评论页面");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFail(int code, final String msg) {

                Toast.makeText(MainActivity.this,  msg, Toast.LENGTH_SHORT).show();
                Log.i("onSDKGetPraiseLinkUrl","打开评论页面失败");

            }
        });
    }

    // 渠道分享
    // 接口参数：分享标题，分享内容，话题号码，版块ID，分享图片的uri
    public void qdShare(String title,String summary,String tagId,String groupId,ArrayList<Uri> imageUrls){
        // Plain string concatenation is used here, so a null imageUrls prints as "null".
        Log.i("onQdShare", "state: title = "+title+", content = "+summary+"tagId = "+tagId+", groupId = "+groupId+"imageUrls = "+imageUrls);
        XYSdk.getInstance().qdShare(MainActivity.this, title, summary, tagId, groupId,imageUrls,new XYCallback(){

            @Override
            public void onFail(int code, String msg) {

                Log.i("onQdShare", "fail: code = "+code+", msg = "+msg);
            }

            @Override
            public void onSuccess(Bundle data) {
                if(data != null){
                    data.getInt("code");
                }
            }
        });
    }

}

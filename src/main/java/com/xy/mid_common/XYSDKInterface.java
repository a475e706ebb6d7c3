/*
 * Base class that channel subclasses extend to adapt one game to a channel SDK: most methods are
 * empty or minimal defaults, and subclasses call super before adding their own handling. init and
 * initApplication reach the optional com.xy.push.XYPush module and the support-library
 * NotificationManagerCompat only through reflection, so a missing class is caught and skipped. The
 * role reports and the service, cancel-account, activity-status and praise requests share
 * userInfo, newxyuid and xyroleInfo. When XyConfig.isFaInit is true, newxyuid is the uid sent;
 * otherwise it is userInfo.id, or "" while userInfo is null. loadGameInfo must run before
 * SDKShowCancelAccount, or the role extras are empty strings.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.xy.mid_common.bean.XY2NewSettings;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.H5Listener;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.callback.XYCallback;
import com.xy.mid_common.callback.XYInvitationCode;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.XYCancelAccountActivity;
import com.xy.mid_common.ui.XYNewCancelAccountActivity;
import com.xy.mid_common.ui.XYServiceNewActivity;
import com.xy.mid_common.ui.XYUserNewAgreementPrivacyActivity;
import com.xy.mid_common.utils.ActivityManager;
import com.xy.mid_common.utils.AppUtil;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.SharedPreferencesUtil;
import com.xy.mid_common.utils.XyUtil;
import com.xy.praise.Callback;
import com.xy.praise.SubInfo;
import com.xy.praise.XyPraise;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 中台接口.
 * @default 为默认处理，渠道实现，调用super方法后再加自己的处理
 * @other需要在默认基础上进行处理
 * @implement为需要渠道自己处理的，中台不提供实现
 */
public class XYSDKInterface {
    /**
     * Game activity recorded by init; nothing else in this class writes it.
     */
    protected Activity mGameActivity;
    /**
     * Used as the uid wherever XyConfig.isFaInit is true, in place of userInfo.id; this class only
     * reads it, so it stays null until something else assigns it.
     */
    public String newxyuid;
    public XY2NewSettings settings;
    /**
     * Starts as a no-op listener so it is never null before setUserListener is called; passing
     * null to setUserListener replaces it with null.
     */
    protected UserListener mUserListener = new UserListener() {
        @Override
        public void loginSuccess(XYUserInfo userInfo) {

        }

        @Override
        public void loginFail(int loginError, String desc) {

        }

        @Override
        public void logout() {

        }

        @Override
        public void resume() {

        }

    };

    /**
     * No-op default for the same reason as mUserListener; setH5Listener replaces it.
     */
    protected H5Listener mH5Listener = new H5Listener() {
        @Override
        public void indexWeb() {

        }

        @Override
        public void refresh() {

        }
    };
    /**
     * Every read falls back to "" for id or token while this is null, so reports made before login
     * send an empty uid.
     */
    protected XYUserInfo userInfo;
    /**
     * Set only by loadGameInfo and read by SDKShowCancelAccount for role name, server id and role
     * id.
     */
    protected RoleInfo xyroleInfo;
    /**
     * 初始化.中台默认处理
     *
     * @param activity
     * @param midCallback
     * @default
     */
    public void init(Activity activity, final MidCallback midCallback) {
        // Keeps the screen on for as long as the game activity's window is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogUtil.e("init");
        // Registers the game activity with the shared ActivityManager, whose exitApp is what the
        // exit dialog's success path calls.
        ActivityManager.getInstance().addActivity(activity);
        mGameActivity = activity;
        XyUtil.initSensitiveParams(activity);
        // The push lookup and the notification check share one try block, so if XYPush is absent
        // the ClassNotFoundException also skips the notification check.
        try {
            Class<?> xyPushClass = Class.forName("com.xy.push.XYPush");
            Method pushMethod = xyPushClass.getDeclaredMethod("getPushToken",
                    Context.class);
            // getPushToken is called on the Class object; for a static method reflection ignores
            // the receiver, so this works without an instance.
            String pushToken = (String) pushMethod.invoke(xyPushClass, activity);
            LogUtil.e("pushtoken = " + pushToken);
            // The "notifi" preference defaults to true, so the check runs on first launch and is
            // switched off at the end of this block.
            boolean checkNotification = (boolean) SharedPreferencesUtil.getParam(activity,"notifi",true);
            //仅首次检查通知权限
            if( checkNotification){
                // Loaded by name, so the check only runs when the support library is on the
                // classpath; otherwise the exception is caught and printed.
                Class<?> notificationManagerCompatClass = Class.forName("android.support.v4.app.NotificationManagerCompat");
                Method from = notificationManagerCompatClass.getDeclaredMethod("from", Context.class);
                Object notificationManagerCompat = from.invoke(notificationManagerCompatClass, activity);
                Method areNotificationsEnabled = notificationManagerCompatClass.getMethod("areNotificationsEnabled");
                boolean isNoti = (boolean) areNotificationsEnabled.invoke(notificationManagerCompat);
                LogUtil.e("isNoti = " + isNoti);
                if (!isNoti) {
                    //提示用户开启
                    AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert).create();
                    alertDialog.setTitle("提示:消息通知暂未开启，是否允许开启？");
                    alertDialog.setMessage("请点击【通知管理】-打开【允许通知】权限");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system notification settings page for this package, with
                            // the package name passed in the extra the settings screen expects.
                            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                            activity.startActivity(intent);
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "不允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining only repeats the instruction as a long toast; the
                            // preference is already cleared, so the dialog will not return on a
                            // later init.
                            Toast.makeText(activity, "请点击【通知管理】-打开【允许通知】权限", Toast.LENGTH_LONG).show();
                        }
                    });
                    alertDialog.show();
                }
                // Cleared whether or not notifications were enabled; because it sits inside the
                // try, an exception earlier in the block leaves the flag true and the check
                // repeats on the next init.
                SharedPreferencesUtil.setParam(activity,"notifi",false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the whole app: on Lollipop and later it finishes and removes every task of the app,
     * then kills every listed running process other than its own, finishes the activity and
     * finally kills its own process. A null activity returns at once with nothing done.
     */
    protected void forceExit(Activity activity) {
        if (activity == null) {
            return;
        }
        android.app.ActivityManager am = (android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<android.app.ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null) {
                for (android.app.ActivityManager.AppTask task : appTasks) {
                    LogUtil.e("appTasks item =" + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        // Kills every listed process whose pid differs from this one; the own process is left for
        // the final killProcess so the activity can still be finished first.
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            LogUtil.e("info processName = " + appProcess.processName);
            if (appProcess.pid != Process.myPid()) {
                LogUtil.e("info pid = " + appProcess.processName);
                Process.killProcess(appProcess.pid);
            }
        }

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        // killProcess of the own pid normally ends the process; System.exit only runs if it
        // returns.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 显示退出弹窗
     *
     * @default
     **/
    public void exitApp(Activity activity) {
        // Shows the exit prompt through AppUtil; only onSuccess acts, closing every activity
        // registered with the shared ActivityManager, while onFail does nothing and the game keeps
        // running.
        AppUtil.exit(activity, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                ActivityManager.getInstance().exitApp();

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Both flags default to true and are only stored here through setRequestImeiPermission;
     * channel subclasses decide what they govern.
     */
    protected boolean isRequestImeiPermission = true;
    protected boolean isRequestWriteStoragePermission = true;

    public void setRequestImeiPermission(boolean isRequestImeiPermission, boolean isRequestWriteStoragePermission) {
        this.isRequestImeiPermission = isRequestImeiPermission;
        this.isRequestWriteStoragePermission = isRequestWriteStoragePermission;
    }

    /**
     * 设置用户回调
     *
     * @param listener
     * @default
     */
    public void setUserListener(UserListener listener) {
        // No null check: a null listener replaces the no-op default.
        mUserListener = listener;
    }

    /**
     * 设置h5回调
     *
     * @param listener
     * @default
     */
    public void setH5Listener(H5Listener listener) {
        mH5Listener = listener;
    }

    /**
     * Application Init. <br/>
     * 需在{@link Application#onCreate()} 内最顶部调用
     *
     * @param applicationContext 上下文
     * @default application
     */
    public void initApplication(Application applicationContext) {
        // Common parameters are set up first; push registration follows in its own try, so a
        // missing XYPush class only prints a stack trace and the application keeps starting.
        XyUtil.initCommonParams(applicationContext);
        try {
            LogUtil.e("开始设置推送push");
            Class<?> xyPushClass = Class.forName("com.xy.push.XYPush");
            Method registerPush = xyPushClass.getDeclaredMethod("registerPush",
                Context.class, boolean.class);
            // Invoked with false as the boolean argument of registerPush(Context, boolean).
            registerPush.invoke(xyPushClass, applicationContext, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Application Init. <br/>
     * 需在{@link Application#onCreate()} 内最顶部调用
     *
     * @param applicationContext 上下文
     * @default application
     */
    public void initApplicationXYTheme(Application applicationContext, String xyTheme) {

    }

    /**
     * Application attachBaseContext<br/>
     *
     * @param application
     * @param base
     * @default
     */
    public void attachBaseContext(Application application, Context base) {

    }

    /**
     * Activity attachBaseContext<br/>
     *
     * @param activity
     * @param base
     * @default
     */
    public void attachBaseContext(Activity activity, Context base) {

    }

    /**
     * {@link Application#onConfigurationChanged(Configuration)}<br/>
     *
     * @param application
     * @param newConfig
     * @default
     */
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    /**
     * {@link Application#onTerminate()}<br/>
     *
     * @param application
     * @default
     */
    public void onTerminate(Application application) {

    }

    /**
     * 闪屏Activity创建时调用
     *
     * @default
     */
    public void onSplashCreate(Activity activity, Bundle savedInstanceState) {
        // Adds the splash activity to the shared ActivityManager so the exit path also closes it.
        ActivityManager.getInstance().addActivity(activity);
    }

    /**
     * 资源初始化.
     *
     * @param activity
     * @param midCallback
     * @default
     */
    public void onSplashInit(Activity activity, MidCallback midCallback) {
        // Reports success at once with a null Bundle, so callers must not read the bundle on this
        // path.
        midCallback.onSuccess(null);
    }

    /**
     * 统一用户协议回调
     */
    public MidCallback commonUserAgreementCallback;

    /**
     * Keeps the callback in the public commonUserAgreementCallback field instead of calling it, so
     * whatever the agreement screen opened by XyUtil does later can report the result through it.
     */
    public void onSplashShowUserAgreementNew(Activity activity, MidCallback midCallback) {
        LogUtil.e("onSplashShowUserAgreementNew");
        commonUserAgreementCallback = midCallback;
        XyUtil.showCommonUserAgreement(activity);
    }

    public void onSplashNewIntent(Activity activity, Intent intent) {
    }


    /**
     * 在Activity入口(splash)里添加生命周期方法
     *
     * @param activity
     * @default
     */
    public void onSplashResume(Activity activity) {

    }

    /**
     * 在Activity入口(splash)里添加生命周期方法
     *
     * @param activity
     * @default
     */
    public void onSplashDestroy(Activity activity) {

    }

    /**
     * 跳转游戏闪屏
     *
     * @param activity
     * @default
     */
    public void onSplashGoToGameSplash(Activity activity) {

    }


    /**
     * Activity Init. <br/>
     *
     * @param activity 需要初始化的 {@link Activity}
     * @default
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * 登录方法.
     * 默认不处理
     */
    public void login(final Activity activity) {

    }

    /**
     * 登出方法.
     * 默认不处理
     *
     * @param activity 上下文
     * @default
     */
    public void logout(Activity activity) {
    }

    /**
     * ActivityResult回调
     *
     * @param activity      上下文
     * @param requestCode
     * @param resultCode
     * @param data
     * @implement
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes every activity result on to XyPraise; subclasses that override must call super or
        // praise results are not delivered.
        XyPraise.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 权限请求结果回调
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @default
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * 创建角色上报
     *
     * @param activity
     * @param roleInfo
     * @implement
     */
    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        // roleInfo must be non-null because its fields are read without a check; userInfo may be
        // null and then "" is sent as the uid.
        LogUtil.e("createRoleInfo");
        if (!ChannelConfig.isXYPlat) {
            // Off the XY platform only the Dana create-role report is sent; the channel id is
            // turned into a string by concatenating it with "".
            XyUtil.sendDanaCreateRole(userInfo != null ? userInfo.id : "", roleInfo.serverId, "" + ChannelConfig.xyChannelId, ChannelConfig.channelFlag, roleInfo.roleId, roleInfo.roleName);
        } else {
            if (XyConfig.isInit) {
                // On the XY platform the two reports are independent: with both XyConfig.isInit
                // and XyConfig.isFaInit true, both are sent.
                XyUtil.XYCreateRole(activity, userInfo != null ? userInfo.id : "", roleInfo.serverId, roleInfo.roleId, roleInfo.roleName);
            }
            if (XyConfig.isFaInit) {
                // Same call loadGameInfo makes, but with "1" as the last argument where
                // loadGameInfo passes "0".
                XyUtil.fasdKCreateRoleandPlayLog(activity, newxyuid, roleInfo.serverId, roleInfo.roleId, roleInfo.roleName, roleInfo.level, "1");
            }
        }
    }

    /**
     * 登录游戏上报
     *
     * @param activity
     * @param roleInfo
     * @implement
     */
    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {

        LogUtil.e("loadGameInfo");
        // Stored before any report so that a later SDKShowCancelAccount can fill roleName, sid and
        // roleId.
        this.xyroleInfo = roleInfo;
        if (!ChannelConfig.isXYPlat) {
            XyUtil.sendDanaGameLogin(userInfo != null ? userInfo.id : "", roleInfo.serverId, roleInfo.roleId, "" + ChannelConfig.xyChannelId, ChannelConfig.channelFlag);
        } else {
            // On the XY platform this login report is sent regardless of XyConfig.isInit or
            // XyConfig.isFaInit.
            XyUtil.XYLoginGame(userInfo != null ? userInfo.id : "", roleInfo.serverId);
            if (XyConfig.isInit) {
                XyUtil.XYPlayLog(activity, userInfo != null ? userInfo.id : "", roleInfo.serverId, roleInfo.roleId, roleInfo.roleName, roleInfo.level);

            }
            if (XyConfig.isFaInit) {
                // Passes "0" as the last argument; createRoleInfo makes the same call with "1".
                XyUtil.fasdKCreateRoleandPlayLog(activity, newxyuid, roleInfo.serverId, roleInfo.roleId, roleInfo.roleName, roleInfo.level, "0");
            }
        }


    }

    /**
     * 更新角色等级上报
     *
     * @param activity
     * @param roleInfo
     * @implement
     */
    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        LogUtil.e("upgradeRoleInfo");
        // Unlike createRoleInfo and loadGameInfo, the level report does not check
        // ChannelConfig.isXYPlat, only the two init flags.
        if (XyConfig.isInit) {
            XyUtil.updateRoleGrade(activity, userInfo != null ? userInfo.id : "", roleInfo.serverId, roleInfo.level);
        }
        if (XyConfig.isFaInit) {
            XyUtil.fasdkUpdateLevel(activity, newxyuid, roleInfo.serverId, roleInfo.level, roleInfo.roleId, roleInfo.roleName);
        }
    }

    /**
     * onStart
     *
     * @param activity 上下文
     * @default
     */
    public void onStart(Activity activity) {

    }

    /**
     * onRestart
     *
     * @param activity 上下文
     * @default
     */
    public void onRestart(Activity activity) {

    }

    /**
     * onResume
     *
     * @param activity 上下文
     * @default
     */
    public void onResume(Activity activity) {

    }

    /**
     * onPause
     *
     * @param activity 上下文
     * @default
     */
    public void onPause(Activity activity) {

    }

    /**
     * onStop
     *
     * @param activity 上下文
     * @default
     */
    public void onStop(Activity activity) {

    }

    /**
     * onDestroy. <br/>
     * 该方法需在{@link Activity#onDestroy()} 里调用
     *
     * @param activity 上下文
     * @default
     */
    public void onDestroy(Activity activity) {

    }

    /**
     * onNewIntent
     *
     * @param activity 上下文
     * @param intent
     * @default
     */
    public void onNewIntent(Activity activity, Intent intent) {

    }

    /**
     * onSaveInstanceState
     *
     * @param activity 上下文
     * @param outState
     * @default
     */
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * onConfigurationChanged<br/>
     *
     * @param activity
     * @param newConfig
     * @default
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    /**
     * onBackPressed<br/>
     *
     * @param activity 上下文
     * @default
     */
    public void onBackPressed(Activity activity) {

    }

    /**
     * 按键事件处理
     *
     * @param activity 上下文
     * @default 默认显示退出弹窗
     */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Only the back key opens the exit prompt; returning false leaves the event to the
        // caller's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp(activity);
        }
        return false;
    }

    /**
     * onWindowFocusChanged<br/>
     *
     * @param activity
     * @param hasFocus
     * @default
     */
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    /**
     * 获取用户中心<br/>
     *
     * @param activity
     * @default
     */
    public void getUserCenter(Activity activity) {

    }

    /**
     * 注销账号方法
     *
     * @param activity
     * @default
     */
    public void SDKShowCancelAccount(Activity activity) {
        // With isShowCancelAccount set, the older screen opens with no extras; otherwise the newer
        // screen receives uid, token and role data.
        if (XyConfig.isShowCancelAccount) {
            activity.startActivity(new Intent(activity, XYCancelAccountActivity.class));
        } else {
            //注销账号
            Intent intent = new Intent(activity, XYNewCancelAccountActivity.class);
            if (XyConfig.isFaInit) {
                // Example: with isFaInit true the extra holds newxyuid; with it false and no login
                // it holds "".
                intent.putExtra("xyUid", newxyuid);
            } else {
                intent.putExtra("xyUid", userInfo != null ? userInfo.id : "");
            }
            intent.putExtra("xyToken", userInfo != null ? userInfo.token : "");
            // Role extras come from the last loadGameInfo; before it is called all three are "".
            intent.putExtra("roleName", xyroleInfo != null ? xyroleInfo.roleName : "");
            intent.putExtra("sid", xyroleInfo != null ? xyroleInfo.serverId : "");
            intent.putExtra("roleId", xyroleInfo != null ? xyroleInfo.roleId : "");
            activity.startActivity(intent);
        }
    }

    /**
     * 支付方法，默认不处理
     *
     * @param activity
     * @param payInfo
     * @param midCallback
     * @default
     */
    public void recharge(final Activity activity, PayInfo payInfo, final MidCallback midCallback) {
    }

    /**
     * 支付方法，默认不处理
     *
     * @param activity
     * @param payInfo
     * @default
     */
    public void mediumrecharge(final Activity activity, PayInfo payInfo) {
    }

    /**
     * 显示客服页面
     *
     * @param APPID 未使用
     * @param sid   区服id
     * @param roleName 角色名
     * @param roleId 角色id
     * @param activity 上下文
     * @default
     */
    public void showHelpService(String APPID, String sid, String roleName, String roleId, Activity activity) {
        // The role values are taken from the arguments, not from xyroleInfo; only the uid follows
        // the shared isFaInit rule.
        Intent intent = new Intent(activity, XYServiceNewActivity.class);
        if (XyConfig.isFaInit) {
            intent.putExtra("xyUid", newxyuid);
        } else {
            intent.putExtra("xyUid", userInfo != null ? userInfo.id : "");
        }
        intent.putExtra("roleName", roleName);
        intent.putExtra("sid", sid);
        intent.putExtra("roleId", roleId);
        activity.startActivity(intent);
    }

    /**
     * 成就（除千岛外，渠道可不提供）
     *
     * @param activity
     * @param achiId        成就id
     * @param achiTimeStamp 成就时间戳
     * @implement
     */
    public void channlAchiEvement(Activity activity, String achiId, String achiTimeStamp) {

    }

    /**
     * 更新检查，默认返回无需更新
     *
     * @param activity    上下文
     * @param midCallback
     * @default
     */
    public void checkUpdate(Activity activity, final MidCallback midCallback) {
        // Always reports failure with code -1 and the message for "no update needed"; callers
        // treat onFail as "carry on".
        midCallback.onFail(-1, "无需更新");
    }



    /**
     * dana新手引导专用，不需要，提供空方法即可
     *
     * @param activity
     * @param roleInfo
     * @implement
     */
    public void gameTutorial(Activity activity, RoleInfo roleInfo) {
        // Only logs; subclasses override it when the channel needs the event.
        LogUtil.e("gameTutorial");
    }

    /**
     * dana新手埋点专用，不需要，提供空方法即可
     *
     * @param activity
     * @param roleInfo
     * @implement
     */
    public void gameOnEvent(Activity activity, RoleInfo roleInfo) {
        LogUtil.e("gameTutorial");
    }



//start 扩展接口

    /**
     * 获取用户活动状态
     *
     * @param activity
     * @param midCallback
     */
    public void getUserActStatus(Activity activity, String userId, String type, XYInvitationCode midCallback) {
        // The caller's callback is kept in the public xyInvitationCode field and is also the
        // target of the forwarding wrapper below.
        xyInvitationCode = midCallback;
        // The uid follows the shared rule: newxyuid under isFaInit, else userInfo.id or "".
        String xyUid;
        if (XyConfig.isFaInit) {
            xyUid = newxyuid;
        } else {
            xyUid = userInfo != null ? userInfo.id : "";
        }
        // The anonymous wrapper forwards onSuccess and onFail to the caller's callback unchanged.
        XyUtil.userActStatus(activity, xyUid, type, new XYInvitationCode() {
            @Override
            public void onSuccess(Bundle bundle) {
                midCallback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                midCallback.onFail(code, msg);

            }
        });
    }

    /**
     * 用户活动状态回调
     */

    public XYInvitationCode xyInvitationCode;



    /**
     * 显示用户协议及隐私(最新)
     *
     * @param activity
     * @description 无参数，可用于登录游戏时调用
     */
    public void showUserAgrement(Activity activity) {
        // Fixed code "1"; the overloads below let the caller choose the code.
        Intent intent = new Intent(activity, XYUserNewAgreementPrivacyActivity.class);
        intent.putExtra("code", "1");
        activity.startActivity(intent);
    }

    /**
     * 显示用户协议及隐私
     *
     * @param activity
     * @param code
     */
    public static void showUserAgreementPrivac(Activity activity, String code) {
        // Static variant, callable without an XYSDKInterface instance; it differs from the
        // instance overload only by the log line.
        Log.e("XYSDK", "XYUserAgreementPrivacyActivity");
        activity.startActivity(new Intent(activity, XYUserNewAgreementPrivacyActivity.class).putExtra("code", code));
    }

    /**
     * 显示用户协议及隐私
     *
     * @param activity
     * @param code
     */
    public void showUserAgrement(Activity activity, String code) {
        activity.startActivity(new Intent(activity, XYUserNewAgreementPrivacyActivity.class).putExtra("code", code));
    }

    /**
     * 提交好评图
     *
     * @param activity
     * @param APPID       游戏APPID
     * @param token       用户token
     * @param nickName    用户昵称
     * @param sid         区服id
     * @param sName       区服名称
     * @param roleName    角色名
     * @param roleId      角色id
     * @param orderString 渠道
     * @param callback    回调
     */
    public void submitPraiseImage(Activity activity, String APPID, String token, String nickName, String sid, String sName, String roleId, String roleName, String orderString, final XYCallback callback) {

        // Same uid rule as the other requests, so a praise submission before login and without
        // isFaInit sends "".
        String xyUid;
        if (XyConfig.isFaInit) {
            xyUid = newxyuid;
        } else {
            xyUid = userInfo != null ? userInfo.id : "";
        }
        // Game ids come from XyConfig; the rest is copied from the arguments, with orderString
        // sent as the channel.
        SubInfo subInfo = new SubInfo();
        subInfo.uid = xyUid;
        subInfo.token = token;
        subInfo.userName = nickName;
        subInfo.gameId = XyConfig.gameId;
        subInfo.fgameId = XyConfig.fgameId;
        subInfo.channel = orderString;
        subInfo.sid = sid;
        subInfo.sName = sName;
        subInfo.roleId = roleId;
        subInfo.roleName = roleName;
        // XyPraise's result is handed unchanged to the caller's XYCallback.
        XyPraise.subImage(activity, subInfo, new Callback() {
            @Override
            public void onSuccess(Bundle bundle) {
                callback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });

    }

    /**
     * 领取好评礼包
     *
     * @param activity
     * @param APPID       游戏APPID
     * @param token       用户token
     * @param nickName    用户昵称
     * @param sid         区服id
     * @param sName       区服名称
     * @param roleName    角色名
     * @param roleId      角色id
     * @param orderString 渠道
     * @param callback    回调
     */
    public void getPraiseGift(Activity activity, String APPID, String token, String nickName, String sid, String sName, String roleId, String roleName, String orderString, final XYCallback callback) {
        String xyUid;
        if (XyConfig.isFaInit) {
            xyUid = newxyuid;
        } else {
            xyUid = userInfo != null ? userInfo.id : "";
        }
        // Built the same way as in submitPraiseImage, so both requests describe the user and role
        // identically.
        SubInfo subInfo = new SubInfo();
        subInfo.uid = xyUid;
        subInfo.token = token;
        subInfo.userName = nickName;
        subInfo.gameId = XyConfig.gameId;
        subInfo.fgameId = XyConfig.fgameId;
        subInfo.channel = orderString;
        subInfo.sid = sid;
        subInfo.sName = sName;
        subInfo.roleId = roleId;
        subInfo.roleName = roleName;
        // Results pass straight through to the caller's XYCallback, as with subImage.
        XyPraise.getGift(activity, subInfo, new Callback() {
            @Override
            public void onSuccess(Bundle bundle) {
                callback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * 获取好评提交状态
     *
     * @param activity
     * @param fgameId  未使用
     * @param callback 回调
     */
    public void getPraiseStatus(Activity activity, String fgameId, final XYCallback callback) {
        String xyUid;
        if (XyConfig.isFaInit) {
            xyUid = newxyuid;
        } else {
            xyUid = userInfo != null ? userInfo.id : "";
        }
        // The fgameId argument is not passed on; XyConfig.fgameId is sent instead.
        XyPraise.getSubmitStatus(activity, xyUid, XyConfig.gameId, XyConfig.fgameId, new Callback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // Key names are translated for the caller; a null bundle yields false, false and
                // "0". Example: a bundle with SUBMIT_IMAGE true and no FLAG_STATUS gives
                // FLAG_IS_SUBMIT_IMAGE true, FLAG_IS_GET_GIFT false, FLAG_STATUS "0".
                boolean isSubmitImg = bundle != null && bundle.getBoolean("SUBMIT_IMAGE");
                boolean isGetGift = bundle != null && bundle.getBoolean("GET_GIFT");
                String status = bundle != null ? bundle.getString("FLAG_STATUS", "0") : "0";
                Bundle result = new Bundle();
                result.putBoolean("FLAG_IS_SUBMIT_IMAGE", isSubmitImg);
                result.putBoolean("FLAG_IS_GET_GIFT", isGetGift);
                result.putString("FLAG_STATUS", status);
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * 获取链接
     *
     * @param activity
     * @param orderString 渠道
     * @param callback    回调
     */
    public void getPraiseLinkUrl(Activity activity, String orderString, final XYCallback callback) {
        XyPraise.getLinkUrl(activity, XyConfig.gameId, XyConfig.fgameId, orderString, new Callback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // A null bundle, a missing CHANNEL_URL or an empty URL all reach the caller as
                // FLAG_CHANNEL_LINK "", never null.
                String url = bundle != null ? bundle.getString("CHANNEL_URL") : "";
                Bundle result = new Bundle();
                result.putString("FLAG_CHANNEL_LINK", !TextUtils.isEmpty(url) ? url : "");
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }


    /**
     * 千岛好评分享
     *
     * @param activity
     * @param title    标题
     * @param body     正文
     * @param url      转发链接
     * @param picUrl   图片URL
     * @param uris     多图上传
     * @param callback
     */
    public void qdShare(Activity activity, String title, String body, String url, String picUrl, ArrayList<Uri> uris, XYCallback callback) {

    }

    /**
     * 千岛好评方法
     *
     * @param activity
     */
    public void qdReview(Activity activity) {

    }

    /**
     * 通用提交奖励方法
     *
     * @param activity   上下文
     * @param rewardName 奖励名
     */
    public void submitReward(Activity activity, String rewardName) {
    }

//end 扩展接口
}

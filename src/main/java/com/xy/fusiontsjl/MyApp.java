/*
 * Sets up process-wide SDK configuration before any activity runs. attachBaseContext passes the
 * base context to XYSdk. onCreate then fills the static XyConfig and ChannelConfig fields that
 * MainActivity reads later, such as gameId for SDKAppId and the login JSON, and appChannel for key
 * dispatch. It finishes by starting Soul and XYSdk. Application-level configuration changes are
 * forwarded to XYSdk as well.
 */
package com.xy.fusiontsjl;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.CommonApplication;
import com.ys.soul.Soul;

public class MyApp extends CommonApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        XYSdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // These statics are assigned before initApplication, which runs last. MainActivity reads
        // gameId for SDKAppId and for the gid in the login payload.
        XyConfig.gameId = "1655";
        XyConfig.gameFlag = "hlyts";//游戏标识
        XyConfig.isInit = false;
        XyConfig.isFaInit = true;
        XyConfig.payPackageName = "com.hjyx.mgqj";
        // "yiwei" is not "uc", so MainActivity.dispatchKeyEvent takes its default branch.
        ChannelConfig.appChannel = "yiwei"; //channel
        ChannelConfig.cAppId = "YOUR_CHANNEL_APP_ID"; //渠道 (appid)
        ChannelConfig.cAppKey = "YOUR_CHANNEL_APP_KEY"; //渠道 (appkey)
        ChannelConfig.cAppSecret = "";// 渠道 (appsecret)
        ChannelConfig.cAppPublKey = "";//渠道 (publickey)

        ChannelConfig.xyChannelId = "130";

        ChannelConfig.productUnit = "元";

        ChannelConfig.huawei_fenbao = false;//是否是华为分包客户端

        ChannelConfig.isHWNewGame = true; //华为新游操作
        ChannelConfig.game_channel = "ad_yrpid=1176";//华为新游参数 游戏的渠道分包

        ChannelConfig.isYYBNewKey = true;//仅应用宝渠道
        ChannelConfig.exchangeRate = 10; //充值比率
        ChannelConfig.isYYBZhiGou = false;//true 开启直购 false 不开启直购 //仅应用宝渠道
        ChannelConfig.yybPayKey = "";
        ChannelConfig.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        // Soul is started before XYSdk.initApplication, and MainActivity.onCreate later calls
        // Soul.getUserAgent.
        Soul.litBonfire(this, false);

        XYSdk.getInstance().initApplication(this);
    }
}

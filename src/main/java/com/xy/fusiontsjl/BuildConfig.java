package com.xy.fusiontsjl;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.hjyx.mgqj";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "魔光奇迹_yiruiYirui";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "1.1.716";
    public static final boolean fenbao = false;
    public static final String appChannel = "yiwei";
    public static final boolean isHWNewGame = true;
    public static final String FLAVOR_channel = "yirui";
    public static final String FLAVOR_app = "魔光奇迹_yirui";
    public static final String cAppId = "YOUR_APP_ID";
    public static final String cAppKey = "YOUR_APP_KEY";
    public static final String cAppSecret = "";
    public static final String cAppPublKey = "";
    public static final String game_channel = "5";
    public static final String game_opName = "ad_yr";
    public static final String game_pid = "1176";
    public static final int exchangeRate = 10;
    public static final boolean isYYBZhiGou = false;
    public static final boolean isYYBNewKey = true;
    public static final String yyb_pay_key = "";
    public static final String payPackageName = "com.hjyx.mgqj";
    public static final String channelFlag = "xy";
    public static final String gameFlag = "hlyts";
    public static final String channelId = "130";
    public static final String gameId = "1655";
    public static final boolean isExit = true;
    public static final String product_unit = "元";
    public static final String merchantName = "";
    public static final boolean isXYPlat =true;
    public static final boolean isInit = false;
    public static final boolean isFaInit = true;
}

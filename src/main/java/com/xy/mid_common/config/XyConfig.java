/*
 * Process-wide settings of the platform SDK. MyApp fills the game's values at start; is_login and
 * is_pay gate login and payment ("0" blocks them) and let both run by default.
 */
package com.xy.mid_common.config;

public class XyConfig {
    public static String gameId;
    public static String gameFlag;
    public static String fgameId = "";
    public static boolean isInit;
    public static boolean isFaInit;
    public static boolean isShowCancelAccount = false;
    public static String payPackageName;
    public static String is_login = "1";
    public static String is_pay = "1";
}

// Plain stand-in for the game client (host program) that loads this SDK layer (not the
// vendor's code), written from how the app calls it.
package com.mu.update;

public class ConfigInfo {
    public static String SDKGameID;
    public static String opName;
    public static String pId;
}

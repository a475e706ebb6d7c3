/*
 * Lazily loads the channel's implementation, class com.xy.XYFunction, by reflection and keeps it
 * as a static singleton; getInstance returns null after a failed load.
 */
package com.xy.mid_common;

public class XYSdk {

    private static XYSDKInterface xysdkInterface;

    private static void getChannelInstance() {
        try {
            xysdkInterface = (XYSDKInterface) Class.forName("com.xy.XYFunction").newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            xysdkInterface = null;
        }
    }

    public static XYSDKInterface getInstance() {
        if (xysdkInterface == null) {
            getChannelInstance();
        }
        return xysdkInterface;
    }

}

/*
 * Colours of the SDK screens: the selected tab takes mainColor behind buttonColor text, the other
 * tab the reverse.
 */
package com.xy.mid_common.config;

public class ColorConfig {
    public static String mainColor = "#FF7A00";
    public static String buttonColor = "#FFFFFF";
}

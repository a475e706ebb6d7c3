/*
 * Base of the game's Application.
 */
package com.xy.mid_common.ui;

import android.app.Application;

public class CommonApplication extends Application {
}

/*
 * Base of the SDK's own screens.
 */
package com.xy.mid_common.ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}

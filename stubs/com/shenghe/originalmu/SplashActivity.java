// Plain stand-in for the game client (host program) that loads this SDK layer (not the
// vendor's code), written from how the app calls it.
// The game's own splash screen.
package com.shenghe.originalmu;

import android.app.Activity;

public class SplashActivity extends Activity {
}

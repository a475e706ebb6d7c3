// Plain stand-in for the game client (host program) that loads this SDK layer (not the
// vendor's code), written from how the app calls it.
package com.shenghe.originalmu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameActivityFirstActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent().setClassName(this, "com.xy.fusiontsjl.MainActivity"));
        finish();
    }
}

/*
 * Fills the global ConfigInfo identifiers, runs the parent splash onCreate, then at once starts
 * GameActivityFirstActivity and finishes itself.
 */
package com.xy;

import android.content.Intent;
import android.os.Bundle;

import com.mu.update.ConfigInfo;
import com.shenghe.originalmu.GameActivityFirstActivity;
import com.shenghe.originalmu.SplashActivity;

public class GameSplashActivity extends SplashActivity {
    public void EnterGame() {
        Intent intent = new Intent(GameSplashActivity.this, GameActivityFirstActivity.class); // 主activity
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //sdk标识
        ConfigInfo.SDKGameID = "1655";
        //渠道标识
        ConfigInfo.opName = "ad_yr";
        //编号
        ConfigInfo.pId = "1176";
        // The identifiers are assigned before this call so they are already set when the parent's
        // onCreate runs.
        super.onCreate(savedInstanceState);
        EnterGame();
    }
}

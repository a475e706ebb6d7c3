// Plain stand-in for the game client (host program) that loads this SDK layer (not the
// vendor's code), written from how the app calls it.
package com.mu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivityBase extends Activity {
    public static final int CALLBACK_LOGIN = 1;
    public static final int CALLBACK_LOGOUT = 2;

    public final List<String> callbacks = new ArrayList<>();

    private TextView gameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new TextView(this);
        gameView.setText("游戏运行中");
        setContentView(gameView);
    }

    public void sendCallback(int type, String data) {
        String line = "callback " + type + ": " + data;
        callbacks.add(line);
        Log.i("Game", line);
        if (gameView != null) {
            gameView.append("\n" + line);
        }
    }

    public void SDKLogin() {
    }

    public void SDKLoginGame(String uid, String serverId, String roleId, String roleName,
            String serverName, String level, String gameMoney, String sociaty,
            String gameVipLevel, String powerNum, String createRoleTime, String extra) {
    }

    public void SDKCreateRole(String uid, String serverId, String roleId, String roleName,
            String serverName, String level, String gameMoney, String sociaty,
            String gameVipLevel, String powerNum, String createRoleTime, String extra,
            int roleSum, String ext1) {
    }

    public void SDKLogout() {
    }

    public void SDKPay(String RMB, String SDKUid, String roleName, String itemId, String itemName,
            String roleId, String serverId, String orderId, String callbackUrl, String extra1,
            String extra2, String serverName, String roleLevel, String extra3) {
    }

    public void SDKPlayerInfo(String uid, String serverId, String roleId, String roleName,
            String serverName, String level, String gameMoney, String sociaty,
            String gameVipLevel, String powerNum, String createRoleTime, String extra,
            int roleSum, String ext1, String ext2) {
    }

    public void gameTutorial(String uid, String serverId, String roleId, String roleName,
            String serverName, String level, String gameMoney, String sociaty,
            String gameVipLevel, String powerNum, String createRoleTime, String extra) {
    }

    public void helpService(String SDKUid, String sid, String roleName, String roleId) {
    }

    public void SDKShowCancelAccount() {
    }

    public void showUserAgrement() {
    }

    public void showUserAgrement(String data) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}

/*
 * Shows a white splash screen, and when it ends asks the SDK to show its privacy agreement.
 * Agreeing launches the game's next splash activity, while declining finishes this one. The target
 * activity is looked up by class name at run time, so this class has no compile-time reference to
 * it.
 */
package com.xy;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;

public class ChannelSplashActivity extends QuickSdkSplashActivity {

    /**
     * 启动界面背景颜色
     */
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }


    /**
     * 闪屏结束后弹出隐私协议，同意后进入游戏
     */
    @Override
    public void onSplashStop() {
        Sdk.getInstance().showPrivace(this, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                Log.e("==========onSplashStop", "onSuccess!");
                EnterGame();
            }

            @Override
            public void onFailed(Object... objects) {
                Log.e("==========onSplashStop", "onFailed!");
                finish();
            }
        });
    }

    public void EnterGame() {
        try {
            // If the class cannot be found, the exception is only printed and finish is skipped,
            // so this activity stays open.
            Class<?> splashClass = Class.forName("com.xy.mid_common.ui.XySplashActivity");// 启动类
            Intent intent = new Intent(ChannelSplashActivity.this, splashClass);
            startActivity(intent);
            finish();
            Log.e("==========ChannelSplashActivity", "onSuccess!");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}

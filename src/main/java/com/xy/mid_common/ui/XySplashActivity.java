/*
 * Launcher screen that hands startup to XYSdk and then opens the game's entry activity. onCreate
 * shows a black full-screen FrameLayout and starts the SDK chain: init, then the user agreement,
 * then the update check. Only a failed update check calls goToMainActivity, which may show a
 * splash image or a channel layout for two seconds before EnterGame starts
 * com.xy.GameSplashActivity. Lifecycle callbacks are forwarded to matching XYSdk hooks.
 */
package com.xy.mid_common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.xy.mid_common.R;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.utils.ActivityManager;

public class XySplashActivity  extends Activity {
    FrameLayout mainView;
    int loadingId;
    private Bundle savedInstanceState;
    private boolean waitForUpdate = true;

    /**
     * A failure moves on toward the game; a success shows a toast asking the user to update and
     * never calls goToMainActivity, so the splash stays on screen.
     */
    private void checkUpdate() {
        XYSdk.getInstance().checkUpdate(this, new MidCallback() {
            @Override
            public void onFail(int code, String msg) {
                waitForUpdate = false;
                goToMainActivity();
            }

            @Override
            public void onSuccess(Bundle bundle) {
                waitForUpdate = true;
                Toast.makeText(XySplashActivity.this, "请更新到最新版本",Toast.LENGTH_LONG).show();
                return;
            }
        });
    }

    public static int getResourcesId(Context context, String type, String name) {

        // getIdentifier returns 0 when no resource of that type and name exists in the package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }


    private void goToMainActivity() {
        // A drawable named xyloading takes priority over the channel layouts; loadingId is 0 when
        // it is absent.
        if (loadingId > 0) {
            ImageView view = new ImageView(this);
            view.setImageResource(loadingId);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainView.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }else if(!TextUtils.isEmpty(ChannelConfig.appChannel)&& TextUtils.equals("mumu", ChannelConfig.appChannel)){
            // The "mumu" and "xiaoqi" channels get their own full-screen layouts, inflated by
            // resource name.
            View loadingView=getLayoutInflater().inflate(getResourcesId(this,"layout","netease_yofun_splash_activity_layout"), null);
            mainView.addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

        } else if (!TextUtils.isEmpty(ChannelConfig.appChannel) && TextUtils.equals("xiaoqi", ChannelConfig.appChannel)) {
            View loadingView = getLayoutInflater().inflate(getResourcesId(this, "layout", "x7_act_splash"), null);
            mainView.addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

        }
        else {
            // With no splash art the game starts at once and the two-second delay below is
            // skipped.
            EnterGame();
            return;
        }
        // Waits 2000 ms so the added image or layout is shown before the game starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash the user has left no longer starts the game.
                if (!isFinishing() && !isDestroyed()) {
                    EnterGame();
                }
            }
        }, 2000);
    }

    private static final int XYYOU_PERMISSIONS_REQUEST_READ_PHONE_STATE = 10101;

    private void showUI() {
        // Cutout and layout flags are applied only on API 28 and above; any exception is swallowed
        // and the default window is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                //让内容部分可以覆盖耳朵区
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                //内容延伸到状态栏下方
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } catch (Exception e) {

            }
        }
    }

    public void EnterGame() {

        // The SDK hook runs before the class lookup, so it is called even when the game class is
        // missing.
        XYSdk.getInstance().onSplashGoToGameSplash(this);
        Class<?> cls = null;
        try {
            // Looked up by name; if it is not found the trace is printed and the splash stays open
            // without finishing.
            cls = Class.forName("com.xy.GameSplashActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish of this activity, including the one after starting the game, uses the fade
        // animations.
        overridePendingTransition(R.anim.xyyou_fade_in, R.anim.xyyou_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //调用activity管理类，添加当前activity
        ActivityManager.getInstance().addActivity(this);

        XYSdk.getInstance().onSplashCreate(this, savedInstanceState);

        mainView = new FrameLayout(this);
        mainView.setBackgroundColor(Color.BLACK);
        showUI();
        setContentView(mainView);
        // Resolved before the SDK chain starts so goToMainActivity can read it.
        loadingId = getResourcesId(XySplashActivity.this, "drawable", "xyloading");
        this.savedInstanceState = savedInstanceState;
        // Failures of init or of the agreement step do nothing, leaving the black splash showing.
        XYSdk.getInstance().onSplashInit(this,new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                XYSdk.getInstance().onSplashShowUserAgreementNew(XySplashActivity.this, new MidCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        checkUpdate();//进行版本检查
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
            }
            @Override
            public void onFail(int code, String msg) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XYSdk.getInstance().onSplashDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XYSdk.getInstance().onSplashNewIntent(this,intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XYSdk.getInstance().onSplashResume(this);

    }
}

/*
 * The SDK's exit prompt: confirm answers onSuccess, cancel answers onFail.
 */
package com.xy.mid_common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xy.mid_common.callback.MidCallback;

public class AppUtil {
    /**
     * Confirming calls onSuccess with a null bundle, so the callback must not read it; cancelling
     * calls onFail with -1. Closing the dialog with back or an outside tap calls neither method.
     */
    public static void exit(Activity activity, final MidCallback callback) {
        new AlertDialog.Builder(activity).setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess(null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFail(-1, "取消退出");
                    }
                }).show();
    }
}

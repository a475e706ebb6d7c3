// Plain stand-in for the QuickSDK channel sign-in and billing SDK (not the vendor's code),
// written from how the app calls it.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    private UserInfo currentUser;
    private GameRoleInfo gameRoleInfo;

    private User() {
    }

    public static User getInstance() {
        return INSTANCE;
    }

    /**
     * Any non-blank name signs in at once, with a random token and no server check, while the real
     * SDK signs in through the channel's own account system.
     */
    public void login(Activity activity) {
        EditText input = new EditText(activity);
        input.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("渠道登录")
                .setView(input)
                .setPositiveButton("登录", (dialog, which) -> {
                    LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
                    String name = input.getText().toString().trim();
                    if (name.isEmpty()) {
                        if (notifier != null) {
                            notifier.onFailed("-1", "账号为空");
                        }
                        return;
                    }
                    UserInfo user = new UserInfo();
                    user.setUID(name);
                    user.setToken(UUID.randomUUID().toString().replace("-", ""));
                    currentUser = user;
                    if (notifier != null) {
                        notifier.onSuccess(user);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
                    if (notifier != null) {
                        notifier.onCancel();
                    }
                })
                .show();
    }

    /** Forgets the current user and confirms through the logout notifier. */
    public void logout(Activity activity) {
        currentUser = null;
        LogoutNotifier notifier = QuickSDK.getInstance().getLogoutNotifier();
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    /**
     * This stub only stores and logs the role; the real SDK also reports it to the channel.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        gameRoleInfo = roleInfo;
        if (roleInfo != null) {
            Log.i("QuickSDK", "role " + (isCreate ? "created" : "updated") + ": server="
                    + roleInfo.getServerID() + " id=" + roleInfo.getGameRoleID()
                    + " name=" + roleInfo.getGameRoleName() + " level=" + roleInfo.getGameUserLevel());
        } else {
            Log.i("QuickSDK", "role info cleared");
        }
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}

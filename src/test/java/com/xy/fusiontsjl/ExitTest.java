/*
 * Checks the two exit paths from the game. The back key opens an exit confirmation: cancel keeps
 * the game, while confirm finishes it and calls System.exit(0). The test intercepts that call with
 * a security manager that turns the exit into an exception. The SDK's own exit prompt finishes
 * both the game and the earlier SDK splash, but only when confirmed.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.ui.XySplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

public class ExitTest extends AppTestBase {

    /**
     * Sends a back key press, lets the main looper run, and checks that the newest alert dialog
     * has the expected title.
     */
    private static void pressBack(MainActivity game, String expectedTitle) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expectedTitle, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void backKeyAsksThenExitsThroughChannel() {
        MainActivity game = startGame();
        pressBack(game, "退出");
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());

        pressBack(game, "退出");
        // This manager allows every permission check but throws on exit, so System.exit raises an
        // exception carrying the status instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removing the manager in finally restores normal exit handling even when an assertion
            // fails.
            System.setSecurityManager(null);
        }
        // The game is finished as well as exit being called.
        assertTrue(game.isFinishing());
    }

    @Test
    public void sdkExitPromptClosesRegisteredActivitiesOnlyOnConfirm() {
        // The SDK splash is built first so the test can check that the exit prompt also finishes
        // it as a registered activity.
        XySplashActivity splash = Robolectric.buildActivity(XySplashActivity.class).setup().get();
        MainActivity game = startGame();

        XYSdk.getInstance().exitApp(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        assertFalse(splash.isFinishing());

        // A second exitApp opens a new prompt, and confirming it finishes both activities.
        XYSdk.getInstance().exitApp(game);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        assertTrue(splash.isFinishing());
    }
}

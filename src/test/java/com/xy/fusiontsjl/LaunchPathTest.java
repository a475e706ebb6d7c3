/*
 * Follows the app's launch chain from the channel splash to the game activity, building each
 * activity from the intent the previous one started. Advancing the looper two seconds brings up
 * the channel splash's privacy prompt. Agreeing leads to the SDK splash, whose agreement prompt
 * leads on through the game splash and the game's first activity to MainActivity. Declining the
 * channel prompt finishes the launcher without starting anything, and declining the SDK prompt
 * leaves that splash open without starting anything. Printed lines record how far a run got.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.mu.update.ConfigInfo;
import com.quicksdk.QuickSDK;
import com.shenghe.originalmu.GameActivityFirstActivity;
import com.xy.ChannelSplashActivity;
import com.xy.GameSplashActivity;
import com.xy.mid_common.ui.XySplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchPathTest extends AppTestBase {

    /**
     * Takes the next intent the activity started, checks that it targets the expected class, then
     * builds and sets up that activity from it.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        System.out.println("reached " + expected.getName());
        return activity;
    }

    private static ChannelSplashActivity launcherUntilPrivacyPrompt() {
        ChannelSplashActivity splash = Robolectric.buildActivity(ChannelSplashActivity.class).setup().get();
        System.out.println("reached " + ChannelSplashActivity.class.getName());
        // Two seconds of main-looper time let the splash reach its privacy prompt before the tests
        // answer it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void launcherReachesGameActivityWhenUserAgrees() {
        ChannelSplashActivity splash = launcherUntilPrivacyPrompt();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        XySplashActivity sdkSplash = follow(splash, XySplashActivity.class);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        GameSplashActivity gameSplash = follow(sdkSplash, GameSplashActivity.class);
        // Once the game splash is up, the static game id holds 1655, the same gid the login
        // payload reports.
        assertEquals("1655", ConfigInfo.SDKGameID);
        GameActivityFirstActivity first = follow(gameSplash, GameActivityFirstActivity.class);
        MainActivity game = follow(first, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // By the time the game activity has started, its window keeps the screen on and the
        // channel's logout, pay and exit listeners are registered.
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(QuickSDK.getInstance().getLogoutNotifier());
        assertNotNull(QuickSDK.getInstance().getPayNotifier());
        assertNotNull(QuickSDK.getInstance().getExitNotifier());
        // Prints the game's content text for reading in the log; this cast expects the content
        // view to be a TextView.
        System.out.println("game activity shows: " + ((TextView) shadowOf(game).getContentView()).getText());
    }

    @Test
    public void decliningChannelPrivacyFinishesLauncher() {
        ChannelSplashActivity splash = launcherUntilPrivacyPrompt();
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Declining finishes the launcher without starting the next activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void decliningUserAgreementKeepsSdkSplash() {
        XySplashActivity sdkSplash = Robolectric.buildActivity(XySplashActivity.class).setup().get();
        // The agreement prompt is answered without advancing the looper clock, since it is already
        // present after setup.
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(sdkSplash.isFinishing());
        assertNull(shadowOf(sdkSplash).getNextStartedActivity());
    }
}

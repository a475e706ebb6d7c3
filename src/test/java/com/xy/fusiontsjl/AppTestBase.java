/*
 * Shared base for the app's Robolectric tests. Before each test it starts the local platform
 * server on the port taken from the app's platform URL resource. After each test it clears two
 * static fields by reflection. Its helpers drive the main looper: waitFor polls a condition while
 * other threads work, clickLatestDialog presses a button on the newest alert, and startGame and
 * login bring up a running MainActivity and a signed-in account. login returns the game's newest
 * callback line.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.xy.mid_common.R;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.utils.XyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import platformserver.PlatformServer;

/** Starts the platform stand-in where the app's setting points and gives each test a fresh SDK. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void startPlatform() {
        // Only the port of the configured URL is used, so the app's own requests to that address
        // reach the started server.
        PlatformServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.xy_platform_url)).getPort());
    }

    @After
    public void resetSdk() throws Exception {
        // Nulls the static instance field so state from one test, such as a signed-in user, does
        // not carry into the next.
        java.lang.reflect.Field sdk = XYSdk.class.getDeclaredField("xysdkInterface");
        sdk.setAccessible(true);
        sdk.set(null, null);
        // Zeroes the last-click timestamp so a click time recorded in one test is not seen by the
        // next.
        java.lang.reflect.Field click = XyUtil.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.set(null, 0L);
    }

    /** Runs the main looper until the condition holds, waiting for network threads in between. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds from now, in nanoseconds.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked after every idle, including once after the deadline has
            // passed, before this assertion fails the test.
            assertTrue("timed out", System.nanoTime() < end);
            try {
                // A short sleep lets other threads progress before the next idle; an interrupt is
                // rethrown unchecked and ends the wait.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The first idle lets a pending dialog appear before it is looked up, and the second lets the
     * click's effects run; button is one of the DialogInterface BUTTON constants.
     */
    static void clickLatestDialog(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the game as the SDK splash does: game splash, the game's first activity, MainActivity. */
    static MainActivity startGame() {
        android.app.Activity splash = Robolectric.buildActivity(com.xy.GameSplashActivity.class).setup().get();
        android.app.Activity first = Robolectric.buildActivity(com.shenghe.originalmu.GameActivityFirstActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        MainActivity game = Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** Signs in through the channel's prompt and waits until the game hears of it. */
    static String login(MainActivity game, String account) {
        // Counting callbacks first lets the wait below end only on a new callback, even after
        // earlier logins in the same test.
        int before = game.callbacks.size();
        game.SDKLogin();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> game.callbacks.size() > before);
        // Returns the newest callback line, which callers parse as the login result.
        return game.callbacks.get(game.callbacks.size() - 1);
    }
}

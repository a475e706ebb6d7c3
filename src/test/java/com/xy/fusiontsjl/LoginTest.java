/*
 * Tests sign-in and sign-out as the game sees them through its callback lines. A successful login
 * produces a callback 1 line carrying JSON with the platform user id, a token, the gid, pid and
 * opName fields and a time. A logout from the game, from the channel's logout listener or from an
 * account switch each produce an empty callback 2. Failures from the channel prompt or from the
 * platform's verification appear only as loginFail lines logged under the XYSDK tag. A login
 * blocked by configuration shows a toast instead of a prompt.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.xy.XYFunction;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.XyConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /**
     * Checks that a line is a login callback and parses the JSON after its prefix.
     */
    private static JSONObject payload(String line) throws Exception {
        assertTrue(line, line.startsWith("callback 1: "));
        return new JSONObject(line.substring("callback 1: ".length()));
    }

    @Test
    public void twoAccountsSignInOneAfterAnother() throws Exception {
        MainActivity game = startGame();
        // Nanosecond suffixes keep both account names new on each run.
        String a = "a" + System.nanoTime(), b = "b" + System.nanoTime();
        JSONObject first = payload(login(game, a));
        JSONObject second = payload(login(game, b));
        assertEquals(2, game.callbacks.size());
        // the platform's uid for the channel account (pf_uid), not the channel uid itself
        assertEquals("130_" + a, first.getString("userid"));
        assertEquals("130_" + b, second.getString("userid"));
        assertTrue(first.getString("token").length() > 0);
        // Each login gets its own non-empty token.
        assertNotEquals(first.getString("token"), second.getString("token"));
        for (JSONObject p : new JSONObject[] {first, second}) {
            // These fixed values are the same for every login: gid 1655, pid 1176 and opName
            // ad_yr.
            assertEquals("1655", p.getString("gid"));
            assertEquals("1176", p.getString("pid"));
            assertEquals("ad_yr", p.getString("opName"));
            assertTrue(p.getString("time").length() > 0);
        }
    }

    @Test
    public void refusedVerificationReachesNoGameCallback() {
        MainActivity game = startGame();
        ((XYFunction) XYSdk.getInstance()).sendLogin("r" + System.nanoTime(), "");
        // The login above goes straight to the SDK's sendLogin with an empty second argument,
        // skipping the channel prompt. The test waits until error -3 is logged, and the game gets
        // no callback.
        waitFor(() -> ShadowLog.getLogsForTag("XYSDK").stream()
                .anyMatch(l -> l.msg.startsWith("loginFail errCode: -3")));
        assertTrue(game.callbacks.isEmpty());
    }

    @Test
    public void failedOrCancelledChannelLoginReachesTheListener() {
        MainActivity game = startGame();
        game.SDKLogin();
        shadowOf(Looper.getMainLooper()).idle();
        // The first prompt is confirmed with nothing typed and the second is cancelled. The log
        // must show both error -1 and error -2, and neither failure reaches the game.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        game.SDKLogin();
        shadowOf(Looper.getMainLooper()).idle();
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowLog.getLogsForTag("XYSDK").stream().anyMatch(l -> l.msg.startsWith("loginFail errCode: -1")));
        assertTrue(ShadowLog.getLogsForTag("XYSDK").stream().anyMatch(l -> l.msg.startsWith("loginFail errCode: -2")));
        assertTrue(game.callbacks.isEmpty());
    }

    @Test
    public void gameAndChannelLogoutsReachTheGame() {
        MainActivity game = startGame();
        login(game, "l" + System.nanoTime());
        game.SDKLogout();
        shadowOf(Looper.getMainLooper()).idle();
        // The login callback plus one logout callback.
        assertEquals(2, game.callbacks.size());
        assertEquals("callback 2: ", game.callbacks.get(1));
        // Calling the channel's logout listener directly sends the game another logout.
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        assertEquals("callback 2: ", game.callbacks.get(2));
        // An account switch reported by the channel also reaches the game as a logout rather than
        // a new login, which makes four lines in all.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo());
        assertEquals("callback 2: ", game.callbacks.get(3));
        assertEquals(4, game.callbacks.size());
    }

    @Test
    public void blockedLoginShowsToastAndNoPrompt() {
        MainActivity game = startGame();
        // The static flag is saved and restored in finally so later tests can still log in.
        String saved = XyConfig.is_login;
        try {
            // With the flag set to 0 the SDK shows this toast and opens no account prompt.
            XyConfig.is_login = "0";
            game.SDKLogin();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("\u8BE5\u6E38\u620F\u5DF2\u9650\u5236\u767B\u9646\u4E86\uFF0C\u8C22\u8C22\uFF01",
                    ShadowToast.getTextOfLatestToast());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            XyConfig.is_login = saved;
        }
    }
}

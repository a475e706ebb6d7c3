/*
 * Tests the invitation-code screen that the SDK opens when the game requests activity status with
 * type 1. Each callback is recorded as a line in a list, so the test can wait on the list's size
 * and compare text. With two accounts signed in, the screen refuses an empty code on the spot. It
 * reports failure 5002 for the second account's own code. On the first account's code it reports
 * success and closes, and a later status request then succeeds at once without opening the screen.
 * Back and disagree each report failure -1 and close.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.xy.mid_common.R;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.callback.XYInvitationCode;
import com.xy.mid_common.ui.XYInvitationCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class InvitationCodeTest extends AppTestBase {

    private static XYInvitationCode record(List<String> log) {
        return new XYInvitationCode() {
            public void onSuccess(Bundle b) {
                // A success line joins the code and status extras with no space, using an empty
                // string for either one that is missing, so a bundle holding only status 1 gives
                // ok 1.
                log.add("ok " + b.getString("code", "") + b.getString("status", ""));
            }

            public void onFail(int code, String msg) {
                log.add("fail " + code + " " + msg);
            }
        };
    }

    /** Asks for the activity status with type "1" and builds the code screen the game activity starts. */
    private static XYInvitationCodeActivity openCodeScreen(MainActivity game, List<String> log) {
        XYSdk.getInstance().getUserActStatus(game, "", "1", record(log));
        // The screen may be started after background work, so the test polls until it appears;
        // peek leaves the intent in place for the get that follows.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(XYInvitationCodeActivity.class.getName(), intent.getComponent().getClassName());
        // The screen must receive the currently signed-in uid, which is account B's after the two
        // logins.
        assertEquals(XYSdk.getInstance().newxyuid, intent.getStringExtra("xyUid"));
        assertFalse(intent.getStringExtra("xyToken").isEmpty());
        return Robolectric.buildActivity(XYInvitationCodeActivity.class, intent).setup().get();
    }

    private static void submit(XYInvitationCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.xyyou_edit_input_invitationcode)).setText(code);
        screen.findViewById(R.id.tv_xyyou_agree_invitationcode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondAccountUnlocksWithFirstAccountsCode() {
        String n = String.valueOf(System.nanoTime());
        MainActivity game = startGame();
        login(game, "invA" + n);
        String fauidA = XYSdk.getInstance().newxyuid;
        login(game, "invB" + n);
        String fauidB = XYSdk.getInstance().newxyuid;
        List<String> log = new ArrayList<>();
        XYInvitationCodeActivity screen = openCodeScreen(game, log);

        // An empty code is refused on the screen with a toast and never reaches the callback.
        submit(screen, "");
        assertEquals("亲爱的玩家，请输入邀请码，谢谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(log.isEmpty());

        submit(screen, "INV" + fauidB); // own code
        // Codes are INV followed by a uid. The server refuses B's own code with failure 5002,
        // shown both in the callback and as a toast, and the screen stays open.
        waitFor(() -> log.size() == 1);
        assertEquals("fail 5002 邀请码无效，请重新输入", log.get(0));
        assertEquals("邀请码无效，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // A code built from account A's uid is accepted: the callback receives that code and the
        // screen closes.
        submit(screen, "INV" + fauidA);
        waitFor(() -> log.size() == 2);
        assertEquals("ok INV" + fauidA, log.get(1));
        assertTrue(screen.isFinishing());

        // Once a code has been accepted, asking again gives success with status 1 straight away
        // and starts no screen.
        XYSdk.getInstance().getUserActStatus(game, "", "1", record(log));
        waitFor(() -> log.size() == 3);
        assertEquals("ok 1", log.get(2));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void backAndDisagreeReportCancelAndClose() {
        MainActivity game = startGame();
        login(game, "invC" + System.nanoTime());
        // Runs the same check for the back icon and the disagree button, each on a fresh screen
        // with its own log.
        for (int button : new int[] {R.id.iv_query_back_invitationcode, R.id.tv_xyyou_disagree_invitationcode}) {
            List<String> log = new ArrayList<>();
            XYInvitationCodeActivity screen = openCodeScreen(game, log);
            screen.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, log.size());
            // Only the -1 code is checked; the message text after it is not.
            assertTrue(log.get(0), log.get(0).startsWith("fail -1 "));
            assertTrue(screen.isFinishing());
        }
    }
}

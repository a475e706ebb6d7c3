/*
 * Tests the account-cancellation screens that the game starts. After a login and a game role
 * sign-in, the new screen receives the user, token and role in its intent and sends a cancel
 * request, which the platform server records. The screen then switches to a submitted state whose
 * agree button logs the user out through the game callback and closes the screen. Without a login
 * the request is refused with a toast and the screen stays as it was. When the config flag selects
 * the older notice screen, back does not close it and only its agree button does.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.XYCancelAccountActivity;
import com.xy.mid_common.ui.XYNewCancelAccountActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import platformserver.PlatformServer;

public class CancelAccountTest extends AppTestBase {

    /**
     * Looks a view up by its resource name at run time rather than through a generated id
     * constant.
     */
    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String title(Activity a) {
        return ((TextView) view(a, "xyyou_tv_title")).getText().toString();
    }

    /**
     * Builds the new cancellation screen from the intent and checks it opened in its first state,
     * with the agree button and the second text both hidden.
     */
    private static XYNewCancelAccountActivity openFirstState(Intent intent) {
        assertEquals(XYNewCancelAccountActivity.class.getName(), intent.getComponent().getClassName());
        XYNewCancelAccountActivity screen = Robolectric.buildActivity(XYNewCancelAccountActivity.class, intent).setup().get();
        assertEquals(View.GONE, view(screen, "bt_xyyou_agree").getVisibility());
        assertEquals(View.GONE, view(screen, "xyyou_tv_cancel_account_two").getVisibility());
        return screen;
    }

    @Test
    public void cancelRequestIsSubmittedThenLogsOut() throws Exception {
        MainActivity game = startGame();
        String line = login(game, "cancel" + System.nanoTime());
        // The login line is the callback prefix followed by JSON, and the token parsed from it is
        // what the screen must receive.
        String token = new JSONObject(line.substring("callback 1: ".length())).getString("token");
        String sid = "s" + System.nanoTime();
        // Signs a role into the game so its id, name and server id are available to pass on; only
        // r1, hero and sid are checked below.
        game.SDKLoginGame("u", sid, "r1", "hero", "S1", "10", "0", "", "0", "0", "1700000000", "");

        game.SDKShowCancelAccount();
        Intent intent = shadowOf(game).getNextStartedActivity();
        String uid = XYSdk.getInstance().newxyuid;
        assertFalse(uid.isEmpty());
        assertEquals(uid, intent.getStringExtra("xyUid"));
        assertEquals(token, intent.getStringExtra("xyToken"));
        assertEquals("hero", intent.getStringExtra("roleName"));
        assertEquals(sid, intent.getStringExtra("sid"));
        assertEquals("r1", intent.getStringExtra("roleId"));
        XYNewCancelAccountActivity screen = openFirstState(intent);

        // Counting earlier cancel requests means the checks below see exactly one new request,
        // whatever earlier tests sent to the same server.
        int sent = PlatformServer.received("account/cancel").size();
        view(screen, "tv_xyyou_disagree").performClick();
        // Waits for either the submitted title or any toast, so a refusal shows up as a wrong
        // title rather than as a timeout.
        waitFor(() -> "注销申请已提交".equals(title(screen)) || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("注销申请已提交", title(screen));
        List<Map<String, String>> requests = PlatformServer.received("account/cancel");
        assertEquals(sent + 1, requests.size());
        assertEquals(uid, requests.get(sent).get("uid"));
        // On success the agree button is shown and the disagree button is hidden.
        assertEquals(View.VISIBLE, view(screen, "bt_xyyou_agree").getVisibility());
        assertEquals(View.GONE, view(screen, "tv_xyyou_disagree").getVisibility());

        view(screen, "bt_xyyou_agree").performClick();
        // Agreeing in this state sends the game a logout, which is callback 2 with an empty
        // payload, and closes the screen.
        assertEquals("callback 2: ", game.callbacks.get(game.callbacks.size() - 1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelBeforeLoginShowsRefusalAndKeepsFirstState() {
        MainActivity game = startGame();
        game.SDKShowCancelAccount();
        XYNewCancelAccountActivity screen = openFirstState(shadowOf(game).getNextStartedActivity());
        // The title is saved so the check below can show that the refusal left the first state
        // unchanged.
        String firstTitle = title(screen);

        view(screen, "tv_xyyou_disagree").performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户未登录或登录已失效，无法注销", ShadowToast.getTextOfLatestToast());
        assertEquals(firstTitle, title(screen));
        assertEquals(View.GONE, view(screen, "bt_xyyou_agree").getVisibility());
        assertEquals(View.VISIBLE, view(screen, "tv_xyyou_disagree").getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void oldNoticeClosesOnlyThroughAgree() {
        MainActivity game = startGame();
        // The static flag selects the older notice screen. It is reset in finally so later tests
        // get the new screen even if the call throws.
        XyConfig.isShowCancelAccount = true;
        try {
            game.SDKShowCancelAccount();
        } finally {
            XyConfig.isShowCancelAccount = false;
        }
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(XYCancelAccountActivity.class.getName(), intent.getComponent().getClassName());
        XYCancelAccountActivity notice = Robolectric.buildActivity(XYCancelAccountActivity.class, intent).setup().get();
        // A back press alone must leave the notice open.
        notice.onBackPressed();
        assertFalse(notice.isFinishing());
        view(notice, "tv_xyyou_agree").performClick();
        assertTrue(notice.isFinishing());
    }
}

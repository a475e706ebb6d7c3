/*
 * Walks the praise flow on the started game activity. It covers the status JSON logged under
 * onSDKGetPraiseStatus, a screenshot picked through a chooser and answered with receiveResult, and
 * the upload PlatformServer records under praise/image. It also covers the gift claim answered by
 * toasts and the review link opened as a VIEW intent. Helpers snapshot log and toast counts before
 * acting and wait for them to grow, so an answer left from an earlier step is never taken for the
 * new one.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.xy.mid_common.XYSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import platformserver.PlatformServer;

public class PraiseTest extends AppTestBase {

    /**
     * Returns the newest entry under the tag once the count passes the snapshot. The message is a
     * JSON object, all false with status 0 before any upload.
     */
    private static String status(MainActivity game) {
        int before = ShadowLog.getLogsForTag("onSDKGetPraiseStatus").size();
        game.getPraiseStatus("1655");
        waitFor(() -> ShadowLog.getLogsForTag("onSDKGetPraiseStatus").size() > before);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("onSDKGetPraiseStatus");
        return logs.get(logs.size() - 1).msg;
    }

    private static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Robolectric records startActivityForResult in both of its queues, so the plain
     * started-activity queue is drained too. Otherwise the later peek for the review link would
     * find this chooser first.
     */
    private static Intent pickRequest(MainActivity game) {
        game.submitPraiseImage("1655", "android", "push", "dev", "user", "tok", "0");
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        shadowOf(game).getNextStartedActivity();
        return request.intent;
    }

    @Test
    public void screenshotEarnsGiftOnceAndReviewLinkOpens() throws Exception {
        MainActivity game = startGame();
        login(game, "praise" + System.nanoTime());
        String uid = XYSdk.getInstance().newxyuid;
        assertEquals("{\"isSubmitImage\":false,\"isGetGift\":false,\"status\":\"0\"}", status(game));

        // Any non-empty file serves; the test only checks that the uploaded image field is
        // non-empty.
        File shot = File.createTempFile("praise", ".png");
        shot.deleteOnExit();
        Files.write(shot.toPath(), new byte[] {1, 2, 3, 4, 5});
        Intent request = pickRequest(game);
        assertEquals("上传截图成功", toastAfter(() -> shadowOf(game).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(shot)))));
        List<Map<String, String>> sent = PlatformServer.received("praise/image");
        Map<String, String> last = sent.get(sent.size() - 1);
        assertEquals(uid, last.get("uid"));
        assertFalse(last.get("image").isEmpty());
        assertTrue(status(game).contains("\"isSubmitImage\":true"));

        Runnable gift = () -> game.getPraiseGift("1655", "android", "push", "dev", "user", "tok", "0");
        // Claiming twice shows the gift is granted once: the second call gets the already-claimed
        // toast.
        assertEquals("领取奖励成功", toastAfter(gift));
        assertEquals("奖励已领取", toastAfter(gift));

        game.getPraiseLinkUrl();
        // The link chooser is started asynchronously, so the test peeks, which leaves the queue
        // unchanged, until it appears, then takes it.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().startsWith("http://localhost:18765/praise/review?"));
    }

    @Test
    public void giftNeedsScreenshotAndCancelledPickFails() {
        MainActivity game = startGame();
        login(game, "nopraise" + System.nanoTime());
        String uid = XYSdk.getInstance().newxyuid;
        assertEquals("请先上传好评截图",
                toastAfter(() -> game.getPraiseGift("1655", "android", "push", "dev", "user", "tok", "0")));
        Intent request = pickRequest(game);
        assertEquals("未选择截图", toastAfter(() -> shadowOf(game).receiveResult(request, Activity.RESULT_CANCELED, null)));
        // Uploads from other tests may be in the list, so this checks only that none carries this
        // user's uid.
        for (Map<String, String> sent : PlatformServer.received("praise/image")) {
            assertFalse(uid.equals(sent.get("uid")));
        }
    }
}

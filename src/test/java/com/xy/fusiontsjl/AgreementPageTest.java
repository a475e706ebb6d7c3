/*
 * Drives the agreement, privacy and customer-service screens from the game activity under
 * Robolectric and checks which address each screen's web view loads. The game requests a page by
 * code. The test reads that code from the started intent, builds the expected screen from the
 * intent and reads the last URL from the web view's shadow. Code 1 shows tabs that switch between
 * the agreement and privacy pages, while other codes show a single page without tabs. The service
 * screen's address carries the signed-in user and role as query parameters, and the local platform
 * server answers it.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.xy.mid_common.R;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.ui.XYServiceNewActivity;
import com.xy.mid_common.ui.XYUserNewAgreementPrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

public class AgreementPageTest extends AppTestBase {
    /**
     * Every expected page address is built from this root on the local machine.
     */
    private static final String BASE = "http://localhost:18765/";

    /**
     * Fails unless the intent names the expected activity class, then builds that activity from
     * the intent and runs it through its setup lifecycle.
     */
    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Reads the URL most recently loaded into the screen's web view as the shadow recorded it, so
     * a tab switch shows up without any real page load.
     */
    private static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.xyyou_useragreementprivacy_webview)).getLastLoadedUrl();
    }

    @Test
    public void userAgreementShowsBothPagesThroughTabs() {
        MainActivity game = startGame();
        game.showUserAgrement();
        Intent started = shadowOf(game).getNextStartedActivity();
        // Calling with no argument requests code 1, the only code that shows the two tabs.
        assertEquals("1", started.getStringExtra("code"));
        Activity screen = open(started, XYUserNewAgreementPrivacyActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xy_lly_lefttitle_head).getVisibility());
        assertEquals(BASE + "agreement", page(screen));
        screen.findViewById(R.id.xy_righttitle_head).performClick();
        assertEquals(BASE + "privacy", page(screen));
        screen.findViewById(R.id.xy_lefttitle_head).performClick();
        assertEquals(BASE + "agreement", page(screen));

        // back after following a link steps back in the page; a quick second back closes it
        WebView web = screen.findViewById(R.id.xyyou_useragreementprivacy_webview);
        // Two history entries give the web view an earlier page, so the first back press has
        // somewhere to step back to.
        shadowOf(web).pushEntryToHistory(BASE + "agreement");
        shadowOf(web).pushEntryToHistory(BASE + "agreement#link");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The one-second idle puts time between setup and the first press, while the second press
        // below follows with no time passing, which is the quick repeat described above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The first press is consumed and turns into exactly one goBack on the web view instead of
        // closing the screen.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherCodesPickTheirPageWithoutTabsAndBackCloses() {
        MainActivity game = startGame();
        // Each row is a page code and the address the screen should load for it.
        String[][] cases = {{"3", BASE + "privacy"}, {"5", BASE + "agreement/8"}, {"4", BASE + "agreement/4"}};
        for (String[] c : cases) {
            Intent intent;
            // Code 4 is not requested through the game here; its intent is built by hand with the
            // address in the url extra, so the check shows the screen loads that extra as given.
            if (c[0].equals("4")) {
                intent = new Intent(game, XYUserNewAgreementPrivacyActivity.class).putExtra("code", "4").putExtra("url", c[1]);
            } else {
                // Other codes go through the game, which must forward the same code in the
                // intent's code extra.
                game.showUserAgrement(c[0]);
                intent = shadowOf(game).getNextStartedActivity();
                assertEquals(c[0], intent.getStringExtra("code"));
            }
            Activity screen = open(intent, XYUserNewAgreementPrivacyActivity.class);
            assertEquals(c[1], page(screen));
            // Without code 1 the left tab header stays hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.xy_lly_lefttitle_head).getVisibility());
            screen.findViewById(R.id.xyyou_iv_useragreementprivacy_back).performClick();
            assertTrue(c[0], screen.isFinishing());
        }
    }

    @Test
    public void helpServiceOpensServicePageForTheRole() throws Exception {
        MainActivity game = startGame();
        // The nanosecond tag makes the account, server id, role name and role id new on each run,
        // so state left on the server by an earlier run cannot satisfy the checks.
        String tag = Long.toString(System.nanoTime());
        login(game, "svc" + tag);
        String uid = XYSdk.getInstance().newxyuid;
        String roleName = "客服角色" + tag;
        game.helpService("game-uid", "s" + tag, roleName, "r" + tag);
        Activity screen = open(shadowOf(game).getNextStartedActivity(), XYServiceNewActivity.class);
        String url = page(screen);
        assertTrue(url, url.startsWith(BASE + "service?"));
        for (String part : new String[] {"uid=" + uid, "sid=s" + tag,
                "roleName=" + URLEncoder.encode(roleName, "UTF-8"), "roleId=r" + tag}) {
            // Wrapping the query in & on both sides means each name=value pair must match whole,
            // so sid=s1 would not pass against sid=s12.
            assertTrue(url + " lacks " + part, ("&" + url.substring(url.indexOf('?') + 1) + "&").contains("&" + part + "&"));
        }
        // A real HTTP request to the loaded address checks that the server accepts the parameters
        // and returns the decoded role name in its body. The expected query therefore holds the
        // name in URL-encoded form.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        String body = new String(conn.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(body, body.contains(roleName));
    }
}

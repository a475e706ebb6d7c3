/*
 * Checks the reports that creating a role, entering the game and updating the player's level send
 * to PlatformServer under report/ paths. It also checks the role kept by the QuickSDK User. Each
 * test uses a server id made from System.nanoTime, and reports() filters by it, so reports from
 * other tests are ignored. The second test turns ChannelConfig.isXYPlat off and expects only the
 * sendDana reports.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import platformserver.PlatformServer;

public class RoleReportTest extends AppTestBase {

    /** Reports on the path for this test's server id. */
    private static List<Map<String, String>> reports(String path, String sid) {
        return PlatformServer.received("report/" + path).stream()
                .filter(m -> sid.equals(m.get("sid"))).collect(Collectors.toList());
    }

    /**
     * The returned line has the form callback 1: followed by JSON, so the prefix is cut off and
     * userid is read from the rest.
     */
    private static String signIn(MainActivity game) throws Exception {
        String line = login(game, "r" + System.nanoTime());
        return new JSONObject(line.substring("callback 1: ".length())).getString("userid");
    }

    /**
     * The role id is id plus the server id and the level is 1; the assertions below expect both
     * back.
     */
    private static void create(MainActivity game, String sid, String role) {
        game.SDKCreateRole("u", sid, "id" + sid, role, "S1", "1", "0", "", "0", "0", "1700000000", "", 1, "");
    }

    private static void enter(MainActivity game, String sid, String role) {
        game.SDKLoginGame("u", sid, "id" + sid, role, "S1", "1", "0", "", "0", "0", "1700000000", "");
    }

    @Test
    public void roleReportsReachPlatformAndChannel() throws Exception {
        MainActivity game = startGame();
        String userid = signIn(game);
        String fauid = XYSdk.getInstance().newxyuid;
        String sid = "s" + System.nanoTime(), role = "role" + sid;
        create(game, sid, role);
        // Waiting for the create report before entering keeps the two fasdKCreateRoleandPlayLog
        // reports in order. The isNew checks rely on that order: first 1, then 0.
        waitFor(() -> reports("fasdKCreateRoleandPlayLog", sid).size() == 1);
        enter(game, sid, role);
        // Level 7 here becomes the fasdkUpdateLevel report's level. Because User keeps the last
        // role it was given, it also becomes the channel role's level.
        game.SDKPlayerInfo("u", sid, "id" + sid, role, "S1", "7", "0", "", "0", "0", "1700000000", "", 1, "", "");
        waitFor(() -> reports("XYLoginGame", sid).size() == 1
                && reports("fasdKCreateRoleandPlayLog", sid).size() == 2
                && reports("fasdkUpdateLevel", sid).size() == 1);

        // The login-game report carries the userid from the login answer, while the other reports
        // carry newxyuid.
        assertEquals(userid, reports("XYLoginGame", sid).get(0).get("uid"));
        for (Map<String, String> r : reports("fasdKCreateRoleandPlayLog", sid)) {
            assertEquals(fauid, r.get("uid"));
            assertEquals("id" + sid, r.get("roleId"));
            assertEquals(role, r.get("roleName"));
            assertEquals("1", r.get("level"));
        }
        assertEquals("1", reports("fasdKCreateRoleandPlayLog", sid).get(0).get("isNew"));
        assertEquals("0", reports("fasdKCreateRoleandPlayLog", sid).get(1).get("isNew"));
        Map<String, String> up = reports("fasdkUpdateLevel", sid).get(0);
        assertEquals(fauid, up.get("uid"));
        assertEquals("7", up.get("level"));
        assertEquals(role, up.get("roleName"));

        GameRoleInfo channelRole = User.getInstance().getGameRoleInfo();
        assertEquals(sid, channelRole.getServerID());
        assertEquals("id" + sid, channelRole.getGameRoleID());
        assertEquals(role, channelRole.getGameRoleName());
        assertEquals("7", channelRole.getGameUserLevel());
    }

    @Test
    public void offXyPlatformOnlyDanaReportsAreSent() throws Exception {
        // isXYPlat is a shared static, so it is set before startGame and restored in finally, even
        // when an assertion fails.
        boolean saved = ChannelConfig.isXYPlat;
        try {
            ChannelConfig.isXYPlat = false;
            MainActivity game = startGame();
            String userid = signIn(game);
            String sid = "d" + System.nanoTime(), role = "role" + sid;
            create(game, sid, role);
            enter(game, sid, role);
            waitFor(() -> reports("sendDanaCreateRole", sid).size() == 1
                    && reports("sendDanaGameLogin", sid).size() == 1);
            Map<String, String> created = reports("sendDanaCreateRole", sid).get(0);
            assertEquals(userid, created.get("uid"));
            assertEquals(role, created.get("roleName"));
            assertEquals("130", created.get("channelId"));
            assertEquals("id" + sid, reports("sendDanaGameLogin", sid).get(0).get("roleId"));
            // With the flag off, no XY-platform report may appear for this server id.
            assertTrue(reports("XYLoginGame", sid).isEmpty());
            assertTrue(reports("fasdKCreateRoleandPlayLog", sid).isEmpty());
        } finally {
            ChannelConfig.isXYPlat = saved;
        }
    }
}

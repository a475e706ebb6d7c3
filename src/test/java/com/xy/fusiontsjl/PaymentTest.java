/*
 * Drives payments through the started game activity, both through the game-side SDKPay entry and
 * through XYSdk.recharge. It then checks the orders PlatformServer recorded and the unpaid answers
 * logged under the XYSDK tag. Each test builds a fresh role id from System.nanoTime and the
 * helpers filter by it, so records left by other tests do not count. Answers arrive
 * asynchronously, so checks wait with waitFor.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.XyConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import platformserver.PlatformServer;

public class PaymentTest extends AppTestBase {

    /**
     * Keeps only orders whose roleId matches; calling equals on the argument means an order map
     * without a roleId entry is skipped instead of throwing.
     */
    private static List<Map<String, String>> orders(String roleId) {
        return PlatformServer.orders().stream().filter(o -> roleId.equals(o.get("roleId"))).collect(Collectors.toList());
    }

    /**
     * Counts XYSDK log lines starting with onFailed:未支付; the tests use this count as the number of
     * payments that came back unpaid.
     */
    private static long unpaidLogs() {
        return ShadowLog.getLogs().stream()
                .filter(l -> "XYSDK".equals(l.tag) && l.msg.startsWith("onFailed:未支付")).count();
    }

    /**
     * Fills SDKPay's fourteen arguments: rmb is the amount, item is the item id, and the game
     * order id is cp- plus item. So gem6 gives orderId cp-gem6, which the assertions below expect
     * back.
     */
    private static void pay(MainActivity game, String rmb, String item, String roleId) {
        game.SDKPay(rmb, "u", "role", item, "name " + item, roleId, "s1", "cp-" + item, "http://cb", "", "", "S1", "10", "");
    }

    @Test
    public void paymentsMakeOrdersAndFastRepeatIsDropped() {
        MainActivity game = startGame();
        login(game, "pay" + System.nanoTime());
        String roleId = "r" + System.nanoTime();
        game.SDKLoginGame("u", "s1", roleId, "role", "S1", "10", "0", "", "0", "0", "1700000000", "");

        pay(game, "6.00", "gem6", roleId);
        waitFor(() -> unpaidLogs() == 1);
        pay(game, "30", "fast", roleId); // at once: dropped
        // Advances the paused main looper's clock by three seconds, so the next call no longer
        // counts as a fast repeat and goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pay(game, "30", "gem30", roleId);
        // At least two, so the wait also ends if the dropped call made an order, and the exact
        // count of two below then fails.
        waitFor(() -> unpaidLogs() == 2 && orders(roleId).size() >= 2);

        List<Map<String, String>> orders = orders(roleId);
        assertEquals(2, orders.size());
        assertEquals("gem6", orders.get(0).get("productId"));
        assertEquals("6.00", orders.get(0).get("money"));
        assertEquals("cp-gem6", orders.get(0).get("orderId"));
        assertEquals("gem30", orders.get(1).get("productId"));
        assertEquals("30", orders.get(1).get("money"));
        assertTrue(orders.get(0).get("platformOrderId").startsWith("XY"));
        assertNotEquals(orders.get(0).get("platformOrderId"), orders.get(1).get("platformOrderId"));

        // the unpaid answer reaches the recharge's own callback
        PayInfo info = new PayInfo();
        info.money = "12";
        info.productId = "gem12";
        info.roleId = roleId;
        String[] failed = {null};
        XYSdk.getInstance().recharge(game, info, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                failed[0] = "success";
            }

            @Override
            public void onFail(int resultCode, String errMsg) {
                failed[0] = resultCode + " " + errMsg;
            }
        });
        waitFor(() -> failed[0] != null);
        // The unpaid answer comes as result code -1 followed by the message; the stored text
        // doubles as the failure message.
        assertTrue(failed[0], failed[0].startsWith("-1 未支付"));
    }

    @Test
    public void blockedOrRefusedPaymentMakesNoOrder() {
        MainActivity game = startGame();
        String roleId = "r" + System.nanoTime();
        // is_pay is a shared static, so the old value is restored in finally, even if the toast
        // check fails.
        String saved = XyConfig.is_pay;
        XyConfig.is_pay = "0";
        try {
            pay(game, "6", "blocked", roleId);
            assertEquals("该游戏已限制支付，谢谢！", ShadowToast.getTextOfLatestToast());
        } finally {
            XyConfig.is_pay = saved;
        }

        PayInfo info = new PayInfo();
        info.money = "0";
        info.productId = "zero";
        info.roleId = roleId;
        // Starts at 0 and onSuccess writes 1, so waitFor ends on either answer and the check below
        // tells them apart.
        int[] code = {0};
        XYSdk.getInstance().recharge(game, info, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                code[0] = 1;
            }

            @Override
            public void onFail(int resultCode, String errMsg) {
                code[0] = resultCode;
            }
        });
        waitFor(() -> code[0] != 0);
        assertEquals(-101, code[0]);
        // Neither the blocked call nor the zero-amount recharge may leave an order for this role.
        assertEquals(0, orders(roleId).size());
        assertEquals(0, unpaidLogs());
    }
}

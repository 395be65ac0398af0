/*
 * Robolectric tests of VivoPayUtil. pay signs an order and posts it to VivoPayUtil.TRADE_URL,
 * which setUp points at a local VivoServerStub, then passes the returned order to GameCenterStub's
 * cashier. The cashier's answer, or an error, reaches the PayResultListener, which records
 * "success" or the failure message in heard. The helper pay() polls until heard reaches the
 * expected count. The last test checks FirstActivity's exit prompt on back.
 */
package game.qyg.sdk.vivopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.vivo.stub.GameCenterStub;
import com.vivo.stub.VivoServerStub;

import game.happy.sdk.FirstActivity;
import game.happy.sdk.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VivoPayUtilTest {
    private final List<String> heard = new ArrayList<>();
    private final PayResultListener listener = new PayResultListener() {
        @Override
        public void onPaySuccess() {
            heard.add("success");
        }

        @Override
        public void onPayFailed(String msg) {
            heard.add(msg);
        }
    };
    private VivoServerStub server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new VivoServerStub("{}");
        // The field is static, so each test sets it to its own server's port.
        VivoPayUtil.TRADE_URL = server.url("/vcoin/trade");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void pay(String desc, int answers) throws InterruptedException {
        // The amount 600 comes back below as the orderAmount form field.
        VivoPayUtil.getInstance().pay(activity, 1, 600, desc, listener);
        // answers is the total number of listener calls expected so far in the test, since heard
        // is never cleared: the second pay in a test waits for size 2.
        for (int i = 0; i < 300 && heard.size() < answers; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(answers, heard.size());
    }

    @Test
    public void signatureOfKnownParams() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // Empty values and the signature and signMethod keys are left out, and the rest are sorted
        // and joined as k=v with &, leaving a=1&b=2 here; the key's md5 is appended and md5 is
        // taken again.
        params.put("empty", "");
        params.put("signature", "old");
        params.put("signMethod", "MD5");
        //md5("key") = 3c6e0b8a9c15224a8228b9a98ca1531d；md5("a=1&b=2&3c6e0b8a9c15224a8228b9a98ca1531d")
        assertEquals("885334e2c7832f5641612d28f75a0fba", VivoSignUtils.getVivoSign(params, "key"));
    }

    @Test
    public void signedOrderGoesToCashier() throws Exception {
        pay("60钻石", 1);
        Map<String, String> order = server.requests.get(0);
        assertEquals("600", order.get("orderAmount"));
        assertEquals("60钻石", order.get("orderDesc"));
        assertEquals("MD5", order.get("signMethod"));
        // The recorded form includes signature and signMethod, and recomputing over it still
        // matches because getVivoSign skips those two keys.
        assertEquals(VivoSignUtils.getVivoSign(order, MainApplication.application.params.getVivoAppKey()), order.get("signature"));
        // The stub cashier answers unpaid by default, so the first call fails with its message.
        assertTrue(heard.get(0).endsWith("未支付"));
        // This is one-shot: only the next cashier call pays.
        GameCenterStub.answerNextPaid();
        pay("60钻石", 2);
        assertEquals("success", heard.get(1));
    }

    @Test
    public void refusedOrderAndServerDownToastAndTellListener() throws Exception {
        // An empty description leaves orderDesc empty, the stub replies respCode 400, and that is
        // reported as 获取订单错误 both by toast and to the listener.
        pay("", 1);
        assertEquals("获取订单错误", ShadowToast.getTextOfLatestToast());
        assertEquals("获取订单错误", heard.get(0));
        // With the server stopped the request itself fails, which gives 获取参数错误 instead.
        server.stop();
        pay("60钻石", 2);
        assertEquals("获取参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals("获取参数错误", heard.get(1));
    }

    @Test
    public void backOnGameAsksToExit() {
        MainApplication.application.getSharedPreferences("agree", 0).edit().putBoolean("isagree", true).commit();
        FirstActivity game = Robolectric.setupActivity(FirstActivity.class);
        // Each back press brings a new dialog: negative keeps the game open, and positive finishes
        // it.
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}

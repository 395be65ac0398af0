/*
 * Robolectric tests of ConfigManager.checkConfig against a local VivoServerStub. The fetch
 * completes asynchronously while the listener is expected on the main looper, so the tests poll
 * with waitFor, which sleeps and idles the looper in turn. setUp points the static
 * RequestUrls.CONFIG_URL at the stub and tearDown restores it, because the field is shared across
 * tests. The listener counts its calls in heard and asserts that each call runs on the main
 * thread.
 */
package com.vivo.unionsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.stub.VivoServerStub;
import com.vivo.unionsdk.RequestUrls;
import com.vivo.unionsdk.UnionPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private static final String PKG = "com.qyg.vivosdkhelper";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConfigManager manager = ConfigManager.getInstance();
    private final String startUrl = RequestUrls.CONFIG_URL;
    private VivoServerStub server;
    private int heard;
    private final ConfigManager.ConfigListener listener = () -> {
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
        heard++;
    };

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms each, about three seconds. On timeout it returns quietly,
        // and the asserts after the call then report the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Listener calls are posted to the main looper, so heard changes only when the looper
            // is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        //先等启动时那次拉取（指向本机无服务的端口）失败并通知完
        waitFor(() -> !ShadowLog.getLogsForTag("HttpRequester").isEmpty());
        server = new VivoServerStub("{\"blacklist\":[\"com.blocked.game\"]}");
        // This is set only after the startup fetch has ended, so that fetch cannot reach this stub
        // and add to requests.
        RequestUrls.CONFIG_URL = server.url("/config");
    }

    @After
    public void tearDown() {
        server.stop();
        RequestUrls.CONFIG_URL = startUrl;
    }

    @Test
    public void fetchesOnceIn3HoursAndAgainAfter() throws Exception {
        manager.checkConfig(PKG, listener);
        waitFor(() -> heard == 1);
        assertEquals("[\"com.blocked.game\"]", manager.getConfig("blacklist", ""));
        // configType is a field that the stub parsed from the request body.
        assertEquals("sdk", server.requests.get(0).get("configType"));
        manager.checkConfig(PKG, listener);
        // The second check falls inside the three-hour window, so it answers from stored data: the
        // listener still runs once, and no request is made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard);
        assertEquals(1, server.requests.size());
        // 1000*60*60*4 = 14,400,000 ms, four hours back, is past the three-hour window, so the
        // next check fetches again.
        UnionPreferences.getInstance(app).setLastConfigTime(System.currentTimeMillis() - 1000 * 60 * 60 * 4);
        manager.checkConfig(PKG, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // heard reaches 3 after a plain idle, before the new request has been seen, so the
        // listener is told without waiting for the refetch.
        assertEquals(3, heard);
        waitFor(() -> server.requests.size() == 2);
        assertEquals(2, server.requests.size());
    }

    @Test
    public void blacklistedPackageIsNotFetched() {
        // The blacklist is stored as a JSON array string; a listed package still gets its listener
        // call but makes no request.
        new ConfigStore(app).putString("blacklist", "[\"com.blocked.game\"]");
        manager.checkConfig("com.blocked.game", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void badAnswerOrServerDownStillTellsListener() throws Exception {
        server.stop();
        server = new VivoServerStub("<html>busy</html>");
        RequestUrls.CONFIG_URL = server.url("/config");
        manager.checkConfig(PKG, listener);
        waitFor(() -> heard == 1);
        assertEquals(1, server.requests.size());
        // An answer that can't be parsed stores nothing: getConfig falls back to its default, and
        // the last fetch time stays 0.
        assertEquals("none", manager.getConfig("blacklist", "none"));
        assertEquals(0, UnionPreferences.getInstance(app).getLastConfigTime());
        server.stop();
        // With the server stopped the request fails, yet the listener is still called.
        manager.checkConfig(PKG, listener);
        waitFor(() -> heard == 2);
        assertEquals(2, heard);
    }
}

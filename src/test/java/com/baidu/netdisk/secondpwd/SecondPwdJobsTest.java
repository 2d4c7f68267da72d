package com.baidu.netdisk.secondpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The second password's jobs against a local server: the account's info is fetched and stored,
 * and the safe box is locked again.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondPwdJobsTest {

    private static final String USER_INFO = "{\"errno\":0,\"dir\":\"/_pcs_.safebox\",\"cc_dir\":\"/_pcs_.cardcatalog\","
            + "\"mail\":\"a@example.com\",\"mobi\":\"\",\"init\":1,\"useface\":0}";

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private volatile String answer;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(exchange.getRequestURI().getPath() + " " + body);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        AppInfo.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();

        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A receiver that hands each result (code, errno) to the test thread. */
    private static final class Results extends ResultReceiver {
        final BlockingQueue<int[]> codes = new LinkedBlockingQueue<>();

        Results() {
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes.add(new int[]{resultCode, resultData == null ? 0 : resultData.getInt(BaseExtras.ERROR)});
        }

        int[] next() throws InterruptedException {
            int[] result = codes.poll(10, TimeUnit.SECONDS);
            assertTrue("no result", result != null);
            return result;
        }
    }

    @Test
    public void queryStoresTheAccountsSecondPasswordInfo() throws Exception {
        answer = USER_INFO;
        Results results = new Results();
        SafeBoxApiHelper.querySecondPwdInfo(new BindStatusCallback(app, results));

        assertEquals(1, results.next()[0]);
        SecondPwdInfoCatchHelper info = new SecondPwdInfoCatchHelper();
        assertTrue(info.isSafeBoxPath("/_pcs_.safebox/id.jpg"));
        assertTrue(info.isSafeBoxPath("/_PCS_.SafeBox/id.jpg"));
        assertFalse(info.isSafeBoxPath("/_pcs_.safeboxes/id.jpg"));
        assertTrue(info.isSecondPwdPath("/_pcs_.cardcatalog"));
        assertTrue(info.isSecondPwdSet());
        assertFalse(info.isFaceIdEnabled());
        assertEquals("a@example.com", info.getEmail());
        assertEquals("/api/safebox/userinfo", seen.get(0).split(" ")[0]);
    }

    @Test
    public void unsetSecondPasswordClearsTheStoredInfo() throws Exception {
        answer = USER_INFO;
        Results results = new Results();
        SafeBoxApiHelper.querySecondPwdInfo(new BindStatusCallback(app, results));
        assertEquals(1, results.next()[0]);

        answer = "{\"errno\":21}";
        SafeBoxApiHelper.querySecondPwdInfo(new BindStatusCallback(app, results));

        assertEquals(2, results.next()[0]);
        SecondPwdInfoCatchHelper info = new SecondPwdInfoCatchHelper();
        assertFalse(info.isSecondPwdSet());
        assertFalse(info.isSecondPwdPath("/_pcs_.cardcatalog/a"));
    }

    @Test
    public void lockSendsTheLockType() throws Exception {
        answer = "{\"errno\":0}";
        Results results = new Results();
        SafeBoxApiHelper.lockSecondPwd(new BindStatusCallback(app, results), 1);

        assertEquals(1, results.next()[0]);
        assertTrue(seen.get(0), seen.get(0).startsWith("/api/safebox/lock ") && seen.get(0).contains("type=1"));
    }

    @Test
    public void signInBroadcastLocksTheSafeBoxAndFetchesTheNewAccountsInfo() throws Exception {
        answer = USER_INFO;
        Results results = new Results();
        SafeBoxApiHelper.querySecondPwdInfo(new BindStatusCallback(app, results));
        assertEquals(1, results.next()[0]);
        AppConfig4.getInstance().putBoolean("safe_box_lock", false);
        AppConfig4.getInstance().commit();

        AuthBean other = new AuthBean();
        other.bduss = "bduss-2";
        other.bduid = "43";
        AccountUtils.getInstance().saveAuthBean(other);
        answer = "{\"errno\":0,\"dir\":\"/_pcs_.safebox2\",\"init\":0}";
        Intent login = new Intent("com.baidu.netdisk.ACTION_LOGIN").setPackage(app.getPackageName());
        app.sendBroadcast(login);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppConfig4.getInstance().getBoolean("safe_box_lock", false));
        for (int i = 0; i < 100 && seen.size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, seen.size());
        SecondPwdInfoCatchHelper info = new SecondPwdInfoCatchHelper();
        for (int i = 0; i < 100 && !info.isSafeBoxPath("/_pcs_.safebox2/a"); i++) {
            Thread.sleep(50);
            info.refreshCache();
        }
        assertTrue(info.isSafeBoxPath("/_pcs_.safebox2/a"));
        assertFalse(info.isSafeBoxPath("/_pcs_.safebox/a"));
        assertFalse(info.isSecondPwdPath("/_pcs_.cardcatalog/a"));
        assertFalse(info.isSecondPwdSet());
    }

    @Test
    public void safeBoxListingIsFetchedAndALockedBoxIsRefused() throws Exception {
        answer = "{\"errno\":0,\"list\":[{\"fs_id\":7,\"path\":\"/_pcs_.safebox/id.jpg\","
                + "\"server_filename\":\"id.jpg\",\"isdir\":0,\"size\":10}]}";
        Results results = new Results();
        SafeBoxApiHelper.checkSafeBoxPasswd(new BindStatusCallback(app, results), "/_pcs_.safebox");

        assertEquals(1, results.next()[0]);
        assertTrue(seen.get(0), seen.get(0).startsWith("/api/safebox/list"));

        answer = "{\"errno\":" + SecondPwdErrorCode.ERROR_BIND_PHONE_REQUIRED + "}";
        SafeBoxApiHelper.checkSafeBoxPasswd(new BindStatusCallback(app, results), "/_pcs_.safebox");
        int[] refused = results.next();
        assertEquals(2, refused[0]);
        assertEquals(SecondPwdErrorCode.ERROR_BIND_PHONE_REQUIRED, refused[1]);
    }
}

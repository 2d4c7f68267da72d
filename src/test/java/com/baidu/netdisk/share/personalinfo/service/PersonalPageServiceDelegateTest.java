package com.baidu.netdisk.share.personalinfo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The personal page's calls: the delegate hands each job to the app's scheduler, which runs it
 * once the scheduler service is bound; the job asks the server (a local one here) and tells the
 * caller's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageServiceDelegateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String answer;
    private String seen;
    private final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
    private int code;
    private Bundle result;

    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(new Object[] {resultCode, resultData});
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen = exchange.getRequestURI().getPath() + " "
                    + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        ((NetDiskApplication) app).onPrivacyAgreed();
        AppInfo.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pan_domain=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();

        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);

        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetdiskService.class),
                Robolectric.buildService(NetdiskService.class).create().get().onBind(null));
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

    private void awaitResult() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Object[] next = results.poll(10, TimeUnit.SECONDS);
        code = (Integer) next[0];
        result = (Bundle) next[1];
    }

    @Test
    public void signatureIsPostedAndConfirmed() throws Exception {
        answer = "{\"errno\":0}";
        PersonalPageServiceDelegate.setUserSignature(app, receiver, "hello there", "add");
        awaitResult();

        assertEquals(1, code);
        assertTrue(seen, seen.startsWith("/pcloud/user/editinfo ") && seen.contains("intro=hello there")
                && seen.contains("action=add"));
    }

    @Test
    public void userInfoComesBackAndIsKeptAsTheAccountsPage() throws Exception {
        answer = "{\"errno\":0,\"user_info\":{\"uname\":\"lin\",\"intro\":\"hi\",\"fans_count\":3}}";
        PersonalPageServiceDelegate.getUserInfo(app, receiver, "42", false);
        awaitResult();

        assertEquals(1, code);
        result.setClassLoader(UserInfo.class.getClassLoader());
        UserInfo info = result.getParcelable("com.torsavio.RESULT");
        assertEquals("lin", info.name);
        assertEquals("42", info.uk);
        assertTrue(seen, seen.startsWith("/pcloud/user/getinfo ") && seen.contains("query_uk=42"));
        assertEquals("42", AccountUtils.getInstance().getPersonalPageUk());
    }

    @Test
    public void refusalsReachTheCallerTheBirthdayOneWithoutItsErrno() throws Exception {
        answer = "{\"errno\":-6}";
        PersonalPageServiceDelegate.refreshCount(app, receiver, "2000-01-02");
        awaitResult();
        assertEquals(2, code);
        assertTrue(result.isEmpty());
        assertTrue(seen, seen.contains("method=setBirthday") && seen.contains("birthday=2000-01-02"));

        PersonalPageServiceDelegate.setUserSignature(app, receiver, "spam", "add");
        awaitResult();
        assertEquals(2, code);
        assertEquals(-6, result.getInt("com.torsavio.ERROR"));
    }
}

package com.baidu.netdisk.youth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.media.io.model.GetVideoMediaInfoResponse;
import com.baidu.netdisk.media.io.service.MediaIoLauncher;
import com.baidu.netdisk.youth.LeftoverWork;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The service host hands a request to the handler that ServiceRegistry2 maps its service type to:
 * the video player's media-info request (type 64) reaches the media handler, whose job fetches the
 * stream's info and answers the player's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceHostTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final CountDownLatch answered = new CountDownLatch(1);
    private final Bundle[] result = new Bundle[1];
    private final int[] resultCode = new int[1];
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            resultCode[0] = code;
            result[0] = data;
            answered.countDown();
        }
    };
    private HttpServer server;
    private String answer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().toString());
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AppInfo.init(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() {
        server.stop(0);
        AccountUtils.getInstance().logout(app);
    }

    private void requestMediaInfo() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/streaming?path=%2Fv.mp4";
        MediaIoLauncher.getVideoMediaInfo(app, receiver, url, null);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(NetdiskService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(seen.toString(), "/api/streaming?path=%2Fv.mp4", seen.get(0));
    }

    @Test
    public void videoMediaInfoRequestReachesTheMediaHandlerAndAnswersThePlayer() throws Exception {
        answer = "{\"errno\":0,\"request_id\":7,\"info\":{\"dlink\":\"http://d/v.mp4\",\"duration\":\"12\"}}";

        requestMediaInfo();

        assertEquals(1, resultCode[0]);
        GetVideoMediaInfoResponse response = result[0].getParcelable("com.torsavio.RESULT");
        assertEquals("http://d/v.mp4", response.videoMediaInfo.dlink);
    }

    @Test
    public void unreadableMediaInfoIsReportedWithItsParseCode() throws Exception {
        answer = "{\"errno\":";

        requestMediaInfo();

        assertEquals(BaseStatus.FAILED, resultCode[0]);
        assertEquals(-100006107, result[0].getInt(BaseExtras.ERROR));
    }
}

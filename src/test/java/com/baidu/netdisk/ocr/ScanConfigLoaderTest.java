package com.baidu.netdisk.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.content.Intent;
import android.os.Environment;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ocr.io.model.ItemConfig;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The scan screen's tab config: loading it asks the service host for the tab list (and the
 * operator config), the scan handler fetches it from the config server and keeps it, and the
 * paper tab is then read from what was kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanConfigLoaderTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            seen.add(exchange.getRequestURI().getPath() + " " + query + " "
                    + exchange.getRequestHeaders().getFirst("Cookie"));
            String answer = query.contains("op_id=1&") ? "{\"errno\":0,\"data\":["
                    + "{\"op_id\":1000,\"name\":\"Word\"},{\"op_id\":4000,\"name\":\"Paper\",\"type\":2}]}"
                    : "{\"errno\":0}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        AppInfo.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pan_domain=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();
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

    @Test
    public void loadedConfigGivesThePaperTab() throws Exception {
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);

        new ScanConfigLoader().loadConfig();

        // Each scheduled intent goes to the service host, which hands it to the scan handler.
        List<JobInfo> pending = app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs();
        assertEquals(2, pending.size());
        for (JobInfo job : pending) {
            Intent intent = job.getTransientExtras().getParcelable("");
            Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        }
        ItemConfig paper = null;
        for (int i = 0; i < 100 && (paper == null || seen.size() < 2); i++) {
            Thread.sleep(50);
            paper = new ScanConfigLoader().getPaperTabConfig();
        }

        assertEquals("Paper", paper.getName());
        assertEquals(2, paper.getType());
        String requests = seen.toString();
        assertTrue(requests, requests.contains("/dosp/youth/conf/list op_id=1&op_version=1&bdstoken="));
        assertTrue(requests, requests.contains("/dosp/youth/conf/list op_id=3000&op_version=1&bdstoken="));
        assertEquals(2, requests.split("BDUSS=bduss-1").length - 1);
    }
}

package com.baidu.netdisk.transfer.overrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.DeviceOverrunServiceImpl;
import com.baidu.netdisk.transfer.constant.DeviceOverrunKeys;
import com.baidu.netdisk.transfer.scheduler.DeviceOverrunScheduler;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.netdisk.youth.service.ServiceHostRequests;
import com.sun.net.httpserver.HttpServer;
import com.torsavio.kotlin.service.Result;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;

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
 * The devoverrun query as the download module asks it (DeviceOverrunScheduler): sent through the
 * service host to its job, which asks the server how many devices the account uses and keeps the
 * answer for the file list, and its caller hears that it succeeded; a query within five minutes of
 * the last is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOverrunTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private volatile String seen;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen = exchange.getRequestURI().toString();
            byte[] bytes = "{\"errno\":0,\"device_overrun\":{\"dev_count\":3,\"is_in_list\":true}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
        // the preferences outlive a test: no query was made yet
        AppConfig4.getInstance().putLong(DeviceOverrunKeys.KEY_LAST_QUERY_TIME, 0L);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("doc_domain=127.0.0.1:" + server.getAddress().getPort() + "\n");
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

    @Test
    public void theServersDeviceCountIsKeptForTheFileList() throws Exception {
        new DeviceOverrunScheduler(app).getDeviceOverrun();
        runHost();

        // the job stamps the query time last
        for (int i = 0; i < 100 && AppConfig4.getInstance().getLong(DeviceOverrunKeys.KEY_LAST_QUERY_TIME, 0L) == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(3, AppConfig4.getInstance().getInt(DeviceOverrunKeys.KEY_DEV_COUNT, -1));
        assertTrue(AppConfig4.getInstance().getBoolean(DeviceOverrunKeys.KEY_DEV_IN_LIST, false));
        assertTrue(seen, seen.startsWith("/rest/2.0/pcs/query?method=devoverrun"));
    }

    @Test
    public void theCallerHearsThatTheQuerySucceeded() throws Exception {
        LiveData<Result<Unit>> result = new DeviceOverrunServiceImpl(app).reportEvidence(new Evidence("uid-1", "bduss-1"));
        ServiceHostRequests.INSTANCE.serve(app, "DeviceOverrunService");

        for (int i = 0; i < 100 && result.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(result.getValue()), result.getValue() instanceof Result.Success);
    }

    @Test
    public void aQueryWithinFiveMinutesOfTheLastIsNotSent() {
        AppConfig4.getInstance().putLong(DeviceOverrunKeys.KEY_LAST_QUERY_TIME, TimeUtils2.getTime());

        new DeviceOverrunScheduler(app).getDeviceOverrun();

        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
    }

    /** Runs the scheduled intents through the service host, as the job service does. */
    private void runHost() {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        }
        scheduler.cancelAll();
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}

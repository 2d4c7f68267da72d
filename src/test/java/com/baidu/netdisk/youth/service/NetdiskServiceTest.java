package com.baidu.netdisk.youth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.document.label.DocumentLabelService;
import com.baidu.netdisk.dss.base.DSSActions;
import com.baidu.netdisk.dss.base.DeviceServiceHelper;
import com.baidu.netdisk.executor.job.Job;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.youth.LeftoverWork;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The service host: a request that a service helper sends reaches the handler of its service type,
 * whose job answers the caller's result receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class NetdiskServiceTest {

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

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().toString());
            byte[] bytes = "{\"error_code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AppInfo.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        AccountUtils.getInstance().logout(app);
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void startHost(Intent intent) {
        assertEquals(NetdiskService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
    }

    @Test
    public void newDeviceCheckReachesTheDeviceHandlerAndAnswersTheReceiver() throws Exception {
        DeviceServiceHelper.checkNewDevice(app, receiver);
        startHost(shadowOf(app).getNextStartedService());

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(1, resultCode[0]);
        assertTrue(seen.toString(), seen.get(0).startsWith("/rest/2.0/dss/device?method=ckreg&"));
        assertFalse(AppConfig2.getInstance().getBoolean("config_has_device_registered", true));
    }

    @Test
    public void documentLabelRequestRunsItsJobWhichReportsTheUnreachableLabelServer() throws Exception {
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);

        new DocumentLabelService().getDocumentLabel(app, receiver, "42");
        startHost(shadowOf(app).getNextStartedService());

        // The job's own failure reply carries no data; the host's refusals carry an error.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(BaseStatus.FAILED, resultCode[0]);
        assertNull(result[0]);
    }

    @Test
    public void signedOutRequestIsRefusedBeforeItsJob() {
        startHost(DeviceServiceHelper.createIntent(app, null, null, receiver)
                .setAction(DSSActions.ACTION_DEVICE_REGISTER));

        assertEquals(BaseStatus.FAILED, resultCode[0]);
        assertEquals(-6, result[0].getInt(BaseExtras.ERROR));
        assertTrue(seen.isEmpty());
    }

    @Test
    public void serialJobsGivenBeforeTheHostIsBoundRunOneAfterAnother() throws Exception {
        ServiceController<NetdiskService> host = Robolectric.buildService(NetdiskService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetdiskService.class),
                host.get().onBind(new Intent()));
        SchedulerManager scheduler = new SchedulerManager(app, NetdiskService.class);
        final List<String> steps = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(2);
        for (final String name : new String[]{"a", "b"}) {
            scheduler.addSerialJob(new Job() {
                public String getName() { return name; }
                public void cancel() { }
                public boolean isCancelled() { return false; }
                public Job call() throws Exception {
                    steps.add("start " + name);
                    Thread.sleep(200);
                    steps.add("end " + name);
                    done.countDown();
                    return this;
                }
            });
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            host.destroy();
        }
        assertEquals("[start a, end a, start b, end b]", steps.toString());
    }
}

package com.baidu.netdisk.cloudfile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskListInfoResponse;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.share.LocalCloudServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Jobs the cloud-file service helper runs on its scheduler, against a local server that the
 * app's debug host override points at.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFileServiceHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Pair<Integer, Bundle>> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(Pair.create(resultCode, resultData));
        }
    };
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            seen.add(path + "?" + exchange.getRequestURI().getQuery());
            String answer;
            if (path.endsWith("/dirsize")) {
                answer = "{\"errno\":0,\"taskid\":\"42\"}";
            } else if (seen.size() < 3) {
                answer = "{\"errno\":0,\"status\":\"running\",\"progress\":50}";
            } else {
                answer = "{\"errno\":0,\"status\":\"success\",\"progress\":100,"
                        + "\"list\":[{\"path\":\"/docs\",\"size\":2048,\"filenum\":3,\"dirnum\":1}]}";
            }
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
            writer.write("pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();

        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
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
    public void directorySizeIsPolledUntilTheServerTaskSucceeds() throws Exception {
        CloudFileServiceHelper.removeFromRecycle(app, receiver, new ArrayList<>(Collections.singletonList("/docs")));

        Pair<Integer, Bundle> result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull(seen.toString(), result);
        assertEquals(1, (int) result.first);
        ArrayList<GetDirectorySizeTaskListInfoResponse> sizes =
                result.second.getParcelableArrayList("com.baidu.netdisk.EXTRA_DIR_SIZE");
        assertEquals("/docs", sizes.get(0).path);
        assertEquals(2048, sizes.get(0).size);
        // The task is submitted once, then queried by its id until it is done.
        assertEquals(3, seen.size());
        assertTrue(seen.get(0), seen.get(0).startsWith("/api/dirsize"));
        assertTrue(seen.get(2), seen.get(2).startsWith("/api/taskquery?taskid=42"));
    }

    @Test
    public void theSizeOfEachOfTwoFoldersComesBack() throws Exception {
        CloudServer cloud = LocalCloudServer.startStandIn(app);
        try {
            for (String path : new String[]{"/a/x.txt", "/b/y.txt"}) {
                File file = cloud.drive.file(path);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), path.getBytes("UTF-8"));
            }

            CloudFileServiceHelper.removeFromRecycle(app, receiver, new ArrayList<>(Arrays.asList("/a", "/b")));

            Pair<Integer, Bundle> result = results.poll(20, TimeUnit.SECONDS);
            assertNotNull(result);
            assertEquals(1, (int) result.first);
            ArrayList<GetDirectorySizeTaskListInfoResponse> sizes =
                    result.second.getParcelableArrayList("com.baidu.netdisk.EXTRA_DIR_SIZE");
            assertEquals(2, sizes.size());
            assertEquals("/a", sizes.get(0).path);
            assertEquals("/b", sizes.get(1).path);
        } finally {
            LocalCloudServer.stopStandIn(cloud);
        }
    }
}

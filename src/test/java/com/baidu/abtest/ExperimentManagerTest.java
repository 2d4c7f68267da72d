package com.baidu.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.util.Base64;

import com.baidu.abtest.util.AbTestPaths;
import com.baidu.abtest.util.FileUtils2;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExperimentManagerTest {

    private static final String CONFIG = "{\"version\":\"3\",\"upload_interval\":3600,\"grit_intval\":60,"
            + "\"log_size\":1024,\"client_id\":\"c42\",\"app_version\":\"1.0\",\"exps\":[{\"exp_id\":12,"
            + "\"expired_time\":4102444800,\"is_upload\":true,\"events\":[\"open\"],\"components_key\":3,"
            + "\"components_values\":{\"dark_home\":true,\"grid_columns\":4}}]}";

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        Logger2.setDebug(false);
    }

    /** The statistics server, reached through the app's debug host. */
    private List<String> startServer(Application app) throws Exception {
        List<String> records = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/abtest/log", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            records.add(URLDecoder.decode(query.substring(query.indexOf("records=") + 8), "UTF-8"));
            byte[] reply = "{\"err_no\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        AppInfo.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return records;
    }

    private static JSONObject decode(String record) throws Exception {
        byte[] data = Base64.decode(record, Base64.DEFAULT);
        data[0] = (byte) 0x1f;
        data[1] = (byte) 0x8b;
        return new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes(),
                StandardCharsets.UTF_8));
    }

    @Test
    public void configSwitchesExperimentsAndPostsItsStatistics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> records = startServer(app);
        ExperimentManager manager = ExperimentManager.getInstance(app);

        manager.updateConfig(new JSONObject(CONFIG), true);
        assertTrue(manager.getBoolean("dark_home", false));
        assertEquals(4, manager.getInt("grid_columns", 0));
        assertEquals("[[\"12\",\"3\"]]", manager.getExperimentInfosJson());

        // An entry that does not parse leaves every stored switch as it was.
        manager.updateConfig(new JSONObject(CONFIG.replace("\"grid_columns\":4}}", "\"grid_columns\":5}},{}")), true);
        assertEquals(4, manager.getInt("grid_columns", 0));

        File dir = AbTestPaths.getStatisticDir(app);
        FileUtils2.ensureDirectory(dir);
        FileUtils2.writeStringToFile(new File(dir, manager.getClientId()), "[[12,3,1700000000,\"open\",2]]", true);
        manager.getExperimentInfoStore().uploadImmediately();
        for (int i = 0; i < 250 && (records.isEmpty() || dir.list().length > 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(1, records.size());
        JSONObject posted = decode(records.get(0));
        assertEquals("c42", posted.getString("cid"));
        assertEquals("1.0", posted.getString("app_version"));
        assertEquals("open", posted.getJSONArray("logs").getJSONArray(0).getString(3));
        assertEquals(0, dir.list().length);
    }
}

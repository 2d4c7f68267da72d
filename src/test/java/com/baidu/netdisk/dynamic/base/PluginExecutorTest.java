package com.baidu.netdisk.dynamic.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginDbHelper;
import com.baidu.netdisk.dynamic.videosdk.VideoSdkExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Installing a downloaded plugin, here the video SDK, whose install copies its archive and unpacks
 * it: the listener hears whether the plugin is there afterwards. A plugin that has no file yet goes
 * to the download first, as a launch does.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExecutorTest {

    private final List<String> heard = new ArrayList<>();

    private final IInstallPluginListener listener = new IInstallPluginListener() {
        @Override
        public void onFinish(String pluginId, int status, int failedReason) {
            heard.add(pluginId + ":" + status + ":" + failedReason);
        }
    };

    private static DynamicPlugin videoSdk(String tempFilePath) {
        DynamicPlugin plugin = new DynamicPlugin();
        plugin.id = "15";
        plugin.type = DynamicPluginConstant.PluginTypes.TYPE_15;
        plugin.version = 3;
        plugin.state = DynamicPluginConstant.PluginStatus.STATUS_ACTIVE;
        plugin.localState = DynamicPluginConstant.PluginLocalStatus.LOCAL_DOWNLOADED;
        plugin.tempFilePath = tempFilePath;
        return plugin;
    }

    private static File write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void anArchiveThatDoesNotUnpackIsReportedAsFailed() throws Exception {
        File download = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "default.dynamic"),
                "not a zip archive".getBytes("UTF-8"));
        DynamicPlugin plugin = videoSdk(download.getAbsolutePath());

        new PluginExecutor().installPlugin(plugin.id, plugin, listener);

        assertEquals("[15:1:0]", heard.toString());
        assertFalse(new VideoSdkExecutor().isInstalled(plugin));
    }

    @Test
    public void anInstalledPluginIsReportedInstalledWithoutItsDownload() throws Exception {
        DynamicPlugin plugin = videoSdk(null);
        write(new File(new VideoSdkExecutor().getEntryName(plugin)), new byte[]{1});

        new PluginExecutor().installPlugin(plugin.id, plugin, listener);

        assertEquals("[15:0:0]", heard.toString());
    }

    @Test
    public void aPluginWithoutItsFileGoesToTheDownload() throws Exception {
        DynamicPlugin plugin = videoSdk(null);
        new DynamicPluginDbHelper().insertPlugins(new ArrayList<>(Collections.singletonList(plugin)));

        new PluginDownloader().downloadPluginById(plugin.id, new IDownloadPluginListener() {
            @Override
            public void onFinish(String pluginId, int status, int failedReason) {
                heard.add(pluginId + ":" + status + ":" + failedReason);
            }

            @Override
            public void onProgress(String pluginId, long current, long total, long rate) {
            }
        });

        // 1106: the download has no address.
        assertEquals("[15:1:1106]", heard.toString());
    }
}

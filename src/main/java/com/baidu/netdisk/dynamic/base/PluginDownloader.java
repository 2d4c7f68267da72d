/*
 * Decides whether dynamic plugins need downloading, starts HTTP downloads for them and reports
 * each outcome through IDownloadPluginListener. performDownloadAllPlugins and downloadPluginById
 * both lead into downloadPlugin. downloadPlugin refuses business-disabled plugins and reports
 * success at once when the file is already ready; otherwise it calls addDownloadTask.
 * addDownloadTask checks the network and the URL and builds a processor; once that processor
 * reports a task id, it writes the download state to the database and starts an HttpDownloadTask.
 * The class also answers pause and readiness queries against the plugin database and manages each
 * plugin's directory under PLUGIN_DIR.
 */
package com.baidu.netdisk.dynamic.base;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.DynamicPluginConstant;
import com.baidu.netdisk.dynamic.PluginDisableUtils;
import com.baidu.netdisk.dynamic.PluginFactory;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginDbHelper;
import com.baidu.netdisk.dynamic.base.transfer.download.DownloadProgressListener;
import com.baidu.netdisk.dynamic.base.transfer.download.DownloadTaskCallback;
import com.baidu.netdisk.dynamic.base.transfer.download.DownloadTaskDao;
import com.baidu.netdisk.dynamic.base.transfer.download.HttpDownloadTask;
import com.baidu.netdisk.dynamic.base.transfer.download.PluginDownloadProcessor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.transmitter.TransmitterConfig;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.window.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.transfer.transmitter.wifisetting.WifiSettingStrategy;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PluginDownloader {
    private static final String TAG = "PluginDownloader";

    /**
     * 创建下载任务.
     *
     * @param plugin   插件
     * @param listener 回调
     */

    private final void addDownloadTask(final DynamicPlugin plugin, final IDownloadPluginListener listener) {
        Logger2.d(TAG, " DP DBG addDownloadTask  downloadable:" + plugin.downloadUrl + " id:" + plugin.id);
        // Fails fast with 1107 before anything is created when no network is available. The
        // listener is optional, so every report in this class is guarded by a null check.
        if (!(new NetworkChecker(BaseApplication.getInstance())).isNetworkAvailable()) {
            if (listener != null) {
                listener.onFinish(plugin.id, 1, 1107);
            }
            return;
        }
        // A null or empty download URL ends with 1106 and no processor is built.
        if (TextUtils.isEmpty(plugin.downloadUrl)) {
            if (listener != null) {
                listener.onFinish(plugin.id, 1, 1106);
            }
            return;
        }

        // The callback and the processor share the same listener. If createProcessor returns null,
        // this method does nothing more.
        DownloadTaskCallback downloadTaskCallback = new DownloadTaskCallback(plugin.id, listener);
        Processor processor = new PluginDownloadProcessor(downloadTaskCallback,
                listener).createProcessor(plugin);

        if (processor != null) {
            // The download itself starts only from onStateChanged. onProgressUpdate does nothing
            // here, while the transmitter config below hands the listener to a
            // DownloadProgressListener as its status callback.
            processor.setProcessListener(new OnProcessListener() {
                @Override
                public void onProgressUpdate(int taskId, DownloadFileInfo downloadFileInfo) {

                }

                @Override
                public void onStateChanged(int taskId) {
                    Logger2.d(TAG, " DP DBG addDownloadTask  onItemTaskLoadProcess taskId:" + taskId);

                    // Each state change builds a new transmitter config with a Wi-Fi strategy, a
                    // fresh RateCalculator and a status callback bound to this plugin id and
                    // listener.
                    TransmitterConfig transmitterConfig = new TransmitterConfig.TransmitterConfigBuilder()
                            .setWifiSetting(new WifiSettingStrategy())
                            .setStatusCallback(new DownloadProgressListener(listener,
                                    plugin.id)).setRateCalculator(new
                                    RateCalculator()).build();
                    // A task id of -1 is reported as failure 1103, and no state is written and no
                    // download starts.
                    if (taskId == -1) {
                        if (listener != null) {
                            listener.onFinish(plugin.id, 1, 1103);
                        }
                        return;
                    }
                    // 启动下载任务，更新状态
                    DynamicPluginDbHelper helper = new DynamicPluginDbHelper();
                    // State 104 is written both to the plugin row, with no old-state filter, and
                    // through DownloadTaskDao, before the task starts. pausePluginDownload later
                    // uses 104 as the state it replaces with 105.
                    helper.updateDownloadState(plugin.id, null, 104, 0);
                    DownloadTaskDao downloadTaskDao = new DownloadTaskDao();
                    downloadTaskDao.setDownloadPluginState(plugin.id, 104);
                    // The local file name comes from PluginFactory.getFileName passed through
                    // FileNameUtils.formatFileName. The task reports against the DownloadTasks
                    // content URI through the application's ContentResolver.
                    new HttpDownloadTask(taskId, FileNameUtils.formatFileName(new PluginFactory

                            ().getFileName(plugin)), 0L, transmitterConfig, plugin
                            .downloadUrl,
                            DynamicPluginContract.DownloadTasks.CONTENT_URI, BaseApplication.getInstance()
                            .getContentResolver()).start();
                }
            });
            processor.process();
        }
    }


    /**
     * 下载所有在线的插件.
     */

    public final void performDownloadAllPlugins(final IDownloadPluginListener listener, final boolean auto) {
        Logger2.d(TAG, " DP DBG performDownloadAllPlugins");

        // Automatic runs happen only on Wi-Fi. On any other network the call returns silently and
        // never calls the listener.
        if (auto && !NetworkState.isWifi(BaseApplication.getInstance())) {
            return;
        }

        PluginVersionController versionController = new PluginVersionController();
        // getPendingDownloads returns null when the database read fails, and then nothing is
        // downloaded.
        List<DynamicPlugin> toDownloadPlugins = versionController.getPendingDownloads();
        if (toDownloadPlugins != null) {
            // Sorts the list in place by descending extInfo.priority, where a null plugin or a
            // null extInfo counts as priority 0. For example, priorities 3, none and 7 come out
            // ordered 7, 3, 0.
            Collections.sort(toDownloadPlugins, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByPriority((DynamicPlugin) lhs, (DynamicPlugin) rhs);
                }

                public int compareByPriority(DynamicPlugin lhs, DynamicPlugin rhs) {
                    int lpriority = 0;
                    int rpriority = 0;
                    if (lhs != null && lhs.extInfo != null ) lpriority = lhs.extInfo.priority;
                    if (rhs != null && rhs.extInfo != null) rpriority = rhs.extInfo.priority;
                    // rpriority - lpriority puts the higher priority first. Collections.sort is
                    // stable, so plugins with equal priority keep the order the database returned.
                    return rpriority - lpriority;
                }
            });
            PluginFactory factory = new PluginFactory();
            for (DynamicPlugin toDownloadPlugin : toDownloadPlugins) {
                Logger2.d(TAG, "  DP DBG priority downloadAllPlugins toDownloadPlugin:" + toDownloadPlugin.id);
                // In auto mode a plugin is downloaded only when its SubDownloader exists and
                // allows auto download. The decision is recorded as a dynamic_plugin_auto_download
                // event either way, and a plugin with no downloader is recorded as false. Manual
                // mode downloads every pending plugin.
                if (auto) {
                    PluginDownloader.SubDownloader downloader = factory
                            .getDownloader(toDownloadPlugin);
                    if (downloader != null && downloader
                            .canAutoDownload
                                    (toDownloadPlugin)) {
                        downloadPlugin(toDownloadPlugin, listener);
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "dynamic_plugin_auto_download", toDownloadPlugin.id,
                                String.valueOf(true));
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                                "dynamic_plugin_auto_download", toDownloadPlugin.id,
                                String.valueOf(false));
                    }
                } else {
                    downloadPlugin(toDownloadPlugin, listener);
                }
            }
        }
    }

    /**
     * 下载插件id.
     *
     * @param pluginId 插件id
     * @param listener 回调
     */

    public final void downloadPluginById(final String pluginId, final IDownloadPluginListener listener) {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        // A missing row ends with 1102 and a LocalDBException with 1101, both with status 1. The
        // exception is also logged.
        try {
            DynamicPlugin plugin = dbHelper.getPlugin(pluginId);
            if (plugin != null) {
                downloadPlugin(plugin, listener);
            } else {
                if (listener != null) {
                    listener.onFinish(pluginId, 1, 1102);
                }
            }
        } catch (LocalDBException e) {
            if (listener != null) {
                listener.onFinish(pluginId, 1, 1101);
            }
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 下载插件.
     *
     * @param listener 回调
     */

    private final void downloadPlugin(final DynamicPlugin plugin, final IDownloadPluginListener listener) {
        // Business-disabled plugins are refused with 1108 before any readiness check is made.
        if (PluginDisableUtils.isDisablePluginByBusiness(plugin.id)) {
            if (listener != null) {
                listener.onFinish(plugin.id, 1, 1108);
            }
            return;
        }

        // isPluginDownloaded reads the row again by id rather than using the object passed in. A
        // plugin whose file counts as ready reports 0/0 without downloading again.
        if (!isPluginDownloaded(plugin.id)) {
            addDownloadTask(plugin, listener);
        } else {
            if (listener != null) {
                listener.onFinish(plugin.id, 0, 0);
            }
        }
    }

    /**
     * 暂停插件下载.
     *
     * @param pluginId 插件id
     */

    public final void pausePluginDownload(final String pluginId) {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        // Passes 104, the state written when a download task starts, as the old state to replace
        // with 105. 105 is the value isPluginPaused checks for.
        int[] oldStates = new int[]{104};
        dbHelper.updateDownloadState(pluginId, oldStates, 105, 0);
    }

    /**
     * 插件是否暂停状态.
     *
     * @param pluginId 插件id
     * @true 当前插件是暂停状态
     * @false 当前插件不是暂停状态
     */

    public final boolean isPluginPaused(final String pluginId) {
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        return dbHelper.getDownloadState(pluginId) == 105;
    }

    /**
     * 插件是否准备就绪.
     *
     * @param dynamicPlugin 插件
     * @ture 已经准备好
     * @flase 没有准备好
     */

    public boolean isPluginFileReady(DynamicPlugin dynamicPlugin) {
        // An installed plugin that the executor does not report as up to date counts as not ready.
        // Otherwise readiness depends only on tempFileRes being 1. Without an executor both flags
        // stay false, so tempFileRes alone decides. For example, installed and not up to date
        // gives false, while not installed with tempFileRes 1 gives true.
        PluginFactory factory = new PluginFactory();
        PluginExecutor.SubExecutor executor = factory.getExecutor(dynamicPlugin);
        boolean isInstalled = false;
        if (executor != null && executor.isInstalled(dynamicPlugin)) {
            isInstalled = true;
        }
        boolean isUpToDate = false;
        if (executor != null && executor.isUpToDate(dynamicPlugin)) {
            isUpToDate = true;
        }
        if (isInstalled && !isUpToDate) {
            return false;
        }
        return dynamicPlugin.tempFileRes == 1;
    }

    /**
     * 插件是否准备就绪.
     *
     * @param pluginId 插件id
     * @ture 已经准备好
     * @flase 没有准备好
     */

    public boolean isPluginDownloaded(final String pluginId) {
        // A database error is logged and treated like a missing row, so the method returns false.
        DynamicPluginDbHelper dbHelper = new DynamicPluginDbHelper();
        DynamicPlugin dynamicPlugin = null;
        try {
            dynamicPlugin = dbHelper.getPlugin(pluginId);
        } catch (LocalDBException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }

        return dynamicPlugin != null && isPluginFileReady(dynamicPlugin);
    }

    public String getPluginDir(String pluginId) {
        // Builds PLUGIN_DIR, separator, pluginId, separator, ending with the separator, and
        // creates the directory if it is absent. The path is returned whether or not mkdirs
        // succeeds.
        String dir = DynamicPluginConstant.PLUGIN_DIR + File.separatorChar +
                pluginId + File.separatorChar;
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dirFile.mkdirs();
        }
        return dir;
    }

    public void deletePluginDir(String pluginId) {
        // The path comes from getPluginDir, which creates the directory when it is missing before
        // it is removed recursively below.
        PluginDownloader downloader = new PluginDownloader();
        String dirPath = downloader.getPluginDir(pluginId);
        if (!TextUtils.isEmpty(dirPath)) {
            File dirFile = new File(dirPath);
            if (dirFile.exists()) deleteRecursively(dirFile);
        }
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete removes only empty
     * directories. listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }

    /**
     * Per-plugin download policy returned by PluginFactory.getDownloader.
     * performDownloadAllPlugins checks canAutoDownload only in auto mode.
     */
    public interface SubDownloader {
        /**
         * 可以下载.
         */

        boolean canDownloadNow();

        /**
         * auto自动下载.
         */

        boolean canAutoDownload(DynamicPlugin dynamicPlugin);
    }
}

/*
 * Decides what to do when a plugin download is requested, and returns the Processor to run or null
 * when no new work is needed. createProcessor asks the task generator for an existing task and
 * classifies it with getDownloadState. buildProcessor then picks one of four outcomes: a new-task
 * processor, a replace-existing-task processor, a listener registration on the running download,
 * or an immediate success call to the listener.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.PluginFactory;
import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.utils.crypto.FileNameUtils;

import java.io.File;

public class PluginDownloadProcessor {

    private static final String TAG = "PluginDownloadProcessorFactory";

    /**
     * Classes returned by getDownloadState. buildProcessor returns a Processor only for
     * TYPE_NEW_TASK and TYPE_NEW_EXIST_TASK.
     */
    public static final int TYPE_NEW_TASK = 100;
    public static final int TYPE_NEW_EXIST_TASK = 101;
    public static final int TYPE_HAS_RUNNING_TASK = 102;
    public static final int TYPE_HAS_DOWNLOAD_TASK = 0;

    private final IPluginDownloadTaskGenerator taskGenerator;
    private IDownloadPluginListener listener;

    public PluginDownloadProcessor(IPluginDownloadTaskGenerator taskGenerator, IDownloadPluginListener listener) {
        this.taskGenerator = taskGenerator;
        this.listener = listener;
    }

    public Processor createProcessor(DynamicPlugin plugin) {
        if (plugin == null || taskGenerator == null) {
            return null;
        }
        TransferTask3 task = taskGenerator.createTask(plugin);
        return buildProcessor(plugin, task);
    }

    private Processor buildProcessor(DynamicPlugin plugin, TransferTask3 task) {
        Processor processor = null;
        int state = getDownloadState(plugin, task);
        // Both new-task processors save the file as default.dynamic under the plugin's download
        // path.
        String localPath = new PluginFactory().getDownloadPath(plugin) + "default.dynamic";
        KernelLog.d(TAG, " DP DBG createProcessor  state:" + state + "  defaultPath:" + localPath);
        if (state == TYPE_NEW_TASK) {
            processor = new PluginDownloadNewTaskProcessor(plugin.id, plugin.downloadUrl, localPath);
        } else if (state == TYPE_HAS_RUNNING_TASK) {
            KernelLog.d(TAG, " DP DBG TYPE_HAS_RUNNING_TASK id:" + plugin.id + "  downloadUrl:"
                    + plugin.downloadUrl);
            // The running download's DownloadProgressListener holds only the listener it was
            // created with. Registering here lets this caller receive notifyRate and notifyFinish
            // as well.
            new DownloadTaskDao().addListener(plugin.id, listener);
        } else if (state == TYPE_NEW_EXIST_TASK) {
            processor = new PluginDownloadNewExistTaskProcessor(task, plugin.id, plugin.downloadUrl, localPath);
        } else if (state == TYPE_HAS_DOWNLOAD_TASK) {
            if (listener != null) {
                // The file is already complete, so the caller is told of success directly and no
                // download starts.
                listener.onFinish(plugin.id, 0, 0);
            }
        }
        return processor;
    }

    /**
     * Order matters. No task gives a new task, and a running plugin is joined even if its row says
     * 110. A finished task is reused only when its file exists and, where the sub-downloader can
     * download now, its MD5 equals plugin.fileMd5 ignoring case. Example: state 110 with the file
     * present but a different MD5 gives TYPE_NEW_EXIST_TASK.
     */
    private int getDownloadState(DynamicPlugin plugin, TransferTask3 task) {
        if (task == null) {
            KernelLog.d(TAG, " DP DBG getDownloadState TYPE_NEW_TASK");
            return TYPE_NEW_TASK;
        }
        if (new DownloadTaskDao().isDownloadPluginRunning(plugin.id)) {
            KernelLog.d(TAG, " DP DBG getDownloadState TYPE_HAS_RUNNING_TASK");
            return TYPE_HAS_RUNNING_TASK;
        }
        // 110: 下载成功
        if (task.mState == 110) {
            File localFile = new File(task.mFilePath);
            if (!localFile.exists()) {
                KernelLog.d(TAG, " DP DBG localFile not exists getDownloadState TYPE_HAS_RUNNING_TASK: "
                        + task.mFilePath);
                return TYPE_NEW_EXIST_TASK;
            }
            PluginDownloader.SubDownloader subDownloader = new PluginFactory().getDownloader(plugin);
            // With no sub-downloader, or one that cannot download now, the MD5 check is skipped
            // and the existing file is accepted.
            if (subDownloader != null && subDownloader.canDownloadNow()) {
                String localFileMD5 = FileNameUtils.md5File(task.mFilePath);
                if (TextUtils.isEmpty(localFileMD5) || !localFileMD5.equalsIgnoreCase(plugin.fileMd5)) {
                    KernelLog.d(TAG, " DP DBG md5 not equal getDownloadState TYPE_HAS_RUNNING_TASK");
                    return TYPE_NEW_EXIST_TASK;
                }
            }
            KernelLog.d(TAG, " DP DBG getDownloadState TYPE_HAS_DOWNLOAD_TASK");
            return TYPE_HAS_DOWNLOAD_TASK;
        } else {
            KernelLog.d(TAG, " DP DBG getDownloadState TYPE_NEW_EXIST_TASK");
            return TYPE_NEW_EXIST_TASK;
        }
    }

}

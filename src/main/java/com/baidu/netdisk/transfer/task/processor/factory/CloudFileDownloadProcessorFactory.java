package com.baidu.netdisk.transfer.task.processor.factory;

import android.text.TextUtils;

import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.helper.TaskFactory;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.processor.DownloadNewTaskProcessor;
import com.baidu.netdisk.ui.cloudfile.transfer.CloudFileSource;

import java.io.File;

/**
 * Makes the processors that put the user's cloud files on the download list: each file goes to
 * the download folder under its name, fetched by its server path; a file the list already holds
 * is taken up again rather than added twice.
 */
public class CloudFileDownloadProcessorFactory implements IDownloadProcessorFactory {

    private final CloudFileSource mSource;
    private final OnProcessListener mProcessListener;
    private final Processor.OnAddTaskListener mAddTaskListener;

    public CloudFileDownloadProcessorFactory(CloudFileSource source, OnProcessListener processListener,
            Processor.OnAddTaskListener addTaskListener) {
        mSource = source;
        mProcessListener = processListener;
        mAddTaskListener = addTaskListener;
    }

    @Override
    public Processor createProcessor(IDownloadable downloadable, boolean from, String localPath, String uuid,
            int transmitterType, String token) {
        if (downloadable == null || TextUtils.isEmpty(downloadable.getFilePath())) {
            return null;
        }
        String serverPath = downloadable.getFilePath();
        DownloadFileInfo info = new DownloadFileInfo(serverPath,
                new File(localPath, downloadable.getFileName()).getPath(), downloadable.getSize(), null,
                String.valueOf(downloadable.getFileId())) {
            @Override
            public int getType() {
                return mSource.getDownloadType();
            }
        };
        Processor processor = new DownloadNewTaskProcessor(info, TaskFactory.getTaskByServerPath(serverPath, token,
                uuid), downloadable.getServerMD5(), transmitterType, token, uuid);
        processor.setProcessListener(mProcessListener);
        processor.setAddTaskListener(mAddTaskListener);
        return processor;
    }
}

package com.baidu.netdisk.ui.personal.download.processor;

import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.processor.DownloadNewTaskProcessor;

/**
 * Makes the processors that put files of other sources (shares, links, chats) on the download
 * list: the file-info generator says where a file is fetched from and kept, the task generator
 * finds the download the list already holds for it (given the account's bduss and uid).
 */
public class OtherFileDownloadProcessorFactory implements IDownloadProcessorFactory {

    private final IFileInfoGenerator mFileInfoGenerator;
    private final ITaskGenerator mTaskGenerator;
    private final OnProcessListener mProcessListener;
    private final Processor.OnAddTaskListener mAddTaskListener;

    public OtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator taskGenerator,
            OnProcessListener processListener, Processor.OnAddTaskListener addTaskListener) {
        mFileInfoGenerator = fileInfoGenerator;
        mTaskGenerator = taskGenerator;
        mProcessListener = processListener;
        mAddTaskListener = addTaskListener;
    }

    @Override
    public Processor createProcessor(IDownloadable downloadable, boolean from, String localPath, String uuid,
            int transmitterType, String token) {
        DownloadFileInfo info = mFileInfoGenerator.createFileInfo(downloadable);
        if (info == null) {
            return null;
        }
        Processor processor = new DownloadNewTaskProcessor(info, mTaskGenerator.createTask(downloadable, token, uuid),
                downloadable.getServerMD5(), transmitterType, token, uuid);
        processor.setProcessListener(mProcessListener);
        processor.setAddTaskListener(mAddTaskListener);
        return processor;
    }
}

package com.baidu.netdisk.ui.cloudp2p.transfer;

import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.helper.TaskFactory;
import com.baidu.netdisk.transfer.task.TransferTask3;

/**
 * The account's stored download of a chat file's link (the link without its query); null when none.
 */
public class Cloudp2pTaskGenerator implements ITaskGenerator {

    public Cloudp2pTaskGenerator(long fsId, long dlink, long time, int convertId, int type) {
    }

    @Override
    public TransferTask3 createTask(IDownloadable downloadable, String bduss, String uid) {
        if (downloadable == null || downloadable.getFileDlink() == null) {
            return null;
        }
        return TaskFactory.createTaskByUrl(TaskFactory.trimDlink(downloadable.getFileDlink()), bduss, uid);
    }
}

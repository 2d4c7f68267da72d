package com.baidu.netdisk.transfer.base.link;

import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.helper.TaskFactory;
import com.baidu.netdisk.transfer.task.TransferTask3;

/**
 * The download the account's list already holds for one link (the link without its query), so
 * that a link added again waits again instead of making a second row; null when there is none.
 * The size the page gave is not part of the lookup.
 */
public class DbTransactionTask implements ITaskGenerator {

    private final String mUrl;

    public DbTransactionTask(String url, long size) {
        mUrl = url;
    }

    @Override
    public TransferTask3 createTask(IDownloadable downloadable, String bduss, String uid) {
        return mUrl == null ? null : TaskFactory.createTaskByUrl(TaskFactory.trimDlink(mUrl), bduss, uid);
    }
}

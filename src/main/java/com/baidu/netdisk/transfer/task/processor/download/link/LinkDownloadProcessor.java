package com.baidu.netdisk.transfer.task.processor.download.link;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.link.DbTransactionTask;
import com.baidu.netdisk.transfer.base.link.LinkDownloadStrategy;
import com.baidu.netdisk.transfer.task.processor.factory.link.LinkFileDownloadProcessorFactory;

/**
 * Puts a link on the account's download list, where the download scheduler takes it up: the link
 * factory (LinkFileDownloadProcessorFactory) with the strategy that says where the file is kept and
 * the lookup of the link's row, which the download task manager asks for the account's processor.
 */
public class LinkDownloadProcessor extends LinkFileDownloadProcessorFactory {

    public LinkDownloadProcessor(LinkDownloadStrategy strategy, DbTransactionTask transactionTask,
            Processor.OnAddTaskListener addTaskListener, int curStatus) {
        super(transactionTask, strategy, addTaskListener, curStatus);
    }
}

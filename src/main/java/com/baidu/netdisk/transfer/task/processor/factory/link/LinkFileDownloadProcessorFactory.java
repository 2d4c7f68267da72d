package com.baidu.netdisk.transfer.task.processor.factory.link;

import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.ui.personal.download.processor.OtherFileDownloadProcessorFactory;

/**
 * Makes the processors that put files fetched by their download links on the download list.
 */
public class LinkFileDownloadProcessorFactory extends OtherFileDownloadProcessorFactory {

    public LinkFileDownloadProcessorFactory(ITaskGenerator taskGenerator, IFileInfoGenerator fileInfoGenerator,
            Processor.OnAddTaskListener addTaskListener, int fileId) {
        super(fileInfoGenerator, taskGenerator, null, addTaskListener);
    }
}

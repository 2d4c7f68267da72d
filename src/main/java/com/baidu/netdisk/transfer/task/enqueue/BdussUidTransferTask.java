package com.baidu.netdisk.transfer.task.enqueue;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadSourceInfo;
import com.baidu.netdisk.transfer.task.IUploadProcessorFactory;
import com.baidu.netdisk.transfer.task.UploadParams;

/**
 * Makes the processors that store new upload tasks in one account's task list; the listener
 * hears each task added.
 */
public class BdussUidTransferTask implements IUploadProcessorFactory {

    private final String mBduss;

    private final String mUid;

    private final Processor.OnAddTaskListener mListener;

    public BdussUidTransferTask(String bduss, String uid, Processor.OnAddTaskListener listener) {
        mBduss = bduss;
        mUid = uid;
        mListener = listener;
    }

    @Override
    public Processor createProcessor(UploadSourceInfo sourceInfo, UploadParams params, boolean isClassInc) {
        Processor processor = new CreateUploadTaskProcessor(sourceInfo, params.overwrite, mBduss, mUid);
        processor.setAddTaskListener(mListener);
        return processor;
    }
}

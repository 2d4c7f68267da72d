/*
 * Keeps the view and share-directory manager given to the constructor and forwards copy requests
 * to that manager with the current account's bduss and uid appended.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogView;

/**
 * 共享目录操作日志的Presenter，用于获取共享目录操作记录数据
 */
public class ShareDirectoryOperationLogPresenter {
    private static final String TAG = "ShareDirectoryOperationLogPresenter";

    private IShareDirectoryOperationLogView operationLogView;
    private IShareDirectory mShareDirectoryManager;

    /**
     * Both collaborators are stored as given; dispatchShareDirectoryOperation needs a non-null
     * manager.
     */
    public ShareDirectoryOperationLogPresenter(IShareDirectoryOperationLogView iShareDirectoryOperationLogView, IShareDirectory iShareDirectory) {
        operationLogView = iShareDirectoryOperationLogView;
        mShareDirectoryManager = iShareDirectory;
    }

    /**
     * 通过共享目录管理器发起请求，附带当前账号的bduss和uid
     */
    public void dispatchShareDirectoryOperation(Context context, long sourceFsId, long fidTarget, long fidFrom, int flag,
                                                int type, ResultReceiver resultReceiver) {
        // Arguments pass through in the same order; bduss and uid are read at call time, and
        // resultReceiver is handed to the manager, since this method returns nothing.
        mShareDirectoryManager.copyFiles(context, sourceFsId, fidTarget, fidFrom, flag, type,
                resultReceiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }
}

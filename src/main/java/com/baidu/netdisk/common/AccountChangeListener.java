/*
 * Reacts to account broadcasts. After login it requests the root directory's file list. On logout
 * it first clears the diff cache if the last diff did not succeed, then syncs the diff if it is
 * not yet synced.
 */
package com.baidu.netdisk.common;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDiffState;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * 监听账号登录和退出广播
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {
    private static final String TAG = "AccountChangeListener";

    @Override
    protected void onLogin(Context context) {
        // Uses the application-wide context rather than the one passed in, and skips the request
        // while that context is still null.
        if (BaseApplication.getContext() != null) {
            // 登录后刷新根目录文件列表
            CloudFileServiceHelper.getDirectoryFileList(BaseApplication.getContext(), null ,"/" , true);
        }
    }

    @Override
    protected void onLogout(Context context) {
        if (!CloudFileDiffState.isSuccessful()) {
            CloudFileDiffState.clearDiffCache();
        }
        
        if (!CloudFileDiffState.isDiffSynced()) {
            CloudFileDiffState.syncDiff();
        }
    }
}

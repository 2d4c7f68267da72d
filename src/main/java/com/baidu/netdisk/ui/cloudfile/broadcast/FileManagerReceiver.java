/*
 * Turns file-manager task result broadcasts into feedback for the user. onReceive reads a
 * FileManagerBroadcastBean from the intent and branches on its status string. On success it may
 * reload the destination listing and then posts a success notification; on failure it picks a
 * single toast or notification by error precedence; while running it posts an ongoing notification
 * with the progress. The private title helpers map the numeric task type to a localized string;
 * types 1 and 4 share the same text, and any other type gets an empty string.
 */
package com.baidu.netdisk.ui.cloudfile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.component.filesystem.caller.NotificationCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryServiceProxy;
import com.baidu.netdisk.util.ToastUtils2;

public class FileManagerReceiver extends BroadcastReceiver {
    private static final String TAG = "FileManagerReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The bean is dereferenced at once, so the broadcast must carry this extra; every field
        // read below comes from this one object.
        final FileManagerBroadcastBean resultBean = intent.getParcelableExtra("extra_file_manager_result");
        String taskStatus = resultBean.taskStatus;
        int taskType = resultBean.taskType;
        int progress = resultBean.progress;
        Logger2.d(TAG, "onReceive " + taskType + " " + taskStatus);
        // Because the literal comes first in each equals call, a null status matches no branch and
        // the broadcast produces no UI at all; the same holds for any status other than the three
        // handled.
        if ("success".equals(taskStatus)) {
            // callList asks for the destination listing to be reloaded. Share-directory paths go
            // through the share proxy with the current account's bduss and uid, and other paths go
            // through a cloud file list request.
            if (resultBean.callList) {
                if (ShareDirectoryContract.Directories.isSharePath(resultBean.destDir)) {
                    new ShareDirectoryServiceProxy().deleteDirectory(
                            context, resultBean.destDir, false, null, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
                } else {
                    CloudFileServiceHelper.getDirectoryFileList(context, null, resultBean.destDir, false);
                }
            }
            // The success notification is posted whether or not a reload was requested.
            NotificationCaller.showFileManagerSuccess(context, getSuccessTitle(context, taskType), taskType);

        } else if ("failed".equals(taskStatus)) {
            int failedType = resultBean.failedType;
            int taskError = resultBean.taskError;
            // The checks run in a fixed order and only one outcome fires. For example, taskError
            // -32 with failedType 4 shows only the space toast and leaves the file-manager
            // notification in place, because only the network and zero-count branches clear it.
            if (taskError == -32) {
                ToastUtils2.showToast(context, R.string.no_space_warning_dialog_title);

            } else if (taskError == 3) {
                ToastUtils2.showToast(context, R.string.exceed_max_files_count);

            } else if (failedType == 4) { //网络异常
                ToastUtils2.showToast(context, R.string.network_exception);
                NotificationCaller.clearFileManagerNotification(context);

            } else if (resultBean.totalFailedCount <= 0) {
                ToastUtils2.showToast(context, getFailedTitle(context, taskType));
                NotificationCaller.clearFileManagerNotification(context);

            } else {
                NotificationCaller.showFileManagerFailed(
                        context,
                        getFailedTitle(context, taskType, resultBean.totalFailedCount),
                        context.getString(R.string.filemanage_notifation_content), resultBean);
            }
        } else if ("running".equals(taskStatus)) {
            NotificationCaller.showFileManagerOngoingNotify(context, getRunningTitle(context, taskType), progress, taskType);
        }
    }

    /**
     * An unknown type yields an empty title rather than an error.
     */
    private String getRunningTitle(Context context, int taskType) {
        switch (taskType) {
            case 1:
                return context.getString(R.string.filemanager_delete_running);
            case 5:
                return context.getString(R.string.filemanager_copy_running);
            case 0:
                return context.getString(R.string.filemanager_move_running);
            case 3:
                return context.getString(R.string.restoring_file_msg);
            case 6:
                return context.getString(R.string.filemanager_trans_copy_running);
            case 4:
                return context.getString(R.string.filemanager_delete_running);
        }

        return "";
    }

    /**
     * Fills the count into the format; for example, type 5 with a count of 2 fills the copy-failed
     * format with 2.
     */
    private String getFailedTitle(Context context, int taskType, int failedCount) {

        switch (taskType) {
            case 1:
            case 4:
                return context.getString(R.string.filemanager_delete_failed, failedCount);
            case 5:
                return context.getString(R.string.filemanager_copy_failed, failedCount);
            case 0:
                return context.getString(R.string.filemanager_move_failed, failedCount);
            case 3:
                return context.getString(R.string.filemanager_restore_failed, failedCount);
            case 6:
                return context.getString(R.string.filemanager_trans_copy_failed, failedCount);
        }

        return "";
    }

    /**
     * Count-free variant, used for the toast when totalFailedCount is zero or negative.
     */
    private String getFailedTitle(Context context, int taskType) {

        switch (taskType) {
            case 1:
            case 4:
                return context.getString(R.string.filemanager_delete_failed_title);
            case 5:
                return context.getString(R.string.filemanager_copy_failed_title);
            case 0:
                return context.getString(R.string.filemanager_move_failed_title);
            case 3:
                return context.getString(R.string.file_restore_failed);
            case 6:
                return context.getString(R.string.filemanager_trans_copy_failed_title);
        }

        return "";
    }

    private String getSuccessTitle(Context context, int taskType) {

        switch (taskType) {
            case 1:
            case 4:
                return context.getString(R.string.filemanager_delete_sucess);
            case 5:
                return context.getString(R.string.filemanager_copy_sucess);
            case 0:
                return context.getString(R.string.filemanager_move_sucess);
            case 3:
                return context.getString(R.string.file_restore_success);
            case 6:
                return context.getString(R.string.filemanager_trans_copy_sucess);
        }
        return "";
    }

}

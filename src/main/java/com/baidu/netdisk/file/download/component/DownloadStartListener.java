/*
 * Turns a browser-style download start into a link download task. The call first checks storage
 * permission, then finds a file name from the Content-Disposition header. In dialog mode it asks
 * the user to confirm with a file dialog, adds the task on OK and finishes the activity on either
 * button. Otherwise it adds the task straight away. Each added task gets a non-negative size and a
 * non-empty name before the download manager for the current account receives it.
 */
package com.baidu.netdisk.file.download.component;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.IpAddressUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.file.download.R;
import com.baidu.netdisk.file.download.component.caller.CommonApiFacade;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.transfer.DownloadEventManager;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.link.DbTransactionTask;
import com.baidu.netdisk.transfer.base.link.LinkDownloadStrategy;
import com.baidu.netdisk.transfer.base.link.LinkDownloadTaskInfo;
import com.baidu.netdisk.transfer.task.DownloadTaskManager;
import com.baidu.netdisk.transfer.task.processor.download.link.LinkDownloadProcessor;
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener;
import com.baidu.netdisk.utils.FileSizeUtils;

public class DownloadStartListener {

    public static final String TAG = "BaseOnDownloadListener";
    private Activity mActivity;
    /**
     * Chooses the confirm-dialog path in onDownloadStart; the dialog path needs a non-null
     * activity, or the call returns without adding a task.
     */
    private boolean showDialog = false;

    private static final String DEFAULT_FILE_NAME = "unknown";

    public DownloadStartListener(Activity mActivity, boolean showDialog) {
        this.mActivity = mActivity;
        this.showDialog = showDialog;
    }

    public void onDownloadStart(final String url, String userAgent, String contentDisposition,
                                String mimetype, final long contentLength) {
        if (mActivity != null) {
            // A true result from the permission request ends the call with no task added. With a
            // null activity the check is skipped and the download goes on.
            if (CommonApiFacade.requesetpermissions(mActivity, IPermission.SDCARD_PERMISSIONS, 11)) {
                return;
            }
        }

        Logger.d(TAG, "onDownloadStart:" + url + "," + userAgent + "," + contentDisposition + "," + mimetype + ","
                + contentLength);
        // The name may come back null or empty. Only the dialog path falls back to the URL, and
        // addDownloadTask later replaces any remaining empty name with "unknown".
        String fileName = IpAddressUtils.getFileName(contentDisposition);
        if (showDialog) {
            if (mActivity == null) {
                return;
            }
            // A URL whose path ends in /files/b.apk gives "b.apk". A URL with no path segment
            // leaves the name null, and the default name is used later.
            if (fileName == null || fileName.isEmpty()) {
                Uri mUri = Uri.parse(url);
                fileName = mUri.getLastPathSegment();
            }

            String sizeString = FileSizeUtils.formatFileSize(contentLength);
            String size = mActivity.getResources().getString(R.string.file_size, sizeString);
            // The anonymous OK handler below captures this copy, since fileName is reassigned
            // above and so cannot be captured itself.
            final String finalFileName = fileName;
            int imageId = FileType.getListDrawableId(fileName);
            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder();
            Dialog dialog = dialogBuilder.buildFileConfirmDialog(mActivity, mActivity.getResources().getString(R.string.ok),
                    mActivity.getResources().getString(R.string.cancel), fileName, size, imageId);
            dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    addDownloadTaskIfValid(url, contentLength, finalFileName);
                    // The activity is closed after OK as well as after Cancel, so this listener's
                    // activity exists only to host the dialog.
                    mActivity.finish();
                }

                @Override
                public void onCancelBtnClick() {
                    mActivity.finish();
                }
            });
            dialog.show();
        } else {
            addDownloadTaskIfValid(url, contentLength, fileName);
        }
    }

    /**
     * An empty or null URL is dropped silently, with no task added and no message shown.
     */
    private void addDownloadTaskIfValid(String url, long contentLength, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        addLinkDownloadTask(url, contentLength, fileName);
    }

    /**
     * Goes through the general path with no add-task listener and status 0.
     */
    private void addLinkDownloadTask(final String url, long size, String file_name) {
        addDownloadTask(url, size, file_name, null, 0);
    }

    private void addDownloadTask(String url, long size, String file_name, Processor.OnAddTaskListener addTaskListener,
                                 int curStatus) {
        // An unknown length such as -1 is stored as 0, so the task never holds a negative size.
        if (size < 0) {
            Logger.w(TAG, "addLinkDownloadTask size < 0, set to 0");
            size = 0;
        }
        if (TextUtils.isEmpty(file_name)) {
            Logger.w(TAG, "addLinkDownloadTask file name is empty, set to default");
            file_name = DEFAULT_FILE_NAME;
        }
        // When no listener is passed, a new DownloadProcessorListener is used, so the processor
        // always receives one.
        LinkDownloadProcessor processor =
                new LinkDownloadProcessor(new LinkDownloadStrategy(),
                        new DbTransactionTask(url, size),
                        addTaskListener == null ? new DownloadProcessorListener() : addTaskListener, curStatus);
        LinkDownloadTaskInfo taskKey = new LinkDownloadTaskInfo(url, file_name, size);

        // A new manager is built on every add from the account's current bduss and uid, so a task
        // is filed under whoever is logged in at this moment.
        new DownloadTaskManager(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()).addTask(
                taskKey, processor, null, 1);

        // The start notice is sent after addTask returns, whatever the outcome of the add.
        new DownloadEventManager.DownloadStartNotifier().notifyDownloadStart(2);

    }
}

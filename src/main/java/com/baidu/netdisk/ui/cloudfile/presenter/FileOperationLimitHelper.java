/*
 * Builds user-facing over-limit messages for batch file operations and reads the selection limit
 * they refer to. Callers pass one of the op codes below. showOverLimitDialog formats a dialog text
 * from the operation name and the limit, and shows a two-button dialog wired to the caller's
 * listener. getOverLimitFailedMessage returns a failure text and records an overflow statistics
 * event. Both methods log a warning and produce nothing for codes they do not handle, and the
 * failure message accepts fewer codes than the dialog.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;

import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 类功能：文件操作限制方法
 */
public class FileOperationLimitHelper {
    private static final String TAG = "";

    /**
     * Op codes shared by both methods. Codes 0 to 3 are plain file operations and 4 is audio play.
     * Codes 5 to 8 use the record-specific text template, and 9 and 10 use album templates that
     * take only the limit.
     */
    public final static int OP_DELETE = 0;
    public final static int OP_MOVE = 1;
    public final static int OP_RESTORE = 2;
    public final static int OP_COPY = 3;

    public final static int OP_AUDIO_PLAY = 4;
    public final static int OP_RECORD_DELETE = 5;
    public final static int OP_RECORD_SEND = 6;
    public final static int OP_RECORD_WITHDRAW = 7;
    public final static int OP_RECORD_RESAVE = 8;

    public final static int OP_ALBUM_ADD = 9;
    public final static int OP_ALBUM_REMOVE = 10;

    /**
     * Instance method that reads manageFileLimit from the StorageConfig singleton on every call,
     * so it returns whatever the config holds at that moment.
     */
    public int getMaxSelectCount() {
        return StorageConfig.getInstance().manageFileLimit;
    }

    /**
     * The limit is inserted into the template as its last argument. For example, OP_MOVE with
     * limit 500 formats file_manager_over_limit_content with the move action label and 500.
     */
    public static void showOverLimitDialog(Activity activity, int operationType, int limit,
            DialogCtrListener listener) {
        final String gotIt = activity.getString(R.string.continuation);
        final String cancel = activity.getString(R.string.cancel);
        final String title = activity.getString(R.string.file_manager_over_limit_title);
        String content = null;
        switch (operationType) {
            case OP_DELETE:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_delete), limit);
                break;
            case OP_MOVE:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_move), limit);
                break;
            case OP_RESTORE:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_restore), limit);
                break;
            case OP_COPY:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_copy), limit);
                break;

            case OP_AUDIO_PLAY:
                content = activity.getString(R.string.file_manager_over_limit_content,
                        activity.getString(R.string.quick_action_audio_play), limit);
                break;

            case OP_RECORD_DELETE:
                content = activity.getString(R.string.file_manager_over_record_limit_content,
                        activity.getString(R.string.quick_action_delete), limit);
                break;
            case OP_RECORD_SEND:
                content = activity.getString(R.string.file_manager_over_record_limit_content,
                        activity.getString(R.string.quick_action_send), limit);
                break;
            case OP_RECORD_WITHDRAW:
                content = activity.getString(R.string.file_manager_over_record_limit_content,
                        activity.getString(R.string.quick_action_withdraw), limit);
                break;
            case OP_RECORD_RESAVE:
                content = activity.getString(R.string.file_manager_over_record_limit_content,
                        activity.getString(R.string.quick_action_resave), limit);
                break;
            case OP_ALBUM_ADD:
                content = activity.getString(R.string.cloud_album_add_limit_content, limit);
                break;
            case OP_ALBUM_REMOVE:
                content = activity.getString(R.string.cloud_album_remove_limit_content, limit);
                break;
            default:
                // Unknown codes return before a dialog is created, so the listener is never
                // attached and never called.
                KernelLog.w(TAG, "not support!");
                return;
        }
        CommonDialog2 dialog = new CommonDialog2();
        // The continuation and cancel strings are passed as the two button labels. The listener is
        // set only after the dialog has been created.
        dialog.createDialog(activity, title, content, gotIt, cancel, true, null);
        dialog.setOnDialogCtrListener(listener);
    }

    /**
     * Only OP_DELETE through OP_COPY are handled. Any other code, including the record and album
     * codes, returns null, so callers must null-check the result.
     */
    public static String getOverLimitFailedMessage(Activity activity, int operationType) {
        String message = null;
        switch (operationType) {
            case OP_DELETE:
                message = activity.getString(R.string.file_manager_over_limit_failed,
                        activity.getString(R.string.quick_action_delete));
                break;
            case OP_MOVE:
                message = activity.getString(R.string.file_manager_over_limit_failed,
                        activity.getString(R.string.quick_action_move));
                break;
            case OP_RESTORE:
                message = activity.getString(R.string.file_manager_over_limit_failed,
                        activity.getString(R.string.quick_action_restore));
                break;
            case OP_COPY:
                message = activity.getString(R.string.file_manager_over_limit_failed,
                        activity.getString(R.string.quick_action_copy));
                break;
            default:
                KernelLog.w(TAG, "not support!");
                return null;
        }
        // The overflow event is recorded only when a message was built, after the switch and
        // before returning.
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("file_manager_request_overflow");
        return message;
    }

}

/*
 * Confirms and runs the deletion of selected transfer entries, optionally together with their
 * local files. showDeleteDialog asks the user, then deleteTasks stores the callback and starts a
 * DeleteTask whose background step runs deleteIfPermitted and performDelete; performDelete asks
 * TransferDirHelper for task IDs and directory records and removes them from the transfer tables,
 * the download manager and the P2P task table. The loading dialog field and the callback are
 * shared between the start of a task and its result handler, so a second delete started before the
 * first finishes replaces both.
 */
package com.baidu.netdisk.ui.transfer.subtransfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.DownloadManagerFacade;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ui.dialog.CheckBoxDialogBuilder;
import com.baidu.netdisk.ui.transfer.TransferListFragment;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Map;

/**
 * 任务文件相关
 */

public class TaskFileHelper {

    private static final String TAG = "TaskFileHelp";
    private Activity activity;
    private Callback callback;
    private Dialog mProgressDialog;
    /**
     * Operation codes: the task is given one of them and performDelete returns it as the success
     * result; MULTI_DELETE_TASK_FILES is used when the checkbox is ticked and is the only one that
     * makes deleteTransferRecords delete local directories.
     */
    private static final int MULTI_DELETE_TASK = 105;
    private static final int MULTI_DELETE_TASK_FILES = 106;

    /**
     * Handles only the negative and neutral buttons, and only logs them.
     */
    private DialogInterface.OnClickListener mOnclick = (dialog, which) -> {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                Logger2.d(TAG, "onclick::" + which + ":BUTTON_NEGATIVE:");
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                Logger2.d(TAG, "onclick::" + which + ":BUTTON_NEUTRAL:");
                break;
        }
    };

    public TaskFileHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDeleteDialog(DialogInterface.OnMultiChoiceClickListener onMultiChoice) {
        // The checkbox starts from the stored "is_delete_local_download_file" value, false if
        // unset; this method reads it but does not write it.
        boolean isChecked = AppConfig4.getInstance().getBoolean("is_delete_local_download_file", false);
        CheckBoxDialogBuilder builder = new CheckBoxDialogBuilder(activity)
                .setTitle(R.string.transferlist_del_title)
                .setMessage(R.string.transferlist_del_info)
                .setChecked(isChecked)
                .setPositiveButton(R.string.ok)
                .setOnMultiChoiceClickListener(onMultiChoice)
                .setNegativeButton(R.string.cancel, mOnclick);

        Dialog dialog = builder.create();
        // setCanceledOnTouchOutside is applied right after show on the same dialog, so taps
        // outside do not dismiss it.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    public void deleteTasks(boolean isChecked, Map<String, SubTransferFile> selectionMap, Callback dealWithDelete) {

        Logger2.d(TAG, ":isChecked:" + isChecked);
        // The callback is stored before the empty check, so an empty selection still replaces it
        // while starting no task.
        callback = dealWithDelete;
        if (selectionMap.isEmpty()) {
            return;
        }
        if (isChecked) {
            startDeleteTask(MULTI_DELETE_TASK_FILES, selectionMap);
        } else {
            startDeleteTask(MULTI_DELETE_TASK, selectionMap);
        }
    }

    private void startDeleteTask(int what, Map<String, SubTransferFile> selectionMap) {
        boolean hasPermission = CommonApiFacade.isStorgePermission(activity);
        if (!hasPermission) {
            DeleteTask task = new DeleteTask(selectionMap);
            // The code travels as the single element of an Integer array and comes back as
            // params[0] in runDelete.
            task.execute(new Integer[] {what});
        }
    }

    /**
     * onPreExecute shows the loading dialog, doInBackground runs the delete, and onPostExecute
     * passes the Integer result to handleResult; files is the map captured when the task was
     * created.
     */
    private class DeleteTask extends CompatAsyncTask {

        private Map<String, SubTransferFile> files;

        public DeleteTask(Map<String, SubTransferFile> files) {
            this.files = files;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a loading dialog. It is dismissed in handleResult.
            String message = activity.getString(R.string.waiting);
            showDialog(null, message);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds only because startDeleteTask passes a real Integer[] to execute.
            return runDelete((Integer[]) params);
        }

        protected Integer runDelete(Integer... params) {
            return deleteIfPermitted(params[0], files);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((Integer) o);
        }

        /**
         * The result is the msgWhat passed in when the delete ran, so both codes report success
         * and a toast. Any other result, such as when collectSelection returned null, only
         * dismisses the dialog.
         */
        protected void handleResult(Integer result) {
            // The superclass onPostExecute is called here because the override above hands off to
            // this method without calling it.
            super.onPostExecute(result);
            Logger2.d(TAG, "onPostExecute Begin");
            switch (result) {
                case MULTI_DELETE_TASK_FILES:
                case MULTI_DELETE_TASK:
                    // callback was set in deleteTasks before the task started, so it is not null
                    // here.
                    callback.onDeleteFinished();
                    ToastUtils2.showToast(activity, R.string.delete_success);
                    dismissDialog();
                    break;
                default:
                    dismissDialog();
                    break;
            }
            Logger2.d(TAG, "onPostExecute finish");
        }

    }
    private void showDialog(String title, String message) {

        // title is ignored; only the message reaches LoadingDialog, and the returned dialog is
        // kept for dismissDialog.
        mProgressDialog = LoadingDialog.show(activity, message);
    }

    private void dismissDialog() {

        // The null check covers a dismiss before any dialog was shown, and isShowing avoids
        // dismissing twice.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 对权限进行判断后删除
     */
    private int deleteIfPermitted(int msgWhat, Map<String, SubTransferFile> files) {
        boolean hasPermission = CommonApiFacade.isStorgePermission(activity);
        if (!hasPermission) {
            msgWhat = performDelete(msgWhat, files);
        }
        return msgWhat;
    }

    /**
     * 执行删除操作。
     */
    private int performDelete(int msgWhat, Map<String, SubTransferFile> files) {
        P2PManager p2PManager = new P2PManager();
        // getFile is false, so the returned map holds only directory rows found by the query, not
        // the selected directories themselves.
        Pair<ArrayList<Integer>, Map<Integer, String>> result
                = new TransferDirHelper().collectSelection(
                new ArrayList<SubTransferFile>(files.values()), false);
        if(result == null){
            // -1 is neither operation code, so handleResult only dismisses the loading dialog.
            return -1;
        }
        ArrayList<Integer> idList = result.first;
        switch (msgWhat) {
            case MULTI_DELETE_TASK:
                //删除传输相关信息
                new TransferDirHelper().deleteTransferRecords(false, result.second);
                FileNameUtils.prepareRemoveTasks(idList);
                DownloadManagerFacade.removeTask(
                        idList,
                        false
                );
                // The ids are joined into an IN list; for idList [3, 7] the selection becomes
                // "task_id IN(3,7)". The ids are integers, so no quoting is needed.
                BaseApplication.getContext().getContentResolver().delete(
                        CloudP2PContract.P2PTasks.buildP2PTaskUri(AccountUtils.getInstance().getBduss())
                        , "task_id" + " IN("
                                + TextUtils.join(",", idList) + ")"
                        , null
                );
                //删除正在传输的
                TransferListFragment.delFiles(
                        TransferContract.DeletedTasks.getDeletedUri(AccountUtils.getInstance().getBduss()),
                        new String[]{"_id", "local_url", "transmitter_type", "is_delete_file", "p2p_fgid"},
                        true,
                        p2PManager);
                break;
            // Same steps as MULTI_DELETE_TASK, with true for deleteTransferRecords and removeTask
            // and false for delFiles.
            case MULTI_DELETE_TASK_FILES:
                //删除传输相关信息
                new TransferDirHelper().deleteTransferRecords(true, result.second);
                FileNameUtils.prepareRemoveTasks(idList);
                DownloadManagerFacade.removeTask(
                        idList,
                        true);
                BaseApplication.getContext().getContentResolver().delete(
                        CloudP2PContract.P2PTasks.buildP2PTaskUri(AccountUtils.getInstance().getBduss())
                        , "task_id" + " IN("
                                + TextUtils.join(",", idList) + ")"
                        , null
                );

                //删除正在传输的
                TransferListFragment.delFiles(
                        TransferContract.DeletedTasks.getDeletedUri(AccountUtils.getInstance().getBduss()),
                        new String[]{"_id", "local_url", "transmitter_type", "is_delete_file", "p2p_fgid"},
                        false,
                        p2PManager);
                break;
        }
        // Returning the code unchanged is what handleResult reads as success.
        return msgWhat;
    }

    interface Callback {
        void onDeleteFinished();
    }
}

/*
 * Presenter for a recycle bin screen that loads the file list and restores, deletes and clears
 * files. It hands each request to RecycleBinServiceHelper with a new result receiver, then reports
 * the outcome to the view as a status of 1 on success, 2 on failure or 3 while the service reports
 * the operation is still going. Restores, and deletes with sortBy 2, are refused while the
 * transfer queue reports running. Restore and delete also compare the selection with a configured
 * maximum; past it, a dialog asks whether to act on only the first allowed ids, and each confirmed
 * request logs its size as a count bucket. The two error handlers are built once and shared by
 * every restore or delete request, while each receiver field holds only the latest request's
 * receiver.
 */
package com.baidu.recyclerbin.recycle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.R;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.recyclerbin.service.RecycleBinServiceHelper;
import com.baidu.recyclerbin.view.IRecycleBinFileView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class RecycleBinFilePresenter implements IRecycleBinFilePresenter {
    private static final String TAG = "RecycleBinFilePresenter";
    /**
     * Supplies the Activity for every service call and dialog and receives every result callback;
     * it is set once in the constructor.
     */
    private IRecycleBinFileView view;
    /**
     * Sent as the page size of every list request.
     */
    public static final int PAGE_SIZE = 200;
    /**
     * Built once in the constructor and passed to every restore receiver; it turns an error type
     * and code into message text.
     */
    private RestoreErrorHandler restoreErrorHandler;
    /**
     * Replaced by restoreFilesConfirmed on each call, so it refers only to the most recent restore
     * request.
     */
    private RestoreRecycleBinFilesReceiver restoreReceiver;
    private DeleteErrorHandler deleteErrorHandler;
    private DeleteRecycleBinFilesReceiver deleteReceiver;
    /**
     * Replaced on each clearBin call; the list receiver is not kept in a field.
     */
    private ClearBinReceiver clearReceiver;

    /**
     * The Activity is read from the view here, so the view must already be able to return it when
     * the presenter is created.
     */
    public RecycleBinFilePresenter(IRecycleBinFileView iRecycleBinFileView) {
        view = iRecycleBinFileView;
        deleteErrorHandler = new DeleteErrorHandler(view.getActivity());
        restoreErrorHandler = new RestoreErrorHandler(view.getActivity());
    }

    /**
     * The isRefresh flag is passed through unchanged, and the results reach
     * GetRecycleBinFilesReceiver, which is built without an error callback.
     */
    public void loadRecycleBinFiles(int isRefresh) {
        RecycleBinServiceHelper.getRecycleBinFileList(view.getActivity(), isRefresh, PAGE_SIZE,
                new GetRecycleBinFilesReceiver(this, new Handler(), null));
    }

    /**
     * Clears with type 0 and sort type 0 by way of clearRecycleBinByType and clearBin.
     */
    public void clearRecycleBin() {
        clearRecycleBinByType(0);
    }

    public void clearRecycleBinByType(int type) {
        clearBin(type, 0);
    }

    public void clearBin(int sortBy, int sortType) {
        clearReceiver = new ClearBinReceiver(this, new Handler(), null);
        // Empty strings are passed for both string arguments; the outcome reaches the view through
        // ClearBinReceiver calling onClearBinFinished.
        RecycleBinServiceHelper.startClearRecycleBin(view.getActivity(), clearReceiver, "", "", sortBy, sortType);
    }

    @Override
    public void restoreFiles(ArrayList<Long> fileList,
                             boolean coverAllFiles) {
        // Uses a restore switch of 0 and goes through the same running-task and limit checks as
        // the three-argument form.
        restoreFiles(fileList, coverAllFiles, 0);
    }

    /**
     * A null list is ignored. Only sortBy 2 triggers the running-task check, which shows its own
     * toast before this method returns. A limit of 0 or less means no limit.
     */
    public void deleteFiles(ArrayList<Long> fsIdList, int sortBy, final int sortType) {
        if (fsIdList == null) {
            return;
        }
        if (sortBy == 2 && hasRunningTask()) {
            return;
        }
        final FileOperationLimitHelper settings = new FileOperationLimitHelper();
        final int limit = settings.getMaxSelectCount();
        // With a limit of 500 and 650 ids, the over-limit dialog opens and nothing is sent until
        // OK is pressed; OK then deletes the first 500 ids in list order, and Cancel drops the
        // request.
        if (limit > 0 && fsIdList.size() > limit) {
            FileOperationLimitHelper.showOverLimitDialog(view.getActivity(), 0, limit,
                new DialogCtrListener() {
                    @Override
                    public void onOkBtnClick() {
                        // 执行删除，只删limit条文件
                        ArrayList<Long> fsIdListSub = new ArrayList<Long>(fsIdList.subList(0, limit));
                        deleteFilesConfirmed(fsIdListSub, sortBy, sortType);
                    }

                    @Override
                    public void onCancelBtnClick() {
                    }
                });
            // Counted as soon as the dialog is shown, whether or not the user later confirms.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("delete_recycle_bin_more_than_limit");
        } else {
            deleteFilesConfirmed(fsIdList, sortBy, sortType);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("delete_recycle_bin_less_than_limit");
        }
    }

    /**
     * Reached both directly and from the dialog's OK button, so the count bucket reflects the ids
     * actually sent, for example 500 after truncation.
     */
    private void deleteFilesConfirmed(ArrayList<Long> fsIdList, int sortBy, int sortType) {
        // 用范围统计删除文件个数
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_delete_files_count",
                countRange(fsIdList.size()));

        // The shared deleteErrorHandler supplies this receiver's failure messages.
        deleteReceiver = new DeleteRecycleBinFilesReceiver(this, new Handler(), deleteErrorHandler);
        RecycleBinServiceHelper.deleteRecycleBinFiles(view.getActivity(), deleteReceiver, fsIdList, sortBy, sortType);
    }

    @Override
    public void deleteFiles(ArrayList<Long> fsIdList, int sortBy) {
        // Uses a default sort type of 0.
        deleteFiles(fsIdList, sortBy, 0);
    }

    public void restoreFiles(final ArrayList<Long> fsIdList,
                             final boolean overwrite, final int restoreSwitch) {
        // Unlike delete, every restore is gated on the transfer queue, whatever its arguments.
        if (hasRunningTask()) {
            return;
        }
        final FileOperationLimitHelper settings = new FileOperationLimitHelper();
        final int limit = settings.getMaxSelectCount();
        if (limit > 0 && fsIdList.size() > limit) {
            // Same limit rule as delete, but the dialog is opened with type 2 instead of 0.
            FileOperationLimitHelper.showOverLimitDialog(view.getActivity(), 2, limit,
                new DialogCtrListener() {
                    @Override
                    public void onOkBtnClick() {
                        // 执行恢复，只恢复limit条文件
                        ArrayList<Long> fsIdListSub = new ArrayList<Long>(fsIdList.subList(0, limit));
                        restoreFilesConfirmed(fsIdListSub, overwrite, restoreSwitch);
                    }

                    @Override
                    public void onCancelBtnClick() {
                    }
                });
            // Counted when the dialog opens, before the user chooses.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("restore_recycle_bin_more_than_limit");
        } else {
            restoreFilesConfirmed(fsIdList, overwrite, restoreSwitch);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("restore_recycle_bin_less_than_limit");
        }
    }
    /**
     * Public and free of the running-task and limit checks, so direct callers skip both gates.
     */
    public void restoreFilesConfirmed(final ArrayList<Long> fsIdList,
                             final boolean overwrite, int restoreSwitch) {

        // 用范围统计恢复文件个数
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_restore_files_count",
                countRange(fsIdList.size()));

        restoreReceiver = new RestoreRecycleBinFilesReceiver(this, new Handler(), restoreErrorHandler);
        RecycleBinServiceHelper.restoreRecycleBinFiles(view.getActivity(), restoreReceiver, fsIdList, overwrite, restoreSwitch);
        // Shown after the request is handed off; RestoreRecycleBinFilesReceiver later reports 1, 2
        // or 3 through onRestoreFinished.
        view.showRestoringDialog();
    }

    /**
     * Reads the queue state from a new CloudFileCacheCleaner on each call, and only the exact
     * string "running" counts as busy. The toast is a side effect, so callers can return without
     * telling the user again.
     */
    public boolean hasRunningTask() {
        CloudFileCacheCleaner cleaner = new CloudFileCacheCleaner();
        String transferQueueState = cleaner.getTransferQueueState();
        if ("running".equals(transferQueueState)) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    /**
     * Buckets have inclusive upper bounds: 20 gives count_0_20, 21 gives count_20_50, 200 gives
     * count_100_200, 201 gives count_200_500 and anything above 500 gives count_500_0. Zero and
     * negative counts fall in the first bucket.
     */
    private String countRange(int count) {
        if (count <= 20) {
            return "count_0_20";
        } else if (count > 20 && count <= 50) {
            return "count_20_50";
        } else if (count > 50 && count <= 100) {
            return "count_50_100";
        } else if (count > 100 && count <= 200){
            return "count_100_200";
        } else if (count > 200 && count <= 500) {
            return "count_200_500";
        } else {
            return "count_500_0";
        }
    }


    /**
     * Turns restore failures into message text. A network error wins over any code, then codes
     * 111, 3 and 31075 are checked in that order, and every other code gets the generic restore
     * failure text.
     */
    private class RestoreErrorHandler extends ReceiverCallback {

        public RestoreErrorHandler(Activity activity) {
            super(activity);
        }

        /**
         * Left empty; success is reported to the view by RestoreRecycleBinFilesReceiver.
         */
        @Override
        protected void onComplete(Bundle resultData) {
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode, Bundle resultData, Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }

            if (errorCode == 111) {
                return activity.getString(R.string.filemanager_has_task_running);
            }

            if (errorCode == 3) {
                return activity.getString(R.string.exceed_max_files_count);
            }
            if (errorCode == 31075) {
                // Uses operation type 2, the same type the restore over-limit dialog uses.
                return FileOperationLimitHelper.getOverLimitFailedMessage(activity, 2);
            }

            return activity.getString(R.string.file_restore_failed);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager viewManager) {
            // Installs a placeholder failed view for failed restores.
            viewManager.setFailedView(new FailedViewManager.FailedViewPlaceholder());
        }
    }

    /**
     * Same check order as the restore handler, but the fallback is the delete failure title.
     */
    private class DeleteErrorHandler extends ReceiverCallback {

        private DeleteErrorHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void onComplete(Bundle resultData) {
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode, Bundle resultData, Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }

            if (errorCode == 111) {
                return activity.getString(R.string.filemanager_has_task_running);
            }

            if (errorCode == 3) {
                return activity.getString(R.string.exceed_max_files_count);
            }

            if (errorCode == 31075) {
                // Type 0 matches the type the delete over-limit dialog uses.
                return FileOperationLimitHelper.getOverLimitFailedMessage(activity, 0);
            }

            return activity.getString(R.string.filemanager_delete_failed_title);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager viewManager) {
            viewManager.setFailedView(new FailedViewManager.FailedViewPlaceholder());
        }
    }

    /**
     * Static, so it reaches the presenter only through the reference passed to its base class.
     */
    private static class GetRecycleBinFilesReceiver extends BaseResultReceiver<RecycleBinFilePresenter> {

        private GetRecycleBinFilesReceiver(RecycleBinFilePresenter reference,
                                                        Handler handler,
                                                        ReceiverCallback errorCallback) {
            super(reference, handler, errorCallback);
        }

        @Override
        protected boolean onFailed(RecycleBinFilePresenter recycleBinPresenter, ErrorType errorType, int errorNo, Bundle resultData) {
            // The sort value comes back in the result bundle, defaulting to 0, and is passed to
            // the view along with the status.
            int sortBy = resultData.getInt("com.torsavio.RESULT", 0);
            // The view learns of the failure before the base class handles it, and the base
            // class's return value is passed back unchanged.
            recycleBinPresenter.view.onGetFilesFinished(2, sortBy);
            return super.onFailed(recycleBinPresenter, errorType, errorNo, resultData);
        }

        @Override
        protected void onSuccess(RecycleBinFilePresenter recycleBinPresenter, Bundle resultData) {
            // The base class runs first, then the view gets status 1.
            super.onSuccess(recycleBinPresenter, resultData);
            int sortBy = resultData.getInt("com.torsavio.RESULT", 0);
            recycleBinPresenter.view.onGetFilesFinished(1, sortBy);
        }

        @Override
        protected void onOperating(RecycleBinFilePresenter recycleBinPresenter, Bundle resultData) {
            super.onOperating(recycleBinPresenter, resultData);
            int sortBy = resultData.getInt("com.torsavio.RESULT", 0);
            // Status 3 is sent while the service reports the request still in progress.
            recycleBinPresenter.view.onGetFilesFinished(3, sortBy);
        }
    }

    private static class ClearBinReceiver extends BaseResultReceiver<RecycleBinFilePresenter> {

        private ClearBinReceiver(RecycleBinFilePresenter reference,
                                                        Handler handler,
                                                        ReceiverCallback errorCallback) {
            super(reference, handler, errorCallback);
        }

        @Override
        protected boolean onFailed(RecycleBinFilePresenter recycleBinPresenter, ErrorType errorType, int errorNo, Bundle resultData) {
            AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
            // Account errors are tried first, using code 353. When one is handled, the view gets
            // no onClearBinFinished call and the base failure handling is skipped.
            boolean isInvoked = accountErrorHandler.handleAccountError(recycleBinPresenter.view.getActivity(), errorNo, 353,
                    resultData.getString("safetpl"),
                    resultData.getString("saferand"), resultData.getString("safesign"));

            if (isInvoked) {
                KernelLog.d("AuthWidget", "Clear recycle bin handled by auth widget");
                return true;
            }
            recycleBinPresenter.view.onClearBinFinished(2);
            return super.onFailed(recycleBinPresenter, errorType, errorNo, resultData);
        }

        @Override
        protected void onSuccess(RecycleBinFilePresenter recycleBinPresenter, Bundle resultData) {
            super.onSuccess(recycleBinPresenter, resultData);

            recycleBinPresenter.view.onClearBinFinished(1);
        }

        @Override
        protected void onOperating(RecycleBinFilePresenter recycleBinPresenter, Bundle resultData) {
            super.onOperating(recycleBinPresenter, resultData);

            recycleBinPresenter.view.onClearBinFinished(3);
        }
    }

    private static class DeleteRecycleBinFilesReceiver extends BaseResultReceiver<RecycleBinFilePresenter> {

        /**
         * Fallback for when the base class reference comes back null; the collector clears a soft
         * reference only when it needs memory.
         */
        SoftReference<RecycleBinFilePresenter> presenterSoftReference;

        private DeleteRecycleBinFilesReceiver(RecycleBinFilePresenter reference,
                                                        Handler handler,
                                                        ReceiverCallback errorCallback) {
            super(reference, handler, errorCallback);
            presenterSoftReference = new SoftReference<RecycleBinFilePresenter>(reference);
        }

        @Override
        protected RecycleBinFilePresenter getReference() {
            RecycleBinFilePresenter reference = super.getReference();
            if (reference == null && presenterSoftReference != null) {
                reference = presenterSoftReference.get();
            }
            return reference;
        }

        @Override
        protected boolean onFailed(RecycleBinFilePresenter recycleBinPresenter, ErrorType errorType, int errorNo, Bundle resultData) {
            // Unlike the clear receiver, this receiver tells the view of the failure before the
            // account check, so the view is notified even when the account handler takes over.
            recycleBinPresenter.view.onDeleteFilesFinished(2);
            final AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
            // Delete passes code 352, whereas clear passes 353.
            final boolean isInvoked = accountErrorHandler.handleAccountError(recycleBinPresenter.view.getActivity(), errorNo, 352,
                    resultData.getString("safetpl"), resultData.getString("saferand"), resultData.getString("safesign"));
            if (isInvoked) {
                KernelLog.d("AuthWidget", "Delete recycle bin files handled by auth widget");
                return true;
            }
            // The file count from the result, 0 if absent, is logged with the error code; this
            // runs only when no account error was handled.
            int numbers = resultData.getInt("extra_file_manager_numbers", 0);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("delete_recycle_bin_files_failed",
                    String.valueOf(errorNo), String.valueOf(numbers));
            return super.onFailed(recycleBinPresenter, errorType, errorNo, resultData);
        }

        @Override
        protected void onSuccess(RecycleBinFilePresenter recycleBinPresenter, Bundle resultData) {
            super.onSuccess(recycleBinPresenter, resultData);

            recycleBinPresenter.view.onDeleteFilesFinished(1);
        }

        @Override
        protected void onOperating(RecycleBinFilePresenter recycleBinPresenter, Bundle resultData) {
            super.onOperating(recycleBinPresenter, resultData);

            recycleBinPresenter.view.onDeleteFilesFinished(3);
        }
    }

    private static class RestoreRecycleBinFilesReceiver extends BaseResultReceiver<RecycleBinFilePresenter> {

        /**
         * Same soft fallback as the delete receiver.
         */
        SoftReference<RecycleBinFilePresenter> presenterSoftReference;

        private RestoreRecycleBinFilesReceiver(RecycleBinFilePresenter reference,
                                                        Handler handler,
                                                        ReceiverCallback errorCallback) {
            super(reference, handler, errorCallback);
            presenterSoftReference = new SoftReference<RecycleBinFilePresenter>(reference);
        }

        @Override
        protected RecycleBinFilePresenter getReference() {
            RecycleBinFilePresenter reference = super.getReference();
            if (reference == null && presenterSoftReference != null) {
                reference = presenterSoftReference.get();
            }
            return reference;
        }

        @Override
        protected boolean onFailed(RecycleBinFilePresenter recycleBinPresenter, ErrorType errorType, int errorNo, Bundle resultData) {
            // Restore failures get no account handling. The view gets status 2, network errors get
            // an extra counter, and the error code and file count are logged before the base class
            // runs.
            recycleBinPresenter.view.onRestoreFinished(2);
            if (errorType == ErrorType.NETWORK_ERROR) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_restore_net_error");
            }
            int numbers = resultData.getInt("extra_file_manager_numbers", 0);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("restore_recycle_bin_files_failed",
                    String.valueOf(errorNo), String.valueOf(numbers));

            return super.onFailed(recycleBinPresenter, errorType, errorNo, resultData);
        }

        @Override
        protected void onSuccess(RecycleBinFilePresenter recycleBinPresenter, Bundle resultData) {
            super.onSuccess(recycleBinPresenter, resultData);

            // The view gets status 1 only after the base class has handled the success.
            recycleBinPresenter.view.onRestoreFinished(1);

        }

        @Override
        protected void onOperating(RecycleBinFilePresenter recycleBinPresenter, Bundle resultData) {
            super.onOperating(recycleBinPresenter, resultData);

            recycleBinPresenter.view.onRestoreFinished(3);
        }
    }

}

/*
 * Moves the selected cloud files. onMoveRequested first checks for a running or failed file task,
 * then filters out system folders, and then either runs the safe-box second-password flow or opens
 * a folder picker. moveFile checks the selection against the destination and hands a MoveCopyFile
 * list to CloudFileServiceHelper.moveFiles. Results come back through two receivers:
 * MoveResultReceiver reports onMoveFinished codes to the view, and the shared
 * MoveOperationReceiver clears the loading UI, shows toasts and maps some error codes to dialogs.
 * mLastDestPath links a move to its later retry.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.enterprise.EnterpriseConfig;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.SetSecondPwdActivity;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.util.receiver.StrongReferenceResultReceiver;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

public class MoveFileHelper {
    private static final String TAG = "uiframe";
    private Dialog mProgressDialog;
    private IOptionBarView mView;
    private Context mContext;
    /**
     * Created once in the constructor and passed as the callback to every MoveResultReceiver, so
     * every move reports through the same instance.
     */
    private MoveOperationReceiver mOperationReceiver;
    private SecondPwdCheckHelper mSecondPwdCheckHelper;
    /**
     * Written by moveFile just before the service call. The "continue" button of the error-31401
     * dialog reads it to repeat the move to the same folder.
     */
    private String mLastDestPath;
    /**
     * Replaced on each safe-box request made while no second password is set, then handed to
     * refreshInfo.
     */
    private IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;
    /**
     * Reports from-type 1. It is passed to refreshInfo whenever the safe-box password info must be
     * refreshed.
     */
    private ISecondPwdType mSafeBoxType = new ISecondPwdType() {
        @Override
        public int getFromType() {
            return 1;
        }
    };

    public MoveFileHelper(IOptionBarView view, SecondPwdCheckHelper helper) {
        mView = view;
        mSecondPwdCheckHelper = helper;
        // Strings and toasts use the application context. Dialogs and started activities use
        // getViewActivity().
        mContext = view.getViewActivity().getApplicationContext();
        mOperationReceiver = new MoveOperationReceiver(mView.getViewActivity());
    }

    /**
     * Start selectfolderDialog
     */
    public void onMoveRequested(int moveSource, final List<CloudFile> files, String type) {
        // hasRunningOrFailedTask has already shown its own dialog or toast, so a blocked request
        // simply ends here.
        if (hasRunningOrFailedTask()) {
            return;
        }

        // Holds the selected entries that cannot be moved. Its size is compared with the
        // selection's size below to choose which dialog to show.
        final HashSet<CloudFile> systemFiles = new HashSet<CloudFile>();

        for (CloudFile file : files) {
            if (file == null) {
                continue;
            }

            String path = getCurrentPath(file);
            boolean isDirectory = file.isDirectory();

            // A file counts as a system folder when its full path is "/apps", or when the view is
            // at the root and the file is a directory whose path starts with the fixed prefix.
            // Because getCurrentPath() may be null, "/".equals keeps that case false instead of
            // throwing.
            boolean isSpecialFolder = "/apps".equals(path)
                    || ("/".equals(getCurrentPath()) && isDirectory && path.startsWith("/\u6765\u81ea\uff1a"));

            if (isSpecialFolder) {
                systemFiles.add(file);
            }
        }

        final CommonDialog2 commonDialog2 = new CommonDialog2();

        if (systemFiles.isEmpty()) {
            CloudFile srcDir = null;

            // Chooses where the picker starts. Case 1 runs the safe-box flow and returns. Case 2
            // starts at "/", and case 3 starts at the safe-box path. Case 4 starts at the share
            // root when the view is inside a share path, otherwise at "/". Any other value leaves
            // srcDir null.
            switch (moveSource) {
                case 1:
                    // moving into the safe box needs a second password, set up through the bind phone / set password pages
                    if (mSecondPwdCheckHelper.isSecondPwdSet()) {
                        showMoveToSafeBoxDialog();
                    } else {
                        // After the refresh, the listener checks in this order: a password is set,
                        // so the move is confirmed; no phone is bound, so the bind-phone page
                        // opens; otherwise the set-password page opens with request code 1000.
                        mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
                            @Override
                            public void onSecondPwdInfoRefreshed(int fromType) {
                                if (mSecondPwdCheckHelper.isSecondPwdSet()) {
                                    showMoveToSafeBoxDialog();
                                } else if (!mSecondPwdCheckHelper.isPhoneBound()) {
                                    UiRouterHelper.startBindPhoneActivityForResult(mView.getViewActivity(), fromType,
                                            ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode());
                                } else {
                                    SetSecondPwdActivity.startSetPasswdSafeBoxActivity(mView.getViewActivity(),
                                            fromType, 1000);
                                }
                            }
                        };
                        mSecondPwdCheckHelper.refreshInfo(mView.getViewActivity(), mSafeBoxType,
                                mIRefreshSecondPwdInfoListener);
                    }
                    // The safe-box path never opens the folder picker. The confirmation dialog
                    // moves the files directly.
                    return;
                case 2:
                    srcDir = new CloudFile("/");
                    break;
                case 3:
                    srcDir = new CloudFile(mSecondPwdCheckHelper.getSafeBoxPath());
                    break;
                case 4:
                    String currentPath = getCurrentPath();
                    if (ShareDirectoryContract.Directories.isSharePath(currentPath)) {
                        srcDir = new CloudFile(ShareDirectoryContract.Directories.getRootPath(currentPath));
                    } else {
                        srcDir = new CloudFile("/");
                    }
                    break;
                default:
                    break;

            }

            // The enterprise space ignores srcDir and uses another picker, which is given the
            // first file as JSON. If serialization throws, including an empty list making get(0)
            // throw, the error is logged and an empty string is passed.
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                String rootDirStr = "";
                try {
                    rootDirStr = new Gson().toJson(files.get(0));
                } catch (Exception e) {
                    Logger2.e(TAG, e.getMessage(), e);
                }
                OpenActivityCaller.startSelectFolderDialogActivity(mView.getViewActivity(),
                        110, "move", false, false, true,
                        EnterpriseConfig.INSTANCE.getCid(), EnterpriseSpaceUtils.instance.getSpaceId(),
                        rootDirStr, files.size(), false, NetworkSpaceType.ENTERPRISE.getTypeValue(),
                        type, null, 0);
            } else {
                // The destination comes back as an activity result handled outside this class.
                // Request codes 102 and 110 are passed as they are.
                SelectFolderActivity.startActivityForResult(mView.getViewActivity(), srcDir, 102, 110);
            }
        } else {
            Dialog dialog = null;
            // If every selected file is a system folder, a one-button notice is shown whose OK
            // only leaves edit mode. Otherwise a two-button dialog lets the view handle the
            // blocked files. For example, three selected with one of them "/apps" gives the
            // two-button dialog.
            if (systemFiles.size() == files.size()) {
                final String title = mContext.getString(R.string.move_failed_dialog_title);
                String message = mContext.getString(R.string.move_cannot_move_system_directory_simple);
                String okBtnText = mContext.getString(R.string.button_iknow);
                dialog = commonDialog2.buildOneButtonDialog(mView.getViewActivity(), title, message, okBtnText);
                commonDialog2.setOnDialogCtrListener(new DialogCtrListener() {
                    @Override
                    public void onCancelBtnClick() {

                    }

                    @Override
                    public void onOkBtnClick() {
                        mView.cancelEditMode();
                    }
                });

            } else {
                final String title = mContext.getString(R.string.move_failed_dialog_title);
                String message = mContext.getString(R.string.move_cannot_move_system_directory);
                String okBtnText = mContext.getString(R.string.quick_action_move);
                String cancelText = mContext.getString(R.string.cancel);
                dialog = commonDialog2.buildTwoButtonDialog(mView.getViewActivity(), title, message, okBtnText,
                        cancelText);
                commonDialog2.setOnDialogCtrListener(new DialogCtrListener() {
                    @Override
                    public void onCancelBtnClick() {
                    }

                    @Override
                    public void onOkBtnClick() {
                        mView.handleCannotMoveFiles(systemFiles);
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * @return current path
     */
    private String getCurrentPath() {
        // Returns null when the view has no current directory.
        return mView.getCurrentPath() == null ? null : mView.getCurrentPath().getFilePath();
    }

    /**
     * @param file file struct
     * @return absolute path include filename
     */
    private static String getCurrentPath(CloudFile file) {
        String fileName = file.getFileName();
        // Joins the parent path and the file name into the full path. That path is compared
        // against "/apps", the fixed prefix and the destination.
        return CloudFileHelper.getFilePreferPath(file.getFilePath(), fileName);
    }

    /**
     * @return true if has any running or failed task
     */
    private boolean hasRunningOrFailedTask() {
        CloudFileCacheCleaner cacheCleaner = new CloudFileCacheCleaner();
        // The failed task type is checked before the running status, so a failed task hides a
        // running one. Any non-zero type blocks the move.
        final int failedType = cacheCleaner.getFailedTaskType();
        String taskStatus = cacheCleaner.getTaskStatus();
        if (failedType != 0) {
            CommonDialog2 commonDialog2 = new CommonDialog2();
            final Dialog dialog = commonDialog2.showTwoButtonDialog(mView.getViewActivity(), R.string.filemanager_cannot_start_task, R.string.filemanager_has_failed_task,
                    R.string.filemanager_view_failed_files, R.string.cancel);
            commonDialog2.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onCancelBtnClick() {
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filemanager_unhandled_task_dlg_click_cancel");
                }

                @Override
                public void onOkBtnClick() {
                    // Type 2 opens the duplicate-files page with task type 0. Every other non-zero
                    // type opens the failed-list page with that type as an extra.
                    if (failedType == 2) {
                        Intent intent = new Intent(mView.getViewActivity(), FileManagerDupFilesActivity.class);
                        intent.putExtra("extra_task_type", 0);
                        mView.getViewActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(mView.getViewActivity(), FileManagerFailedListActivity.class);
                        intent.putExtra("extra_file_manager_failed_type", failedType);
                        mView.getViewActivity().startActivity(intent);
                    }
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filemanager_unhandled_task_dlg_click_view");
                }
            });
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_filemanager_unhandled_task_dlg");

            // Returning true stops onMoveRequested. The dialog shown here is the only response.
            return true;
        } else if ("running".equals(taskStatus)) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running);

            return true;
        }
        // No failed or running task was found, so the move may go ahead.
        return false;
    }

    /**
     * Asks the user to confirm moving the selected files into the safe box
     */
    private void showMoveToSafeBoxDialog() {
        CommonDialog2 commonDialog2 = new CommonDialog2();
        final String title = mContext.getString(R.string.move_in_to_safe_box_title);
        String message = mContext.getString(R.string.move_in_to_safe_box);
        String okBtnText = mContext.getString(R.string.quick_action_move);
        String cancelText = mContext.getString(R.string.cancel);
        Dialog dialog = commonDialog2.buildTwoButtonDialog(mView.getViewActivity(), title, message,
                okBtnText, cancelText);
        commonDialog2.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onCancelBtnClick() {
                UBCStatistics.onEventStatistics("4186", "file",
                        "display", "Move_files_to_hidden_space_page",
                        "Cancel_m_c", "");
            }

            @Override
            public void onOkBtnClick() {
                // Confirming moves the current selection straight into the safe-box path with no
                // UBC source. moveFile runs its usual checks first.
                moveFile(mSecondPwdCheckHelper.getSafeBoxPath(), null);
                UBCStatistics.onEventStatistics("4186", "file",
                        "display", "Move_files_to_hidden_space_page",
                        "Continue_m_c", "");
            }
        });
        dialog.show();
        // The display event is logged each time the dialog is shown. The two click events above
        // are logged only on the matching button.
        UBCStatistics.onEventStatistics("4186", "file",
                "display", "Move_files_to_hidden_space_page",
                "files_h_p_d", "");
    }

    /**
     * 移动处理
     */
    public void moveFile(String destDir, final String ubcSource) {
        // A null or empty destination does nothing, so the retry dialog does nothing if no earlier
        // move recorded a path.
        if (TextUtils.isEmpty(destDir)) {
            return;
        }

        // A single trailing connector is removed, except on the root "/", so the destination
        // matches parentPath below, which is trimmed the same way.
        if (!"/".equals(destDir) && destDir.endsWith(FileUtils2.PATH_CONNECTOR)) {
            destDir = destDir.substring(0, destDir.length() - 1);
        }

        // Used only for the subdirectory check. Adding the connector to both sides keeps "/ab"
        // from counting as inside "/a".
        String destDirWithSegment = destDir + FileUtils2.PATH_CONNECTOR;

        List<CloudFile> cloudFiles = mView.getSelectedFiles();
        if (CollectionUtils.isEmpty(cloudFiles)) {
            return;
        }

        FileOperationLimitHelper fileOperationLimitHelper = new FileOperationLimitHelper();
        int batchOperationLimit = fileOperationLimitHelper.getMaxSelectCount();
        // A positive limit cuts the list to its first items. For example, with a limit of 500 and
        // 600 selected, only the first 500 are moved. A limit of zero or less means no cut.
        if (cloudFiles.size() > batchOperationLimit && batchOperationLimit > 0) {
            cloudFiles = cloudFiles.subList(0, batchOperationLimit);
        }

        // A category value of zero or less is the all-files view. There, a file already in the
        // destination aborts the whole move. In a category view such files are counted and skipped
        // instead.
        boolean isAllFilesSubPath = mView.getCurrentCategory() <= 0;
        if (!isAllFilesSubPath) {
            mView.getCurrentCategory();
        }

        ArrayList<MoveCopyFile> moveList = new ArrayList<>();
        int moveSameDirCount = 0;

        for (int i = 0; i < cloudFiles.size(); i++) {
            CloudFile cloudFile = cloudFiles.get(i);
            if (cloudFile == null) {
                continue;
            }

            boolean isDirectory = cloudFile.isDirectory();
            String filePath = getCurrentPath(cloudFile);

            if (filePath.startsWith("/\u6765\u81ea\uff1a")) {
                NetdiskStatisticsLog.logEvent("move_from_special_folders");
            }

            // The parent directory is trimmed like destDir so the two can be compared as plain
            // strings.
            String parentPath = FileUtils2.getFileDirectory(filePath);
            if (!"/".equals(parentPath) && parentPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
                parentPath = parentPath.substring(0, parentPath.length() - 1);
            }

            // A file whose parent is already the destination is never added to moveList.
            if (destDir.equals(parentPath)) {
                if (isAllFilesSubPath) {
                    ToastUtils2.showToast(R.string.move_exist);
                    return;
                } else {
                    ++moveSameDirCount;
                }
            } else {
                // This rejects moving a directory into itself or any folder under it. For example,
                // moving "/a" into "/a/b" fails because "/a/b" plus the connector starts with "/a"
                // plus the connector. Moving it into "/ab" passes.
                if (isDirectory && destDirWithSegment.startsWith(filePath + FileUtils2.PATH_CONNECTOR)) {
                    ToastUtils2.showToast(R.string.move_failed_to_subdirectory);
                    return;
                }
                MoveCopyFile moveCopyFile = new MoveCopyFile(filePath, cloudFile.getFileName(), null,
                        isDirectory);
                moveList.add(moveCopyFile);
            }
        }

        // This can only be true in a category view, because the all-files view returns at the
        // first file already in the destination. When every selected file is already there,
        // nothing is sent.
        if (moveSameDirCount == cloudFiles.size()) {
            ToastUtils2.showToast(R.string.move_exist);
            return;
        }

        // The loading UI is shown before the request goes out. Either receiver's dismissLoading
        // path clears it later.
        showLoadingDialog(R.string.move_loading);
        mLastDestPath = destDir;
        // Each call gets its own MoveResultReceiver that remembers its destination and reports
        // into the shared mOperationReceiver. The source directory is null in category views and
        // the current path otherwise.
        CloudFileServiceHelper.moveFiles(mContext.getApplicationContext(), new MoveResultReceiver(this,
                        new Handler(), mOperationReceiver, destDir), moveList, destDir,
                mView.getCurrentCategory() > 0 ? null : getCurrentPath(), 2, ubcSource);
    }

    /**
     * 显示刷新视图
     */
    private void showLoadingDialog(int resId) {
        // An empty view shows loading in place of a dialog. In that case mProgressDialog is
        // neither created nor changed.
        if (mView.getEmptyView() != null) {
            mView.getEmptyView().setLoading(resId);
            return;
        }

        // Prevents a second loading dialog from stacking on one that is already showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }

        mProgressDialog = LoadingDialog.show(mView.getViewActivity(), mContext.getString(resId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so the user cannot dismiss the
                // loading dialog with back.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

    }

    /**
     * Only closes mProgressDialog, so a loading state shown on the empty view is not cleared here.
     * Exceptions from dismiss are logged, not thrown.
     */
    private void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException iae) {
            Logger2.e(TAG, iae.getMessage(), iae);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }


    public void cancelCollectionFiles() {
        // Collects the ids of selected files that are marked as collected, then sends them as a
        // JSON array of longs with no result receiver.
        ArrayList<Long> ids = getSelectedFileIds(true);
        if (CollectionUtils.isNotEmpty(ids)) {
            String dataJson = new JSONArray(ids).toString();

            CloudFileServiceHelper.cancelCollection(mView.getViewActivity(), null, dataJson);
        }
    }

    /**
     * Returns null when nothing is selected, and an empty list when no selected file's collection
     * flag equals isCollection. Null entries are skipped.
     */
    private ArrayList<Long> getSelectedFileIds(boolean isCollection) {
        ArrayList<Long> ids = new ArrayList<>();
        List<CloudFile> cloudFiles = mView.getSelectedFiles();
        if (cloudFiles == null || cloudFiles.isEmpty()) {
            return null;
        }

        for (CloudFile file : cloudFiles) {
            if (file == null) {
                continue;
            }

            if (file.isCollectionFile() == isCollection) {
                ids.add(file.id);
            }
        }

        return ids;
    }

    /**
     * Static, so it reaches the helper only through the object that StrongReferenceResultReceiver
     * passes to each callback. It keeps its own destination, separate from mLastDestPath.
     */
    public static class MoveResultReceiver extends StrongReferenceResultReceiver<MoveFileHelper> {
        private String mDestPath;

        private MoveResultReceiver(MoveFileHelper object, Handler handler,
                                   ReceiverCallback cloudFileObserver, String destPath) {
            super(object, handler, cloudFileObserver);
            mDestPath = destPath;
        }

        @Override
        protected void onSuccess(MoveFileHelper object, Bundle resultData) {
            super.onSuccess(object, resultData);

            NetdiskStatisticsLog.logEvent("move_file_success");

            // The view is updated only while its activity exists and is not finishing, so a closed
            // screen gets no result.
            if (object.mView.getViewActivity() != null && !object.mView.getViewActivity().isFinishing()) {
                // After a move into the safe box, the selected files' collection marks are
                // cancelled. This uses the selection as it stands when the result arrives.
                if (new SecondPwdInfoCatchHelper().isSafeBoxPath(mDestPath)) {
                    object.cancelCollectionFiles();
                }
                // Code 1 with error 0 reports success to the view.
                object.mView.onMoveFinished(1, 0);
            }
        }

        @Override
        protected void onOperating(MoveFileHelper object, Bundle resultData) {
            super.onOperating(object, resultData);

            // Code 3 is reported only when the operating result carries no data.
            if ((resultData == null || resultData.isEmpty())
                    && object.mView.getViewActivity() != null && !object.mView.getViewActivity().isFinishing()) {
                object.mView.onMoveFinished(3, 0);
            }
        }

        @Override
        protected boolean onFailed(MoveFileHelper object, ErrorType errorType, int errorCode, Bundle resultData) {
            // Error 31401 skips the failure report, because its dialog below either retries the
            // move or reports failure with code 31075.
            if (object.mView.getViewActivity() != null && !object.mView.getViewActivity().isFinishing()
                    && errorCode != 31401) {
                object.mView.onMoveFinished(2, errorCode);
            }

            if (resultData != null) {
                // The failed count defaults to 0 when the bundle lacks it, and is logged with the
                // error code.
                int failedNum = resultData.getInt("extra_file_manager_numbers", 0);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("move_files_failed", String.valueOf(errorCode), String.valueOf(failedNum));
            }

            // The second-password error handler's boolean is returned to the base receiver as it
            // is.
            return SecondPwdErrorHandler.handleError(object.mView.getViewActivity(), errorCode);
        }
    }

    /**
     * Inner class, so it can use mContext, mLastDestPath, moveFile and dismissLoadingDialog of the
     * owning helper.
     */
    public class MoveOperationReceiver extends ReceiverCallback {
        public MoveOperationReceiver(Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            // Loading is dismissed before the success toast.
            dismissLoading();
            ToastUtils2.showToast(mContext.getApplicationContext(), R.string.move_success);
        }

        @Override
        protected void onOperating(Bundle resultData) {
            super.onOperating(resultData);
            dismissLoading();
            if (resultData != null) {
                // While operating, a toast appears only when the request key names a refresh
                // action.
                String requestKey = resultData.getString("com.torsavio.RESULT");
                if (CloudFileServiceHelper.isRefreshAction(requestKey)) {
                    ToastUtils2.showToast(R.string.is_refreshing_try_later);
                }
            }
        }

        @Override
        protected String getErrorMessage(ErrorType type, int errorCode, Bundle resultData, Activity activity) {
            // The failed count defaults to 2000 when the bundle lacks it. It is used with the
            // error type and code to build the failure message.
            int failNum = resultData.getInt("com.torsavio.RESULT_FAILED", 2000);
            return ErrorMessagesKt.getMoveFailedMessage(type, errorCode, failNum, activity);
        }

        @Override
        protected void dismissLoading() {
            // Only the loading dialog is closed, not an empty view's loading state.
            dismissLoadingDialog();
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager failedViewManager) {
            // Any error code without its own entry uses the default placeholder. Codes 31075,
            // 31401 and 143 each get a specific dialog below.
            failedViewManager.setPlaceholder(new FailedViewManager.FailedViewPlaceholder());

            NewVersionDialog.NewVersionDialogBuilder builderIKnow = new NewVersionDialog.NewVersionDialogBuilder(activity);
            builderIKnow.setSingleConfirmTextRes(R.string.filemanager_i_know);
            builderIKnow.setTitleRes(R.string.move_failed);

            failedViewManager.setErrorNoView(31075,
                    new FailedViewManager.FailedViewPlaceholder(builderIKnow));

            //dialog content is nest
            NewVersionDialog.NewVersionDialogBuilder builderNest = new NewVersionDialog.NewVersionDialogBuilder(activity);
            builderNest.setTitleRes(R.string.move_failed_dialog_title).setContentTextRes(R.string.move_failed_dialog_content_nest)
                    .setCancelTextRes(R.string.cancel)
                    .setConfirmTextRes(R.string.continuation)
                    .setConfirmListener(new NewVersionDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // The retry goes back through moveFile, so it uses the last
                            // destination with the selection as it now stands, and repeats every
                            // check.
                            moveFile(mLastDestPath, null);
                        }
                    }).setCancelListener(new NewVersionDialog.OnClickListener() {
                @Override
                public void onClick() {
                    // Cancelling reports failure code 2 with error 31075, even though this dialog
                    // is registered for 31401.
                    mView.onMoveFinished(2, 31075);
                }
            });

            failedViewManager.setErrorNoView(31401,
                    new FailedViewManager.FailedViewPlaceholder(builderNest));

            NewVersionDialog.NewVersionDialogBuilder builderContent = new NewVersionDialog.NewVersionDialogBuilder(activity);
            builderContent.setTitleRes(R.string.move_failed_title).setContentTextRes(R.string.move_failed_content)
                    .setSingleConfirmTextRes(R.string.know_it);

            // Error 143 shows a title, content text and a single confirm button.
            failedViewManager.setErrorNoView(143,
                    new FailedViewManager.FailedViewPlaceholder(builderContent));
        }
    }
}

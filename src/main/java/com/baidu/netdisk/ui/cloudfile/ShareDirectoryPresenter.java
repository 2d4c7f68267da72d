/*
 * Backs a cloud file list with two flows. For sharing, getShareToMeData requests the account's
 * conversation link and loads that account's shared directories, then calls ShareDataCallBack when
 * rows exist while the view is at root. For copying, onButtonCopy captures the selection and
 * checks the count limit, and copyFiles blocks on pending file-manager tasks before opening a
 * folder picker. The public copyFile then sends the chosen destination to an enterprise import, an
 * album confirmation or a plain copy. mSelectedItemPositions is shared by these steps, and results
 * return through CopyResultReceiver and CopyTaskCallback.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.OpenActivityCaller;
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseConfig;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.presenter.CloudFileEventReporter;
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.IShareDirectoryHeadView;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ShareDirectoryPresenter implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, IShareDirectoryPresenter {
    private static final String TAG = "ShareDirectoryPresenter";
    /**
     * This field and mLoaderManager are null when the presenter is built through the image-view
     * constructor; only the share-data path reads them.
     */
    private final IShareDirectoryHeadView mHeaderView;
    private final LoaderManager mLoaderManager;
    private final INetdiskFileView mNetdiskFileView;
    private final IShareDirectory mShareDirectoryManager;
    /**
     * Read once at construction; it keys both the conversation-link request and the
     * shared-directories URI.
     */
    private final String mBduss;
    private ShareDataCallBack mShareDataCallBack;
    /**
     * The selection shared across the copy flow: onButtonCopy fills it outside view mode,
     * copyFiles and importFile read it, and copyFile(String) re-reads it from the view before use.
     */
    private List<Integer> mSelectedItemPositions;
    private final CopyTaskCallback mCopyResultView;
    /**
     * Built once and reused for every copy or import request this presenter sends.
     */
    private final CopyResultReceiver mCopyResultReceiver;
    /**
     * Only one loading dialog at a time; showLoadingDialog returns early while this one is still
     * showing.
     */
    private Dialog mProgressDialog;

    public ShareDirectoryPresenter(final IShareDirectoryHeadView headerView,
                                   final INetdiskFileView netdiskFileView,
                                   final IShareDirectory shareDirectoryManager,
                                   final LoaderManager loaderManager) {
        mHeaderView = headerView;
        this.mNetdiskFileView = netdiskFileView;
        this.mShareDirectoryManager = shareDirectoryManager;
        this.mLoaderManager = loaderManager;
        mBduss = AccountUtils.getInstance().getBduss();
        mCopyResultView = new CopyTaskCallback(mNetdiskFileView.getActivity());
        // new Handler() binds to the constructing thread's Looper, so the presenter must be
        // created on a thread that has one, usually the main thread.
        mCopyResultReceiver = new CopyResultReceiver(this, new Handler(), mCopyResultView);
    }

    public ShareDirectoryPresenter(final INetdiskImageView imageView,
                                   final IShareDirectory shareDirectoryManager) {
        // Wraps the image view in NetdiskFileViewAdapter and leaves the header view and loader
        // manager null, so getShareToMeData must not be called on such an instance.
        this(null, new NetdiskFileViewAdapter(imageView), shareDirectoryManager, null);
    }

    @Override
    public void onClick(final View v) {

    }

    public void getShareToMeData(final ShareDataCallBack shareDataCallBack) {
        mShareDataCallBack = shareDataCallBack;
        final Activity activity = mHeaderView.getActivity();
        if (activity != null) {
            mShareDirectoryManager.getConversationLink(activity.getApplication(), null, mBduss, AccountUtils.getInstance().getUid());
            // The loader id is Integer.MIN_VALUE; initLoader reuses an existing loader with this
            // id rather than creating another.
            mLoaderManager.initLoader(Integer.MIN_VALUE, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int requestCode, Bundle args) {
        // Only the server_path column is projected; onLoadFinished looks at nothing but the row
        // count.
        final Uri uri = ShareDirectoryContract.Directories.buildDirectoriesUri(mBduss);
        return new CursorLoader(mHeaderView.getActivity().getApplicationContext(), uri,
                new String[]{"server_path"}, null, null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (null == data) {
            return;
        }
        // Results are ignored unless the view is at root "/", so a load that finishes while
        // another path is shown produces no callback.
        if (!"/".equals(mNetdiskFileView.getCurrentPath())) {
            return;
        }
        try {
            // Zero rows produce no callback at all, so callers get silence rather than a negative
            // answer; cursor errors are only logged.
            if (data.getCount() > 0) {
                if (mShareDataCallBack != null) {
                    mShareDataCallBack.onShareDataReady();
                } else {
                    Logger2.i(TAG, "mShareDataCallBack = null ");
                }
            }
            Logger2.i(TAG, "data.getCount() = " + data.getCount());
        } catch (final Exception e) {
            Logger2.d(TAG, "onLoadFinished", e);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Carries no data; it only signals that at least one shared directory row was loaded while the
     * view was at root.
     */
    public static interface ShareDataCallBack {
        void onShareDataReady();
    }

    /**
     * 云端文件是否开启了企业化
     */
    private boolean isEnterpriseOpen() {
        // copyFiles uses this outside enterprise space to set the picker's enterprise flag and to
        // choose the space type.
        return EnterpriseSpaceUtils.INSTANCE.isEnterpriseExist();
    }

    /**
     * 复制文件
     */
    @Override
    public void onButtonCopy() {
        // In view mode the selection is not re-read, so positions stored by an earlier call are
        // reused.
        if (!mNetdiskFileView.isViewMode()) {
            mSelectedItemPositions = mNetdiskFileView.getSelectedItemsPosition();
        }
        // With nothing selected, edit mode is cancelled and no copy starts.
        if (CollectionUtils.isEmpty(mSelectedItemPositions)) {
            mNetdiskFileView.cancelEditMode();
            return;
        }

        int copyLimit = new FileOperationLimitHelper().getMaxSelectCount();
        // A limit of zero or less means no limit. With a limit of 100 and 150 items selected, the
        // over-limit dialog (type 3) appears. Confirming still calls copyFiles with all 150
        // positions, and copyFile(String) later trims them to the first 100.
        if (mSelectedItemPositions.size() > copyLimit && copyLimit > 0) {
            FileOperationLimitHelper.showOverLimitDialog(mNetdiskFileView.getActivity(), 3, copyLimit,
                    new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            copyFiles();
                        }

                        @Override
                        public void onCancelBtnClick() {
                        }
                    });
        } else {
            copyFiles();
        }
    }

    /**
     * 实际执行复制的方法
     */
    private void copyFiles() {
        // A failed or running file-manager task stops the copy before any logging or picker
        // launch.
        if (hasRunningOrFailedTask()) {
            return;
        }

        CloudFile item;
        for (int position = 0; position < mSelectedItemPositions.size(); position++) {
            item = mNetdiskFileView.getItem(mSelectedItemPositions.get(position));
            if (item != null) {
                CloudFileEventReporter.logFileOperation(6, item);
                // The pand event fires only when exactly one item is selected and its file name is
                // of pand type.
                if (mSelectedItemPositions.size() == 1 && FileType.isPand(item.filename)) {
                    UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_copy", "");
                }
            }
        }

        // Stays empty if looking up or serializing the first selected item throws; the picker
        // receives it together with the selection count.
        String firstFile = "";
        try {
            Gson gson = new Gson();
            CloudFile firstCloudFile = mNetdiskFileView.getItem(mSelectedItemPositions.get(0));
            firstFile = gson.toJson(firstCloudFile);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }

        // Both branches open the picker with request code 101 and action "copy". Inside an
        // enterprise space the picker is locked to the current enterprise's cid and name with the
        // ENTERPRISE space type. Otherwise the space type is -1 when a workspace or an enterprise
        // is open, e.g. a workspace with no enterprise gives -1, and it is DEFAULT's value when
        // both are closed.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            OpenActivityCaller.startSelectFolderDialogActivity(mNetdiskFileView.getActivity(),
                    101, "copy", false, false, true,
                    EnterpriseConfig.INSTANCE.getCid(), EnterpriseConfig.INSTANCE.getName(),
                    firstFile, mSelectedItemPositions.size(), false, NetworkSpaceType.ENTERPRISE.getTypeValue(), null, null, 0);
        } else {
            boolean isWorkspace = WorkspaceCaller.isWorkspaceOpen();
            final boolean enterpriseOpen = isEnterpriseOpen();
            final int fileOperationSpaceType = (isWorkspace || enterpriseOpen)
                    ? -1 : NetworkSpaceType.DEFAULT.getTypeValue();
            OpenActivityCaller.startSelectFolderDialogActivity(mNetdiskFileView.getActivity(),
                    101, "copy", true, isWorkspace, enterpriseOpen, "", "",
                    firstFile, mSelectedItemPositions.size(), false, fileOperationSpaceType, null, null, 0);
        }
    }

    /**
     * 是否存在失败或正在运行的文件管理任务，存在时给出提示
     *
     * @return true：存在任务；false：不存在任务
     */
    private boolean hasRunningOrFailedTask() {
        // A non-zero failed-task type is checked first and takes precedence over a "running"
        // status; either one returns true and blocks the copy.
        CloudFileCacheCleaner cacheCleaner = new CloudFileCacheCleaner();
        final int taskStatusCode = cacheCleaner.getFailedTaskType();
        final String taskStatus = cacheCleaner.getTaskStatus();

        if (taskStatusCode != 0) {
            CommonDialog2 commonDialog = new CommonDialog2();
            final Dialog dialog = commonDialog.create(mNetdiskFileView.getActivity(),
                    R.string.filemanager_cannot_start_task, R.string.filemanager_has_failed_task,
                    R.string.filemanager_view_failed_files, R.string.cancel);
            commonDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // Type 2 opens FileManagerDupFilesActivity; any other non-zero type opens
                    // FileManagerFailedListActivity with that type. Both pass task type 5.
                    if (taskStatusCode == 2) {
                        Intent intent = new Intent(mNetdiskFileView.getActivity(), FileManagerDupFilesActivity.class);
                        intent.putExtra("extra_task_type", 5);
                        mNetdiskFileView.getActivity().startActivity(intent);
                    } else {
                        final Intent intent = new Intent(mNetdiskFileView.getActivity(), FileManagerFailedListActivity.class);
                        intent.putExtra("extra_file_manager_failed_type",
                                taskStatusCode);
                        intent.putExtra("extra_file_manager_task_type",
                                5);
                        mNetdiskFileView.getActivity().startActivity(intent);
                    }
                    // The dialog is dismissed after the activity starts, and each button is
                    // counted separately in statistics.
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .updateCount("filemanager_unhandled_task_dlg_click_view");
                }

                @Override
                public void onCancelBtnClick() {
                    dialog.dismiss();
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .updateCount("filemanager_unhandled_task_dlg_click_cancel");
                }
            });
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_filemanager_unhandled_task_dlg");
            return true;
        } else if ("running".equals(taskStatus)) {
            ToastUtils2.showToast(R.string.filemanager_has_task_running);
            return true;
        }
        return false;
    }

    /**
     * Imports the selection into an enterprise space from outside one. Unlike copyFile(String), it
     * uses the stored selection as it is and shows no loading dialog. It sends operation type 2
     * and the ENTERPRISE space, and passes the current path only when no category is shown.
     */
    private void importFile(String desc, String destUk) {
        List<Integer> positions = mSelectedItemPositions;
        if (null == positions) {
            return;
        }
        final ArrayList<MoveCopyFile> files = new ArrayList<MoveCopyFile>();
        CloudFile item;
        for (int i = 0; i < positions.size(); i++) {
            item = mNetdiskFileView.getItem(positions.get(i));
            // Null items are skipped; every other item is sent with its preferred path, its name
            // and its directory flag.
            if (item != null) {
                String path = getCurrentPath(item);
                boolean isDir = item.isDirectory();
                files.add(new MoveCopyFile(path, item.getFileName(), null, isDir));
            }
        }
        UBCStatistics.onEventStatistics("3845", "netdisk_tob", "", "Co_space", "net_copy_co", "");
        CloudFileServiceHelper.moveFilesInSpaceType(mNetdiskFileView.getActivity().getApplicationContext(), mCopyResultReceiver,
                files, desc, mNetdiskFileView.getCurrentCategory() > 0 ? null : mNetdiskFileView.getCurrentPath(),
                destUk, 2, NetworkSpaceType.ENTERPRISE);
    }


    private void copyFile(final String desc) {
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        // 对目标目录的处理，如果有/,去掉/
        String tmp = "/".equals(desc) ? desc :
                (desc.endsWith(FileUtils2.PATH_CONNECTOR) ? desc.substring(0,
                        desc.length() - 1) : desc);

        String parent = tmp + FileUtils2.PATH_CONNECTOR;
        // Re-reads the selection from the view, replacing whatever onButtonCopy stored.
        mSelectedItemPositions = mNetdiskFileView.getSelectedItemsPosition();

        List<Integer> positions = mSelectedItemPositions;
        if (isSelectedEmpty()) {
            return;
        }
        int copyLimit = new FileOperationLimitHelper().getMaxSelectCount();
        // Over the limit, only the first copyLimit positions are copied, e.g. 150 selected with a
        // limit of 100 sends positions 0 to 99; subList is a view, so the stored list itself is
        // left as it was.
        if (positions.size() > copyLimit && copyLimit > 0) {
            positions = positions.subList(0, copyLimit);
        }

        // With a category of zero or below, an item already in the destination aborts the whole
        // copy; with a category, such items are skipped and counted.
        boolean isRootPath = mNetdiskFileView.getCurrentCategory() <= 0;
        final ArrayList<MoveCopyFile> files = new ArrayList<MoveCopyFile>();
        int count = 0;
        for (int i = 0; i < positions.size(); i++) {
            CloudFile item = mNetdiskFileView.getItem(positions.get(i));
            if (item != null) {
                final boolean isDir = item.isDirectory();
                final String current = getCurrentPath(item);
                String currentParent = getCloudFileParentPath(current);

                // getCloudFileParentPath trims paths the same way tmp was trimmed, so a plain
                // string compare finds items whose parent is the destination.
                if (tmp.equals(currentParent)) {
                    if (isRootPath) {
                        ToastUtils2.showToast(R.string.copy_exist);
                        return;
                    } else {
                        count++;
                        continue;
                    }
                }
                if (isDir) {
                    // A folder cannot go into itself or into a descendant: copying /a into /a/b
                    // gives parent "/a/b/", which starts with "/a/", and copying /a into /a gives
                    // "/a/" itself.
                    if (parent.startsWith(current + FileUtils2.PATH_CONNECTOR)) {
                        ToastUtils2.showToast(R.string.copy_failed_to_subdirectory);
                        return;
                    }
                }
                files.add(new MoveCopyFile(current, item.getFileName(), null, isDir));
            }
        }

        // If every item is already in the destination, e.g. 3 of 3 skipped, there is nothing to
        // copy.
        if (count == positions.size()) {
            ToastUtils2.showToast(R.string.copy_exist);
            return;
        }

        // The dialog stays until CopyTaskCallback dismisses it on success or failure, and the back
        // key cannot close it.
        showLoadingDialog(R.string.copy_loading);
        // Operation type 2; the source path is the current path only when no category is shown,
        // otherwise null.
        CloudFileServiceHelper.copy(mNetdiskFileView.getActivity().getApplicationContext(), mCopyResultReceiver,
                files, tmp, mNetdiskFileView.getCurrentCategory() > 0 ? null
                        : mNetdiskFileView.getCurrentPath(), 2);
    }


    @Override
    public void copyFile(final String desc, int property, NetworkSpaceType type, String destUk) {
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        // An enterprise destination chosen from outside enterprise space, with a non-empty destUk,
        // is imported instead of copied and skips the album check.
        if (NetworkSpaceType.ENTERPRISE.equals(type) && !EnterpriseSpaceUtils.isEnterpriseSpace() && !TextUtils.isEmpty(destUk)) {
            importFile(desc, destUk);
            return;
        }
        Logger2.d(TAG, "desc:" + desc + " destProperty:" + property);
        // An album destination needs confirmation first; the dialog's OK button then calls
        // copyFile(desc) directly.
        if (CloudFileContract.CloudFileSelection.isPropertyAlbum(property)) {
            showOnlyShowImageDialog(desc);
            return;
        }
        copyFile(desc);
    }

    private void showOnlyShowImageDialog(final String desc) {
        CommonDialog2 commonDialog = new CommonDialog2();
        int onlyShowImage = R.string.copy_property_album_only_show_image;
        // When "album_video_diff_open" is on, the message covers media instead of images only.
        if (AppConfig4.getInstance().getBoolean("album_video_diff_open")) {
            onlyShowImage = R.string.copy_property_album_only_show_media;
        }
        final Dialog dialog = commonDialog.create(mNetdiskFileView.getActivity(),
                R.string.dest_dir_is_property_album,
                onlyShowImage,
                R.string.quick_action_copy, R.string.cancel);
        commonDialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                copyFile(desc);
            }

            @Override
            public void onCancelBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取CloudFile对应的路径
     *
     * @param file CloudFile对象
     * @return 路径
     */
    private String getCurrentPath(CloudFile file) {
        String name = file.getFileName();
        String currentPath = file.getFilePath();
        // copyFile and importFile send this preferred path as the source of each item.
        return CloudFileHelper.getFilePreferPath(currentPath, name);
    }

    private String getCloudFileParentPath(String currentPath) {
        String currentParent = FileUtils2.getFileDirectory(currentPath);
        // A share path directly under root gets "/<share>" as its parent instead of "/".
        if (ShareDirectoryContract.Directories.isSharePath(currentPath) && "/".equals(currentParent)) {
            currentParent = "/<share>";
        }

        // A trailing connector is dropped except for root, matching how copyFile trims the
        // destination.
        if (!"/".equals(currentParent) && currentParent.endsWith(FileUtils2.PATH_CONNECTOR)) {
            currentParent = currentParent.substring(0, currentParent.length() - 1);
        }
        return currentParent;
    }

    private boolean isSelectedEmpty() {
        return (mSelectedItemPositions == null || mSelectedItemPositions.isEmpty());
    }

    private void showLoadingDialog(final int message) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }

        mProgressDialog = LoadingDialog.show(mNetdiskFileView.getActivity(), mNetdiskFileView.getActivity().getString(message));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the user cannot close the dialog during
                // a copy; other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    private void dismissLoadingDialog() {
        // Dismissing can throw, e.g. IllegalArgumentException when the window is no longer
        // attached, so a failed dismiss is only logged.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Handler Class to receive copy/move tasks' running status
     */
    private static class CopyResultReceiver extends BaseResultReceiver<ShareDirectoryPresenter> {

        /**
         * Static, and given the presenter as its target. Each result is reported to the view
         * through onMoveFinished, but only while the activity is alive: 1 for success, 2 for a
         * non-zero failure code and 3 for an operating update with no data.
         */
        public CopyResultReceiver(ShareDirectoryPresenter target, Handler handler, ReceiverCallback callback) {
            super(target, handler, callback);
        }

        @Override
        protected boolean onFailed(ShareDirectoryPresenter presenter, ErrorType type, int resultCode, Bundle resultData) {
            if (null != presenter.mNetdiskFileView) {
                final Activity activity = presenter.mNetdiskFileView.getActivity();
                // A result code of 0 or a finishing activity skips the view update, but the base
                // failure handling still runs.
                if (resultCode != 0 && null != activity && !activity.isFinishing()) {
                    presenter.mNetdiskFileView.onMoveFinished(2);
                }
            }
            return super.onFailed(presenter, type, resultCode, resultData);
        }

        @Override
        protected void onSuccess(ShareDirectoryPresenter presenter, Bundle resultData) {
            super.onSuccess(presenter, resultData);
            if (null == presenter.mNetdiskFileView) {
                return;
            }
            final Activity activity = presenter.mNetdiskFileView.getActivity();
            if (null != activity && !activity.isFinishing()) {
                presenter.mNetdiskFileView.onMoveFinished(1);
            }
        }

        @Override
        protected void onOperating(ShareDirectoryPresenter presenter, Bundle resultData) {
            super.onOperating(presenter, resultData);
            if (null == presenter.mNetdiskFileView) {
                return;
            }
            // Progress updates that carry data are left to the base class; only an empty or
            // missing bundle reports code 3.
            if (resultData == null || resultData.isEmpty()) {
                final Activity activity = presenter.mNetdiskFileView.getActivity();
                if (null != activity && !activity.isFinishing()) {
                    presenter.mNetdiskFileView.onMoveFinished(3);
                }
            }
        }
    }

    /*
    *  copy callback defined here.
    */
    private class CopyTaskCallback extends ReceiverCallback {

        /**
         * Inner, so it can close the presenter's loading dialog; it maps errors to failure views
         * and shows the success and refresh toasts.
         */
        public CopyTaskCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager fvManager) {
            // Errors 31075 and -2 both get a dialog with the copy-link-failed text and differ only
            // in the confirm label; other errors use the placeholder set here.
            fvManager.setPlaceholder(new FailedViewManager.FailedViewPlaceholder());
            NewVersionDialog.NewVersionDialogBuilder dialogBuilder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            dialogBuilder.setSingleConfirmTextRes(R.string.filemanager_i_know);
            dialogBuilder.setContentTextRes(R.string.copy_link_failed);
            fvManager.setErrorNoView(31075, new FailedViewManager.FailedViewPlaceholder(dialogBuilder));

            NewVersionDialog.NewVersionDialogBuilder knowDialogBuilder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            knowDialogBuilder.setContentTextRes(R.string.copy_link_failed);
            knowDialogBuilder.setSingleConfirmTextRes(R.string.know_it);
            fvManager.setErrorNoView(-2, new FailedViewManager.FailedViewPlaceholder(knowDialogBuilder));
        }

        @Override
        protected void dismissLoading() {
            dismissLoadingDialog();
        }

        @Override
        protected String getErrorMessage(ErrorType type, int resultCode, Bundle resultData, Activity activity) {
            // Missing values fall back to 500 for the directory limit and 2000 for the failed code
            // before the message is built.
            int size = AppConfig2.getInstance().getInt("album_config_max_dir_number",
                    500);
            final int failedCode = resultData.getInt("com.torsavio.RESULT_FAILED", 2000);
            return ErrorMessagesKt.getCopyFailedMessage(type, resultCode, failedCode, size, activity);
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            // The base class handles the result first, then the loading dialog closes and the
            // success toast is shown.
            dismissLoading();
            ToastUtils2.showToast(R.string.copy_success);
        }

        @Override
        protected void onFailed(Bundle resultData) {
            super.onFailed(resultData);
            dismissLoading();
            if (resultData != null && !resultData.isEmpty()) {
                String action = resultData.getString("com.torsavio.RESULT");
                // A refresh action gets an extra "try later" toast; other failures rely on the
                // base class message.
                if (CloudFileServiceHelper.isRefreshAction(action)) {
                    ToastUtils2.showToast(R.string.is_refreshing_try_later);
                }
            }
        }
    }
}

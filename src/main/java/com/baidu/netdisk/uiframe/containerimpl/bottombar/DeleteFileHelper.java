/*
 * Drives file deletion from the option bar: it sorts the selected cloud files, picks and shows a
 * confirmation dialog, and on confirmation sends the paths to CloudFileServiceHelper. deleteFiles
 * branches into a personal-space flow and an enterprise flow. The personal flow classifies each
 * path as apps folder, safe box, shared, album or workspace. The enterprise flow groups paths by
 * space into a SparseArray keyed 1, 16 and 256. Both flows end in deletePaths or
 * deleteSparseFiles, which wrap the receiver given at construction and then take the view out of
 * edit mode. DeleteFileResultReceiver passes outcomes to a view and routes failures to account and
 * second-password handlers, DeleteResultView picks toasts and error text, and the static
 * containsSysFolder flag links the selection step to the success toast.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.VipPageCaller;
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller;
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filelist.service.account.vip.AccountInfo;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.util.receiver.StrongReferenceResultReceiver;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * 删除文件帮助类
 */
public class DeleteFileHelper {

    private static final String TAG = "uiframe";

    /**
     * Static, so it is shared by every instance and read by DeleteResultView when it picks the
     * success toast. It is set to true when "/apps" is selected and reset to false when the user
     * cancels or a new selection is deleted.
     */
    private static boolean containsSysFolder = false;

    /**
     * Source of the activity, the current directory and the category used by every deletion; each
     * dispatch ends with its cancelEditMode.
     */
    private IOptionBarView mView;

    /**
     * Handed both to the wrapping receiver and to the credential retry callbacks, so every
     * deletion this helper starts reports to this one receiver.
     */
    private DeleteFileResultReceiver mDeleteFileResultReceiver;

    /**
     * Used only to test whether a path lies in the safe box, which selects the safe-box dialog.
     */
    private SecondPwdCheckHelper mSecondPwdCheckHelper;

    // 暂存要删除的文件列表
    private ArrayList<String> mTmpSelectedToDeleteFiles;

    /**
     * The containsSysFolder argument is written to the static flag, so creating any helper changes
     * the value that every instance and DeleteResultView read.
     */
    public DeleteFileHelper(IOptionBarView view, boolean containsSysFolder,
                            SecondPwdCheckHelper secondPwdCheckHelper,
                            DeleteFileResultReceiver deleteFileResultReceiver) {
        this.mView = view;
        this.containsSysFolder = containsSysFolder;
        this.mSecondPwdCheckHelper = secondPwdCheckHelper;
        this.mDeleteFileResultReceiver = deleteFileResultReceiver;
    }

    /**
     * 删除文件入口
     *
     * @param nodes
     * @param isFromRecycledList
     */
    public void deleteFiles(List<CloudFile> nodes, boolean isFromRecycledList) {
        // Without this reset, a flag left by an earlier selection would make a later plain
        // deletion show the system-folder toast.
        containsSysFolder = false;
        // Enterprise space groups paths by space and skips the safe-box, workspace and apps
        // checks.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            deleteEnterpriseFiles(nodes);
        } else {
            confirmDelete(nodes, isFromRecycledList);
        }
    }

    /**
     * 个人云删除文件
     * @param nodes
     * @param isFromRecycledList
     */
    private void confirmDelete(final List<CloudFile> nodes,
                               boolean isFromRecycledList) {
        // Nothing to confirm: no dialog is shown, and only the reset above has taken effect.
        if (nodes == null || nodes.isEmpty()) {
            return;
        }

        final ArrayList<String> paths = new ArrayList<String>();
        // Stays true only while every non-null node seen is the "/apps" root; any other path
        // clears it.
        boolean onlyContainsSysFolder = true;
        boolean containsSafeBoxFile = false;
        boolean containsShareToMeFiles = false;
        boolean containsAppsRoot = false;
        boolean containsAppsSubFolder = false;
        boolean containsSpecialDirectory = false;
        boolean containsWorkspaceFile = false;
        for (CloudFile node : nodes) {
            // Null entries are skipped and do not clear onlyContainsSysFolder, so a list holding
            // only nulls still leads to the system-folder toast.
            if (null == node) {
                continue;
            }
            String path = getCurrentPath(node);
            // The "/apps" root is never added to paths; it only sets flags, so the rest of the
            // selection is deleted without it.
            if ("/apps".equals(path)) {
                containsAppsRoot = true;
                containsSysFolder = true;
                continue;
            }
            // Only paths under the "/apps" root count as apps subfolders.
            if (path.startsWith("/apps/")) {
                containsAppsSubFolder = true;
            }
            // Once a safe-box path is found, later nodes fall through to the shared check, so both
            // flags can end up true; the safe-box dialog still takes priority below.
            if (!containsSafeBoxFile && mSecondPwdCheckHelper.isSafeBoxPath(path)) {
                containsSafeBoxFile = true;
            } else if (node.isMySharedDirectory() || node.isSharedToMeRootAndSubDirectory()) {
                containsShareToMeFiles = true;
            }
            // Only directories whose type is an album property set this, which later switches the
            // default dialog to the album wording.
            if (!containsSpecialDirectory && node.isDirectory()
                    && CloudFileContract.CloudFileSelection.isPropertyAlbum(node.getDirectoryType())) {
                containsSpecialDirectory = true;
            }
            if (!containsWorkspaceFile && WorkspaceCaller.isWorkspaceFile(path)) {
                containsWorkspaceFile = true;
            }
            // Reached for every non-null node except the apps root, so paths holds the selection
            // minus nulls and "/apps".
            onlyContainsSysFolder = false;
            paths.add(path);
        }
        // Precedence: toast for an apps-only selection, then the workspace alert, then one of
        // three confirmation dialogs.
        if (onlyContainsSysFolder) {//只包含系统文件夹
            ToastUtils2.showToast(mView.getViewActivity(),
                    R.string.delete_sysfolder_err);
        } else if (containsWorkspaceFile) {
            // The workspace alert needs a FragmentManager; with any other activity type nothing is
            // shown and nothing is deleted, and only an error is logged.
            Activity activity = mView.getViewActivity();
            if (activity instanceof FragmentActivity) {
                WorkspaceCaller.showDeleteAlert(
                        ((FragmentActivity) activity).getSupportFragmentManager(),
                        () -> {
                            // Stored before deleting so retryPendingDelete can resend the same
                            // list.
                            mTmpSelectedToDeleteFiles = paths;
                            deletePaths(paths);
                            return null;
                        }
                );
            } else {
                Logger2.e(TAG, "当前 activity 不是 FragmentActivity，无法提示");
            }
        } else {
            // One listener serves all three dialogs below, so confirming any of them stores and
            // deletes the same paths.
            DialogCtrListener listener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    mTmpSelectedToDeleteFiles = paths;
                    deletePaths(paths);
                }

                @Override
                public void onCancelBtnClick() {
                    containsSysFolder = false;
                }
            };

            // Safe-box content wins; recycle-bin origin or shared content gets the shared wording;
            // otherwise the apps and album flags choose among the folder dialogs.
            if (containsSafeBoxFile) {
                DeleteFileHelper.showSafeBoxFileDeleteDialog(mView.getViewActivity(), listener);
            } else if (isFromRecycledList || containsShareToMeFiles) {
                DeleteFileHelper.showDeleteShareToMeFilesDialog(mView.getViewActivity(), listener);
            } else {
                DeleteFileHelper.showFolderDeleteDialog(mView.getViewActivity(),
                        listener,
                        containsAppsRoot,
                        containsAppsSubFolder,
                        containsSpecialDirectory);
            }
        }
    }


    /**
     * 企业云删除文件
     * @param nodes
     */
    private void deleteEnterpriseFiles(final List<CloudFile> nodes) {
        final ArrayList<String> myShareFilePaths = new ArrayList<String>();//分享给我的
        final ArrayList<String> commonFilePaths = new ArrayList<String>();//普通的文件
        final ArrayList<String> teamSharedFilePaths = new ArrayList<String>();//团队空间的文件
        // 1 普通文件 16 共享给我的 256 团队空间
        int clouds = 0;//区分在不同云里面删除的文件
        // Each path lands in exactly one list and ORs its bucket key into clouds; for example a
        // normal file plus a team file gives 1 | 256 = 257.
        for (CloudFile node : nodes) {
            String path = getCurrentPath(node);
            if (path.startsWith(EnterpriseSpaceUtils.getShareDirRootPath())) {
                myShareFilePaths.add(path);
                clouds |= 16;
            } else if (path.startsWith(EnterpriseSpaceUtils.getTeamRootPath())) {
                teamSharedFilePaths.add(path);
                clouds |= 256;
            } else {
                commonFilePaths.add(path);
                clouds |= 1;
            }
        }
        // All three lists are stored even when empty, so the grouped call always receives all
        // three keys.
        final SparseArray<ArrayList<String>> sparseFiles = new SparseArray<ArrayList<String>>(3);
        sparseFiles.put(1, commonFilePaths);
        sparseFiles.put(16, myShareFilePaths);
        sparseFiles.put(256, teamSharedFilePaths);
        final int groupKey = clouds;

        DialogCtrListener listener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // A single bit means the selection lies in one space, so that list goes to
                // deletePaths; combinations such as 17 or 257 use the grouped call.
                // mTmpSelectedToDeleteFiles is not set here, so retryPendingDelete does not cover
                // enterprise deletions.
                if (groupKey == 1 || groupKey == 16 || groupKey == 256) {
                    deletePaths(sparseFiles.get(groupKey));
                } else {
                    deleteSparseFiles(sparseFiles);
                }
            }

            @Override
            public void onCancelBtnClick() {
                containsSysFolder = false;
            }
        };

        // Any shared-to-me path selects the shared wording; otherwise all three folder flags are
        // false, which leads to showDeleteDialog.
        if (!myShareFilePaths.isEmpty()) {
            DeleteFileHelper.showDeleteShareToMeFilesDialog(mView.getViewActivity(), listener);
        } else {
            // 没有系统文件夹
            DeleteFileHelper.showFolderDeleteDialog(mView.getViewActivity(), listener, false, false, false);
        }
    }

    /**
     * Builds the path used for every check and for deletion from the node's stored path and file
     * name through CloudFileHelper.getFilePreferPath.
     */
    private String getCurrentPath(CloudFile node) {
        String fileName = node.getFileName();
        return CloudFileHelper.getFilePreferPath(node.getFilePath(), fileName);
    }

    /**
     * Directory currently shown by the view, or null when the view reports none.
     */
    private String getCurrentPath() {
        return mView.getCurrentPath() == null ? null : mView.getCurrentPath()
                .getFilePath();
    }

    /**
     * Resends the last confirmed personal-space selection; does nothing if none was confirmed yet.
     */
    public void retryPendingDelete() {
        if (!CollectionUtils.isEmpty(mTmpSelectedToDeleteFiles)) {
            deletePaths(mTmpSelectedToDeleteFiles);
        }
    }

    // 删除选中的文件
    private void deletePaths(final ArrayList<String> jtp) {

        // With nothing to delete, no request is sent and edit mode is kept.
        if (jtp == null || jtp.isEmpty()) {
            return;
        }

        // The wrapper reports to mDeleteFileResultReceiver and holds a callback that repeats this
        // deletion through deleteFileList with an account id and credential it supplies. The list
        // is captured now, but the category and directory are read again when the callback runs.
        final ResultReceiver mResultReceiver = FileSystemCaller.createDeleteWrapResultReceiver(
                mView.getViewActivity(),
                "2354",
                new Handler(),
                mDeleteFileResultReceiver,
                (accountId, bduss) -> {
                    CloudFileServiceHelper.deleteFileList(
                            BaseApplication.getInstance().getApplicationContext(),
                            mDeleteFileResultReceiver,
                            jtp,
                            mView.getCurrentCategory() > 0 ? null : getCurrentPath(),
                            1,
                            "fail",
                            accountId,
                            bduss
                    );
                    return null;
                }
        );

        Logger2.d(TAG, "start call delete");
        // The first attempt goes through deleteFileListInRoot with the wrapper; the directory
        // argument is null while a category view is active (category > 0), otherwise it is the
        // current directory.
        CloudFileServiceHelper.deleteFileListInRoot(
                mView.getViewActivity()
                        .getApplicationContext(),
                mResultReceiver,
                jtp,
                mView.getCurrentCategory() > 0 ? null : getCurrentPath(),
                1,
                "fail"
        );

        // Edit mode ends right after dispatch; the outcome arrives later through the receivers.
        mView.cancelEditMode();
    }

    // 批量删除文件
    private void deleteSparseFiles(final SparseArray<ArrayList<String>> sparseFiles) {
        // Same wrapping as deletePaths, but both the retry callback and the first call take the
        // whole SparseArray, so the service receives every space's list together.
        final ResultReceiver mResultReceiver = FileSystemCaller.createDeleteWrapResultReceiver(
                mView.getViewActivity(),
                "2354",
                new Handler(),
                mDeleteFileResultReceiver,
                (accountId, bduss) -> {
                    CloudFileServiceHelper.deleteFileGroupsWithArgs(
                            BaseApplication.getInstance().getApplicationContext(),
                            mDeleteFileResultReceiver,
                            sparseFiles,
                            mView.getCurrentCategory() > 0 ? null : getCurrentPath(),
                            1,
                            "fail",
                            accountId,
                            bduss
                    );
                    return null;
                }
        );

        Logger2.d(TAG, "start call delete");
        CloudFileServiceHelper.deleteFileGroups(
                mView.getViewActivity()
                        .getApplicationContext(),
                mResultReceiver,
                sparseFiles,
                mView.getCurrentCategory() > 0 ? null : getCurrentPath(),
                1,
                "fail"
        );

        mView.cancelEditMode();
    }

    /**
     * Confirm and cancel with the safe-box warning; what confirm does is left entirely to the
     * listener.
     */
    public static void showSafeBoxFileDeleteDialog(Activity mActivity, DialogCtrListener listener) {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.setup(mActivity, R.string.delete_file_dialog_title,
                R.string.delete_safe_box_file_dialog_content, R.string.file_delete_confirm,
                R.string.cancel);
        dialog.setOnDialogCtrListener(listener);
    }

    /**
     * Same layout with the shared-content wording; also used for recycle-bin origin and for
     * enterprise shared paths.
     */
    public static void showDeleteShareToMeFilesDialog(Activity mActivity, DialogCtrListener listener) {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.setup(mActivity, R.string.delete_file_dialog_title,
                R.string.delete_share_to_me_files_content, R.string.file_delete_confirm,
                R.string.cancel);
        dialog.setOnDialogCtrListener(listener);
    }

    /**
     * Subfolders of "/apps" without the root get the system-file dialog. A selection that includes
     * the root gets a dialog that adds the cannot-delete-apps notice to the confirmation text.
     * Anything else goes to showDeleteDialog.
     */
    public static void showFolderDeleteDialog(Activity mActivity, DialogCtrListener listener,
                                         boolean containsAppsRoot, boolean containsAppsSubFolder, boolean containsSpecialDirectory) {

        if (!containsAppsRoot && containsAppsSubFolder) {
            showSysFileDeleteDialog(mActivity, listener);
        } else if (containsAppsRoot) {
            String cancelDeleteStr = mActivity
                    .getString(R.string.my_netdisk_edit_delete);
            String deleteStr = mActivity.getString(R.string.cancel);
            StringBuffer sb = new StringBuffer();
            sb.append(mActivity
                    .getString(R.string.delete_file_dialog_confirm));
            sb.append("\n\r");
            sb.append(mActivity
                    .getString(R.string.can_not_delete_apps));
            String title = mActivity.getString(R.string.delete_file_dialog_title);
            String content = sb.toString();
            CommonDialog2 dialog = new CommonDialog2();
            dialog.createDialog(mActivity, title, content,
                    cancelDeleteStr, deleteStr);
            dialog.setOnDialogCtrListener(listener);
        } else {
            showDeleteDialog(mActivity, listener, containsSpecialDirectory);
        }
    }

    /**
     * System-file warning, with an OK button in place of the delete label.
     */
    public static void showSysFileDeleteDialog(Activity mActivity, DialogCtrListener listener) {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.setup(mActivity,R.string.delete_file_dialog_title,
                R.string.delete_system_file_dialog_content, R.string.ok,
                R.string.cancel);
        dialog.setOnDialogCtrListener(listener);
    }

    /**
     * Three paths: the youth app build, a user who has already seen the recycle-bin guide, and the
     * first-time guide.
     */
    public static void showDeleteDialog(final Activity activity, final DialogCtrListener listener, boolean containsSpecialDirectory) {
        CommonDialog2 dialog = new CommonDialog2();

        // A null keep period becomes 0 days, and that number appears in the retention text.
        Integer savingDaysInt = AccountContext.privilegeRecycleBinCurrentKeepPeriod();
        int savingDays = savingDaysInt == null ? 0 : savingDaysInt;
        String noVipTip = activity.getString(R.string.file_delete_alert, String.valueOf(savingDays));

        // The youth build shows the guide text and hides the link, with no VIP check.
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())) { //少年版本
            Dialog popDialog = dialog.createDialogWithLayout(activity, R.string.delete_file_dialog_title, R.string.file_delete_confirm, R.string.cancel, R.layout.dialog_delete_file_with_vip_guide);
            dialog.setOnDialogCtrListener(listener);
            String dialogTip = activity.getString(R.string.file_delete_guide);

            if (popDialog != null) {
                TextView textView = (TextView) popDialog.findViewById(R.id.text_des);
                textView.setVisibility(View.VISIBLE);
                textView.setText(dialogTip);
                popDialog.findViewById(R.id.text_link).setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    popDialog.show();
                }
            }
        } else if (AppConfig4.getInstance().getBoolean("shown_delete_file_vip_guide", false)) {//不是第一次
            // Once the guide flag is stored, album selections get the album dialog and all other
            // selections get the retention tip.
            if (containsSpecialDirectory) {
                showAlbumDeleteDialog(activity, dialog, savingDays);
            } else {
                Dialog popDialog = dialog.createDialogWithLayout(activity, R.string.delete_file_dialog_title, R.string.file_delete_confirm, R.string.cancel, R.layout.dialog_delete_file_with_vip_guide);
                if (popDialog != null) {
                    TextView textView = (TextView) popDialog.findViewById(R.id.text_des);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(noVipTip);
                    // Non-SVIP users outside enterprise space get a link to the product page; in
                    // every other case the link is hidden.
                    if (!AccountInfo.isSvip()) { //非svip
                        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
                            popDialog.findViewById(R.id.text_link).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VipPageCaller.openProductPage(activity, "deletefile");
                                }
                            });
                        } else {
                            popDialog.findViewById(R.id.text_link).setVisibility(View.GONE);
                        }
                    } else {
                        popDialog.findViewById(R.id.text_link).setVisibility(View.GONE);
                    }
                    if (!activity.isFinishing()) {
                        popDialog.show();
                        // The statistic is logged only when the dialog is actually shown.
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_delete_file_vip_guide");
                    }
                }
            }
            // Attaches the listener for both the album dialog and the layout dialog, because
            // showAlbumDeleteDialog does not set one.
            dialog.setOnDialogCtrListener(listener);
        } else {//第一次
            // First-time guide: wording and confirm label depend on SVIP, VIP or neither. The VIP
            // and plain tips also show the SVIP keep period, which defaults to 0 when null.
            boolean vip = AccountInfo.isSvip();
            int confirmStringId = 0;
            String dialogTip = "";
            if (vip) {
                dialogTip = activity.getString(R.string.guide_recycler_bin_privilege_svip, AccountInfo.getDisplayName(), savingDays);
                confirmStringId = R.string.file_delete_confirm;
            } else if (AccountInfo.isVip()) {
                Integer svipSavingDaysInt = AccountContext.privilegeRecycleBinSvipKeepPeriod();
                int svipSavingDays = svipSavingDaysInt == null ? 0 : svipSavingDaysInt;
                dialogTip = activity.getString(R.string.guide_recycler_bin_privilege, savingDays, svipSavingDays);
                confirmStringId = R.string.privilege_to_upgrade_svip;
            } else {
                Integer svipSavingDaysInt = AccountContext.privilegeRecycleBinSvipKeepPeriod();
                int svipSavingDays = svipSavingDaysInt == null ? 0 : svipSavingDaysInt;
                dialogTip = activity.getString(R.string.guide_recycler_bin_privilege_del, svipSavingDays);
                confirmStringId = R.string.privilege_to_be_svip;
            }

            ExpandDialogBuilder expandDialogBuilder = new ExpandDialogBuilder();
            Dialog popDialog = expandDialogBuilder
                    .setTopImage(R.drawable.dialog_guide_svip_recycle_bin)
                    .setContent(dialogTip)
                    .setConfirmText(confirmStringId)
                    .setConfirmBackground(R.drawable.dialog_yellow_button_selector)
                    .setCancelText(AccountInfo.isSvip() ? -1 : R.string.file_delete_confirm)
                    .setCloseIcon(R.drawable.dialog_guide_yellow_close_icon)
                    .show(activity);

            // For SVIP users confirm deletes; for others confirm opens the product page and the
            // second button deletes. Cancel is passed to the caller's listener, which clears
            // containsSysFolder.
            expandDialogBuilder.setListener(new NewExpandDialogCtrListener() {

                @Override
                public void onSecondConfirmClick() {
                    if (listener != null) {
                        listener.onOkBtnClick();
                    }
                }

                @Override
                public void onOkBtnClick() {
                    if (AccountInfo.isSvip()) {
                        if (listener != null) {
                            listener.onOkBtnClick();
                        }
                    } else {
                        VipPageCaller.openProductPage(activity, "deletefile0");
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    if (listener != null) {
                        listener.onCancelBtnClick();
                    }
                }
            });

            // The guide flag is saved only after the dialog is shown, so if the activity is
            // finishing the first-time guide appears again next time.
            if (popDialog != null && !activity.isFinishing()) {
                popDialog.show();
                AppConfig4.getInstance().putBoolean("shown_delete_file_vip_guide", true);
                AppConfig4.getInstance().asyncCommit();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_delete_file_vip_guide_first_time");
            }

        }
    }

    /**
     * Uses the album text unless the album_video_diff_open config is on, in which case the media
     * text is used; both include the keep period.
     */
    private static void showAlbumDeleteDialog(Activity activity, CommonDialog2 dialog, int saveDays) {
        String title = activity.getString(R.string.delete_file_dialog_title);
        String content = activity.getString(R.string.delete_property_album_dialog_content, saveDays);

        content = AppConfig4.getInstance().getBoolean("album_video_diff_open") ? activity.getString(
                R.string.delete_property_media_dialog_content, saveDays) : content;

        Dialog popDialog = dialog.createDialog(activity,title,content,
            activity.getString(R.string.file_delete_confirm),activity.getString(R.string.cancel));
        if (!activity.isFinishing()) {
            popDialog.show();
        }
    }

    /**
     * Holds a CloudFileOperationHelper and reports outcomes to that helper's view through mView.
     */
    public static class DeleteFileResultReceiver extends StrongReferenceResultReceiver<CloudFileOperationHelper> {
        public DeleteFileResultReceiver(CloudFileOperationHelper operationHelper, Handler handler, ReceiverCallback receiverCallback) {
            super(operationHelper, handler, receiverCallback);
        }

        @Override
        protected void onSuccess(CloudFileOperationHelper operationHelper, Bundle resultData) {
            super.onSuccess(operationHelper, resultData);
            // Once the activity is gone or finishing, no success callback reaches the view.
            if (operationHelper.mView.getViewActivity() == null || operationHelper.mView.getViewActivity().isFinishing()) {
                return;
            }
            operationHelper.mView.onDeleteSuccess(1);
        }

        @Override
        protected boolean onFailed(CloudFileOperationHelper operationHelper, ErrorType errorType, int errorCode, Bundle resultData) {
            // The view hears of the failure before any handler decides whether the error is
            // consumed.
            if (operationHelper.mView.getViewActivity() != null && !operationHelper.mView.getViewActivity().isFinishing()) {
                operationHelper.mView.onDeleteFailed(1);
            }
            AccountErrorHandler accountErrorHandler = new AccountErrorHandler();
            // If the auth widget takes the error, true is returned at once and the failure
            // statistic is not logged.
            if (accountErrorHandler.handleAuthWidgetError(operationHelper.mView.getViewActivity(),
                    errorCode,
                    353,
                    resultData.getString("safetpl"),
                    resultData.getString("saferand"),
                    resultData.getString("safesign"))) {
                Logger2.d("AuthWidget", "Clear recycle bin handled by auth widget");
                return true;
            }
            // File count from the result, 0 when absent, logged together with the error code.
            int deleteNum = resultData.getInt("extra_file_manager_numbers", 0);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_files_failed", String.valueOf(errorCode), String.valueOf(deleteNum));
            final AccountErrorHandler handler = new AccountErrorHandler();
            // The second-password handler runs only when the account handler does not take the
            // code; the result is true if either reports handling it.
            return (handler.handleAccountError(operationHelper.mView.getViewActivity(), errorCode, 351)
                    || SecondPwdErrorHandler.handleError(operationHelper.mView.getViewActivity(), errorCode));
        }

        @Override
        protected void onOperating(CloudFileOperationHelper operationHelper, Bundle resultData) {
            super.onOperating(operationHelper, resultData);
            // A null or empty bundle is passed to the view as a success, with a different code
            // than onSuccess uses; a bundle with data adds nothing beyond the base handling.
            if (resultData == null || resultData.isEmpty()) {
                if (operationHelper.mView.getViewActivity() != null
                        && !operationHelper.mView.getViewActivity().isFinishing()) {
                    operationHelper.mView.onDeleteSuccess(3);
                }
                return;
            }
        }
    }

    /**
     * 删除文件结果
     */
    public static class DeleteResultView extends ReceiverCallback {

        public DeleteResultView(final Activity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(final Bundle resultData) {
            super.onSuccess(resultData);
            // Reads the static flag from the selection step: if "/apps" was selected, the toast
            // says the system folder could not be deleted instead of reporting plain success.
            if (containsSysFolder) {
                ToastUtils2.showToast(getActivity().getApplicationContext(),
                        R.string.file_delete_system_folder_error);
            } else {
                ToastUtils2.showToast(getActivity().getApplicationContext(),
                        R.string.file_delete_success);
            }
        }

        @Override
        protected void onOperating(Bundle resultData) {
            super.onOperating(resultData);
            if (resultData == null) {
                return;
            }

            //删除文件不支持刷新状态下操作
            String action = resultData.getString("com.torsavio.RESULT");
            // A refresh action in the operating bundle means deletion cannot run during a refresh,
            // so the user is asked to try later.
            if (CloudFileServiceHelper.isRefreshAction(action)) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
        }

        @Override
        protected void onCreateFailedView(final Activity activity, final FailedViewManager vm) {
            // A default placeholder covers all errors; error 31075 instead gets a one-button
            // dialog with the delete-failed text.
            FailedViewManager.FailedViewPlaceholder errorView = new FailedViewManager.FailedViewPlaceholder();
            vm.setPlaceholder(errorView);

            NewVersionDialog.NewVersionDialogBuilder failedViewBuilder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            failedViewBuilder.setSingleConfirmTextRes(R.string.filemanager_i_know);
            failedViewBuilder.setContentTextRes(R.string.delete_failed);
            vm.setErrorNoView(31075, new FailedViewManager.FailedViewPlaceholder(failedViewBuilder));
        }

        @Override
        protected void dismissLoading() {

        }

        @Override
        protected String getErrorMessage(final ErrorType errorType, int errorCode, final Bundle bundle, final Activity activity) {
            // A missing extra code falls back to 2000; then both codes and the error type go to
            // getDeleteFailedMessage.
            final int extraErrorCode = bundle.getInt(
                    "com.torsavio.RESULT_FAILED", 2000);

            return ErrorMessagesKt.getDeleteFailedMessage(errorType, errorCode, extraErrorCode, activity);
        }
    }
}

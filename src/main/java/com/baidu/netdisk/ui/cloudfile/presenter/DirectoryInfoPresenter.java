/*
 * Presenter for a directory-properties screen where the user picks one of four directory kinds (0
 * normal, 1 photo, 2 travel, 3 baby) and saves them to the server. Each kind has its own fragment,
 * and the radio-button callbacks switch between them. Two type fields drive the flow:
 * mServerDirectoryType is the type believed stored on the server, and mLocalDirectoryType is the
 * one picked in the UI. The constructor sets both from the file and, for non-normal directories,
 * asks the server for the current type through QueryAttributeResultReceiver. checkDirectoryType
 * validates the edits and saves them through SetAttributeResultReceiver. The file's type is then
 * committed to the local type on success or rolled back to the server type on cancel or failure,
 * and the view is destroyed.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.component.filesystem.caller.OnlineTaskCaller;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.DirInfoBabyFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoNormalFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoPhotoFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoTravelFragment;
import com.baidu.netdisk.ui.cloudfile.view.IDirectoryInfoView;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

import java.util.ArrayList;

/**
 * 目录信息页面业务逻辑处理类
 *
 */
public class DirectoryInfoPresenter implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "DirectoryInfoPresenter";

    /**
     * Main-looper handler passed to both result receivers as the handler for their callbacks,
     * which touch dialogs and the view.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Server errno that the save-failure handler treats as "too many albums"; it is matched in
     * getErrorMessage and registered as its own failure dialog in onCreateFailedView.
     */
    private static final int ALBUM_NUMBER_OVERFLOW = -2;

    private IDirectoryInfoView mView;

    /**
     * Fragment currently shown; starts null, so the first checked button switches from null to its
     * fragment.
     */
    private DirInfoFragment mCurrentFragment = null;

    private DirInfoNormalFragment mNormalFragment;

    private DirInfoTravelFragment mTravelFragment;

    private DirInfoBabyFragment mBabyFragment;

    private DirInfoPhotoFragment mPhotoFragment;

    private Dialog mDialog;

    private Dialog mLoadingDialog;

    /**
     * Type last known to be stored on the server, compared with mLocalDirectoryType to decide
     * whether anything changed and what to roll back to.
     */
    private int mServerDirectoryType;

    /**
     * Type chosen in the UI; values must be 0 to 3, because getDirInfoFragment returns null for
     * anything else and its callers dereference the result without a check.
     */
    private int mLocalDirectoryType;

    private final SetAttributeResultReceiver mSetResultReceiver;

    private final QueryAttributeResultReceiver mQueryResultReceiver;

    /**
     * Failure callback for saves only; the query receiver is built with a null callback.
     */
    private final SaveErrorResultHandler mSetResultView;

    private CloudFile mCurrentFile;

    public DirectoryInfoPresenter(IDirectoryInfoView view, CloudFile cloudFile) {
        mView = view;
        mSetResultView = new SaveErrorResultHandler(mView.getActivity());
        mSetResultReceiver = new SetAttributeResultReceiver(this, HANDLER, mSetResultView);
        mQueryResultReceiver = new QueryAttributeResultReceiver(this, HANDLER, null);

        // Each fragment below gets its own Bundle copied from this one, so no two fragments share
        // a single Bundle instance.
        final Bundle arguments = new Bundle(1);
        arguments.putParcelable("file_wrapper", cloudFile);

        ArrayList<BaseFragment> listFragment = new ArrayList<BaseFragment>();

        mNormalFragment = new DirInfoNormalFragment();
        mNormalFragment.setArguments(new Bundle(arguments));
        listFragment.add(mNormalFragment);

        mTravelFragment = new DirInfoTravelFragment();
        mTravelFragment.setArguments(new Bundle(arguments));
        listFragment.add(mTravelFragment);

        mBabyFragment = new DirInfoBabyFragment();
        mBabyFragment.setArguments(new Bundle(arguments));
        listFragment.add(mBabyFragment);

        mPhotoFragment = new DirInfoPhotoFragment();
        mPhotoFragment.setArguments(new Bundle(arguments));
        listFragment.add(mPhotoFragment);

        // Both types start equal, so if the user changes nothing, checkDirectoryType leaves
        // without sending a request.
        mServerDirectoryType = mLocalDirectoryType = cloudFile.getDirectoryTypeWithShareToMeImageStatus();
        Logger.d(TAG, "type= " + mServerDirectoryType);

        mView.loadFragment(listFragment);

        // get directory attribute from server, then fill mServerDirectoryType
        mCurrentFile = cloudFile;
        // mCurrentFile must be assigned first because this check reads it; only non-normal
        // directories are re-queried, and the reply may overwrite both type fields.
        if (idNeedSynTypeWithServer()) {
            Logger.d(TAG, "syn directory type with server");
            CloudFileServiceHelper.updateTimestamps(mView.getActivity(), mQueryResultReceiver,
                    cloudFile.getFileId(), cloudFile.isSharedToMeDirectory(), cloudFile.getShareRootDirFid(),
                    cloudFile.getOwnerUK());
        }
    }

    /**
     * 非普通文件夹需要向服务器重新请求一次类型
    */
    private boolean idNeedSynTypeWithServer() {
        // Reads getDirectoryType, not the share-aware value used to seed the type fields in the
        // constructor.
        return this.mCurrentFile.getDirectoryType() != 0;
    }

    /**
     * 页面显示到前台
     */
    public void onResumeView() {
        // Maps the local type to its radio button; an unknown type checks nothing.
        switch (mLocalDirectoryType) {
            case 0:
                mView.setNormalButtonChecked();
                break;
            case 2:
                mView.setTravelButtonChecked();
                break;
            case 3:
                mView.setBabyButtonChecked();
                break;
            case 1:
                mView.setPhotoButtonChecked();
                break;
            default:
                break;
        }
    }

    /**
     * 设置文件夹类型
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Radio groups also report the button being unchecked; only the newly checked button acts.
        if (!isChecked) {
            return;
        }
        int id = buttonView.getId();
        if (id == R.id.rb_normal_directory) {
            // Skips the switch when the shown fragment is already the normal one, so a repeated
            // check event does not redo it.
            if (mCurrentFragment != mNormalFragment) {
                mView.switchFragment(mCurrentFragment, mNormalFragment);
                mLocalDirectoryType = 0;
                mCurrentFragment = mNormalFragment;
                mView.hideSelectedArrow();
            }
        } else if (id == R.id.rb_travel_album) {
            if (mCurrentFragment != mTravelFragment) {
                mView.switchFragment(mCurrentFragment, mTravelFragment);
                mLocalDirectoryType = 2;
                mCurrentFragment = mTravelFragment;
                // The travel arrow is hidden when the launching intent flagged the directory as
                // empty, and shown otherwise.
                if (mView.getActivity().getIntent().getBooleanExtra(
                        "extra_empty_directory", false)) {
                    mView.hideSelectedArrow();
                } else {
                    mView.showSelectedArrow(R.drawable.img_arrow_travel);
                }
            }
        } else if (id == R.id.rb_baby_album) {
            if (mCurrentFragment != mBabyFragment) {
                mView.switchFragment(mCurrentFragment, mBabyFragment);
                mLocalDirectoryType = 3;
                mCurrentFragment = mBabyFragment;
                mView.showSelectedArrow(R.drawable.img_arrow_baby);
            }
        } else if (id == R.id.rb_photo_album) {
            if (mCurrentFragment != mPhotoFragment) {
                mView.switchFragment(mCurrentFragment, mPhotoFragment);
                mLocalDirectoryType = 1;
                mCurrentFragment = mPhotoFragment;
                mView.hideSelectedArrow();
            }
        }
    }

    /**
     * 根据文件夹类型，返回对应的DirInfoFragment
     *
     * @param directoryType 文件夹类型
     * @return 对应的DirInfoFragment，未知类型返回null
     */
    private DirInfoFragment getDirInfoFragment(int directoryType) {
        // Single place mapping type codes to fragments; null for unknown types.
        DirInfoFragment dirInfoFragment;
        switch (directoryType) {
            case 0:
                dirInfoFragment = mNormalFragment;
                break;
            case 1:
                dirInfoFragment = mPhotoFragment;
                break;
            case 2:
                dirInfoFragment = mTravelFragment;
                break;
            case 3:
                dirInfoFragment = mBabyFragment;
                break;
            default:
                dirInfoFragment = null;
                break;
        }
        return dirInfoFragment;
    }

    /**
     * 关闭询问对话框
     */
    private void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 关闭加载对话框
     */
    private void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 询问对话框
     */
    private void showDialog(int resTitle, int resMsg, int resBtnTxt, int resOk, boolean isSingleBtn,
            DialogCtrListener listener, int albumNumberMax) {
        String title = mView.getActivity().getString(resTitle);
        // An albumNumberMax of -1 means the message string takes no format argument; any other
        // value is substituted into it.
        String msg = (albumNumberMax != -1) ? mView.getActivity().getString(resMsg, albumNumberMax)
                : mView.getActivity().getString(resMsg);
        String cancel = mView.getActivity().getString(resBtnTxt);
        String ok = mView.getActivity().getString(resOk);
        CommonDialog2 builder = new CommonDialog2();
        if (listener != null) {
            builder.setOnDialogCtrListener(listener);
        }
        // Single-button mode passes only the OK text; otherwise both OK and cancel buttons are
        // created.
        if (isSingleBtn) {
            mDialog = builder.createDialog(mView.getActivity(), title, msg, ok, null, false, null);
        } else {
            mDialog = builder.createDialog(mView.getActivity(), title, msg, ok, cancel);
        }
        // mDialog is replaced on each call, so closeDialog dismisses only the most recently shown
        // dialog.
        mDialog.show();
    }

    /**
     * 设置目录类型后，退出该视图
     *
     * @param isSuccess true:设置目录类型成功，false：设置目录类型失败
     */
    private void destroyView(boolean isSuccess) {
        // Success commits the UI choice to the file; failure or cancel restores the server type
        // and discards the selection.
        if (isSuccess) {
            mCurrentFile.setDirectoryType(mLocalDirectoryType);
        } else {
            mCurrentFile.setDirectoryType(mServerDirectoryType);
        }
        if (mView != null) {
            mView.destroyView();
        }
    }

    /**
     * 检查编辑的目录参数是否完整
     */
    public void checkDirectoryType() {
        // Saves when the type changed, or when the type is unchanged but its fragment reports
        // edits. Example: server 1, local 1 and an unedited photo fragment means the view closes
        // with no request.
        if (mServerDirectoryType != mLocalDirectoryType
                || getDirInfoFragment(mServerDirectoryType).isChangeDirInfo()) {
            if (checkEditInformationIsComplete()) {
                saveDirectoryAttribute();
            }
        } else {
            destroyView(false);
        }
    }

    private void staticsUserOperation() {
        // 如果没改则不添加统计信息
        if (mLocalDirectoryType == mServerDirectoryType) {
            return;
        }
        switch (mLocalDirectoryType) {
            case 0:
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("change_to_normal_dir_type_operation");
                // The auto-backup switch statistic is counted only when this config value is 3
                // (default 1) and the file is the auto-backup album. The stored flag then limits
                // it to one count.
                int config_value = AppConfig4.getInstance().getInt("key_show_switch_auto_backup_album_property_guide", 1);
                if (com.baidu.netdisk.cloudfile.util.AlbumHelper.isAutoBackupAlbum(mCurrentFile)
                        && config_value == 3) {
                    final boolean isUserOperationAutoBackupAlbumPropertySetStatistics
                        = AppConfig4.getInstance().getBoolean("key_switch_auto_backup_album_stat", false);
                    if (!isUserOperationAutoBackupAlbumPropertySetStatistics) {
                        AppConfig4.getInstance().putBoolean("key_switch_auto_backup_album_stat", true);
                        AppConfig4.getInstance().asyncCommit();
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("switch_auto_backup_stat");
                    }
                }
                break;
            case 2:
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("change_dir_type_operation");
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("change_to_travel_dir_type_operation");
                break;
            case 3:
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("change_dir_type_operation");
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("change_to_baby_dir_type_operation");
                break;
            case 1:
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("change_dir_type_operation");
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("change_to_photo_dir_type_operation");
                break;
            default:
                Logger.e(TAG, "error type");
                break;
        }

    }

    /**
     * 检查目录参数是否填写完整
     *
     * @return true：完整，false：未完整
     */
    private boolean checkEditInformationIsComplete() {
        Logger.d(TAG, "type= " + mLocalDirectoryType);
        // On incomplete input a two-button dialog is shown: OK closes it so the user keeps
        // editing, cancel closes it and leaves with the type rolled back.
        if (!getDirInfoFragment(mLocalDirectoryType).isCompleteInformation()) {
            DialogCtrListener listener = new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    closeDialog();
                }

                @Override
                public void onCancelBtnClick() {
                    closeDialog();
                    destroyView(false);
                }
            };
            showDialog(R.string.please_input_complete_information_title,
                    R.string.please_input_complete_information_context, R.string.cancel_complete,
                    R.string.confirm_complete, false, listener, -1);
            return false;
        }
        return true;
    }

    /**
     * 保存文件夹参数
     */
    private void saveDirectoryAttribute() {
        // The fragment for the local type supplies the attributes. The loading dialog stays until
        // SaveErrorResultHandler dismisses it when the request completes; the retry button calls
        // this method again.
        DirectoryAttribute dirAttribute = getDirInfoFragment(mLocalDirectoryType).getDirectoryAttribute();
        mLoadingDialog = LoadingDialog.show(mView.getActivity(), R.string.resource_saving);
        CloudFileServiceHelper.updateDirectoryAttribute(mView.getActivity(), mSetResultReceiver, dirAttribute);

    }

    /**
     * 普通文件夹改为相册后更新设置相册任务的进度
     */
    private void checkAndUpdateSetAlbumTaskProgress() {
        // Runs only for a change from a normal folder to any album type, and passes fixed
        // arguments to the online-task progress update.
        if (mServerDirectoryType == 0
                && mLocalDirectoryType != 0) {
            Logger.d(TAG,"UpdateSetAlbumTaskProgress");
            OnlineTaskCaller.updateProgress(mView.getActivity(),
                    1,
                    100);
        }
    }

    /**
     * 更新文件夹参数业务逻辑结果处理类
     */
    private static class SetAttributeResultReceiver extends BaseResultReceiver<DirectoryInfoPresenter> {

        SetAttributeResultReceiver(DirectoryInfoPresenter presenter,
                Handler handler, ReceiverCallback callback) {
            super(presenter, handler, callback);
        }

        @Override
        protected void onSuccess(DirectoryInfoPresenter presenter, Bundle data) {
            // destroyView(true) first writes the local type into the file. The statistics and
            // task-progress steps still compare against the old server type, so updating
            // mServerDirectoryType before them would make both see no change.
            super.onSuccess(presenter, data);
            presenter.destroyView(true);
            presenter.staticsUserOperation();
            presenter.checkAndUpdateSetAlbumTaskProgress();
            presenter.mServerDirectoryType = presenter.mLocalDirectoryType;
            Logger.d(TAG, "success");
        }
    }

    /**
     * 保存文件夹参数失败的处理类
     */
    private class SaveErrorResultHandler extends ReceiverCallback {

        private SaveErrorResultHandler(Activity activity) {
            super(activity);
        }

        /**
         * 获取错误提示语
         */
        @Override
        protected String getErrorMessage(ErrorType errorType, int errno, Bundle resultData,
                                    Activity activity) {
            String description;
            // For the album-overflow errno the message shows the configured album limit, for
            // example 500 when the config key is unset; every other error uses the generic
            // network-retry text.
            if (errno == ALBUM_NUMBER_OVERFLOW) {
                int albumNumberMax = AppConfig2
                        .getInstance()
                        .getInt("album_config_max_dir_number", 500);
                description = activity.getString(R.string.album_number_is_over_flow, albumNumberMax);
            } else {
                description = activity.getString(R.string.subtitle_network_error_retry);
            }
            return description;
        }

        @Override
        protected void dismissLoading() {
            // Closes the presenter's loading dialog; onComplete also calls this, so the dialog is
            // closed once the save request finishes.
            closeLoadingDialog();
        }

        /**
         * 处理结束后关闭加载对话框
         */
        @Override
        protected void onComplete(Bundle resultData) {
            super.onComplete(resultData);
            dismissLoading();

        }

        /**
         * 创建错误对话框
         */
        @Override
        protected void onCreateFailedView(Activity activity,
                                  FailedViewManager failedViewManager) {

            // Shared dialog for network and server errors: retry resubmits the same attributes,
            // cancel rolls back the type and leaves.
            NewVersionDialog.NewVersionDialogBuilder builder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            builder.setConfirmListener(new NewVersionDialog.OnClickListener() {

                /**
                 * 重试按钮
                 */
                @Override
                public void onClick() {
                    closeDialog();
                    saveDirectoryAttribute();
                }
            });
            builder.setCancelListener(new NewVersionDialog.OnClickListener() {

                /**
                 * 取消按钮
                 */
                @Override
                public void onClick() {
                    closeDialog();
                    destroyView(false);
                }
            });

            builder.setTitleRes(R.string.save_file_fail);
            builder.setContentTextRes(R.string.subtitle_network_error_retry);

            builder.setCancelTextRes(R.string.cancel);
            builder.setConfirmTextRes(R.string.retry_button_text);

            failedViewManager.setNetworkErrorView(new FailedViewManager.FailedViewPlaceholder(builder));
            failedViewManager.setServerErrorView(new FailedViewManager.FailedViewPlaceholder(builder));

            // 相册文件夹数量超出上限时的提示
            NewVersionDialog.NewVersionDialogBuilder dialogBuilder = new NewVersionDialog.NewVersionDialogBuilder(activity);
            // The overflow dialog has a single button, which closes it and leaves with the type
            // rolled back.
            dialogBuilder.setSingleConfirmListener(new NewVersionDialog.OnClickListener() {
                /**
                 * 我知道了
                 */
                @Override
                public void onClick() {
                    closeDialog();
                    destroyView(false);
                }
            });
            dialogBuilder.setTitleRes(R.string.save_file_fail).setSingleConfirmTextRes(R.string.button_iknow);
            FailedViewManager.FailedViewPlaceholder dialogPlaceHolderBuilder = new FailedViewManager.FailedViewPlaceholder(dialogBuilder);
            // Registered under the overflow errno so that error gets this dialog instead of the
            // generic network or server one.
            failedViewManager.setErrorNoView(ALBUM_NUMBER_OVERFLOW, dialogPlaceHolderBuilder);
        }
    }

    /**
     * 查询文件夹类型结果处理类
     */
    private static class QueryAttributeResultReceiver extends BaseResultReceiver<DirectoryInfoPresenter> {

        QueryAttributeResultReceiver(DirectoryInfoPresenter presenter,
                Handler handler, ReceiverCallback callback) {
            super(presenter, handler, callback);
        }

        @Override
        protected void onSuccess(DirectoryInfoPresenter presenter, Bundle data) {
            super.onSuccess(presenter, data);
            Logger.d(TAG, "success");

            // Defaults to the current server type, so a null result leaves both type fields
            // untouched.
            int newType = presenter.mServerDirectoryType;
            if (data != null) {
                // Bundle.getInt returns 0 when the key is absent, which would be read as a normal
                // folder.
                newType = data.getInt("com.torsavio.RESULT");
            }

            // presenter.mServerDirectoryType 用于判断共享的专辑是否需要改变类型
            if (newType != presenter.mServerDirectoryType) {
                presenter.mLocalDirectoryType = newType;
                presenter.mServerDirectoryType = newType;
                presenter.onResumeView();
                Logger.d(TAG, "change type to " + newType);
            }
        }
    }

}

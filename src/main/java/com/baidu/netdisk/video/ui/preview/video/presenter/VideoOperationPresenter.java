/*
 * Carries out the player menu actions: share, delete, save, download and preparing DLNA playback.
 * Every action first lets the current source take over through doCustomOperation and stops if it
 * did. Delete can show a confirmation dialog chosen by the kind of path, then calls the cloud file
 * service. Its result comes back to DeleteFileResultReceiver on a Handler made in the constructor,
 * which updates the view or passes failures to account error handling. DlnaHandler turns message
 * codes into view prompts or toasts and always hides the DLNA loading indicator afterwards.
 */
package com.baidu.netdisk.video.ui.preview.video.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.component.audio.binaryapi.caller.FileDialogLauncher;
import com.baidu.netdisk.component.audio.binaryapi.caller.SecondPwdApiCaller;
import com.baidu.netdisk.component.audio.binaryapi.caller.ShareControllerCaller;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.video.source.IVideoOperation;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.view.IVideoPlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoOperationPresenter {

    private static final String TAG = "VideoOperationPresenter";

    private IVideoPlayerView videoPlayerView;

    private DlnaHandler dlnaHandler;

    private DeleteFileResultReceiver deleteReceiver;

    private String pendingPath = null;
    private String pendingName = null;

    private IFileShareController mFileShareController;

    private String mVideoPath = null;

    private String videoName = null;

    private HashMap dlnaParams = new HashMap();

    private String mServerPath = null;

    private String mFsid = null;

    private String mMd5 = null;

    private Dialog dialog;

    private boolean isDlnaReady = false;

    /**
     * Receives the deleteFiles outcome for this presenter as target; it is handed to the service
     * in deleteFile.
     */
    private static class DeleteFileResultReceiver extends WeakRefResultReceiver<VideoOperationPresenter> {

        DeleteFileResultReceiver(VideoOperationPresenter target, Handler handler) {
            super(target, handler);
        }

        @Override
        protected void onResult(final VideoOperationPresenter target, final int resultCode, final Bundle resultData) {
            KernelLog.i(TAG, "DelFile::onResult:::resultData:" + resultData + ":resultCode:" + resultCode);
            switch (resultCode) {
                // Code 1 reports success to the view and posts message 1090 through
                // HandlerRegistry.
                case 1:
                    target.videoPlayerView.onVideoDelete(true, 0);
                    HandlerRegistry.sendMessage(1090, 0, 0, null,
                            null);
                    break;
                case 2:
                    // On code 2, the remote error info is offered to AccountErrorHandler first and
                    // the error code second (with 351); only if neither handles it does the view
                    // get a failed delete with that code.
                    int errorCode = resultData.getInt("com.torsavio.ERROR");
                    RemoteExceptionInfo errInfo = resultData
                            .getParcelable("com.torsavio.ERROR_INFO");

                    AccountErrorHandler errorHandler = new AccountErrorHandler();
                    if (!errorHandler.handleRemoteException(target.videoPlayerView.getActivity(), errInfo)) {
                        errorHandler = new AccountErrorHandler();
                        if (!errorHandler.handleErrorCode(target.videoPlayerView.getActivity(), errorCode,
                                351)) {

                            target.videoPlayerView.onVideoDelete(false, errorCode);
                        }
                    }
                default:
                    break;
            }
        }
    };

    public VideoOperationPresenter(IVideoPlayerView videoPlayerView) {
        this.videoPlayerView = videoPlayerView;
        dlnaHandler = new DlnaHandler(this);

        // new Handler() binds to the constructing thread's Looper, so the presenter must be built
        // on a thread that has one, and delete results are delivered there.
        deleteReceiver = new DeleteFileResultReceiver(this, new Handler());

    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setPeriod(int period) {
        // Valid only after onShareClick, because that is the only place mFileShareController is
        // created.
        mFileShareController.setPeriod(period);
    }

    public void onShareClick(View view) {
        // Each click builds a new controller, replacing the previous one; share options come from
        // the current source, which must implement IVideoOperation for the cast to succeed.
        Activity activity = videoPlayerView.getActivity();
        mFileShareController = ShareControllerCaller.createFileShareController(activity,
                ((IVideoOperation) videoPlayerView.getCurrSource()).getShareFileOption(activity), null, -1);
        mFileShareController.showShareDialog();
    }


    private void deleteFile(Activity activity, String serverPath) {
        // A null or empty path is skipped without any callback; otherwise the single path is
        // wrapped in a list.
        if (!TextUtils.isEmpty(serverPath)) {
            ArrayList<String> path = new ArrayList<String>();
            path.add(serverPath);
            CloudFileServiceHelper.deleteFiles(activity, deleteReceiver, path);
        }

    }

    public void onDeleteClick(final Activity activity, IVideoOperation videoOperation, boolean needSecondCheck) {
        // The click is logged even when the source then handles it itself.
        NetdiskStatisticsLog.logEvent("video_click_delete");
        if (videoOperation.doCustomOperation(IVideoOperation.VideoOperationType.DELETE)) {
            return;
        }
        final String currentServerPath = videoOperation.getVideoServerPath();
        // With needSecondCheck, deletion waits for OK in a dialog: a safe-box dialog for safe-box
        // paths, a system-file dialog for paths under "/apps", otherwise the plain one. Without
        // it, deletion starts at once.
        if (needSecondCheck) {
            boolean isSafebox = new SecondPwdInfoCatchHelper().isSafeBoxPath(currentServerPath);
            DialogCtrListener onOkBtnListener = new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    deleteFile(activity, currentServerPath);
                }

                @Override
                public void onCancelBtnClick() {

                }
            };

            if (isSafebox) {
                FileDialogLauncher.showSafeBoxFileDeleteDialog(activity, onOkBtnListener);
            } else if (currentServerPath != null && currentServerPath.startsWith("/apps")) {
                FileDialogLauncher.showSysFileDeleteDialog(activity, onOkBtnListener);
            } else {
                FileDialogLauncher.showDeleteDialog(activity, onOkBtnListener, false);
            }
        } else {
            deleteFile(activity, currentServerPath);
        }
    }

    public void prepareDlna(IVideoOperation videoOperation, boolean needSecondCheck) {
        if (videoOperation.doCustomOperation(IVideoOperation.VideoOperationType.DLNA)) {
            return;
        }

        String[] mUrlList = videoOperation.getVideoDLNAOnlineUrls();
        // At least two URLs are needed and the first must be non-empty; otherwise a toast is shown
        // and the failure is recorded.
        if (mUrlList == null || mUrlList.length < 2 || TextUtils.isEmpty(mUrlList[0])) {
            ToastUtils2.showToast(R.string.dlna_error);
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("dlna_set_urls_error");
            return;
        }

        // The first URL is the one to play and the second is the server path.
        mVideoPath = mUrlList[0];
        mServerPath = mUrlList[1];

        if (videoOperation != null && videoPlayerView != null) {
            // The file id is stored as its decimal string.
            mFsid = String.valueOf(videoOperation.getVideoFid());
            mMd5 = videoOperation.getVideoMd5(videoPlayerView.getContext());
        }
    }

    public void onSaveClick(Activity activity, IVideoOperation videoOperation) {
        if (videoOperation.doCustomOperation(IVideoOperation.VideoOperationType.SAVE)) {
            return;
        }

        // Save and download are passed straight to the source unless it handled them as custom
        // operations.
        videoOperation.doSaveOperation(activity);
    }

    public void onDownloadClick(Activity activity, IVideoOperation videoOperation, VideoPlayerConstants.VideoPlayQuality videoQuality) {
        if (videoOperation.doCustomOperation(IVideoOperation.VideoOperationType.DOWNLOAD)) {
            return;
        }

        videoOperation.doDownloadOperation(activity, videoQuality);
    }

    public void dismissShareDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void refreshShareDialog(int period) {
        // Does nothing until onShareClick has created a controller.
        if (mFileShareController != null) {
            mFileShareController.refreshShareDialog(period);
        }
    }

    /**
     * Holds the presenter through a WeakReference, so a queued message does not keep it alive;
     * messages arriving after it is collected are dropped.
     */
    private static class DlnaHandler extends Handler {

        private WeakReference<VideoOperationPresenter> mWeakReference;

        public DlnaHandler(VideoOperationPresenter presenter) {
            mWeakReference = new WeakReference<VideoOperationPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoOperationPresenter presenter = mWeakReference.get();
            if (presenter == null) {
                return;
            }
            switch (msg.what) {
                case 2:
                    presenter.onDlnaSetSuccess();
                    break;
                case 3:
                    presenter.videoPlayerView.showDlnaOperationPrompt();
                    break;
                case 23:
                    ToastUtils2.showToast(R.string.get_dlink_failed);
                    break;
                case 24:
                    ToastUtils2.showToast(R.string.network_exception_message);
                    break;
            }
            // Runs after every message, including unmatched codes, so the DLNA loading indicator
            // never stays up once a message arrives.
            presenter.videoPlayerView.dismissDlnaEnableLoading();
        }
    }

    private void onDlnaSetSuccess() {
    }

    public void initDlna() {
    }

    public void releaseDlna() {
    }

    public void searchDlnaDevices() {
    }

    public void stopDlnaSearch() {
    }

    public void playOnDlna() {
    }

    public void stopDlnaPlay() {
    }

    public void pauseDlnaPlay() {
    }

    public void resumeDlnaPlay() {
    }

}

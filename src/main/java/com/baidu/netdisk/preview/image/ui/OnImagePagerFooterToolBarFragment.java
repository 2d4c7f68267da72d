/*
 * Drives the bottom toolbar of the image pager for whichever bean was last passed to
 * setCurrentBean. The download button queues the current cloud file as a download task. The more
 * button hands off to the hosting ImagePagerActivity. The delete button removes either a local
 * copy (file id 0) on a background task or a cloud file through CloudFileService. The source code
 * passed to newInstance picks which delete dialog appears and whether local-preview buttons are
 * built, and delete outcomes reach the host through onDeleteResult after a loading dialog is
 * dismissed.
 */
package com.baidu.netdisk.preview.image.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileService;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDbHelper;
import com.baidu.netdisk.component.filesystem.caller.CloudFileDownloadCaller;
import com.baidu.netdisk.component.filesystem.caller.DeleteDialogHelper;
import com.baidu.netdisk.component.filesystem.caller.FileTaskCaller;
import com.baidu.netdisk.enterprise.EnterpriseConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.util.network.NetworkStatusHelper;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.preview.image.R;
import com.baidu.netdisk.preview.image.model.ImagePreviewBean;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.StatisticsAsyncTask;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.ProcessState;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.transfer.DownloadTaskListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.DownloadHelper;
import com.baidu.netdisk.util.ToastUtil;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext;

public class OnImagePagerFooterToolBarFragment extends BaseFragment {
    private static final String TAG = "ImagePagerFooterToolBarFragment";

    /**
     * Request code matched in onActivityResult; a RESULT_OK reply reports
     * onOriginalPicResult(true) to the listener.
     */
    public static final int GET_ORIGINAL_PIC_REQUEST = 100;

    private static final String ARG_KEY_IS_ZIP = "ARG_KEY_IS_ZIP";
    private static final String ARG_KEY_EXPORT = "ARG_KEY_EXPORT";
    private static final String ARG_KEY_FROM = "ARG_KEY_FROM";

    private RelativeLayout mMoreLayout;

    private Button mButtonDownload;
    private Button mButtonMore;
    private Button mButtonDelete;

    private LayoutInflater mInflater;
    private ImagePreviewBean mCurrentBean;

    /**
     * Source code read from the ARG_KEY_FROM argument, -1 when the key is absent; 8 marks the safe
     * box, 12 to 14 a shared directory, 24 or 25 local preview, and 16 adds an extra download
     * statistic.
     */
    private int mFrom; //SRC_FROM
    /**
     * Maps download task ids to the bean that was current when each download was requested; filled
     * from onTaskCreated and emptied in onDestroy.
     */
    private final SparseArray<ImagePreviewBean> downloadMap = new SparseArray<ImagePreviewBean>();
    private IFileShareController mFileShareController;
    private Dialog mProgressDialog;
    /**
     * Set when mFrom is 8; makes showDialogDel pick the safe-box delete dialog ahead of every
     * other choice.
     */
    private boolean isInSafeBox = false;
    private IImagePagerBottomBarListener mListener;
    /**
     * Created in onCreateView with the current account's BDUSS and used after a local delete to
     * remove the image's entry by path.
     */
    private CloudImageDbHelper cloudImageProviderHelper;
    /**
     * Set when mFrom is 12, 13 or 14; selects the shared-directory delete dialog unless an earlier
     * case in showDialogDel applies.
     */
    private boolean mIsInSharedDirectory = false;

    /**
     * Receives delete outcomes from both the local and the cloud delete paths, and the
     * original-picture result from onActivityResult.
     */
    public interface IImagePagerBottomBarListener {
        void onDeleteResult(boolean result);

        void onOriginalPicResult(boolean usingOriginalPic);

        void onRefreshRequested();
    }

    /**
     * Must be called before any delete finishes or an original-picture result arrives, since those
     * paths call mListener without a null check.
     */
    public void setImagePagerBottomBarListener(final IImagePagerBottomBarListener listener) {
        mListener = listener;
	}

    /**
     * Both values go into the argument bundle so they are kept when the fragment is recreated;
     * onCreateView reads them back.
     */
    public static OnImagePagerFooterToolBarFragment newInstance(boolean isZip, int from) {
        OnImagePagerFooterToolBarFragment oPBF = new OnImagePagerFooterToolBarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_KEY_IS_ZIP, isZip);
        bundle.putInt(ARG_KEY_FROM, from);
        oPBF.setArguments(bundle);
        return oPBF;
    }

    /**
     * Returns the map instance itself, so callers see task ids added later and the clear done in
     * onDestroy.
     */
    public SparseArray<ImagePreviewBean> getDownloadMap() {
        return downloadMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        mInflater = inflater;
        View view = mInflater
                .inflate(R.layout.fragment_imagepager_footer_opration_bar, null, false);

        mButtonDownload = (Button) view.findViewById(R.id.button_download);
        mButtonMore = (Button) view.findViewById(R.id.button_more);
        cloudImageProviderHelper = new CloudImageDbHelper(AccountUtils.getInstance().getBduss());
        mButtonDelete = (Button) view.findViewById(R.id.button_delete);
        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                deletePic();
            }
        });

        // mMoreLayout is never assigned in this class, so it is hidden only when present.
        if (EnterpriseConfig.INSTANCE.isEnterprise()) {
            mButtonDelete.setVisibility(View.VISIBLE);
            if (mMoreLayout != null) {
                mMoreLayout.setVisibility(View.GONE);
            }
        }

        // With no arguments, mFrom keeps its default of 0 and the more button stays enabled.
        Bundle args = getArguments();
        if (args != null) {
            // Zip content disables the more button, so the detail action cannot be opened for it.
            if (args.getBoolean(ARG_KEY_IS_ZIP)) {
                mButtonMore.setEnabled(false);
            }
            mFrom = args.getInt(ARG_KEY_FROM, -1);
            // Only one branch applies; the local preview codes 24 and 25 build separate delete and
            // detail buttons.
            if (mFrom == 8) {
                isInSafeBox = true;
            } else if (mFrom == 12
                    || mFrom == 13
                    || mFrom == 14) {
                mIsInSharedDirectory = true;
            } else if (mFrom == 24 || mFrom == 25) {
                initLocalImagePreviewBottom();
            }
        }

        // Listeners are attached after the argument checks; the more button still gets its
        // listener even when it was disabled for zip content.
        initListener();
        return view;
    }

    /**
     * Runs on every setCurrentBean call and repeats the enterprise visibility rule from
     * onCreateView.
     */
    private void setBottomBarStyle(ImagePreviewBean bean, int fileSrc) {
        if (EnterpriseConfig.INSTANCE.isEnterprise()) {
            mButtonDelete.setVisibility(View.VISIBLE);
            if (mMoreLayout != null) {
                mMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        // Logs the click first, then opens details only when hosted by ImagePagerActivity; any
        // other host only records the statistic.
        mButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                UBCStatistics.onEventStatistics("3793",
                        "netdisk", "clk", "view_photo_page",
                        "more", "");
                FragmentActivity activity = getActivity();
                if (!(activity instanceof ImagePagerActivity)) {
                    return;
                }
                ImagePagerActivity imagePagerActivity = (ImagePagerActivity) activity;
                imagePagerActivity.onDetailClick();
            }
        });

        // Starts the download flow first, and logs the click statistics whether or not the
        // download ends up queued.
        mButtonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                downloadPic(v);
                UBCStatistics.onEventStatistics("3793",
                        "netdisk", "clk", "view_photo_page",
                        "download", "");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_click_download");
                if (mFrom == 16) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_story_download");
                }
            }
        });
    }

    /**
     * Replaces the bean that download and delete act on; it is read at click time, so the bean set
     * last is the one acted on.
     */
    public void setCurrentBean(final ImagePreviewBean currentBean, boolean refreshInfoMenuPosition, int fileSrc) {
        mCurrentBean = currentBean;
        setBottomBarStyle(currentBean, fileSrc);
    }

    /**
     * The delete button opens the local-file confirmation directly, so it skips the network check
     * in deletePic. The detail button forwards to ImagePagerActivity only when that is the host.
     */
    private void initLocalImagePreviewBottom() {
        View.OnClickListener deleteListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteLocalFileDialog();
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("local_album_list_image_preview_delete_click");

            }
        };
        View.OnClickListener detailListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ImagePagerActivity) {
                    ((ImagePagerActivity) getActivity()).onDetailClick();
                }
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("local_album_list_image_preview_detail_click");

            }
        };
        addBottomBarButton(R.string.quick_action_delete,
                R.drawable.edit_tools_delete_btn,
                deleteListener);
        addBottomBarButton(R.string.quick_action_to_detail,
                R.drawable.edit_tools_detail_white_btn,
                detailListener);
    }

    /**
     * Creates a wrap-content button with weight 1.0, 12dp text, no background or padding, the icon
     * drawn above the text, and the given listener.
     */
    private void addBottomBarButton(int textRes, int iconRes, View.OnClickListener listener) {
        Button button = new Button(getContext());
        Drawable leftDrawable = getResources().getDrawable(iconRes);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        button.setText(textRes);
        button.setTextColor(getResources().getColorStateList(R.drawable.blue_white_reverse_drawable));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 0, 0, 0);
        button.setBackground(null);
        button.setCompoundDrawablesWithIntrinsicBounds(null, leftDrawable, null, null);
        button.setOnClickListener(listener);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A share controller is refreshed only when one is set, and it receives the new
        // orientation.
        if (mFileShareController != null) {
            mFileShareController.refreshShareDialog(newConfig.orientation);
        }
    }

    @Override
    public void onDestroy() {
        // Empties the task-to-bean mappings when the fragment is destroyed.
        downloadMap.clear();
        super.onDestroy();
    }

    /**
     * Gates deletePic: when no network is reported, deletePic stops before any dialog is chosen.
     */
    private boolean checkNetwork() {
        NetworkChecker networkChecker = new NetworkChecker(getContext());
        return networkChecker.isAvailable();
    }

    public void downloadPic(final View v) {
        PermissionContext.isStorgePermission(getActivity(), new Function1<Boolean, Unit>() {

            @Override
            public Unit invoke(Boolean success) {
                // The permission callback moves on to downloadPicWithOutPermissionCheck only when
                // it receives false; a true value ends the flow here.
                if (!success) {
                    downloadPicWithOutPermissionCheck();
                }
                return null;
            }
        });
    }

    /**
     * Checks run in order and each refusal shows its own toast. A missing bean returns silently. A
     * file id of 0 shows the preview-download message. Queued and already-downloaded beans are
     * rejected next.
     */
    public void downloadPicWithOutPermissionCheck() {
        if (mCurrentBean == null){
            return;
        }

        if (mCurrentBean.getFile() != null && mCurrentBean.getFile().getFileId() == 0) {
            ToastUtil.showToast(R.string.preview_download);
            return;
        }

        if (mCurrentBean.isInDownloadList()) {
            ToastUtil.showToast(getActivity(), R.string.already_in_download_list);
            return;
        }

        if (mCurrentBean.isDownloaded()) {
            ToastUtil.showToast(getActivity(), R.string.already_has_downloaded);
            return;
        }

        DownloadHelper.prepareDownload(getActivity(), mCurrentBean.getFileName(), true);
        List<CloudFile> fileList = new ArrayList<CloudFile>(1);
        fileList.add(mCurrentBean.getFile());
        // The bean is captured in a final local so that a later setCurrentBean cannot change which
        // bean a new task id maps to.
        final ImagePreviewBean downloadBean = mCurrentBean;

        NetworkStatusHelper.reset();

        if (!CollectionUtils.isEmpty(fileList)) {
            // Builds a processor factory for the one-file list with 1 as the second argument;
            // onTaskCreated records each task id against the captured bean.
            IDownloadProcessorFactory downloadProcessorFactory =
                    CloudFileDownloadCaller.createCloudFileDownloadProcessorFactory(fileList,
                            1,
                            new OnProcessListener() {

                                @Override
                                public void onTaskCreated(int id) {
                                    // Uses the bean captured when the download was requested.
                                    downloadMap.put(id, downloadBean);
                                }

                                @Override
                                public void onProcessChanged(int id, ProcessState state) {
                                }
                            }, new DownloadTaskListener());

            // Queues the download. Both callbacks of the result receiver are empty, so the toast
            // below appears right after queuing, not after the transfer finishes.
            FileTaskCaller.addDownloadListTask(getActivity(), true, fileList, downloadProcessorFactory,
                    new TaskResultReceiver(this, new Handler()) {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    }, 0);
        }

        ToastUtil.showToast(getActivity(), R.string.added_in_download_list);
    }

    /**
     * Routes by file id: 0 goes to showDeleteLocalFileDialog. Anything else, including a null bean
     * or file, goes to showDialogDel, which itself returns on a null bean.
     */
    public void deletePic() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_click_delete");
        if (!checkNetwork()) {
            return;
        }
        if(mCurrentBean != null && mCurrentBean.getFile() != null && mCurrentBean.getFile().getFileId() == 0) {
            showDeleteLocalFileDialog();
        } else {
            showDialogDel();
        }
    }

    /**
     * Builds the confirmation with DialogBuilder and wires its ok and cancel buttons. Each dismiss
     * and the show are skipped once the activity is finishing, and ok starts the delete before
     * dismissing.
     */
    private void showDeleteLocalFileDialog(){
        final Dialog dialog = new DialogBuilder().build(getActivity(), R.string.timeline_delete_title_dialog,
                R.string.timeline_delete_button_dialog,
                R.string.timeline_delete_cannal_dialog,
                R.layout.timeline_delete_dialog_location_context);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLocalFlie();
                if(!getActivity().isFinishing()){
                    dialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!getActivity().isFinishing()){
                    dialog.dismiss();
                }
            }
        });
        if(!getActivity().isFinishing()){
            dialog.show();
        }
    }

    /**
     * Acts only on a file with id 0 and a non-empty localUrl; otherwise it returns before the
     * loading dialog is shown, so nothing is left to dismiss.
     */
    private void deleteLocalFlie() {
        final CloudFile cloudFile = mCurrentBean.getFile();
        if(cloudFile == null || cloudFile.getFileId() != 0){
            return ;
        }
        final String localPath = cloudFile.localUrl;
        if(TextUtils.isEmpty(localPath)){
            return ;
        }
        // The loading dialog consumes the back key, so it stays up until one of the UI-thread
        // callbacks below dismisses it.
        showLoadingDialog(R.string.deleting_file_msg);
        StatisticsAsyncTask deleteLocalFileAsyncTask = new StatisticsAsyncTask("ImagePagerPreview"){
            @Override
            protected void doInBackground() throws Exception {
                // The delete runs on the task's background thread. UI work is posted back with
                // runOnUiThread and skipped when there is no activity or the fragment is being
                // destroyed.
                if(deleteSingleLocalFlie(localPath)){
                    if(getActivity() != null && !isDestroying()){
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ToastUtil.showToast(R.string.delete_local_file_seccuss);
                                mListener.onDeleteResult(true);
                            }
                        });
                    }
                    // Once the success callback is posted, the thumbnail is removed too; its
                    // result is ignored, and a null or empty thumbnail path counts as success.
                    deleteSingleLocalFlie(cloudFile.localThumbnailUrl);
                    // Removes the image's database entry only after the file is confirmed gone
                    // from disk.
                    if(localPath != null){
                        File file = new File(localPath);
                        if(!file.exists()){
                            cloudImageProviderHelper.deleteByPath(BaseApplication.mContext, localPath);
                        }
                    }
                    File localFile = new File(localPath);
                    Uri localUri = Uri.fromFile(localFile);
                    if (localUri == null) {
                        return;
                    }
                    // Broadcasts a media scan for the deleted path so the system media index can
                    // update its entry for it.
                    BaseApplication.getInstance().getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
                }else{
                    // On failure the failure toast is shown, but the listener is not called.
                    if(getActivity() != null && !isDestroying()){
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ToastUtil.showToast(R.string.delete_local_file_fail);
                            }

                        });
                    }
                }
            }
        };
        deleteLocalFileAsyncTask.start();
    }

    /**
     * Returns true for a null or empty path, false for a missing path or a directory, and
     * otherwise the result of File.delete. For example, a path naming a directory returns false
     * and the directory is left in place.
     */
    private boolean deleteSingleLocalFlie(final String localPath){
        if(localPath == null || localPath.isEmpty()){
            return true;
        }
        File local = new File(localPath);
        if(!local.exists()){
            return false;
        }else if(local.isFile()){
            return local.delete();
        }
        return false;
    }

    /**
     * Picks one dialog in priority order: the safe box first, then file paths starting with
     * "/apps", then a shared directory, and otherwise the standard dialog with false. In every
     * case the ok button leads to sendRequestDelFile.
     */
    private void showDialogDel() {
        if (mCurrentBean == null) {
            return;
        }
        DialogCtrListener listener = new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                sendRequestDelFile();
            }

            @Override
            public void onCancelBtnClick() {

            }
        };
        if (isInSafeBox) {
            DeleteDialogHelper.showSafeBoxFileDeleteDialog(getActivity(), listener);
        } else if (mCurrentBean.getFile()!= null && mCurrentBean.getFile()
                .getFilePath().startsWith("/apps")) {
            DeleteDialogHelper.showSysFileDeleteDialog(getActivity(), listener);
        } else if (mIsInSharedDirectory) {
            DeleteDialogHelper.showDeleteShareToMeFilesDialog(getActivity(), listener);
        } else {
            DeleteDialogHelper.showDeleteDialog(getActivity(), listener, false);
        }

    }

    /**
     * Sends the current file's path as a one-element list. The loading dialog is shown only when
     * there is a file, and DeleteFileResultReceiver dismisses it for any result code.
     */
    private void sendRequestDelFile() {

        if (mCurrentBean == null) {
            return;
        }

        CloudFile file = mCurrentBean.getFile();

        if (file != null) {
            showLoadingDialog(R.string.deleting_file_msg);
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(file.getFilePath());
            CloudFileService.deleteFiles(getContext(), mDeleteFileResultReceiver, paths);
        }
    }

    /**
     * Built with this fragment and a Handler created on the thread that constructs the fragment,
     * so delete results are delivered on that thread's looper.
     */
    final DeleteFileResultReceiver mDeleteFileResultReceiver = new DeleteFileResultReceiver(this, new Handler());

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GET_ORIGINAL_PIC_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                mListener.onOriginalPicResult(true);
            }
        } else if (requestCode == 351) {
            if (resultCode == Activity.RESULT_OK) {
                sendRequestDelFile();
            }
        } else if (requestCode == 11
                || requestCode == 12) {
            // Assumes mFileShareController is set; it is not checked here.
            if (data != null) {
                // The intent is tagged before both share request codes are forwarded to the
                // controller.
                data.putExtra("extra_function", "from_enterprise_cover");
            }
            mFileShareController.onActivityResult(requestCode, resultCode, data);
        }
        // The super call runs for every request code, after any handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives CloudFileService delete results; the fragment given as the WeakRefResultReceiver
     * target is passed into onResult as object.
     */
    private static class DeleteFileResultReceiver extends WeakRefResultReceiver<OnImagePagerFooterToolBarFragment> {
        DeleteFileResultReceiver(final OnImagePagerFooterToolBarFragment object, final Handler handler) {
            super(object, handler);
        }

        @Override
        protected void onResult(final OnImagePagerFooterToolBarFragment object, final int resultCode, final Bundle resultData) {
            Logger.i(TAG, "DelFile::onResult:::resultData:" + resultData + ":resultCode:" + resultCode);
            // The loading dialog is dismissed first for every result code; codes other than 1 and
            // 2 do nothing more.
            object.dismissLoadingDialog();
            switch (resultCode) {
				case 1:
					object.mListener.onDeleteResult(true);
                    break;
                case 2: {
                    int errorCode = resultData.getInt("com.torsavio.ERROR");
                    RemoteExceptionInfo errInfo = resultData.getParcelable("com.torsavio.ERROR_INFO");
                    // Handling falls through three levels. First account handling of the exception
                    // info is tried, then handling of the error code with 351 as the request code
                    // that onActivityResult matches. Finally, 142 shows the no-permission toast
                    // without calling the listener, and any other code reports false.
                    if (!new AccountErrorHandler().handleRemoteExceptionInfo(object.getActivity(), errInfo)) {
                        if (!new AccountErrorHandler().handleErrorCode(object.getActivity(), errorCode, 351)) {
                            if (errorCode == 142) {
                                ToastUtil.showToast(R.string.filemanager_delete_no_operation_permission);
                            } else {
								object.mListener.onDeleteResult(false);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Replaces mProgressDialog with the new dialog. The key listener returns true for the back
     * key, consuming it, so the dialog cannot be dismissed that way.
     */
    private void showLoadingDialog(int rId) {
        mProgressDialog = LoadingDialog.show(getActivity(), getString(rId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Does nothing when no dialog exists or it is not showing.
     */
    private void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}

/*
 * Confirms and sends requests that cancel the user's own shared directories or leave directories
 * shared by others. onQuit stores the targets in mFileCaches and opens a confirm dialog with this
 * presenter as its button listener. onOkBtnClick then shows a loading dialog and sends
 * cancelInvites or diffDirectories through one of two result receivers. The receivers pass success
 * or failure to the view, and QuitErrorHandler closes the loading dialog once a result arrives.
 * mFileCaches and mIsDeleteFiles carry state from onQuit to onOkBtnClick, so an onQuit call must
 * come before OK.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class QuitShareDirectoryPresenter implements DialogInterface.OnKeyListener,
        CompoundButton.OnCheckedChangeListener, DialogCtrListener,
        IQuitShareDirectoryPresenter {
    private final IQuitShareDirectoryView mView;
    private final IShareDirectory mManager;
    /**
     * Both receivers share this callback. It closes the loading dialog when either request reports
     * a result and supplies the network error text.
     */
    private final QuitErrorHandler mQuitResultView;
    /**
     * The two receivers differ only in Type, which sends success and failure to the cancel or the
     * leave view methods. Each is built with new Handler(), which binds to the constructing
     * thread's Looper, so the presenter must be created on a thread that has one.
     */
    private final QuitResultReceiver mCancelResultReceiver;
    private final QuitResultReceiver mLeaveResultReceiver;
    /**
     * Holds the targets of the dialog now shown. Each onQuit replaces its contents and
     * onOkBtnClick reads it, so OK acts on whatever the latest onQuit stored.
     */
    private List<CloudFile> mFileCaches = new ArrayList<CloudFile>();
    /**
     * This is set by the checkbox dialog's listener. It is reset to false each time a single
     * directory dialog opens, so a value from an earlier leave dialog does not carry over.
     */
    private boolean mIsDeleteFiles;
    private Dialog mLoadingDialog;
    /**
     * A batch of 21 or more items only shows a toast and opens no dialog.
     */
    public static final int MAX_FILE = 20;
    /**
     * Only decides whether onOkBtnClick logs the extra quick-add statistics events. It does not
     * change which request is sent.
     */
    private boolean mIsFromAddMemberQuick;

    private static final String TAG = "QuitShareDirectoryPresenter";

    /**
     * @param isFromAddMemberQuick
     *            是否是快速创建共享目录并进入添加成员页时，从添加成员页点击关闭按钮
     */
    public QuitShareDirectoryPresenter(IQuitShareDirectoryView view,
            IShareDirectory shareDirectory, boolean isFromAddMemberQuick) {
        mView = view;
        mManager = shareDirectory;
        mIsFromAddMemberQuick = isFromAddMemberQuick;
        mQuitResultView = new QuitErrorHandler(mView.getActivity());
        mCancelResultReceiver = new QuitResultReceiver(this, new Handler(),
                QuitResultReceiver.Type.CANCEL, mQuitResultView);
        mLeaveResultReceiver = new QuitResultReceiver(this, new Handler(),
                QuitResultReceiver.Type.LEAVE, mQuitResultView);
    }

    public QuitShareDirectoryPresenter(IQuitShareDirectoryView view,
            IShareDirectory shareDirectory) {
        this(view, shareDirectory, false);
    }

    @Override
    public void onQuit(CloudFile fileCache) {
        // Own directories get a plain confirm dialog. Directories shared by others get a checkbox
        // dialog with this presenter as the checkbox listener, so its state reaches mIsDeleteFiles
        // through onCheckedChanged.
        boolean isMyShareDirectory = fileCache.isMySharedDirectory();
        mFileCaches.clear();
        mFileCaches.add(fileCache);
        mIsDeleteFiles = false;

        int titleRes = isMyShareDirectory ? R.string.cancel_share_directory_title
                : R.string.leave_share_directory_title;
        int contentRes = isMyShareDirectory ? R.string.cancel_share_directory_content
                : R.string.leave_share_directory_content;
        CommonDialog2 alertDialog = new CommonDialog2();
        alertDialog.setOnDialogCtrListener(this);
        if (isMyShareDirectory) {
            alertDialog.create(mView.getActivity(), titleRes, contentRes, R.string.continue_text, R.string.cancel);
        } else {
            alertDialog.showCheckBoxDialog(mView.getActivity(), titleRes, contentRes, R.string.ok, R.string.cancel,
                    R.string.delete_share_files, this);
        }
    }

    @Override
    public void onQuit(List<CloudFile> fileCaches) {
        // An empty list returns without touching mFileCaches, so an earlier selection stays in
        // place.
        if (!CollectionUtils.isNotEmpty(fileCaches)) {
            return;
        }

        if (fileCaches.size() > MAX_FILE) {
            ToastUtils2.showToast(R.string.chose_file_cancel_too_much);
            return;
        }

        mFileCaches.clear();
        mFileCaches.addAll(fileCaches);
        // Batch requests always use the cancel texts and no checkbox. onOkBtnClick later drops the
        // batch if any item is not the user's own directory.
        CommonDialog2 alertDialog = new CommonDialog2();
        alertDialog.setOnDialogCtrListener(this);
        alertDialog.create(mView.getActivity(), R.string.cancel_share_directory_title,
                R.string.cancel_share_directory_content, R.string.continue_text, R.string.cancel);
    }

    @Override
    public void onOkBtnClick() {
        // The loading dialog is shown before the branch runs. If the batch loop below returns
        // early, no request is sent and the dialog is dismissed there. The dialog also swallows
        // BACK while a request is pending.
        showLoadingDialog();

        CloudFile cloudFile;
        // A list of exactly one item, from either onQuit overload, takes this single path. A
        // one-item batch holding a directory shared by others therefore becomes a leave request.
        if (mFileCaches.size() == 1) {
            cloudFile = mFileCaches.get(0);
            if (cloudFile.isMySharedDirectory()) {
                // cancelInvites takes a list of ids as strings. Here the list holds the one file
                // id.
                ArrayList<String> uk = new ArrayList<String>();
                uk.add(String.valueOf(cloudFile.getFileId()));
                mManager.cancelInvites(mView.getActivity().getApplicationContext(), uk,
                        mCancelResultReceiver, AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid());
                if (mIsFromAddMemberQuick) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_dismiss_share_directory_from_quick_add");
                }
            } else {
                // Leaving sends the directory path plus the current mIsDeleteFiles value.
                mManager.diffDirectories(mView.getActivity().getApplicationContext(),
                        cloudFile.getFilePath(), mIsDeleteFiles, mLeaveResultReceiver,
                        AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
                if (mIsFromAddMemberQuick) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_quit_share_directory_from_quick_add");
                }
            }
        } else {
            ArrayList<String> uk = new ArrayList<String>();
            // Every item must be the user's own directory. The first one that is not closes the
            // loading dialog and returns, so nothing is sent and no statistics are logged. Three
            // own directories with ids 5, 7 and 9 build the list "5", "7", "9", and one request
            // covers all of them.
            for (CloudFile item: mFileCaches) {
                if (!item.isMySharedDirectory()) {
                    dismissLoadingDialog();
                    return;
                    // Errors for illegal operation.
                }

                uk.add(String.valueOf(item.getFileId()));
            }
            mManager.cancelInvites(mView.getActivity().getApplicationContext(), uk,
                    mCancelResultReceiver, AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid());
        }

        // Reached once either request has been sent, so this event is logged for cancels and
        // leaves alike.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_cancel_share_directory");
        ShareDirectoryActivation.reportActive();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mIsDeleteFiles = isChecked;
    }

    private void showLoadingDialog() {
        // Returns early while a dialog is already showing, so a repeated OK does not stack a
        // second one.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            return;
        }

        mLoadingDialog = LoadingDialog.show(mView.getActivity());
        // Key presses go to onKey, which consumes BACK while the request is pending.
        mLoadingDialog.setOnKeyListener(this);
    }

    private void dismissLoadingDialog() {
        // Any exception from dismiss is logged and swallowed, so a failed dismiss does not spread
        // into the result callback.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Logger2.w(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger2.w(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes BACK, so the user cannot close the loading dialog. Other keys
        // fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public void onCancelBtnClick() {
    }

    /**
     * Passes request results to the view. Checks on the view and its activity keep results from
     * reaching a missing or finishing screen.
     */
    private static class QuitResultReceiver extends
            BaseResultReceiver<QuitShareDirectoryPresenter> {

        private final Type mType;

        QuitResultReceiver(QuitShareDirectoryPresenter presenter, Handler handler, Type type,
                ReceiverCallback callback) {
            super(presenter, handler, callback);
            mType = type;
        }

        @Override
        protected void onSuccess(QuitShareDirectoryPresenter presenter, Bundle resultData) {
            // super is called before the liveness checks, so it runs even when the screen is
            // finishing.
            super.onSuccess(presenter, resultData);
            if (presenter.mView == null) {
                return;
            }
            Activity activity = presenter.mView.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            if (mType == Type.LEAVE) {
                presenter.mView.showLeaveSuccess();
            } else {
                presenter.mView.showCancelSuccess();
            }
        }

        @Override
        protected boolean onFailed(QuitShareDirectoryPresenter presenter, ErrorType errorType,
                int responseCode, Bundle resultData) {
            // Network errors and a missing or finishing screen go to the base handling. Any other
            // failure shows the view's failure message with responseCode and returns true.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return super.onFailed(presenter, errorType, responseCode,
                        resultData);
            }

            if (presenter.mView == null) {
                return super.onFailed(presenter, errorType, responseCode,
                        resultData);
            }
            Activity activity = presenter.mView.getActivity();
            if (activity == null || activity.isFinishing()) {
                return super.onFailed(presenter, errorType, responseCode,
                        resultData);
            }

            if (mType == Type.LEAVE) {
                presenter.mView.showLeaveFailed(responseCode);
            } else {
                presenter.mView.showCancelFailed(responseCode);
            }
            return true;
        }

        private static enum Type {
            LEAVE, CANCEL
        }
    }

    /**
     * This class is inner and non-static so it can reach the presenter's dismissLoadingDialog.
     * That call is how the loading dialog shown in onOkBtnClick ends.
     */
    private class QuitErrorHandler extends ReceiverCallback {

        private QuitErrorHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void onResult(Bundle resultData) {
            super.onResult(resultData);
            dismissLoading();
        }

        @Override
        protected void dismissLoading() {
            dismissLoadingDialog();
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode,
                Bundle resultData, Activity activity) {
            String message = null;
            // Only network errors get a message here. Every other type returns null.
            if (errorType == ErrorType.NETWORK_ERROR) {
                message = activity.getString(R.string.network_exception_message);
            }
            return message;
        }
    }
}

/*
 * Sends selected cloud file ids to a smart device and reports the outcome to the view. sendFiles
 * shows a loading dialog, then hands the device service the account's bduss and uid, the target
 * uuid, the ids, and a result receiver made once per presenter. On success the receiver dismisses
 * the loading dialog and calls sendFinished(true). On failure it reads the size limit and the
 * failed and succeeded counts from the result bundle, shows an error dialog chosen by code, and
 * calls sendFinished(false). Both dialogs are kept in fields so the receiver and the dialog's
 * confirm button can dismiss them.
 */
package com.baidu.netdisk.ui.xpan.panlink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.xpan.io.IXSmartDevice;

import java.util.List;

class PanlinkPresenter {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, which fits in int arithmetic. It is used as the size
     * limit when the failure bundle carries none.
     */
    private static final long DEFAULT_SIZE_LIMIT = 100 * 1024 * 1024;

    private SendFilesResultReceiver mResultReceiver;
    private IPanlinkListView mView;
    private IXSmartDevice mDevice;
    private Context mContext;
    private Dialog mLoadingDialog;
    private Dialog mResultDialog;

    PanlinkPresenter(IPanlinkListView view, IXSmartDevice device) {
        mView = view;
        mDevice = device;
        mContext = view.getActivity();
        // The Handler is created on the constructing thread's looper, so the receiver callbacks
        // are delivered on that thread.
        mResultReceiver = new SendFilesResultReceiver(this, new Handler(), null);
    }

    void sendFiles(String uuid, List<Long> ids) {
        mLoadingDialog = LoadingDialog.show(mView.getActivity(), R.string.panlink_sending);
        mDevice.sendToDevice(mContext, mResultReceiver,
                AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), uuid, ids);
    }

    /**
     * The class is static, so it holds no implicit reference to the presenter; the presenter
     * arrives as the object argument of each callback.
     */
    private static class SendFilesResultReceiver extends BaseResultReceiver<PanlinkPresenter> {

        SendFilesResultReceiver(PanlinkPresenter object, Handler handler, ReceiverCallback callback) {
            super(object, handler, callback);
        }

        @Override
        protected void onSuccess(PanlinkPresenter object, Bundle bundle) {
            super.onSuccess(object, bundle);
            if (object.mLoadingDialog != null) {
                object.mLoadingDialog.dismiss();
            }
            object.mView.sendFinished(true);
        }

        @Override
        protected boolean onFailed(PanlinkPresenter object, ErrorType errorCode, int errorInfo, Bundle bundle) {
            if (object.mLoadingDialog != null) {
                object.mLoadingDialog.dismiss();
            }
            // Missing keys fall back to the 100 MB limit and to counts of 0, and a count of 0
            // successes selects the full-failure title.
            long maxSize = bundle.getLong("com.torsavio.ERROR_INFO", DEFAULT_SIZE_LIMIT);
            int failedCount = bundle.getInt("com.torsavio.RESULT_FAILED", 0);
            int successCount = bundle.getInt("com.torsavio.RESULT_SUCCESS", 0);
            object.showErrorDialog(errorInfo, maxSize, failedCount, successCount);
            object.mView.sendFinished(false);
            // The parent's result is returned only after the dialog has been shown and the view
            // notified.
            return super.onFailed(object, errorCode, errorInfo, bundle);
        }
    }

    private void showErrorDialog(final int errorCode, long maxSize, int failedCount, int successCount) {
        final Activity activity = mView.getActivity();
        // Nothing is shown once the activity is gone or finishing, so no dialog is attached to a
        // page that is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        NewVersionDialog.NewVersionDialogBuilder builder = new NewVersionDialog.NewVersionDialogBuilder(activity);
        // Zero successes gives the failure title. Any success, for example 2 sent and 1 failed,
        // gives the partial-failure title.
        builder.setTitleRes(successCount == 0 ? R.string.panlink_failed_title : R.string.panlink_partial_failed_title);
        builder.setConfirmTextRes(R.string.xpan_i_know);
        // Listed codes map to specific messages. The size-limit messages format maxSize, the
        // queue-full message takes failedCount, and any other code falls to the generic
        // send-failed text.
        switch (errorCode) {
            case 42301:
                builder.setContentTextRes(R.string.panlink_limit_type);
                break;
            case 42300:
                String sizeStr = CommonApiCaller.formatXPanFormatUtilsLocalStorageSize(maxSize);
                builder.setContentText(activity.getString(R.string.panlink_limit_size, sizeStr));
                break;
            case 42302:
                String sizeStr2 = CommonApiCaller.formatXPanFormatUtilsLocalStorageSize(maxSize);
                builder.setContentText(activity.getString(R.string.panlink_both_limit, sizeStr2));
                break;
            case 42303:
                builder.setContentTextRes(R.string.panlink_qr_expired);
                break;
            case 42304:
            case 42305:
                builder.setContentTextRes(R.string.panlink_queue_locked);
                break;
            case 42306:
                builder.setContentText(activity.getString(R.string.panlink_queue_full, failedCount));
                break;
            case 42314:
                builder.setContentText(activity.getString(R.string.panlink_file_illegal));
                break;
            default:
                builder.setContentTextRes(R.string.panlink_send_failed);
                break;
        }
        builder.setConfirmListener(new NewVersionDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (mResultDialog != null) {
                    mResultDialog.dismiss();
                }
                // 二维码过期时关闭选择页
                if (42303 == errorCode) {
                    activity.finish();
                }
            }
        });
        // The dialog is stored so the confirm listener above can dismiss it; a later error
        // replaces this reference.
        mResultDialog = builder.show();
    }
}

/*
 * Handles folder-creation requests and rename results for the option bar. createFolder passes the
 * name, error tip and result receiver to CreateFolderHelper, adding the current directory path
 * only when the view is not showing a category. RenameResultReceiver turns a successful result
 * into view callbacks and routes failures to the second-password handler. RenameFileToastReceiver
 * shows the success toast, and a refreshing toast for failures tied to a refresh action.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.FailedViewManager;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

/**
 * 重命名辅助类
 */
public class RenameFileHelper {
    
    private IOptionBarView mView;
    private RenameResultReceiver mRenameResultReceiver;
    
    public RenameFileHelper(IOptionBarView view, RenameResultReceiver renameResultReceiver) {
        mView = view;
        mRenameResultReceiver = renameResultReceiver;
    }

    /**
     * 创建文件夹
     * 
     * @param fileName
     */
    public void createFolder(String errorTipMsg, String fileName, boolean isRenameOperation, int category) {
        // When getCurrentCategory is above 0, the parent path is passed as null. Otherwise it is
        // the path of the view's current directory, which is itself null when the view has none.
        new CreateFolderHelper(mView.getViewActivity(), mRenameResultReceiver, errorTipMsg, fileName, -1)
                .handleRenameResult(mView.getCurrentCategory() > 0 ? null : getCurrentPath(), isRenameOperation,
                        category);
    }

    private String getCurrentPath() {
        return mView.getCurrentPath() == null ? null : mView.getCurrentPath().getFilePath();
    }
    
    /**
     * Being static, it reaches the view only through the CloudFileOperationHelper it is given, by
     * reading that helper's mView.
     */
    public static class RenameResultReceiver extends BaseResultReceiver<CloudFileOperationHelper> {

        public RenameResultReceiver(CloudFileOperationHelper helper, Handler handler,
                                    ReceiverCallback callback) {
            super(helper, handler, callback);
        }

        @Override
        protected void onSuccess(CloudFileOperationHelper helper, Bundle data) {
            super.onSuccess(helper, data);
            // 重命名成功的统计
            NetdiskStatisticsLog.logEvent("rename_file_success");
            // 日志和统计仍然需要做，即使Activity已经finish或者destroyed
            if (helper.mView.getViewActivity() != null && !helper.mView.getViewActivity().isFinishing()) {
                helper.mView.onRenameSuccess(1);
            }
            // The three-argument onRenameSuccess runs whenever the bundle is present, without the
            // activity check applied to the call above. Missing keys give null strings.
            if (data != null) {
                String originPath = data.getString("rename_oldPath");
                String newPath = data.getString("rename_newPath");
                String newName = data.getString("rename_newFileName");
                helper.mView.onRenameSuccess(originPath, newPath, newName);
            }
        }

        @Override
        protected boolean onFailed(CloudFileOperationHelper helper, ErrorType error, int statusCode, Bundle resultData) {
            // The second-password handler's boolean is returned unchanged to the base receiver.
            return SecondPwdErrorHandler.handleError(helper.mView.getViewActivity(), statusCode);
        }
    }
    
    public static class RenameFileToastReceiver extends ReceiverCallback {

        public RenameFileToastReceiver(Activity activity) {
            super(activity);
        }

        @Override
        protected void onCreateFailedView(Activity activity, FailedViewManager failedViewManager) {
            // Failures use a default FailedViewPlaceholder.
            failedViewManager.setPlaceholder(new FailedViewManager.FailedViewPlaceholder());
        }

        @Override
        protected String getErrorMessage(ErrorType error, int statusCode, Bundle resultData, Activity activity) {
            // The message text depends only on the error type and status code.
            return ErrorMessagesKt.getRenameFailedMessage(error, statusCode);
        }

        /**
         * 处理重命名结果
         */
        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            ToastUtils2.showToast(getActivity().getApplicationContext(), R.string.rename_success);
        }

        @Override
        protected void onFailed(Bundle resultData) {
            super.onFailed(resultData);
            // A null bundle gets only the base failure handling. Otherwise the refreshing toast
            // shows only when the action stored under "com.torsavio.RESULT" is a refresh action.
            if (resultData == null) {
                return;
            }
            final String action = resultData.getString("com.torsavio.RESULT");
            if (CloudFileServiceHelper.isRefreshAction(action)) {
                // 正在刷新
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
        }
        
        /**
         * No extra work is done when the error view is dismissed.
         */
        @Override
        protected void onErrorDismissed() {
            
        }
    }
}

package com.baidu.netdisk.ui.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.service.OfflineDownloadServiceHelper;
import com.baidu.netdisk.share.storage.offlinedownload.OfflineDownloadKeys;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.util.ToastUtils2;

/**
 * The offline-download dialog of the route bdnetdisk://router/netdisk/native/OfflineDownloadDialogActivity
 * (no params): the user types an address and the cloud fetches it into the drive's root as an http
 * task (OfflineDownloadServiceHelper.addWiseRestTask); once added, the offline list is marked to
 * refresh (OfflineDownloadKeys.WISE_OFFLINE_DOWNLOAD_LIST, read by OfflineListFragment) and the
 * transfer list's offline tab opens.
 */
public class OfflineDownloadDialogActivity extends BaseActivity {

    private final AddTaskResultReceiver mAddReceiver = new AddTaskResultReceiver(this, new Handler());

    private EditText mAddress;

    private Button mDownload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_download_dialog;
    }

    @Override
    protected void initView() {
        mAddress = (EditText) findViewById(R.id.offline_download_address);
        mDownload = (Button) findViewById(R.id.offline_download_ok);
        mDownload.setOnClickListener(view -> addTask());
        findViewById(R.id.offline_download_cancel).setOnClickListener(view -> finish());
    }

    private void addTask() {
        RestTaskInfo info = RestTaskInfo.obtainHttpRestTaskInfo();
        info.sourceUrl = mAddress.getText().toString().trim();
        info.savePath = "/";
        mDownload.setEnabled(false);
        OfflineDownloadServiceHelper.addWiseRestTask(getApplicationContext(), mAddReceiver, info);
    }

    private static class AddTaskResultReceiver extends WeakRefResultReceiver<OfflineDownloadDialogActivity> {

        AddTaskResultReceiver(OfflineDownloadDialogActivity reference, Handler handler) {
            super(reference, handler);
        }

        @Override
        protected void onResult(OfflineDownloadDialogActivity reference, int resultCode, Bundle resultData) {
            if (resultCode != BaseStatus.SUCCESS) {
                ToastUtils2.showToast(reference.getApplicationContext(), ServiceErrorHandler.isNetworkError(resultData)
                        ? R.string.network_exception_message : R.string.bt_offline_task_failed);
                reference.mDownload.setEnabled(true);
                return;
            }
            ToastUtils2.showToast(reference.getApplicationContext(), R.string.bt_offline_task_added);
            AppConfig4.getInstance().putBoolean(OfflineDownloadKeys.WISE_OFFLINE_DOWNLOAD_LIST, true);
            reference.startActivity(TransferListTabActivity.getOfflineTabIntent(reference));
            reference.finish();
        }
    }
}

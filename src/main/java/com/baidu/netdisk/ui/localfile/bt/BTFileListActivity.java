package com.baidu.netdisk.ui.localfile.bt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.file.download.component.caller.TransferListApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.preview.io.model.TorrentFileInfo;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.service.OfflineDownloadServiceHelper;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.FileSizeUtils;

import java.util.ArrayList;

/**
 * The file list page of a torrent in the account's cloud (MBTProvider.startBTFileListActivity, after
 * OpenFileDialog read the torrent's info): it lists the torrent's files, all chosen at first; the
 * download button adds an offline (BT) download of the chosen files to the account, saved in the
 * torrent's own cloud folder, and, when the opener asks for it, then opens the transfer list's
 * offline tab.
 */
public class BTFileListActivity extends BaseActivity {

    private static final String EXTRA_FILE_NAME = "com.baidu.netdisk.ui.localfile.bt.EXTRA_FILE_NAME";

    private static final String EXTRA_SERVER_PATH = "com.baidu.netdisk.ui.localfile.bt.EXTRA_SERVER_PATH";

    private static final String EXTRA_FILES = "com.baidu.netdisk.ui.localfile.bt.EXTRA_FILES";

    private static final String EXTRA_SHA1 = "com.baidu.netdisk.ui.localfile.bt.EXTRA_SHA1";

    private static final String EXTRA_GOTO_TRANSFER_LIST = "com.baidu.netdisk.ui.localfile.bt.EXTRA_GOTO_TRANSFER_LIST";

    private final AddRestTaskResultReceiver mAddReceiver = new AddRestTaskResultReceiver(this, new Handler());

    private ListView mFileList;

    private Button mDownload;

    public static void startActivity(Activity activity, String fileName, String serverPath,
            ArrayList<TorrentFileInfo> files, String sha1, boolean gotoTransferList) {
        activity.startActivity(new Intent(activity, BTFileListActivity.class)
                .putExtra(EXTRA_FILE_NAME, fileName)
                .putExtra(EXTRA_SERVER_PATH, serverPath)
                .putParcelableArrayListExtra(EXTRA_FILES, files)
                .putExtra(EXTRA_SHA1, sha1)
                .putExtra(EXTRA_GOTO_TRANSFER_LIST, gotoTransferList));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bt_file_list;
    }

    @Override
    protected void initView() {
        ArrayList<TorrentFileInfo> files = getIntent().getParcelableArrayListExtra(EXTRA_FILES);
        ((TextView) findViewById(R.id.bt_file_list_title)).setText(getIntent().getStringExtra(EXTRA_FILE_NAME));
        ((TextView) findViewById(R.id.bt_file_list_save_path)).setText(getString(R.string.bt_file_list_save_path,
                getSavePath()));
        findViewById(R.id.bt_file_list_back).setOnClickListener(view -> finish());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice);
        if (files != null) {
            for (TorrentFileInfo file : files) {
                adapter.add(file.fileName + "  " + FileSizeUtils.formatFileSize(file.size));
            }
        }
        mFileList = (ListView) findViewById(R.id.bt_file_list);
        mFileList.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            mFileList.setItemChecked(i, true);
        }
        mFileList.setOnItemClickListener((parent, view, position, id) -> showChosenCount());
        mDownload = (Button) findViewById(R.id.bt_file_list_download);
        mDownload.setOnClickListener(view -> addOfflineTask());
        showChosenCount();
    }

    private void showChosenCount() {
        int count = mFileList.getCheckedItemCount();
        mDownload.setText(getString(R.string.bt_file_list_download, count));
        mDownload.setEnabled(count > 0);
    }

    /** The cloud folder the torrent lies in. */
    private String getSavePath() {
        String path = getIntent().getStringExtra(EXTRA_SERVER_PATH);
        int slash = path == null ? -1 : path.lastIndexOf('/');
        return slash > 0 ? path.substring(0, slash) : "/";
    }

    /** Adds the BT task of the chosen files, named by their places (from 1) in the torrent's list. */
    private void addOfflineTask() {
        StringBuilder chosen = new StringBuilder();
        SparseBooleanArray checked = mFileList.getCheckedItemPositions();
        for (int i = 0; i < mFileList.getCount(); i++) {
            if (checked.get(i)) {
                chosen.append(chosen.length() == 0 ? "" : ",").append(i + 1);
            }
        }
        RestTaskInfo info = RestTaskInfo.obtainBTRestTaskInfo();
        info.sourcePath = getIntent().getStringExtra(EXTRA_SERVER_PATH);
        info.sha1 = getIntent().getStringExtra(EXTRA_SHA1);
        info.savePath = getSavePath();
        info.selectedIdx = chosen.toString();
        mDownload.setEnabled(false);
        OfflineDownloadServiceHelper.addRestTask(getApplicationContext(), mAddReceiver, info);
    }

    private static class AddRestTaskResultReceiver extends WeakRefResultReceiver<BTFileListActivity> {

        AddRestTaskResultReceiver(BTFileListActivity reference, Handler handler) {
            super(reference, handler);
        }

        @Override
        protected void onResult(BTFileListActivity reference, int resultCode, Bundle resultData) {
            if (resultCode != BaseStatus.SUCCESS) {
                ToastUtils2.showToast(reference.getApplicationContext(), ServiceErrorHandler.isNetworkError(resultData)
                        ? R.string.network_exception_message : R.string.bt_offline_task_failed);
                reference.showChosenCount();
                return;
            }
            ToastUtils2.showToast(reference.getApplicationContext(), R.string.bt_offline_task_added);
            Intent offlineTab = reference.getIntent().getBooleanExtra(EXTRA_GOTO_TRANSFER_LIST, false)
                    ? TransferListApiCaller.getOfflineTabIntent(reference) : null;
            if (offlineTab != null) {
                reference.startActivity(offlineTab);
            }
            reference.finish();
        }
    }
}

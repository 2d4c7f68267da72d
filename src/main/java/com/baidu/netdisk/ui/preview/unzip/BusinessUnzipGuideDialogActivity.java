package com.baidu.netdisk.ui.preview.unzip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.preview.PreviewFileOpener;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.component.preview.caller.UnzipConstantCaller;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.preview.cloudunzip.ICloudUnzipManager;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * The page a tapped archive opens (OpenFileSystemHelper.openUnzipShowDialogActivityForList): for
 * the list type it shows the entries the cloud unzip service answers for the archive's top, a
 * tapped folder entry shows the entries under it, and back goes up a folder before it closes. A
 * tapped file entry within the account's preview size is unpacked through OpenFileDialog's unzip
 * mode and then opened by the preview.
 */
public class BusinessUnzipGuideDialogActivity extends BaseActivity {

    private static final int REQUEST_OPEN_ENTRY = 1;

    private final UnzipListResultReceiver mResultReceiver = new UnzipListResultReceiver(this, new Handler());

    private final ArrayList<CloudFile> mEntries = new ArrayList<CloudFile>();

    private ArrayAdapter<String> mAdapter;

    private TextView mTitle;

    private TextView mState;

    private String mPath;

    private String mSubPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unzip_file_list;
    }

    @Override
    protected void initView() {
        mPath = getIntent().getStringExtra("extra_key_path");
        mTitle = (TextView) findViewById(R.id.unzip_title);
        mState = (TextView) findViewById(R.id.unzip_state);
        findViewById(R.id.unzip_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.unzip_file_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CloudFile entry = mEntries.get(position);
                if (entry.isDir == 1) {
                    listEntries(entry.path);
                } else if (!Boolean.TRUE.equals(AccountContext.privilegeUnzipPreviewCheck(entry.size))) {
                    ToastUtils2.showToast(getApplicationContext(), R.string.unzip_file_too_large);
                } else {
                    startActivityForResult(PreviewFileOpener.getOpenUnzipActivityIntent(BusinessUnzipGuideDialogActivity.this,
                            mPath, entry.path, null, null, false, entry.size, null, entry.filename), REQUEST_OPEN_ENTRY);
                }
            }
        });
        if (getIntent().getIntExtra(UnzipConstantCaller.getUnzipGuideDialogActivityType(), -1)
                == UnzipConstantCaller.getUnzipListType()) {
            listEntries(getIntent().getStringExtra("extra_key_subpath"));
        } else {
            finish();
        }
    }

    private void listEntries(String subPath) {
        mSubPath = subPath;
        mTitle.setText(FileUtils2.PATH_CONNECTOR.equals(subPath) ? FileUtils2.getFileName(mPath) : FileUtils2.getFileName(subPath));
        mEntries.clear();
        mAdapter.clear();
        mState.setText(R.string.unzip_dialog_content);
        mState.setVisibility(View.VISIBLE);
        ICloudUnzipManager service = getService("cloud_unzip");
        service.unzipFile(mResultReceiver, mPath, subPath);
    }

    private void showEntries(ArrayList<CloudFile> entries) {
        mEntries.addAll(entries);
        for (CloudFile entry : entries) {
            mAdapter.add(entry.isDir == 1 ? entry.filename
                    : entry.filename + "  " + FileSizeUtils.formatFileSize(entry.size));
        }
        mState.setText(R.string.folder_empty);
        mState.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * OpenFileDialog's unzip mode hands back what the service answered for the entry: the entry
     * itself with the link to its unpacked bytes, which the preview downloads and opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_OPEN_ENTRY || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<CloudFile> unpacked = data.getParcelableArrayListExtra(BaseExtras.RESULT);
        if (unpacked == null || unpacked.isEmpty()) {
            ToastUtils2.showToast(getApplicationContext(), R.string.open_file_error);
            return;
        }
        CloudFile entry = unpacked.get(0);
        PreviewFileOpener.openIntentActivity(this, entry.dlink, entry.size, entry.filename, null,
                getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        if (mSubPath != null && !FileUtils2.PATH_CONNECTOR.equals(mSubPath)) {
            String parent = mSubPath.substring(0, mSubPath.lastIndexOf(FileUtils2.PATH_CONNECTOR));
            listEntries(parent.isEmpty() ? FileUtils2.PATH_CONNECTOR : parent);
            return;
        }
        super.onBackPressed();
    }

    private static class UnzipListResultReceiver extends WeakRefResultReceiver<BusinessUnzipGuideDialogActivity> {
        UnzipListResultReceiver(BusinessUnzipGuideDialogActivity reference, Handler handler) {
            super(reference, handler);
        }

        @Override
        protected void onResult(BusinessUnzipGuideDialogActivity reference, int resultCode, Bundle resultData) {
            if (resultCode == 1) {
                ArrayList<CloudFile> entries = resultData.getParcelableArrayList(BaseExtras.RESULT);
                reference.showEntries(entries);
            } else if (resultCode == 2) {
                reference.mState.setText(ServiceErrorHandler.isNetworkError(resultData)
                        ? R.string.network_exception_message : R.string.unzip_list_failed);
            }
        }
    }
}

package com.baidu.netdisk.document.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.document.util.DocumentUtils;
import com.baidu.netdisk.office.ui.ExcelFragment;
import com.baidu.netdisk.office.ui.OfficeFragment;
import com.baidu.netdisk.preview.R;

import java.io.File;

/**
 * 文档阅读页: the document screen that DocumentOpenApi opens for a downloaded or shared pdf or
 * office file. The local file at EXTRA_LOCAL_PATH is shown by its reader: a PDF's pages by
 * DocumentFragment, a spreadsheet's sheets by the office reader's ExcelFragment, a Word or
 * PowerPoint document's page by OfficeFragment. The title is the cloud file's name (else the
 * local file's); a tap on the document hides or shows the title bar.
 */
public class DocumentViewerActivity extends FragmentActivity
        implements DocumentFragment.IControlCallback, ILoadCallback {

    public static final String EXTRA_LOCAL_PATH = "extra_local_path";
    public static final String EXTRA_CLOUD_FILE = "extra_cloud_file";
    public static final String EXTRA_UK = "extra_uk";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_TOTAL_PAGE_COUNT = "extra_total_page_count";
    public static final String EXTRA_IS_SCAN = "extra_is_scan";
    public static final String EXTRA_SHARE_ID = "extra_share_id";
    public static final String EXTRA_SHARE_SOURCE = "extra_share_source";
    public static final String EXTRA_SHARE_SID = "extra_share_sid";
    public static final String EXTRA_SHARE_FS_ID = "extra_share_fs_id";
    public static final String EXTRA_START_FROM_INDEX = "extra_start_from_index";

    /** localPath: the downloaded copy that is shown (DocumentOpenApi's callers pass it first). */
    public static Intent getStartIntent(Context context, String localPath, CloudFile cloudFile, String uk, int type,
                                        long totalPageCount, String isScan) {
        return new Intent(context, DocumentViewerActivity.class)
                .putExtra(EXTRA_LOCAL_PATH, localPath)
                .putExtra(EXTRA_CLOUD_FILE, cloudFile)
                .putExtra(EXTRA_UK, uk)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_TOTAL_PAGE_COUNT, totalPageCount)
                .putExtra(EXTRA_IS_SCAN, isScan);
    }

    public static Intent getStartIntent(Context context, String localPath, CloudFile cloudFile, String uk, int type,
                                        long totalPageCount, String isScan, String shareId, String shareSource,
                                        String shareSid, String shareFsId, boolean startFromIndex) {
        return getStartIntent(context, localPath, cloudFile, uk, type, totalPageCount, isScan)
                .putExtra(EXTRA_SHARE_ID, shareId)
                .putExtra(EXTRA_SHARE_SOURCE, shareSource)
                .putExtra(EXTRA_SHARE_SID, shareSid)
                .putExtra(EXTRA_SHARE_FS_ID, shareFsId)
                .putExtra(EXTRA_START_FROM_INDEX, startFromIndex);
    }

    private DocumentFragment mReader;

    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_viewer);
        String localPath = getIntent().getStringExtra(EXTRA_LOCAL_PATH);
        CloudFile file = getIntent().getParcelableExtra(EXTRA_CLOUD_FILE);
        mName = file != null && !TextUtils.isEmpty(file.getFileName()) ? file.getFileName()
                : localPath == null ? "" : new File(localPath).getName();
        setTitle(mName);
        if (savedInstanceState != null) {
            mReader = (DocumentFragment) getSupportFragmentManager().findFragmentById(R.id.document_container);
        } else if (!TextUtils.isEmpty(localPath) && new File(localPath).isFile()) {
            mReader = DocumentUtils.isPDF(localPath) ? new DocumentFragment()
                    : DocumentUtils.isExcel(localPath) ? new ExcelFragment()
                    : DocumentUtils.isDoc(localPath) || DocumentUtils.isPpt(localPath) ? new OfficeFragment() : null;
            if (mReader != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.document_container, DocumentFragment.newInstance(mReader, localPath)).commit();
            }
        }
        if (mReader == null) {
            onLoadFailed(0, 0);
        } else {
            mReader.setCallbacks(this, this);
        }
    }

    @Override
    public void onLoadSucceed() {
        findViewById(R.id.document_loading).setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(int errorCode, long pageCount) {
        findViewById(R.id.document_loading).setVisibility(View.GONE);
        TextView message = findViewById(R.id.document_message);
        message.setText(getString(R.string.doc_reader_failed, mName));
        message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSingleClick() {
        if (getActionBar() == null) {
            return;
        }
        if (getActionBar().isShowing()) {
            getActionBar().hide();
        } else {
            getActionBar().show();
        }
    }

    @Override
    public void onBackPressed() {
        if (mReader == null || !mReader.onBackKeyPressed()) {
            super.onBackPressed();
        }
    }
}

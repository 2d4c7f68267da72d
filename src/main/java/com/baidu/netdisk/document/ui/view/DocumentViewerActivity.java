package com.baidu.netdisk.document.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.R;

/**
 * 文档阅读页: the document screen that DocumentOpenApi opens for a downloaded or shared pdf or
 * office file. The office reader that draws the pages (office.js pages made by the tiny converter,
 * pdfium for pdf; see office/ui/ExcelFragment) is not in this build, so the screen names the
 * document and says it can't be shown here.
 */
public class DocumentViewerActivity extends Activity {

    public static final String EXTRA_OPEN_FROM = "extra_open_from";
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

    public static Intent getStartIntent(Context context, String openFrom, CloudFile cloudFile, String uk, int type,
                                        long totalPageCount, String isScan) {
        return new Intent(context, DocumentViewerActivity.class)
                .putExtra(EXTRA_OPEN_FROM, openFrom)
                .putExtra(EXTRA_CLOUD_FILE, cloudFile)
                .putExtra(EXTRA_UK, uk)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_TOTAL_PAGE_COUNT, totalPageCount)
                .putExtra(EXTRA_IS_SCAN, isScan);
    }

    public static Intent getStartIntent(Context context, String openFrom, CloudFile cloudFile, String uk, int type,
                                        long totalPageCount, String isScan, String shareId, String shareSource,
                                        String shareSid, String shareFsId, boolean startFromIndex) {
        return getStartIntent(context, openFrom, cloudFile, uk, type, totalPageCount, isScan)
                .putExtra(EXTRA_SHARE_ID, shareId)
                .putExtra(EXTRA_SHARE_SOURCE, shareSource)
                .putExtra(EXTRA_SHARE_SID, shareSid)
                .putExtra(EXTRA_SHARE_FS_ID, shareFsId)
                .putExtra(EXTRA_START_FROM_INDEX, startFromIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudFile file = getIntent().getParcelableExtra(EXTRA_CLOUD_FILE);
        String name = file == null ? "" : file.getFileName();
        setTitle(name);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(getString(R.string.doc_reader_unavailable, name));
        setContentView(message);
    }
}

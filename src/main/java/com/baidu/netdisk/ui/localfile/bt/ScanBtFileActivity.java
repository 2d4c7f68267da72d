/*
 * Scans local storage for BT seed files, lists them, and opens a tapped file in the BT download
 * dialog. onCreate reads the filter type. initView wires the views, then initParam starts a cursor
 * loader on the local-file category URI (only for the EBT type) and, unless the
 * "is_auto_scan_bt_file" preference is already set, starts a scan through NovelStatistics with
 * mReceiver. Each cursor the loader delivers refreshes the list and the count label, and the
 * receiver ends the scanning state when the scan reports back. mIsScanning and mIsQuit are shared
 * by back handling, the quit dialog, onDestroy and the receiver.
 */
package com.baidu.netdisk.ui.localfile.bt;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.scanner.NovelStatistics;
import com.baidu.netdisk.localfile.scanner.db.LocalFileContract;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.RotateImageView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.utils.StorageUtils;

import java.io.File;

/**
 * 更多种子——->扫描种子(本地主动扫描sd卡上的所有bt文件)
 */
public class ScanBtFileActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, ICommonTitleBarClickListener {

    private static final String TAG = "LocalFileActivity";

    /**
     * Intent key carrying a FilterType ordinal, not the enum itself.
     */
    private static final String EXTRA_TYPE = "extra_type";

    /**
     * Loader id; onCreateLoader builds a loader only for this id.
     */
    private static final int LOAD_BT_TASK = 100;

    /**
     * Key in the loader's args bundle, not in the intent.
     */
    private static final String EXTRA_URI = "extra_uri";

    private ListView mListView;

    private LinearLayout mLoadingBox;

    private RotateImageView mLoadingIcon;

    private TextView mLoadingText;

    private ScanBtFileAdapter mListAdapter;

    /**
     * Row count of the last cursor the loader delivered, or 0 when that cursor was null.
     */
    private int mFileCount;

    /**
     * Set when the user confirms quitting mid-scan; the receiver then finishes the activity
     * instead of updating the UI.
     */
    private boolean mIsQuit;

    /**
     * True from startScan until the receiver gets a result or the user confirms quitting; decides
     * whether back shows the quit dialog and whether onDestroy stops the scan.
     */
    private boolean mIsScanning;

    private EmptyView mEmptyView;

    private TextView mTotalFile;

    /**
     * FilterType ordinal from the intent, -1 when absent; only the EBT ordinal starts the loader.
     */
    private int mType;

    private Button mStartAutoScan;

    private ScanBTFileReceiver mReceiver;

    /**
     * Stores the ordinal so onCreate can read it back with getIntExtra and compare it to
     * FilterType.EBT.ordinal().
     */
    public static void startActivity(Activity activity, FilterType filterType) {
        Intent intent = new Intent(activity, ScanBtFileActivity.class);
        intent.putExtra(EXTRA_TYPE, filterType.ordinal());
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView. mType is read before
        // super.onCreate, so anything super.onCreate triggers already sees it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_local_file);
        mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Falls back to a new title bar if none was provided.
        if (null == mTitleBar) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setBackButtonVisible(false);
        mTitleBar.setTitleRes(R.string.local_bt_file);

        mTotalFile = (TextView) findViewById(R.id.total_file_count);

        mListView = (ListView) findViewById(android.R.id.list);

        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        mStartAutoScan = (Button) findViewById(R.id.auto_scan_btn);
        mStartAutoScan.setText(R.string.rescan);

        mStartAutoScan.setVisibility(View.GONE);
        // With external storage not mounted, only the empty view's text and image change; it stays
        // hidden until a scan reports no files.
        if (!Environment.MEDIA_MOUNTED.equals(StorageUtils.getExternalStorageState())) {
            mEmptyView.setEmptyText(R.string.sd_inval);
            mEmptyView.setEmptyImage(R.drawable.ic_sdcard_listview_empty);
        }

        mLoadingBox = (LinearLayout) findViewById(R.id.loading_box);
        mLoadingIcon = (RotateImageView) findViewById(R.id.loading_icon);
        mLoadingText = (TextView) findViewById(R.id.loading_text);
        mLoadingText.setText(R.string.scanning_local_bt_file);
        // The preference is set by onLoadFinished once a load finds files, so later visits skip
        // the automatic scan and show the rescan button instead of the spinner.
        if (AppConfig2.getPreferences().getBoolean("is_auto_scan_bt_file", false)) {
            mLoadingBox.setVisibility(View.GONE);
            mStartAutoScan.setVisibility(View.VISIBLE);
        }

        mListAdapter = new ScanBtFileAdapter(this);
        mListView.setAdapter(mListAdapter);

        mTitleBar.setOnCommonClickListener(this);
        mListView.setOnItemClickListener(this);
        mStartAutoScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        // Runs last because the loader callbacks and startScan use the adapter and views assigned
        // above.
        initParam();
    }

    private void initParam() {
        // Handler() binds to the looper of the thread running initView, so the receiver handles
        // results on that thread.
        mReceiver = new ScanBTFileReceiver(new Handler(), this);
        // The loader's URI travels in the args bundle that onCreateLoader reads back.
        if (FilterType.EBT.ordinal() == mType) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_URI, LocalFileContract.LocalFileListColumns.getUriForCategory(7));
            getSupportLoaderManager().initLoader(LOAD_BT_TASK, bundle, this);
        }
        // Without the preference, that is before any load has found files, scanning starts at
        // once.
        if (!AppConfig2.getPreferences().getBoolean("is_auto_scan_bt_file", false)) {
            startScan();
        }

    }

    /**
     * Resets the count label to 0, shows the spinning loading box and hides the rescan button; the
     * scan result comes back through mReceiver.
     */
    private void startScan() {
        mIsScanning = true;
        mEmptyView.setVisibility(View.GONE);
        NovelStatistics.startLocalBtScan(getApplicationContext(), mReceiver);
        mTotalFile.setText(String.format(getString(R.string.total_scan_file), 0));
        mLoadingBox.setVisibility(View.VISIBLE);
        mLoadingIcon.startRotate();
        mStartAutoScan.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onRightButtonClicked(View rootView) {

    }

    /**
     * Moves the adapter's cursor to the tapped row and reads local_path; a file that no longer
     * exists gets a toast and nothing opens, otherwise its file URI goes to the BT download dialog
     * and an event is logged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = ((CursorAdapter) parent.getAdapter()).getCursor();
        cursor.moveToPosition(position);

        File file = new File(cursor.getString(LocalBTFileQuery.COLUMN_LOCAL_PATH));
        if (!file.exists()) {
            ToastUtils2.showToast(getApplicationContext(), R.string.file_deleted_or_moved);
            return;
        }

        UiRouterHelper.startBTDownloadDialogActivity(this, Uri.fromFile(file));
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("OFFLINE_SCANNING_BT");

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any other id returns null; null args give a null URI.
        if (LOAD_BT_TASK == id) {
            Uri uri = null;
            if (null != args) {
                uri = args.getParcelable(EXTRA_URI);
            }
            // Null projection, selection and sort order select every column and row at the URI.
            return new DatabaseCursorLoader(getApplicationContext(), uri, null, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Swaps in each delivered cursor and recounts. On the first delivery with rows, say 3
        // found by the scan, the preference is set, so the next visit shows the rescan button
        // instead of scanning automatically.
        if (null != mListAdapter) {
            mListAdapter.swapCursor(data);
            if (data != null) {
                mFileCount = data.getCount();
                if (!AppConfig2.getPreferences().getBoolean("is_auto_scan_bt_file", false) && mFileCount > 0) {
                    AppConfig2.getPreferences().putBoolean("is_auto_scan_bt_file", true);
                    AppConfig2.getPreferences().asyncCommit();
                }
            } else {
                mFileCount = 0;
            }

            if (mFileCount > 0) {
                // 有扫描到的种子，在扫描完成前，隐藏空视图
                mEmptyView.setVisibility(View.GONE);
            }

            // The label follows every delivery, so it tracks the loader rather than the count the
            // receiver reports.
            mTotalFile.setText(String.format(getString(R.string.total_scan_file), mFileCount));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the cursor so the adapter no longer holds it.
        if (null != mListAdapter) {
            mListAdapter.swapCursor(null);
        }
    }

    /**
     * 扫描完成后接收器处理
     */
    private static class ScanBTFileReceiver extends BaseResultReceiver<ScanBtFileActivity> {

        /**
         * BaseResultReceiver receives the activity and the Handler; results arrive in
         * onInterceptResult with the activity as o.
         */
        ScanBTFileReceiver(Handler handler, ScanBtFileActivity o) {
            super(o, handler, null);
        }

        @Override
        protected boolean onInterceptResult(ScanBtFileActivity o, int resultCode, Bundle resultData) {
            long fileCount = 0;
            if (null == resultData) {
                fileCount = 0;
            } else {
                fileCount = resultData.getLong("bt_file_count");
            }

            // After a confirmed quit the result only closes the activity; the UI updates below are
            // skipped.
            if (o.mIsQuit) {
                o.finish();
                return !super.onInterceptResult(o, resultCode, resultData);
            }
            if (0 < fileCount) {
                ToastUtils2.showToast(o.getApplicationContext(), String.format(
                        o.getString(R.string.total_scan_file), fileCount));
            } else {
                o.mEmptyView.setVisibility(View.VISIBLE);
            }
            o.mIsScanning = false;
            o.mLoadingBox.setVisibility(View.GONE);
            o.mStartAutoScan.setVisibility(View.VISIBLE);
            o.mLoadingIcon.stopRotate();
            return !super.onInterceptResult(o, resultCode, resultData);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Shared by the system back key and the title bar's back button.
     */
    private void back() {
        if (mIsScanning) {
            buildQuitDialog();
        } else {
            finish();
        }
    }

    /**
     * Quit confirms stopping the scan: mIsQuit makes the receiver finish the activity, and
     * clearing mIsScanning keeps onDestroy from stopping the scan again. Cancel leaves the scan
     * running.
     */
    private void buildQuitDialog() {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.setup(this, R.string.scanning, R.string.scanning_bt_file_quit_or__not, R.string.quit,
                R.string.continue_scan);
        dialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                NovelStatistics.stopLocalBtScan(getApplicationContext());
                mIsQuit = true;
                mIsScanning = false;
                mLoadingText.setText(R.string.quiting);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a scan that is still running; after a confirmed quit mIsScanning is already false.
        if (mIsScanning) {
            NovelStatistics.stopLocalBtScan(getApplicationContext());
        }
    }

    /**
     * 点击头左侧返回按钮
     */
    @Override
    public void onBackButtonClicked() {
        back();
    }

    /**
     * Projection interface for the list of BT files.
     */
    public interface LocalBTFileQuery {
        /**
         * Column positions for category and local_path; onItemClick reads COLUMN_LOCAL_PATH.
         */
        String[] COLUMNS = new String[]{
                "category",
                "local_path"
        };

        int COLUMN_CATEGORY = 0;

        int COLUMN_LOCAL_PATH = 1;
    }
}

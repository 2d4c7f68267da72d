/*
 * Lets the user browse local folders and pick a BT file. Each folder is loaded by a
 * FileCursorLoader into PickBtFileAdapter, and mHistoryPath records the path stack, with "/" at
 * the bottom until the activity finishes. Opening a folder pushes its path and starts a loader
 * whose id is the path's hashCode. Going back, or clicking an earlier folder in the path header,
 * pops entries, destroys their loaders and starts one for the folder now on top. Clicking a file
 * opens the BT download dialog, and the auto-scan button opens ScanBtFileActivity.
 */
package com.baidu.netdisk.ui.localfile.bt;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.filter.LocalFileFilter;
import com.baidu.netdisk.localfile.basecursorloader.FileCursorLoader;
import com.baidu.netdisk.localfile.model.FileTypeCountEntry;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;

import java.io.File;
import java.util.Stack;

/**
 * 功能描述: <br>
 * bt文件列表 <br>
 */

public class PickBtFileActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, FolderItemClickListener, ICommonTitleBarClickListener {

    private static final String TAG = "PickBtFileActivity";

    protected static final int LOADER_ID = 0;

    /**
     * Key under which the folder path travels in the loader Bundle; a null Bundle stands for the
     * root "/".
     */
    private static final String EXTRA_PATH = "com.baidu.netdisk.ui.localfile.btlocalfile.EXTRA_PATH";

    // 路径指示器，指示当前文件夹中的路径
    private FSFolderPathLayout mPathHeader;

    // 用于显示空界面,文件夹为空或sdcard不可用
    protected EmptyView mEmptyView;

    // 自动扫描按钮
    private Button mStartAutoScan;

    private PickBtFileAdapter mAdapter;

    private View mLoadingBox;

    /**
     * Stack of opened folder paths; the top is the folder on screen, and its loader id is its
     * hashCode.
     */
    private Stack<String> mHistoryPath;

    @Override
    public void onCreate(Bundle bundle) {
        // Placed before super.onCreate because window features must be requested before any
        // content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);

        // 初始化路径存储的栈
        mHistoryPath = new Stack<String>();
        // "/" is the bottom entry; popping it in back() is what finishes the activity.
        mHistoryPath.push("/");
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PickBtFileActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.local_file_pick_btfile_activity;
    }

    @Override
    protected void initView() {
        // An existing title bar is reused, and one is built only when none is set.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setOnCommonClickListener(this);
        mTitleBar.setTitleRes(R.string.select_bt_file);
        mLoadingBox = findViewById(R.id.loading_box);
        mLoadingBox.setVisibility(View.GONE);
        mStartAutoScan = (Button) findViewById(R.id.auto_scan_btn);
        mStartAutoScan.setOnClickListener(this);

        // 设置空界面
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setLoading(R.string.loading);

        // 设置adapter
        ListView listView = (ListView) findViewById(R.id.file_list);
        listView.setOnItemClickListener(this);
        // The list shows mEmptyView whenever the adapter has no rows, first with the loading text
        // and later with the no-data text.
        listView.setEmptyView(mEmptyView);

        mPathHeader = (FSFolderPathLayout) findViewById(R.id.local_folder_path);
        mPathHeader.setFirstItemText(R.string.my_phone);
        mPathHeader.setFolderItemClickListener(this);
        mPathHeader.refreshViews("/");

        mAdapter = new PickBtFileAdapter(getContext());
        listView.setAdapter(mAdapter);
        // The first folder uses LOADER_ID with a null Bundle, which onCreateLoader reads as "/".
        initLoader(LOADER_ID, null);
    }

    @Override
    public void onBackButtonClicked() {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 返回上一级，若当前不可返回，则finish
     */
    private void back() {
        // 如果栈空，则不做任何事情
        if (mHistoryPath.isEmpty()) {
            // The stack is only empty after "/" has been popped and finish() called, so a further
            // back press does nothing.
            return;
        }
        String path = mHistoryPath.pop();
        // 当前为存储路径，则finish
        if (path.equals("/")) {
            finish();
            // 当前为内外存储路径
        } else {
            // The loader of the folder being left is destroyed; since "/" still lies below it,
            // peek finds a previous path.
            getSupportLoaderManager().destroyLoader(path.hashCode());
            String prePath = mHistoryPath.peek();
            int id = prePath.hashCode();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PATH, prePath);
            // initLoader reuses a loader that already has this id and redelivers its last result;
            // otherwise it creates one for prePath.
            initLoader(id, bundle);
            mPathHeader.refreshViews(prePath);
        }
    }

    /**
     * 初始化加载器
     *
     * @param loaderId 加载器Id
     * @param bundle   参数，包含要加载的路径
     */
    protected void initLoader(final int loaderId, Bundle bundle) {
        // The callbacks read the path from the Bundle, not from the id, so the id only serves to
        // keep one loader per folder.
        getSupportLoaderManager().initLoader(loaderId, bundle,
                new LoaderManager.LoaderCallbacks<Pair<MatrixCursor, FileTypeCountEntry>>() {

                    @Override
                    public Loader<Pair<MatrixCursor, FileTypeCountEntry>> onCreateLoader(int id, Bundle bundle) {
                        String path = "/";
                        if (bundle != null) {
                            path = bundle.getString(EXTRA_PATH);
                        }
                        return new FileCursorLoader(getContext(), path, new LocalFileFilter());
                    }

                    @Override
                    public void onLoadFinished(Loader<Pair<MatrixCursor, FileTypeCountEntry>> loader,
                                               Pair<MatrixCursor, FileTypeCountEntry> result) {
                        if (result == null) {
                            // 显示空格式界面
                            showEmptyView();
                            return;
                        }
                        MatrixCursor cursor = result.first;
                        // 若文件列表为空，则显示空值界面
                        if (cursor == null || cursor.getCount() == 0) {
                            showEmptyView();
                        }
                        if (cursor != null) {
                            mAdapter.swapCursor(cursor);
                        }
                    }

                    @Override
                    public void onLoaderReset(Loader<Pair<MatrixCursor, FileTypeCountEntry>> loader) {
                    }
                });
    }

    /**
     * 文件夹为空时显示的界面
     */
    protected void showEmptyView() {
        showEmptyView(R.string.this_folder_is_empty);
    }

    /**
     * 文件夹为空时显示的界面
     */
    protected void showEmptyView(int title) {
        mEmptyView.setLoadNoData(title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's path is read from the adapter's cursor, which getItem moves to the clicked
        // row.
        Cursor cursor = (Cursor) ((CursorAdapter) parent.getAdapter()).getItem(position);
        // Each row exposes its full path in the FILE_PATH column.
        String path = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        File file = new File(path);
        // The file may have been removed since the folder was listed, so the click only shows a
        // toast.
        if (!file.exists()) {
            ToastUtils2.showToast(getApplicationContext(), R.string.file_deleted_or_moved);
            return;
        } else if (file.isDirectory()) {
            // Each folder gets its own loader keyed by the path's hashCode, which back() and
            // onFolderItemClicked recompute in order to destroy it.
            int loaderId = path.hashCode();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PATH, path);
            initLoader(loaderId, bundle);
            mHistoryPath.push(path);
            mPathHeader.refreshViews(path);
        } else {
            UiRouterHelper.startBTDownloadDialogActivity(this, Uri.fromFile(file));
        }
    }

    @Override
    protected void onDestroy() {
        if (mTitleBar != null) {
            mTitleBar.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.auto_scan_btn) {
            ScanBtFileActivity.startActivity(this, FilterType.EBT);
        }
    }

    /**
     * 点击了路径指示器中的item
     */
    @Override
    public void onFolderItemClicked(View view, String path) {
        // An empty stack means "/" was already popped and the activity is finishing.
        if (mHistoryPath.size() == 0) {
            finish();
            return;
        }
        String curPath = mHistoryPath.peek();
        if (curPath.equals("/")) {
            // 当前为存储路径，则finish
            finish();
            return;
        }
        String prePath;
        // Example: with the stack "/", "/sdcard", "/sdcard/a", "/sdcard/a/b" and a click on
        // "/sdcard", the loop pops and destroys "/sdcard/a/b", then "/sdcard/a", and stops with
        // "/sdcard" on top. If path is not on the stack, the loop stops at "/", which is not
        // popped here.
        do {
            getSupportLoaderManager().destroyLoader(mHistoryPath.pop().hashCode());
            prePath = mHistoryPath.peek();
            // 如果prePath为空，或者为根目录，或者为指示器上要去的目录，退出循环
        } while (!TextUtils.isEmpty(prePath) && !prePath.equals("/")
                && !prePath.equals(path));
        // The loaders of the folder being left and of every folder popped above are destroyed.
        getSupportLoaderManager().destroyLoader(curPath.hashCode());
        if (prePath != null) {

            // The target folder stays on the stack and has its loader started again, as in back().
            int id = prePath.hashCode();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PATH, prePath);
            initLoader(id, bundle);
        }

        // The path header is redrawn for the folder now on top.
        mPathHeader.refreshViews(prePath);
    }

}

/*
 * Shows a shared directory's operation log as a pull-to-refresh list that loads 50 entries per
 * request. Each request goes through the presenter. Its receiver records the server's time cursor
 * and total count and advances the page number. A cursor loader reads rows from the local log URI,
 * keyed by the file's gid and the account's bduss, into the adapter. onLoadFinished stops further
 * paging once the row count reaches the reported total.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryOperationLogPresenter;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

public class ShareDirectoryOperationLogActivityOld extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, IShareDirectoryOperationLogView, ICommonTitleBarClickListener {
    private static final String TAG = "ShareDirectoryOperationLogActivityOld";

    /**
     * Identifies this loader in onCreateLoader and onLoadFinished.
     */
    private static final int OPERATION_LOG_LOADER_ID = 70;

    private static final int PAGE_SIZE = 50;

    /**
     * Cursor adapter built on the application context; onLoadFinished swaps in each new cursor.
     */
    private ShareDirectoryOperationLogAdapterOld mListViewAdapter;

    private PullWidgetListView mListView;

    private EmptyView mEmptyView;

    private ShareDirectoryOperationLogPresenter mPresenter;

    private CloudFile mFile;

    private ReceiverCallback mGetOperationView;

    /**
     * Lazily created in getNextPage, then reused for all requests.
     */
    private GetOperationLogReceiver mGetShareDirectoryLinkResultReceiver;

    /**
     * True once local rows cover the server total, which blocks getNextPage; reset by
     * getFirstPage.
     */
    private boolean mAllDataLoadFinish;

    /**
     * Next page to request, starting at 1 and incremented by each success.
     */
    private int mPage = 1;

    /**
     * Server-supplied time cursor passed back on the next request; 0 for a fresh start.
     */
    private long mLtime = 0;

    /**
     * Server's total entry count, or -1 until a response includes one.
     */
    private int mCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before a content view exists, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mGetOperationView = new NetworkErrorHandler(this);
        // mFile and mPresenter are set before super.onCreate, since the view setup and loader
        // depend on them.
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_directory_opration_log;
    }

    @Override
    protected void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setRightButtonVisible(false);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setTitle(R.string.share_directory_operation_log);
        mTitleBar.setClickListener(this);

        mListView = (PullWidgetListView) findViewById(R.id.listview);
        mListViewAdapter = new ShareDirectoryOperationLogAdapterOld(getApplicationContext());
        mListView.setAdapter(mListViewAdapter);
        mListView.showLoadMoreFooter();
        mListView.setOnPullListener(new PullWidgetListView.IPullListener() {
            @Override
            public void onRefresh() {
                getFirstPage();
            }

            @Override
            public void onLoadMore() {
                // Skipped during a refresh, so the paging state isn't advanced by two requests at
                // once.
                if (!mListView.isRefreshing()) {
                    getNextPage();
                }
            }
        });

        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        // Starts the local cursor loader, then fetches page 1 from the server.
        getSupportLoaderManager().initLoader(OPERATION_LOG_LOADER_ID, null, this);
        getFirstPage();
    }

    private void initData() {
        IShareDirectory shareDirectory = (IShareDirectory) getService("share_directory_service");
        mPresenter = new ShareDirectoryOperationLogPresenter(this, shareDirectory);
        // Expects a CloudFile under KEY_FILE_WRAPPER; start supplies it.
        mFile = getIntent().getParcelableExtra("KEY_FILE_WRAPPER");
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    /**
     * Restores page 1, cursor 0 and an unfinished state, then requests.
     */
    private void getFirstPage() {
        mPage = 1;
        mLtime = 0;
        mAllDataLoadFinish = false;
        getNextPage();
    }

    /**
     * Reuses one receiver; sends nothing once every entry is known to be loaded.
     */
    private void getNextPage() {
        if (mGetShareDirectoryLinkResultReceiver == null) {
            mGetShareDirectoryLinkResultReceiver =
                    new GetOperationLogReceiver(this, new Handler(), mGetOperationView);
        }
        if (!mAllDataLoadFinish) {
            mPresenter.dispatchShareDirectoryOperation(getApplicationContext(), mFile.getGid(), mFile.getFileId(),
                    mLtime, mPage, PAGE_SIZE, mGetShareDirectoryLinkResultReceiver);
        }
    }

    /**
     * Launched from a fragment; the intent itself is built on the application context.
     */
    public static void start(Fragment fragment, CloudFile file) {
        Intent intent = new Intent(BaseApplication.getAppContext(), ShareDirectoryOperationLogActivityOld.class);
        intent.putExtra("KEY_FILE_WRAPPER", file);
        fragment.startActivity(intent);
    }

    /**
     * Static so it holds no outer reference; the activity arrives as a parameter.
     */
    private static class GetOperationLogReceiver extends BaseResultReceiver<ShareDirectoryOperationLogActivityOld> {

        GetOperationLogReceiver(ShareDirectoryOperationLogActivityOld activity, Handler handler,
                                ReceiverCallback callback) {
            super(activity, handler, callback);
        }

        @Override
        protected void onSuccess(ShareDirectoryOperationLogActivityOld activity, Bundle resultData) {
            super.onSuccess(activity, resultData);
            activity.mListView.onRefreshComplete(true);
            // A missing TIME or COUNT key leaves the stored value unchanged.
            if (resultData != null && resultData.containsKey("com.baidu.netdisk.extra.TIME")) {
                activity.mLtime = resultData.getLong("com.baidu.netdisk.extra.TIME");
            }
            if (resultData != null && resultData.containsKey("com.baidu.netdisk.extra.COUNT")) {
                activity.mCount = resultData.getInt("com.baidu.netdisk.extra.COUNT");
            }
            // Incremented on every success, whatever the bundle holds.
            activity.mPage++;
        }

        @Override
        protected boolean onFailed(ShareDirectoryOperationLogActivityOld activity, ErrorType errorType, int resultCode,
                                   Bundle resultData) {
            activity.mListView.onRefreshComplete(true);
            // Shows the empty view only if the adapter has no rows; otherwise the existing list
            // remains.
            if (activity.mListViewAdapter.getCount() <= 0) {
                activity.mListView.setVisibility(View.GONE);
                activity.mEmptyView.setVisibility(View.VISIBLE);
            }
            return super.onFailed(activity, errorType, resultCode, resultData);
        }

    }

    private class NetworkErrorHandler extends ReceiverCallback {

        NetworkErrorHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode, Bundle resultData,
                                         Activity activity) {
            // Supplies a message only for network errors; all other types return null.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            return null;
        }

        @Override
        protected void onRequestCancelled() {

        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        if (id == OPERATION_LOG_LOADER_ID) {
            // Columns projected from the local log table.
            String[] projection = new String[]{"_id", "uname", "operation", "extra", "ctime", "category"
            };
            loader = new DatabaseCursorLoader(getApplicationContext(),
                    ShareDirectoryContract.OperationLog.buildUri(mFile.getGid(), AccountUtils.getInstance().getBduss()),
                    projection, null, null, null);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == OPERATION_LOG_LOADER_ID && data != null) {
            // A zero-row cursor is ignored, leaving visibility as it was.
            if (data.getCount() > 0) {
                // Example: with mCount 80, a cursor of 80 or more rows marks paging finished, and
                // 50 rows leaves it open; with mCount still -1, paging stays open.
                if (mCount != -1 && data.getCount() >= mCount) {
                    mListView.setLoadMoreFinished(false);
                    mAllDataLoadFinish = true;
                } else {
                    mListView.setLoadMoreFinished(true);
                    mAllDataLoadFinish = false;
                }
                mListView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mListViewAdapter.changeCursor(data);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}

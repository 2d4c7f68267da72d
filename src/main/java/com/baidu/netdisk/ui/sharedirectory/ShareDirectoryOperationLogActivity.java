/*
 * Shows the operation log of one shared directory as a paged list with pull-to-refresh and
 * load-more. Server requests go through the presenter with a page number, a time cursor and a page
 * size of 50. The result receiver stores the returned time and total count and advances the page.
 * The rows themselves come from a cursor loader over the local operation-log URI for the file's
 * gid and the account's bduss. onLoadFinished compares that row count with the reported total to
 * decide whether more pages remain.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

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
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryOperationLogPresenter;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;

public class ShareDirectoryOperationLogActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, IShareDirectoryOperationLogView, ICommonTitleBarClickListener {
    private static final String TAG = "ShareDirectoryOperationLogActivity";

    /**
     * Shared by onCreateLoader and onLoadFinished to recognise this screen's loader.
     */
    private static final int OPERATION_LOG_LOADER_ID = 70;

    /**
     * Number of log entries asked for in each request.
     */
    private static final int PAGE_SIZE = 50;

    private ShareDirectoryOperationLogAdapter mListViewAdapter;

    private PullWidgetListView mListView;

    private EmptyView mEmptyView;

    private ShareDirectoryOperationLogPresenter mPresenter;

    private CloudFile mFile;

    /**
     * Error callback handed to the result receiver; it turns a network error into a message.
     */
    private ReceiverCallback mGetOperationView;

    /**
     * Created on the first getNextPage call and reused for every later request.
     */
    private GetOperationLogReceiver mGetShareDirectoryLinkResultReceiver;

    /**
     * Set true by onLoadFinished once the local rows reach the server's total; while true,
     * getNextPage sends nothing. getFirstPage clears it.
     */
    private boolean mAllDataLoadFinish;

    /**
     * Page numbers start at 1, and each successful response moves this to the next page.
     */
    private int mPage = 1;

    /**
     * Time cursor returned by the last response and sent with the next request; 0 means start from
     * the beginning.
     */
    private long mLtime = 0;

    /**
     * Total entry count reported by the server; -1 means no total has arrived yet, so loading is
     * never marked finished.
     */
    private int mCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content view is set, so it runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mGetOperationView = new NetworkErrorHandler(this);
        // Fills mPresenter and mFile before super.onCreate, since initView and the loader both
        // read them.
        initData();
        super.onCreate(savedInstanceState);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("ubc_show_share_operationlogpage");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_directory_opration_log_new;
    }

    @Override
    protected void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setRightButtonVisible(false);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setMiddleTitleRes(R.string.share_directory_operation_log);
        mTitleBar.setOnCommonClickListener(this);

        mListView = (PullWidgetListView) findViewById(R.id.listview);
        mListViewAdapter = new ShareDirectoryOperationLogAdapter(this, mFile);
        mListView.setAdapter(mListViewAdapter);
        // Load-more is skipped while a refresh is running, so two requests don't both advance
        // mPage and mLtime.
        mListView.showLoadMoreFooter();
        mListView.setOnPullListener(new PullWidgetListView.IPullListener() {
            @Override
            public void onRefresh() {
                getFirstPage();
            }

            @Override
            public void onLoadMore() {
                if (!mListView.isRefreshing()) {
                    getNextPage();
                }
            }
        });

        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        // The loader watches the local log rows, while getFirstPage asks the server for page 1.
        getSupportLoaderManager().initLoader(OPERATION_LOG_LOADER_ID, null, this);
        getFirstPage();
    }

    private void initData() {
        IShareDirectory shareDirectory = (IShareDirectory) getService("share_directory_service");
        mPresenter = new ShareDirectoryOperationLogPresenter(this, shareDirectory);
        // Callers must put the file under KEY_FILE_WRAPPER, as start does; getNextPage and
        // onCreateLoader read its gid.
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
     * A refresh restarts paging: page 1, time cursor 0, and the finished flag cleared so the
     * request is sent.
     */
    private void getFirstPage() {
        mPage = 1;
        mLtime = 0;
        mAllDataLoadFinish = false;
        getNextPage();
    }

    /**
     * Sends a request for mPage with the current mLtime, unless onLoadFinished has already seen
     * every entry.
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

    public static void start(Context context, CloudFile mFile) {
        // The intent is built on the application context, but the caller's context launches it.
        Intent intent = new Intent(BaseApplication.getAppContext(), ShareDirectoryOperationLogActivity.class);
        intent.putExtra("KEY_FILE_WRAPPER", mFile);
        context.startActivity(intent);
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    /**
     * Static nested receiver that gets the activity as a parameter rather than holding the outer
     * instance.
     */
    private static class GetOperationLogReceiver extends BaseResultReceiver<ShareDirectoryOperationLogActivity> {

        GetOperationLogReceiver(ShareDirectoryOperationLogActivity activity, Handler handler,
                                ReceiverCallback callback) {
            super(activity, handler, callback);
        }

        @Override
        protected void onSuccess(ShareDirectoryOperationLogActivity activity, Bundle resultData) {
            super.onSuccess(activity, resultData);
            activity.mListView.onRefreshComplete(true);
            // Both keys are optional; when a key is missing, the previous mLtime or mCount is
            // kept.
            if (resultData != null && resultData.containsKey("com.baidu.netdisk.extra.TIME")) {
                activity.mLtime = resultData.getLong("com.baidu.netdisk.extra.TIME");
            }
            if (resultData != null && resultData.containsKey("com.baidu.netdisk.extra.COUNT")) {
                activity.mCount = resultData.getInt("com.baidu.netdisk.extra.COUNT");
            }
            // The page advances on every success, even if the response carried no time or count.
            activity.mPage++;
        }

        @Override
        protected boolean onFailed(ShareDirectoryOperationLogActivity activity, ErrorType errorType, int resultCode,
                                   Bundle resultData) {
            activity.mListView.onRefreshComplete(true);
            // The empty view replaces the list only when nothing is listed yet; rows already shown
            // stay visible after a failed page.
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
            // Only network errors get a message here; for other error types null is returned.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            return null;
        }

        protected void onRequestCancelled() {

        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        if (id == OPERATION_LOG_LOADER_ID) {
            // Columns read from each operation-log row.
            String[] projection = new String[]{"_id", "uname", "uk", "operation", "extra", "ctime", "category",
                    "avatar"
            };
            loader = new DatabaseCursorLoader(getApplicationContext(),
                    ShareDirectoryContract.OperationLogs.buildOperationLogsUri(mFile.getGid(), AccountUtils.getInstance().getBduss()),
                    projection, null, null, null);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty cursor changes nothing, so the list and empty view keep their current
        // visibility.
        if (loader.getId() == OPERATION_LOG_LOADER_ID && data != null) {
            if (data.getCount() > 0) {
                // Example: with mCount 120, a 120-row cursor ends paging, while a 100-row cursor
                // keeps load-more active; with mCount still -1, paging always stays open.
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

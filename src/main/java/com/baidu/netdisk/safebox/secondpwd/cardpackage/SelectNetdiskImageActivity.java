/*
 * Lets the user walk the cloud directory tree and pick one image, then returns the chosen result
 * to the caller. Each directory is read from a local database by a cursor loader whose id is the
 * hash of the lowercased path with a trailing separator. A server listing request, or a finished
 * diff, counts as a second source; the list or the empty view replaces the busy state once both
 * are done, or as soon as local rows exist. Entering a subdirectory stores the scroll position
 * under the parent's id, so returning restores it. Tapping the root-only header or an image
 * launches a picker with PICK_IMAGE, and its OK result is forwarded before the activity ends.
 */
package com.baidu.netdisk.safebox.secondpwd.cardpackage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.ListViewEx;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * 选择网盘图片列表
 */
public class SelectNetdiskImageActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        ICommonTitleBarClickListener {
    private static final String TAG = "SelectNetdiskImageActivity";
    /**
     * Shared by the header's latest-image screen and the image preview, so one branch of
     * onActivityResult forwards either result.
     */
    private static final int PICK_IMAGE = 1;

    /**
     * Bundle key that carries the directory path from browseTo and browseBack into onCreateLoader.
     */
    private static final String DIRECTORY = "DIRECTORY";

    /**
     * Directory being shown; loader ids, header visibility and the preview query are all derived
     * from it. It becomes null once browseBack goes above the root.
     */
    private String mCurrentPath = "/";
    private EmptyView mEmptyView;

    private SelectNetdiskImageAdapter mListAdapter;

    private ListViewEx mListView;
    private String mSelection;
    private String mSort;
    /**
     * Scroll state keyed by loader id: the first visible position and the pixel offset of its top
     * view. It is written when entering a subdirectory and consumed once in onLoadFinished.
     */
    private final SparseArray<Pair<Integer, Integer>> mHistoryListViewPosition = new SparseArray<>();
    /**
     * Together with mIsLocalLoadFinish, tracks the two sources for the current directory; both
     * flags are reset in browseTo.
     */
    private boolean mIsServerLoadFinish;
    private boolean mIsLocalLoadFinish;
    /**
     * Loader id of the last delivered directory, so a reload of the same directory keeps the
     * scroll position instead of jumping to the top.
     */
    private int mLastLoaderId = 0;
    private View mPickLatestImageHeader;
    /**
     * Guards addHeadView against adding the header twice.
     */
    private boolean mHasHeader = false;

    /**
     * Both receivers are built during construction, so each Handler is bound to the constructing
     * thread's looper and results are delivered there.
     */
    final GetDirectoryFileListResultReceiver mGetDirectoryFileListResultReceiver = new GetDirectoryFileListResultReceiver(this, new Handler());
    final DiffResultReceiver mDiffResultReceiver = new DiffResultReceiver(this, new Handler());

    /**
     * Receives the server listing result requested by browseTo; the base class is given the
     * activity as owner and hands it to onResult.
     */
    private static class GetDirectoryFileListResultReceiver extends WeakRefResultReceiver<SelectNetdiskImageActivity> {
        GetDirectoryFileListResultReceiver(SelectNetdiskImageActivity owner, Handler handler) {
            super(owner, handler);
        }

        @Override
        protected void onResult(SelectNetdiskImageActivity context, int resultCode, Bundle resultData) {
            // Marks the server side done whatever the outcome, so a failed request still lets the
            // list or empty view replace the busy state once the loader has finished.
            context.mIsServerLoadFinish = true;
            if (context.mIsLocalLoadFinish) {
                context.requestEnd();
            }
            // Network errors get no handling here. Other failures that carry an error code go to
            // SecondPwdErrorHandler first, and only if it declines do they go to the account
            // handler, for both the code and the attached remote exception info.
            if (resultCode == 2 && !ServiceErrorHandler.isNetworkError(resultData)) {
                if (resultData.containsKey("com.torsavio.ERROR")) {
                    int errorCode = resultData.getInt("com.torsavio.ERROR");
                    if (SecondPwdErrorHandler.handleError(context, errorCode)) {
                        return;
                    } else {
                        new AccountErrorHandler().handleErrorCode(context, errorCode);
                        RemoteExceptionInfo remoteException = (RemoteExceptionInfo) resultData.getParcelable("com.torsavio.ERROR_INFO");
                        new AccountErrorHandler().handleRemoteException(context, remoteException);
                    }
                }
            }
        }
    }

    /**
     * Receives the diff result started in initView: result 1 ends the busy state, and result 2
     * reports the failure.
     */
    private static class DiffResultReceiver extends WeakRefResultReceiver<SelectNetdiskImageActivity> {
        DiffResultReceiver(SelectNetdiskImageActivity owner, Handler handler) {
            super(owner, handler);
        }

        @Override
        protected void onResult(SelectNetdiskImageActivity context, int resultCode, Bundle resultData) {
            switch (resultCode) {
                case 1:
                    context.requestEnd();
                    break;

                case 2:
                    if (ServiceErrorHandler.isNetworkError(resultData)) {
                        ToastUtils2.showResToast(context.getApplicationContext(), R.string.network_exception_message);
                    } else if (resultData.containsKey("com.torsavio.ERROR")) {
                        int errorCode = resultData.getInt("com.torsavio.ERROR");
                        RemoteExceptionInfo remoteException = (RemoteExceptionInfo) resultData.getParcelable("com.torsavio.ERROR_INFO");
                        // Both account handlers are tried in turn, and the second runs only if the
                        // first returns false; a toast follows only if neither handles the error.
                        if(!new AccountErrorHandler().handleErrorCode(context, errorCode) &&
                                !new AccountErrorHandler().handleRemoteException(context, remoteException)){
                            // 非账户处理错误
                            if (31034 != errorCode) {
                                ToastUtils2.showResToast(context.getApplicationContext(), R.string.get_file_list_failed);
                            }
                        }
                    } else {
                        ToastUtils2.showResToast(context.getApplicationContext(), R.string.get_file_list_failed);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_netdisk_image_activity;
    }

    @Override
    protected void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackButtonVisible(true);
        mTitleBar.setOnCommonClickListener(this);
        mTitleBar.setMiddleTitleRes(R.string.select_netdisk_image_activity_title);
        mTitleBar.setRightButtonVisible(false);
        mListView = (ListViewEx)findViewById(android.R.id.list);
        mEmptyView = (EmptyView)findViewById(R.id.empty_view);
        mEmptyView.setEmptyText(R.string.select_netdisk_image_empty);
        mEmptyView.setVisibility(View.GONE);
        mListView.setOnItemClickListener(this);
        // The header goes in before setAdapter, because older Android versions reject
        // addHeaderView once an adapter is set.
        initHeaderView();
        mListAdapter = new SelectNetdiskImageAdapter(getApplicationContext());
        mListView.setAdapter(mListAdapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // Selection and sort must be ready before browseTo starts the first loader, since
        // onCreateLoader reads both.
        initLoaderParam();
        browseTo("/");
        // The diff runs alongside the first browse. Its result 1 calls requestEnd again, which
        // only recomputes list or empty view from the adapter's contents.
        diff();
    }

    private void initLoaderParam() {
        // Keeps rows whose file_category is 3, plus every directory so folders stay navigable. The
        // preview is given the same selection and sort, so its row positions match the list.
        StringBuilder builder = new StringBuilder().append("file_category=3 OR ").append("isdir=1");
        mSelection = builder.toString();
        SortConfig sortConfig = new SortConfig();
        mSort = sortConfig.getCurrentSortRule();
    }

    private void initHeaderView() {
        // Inflated without a parent; the ListView supplies layout params when it is added as a
        // header.
        mPickLatestImageHeader = LayoutInflater.from(getContext()).inflate(R.layout.select_netdisk_image_header_layout, null);
        addHeadView();
    }

    private void addHeadView() {
        if (!mHasHeader) {
            mListView.addHeaderView(mPickLatestImageHeader);
            mPickLatestImageHeader.setOnClickListener(this);
            mHasHeader = true;
        }
    }

    private void removeHeadView() {
        // Not guarded by mHasHeader; removeHeaderView just returns false when the header is
        // absent.
        mListView.removeHeaderView(mPickLatestImageHeader);
        mPickLatestImageHeader.setOnClickListener(null);
        mHasHeader = false;
    }

    private void browseTo(String path) {
        // Normalises the trailing separator so this loader id matches the one onLoadFinished
        // derives from mCurrentPath.
        if (!path.endsWith(FileUtils2.PATH_CONNECTOR)) {
            path = path + FileUtils2.PATH_CONNECTOR;
        }
        mListView.setVisibility(View.VISIBLE);
        if ("/".equals(path)) {
            addHeadView();
        } else {
            removeHeadView();
        }
        // Shows the empty view in loading state and hides the list until requestEnd runs.
        displayBusy();
        mEmptyView.setLoading(R.string.loading);

        // Both flags are reset before the new loader starts, so the new directory waits for its
        // own two sources.
        mIsServerLoadFinish = false;
        mIsLocalLoadFinish = false;

        Bundle bundle = new Bundle(1);
        bundle.putString(DIRECTORY, path);

        // use path's hash as loader id
        int loaderId = path.toLowerCase().hashCode();
        // restartLoader drops any loader with this id and creates a new one, so revisiting a
        // directory always reloads from the database.
        getSupportLoaderManager().restartLoader(loaderId, bundle, this);
        setCurrentPath(path);
        // After a successful diff the local database is treated as current, so no server request
        // is sent and the server side counts as finished at once.
        if (!CloudFileDiffState.isSuccessful()) {
            sendPageListRequest(path);
        } else {
            mIsServerLoadFinish = true;
            if (mIsLocalLoadFinish) {
                requestEnd();
            }
        }
    }

    private void sendPageListRequest(String path) {
        CloudFileServiceHelper.getDirectoryFileList(this.getApplicationContext(),
                mGetDirectoryFileListResultReceiver, path, true);
    }

    private void setCurrentPath(String newPath) {
        // Gives the current path a trailing separator when the new path has one, then assigns only
        // if the two differ ignoring case. For example, current "/A" and new "/a" plus separator
        // compare equal, so mCurrentPath stays "/A".
        String normalizedCurrentPath = mCurrentPath;
        if (newPath.endsWith(FileUtils2.PATH_CONNECTOR) && !mCurrentPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            normalizedCurrentPath += FileUtils2.PATH_CONNECTOR;
        }

        if (!normalizedCurrentPath.equalsIgnoreCase(newPath)) {
            mCurrentPath = newPath;
        }
    }

    private void diff() {
        CloudFileServiceHelper.startDiff(getApplicationContext(), mDiffResultReceiver);
    }

    private void requestEnd() {
        // Called from both receivers and from onLoadFinished; it only recomputes visibility, so
        // repeated calls redraw the same state.
        displayView();
    }

    public void displayView() {
        // Emptiness is judged from this adapter alone, and the header is not one of its rows, so
        // the root shows the empty view when it has no rows.
        if (mListAdapter.isEmpty()) {
            mEmptyView.setLoadNoData(R.string.select_netdisk_image_empty);
            mEmptyView.setVisibility(View.VISIBLE);
            getCurrentShowListView().setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            getCurrentShowListView().setVisibility(View.VISIBLE);
        }
    }

    public void displayBusy() {
        mEmptyView.setVisibility(View.VISIBLE);
        getCurrentShowListView().setVisibility(View.GONE);
    }

    public ListViewEx getCurrentShowListView() {
        return mListView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHistoryListViewPosition.clear();
    }

    private void pushHistoryListViewPosition(int loaderId) {
        // Saves both the row and the top offset, so the exact scroll offset comes back, not only
        // the row.
        int position = mListView.getFirstVisiblePosition();
        View v = mListView.getChildAt(0);
        // An empty list has no child, so 0 is stored in that case.
        int top = (v == null) ? 0 : (v.getTop());
        mHistoryListViewPosition.put(loaderId, new Pair<>(position, top));
    }

    /**
     *
     * @param context 上下文
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Activity context, int requestCode){
        Intent intent = new Intent(context, SelectNetdiskImageActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_root) {
            Intent intent = new Intent(SelectNetdiskImageActivity.this, LatestImageActivity.class);
            startActivityForResult(intent, PICK_IMAGE);
            Logger2.d(TAG, "header_root click");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // When headers are present the list wraps its adapter, and the wrapper's getItem already
        // skips headers, so this position needs no adjustment.
        Cursor cursor = (Cursor)adapter.getItem(position);
        // Column 3 is the item type; columns 9 and 10 are the two values given to
        // getFilePreferPath, read the same way as in the adapter.
        int cloudFileType = cursor.getInt(3);
        if (CloudFileContract.isDirectory(cloudFileType)) {
            String path = appendPathConnector(mCurrentPath);
            Logger2.d(TAG, "path= " + path);
            if (!TextUtils.isEmpty(path)) {
                // Stores the scroll position under the id of the directory being left, which is
                // the id its loader gets again when browseBack returns to it.
                pushHistoryListViewPosition(path.toLowerCase().hashCode());
            }
            mCurrentPath = cursor.getString(9);
            mCurrentPath = CloudFileHelper.getFilePreferPath(mCurrentPath, cursor.getString(10));
            browseTo(mCurrentPath);
        }else{
            final int offset = mListView.getHeaderViewsCount();
            // The preview indexes the query's cursor, which has no header row. For example, at the
            // root with one header, list position 3 is cursor row 2.
            position -= offset;
            String path = mCurrentPath;
            if (!path.endsWith(FileUtils2.PATH_CONNECTOR)) {
                path += FileUtils2.PATH_CONNECTOR;
            }

            // Builds the same uri, projection, selection and sort as the loader, so the preview
            // pages through the directory's rows in list order.
            final Uri uri = CloudFileContract.CloudFileUris.getDirectoryFilesUri(path, AccountUtils.getInstance().getBduss());

            PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(uri,
                    CloudFileContract.Query.PROJECTION,
                    mSelection,
                    null, mSort, position,
                    ImageApiCaller
                            .getImagePagerActivity2CardPackageFileImage());
            Logger2.d(TAG, "path: " + path);
            // 跳转到图片预览页面，执行选中功能
            ImageApiCaller.openImagePreviewActivity(this, params, PICK_IMAGE);
            Logger2.d(TAG, "open image");
        }
    }

    @Override
    public void onBackPressed() {
        // browseBack returns true only when no parent is left, and only then does the default
        // handling close the activity.
        if (browseBack()) {
            super.onBackPressed();
        }
    }

    /**
     * 返回上一层
     */
    private boolean browseBack() {
        // Path is null or empty, so there is nothing to go back to.
        if (TextUtils.isEmpty(mCurrentPath)) {
            return true;
        }
        // Id of the directory being left, computed the same way as in browseTo so destroyLoader
        // hits the right loader.
        int oldLoaderId = appendPathConnector(mCurrentPath).toLowerCase().hashCode();
        mCurrentPath = getParentPath(mCurrentPath);
        // getParentPath returns null for the root, so backing out of the root ends the activity
        // instead of loading.
        boolean quit = TextUtils.isEmpty(mCurrentPath);
        if ("/".equals(mCurrentPath)) {
            addHeadView();
        } else if (!quit) {
            removeHeadView();
        }
        if (!quit) {
            getSupportLoaderManager().destroyLoader(oldLoaderId);
            Bundle bundle = new Bundle();
            bundle.putString(DIRECTORY, mCurrentPath);
            // No busy state or server request here; the parent is read from the local database,
            // and onLoadFinished restores the position that was pushed when it was left.
            getSupportLoaderManager().restartLoader(mCurrentPath.toLowerCase().hashCode(), bundle, this);
        }
        Logger2.i(TAG, "browseBack mCurrentPath:" + mCurrentPath);
        return quit;
    }

    private String getParentPath(String path) {
        // The root has no parent, and null makes browseBack report quit.
        if (path.equalsIgnoreCase("/")) {
            return null;
        }

        // Drops one trailing separator, then keeps everything up to and including the last
        // remaining one, so the result ends with the separator whenever one is found.
        if (path.endsWith(FileUtils2.PATH_CONNECTOR)) {
            path = path.substring(0, path.length() - 1);
        }
        int lastIndex = path.lastIndexOf(FileUtils2.PATH_CONNECTOR);
        if (lastIndex != -1) {
            path = path.substring(0, lastIndex + 1);
        }
        return path;
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Logger2.i(TAG, "onCreateLoader loader:" + id);
        // Path arrives from browseTo or browseBack under the DIRECTORY key.
        String path = args.getString(DIRECTORY);
        Uri uri = CloudFileContract.CloudFileUris.getDirectoryFilesUri(path, AccountUtils.getInstance().getBduss());
        DatabaseCursorLoader loader = new DatabaseCursorLoader(getApplicationContext(),
                uri, CloudFileContract.Query.PROJECTION,
                mSelection, null, mSort);
        // 设置每500ms合并一次数据变化
        loader.setUpdateThrottle(500);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int loaderId = loader.getId();
        Logger2.i(TAG, "onLoadFinished loader:" + loaderId);
        // A null cursor counts as zero rows.
        int count = (data == null) ? 0 : data.getCount();

        // Once browseBack has left the root the path is null, and late deliveries are dropped.
        if (TextUtils.isEmpty(mCurrentPath)) {
            return;
        }
        // 判断loader获取的数据与当前path是否相符,不符合则直接忽略数据
        String baseLoaderId = appendPathConnector(mCurrentPath);
        if (loaderId == baseLoaderId.toLowerCase().hashCode()) {
            // Local side is marked done only for the directory on screen.
            mIsLocalLoadFinish = true;
            mListAdapter.swapCursor(data);
            // An empty local result waits for the server side before the empty view is shown,
            // since rows may still arrive; a non-empty result is shown at once.
            if (count == 0) {
                if (mIsServerLoadFinish) {
                    requestEnd();
                }
            } else {
                requestEnd();
            }

            // A saved position exists only when returning from a child; it is applied once and
            // then removed.
            Pair<Integer, Integer> position = mHistoryListViewPosition.get(loaderId);
            if (position != null) {
                mHistoryListViewPosition.remove(loaderId);
                mListView.setSelectionFromTop(position.first, position.second);
            } else {
                // Resets to the top only when the directory changes, so throttled reloads of the
                // same directory keep the user's scroll.
                if (mLastLoaderId != loaderId) {
                    mListView.setSelection(0);
                }
            }
            mLastLoaderId = loaderId;
        }

    }

    private String appendPathConnector(String path) {
        // A null path is returned unchanged.
        if (path != null && !path.endsWith(FileUtils2.PATH_CONNECTOR)) {
            path += FileUtils2.PATH_CONNECTOR;
        }
        return path;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Logger2.i(TAG, "onLoaderReset loader:" + loader.getId());
        // Releases the cursor so the adapter stops using it once the loader resets.
        mListAdapter.swapCursor(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with data from either picker is forwarded unchanged to the caller; a cancel
        // leaves the user here to pick again.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE) {
            if (data != null) {
                Logger2.d(TAG, "onActivityResult imagePath :" + data.getStringExtra(
                        ImageApiCaller.getImagePagerActivity2ExtraData()));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onRightButtonClicked(View rightView) {

    }
}

/*
 * Lets the user choose a cloud-disk folder as the destination for a list of local files passed in
 * the launching intent. It then hands the files, the folder, the session id and the conflict
 * strategy to a provider dialog and finishes. Folder contents come from a database cursor loader.
 * Its id is the hash of the lowercased folder path with a trailing connector, and onLoadFinished
 * ignores results from any other id. Taps on rows, the path bar, new folders and back steps all
 * move mCurrentPath and restart the loader for the new folder. Server sync runs through diff and,
 * while no diff has succeeded, a per-folder list request. Cancelling, or backing out past the
 * root, broadcasts the launching extras with reason -6.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.OpenServiceCaller;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.log.transfer.UploadTransferLog;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.transmitter.util.TimerHelper;
import com.baidu.netdisk.transfer.transmitter.util.TimerProcessor;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.guide.BuyVideoGuide;
import com.baidu.netdisk.ui.localfile.baseui.AbstractFileNetListAdapter;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.ListViewEx;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * Folder picker that handles its own buttons and list rows, path-bar taps, title-bar clicks and
 * its own directory cursor loaders.
 */
public class UploadOpenActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>,

        FolderItemClickListener,
        ICommonTitleBarClickListener {
    private static final String TAG = "UploadOpenActivity";
    /**
     * Bundle keys written by startActivityForResult below.
     */
    public static final String SELECT_PATH = "SELECT_PATH";
    public static final String STYLE_TYPE = "STYLE_TYPE";
    /**
     * Loader-args key that carries the folder path from browseTo and browseBack to onCreateLoader.
     */
    private static final String DIRECTORY = "DIRECTORY";

    private ReceiverCallback mCreateDirectoryResultView;
    private ReceiverCallback mDiffResultView;
    private ReceiverCallback mGetDirectoryFileListResultView;
    private CommonTitleBar mTitleManager;
    private FSFolderPathLayout mFolderPathLinearLayout;
    private Button mButtonSelect;
    private Button mButtonCancel;
    private ListViewEx mListView;
    private AbstractFileNetListAdapter mListAdapter;

    private GetDirectoryFileListResultReceiver mGetDirectoryFileListResultReceiver;
    private DiffResultReceiver mDiffResultReceiver;
    private CreateDirectoryResultReceiver mCreateDirectoryResultReceiver;

    private EmptyView mEmptyView;
    private Dialog mDialog = null;
    /**
     * Folder being shown; starts at the root. browseBack sets it to null once it walks above the
     * root, and onLoadFinished then ignores further results.
     */
    private String mCurrentPath = "/";
    private ArrayList<String> mLocalPathList;
    /**
     * Read from the launching intent and passed unchanged to the provider dialog on upload.
     */
    private int mConflictStrategy;
    /**
     * Set each time browseTo starts a load; DiffResultReceiver logs the time elapsed since then.
     */
    private long beginTime;
    /**
     * Id of the loader whose cursor was last shown. A reload of the same folder keeps its scroll
     * position, while a different folder jumps to the top.
     */
    private int mLastLoaderId = 0;
    /**
     * Re-runs diff every DELAY milliseconds once started. CreateDirectoryResultReceiver starts it
     * and onDestroy stops it.
     */
    private TimerHelper timerHelper;
    private IProviderHelper mProviderHelper;
    /**
     * Timer period in milliseconds: 15000 ms is 15 s.
     */
    private static final int DELAY = 15000;
    /**
     * Scroll positions saved on entering a child folder, keyed by the parent's loader id. Each
     * value is (first visible position, pixel top of that row) and is used once, when the parent's
     * cursor arrives again.
     */
    private final SparseArray<Pair<Integer, Integer>> mHistoryListViewPosition
            = new SparseArray<Pair<Integer, Integer>>();

    /**
     * Return intent
     *
     * @return Intent
     */
    public static Intent getIntent(Context context, String sessionId, CallbackParams callbackParams,
                                   ArrayList<String> localPathList, int conflictStrategy) {
        // Builds the launch intent. onCreate reads the file list and conflict strategy, and the
        // select handler reads the session id and callback params, by these same keys. This static
        // overload takes arguments and is separate from Activity.getIntent().
        return new Intent(context, UploadOpenActivity.class)
                .putExtra("SESSION_ID", sessionId)
                .putExtra("CALLBACK_PARAMS", callbackParams)
                .putStringArrayListExtra("com.baidu.netdisk.extra.UPLOAD_FILES_LIST", localPathList)
                .putExtra("com.baidu.netdisk.extra.CONFLICT_STRATEGY", conflictStrategy);
    }

    /**
     * Label for the upload button. The root, /apps and /apps/album get fixed strings; any other
     * path gives its last segment. Taking the connector as /, /docs/work/ is trimmed to
     * /docs/work, the last / is at index 5, and the result is work.
     */
    private String getCurrentDirectoryName() {
        String path = mCurrentPath;
        if ("/apps".equals(path) || path.equalsIgnoreCase("/apps" + FileUtils2.PATH_CONNECTOR)) {
            return getResources().getString(R.string.my_app_data);
        } else if ("/apps/album".equals(path) || path.equalsIgnoreCase("/apps/album" + FileUtils2.PATH_CONNECTOR)) {
            return getResources().getString(R.string.baidu_album);
        } else if (path.equalsIgnoreCase("/")) {
            return getString(R.string.category_netdisk);
        }

        // One trailing connector is dropped so that lastIndexOf finds the separator before the
        // last name rather than the end of the path.
        if (path.endsWith(FileUtils2.PATH_CONNECTOR)) {
            path = path.substring(0, path.length() - 1);
        }

        int pos = path.lastIndexOf(FileUtils2.PATH_CONNECTOR);
        // A path with no connector is returned as it stands.
        if (pos != -1) {
            // pos+1 to remove PATH_CONNECTOR
            path = path.substring(pos + 1, path.length());
        }
        return path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras or an empty upload list there is nothing to upload, so the activity
        // closes before any receivers, loaders or timers are set up.
        if (bundle == null) {
            finish();
            return;
        }
        mLocalPathList = bundle.getStringArrayList("com.baidu.netdisk.extra.UPLOAD_FILES_LIST");
        if (CollectionUtils.isEmpty(mLocalPathList)) {
            finish();
            return;
        }
        // This one Handler is passed to all three result receivers.
        Handler handler = new Handler();
        mGetDirectoryFileListResultView = new ReceiverCallback.DefaultCallback(this);
        mGetDirectoryFileListResultReceiver =
                new GetDirectoryFileListResultReceiver(this, handler, mGetDirectoryFileListResultView);
        // Diff results report their errors through GetFileListResultView.
        mDiffResultView = new GetFileListResultView(this);
        mDiffResultReceiver = new DiffResultReceiver(this, handler, mDiffResultView);
        mCreateDirectoryResultView = new CreateDirectoryResultView(this);
        mCreateDirectoryResultReceiver = new CreateDirectoryResultReceiver(this, handler, mCreateDirectoryResultView);

        // Bundle.getInt yields 0 when the key is missing.
        mConflictStrategy = bundle.getInt("com.baidu.netdisk.extra.CONFLICT_STRATEGY");
        // Starts with the root folder. browseTo uses the views that initView assigned, so they
        // must exist by this point.
        browseTo(mCurrentPath, FilterType.EDirectory);
        // The timer is only built here. CreateDirectoryResultReceiver starts it, and from then on
        // each tick repeats the initial diff.
        timerHelper = new TimerHelper(DELAY, new TimerProcessor() {
            @Override
            public void doProcess() {
                KernelLog.d(TAG, "doProcess");
                diff();
            }
        });
        // Initial sync; when it succeeds, DiffResultReceiver calls requestEnd, which re-enables
        // the buttons.
        diff();
        mProviderHelper = OpenServiceCaller.createProviderHelper();
    }

    /**
     * Normalises the path to end in the connector. Hides the list and disables create and select.
     * Restarts the cursor loader for that folder and asks the server for the listing only while
     * the diff state is not successful.
     */
    private void browseTo(String path, FilterType type) {
        if (!path.endsWith(FileUtils2.PATH_CONNECTOR)) {
            path = path + FileUtils2.PATH_CONNECTOR;
        }
        mListView.setVisibility(View.VISIBLE);
        mFolderPathLinearLayout.refreshViews(path);
        displayBusy();
        // With an empty adapter there is no old content to show, so the empty view gets a loading
        // message.
        if (mListAdapter.getCount() == 0) {
            mEmptyView.setLoading(R.string.loading);
        }
        // The buttons stay off until requestEnd runs, from onLoadFinished or from a successful
        // diff, so a folder cannot be picked before its listing loads.
        setCreateAndSelectEnable(false);
        Bundle bundle = new Bundle();
        bundle.putString(DIRECTORY, path);
        // The loader id is the hash of the lowercased path with its trailing connector.
        // browseBack, onItemClick and onLoadFinished derive the same id, so folders that differ
        // only in case share one loader.
        int id = path.toLowerCase().hashCode();
        KernelLog.i(TAG, "dir,id:" + path + "," + id);
        // restartLoader drops any earlier loader with this id and runs a new query.
        getSupportLoaderManager().restartLoader(id, bundle, this);

        // Keeps the existing mCurrentPath when it matches path ignoring case and the trailing
        // connector; otherwise it adopts path.
        setCurrentPath(path, "");

        beginTime = System.currentTimeMillis();
        // When CloudFileDiffState reports success, the per-folder server request is skipped and
        // the folder comes from the loader alone.
        boolean finished = CloudFileDiffState.isSuccessful();
        if (!finished) {
            sendPageListRequest(path);
        }
        setBottomBtnText();
    }

    /**
     * Asks the cloud file service for a diff sync; results go to DiffResultReceiver. Called from
     * onCreate and from each timer tick.
     */
    private void diff() {
        CloudFileServiceHelper.startDiff(getApplicationContext(), mDiffResultReceiver);
    }
    
    /**
     * The title-bar right button (create folder) and the select button are switched on and off
     * together.
     */
    private void setCreateAndSelectEnable(boolean enable) {
        mTitleManager.setRightButtonEnabled(enable);
        mButtonSelect.setEnabled(enable);
    }

    private void setBottomBtnText() {
        //设置底部按钮文案的当前目录名称
        mButtonSelect.setText(getString(R.string.upload_folder, getCurrentDirectoryName()));
    }

    /**
     * Saved positions are dropped and the timer is stopped, so no diff runs after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHistoryListViewPosition.clear();
        if (timerHelper != null) {
            timerHelper.stopTimer();
            timerHelper = null;
        }
    }

    // return true, browse back finished
    boolean browseBack() {
        // Returns true when there is no folder left to go back to. Otherwise it moves mCurrentPath
        // one level up, loads that folder and returns false.
        if (TextUtils.isEmpty(mCurrentPath)) {
            return true;
        }

        // The current folder's loader is destroyed so its results cannot reach the adapter after
        // leaving.
        int id = appendPathConnector(mCurrentPath).toLowerCase().hashCode();
        getSupportLoaderManager().destroyLoader(id);
        // getParentPath returns null for the root, so backing out of / returns true. Parent paths
        // keep their trailing connector, so the id below matches the one browseTo computed.
        mCurrentPath = getParentPath(mCurrentPath);
        boolean finished = TextUtils.isEmpty(mCurrentPath);
        if (!finished) {
            mFolderPathLinearLayout.refreshViews(mCurrentPath);
            setCreateAndSelectEnable(false);
            setBottomBtnText();

            Bundle bundle = new Bundle();
            bundle.putString(DIRECTORY, mCurrentPath);
            // When the parent's cursor arrives, onLoadFinished restores any scroll position saved
            // on opening its child. Unlike browseTo, no server request is sent here.
            getSupportLoaderManager().restartLoader(mCurrentPath.toLowerCase().hashCode(), bundle, this);
        }
        return finished;
    }

    @Override
    public void onBackPressed() {
        // An open dialog takes the back press first.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
            return;
        }
        // Only after walking past the root is the caller told of the cancel (reason -6) and the
        // activity closed.
        boolean backFinished = browseBack();
        if (backFinished) {
            // canceled
            sendError(-6);
            super.onBackPressed();
        }
    }

    /**
     * Opens the create-folder dialog for the current folder; on success
     * CreateDirectoryResultReceiver opens the new folder.
     */
    private void onButtonCreateOkClicked() {
        final String dir = appendPathConnector(mCurrentPath);

        CreateFolderHelper createFolderHelper = new CreateFolderHelper(UploadOpenActivity.this,
                mCreateDirectoryResultReceiver, dir, null, 0);
        createFolderHelper.showLoadingDialog(EditLoadingDialog.Type.NORMAL);
    }

    /**
     * Hands the upload job to the provider dialog, counts the click under the caller's package
     * name, and closes the picker.
     */
    private void onButtonSelectPathClicked() {
        KernelLog.e("Upload-Module", "【点击上传按钮】UploadOpenActivity onButtonSelectPathClicked");
        UploadTransferLog.saveUploadLog("【点击上传按钮】UploadOpenActivity onButtonSelectPathClicked");
        Intent intent = getIntent();
        String sessionId = intent.getStringExtra("SESSION_ID");
        // The application context is passed rather than this activity, which finishes right after.
        mProviderHelper.showProviderDialog(getApplicationContext(), mLocalPathList, mCurrentPath, sessionId,
                mConflictStrategy, null);
        CallbackParams callbackParams = intent.getParcelableExtra("CALLBACK_PARAMS");
        // The statistic is keyed by the package name taken from CALLBACK_PARAMS.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_click_file_upload",
                callbackParams.packageName);
        finish();
    }

    public ListViewEx getCurrentShowListView() {
        return mListView;
    }

    public AbstractFileNetListAdapter getCurrentShowListViewAdapter() {
        return mListAdapter;
    }

    /**
     * Opens the folder of the row that contains sender. It returns without action when views are
     * missing, the view is detached, or its position is outside the adapter. Unlike onItemClick,
     * it saves no scroll position for the folder it leaves.
     */
    public void onPickDirectoryRelativeLayoutClicked(View sender) {
        if (sender == null || mListView == null || mListAdapter == null) {
            return;
        }

        // getPositionForView needs a view that is still attached to the list.
        if (sender.getParent() == null) {
            return;
        }
        int position = mListView.getPositionForView(sender);
        if (position < 0 || position >= mListAdapter.getCount()) {
            return;
        }

        Cursor cursor = (Cursor) mListAdapter.getItem(position);
        if (cursor != null) {
            // set path
            mCurrentPath = cursor.getString(2);
            // Columns 2 and 3 of the adapter projection are combined by getFilePreferPath into the
            // child folder path that browseTo opens.
            String fileName = cursor.getString(3);
            mCurrentPath = CloudFileHelper.getFilePreferPath(mCurrentPath, fileName);
            browseTo(mCurrentPath, FilterType.EDirectory);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);

        String path = appendPathConnector(mCurrentPath);

        KernelLog.d(TAG, "path= " + path);

        // Saves the current folder's scroll under its own loader id, so returning through
        // browseBack lands on the same row. path already ends in the connector, so the id matches
        // browseTo's.
        pushHistoryListViewPosition(path.toLowerCase().hashCode());

        // set path
        mCurrentPath = cursor.getString(2);
        // The child path is built the same way as in onPickDirectoryRelativeLayoutClicked.
        String fileName = cursor.getString(3);
        mCurrentPath = CloudFileHelper.getFilePreferPath(mCurrentPath, fileName);
        browseTo(mCurrentPath, FilterType.EAllFiles);
    }

    /**
     * Hides both the list and the empty view while a load is pending.
     */
    public void displayBusy() {
        mEmptyView.setVisibility(View.GONE);
        getCurrentShowListView().setVisibility(View.GONE);
    }

    /**
     * After a load, an empty adapter shows the no-data message; otherwise the empty view is
     * hidden. The list is made visible in both cases.
     */
    public void displayView() {
        KernelLog.i(TAG, "refreshAdapterStatus.mListAdapter.getCount:" + mListAdapter.getCount());
        if (mListAdapter.isEmpty()) {
            mEmptyView.setLoadNoData(R.string.folder_not_exist);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        getCurrentShowListView().setVisibility(View.VISIBLE);
    }

    /**
     * Adds one trailing connector if it is absent and returns null for null. Paths and loader ids
     * then compare the same whether or not mCurrentPath already ends in the connector.
     */
    private String appendPathConnector(String path) {
        return path != null && !path.endsWith(FileUtils2.PATH_CONNECTOR)
                ? path + FileUtils2.PATH_CONNECTOR : path;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks whether any selected local file is a video. If one is and the account's
        // video-backup privilege is not true, BuyVideoGuide is shown and the upload only proceeds
        // from its callback.
        if (id == R.id.button_select) {
            boolean isVideoBackupNotOpen = false;
            if (mLocalPathList != null && !mLocalPathList.isEmpty()) {
                for (String path : mLocalPathList) {
                    if (!TextUtils.isEmpty(path) && FileType.isVideo(path)) {
                        isVideoBackupNotOpen = true;
                        break;
                    }
                }
            }
            // The upload goes straight through when no video is selected or the privilege is
            // enabled.
            if (isVideoBackupNotOpen && BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable())) {
                new BuyVideoGuide().showInActivityWithCallback(this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The callback runs later, from the guide, and checks the list again
                        // before uploading.
                        if (mLocalPathList != null) {
                            onButtonSelectPathClicked();
                        }
                        return null;
                    }
                });
            } else {
                onButtonSelectPathClicked();
            }
        } else if (id == R.id.button_cancel) {
            // Cancel reports reason -6, the same as backing out past the root.
            sendError(-6);
            finish();
        }
    }

    /**
     * Returns the parent of a path with the parent's trailing connector kept, or null for the
     * root. Taking the connector as /: /a/b/ becomes /a/b, the last / is at index 2, giving /a/.
     * Then /a/ gives /, and / gives null.
     */
    private String getParentPath(String path) {
        if (path.equalsIgnoreCase("/")) {
            return null;
        }
        if (path.endsWith(FileUtils2.PATH_CONNECTOR)) {
            path = path.substring(0, path.length() - 1);
        }
        int pos = path.lastIndexOf(FileUtils2.PATH_CONNECTOR);
        if (pos != -1) {
            // keep the trailing PATH_CONNECTOR of the parent
            path = path.substring(0, pos + 1);
        }
        return path;
    }

    @Override
    public void onFolderItemClicked(View sender, String curDir) {
        // A trailing connector is added so the path matches what browseTo and the loader id use.
        mCurrentPath = appendPathConnector(curDir);
        browseTo(mCurrentPath, FilterType.EDirectory);
    }

    /**
     * Results go to GetDirectoryFileListResultReceiver, which adds no handling of its own. The
     * list itself is filled by the cursor loader.
     */
    private void sendPageListRequest(String dir) {
        CloudFileServiceHelper.getDirectoryFileList(getApplicationContext(), mGetDirectoryFileListResultReceiver,
                dir, true);
    }

    /**
     * Common end of a load: shows the list or the empty message and re-enables create and select.
     * Called from onLoadFinished and from a successful diff.
     */
    private void requestEnd() {
        displayView();
        setCreateAndSelectEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_upload;
    }

    /**
     * Builds the title bar once and wires up the views and listeners. browseTo and the loader
     * callbacks use the list, adapter, empty view and buttons set here.
     */
    @Override
    protected void initView() {
        if (null == mTitleManager) {
            mTitleManager = new CommonTitleBar(this);
        }
        mTitleManager.setOnCommonClickListener(this);
        mTitleManager.setTitleRes(R.string.select_upload_path);
        mTitleManager.setRightButtonTextRes(R.string.create_folder);
        mFolderPathLinearLayout = (FSFolderPathLayout) findViewById(R.id.create_folder_path);
        mFolderPathLinearLayout.setFolderItemClickListener(this);
        mListView = (ListViewEx) findViewById(android.R.id.list);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setEmptyText(R.string.folder_not_exist);
        mEmptyView.setVisibility(View.GONE);
        // The list itself shows mEmptyView whenever the adapter is empty.
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(this);
        // The adapter starts with no cursor; onLoadFinished swaps one in.
        mListAdapter = new AbstractFileNetListAdapter(getApplicationContext());
        mListView.setAdapter(mListAdapter);
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mButtonSelect = (Button) findViewById(R.id.button_select);
        mButtonSelect.setOnClickListener(this);
        mButtonCancel = (Button) findViewById(R.id.button_cancel);
        mButtonCancel.setOnClickListener(this);
    }

    /**
     * Adopts newPath unless it names the current folder ignoring case, in which case the current
     * spelling is kept. With mCurrentPath /Docs and newPath /docs/, matchCurrent becomes /Docs/,
     * which equals /docs/ ignoring case, so mCurrentPath stays /Docs.
     */
    private void setCurrentPath(String newPath, String toast) {
        String matchCurrent = mCurrentPath;

        if (newPath.endsWith(FileUtils2.PATH_CONNECTOR) && !mCurrentPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            matchCurrent = mCurrentPath + FileUtils2.PATH_CONNECTOR;
        }
        if (!matchCurrent.equalsIgnoreCase(newPath)) {
            mCurrentPath = newPath;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, final Bundle bundle) {
        // Without args there is no folder to query, so no loader is created.
        if (bundle == null) {
            KernelLog.e(TAG, "bundle is null in onCreateLoader()");
            return null;
        }

        String currentPath = bundle.getString(DIRECTORY, "");
        KernelLog.i(TAG, "onCreateLoader currentPath:" + currentPath);
        // Queries the local database for the folder's children under the current account. It uses
        // the adapter's projection, no selection and the current sort rule.
        final androidx.loader.content.CursorLoader loader = new DatabaseCursorLoader(getApplicationContext(),
                CloudFileContract.CloudFileUris.getDirectoryUri(currentPath, AccountUtils.getInstance().getBduss()),
                AbstractFileNetListAdapter.Query.PROJECTION,
                null,
                null,
                new SortConfig().getCurrentSortRule());
        // Content changes are delivered again at most once every 500 ms.
        loader.setUpdateThrottle(500L);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A result is used only when the loader id equals the current folder's id. Results from
        // loaders of folders already left are only logged.
        int id = loader.getId();
        int count = (cursor == null) ? 0 : cursor.getCount();
        // After browseBack has walked past the root there is no folder to show.
        if (TextUtils.isEmpty(mCurrentPath)) {
            return;
        }
        String aTargetDir = appendPathConnector(mCurrentPath);
        if (id == aTargetDir.toLowerCase().hashCode()) {
            mListAdapter.swapCursor(cursor);
            requestEnd();

            KernelLog.i(TAG, "onLoadFinished loader " + id + " getCount:" + count);
            //恢复mHistoryListViewPosition 记录的左上方节点位置
            Pair<Integer, Integer> top = mHistoryListViewPosition.get(id);
            // A saved position is used once and then removed, so a later reload of the same folder
            // keeps the live scroll instead.
            if (top != null) {
                mHistoryListViewPosition.remove(id);
                mListView.setSelectionFromTop(top.first, top.second);
            } else if (mLastLoaderId != id) {
                // another directory without a saved position starts at the top
                mListView.setSelection(0);
            }
            // Recorded so that another delivery for this folder, such as after a data change,
            // leaves the scroll where it is.
            mLastLoaderId = id;
        }
        KernelLog.i(TAG, "id , aTargetDir.toLowerCase().hashCode() " + id + ","
                + aTargetDir.toLowerCase().hashCode() + ", aTargetDir:" + aTargetDir + " " + mHistoryListViewPosition);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        KernelLog.i(TAG, "onLoaderReset loader:" + loader.getId());
        // Releases the adapter's hold on the cursor that the loader is resetting.
        mListAdapter.swapCursor(null);
    }

    /**
     * Starts the picker for a result, with only SELECT_PATH and STYLE_TYPE in its extras.
     */
    public static void startActivityForResult(Activity activity, String selectpath, int styleType, int requestCode) {
        Intent intent = new Intent(activity, UploadOpenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SELECT_PATH, selectpath);
        bundle.putInt(STYLE_TYPE, styleType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackButtonClicked() {
        // The title-bar back button behaves like the system back key, including stepping up one
        // folder.
        onBackPressed();
    }

    @Override
    public void onRightButtonClicked(View v) {
        // The title-bar right button is the create-folder action.
        onButtonCreateOkClicked();
    }

    /**
     * 进入子目录的时候，记录当前ListView左上方的位置
     */
    private void pushHistoryListViewPosition(int path) {
        // Records the first visible row and its top pixel offset; the offset stays 0 when the list
        // has no children. For example, row 12 scrolled 30 px up is stored as (12, -30) and
        // restored by setSelectionFromTop.
        KernelLog.d(TAG, "pushHistoryListViewPosition " + path);
        int top = 0;
        int position = mListView.getFirstVisiblePosition();
        View viewChild = mListView.getChildAt(0);
        if (viewChild != null) {
            top = viewChild.getTop();
        }
        // put replaces any earlier entry for the same folder.
        mHistoryListViewPosition.put(path, (new Pair<>(position, top)));
    }

    /**
     * Broadcasts, within this process, an intent with the launching intent's action and all its
     * extras plus the reason code.
     */
    private void sendError(int reason) {
        Intent intent = getIntent();
        Intent reply = new Intent(intent.getAction())
                .putExtras(intent.getExtras())
                .putExtra("reason", reason);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(reply);
    }

    /**
     * Carries server listing results to the default callback and adds no behaviour of its own.
     */
    private static class GetDirectoryFileListResultReceiver extends BaseResultReceiver<UploadOpenActivity> {

        GetDirectoryFileListResultReceiver(UploadOpenActivity baseActivity, Handler handler,
                                           ReceiverCallback receiverCallback) {
            super(baseActivity, handler, receiverCallback);
        }

    }

    /**
     * On a successful diff, ends the loading state and logs how long it has been since the last
     * browseTo started.
     */
    private static class DiffResultReceiver extends BaseResultReceiver<UploadOpenActivity> {
        /**
         * One static formatter shared by every receiver instance, used only for the log line.
         */
        private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd  hh:mm:ss");

        DiffResultReceiver(UploadOpenActivity baseActivity, Handler handler,
                           ReceiverCallback receiverCallback) {
            super(baseActivity, handler, receiverCallback);
        }

        @Override
        protected void onSuccess(UploadOpenActivity aBaseActivity, Bundle aBundle) {
            super.onSuccess(aBaseActivity, aBundle);
            // Re-enables create and select even if the current folder's loader has not delivered
            // yet.
            aBaseActivity.requestEnd();

            long time = System.currentTimeMillis();
            KernelLog.i(TAG, "processPageListResult all end- begin time:" 
                    + DATE_FORMAT.format(new Date(time))
                    + " time:" + (time - aBaseActivity.beginTime));
        }
    }

    /**
     * On success, reads the new folder path from the result bundle, opens that folder and starts
     * the periodic diff timer.
     */
    private static class CreateDirectoryResultReceiver extends BaseResultReceiver<UploadOpenActivity> {

        private CreateDirectoryResultReceiver(UploadOpenActivity baseActivity, Handler handler,
                                              ReceiverCallback receiverCallback) {
            super(baseActivity, handler, receiverCallback);
        }

        @Override
        protected void onSuccess(UploadOpenActivity aBaseActivity, Bundle aBundle) {
            super.onSuccess(aBaseActivity, aBundle);
            // Without a bundle there is no path to open, so only the base success handling runs.
            if (aBundle == null) {
                return;
            }

            String newDirPath = aBundle.getString("com.torsavio.RESULT");

            aBaseActivity.mCurrentPath = newDirPath;

            // browseTo normalises the path and restarts the loader for the new folder.
            aBaseActivity.browseTo(aBaseActivity.mCurrentPath, FilterType.EAllFiles);
            // Relies on onCreate having built the timer and on onDestroy not having cleared it
            // yet.
            aBaseActivity.timerHelper.startTimer();
        }
    }

    /**
     * Error texts for diff failures: a network message for network errors, and a generic
     * list-failure message for anything else.
     */
    private class GetFileListResultView extends ReceiverCallback {

        private GetFileListResultView(Activity context) {
            super(context);
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode,
                                         Bundle resultData, Activity context) {
            String errMsg;
            if (errorType == ErrorType.NETWORK_ERROR) {
                errMsg = context.getString(R.string.network_exception_message);
            } else {
                errMsg = context.getString(R.string.get_file_list_failed);
            }
            return errMsg;
        }

        /**
         * Diff runs without a dialog, so there is nothing to dismiss.
         */
        @Override
        protected void dismissLoading() {
            // NOP
        }

    }

    /**
     * Feedback for folder creation: closes mDialog, turns errors into text through
     * getCreateDirectoryFailedMessage, and shows a toast on success.
     */
    private class CreateDirectoryResultView extends ReceiverCallback {

        public CreateDirectoryResultView(Activity context) {
            super(context);
        }

        @Override
        protected void dismissLoading() {
            // Set to null so that onBackPressed no longer treats a dialog as open.
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode, Bundle resultData, Activity context) {
            return ErrorMessagesKt.getCreateDirectoryFailedMessage(errorType, errorCode);
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            dismissLoading();
            // The success toast is shown only while an activity is available.
            Activity context = getActivity();
            if (context != null) {
                ToastUtils2.showToast(context, R.string.create_folder_suc);
            }
        }
    }
}

/*
 * Shows the signed-in account's backup tasks in an expandable list with three groups, each fed by
 * its own cursor loader over the processing, success and failed backup URIs built from the current
 * BDUSS. initLoaderManager creates the loaders. onLoadFinished puts each cursor into its adapter
 * group, expands the groups, refreshes the list or empty view, and updates the title bar. A long
 * press enters edit mode, except on rows in the processing group. The delete button asks for
 * confirmation and then runs batch operation 105 through startMultiOperate. operateTask sends
 * pause, start, restart and delete requests to the photo and video backup managers, and a failed
 * pre-check for a restart shows a toast.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.backup.IBackupProviderHelper;
import com.baidu.netdisk.backup.storage.db.BackupUris;
import com.baidu.netdisk.business.guide.GuideCallback;
import com.baidu.netdisk.cloudfile.constant.CloudConstants;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.transfer.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.transfer.caller.BusinessGuideCaller;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.ImageApiCaller;
import com.baidu.netdisk.component.transfer.caller.NotificationCaller;
import com.baidu.netdisk.component.transfer.caller.TransferCaller;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.util.network.NetWorkVerifier;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.singkil.ui.widget.SingKilTipView;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar2;
import com.baidu.netdisk.ui.widget.titlebar.TitleBar;
import com.baidu.netdisk.utils.storage.StorageUtils;
import com.baidu.netdisk.util.toast.SafeToast;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 备份列表
 */
public class BackUpListFragment extends TransferListFragment {
    /**
     * Written into the inherited mType by both constructors.
     */
    private static final int BACKUP_FRAGMENT_TYPE = 0;

    private IBackupProviderHelper mBackupProviderHelper;

    /**
     * Reused across delete clicks: onClick shows the confirm dialog first and attaches its
     * listener afterwards.
     */
    private DialogBuilder mDialogBuilder = new DialogBuilder();

    /**
     * Decides whether showBottomBusinessGuide shows the guide at all, and records the guide as
     * shown when the user closes it.
     */
    private BusinessGuideShowStrategy mBusinessGuideShowStrategy = new BusinessGuideShowStrategy();

    /**
     * The three loader ids are set together in initLoaderManager as hashCode(), hashCode()+1 and
     * hashCode()+2; for example, hashCode 1000 gives ids 1000, 1001 and 1002. Every loader
     * callback and multi-operate method in this class tells the loaders apart only by these
     * values.
     */
    protected int mBackUpProcessingLoaderId;

    protected int mBackupSuccessLoaderId;

    protected int mBackupFailedLoaderId;

    public BackUpListFragment() {
        mType = BACKUP_FRAGMENT_TYPE;
    }

    public BackUpListFragment(ITransferYoua iTransferYoua) {
        super(iTransferYoua);
        mType = BACKUP_FRAGMENT_TYPE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {//NOPMD
        super.onCreate(savedInstanceState);
        // Counts one showing of the backup detail page each time the fragment is created.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("backup_detail_upload_page_show_count");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a BackUpTaskAdapter has a compress listener to remove; a null adapter or any other
        // adapter type is skipped.
        TransferTaskAdapter adapter = getCurrentShowTaskAdapter();
        if (adapter != null && adapter instanceof BackUpTaskAdapter) {
            ((BackUpTaskAdapter) adapter).removeCompressListener();
        }
    }

    @Override
    protected void clearStatusBar() {
        // The notification with id 1005 is cleared only when the upload status bar reports
        // completion, so a notification still in progress stays.
        if (NotificationCaller.isUploadStatusBarComplete()) {
            NotificationCaller.clearStatusBar(getContext(), 1005);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        androidx.loader.content.CursorLoader loader;
        // Every loader's URI is scoped to the account through the BDUSS read at creation time.
        String bduss = AccountUtils.getInstance().getBduss();
        // Any id other than the processing and success ids falls through to the failed URI.
        if (id == mBackUpProcessingLoaderId) {
            // Sorts by priority descending. Rows with priority 1 then go newest date first, while
            // all other priorities get 0 as the second key and so have no date order; for example,
            // two priority-1 rows dated 5 and 9 come out as 9, then 5.
            loader = new DatabaseCursorLoader(getContext(), BackupUris.getProcessingUri(bduss),
                    null, null, null, "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC");
        } else if (id == mBackupSuccessLoaderId) {
            loader = new DatabaseCursorLoader(getContext(), BackupUris.getSuccessUri(bduss),
                    null, null, null, "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC");
        } else {
            loader = new DatabaseCursorLoader(getContext(), BackupUris.getFailedUri(bduss),
                    null, null, null, "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC");
        }
        // Reloads caused by content changes are delivered at most once per second, so frequent
        // progress writes do not rebuild the list on every change.
        loader.setUpdateThrottle(1000L);
        return loader;
    }

    @Override
    protected void initLoaderManager() {
        // The processing loader is registered first and the other ids are derived from it; if
        // hashCode is Integer.MAX_VALUE, the +1 wraps to Integer.MIN_VALUE and the three ids still
        // differ.
        mBackUpProcessingLoaderId = hashCode();
        getLoaderManager().initLoader(mBackUpProcessingLoaderId, null, this);

        mBackupSuccessLoaderId = mBackUpProcessingLoaderId + 1;
        getLoaderManager().initLoader(mBackupSuccessLoaderId, null, this);

        mBackupFailedLoaderId = mBackupSuccessLoaderId + 1;
        getLoaderManager().initLoader(mBackupFailedLoaderId, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Clearing this flag lets showListView do its work; until the first load finishes,
        // showListView returns early.
        mIsInitViewState = false;
        int id = loader.getId();
        final TransferTaskAdapter adapter = (TransferTaskAdapter)mTransferList.getExpandableListAdapter();
        if (id == mBackUpProcessingLoaderId) {
            // Processing rows go to group 109 and are then handed to onTaskProcessing, whose body
            // is empty in this class.
            adapter.setChildrenCursor(109, data);
            onTaskProcessing(data);
        } else if (id == mBackupSuccessLoaderId) {
            adapter.setChildrenCursor(110, data);
        } else if (id == mBackupFailedLoaderId) {
            // The failed count is logged only when it is above zero, but a null or empty cursor is
            // still set into group 106.
            if (data != null && data.getCount() > 0) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordValue("backup_detail_upload_page_deatil_count",
                        data.getCount());
            }
            adapter.setChildrenCursor(106, data);
        }

        // Runs after any of the three loads, so groups stay expanded and the list or empty view
        // reflects the newest cursor.
        expandAllGroup();
        showListView();
        // 批量操作结束后延迟关闭加载中对话框
        if (mInOperating) {
            // After a batch operation, the first finished load clears the flag and closes the
            // loading dialog one second later, through a Handler bound to this thread's looper.
            mInOperating = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            }, 1000);
        }
        Activity activity = getActivity();
        // The host is cast to BackUpListActivity, and the title bar is refreshed only while that
        // activity's current fragment is a backup list.
        if (activity != null && ((BackUpListActivity) activity).getCurrentFragment() instanceof BackUpListFragment) {
            refreshTittleBar();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        final TransferTaskAdapter adapter = (TransferTaskAdapter)mTransferList.getExpandableListAdapter();
        int id = loader.getId();
        // Drops the released cursor from the matching group so the adapter no longer reads it.
        if (id == mBackUpProcessingLoaderId) {
            adapter.setChildrenCursor(109, null);
        } else if (id == mBackupSuccessLoaderId) {
            adapter.setChildrenCursor(110, null);
        } else if (id == mBackupFailedLoaderId) {
            adapter.setChildrenCursor(106, null);
        }
    }

    @Override
    public void refreshTittleBar() {
        super.refreshTittleBar();
        TransferTaskAdapter adapter = (TransferTaskAdapter) mTransferList.getExpandableListAdapter();
        // The selected count and total item count are pushed to the title bar only while it is in
        // edit mode.
        if (mTitleBar != null && mTitleBar.isEditMode()) {
            mTitleBar.updateSelectedCount(adapter.getCheckedListSize(),
                    adapter.getAllItemSize());
        }
    }

    @Override
    protected boolean isEmpty() {
        TransferTaskAdapter adapter = (TransferTaskAdapter) mTransferList.getExpandableListAdapter();
        // Counts items across all groups, so the list is empty only when every group is empty.
        return adapter.getAllItemSize() == 0;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (view != null) {
            TransferTaskAdapter adapter = (TransferTaskAdapter) ((ExpandableListView) parent).getExpandableListAdapter();
            // Returning false leaves the press unhandled: both when check mode is already on and
            // when the view lacks either position tag.
            if (adapter.getCheckMode()) {
                return false;
            }
            if (view.getTag(R.id.TAG_GROUPPOS) == null
                    || view.getTag(R.id.TAG_CHILDPOS) == null) return false;
            // Turns the flat list position into a packed position, then into the group's id; 109
            // is the group filled by the processing loader.
            long packedPostion = mTransferList.getExpandableListPosition(position);
            long groupId = adapter.getGroupId(ExpandableListView
                    .getPackedPositionGroup(packedPostion));

            // Returning true consumes the press without entering edit mode.
            if(groupId == 109) {
                // 备份时不能对正在上传的文件进行编辑操作
                return true;
            }

            // Shows the tool box, checks the pressed row, switches the adapter to check mode, puts
            // the title bar into edit mode, and finally notifies mITransferYoua if it is set.
            showEditToolsBox();
            adapter.insertCheckedItem((Integer) view.getTag(R.id.TAG_GROUPPOS),
                    (Integer) view.getTag(R.id.TAG_CHILDPOS));
            adapter.setCheckMode(true);
            mTitleBar.enterEditMode();
            if(mITransferYoua != null) {
                mITransferYoua.onEnterEditMode();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void bindView() {
        Activity activity = getActivity();
        // The title bar comes only from a BackUpListActivity host; with any other host, mTitleBar
        // keeps its earlier value, and later uses check it for null.
        if (activity instanceof BackUpListActivity) {
            BackUpListActivity backUpListActivity = (BackUpListActivity) activity;
            TitleBar titleBar = backUpListActivity.getTitleBar();
            titleBar.setTitleRes(R.string.tab_backuplist);
            mTitleBar = titleBar;
        }

        mTransferList = (ExpandableListView) findViewById(getListViewId());
        mTransferList.setOnGroupClickListener(this);
        mTransferList.setOnItemLongClickListener(this);
        mTransferList.setOnChildClickListener(this);

        mEditToolsBox = (LinearLayout) findViewById(R.id.edit_tools_box);
        mEditToolsDeleteBtn = (Button) findViewById(R.id.edit_tools_delete_btn);
        // The delete button starts disabled and is wired to onClick in this class.
        mEditToolsDeleteBtn.setEnabled(false);
        mEditToolsDeleteBtn.setOnClickListener(this);

        mEmptyView = (EmptyView) findViewById(R.id.empty_view);

        mYouthEmptyView = (TextView) findViewById(R.id.tv_youth_transfer_list_empty);

        mSingKilTipView = (SingKilTipView) findViewById(R.id.singkil_tip_view);
        mSingKilTipView.setListener(this);

        if(mTitleBar != null && mTitleBar instanceof CommonTitleBar2) {
            ((CommonTitleBar2) mTitleBar).setTipVisible(false);
        }
        // The guide and the youth bottom area are set up only after every view above has been
        // bound.
        showBottomBusinessGuide();
        initYouthPackageBottom();

    }

    private void showBottomBusinessGuide() {
        FragmentActivity activity = getActivity();
        // Stops here when the fragment is detached, the activity is finishing, or the strategy
        // says not to show the backup guide.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!mBusinessGuideShowStrategy.shouldShowBackupGuide()) {
            return;
        }
        final ViewStub viewStub = (ViewStub)findViewById(R.id.view_stub_business_guide);
        JsonObject params = new JsonObject();
        params.addProperty(getGuideAction(), TransferCaller.getGuideRequestVideoUploadSelectAll());
        params.addProperty(getConfigType(), 1);
        // Passes guide id 6 with the parameters built above. Closing the guide records it as shown
        // and logs a click event, while showing it only logs a display event.
        BusinessGuideCaller.showPresidentGuide(this, 6, params,
                viewStub, new GuideCallback() {
                    @Override
                    public void onClose() {
                        mBusinessGuideShowStrategy.recordBackupGuideShown();
                        UBCStatistics.onEventStatistics("4548",
                                "translist","clk", "backup_page", "ysbfsp_close_1", null);
                    }

                    @Override
                    public void onGuideShown(View view, ComponentCallbacks callbacks) {
                        UBCStatistics.onEventStatistics("4548",
                                "translist","display", "backup_page", "ysbfsp_show_1", null);
                    }
                });

    }

    /**
     * These callbacks, through refreshBottomBar, have empty bodies, so those inherited hooks do
     * nothing on the backup page.
     */
    @Override
    public void onSingKilTipCloseClick(int pos) {

    }

    @Override
    public void onSingKilTipBtnClick(int pos) {

    }

    @Override
    public void onClearFinishedClick() {

    }

    @Override
    public void reportShowBuySingkilTip() {
    }

    @Override
    public void reportShowBindSingkilTip() {
    }

    @Override
    protected void refreshBottomBar() {

    }

    @Override
    protected void startMultiOperate(int operateType) {
        // For types 105 and 106 all three loaders stop before the task runs, so the list does not
        // reload while rows change; other types run with the loaders live. getLoader needs
        // initLoaderManager to have created every loader first.
        if (operateType == 105 || operateType == 106) {
            getLoaderManager().getLoader(mBackupFailedLoaderId).stopLoading();
            getLoaderManager().getLoader(mBackupSuccessLoaderId).stopLoading();
            getLoaderManager().getLoader(mBackUpProcessingLoaderId).stopLoading();
        }
        new OperateTask().execute(operateType);
    }

    @Override
    protected void stopMultiOperate() {
        // Restarts all three loaders, whatever the operation type was.
        getLoaderManager().getLoader(mBackupFailedLoaderId).startLoading();
        getLoaderManager().getLoader(mBackupSuccessLoaderId).startLoading();
        getLoaderManager().getLoader(mBackUpProcessingLoaderId).startLoading();
    }

    @Override
    protected void showListView() {
        if (mIsInitViewState) {
            return;
        }
        // Sets up the empty view's text, image and a button that opens the backup folder in the
        // cloud file browser, before the base class decides what to show.
        mEmptyView.setLoadNoData(getString(R.string.backup_list_empty_context),
                R.drawable.null_photo_uploading);
        mEmptyView.setRefreshText(R.string.show_context_backuped);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mEmptyView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudFile dir = new CloudFile(CloudConstants.BACKUP_DIR_PATH);

                CommonApiFacade.openDirActivity(getActivity(),dir);
            }
        });
        super.showListView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_list_backup;
    }

    @Override
    protected TransferTaskAdapter initAdapter(Activity activity) {
        return new BackUpTaskAdapter(getActivity(), this);
    }

    @Override
    protected int getListViewId() {
        return R.id.backup_task_list_view;
    }

    @Override
    protected Uri getFailedTaskUri(String accountUid) {
        // Failed and processing task URIs come from the upload contract keyed by accountUid, while
        // the finished URI ignores accountUid and uses the BDUSS.
        return UploadContract.UploadTasks.failedUri(accountUid);
    }

    @Override
    protected Uri getFinishedTaskUri(String accountUid) {
        return BackupUris.getFinishedUri(AccountUtils.getInstance().getBduss());
    }

    @Override
    protected Uri getProcessingTaskUri(String accountUid) {
        return UploadContract.UploadTasks.processingUri(accountUid);
    }

    @Override
    protected String[] getProcessingTaskProjection() {
        return new String[]{"_id", "file_type", "local_url", "remote_url", "size", "state", "offset_size", "date",
                "rate"};
    }

    @Override
    protected String[] getFailedTaskProjection() {
        // The failed and finished projections add extra_info to the processing columns.
        return new String[]{"_id", "file_type", "local_url", "remote_url", "size", "state", "offset_size", "date",
                "extra_info", "rate"};
    }

    @Override
    protected String[] getFinishedTaskProjection() {
        return new String[]{"_id", "file_type", "local_url", "remote_url", "size", "state", "offset_size", "date",
                "extra_info", "rate"};
    }

    static TransferListFragment createTransferListFragment () {
        return new BackUpListFragment();
    }

    @Override
    public void onResume() {//NOPMD
        super.onResume();
        // Redraws the list rows each time the fragment resumes.
        mTransferList.invalidate();
    }

    @Override
    protected int operateTask(int operateType) {

        // Both managers are created lazily on the first operation and then kept; every call below
        // is guarded in case one is still null.
        if(mPhotoBackupManager == null){
            mPhotoBackupManager = AlbumBackupCaller.createPhotoBackupManager();
        }
        if(mVideoBackupManager == null){//NOPMD
            mVideoBackupManager = AlbumBackupCaller.createVideoBackupManager();
        }
        // 100 pauses and 102 starts all tasks; 101 restarts them only if backUpRestartBegin
        // passes; 105 deletes the checked rows; 106 and unknown types do nothing. The type is
        // returned unchanged.
        switch (operateType) {
            case 100:
                if(mVideoBackupManager != null) {//NOPMD
                    mVideoBackupManager.pauseAllTasks();
                }
                if(mPhotoBackupManager != null) {//NOPMD
                    mPhotoBackupManager.pauseAllTasks();
                }
                break;
            case 102:
                if(mVideoBackupManager != null) {//NOPMD
                    mVideoBackupManager.startAllTasks();
                }
                if(mPhotoBackupManager != null) {//NOPMD
                    mPhotoBackupManager.startAllTasks();
                }
                break;
            case 101:// 重新备份使用这个功能 与一键续传逻辑类似
                if (backUpRestartBegin()) {
                    if(mVideoBackupManager != null) {//NOPMD
                        mVideoBackupManager.restartAllTasks();
                    }
                    if(mPhotoBackupManager != null) {//NOPMD
                        mPhotoBackupManager.restartAllTasks();
                    }
                }
                break;
            case 105:

                List<Integer> listSuccess = getCurrentShowTaskAdapter().getCheckedSuccessList();
                List<Integer> listFailed = getCurrentShowTaskAdapter().getCheckedFailList();
                // Success and failed selections are deleted separately, and a null or empty list
                // is skipped. The clear count is logged only when success rows are deleted.
                if (listSuccess != null && !listSuccess.isEmpty()) {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("backup_detail_upload_page_clear_count");
                    AlbumBackupCaller.deleteSuccessTask(AccountUtils.getInstance().getBduss(), listSuccess);
                }
                if (listFailed != null && !listFailed.isEmpty()) {
                    AlbumBackupCaller.deleteFailTask(AccountUtils.getInstance().getBduss(), listFailed);
                }

                break;
            case 106:
                break;
            default:
                break;
        }
        return operateType;
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its toast through
     * handleFailCodeEnd and returning false. A true result from getNetWorkAvailable or no
     * connection gives code 2, a connection other than Wi-Fi gives code 1, and unavailable storage
     * gives code 3; for example, being connected on mobile data leads to code 1.
     */
    private boolean backUpRestartBegin() {
        // 判断网络连接
        if (NetWorkVerifier.getNetWorkAvailable()) {
            handleFailCodeEnd(2);
            return false;
        }

        if (!NetworkState.isConnected(BaseApplication.getAppContext())) {
            handleFailCodeEnd(2);
            return false;
        }

        // 是否只在wifi下传输
        if (!NetworkState.isWifi(BaseApplication.getAppContext())) {
            handleFailCodeEnd(1);
            return false;
        }

        // 读写存储卡是否有权限
        if (!StorageUtils.checkStorageAvailable()) {
            handleFailCodeEnd(3);
            return false;
        }

        return true;
    }

    /**
     * Maps a failure code to its message. Codes 1 and 2 share the wait-for-Wi-Fi text, and an
     * unmapped code leaves the buffer empty, so no toast appears. The buffer is returned in either
     * case.
     */
    private StringBuffer handleFailCodeEnd(int failCode) {
        StringBuffer sb = new StringBuffer();
        switch (failCode) {
            case 2:
                sb = handleNoNetwork();
                break;
            case 1:
                sb = handleNoNetwork();
                break;
            case 5:
                sb = handleLowPower();
                break;
            case 12:
                sb = handleLockError();
                break;
            case 13:
                sb = handleLockFailed();
                break;
            case 11:
                sb = handleServerBan();
                break;
            case 3:
                sb = handleAlbumBackupExplain();
                break;
            case 6:
                sb = handleAlbumBackupLackOfRemoteSpace();
                break;
            default:
                break;
        }
        if (sb.length() > 0) {
            SafeToast.makeText(getContext(),sb.toString(), Toast.LENGTH_LONG).show();
        }
        return sb;
    }

    /**
     * 服务器封禁
     *
     * @return
     */
    private StringBuffer handleServerBan() {
        return getnewDec(R.string.server_ban_backup_page);
    }

    /**
     * 没有网络提醒
     *
     * @return
     */
    private StringBuffer handleNoNetwork() {
        return getnewDec(R.string.wait_for_wifi);

    }

    /**
     * 平台锁定失败提示
     *
     * @return
     */
    private StringBuffer handleLockFailed() {
        return getnewDec(R.string.album_backup_lock_failed_nologo);
    }

    /**
     * 平台锁定错误提示
     *
     * @return
     */
    private StringBuffer handleLockError() {
        return getnewDec(R.string.album_backup_lock_error);
    }

    /**
     * 低电量模式提示
     */
    private StringBuffer handleLowPower() {
        return getnewDec(R.string.album_backup_prompt_low_power);
    }

    /**
     * 网盘空间不足提示
     */
    private StringBuffer handleAlbumBackupLackOfRemoteSpace() {
        return getnewDec(R.string.album_backup_prompt_full);
    }

    /**
     * 打开读写卡权限
     *
     * @return
     */
    private StringBuffer handleAlbumBackupExplain() {
        return getnewDec(R.string.album_backup_no_sd_card);
    }

    /**
     * Reads the string through the fragment's resources, which requires the fragment to be
     * attached.
     */
    private StringBuffer getnewDec(int resId) {
        return new StringBuffer().append(this.getResources().getString(resId));

    }

    @Override
    protected void showEditToolsBox() {
        super.showEditToolsBox();
    }

    @Override
    public void onClick(View v) {
        // Only the OK button starts batch operation 105; cancel leaves the selection as it is.
        if (v.getId() == R.id.edit_tools_delete_btn) {
            // 显示提示框
            mDialogBuilder.showConfirmDialog(getActivity(),
                    getString(R.string.clear_recent),
                    getString(R.string.backup_delete_tips), getString(R.string.ok),
                    getString(R.string.cancel));
            mDialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    startMultiOperate(105);
                }

                @Override
                public void onCancelBtnClick() {

                }
            });
        }

    }

    @Override
    protected Uri getUri() {
        // Returns the same finished-task URI as getFinishedTaskUri.
        return BackupUris.getFinishedUri(AccountUtils.getInstance().getBduss());
    }

    @Override
    protected String[] getProjection() {
        return new String[0];
    }

    @Override
    protected int getType() {
        return ImageApiCaller.getImagePagerActivity2BackUpImage();
    }

    @Override
    protected int getSourceType() {
        return 12;
    }

    @Override
    protected String[] getTaskProjection() {
        return new String[0];
    }

    @Override
    protected int getTransferSourceType() {
        return 2;
    }

    @Override
    protected void onTaskProcessing(Cursor data) {

    }
}

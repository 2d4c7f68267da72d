/*
 * Shows the recycle bin's file list and lets the user view, restore, delete or clear those files.
 * A presenter fetches pages from the server and reports back through the IRecycleBinFileView
 * callbacks. A cursor loader over the account's file URI feeds the list adapter, and it is started
 * only after the first server fetch finishes. The fragment switches between a view mode, where
 * taps preview a file, and an edit mode, where taps toggle positions in a selection set. That set
 * drives the title bar count and the bottom restore and delete buttons, and each cursor reload
 * trims or rebuilds it to fit the new row count.
 */
package com.baidu.recyclerbin.recycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.R;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.recyclerbin.RecycleBinActivity;
import com.baidu.recyclerbin.statistics.RecycleBinStatistics;
import com.baidu.recyclerbin.view.IRecycleBinFileView;
import com.baidu.recyclerbin.widget.titlebar.RecycleBinTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext;

/**
 * "全部文件"tab页面
 */
public class RecycleBinAllFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        LoaderManager.LoaderCallbacks<ObjectCursor<CloudFile>>, IBackKeyListener,
        ICommonTitleBarClickListener, ITitleBarSelectedModeListener, IRecycleBinFileView {

    public static final String TAG = "RecycleBinAllFragment";
    /**
     * Loader id used to start the cursor loader and to match it in onCreateLoader and
     * onLoadFinished.
     */
    public static final int RECYCLE_ALL_LOADER_ID = 1;
    /**
     * Minimum gap in milliseconds between two accepted item taps in view mode.
     */
    private static final long ITEM_CLICK_INTERVAL = 500L;
    protected RecycleBinFilePresenter mPresenter;
    protected PullWidgetListView mListView;
    protected RecycleBinTitleBar mTitleBar; // 标题栏的更改状态

    protected EmptyView mEmptyView;
    protected ScrollView mEmptyScrollView;
    protected RecycleBinAdapter mCursorAdapter; // 面向ObjectCursor的Adapter

    private Button mRestoreButton; // 下部恢复按钮
    private Button mDeleteButton; // 下部删除按钮
    private LinearLayout bottomBarView; // 修改模式的BottomBar

    protected boolean isViewMode = true; // 目前是否为查看模式
    /**
     * Copy of the selection taken when edit mode is left. It is null until cancelEditMode has run
     * once, and getSelectedFileSizes reads from it.
     */
    protected HashSet<Integer> mSelectedItems; // 进入修改状态时选中的Item
    /**
     * Live selection during edit mode. It holds adapter positions with the list header count
     * already subtracted.
     */
    protected HashSet<Integer> selectedItems = new HashSet<>(); // 选中的items

    protected String mSort;
    /**
     * True when the last server response returned at least 200 items. refreshAdapter then treats
     * an empty cursor as still loading rather than as an empty bin.
     */
    private boolean mHasMore = false; // "下一页"的状态
    private boolean isRecycleBinRenewalAlert = false; //是否已统计转带提示

    public boolean mIsAllSelected = false; // 全选状态

    private Uri mUri;


    private View mContentView;  // 整个界面的内容 View

    private View mRecycleBinAlertView;
    private Dialog mProgressDialog; // 进度条 Dialog

    /**
     * Set once a server fetch has finished. Until then an empty cursor keeps the loading view
     * instead of the empty-bin view.
     */
    private boolean mIsServerLoadFinish; // 服务端是否加载完成

    /**
     * Time of the last accepted tap in milliseconds; taps that are dropped do not update it.
     */
    long mLastItemClickTime = 0;//点击时间
    /**
     * Ids sent with the last confirmed delete, kept so the same delete can be sent again when
     * request code 352 returns RESULT_OK.
     */
    private ArrayList<Long> mTmpSelectedToDeleteFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KernelLog.d(TAG, "onCreate");

        // Builds the file content URI from the current account's Bduss, so the loader reads that
        // account's rows.
        mUri = CloudFileContract.CloudFileContractUris.getUriWithBduss(AccountUtils.getInstance().getBduss());

        // The presenter gets this fragment as its view and reports results through the
        // onXxxFinished callbacks below.
        mPresenter = new RecycleBinFilePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated root is kept in mContentView, and the overridden findViewById searches it,
        // so lookups through that method work only after this call.
        mContentView = inflater.inflate(R.layout.recycle_bin_fragment, null, false);
        return mContentView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecycleBinStatistics.init();

        // Order matters: initView creates the list and empty views, and initListener fetches the
        // title bar. showEmptyLoading uses all of them before it starts the first server fetch.
        initView(view);
        initListener();

        showEmptyLoading();

        mListView.stopNestedScroll();
        mListView.setFastScrollEnabled(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title bar belongs to the host activity, so its click and select-mode listeners are
        // bound to this fragment again each time it becomes visible.
        if (!hidden) {
            initListener();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KernelLog.d(TAG, " DBG onActivityResult requestCode:" + requestCode +
                " resultCode:" + resultCode);

        // Request code 352 with RESULT_OK resends the last confirmed delete using the ids saved in
        // mTmpSelectedToDeleteFiles. Code 353 with RESULT_OK repeats the clear, and any other
        // result does nothing.
        if (requestCode == 352) {
            if (Activity.RESULT_OK == resultCode) {
                mPresenter.deleteFiles(mTmpSelectedToDeleteFiles, 2);
            }
        } else if (requestCode == 353) {
            if (Activity.RESULT_OK == resultCode) {
                mPresenter.clearRecycleBin();
            }
        }
    }

    private void refreshListView() {
        // Without a network the pull-to-refresh is ended as failed at once. With one, the first
        // page is requested from offset 0, and onGetFilesFinished completes the refresh later.
        NetworkChecker checker = new NetworkChecker(getActivity().getApplicationContext());
        if (checker.isNetworkAvailable()) {
            mPresenter.loadRecycleBinFiles(0);
        } else {
            mListView.onRefreshComplete(false);
        }
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Acts as a toggle. When every enabled row is already selected it clears the selection;
        // otherwise it selects every enabled row.
        if (isAllItemSelected()) {
            deselectAll();
            mListView.setAllItemChecked(false);
            mIsAllSelected = false;
        } else {

            // The title count is set to the operable count on both sides before the set is filled,
            // because after selectSupportItem the set size equals that count.
            mTitleBar.updateSelectedCount(getOperableCount(), getOperableCount());
            setAllItemChecked();
            setEditButtonsEnable(true);
            selectSupportItem();
            setEditModeTitle();
            mIsAllSelected = true;
        }
    }

    /**
     * 全选时，选中列表中所有的Item
     */
    private void setAllItemChecked() {
        mListView.setAllItemChecked(true);
    }

    private void selectSupportItem() {
        // Adds only positions the adapter reports as enabled, so disabled rows never count as
        // selected. Positions already in the set are not duplicated because it is a HashSet.
        int count = mCursorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                selectedItems.add(i);
            }
        }
    }

    private void deselectAll() {
        // Clearing the selection also disables the restore and delete buttons and shows zero of
        // the operable count in the title.
        selectedItems.clear();
        mTitleBar.updateSelectedCount(0, getOperableCount());
        setEditButtonsEnable(false);
    }

    /**
     * Leave choice model.
     */
    public void cancelEditMode() {
        // Pull-to-refresh is turned back on here because showEditModeView turns it off.
        mListView.setIsRefreshable(true);
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        isViewMode = true;
        mTitleBar.resetTitleBar();
        // The selection is copied before it is cleared, so mSelectedItems still holds the
        // positions chosen in this edit session.
        mSelectedItems = new HashSet<>(selectedItems);
        selectedItems.clear();
        mIsAllSelected = false;
        bottomBarView.setVisibility(View.GONE);
        getActivity();
    }

    /**
     * Enter choice model.
     */
    protected void changeListToEditMode() {
        // Buttons start disabled, and showEditModeView enables them once a position is selected.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setEditButtonsEnable(false);
        isViewMode = false;
        // 设置标题栏
        mTitleBar.setEditMode(true);
        mTitleBar.showEditMode();

        //显示恢复,删除底部bar
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        // Shows the restore and delete bar with a slide-in. cancelEditMode hides it again without
        // animation.
        bottomBarView.setVisibility(View.VISIBLE);
        bottomBarView.startAnimation(anim);
    }

    /**
     * 返回键处理.
     */
    public boolean back() {
        // Returns false after leaving edit mode and true after finishing the activity.
        // onBackKeyPressed ignores this value and always consumes the key.
        if (!isViewMode) {
            cancelEditMode();
            return false;
        } else {
            getActivity().finish();
            return true;
        }
    }

    private Context getApplicationContext() {
        // Falls back to the application instance when the fragment is detached, so network checks
        // and the loader still get a context.
        Activity activity = getActivity();
        return activity == null ? BaseApplication.getInstance() : activity.getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void viewImage(final int position,ObjectCursor<CloudFile> cursor) {
        // The preview opens from the callback of getFileImage. It gets the loader's URI,
        // projection and sort order, plus the tapped position and the integer the callback
        // supplies, so it can query the same rows in the same order.
        ImagePreviewContext.getFileImage(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                ImagePreviewContext.openRecycleBinImagePreview(getActivity(),
                        new PreviewBeanLoaderParams(mUri,
                                CloudFileContract.RecycleBinQuery.PROJECTION,
                                null,
                                null,
                                mSort,
                                position,
                                integer)
                );
                return null;
            }
        });
    }

    private void showPreviewFailedInfo(long fid) {
        //恢复和查看
        final ArrayList<Long> fileIds = new ArrayList<>();
        // A one-item list lets the dialog's OK reuse restoreFiles, which takes a list of ids.
        fileIds.add(fid);

        CommonDialog2 dialog = new CommonDialog2();
        dialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // OK restores just this file; cancel does nothing.
                mPresenter.restoreFiles(fileIds, true);
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        dialog.create(getActivity(), R.string.alert_title, R.string.cannot_view_msg,
                R.string.quick_action_restore, R.string.cancel);
        // Counted each time the dialog is shown, before the user answers.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_view_unsupported_file");
    }


    /**
     * 查看图片,其他文件提示无法查看
     *
     * @param cursor : 点击项的cursor
     * @param position : 列表中点击项的位置
     */
    private void viewItem(ObjectCursor<CloudFile> cursor, int position) {
        // The string in column 10 of the cursor, already moved to the tapped row by onItemClick,
        // goes to FileType.isImage. Images open the preview; every other file gets the
        // restore-or-cancel dialog.
        if (FileType.isImage(cursor.getString(10))) {
            viewImage(position,cursor);
        } else {
            if (position >= 0) {
                CloudFile file = cursor.createObject();
                long fid = file.getFileId();
                showPreviewFailedInfo(fid);
            }
        }
    }

    private void selectItem(int position) {
        // Toggles the position. Removing one also clears mIsAllSelected, so a later cursor reload
        // no longer reselects every row.
        if (!selectedItems.contains(position)) {
            selectedItems.add(position);
        } else {
            selectedItems.remove(position);
            mIsAllSelected = false;
        }
        updateEditView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header rows, and subtracting them gives the adapter and cursor
        // position. For example, with one header a tap on list row 3 is cursor row 2.
        position -= mListView.getHeaderViewsCount();
        if (isViewMode) {
            long currentTime = System.currentTimeMillis();
            // Taps closer than 500 ms to the last accepted one are dropped. For example, with taps
            // at 1000 and 1300 ms only the first counts, and a tap at 1600 ms would pass.
            if (currentTime - mLastItemClickTime < ITEM_CLICK_INTERVAL) {
                return;
            }
            mLastItemClickTime = currentTime;
            ObjectCursor<CloudFile> cursor = null;

            // When the list has headers its adapter is a HeaderViewListAdapter wrapper, so the
            // RecycleBinAdapter and its cursor are taken from inside it.
            Adapter adapter = parent.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)adapter;
                RecycleBinAdapter wrappeAdapter = (RecycleBinAdapter) headerAdapter.getWrappedAdapter();
                cursor = wrappeAdapter.getCursor();
            } else {
                RecycleBinAdapter adapter1 = (RecycleBinAdapter) adapter;
                cursor = adapter1.getCursor();
            }
            // A null cursor, or a position the cursor cannot move to, is logged and ignored. A
            // header tap, for instance, gives a negative position and fails moveToPosition.
            if (cursor == null || !cursor.moveToPosition(position)) {
                KernelLog.w(TAG, "onItemClick item is null ,posWithoutHeader:" + position);
                return;
            }

            viewItem(cursor, position);
        } else {
            // In edit mode only enabled rows can be toggled.
            if (mCursorAdapter.isEnabled(position)) {
                selectItem(position);
            }
        }
        // Logged in both modes, but not for taps dropped by the debounce or cursor checks above.
        RecycleBinStatistics.logEvent("clk", "file_clk");
    }

    private void setEditModeTitle() {
        mTitleBar.setEditMode(true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press enters edit mode only from view mode. It returns true in both modes, so the
        // press is always consumed.
        if (isViewMode) {
            position = position - mListView.getHeaderViewsCount();
            showEditModeView(position);
        }
        return true;
    }

    /**
     * 刷新adapter对应的listview列表的状态
     */
    private void refreshAdapterStatus(boolean isEmpty) {
        KernelLog.d(TAG, "refreshAdapterStatus" + isEmpty);
        // With no rows the title bar is disabled and the empty view with the empty-bin message
        // replaces the list.
        if (isEmpty) {
            mTitleBar.setTitleEnabled(false);
            mEmptyScrollView.setVisibility(View.VISIBLE);
            String text = getString(R.string.null_recycle);
            mEmptyView.setLoadNoData(text, R.drawable.null_recycle);
            NetworkChecker checker = new NetworkChecker(getApplicationContext());
            checker.isNetworkAvailable();
            mListView.setVisibility(View.GONE);
        } else {
            mTitleBar.setTitleEnabled(true);
            mEmptyScrollView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // The renewal alert count is logged once per fragment instance, the first time the
            // list shows rows.
            if(!isRecycleBinRenewalAlert){
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_recycle_bin_renewal_alert");
                isRecycleBinRenewalAlert = true;
            }
        }
        // In edit mode the title count is refreshed because the operable count may change with new
        // data.
        if(!isViewMode){
            mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
        }
    }

    /**
     * 全选项是否被选中.
     *
     * @return 是否全选
     */
    private boolean isAllItemSelected() {

        // View mode and an empty adapter never count as all selected.
        if (isViewMode) {
            return false;
        }
        int count = mCursorAdapter.getCount();
        if (count == 0) {
            return false;
        }
        // Compares the selection size with the number of enabled rows. For example, 10 rows with 8
        // enabled and 8 selected gives true. This relies on the set holding only enabled
        // positions.
        int checkCount = 0;
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                checkCount++;
            }
        }
        return (selectedItems.size() == checkCount);
    }

    /**
     * 获取完文件系列的接口回调callback
     * @param results 服务端返回列表的长度
     */
    @Override
    public void onGetFilesFinished(int eventType, int results) {
        // Results that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The cursor loader is created only on the first finished fetch; later fetches leave the
        // existing loader in place.
        if (getLoaderManager().getLoader(RECYCLE_ALL_LOADER_ID) == null) {
            getLoaderManager().initLoader(RECYCLE_ALL_LOADER_ID, null, this);
        }
        boolean hasMore = false;
        // 200 or more results marks more pages: 200 gives true and 199 gives false. The flag sets
        // the load-more footer and stops refreshAdapter from showing an empty bin.
        if (results >= 200) {

            hasMore = true;
        }
        mHasMore = hasMore;
        mListView.setLoadMoreFinished(hasMore);

        // Closes any loading dialog, marks the server load finished and ends the pull-to-refresh
        // as successful.
        dismissDialog();
        mIsServerLoadFinish = true;
        setRefreshComplete(true);


    }


    /**
     * 清空回收站的接口回调
     */
    @Override
    public void onClearBinFinished(int results) {
        // Only result 2 shows the failure toast; other results show nothing here.
        if (results == 2) {
            ToastUtils2.showToast(R.string.recycle_bin_clear_failed);
        }
    }

    @Override
    public void onDeleteFilesFinished(int results) {
        // Edit mode is left after any delete result.
        cancelEditMode();
    }



    @Override
    public void onRestoreFinished(int results) {
        // The restoring dialog is closed and edit mode is left whatever the result.
        dismissDialog();
        cancelEditMode();
    }

    /**
     * "列表页面"点击恢复回调.
     */
    @Override
    public void showRestoringDialog() {
        showLoadingDialog(R.string.restoring_file_msg);
    }

    //根据id查找子View对象
    @Override
    public View findViewById(int id) {
        // Searches the inflated content view, so it must not be called before onCreateView has set
        // mContentView.
        return mContentView.findViewById(id);
    }


    private void initView(View root) {
        mEmptyScrollView = (ScrollView) root.findViewById(R.id.empty);
        mEmptyView = (EmptyView) root.findViewById(R.id.empty_view);
        // The empty view's refresh button shows a loading dialog and fetches from offset 0 only
        // when a network is available. Otherwise the tap does nothing.
        mEmptyView.setRefreshListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NetworkChecker checker = new NetworkChecker(getApplicationContext());
                if (checker.isNetworkAvailable()) {
                    showLoadingDialog(R.string.is_refreshing);
                    mPresenter.loadRecycleBinFiles(0);
                }

            }
        });
        mEmptyScrollView.setVisibility(View.GONE);

        mListView = (PullWidgetListView) root.findViewById(R.id.listview);

        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.showLoadMoreFooter();
        setListAdapter();

        // The sort is set before any loader exists, so onCreateLoader and the image preview both
        // use the default order.
        mSort = CloudFileContract.CloudFileUris.SORT_ORDER_DEFAULT;
        initRefreshListener();

        // The bottom bar layout is inflated from the stub before setupBottomBar looks up its
        // views.
        ViewStub bottomBarStub = (ViewStub) root.findViewById(R.id.bottom_view_stub);
        bottomBarStub.setLayoutResource(R.layout.recycle_bin_bottom_bar);
        bottomBarStub.inflate();

        setupBottomBar();
    }



    private void setListAdapter() {
        // Creates and attaches the adapter. Each row's action button then calls showAction, which
        // enters edit mode with that row selected.
        mCursorAdapter = new RecycleBinAdapter(this, mListView);
        mListView.setAdapter(mCursorAdapter);
        // 设置adapter中Item上按钮的事件监听
        mCursorAdapter.setActionListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAction(v);

            }
        });

    }

    private void initListener() {
        initTitleBarListener();

    }

    /**
     * 初始化标题栏listener
     */
    private void initTitleBarListener() {
        // The host must be a BaseActivity whose title bar is a RecycleBinTitleBar.
        mTitleBar = (RecycleBinTitleBar) ((BaseActivity) getActivity()).getTitleBar();
        mTitleBar.setOnCommonClickListener(this);
        mTitleBar.setSelectedModeListener(this);
    }

    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(int id, Bundle args) {

        KernelLog.d(TAG, "onCreateLoader uri:" + mUri +
                ", mSort :" + mSort);
        switch (id) {
            case RECYCLE_ALL_LOADER_ID: {
                // Queries the recycle bin projection on the account URI with no selection and the
                // current sort, and builds each row with CloudFile.FACTORY.
                ObjectCursorLoader<CloudFile> loader = new ObjectCursorLoader<>(
                    getApplicationContext(),
                    mUri,
                    CloudFileContract.RecycleBinQuery.PROJECTION,
                    null,
                    null,
                    mSort,
                    CloudFile.FACTORY);
                // Sets a 400 ms update throttle on the loader.
                loader.setUpdateThrottle(400);
                return loader;
            }
            // Any other id gets no loader.
            default: {
                // An invalid id was passed in
                return null;
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader,
                               ObjectCursor<CloudFile> cursor) {
        switch (loader.getId()) {
            case RECYCLE_ALL_LOADER_ID: {
                // A null cursor counts as zero rows.
                int count = 0;
                if (cursor != null) {
                    count = cursor.getCount();
                }
                // The adapter takes the new cursor first, so the enabled-row counts used by
                // updateSelectModeOnDataChange reflect the new data.
                refreshAdapter(loader, cursor);
                updateSelectModeOnDataChange(count);
                break;
            }
            default:
                break;
        }
    }

    private void updateSelectModeOnDataChange(int count) {
        if (isViewMode) {
            return;
        }

        // When a reload leaves no rows, edit mode is left altogether.
        if (count == 0) {
            cancelEditMode();
            return;
        }

        // If select-all was active, the selection is rebuilt from the new enabled rows. Otherwise
        // positions beyond the new count are dropped; with 5 rows, {1, 4, 7} becomes {1, 4}.
        if (mIsAllSelected) {
            selectedItems.clear();
            setAllItemChecked();
            selectSupportItem();
        } else {
            Iterator<Integer> itor = selectedItems.iterator();
            while (itor.hasNext()) {
                int pos = itor.next();
                KernelLog.d(TAG, "pos " + pos);
                if (pos >= count) {
                    itor.remove();
                }
            }
        }

        // A selection emptied by the trimming disables the buttons through deselectAll.
        updateEditView();
    }

    private void refreshAdapter(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> cursor) {
        //上次是否为空
        final boolean wasEmpty = mCursorAdapter.isEmpty();
        mCursorAdapter.swapCursor(cursor);
        KernelLog.d(TAG, "refreshAdapter "  + mIsServerLoadFinish);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }

        if (count == 0) {
            // Zero rows depends on state. Pending pages show the loading view and fetch again from
            // offset 0, and a finished server load shows the empty bin. Otherwise nothing changes.
            if (mHasMore) { // 还有下一页,肯定不为空
                showEmptyLoading();
            } else if (mIsServerLoadFinish) {
                refreshAdapterStatus(true);
            }
        } else {
            refreshAdapterStatus(false);
        }

        //若上次为空,则adapter改变后移到顶端
        if (wasEmpty && count != 0) {
            mListView.setSelection(0);
        }
    }

    @Override
    public void onLoaderReset(Loader<ObjectCursor<CloudFile>> loader) {
        // The adapter drops its cursor when the loader is reset, so it stops reading data the
        // loader is releasing.
        mCursorAdapter.changeCursor(null);
    }

    /**
     * Besides showing the loading view, this starts a server fetch from offset 0 through
     * refreshListView, so each call is also a full reload request.
     */
    private void showEmptyLoading() {
        mTitleBar.setTitleEnabled(false);

        if (mEmptyScrollView != null) {
            mEmptyScrollView.setVisibility(View.VISIBLE);
        }
        // Scrolls back to the top before hiding the list, so it reappears at its first row.
        mListView.setSelectionFromTop(0, 0);
        mListView.setVisibility(View.GONE);
        mEmptyView.setLoading(R.string.loading);

        // 从服务端取文件列表
        refreshListView();
    }

    public void showAction(View view) {
        // The row's tag must hold its Integer position. showEditModeView treats that value as a
        // position without header rows.
        Integer position = (Integer) view.getTag();
        showEditModeView(position);
    }

    public void showEditModeView(int position) {
        // 编辑模式下不能下拉刷新
        mListView.setIsRefreshable(false);
        changeListToEditMode();

        // A negative position enters edit mode with nothing new selected. Otherwise the list row
        // at header count plus position is checked, while the set stores the bare position; with
        // one header, position 3 checks row 4 and stores 3.
        if (position >= 0) {
            int itemPosition = mListView.getHeaderViewsCount() + position;
            mListView.setCurrentItemChecked(itemPosition);
            setEditModeTitle();
            if (!selectedItems.contains(position)) {
                selectedItems.add(position);
            }
        }
        // Buttons are enabled only when something is selected.
        if (!selectedItems.isEmpty()) {
            setEditButtonsEnable(true);
        }
        mTitleBar.showEditMode();
        mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
    }

    //刷新标题,按钮等状态
    private void updateEditView() {
        // An empty selection goes through deselectAll, so the buttons are disabled and the count
        // shows zero.
        if (selectedItems.isEmpty()) {
            deselectAll();
        } else {
            setEditButtonsEnable(true);
            setEditModeTitle();
            mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
        }
    }

    //获取可操作文件数
    private int getOperableCount() {
        // Counts enabled rows, and returns 0 before the adapter exists. For example, 10 rows with
        // 2 disabled gives 8.
        if(mCursorAdapter == null) {
            return 0;
        }
        int count = 0;
        int totalSize = mCursorAdapter.getCount();
        for(int i=0; i<totalSize; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 初始化PullToRefreshListView的响应事件
     */
    private void initRefreshListener() {
        PullWidgetListView.IPullListener iPullListener = new PullWidgetListView.IPullListener() {

            @Override
            public void onRefresh() {
                refreshListView();
            }

            @Override
            public void onLoadMore() {
                // Ignored when the list reports it cannot load more.
                if (!mListView.canLoadMore()) {
                    return;
                }
                mListView.setLoadingMore();
                // The next page starts at the number of rows already in the adapter; 200 loaded
                // rows request offset 200.
                int offset = mCursorAdapter.getCount();
                mPresenter.loadRecycleBinFiles(offset);
                KernelLog.d(TAG, "loadMore " + offset);
            }
        };
        mListView.setOnPullListener(iPullListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because mListView is set only in initView.
        if (mListView != null) {
            mListView.resetScrollState();
        }
    }

    private ArrayList<Long> getSelectedFileIds() {
        ArrayList<Long> fids = new ArrayList<Long>();
        // Positions come from a HashSet, so ids are collected in no particular order. Rows whose
        // cursor is missing or empty, or whose id cannot be read, are skipped.
        for (int pos : selectedItems) {
            ObjectCursor<CloudFile> cursor = mCursorAdapter.getItem(pos);
            if (cursor != null && cursor.getCount() > 0) {
                Long fid = getFid(cursor);
                if (fid != null) {
                    fids.add(fid);
                }
            }
        }
        return fids;
    }

    private Long getFid(ObjectCursor<CloudFile> cursor) {
        Long fid = null;
        try {
            // A cursor whose position is no longer valid throws CursorIndexOutOfBoundsException,
            // which becomes a null id.
            CloudFile cf = cursor.createObject();
            fid = cf.getFileId();
        } catch (CursorIndexOutOfBoundsException e) {
            // 游标位置已失效时返回null
        }
        return fid;

    }

    /**
     * 完成刷新listview的状态.
     *
     */
    private void setRefreshComplete(boolean isSuccess) {
        mListView.onRefreshComplete(isSuccess);

    }


    @Override
    public boolean onBackKeyPressed() {
        // Always consumes the back key, even when back finishes the activity.
        back();
        return true;
    }

    @Override
    public void onCancelClick() {
        back();
    }

    @Override
    public void onSelectAllClick() {
        selectAll();
    }

    protected void setEditButtonsEnable(boolean enable) {
        // Restore and delete are always enabled or disabled together.
        mRestoreButton.setEnabled(enable);
        mDeleteButton.setEnabled(enable);
    }

    private void setupBottomBar() {
        // Looked up through the overridden findViewById, so the bar must already be inflated from
        // its stub. It starts hidden until edit mode.
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        bottomBarView.setVisibility(View.GONE);
        mRestoreButton = (Button) findViewById(R.id.btn_to_restore);
        mRestoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onRestoreButtonClick();
            }
        });
        mDeleteButton = (Button) findViewById(R.id.btn_to_delete);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onDeleteButtonClick();
            }
        });
    }

    private void onRestoreButtonClick() {
        // Restores the ids of the current selection; onRestoreFinished later closes the dialog and
        // leaves edit mode.
        mPresenter.restoreFiles(getSelectedFileIds(), true);
        RecycleBinStatistics.logEvent("clk", "restore_clk");

    }

    private void onDeleteButtonClick() {
            // deleteItems only opens the confirm dialog. The delete click is logged here and again
            // when OK is pressed.
            deleteItems();
        RecycleBinStatistics.logEvent("clk", "delete_clk");

    }

    private void deleteItems() {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // Ids are read when OK is pressed, not when the dialog opens. They are kept in
                // mTmpSelectedToDeleteFiles for a resend from onActivityResult.
                ArrayList<Long> fids = getSelectedFileIds();
                mTmpSelectedToDeleteFiles = fids;
                mPresenter.deleteFiles(fids, 2);
                RecycleBinStatistics.logEvent("clk", "delete_clk");
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        dialog.create(getActivity(), R.string.alert_title, R.string.delete_confirm_msg, R.string.ok, R.string.cancel);
    }

    private void clearRecycleBin() {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // Only OK clears the bin and counts the event; cancel does nothing.
                mPresenter.clearRecycleBin();
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_clear");
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        dialog.create(getActivity(), R.string.alert_title, R.string.clear_recycle_bin_confirm_msg,
                R.string.ok, R.string.cancel);
    }


    private void showLoadingDialog(int msgId) {
        // A dialog already showing is kept, so only one loading dialog exists at a time.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = LoadingDialog.show(getActivity(), getString(msgId));

        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // The back key is consumed while the dialog shows, so dismissDialog is what closes
                // it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {  // 拦返回事件
                    return true;
                }
                return false;
            }
        });
    }

    private void dismissDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private String getExtraFrom() {
        // Defaults to "recyclebin" unless the host is a RecycleBinActivity, whose own value is
        // returned.
        String extraValue = "recyclebin";
        FragmentActivity acticity = getActivity();
        if (acticity != null && acticity instanceof RecycleBinActivity) {
            extraValue = ((RecycleBinActivity) acticity).getExtraFrom();
        }
        return extraValue;
    }

    private long getSelectedFileSizes() {
        long totleSize = 0L;
        // Sums sizes over mSelectedItems, the copy kept by the last cancelEditMode, so that method
        // must have run first.
        for (int pos : mSelectedItems) {
            ObjectCursor<CloudFile> cursor = mCursorAdapter.getItem(pos);
            if (cursor != null && cursor.getCount() > 0) {
                CloudFile item = cursor.createObject();
                long size = item.getSize();
                totleSize += size;
            }
        }
        return totleSize;
    }



    @Override
    public void onRightButtonClicked(View view) {
        // Clearing is refused while the presenter reports a task running.
        if(mPresenter.hasRunningTask()){
            return;
        }
        clearRecycleBin();
        RecycleBinStatistics.logEvent("clk", "clear_clk");
    }

    @Override
    public void onBackButtonClicked() {
        // The title bar back button behaves like the back key.
        back();

    }
}

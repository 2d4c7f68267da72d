/*
 * Shows the signed-in account's recycle bin as a four-column grid and lets the user preview,
 * restore, delete or clear items. onCreate builds the account's recycle-bin Uri and the presenter.
 * onViewCreated builds the views, registers with the activity's title bar, then starts a server
 * fetch. When the presenter reports a finished fetch, loader 0 is started once and its
 * ObjectCursor feeds the adapter; refreshAdapter switches between the loading, empty and grid
 * views. Selection lives in selectedItems as adapter positions, shared with the adapter through
 * isViewMode and isSelected. Restore, delete and clear go through the presenter, whose callbacks
 * close edit mode.
 */
package com.baidu.recyclerbin.recycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.R;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemLongClickListener;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.PullDownFooterView;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView;
import com.baidu.recyclerbin.RecycleBinActivity;
import com.baidu.recyclerbin.statistics.RecycleBinStatisticUtil;
import com.baidu.recyclerbin.view.IRecycleBinFileView;
import com.baidu.recyclerbin.widget.titlebar.RecycleBinTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext;

/**
 * One object serves as loader callback, item click target, back-key handler and title-bar
 * listener, so every interaction reads and writes the same mViewMode and selectedItems fields.
 */
public class RecycleBinAlbumFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ObjectCursor<CloudFile>>,
        OnItemClickListener, OnItemLongClickListener, IBackKeyListener, ICommonTitleBarClickListener, ITitleBarSelectedModeListener, RecycleBinAlbumAdapter.IRecycleBinAlbumView,
        IRecycleBinFileView, RecycleBinTitleBar.IRecycleBinSelectTypeListener {

    public static final String TAG = "RecycleBinAlbumFragment";
    public static final String ACTION = "action";
    /**
     * Passed as the page code to deleteFiles; onClearBinFinished shows the clear-failed toast only
     * when the reported code equals this value.
     */
    public static final int RECYCLE_BIN_PAGE = 2;
    /**
     * onCreateLoader builds a loader only for this id, and onLoadFinished ignores results from any
     * other id; onGetFilesFinished starts the loader with the literal 0, which equals this value.
     */
    public static final int RECYCLE_ALBUM_LOADER_ID = 0;

    /**
     * Built once per fragment from the account's bduss; the loader and the image preview both
     * query it with the same projection and sort, so preview positions line up with grid
     * positions.
     */
    private Uri mUri;
    protected RecycleBinFilePresenter mPresenter;

    protected RecyclerView mRecycleView;
    protected RecycleBinTitleBar mTitleBar;
    protected RecycleBinAlbumAdapter mCursorAdapter;
    protected EmptyView mEmptyView;
    protected ScrollView mEmptyScrollView;

    private View mContentView;
    /**
     * Assigned in initView before any loader exists, so onCreateLoader and viewImage always
     * receive the default sort order.
     */
    protected String mSort;
    protected GridLayoutManager mDateLayoutManager;
    private Dialog mProgressDialog;
    /**
     * True while browsing; false while in edit mode, where taps toggle selection and the bottom
     * bar is visible.
     */
    protected boolean mViewMode = true;
    // 当前已选择的item位置集合
    protected HashSet<Integer> selectedItems = new HashSet<>();
    // 退出编辑模式时保存的已选择item位置集合
    protected HashSet<Integer> mSelectedItems;
    // 暂时记录要删除的文件的fileid
    private ArrayList<Long> mTmpSelectedToDeleteFiles;

    private View mRecycleBinAlertView;
    private PullDownFooterView mFooterView;
    /**
     * Becomes true after the first server fetch reports back; until then an empty local cursor
     * keeps the loading view instead of showing the empty page.
     */
    private boolean mIsServerLoadFinish;
    /**
     * Set from the size of the last fetched page and read by refreshAdapter to decide whether an
     * empty cursor still means loading.
     */
    private boolean mHasMore = false;

    private LinearLayout bottomBarView;

    private Button mRestoreButton;
    private Button mDeleteButton;

    /**
     * Keeps the renewal-alert counter from being incremented more than once per fragment instance,
     * however often the list turns non-empty.
     */
    private boolean isRecycleBinRenewalAlert = false;
    private static final int BUY_VIP_REQUEST_CODE = 105;

    /**
     * 全选标志
     */
    public boolean mIsAllSelected = false;

    /**
     * Restore and delete are always switched together; the buttons exist only after setupBottomBar
     * has run.
     */
    protected void setEditButtonsEnable(boolean enabled) {
        mRestoreButton.setEnabled(enabled);
        mDeleteButton.setEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");
        // Keyed by the current account's bduss, so each account's loader reads only its own
        // recycle-bin rows.
        mUri = CloudFileContract.RecycleBinFiles.buildRecycleBinUri(AccountUtils.getInstance().getBduss());
        mPresenter = new RecycleBinFilePresenter(this);

        // Created here because initView attaches this manager to the list and expects it to exist
        // already.
        setupGridLayoutManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is kept in mContentView because the overridden findViewById below searches
        // inside it.
        mContentView = inflater.inflate(R.layout.recycle_bin_album_fragment, null, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initView creates the adapter and bottom bar, and initListener fetches
        // mTitleBar. showEmptyLoading uses mTitleBar, so it must run last.
        initView(view);
        initListener();
        showEmptyLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(TAG, " DBG onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Request code 352 repeats the deletion with the ids saved by the last confirmed delete;
        // 353 clears the whole bin. Both act only on RESULT_OK.
        if (requestCode == 352) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.deleteFiles(mTmpSelectedToDeleteFiles, RECYCLE_BIN_PAGE);
            }
        } else if (requestCode == 353) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.clearRecycleBin();
            }
        }
    }

    private void refreshListView() {
        // Without a connection nothing is fetched, and the loading view stays until the empty
        // view's refresh button succeeds.
        if (new NetworkChecker(getActivity().getApplicationContext()).isConnected()) {
            mPresenter.loadRecycleBinFiles(0);
        }
    }

    /**
     * Toggles between all and none. With 12 items and all 12 selected, it clears the selection;
     * otherwise it selects positions 0 to 11 and shows 12 of 12.
     */
    private void selectAll() {
        if (isAllItemSelected()) {
            deselectAll();
            mIsAllSelected = false;
        } else {
            mTitleBar.updateSelectedCount(getOperableCount(), getOperableCount());
            setEditButtonsEnable(true);
            selectSupportItem();
            setEditModeTitle();
            mIsAllSelected = true;
        }
        // A full refresh is needed because every cell's check state may have changed.
        mCursorAdapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        selectedItems.clear();
        mTitleBar.updateSelectedCount(0, getOperableCount());
        setEditButtonsEnable(false);
    }

    /**
     * The selection is copied into mSelectedItems before clearing, so the positions last picked
     * remain readable after edit mode closes.
     */
    public void cancelEditMode() {
        mViewMode = true;
        mTitleBar.exitEditMode();
        mSelectedItems = new HashSet<>(selectedItems);
        selectedItems.clear();
        mIsAllSelected = false;
        bottomBarView.setVisibility(View.GONE);
        mCursorAdapter.notifyDataSetChanged();
    }

    protected void changeListToEditMode() {
        setEditButtonsEnable(false);
        mViewMode = false;
        mTitleBar.setEditMode(true);
        // The bar is made visible before the animation starts so the slide-in is actually drawn.
        Animation mStartAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        bottomBarView.setVisibility(View.VISIBLE);
        bottomBarView.startAnimation(mStartAnimation);
    }

    /**
     * Returns false when it only leaves edit mode and true when it finishes the activity;
     * onBackKeyPressed consumes the key in both cases.
     */
    public boolean back() {
        if (!mViewMode) {
            cancelEditMode();
            return false;
        } else {
            getActivity().finish();
            return true;
        }
    }

    /**
     * Falls back to the application singleton when detached, so late presenter or loader callbacks
     * still get a Context.
     */
    private Context getApplicationContext() {
        Activity act = getActivity();
        if (act == null) {
            return BaseApplication.getInstance();
        } else {
            return act.getApplicationContext();
        }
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

    /**
     * Opens the preview on the same Uri, projection, sort and position as the grid, so it starts
     * at the tapped image. The photo type comes from getFileImage's callback.
     */
    private void viewImage(int position, ObjectCursor<CloudFile> cursor) {
        ImagePreviewContext.getFileImage(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer photoType) {
                ImagePreviewContext.openRecycleBinImagePreview(getActivity(),
                        new PreviewBeanLoaderParams(mUri, CloudFileContract.RecycleBinQuery.PROJECTION,
                                null, null, mSort, position, photoType));
                return null;
            }
        });
    }

    /**
     * The single id is wrapped in a list so the same restoreFiles call used for bulk restore can
     * be reused. The counter is updated every time the dialog is shown, whether or not the user
     * restores.
     */
    private void showPreviewFailedInfo(long fileId) {
        final ArrayList<Long> fileIds = new ArrayList<>();
        fileIds.add(fileId);

        CommonDialog2 dialog = new CommonDialog2();
        dialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // 恢复对应的文件
                mPresenter.restoreFiles(fileIds, true);
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        dialog.showConfirmDialog(getActivity(), R.string.alert_title, R.string.cannot_view_msg, R.string.quick_action_restore, R.string.cancel);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_view_unsupported_file");
    }

    private void viewItem(ObjectCursor<CloudFile> cursor, int position) {
        // Column 3 of the recycle-bin projection is read as the file path; only paths FileType
        // treats as images open a preview.
        String filePath = cursor.getString(3);
        if (FileType.isImage(filePath)) {
            viewImage(position, cursor);
        } else {
            showPreviewFailedInfo(cursor.createObject().getFileId());
        }
    }

    private void setEditModeTitle() {
        mTitleBar.setEditMode(true);
    }

    private void refreshToEmptyPage() {
        // getString needs an attached fragment, and the empty view exists only after initView, so
        // both conditions return early.
        if (mEmptyView == null || !isAdded()) {
            return;
        } else {
            mEmptyView.setLoadNoData(getString(R.string.recycle_bin_album_empty_msg), R.drawable.null_recycle);
            mEmptyView.setUploadVisibility(View.GONE);
            mEmptyView.setRefreshVisibility(View.GONE);

            mTitleBar.setEmptyMode(true);
        }
    }

    /**
     * Toggles the title bar, the empty page and the grid. In edit mode it also refreshes the
     * selected count, because the total may have changed with the new data.
     */
    private void refreshAdapterStatus(boolean isEmpty) {
        Logger2.d(TAG, "refreshAdapterStatus" + isEmpty);
        if (isEmpty) {
            mTitleBar.setSelectEnabled(false);
            refreshToEmptyPage();
            mEmptyScrollView.setVisibility(View.VISIBLE);
            boolean isNetworkAvailable = new NetworkChecker(getApplicationContext())
                    .isConnected();
            mRecycleView.setVisibility(View.GONE);
        } else {
            mTitleBar.setEmptyMode(false);
            mTitleBar.setSelectEnabled(true);
            mEmptyScrollView.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            if (!isRecycleBinRenewalAlert) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_recycle_bin_renewal_alert");
                isRecycleBinRenewalAlert = true;
            }
        }

        if (!mViewMode) {
            mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
        }

    }

    /**
     * Returns false in browse mode or on an empty adapter. Otherwise it is true when the selection
     * size equals the item count. updateSelectModeOnDataChange drops out-of-range positions, so
     * equal size means every position is selected.
     */
    private boolean isAllItemSelected() {
        if (mViewMode) {
            return false;
        }
        int count = mCursorAdapter.getItemCount();
        if (count == 0) {
            return false;
        }
        for (int i = 0; i < count; ++i) {
            if (!selectedItems.contains(i)) {
                continue;
            }
        }
        return selectedItems.size() == count;
    }

    @Override
    public void onGetFilesFinished(int offset, int length) {
        // Presenter results arriving after the activity is finishing are dropped, so no loader is
        // started and no views are touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The loader is started only after the first fetch finishes, so the grid first reads the
        // database once fresh server data is in; later fetches reuse the existing loader.
        if (getLoaderManager().getLoader(0) == null) {
            getLoaderManager().initLoader(0, null, this);
        }

        // A page of 200 or more enables load-more and shows the footer; a page of 150 hides the
        // footer and stops paging.
        mHasMore = length >= 200;
        ((PullWidgetRecyclerView) mRecycleView).setLoadMoreEnabled(mHasMore);
        if (mHasMore) {
            mFooterView.setVisibility(View.VISIBLE);
            mFooterView.showFooterRefreshMore();
        } else {
            mFooterView.setVisibility(View.GONE);
        }

        // Closes the dialog shown by the empty view's refresh button; it is a no-op if none is
        // showing.
        dismissDialog();
        mIsServerLoadFinish = true;
    }

    @Override
    public void onClearBinFinished(int code) {
        // Only the code equal to RECYCLE_BIN_PAGE produces the failure toast; any other code shows
        // nothing.
        if (code == RECYCLE_BIN_PAGE) {
            ToastUtils2.showToast(R.string.recycle_bin_clear_failed);
        }
    }

    @Override
    public void onDeleteFilesFinished(int resultCode) {
        // Edit mode closes whatever the result code is.
        cancelEditMode();
    }

    @Override
    public void onRestoreFinished(int resultCode) {
        dismissDialog();
        // The restoring dialog is closed first, then edit mode closes, regardless of the result
        // code.
        cancelEditMode();
    }

    @Override
    public void showRestoringDialog() {
        showLoadingDialog(R.string.restoring_file_msg);
    }

    @Override
    public View findViewById(int id) {
        // Searches only inside the fragment's inflated root, so it returns results only after
        // onCreateView; setupBottomBar relies on it.
        return mContentView.findViewById(id);
    }

    private void initView(final View view) {
        mEmptyScrollView = (ScrollView) view.findViewById(R.id.empty);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        // The refresh button fetches only when connected, and shows a dialog that is closed in
        // onGetFilesFinished.
        mEmptyView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetworkAvailable = new NetworkChecker(getApplicationContext())
                        .isConnected();
                if (isNetworkAvailable) {
                    showLoadingDialog(R.string.is_refreshing);
                    mPresenter.loadRecycleBinFiles(0);
                }
            }
        });
        mEmptyScrollView.setVisibility(View.GONE);

        // The layout must supply a PullWidgetRecyclerView, because the footer and load-more code
        // later cast mRecycleView to that type.
        mRecycleView = (PullWidgetRecyclerView) view.findViewById(R.id.listview);
        initRecycleViewFooter();
        mRecycleView.setLayoutManager(mDateLayoutManager);

        setListAdapter();
        mCursorAdapter.setOnItemClickListener(this);
        mCursorAdapter.setOnItemLongClickListener(this);
        mSort = CloudFileContract.CloudFileSelection.DEFAULT_SORT_ORDER;

        // The stub must be inflated before setupBottomBar runs, since that method looks up the bar
        // and its buttons by id.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.bottom_view_stub);
        viewStub.setLayoutResource(R.layout.recycle_bin_bottom_bar);
        viewStub.inflate();
        setupBottomBar();
    }

    private void initRecycleViewFooter() {
        mFooterView = (PullDownFooterView) getActivity().getLayoutInflater()
                .inflate(R.layout.feedlist_footer, null);
        mFooterView.setOnFooterViewClickListener(new PullDownFooterView.OnFooterViewClickListener() {

            @Override
            public void onLoadmoreClick() {
                mFooterView.showFooterRefreshing();
                // 以当前已加载的条数作为偏移量加载下一页
                int offset = mCursorAdapter.getItemCount();
                // For example, with 200 items already shown, the next page is requested from
                // offset 200.
                mPresenter.loadRecycleBinFiles(offset);
                Logger2.d(TAG, "loadMore " + offset);
            }

            @Override
            public void onIncrementClick() {
            }
        });
        ((PullWidgetRecyclerView) mRecycleView).addFooterView(mFooterView);
    }

    private void setListAdapter() {
        mCursorAdapter = new RecycleBinAlbumAdapter(this, 4);
        mRecycleView.setAdapter(mCursorAdapter);
    }

    private void initListener() {
        initTitleBarListener();
    }

    private void initTitleBarListener() {
        // The host must be a BaseActivity whose title bar is a RecycleBinTitleBar. The fragment
        // registers itself for button clicks, select mode and select-type events.
        mTitleBar = (RecycleBinTitleBar) ((BaseActivity) getActivity()).getTitleBar();
        mTitleBar.setCommonTitleBarClickListener(this);
        mTitleBar.setSelectedModeListener(this);
        mTitleBar.setSelectTypeListener(this);
        if (mCursorAdapter != null && mCursorAdapter.getItemCount() == 0) {
            mTitleBar.setEmptyMode(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Listeners are registered again each time the fragment becomes visible, so title-bar
        // events come back to this fragment.
        if (!hidden) {
            initListener();
        }

        // Shows the load-more footer again when at least 200 items are already loaded.
        if (mFooterView != null && mCursorAdapter != null && mCursorAdapter.getItemCount() >= 200) {
            mFooterView.setVisibility(View.VISIBLE);
            mFooterView.showFooterRefreshMore();
        }
    }

    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(int id, Bundle args) {
        Logger2.d(TAG, "onCreateLoader uri:" + mUri + ", mSort :" + mSort);
        switch (id) {
            case RECYCLE_ALBUM_LOADER_ID:
                ObjectCursorLoader<CloudFile> loader = new ObjectCursorLoader<>(getApplicationContext(), mUri,
                        CloudFileContract.RecycleBinQuery.PROJECTION, null, null, mSort, CloudFile.FACTORY);
                // Limits how often the loader delivers new cursors, to at most once per 400 ms.
                loader.setUpdateThrottle(400);
                return loader;
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> data) {
        if (loader.getId() != RECYCLE_ALBUM_LOADER_ID) {
            return;
        }
        // The count is taken from the new cursor so the selection can be trimmed to the new size
        // after the swap.
        int count = data == null ? 0 : data.getCount();
        refreshAdapter(loader, data);
        updateSelectModeOnDataChange(count);
    }

    /**
     * In edit mode, an empty result leaves edit mode, and "all selected" reselects the whole new
     * range. Otherwise, out-of-range positions are dropped: with {1, 5, 9} selected and 6 rows,
     * the set becomes {1, 5}.
     */
    private void updateSelectModeOnDataChange(int count) {
        if (mViewMode) {
            return;
        }
        if (count == 0) {
            cancelEditMode();
        } else {
            if (mIsAllSelected) {
                selectedItems.clear();
                selectSupportItem();
            } else {
                Iterator<Integer> iterator = selectedItems.iterator();
                while (iterator.hasNext()) {
                    Integer pos = iterator.next();
                    Logger2.d(TAG, "pos " + pos);
                    if (pos >= count) {
                        iterator.remove();
                    }
                }
            }
            updateEditView();
        }
    }

    /**
     * Adds every position from 0 to count minus 1 to the selection; existing entries are kept
     * because it is a set.
     */
    private void selectSupportItem() {
        int count = mCursorAdapter.getItemCount();
        for (int i = 0; i < count; ++i) {
            selectedItems.add(i);
        }
    }


    /**
     * Zero rows with more pages keeps the loading view. Zero rows after the server finished shows
     * the empty page. Zero rows before any server reply changes nothing. Any rows show the grid.
     */
    private void refreshAdapter(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> data) {
        int previousCount = mCursorAdapter.getItemCount();
        mCursorAdapter.swapCursor(data);
        Logger2.d(TAG, "refreshAdapter " + mIsServerLoadFinish);
        int count = data == null ? 0 : data.getCount();
        if (count == 0) {
            if (mHasMore) {
                showEmptyLoading();
            } else if (mIsServerLoadFinish) {
                refreshAdapterStatus(true);
            }
        } else {
            refreshAdapterStatus(false);
        }
    }

    @Override
    public void onLoaderReset(Loader<ObjectCursor<CloudFile>> loader) {
        // Drops the adapter's cursor so the grid stops reading a cursor the loader is about to
        // close.
        mCursorAdapter.changeCursor(null);
    }

    /**
     * Puts up the loading state and disables selection, then tries a fresh fetch from offset 0.
     */
    private void showEmptyLoading() {
        mTitleBar.setSelectEnabled(false);
        mEmptyScrollView.setVisibility(View.VISIBLE);
        if (mRecycleView != null) {
            mRecycleView.setVisibility(View.GONE);
        }
        mEmptyView.setLoading(R.string.loading);
        refreshListView();
    }

    /**
     * A long press passes the pressed position, which becomes selected. switchToSelect passes -1,
     * which enters edit mode with whatever is already selected.
     */
    public void showEditModeView(int position) {
        changeListToEditMode();
        if (position >= 0) {
            setEditModeTitle();
            if (!selectedItems.contains(position)) {
                selectedItems.add(position);
            }
        }

        if (!selectedItems.isEmpty()) {
            setEditButtonsEnable(true);
        }
        mTitleBar.showEditTitle();
        mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
    }

    /**
     * An empty selection goes through deselectAll, so the buttons are disabled and the count shows
     * zero of the total.
     */
    private void updateEditView() {
        if (selectedItems.isEmpty()) {
            deselectAll();
            return;
        }
        setEditButtonsEnable(true);
        setEditModeTitle();
        mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
    }

    /**
     * Returns 0 before setListAdapter has created the adapter.
     */
    private int getOperableCount() {
        if (mCursorAdapter == null) {
            return 0;
        }
        return mCursorAdapter.getItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Turns selected positions into file ids through the adapter's cursor for each position,
     * skipping null or empty cursors. The order follows HashSet iteration, not grid order.
     */
    private ArrayList<Long> getSelectedFileIds() {
        ObjectCursor<CloudFile> cursor;
        ArrayList<Long> ids = new ArrayList<>();
        for (int pos : selectedItems) {
            cursor = mCursorAdapter.getItem(pos);
            if (cursor != null && cursor.getCount() > 0) {
                ids.add(cursor.createObject().getFileId());
            }
        }
        return ids;
    }

    @Override
    public boolean onBackKeyPressed() {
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

    private void setupBottomBar() {
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        bottomBarView.setVisibility(View.GONE);
        mRestoreButton = (Button) findViewById(R.id.btn_to_restore);
        mRestoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRestoreButtonClick();
            }
        });
        mDeleteButton = (Button) findViewById(R.id.btn_to_delete);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteButtonClick();
            }
        });
    }

    private void onRestoreButtonClick() {
        // Restore is sent for the live selection straight away, with no confirmation dialog.
        mPresenter.restoreFiles(getSelectedFileIds(), true);
        RecycleBinStatisticUtil.collectRecycleBinStatisticInfo("clk", "restore_clk");
    }

    private void onDeleteButtonClick() {
        deleteItems();
        RecycleBinStatisticUtil.collectRecycleBinStatisticInfo("clk", "delete_clk");
    }


    /**
     * The ids are read when OK is pressed, not when the dialog opens, and are saved so
     * onActivityResult can send the same deletion again.
     */
    private void deleteItems() {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                ArrayList<Long> selectedFiles = getSelectedFileIds();
                mTmpSelectedToDeleteFiles = selectedFiles;
                mPresenter.deleteFiles(selectedFiles, RECYCLE_BIN_PAGE);
                RecycleBinStatisticUtil.collectRecycleBinStatisticInfo("clk", "delete_clk");
            }

            @Override
            public void onCancelBtnClick() {

            }
        });

        dialog.showConfirmDialog(getActivity(), R.string.alert_title, R.string.delete_confirm_msg, R.string.ok, R.string.cancel);

    }

    /**
     * Clearing happens only after confirmation; onRightButtonClicked blocks this dialog while the
     * presenter has a task running.
     */
    private void clearRecycleBin() {
        CommonDialog2 dialog = new CommonDialog2();
        dialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                mPresenter.clearRecycleBin();
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recycle_bin_clear");
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        dialog.showConfirmDialog(getActivity(), R.string.alert_title, R.string.clear_recycle_bin_confirm_msg, R.string.ok, R.string.cancel);
    }

    /**
     * A second call while a dialog is showing is ignored. The back key is consumed so the user
     * cannot dismiss it, leaving dismissDialog as the way to close it.
     */
    private void showLoadingDialog(int msgResId) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = LoadingDialog.show(getActivity(), getString(msgResId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void setupGridLayoutManager() {
        // Four columns; getContext works here because onCreate runs after the fragment is
        // attached.
        mDateLayoutManager = new GridLayoutManager(getContext(), 4);
    }

    /**
     * Returns "recyclebin" unless the host is a RecycleBinActivity, in which case that activity's
     * own value is used.
     */
    private String getExtraFrom() {
        String fromList = "recyclebin";
        Activity activity = getActivity();
        if (activity != null) {
            if (activity instanceof RecycleBinActivity) {
                fromList = ((RecycleBinActivity) activity).getExtraFrom();
            }
        }
        return fromList;
    }

    /**
     * Time of the last accepted browse-mode click, used to debounce opening previews.
     */
    long mLastItemClickTime = 0;
    private static final long ITEM_CLICK_INTERVAL = 500;

    @Override
    public void onItemLongClick(View v, int viewType, int position) {
        if (mViewMode) {
            showEditModeView(position);
            mCursorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View v, int viewType, int position) {
        // The gap is measured from the last accepted click. Clicks at 1000 and 1300 ms open only
        // once (300 < 500); a click at 1600 ms is accepted (600 ≥ 500).
        if (mViewMode) {
            long eventTime = System.currentTimeMillis();
            long timeGap = eventTime - mLastItemClickTime;
            if (timeGap < ITEM_CLICK_INTERVAL) {
                return;
            }
            mLastItemClickTime = eventTime;

            ObjectCursor<CloudFile> cursor = mCursorAdapter.getItem(position);
            if (cursor == null || position < 0) {
                Logger2.w(TAG, "onItemClick item is null ,position:" + position);
                return;
            }
            viewItem(cursor, position);
        } else {
            // In edit mode a tap toggles that position, and only its cell is redrawn.
            selectItem(position);
            mCursorAdapter.notifyItemChanged(position);
        }
        RecycleBinStatisticUtil.collectRecycleBinStatisticInfo("clk", "file_clk");
    }

    @Override
    public boolean isViewMode() {
        return mViewMode;
    }

    @Override
    public boolean isSelected(int position) {
        return selectedItems.contains(position);
    }

    /**
     * Deselecting clears mIsAllSelected, so a later data change trims the selection instead of
     * reselecting every row.
     */
    @Override
    public void selectItem(int position) {
        if (!selectedItems.contains(position)) {
            selectedItems.add(position);
        } else {
            selectedItems.remove(position);
            mIsAllSelected = false;
        }
        updateEditView();
    }

    @Override
    public void switchToSelect() {
        // Only takes effect in browse mode; it enters edit mode with nothing newly selected.
        if (mViewMode) {
            showEditModeView(-1);
            mCursorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sums sizes over the snapshot taken by cancelEditMode, so it reflects the last edit session
     * rather than the live set.
     */
    private long getSelectedFileSizes() {
        ObjectCursor<CloudFile> cursor;
        long size = 0;
        for (int pos : mSelectedItems) {
            cursor = mCursorAdapter.getItem(pos);
            if (cursor != null && cursor.getCount() > 0) {
                size += cursor.createObject().getSize();
            }
        }
        return size;
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Clear requests are ignored while the presenter reports a running task, so a clear cannot
        // start on top of another operation.
        if (mPresenter.hasRunningTask()) {
            return;
        }
        clearRecycleBin();
        RecycleBinStatisticUtil.collectRecycleBinStatisticInfo("clk", "clear_clk");
    }

    @Override
    public void onBackButtonClicked() {
        back();
    }
}

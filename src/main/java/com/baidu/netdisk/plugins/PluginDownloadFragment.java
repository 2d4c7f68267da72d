/*
 * Lets a calling app browse cloud-drive files and either preview one or get download links for one
 * or several. onCreate copies the action, session id, callback params, allowed categories, choose
 * type and link count from the host activity's intent. setListAdapter and viewItem branch on those
 * values, and onCreateLoader filters rows to the allowed categories plus folders. The confirm
 * button in the bottom bar passes the chosen paths to the presenter and finishes the activity with
 * RESULT_OK. Sort changes, picked from the popup menu or detected in onResume through a 5008
 * message, go through refreshListBySort, which rebuilds mSort and restarts the loaders.
 */
package com.baidu.netdisk.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.open.IDLinkAmount;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.open.NetdiskOpenAdapter;
import com.baidu.netdisk.ui.open.SearchOpenActivity;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.ui.widget.SortMenuItem;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * Acts as the click listener for the sort and search buttons in both the list header and the
 * empty-list header.
 */
public class PluginDownloadFragment extends BaseNetdiskFragment implements View.OnClickListener {
    public static final String TAG = "PluginDownloadFragment";

    /**
     * All four request codes are handled alike in onActivityResult: a RESULT_OK from the started
     * screen finishes this activity with RESULT_OK too.
     */
    public static final int REQUEST_CODE_OPEN_CATEGORY = 0;

    public static final int REQUEST_CODE_OPEN_FILE_DIALOG = 1;

    public static final int REQUEST_CODE_OPEN_SEARCH = 2;

    public static final int REQUEST_CODE_OPEN_DIR = 3;

    /**
     * Compared with the "CHOOSE_TYPE" extra. Any other value, including a missing extra (read as
     * 0), means multiple choice.
     */
    public static final int CHOOSE_TYPE_SINGLE = 1;

    /**
     * Allowed file_category values. When null or empty, the query applies no filter, but
     * isOperable rejects every category, so no file can be previewed.
     */
    protected ArrayList<Integer> mCategories;

    protected String mAction;

    /**
     * Receives message 5008, posted from onResume, and handles it in FragmentHandler.
     */
    protected Handler mMutiHandler = new FragmentHandler(this);

    protected CallbackParams mCallbackParams;

    protected String mSessionId;

    // 是否是选择单个项目
    private boolean mIsSingle;

    /**
     * Upper bound on how many paths a single-choice GET_DLINK tap sends; when null, only the
     * tapped file is sent.
     */
    private IDLinkAmount mDLinkAmount;

    protected View mOperationBarHeader; // 操作栏

    protected ImageView mButtonSort;

    protected ImageView mButtonSearch;

    private LinearLayout bottomBarView;

    private Button buttonConfirm;

    /**
     * A new menu is built on each sort click. onPause dismisses it, and onConfigurationChanged
     * dismisses it and clears this field.
     */
    private PopupMenu mSortPopupMenu;

    /**
     * 收到排序变更消息时按当前排序方式刷新列表。
     */
    private static class FragmentHandler extends WeakFragmentHandler<PluginDownloadFragment> {

        public FragmentHandler(PluginDownloadFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleReferencedMessage(PluginDownloadFragment fragment, Message message) {
            // 5008 is the only message handled; the sort type is read from a new SortConfig
            // instead of being carried in the message.
            switch (message.what) {
                case 5008:
                    fragment.refreshListBySort(new SortConfig().getSortType());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are set only when the intent has extras; otherwise they stay null or false.
        // setListAdapter, viewItem and the loader all depend on these values.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mAction = intent.getAction();
            mSessionId = bundle.getString("SESSION_ID");
            mCallbackParams = (CallbackParams) bundle
                    .getParcelable("CALLBACK_PARAMS");
            mCategories = bundle.getIntegerArrayList("com.baidu.netdisk.extra.CATEGORIES");
            mCategory = bundle.getInt("category_extra");
            // Example: CHOOSE_TYPE 1 gives true; a missing extra reads as 0 and gives false.
            mIsSingle = CHOOSE_TYPE_SINGLE == bundle.getInt("CHOOSE_TYPE");
            mDLinkAmount = bundle.getParcelable("DLINK_AMOUNT");
        }
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView(View layout) {
        super.initView(layout);
        // The stub must be inflated before setupBottomBar, which looks up root_bottom_bar and
        // ok_button inside the inflated layout.
        ViewStub bottomViewStub = (ViewStub)layout.findViewById(R.id.bottom_view_stub);
        bottomViewStub.setLayoutResource(R.layout.netdisk_open_bottom_bar);
        bottomViewStub.inflate();
        setupBottomBar();
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void setListAdapter() {
        // 0: 多选, 1: 预览, 2: 单选
        int chooseType;
        // PREVIEW wins whatever mIsSingle is. GET_DLINK without single choice, and any other
        // action, fall through to 0 (multi-select).
        if ("com.baidu.netdisk.action.PREVIEW".equals(mAction)) {
            chooseType = 1;
        } else if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction) && mIsSingle) {
            chooseType = 2;
        } else {
            chooseType = 0;
        }
        mCursorAdapter = new NetdiskOpenAdapter(this, mListView, mCategories, chooseType);
        mListView.setAdapter(mCursorAdapter);
        // Row action clicks are counted for statistics before showAction runs.
        mCursorAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View checkedTextView) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("list_multiple_click");
                showAction(checkedTextView);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the stored sort rule changed while this screen was away, a 5008 message reloads the
        // list with the new rule. An empty mSort skips the check.
        if (!TextUtils.isEmpty(mSort) && !mSort.equals(getSortConfig().getCurrentSortRule())) {
            mMutiHandler.sendMessage(mMutiHandler.obtainMessage(5008));
        }
    }

    @Override
    protected void refreshAdapterStatus(boolean forceRefresh) {
        super.refreshAdapterStatus(forceRefresh);
        // A forced refresh shows the empty view with the "no supported file" text, hides the list
        // and runs the network check, which can show a tip.
        if (forceRefresh) {
            mEmptyView.setLoadNoData(R.string.no_support_file);
            mEmptyView.setRefreshVisibility(View.VISIBLE);
            mEmptySrcollView.setVisibility(View.VISIBLE);
            NetworkChecker networkChecker = new NetworkChecker(BaseApplication.getInstance());
            networkChecker.checkNetworkAndShowTips();
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListHeaderView() {
        initFileListHeader(getActivity());
    }

    @Override
    protected void setEditButtonsEnable(boolean isEnable) {
        // 确认按钮
        buttonConfirm.setEnabled(isEnable);
    }

    @Override
    protected void updateTitleBar() {
        mTitleBar.setTitleVisible(true);
        // Both branches set the same title; at the root with a negative category, the title text
        // is left unchanged.
        if (historyDir.size() > 0) {
            mTitleBar.setMiddleTitleText(getCategoryTitleName());
        } else if (getCurrentCategory() >= 0) {
            mTitleBar.setMiddleTitleText(getCategoryTitleName());
        }
    }

    /**
     * Sets up two button sets: one in the empty-list header and one in a header added to the list.
     * Upload, create-folder and lock are hidden in both, and sort and search go to onClick.
     */
    private void initFileListHeader(Context context) {
        mEmptyOperationHeader.setVisibility(View.VISIBLE);

        ImageView buttonUploadForEmpty = (ImageView) mEmptyOperationHeader
                .findViewById(R.id.button_upload_for_empty);
        buttonUploadForEmpty.setVisibility(View.GONE);

        ImageView buttonSortForEmpty = (ImageView) mEmptyOperationHeader
                .findViewById(R.id.button_sort_for_empty);
        buttonSortForEmpty.setOnClickListener(this);

        ImageView buttonCreatefolderForEmpty = (ImageView) mEmptyOperationHeader
                .findViewById(R.id.button_create_folder_for_empty);
        buttonCreatefolderForEmpty.setVisibility(View.GONE);
        ImageView buttonLockForEmpty = (ImageView) mEmptyOperationHeader
                .findViewById(R.id.button_lock_for_empty);
        buttonLockForEmpty.setVisibility(View.GONE);

        ImageView buttonSearchForEmpty = (ImageView) mEmptyOperationHeader
                .findViewById(R.id.button_search_for_empty);
        buttonSearchForEmpty.setOnClickListener(this);

        LinearLayout head = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.operation_bar_filelist, null);
        mOperationBarHeader = head.findViewById(R.id.operation_bar_content);

        ImageView buttonUpload = (ImageView) head.findViewById(R.id.button_upload);
        buttonUpload.setVisibility(View.GONE);
        mButtonSort = (ImageView) head.findViewById(R.id.button_sort);
        ImageView buttonCreatefolder = (ImageView) head.findViewById(R.id.button_create_folder);
        buttonCreatefolder.setVisibility(View.GONE);
        ImageView buttonLock = (ImageView) head.findViewById(R.id.button_lock);
        buttonLock.setVisibility(View.GONE);

        mButtonSearch = (ImageView) head.findViewById(R.id.button_search);

        mButtonSort.setOnClickListener(this);
        mButtonSearch.setOnClickListener(this);

        // Added as a non-selectable header, so list positions are offset by getHeaderViewsCount.
        // onItemLongClick and selectSupportItem adjust for this offset.
        mListView.addHeaderView(head, null, false);

    }

    private void setupBottomBar() {
        // The bar stays hidden until changeListToEditMode shows it; cancelEditMode hides it again.
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        bottomBarView.setVisibility(View.GONE);

        // 初始化按钮
        buttonConfirm = (Button) findViewById(R.id.ok_button);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For GET_DLINK, the server paths of the selected positions are collected,
                // skipping positions with no item. Other actions hand the session to
                // openMultiFileDownload. Either way, the activity finishes with RESULT_OK right
                // after the presenter call.
                if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction)) {
                    ArrayList<Integer> positions = getSelectedItemsPosition();
                    ArrayList<String> serverPaths = new ArrayList<>(positions.size());
                    for (Integer integer : positions) {
                        CloudFile cloudFile = getItem(integer);
                        if (cloudFile == null) {
                            continue;
                        }
                        serverPaths.add(cloudFile.getFilePath());
                    }

                    mPresenter.requestDownloadLinks(mSessionId, mCallbackParams, serverPaths);
                } else {
                    mPresenter.openMultiFileDownload(mSessionId, mCallbackParams, mAction);
                }
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissed and cleared, so the next sort click builds a new menu measured against the new
        // layout.
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
            mSortPopupMenu = null;
        }
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        bottomBarView.setVisibility(View.GONE);
    }

    @Override
    protected void changeListToEditMode() {
        super.changeListToEditMode();
        Animation showBottomBarAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_bar_show);
        bottomBarView.setVisibility(View.VISIBLE);
        bottomBarView.startAnimation(showBottomBarAnimation);
    }

    @Override
    protected void showDirFile(CloudFile currentDir, boolean scrollToTop) {
        super.showDirFile(currentDir, scrollToTop);
        // The title bar treats this as the root only at the directory root when mCategory is 0.
        mTitleBar.setIsRootDir(isRootDir() && (mCategory == 0));
    }

    /**
     * The right title-bar button has no action here.
     */
    @Override
    public void onRightButtonClicked(View rightButton) {

    }

    /**
     * The current sort is added as the checked item and the other is appended. Example: with sort
     * type 1, "by file name" is appended unchecked and "by time" is added checked.
     */
    private void showRankPopMenu(View anchor) {
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setCheckable(true);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        mSortPopupMenu.setItemWidth(anchor.getMeasuredWidth());
        // 0: 按文件名排序, 1: 按时间排序
        if (getSortConfig().getSortType() == 0) {
            mSortPopupMenu.addItem(new SortMenuItem(0, getString(R.string.sort_by_filename_text)),
                    true, true);
            mSortPopupMenu.appendItem(new SortMenuItem(1, getString(R.string.sort_by_time_text)));
        } else {
            mSortPopupMenu.appendItem(new SortMenuItem(0, getString(R.string.sort_by_filename_text)));
            mSortPopupMenu.addItem(new SortMenuItem(1, getString(R.string.sort_by_time_text)),
                    true, true);
        }
        mSortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 1 means time and anything else means name. Picking the sort already in
                // use returns without a reload. Example: with type 0, tapping position 1 stores 1
                // and calls refreshListBySort(1).
                int sortType = (position == 1) ? 1 : 0;
                if (position == 0
                    && getSortConfig().getSortType() == 0) {
                    // 已经按名称排序了
                    return;
                }

                if (position == 1 && getSortConfig().getSortType() == 1) {
                    // 已经按时间排序了
                    return;
                }

                getSortConfig().setSortType(sortType);
                refreshListBySort(sortType);
            }
        });
        mSortPopupMenu.show(anchor);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other result codes leave this screen open, so the user can keep choosing.
        switch (requestCode) {
            case REQUEST_CODE_OPEN_DIR:
            case REQUEST_CODE_OPEN_FILE_DIALOG:
            case REQUEST_CODE_OPEN_CATEGORY:
            case REQUEST_CODE_OPEN_SEARCH:
                if (Activity.RESULT_OK == resultCode) {
                    // 将onActivityResult的结果传回给开发者应用
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Edit mode is left first, because selected positions refer to the old row order. The folder
     * loaders are keyed by the hash of each lower-cased history path, and loader 47 is also
     * destroyed for a category view. These ids must match the ones the loaders were started with,
     * or old cursors would be kept in the old order. showDirFile then reloads the current folder
     * using the new mSort.
     */
    protected void refreshListBySort(int sortType) {
        // 第一步，退出编辑模式
        if (!isViewMode) {
            cancelEditMode();
        }

        // 第二步，按新的排序方式重新加载列表
        mSort = getSortConfig().buildSortRule(sortType);
        LoaderManager loaderManager = getLoaderManager();
        // 重新加载文件夹
        int count = historyDir.size();
        for (int i = 0; i < count; i++) {
            loaderManager.destroyLoader(historyDir.get(i).getFilePath().toLowerCase().hashCode());
        }

        if (mCategory > 0) {
            loaderManager.destroyLoader(47);
        }
        destroyLoaderAndCursor();
        showDirFile(mCurrentDir, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The menu is only dismissed here; the field still holds it until the next sort click
        // replaces it.
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The list-header and empty-header variants of each button share one handler.
        if (id == R.id.button_sort || id == R.id.button_sort_for_empty) {
            onButtonSortClick(v);

        } else if (id == R.id.button_search || id == R.id.button_search_for_empty) {
            onButtonSearchClick();

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        // Only in view mode: the list position is turned into an adapter position by subtracting
        // header views before asking the adapter. The event is always consumed, so a plain click
        // does not follow.
        if (isViewMode) {
            pos = pos - mListView.getHeaderViewsCount();
            NetdiskOpenAdapter adapter = (NetdiskOpenAdapter)mCursorAdapter;

            if (adapter.canEnterEdit(pos)) {
                showEditModeView(pos);
            }
        }
        return true;
    }

    /**
     * Reuses the host activity's own intent with its extras, retargeted to SearchOpenActivity, so
     * the search sees the same session and categories. setClass changes that intent object itself.
     */
    protected void onButtonSearchClick() {
        Intent intent = getActivity().getIntent();
        intent.setClass(getActivity(), SearchOpenActivity.class);
        startActivityForResult(intent, REQUEST_CODE_OPEN_SEARCH);
    }

    private void onButtonSortClick(View v) {
        showRankPopMenu(v);
    }

    @Override
    protected void viewItem(ObjectCursor<CloudFile> cursor, int position) {
        // Columns 3, 9 and 10 are the directory flag, server path and file name; they depend on
        // the order of CloudFileContract.Query.PROJECTION.
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
        String serverFileName = cursor.getString(10);
        String serverPath = cursor.getString(9);
        // Checked in order: folders are always entered, then PREVIEW opens a preview, then
        // single-choice GET_DLINK sends links and finishes. Anything else starts multi-select at
        // this row.
        if (isDir) {

            enterDirectory(cursor.createObject());

        } else if ("com.baidu.netdisk.action.PREVIEW".equals(mAction)) {
            openPreviewForOpen(cursor, getActivity());

        } else if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction) && mIsSingle) {
            ArrayList<String> serverPaths = getServerPaths(cursor, serverPath);
            mPresenter.requestDownloadLinks(mSessionId, mCallbackParams, serverPaths);

            // Music files are also counted under the caller's package name, so mCallbackParams
            // must not be null on this path.
            if (FileType.isMusic(serverFileName)) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_click_music",
                        mCallbackParams.packageName);
            }
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        } else {
            showEditModeView(position);
        }
    }

    /**
     * The tapped path comes first, then paths from the following rows, which moves the shared
     * cursor forward. Trace with amount 3: index 1<3 adds a row, 2<3 adds a row, 3<3 stops, giving
     * 3 paths. With amount 1, or at the last row, only the tapped path is returned.
     */
    private ArrayList<String> getServerPaths(Cursor cursor, String serverPath) {
        ArrayList<String> serverPaths = new ArrayList<>();
        serverPaths.add(serverPath); // 添加本条记录的值
        int index = 1;
        while (mDLinkAmount != null && cursor.moveToNext() && (index++) < mDLinkAmount.getValue()) {
            // 根据传入的dlink个数添加相邻的下一个文件也作为参数
            serverPaths.add(cursor.getString(9));
        }
        return serverPaths;
    }

    private void openPreviewForOpen(Cursor cursor, Context context) {
        // Preview opens only for categories listed in mCategories; otherwise nothing happens and
        // nothing is shown.
        int category = cursor.getInt(cursor.getColumnIndex("file_category"));
        if (!isOperable(category)) {
            return;
        }
        PreviewRouter.openPreviewForOpen(getActivity(), cursor, 1);
    }

    /**
     * 判断一个文件是否可以被操作
     */
    private boolean isOperable(int category) {
        // Each Integer is unboxed for the comparison, so values are compared, not references.
        if (CollectionUtils.isEmpty(mCategories)) {
            return false;
        }
        for (Integer value : mCategories) {
            if (value == category) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void selectItem(final int position) {
        // Folders cannot be selected. The position is boxed so that remove takes it as a value,
        // not as an index; tapping a selected row again deselects it.
        if (isDirectory(position)) {
            return;
        }
        Integer item = position;
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        updateEditView();
    }

    private boolean isDirectory(int position) {
        // Reads the isdir column by name from the adapter's cursor for that adapter position, with
        // no header offset.
        Cursor cursor = mCursorAdapter.getItem(position);
        int indexDir = cursor.getColumnIndex("isdir");
        return CloudFileContract.isDirectory(cursor.getInt(indexDir));
    }

    @Override
    public void selectSupportItem() {
        // 选中所有非文件夹项目
        int count = mCursorAdapter.getCount();

        // Selects every non-folder row and checks its list row, shifted past the header views.
        // Existing selections are not cleared first.
        for (int i = 0; i < count; i++) {
            if (!isDirectory(i)) {
                selectedItems.add(i);
                mListView.setCurrentItemChecked(mListView.getHeaderViewsCount() + i);
            }
        }
    }

    @Override
    public int getOperableCount() {
        // Returns 0 with no adapter; otherwise counts non-folder rows, reading the cursor once per
        // row.
        if (mCursorAdapter == null) {
            return 0;
        }
        int count = mCursorAdapter.getCount();
        int operableCount = 0;

        // 计算出实际可以操作的数量
        for (int i = 0; i < count; i++) {
            if (!isDirectory(i)) {
                operableCount++;
            }
        }
        return operableCount;

    }

    @Override
    protected boolean isAllItemSelected() {
        // False in view mode or for an empty list. Example: 5 rows with 2 folders, so 3 selected
        // gives true.
        if (isViewMode) {
            return false;
        }

        int count = mCursorAdapter.getCount();
        if (count == 0) {
            return false;
        }
        int operableCount = 0;

        // 计算出实际可以操作的数量
        for (int i = 0; i < count; i++) {
            if (!isDirectory(i)) {
                operableCount++;
            }
        }
        return selectedItems.size() == operableCount;
    }

    /**
     * Does nothing here; selectSupportItem checks the rows one by one.
     */
    @Override
    protected void setAllItemChecked() {

    }

    /**
     * 按允许的文件类别生成查询条件，文件夹始终包含在内
     */
    private String getSelections() {
        // Example: categories [1, 3] give "file_category=1 or file_category=3 or isdir=1". When
        // categories are null or empty, the result is null and the query has no filter.
        String whereClause = null;

        if (CollectionUtils.isNotEmpty(mCategories)) {
            StringBuilder builder = new StringBuilder();
            for (int value : mCategories) {
                builder.append("file_category")
                        .append("=").append(value).append(" or ");
            }

            builder.append("isdir")
                    .append("=")
                    .append(1);

            whereClause = builder.toString();
        }
        return whereClause;
    }

    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(int id, Bundle args) {
        // args must not be null and must carry the folder URI under this key; the where clause and
        // the current mSort decide the filter and the order.
        Uri uri = args.getParcelable("com.baidu.netdisk.EXTRA_URI");
        KernelLog.d(TAG,
                "onCreateLoader baseImagePreviewBeanLoader uri:" + uri + ", mSort :"
                        + mSort);
        String where = getSelections();

        ObjectCursorLoader<CloudFile> loader = new ObjectCursorLoader<>(
                BaseApplication.getInstance(), uri,
                CloudFileContract.Query.PROJECTION, where, null, mSort,
                CloudFile.FACTORY);
        // Limits reloads triggered by content changes to at most one every 400 ms.
        loader.setUpdateThrottle(400);
        return loader;
    }

}

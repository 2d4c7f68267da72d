/*
 * Lets a user pick cloud files for an app that launched the host activity with an action and a set
 * of extras, then hands the choice back and finishes that activity with RESULT_OK. onCreate reads
 * the session id, callback params, allowed categories, single-choice flag and link amount from the
 * activity's intent, and setListAdapter and viewItem branch on the same action. The loader query
 * keeps rows of the allowed categories plus directories, sorted by mSort. A tap either previews
 * the file, returns download links at once, or starts edit mode, where the bottom bar's confirm
 * button sends the selection. The sort popup and onResume both end in refreshListBySort, which
 * tears down every loader and reloads the current directory.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.open.IDLinkAmount;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.ui.widget.SortMenuItem;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.SpanUtils;

import java.util.ArrayList;

public class NetdiskOpenFragment extends BaseNetdiskFragment implements OnClickListener {

    public static final String TAG = "NetdiskOpenFragment";

    /**
     * Value of the "CHOOSE_TYPE" extra that means single choice; onCreate compares the extra with
     * the literal 1, which is the same value.
     */
    public static final int CHOOSE_TYPE_SINGLE = 1;

    /**
     * onActivityResult treats all four codes alike: a RESULT_OK from the child screen finishes the
     * host with RESULT_OK as well.
     */
    public static final int REQUEST_CODE_OPEN_CATEGORY = 0;
    public static final int REQUEST_CODE_OPEN_FILE_DIALOG = 1;
    public static final int REQUEST_CODE_OPEN_SEARCH = 2;
    public static final int REQUEST_CODE_OPEN_DIR = 3;

    private LinearLayout bottomBarView;
    private Button buttonConfirm;
    protected String mSessionId;

    protected CallbackParams mCallbackParams;
    protected ArrayList<Integer> mCategories;
    protected String mAction;
    private IDLinkAmount mDLinkAmount;
    protected ImageView mButtonSearch;
    /**
     * Message 5008 posted here makes the list reload with the sort rule stored in SortConfig.
     */
    protected Handler mMutiHandler = new SortHandler(this);
    protected View mOperationBarHeader;
    protected ImageView mButtonSort;
    private PopupMenu mSortPopupMenu;

    /**
     * True only when "CHOOSE_TYPE" is exactly 1; a missing key reads as 0, which means multiple
     * choice. Combined with the GET_DLINK action, it makes a single tap return links immediately.
     */
    private boolean mIsSingle;

    /**
     * Handles only message 5008: it reads the saved sort rule and reloads the fragment's list with
     * it; any other what is ignored.
     */
    private static class SortHandler extends WeakFragmentHandler<NetdiskOpenFragment> {

        public SortHandler(NetdiskOpenFragment theClass) {
            super(theClass);
        }

        @Override
        protected void handleReferencedMessage(NetdiskOpenFragment theClass, Message msg) {
            switch (msg.what) {
                case 5008:// 数据 或 排序规则变化
                    int index = new SortConfig().getSortRule();
                    theClass.refreshListBySort(index);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras come from the host activity's intent, not from fragment arguments. With no
        // extras at all, every field keeps its default, and mDLinkAmount stays null, so
        // getServerPaths returns just the tapped path.
        Intent localIntent = getActivity().getIntent();
        Bundle bundle = localIntent.getExtras();
        if (bundle != null) {
            mAction = localIntent.getAction();
            mSessionId = bundle.getString("SESSION_ID");
            mCallbackParams = bundle.getParcelable("CALLBACK_PARAMS");
            mCategories = bundle.getIntegerArrayList("com.baidu.netdisk.extra.CATEGORIES");
            mCategory = bundle.getInt("category_extra");
            mIsSingle = (1 == bundle.getInt("CHOOSE_TYPE"));
            mDLinkAmount = bundle.getParcelable("DLINK_AMOUNT");
        }
    }

    @Override
    protected void initView(View paramView) {
        super.initView(paramView);
        // The stub must be inflated before setupBottomBar, because root_bottom_bar and ok_button
        // exist only in the inflated layout; looking them up earlier would find nothing.
        ViewStub localViewStub = (ViewStub) paramView.findViewById(R.id.bottom_view_stub);
        localViewStub.setLayoutResource(R.layout.netdisk_open_bottom_bar);
        localViewStub.inflate();
        setupBottomBar();
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void setListAdapter() {
        // Adapter state is 0 by default, 1 for PREVIEW and 2 for GET_DLINK with single choice;
        // these are the same conditions viewItem uses to pick what a tap does.
        int state = 0;
        if ("com.baidu.netdisk.action.PREVIEW".equals(mAction)) {
            state = 1;
        } else if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction) && mIsSingle) {
            state = 2;
        }
        mCursorAdapter = new NetdiskOpenAdapter(this, mListView, mCategories, state);
        mListView.setAdapter(mCursorAdapter);
        mCursorAdapter.setActionListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("list_multiple_click");
                showAction(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored sort rule may have been changed on another screen while this one was paused.
        checkListSortRule();
    }

    private void checkListSortRule() {
        // 文件列表的分类标准发生改变，则重新加载
        if (!TextUtils.isEmpty(mSort) && !mSort.equals(getSortConfig().getCurrentSortRule())) {
            mMutiHandler.sendMessage(mMutiHandler.obtainMessage(5008));
        }
    }

    @Override
    protected void refreshAdapterStatus(boolean empty) {
        super.refreshAdapterStatus(empty);
        // With no rows, the list is hidden and the empty view shows the no-supported-file text and
        // a refresh control, and the network check shows its tip in the foreground.
        if (empty) {
            mEmptyView.setLoadNoData(R.string.no_support_file);
            mEmptyView.setRefreshVisibility(View.VISIBLE);
            mEmptySrcollView.setVisibility(View.VISIBLE);
            NetworkChecker localNetworkChecker = new NetworkChecker(BaseApplication.getContext());
            localNetworkChecker.checkNetworkAndShowTips();//前台提示
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListHeaderView() {
        initFileListHeader(getActivity());
    }

    @Override
    protected void setEditButtonsEnable(boolean enable) {
        buttonConfirm.setEnabled(enable);
    }

    @Override
    protected void updateTitleBar() {
        mTitleBar.setBackButtonVisible(true);
        String name = "";
        // A null category title becomes an empty string, so the title builder always gets text.
        if (getCategoryTitleName() != null) {
            name = getCategoryTitleName();
        }
        SpannableStringBuilder finalTitle = new SpannableStringBuilder(name);
        // Inside the shared-directory views, the title is rebuilt with the share icon drawable,
        // two spaces and the dimension padding.
        if (mIsFromShareDirectory || mCurrentDir.isMySharedDirectory()
                || mCurrentDir.isSharedToMeDirectory()) {
            Resources resources = getResources();
            int paddingBetween = resources.getDimensionPixelSize(R.dimen.left_margin_icon_share_offset_to_title);
            Drawable dl = resources.getDrawable(R.drawable.icon_share_title);
            finalTitle = SpanUtils.buildDrawableText(name, "  ", dl, paddingBetween);
        }


        // The title is set inside any subdirectory; at the root, only when the current category is
        // not negative, and otherwise the title bar keeps what it had.
        if (historyDir.size() > 0) {
            mTitleBar.setSpannableTitle(finalTitle);
        } else {
            if (getCurrentCategory() >= 0) {
                mTitleBar.setSpannableTitle(finalTitle);
            }
        }
    }

    /**
     * Sets up two headers, the empty-state operation header and the operation bar added above the
     * list. Both hide upload, create folder and lock, keep sort and search, and send their clicks
     * to onClick.
     */
    private void initFileListHeader(Context context) {
        mEmptyOperationHeader.setVisibility(View.VISIBLE);
        ImageView upload = ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_upload_for_empty));
        upload.setVisibility(View.GONE);
        ImageView sort = ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_sort_for_empty));
        sort.setOnClickListener(this);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_create_folder_for_empty)).setVisibility(View.GONE);
        ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_lock_for_empty)).setVisibility(View.GONE);
        ImageView search = ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_search_for_empty));
        search.setOnClickListener(this);
        LinearLayout operationBarLinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout
                .operation_bar_filelist, null);

        mOperationBarHeader = operationBarLinearLayout.findViewById(R.id.operation_bar_content);
        upload = ((ImageView) operationBarLinearLayout.findViewById(R.id.button_upload));
        upload.setVisibility(View.GONE);
        mButtonSort = ((ImageView) operationBarLinearLayout.findViewById(R.id.button_sort));
        ((ImageView) operationBarLinearLayout.findViewById(R.id.button_create_folder)).setVisibility(View.GONE);
        ((ImageView) operationBarLinearLayout.findViewById(R.id.button_lock)).setVisibility(View.GONE);
        mButtonSearch = (ImageView) operationBarLinearLayout.findViewById(R.id.button_search);
        mButtonSort.setOnClickListener(this);
        mButtonSearch.setOnClickListener(this);
        // The header is added as not selectable. It still shifts list positions by
        // getHeaderViewsCount, which onItemLongClick and selectSupportItem subtract or add.
        mListView.addHeaderView(operationBarLinearLayout, null, false);
    }


    private void setupBottomBar() {
        // The bar stays hidden until changeListToEditMode shows it.
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        bottomBarView.setVisibility(View.GONE);

        buttonConfirm = (Button) findViewById(R.id.ok_button);
        buttonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For GET_DLINK, the file paths of the selected positions are collected, skipping
                // positions with no item, and sent as one link request. Any other action sends a
                // multi-file download with the action. In both cases the host finishes with
                // RESULT_OK right after the request is sent.
                if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction)) {
                    ArrayList<Integer> postions = getSelectedItemsPosition();
                    ArrayList<String> filepathList = new ArrayList<String>(postions.size());
                    for (Integer posi : postions) {
                        CloudFile file = getItem(posi);
                        if (file == null) {
                            continue;
                        }
                        filepathList.add(file.getFilePath());
                    }
                    mPresenter.requestDownloadLinks(mSessionId, mCallbackParams, filepathList);
                } else {
                    mPresenter.openMultiFileDownload(mSessionId, mCallbackParams, mAction);
                }
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // The popup is dismissed and dropped on a configuration change. The next sort click builds
        // a new one whose width is measured from the new layout.
        if (mSortPopupMenu == null) {
            return;
        }
        mSortPopupMenu.dismiss();
        mSortPopupMenu = null;
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // Pairs with changeListToEditMode, which shows and animates the same bar.
        bottomBarView.setVisibility(View.GONE);
    }

    @Override
    protected void changeListToEditMode() {
        super.changeListToEditMode();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        bottomBarView.setVisibility(View.VISIBLE);
        bottomBarView.startAnimation(animation);
    }

    @Override
    protected void showDirFile(final CloudFile dir, boolean isBack) {
        super.showDirFile(dir, isBack);
        // 搜索键显示情况：处于根目录，为资源分类界面时显示
        mTitleBar.setSearchVisible(isRootDir() && mCategory == 0);
    }

    /**
     * The item for the stored rule is added with addItem and both flags true, while the other is
     * added with appendItem. The click handler maps position 0 to rule 0 (file name) and position
     * 1 to rule 1 (time).
     */
    private void showRankPopMenu(View view) {
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setCheckable(true);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        // Items are as wide as the anchor view's measured width.
        mSortPopupMenu.setItemWidth(view.getMeasuredWidth());

        int index = new SortConfig().getSortRule();
        if (0 == index) {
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
                // Tapping the rule already in force returns without saving or reloading. Example:
                // with rule 1 stored, tapping position 0 saves rule 0 and reloads the list; a
                // position other than 0 or 1 also saves rule 0.
                int rule = 0;
                switch (position) {
                    case 0:
                        if (new SortConfig().getSortRule() == 0) {
                            return;
                        }
                        rule = 0;
                        break;
                    case 1:
                        if (new SortConfig().getSortRule() == 1) {
                            return;
                        }
                        rule = 1;
                        break;
                }
                new SortConfig().setSortRule(rule);
                refreshListBySort(rule);
            }
        });

        mSortPopupMenu.show(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing RESULT_OK on lets a pick made in search, a preview or a subdirectory screen
        // close this screen as well. Cancelled results and other codes leave it open.
        switch (requestCode) {
            case REQUEST_CODE_OPEN_CATEGORY:
            case REQUEST_CODE_OPEN_FILE_DIALOG:
            case REQUEST_CODE_OPEN_SEARCH:
            case REQUEST_CODE_OPEN_DIR:
                if (Activity.RESULT_OK == resultCode) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Reloads with the given rule. It leaves edit mode, rebuilds mSort, destroys one loader for
     * each directory in historyDir plus loader 47 for category listings, clears the cached cursor,
     * and shows the current directory again.
     */
    protected void refreshListBySort(int mRule) {
        // isViewMode false means edit mode. The selection is cancelled because row positions
        // change once the list is re-sorted.
        if (!isViewMode) {
            cancelEditMode();
        }
        mSort = getSortConfig().buildSortRule(mRule);
        LoaderManager loaderManager = this.getLoaderManager();
        int size = historyDir.size();
        for (int i = 0; i < size; i++) {
            // A history directory's loader id is the hashCode of its lowercased path, so "/Docs"
            // and "/docs" give the same id.
            int id = historyDir.get(i).getFilePath().toLowerCase().hashCode();
            loaderManager.destroyLoader(id);
        }
        //如果是分类的都目录上，那么就需要disablde停止loader载
        if (mCategory > 0) {
            loaderManager.destroyLoader(47);
        }
        //清除一下缓存就可以，后继loader再重启的时候，会重新排序列表
        destroyLoaderAndCursor();
        showDirFile(mCurrentDir, false);
    }


    @Override
    public void onRightButtonClicked(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_sort || id == R.id.button_sort_for_empty) {
            onButtonSortClick(v);
        } else if (id == R.id.button_search || id == R.id.button_search_for_empty) {
            onButtonSearchClick();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (isViewMode) {//非编辑模式见面进入编辑模式框架
            // Adapter positions exclude the list header, so the header count is subtracted before
            // the adapter decides whether the row may start edit mode.
            int adjustPosition = position - mListView.getHeaderViewsCount();
            if (((NetdiskOpenAdapter) mCursorAdapter).canEnterEdit(adjustPosition)) {
                showEditModeView(adjustPosition);
            }
        }
        // Always returns true, so the long click is consumed in view mode and in edit mode.
        return true;
    }

    protected void onButtonSearchClick() {
        // The host's own intent object is retargeted, so SearchOpenActivity receives the same
        // action and extras: session, callback params, categories and choice type.
        Intent intent = getActivity().getIntent();
        intent.setClass(getActivity(), SearchOpenActivity.class);
        startActivityForResult(intent, REQUEST_CODE_OPEN_SEARCH);
    }

    private void onButtonSortClick(View view) {
        showRankPopMenu(view);
    }

    @Override
    protected void viewItem(ObjectCursor<CloudFile> cursor, int position) {
        // The fixed indexes 3, 9 and 10 rely on the column order of
        // CloudFileContract.Query.PROJECTION, which onCreateLoader queries. Directories are
        // entered whatever the action.
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
        String fileName = cursor.getString(10);
        String serverPath = cursor.getString(9);
        if (isDir) {
            enterDirectory(cursor.createObject());
        } else if ("com.baidu.netdisk.action.PREVIEW".equals(mAction)) {
            openPreviewForOpen(cursor, getActivity());
        } else if ("com.baidu.netdisk.action.GET_DLINK".equals(mAction) && mIsSingle) {
            // Sends the tapped file's path together with the following rows allowed by
            // mDLinkAmount, logs an extra event for music files, and finishes with RESULT_OK.
            mPresenter.requestDownloadLinks(mSessionId, mCallbackParams, getServerPaths(cursor, serverPath));
            if (FileType.isMusic(fileName)) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_click_music", mCallbackParams.packageName);
            }
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // For any other action, a tap on a file starts edit mode with that row.
            showEditModeView(position);
        }
    }

    /**
     * Collects the tapped path, then moves the same cursor forward, adding column 9 until the
     * count reaches mDLinkAmount or the cursor ends. Example: an amount of 3 with row 5 tapped
     * gives rows 5, 6 and 7; an amount of 1 or less gives only row 5. The caller's cursor is left
     * moved.
     */
    private ArrayList<String> getServerPaths(Cursor cursor, String value) {
        int mCount = 1;
        ArrayList<String> serverPaths = new ArrayList<String>();
        serverPaths.add(value);
        // With no mDLinkAmount only the current path is returned. It is only set when the intent
        // carried extras.
        while (mDLinkAmount != null && cursor.moveToNext() && mCount < mDLinkAmount.getValue()) {
            String mNextValue = cursor.getString(9);
            serverPaths.add(mNextValue);
            mCount++;
        }
        return serverPaths;
    }

    /**
     * 打开文件对应的文件预览应用
     */
    private void openPreviewForOpen(Cursor cursor, Context context) {
        // The preview opens only when the row's file_category is one of mCategories; otherwise the
        // method returns without any feedback.
        int category = cursor.getInt(cursor.getColumnIndex("file_category"));
        if (!isOperable(category)) return;
        PreviewRouter.openPreviewForOpen(getActivity(), cursor, REQUEST_CODE_OPEN_FILE_DIALOG);
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_single_file_download_request", mCallbackParams.packageName);
    }

    private boolean isOperable(int category) {
        // A null or empty category list makes every file non-operable, so no preview opens.
        if (CollectionUtils.isEmpty(mCategories)) return false;
        boolean isOperable = false;
        for (Integer operableCategory : mCategories) {
            if (operableCategory == category) {
                isOperable = true;
                break;
            }
        }
        return isOperable;
    }

    @Override
    protected void selectItem(int i) {
        // Directories are never selectable. Any other position is toggled in and out of
        // selectedItems.
        if(isDirectory(i)){
            return;
        }
        if (!selectedItems.contains(i)) {
            selectedItems.add(i);
        } else {
            // Integer.valueOf makes this remove the element equal to i; remove(i) on the list
            // would instead remove the element at index i.
            selectedItems.remove(Integer.valueOf(i));
        }
        updateEditView();
    }

    /**
     * The position is adapter-relative (no header offset), and the isdir column is looked up by
     * name on the adapter's cursor at that row.
     */
    private boolean isDirectory(int position) {
        Cursor cursor = (Cursor) mCursorAdapter.getItem(position);
        return CloudFileContract.isDirectory(cursor.getInt(cursor.getColumnIndex("isdir")));
    }

    /**
     * The empty body keeps the base behaviour from running on this screen.
     */
    @Override
    protected void setAllItemChecked() {
    }

    @Override
    public void selectSupportItem() {
        // Each file row is added to selectedItems and checked in the list at its adapter position
        // plus the header count; directories are skipped.
        int size = mCursorAdapter.getCount();
        for (int i = 0; i < size; i++) {
            if (!isDirectory(i)) {
                selectedItems.add(i);
                mListView.setCurrentItemChecked(mListView.getHeaderViewsCount() + i);
            }
        }
    }

    @Override
    public int getOperableCount() {
        if (mCursorAdapter == null) {
            return 0;
        }
        int mDirNum = 0;
        int size = mCursorAdapter.getCount();
        for (int i = 0; i < size; i++) {
            if (!isDirectory(i)) {
                mDirNum++;
            }
        }
        return mDirNum;
    }

    @Override
    protected boolean isAllItemSelected() {
        // In view mode nothing counts as all selected.
        if (isViewMode) {
            return false;
        }

        int selectionCount = mCursorAdapter.getCount();
        if (selectionCount != 0) {
            int operableCount = 0;
            for (int i = 0; i < selectionCount; i++) {
                if (!isDirectory(i)) {
                    operableCount++;
                }
            }
            // Needs at least one file row and a selection count equal to the number of files.
            // Example: 3 files and 2 directories with 3 selected gives true; a list of only
            // directories gives false.
            if (operableCount != 0 && selectedItems.size() == operableCount) {
                return true;
            }
        }

        return false;
    }


    /**
     * Builds the loader's where clause. Example: categories [1, 3] give "file_category=1 or
     * file_category=3 or isdir=1", so directories always stay listed next to allowed files. A null
     * or empty list gives null, meaning no filter.
     */
    private String getSelections() {
        String selections;
        if (CollectionUtils.isNotEmpty(mCategories)) {
            StringBuilder selectionsBuilder = new StringBuilder();

            for (int category : mCategories) {
                selectionsBuilder.append("file_category")
                        .append("=").append(category).append(" or ");
            }
            selections = selectionsBuilder.append("isdir")
                    .append("=").append(1).toString();
        } else {
            selections = null;
        }

        return selections;
    }

    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(int id, Bundle bundle) {
        // Without arguments no loader is made; the error is logged and null is returned.
        if (bundle == null) {
            Logger2.e(TAG, "bundle is null in onCreateLoader()");
            return null;
        }

        Uri uri = bundle.getParcelable("com.baidu.netdisk.EXTRA_URI");
        Logger2.d(TAG, "onCreateLoader baseImagePreviewBeanLoader uri:" + uri + ", mSort :" + mSort);

        String selections = getSelections();
        ObjectCursorLoader<CloudFile> theLoader = new ObjectCursorLoader<>(BaseApplication.getContext(),
                uri, CloudFileContract.Query.PROJECTION, selections, null, mSort, CloudFile.FACTORY);
        // Content changes are delivered at most once each 400 ms under this throttle.
        theLoader.setUpdateThrottle(400L);
        return theLoader;
    }
}

/*
 * Lets a user browse cloud-drive files and hands the chosen ones back to the caller as a local
 * broadcast. Intent extras are read while the view is set up; they fix the select mode, the
 * category, the directory mode, the suffix filter, the selection limit and the sort order.
 * initUriInBundle turns these into the content URI and SQL selection the list loads. Taps and the
 * confirm button go through the selection checks into returnResultOnClick, which sends
 * ACTION_PICK_FILES and may finish the activity. Every instance registers a finish receiver in
 * initParam and removes it in onDestroy, so a picker opened from the head view can also close the
 * picker that launched it.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.plugins.FileDirectory;
import com.baidu.netdisk.plugins.HeadViewType;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.plugins.PluginCloudFile;
import com.baidu.netdisk.plugins.SelectDirEvent;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.ui.widget.SortMenuItem;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.LikeEscapeUtils;
import com.baidu.netdisk.utils.PathUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class PickCloudFileFragment extends BaseNetdiskFragment implements View.OnClickListener,FolderItemClickListener {

    /**
     * Log tag used by the Logger2 calls in this class.
     */
    public static final String TAG = "PickCloudFileFragment";

    /**
     * Passed to the path header as its folder type in setupPathLayout.
     */
    public static final int PICK_CLOUD_FILE = 1111;

    /**
     * Action of every result broadcast sent by returnResult and returnBackResult.
     */
    public static final String ACTION_PICK_FILES = "action_pick_files";

    /**
     * 点击信息
     */
    private PluginCallbackInfo mCallbackInfo;

    /**
     * 文件过滤后缀
     */
    private ArrayList<String> mSuffixes;

    private FileDirectory mFileDirectory;

    protected Button mButtonConfirm;

    /**
     * Upper bound on selected items; only values above zero are enforced, so 0 means no limit.
     */
    protected int mSelectMaxCount = 0;

    protected LinearLayout mBottomBarView;

    /**
     * Decides whether a directory may be checked; DO_N0T_SELECT_AND_TIPS rejects it with a toast.
     */
    private SelectDirEvent mSelectDirEvent = SelectDirEvent.SELECT;

    /**
     * Rebuilt on each sort click, and dropped on configuration change because its item width came
     * from the old layout.
     */
    private PopupMenu mSortPopupMenu;

    /**
     * Set from the intent in initFileListHeader; when false no sort button is shown.
     */
    private boolean mShowSortType = false;

    /**
     * 0 sorts by file name and 1 by time, matching the menu item ids in showRankPopMenu.
     */
    private int mCurrentSortType;

    protected ImageView mButtonSort;

    /**
     * Tracks whether mPickCloudImageView is attached to the list, so showDirFile neither adds it
     * twice nor removes it when absent.
     */
    private boolean isShowHeadView = false;

    /**
     * True for a picker opened from another picker's head view; it changes what back and
     * finishActivity do.
     */
    private boolean isOpenByHeadView = false;

    /**
     * Toast text from the caller for an exceeded limit; when null or empty a built-in string is
     * used.
     */
    private String mNumOverLimitText = null;

    /**
     * Stays null until initTopBar runs, which it does not in SINGLE mode.
     */
    private FSFolderPathLayout mNetdiskPathHeader;

    /**
     * Whether a returned result also finishes the activity; the intent default is true.
     */
    protected boolean mChooseFinishActivity;

    /**
     * Used only by the category SHOW selection: when false, shared root directories are left out.
     */
    private boolean mShowShareDirectory;

    /**
     * Used only by the category SHOW selection: when false, the "/apps" entry is left out.
     */
    private boolean mShowAppsData;

    private boolean mShowFolderPath = false;

    /**
     * Assigned in setListAdapter from the CHOOSE_TYPE extra.
     */
    protected SelectMode mSelectMode;

    protected HeadViewType mHeadViewType;

    /**
     * Header offering the default-directory shortcut; it stays null when the head view type is
     * HIDE.
     */
    private View mPickCloudImageView = null;

    /**
     * Request code for the image picker started from onHeadViewClick when the category is 3.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1010;

    private BroadcastReceiver mFinishBroadcastReceiver;

    @Override
    protected void initView(View view) {
        // The base setup runs first, so mBottomEmptyView exists before it is hidden.
        super.initView(view);
        mBottomEmptyView.setVisibility(View.GONE);
        // SINGLE mode returns the first tapped file at once, so it needs neither the confirm bar
        // nor the path header; this relies on setListAdapter having set mSelectMode already.
        if (mSelectMode == SelectMode.SINGLE) {
            return;
        }
        initBottomBar(view);
        initTopBar(view);
    }

    protected void initBottomBar(View view) {
        // The stub is swapped for the confirm bar layout; setupBottomBar can only find its views
        // after inflate().
        ViewStub bottomStub = (ViewStub) view.findViewById(R.id.bottom_view_stub);
        bottomStub.setLayoutResource(R.layout.netdisk_open_bottom_bar);
        bottomStub.inflate();
        setupBottomBar();
    }

    protected void initTopBar(View view) {
        // Same pattern as the bottom bar: the stub must be inflated before setupPathLayout looks
        // up the path header.
        ViewStub topStub = (ViewStub) view.findViewById(R.id.top_view_stub);
        topStub.setLayoutResource(R.layout.fs_folder_path);
        topStub.inflate();
        setupPathLayout();
    }

    @Override
    protected void setSortType() {
        final Intent intent = getActivity().getIntent();
        // With no extra the type is -1; showRankPopMenu treats any value other than 0 as the time
        // sort being checked.
        mCurrentSortType = intent.getIntExtra("file_sort_type_extra", -1);
        mSort = getSortConfig().getSortByType(mCurrentSortType);
    }

    @Override
    protected void initParam() {
        super.initParam();
        final Intent intent = getActivity().getIntent();

        // A category of 0 or less disables category filtering in initUriInBundle.
        mCategory = intent.getIntExtra("category_extra", 0);
        int fileDir = intent.getIntExtra("file_directory_extra", 0);
        // The stored int is mapped to SHOW or HIDE, which initUriInBundle uses to choose between a
        // directory listing and a flat list.
        mFileDirectory = FileDirectory.getFileDirectory(fileDir);
        mSuffixes = intent.getStringArrayListExtra("suffixes_extra");

        mCallbackInfo = (PluginCallbackInfo) intent.getParcelableExtra("EXTRA_CALLBACK_INFO");
        mSelectMaxCount = intent.getIntExtra("select_max_count_extra", 0);
        mSelectDirEvent = SelectDirEvent.getSelectDirEvent(intent.getIntExtra("select_dir_event",
                SelectDirEvent.SELECT.getValue()));
        isOpenByHeadView = intent.getBooleanExtra("activity_by_head_view_open", false);
        mChooseFinishActivity = intent.getBooleanExtra("choose_finish_activity", true);
        mNumOverLimitText = intent.getStringExtra("num_over_limit_text_extra");

        mShowShareDirectory = intent.getBooleanExtra("show_shared_root_directory", false);
        mShowAppsData = intent.getBooleanExtra("show_apps_directory", false);
        // Registered here, while the activity is attached, and unregistered in onDestroy.
        registerFinishBroadcast();

        // Only browsing by directory inside a category (SHOW) needs the base class told that
        // category and directory are combined.
        if (mCategory > 0 && mFileDirectory == FileDirectory.SHOW) {
            setCategoryWithDir(true);
        }

        String title = intent.getStringExtra("defined_title_extra");
        String mPluginId = intent.getStringExtra("plugin_id");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("platform_sdk_launch_pick_file",
                mPluginId, String.valueOf(fileDir), title);

        mShowFolderPath = intent.getBooleanExtra("show_folder_path", false);
        // The header is null if initTopBar has not run yet or was skipped in SINGLE mode, so the
        // visibility is set only when it exists.
        if (mNetdiskPathHeader != null) {
            mNetdiskPathHeader.setVisibility(mShowFolderPath ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 生成文件类型过滤条件
     */
    private String generateSuffixesSqlSelection() {
        // Null means no suffix filter, and initUriInBundle then leaves that part of the selection
        // out.
        if (mSuffixes == null || mSuffixes.isEmpty()) {
            return null;
        }

        StringBuilder rawSelection = new StringBuilder();
        rawSelection.append("(");
        final int suffixesSize = mSuffixes.size();
        // Each suffix becomes a "file_name LIKE '%suffix'" term joined with OR; two suffixes give
        // "(file_name LIKE '%a' OR file_name LIKE '%b')", where a and b are the escaped values.
        for (int i = 0; i < suffixesSize; ++i) {
            rawSelection.append("file_name"
                    + " LIKE '%"
                    + LikeEscapeUtils.escape(mSuffixes.get(i)) + "'");
            if (i < suffixesSize - 1) {
                rawSelection.append(" OR ");
            }
        }
        rawSelection.append(")");
        Logger2.d(TAG, " suffix selection: " + rawSelection.toString());
        return rawSelection.toString();
    }


    /**
     * 过滤指定path下的文件
     *
     * @param path
     * @return 排除path下所有文件的SQL语句
     */
    private String filterFilesUnderPath(String path) {
        // The result is wrapped in parentheses so callers can AND it with other terms; it is
        // called with "/apps/" to leave that folder's contents out.
        String raw = "server_path"
                + " NOT LIKE " + LikeEscapeUtils.escapeLike(path, "%");
        return "(" + raw + ")";
    }

    @Override
    protected boolean initUriInBundle(Bundle bundle, String orderBy, CloudFile currentDir) {
        // Returning false means no URI was set; it also happens below when the directory mode is
        // neither SHOW nor HIDE.
        if (bundle == null || TextUtils.isEmpty(orderBy) || currentDir == null) {
            return false;
        }

        String path = currentDir.getFilePath();
        // The trailing connector is added so the directory URI is built from a path in a single
        // form, whether or not the stored path already ends with it.
        if (!path.endsWith(PathUtils.PATH_CONNECTOR)) {
            path += PathUtils.PATH_CONNECTOR;
        }

        // 生成过滤后缀的selection参数
        String suffixSelection = generateSuffixesSqlSelection();
        if (mCategory > 0) {
            // 文件类型的过滤
            if (mFileDirectory == FileDirectory.SHOW) {
                // 展示该目录下某些分类的文件
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                        CloudFileContract.CloudFileUris.getDirectoryFilesUri(path, orderBy));
                // Directories are always kept so the user can still navigate. Files must match the
                // category and, when suffixes are given, also a suffix. For example, category 3
                // with suffixes gives "(isdir=1 OR (file_category=3 AND (...)))".
                StringBuilder rawSelection = new StringBuilder();
                if (!TextUtils.isEmpty(suffixSelection)) {
                    rawSelection.append("(isdir" + "=1");
                    rawSelection.append(" OR ");
                    rawSelection.append("(");
                    rawSelection.append("file_category" + "=" + mCategory);
                    rawSelection.append(" AND ");
                    rawSelection.append(suffixSelection);
                    rawSelection.append("))");
                } else {
                    // Without suffixes, category 3 gives "file_category=3 OR isdir=1", with no
                    // outer brackets.
                    rawSelection.append("file_category" + "=" + mCategory + " OR ");
                    rawSelection.append("isdir" + "=1");
                }

                // AND binds tighter than OR in SQL. In the branch without suffixes this clause
                // narrows the "isdir=1" term, where the shared roots and the apps folder are; in
                // the bracketed branch with suffixes it narrows the whole.
                if (!this.mShowShareDirectory) {
                    rawSelection.append(" AND ");
                    rawSelection.append("(");
                    rawSelection.append("is_my_shared_root_directory" + " = 0");
                    rawSelection.append(")");
                }

                // The != test matches only the "/apps" entry itself, not the files under it, so it
                // hides the folder where it appears as a row.
                if (!this.mShowAppsData) {
                    rawSelection.append(" AND ");
                    rawSelection.append("(");
                    rawSelection.append("server_path" + " != '/apps'");
                    rawSelection.append(")");
                }
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", rawSelection.toString());

            } else if (mFileDirectory == FileDirectory.HIDE) {
                //过滤该目录下某些分类的文件
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                        CloudFileContract.CloudFileUris.getCategoryUri(mCategory, orderBy));
                StringBuilder selection = new StringBuilder();
                // The selection always starts with the exclusion of "/apps/", and the suffix term
                // is ANDed after it, e.g. "(server_path NOT LIKE ...) AND (file_name LIKE ...)".
                String filterRawPath = filterFilesUnderPath("/apps/");
                if (!TextUtils.isEmpty(filterRawPath)) {
                    selection.append(filterRawPath);
                }
                if (!TextUtils.isEmpty(suffixSelection)) {
                    if (!TextUtils.isEmpty(selection.toString())) {
                        selection.append(" AND ");
                    }
                    selection.append(suffixSelection);
                }
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", selection.toString());
                Logger2.d(TAG, " filter files selection: " + selection.toString());
            } else {
                return false;
            }
        } else {
            if (mFileDirectory == FileDirectory.SHOW) {
                // With no suffixes nothing is put under the selection key, so every entry of the
                // directory is listed.
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                        CloudFileContract.CloudFileUris.getDirectoryFilesUri(path, orderBy));
                if (!TextUtils.isEmpty(suffixSelection)) {
                    StringBuilder rawSelection = new StringBuilder();
                    // Directories stay visible so the user can still move down the tree, while
                    // files must match a suffix.
                    rawSelection.append("isdir" + "=1");
                    rawSelection.append(" OR ");
                    rawSelection.append("(");
                    rawSelection.append("isdir" + "=0");
                    rawSelection.append(" AND ");
                    rawSelection.append(suffixSelection);
                    rawSelection.append(")");
                    bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", rawSelection.toString());
                }
            } else if (mFileDirectory == FileDirectory.HIDE) {
                // A flat list across the drive: isdir=0 keeps files only, narrowed by the suffixes
                // when they are given.
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                        CloudFileContract.CloudFileUris.getUriWithBduss(orderBy));
                StringBuilder rawSelection = new StringBuilder();
                rawSelection.append("isdir" + "=0");
                if (!TextUtils.isEmpty(suffixSelection)) {
                    rawSelection.append(" AND ");
                    rawSelection.append(suffixSelection);
                }
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", rawSelection.toString());
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void setListAdapter() {
        final Intent intent = getActivity().getIntent();
        // The default 1 is mapped by SelectMode; SINGLE mode turns off list choices so a tap never
        // checks a row.
        mSelectMode = SelectMode.getSelectMode(intent.getIntExtra("CHOOSE_TYPE", 1));
        initAdapter();
        mListView.setAdapter(mCursorAdapter);

        if (mSelectMode == SelectMode.SINGLE) {
            mListView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        }

        // Taps on a row's action view are sent to showAction instead of the item click path.
        mCursorAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction(v);
            }
        });

    }

    /**
     * 创建cursor adapter
     */
    protected void initAdapter() {
        // The adapter gets the select mode so rows can show single or multi selection.
        mCursorAdapter = new PickCloudFileAdapter(this, mListView, mSelectMode);
    }

    @Override
    protected void initListHeaderView() {
        // The sort header goes first, so it is added to the list before any head view that
        // showDirFile may add.
        initFileListHeader(getActivity());
        initPickFileHeadView();
    }

    /**
     * 初始化获取默认目录文件的绑定view
     */
    private void initPickFileHeadView() {
        // With no extra the value is -1; the head view is built only when it maps to a type other
        // than HIDE.
        int headViewTypeValue = getActivity().getIntent().getIntExtra("head_view_type_extra", -1);
        mHeadViewType = HeadViewType.getHeadViewType(headViewTypeValue);
        if (mHeadViewType != HeadViewType.HIDE) {
            mPickCloudImageView = LayoutInflater.from(getContext()).inflate(R.layout
                    .cloudp2p_pick_netdisk_file_cloudimage_header, null);
            // The click reaches onClick, which matches the header's root id and calls
            // onHeadViewClick.
            mPickCloudImageView.setOnClickListener(this);
            ((ImageView) mPickCloudImageView.findViewById(R.id.bucket_icon)).setImageResource(mHeadViewType.getIconResId());
            ((TextView) mPickCloudImageView.findViewById(R.id.head_view_text)).setText(
                    getString(R.string.plugin_head_view_select_text, getString(mHeadViewType.getNameResId())));
        }
    }

    /**
     * 初始化listview的头部view, 包含排序按钮
     *
     * @param context
     */
    private void initFileListHeader(Context context) {
        final Intent intent = getActivity().getIntent();
        mShowSortType = intent.getBooleanExtra("show_sort_type_extra", false);
        // The sort button is placed in two places: the header shown for an empty list and an
        // operation bar added as a list header, and both point to onClick.
        if (mShowSortType) {
            mEmptyOperationHeader.setVisibility(View.VISIBLE);
            ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_upload_for_empty)).setVisibility(View.GONE);
            ImageView button = ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_sort_for_empty));
            button.setOnClickListener(this);
            ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_create_folder_for_empty)).setVisibility(View.GONE);
            ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_lock_for_empty)).setVisibility(View.GONE);
            ((ImageView) mEmptyOperationHeader.findViewById(R.id
                    .button_search_for_empty)).setVisibility(View.GONE);

            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout operationBar = (LinearLayout) inflater.inflate(R.layout.operation_bar_filelist, null);
            ((ImageView) operationBar.findViewById(R.id.button_upload)).setVisibility(View.GONE);
            mButtonSort = (ImageView) operationBar.findViewById(R.id.button_sort);
            ((ImageView) operationBar.findViewById(R.id.button_create_folder)).setVisibility(View.GONE);
            ((ImageView) operationBar.findViewById(R.id.button_lock)).setVisibility(View.GONE);
            ((ImageView) operationBar.findViewById(R.id.button_search)).setVisibility(View.GONE);
            mButtonSort.setOnClickListener(this);
            // The bar is added as a non-selectable header, so it is not clickable as an item, but
            // it still shifts item positions, which checkItemCanSelectWithTips corrects for.
            mListView.addHeaderView(operationBar, null, false);
        } else {
            mEmptyOperationHeader.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In SINGLE mode a directory is entered and a file is returned at once as a one-element
        // list, without going through the base handling.
        if (mSelectMode == SelectMode.SINGLE) {
            ObjectCursor cursor = ((ObjectCursor) parent.getItemAtPosition(position));
            final CloudFile cloudFile = (CloudFile) cursor.createObject();
            if (cloudFile.isDirectory()) {
                enterDirectory(cloudFile);
            } else {
                // 文件
                ArrayList<PluginCloudFile> files = new ArrayList<PluginCloudFile>(1);
                files.add(new PluginCloudFile(cloudFile.getFilePath(),
                        cloudFile.getServerMD5(), cloudFile.getFileId(), cloudFile.getSize()));
                returnResultOnClick(files);
            }
            return;
        } else if (isViewMode) {
            ObjectCursor cursor = ((ObjectCursor) parent.getItemAtPosition(position));
            final CloudFile cloudFile = (CloudFile) cursor.createObject();
            if (!cloudFile.isDirectory()) {
                // 文件
                ArrayList<PluginCloudFile> files = new ArrayList<PluginCloudFile>(1);
                files.add(new PluginCloudFile(cloudFile.getFilePath(),
                        cloudFile.getServerMD5(), cloudFile.getFileId(), cloudFile.getSize()));
                returnResultOnClick(files);
                return;
            }

        } else {
            // In edit mode the limit and directory rules are checked before the base class toggles
            // the row; a rejected row is unchecked again.
            if (!checkItemCanSelectWithTips(position)) {
                mListView.setItemChecked(position, false);
                return;
            }
        }
        super.onItemClick(parent, view, position, id);
    }

    @Override
    protected boolean checkItemCanSelectWithTips(int position) {
        if (mListView == null) {
            // With no list there is nothing to check, so the item is allowed.
            return true;
        }
        int headersCount = mListView.getHeaderViewsCount();
        // Removes the header offset: with 2 headers, list position 5 becomes item 3.
        int actualPosition = position - headersCount;

        ObjectCursor cursor = ((ObjectCursor) mListView.getItemAtPosition(position));
        final CloudFile cloudFile = (CloudFile) cursor.createObject();
        if (cloudFile.isDirectory() && mSelectDirEvent == SelectDirEvent.DO_N0T_SELECT_AND_TIPS) {
            ToastUtils2.showToast(R.string.plugin_do_not_select_dir);
            mListView.setItemChecked(position, false);
            return false;
        }

        // When the limit is reached only an item already selected passes, so it can be unchecked:
        // with a limit of 9 and 9 selected, item 3 passes only if it is among them.
        if (mSelectMaxCount > 0 && selectedItems.size() >= mSelectMaxCount
                && !selectedItems.contains(actualPosition)) {
            onNumOverLimit();
            mListView.setItemChecked(position, false);
            return false;
        }
        return true;
    }

    @Override
    protected void selectAll() {
        // With a limit set, select-all is refused when more items can be selected than allowed: a
        // limit of 9 with 12 items shows the limit toast, while 7 items sets the label from 7 and
        // 9 and goes on.
        if (mSelectMaxCount > 0 && !isAllItemSelected()) {
            if (getOperableCount() > mSelectMaxCount) {
                onNumOverLimit();
                return;
            }
            setBottomConfirmText(getResources().getString(R.string.confirm_btn_num,
                    getOperableCount(), mSelectMaxCount));
        }
        super.selectAll();
    }

    /**
     * 设置确认text
     */
    protected void setBottomConfirmText(String text) {
        // An empty text keeps the current label.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mButtonConfirm.setText(text);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
        // Long press would start edit mode, which SINGLE mode does not use.
        if (mSelectMode == SelectMode.SINGLE) {
            return false;
        }
        return super.onItemLongClick(parent, view, position, id);
    }

    @Override
    public boolean back() {
        boolean back = super.back();
        // A picker opened from a head view sends no empty result on back, so the caller does not
        // get a cancel while the picker that launched it is still open.
        if (back && !isOpenByHeadView) {
            returnBackResult();
        }
        return back;
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // The bar slid in by changeListToEditMode is hidden again when edit mode ends.
        mBottomBarView.setVisibility(View.GONE);
    }

    @Override
    protected void changeListToEditMode() {
        super.changeListToEditMode();
        // 从底部向上滑入
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        mBottomBarView.setVisibility(View.VISIBLE);
        mBottomBarView.startAnimation(animation);
    }

    @Override
    protected void setEditButtonsEnable(boolean enable) {
        // The base class decides when edit actions are enabled; here that only means the confirm
        // button.
        mButtonConfirm.setEnabled(enable);
    }

    @Override
    protected boolean isSupportPropertyAlbum() {
        return false;
    }
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Both sort buttons, from the empty header and the list header, open the same menu.
        if (viewId == R.id.button_sort || viewId == R.id.button_sort_for_empty) {
            onButtonSortClick(view);
        } else if (viewId == R.id.ok_button || viewId == R.id.add_btn) {
            onConfirmBtnClick();
        } else if (viewId == R.id.cloudp2p_pick_netdisk_file_cloudimage_header_root) {
            onHeadViewClick();
        }
    }

    /**
     * 确定选择的文件
     */
    protected void onConfirmBtnClick() {
        // Positions come from the base class; an item that can no longer be read is skipped, so
        // the result can hold fewer files than were selected.
        final ArrayList<Integer> selectPositionList = getSelectedItemsPosition();
        final ArrayList<PluginCloudFile> selectedFiles = new ArrayList<PluginCloudFile>(
                selectPositionList.size());
        for (Integer selectItems : selectPositionList) {
            final CloudFile cloudFile = getItem(selectItems);
            if (cloudFile == null) {
                continue;
            }
            selectedFiles.add(new PluginCloudFile(cloudFile.getFilePath(),
                    cloudFile.getServerMD5(), cloudFile.getFileId(), cloudFile.getSize()));
        }
        returnResultOnClick(selectedFiles);
    }

    /**
     * listview头部的排序按钮
     * @param view
     */
    private void onButtonSortClick(View view) {
        showRankPopMenu(view);
    }

    private void showRankPopMenu(View anchorView) {
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setCheckable(true);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setItemTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        // Each menu item is half as wide as the measured width of the button it opens from.
        mSortPopupMenu.setItemWidth(anchorView.getMeasuredWidth()/2);
        // The current sort type is added as the checked item; any value other than 0, including
        // the default -1, marks the time item.
        if (mCurrentSortType == 0) {
            mSortPopupMenu.addItem(new SortMenuItem(0, getString(R.string.sort_by_filename_text)), true, true);
            mSortPopupMenu.appendItem(new SortMenuItem(1, getString(R.string.sort_by_time_text)));
        } else {
            mSortPopupMenu.appendItem(new SortMenuItem(0, getString(R.string.sort_by_filename_text)));
            mSortPopupMenu.addItem(new SortMenuItem(1, getString(R.string.sort_by_time_text)), true, true);
        }
        mSortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int which) {
                switch (which) {
                    case 0:
                        // Choosing the sort already in use returns without reloading.
                        if (mCurrentSortType == 0) {
                            return;
                        }
                        mCurrentSortType = 0;
                        break;
                    case 1:
                        if (mCurrentSortType == 1) {
                            return;
                        }
                        mCurrentSortType = 1;
                        break;
                }
                refreshListBySort(mCurrentSortType); // 切换排序类型
            }
        });
        mSortPopupMenu.show(anchorView);

    }

    protected void refreshListBySort(int sortType) {
        // Leaving edit mode first keeps old positions from applying to the reordered list.
        if (!isViewMode) {
            cancelEditMode();
        }
        //改变排序方式
        mSort = getSortConfig().getSortByType(sortType);

        LoaderManager loaderManager = getLoaderManager();
        // Every directory in the history has its loader destroyed, using the hash of its
        // lower-cased path as the loader id, so going back to it reloads with the new mSort
        // instead of reusing a cursor sorted the old way.
        final int size = historyDir.size();
        for (int i = 0; i < size; i++) {
            loaderManager.destroyLoader(historyDir.get(i).getFilePath().toLowerCase().hashCode());
        }
        destroyLoaderAndCursor();
        // The current directory is reloaded without the user-refresh flag.
        showDirFile(mCurrentDir, false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The menu is sized from the anchor's measured width, so after a configuration change it
        // is dismissed and dropped rather than shown with stale sizes.
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
            mSortPopupMenu = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSortPopupMenu != null) {
            // The menu is dismissed but kept, so a later sort click replaces it.
            mSortPopupMenu.dismiss();
        }
    }

    protected void setupBottomBar() {
        mBottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        // Hidden until changeListToEditMode slides it in.
        mBottomBarView.setVisibility(View.GONE);
        mButtonConfirm = (Button) findViewById(R.id.ok_button);
        mButtonConfirm.setOnClickListener(this);
    }

    /**
     * 设置网盘文件头部
     */
    public void setupPathLayout() {
        mNetdiskPathHeader = (FSFolderPathLayout) findViewById(R.id.folder_path);
        mNetdiskPathHeader.setFolderItemClickListener(this);
        mNetdiskPathHeader.setFloderType(PICK_CLOUD_FILE);
        mNetdiskPathHeader.setFirstItemText(R.string.category_netdisk);
        // The path header starts at the root and is updated by showDirFile on every directory
        // change.
        mNetdiskPathHeader.refreshViews("/");
    }

    @Override
    protected void updateConfirmBtnNum() {
        // With no limit the confirm label is left as it is.
        if (mSelectMaxCount <= 0) {
            return;
        }
        setBottomConfirmText(getResources().getString(R.string.confirm_btn_num,
                selectedItems.size(), mSelectMaxCount));
    }

    /**
     * 返回云盘文件
     *
     * @param selectedFiles
     */
    protected void returnResult(ArrayList<PluginCloudFile> selectedFiles) {
        // The result goes out as a local broadcast inside the app process; the receiver registered
        // for ACTION_PICK_FILES handles it.
        Intent intent = new Intent(ACTION_PICK_FILES).putParcelableArrayListExtra(
                "com.baidu.netdisk.EXTRA_FILE_BEAN", selectedFiles);

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 返回选择结果为0
     */
    protected void returnBackResult() {
        Intent intent = new Intent(ACTION_PICK_FILES).
                putParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN", new ArrayList<PluginCloudFile>(0));
        // The flag tells the receiver that the user left the picker, so it is not mistaken for a
        // confirmed empty selection.
        intent.putExtra("user_finish_picker_activity", true);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }



    /**
     * 点击确定与放回查看按钮，返回云盘文件
     *
     * @param selectedFiles
     */
    protected void returnResultOnClick(ArrayList<PluginCloudFile> selectedFiles) {
        // The result is broadcast before the activity may finish, so it is sent even when the
        // picker closes right away.
        returnResult(selectedFiles);

        if (mChooseFinishActivity) {
            finishActivity();
        }
    }

    @Override
    protected void showDirFile(CloudFile dir, boolean userRefresh) {
        // The path header follows the directory being shown.
        if (mNetdiskPathHeader != null) {
            mNetdiskPathHeader.refreshViews(dir.getFilePath());
        }
        if (mPickCloudImageView != null) {
            // The head view appears only in the root directory; isShowHeadView keeps add and
            // remove calls paired as the user moves in and out of it.
            if (isRootDir()) {
                if (!isShowHeadView) {
                    mListView.addHeaderView(mPickCloudImageView);
                    isShowHeadView = true;
                }
            } else {
                if (isShowHeadView) {
                    mListView.removeHeaderView(mPickCloudImageView);
                    isShowHeadView = false;
                }
            }
        }
        super.showDirFile(dir, userRefresh);
    }

    protected void onHeadViewClick() {

        // Category 3 hands off to the image picker with this picker's limit, limit text and finish
        // setting; the calling key joins the package name and the callback info's text form.
        if (mCategory == 3) {
            String callingKey = AppInfo.PACKAGE_NAME + "_" + mCallbackInfo.toString();
            ImageApiCaller.startPickCloudImageActivityForResult(getActivity(), REQUEST_CODE_PICK_IMAGE, 2,
                    mSelectMaxCount, mNumOverLimitText, mChooseFinishActivity, callingKey);
        } else {
            Intent intent = new Intent();
            // Otherwise the same picker opens again with all current extras, changed to a flat
            // HIDE list of the head view's category, no head view of its own, and the flag that
            // makes back and finish act as a nested picker.
            intent.putExtras(getActivity().getIntent());
            intent.setClass(getContext(), PickCloudFileActivity.class);
            intent.putExtra("head_view_type_extra", HeadViewType.HIDE.getValue());
            intent.putExtra("category_extra", mHeadViewType.getValue());
            intent.putExtra("file_directory_extra", FileDirectory.HIDE.getValue());
            intent.putExtra("activity_by_head_view_open", true);
            intent.putExtra("choose_finish_activity", mChooseFinishActivity);
            // The floating text extra is removed so the nested picker does not show it.
            if (intent.hasExtra("floating_text_extra")) {
                intent.removeExtra("floating_text_extra");
            }
            getActivity().startActivity(intent);
        }
    }

    /**
     * 注册结束Activity的广播
     */
    private void registerFinishBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_activity_action");
        mFinishBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any instance receiving the broadcast finishes its activity unless it is already
                // finishing or detached.
                if (intent != null && intent.getAction().equals("finish_activity_action")) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mFinishBroadcastReceiver, intentFilter);
    }

    /**
     * 点击时，发送广播结束所有的Activity
     */
    private void sendFinishBroadcast() {
        Intent intent = new Intent("finish_activity_action");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    private void finishActivity() {
        // A nested picker broadcasts first so the picker that launched it closes as well; its own
        // receiver also gets the broadcast, and the finish call below ends its activity either
        // way.
        if (isOpenByHeadView) {
            sendFinishBroadcast();
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null only if initParam never ran.
        if (mFinishBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFinishBroadcastReceiver);
        }
    }

    /**
     * 数字过限，提示用户
     */
    public void onNumOverLimit() {
        // Text from the caller wins over the built-in message.
        if (!TextUtils.isEmpty(mNumOverLimitText)) {
            ToastUtils2.showToast(mNumOverLimitText);
        } else {
            ToastUtils2.showToast(R.string.select_num_beyond_limit);
        }
    }

    @Override
    public void onFolderItemClicked(View view, String path) {
        // An empty path or the path of the directory already shown is ignored.
        if(TextUtils.isEmpty(path) || path.equals(mCurrentDir.getFilePath())) {
            return;
        }
        // Edit mode ends before navigating so the selection does not carry over into another
        // directory.
        cancelEditMode();
        final CloudFile dir = new CloudFile(path);
        openDir(dir);
    }
}

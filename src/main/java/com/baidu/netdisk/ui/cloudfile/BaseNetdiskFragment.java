/*
 * Drives a cloud-file list screen. The current directory, category, search flags and safe-box
 * state become a content URI, projection and selection in mLoadBundle, a cursor loader is started
 * under an id made from the category or a path hash, and its cursor is swapped into
 * MyNetdiskAdapter. Navigation keeps two stacks in step, one of parent directories and one of list
 * scroll positions; enterDirectory pushes them and back, backToRoot and openDir pop them before
 * reloading. The empty view waits for both the local load and a server callback, tracked by two
 * flags that showDirFile resets on every load. In edit mode, clicks toggle positions in
 * selectedItems, and the title bar, select-all and reload handling keep that set in step.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.CloudFileService;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.stats.CloudFileOpener;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.AudioApiCaller;
import com.baidu.netdisk.component.filesystem.caller.AudioPlayApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.QuotaGuideRouter;
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.component.filesystem.caller.UnzipConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.UpgradeCommonCaller;
import com.baidu.netdisk.component.filesystem.caller.VideoRecordCaller;
import com.baidu.netdisk.component.filesystem.caller.VideoRouterHelper;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.IThumbUrlCacheable;
import com.baidu.netdisk.db.cursor.IThumbUrlGetable;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filelist.FileListHelper;
import com.baidu.netdisk.filelist.account.AccountInfoKt;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.newandupload.AddButtonView;
import com.baidu.netdisk.open.NormalAmount;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.video.VideoPreLoadHelper;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFile;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.localfile.upload.UploadDocumentHelper;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.preview.unzip.OnCloudUnzipFinishListener;
import com.baidu.netdisk.ui.sharedirectory.ShareDirectoryActivation;
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack;
import com.baidu.netdisk.ui.versionupdate.UpdateInfo;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.PreLoadScrollListener;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.versionupdate.VersionUpdateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONObject;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * Abstract base for list screens. Subclasses customise it through hooks such as initUriInBundle,
 * generateCurrentSelection, interceptEmptyEvent, processBack, processBackToRoot,
 * checkItemCanSelectWithTips, setEditButtonsEnable, queryString and getVideoPreloadPathList, whose
 * defaults here do nothing or return false, empty or null. The fragment itself serves as loader
 * callback, item click listener, title-bar listener, preload callback and version-update callback,
 * so those flows all end in methods of this class.
 */
public abstract class BaseNetdiskFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, LoaderManager.LoaderCallbacks<ObjectCursor<CloudFile>>, IThumbUrlGetable,
        IBackKeyListener, INetdiskFile, INetdiskFileView, OnCloudUnzipFinishListener, IUpgradeCallBack,
        PreLoadScrollListener.OnPreLoadCallback, ICommonTitleBarClickListener, ITitleBarSelectedModeListener {
    /**
     * Column order matters: viewItem and getServerPaths read cursors by position, and in this
     * array position 3 is isdir, 9 server_path, 10 file_name and 14 file_category. showDirFile
     * puts this projection into the bundle only for the shared-to-me list and the my-shared list.
     */
    protected static final String[] ROOT_LIST_PROJECTION = {"_id", "fid", "state", "isdir",
            "file_size", "server_ctime", "server_mtime", "client_ctime", "client_mtime",
            "server_path", "file_name", "file_md5", "file_property", "parent_path",
            "file_category", "owner_uk", "owner_remark", "owner_uname", "group_id",
            "image_status"};

    // cloudfile 的根目录
    protected final CloudFile mRoot = new CloudFile("/");

    // 当前的所在目录，随着用户进入或退出目录而改变
    protected CloudFile mCurrentDir = mRoot;
    // 当前目录查看完可以转到的目录
    protected Stack<CloudFile> historyDir = new Stack<CloudFile>();
    // 逐级返回时的Top位置
    protected final Stack<Pair<Integer, Integer>> mHistoryListViewPosition = new Stack<Pair<Integer, Integer>>();

    // 是否是浏览模式
    public boolean isViewMode = true;
    // 选中项
    protected HashSet<Integer> selectedItems = new HashSet<Integer>();

    // 当前列表展示的类型，默认为全部文件
    protected int mCategory = 0;
    // 标志当前所在的Category是否带目录
    protected boolean isCategoryWithDir = false;

    /**
     * Filled from R.array.type_title_items in initParam and indexed directly by category number in
     * getCategoryTitleName, so every positive category used must have an entry at that index.
     */
    protected String[] titleArray = null;

    /**
     * Set by switchCategory only when the category really changes; the next onResume then reloads
     * the current directory, but only when no history is stacked, and clears the flag either way.
     */
    private boolean needRefreshAfterCancelOptions = false;

    // UI组件
    protected CommonTitleBar mTitleBar;
    /**
     * Container for the empty and loading state; showDirFile, refreshAdapterStatus and
     * refreshListUI always show it and mListView opposite to each other.
     */
    protected NestedScrollView mEmptySrcollView;
    protected View mEmptyOperationHeader;
    protected ImageView mBottomEmptyView;
    protected EmptyView mEmptyView;
    /**
     * Resource ids for the empty text and image, chosen in refreshAdapterStatus and the
     * set*EmptyView helpers, then passed together to mEmptyView.setLoadNoData.
     */
    protected int mEmptyText;
    protected int mEmptyDrawable;
    /**
     * Positions reported by this list include header views, so code subtracts getHeaderViewsCount
     * before touching the adapter, the cursor or selectedItems, and adds it back for list check
     * calls.
     */
    protected PullWidgetListView mListView;
    protected View vShadow;

    // 数据适配器
    protected MyNetdiskAdapter mCursorAdapter;

    /**
     * Takes refresh, listing, collection and property-album requests; its results come back
     * through the INetdiskFileView callbacks such as onDiffFinished, onGetDirectoryFinished and
     * setRefreshComplete.
     */
    protected NetdiskFilePresenter mPresenter;

    // ListView的排序方式
    protected String mSort;
    /**
     * Created in initSortConfig; mSort is read from it by setSortType, and getSortConfig creates
     * it lazily when a caller asks before the view exists.
     */
    protected SortConfig mSortConfig;
    // Loader的搜索条件
    protected String mSelection = "";
    // 展示内容
    protected View mContentView;

    /**
     * Written by onSuccess when an unzip target arrives while a category other than 0 is shown;
     * the directory stack is left alone in that case.
     */
    private CloudFile mCurrentUnzipPath = mRoot;

    /**
     * From SEARCH_RESULT_EXTRA. It makes showDirFile pick search URIs, onCreateLoader load with no
     * sort order, and viewImage and playMediaFile take projection, sort and selection from the
     * subclass hooks.
     */
    protected boolean isFromSearch = false;
    // 是否需要 list 命令同步数据到本地
    private boolean mIsNeedList = false;
    // 安全保险箱相关参数
    protected boolean mIsInSafeBox = false;

    /**
     * Copy of the URI last placed in mLoadBundle; showDirFile finishes the host activity when it
     * is null after all URI choices.
     */
    protected Uri mUri;
    /**
     * Defaults to 1 when the argument is absent. Value 1 selects the cloud-file search URIs and
     * any other value the SafeBox search URIs; 0 together with isFromSearch also makes image,
     * loader and media code use the SafeBox columns.
     */
    protected int mSearchType;
    // 由分享目录进入该页面,作相关处理
    protected boolean mFromShare = false;
    // 重命名可用标志
    protected boolean mRenameEnabled;
    // 正常模式下的添加按钮
    protected AddButtonView mAddBtn;
    /**
     * enterDirectory asks it to delete shared-directory records for the path of each directory
     * entered.
     */
    public ShareDirectoryNotificationPresenter mShareDirectoryNotificationPresenter;
    // 判断是否从音乐播放列表里跳转的网盘
    public boolean isFromAudioPlayList = false;
    // 是否全选
    public boolean mIsAllSelected = false;

    // 是否从我分享的目录进入的
    protected boolean mIsFromMyShareDirectory = false;

    public static final String TAG = "BaseNetdiskFragment";
    /**
     * Stored APK versions for which isNeedReset reports that the diff and search state must be
     * cleared after an upgrade.
     */
    private static final String EXCEPTION_VERION_3_2_1 = "3.2.1";
    private static final String EXCEPTION_VERION_3_2_0 = "3.2.0";
    /**
     * Bundle keys for mLoadBundle. onCreateLoader reads URI, projection, selection and selection
     * arguments from them, and a missing projection falls back to a default picked from the share
     * and safe-box flags.
     */
    public static final String EXTRA_URI = "com.baidu.netdisk.EXTRA_URI";
    public static final String EXTRA_PROJECTION = "com.baidu.netdisk.EXTRA_PROJECTION";
    public static final String EXTRA_SELECTION = "com.baidu.netdisk.EXTRA_SELECTION";
    public static final String EXTRA_SELECTION_ARGS = "com.baidu.netdisk.EXTRA_SELECTION_ARGS";
    public static final String EXTRA_SORT_CONFIG = "com.baidu.netdisk.SORT_CONFIG";

    /**
     * Argument keys read in onCreate: category defaults to 0, tab position to -1 (which disables
     * the tab filter in showDirFile) and search type to 1.
     */
    public static final String CATEGORY_EXTRA = "category_extra";
    public static final String CATEGORY_TAB_EXTRA = "category_tab_extra";
    public static final String SEARCH_TYPE_EXTRA = "search_type_extra";
    // 是否为搜索结果
    public static final String SEARCH_RESULT_EXTRA = "search_result_extra";

    /**
     * Replaced by a new Bundle on every showDirFile and backInSafeBox. Besides feeding the loader
     * it is read again by viewImage, playMediaFile and the getMedia* hooks, so previews and
     * playback use whatever the last directory load chose.
     */
    protected Bundle mLoadBundle = new Bundle();
    /**
     * When this key is present in the arguments, onCreate also takes the starting directory from
     * DIR_PATH_SAFE_BOX_EXTRA.
     */
    public static final String IN_SAFE_BOX_EXTRA = "in_safe_box_extra";
    public static final String DIR_PATH_SAFE_BOX_EXTRA = "dir_path_safe_box_extra";
    /**
     * Milliseconds. In view mode an item click arriving less than this after the last accepted one
     * is dropped, e.g. clicks at 1000 ms and 1400 ms open only the first; a click at 1500 ms would
     * pass.
     */
    private static final long ITEM_CLICK_INTERVAL = 500;
    public static final String EXTRA_PARAM_FROM_AUDIO_PLAY_LIST = "extra_param_from_audio_play_list";
    public static final String EXTRA_PARAM_FROM_SHARE_DIRECTORY = "EXTRA_PARAM_FROM_SHARE_DIRECTORY";
    public static final String EXTRA_DIRECTORY = "EXTRA_DIRECTORY";
    public static final String EXTRA_CLASSIFY_TYPE = "EXTRA_CLASSIFY_TYPE";
    /**
     * Starts at 0, but onCreate overwrites it from the arguments with -1 as the default;
     * showDirFile applies the tab selection only for category 4 when the value is neither -1 nor
     * 0.
     */
    private int mTabPosition = 0;

    /**
     * From EXTRA_PARAM_FROM_SHARE_DIRECTORY. It selects ShareQuery.PROJECTION as the fallback
     * projection and changes the statistics events and the page name from currentPage.
     */
    protected boolean mIsFromShareDirectory;

    // 根目录缓存
    private Cursor mRootCache;

    /**
     * Returned by getPreLoadSize to the list's preload callback.
     */
    private static final int PRELOAD_SIZE = 20;
    /**
     * Bound to the main looper, so showVersionUpdateDialog shows its dialog on the main thread
     * whichever thread delivers onCompleted.
     */
    private final Handler mUpdateHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the list is about to show another directory; the next refreshListUI clears it and
     * scrolls to the top.
     */
    private boolean mIsEnterDir;
    /**
     * Both receivers are registered in initListener and unregistered in onDestroy; the screen
     * receiver stays null when force exit is on and the stored prompt flag is false.
     */
    private BroadcastReceiver mScreenChangeReceiver;
    private BroadcastReceiver mSwitchTabReceiver;

    /**
     * Scroll position popped from mHistoryListViewPosition when leaving a directory;
     * onLoadFinished restores it once with setSelectionFromTop and then sets it back to null.
     */
    private Pair<Integer, Integer> mListViewPosition;
    // 请求服务器完成标志
    private boolean mIsServerLoadFinish;
    // 本地数据load完成标志
    private boolean mIsLocalLoadFinish;

    /**
     * Time of the last accepted view-mode item click, compared with ITEM_CLICK_INTERVAL in
     * onItemClick.
     */
    long mLastItemClickTime = 0L;

    /**
     * Reads the launch state before any view exists. Order matters: the safe-box directory is read
     * first, an EXTRA_DIRECTORY parcel in the arguments may then replace it, and a non-empty
     * EXTRA_DIRECTORY string in the activity intent replaces both unless the safe box is active.
     * The category from the arguments is applied last, after the presenters are created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int category = 0;
        Bundle bundle = getArguments();
        // getParcelable is stored as is, so a missing DIR_PATH_SAFE_BOX_EXTRA leaves mCurrentDir
        // null; showDirFile then falls back to the safe-box path and getCategoryTitleName to the
        // root.
        if (bundle != null && bundle.containsKey(IN_SAFE_BOX_EXTRA)) {
            mIsInSafeBox = bundle.getBoolean(IN_SAFE_BOX_EXTRA, false);
            mCurrentDir = bundle.getParcelable(DIR_PATH_SAFE_BOX_EXTRA);
            Logger2.d(TAG, "mIsInSafeBox= " + mIsInSafeBox + " mCurrentDir: " + mCurrentDir);
        }
        if (bundle != null) {
            isFromAudioPlayList = bundle.getBoolean(EXTRA_PARAM_FROM_AUDIO_PLAY_LIST, false);
        }
        // After an upgrade from one of the listed versions, the stored diff and search state are
        // cleared before any directory is shown.
        boolean isUpgradeDeleteDirs = isNeedReset(getActivity());
        Logger2.d(TAG, "onCreate,NetDiskUtils.isNeedReset=" + isUpgradeDeleteDirs);
        if (isUpgradeDeleteDirs) {
            CloudFileDiffState.clearState();
            CloudFileDiffState.onSearchDataReset();
        }

        mPresenter = new NetdiskFilePresenter(this);
        mShareDirectoryNotificationPresenter = new ShareDirectoryNotificationPresenter();
        // Search type defaults to 1 and tab position to -1 here, unlike the field initialiser of
        // mTabPosition.
        if (bundle != null) {
            category = bundle.getInt(CATEGORY_EXTRA, 0);
            isFromSearch = bundle.getBoolean(SEARCH_RESULT_EXTRA, false);
            mTabPosition = bundle.getInt(CATEGORY_TAB_EXTRA, -1);
            mSearchType = bundle.getInt(SEARCH_TYPE_EXTRA, 1);
            if (bundle.containsKey(EXTRA_DIRECTORY)) {
                mCurrentDir = bundle.getParcelable(EXTRA_DIRECTORY);
            }
            mIsFromShareDirectory = bundle.getBoolean(EXTRA_PARAM_FROM_SHARE_DIRECTORY, false);
        }
        // Only a non-empty path string counts. The history is reset to the root alone, so a single
        // back from the intent's directory lands on the root.
        if (getActivity().getIntent() != null && !mIsInSafeBox
                && !TextUtils.isEmpty(getActivity().getIntent().getStringExtra(EXTRA_DIRECTORY))) {
            String currentPath = getActivity().getIntent().getStringExtra(EXTRA_DIRECTORY);
            mCurrentDir = new CloudFile(currentPath);
            historyDir.clear();
            mHistoryListViewPosition.clear();
            historyDir.push(mRoot);
            Logger2.d(TAG, "onCreate mCurrentDir:" + mCurrentDir.getFilePath());
        }
        setCurrentCategory(category);
        Logger2.d(TAG, "my netdisk oncreate");
        NetdiskStatisticsLog.logEventPair("apigetlist_net_CNNIC", NetworkState.getNetWorkType(BaseApplication
                .getAppContext()));
        FileNameUtils.initTransfer(getActivity().getApplicationContext());
        Logger2.d(TAG, "OtherLoginActivity.otherAccountLogin" + AccountUtils.otherLoginSuccess
                + ":OtherLoginActivity.firstLogin:" + AccountUtils.firstLoginStatus);
        // One-shot: both account flags are reset before the dialog is shown, so a recreated
        // fragment does not show it again.
        if (AccountUtils.otherLoginSuccess && AccountUtils.firstLoginStatus == 1) {
            AccountUtils.otherLoginSuccess = false;
            AccountUtils.firstLoginStatus = 0;
            showFristLogin();
        }
        AudioApiCaller.showAudioCircleViewManagerAudio();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; findViewById below is overridden to search this root, so it
        // must be set before initView runs.
        mContentView = inflater.inflate(R.layout.fragment_my_netdisk, null, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView posts the first directory load instead of running it, so that load starts only
        // after initParam, initListener and updateTitleBar here have finished and titleArray is
        // filled.
        initView(view);
        initParam();
        initListener();
        updateTitleBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes and drops the cached root cursor so it is not held past the view that showed it.
        cleanRootCache();
    }

    /**
     * Pull-to-refresh entry. Without a network the indicator is ended with false at once and
     * nothing is requested; with a network the presenter refresh runs and then the
     * onReFreshListView hook.
     */
    public void reFreshListView() {
        // 判断网络是否连接
        if (new NetworkChecker(getActivity().getApplicationContext()).isNetworkAvailable()) {
            NetdiskStatisticsLog.logEvent("apiget_all");
            NetdiskStatisticsLog.logEvent("use_pull_refresh");
            refresh();
            onReFreshListView();
        } else {
            mListView.onRefreshComplete(false);
        }
    }

    protected void onReFreshListView() {

    }

    /**
     * Toggles selection. If every enabled row is already selected, list checks and selectedItems
     * are cleared and rename is re-enabled; otherwise the list checks all rows but only enabled
     * positions enter selectedItems, and rename is disabled.
     */
    protected void selectAll() {
        if (isAllItemSelected()) {
            mRenameEnabled = true;
            updateTitleBar();
            mListView.setAllItemChecked(false);
            deselectAll();
            mIsAllSelected = false;
        } else {
            // The count is shown before selectSupportItem fills selectedItems, so the operable
            // count is passed for both the selected and the total value.
            mTitleBar.updateSelectedCount(getOperableCount(), getOperableCount());
            setAllItemChecked();
            mRenameEnabled = false;
            selectSupportItem();

            setEditModeTitle();
            setEditButtonsEnable(true);
            mIsAllSelected = true;
        }
    }

    protected void setAllItemChecked() {
        mListView.setAllItemChecked(true);
    }

    /**
     * 手动添加支持的项
     */
    protected void selectSupportItem() {
        // Adds adapter positions, header rows excluded; the set ignores positions already present,
        // so calling it twice changes nothing.
        int count = mCursorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                selectedItems.add(i);
            }
        }
    }

    /**
     * 取消选中所有项
     */
    private void deselectAll() {
        // Clears the set and shows 0 of the operable count with the edit buttons disabled; the
        // list's own check marks are left to the caller.
        selectedItems.clear();
        mTitleBar.updateSelectedCount(0, getOperableCount());
        updateConfirmBtnNum();
        setEditButtonsEnable(false);
    }

    /**
     * Returns to view mode: pull refresh and the main tabs come back, the list leaves choice mode,
     * is_view_mode is saved, the title bar leaves edit mode and selectedItems is emptied. The
     * view-mode listener hears about it before the title bar changes.
     */
    @Override
    public void cancelEditMode() {
        mListView.setIsRefreshable(true);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CommonApiCaller.showMainActivityTabs(activity.getParent());
        }

        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        isViewMode = true;
        mIsAllSelected = false;
        onViewModeChanged(true);

        // Saved asynchronously to preferences; this class itself only reads the in-memory
        // isViewMode.
        AppConfig4.getPreferences().putBoolean("is_view_mode", isViewMode);
        AppConfig4.getPreferences().asyncCommit();

        updateTitleBar();
        mTitleBar.exitEditMode();
        selectedItems.clear();

        // 通知录音工具类显示
        AudioApiCaller.setAudioCircleViewManagerAudioCircleVisible(true);
        //退出编辑Modeh恢复原状态
        if(mAddBtn != null) {
            mAddBtn.canShow(true);
        }
    }

    /**
     * mViewModeListener stays null until setViewModeListener is called, and then nothing is
     * notified.
     */
    protected void onViewModeChanged(boolean isViewMode) {
        if (mViewModeListener != null) {
            mViewModeListener.onViewModeChanged(isViewMode);
        }
    }

    /**
     * Switches the list to multi-choice and hides the bottom empty image and the add button; edit
     * buttons start disabled until a row is selected. selectedItems is not changed here, so
     * callers select afterwards.
     */
    protected void changeListToEditMode() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("NetDisk_Btn_Mutil_Selected_Click");

        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setEditButtonsEnable(false);
        mBottomEmptyView.setVisibility(View.GONE);
        isViewMode = false;

        onViewModeChanged(false);
        AppConfig4.getPreferences().putBoolean("is_view_mode", isViewMode);
        AppConfig4.getPreferences().asyncCommit();

        mTitleBar.enterEditMode();

        // 通知录音工具类隐藏
        AudioApiCaller.setAudioCircleViewManagerAudioCircleVisible(false);
        if(mAddBtn != null) {
            mAddBtn.canShow(false);
        }
    }

    /**
     * 判断当前目录是否为根目录
     */
    public boolean isRootDir() {
        // Compares with the shared root object through CloudFile.equals; setListAdapter uses it to
        // decide whether the cached root cursor may be shown.
        return mRoot.equals(mCurrentDir);
    }

    protected void refresh() {
        mPresenter.refresh();
    }

    /**
     * 展示上一级目录的内容
     */
    public boolean back() {
        // Returns true when a subclass, the activity or its parent consumed the event, and false
        // when it was handled inside the list by leaving edit mode or moving up one level. Edit
        // mode is left first, so one press never both deselects and changes directory.
        Logger2.d(TAG, "current path is" + mCurrentDir + ", and mCategory:" + mCategory);
        // 如果子页面希望自己处理back按钮，则先走子页面的逻辑
        if (processBack()) {
            return true;
        }

        // 每次back之前将在编辑模式的选中框变为不选中的状态
        if (!isViewMode) {
            cancelEditMode();
            updateTitleBar();
            return false;
        }

        // Example: history [/, /a] with current /a/b. The /a/b loader is destroyed, /a becomes
        // current, its saved scroll position is popped into mListViewPosition and restored when
        // the /a load finishes.
        if (historyDir.size() > 0) {
            mListView.setVisibility(View.GONE);
            // 滑动到顶部
            if (mCursorAdapter.getCount() > 0) {
                mListView.setSelection(0);
            }
            mIsEnterDir = true;
            // 返回的时候，清空列表中的cursor
            destroyLoaderAndCursor();
            // Popping only after destroyLoaderAndCursor matters, because that method derives the
            // loader id from the old mCurrentDir.
            mCurrentDir = historyDir.pop();
            popHistoryPosition();
            if (mIsInSafeBox) {
                backInSafeBox(mCurrentDir);
            } else {
                showDirFile(mCurrentDir, true);
            }
            updateTitleBar();
            return false;
        } else {
            return activityBack();
        }
    }

    /**
     * Does nothing when the layout has no task_query_layout.
     */
    public void attachTaskQueryTip() {
        FrameLayout taskQueryLayout = (FrameLayout) findViewById(R.id.task_query_layout);
        if (taskQueryLayout == null) {
            return;
        }
        TaskQueryCaller.attachView(taskQueryLayout);
    }

    /**
     * 返回上级Activity
     */
    private boolean activityBack() {
        // Tries the activity's fragment back stack first, then the main activity reached through
        // the parent, and finishes this activity only when neither takes the event. Always reports
        // the event as consumed.
        FragmentActivity a = getActivity();
        if (a != null) {
            if (a instanceof BaseActivity) {
                if (((BaseActivity) a).backFragment()) {
                    return true;
                }
            }

            boolean isNotTopActivity;
            isNotTopActivity = CommonApiCaller.backMainActivity(a.getParent());
            if (!isNotTopActivity) {
                // 如果是上上级无法处理返回事件，则关闭当前Activity
                a.finish();
            }
        }
        return true;
    }

    /**
     * 返回到子目录的顶部
     */
    public boolean backToRoot() {
        // 如果子页面希望自己处理BackToRoot按钮，则先走子页面的逻辑
        if (processBackToRoot()) {
            return true;
        }

        // 每次back之前将在编辑模式的选中框变为不选中的状态
        if (!isViewMode) {
            cancelEditMode();
        }

        // Unlike back, cancelling edit mode does not stop the navigation. The whole history is
        // popped, so mCurrentDir ends as the bottom entry, e.g. history [/, /a] with current /a/b
        // ends at /; positions pop alongside and only the last one popped is restored. Returns
        // false when there was no history.
        if (historyDir.size() > 0) {
            mListView.setVisibility(View.GONE);
            // 滑动到顶部
            if (mCursorAdapter.getCount() > 0) {
                mListView.setSelection(0);
            }
            mIsEnterDir = true;
            // 返回的时候，清空列表中的cursor
            destroyLoaderAndCursor();
            while (!historyDir.isEmpty()) {
                mCurrentDir = historyDir.pop();
                popHistoryPosition();
            }
            if (mIsInSafeBox) {
                backInSafeBox(mCurrentDir);
            } else {
                showDirFile(mCurrentDir, true);
            }
            updateTitleBar();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reloads a safe-box directory: a null dir means /, the URI path gets a trailing separator,
     * and mUri mirrors the bundle. Unlike showDirFile it neither resets the load flags nor calls
     * the presenter.
     */
    private void backInSafeBox(CloudFile dir) {
        String path = "";
        String bduss = AccountUtils.getInstance().getBduss();
        if (dir == null) {
            path = "/";
        } else {
            path = dir.getFilePath();
        }

        String targetPath = path;
        if (!targetPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            targetPath += FileUtils2.PATH_CONNECTOR;
        }
        mLoadBundle = new Bundle();
        mLoadBundle.putParcelable(EXTRA_URI, SafeBoxContract.SafeBoxFiles.buildDirectoryFilesUri(targetPath, bduss));
        mUri = mLoadBundle.getParcelable(EXTRA_URI);
        // Loader id 使用未补全分隔符的路径，与 onLoadFinished 中的判断保持一致
        getLoaderManager().initLoader(path.toLowerCase(Locale.getDefault()).hashCode(), mLoadBundle, this);
    }

    /**
     * Records the first visible list position (headers included) and its top pixel offset, e.g.
     * (12, -30) when row 12 is scrolled 30 px above the top; with no child view the offset is 0.
     * Pushes here are matched by popHistoryPosition when leaving the directory.
     */
    protected void pushHistoryListViewPosition() {
        int firstVisibleItem = mListView.getFirstVisiblePosition();
        int firstVisibleItemVerticalOffset = 0;
        View firstView = mListView.getChildAt(0);
        if (firstView != null) {
            firstVisibleItemVerticalOffset = firstView.getTop();
        }
        Pair<Integer, Integer> pair = new Pair<Integer, Integer>(firstVisibleItem, firstVisibleItemVerticalOffset);
        mHistoryListViewPosition.push(pair);
    }

    /**
     * First load, run from EnterRootRunnable; it shows whatever directory onCreate chose, which is
     * not always the root.
     */
    protected void getMyNetdiskFiles() {
        Logger2.d(TAG, "get mynetdisk");
        showDirFile(mCurrentDir, false);
    }

    /**
     * Falls back to the application-wide context once detached, so loader creation and network
     * checks still get a context.
     */
    private Context getApplicationContext() {
        Activity activity = getActivity();
        if (activity == null) {
            return BaseApplication.getAppContext();
        }
        return activity.getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();

        AudioApiCaller.showAudioCircleViewManagerAudio();
        // Reloads the current directory only when a category change is pending and no history is
        // stacked; the flag is cleared in both cases.
        if (needRefreshAfterCancelOptions) {
            if (historyDir.size() == 0) {
                showDirFile(mCurrentDir, false);
            }
            needRefreshAfterCancelOptions = false;
        }
        Logger2.d(TAG, "my netdisk onResume");
    }

    @Override
    public void onDestroy() {
        // The loader is destroyed while mCurrentDir and mCategory still describe the loaded list,
        // since its id is computed from them.
        destroyLoaderAndCursor();
        ImageLoader.getInstance().clearMemoryCache();
        // Unregistration repeats the registration condition from initListener; an
        // IllegalArgumentException from unregistering is caught and logged instead of ending
        // onDestroy.
        try {
            if (AppInfo.isForceExit()) {
                boolean isShowPrompt = getActivity().getSharedPreferences("SharedGlobalConfig",
                        Context.MODE_PRIVATE).getBoolean("is_not_notify_user_instruction", false);
                if (isShowPrompt) {
                    getActivity().unregisterReceiver(mScreenChangeReceiver);
                }
            } else {
                getActivity().unregisterReceiver(mScreenChangeReceiver);
            }

            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mSwitchTabReceiver);

        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "onDestroy  e:" + e.toString());
        }

        // Removes the listener that checkUpdate added to the update helper.
        UpgradeCommonCaller.removeLCResultListener(this);
        super.onDestroy();
    }

    /**
     * ListView 滑动到顶部
     */
    private void setTop() {
        // Scrolls only when the adapter has rows.
        if (mCursorAdapter.getCount() > 0) {
            mListView.setSelection(0);
        }
    }

    /**
     * Only stores the tab; it takes effect on the next showDirFile.
     */
    public void setTabPosition(int tabPosition) {
        this.mTabPosition = tabPosition;
    }

    /**
     * 用URI访问数据库得到展示内容
     */
    protected void showDirFile(final CloudFile dir, final boolean onlyFromCache) {
        // Central load setup. It shows the loading state unless a cached root is on screen,
        // resolves the target directory, chooses URI, projection and selection in a new
        // mLoadBundle, starts the loader, resets both load flags and asks the presenter for a
        // listing matching the directory kind. It begins by starting an update check unless the
        // checked flag is set.
        updateVersion();

        boolean ret = false;

        // When the cached root cursor is displayed it stays visible instead of the loading view.
        if (null == mRootCache) {
            if (null != mEmptySrcollView) {
                mEmptySrcollView.setVisibility(View.VISIBLE);
            }
            mListView.setVisibility(View.GONE);
            if (mEmptyView != null) {
                mEmptyView.setLoading(R.string.loading);
            }
        }

        String bduss = AccountUtils.getInstance().getBduss();
        mLoadBundle = new Bundle();

        // A null dir or empty path becomes the safe-box path from SecondPwdInfoCatchHelper inside
        // the safe box, otherwise the root.
        CloudFile end = dir;
        if (end == null || TextUtils.isEmpty(end.getFilePath())) {
            if (mIsInSafeBox) {
                end = new CloudFile(new SecondPwdInfoCatchHelper().getSafeBoxPath());
            } else {
                end = mRoot;
            }
        }

        // Loader id: the category number for plain category lists, otherwise the hash of the
        // lower-cased path, e.g. "/" gives 47. onLoadFinished and destroyLoaderAndCursor must
        // derive the same id, or finished loads are ignored and the wrong loader is destroyed.
        int hashCode = mCategory;
        if ((mCategory <= 0) || (isCategoryWithDir)) {
            hashCode = end.getFilePath().toLowerCase(Locale.getDefault()).hashCode();
        }

        // The subclass hook runs first; if it returns true every built-in URI choice below is
        // skipped, though the tab and enterprise overrides after it still apply.
        ret = initUriInBundle(mLoadBundle, bduss, end);

        if (ret) {
            Logger2.d(TAG, "init cursor bundle");
        } else if ((mCategory > 0) && (!isCategoryWithDir) && (!isFromSearch)) {
            mLoadBundle.putParcelable(BaseNetdiskFragment.EXTRA_URI,
                    CloudFileContract.CloudFileUris.getCategoryUri(mCategory, bduss));
        } else if (isFromSearch) {
            // With a successful diff, cloud search reads the search URI; otherwise the local URI.
            // For SafeBox search the builders are swapped: buildLocalSearchUri after a successful
            // diff, buildSearchUri when the diff has not succeeded.
            if (CloudFileDiffState.isSuccessful()) {
                if (mSearchType == 1) {
                    mLoadBundle.putParcelable(
                            BaseNetdiskFragment.EXTRA_URI,
                            CloudFileContract.CloudSearchContract.getSearchUri(AccountUtils
                                    .getInstance().getBduss()));
                } else {
                    mLoadBundle.putParcelable(
                            BaseNetdiskFragment.EXTRA_URI,
                            SafeBoxContract.SafeBoxSearch
                                    .buildLocalSearchUri(AccountUtils
                                            .getInstance().getBduss()));
                }
            } else {
                if (mSearchType == 1) {
                    mLoadBundle.putParcelable(
                            BaseNetdiskFragment.EXTRA_URI,
                            CloudFileContract.CloudSearchContract.getLocalUri(AccountUtils
                                    .getInstance().getBduss()));
                } else {
                    mLoadBundle.putParcelable(
                            BaseNetdiskFragment.EXTRA_URI,
                            SafeBoxContract.SafeBoxSearch
                                    .buildSearchUri(AccountUtils
                                            .getInstance().getBduss()));
                }
            }
        } else if (end.isSharedToMeRootListDirectory()) { // 分享给我的文件夹列表
            // Shared-to-me list: directory rows whose owner_uk differs from the current user's uk,
            // compared without case, with the fixed ROOT_LIST_PROJECTION.
            mLoadBundle.putParcelable(EXTRA_URI,
                    ShareDirectoryContract.Directories.buildSharedToMeDirectoriesUri(bduss));
            mLoadBundle.putStringArray(EXTRA_PROJECTION, ROOT_LIST_PROJECTION);
            mLoadBundle.putString(EXTRA_SELECTION, "owner_uk<>? COLLATE NOCASE");
            mLoadBundle.putStringArray(EXTRA_SELECTION_ARGS,
                    new String[]{String.valueOf(AccountUtils.getInstance().getUk())});
        } else if (end.isMySharedRootListDirectory()) { // 我分享的文件夹列表
            // My-shared list: the same table filtered to rows whose owner_uk equals the current
            // user's uk.
            mLoadBundle.putParcelable(EXTRA_URI,
                    ShareDirectoryContract.Directories.buildOwnedDirectoriesUri(bduss));
            mLoadBundle.putStringArray(EXTRA_PROJECTION, ROOT_LIST_PROJECTION);
            mLoadBundle.putString(EXTRA_SELECTION, "owner_uk=? COLLATE NOCASE");
            mLoadBundle.putStringArray(EXTRA_SELECTION_ARGS,
                    new String[]{String.valueOf(AccountUtils.getInstance().getUk())});
        } else if (end.isSharedToMeRootAndSubDirectory()) { // 分享给我的目录
            // Inside a shared-to-me tree the rows are queried by server path; only this URI and no
            // selection is set unless the enterprise prefix below adds a projection.
            mLoadBundle.putParcelable(
                    BaseNetdiskFragment.EXTRA_URI,
                    ShareDirectoryContract.Directories.buildServerPathUri(end.getFilePath(), bduss));
            // Paths under the enterprise sharedir prefix also use ShareQuery.PROJECTION.
            if (end.path.startsWith("/_pcs_.appdata/ent/sharedir/")) { // 各企业分享目录
                mLoadBundle.putStringArray(EXTRA_PROJECTION, CloudFileContract.ShareQuery.PROJECTION);
            }
        } else {
            // Ordinary directories are queried by path with a trailing separator, e.g. /a becomes
            // /a/ and / stays /; only this branch applies generateCurrentSelection.
            String targetPath = end.getFilePath();
            if (!targetPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
                targetPath += FileUtils2.PATH_CONNECTOR;
            }
            if (mIsInSafeBox) {
                mLoadBundle.putParcelable(
                        BaseNetdiskFragment.EXTRA_URI,
                        SafeBoxContract.SafeBoxFiles.buildDirectoryFilesUri(targetPath,
                                bduss));
                //更新Header的访问标志
                if (mAddBtn != null) {
                    // The add button is told the source: 2 inside the safe box, 0 for the normal
                    // tree unless the list was reached from a share.
                    mAddBtn.initFrom(2, getActivity());
                }
            } else {
                mLoadBundle.putParcelable(
                        BaseNetdiskFragment.EXTRA_URI,
                        CloudFileContract.CloudFileUris.getDirectoryFilesUri(targetPath,
                                bduss));

                //更新Header的访问标志
                if (!mFromShare && !mIsFromMyShareDirectory && mAddBtn != null) {
                    mAddBtn.initFrom(0, getActivity());
                }
            }

            String currentSelection = generateCurrentSelection();

            if (!TextUtils.isEmpty(currentSelection)) {
                mLoadBundle.putString(BaseNetdiskFragment.EXTRA_SELECTION, currentSelection);
            }
        }

        //根据标签页进行内容筛选
        if (mCategory == 4 && mTabPosition != -1 && mTabPosition != 0) {
            // Category 4 with a real tab (not -1 or 0) replaces any selection chosen above with
            // the tab's selection from UploadDocumentHelper.
            mLoadBundle.putString(BaseNetdiskFragment.EXTRA_SELECTION, UploadDocumentHelper.buildSelection(mTabPosition));
        }
        // In enterprise space every directory outside the personal prefix gets a permission-aware
        // URI instead: share ancestors use the shared-to-me list, deeper share paths add
        // parent-path permissions, and all others add IS_QUERY_PERMISSION plus one
        // PARENT_PATH_PERMISSION per ancestor. sqlAppendPermissionProjection later detects that
        // flag to add the permission columns.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            String path = end.path;

            // 仅处理除企业个人目录外的目录
            if (!path.startsWith("/_pcs_.appdata/ent/personal/")) {
                CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(bduss);
                String dirPath = path;
                if (!dirPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
                    dirPath += FileUtils2.PATH_CONNECTOR;
                }
                Uri uri = null;
                // 根据路径判断当前列表为企业分享页面或其他类型
                if (path.startsWith("/_pcs_.appdata/ent/sharedir/")) {
                    if (EnterpriseSpaceUtils.INSTANCE.isShareDirAncestor(path)) {
                        uri = ShareDirectoryContract.Directories.buildSharedToMeDirectoriesUri(bduss);
                    } else {
                        uri = ShareDirectoryContract.Directories.buildServerPathPermissionsUri(dirPath, bduss,
                                providerHelper.buildParentPathList(dirPath, EnterpriseSpaceUtils.getEnterpriseRootPath()));
                    }
                } else {
                    List<String> pathList = providerHelper.buildParentPathList(dirPath,
                            EnterpriseSpaceUtils.getEnterpriseRootPath());
                    Uri.Builder builder = CloudFileContract.CloudFileUris.getDirectoryFilesUri(dirPath, bduss).buildUpon()
                            .appendQueryParameter("IS_QUERY_PERMISSION", "true");
                    for (String parentPath : pathList) {
                        builder.appendQueryParameter("PARENT_PATH_PERMISSION", parentPath);
                    }
                    uri = builder.build();
                }
                if (uri != null) {
                    mLoadBundle.putParcelable(BaseNetdiskFragment.EXTRA_URI, uri);
                }
            }
        }
        // A null URI leaves nothing to load, so the host activity is finished and nothing further
        // runs.
        mUri = mLoadBundle.getParcelable(EXTRA_URI);
        if (mUri == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        // The loader starts only while attached and with a fragment manager; the flag reset and
        // presenter calls below still run either way.
        if (!isDetached()) {
            if (null != getFragmentManager()) {
                getLoaderManager().initLoader(hashCode, mLoadBundle, this);
            }
        }

        // Both flags restart per load; refreshAdapter sets the local one, onDiffFinished or
        // onGetDirectoryFinished the server one, and an empty result shows the empty view only
        // once both are set.
        mIsServerLoadFinish = false;
        mIsLocalLoadFinish = false;

        boolean isDiffFinish = isDiffFinish(end);
        Logger2.d(TAG, "showDirFile isDiffFinish=" + isDiffFinish
                + " mIsNeedList=" + mIsNeedList);

        // The server request depends on the directory kind. For ordinary directories a listing
        // runs when the diff has not finished or setIsNeedList asked for one (the request is
        // consumed here), with refresh enabled only when the diff had finished; otherwise only the
        // loading indicator is shown.
        if (mIsInSafeBox) {
            mPresenter.listSafeBox();
        } else if (end.isSharedToMeRootListDirectory()) {
            mPresenter.listRootShareDirectories();
        } else if (end.isMySharedRootListDirectory()) {
            mPresenter.refreshShareDirectoryList();
        } else if (!isDiffFinish || mIsNeedList) {
            mIsNeedList = false;
            mPresenter.setRefreshEnabled(isDiffFinish);
        } else {
            mPresenter.setLoadingVisible(true);
        }

        // Activity is reported for my-shared and shared-to-me directories only.
        if (end.isMySharedDirectory() || end.isSharedToMeDirectory()) {
            // 我分享的或者分享给我的
            ShareDirectoryActivation.reportActive();
        }

        // Every load, cached or not, reports the opened directory path and id.
        CommonApiCaller.reportOpenDir(end.getFilePath(), String.valueOf(end.id));
    }

    /**
     * Shared-to-me trees keep a per-root diff_result_ preference flag keyed by the root path; all
     * other directories use the global CloudFileDiffState.
     */
    private boolean isDiffFinish(CloudFile dir) {
        boolean isDiffFinish;
        if (dir.isSharedToMeRootAndSubDirectory()) {
            isDiffFinish = AppConfig4.getPreferences().getBoolean(
                    "diff_result_" + dir.getSharedToMeDirectoryRootPath());
        } else {
            isDiffFinish = CloudFileDiffState.isSuccessful();
        }
        return isDiffFinish;
    }

    /**
     * 设置是否调用 list 接口重新同步数据
     *
     * @param isNeedList
     */
    protected void setIsNeedList(boolean isNeedList) {
        mIsNeedList = isNeedList;
    }

    /**
     * 浏览图片
     *
     * @param pos
     * @param fileSize
     */
    protected void viewImage(int pos, long fileSize) {
        // Safe-box context means a search with type 0 or browsing inside the safe box; it chooses
        // both the pager activity type and, when the bundle has no projection, the SafeBox
        // columns.
        boolean isFromSafeBox = (isFromSearch
                && mSearchType == 0) || mIsInSafeBox;
        int activityType;
        if (isFromSafeBox) { // 从云端保存箱进入，则跳转到保险箱的图片浏览界面
            activityType = ImageApiCaller.getImagePagerActivity2SafeBoxImage();
        } else { // 其它进入，若文件来源是共享目录，则跳转到共享目录的图片浏览界面
            boolean isFromShareDirectory = mCurrentDir.isSharedToMeDirectory();
            activityType = isFromShareDirectory ? ImageApiCaller.getImagePagerActivity2ShareDirectory()
                    : ImageApiCaller.getImagePagerActivity2FileImage();
        }

        // Starts from the projection of the current list load, so the preview queries the same
        // columns as the list it was opened from.
        String[] currentprojection = mLoadBundle.getStringArray(EXTRA_PROJECTION);
        if (currentprojection == null) {
            currentprojection = mIsFromShareDirectory ? CloudFileContract.ShareQuery.PROJECTION
                    : CloudFileContract.Query.PROJECTION;
            currentprojection = isFromSafeBox ? SafeBoxContract.FileColumns.columns : currentprojection;
        }

        String currentSelection = "";
        String currentSort = mSort;
        // Search results take projection, sort and selection from getMediaProjection,
        // getMediaSortRule and queryString instead of the list load.
        if (isFromSearch) {
            currentprojection = getMediaProjection();
            currentSort = getMediaSortRule();
            currentSelection = queryString();
        }
        // Permission columns are appended according to getMediaUri, and the preview opens at the
        // clicked adapter position pos with the page name from currentPage.
        String[] infoProjection = sqlAppendPermissionProjection(currentprojection, getMediaUri());
        PreviewBeanLoaderParams loaderParams = new PreviewBeanLoaderParams(getMediaUri(), infoProjection,
                currentSelection, null, currentSort, pos, activityType);
        loaderParams.fromPage = currentPage();
        ImageApiCaller.openImagePreviewActivity(getActivity(), loaderParams);
        QuotaGuideRouter.checkQuotaStatus("pic");
    }

    /**
     * 打开zip文件，解压查看
     *
     * @param cloudfile
     * @param serverPath
     */
    protected void openZip(CloudFile cloudfile, String serverPath, CloudFile currentDir) {
        // Does nothing when FileListHelper.canOpenZip rejects the file. The unzip dialog opens at
        // the archive's root (the path separator), the open is reported, and for 7z files the
        // account level is logged as well.
        if (!FileListHelper.canOpenZip(cloudfile)) {
            return;
        }

        long fileSize = cloudfile.getSize();
        String fileMd5 = cloudfile.getServerMD5();
        String filePath = FileUtils2.PATH_CONNECTOR;

        NetdiskStatisticsLog.logEvent("preview_zip_files");
        OpenFileSystemHelper openFileSystemHelper = new OpenFileSystemHelper();
        Intent intent = openFileSystemHelper.openUnzipShowDialogActivityForList(getActivity(),
                UnzipConstantCaller.getUnzipListType(),
                serverPath, filePath, fileSize, "netdisk", null, 0L, 0L, null, fileMd5, currentDir);
        startActivity(intent);

        CommonApiCaller.reportZipOpen(cloudfile);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_unzip_open_file_list");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "netdisk_cloud_unzip_open_file_list");
        if (FileType.is7zFile(serverPath)) {
            int accountLevel = AccountInfoKt.getAccountLevel();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "cloud_7z_unzip_open_file_list", String.valueOf(accountLevel));
        }
    }

    /**
     * 进入目录，查看目录下的文件
     *
     * @param dir
     */
    protected void enterDirectory(CloudFile dir) {
        // Links the directory to its parent and inherits the owner uk (when 0), the my-shared
        // sub-directory marker and the image-ready marker from the current directory before
        // deciding how to open it.
        mShareDirectoryNotificationPresenter.deleteSharedDirectoryRecords(dir.path, false);
        dir.setParent(mCurrentDir);
        if (dir.getOwnerUK() == 0) {
            dir.setOwnerUK(mCurrentDir.getOwnerUK());
        }
        //用于区分我分享的根目录和子目录
        if (mCurrentDir.isMySharedDirectory()) {
            dir.setMySharedSubDirectory(true);
        }
        //我分享的文件夹点击统计
        if (dir.isMySharedRootDirectory()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_my_share_directory_click");
        }
        //若父目录是分享的图片文件夹,则子目录也设置为图片文件夹
        if (mCurrentDir.isImageReady()) {
            dir.setImageReady(true);
        }
        // 需要根据目录的相关属性判断是否需要展示属性化记录
        if (!isSupportPropertyAlbum() || mIsInSafeBox || mFromShare || !CloudFileContract.CloudFileSelection.isPropertyAlbum(
                    dir.getDirectoryType())
                || (dir.isSharedToMeDirectory() && !dir.isImageReady())) {
            // Normal navigation unless the directory is a property album that may be opened. The
            // scroll position is pushed before the directory, and the add button reads that
            // just-pushed position through peek. Property albums go to the presenter and never
            // change mCurrentDir.
            pushHistoryListViewPosition();
            historyDir.push(mCurrentDir);
            mCurrentDir = dir;
            enterDir(dir);
            updateTitleBar();
            if (mAddBtn != null) {
                mAddBtn.enterDir(mCurrentDir, mHistoryListViewPosition.peek().first,
                        mHistoryListViewPosition.peek().second, mListView);
            }
        } else {
            openPropertyAlbum(dir);
        }

    }

    /**
     * 打开目录，查看目录下的文件
     *
     * @param dir
     */
    protected void openDir(CloudFile dir) {
        // Climbs the history back to an ancestor, popping directories and scroll positions until
        // mCurrentDir equals dir or the root, then reloads with showDirFile even inside the safe
        // box.
        mListView.setVisibility(View.GONE);

        // 滑动到顶部
        if (mCursorAdapter.getCount() > 0) {
            mListView.setSelection(0);
        }

        mIsEnterDir = true;
        // 返回的时候，清空列表中的cursor
        destroyLoaderAndCursor();
        // Example: history [/, /a, /a/b] with current /a/b/c and dir /a: /a/b and then /a are
        // popped and the loop stops with /a current.
        while (!mCurrentDir.equals(dir) && !mCurrentDir.equals(mRoot)) {
            mCurrentDir = historyDir.pop();
            popHistoryPosition();
        }
        showDirFile(mCurrentDir, false);
        updateTitleBar();
    }

    /**
     * 打开属性化记录
     *
     * @param dir
     */
    protected void openPropertyAlbum(CloudFile dir) {
        mPresenter.openPropertyAlbum(dir);
    }

    /**
     * Tolerates an empty stack, because entryFolder and the intent path in onCreate push the root
     * directory without a matching position.
     */
    protected void popHistoryPosition() {
        if (mHistoryListViewPosition.size() > 0) {
            mListViewPosition = mHistoryListViewPosition.pop();
        }
    }

    /**
     * 浏览文件，识别文件后缀，根据类别打开相应的工具
     *
     * @param item
     */
    protected void viewItem(ObjectCursor<CloudFile> item, int pos) {
        // The cursor must already sit on the clicked row. Columns are read by position (3, 9, 10,
        // 14), the isdir, server_path, file_name and file_category slots of ROOT_LIST_PROJECTION,
        // so any projection used must keep that order.
        boolean isDir = CloudFileContract.isDirectory(item.getInt(3));

        String name = item.getString(10);
        String serverPath = item.getString(9);
        String filepath = CloudFileHelper.getFilePreferPath(serverPath, name);
        int category = item.getInt(14);

        CloudFile itemCursorObject = item.createObject();
        hideSoftKeyboard();
        if (isFromSearch) { // 从搜索界面点击的item
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("local_search_click_result");
        }

        // Dispatch order matters: image names first, then category 1 or video names, then zip or
        // rar, then playable music, then generic openable files; any other file is not opened,
        // though statistics above still ran.
        if (isDir) {
            enterDirectory(itemCursorObject);
        } else {
            if (mCurrentDir.isSharedToMeDirectory() || mCurrentDir.isMySharedDirectory()) {
                // 分享文件预览点击
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "filelist_share_preview_click", String.valueOf(itemCursorObject.id));
            }
            countPreview(category, filepath);
            if (FileType.isImage(name)) {
                viewImage(pos, itemCursorObject.getSize());
            } else if ((category == 1 && !FileType.isForbidPreview(name))
                    || FileType.isVideo(name)) {
                // 移动网络是否用流量提示
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // Playback waits for VideoPlaybackChecker's LiveData, observed with this fragment
                // as lifecycle owner; only a true result plays, using the file object and paths
                // captured before the callback.
                VideoPlaybackChecker videoPlaybackChecker = new VideoPlaybackChecker(context);
                videoPlaybackChecker.checkCanPlay(this, filepath).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        onConfirmResult(aBoolean);
                    }

                    public void onConfirmResult(Boolean aBoolean) {
                        if (aBoolean) {
                            playMediaFile(0, itemCursorObject, serverPath, filepath);
                        }
                    }
                });
            } else if (FileType.isZipOrRarFile(serverPath)) {
                openZip(itemCursorObject, serverPath, itemCursorObject);
            } else if (FileType.isCanPlayMusic(serverPath)) {
                // Writes synchronously whether the audio player may record this play in history:
                // false for safe-box and shared-to-me files, true elsewhere.
                if (mIsInSafeBox || mCurrentDir.isSharedToMeDirectory()) {
                    // 进安全箱或分享目录的文件，不做播放记录
                    AppConfig4.getPreferences().putBoolean(AudioApiCaller.getAudioPlayerCanAsPlayHistory(), false);
                    AppConfig4.getPreferences().commit();
                } else {
                    // 网盘其它目录下的文件，作播放记录
                    AppConfig4.getPreferences().putBoolean(AudioApiCaller.getAudioPlayerCanAsPlayHistory(), true);
                    AppConfig4.getPreferences().commit();
                }
                playMediaFile(1, itemCursorObject, serverPath, filepath);
            } else if (FileListHelper.isOpenableFile(itemCursorObject)) {
                if (isFromSearch) {
                    if (FileType.isNovel(name)) {
                        NetdiskStatisticsLog.logEvent("search_list_open_novel");
                    }
                    NetdiskStatisticsLog.logEvent("open_file_in_search_result_list");
                } else {
                    if (mIsInSafeBox) {
                        if (FileType.isNovel(name)) {
                            NetdiskStatisticsLog.logEvent("safebox_list_open_novel");
                        }
                        NetdiskStatisticsLog.logEvent("open_file_in_safe_box");
                    } else if (mIsFromShareDirectory) {
                        if (FileType.isNovel(name)) {
                            NetdiskStatisticsLog.logEvent("share_list_open_novel");
                        }
                        NetdiskStatisticsLog.logEvent("open_file_in_share_to_me_directory");
                    } else {
                        if (FileType.isNovel(name)) {
                            if (mCategory == 4) {
                                NetdiskStatisticsLog.logEvent("document_list_open_novel");
                            } else {
                                NetdiskStatisticsLog.logEvent("file_list_open_novel");
                            }
                        }
                        NetdiskStatisticsLog.logEvent("open_file_in_file_list");
                    }
                }
                CloudFileOpener.recordOpenStat(filepath, "file_list");

                // getServerPaths moves the cursor forward from the clicked row, so it runs after
                // every read of item above; the list it returns starts with the clicked file.
                ArrayList<String> serverPaths = getServerPaths(item, category);
                UiRouterHelper.startOpenFileHelperOpenActivityWithFiles(itemCursorObject, getActivity(), serverPaths);
            }
        }
        // Runs for every clicked item, directories included.
        if (CommonApiCaller.isInMyResrouce(itemCursorObject)) { // 如果在转存到我的资源路径下，则进行上报操作
            CommonApiCaller.statisticMyResourcePreview(itemCursorObject);
        }
    }

    /**
     * Collects server paths from the current row forward, up to NormalAmount's value. With
     * category 0 every row counts; otherwise only rows whose file_category equals category, a
     * missing column counting as 0. Example: limit 3, category 0, clicked row 5 of 10: rows 5, 6
     * and 7 are returned and the cursor is left on row 8.
     */
    private ArrayList<String> getServerPaths(ObjectCursor<CloudFile> cursorObject, int category) {
        NormalAmount normalAmount = new NormalAmount();
        int maxSize = normalAmount.getValue();
        ArrayList<String> serverPaths = new ArrayList<String>();
        int i = 0;
        do {
            if (category == 0) {
                if (i >= maxSize) {
                    return serverPaths;
                }
                i++;
                serverPaths.add(cursorObject.getString(9));
            } else {
                int cateIndex = cursorObject.getColumnIndex("file_category");
                int cate = cateIndex == -1 ? 0 : cursorObject.getInt(cateIndex);
                if (category == cate) {
                    if (i >= maxSize) {
                        return serverPaths;
                    }
                    i++;
                    serverPaths.add(cursorObject.getString(9));
                }
            }
        } while (cursorObject.moveToNext());
        return serverPaths;
    }

    /**
     * 记录文件预览的统计数据
     *
     * @param category
     * @param filepath
     */
    public void countPreview(int category, String filepath) {
        // Empty paths log nothing. Paths containing the localised select_from_small_plane text log
        // their lower-cased extension; every path logs an open event named after the current mode,
        // and categories 2 and 4 log a second one with category and extension.
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        String selectFromSmallPlane = getResources().getString(R.string.select_from_small_plane);
        if (filepath.contains(selectFromSmallPlane)) {
            String fileExt = FileUtils2.getExtensionWithoutDot(filepath).toLowerCase();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file", fileExt);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                isViewMode ? "open_file" : "multiple_choice_open_file");

        switch (category) {
            case 2:
            case 4:
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        isViewMode ? "open_file" : "multiple_choice_open_file", String.valueOf(category),
                        FileUtils2.getExtensionWithoutDot(filepath).toLowerCase());
                break;
            default:
                break;
        }
    }

    protected void selectItem(int pos) {
        // Toggles an adapter position; removing any entry clears the all-selected flag.
        Integer integer = pos;
        // 是否选中
        if (!selectedItems.contains(integer)) {
            selectedItems.add(integer);
        } else {
            selectedItems.remove(integer);
            mIsAllSelected = false;
        }

        // Removing the last selection leaves edit mode entirely before updateEditView refreshes
        // title and buttons.
        if (selectedItems.isEmpty()) {
            cancelEditMode();
        }
        updateEditView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Adapter and cursor position of the clicked row, e.g. list position 3 with one header
        // gives 2.
        final int realForm = pos - mListView.getHeaderViewsCount();
        if (isViewMode) {
            long clickTime = System.currentTimeMillis();
            if (clickTime - mLastItemClickTime < ITEM_CLICK_INTERVAL) {
                return;
            }
            mLastItemClickTime = clickTime;
            // Once headers exist the list wraps its adapter in HeaderViewListAdapter, so the
            // cursor comes from the wrapped MyNetdiskAdapter; a position the cursor cannot reach
            // is logged and ignored.
            Adapter adapter = adapterView.getAdapter();
            ObjectCursor<CloudFile> item = null;
            if (adapter instanceof HeaderViewListAdapter) {
                item = ((MyNetdiskAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter()).getCursor();
            } else {
                item = ((MyNetdiskAdapter) adapter).getCursor();
            }
            if (item == null || !item.moveToPosition(realForm)) {
                Logger2.w(TAG, "onItemClick item is null ,posWithoutHeader:" + realForm);
                return;
            }
            viewItem(item, realForm);
        } else {
            // In edit mode disabled rows cannot be toggled, and the click-interval guard does not
            // apply.
            if (mCursorAdapter.isEnabled(realForm)) {
                selectItem(realForm);
            }
        }
    }

    /*
     * 展示编辑模式下的标题栏，显示选择文件信息
     */
    private void setEditModeTitle() {
        mTitleBar.enterEditMode();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // A long press in view mode enters edit mode with the pressed row selected; in edit mode
        // it does nothing. Returning true consumes the press so no item click follows.
        if (isViewMode) {
            showEditModeView(pos - mListView.getHeaderViewsCount());
            showCollectionGuide();
        }

        return true;
    }

    /**
     * A positive category takes its title from titleArray by index. Otherwise the title comes from
     * mCurrentDir, which is first reset to the root with root-only history if it is null.
     */
    protected String getCategoryTitleName() {
        int i = getCurrentCategory();
        if (i > 0) {
            return titleArray[i];
        } else {
            if (mCurrentDir == null) {
                mCurrentDir = mRoot;
                historyDir.clear();
                mHistoryListViewPosition.clear();
                historyDir.push(mRoot);
            }
            if (mCurrentDir.isSharedToMeRootAndSubDirectory()) {
                return mCurrentDir.getFileName();
            } else if (mCurrentDir.isMySharedRootListDirectory()) {
                return getString(R.string.my_share_create);
            } else {
                return CloudFileHelper.getDisplayName(mCurrentDir.getFilePath());
            }
        }
    }

    /**
     * @param isEmpty true 为空列表
     */
    protected void refreshAdapterStatus(boolean isEmpty) {
        // Treats the directory as not being the root, so the root-specific empty text is not used.
        refreshAdapterStatus(isEmpty, false);
    }

    /**
     * @param isEmpty true 为空列表
     * @param isRootEmpty 根目录是否为空
     */
    protected void refreshAdapterStatus(boolean isEmpty, boolean isRootEmpty) {
        // Empty and not intercepted: pick text and image, show the empty container and hide the
        // list. Otherwise subclasses that intercept get onEmptyEvent and the list is shown. In
        // edit mode the selected count and confirm number refresh in both cases.
        if (isEmpty && !interceptEmptyEvent()) {
            if (null != mEmptyView) {
                boolean isRecentFileFragment = this instanceof RecentFileDetailFragment;
                mEmptyText = R.string.folder_empty;
                mEmptyDrawable = R.drawable.empty_folder;
                if (isRecentFileFragment) {
                    mEmptyText = R.string.recent_second_empty;
                    mEmptyDrawable = R.drawable.null_recently;
                } else if (isRootEmpty) {
                    mEmptyText = R.string.folder_root_empty;
                } else if (mIsInSafeBox) {
                    mEmptyText = R.string.safebox_empty;
                    mEmptyDrawable = R.drawable.null_common;
                }

                // Per-category resources override the choice above, e.g. category 2 in a normal
                // folder ends with the empty_audio text and image instead of folder_empty, while
                // category 0 or 3 keeps the earlier choice.
                switch (mCategory) {

                    case 1:
                        setVedioEmptyView();
                        break;

                    case 2:
                        setAudioEmptyView();
                        break;

                    case 4:
                        setDocEmptyView();
                        break;
                    case 5:
                        setAppEmptyView();
                        break;
                    case 6:
                        setOtherEmptyView();
                        break;
                    case 7:
                        setBtEmptyView();
                        break;
                    default:
                        break;
                }

                mEmptyView.setLoadNoData(getContext().getString(mEmptyText), mEmptyDrawable);
                if (mIsInSafeBox) {
                    mEmptyView.setUploadText(R.string.safebox_empty_upload);
                    mEmptyView.setUploadVisibility(View.VISIBLE);
                    mEmptyView.setRefreshVisibility(View.VISIBLE);
                } else if (mCurrentDir.isMySharedRootListDirectory()) {
                    // 我分享的文件夹列表特殊处理
                    mEmptyView.setLoadNoDataWithUploadButton(getString(R.string.my_share_empty_txt),
                            R.drawable.empty_folder, R.string.my_share_add_share_files);
                } else {
                    // Upload and refresh buttons are offered only for category 0 outside the
                    // recent-files screen.
                    if (!isRecentFileFragment) {
                        if (mCategory == 0) {
                            mEmptyView.setUploadText(R.string.empty_folder_upload_file);
                            mEmptyView.setUploadVisibility(View.VISIBLE);
                            mEmptyView.setRefreshVisibility(View.VISIBLE);
                        }
                    }
                }

            }
            mEmptySrcollView.setVisibility(View.VISIBLE);
            new NetworkChecker(getApplicationContext()).isNetworkAvailable();
            mListView.setVisibility(View.GONE);
        } else {
            if (interceptEmptyEvent()) {
                onEmptyEvent(isEmpty);
            }
            refreshListUI();

        }
        if (!isViewMode) {
            mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
            updateConfirmBtnNum();
        }
    }

    /**
     * Shows the list and, when a directory change is pending, clears that flag and scrolls to the
     * top.
     */
    private void refreshListUI() {
        mEmptySrcollView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        if (mIsEnterDir) {
            mIsEnterDir = false;
            setTop();
        }
    }

    /**
     * Hook: put at least EXTRA_URI into the bundle and return true to bypass the built-in URI
     * choice in showDirFile.
     */
    protected boolean initUriInBundle(Bundle loaderBundle, String bduss, CloudFile end) {
        return false;
    }

    /**
     * Hook: returning true hides the built-in empty view and routes both empty and non-empty
     * results to onEmptyEvent.
     */
    protected boolean interceptEmptyEvent() {
        return false;
    }

    /**
     * Hook called with the emptiness of the loaded list when interceptEmptyEvent is true.
     */
    protected void onEmptyEvent(boolean empty) {
    }

    /**
     * The set*EmptyView helpers only set mEmptyText and mEmptyDrawable; refreshAdapterStatus
     * applies them to the view.
     */
    public void setAudioEmptyView() {
        mEmptyText = R.string.empty_audio;
        mEmptyDrawable = R.drawable.empty_audio;
    }

    public void setAppEmptyView() {
        mEmptyText = R.string.empty_app;
        mEmptyDrawable = R.drawable.empty_app;
    }

    public void setDocEmptyView() {
        mEmptyText = R.string.empty_doc;
        mEmptyDrawable = R.drawable.empty_doc;
    }

    public void setVedioEmptyView() {
        mEmptyText = R.string.empty_video;
        mEmptyDrawable = R.drawable.empty_video;
    }

    public void setBtEmptyView() {
        mEmptyText = R.string.empty_other;
        mEmptyDrawable = R.drawable.empty_bt;
    }

    public void setOtherEmptyView() {
        mEmptyText = R.string.empty_other;
        mEmptyDrawable = R.drawable.empty_other;
    }

    /**
     * 获取所有选中的条目
     */
    @Override
    public ArrayList<Integer> getSelectedItemsPosition() {
        // Reads checks from the list itself rather than from selectedItems and converts them to
        // adapter positions, dropping header rows. Example: one header and checked list positions
        // 1 and 4 give [0, 3]. Returns null when the list keeps no check state, as with choice
        // mode none.
        SparseBooleanArray arr = mListView.getCheckedItemPositions();
        if (arr == null) {
            Logger2.d(TAG, "SparseBooleanArray is null");
            return null;
        }
        int headerCount = mListView.getHeaderViewsCount();
        ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
        int count = mCursorAdapter.getCount() + headerCount;

        for (int i = 0; i < count; i++) {
            boolean isChecked = arr.get(i);
            if (isChecked) {
                int adapterPosition = i - headerCount;
                if (adapterPosition >= 0) {
                    selectedPositions.add(adapterPosition);
                }
            }
        }
        return selectedPositions;
    }

    /**
     * 判断是否已选中当前页所有支持操作的项
     */
    protected boolean isAllItemSelected() {
        // Always false in view mode or with an empty adapter. Only the sizes are compared: 4
        // enabled rows and 4 selected positions count as all selected.
        boolean isSelected = false;
        if (!isViewMode) {
            int count = mCursorAdapter.getCount();
            if (count == 0) {
                return false;
            }
            int supportedCount = 0;
            for (int i = 0; i < count; i++) {
                if (mCursorAdapter.isEnabled(i)) {
                    supportedCount++;
                }
            }
            if (selectedItems.size() == supportedCount) {
                isSelected = true;
            }

        }
        return isSelected;
    }

    // 在删除这些文件之后更新视图
    private void refreshAfterDelete() {
        // Edit mode is left only when the list is empty; otherwise reload handling in
        // updateSelectModeOnDataChange adjusts the selection.
        if (mCursorAdapter.isEmpty()) {
            Logger2.d(TAG, "show empty view after delete");
            cancelEditMode();
        }
    }

    @Override
    public void onFinish() {
        // Redraws rows without reloading; ignored before the adapter exists.
        if (mCursorAdapter == null) {
            return;
        }
        mCursorAdapter.notifyDataSetChanged();
    }

    /**
     * Here it only re-fetches the title bar and re-attaches this fragment as its listeners;
     * subclasses extend it.
     */
    protected void updateTitleBar() {
        initTitleBarListener();
    }

    /**
     * Jumps to the bottom history entry, the first pushed, and clears the history; the
     * scroll-position stack is left as it is.
     */
    protected void showDir() {
        if (historyDir.size() > 0) {
            mCurrentDir = historyDir.firstElement();
            historyDir.clear();
        }
        showDirFile(mCurrentDir, false);
    }

    /**
     * Tab切换时调用的处理函数
     */
    private void enterDir() {
        // Called from switchCategory; like showDir, but goes through enterDir so the list also
        // scrolls to the top.
        if (historyDir.size() > 0) {
            mCurrentDir = historyDir.firstElement();
            historyDir.clear();
        }
        enterDir(mCurrentDir);
    }

    /**
     * mIsEnterDir is set after showDirFile, so the next refreshListUI clears it and scrolls to the
     * top; setTop here scrolls the rows already shown.
     */
    protected void enterDir(CloudFile dir) {
        showDirFile(dir, false);
        Logger2.d(TAG, "enterdir");
        mIsEnterDir = true;
        setTop();
    }

    /**
     * The checked flag is set by onCompleted and cleared by onError or onException, so failed
     * checks are retried on a later load.
     */
    private void updateVersion() {
        if (VersionUpdateUtils.isUpdateChecked()) {
            Logger2.v(TAG, "updateVersion has updated today.");
            return;
        }
        checkUpdate(this);
    }

    /**
     * Registers the listener on a BackgroundTask; results arrive through onCompleted, onError and
     * onException. Nothing happens when no update helper is available.
     */
    private void checkUpdate(final BaseNetdiskFragment fragment) {
        new BackgroundTask("BaseUpdateVersion") {

            @Override
            protected void performExecute() throws Exception {
                if (UpgradeCommonCaller.getVersionUpdateHelper() == null) {
                    return;
                }
                UpgradeCommonCaller.getVersionUpdateHelper()
                        .addLCResultListener(fragment, BaseNetdiskFragment.this.getApplicationContext());
            }
        }.start();
    }

    public void setCurrentCategory(int category) {
        this.mCategory = category;
    }

    /**
     * With this flag, a positive category still uses path-hash loader ids and the directory URI
     * branches instead of the category URI.
     */
    protected void setCategoryWithDir(boolean isCategoryWithDir) {
        this.isCategoryWithDir = isCategoryWithDir;
    }

    @Override
    public int getCurrentCategory() {
        return mCategory;
    }

    /**
     * Searches only the inflated content view, so it is usable only after onCreateView has set
     * mContentView.
     */
    @Override
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * Views and adapter are set up first; the first directory load is posted afterwards by
     * initFileRunnable.
     */
    protected void initView(View view) {
        initViewExceptFilesRunnable(view);
        initFileRunnable();
    }

    protected void initFileRunnable() {
        // Posted on the current thread's looper with a 10 ms delay; the runnable holds the
        // fragment weakly, so the pending post does not keep it alive.
        new Handler().postDelayed(new EnterRootRunnable(this), 10);
    }

    /**
     * Order matters: views are bound, subclass headers are added before the adapter is set, the
     * sort config and mSort exist before any loader is created, and the add button is pointed at
     * mCurrentDir last. The title bar comes from the host cast to BaseActivity.
     */
    private void initViewExceptFilesRunnable(View view) {
        mTitleBar = ((BaseActivity) getActivity()).getTitleBar();
        mEmptySrcollView = (NestedScrollView) view.findViewById(R.id.empty);
        mEmptyOperationHeader = view.findViewById(R.id.operation_bar_filelist);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        mEmptyView.setRefreshListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NetdiskStatisticsLog.logEvent("apiget_all");
                NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
                if (networkChecker.isNetworkAvailable()) {
                    refresh();
                }
            }
        });
        mEmptySrcollView.setVisibility(View.GONE);
        mBottomEmptyView = (ImageView) view.findViewById(R.id.bottom_empty_view);
        vShadow = view.findViewById(R.id.v_shadow);
        mListView = (PullWidgetListView) view.findViewById(R.id.listview);

        initListHeaderView();

        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 滚动停止时
                    preloadVideo(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Done after initListHeaderView, so subclass headers are already in place when setAdapter
        // runs.
        setListAdapter();

        initSortConfig();
        setSortType();
        initRefreshListener();

        mAddBtn = (AddButtonView) view.findViewById(R.id.add_new_upload);
        if (null != mAddBtn) {
            mAddBtn.setFile(mCurrentDir);
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                mAddBtn.setImageResource(R.drawable.enterprise_add_new_upload);
            }
        }
    }

    /**
     * Hook for subclasses to add list header views; called before the adapter is attached.
     */
    protected void initListHeaderView() {

    }

    /**
     * 执行对头部view的刷新操作
     */
    public void refreshListHeaderView() {
    }

    /**
     * 是否支持属性级相册打开 打开属性级相册后就不会进入之前的目录
     */
    protected boolean isSupportPropertyAlbum() {
        // Returning false makes enterDirectory always navigate into directories instead of opening
        // property albums.
        return true;
    }

    protected void initSortConfig() {
        mSortConfig = new SortConfig();
    }

    /**
     * Creates the config lazily when a caller asks before the view exists.
     */
    public SortConfig getSortConfig() {
        if (mSortConfig == null) {
            initSortConfig();
        }
        return mSortConfig;
    }

    /**
     * Must run after initSortConfig; mSort is captured once, so later sort changes reach loaders
     * only after this runs again.
     */
    protected void setSortType() {
        mSort = mSortConfig.getCurrentSortRule();
    }

    protected String generateCurrentSort(int column) {
        return mSortConfig.buildSortRule(column);
    }

    protected int readSortRule() {
        return mSortConfig.getSortRule();
    }

    protected void writeSortRule(int column) {
        mSortConfig.setSortRule(column);
    }

    /**
     * Sort-order hooks with no effect here; readSortOrder always returns 0.
     */
    protected void writeSortOrder(int order) {

    }

    protected int readSortOrder() {
        return 0;
    }

    /**
     * Subclasses may supply another MyNetdiskAdapter setup; setListAdapter attaches whatever this
     * creates.
     */
    protected void initListAdapter() {
        mCursorAdapter = new MyNetdiskAdapter(this, mListView);
    }

    /**
     * Binds the adapter and wires the row action and collection buttons, whose view tag holds the
     * row position. For the all-files root outside search it shows the service's cached root
     * cursor at once; that cursor is held in mRootCache and closed by cleanRootCache when the root
     * load arrives or the view is destroyed.
     */
    protected void setListAdapter() {
        initListAdapter();
        mListView.setAdapter(mCursorAdapter);

        mCursorAdapter.setActionListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_multiple_click");
                showAction(v);
                showCollectionGuide();
            }
        });

        mCursorAdapter.setCollectionListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is cast to Integer, so rows must set their position as the tag on the
                // collection view.
                int pos = (Integer) v.getTag();
                mPresenter.toggleCollection(pos);
            }
        });

        // 根目录先从缓存读取数据展示
        if (!isFromSearch && (mCategory == 0) && isRootDir() && showRootListFromCache()) {
            // The cast assumes the service registered under cloud_file_service is a
            // CloudFileService.
            CloudFileService cloudFileService = (CloudFileService) getService("cloud_file_service");
            ObjectCursor<CloudFile> cursor = cloudFileService.getRootCursor();
            mRootCache = cursor;
            if (null != mRootCache) {
                refreshAdapter(mRootCache);
            }
        }
        // Scroll preloading reports back through onPreLoad with adapter positions.
        mListView.setOnPreLoadCallback(this);

    }

    protected boolean showRootListFromCache() {
        return true;
    }

    @Override
    public void onPreLoad(List<Integer> positionList) {
        addPreLoadTask(positionList);
    }

    /**
     * Builds thumbnail requests for the given positions, keeping only non-directories of category
     * 3 with a non-empty path, and hands them to ImageLoader as grid-size preloads. Any exception
     * is logged and the batch dropped.
     */
    private void addPreLoadTask(final List<Integer> positionList) {
        if (positionList == null || positionList.size() <= 0) {
            return;
        }
        try {
            List<ImageLoadRequest> preloadList = new ArrayList<ImageLoadRequest>();
            ListAdapter adapter = mListView.getAdapter();
            for (Integer integer : positionList) {
                ImageLoadRequest preloadFileInfo = getPreLoadPath(adapter, integer, 3);
                if (preloadFileInfo != null && !TextUtils.isEmpty(preloadFileInfo.mPath)) {
                    preloadList.add(preloadFileInfo);
                    Logger2.d(TAG, "add preload : " + preloadFileInfo.mPath);
                }
            }
            ImageLoader.getInstance().preloadImages(this, preloadList, ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns a request only when the adapter item is an ObjectCursor producing a CloudFile with
     * isDir 0 and category equal to type; otherwise null.
     */
    protected ImageLoadRequest getPreLoadPath(ListAdapter adapter, int index, int type) {
        Object object = adapter.getItem(index);
        CloudFile cloudFileObject = null;
        ObjectCursor<CloudFile> cloudFileCursor;
        if (object instanceof ObjectCursor<?>) {
            cloudFileCursor = (ObjectCursor<CloudFile>) object;
            Object objectCursor = cloudFileCursor.createObject();
            if (objectCursor instanceof CloudFile) {
                cloudFileObject = (CloudFile) objectCursor;
            }
        }

        if (cloudFileObject == null) {
            return null;
        }
        if (cloudFileObject.isDir == 0 && cloudFileObject.category == type) {
            return new ImageLoadRequest(cloudFileObject.path, cloudFileObject.md5);
        }
        return null;
    }

    /**
     * Hook returning null here; preloadVideo passes its result straight to VideoPreLoadHelper.
     */
    protected List<PreloadFileInfo> getVideoPreloadPathList(int beginPosition, int endPosition) {
        return null;
    }

    /**
     * Same checks as getPreLoadPath, producing a PreloadFileInfo from path and md5 for the video
     * preloader.
     */
    protected PreloadFileInfo getVideoLoadPath(ListAdapter adapter, int index, int type) {
        Object object = adapter.getItem(index);
        CloudFile cloudFileObject = null;
        ObjectCursor<CloudFile> cloudFileCursor;
        if (object instanceof ObjectCursor<?>) {
            cloudFileCursor = (ObjectCursor<CloudFile>) object;
            Object objectCursor = cloudFileCursor.createObject();
            if (objectCursor instanceof CloudFile) {
                cloudFileObject = (CloudFile) objectCursor;
            }
        }
        if (cloudFileObject == null) {
            return null;
        }
        if (cloudFileObject.isDir == 0 && cloudFileObject.category == type) {
            return new PreloadFileInfo(cloudFileObject.path, cloudFileObject.md5);
        }
        return null;
    }

    protected void initParam() {
        // Must finish before getCategoryTitleName runs for a positive category.
        titleArray = getResources().getStringArray(R.array.type_title_items);
    }

    protected void initListener() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        // When the app force-exits, the screen receiver is registered only when the stored flag is set;
        // onDestroy repeats the same check.
        if (AppInfo.isForceExit()) {
            boolean isShowPrompt = getActivity().getSharedPreferences("SharedGlobalConfig",
                    Context.MODE_PRIVATE).getBoolean("is_not_notify_user_instruction", false);
            if (isShowPrompt) {
                mScreenChangeReceiver = ComponentFactory.createScreenChangeReceiver();
                getActivity().registerReceiver(mScreenChangeReceiver, screenFilter);
            }
        } else {
            mScreenChangeReceiver = ComponentFactory.createScreenChangeReceiver();
            getActivity().registerReceiver(mScreenChangeReceiver, screenFilter);
        }

        // Local tab-switch broadcasts only leave edit mode unless a subclass overrides
        // handSwitchTab.
        mSwitchTabReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handSwitchTab(intent);
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mSwitchTabReceiver,
                new IntentFilter(ConstantApiFacade.getMainActivity2ActionSwitchTab()));
    }

    protected void handSwitchTab(Intent intent) {
        if (!isViewMode) {
            cancelEditMode();
        }
    }

    /**
     * Re-reads the title bar each time, as the host may replace it; nothing happens without an
     * attached BaseActivity.
     */
    protected void initTitleBarListener() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            mTitleBar = baseActivity.getTitleBar();
            if (mTitleBar != null) {
                mTitleBar.setOnCommonClickListener(this);
                mTitleBar.setSelectedModeListener(this);
            }
        }
    }

    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(int flags, Bundle bundle) {
        // The loader id is not read here; everything comes from the bundle. A missing projection
        // falls back as in viewImage, and search loads pass no sort order.
        Uri loaderUri = bundle.getParcelable(EXTRA_URI);
        Logger2.d(TAG, "onCreateLoader baseImagePreviewBeanLoader uri:" + loaderUri + ", mSort :" + mSort);
        String[] projection = bundle.getStringArray(EXTRA_PROJECTION);
        String selection = bundle.getString(EXTRA_SELECTION);
        String[] selectionArgs = bundle.getStringArray(EXTRA_SELECTION_ARGS);

        if (projection == null) {
            projection = mIsFromShareDirectory ? CloudFileContract.ShareQuery.PROJECTION
                    : CloudFileContract.Query.PROJECTION;
            boolean isFromSafeBox = (isFromSearch && mSearchType == 0)
                    || mIsInSafeBox;
            projection = isFromSafeBox ? SafeBoxContract.FileColumns.columns : projection;
        }
        String[] infoProjection = sqlAppendPermissionProjection(projection, loaderUri);
        Logger2.d(TAG, "onCreateLoader baseImagePreviewBeanLoader selection:" + selection);
        final ObjectCursorLoader<CloudFile> cursorLoader = new ObjectCursorLoader<CloudFile>(getApplicationContext(),
                loaderUri, infoProjection, selection, selectionArgs, isFromSearch ? null : mSort, CloudFile.FACTORY);

        // Throttles change notifications to at most one reload per 400 ms.
        cursorLoader.setUpdateThrottle(400);
        // Shared-to-me trees attach the thumbnail URL cache and register this fragment with it;
        // onLoaderReset unregisters under the same mCurrentDir check.
        if (mCurrentDir.isSharedToMeRootAndSubDirectory()) {
            IThumbUrlCacheable cacheable = ImageLoader.getInstance().getThumbUrlCacheable();
            cacheable.registerCallback(this);
            cursorLoader.setThumbUrlCacheable(cacheable);
        }
        return cursorLoader;
    }

    /**
     * 企业空间下，查询权限时在查询列中追加权限字段
     * @param projection
     * @param loaderUri
     * @return
     */
    private String[] sqlAppendPermissionProjection(String[] projection, Uri loaderUri) {
        // Outside enterprise space the projection is returned unchanged. Either permission flag on
        // the URI (is_query_permission=1 or IS_QUERY_PERMISSION=true) yields a new array with
        // permissions_code and permissions_source appended, e.g. 20 columns become 22 with the
        // extras at indexes 20 and 21; the input array is not modified.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            boolean isQueryPermission = TextUtils
                    .equals(loaderUri.getQueryParameter("is_query_permission"), "1");
            boolean isQueryPermissionUri = TextUtils.equals(loaderUri.getQueryParameter("IS_QUERY_PERMISSION"),
                    "true");
            if (isQueryPermission || isQueryPermissionUri) {
                String[] newProjection = new String[projection.length + 2];
                System.arraycopy(projection, 0, newProjection, 0, projection.length);
                newProjection[projection.length] = "permissions_code";
                newProjection[projection.length + 1] = "permissions_source";
                projection = newProjection;

            }
        }
        return projection;
    }

    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader,
                               ObjectCursor<CloudFile> dataCursor) {
        // Stale results are dropped by comparing the loader id with the id the current state would
        // produce. Only the path-id branch for a non-positive category closes the cached root
        // cursor, because real root data has then replaced it.
        int id = loader.getId();
        Logger2.d(TAG, "onLoadFinished " + id);
        int count = 0;
        if (dataCursor != null) {
            count = dataCursor.getCount();
        }
        Logger2.d(TAG, "count " + count);
        // Example: category 3 without directories accepts id 3; with isCategoryWithDir, or in the
        // path branch, the id must equal the lower-cased path hash, e.g. 47 for "/".
        if (getCurrentCategory() > 0) {
            if ((id == getCurrentCategory() && (!isCategoryWithDir))
                    || (id == mCurrentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode())) {
                refreshAdapter(dataCursor);
                updateSelectModeOnDataChange(count);
            }
        } else if (id == mCurrentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode()) {
            refreshAdapter(dataCursor);
            updateSelectModeOnDataChange(count);
            cleanRootCache();
        } else {
            Logger2.d(TAG, "datachange enterdir");
        }

        // The pending position is used even when the finished load was dropped as stale, and is
        // consumed by the first finished load.
        if (mAddBtn != null && mListViewPosition != null) {
            mAddBtn.enterDir(mCurrentDir, mListViewPosition.first, mListViewPosition.second, mListView);
        }
        if (mListViewPosition != null) {
            mListView.setSelectionFromTop(mListViewPosition.first, mListViewPosition.second);
            mListViewPosition = null;
        }
    }

    /**
     * Closing errors are logged and the reference is dropped anyway, so a second call returns at
     * once.
     */
    private void cleanRootCache() {
        if (null == mRootCache) {
            return;
        }

        Logger2.i(TAG, "cleanRootCache");
        try {
            if (!mRootCache.isClosed()) {
                mRootCache.close();
            }
        } catch (Exception e) {
            Logger2.w(TAG, "cleanRootCache", e);
        }

        mRootCache = null;
    }

    /**
     * 根据本地数据库刷新的情况，更新多选状态。
     * 1. 如果刷新后列表为空，则直接退出多选。
     * 2. 如果不为空，且用户进行了全选操作，则表示用户希望把界面上所有元素选中，所以刷新后把新出现的元素选中。
     * 3. 如果不为空，且用户没有进行全选操作，则显示刷新后列表，把可能不存在的元素去除。
     * @param count 本地数据库刷新后元素数量
     */
    protected void updateSelectModeOnDataChange(int count) {
        if (!isViewMode()) {
            if (count == 0) {
                cancelEditMode();
            } else {
                if (mIsAllSelected) {
                    selectedItems.clear();
                    setAllItemChecked();
                    selectSupportItem();
                } else {
                    // Example: five rows after reload and selectedItems {1, 4, 6}: 6 is dropped
                    // and {1, 4} kept; positions still in range are not remapped if rows moved.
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
    }

    /**
     * Marks the local side done and shows a non-empty list at once; an empty result waits for the
     * server flag, so an empty folder is not announced before the listing returns.
     */
    protected void refreshAdapter(Cursor data) {
        mCursorAdapter.swapCursor(data);
        int count = (data == null ? 0 : data.getCount());
        mIsLocalLoadFinish = true;
        if (count == 0) {
            if (mIsServerLoadFinish) {
                refreshAdapterStatus(true);
            }
        } else {
            refreshAdapterStatus(false);
        }
    }

    @Override
    public void onLoaderReset(Loader<ObjectCursor<CloudFile>> loader) {
        // Detaches the cursor when the loader resets.
        mCursorAdapter.changeCursor(null);
        if (mCurrentDir.isSharedToMeRootAndSubDirectory()) {
            ImageLoader.getInstance().getThumbUrlCacheable().unregisterCallback(this);
        }
    }

    /**
     * 销毁Loader
     */
    protected void destroyLoaderAndCursor() {
        // Uses the same id rule as showDirFile on the current mCurrentDir and mCategory, so
        // callers invoke it before changing either; the adapter's cursor is released later in
        // onLoaderReset.
        int hashCode = mCategory;
        if ((mCategory <= 0) || (isCategoryWithDir)) {
            hashCode = mCurrentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode();
        }

        getLoaderManager().destroyLoader(hashCode);
    }

    /**
     * Non-cancelable single-button dialog with the display name (empty when unset) and user name
     * formatted into the explanation text; the OK handler only logs.
     */
    private void showFristLogin() {
        CommonDialog2 commonDialog = new CommonDialog2();
        String name = "";
        if (!TextUtils.isEmpty(AccountUtils.getInstance().getDisplayName())) {
            name = AccountUtils.getInstance().getDisplayName();
        }
        String message = String.format(getString(R.string.main_dl_account_explain_info), name,
                AccountUtils.getInstance().getUserName());
        commonDialog.showSingleButtonDialog(getActivity(), getString(R.string.title_account_explain), message,
                getString(R.string.button_iknow)).setCancelable(false);
        commonDialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                Logger2.d(TAG, "showFirstLogin:onOkBtnClick:");
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
    }

    /**
     * Row action button: ignored while the list is already in multi-choice; otherwise enters edit
     * mode with that row selected.
     */
    public void showAction(View v) {
        int pos = (Integer) v.getTag();
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            return;
        }

        showEditModeView(pos);
    }

    /**
     * 进入编辑模式，并选中指定项
     */
    public void showEditModeView(int pos) {
        // Enters edit mode; pos is an adapter position and a negative value enters without
        // selecting anything.
        mListView.setIsRefreshable(false);
        if (getActivity() != null) {
            CommonApiCaller.hideMainActivityTabs(getActivity().getParent());
        }

        changeListToEditMode();

        if (pos >= 0) {
            setEditModeTitle();
            // Shifted to a list position for the check call and the selectability hook, then
            // shifted back before going into selectedItems.
            pos += mListView.getHeaderViewsCount();
            if (checkItemCanSelectWithTips(pos)) {
                mListView.setCurrentItemChecked(pos);
                Integer integer = pos - mListView.getHeaderViewsCount();
                if (!selectedItems.contains(integer)) {
                    selectedItems.add(integer);
                }
            }
        }
        if (!selectedItems.isEmpty()) {
            setEditButtonsEnable(true);
        }

        mTitleBar.enterEditMode();
        mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
        updateConfirmBtnNum();
    }

    /**
     * Hook for an extra selection on ordinary directory loads; an empty string adds none.
     */
    protected String generateCurrentSelection() {
        return "";
    }

    /**
     * Hook for enabling the edit-mode action buttons; does nothing here.
     */
    protected void setEditButtonsEnable(boolean enable) {

    }

    /**
     * Hook given the list position, headers included; returning false leaves the row unchecked in
     * showEditModeView.
     */
    protected boolean checkItemCanSelectWithTips(int pos) {
        return true;
    }

    /**
     * Selection used for search previews and media playback; null here, so only the media suffix
     * filter applies in playMediaFile.
     */
    protected String queryString() {
        return null;
    }

    /**
     * Hook; preloadVideo returns at once unless this is true.
     */
    protected boolean supportVideoPreloadM3u8() {
        return false;
    }

    /**
     * Page name passed to the image preview.
     */
    protected String currentPage() {
        if (mIsFromShareDirectory) {
            return "share_folder";
        } else {
            return "file_list";
        }
    }

    /**
     * True only when a stored APK version exists, the first-install flag is false, the stored
     * version differs from the running one, and it equals one of the two listed versions. Example:
     * stored 3.2.0 with another running version gives true; any stored version equal to the
     * running one gives false.
     */
    public static boolean isNeedReset(Context context) {

        String oriVer = UpgradeCommonCaller.getCurrApkVersion();
        if (UpgradeCommonCaller.hasCurrApkVersion() && !AppConfig2.getGlobalPreferences()
                .getBoolean(UpgradeCommonCaller.getUpgradeHelper2IsFirstInstall())) {
            if (!oriVer.equals(AppUtils.getCurrentVersionName(context))) {
                if (oriVer.equals(EXCEPTION_VERION_3_2_0) || oriVer.equals(EXCEPTION_VERION_3_2_1)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * An empty selection restores the title bar and clears the counts with buttons off; one item
     * enables rename, more disables it, then title and counts refresh.
     */
    protected void updateEditView() {
        if (selectedItems.isEmpty()) {
            updateTitleBar();
            deselectAll();
            return;
        } else if (selectedItems.size() == 1) {
            setEditButtonsEnable(true);
            mRenameEnabled = true;
        } else {
            setEditButtonsEnable(true);
            mRenameEnabled = false;
        }

        // 重新设置标题栏的显示文本
        setEditModeTitle();
        mTitleBar.updateSelectedCount(selectedItems.size(), getOperableCount());
        updateConfirmBtnNum();
    }


    /**
     * 获取可操作条目数
     */
    protected int getOperableCount() {
        // Counts enabled rows; 0 before the adapter exists. Used as the total in the title bar's
        // selected count.
        int sum = 0;
        if (mCursorAdapter == null) {
            return sum;
        }
        final int count = mCursorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                sum++;
            }
        }
        return sum;
    }

    protected void updateConfirmBtnNum() {

    }

    @Override
    public CloudFile getItem(int pos) {
        // Returns null for a position with no row; any adapter exception is logged and null
        // returned.
        try {
            return (mCursorAdapter.getItem(pos) != null ? mCursorAdapter.getItem(pos).createObject()
                    : null);
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
        }
        return null;
    }

    @Override
    public boolean isViewMode() {
        return isViewMode;
    }

    @Override
    public String getCurrentPath() {
        return mCurrentDir.getFilePath();
    }

    public CloudFile getCurrentFile() {
        return mCurrentDir;
    }

    @Override
    public void onDeleteSuccess(int total) {
        refreshAfterDelete();
    }

    /**
     * Leaves edit mode after a rename and refreshes the title bar.
     */
    @Override
    public void onRenameSuccess(int total) {
        cancelEditMode();
        updateTitleBar();
    }

    /**
     * Clears the selection explicitly before leaving edit mode, as cancelEditMode also does.
     */
    @Override
    public void onMoveFinished(int total) {
        selectedItems.clear();
        cancelEditMode();
    }

    /**
     * 获取列表条目数
     */
    @Override
    public int getAdapterCount() {
        return mCursorAdapter.getCount();
    }

    @Override
    public int getSelectedSectionCount() {
        return 0;
    }

    /**
     * Ignored once the activity is gone or finishing. Marks the server side done, updates the
     * empty state if the local load has arrived, and only resultCode 1 ends the pull-to-refresh
     * indicator as successful.
     */
    @Override
    public void onDiffFinished(int resultCode, Bundle remaninBundle) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        mIsServerLoadFinish = true;
        if (mIsLocalLoadFinish) {
            Logger2.d(TAG, "refreshAdapterStatus from diff finish");
            refreshAdapterStatus(mCursorAdapter.isEmpty());
        }
        if (resultCode == 1) {
            Logger2.i(TAG, "mDiffResultReceiver::SUCCESS");
            setRefreshComplete(true);
        }
    }

    @Override
    public void setRefreshComplete(boolean isSuccess) {
        mListView.onRefreshComplete(isSuccess);
    }

    @Override
    public void onGetDirectoryFinished() {
        mIsServerLoadFinish = true;
        if (mIsLocalLoadFinish) {
            // In the safe box emptiness comes from counting stored files for the current path
            // rather than from the adapter.
            if (mIsInSafeBox) {
                SafeBoxProviderHelper providerHelper = new SafeBoxProviderHelper(AccountUtils
                        .getInstance().getBduss());
                refreshAdapterStatus(providerHelper.querySafeBoxFileCount(getContext(), mCurrentDir.getFilePath()) == 0);
            } else {
                refreshAdapterStatus(mCursorAdapter.isEmpty());
            }
        }
    }

    /**
     * Hook: return true to consume back before edit mode or history are touched.
     */
    protected boolean processBack() {
        return false;
    }

    /**
     * Hook: return true to consume back-to-root before any navigation.
     */
    protected boolean processBackToRoot() {
        return false;
    }

    @Override
    public void onOpenSourceFile() {
    }

    /**
     * A pull gesture runs reFreshListView, which checks the network first.
     */
    private void initRefreshListener() {
        PullWidgetListView.IOnPullDownListener refreshListener = new PullWidgetListView.IOnPullDownListener() {

            @Override
            public void onRefresh() {
                Logger2.i(TAG, "下拉刷新开始");
                reFreshListView();
            }
        };
        mListView.setOnRefreshListener(refreshListener);
    }

    /**
     * Always reports the key as consumed, including when back() returned false after handling it
     * inside the list.
     */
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
    public void onRightButtonClicked(View rightButton) {
    }

    /**
     * 标题页面监听左侧返回按钮事件
     */
    private long onClickBackTime;

    /**
     * Taps within 500 ms of the last accepted tap are ignored, e.g. taps at 0 ms and 300 ms
     * trigger one back.
     */
    @Override
    public void onBackButtonClicked() {
        long millis = System.currentTimeMillis();
        if (millis - onClickBackTime < 500) {
            return;
        }
        onClickBackTime = millis;
        back();
    }

    @Override
    public void onSelectAllClick() {
        selectAll();
    }

    /**
     * Sets the category, flags a resume-time reload when it changed, then jumps to the bottom
     * history entry and reloads there.
     */
    public void switchCategory(int category) {
        boolean isCategoryChanged = category != getCurrentCategory();

        setCurrentCategory(category);

        if (isCategoryChanged) {
            needRefreshAfterCancelOptions = true;
        }

        enterDir();
        updateTitleBar();
    }

    @Override
    public void onPause() {
        // Resets scroll tracking and ends any running pull-to-refresh so no indicator stays active
        // while paused.
        super.onPause();
        if (mListView != null) {
            mListView.resetScrollState();
            mListView.onRefreshComplete(true);
        }
    }

    /**
     * No handler is provided here.
     */
    @Override
    public Handler getHandler() {
        return null;
    }

    /**
     * Unzip finished into newPath. With category 0 it navigates there, pushing the current
     * directory and then the scroll position; other categories only remember the path. Either way
     * the new directory is loaded and the title refreshed.
     */
    @Override
    public void onSuccess(String newPath) {
        CloudFile newDir = new CloudFile(newPath);
        if (mCategory == 0) {
            historyDir.push(mCurrentDir);
            if (mCurrentDir.isMySharedDirectory()) {
                newDir.setMySharedSubDirectory(true);
            }
            mCurrentDir = newDir;
            pushHistoryListViewPosition();
        } else {
            mCurrentUnzipPath = newDir;
        }
        showDirFile(newDir, false);
        updateTitleBar();
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onFetched(JSONObject jsonObject) {
    }

    /**
     * Clearing the checked flag lets the next showDirFile start another update check.
     */
    @Override
    public void onError(JSONObject errContent) {
        VersionUpdateUtils.setUpdateChecked(false);
    }


    /**
     * Repeat results are ignored once the checked flag is set; the flag is set before the null
     * check, so a null result also counts as checked.
     */
    @Override
    public void onCompleted(final UpdateInfo updateInfo) {
        if (VersionUpdateUtils.isUpdateChecked()) {
            Logger2.d(TAG, "onResult updateVersion has updated today.");
            return;
        }
        VersionUpdateUtils.setUpdateChecked(true);
        if (updateInfo == null) {
            return;
        }
        // An unparsable version code leaves -1 for isNewVersion.
        int vercode = -1;
        try {
            vercode = Integer.parseInt(updateInfo.mVercode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (VersionUpdateUtils
                .isNewVersion(BaseApplication.getAppContext(), updateInfo.mVername, vercode)) {
            // A force-update value of "1" is recorded before the dialog is shown.
            if ("1".equals(updateInfo.mIsForceUpdate)) {
                VersionUpdateUtils.setForceUpdate();
            }
            showVersionUpdateDialog(updateInfo);
        }
    }

    @Override
    public void onException(JSONObject jsonObject) {
        VersionUpdateUtils.setUpdateChecked(false);
    }

    /**
     * 显示版本升级对话框
     *
     * @param updateInfo 版本升级信息
     */
    private void showVersionUpdateDialog(final UpdateInfo updateInfo) {
        // Shown only if a helper and a top activity exist when the posted task runs.
        mUpdateHandler.post(new Runnable() {

            @Override
            public void run() {
                if (UpgradeCommonCaller.getVersionUpdateHelper() != null
                        && CommonApiCaller.getMyNetdiskActivityTopActivity() != null) {
                    UpgradeCommonCaller.getVersionUpdateHelper().showUpdateDialog(
                            CommonApiCaller.getMyNetdiskActivityTopActivity(), updateInfo);
                }
            }
        });
    }

    /**
     * Holds the fragment weakly and loads only if it is still reachable and its activity exists
     * and is not being destroyed.
     */
    protected static class EnterRootRunnable implements Runnable {
        private final WeakReference<BaseNetdiskFragment> mWeakReference;

        protected EnterRootRunnable(BaseNetdiskFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            BaseNetdiskFragment fragment = mWeakReference.get();
            if (fragment == null) {
                return;
            }
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            if (activity != null && !activity.isDestroying()) {
                fragment.getMyNetdiskFiles();
                Logger2.d(TAG, "get Runnable, enter root");
            }
        }
    }

    /**
     * Default media sources are the last list load's URI, sort and projection; search subclasses
     * override these.
     */
    protected Uri getMediaUri() {
        return mLoadBundle.getParcelable(EXTRA_URI);
    }

    protected String getMediaSortRule() {
        return mSort;
    }

    protected String[] getMediaProjection() {
        return mLoadBundle.getStringArray(EXTRA_PROJECTION);
    }

    /**
     * Type 1 plays audio, any other value video. The list's query is reused and narrowed by a
     * server_path suffix filter, e.g. an existing selection S becomes "(S) AND (filter)" and an
     * empty one becomes the filter alone.
     */
    protected void playMediaFile(int type, CloudFile file, String serverPath, String filepath) {
        Uri videoUri = getMediaUri();
        String[] currentprojection = mLoadBundle.getStringArray(EXTRA_PROJECTION);
        String selection = mLoadBundle.getString(EXTRA_SELECTION);
        String[] selectionArgs = mLoadBundle.getStringArray(EXTRA_SELECTION_ARGS);

        if (currentprojection == null) {
            currentprojection = mIsFromShareDirectory ? CloudFileContract.ShareQuery.PROJECTION
                    : CloudFileContract.Query.PROJECTION;
            boolean isFromSafeBox = (isFromSearch && mSearchType == 0)
                    || mIsInSafeBox;
            currentprojection = isFromSafeBox ? SafeBoxContract.FileColumns.columns : currentprojection;
        }

        // 根据搜索模式，使用云端搜索的表
        if (isFromSearch && mSearchType == 1
                && !CloudFileDiffState.isSuccessful()) {
            // Cloud search without a successful diff switches to the search audio or video URI.
            videoUri = type == 1
                    ? CloudFileContract.CloudSearchContract.getAudioUri(AccountUtils.getInstance().getBduss())
                    : CloudFileContract.CloudSearchContract.getVideoUri(AccountUtils.getInstance().getBduss());
        }

        String currentSort = mSort;
        if (isFromSearch) {
            currentprojection = getMediaProjection();
            currentSort = getMediaSortRule();
            selection = queryString();
            selectionArgs = null;
        }

        // Suffix lists come from FileType and feed the server_path filter.
        String[] suffixes = (type == 1 ? FileType.MUSIC_SUFFIX : FileType.VIDEO_SUFFIX);
        StringBuilder sb = new StringBuilder();
        sb.append(FileType.getFileSelection("server_path", suffixes));
        if (!TextUtils.isEmpty(selection)) {
            selection = "(" + selection + ") AND" + " (" + sb.toString() + ")";
        } else {
            selection = sb.toString();
        }

        // Permission columns are decided from getMediaUri, not from a switched search URI.
        String[] mediaProjection = sqlAppendPermissionProjection(currentprojection, getMediaUri());

        if (type == 1) {
            // 播放音乐时的埋点统计
            if (mIsInSafeBox) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("visit_audio_from_safebox_list_count");
            } else if (isFromSearch) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("visit_audio_from_search_list_count");
            } else if (getCurrentCategory() == 2) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("visit_audio_from_category_list_count");
                if (isFromAudioPlayList) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_source_from_all_audios");
                }
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "visit_audio_from_common_cloudfile_list_count");
            }
            AudioPlayApiCaller.playAudioFile(AudioPlayApiCaller.getAudioType(), videoUri, mediaProjection, selection, selectionArgs,
                    currentSort, file, serverPath);
        } else {
            CloudFileOpener.recordOpenStat(filepath, "file_list");
            Logger2.d(TAG, "video RF_DBG 01 start Activity :" + file.getFilePath());
            // 播放视频时的统计
            if (mIsInSafeBox) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("visit_video_from_safebox_list_count");
            } else if (isFromSearch) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("visit_video_from_search_list_count");
            } else if (getCurrentCategory() == 1) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("visit_video_from_category_list_count");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "visit_video_from_common_cloudfile_list_count");
            }
            if (mIsFromShareDirectory) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_share_to_me_directory");
            }

            // The play source is saved before the video screen is started.
            VideoRouterHelper.saveViedoPlayFrom("BaseNetdiskFragment");
            VideoRouterHelper.playVideoFile(getActivity(), VideoRouterHelper.getVideoType(), videoUri,
                    mediaProjection, selection, selectionArgs, currentSort, file, serverPath);
        }
    }

    /**
     * Jumps straight to path with the history reset to the root alone and scroll history cleared,
     * so back goes to the root.
     */
    @Override
    public void entryFolder(String path) {
        mCurrentDir = new CloudFile(path);
        historyDir.clear();
        mHistoryListViewPosition.clear();
        historyDir.push(mRoot);
        showDirFile(mCurrentDir, false);
        updateTitleBar();
        Logger2.d(TAG, "entryFolder mCurrentDir:" + mCurrentDir.getFilePath());
    }

    @Override
    public EmptyView getEmptyView() {
        return mEmptyView;
    }

    /**
     * Requires the view to be bound, since vShadow is set in initViewExceptFilesRunnable.
     */
    protected void hideShadowView() {
        vShadow.setVisibility(View.GONE);
    }

    public void hidPlayerHistoryGuide() {

    }

    protected void removeRefreshView() {
        if (mListView != null) {
            mListView.removeRefreshView();
        }
    }

    public PullWidgetListView getPullWidgetListView() {
        return mListView;
    }

    protected void showCollectionGuide() {
    }

    /**
     * Uses the list's window token, so it needs an attached activity and a bound list.
     */
    public void hideSoftKeyboard() {
        InputMethodManager manager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(mListView.getWindowToken(), 0);
        }
    }

    /**
     * 取消收藏成功后回调此函数
     * @param pos 此处收藏图标的位置
     */
    @Override
    public void cancelCollectionSuccess(int pos) {
    }

    /**
     * 收藏成功后回调此函数
     * @param pos 此处收藏图标的位置
     */
    @Override
    public void onCollectionSuccess(int pos) {
    }

    @Override
    public void onDeleteFailed(int category) {
    }

    @Override
    public void onRenameSuccess(String oldFilePath, String newFilePath, String remoteFile) {
    }

    @Override
    public void handleCannotMoveFiles(HashSet<Integer> cannotMoveFiles) {
    }

    /**
     * Fixed preload window size for the list's preload callback.
     */
    @Override
    public int getPreLoadSize() {
        return PRELOAD_SIZE;
    }

    @Override
    public String getZipFilePath() {
        return null;
    }

    /**
     * The listener receives onViewModeChanged on every switch between view and edit mode.
     */
    public void setViewModeListener(IViewModeListener listener) {
        this.mViewModeListener = listener;
    }

    protected IViewModeListener mViewModeListener;

    /**
     * Runs only when the subclass supports preloading and the high-speed privilege is true, and
     * works on adapter positions of the visible rows.
     */
    protected void preloadVideo(boolean isLoadFinished) {
        Logger2.d(TAG, "BaseNetdiskFragment preloadVideo");
        if (!supportVideoPreloadM3u8()) {
            return;
        }

        if (BooleanExtKt.isNotTrue(AccountContext.privilegeVideoHighSpeedChannelEnabled())) {
            return;
        }
        Logger2.d(TAG, "loadDataFinish:" + isLoadFinished);
        // 计算可见范围
        int currentFirstVisibleItem = mListView.getFirstVisiblePosition() - mListView.getHeaderViewsCount();
        int currentLastVisibleItem = mListView.getLastVisiblePosition() - mListView.getHeaderViewsCount();
        Logger2.d(TAG, "1 beginPosition:" + currentFirstVisibleItem + " endPosition:" + currentLastVisibleItem);
        if (isLoadFinished) {
            if (currentFirstVisibleItem < 0) {
                currentFirstVisibleItem = 0;
                currentLastVisibleItem = 0;
            }
        }

        if (currentFirstVisibleItem < 0) {
            return;
        }

        if (currentFirstVisibleItem > currentLastVisibleItem) {
            return;
        }
        // After a load with the range starting at 0, it is widened to at least row 3, e.g. visible
        // 0..1 becomes 0..3; headers covering the top after a load give 0..3 as well.
        if (currentFirstVisibleItem == 0 && isLoadFinished) {
            if (currentLastVisibleItem < 3) {
                currentLastVisibleItem = 3;
            }
        }
        Logger2.d(TAG,
                "2 beginPosition:" + currentFirstVisibleItem + " endPosition:" + currentLastVisibleItem);
        // The base hook returns null, and that value is passed on to VideoPreLoadHelper unchanged.
        List<PreloadFileInfo> pathList = getVideoPreloadPathList(currentFirstVisibleItem, currentLastVisibleItem);
        VideoPreLoadHelper videoPreLoadHelper = new VideoPreLoadHelper();
        videoPreLoadHelper.addTasks(getActivity(), pathList, Uri.parse(VideoRecordCaller.getVideoRecorderUriByMd5(
                AccountUtils.getInstance().getBduss())), VideoRecordCaller.getVideoRecorderProjection(),
                VideoRecordCaller.getVideoPositionColumnIndex());
    }

}

/*
 * Shows the user's cloud file list as a list fragment built on MyNetdiskFragment, with extra
 * header rows, guide popups, an upload picker and result handling for the screens it opens. When
 * the fragment is opened from the file list (EXTRA_FROM), it adds a toolbar header with sort,
 * view-switch and filter controls. Filter tabs come from asynchronously fetched tag definitions,
 * which are turned into SQL selections keyed by tab index; mSelectedFileTagPosition picks which
 * one generateCurrentSelection returns. A single Handler created in onViewCreated and cleared in
 * onDestroyView carries two delayed messages: the database-upgrade hint scheduled when a loader is
 * created, and the fast-scroll switch-off scheduled when scrolling stops. After each load, the
 * first rows of the folder are scanned to preload album thumbnails, and scrolling preloads videos
 * for the rows on screen.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.PreloadTarget;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.storage.config.GarbageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.ui.ICloudImageGuidePresenter;
import com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.FileTagCaller;
import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs;
import com.baidu.netdisk.component.filesystem.caller.GarbageCleanCaller;
import com.baidu.netdisk.component.filesystem.caller.OnlineTaskCaller;
import com.baidu.netdisk.component.filesystem.caller.TransferListApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.component.filesystem.caller.VideoRecordCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.filelist.account.AccountInfoKt;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.filetag.FileTagItem;
import com.baidu.netdisk.filetag.IFileTagCallback;
import com.baidu.netdisk.gc.service.IQueryGarbageProgress;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.video.VideoPreLoadHelper;
import com.baidu.netdisk.router.ActivityRouterCallback;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.secondpwd.SecondPwdPresenter;
import com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.secondpwd.SetSecondPwdActivity;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.sort.converter.FileListSortConverter;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask;
import com.baidu.netdisk.transferlist.AddUploadCallback;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.TypeAdapter;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.ui.cloudfile.presenter.FileListToolbarPresenter;
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePurchasedPresenter;
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskGuidePresenter;
import com.baidu.netdisk.ui.cloudfile.presenter.ShareSafeNoticeHelper;
import com.baidu.netdisk.ui.cloudfile.transfer.IProbationaryPresenter;
import com.baidu.netdisk.ui.cloudfile.view.IAutoStartGuideHeadView;
import com.baidu.netdisk.ui.cloudfile.view.IFileListToolbarView;
import com.baidu.netdisk.ui.cloudfile.view.IGuideNormalAlbumView;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFilePurchasedHeadView;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.guide.BuyVideoGuide;
import com.baidu.netdisk.ui.localfile.upload.BucketActivity;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryOperationLogNoticeable;
import com.baidu.netdisk.ui.sortdialog.ISortableView;
import com.baidu.netdisk.ui.sortdialog.SortDialog;
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.widget.BasePopupMenu;
import com.baidu.netdisk.ui.widget.TextGuidePopMenu;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.StorageUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.widget.refreshable.IRefreshable;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * 我的网盘页面
 */
public class NetdiskFileFragment extends MyNetdiskFragment
        implements Handler.Callback, AbsListView.OnScrollListener,
        ICloudImageGuideView, IAutoStartGuideHeadView, IFileListToolbarView,
        IGuideNormalAlbumView, INetdiskFilePurchasedHeadView, ISecondPwdHeadView,
        IShareDirectoryChangeNoticeable, IShareDirectoryOperationLogNoticeable, ISortableView, IRefreshable {

    /**
     * Message code posted after a loader is created; it shares mDatabaseUpgradeHintHandler with
     * MSG_UPDATE_FASTSCROLL_ENABLE_STATUS, so handleMessage tells the two apart only by msg.what.
     */
    private static final int MSG_DATABASE_UPGRADE_HINT = 70000;
    // 停止滚动后关闭快速滑动
    private static final int MSG_UPDATE_FASTSCROLL_ENABLE_STATUS = 70001;
    // face verify request code
    public static final int RESULT_CODE_FACE_VERIFY = 9;
    // last time fade in or out
    private static final long FADE_TIMEOUT = 2500;
    /**
     * Three seconds: the upgrade hint appears only if no load finishes within this delay, because
     * onLoadFinished and onLoaderReset remove the pending message.
     */
    private static final long DATABASE_UPGRADE_HINT_DELAY = 3000;
    /**
     * Upper bound on the rows addPreLoadTask inspects: with 20 rows it looks at positions 0..7,
     * with 5 rows at positions 0..4.
     */
    private static final int DEFAULT_CACHE_COUNT = 8;
    /**
     * Argument key read in onCreate; only the value EXTRA_FROM_FILE_LIST sets mIsFileList, which
     * turns on the toolbar header, filter tabs, category bar, task query tip and the UBC
     * statistics calls.
     */
    public static final String EXTRA_FROM = "com.baidu.netdisk.ui.cloudfile.EXTRA_FROM";
    public static final String EXTRA_FROM_FILE_LIST = "file_list";
    public static final String TAG = "NetdiskFileFragment";
    /**
     * Boolean argument; when true, mBottomEmptyView is hidden again after initBottomBar and after
     * cancelEditMode.
     */
    public static final String EXTRA_HIDE_BOTTOM_EMPTY_VIEW = "com.baidu.netdisk.EXTRA_HIDE_BOTTOM_EMPTY_VIEW";
    /**
     * Config key that remembers whether the filter tab row is expanded; updateFilterBtnUI reads it
     * with a default of true, and the filter button toggles it.
     */
    public static final String FILE_FILTER_DISPLAY = "file_filter_display";
    public static final String TAG_VIDEO_PRELOAD = "tag_video_preload";
    /**
     * One request code shared by BucketActivity and UploadFileSelectActivity; the matching branch
     * in onActivityResult hands the returned uris to the upload scheduler.
     */
    private static final int RTN_CODE_PICK_FILE = 0;

    /**
     * Tag names compared in getStatisticTabName to map server-supplied tag names to fixed
     * statistic labels; the first one is also the label of the tab added at index 0 in
     * initToolbarUI.
     */
    private static final String SELECTION_TAB_NAME_ALL = "\u5168\u90e8";
    private static final String SELECTION_TAB_NAME_BACK = "\u6211\u5907\u4efd\u7684";
    private static final String SELECTION_TAB_NAME_CREATED = "\u6211\u521b\u5efa\u7684";
    private static final String SELECTION_TAB_NAME_DISCOVERY = "\u6765\u81ea\u53d1\u73b0";
    private static final String SELECTION_TAB_NAME_PROCESSED = "\u6211\u52a0\u5de5\u7684";
    private static final String SELECTION_TAB_NAME_RESOURCES = "\u6211\u7684\u8d44\u6e90";

    /**
     * All five presenters are created in onCreate, so they exist before any view callback such as
     * initListHeaderView or onDestroyView uses them.
     */
    private NetdiskGuidePresenter mGuidePresenter;
    private ICloudImageGuidePresenter mImageGuidePresenter;
    private FileListToolbarPresenter mToolbarPresenter;
    private NetdiskFilePurchasedPresenter mPurchasedPresenter;
    private SecondPwdPresenter mSecondPwdPresenter;
    private IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;

    protected Button mButtonCopy;

    // record whether need to refresh or not
    private boolean mNeedToRefreshAfterSetAttribute = false;
    /**
     * Created lazily by showMissionGuide and reused only while it is still showing;
     * dismissMissionGuide closes it when the root directory is shown again.
     */
    private PopupWindow mMissionGuidePopup;

    /**
     * Rebuilt for each bind-phone or set-password result so that refreshInfo receives the
     * from-type carried by that particular result intent.
     */
    private ISecondPwdType mSecondPwdType;

    /**
     * Created in onViewCreated from the host activity; the second-password listeners built in
     * onActivityResult read its bound-contact state after refreshInfo completes.
     */
    protected SecondPwdCheckHelper mSecondPwdCheckHelper;

    // handle delay messages
    protected Handler mDatabaseUpgradeHintHandler;
    /**
     * Parent directory paths whose first rows were already scanned by addPreLoadTask, so each
     * directory triggers thumbnail preloading at most once per fragment instance.
     */
    private Set<String> mCachedParentPath = new HashSet<String>();
    /**
     * Album directories whose thumbnails were preloaded; openPropertyAlbum removes an entry when
     * the user opens it and counts it as a preload hit.
     */
    private ArrayList<String> mCachedDirPath = new ArrayList<String>();
    /**
     * Tab index taken from the switch-tab intent, defaulting to 0; isNetdiskFragmentShow requires
     * it to be 0.
     */
    private int mCurrentIndex = 0;
    private boolean mIsHideBottomEmptyView;
    private Dialog mUploadDialog;
    /**
     * Reset to true in showDirFile so the first onScroll after entering a directory that reports
     * rows beyond the headers starts one video preload for the visible rows.
     */
    private boolean mFirstPreloadVideo = true;
    /**
     * Only created when needShowProbation is true, so every use checks for null first.
     */
    private IProbationaryPresenter mProbationaryPresenter;

    /**
     * Index of the "all" filter tab. mFileTagSelectionMap has no entry for 0, so at root
     * generateCurrentSelection returns null for this tab.
     */
    private static final int SELECTED_POSITION_TAB_ALL = 0;

    /**
     * Type codes in each tag's JSON rule: 1 and 2 are positive conditions that generateSelection
     * joins with OR, and 3 and 4 are negative conditions joined with AND.
     */
    public static final int SELECTION_TYPE_IS = 1;
    public static final int SELECTION_TYPE_LIKE = 2;
    public static final int SELECTION_TYPE_NOT_IS = 3;
    public static final int SELECTION_TYPE_NOT_LIKE = 4;

    /**
     * Largest firstVisibleItem + visibleItemCount seen on the main activity; it is reset when a
     * load finishes and recorded as a statistic in onPause.
     */
    private int mMaxScrollItemCount;

    /**
     * Toolbar header inflated in initListHeaderView; mHasToolbarShown records whether it has been
     * added, so updateToolbar can remove it before adding it again.
     */
    private View mToolbar = null;
    private boolean mHasToolbarShown = false;
    private TextView mSortBtn;
    private UISVGView mOrderIcon;
    private View mSwitchViewModeBtn;
    private UISVGView mFilterBtn;
    private LinearLayout mFilterLayout;
    /**
     * Tracks whether mEmptyItemView is currently attached as a list header, so that add and remove
     * are never applied twice.
     */
    private boolean mHasEmptyView = false;
    private View mEmptyItemView;
    /**
     * Selected filter tab, as a child index in mFilterLayout and also as a key into
     * mFileTagSelectionMap.
     */
    private int mSelectedFileTagPosition = 0;
    /**
     * Maps tab index (1..n, in fetch order) to the SQL selection built from that tag's rules.
     */
    private HashMap<Integer, String> mFileTagSelectionMap = new HashMap<>();
    private boolean mIsFileList = false;
    /**
     * Sort rule and order are kept in this config under its own name, and the converter reads the
     * same config to build the ORDER BY clause, so writes through writeSortRule and writeSortOrder
     * change getOrderBy.
     */
    private SortConfig mFileListSortConfig = new SortConfig("sort_config_file_list");
    private FileListSortConverter mSortConverter = new FileListSortConverter(mFileListSortConfig);
    /**
     * Sticky label over the list that names the file category of the top visible row when sorting
     * by category.
     */
    private TextView mFloatingCategory;
    private View mFloatingCategoryLayout;

    /**
     * Creates the presenters, reads the arguments and inflates the reusable empty-result header,
     * then logs the elapsed milliseconds under the TabTime tag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // create presenter
        mSecondPwdPresenter = new SecondPwdPresenter(this);
        // The guide and image-guide presenters get the loader manager so they can run their own
        // queries tied to this fragment.
        mGuidePresenter = new NetdiskGuidePresenter(this, getLoaderManager());
        mToolbarPresenter = new FileListToolbarPresenter(this);
        mImageGuidePresenter = ComponentFactory.createCloudImageGuidePresenter(this, getLoaderManager());
        mPurchasedPresenter = new NetdiskFilePurchasedPresenter(this);

        // With no arguments both flags stay false, so the toolbar, filters and bottom-view hiding
        // are all off.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsHideBottomEmptyView = bundle.getBoolean(EXTRA_HIDE_BOTTOM_EMPTY_VIEW);
            mIsFileList = EXTRA_FROM_FILE_LIST.equals(bundle.getString(EXTRA_FROM));
        }
        // Inflated without a parent so onEmptyEvent can add and remove it as a list header any
        // number of times.
        mEmptyItemView = LayoutInflater.from(getContext()).inflate(R.layout.file_list_empty, null);
        Logger2.i("TabTime", "NetdiskFileFragment onCreate:" + (System.currentTimeMillis() - start));
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
    }

    /**
     * The probation presenter is given the guide_layout view, so it is created here, after the
     * view hierarchy exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needShowProbation()) {
            mProbationaryPresenter = TransferListApiCaller.createProbationaryPresenter(this, findViewById(R.id.guide_layout));
        }
    }

    /**
     * True for categories 0, 1 and 4; other categories never get a probation presenter.
     */
    private boolean needShowProbation() {
        return mCategory == 4 ||
                mCategory == 0 ||
                mCategory == 1;
    }

    /**
     * Releases the probation presenter after the base class is destroyed; it may be null when the
     * category did not need it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProbationaryPresenter != null) {
            mProbationaryPresenter.destroy();
        }
    }

    /**
     * Sets up the list after super has built the views: second-password helper, fast scroll off,
     * this fragment as scroll listener, the shared handler, and the garbage-clean check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);

        mSecondPwdCheckHelper = new SecondPwdCheckHelper(getActivity());

        // fast scroll disabled by default
        setFastScrollEnabled(false);
        // scroll listener
        mListView.setOnScrollListener(this);
        Logger2.i("TabTime", "NetdiskFileFragment onViewCreated:" + (System.currentTimeMillis() - start));

        // database upgrade..
        mDatabaseUpgradeHintHandler = new Handler(this);

        // Runs its gating checks every time the view is created; the hint can appear at most once
        // per view because the ViewStub inflates only once.
        initGarbageCleanGuide();

        // Looked up once; calculateFloatingCategory returns early when the layout is missing.
        mFloatingCategoryLayout = findViewById(R.id.floating_category_layout);
        mFloatingCategory = (TextView) findViewById(R.id.floating_category);
    }

    /**
     * Dismisses a visible upload dialog, unregisters the guide presenter, then drops every pending
     * message and nulls the handler; scroll and loader callbacks check for null, so they post
     * nothing afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
            mUploadDialog = null;
        }
        mGuidePresenter.unRegister();
        if (mDatabaseUpgradeHintHandler != null) {
            mDatabaseUpgradeHintHandler.removeCallbacksAndMessages(null);
            mDatabaseUpgradeHintHandler = null;
        }
    }

    /**
     * Returns true for every code, unknown ones included. The upgrade hint replaces the empty text
     * only while the empty scroll view is still visible, so a list that already shows rows is left
     * alone.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DATABASE_UPGRADE_HINT:
                Logger2.d(TAG, "CloudFile Upgrade DBG handle message database upgrade");
                if (mEmptySrcollView != null && mEmptySrcollView.getVisibility() == View.VISIBLE && mEmptyView != null) {
                    mEmptyView.setEmptyText(R.string.cloud_file_database_upgrade_hint);
                }
                break;
            case MSG_UPDATE_FASTSCROLL_ENABLE_STATUS:
                //  last time fade out
                setFastScrollEnabled(false);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * The finally block schedules the upgrade hint after the base class has built the loader, and
     * also if that call throws.
     */
    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(int id, Bundle args) {
        try {
            return super.onCreateLoader(id, args);
        } finally {
            // 当加载数据时,提示网盘数据库正在升级
            showDatabaseUpgradeHint();
        }
    }

    /**
     * The config flag stays false until the first onLoadFinished ever, so only loads before then
     * schedule the hint. Each loader creation adds another delayed message, and removeMessages
     * clears all of them at once.
     */
    private void showDatabaseUpgradeHint() {
        // 当未提示网盘升级时,发送延迟3秒提示升级消息;否则,不再显示升级提示
        if (!AppConfig4.getInstance().getBoolean("key_cloud_file_database_upgraded", false)) {
            if (mDatabaseUpgradeHintHandler != null) {
                mDatabaseUpgradeHintHandler.sendEmptyMessageDelayed(MSG_DATABASE_UPGRADE_HINT, DATABASE_UPGRADE_HINT_DELAY);
                Logger2.d(TAG, "CloudFile Upgrade DBG send database upgrade msg delay");
            }
        } else {
            Logger2.d(TAG, "CloudFile Upgrade DBG CloudFileDatabase has upgraded!");
        }
    }

    /**
     * Removes every pending upgrade-hint message but leaves any pending fast-scroll message in
     * place.
     */
    private void removeDatabaseUpgradeMsg() {
        Logger2.d(TAG, "CloudFile Upgrade DBG removeDatabaseUpgradeMsg");
        if (mDatabaseUpgradeHintHandler != null) {
            mDatabaseUpgradeHintHandler.removeMessages(MSG_DATABASE_UPGRADE_HINT);
        }
    }

    /**
     * Marks the database as upgraded once and persists it asynchronously, cancels the hint, and
     * resets the scroll statistic on the main activity.
     */
    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> data) {
        super.onLoadFinished(loader, data);
        // do not need show database upgrade hint after loading finish(prevent mScrollView show upgrading hint)
        if (!AppConfig4.getInstance().getBoolean("key_cloud_file_database_upgraded", false)) {
            AppConfig4.getInstance().putBoolean("key_cloud_file_database_upgraded", true);
            AppConfig4.getInstance().asyncCommit();
        }
        removeDatabaseUpgradeMsg();

        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_file_list_page");
            mMaxScrollItemCount = 0;
        }
        // preload thumbnails of album directories
        if (getCurrentCategory() == 0 && data != null && !mCurrentDir.isSharedToMeDirectory()) {
            if (!mCachedParentPath.contains(mCurrentDir.getFilePath()) &&
                    loader.getId() == (mCurrentDir.getFilePath().toLowerCase(Locale.getDefault()).hashCode())) {
                addPreLoadTask(data);
            }
        }

        // Hook for subclasses, called after preloading and before the sort controls are enabled.
        onDataLoadFinish();

        // update sort button enable true if data is not empty
        updateSortEnable(data != null && data.getCount() != 0);
    }

    /**
     * Sort controls are disabled when the list is empty or the cursor is null, and left untouched
     * when the toolbar has not been built.
     */
    private void updateSortEnable(boolean enable) {
        if (mSortBtn != null && mOrderIcon != null) {
            mSortBtn.setEnabled(enable);
            mOrderIcon.setEnabled(enable);
        }
    }

    protected void onDataLoadFinish() {
    }

    /**
     * A reset loader has no result, so any pending upgrade hint is cancelled here too.
     */
    @Override
    public void onLoaderReset(Loader<ObjectCursor<CloudFile>> loader) {
        super.onLoaderReset(loader);
        removeDatabaseUpgradeMsg();
    }

    /**
     * 预加载文件夹里的前几条数据，加快文件夹加载速度
     *
     * @param cursor 用户数据
     */
    private void addPreLoadTask(ObjectCursor<CloudFile> cursor) {
        CloudFile file;
        // An empty cursor returns before the parent is recorded in mCachedParentPath, so the same
        // directory can be scanned again on a later load.
        int count = cursor.getCount();
        if (count <= 0) {
            return;
        }
        if (DEFAULT_CACHE_COUNT <= count) {
            count = DEFAULT_CACHE_COUNT;
        }

        // A row whose move or object creation throws is logged and skipped; the remaining rows are
        // still checked.
        for (int i = 0; i < count; i++) {
            file = null;
            try {
                if (cursor.moveToPosition(i)) {
                    file = cursor.createObject();
                }
            } catch (Exception e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
            if (file != null && file.isDirectory()) {
                // Only directories whose directory type marks them as property albums get
                // thumbnail preloading; ordinary folders are ignored.
                if (CloudFileContract.CloudFileSelection.isPropertyAlbum(file.getDirectoryType())) {
                    Logger2.d(TAG, "DirectoryType:" + file.getDirectoryType());
                    Uri uri = CloudImageContract.CloudImageContractUris.buildServerPathImageFilesUri(file.getFilePath(), AccountUtils.getInstance().getBduss());
                    // Directory type 2 orders by date ascending with undated images last; every
                    // other album orders by date descending. Both stop at 40 rows, which bounds
                    // the thumbnails preloaded per album.
                    String[] projection = new String[]{"server_path", "server_path"};
                    String sortOrder;
                    if (file.getDirectoryType() == 2) {
                        sortOrder = "(case when date_taken!=0 then 0 else 1 end),date_taken ASC LIMIT 40";
                    } else {
                        sortOrder = "date_taken DESC  LIMIT 40";
                    }
                    PreloadTarget target = new PreloadTarget(uri, sortOrder, projection, null, null, false);
                    ImageLoader.getInstance().preload(this, ThumbnailSizeType.GRID_THUMBNAIL_SIZE, target);

                    mCachedDirPath.add(file.path);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("cached_property_album_count", true);
                }
            }
        }
        // The parent is marked as scanned even when none of its first rows was an album.
        mCachedParentPath.add(mCurrentDir.getFilePath());
    }

    /**
     * Stopping schedules the fast scroller to switch off after FADE_TIMEOUT, and touching cancels
     * that and switches it on, so it stays available while dragging and for 2.5 s after. The idle
     * state also preloads videos for the visible rows in categories 0 and 1, and every state is
     * forwarded to the add button.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Logger2.d(TAG, "scroll stop");
                if (mDatabaseUpgradeHintHandler != null) {
                    mDatabaseUpgradeHintHandler.sendEmptyMessageDelayed(MSG_UPDATE_FASTSCROLL_ENABLE_STATUS, FADE_TIMEOUT);
                }

                if (mCategory == 0 || mCategory == 1) {
                    Logger2.d(TAG_VIDEO_PRELOAD, "onScrollStateChanged scrollState:" + scrollState);
                    int firstVisible = view.getFirstVisiblePosition();
                    int lastVisible = view.getLastVisiblePosition();
                    Logger2.d(TAG_VIDEO_PRELOAD, "firstVisible:" + firstVisible + " lastVisible:" + lastVisible);
                    addVideoPreloadTask(firstVisible, lastVisible);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Logger2.d(TAG, "scroll start");
                if (mDatabaseUpgradeHintHandler != null) {
                    mDatabaseUpgradeHintHandler.removeMessages(MSG_UPDATE_FASTSCROLL_ENABLE_STATUS);
                }

                setFastScrollEnabled(true);
                break;
            default:
                break;
        }

        if (mAddBtn != null) {
            mAddBtn.scrollStateChanged(view, scrollState);
        }
    }

    /**
     * Tracks the deepest row reached, starts the one-time first video preload, and updates the
     * floating category label on every scroll callback.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mAddBtn != null) {
            mAddBtn.scroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            mMaxScrollItemCount = mMaxScrollItemCount > firstVisibleItem + visibleItemCount ? mMaxScrollItemCount : firstVisibleItem + visibleItemCount;
        }
        Logger2.d(TAG_VIDEO_PRELOAD, "onScroll firstVisibleItem:" + firstVisibleItem + " visibleItemCount:" + visibleItemCount);
        Logger2.d(TAG_VIDEO_PRELOAD, "onScroll mFirstPreloadVideo:" + mFirstPreloadVideo);
        // Fires once per directory when the top is visible and more rows than headers are on
        // screen. For example, with first 0 and 10 visible it passes list positions 0..9, and
        // addVideoPreloadTask then subtracts the header count.
        if (mFirstPreloadVideo && firstVisibleItem == 0 && visibleItemCount > mListView.getHeaderViewsCount()) {
            mFirstPreloadVideo = false;
            if (mCategory == 0 || mCategory == 1) {
                addVideoPreloadTask(firstVisibleItem, visibleItemCount - 1);
            }
        }

        calculateFloatingCategory();
    }

    /**
     * Shows the floating category only when sorting by file category in the file list. Cursor
     * column 14 holds the category and column 3 the directory flag, and together they choose the
     * label.
     */
    private void calculateFloatingCategory() {
        if (mFloatingCategoryLayout == null) {
            return;
        }

        if (!canShowFileCategoryBar(readSortRule())) {
            mFloatingCategoryLayout.setVisibility(View.GONE);
            return;
        }

        mCursorAdapter.getCategoryMap();

        // List positions include headers, so the header count is subtracted to get a cursor row:
        // with 2 headers and first visible 0 this gives -2, moveToPosition fails and no label is
        // set.
        int firstVisiblePosition = mListView.getFirstVisiblePosition() - mListView.getHeaderViewsCount();

        Cursor cursor = mCursorAdapter.getCursor();
        if (cursor == null) {
            return;
        }
        String label = null;
        if (cursor.moveToPosition(firstVisiblePosition)) {
            int category = cursor.getInt(14);
            boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
            FileType fileType = mCursorAdapter.getFileCategory(category, isDir);
            label = mCursorAdapter.getCategoryBarText(fileType);
            mFloatingCategory.setText(label);
        }

        // Above the adapter's first category row the bar is hidden and its text cleared, so the
        // bar does not cover the headers.
        if (firstVisiblePosition < mCursorAdapter.getFirstCategoryPosition()) {
            mFloatingCategoryLayout.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.floating_category)).setText("");
            return;
        }

        // Shown only when a label was found; a null or empty label leaves the current visibility
        // as it is.
        if (!TextUtils.isEmpty(label)) {
            mFloatingCategoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Estimates the scroll offset by assuming every row has the height of the child at the given
     * index: first visible 5, height 100 and top -30 give 5 * 100 + 30 = 530. It returns 0 when
     * that child does not exist.
     */
    public int getScrollY(int lastViewPortPosition) {
        View c = mListView.getChildAt(lastViewPortPosition);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        return firstVisiblePosition * c.getHeight() - c.getTop();

    }

    /**
     * Needs the high-speed video privilege. It converts list positions to adapter positions by
     * subtracting headers and clamps both to [0, count - 1]. Example: 2 headers, range 0..9, 5
     * rows gives 0..7 and then 0..4. With no rows the end becomes -1 and the method returns.
     */
    private void addVideoPreloadTask(int beginPosition, int endPosition) {
        if (BooleanExtKt.isNotTrue(AccountContext.privilegeVideoHighSpeedChannelEnabled())) {
            return;
        }
        int headerViewCount = mListView.getHeaderViewsCount();
        Logger2.d(TAG_VIDEO_PRELOAD, "1 beginPosition:" + beginPosition + " endPosition:" + endPosition);
        beginPosition = beginPosition - headerViewCount;
        if (beginPosition < 0) {
            beginPosition = 0;
        }
        endPosition = endPosition - headerViewCount;
        if (endPosition < 0) {
            endPosition = 0;
        }
        if (endPosition >= mCursorAdapter.getCount()) {
            endPosition = mCursorAdapter.getCount() - 1;
        }

        if (beginPosition > endPosition) {
            return;
        }

        Logger2.d(TAG_VIDEO_PRELOAD, "2 beginPosition:" + beginPosition + " endPosition:" + endPosition);
        List<PreloadFileInfo> list = new ArrayList<PreloadFileInfo>();
        PreloadFileInfo fileInfo;
        // Rows with no preload info or an empty path are skipped, so the helper receives only
        // playable entries.
        while (beginPosition <= endPosition && beginPosition < mCursorAdapter.getCount()) {
            fileInfo = getVideoLoadPath(mCursorAdapter, beginPosition, 1);
            if (fileInfo != null && !TextUtils.isEmpty(fileInfo.mPath)) {
                list.add(fileInfo);
            }
            beginPosition++;
        }

        VideoPreLoadHelper helper = new VideoPreLoadHelper();
        helper.addTasks(getActivity(), list, Uri.parse(VideoRecordCaller.getVideoRecorderUriByMd5(AccountUtils.getInstance().getBduss())),
                VideoRecordCaller.getVideoRecorderProjection(), VideoRecordCaller.getVideoPositionColumnIndex());
    }

    /**
     * Records the deepest scroll position for this visit; onLoadFinished resets the counter on the
     * next load.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordValue("max_scroll_list_item", mMaxScrollItemCount);
        }
    }

    /**
     * The share tip is set up before the base headers, and the presenters add their headers after,
     * so the order of these calls fixes the order of the header rows. In a directory shared to the
     * user, the empty header offers upload only.
     */
    @Override
    protected void initListHeaderView() {
        initShareHeadTip();
        super.initListHeaderView();

        mSecondPwdPresenter.onInitHeaderView();
        mGuidePresenter.onInitHeadView();

        mPurchasedPresenter.onInitHeaderView();

        mGuidePresenter.onInitFastGuideView();
        initToolbarUI();

        if (mCurrentDir.isSharedToMeDirectory()) {
            mEmptyOperationHeader.setVisibility(View.VISIBLE);
            mButtonSearchForEmpty.setVisibility(View.GONE);
            mButtonLockForEmpty.setVisibility(View.GONE);
            mButtonUploadForEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The base class handles the click first. Each toolbar action is then ignored outside view
     * mode. Collapsing the filter row keeps the button highlighted while a non-"all" tab is
     * selected, and the expanded state is written to FILE_FILTER_DISPLAY.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.switch_mode) {
            if (!getViewMode()) {
                return;
            }
            mToolbarPresenter.showFolderProperty();
        } else if (id == R.id.sort || id == R.id.order_icon) {
            if (!getViewMode()) {
                return;
            }
            showSortDialog();

            if (mIsFileList) {
                UBCStatistics.onEventStatistics("2224", "file", "clk", "file_list", "order", "");
            }
        } else if (id == R.id.filter) {
            if (!getViewMode()) {
                return;
            }
            if (mFilterLayout.getVisibility() != View.VISIBLE) {
                mFilterLayout.setVisibility(View.VISIBLE);
                updateFilterBtnColor(true);
                AppConfig4.getInstance().putBoolean(FILE_FILTER_DISPLAY, true);
            } else {
                mFilterLayout.setVisibility(View.GONE);
                updateFilterBtnColor(!(mSelectedFileTagPosition == 0));
                AppConfig4.getInstance().putBoolean(FILE_FILTER_DISPLAY, false);
            }
            if (mIsFileList) {
                UBCStatistics.onEventStatistics("2224", "file", "clk", "file_list", "screen", "");
            }
        }
    }

    /**
     * Posted to the list's queue so it runs later on the UI thread. At root it drops any
     * purchased, card-package and safe-box headers and lets updateResidentHeaderVisibility decide
     * them afresh, then shows the purchase guide once the transfer guide has been seen and removes
     * the empty-result header.
     */
    @Override
    public void refreshListHeaderView() {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // 根目录显示完整的head
                if (isRootDir()) {
                    // 需要重新计算pos
                    if (mPurchasedPresenter.hasPurchasedHeader()) {
                        mPurchasedPresenter.removePurchasedHeadView();
                    }
                    if (mSecondPwdPresenter.hasCardPackageHeader()) {
                        mSecondPwdPresenter.removeCardPackageHeadView();
                    }
                    if (mSecondPwdPresenter.hasSafeBoxHeader()) {
                        mSecondPwdPresenter.removeSafeBoxHeadView();
                    }
                    updateResidentHeaderVisibility(true);

                    if (AppConfig4.getInstance().getBoolean("key_show_file_tab_guide_transfer", false)) {
                        showPurchaseGuide();
                    }

                    if (mHasEmptyView) {
                        removeHeaderView(mEmptyItemView);
                        mHasEmptyView = false;
                    }

                }
            }
        });
    }

    /**
     * Before delegating, hides the empty operation header, rebuilds the toolbar and safety text,
     * and sets mSelection from the filter tab. At root it resets guides and the toolbar directory;
     * below root it shows the mission guide and subdirectory guides. It then starts the share
     * notification loaders and re-arms the first video preload.
     */
    @Override
    protected void showDirFile(CloudFile cloudFile, boolean animate) {
        if (mEmptyOperationHeader != null) {
            mEmptyOperationHeader.setVisibility(View.GONE);
        }

        updateToolbar(cloudFile);

        updateSafetyBottomContent();
        mSelection = generateCurrentSelection();
        // Category positions belong to the previous directory's rows, so they are cleared whenever
        // the category bar can be shown.
        if (canShowFileCategoryBar(readSortRule())) {
            mCursorAdapter.clearCategoryPositionMap();
        }

        boolean rootDir = isRootDir();
        if (rootDir) {
            updateResidentHeaderVisibility(true);
        } else {
            updateResidentHeaderVisibility(false);
        }
        mCursorAdapter.setNameInfoVisible(cloudFile.isSharedToMeRootListDirectory());
        super.showDirFile(cloudFile, animate);
        mCursorAdapter.setInMySharedDirectory(mCurrentDir.isMySharedDirectory());
        if (rootDir) {
            dismissMissionGuide();
            mGuidePresenter.onInitRootView();
            mGuidePresenter.showHeadGuide(false);
            mGuidePresenter.showFastGuideView(false);
            mToolbarPresenter.resetCurrentDirectory();
        } else {
            if (mTitleBar != null) {
                showMissionGuide(mTitleBar.getGuideAnchorView());
            }

            if (!mGuidePresenter.isPropertyDir(mCurrentDir.property)) {
                mGuidePresenter.onLoadSubDirGuide(mCurrentDir.getFilePath(),
                        mCurrentDir.getFileId());
            }
            // The hardware guide is only checked for directories shown without animation.
            if (!animate) {
                mGuidePresenter.showHardwareGuideView(getActivity(),
                        cloudFile.getFilePath());
            }
            mToolbarPresenter.setCurrentDirectory(mCurrentDir.getFilePath(),
                    mCurrentDir.getFileId());
        }
        mShareDirectoryNotificationPresenter.startLoaders(getActivity(), mCurrentDir.path, this);
        mFirstPreloadVideo = true;

        showFileShareGuideView();
    }

    /**
     * Posted so it runs after the current UI work. It passes the non-zero ids of the directories
     * in the navigation history to ShareSafeNoticeHelper, which decides whether a notice applies
     * and which files it concerns.
     */
    public void showFileShareGuideView() {
        initShareHeadTip();
        if (mHeadShareTips != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    HashSet<Long> mHistoryDirFids = new HashSet<>();
                    for (CloudFile dir : historyDir) {
                        if (dir.id != 0) {
                            mHistoryDirFids.add(dir.id);
                        }
                    }
                    ShareSafeNoticeHelper helper = new ShareSafeNoticeHelper(getActivity(), ShareSafeNoticeHelper.Companion.fromCloudFile(mCurrentDir), mHistoryDirFids);
                    if (helper.checkShareNotice()) {
                        updateTips(helper.getNoticeType(), new ArrayList<>(helper.getFsids()));
                    } else {
                        mHeadShareTips.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Notice types other than SHARE_DIRECTORY and NOTICE_SHARE return early, leaving the tip view as
     * it was and the close button unbound.
     */
    protected void updateTips(final int shareNoticeType, final ArrayList<Long> shareFsids) {
        // Both recognised notice types bind their own action button; the close button saves the
        // dismissal for that type, so the helper can skip that notice later.
        if (mHeadShareTips != null) {
            TextView tv = (TextView) mHeadShareTips.findViewById(R.id.share_tip_txt);
            TextView button = (TextView) mHeadShareTips.findViewById(R.id.cancel_share);
            if (shareNoticeType == ShareSafeNoticeHelper.SHARE_DIRECTORY) {
                tv.setText(R.string.share_directory_head_tips);
                button.setText(R.string.share_directory_cancel);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The file ids are joined with commas, so [12, 34] becomes "12,34", and
                        // the current path is passed along with them.
                        Router.INSTANCE.navigate(Uri.parse("bdnetdisk://router/netdisk/native/MyShareListActivity?from=1").buildUpon()
                                .appendQueryParameter("from", "1")
                                .appendQueryParameter("fsids", TextUtils.join(",", shareFsids))
                                .appendQueryParameter("path", mCurrentDir.path).toString());
                    }
                });
                mHeadShareTips.setVisibility(View.VISIBLE);
            } else if (shareNoticeType == ShareSafeNoticeHelper.NOTICE_SHARE) {
                tv.setText(R.string.dir_head_share_tips);
                button.setText(R.string.dir_share_cancel);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String linkUrl = Uri.parse("bdnetdisk://router/myshare/native/ShareLinkListActivity").buildUpon()
                                .appendQueryParameter("from", "1")
                                .appendQueryParameter("path", mCurrentDir.path)
                                .toString();
                        // Request code 119 comes back to onActivityResult, which re-runs
                        // showFileShareGuideView so the tip reflects any cancelled shares.
                        Router.INSTANCE.navigateForResult(linkUrl, new ActivityRouterCallback(getActivity(), 119, null), null);
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_tips_head_click_cancel_share");
                    }
                });
                mHeadShareTips.setVisibility(View.VISIBLE);
            } else {
                return;
            }

            mHeadShareTips.findViewById(R.id.close_tips).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareSafeNoticeHelper helper = new ShareSafeNoticeHelper(getActivity(), ShareSafeNoticeHelper.Companion.fromCloudFile(mCurrentDir));
                    helper.saveNoticeSetting(getContext(), shareNoticeType);
                    mHeadShareTips.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Counts a preload hit the first time a preloaded album is opened; removing the path makes
     * later visits not count again.
     */
    @Override
    protected void openPropertyAlbum(CloudFile cloudFile) {
        super.openPropertyAlbum(cloudFile);

        if (mCachedDirPath.contains(cloudFile.path)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("visit_cached_property_album_count", true);
            mCachedDirPath.remove(cloudFile.path);
        }
    }

    @Override
    public boolean back() {
        return super.back();
    }

    /**
     * When the page cannot show a guide yet (not visible, no title bar or not added), it marks the
     * guide pending so onResume retries it. The transfer guide shows until its key is set;
     * dismissing it sets the key and chains the purchase guide.
     */
    @Override
    public void showFileTabGuide() {
        if (!mShouldShowNewGuide || null == mTitleBar || !isAdded()) {
            mHasPendingNewGuide = true;
            return;
        }
        View item = mTitleBar.getRightView();
        View view1 = item.findViewById(R.id.file_list_title_right_one);
        Logger2.i(TAG, "show new Guide");

        if (!AppConfig4.getInstance().getBoolean("key_show_file_tab_guide_transfer", false)) {
            Logger2.i(TAG, "show more");
            initPopup();
            showScreenBelow(view1, 0, "key_show_file_tab_guide_transfer", true);
            mTextGuidePopMenu.setPopupWindowDismissListener(new BasePopupMenu.PopupWindowDismissListener() {
                @Override
                public void onDismiss() {
                    AppConfig4.getInstance().putBoolean("key_show_file_tab_guide_transfer", true);
                    AppConfig4.getInstance().commit();
                    showPurchaseGuide();
                }
            });
            item.invalidate();
        } else {
            mHasPendingNewGuide = true;
        }
    }

    /**
     * Builds a fresh pop menu using the second layout of the guide text with the purchased
     * presenter's text. It anchors it to the purchased icon only when shouldShowGuide agrees, and
     * the show is recorded under the purchase guide key.
     */
    public void showPurchaseGuide() {

        if (getActivity() == null) {
            return;
        }
        View view = getActivity().findViewById(R.id.purchased_icon);
        if (view != null && shouldShowGuide()) {
            Logger2.i(TAG, "show purchase");
            mTextGuidePopMenu = new TextGuidePopMenu(getContext(), true, null);
            View root_view = mTextGuidePopMenu.getRootView();
            if (root_view != null) {
                TextView view2 = (TextView) root_view.findViewById(R.id.point_text_2);
                if (view2 != null) {
                    view2.setText(mPurchasedPresenter.getGuideText());
                }
                View pointRootLayout = root_view.findViewById(R.id.point_root_layout);
                if (null != pointRootLayout) {
                    pointRootLayout.setVisibility(View.GONE);
                }
                View root_view1 = root_view.findViewById(R.id.point_root_layout1);
                if (null != root_view1) {
                    root_view1.setVisibility(View.VISIBLE);
                }
            }
            showScreenBelow(view, 0, "key_show_purchased_resource_guide", false);
        }

    }

    /**
     * The key defaults to true here, so the guide appears only once something has stored false for
     * it. It also needs the root directory, non-empty guide text and a purchased header still on
     * screen.
     */
    public boolean shouldShowGuide() {
        return isRootDir() && !TextUtils.isEmpty(mPurchasedPresenter.getGuideText()) &&
                isPurchaseHeadVisible() && !AppConfig4.getInstance().getBoolean("key_show_purchased_resource_guide", true);
    }

    /**
     * For the transfer-guide key, showing the guide increments a show counter instead of setting a flag.
     * Every other key is set to true so it shows once.
     */
    public void showScreenBelow(View anchor, int yOffset, final String key, final boolean hasPendingGuide) {
        // The checker lets the menu re-check liveness when it is about to show. onShown counts
        // each show of the transfer guide but marks other keys as shown once. It then sets the
        // pending flag from the argument, so the transfer guide stays pending for the next resume.
        TextGuidePopMenu.IWindowChecker checker = new TextGuidePopMenu.IWindowChecker() {
            @Override
            public boolean canShow() {
                boolean isAlive = getActivity() != null && !getActivity().isFinishing() && isAdded();
                return mShouldShowNewGuide && isAlive;
            }

            @Override
            public void onShown() {
                if ("key_show_file_tab_guide_transfer".equals(key)) {
                    int shownCount = AppConfig4.getInstance().getInt("key_tab_transfer_guide_shown_count", 0);
                    AppConfig4.getInstance().putInt("key_tab_transfer_guide_shown_count", ++shownCount);
                    Logger2.d(TAG, "NetdiskFileFragment打开网盘次数=" + shownCount);
                } else {
                    AppConfig4.getInstance().putBoolean(key, true);
                }
                AppConfig4.getInstance().commit();
                mHasPendingNewGuide = hasPendingGuide;
            }
        };
        // The transfer guide uses the variant without a close control; the others use the normal
        // one. Both are offset by 4dp.
        if (key.equals("key_show_file_tab_guide_transfer")) {
            mTextGuidePopMenu.showScreenBelowWithoutClose(anchor, yOffset, (int)getResources().getDimension(R.dimen.dimen_4dp), checker);
        } else {
            mTextGuidePopMenu.showScreenBelow(anchor, yOffset, (int)getResources().getDimension(R.dimen.dimen_4dp), checker);
        }
    }

    /**
     * getPositionForView may throw when the header is detached; the position then stays -1 and the
     * header counts as not visible. A header at or below the first visible position counts as
     * visible.
     */
    public boolean isPurchaseHeadVisible() {
        if (mPurchasedPresenter.hasPurchasedHeader()) {
            int firstVisible = mListView.getFirstVisiblePosition();
            View item = mPurchasedPresenter.getPurchasedHeadView();
            if (null == item) {
                return false;
            }
            int position = -1;
            try {
                position = mListView.getPositionForView(item);
            } catch (Exception e) {
            }
            Logger2.i(TAG, "first position = " + firstVisible + ",  purchase head position = " + position);
            if (position >= firstVisible) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示共享目录任务引导气泡
     *
     * @param view 气泡锚点
     */
    private void showMissionGuide(View view) {
        // Shown at most once: the key is set as soon as the popup opens.
        if (AppConfig4.getInstance().getBoolean("key_share_directory_mission_guide", false)) {
            Logger2.d(TAG, "mission guide has shown, return");
            return;
        }

        // 仅在网盘主页显示气泡
        if (!(CommonApiCaller.isMyNetdiskActivity(getActivity()) && CommonApiCaller.isMainActivity(getActivity().getParent()))) {
            return;
        }

        // If the earlier share-directory guide was already seen, the mission guide is marked as
        // shown without appearing.
        if (AppConfig4.getInstance().getBoolean("key_share_directory_guide_shown_in_81", false)) {
            AppConfig4.getInstance().putBoolean("key_share_directory_mission_guide", true);
            AppConfig4.getInstance().asyncCommit();
            Logger2.d(TAG, "share dir guide has shown in 8.1, return");
            return;
        }

        // Only appears while online task 2 is active.
        if (!OnlineTaskCaller.isTaskActivation(2)) {
            Logger2.d(TAG, "mission guide: task is not activation, return");
            return;
        }

        if (mMissionGuidePopup != null && mMissionGuidePopup.isShowing()) {
            return;
        }

        // Anchored under the title bar's guide view and shifted up by the tag padding; touching
        // outside dismisses it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.mission_popup_window, null);
        mMissionGuidePopup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMissionGuidePopup.setOutsideTouchable(true);
        mMissionGuidePopup.showAsDropDown(view, 0,
                -(int) getResources().getDimension(R.dimen.selected_tag_padding));

        AppConfig4.getInstance().putBoolean("key_share_directory_mission_guide", true);
        AppConfig4.getInstance().asyncCommit();
    }

    private void dismissMissionGuide() {
        if (mMissionGuidePopup != null && mMissionGuidePopup.isShowing()) {
            mMissionGuidePopup.dismiss();
        }
    }

    /**
     * Resident headers are hidden before the list re-sorts.
     */
    @Override
    public void refreshListBySort(int sortRule) {
        updateResidentHeaderVisibility(false);
        super.refreshListBySort(sortRule);
    }

    /**
     * At root the base class gets the extra flag and the resident headers are re-evaluated; other
     * directories use the plain overload.
     */
    @Override
    protected void refreshAdapterStatus(boolean isDir) {
        if (isRootDir()) {
            super.refreshAdapterStatus(isDir, true);
            updateResidentHeaderVisibility(true);
        } else {
            super.refreshAdapterStatus(isDir);
        }
    }

    /**
     * Purchased, card-package and safe-box headers appear only at root and only while
     * interceptEmptyEvent is false, which is whenever no non-"all" filter tab is active in the
     * file list.
     */
    private void updateResidentHeaderVisibility(boolean isRootDir) {
        if (isRootDir && !interceptEmptyEvent()) {
            mPurchasedPresenter.onRefreshHeadViews(true);
            mSecondPwdPresenter.onRefreshCardPkgHeadViews(true);
            mSecondPwdPresenter.onRefreshSafeBoxHeadViews(true);
        } else {
            mPurchasedPresenter.onRefreshHeadViews(false);
            mSecondPwdPresenter.onRefreshCardPkgHeadViews(false);
            mSecondPwdPresenter.onRefreshSafeBoxHeadViews(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After a phone is bound, the second-password state is refreshed. The user then unlocks
        // when an email is bound, or else sets a password under request code 1000 when a contact
        // is bound.
        if (requestCode == ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode()) {
            if (Activity.RESULT_OK == resultCode) {
                if (intent != null) {
                    boolean bindPhoneSuccess = intent.getBooleanExtra(ConstantApiFacade.getBindPhoneActivity2ExtraBindSuccess(), false);
                    if (bindPhoneSuccess) {
                        final int secondPwdFromType = intent.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
                        //刷新second pwd信息
                        mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
                            @Override
                            public void onSecondPwdInfoRefreshed(int secondPwdFromType) {
                                if (mSecondPwdCheckHelper.isEmailBound()) {
                                    //去解锁
                                    SecondPwdUnlockActivity.startActivity(getActivity(), secondPwdFromType);
                                } else if (mSecondPwdCheckHelper.hasBoundContact()) {
                                    //去设置密码
                                    SetSecondPwdActivity.startSetPasswdSafeBoxActivity(getActivity(), secondPwdFromType, 1000);
                                }
                            }
                        };
                        mSecondPwdType = new ISecondPwdType() {
                            @Override
                            public int getFromType() {
                                return secondPwdFromType;
                            }
                        };
                        mSecondPwdCheckHelper.refreshInfo(getActivity(), mSecondPwdType, mIRefreshSecondPwdInfoListener);
                    }
                }
            }
        } else if (requestCode == 1000) {
            if (Activity.RESULT_OK == resultCode) {
                if (intent != null) {
                    boolean resultOk = intent.getBooleanExtra("extra_set_password_success", false);
                    if (resultOk) {
                        final int secondPwdFromType = intent.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0);
                        mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
                            @Override
                            public void onSecondPwdInfoRefreshed(int secondPwdFromType) {
                                if (mSecondPwdCheckHelper.isEmailBound()) {
                                    if ((secondPwdFromType == 1)) {
                                        openSafeBox();
                                    } else if ((secondPwdFromType == 2)) {
                                        Router.INSTANCE.navigate("bdnetdisk://router/cardPackage/native/MyCardPackageActivity");
                                    }
                                }
                            }
                        };
                        mSecondPwdType = new ISecondPwdType() {
                            @Override
                            public int getFromType() {
                                return secondPwdFromType;
                            }
                        };
                        mSecondPwdCheckHelper.refreshInfo(getActivity(), mSecondPwdType, mIRefreshSecondPwdInfoListener);
                    }
                }
            }
        } else if (requestCode == 300) {
            // Directory info result: the returned directory's attributes are copied into
            // mCurrentDir only when the file ids match, and the adapter and title bar are
            // refreshed.
            if (Activity.RESULT_OK != resultCode || intent == null) {
                return;
            }

            CloudFile updateDir = intent.getParcelableExtra("KEY_FILE_WRAPPER");
            if (updateDir != null && updateDir.getFileId() == mCurrentDir.getFileId()) {
                mCurrentDir.setDirectoryType(updateDir.getDirectoryType());
                mCurrentDir.setMySharedRootDirectory(updateDir.isMySharedRootDirectory());
                mCurrentDir.setMySharedSubDirectory(updateDir.isMySharedSubDirectory());
                mCurrentDir.setOwnerUK(updateDir.getOwnerUK());
                mCursorAdapter.setInMySharedDirectory(mCurrentDir.isMySharedDirectory());
                mCursorAdapter.notifyDataSetChanged();
                updateTitleBar();

                // For a ready album, the presenter receives the updated directory and the refresh
                // flag is set, so the next onResume or hide calls back() to reload.
                if (CloudFileContract.CloudFileSelection.isPropertyAlbum(updateDir.getDirectoryType())
                        && (!updateDir.isSharedToMeDirectory() || updateDir.isImageReady())
                        && updateDir.getFilePath() != null) {
                    mNeedToRefreshAfterSetAttribute = true;
                    mPresenter.updateFileWrapper(updateDir);
                }
            }
        } else if (requestCode == RTN_CODE_PICK_FILE) {
            // The picked uris and target path go to the upload scheduler under the current
            // account, and non-WiFi prompts are routed through FlowAlertDialogs. A null intent or
            // null uri list ends the branch.
            if (intent == null) {
                return;
            }
            ArrayList<Uri> paths = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            String toUploadPath = intent.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");

            if (paths == null) {
                return;
            }

            AddUploadCallback callback = new AddUploadCallback() {
                @Override
                public boolean isCanShowNonWifiAlertDialog() {
                    return FlowAlertDialogs.isCanShowNonWifiAlertDialog();
                }

                @Override
                public void showNonWiFiAlertUploadDialog(DialogCtrListener dialogCtrListener) {
                    FlowAlertDialogs.showNonWiFiAlertUploadDialog(dialogCtrListener);
                }

                @Override
                public boolean isShowing() {
                    return FlowAlertDialogs.isShowing();
                }

                @Override
                public void onShowSingkilDialog() {
                    FlowAlertDialogs.showSingkilDialog(null);
                }
            };

            BdussUidTransferTask task = new BdussUidTransferTask(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid(), new DefaultUploadCallback());
            UploadInfoGenerator info = new UploadInfoGenerator(paths,
                    ComponentFactory.createUploadToastMaker(paths.size()), toUploadPath, 1);
            UploadTaskScheduler scheduler = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            scheduler.addTask(info, task, null, callback);

            if (isRootDir()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_root_path_manual_upload_count");
            }
        } else if (requestCode == 101) {
            // Copy destination result: the selected path plus the optional enterprise id and space
            // type go to the share directory presenter. A space type of another class is passed as
            // null.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            CloudFile path = intent.getParcelableExtra("SELECT_PATH");
            if (path == null) {
                return;
            }

            String enterPriseCid = intent.getStringExtra("SELECT_ENTERPRISE_CID");
            Object spaceType = intent.getSerializableExtra("SELECT_SPACE_TYPE");
            NetworkSpaceType networkSpaceType = null;
            if (spaceType instanceof NetworkSpaceType) {
                networkSpaceType = (NetworkSpaceType) spaceType;
            }

            mShareDirectoryPresenter.copyFile(path.getFilePath(), path.getDirectoryType(), networkSpaceType, enterPriseCid);
        } else if (requestCode == RESULT_CODE_FACE_VERIFY) {
            // A verified result for type 1 opens the safe box; any other known type restarts face
            // verification with the card-package source.
            if (resultCode == Activity.RESULT_OK && intent != null) {
                int typeId = intent.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", -1);
                int pkgType = intent.getIntExtra("cardPackageFrom", -1);
                if (1 == typeId
                        && intent.getBooleanExtra("action_second_pwd_verify_ok", false)) {
                    openSafeBox();
                } else if (typeId != -1) {
                    mSecondPwdPresenter.startFaceIdVerify(typeId, pkgType);
                }

            }
        } else if (requestCode == 119) {
            showFileShareGuideView();
        } else {
            // Any unmatched request code goes to the probation presenter when one exists.
            if (mProbationaryPresenter != null) {
                mProbationaryPresenter.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * Card package and safe box headers default to hidden unless the folder settings enabled them.
     */
    @Override
    public boolean isShowCardPackage() {
        return AppConfig4.getInstance().getBoolean("key_folders_setting_show_card_package", false);
    }

    @Override
    public boolean isShowSafeBox() {
        return AppConfig4.getInstance().getBoolean("key_folders_setting_show_safebox", false);
    }

    /**
     * Operation-log notifications are checked only for directories not shown in sub-info page
     * style.
     */
    @Override
    public void updateTitleBar() {
        super.updateTitleBar();
        if (!mCurrentDir.isSubInfoPageStyle()) {
            mShareDirectoryNotificationPresenter.checkOperationLogNotification(mCurrentDir, 1, this);
        }
    }

    /**
     * For the shared-to-me root list the right button opens a rank menu. Otherwise it opens the
     * directory info screen and records that the info guide was seen, so showNotification no
     * longer shows the tag.
     */
    @Override
    public void onRightButtonClicked(View view) {
        if (mCurrentDir.isSharedToMeRootListDirectory()) {
            showRankPopMenu(view);
        } else {
            DirectorInfoActivity.startForResult(this, mCurrentDir);
            AppConfig4.getInstance().putBoolean("key_share_directory_guide_info_shown", true);
            AppConfig4.getInstance().asyncCommit();
            mTitleBar.setRightButtonTagVisible(false);
        }
    }

    /**
     * Opens a dialog grid of five upload types. The items array is parallel to mData, so a click
     * position indexes both. Position 0 goes to the image bucket picker and position 3 needs the
     * backup-video privilege; the rest open the file picker with that filter type. Every path
     * first requires mounted external storage.
     */
    void upload() {
        NetdiskStatisticsLog.logEvent("fileupload_dialog_open");
        int[] items = new int[]{
                FilterType.EImage.ordinal(),
                FilterType.EDocument.ordinal(),
                FilterType.EAudio.ordinal(),
                FilterType.EVideo.ordinal(),
                FilterType.EAllFiles.ordinal()
        };
        ArrayList<TypeItem> mData = new ArrayList<TypeItem>();
        mData.add(new TypeItem(getString(R.string.type_pic), R.drawable.category_image, FilterType.EImage.ordinal()));
        mData.add(new TypeItem(getString(R.string.type_document), R.drawable.category_document, FilterType.EDocument.ordinal()));
        mData.add(new TypeItem(getString(R.string.type_audio), R.drawable.category_audio, FilterType.EAudio.ordinal()));
        mData.add(new TypeItem(getString(R.string.type_video), R.drawable.category_video, FilterType.EVideo.ordinal()));
        mData.add(new TypeItem(getString(R.string.type_all), R.drawable.category_all, FilterType.EAllFiles.ordinal()));
        mUploadDialog = new Dialog(getActivity(), R.style.BaiduNetDiskDialogTheme);
        mUploadDialog.setCanceledOnTouchOutside(false);
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.upload_file_popup_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.upload_gridview);
        TypeAdapter listAdapter = new TypeAdapter(getActivity(), mData, R.layout.upload_list_type_item, 4);
        gridView.setAdapter(listAdapter);
        mUploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mUploadDialog != null) {
                    mUploadDialog.dismiss();
                    mUploadDialog = null;
                }
                String state = StorageUtils.getExternalStorageState();
                if (!Environment.MEDIA_MOUNTED.equals(state)) {
                    ToastUtils2.showToast(getContext(), R.string.sd_inval);
                    return;
                }
                if (position == 3 && BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable())) {
                    new BuyVideoGuide().showInFragment(NetdiskFileFragment.this);
                    return;
                }
                if (position == 0) {
                    BucketActivity.startActivityForUpload(getActivity(), getCurrentUploadFile(), RTN_CODE_PICK_FILE);
                    return;
                }
                Intent intent = new Intent(getActivity(), UploadFileSelectActivity.class);
                intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", getCurrentUploadFile());
                intent.putExtra("com.baidu.netdisk.FITER_TYPE", items[position]);
                startActivityForResult(intent, RTN_CODE_PICK_FILE);
            }

        });
        // The dialog is shown before its content view is set.
        mUploadDialog.show();
        mUploadDialog.setContentView(view);
    }

    @Override
    protected void onButtonUploadClick() {
        // The result for request code 11 goes to the host activity, because the activity, not this
        // fragment, starts it. Below root the current folder is passed as the creation target.
        Intent intent = new Intent(getActivity(), ConstantApiFacade.getHomeEntryActivity());
        if (!isRootDir()) {
            intent.putExtra("create_folder_path", getCurrentFile());
        }
        intent.putExtra(ConstantApiFacade.getHomeEntryFragment2SourceFrom(), mIsInSafeBox ? 2 : 0);
        getActivity().startActivityForResult(intent, 11);
    }

    /**
     * Before super.onResume, may queue the purchased guide and attach the task tip. After it, the
     * root headers are refreshed and mShouldShowNewGuide is set before showFileTabGuide so that
     * its check passes. The attribute-change and config refresh flags are each consumed once.
     */
    @Override
    public void onResume() {
        long start = System.currentTimeMillis();
        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            if (!mPurchasedPresenter.isUpdated() && !mHasPendingNewGuide) {
                if(mPurchasedPresenter.updateGuideMsg()) {
                    mHasPendingNewGuide = true;
                }
            }
        }

        if (mIsFileList) {
            attachTaskQueryTip();
        }

        super.onResume();
        if (isRootDir() ) {
                refreshListHeaderView();

        }
        mShouldShowNewGuide = true;
        if (mHasPendingNewGuide) {
            showFileTabGuide();
        }
        if (mNeedToRefreshAfterSetAttribute) {
            back();
            mNeedToRefreshAfterSetAttribute = false;
        }
        if (AppConfig4.getInstance().getBoolean("key_refresh_filelist")) {
            AppConfig4.getInstance().putBoolean("key_refresh_filelist", false);
            refresh();
        }
        if (mPresenter != null) {
            mPresenter.setNeedRefresh(false);
        }
        Logger2.i("TabTime", "NetdiskFileFragment onResume:" + (System.currentTimeMillis() - start));
    }

    /**
     * Reloads the switched folder from the database. If it is found, the presenter receives it and
     * back() runs on the next resume or hide.
     */
    @Override
    public void showSwitchResult(String path, boolean success) {
        CloudFile cloudFile = getFileWrapper(path);
        if (cloudFile == null) {
            Logger2.d(TAG, "sub getFileWrapper is null");
            return;
        }

        mPresenter.updateFileWrapper(cloudFile);
        mNeedToRefreshAfterSetAttribute = true;
    }

    /**
     * Queries the local file table for the exact server path under the current account and builds
     * an object from the first row only. It returns null when nothing matches and always closes
     * the cursor.
     */
    CloudFile getFileWrapper(String path) {
        CloudFile file = null;
        String bduss = AccountUtils.getInstance().getBduss();
        Cursor cursor = getContext().getContentResolver().query(CloudFileContract.CloudFileUris.getUriWithBduss(bduss),
                CloudFileContract.Query.PROJECTION, "server_path=?",
                new String[]{path}, getSortConfig().getCurrentSortRule());
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    ObjectCursor<CloudFile> objectCursor = new ObjectCursor<CloudFile>(cursor, CloudFile.FACTORY);
                    file = objectCursor.createObject();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return file;
    }

    /**
     * 隐藏底部空白视图
     */
    @Override
    protected void initBottomBar() {
        // Hides the bottom view after the base class has built the bottom bar.
        super.initBottomBar();
        if (mIsHideBottomEmptyView) {
            mBottomEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-applies the hide after the base class leaves edit mode.
     */
    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        if (mIsHideBottomEmptyView) {
            mBottomEmptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Root directory and currently visible to the user.
     */
    @Override
    public boolean isRootOrTimeLine() {
        return isRootDir() && getUserVisibleHint();
    }

    // 正常页的引导结束
    @Override
    public void normalRootGuideOver() {
        Logger2.d(TAG, "normalRootGuideOver");
        if (isRootOrTimeLine()) {
            mImageGuidePresenter.setGuideVisible(false);
        }
    }

    /**
     * Also requires the host's tab index to be 0.
     */
    @Override
    public boolean isNetdiskFragmentShow() {
        return isRootDir() && mCurrentIndex == 0 && getUserVisibleHint();
    }

    @Override
    public boolean getViewMode() {
        return isViewMode();
    }

    /**
     * A missing extra sets the tab index to 0.
     */
    @Override
    protected void handSwitchTab(Intent intent) {
        super.handSwitchTab(intent);
        mCurrentIndex = intent.getIntExtra(
                ConstantApiFacade.getMainActivity2ExtraSwitchTabIndexKey(), 0);
        Logger2.d(TAG, "ljc switch mCurrentIndex:" + mCurrentIndex);
    }

    /**
     * Shows the title-bar tag for guide type 1 until the user has opened the directory info
     * screen.
     */
    @Override
    public void showNotification(int topGuideType) {
        if (!AppConfig4.getInstance().getBoolean("key_share_directory_guide_info_shown", false)
                && topGuideType == 1) {
            mTitleBar.setRightButtonTagVisible(true);
        }
    }

    /**
     * Marks the shared-to-me paths with changes so the adapter can flag them.
     */
    @Override
    public void setShareToMeChangedPaths(List<String> shareToMeChangedPaths) {
        mCursorAdapter.setChangedNotificationPaths(shareToMeChangedPaths);
    }

    @Override
    public void setMyShareChangedPaths(List<String> myShareChangedPaths) {
        // 网盘首页,忽略我的分享目录变化
    }

    @Override
    public void refreshNotificationUI() {
        mCursorAdapter.notifyDataSetChanged();
    }

    @Override
    public void openSafeBox() {
        FragmentActivity activity = getActivity();
        if (activity != null && CommonApiCaller.isMyNetdiskActivity(activity)) {
            CommonApiCaller.openMyNetdiskActivitySafeBox(activity);
        }
    }

    @Override
    public void onShowMarkView(ArrayList<ImagePerson> people) {
        // Do nothing
    }

    @Override
    public void showSwitchResult() {
        // Do nothing
    }

    @Override
    public void onShowShareGuide(List<String> paths, ArrayList<String> fsids) {
        // Do nothing
    }

    /**
     * On becoming visible, reattaches the task tip, restarts notification loaders and re-applies
     * the sort when the stored sort no longer matches mSort. On hiding, a pending attribute
     * refresh calls back() once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && mIsFileList) {
            attachTaskQueryTip();
        }
        super.onHiddenChanged(hidden);
        Logger2.d(TAG, "onHiddenChanged hidden:" + hidden);
        if (!hidden) {
            mShareDirectoryNotificationPresenter.startLoaders(getActivity(), mCurrentDir.path, this);

            if (!TextUtils.equals(mSort, mSortConverter.getOrderBy())) {
                changeSort(readSortRule(), readSortOrder());
            }
        }

        if (hidden && mNeedToRefreshAfterSetAttribute) {
            back();
            mNeedToRefreshAfterSetAttribute = false;
        }
    }

    /**
     * Unlike the card package and safe box settings, the purchased header defaults to shown.
     */
    @Override
    public boolean isShowPurchased() {
        return AppConfig4.getInstance().getBoolean("key_folders_setting_show_purchased", true);
    }

    /**
     * The refresh calls all report false when the list view does not exist yet.
     */
    @Override
    public boolean canRefresh() {
        return mListView != null && mListView.canRefresh();
    }

    @Override
    public boolean isRefreshing() {
        return mListView != null && mListView.isRefreshing();
    }

    @Override
    public boolean triggerRefresh() {
        return mListView != null && mListView.triggerRefresh();
    }

    /**
     * Logs file-list plays of category-1 files when the page category is 0, tagged 1 if the file
     * is in the user's resources and 0 if not.
     */
    @Override
    protected void playMediaFile(int category, CloudFile cloudFile, String md5, String tid) {
        super.playMediaFile(category, cloudFile, md5, tid);
        if (category == 0 && cloudFile.category == 1) {
            int isInMyResrouce = CommonApiCaller.isInMyResrouce(cloudFile) ? 1 : 0;
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_file_list", String.valueOf(isInMyResrouce));
        }
    }

    /**
     * 网盘首页加载之后，检查清理空间提示
     */
    protected void initGarbageCleanGuide() {
        // Shows the cleanup hint only when all the server-config limits pass: account level at
        // most the maximum, fewer shows than the maximum, more than the configured days since the
        // last show, and scanned garbage above the size threshold.
        AppConfig4 config = AppConfig4.getInstance();

        // 配置中心读配置
        final GarbageConfig config2 = new GarbageConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.GARBAGE_FILE_CONFIG));
        // 超过一定的VIP等级就不再给出提示
        int maxAcctLevel = config2.maxShowGarbageGuideLevel;
        if (AccountInfoKt.getAccountLevel() > maxAcctLevel) {
            return;
        }

        // 不超过一定的提示次数
        int maxTimes = config2.maxShowGarbageGuideTimes;
        if (config.getInt("garbage_clean_guide_has_shown_times", 0) >= maxTimes) {
            return;
        }

        // 间隔天数
        int intervalDay = config2.showGarbageGuideFrequency;
        long lastTime = config.getLong("last_show_garbage_clean_time", 0);
        long now = System.currentTimeMillis();
        // Days to milliseconds, with a long literal so the product does not overflow int: 7 days
        // gives 604,800,000 ms.
        long needShowInterval = intervalDay * 24L * 60 * 60 * 1000;
        if (now - lastTime <= needShowInterval) {
            return;
        }

        // 超过垃圾数量指定的大小
        final int sizeThresholdGb = config2.showGarbageGuideThreshold;
        GarbageCleanCaller.queryScanGarbageProgress(getActivity(), new IQueryGarbageProgress() {
            @Override
            public void onProgress(long size) {
                // The cast to long comes before the multiplications: 2 GB is 2,147,483,648 bytes,
                // which would overflow int.
                long threshold = (long) sizeThresholdGb* 1024 * 1024 * 1024;
                if (size <= threshold) {
                    return;
                }

                // The callback is asynchronous, so the fragment may have lost its activity by the
                // time it arrives.
                if (getActivity() != null) {
                    showGarbageGuideView(size);
                }
            }
        });
    }


    /**
     * Inflating removes the ViewStub from its parent, so a second call returns early and the hint
     * is built only once per view. Both buttons hide it through the stub, which forwards
     * visibility to the inflated view. Each show updates the show count and time.
     */
    private void showGarbageGuideView(final long size) {
        final ViewStub viewStub = (ViewStub) findViewById(R.id.garbage_clean_guide);
        // 不能重复inflate，防抖
        if (viewStub.getParent() == null) {
            return;
        }

        viewStub.inflate();

        TextView sizeTextView = (TextView) findViewById(R.id.garbage_guide_hint_size);
        sizeTextView.setText(getString(R.string.garbage_clean_guide_file_size, FileSizeUtils.formatFileSize(size)));

        findViewById(R.id.close_clean_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewStub.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.to_clean_garbage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewStub.setVisibility(View.GONE);

                if (getActivity() != null) {
                    UiRouterHelper.startGarbageMainActivity(getActivity());
                }
            }
        });

        // 增加提示计数，记录提示时间
        AppConfig4 config = AppConfig4.getInstance();
        config.putInt("garbage_clean_guide_has_shown_times",
                config.getInt("garbage_clean_guide_has_shown_times", 0) + 1);
        config.putLong("last_show_garbage_clean_time", System.currentTimeMillis());
    }

    /**
     * Re-applies skin colours to the filter tabs, since they are coloured in code rather than by
     * resources.
     */
    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        if (mProbationaryPresenter != null) {
            mProbationaryPresenter.onSkinChanged();
        }
        updateFilterItemUI(mSelectedFileTagPosition);
    }

    /**
     * The "all" tab is added first at index 0 and fetched tags are appended as 1..n, so a tab's
     * child index equals its key in mFileTagSelectionMap.
     */
    private void initToolbarUI() {
        mToolbar = LayoutInflater.from(getContext()).inflate(R.layout.filelist_toolbar_header, null);
        mToolbar.setOnClickListener(null);
        mSortBtn = mToolbar.findViewById(R.id.sort);
        mSortBtn.setOnClickListener(this);
        mOrderIcon = mToolbar.findViewById(R.id.order_icon);
        mOrderIcon.setOnClickListener(this);
        mSwitchViewModeBtn = mToolbar.findViewById(R.id.switch_mode);
        mSwitchViewModeBtn.setOnClickListener(this);
        mFilterBtn = mToolbar.findViewById(R.id.filter);
        mFilterBtn.setOnClickListener(this);
        mFilterLayout = mToolbar.findViewById(R.id.filter_layout);
        mFilterLayout.addView(getTabView(getContext(), SELECTION_TAB_NAME_ALL, SELECTED_POSITION_TAB_ALL));

        fetchFileTag();
    }

    /**
     * Outside the file list the toolbar is only removed. Inside it, the toolbar is removed and
     * re-added on each directory change so it is attached once, and its controls are refreshed for
     * the new directory.
     */
    private void updateToolbar(CloudFile cloudFile) {
        if (mIsFileList) {
            if (mHasToolbarShown) {
                removeHeaderView(mToolbar);
            }
            mHasToolbarShown = true;
            addHeaderView(mToolbar);
            refreshToolBarUI(cloudFile);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_filelist_to_property_count");
        } else {
            if (mHasToolbarShown) {
                removeHeaderView(mToolbar);
            }
        }
    }

    /**
     * Syncs every toolbar control with the stored sort config and the current directory.
     */
    private void refreshToolBarUI(CloudFile cloudFile) {
        updateSortText(readSortRule());
        updateOrderIcon(readSortOrder());
        updateCategoryBarUI(readSortRule());
        updateFilterBtnUI();
        updateSwitchBtnUI(cloudFile);
    }

    @Override
    public boolean isToolbarEnabled() {
        return isViewMode();
    }

    /**
     * Same flow as showSwitchResult: reload the folder and refresh on the next resume or hide.
     */
    @Override
    public void onFolderPropertySwitchFinished(String path) {
        CloudFile cloudFile = getFileWrapper(path);
        if (cloudFile == null) {
            Logger2.d(TAG, "sub getFileWrapper is null");
            return;
        }

        mPresenter.updateFileWrapper(cloudFile);
        mNeedToRefreshAfterSetAttribute = true;
    }

    /**
     * Each option is added only if its support hook allows it; all return true here, so subclasses
     * can override them to narrow the dialog.
     */
    protected void showSortDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        SortDialog sortDialog = new SortDialog(getActivity(), readSortRule(), readSortOrder(), this);
        if (supportSortByModifyTime()) {
            sortDialog.addModifyTimeOption();
        }
        if (supportSortByName()) {
            sortDialog.addNameOption();
        }
        if (supportSortByFileCategory()) {
            sortDialog.addFileCategoryOption();
        }
        if (supportSortByFileSize()) {
            sortDialog.addFileSizeOption();
        }
        if (supportSortByOpenTime()) {
            sortDialog.addOpenTimeOption();
        }

        sortDialog.buildDialog().show();
    }

    /**
     * Stores the new rule and order, clears stale category positions and re-sorts. The statistic
     * label joins the rule and order, e.g. rule 3 and order 1 give "size_descend"; rule 4 maps to
     * "" so no event is sent.
     */
    @Override
    public void onSortChanged(int sortRule, int sortOrder) {
        writeSortRule(sortRule);
        writeSortOrder(sortOrder);
        mCursorAdapter.clearCategoryPositionMap();
        writeSortRuleAndOrder(sortRule, sortOrder);
        changeSort(sortRule, sortOrder);

        if (mIsFileList) {
            String strSortRule = getStatisticRule(sortRule);
            String strSortOder = getStatisticOrder(sortOrder);
            if (!TextUtils.isEmpty(strSortRule) && !TextUtils.isEmpty(strSortOder)) {
                UBCStatistics.onEventStatistics("2229", "file", "clk", "change_order", strSortRule + strSortOder, "");
            }
        }
    }

    /**
     * Updates the label, arrow and category bar together with the list so they match the new sort.
     */
    private void changeSort(int sortRule, int sortOrder) {
        updateSortText(sortRule);
        updateOrderIcon(sortOrder);
        refreshListBySort(sortRule);
        updateCategoryBarUI(sortRule);
    }

    /**
     * mSort takes the converter's ORDER BY for the stored config; onHiddenChanged compares against
     * it to detect sort changes.
     */
    @Override
    protected void setSortType() {
        mSort = mSortConverter.getOrderBy();
        if (mIsFileList) {
            String strSortRule = getStatisticRule(mFileListSortConfig.getSortRule());
            String strSortOder = getStatisticOrder(mFileListSortConfig.getSortOrder());
            if (!TextUtils.isEmpty(strSortRule) && !TextUtils.isEmpty(strSortOder)) {
            }
        }
    }

    /**
     * Builds the ORDER BY for the given rule with the stored order.
     */
    @Override
    protected String generateCurrentSort(int currentsortRule) {
        return mSortConverter.applySort(currentsortRule, readSortOrder());
    }

    @Override
    protected int readSortRule() {
        return mFileListSortConfig.getSortRule();
    }

    @Override
    protected int readSortOrder() {
        return mFileListSortConfig.getSortOrder();
    }

    /**
     * Empty hook called from onSortChanged for subclasses that store sort settings elsewhere.
     */
    protected void writeSortRuleAndOrder(int sortRule, int sortOrder) {
    }

    @Override
    protected void writeSortRule(int sortRule) {
        mFileListSortConfig.setSortRule(sortRule);
    }

    @Override
    protected void writeSortOrder(int sortOrder) {
        mFileListSortConfig.setSortOrder(sortOrder);
    }

    protected boolean supportSortByModifyTime() {
        return true;
    }

    protected boolean supportSortByOpenTime() {
        return true;
    }

    protected boolean supportSortByName() {
        return true;
    }

    protected boolean supportSortByFileCategory() {
        return true;
    }

    protected boolean supportSortByFileSize() {
        return true;
    }

    /**
     * Order 2 flips the arrow by 180 degrees; any other value shows it unrotated.
     */
    private void updateOrderIcon(int sortOder) {
        if (sortOder == 2) {
            mOrderIcon.setRotation(-180);
        } else {
            mOrderIcon.setRotation(0);
        }
    }

    /**
     * Rules 0..4 map to label resources; any other rule leaves the previous text.
     */
    protected void updateSortText(int sortRule) {
        int resId = -1;

        if (sortRule == 0) {
            resId = R.string.toolbar_sort_by_name;
        } else if (sortRule == 1) {
            resId = R.string.toolbar_sort_by_modify_time;
        } else if (sortRule == 2) {
            resId = R.string.sort_by_file_category;
        } else if (sortRule == 3) {
            resId = R.string.sort_by_file_size;
        } else if (sortRule == 4) {
            resId = R.string.sort_by_atime_text;
        }

        if (resId > 0) {
            mSortBtn.setText(resId);
        }
    }

    private void updateCategoryBarUI(int sorRule) {
        mCursorAdapter.setShowFileCategoryBar(canShowFileCategoryBar(sorRule));
    }

    /**
     * The category bar needs rule 2 and the file-list mode; every other combination hides it.
     */
    private boolean canShowFileCategoryBar(int sorRule) {
        if (sorRule != 2)
            return false;
        if (!mIsFileList)
            return false;
        return true;
    }

    /**
     * The filter controls exist only at root in the file list; elsewhere both button and tab row
     * are hidden.
     */
    private void updateFilterBtnUI() {
        if (isRootDir() && mIsFileList) {
            mFilterBtn.setVisibility(View.VISIBLE);
            boolean display = AppConfig4.getInstance().getBoolean(FILE_FILTER_DISPLAY, true);
            mFilterLayout.setVisibility(display ? View.VISIBLE : View.GONE);
            updateFilterBtnColor(display);
        } else {
            mFilterBtn.setVisibility(View.GONE);
            mFilterLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Highlight colour when the filter row is open or a tab is in effect, grey otherwise; skipped
     * when detached from a context.
     */
    private void updateFilterBtnColor(boolean display) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (display) {
            mFilterBtn.setSvgColor(context.getResources().getColor(R.color.ui_color_gc32));
        } else {
            mFilterBtn.setSvgColor(context.getResources().getColor(R.color.gray_999999));
        }
    }

    @Override
    protected String getCurrentSortRule() {
        return mSortConverter.getOrderBy();
    }

    /**
     * Shown only in the file list and only when the toolbar presenter allows switching for this
     * directory.
     */
    private void updateSwitchBtnUI(CloudFile cloudFile) {
        if (mToolbarPresenter.shouldShowSwitchButton(cloudFile) && mIsFileList) {
            mSwitchViewModeBtn.setVisibility(View.VISIBLE);
        } else {
            mSwitchViewModeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Loads tags asynchronously. Each tag gets the next index from 1, its JSON rule becomes a SQL
     * selection under that index, and a tab is appended. The "all" tab is highlighted once all
     * tags are added.
     */
    private void fetchFileTag() {
        FileTagCaller.getFileTagList(this, getContext(), new IFileTagCallback() {
            @Override
            public void onTagsLoaded(ArrayList<FileTagItem> tags) {
                int i = 1;
                for (FileTagItem item : tags) {
                    Logger2.d(TAG, "fetchFileTag : " + item);
                    String selection = generateSelection(item.getSelection());
                    Logger2.d(TAG, "selection -> " + selection);
                    mFileTagSelectionMap.put(i, selection);
                    mFilterLayout.addView(getTabView(getContext(), item.getName(), i++));
                    if (mIsFileList) {
                        UBCStatistics.onEventStatistics("2226", "file",
                                "display", "file_list", getStatisticTabName(item.getName()), "");
                    }
                }
                updateFilterItemUI(SELECTED_POSITION_TAB_ALL);
            }
        });
    }

    /**
     * Clicking the already-selected tab or clicking outside view mode does nothing. Otherwise the
     * tab is highlighted, the list reloads with the current sort rule, the empty-result header is
     * removed and the safety bar is shown.
     */
    public View getTabView(Context context, String tabName, final int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, null, true);
        TextView tv = view.findViewById(R.id.tab_item_text);
        tv.setText(tabName);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == mSelectedFileTagPosition) {
                    return;
                }
                if (!isViewMode()) {
                    return;
                }
                mSelectedFileTagPosition = index;
                updateFilterItemUI(index);
                refreshListBySort(mFileListSortConfig.getSortRule());
                if (mHasEmptyView) {
                    removeHeaderView(mEmptyItemView);
                    mHasEmptyView = false;
                }
                // 数据刷新过程中安全中心处于隐藏状态，搜索无结果时会显示，默认显示
                mBottomSafety.setVisibility(View.VISIBLE);
                updateSafetyBottomContent();
                if (mIsFileList) {
                    UBCStatistics.onEventStatistics("2216", "file",
                            "clk", "file_list", getStatisticTabName(tabName), "");
                }
            }
        });

        return view;
    }

    /**
     * At root with a non-"all" filter the bar shows the text for switching back to all; otherwise
     * the default text. With no context the text is set to empty.
     */
    public void updateSafetyBottomContent() {
        if (mBottomSafety == null) {
            return;
        }
        String str = "";
        Context context = getContext();
        if (context != null) {
            if (mSelectedFileTagPosition != SELECTED_POSITION_TAB_ALL && isRootDir()) {
                str = context.getResources().getString(R.string.safety_ability_text_switch_tab_all);
            } else {
                str = context.getResources().getString(R.string.safety_ability_text);
            }
        }
        TextView safetyTv = mBottomSafety.findViewById(R.id.safe_ability_text);
        safetyTv.setText(str);
    }
    /**
     * Filters apply only at root; below root the selection is empty.
     */
    @Override
    protected String generateCurrentSelection() {
        if (isRootDir()) {
            return mFileTagSelectionMap.get(mSelectedFileTagPosition);
        }
        return "";
    }

    /**
     * Highlights the child whose index matches and resets all others; the loop stops at the first
     * missing child.
     */
    private void updateFilterItemUI(int index) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        for (int i = 0; i < mFilterLayout.getChildCount(); i++) {
            View view = mFilterLayout.getChildAt(i);
            if (view == null) {
                return;
            }
            TextView tv = (TextView) view.findViewById(R.id.tab_item_text);
            if (i == index) {
                tv.setTextColor(context.getResources().getColor(R.color.light_blue));
                tv.setBackground(SkinResourcesUtils.getDrawable(R.drawable.bg_color_f0f0ff_corner_12dp));
                tv.getPaint().setFakeBoldText(true);
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.color_999999));
                tv.setBackground(SkinResourcesUtils.getDrawable(R.drawable.bg_color_1f1f1f_corner_12dp));
                tv.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Turns a JSON rule array into a SQL selection that always ends with the directory condition.
     * [{"type":2,"value":"abc"},{"type":3,"value":"x"}] gives "( file_name Like 'abc%') AND (
     * file_name != 'x') AND isdir = 1". Unknown types are ignored, and an empty array or invalid
     * JSON gives "".
     */
    private String generateSelection(String rawSelection) {
        List<String> positiveList = new ArrayList<>();
        List<String> negativeList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(rawSelection);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                int type = o.getInt("type");
                String content = o.getString("value");
                switch (type) {
                    case SELECTION_TYPE_IS:
                    case SELECTION_TYPE_LIKE:
                        positiveList.add(getSelectionByConfig(type, content));
                        break;
                    case SELECTION_TYPE_NOT_IS:
                    case SELECTION_TYPE_NOT_LIKE:
                        negativeList.add(getSelectionByConfig(type, content));
                        break;
                }

            }
            String positiveSelect = generatePositiveSelection(positiveList);
            String negativeSelect = generateNegativeSelection(negativeList);
            if (!TextUtils.isEmpty(positiveSelect) || !TextUtils.isEmpty(negativeSelect)) {
                if (!TextUtils.isEmpty(positiveSelect) && !TextUtils.isEmpty(negativeSelect)) {
                    return positiveSelect + " AND " + negativeSelect + " AND " + getDirSelection();
                } else if (!TextUtils.isEmpty(positiveSelect)) {
                    return positiveSelect + " AND " + getDirSelection();
                } else {
                    return negativeSelect + " AND " + getDirSelection();
                }
            }
            return "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Positive conditions are joined with OR and wrapped in parentheses: "a" and "b" give "(a OR
     * b)"; an empty list gives "".
     */
    private String generatePositiveSelection(List<String> positiveList) {
        String positiveSelection = "";
        for (int i = 0; i < positiveList.size(); i++) {
            if (i > 0) {
                positiveSelection += " OR ";
            }
            positiveSelection += positiveList.get(i);
        }
        if (!TextUtils.isEmpty(positiveSelection)) {
            positiveSelection = "(" + positiveSelection + ")";
        }
        return positiveSelection;
    }

    /**
     * Negative conditions are joined with AND and wrapped, so a row must pass every exclusion; an
     * empty list gives "".
     */
    private String generateNegativeSelection(List<String> negativeList) {
        String negativeSelection = "";
        for (int i = 0; i < negativeList.size(); i++) {
            if (i > 0) {
                negativeSelection += " AND ";
            }
            negativeSelection += negativeList.get(i);
        }
        if (!TextUtils.isEmpty(negativeSelection)) {
            negativeSelection = "(" + negativeSelection + ")";
        }
        return negativeSelection;
    }

    /**
     * IS and NOT IS compare the whole file name; LIKE and NOT LIKE add a trailing % for a prefix
     * match. A value of O'Neil becomes 'O''Neil', and an unknown type gives "".
     */
    private String getSelectionByConfig(int type, String content) {
        // escape single quotes so the value stays inside the SQL string literal
        String escaped = content.replace("'", "''");
        switch (type) {
            case SELECTION_TYPE_IS:
                return " file_name = '" + escaped + "'";
            case SELECTION_TYPE_LIKE:
                return " file_name Like '" + escaped + "%'";
            case SELECTION_TYPE_NOT_IS:
                return " file_name != '" + escaped + "'";
            case SELECTION_TYPE_NOT_LIKE:
                return " file_name Not Like '" + escaped + "%'";
            default:
                return "";
        }
    }

    /**
     * True while a non-"all" tab filters the root of the file list; the resident headers stay
     * hidden then.
     */
    @Override
    protected boolean interceptEmptyEvent() {
        return mIsFileList && mSelectedFileTagPosition != SELECTED_POSITION_TAB_ALL && isRootDir();
    }

    /**
     * Resident headers are always hidden, and the empty-result header is added or removed to
     * match. On an empty result the safety bar stays only for the "all" tab.
     */
    @Override
    protected void onEmptyEvent(boolean emptyEvent) {
        updateResidentHeaderVisibility(false);
        if (emptyEvent) {
            if (!mHasEmptyView) {
                addHeaderView(mEmptyItemView);
                mHasEmptyView = true;
            }
        } else {
            if (mHasEmptyView) {
                removeHeaderView(mEmptyItemView);
                mHasEmptyView = false;
            }
        }
        if (emptyEvent) {
            updateBottomSafetyVisibility(mSelectedFileTagPosition == SELECTED_POSITION_TAB_ALL ? View.VISIBLE : View.GONE);
        } else {
            updateBottomSafetyVisibility(View.VISIBLE);
        }
    }

    private void updateBottomSafetyVisibility(int state) {
        mBottomSafety.setVisibility(state);
    }

    /**
     * Tag names that match none of the constants give "", which is still sent with the statistic.
     */
    public static String getStatisticTabName(String tabName) {
        switch (tabName) {
            case SELECTION_TAB_NAME_ALL:
                return "all";
            case SELECTION_TAB_NAME_CREATED:
                return "create";
            case SELECTION_TAB_NAME_RESOURCES:
                return "my_source";
            case SELECTION_TAB_NAME_PROCESSED:
                return "process";
            case SELECTION_TAB_NAME_BACK:
                return "backup";
            case SELECTION_TAB_NAME_DISCOVERY:
                return "discover";
            default:
                return "";
        }
    }

    /**
     * Appended to every tag selection, so filter tabs list only directories.
     */
    private String getDirSelection() {
        return "isdir = 1";
    }

    /**
     * Order 1 is descending and 2 ascending, the same value updateOrderIcon flips for; anything
     * else gives "".
     */
    public static String getStatisticOrder(int sortOrder) {
        switch (sortOrder) {
            case 1:
                return "_descend";
            case 2:
                return "_ascend";
            default:
                return "";
        }
    }

    /**
     * Rules 0..3 have labels; rule 4 and others give "", so onSortChanged sends no event for them.
     */
    public static String getStatisticRule(int sortRule) {
        switch (sortRule) {
            case 0:
                return "name";
            case 1:
                return "modify";
            case 2:
                return "type";
            case 3:
                return "size";
            default:
                return "";
        }
    }

    @Override
    public boolean isObserveSkinChange() {
        return true;
    }

    @Override
    public boolean isShowAutoStartGuide() {
        return true;
    }

}

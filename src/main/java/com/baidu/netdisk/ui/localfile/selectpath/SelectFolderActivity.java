/*
 * Lets the user browse cloud folders in a full-screen, bottom-anchored picker and hand one back as
 * the target of an upload, move, copy or unzip, optionally creating a new folder there first.
 * Every navigation (list tap, path-bar tap, back, or a newly created folder) sets mCurrentPathFile
 * and then restarts a cursor loader keyed by the lowercase hash of the slash-terminated path.
 * browseTo also contacts the server: always in the safe box, and elsewhere only when no successful
 * diff is recorded. mIsLocalLoadFinish and mIsServerLoadFinish decide when requestEnd shows the
 * list and re-enables the buttons. A non-empty local result ends the load at once, while an empty
 * one waits for the server answer. Safe-box and shared-to-me folders use their own queries, parent
 * rules and requests, and the chosen folder goes back to the caller through setResult.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.app.LibHelper;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.sort.converter.FileListSortConverter;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.transmitter.util.TimerHelper;
import com.baidu.netdisk.transfer.transmitter.util.TimerProcessor;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.ShareSafeNoticeHelper;
import com.baidu.netdisk.ui.localfile.baseui.AbstractFileNetListAdapter;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.view.layout.UIRelativeLayout;
import com.baidu.netdisk.ui.view.widget.UIImageView;
import com.baidu.netdisk.ui.view.widget.UITextView;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.ListViewEx;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.bralatec.themeskin.util.SkinResourcesUtils;
import com.bralatec.themeskin.util.StatusBarUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 选择路径界面：选择上传、复制、移动、解压的目标文件夹，并可在当前路径下创建文件夹
 */
public class SelectFolderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, FSFolderPathLayout.CloudFolderItemClickListener {

    private static final String TAG = "SelectFolderActivity";
    /**
     * Bundle key under which every loader request carries its directory path; onCreateLoader reads
     * it back to build the query.
     */
    private static final String DIRECTORY = "DIRECTORY";
    /**
     * Fixed loader ID for the shared-to-me count query; it is restarted only when the root is
     * opened with mShowShareToMeDir set.
     */
    private static final int SHARE_TO_ME_LOADER_ID = 0;
    /**
     * Fixed loader ID for reading the share root's display name; it is started in onCreate and
     * destroyed by onLoadFinished after its first result.
     */
    private static final int GET_SHARE_ROOT_LOADER_ID = 1;
    /**
     * Interval handed to TimerHelper for the periodic diff: 1000 * 15 = 15 000 ms.
     */
    private static final int DELAY = 1000 * 15;

    public static final String TEXT_EMPTY = "";
    /**
     * Formats only the end time that DiffResultReceiver writes to the log.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd  hh:mm:ss");

    /**
     * 传递选择类型--文件上传&复制移动
     *
     * <ol>
     *     <li>[100] UPLOAD_PATH_SELECT_STYLE_A</li>
     *     <li>[101] UPLOAD_PATH_SELECT_STYLE_B</li>
     *     <li>[102] FILE_MOVE_STYLE          文件移动</li>
     *     <li>[103] COPY_BY_USER_STYLE       文件复制</li>
     *     <li>[104] UPLOAD_PATH_SELECT_STYLE_WECHAT</li>
     *     <li>[105] UNZIP_BY_USER_STYLE             文件解压</li>
     * </ol>
     */
    public static final String STYLE_TYPE = "STYLE_TYPE";

    /**
     * 上传文件，复制移动文件的样式
     */
    public static final int UPLOAD_PATH_SELECT_STYLE_A = 100;

    /**
     * Second upload style; every branch in this class treats it exactly like
     * UPLOAD_PATH_SELECT_STYLE_A.
     */
    public static final int UPLOAD_PATH_SELECT_STYLE_B = 101;

    /**
     * Move: move labels, create-folder type 1, and a share notice check before returning. For this
     * style, top-level shared-to-me folders have no parent.
     */
    public static final int FILE_MOVE_STYLE = 102;

    /**
     * Copy: copy labels, create-folder type 3 and the share notice check. It is the only style
     * that can climb from the share root to '/'.
     */
    public static final int COPY_BY_USER_STYLE = 103;

    /**
     * Upload variant that first checks the wifi-only setting when the device is on mobile data.
     */
    public static final int UPLOAD_PATH_SELECT_STYLE_WECHAT = 104;

    /**
     * Unzip: unzip labels and create-folder type 3 like copy. The result is returned directly,
     * without the share notice.
     */
    public static final int UNZIP_BY_USER_STYLE = 105;

    /**
     * 是否可以选择共享给我的文件夹
     */
    public static final String SHOW_SHARE_TO_ME_DIR = "show_share_to_me_dir";

    /**
     * 有分享路径
     */
    public static final String SHARE_FILES = "has_share_files";

    /**
     * 选择的路径
     */
    public static final String SELECT_PATH = "SELECT_PATH";

    /**
     * Result extra with the chosen folder's raw path string; only the direct-result branch of
     * copyWithSelectedPath fills it, and backSelPath does not.
     */
    public static final String SELECT_PATH_STRING = "SELECT_PATH_STRING";

    public static final String SELECTED_PATH = "selectedPath";

    /**
     * 上传的文件数目
     */
    public static final String SELECT_UPLOAD_COUNT = "select_upload_count";

    /**
     * 记录操作是什么
     */
    public static final String SELECT_OPERATION = "selection_operation";

    /**
     * Marks shared-to-me paths. mShareToMeRootPath is '/' plus this prefix, and
     * getCurrentDirectoryName swaps any name starting with it for shareToMeRootName.
     */
    public static final String SHARE_TO_ME_DIRECTORIES_PREFIX = "<share>";

    public static final String PATH_CHANGED = "PATH_CHANGED";

    /**
     * Saved scroll state per loader ID, as (first visible index, pixel top of first child). An
     * entry is stored when a child folder is opened and used once when that folder's loader
     * delivers again.
     */
    private final SparseArray<Pair<Integer, Integer>> mHistoryListViewPosition = new SparseArray<Pair<Integer, Integer>>();

    private EmptyView mEmptyView;

    private ListViewEx mListView;

    private AbstractFileNetListAdapter mListAdapter;

    private RelativeLayout mSelectFileInfo;

    private UIImageView mSelectFileIcon;

    private TextView mSelectFileText;

    /**
     * 进入选择路径界面的样式，见 {@link #STYLE_TYPE}
     */
    private int styleType = UPLOAD_PATH_SELECT_STYLE_A;

    /**
     * Folder currently shown; onCreate replaces this root placeholder with the normalised start
     * folder.
     */
    private CloudFile mCurrentPathFile = new CloudFile("/");

    /**
     * Read from SHOW_SHARE_TO_ME_DIR; when true, opening the root also starts the shared-to-me
     * count loader.
     */
    private boolean mShowShareToMeDir = false;
    /**
     * Set by the count loader to whether at least one shared-to-me folder exists.
     */
    private boolean mHasShareToMeDir = false;
    private boolean mHasAddHeader = false;

    /**
     * Set once the server answers for the current folder, on success or failure, or at once when
     * no request is needed; browseTo resets it.
     */
    private boolean mIsServerLoadFinish;

    /**
     * Set in onLoadFinished by any loader other than the count loader; browseTo and
     * folderClickedInSafeBox reset it.
     */
    private boolean mIsLocalLoadFinish;

    /**
     * Parent path that getParentPath returns, with the connector appended, for a top-level
     * shared-to-me folder.
     */
    private String mShareToMeRootPath = "/" + SHARE_TO_ME_DIRECTORIES_PREFIX;

    /**
     * Dismissed and cleared by onBackPressed and by CreateDirectoryResultView after a
     * create-folder result.
     */
    private Dialog mDialog = null;

    private UITextView tvBack;

    private TextView mTvMiddleLeft;

    private TextView middleTitleText;

    private ImageView closeBtn;

    /**
     * Normalised start folder; browseBack restores it into mCurrentPathFile when there is no
     * parent left.
     */
    private CloudFile mDefaultFile;

    /**
     * ID of the loader whose cursor last filled the adapter; onLoadFinished scrolls to the top
     * only when a different ID delivers.
     */
    private int mLastLoaderId = 0;

    /**
     * Decided once in onCreate from the start path. It selects the safe-box query, the
     * password-check request, the safe-box parent rules and the path-bar click handling.
     */
    private boolean mIsInSafeBox = false;

    /**
     * Default callback for list and password-check results. It is declared above the receiver
     * because field initializers run in textual order and the receiver takes this callback.
     */
    final ReceiverCallback mGetDirectoryFileListResultView = new ReceiverCallback.DefaultCallback(this);

    /**
     * Receives results of sendPageListRequest and sendSafeBoxListRequest. Its Handler is created
     * while the activity is being constructed on the main thread, so results are posted there.
     */
    final GetDirectoryFileListResultReceiver mGetDirectoryFileListResultReceiver = new GetDirectoryFileListResultReceiver(this, new Handler(), mGetDirectoryFileListResultView);

    /**
     * Supplies the safe-box root path used by the title, parent and path checks.
     */
    private SecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * 当前文件夹所在的层路径
     */
    private FSFolderPathLayout folderPathLinearLayout;


    /**
     * Optional notice text from SELECT_OPERATION; when not empty it overrides the default move or
     * copy label in copyWithSelectedPath.
     */
    private String mOeration = TEXT_EMPTY;

    private UITextView tvCreateFolder;

    private UITextView tvConfirm;

    /**
     * Starts from the start folder. onCreateLoader recomputes it for every loaded path, and a
     * path-bar tap outside the shared tree clears it.
     */
    private boolean mIsInShareDirectory;

    /**
     * Share directory service; fetched in onCreate for a share start folder, or lazily by
     * setInShareToMeDirInfo.
     */
    private IShareDirectory mShareDirectoryManager;

    /**
     * 上传的文件数目
     */
    private int mSelectUploadCount = -1;

    private ArrayList<ShareSafeNoticeHelper.FileItem> mShareFiles;

    /**
     * First 'my shared root' folder entered from the list. While the path stays under it the
     * adapter keeps shared mode, and updateShareState drops it once the path leaves.
     */
    private CloudFile mMySharedRootDirectoryCache;

    /**
     * Left, right and bottom margin of the select layout in initDialogActivityStyle; the top
     * margin is the status bar height.
     */
    private int defaultMargin = 0;

    // 排序管理
    private FileListSortConverter converter = new FileListSortConverter(new SortConfig("sort_config_file_list"));
    /**
     * Title for the shared-to-me root. The GET_SHARE_ROOT_LOADER_ID loader replaces it with the
     * stored name, and setTitleBarState compares against it to hide the back button.
     */
    private String shareToMeRootName = "共享给我的文件夹";

    /**
     * Maps a folder to its display title: fixed labels for special roots, the stored filename
     * inside the shared tree, and otherwise the last path segment.
     */
    private String getCurrentDirectoryName(CloudFile targetDir) {
        String result;
        String dir = targetDir.getFilePath();
        KernelLog.d(TAG, "getCurrentDirectoryName--targetDir-->" + dir);

        // Each special folder matches its exact path, or the path with a trailing connector
        // ignoring case, so '/apps' and '/apps/' both get the app-data title.
        if (("/apps".equals(dir)) || (dir.equalsIgnoreCase("/apps" + FileUtils2.PATH_CONNECTOR))) {
            result = getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.my_app_data);
        } else if (("/apps/album".equals(dir)) || (dir.equalsIgnoreCase("/apps/album" + FileUtils2.PATH_CONNECTOR))) {
            result = getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.baidu_album);
        } else if (dir.equals(mSecondPwdCheckHelper.getSafeBoxPath()) || dir.equalsIgnoreCase(mSecondPwdCheckHelper.getSafeBoxPath() + FileUtils2.PATH_CONNECTOR)) {
            result = getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.safe_box);
        } else if (dir.equalsIgnoreCase("/")) {
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                result = getString(com.baidu.netdisk.filesystemcommon.R.string.category_enterprise_all_file);
            } else {
                if (LibHelper.isYouthApp(BaseApplication.getInstance())) {
                    result = getString(com.baidu.netdisk.filesystemcommon.R.string.tab_filelist);
                } else {
                    result = getString(com.baidu.netdisk.filesystemcommon.R.string.category_person_file);
                }
            }
        } else if (dir.equals(EnterpriseSpaceUtils.getPersonalRootPath())) { // 企业空间个人文件
            result = getString(com.baidu.netdisk.filesystemcommon.R.string.category_enterprise_person_file);
        } else if (targetDir.isSharedToMeRootListDirectory()) {
            result = getString(com.baidu.netdisk.filesystemcommon.R.string.share_directory_to_me);
        }  else if (targetDir.isSharedToMeRootAndSubDirectory()) {
            // Inside the shared tree the filename field is preferred, and an empty filename falls
            // back to shareToMeRootName.
            if (TextUtils.isEmpty(targetDir.filename)) {
                result = shareToMeRootName;
            } else {
                result = targetDir.filename;
            }
            // In a share folder, a filename beginning with the share prefix is replaced by the
            // loaded root title.
            if (mIsInShareDirectory && result.startsWith(SHARE_TO_ME_DIRECTORIES_PREFIX)) {
                result = shareToMeRootName;
            }
        } else {
            // Other paths show their last segment. '/docs/work/' loses the trailing connector to
            // become '/docs/work', the last connector is at index 5, and 'work' is returned. A
            // path without any connector is returned whole.
            if (dir.endsWith(FileUtils2.PATH_CONNECTOR)) {
                dir = dir.substring(0, dir.length() - 1);
            }

            int index = dir.lastIndexOf(FileUtils2.PATH_CONNECTOR);

            if (index != -1) {
                index += 1;
                dir = dir.substring(index, dir.length());
            }

            result = dir;
            KernelLog.d(TAG, "getCurrentDirectoryName--targetDir-->" + result);
        }
        return result;
    }

    /**
     * Reads the start folder and options from the extras, builds the views, normalises the start
     * path and opens it. The order matters: initTitleStyle needs styleType,
     * initSelectUploadCountView needs mSelectUploadCount, and browseTo needs the adapter and
     * mCurrentPathFile.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.baidu.netdisk.filesystemcommon.R.layout.create_folder_activity);
        // Runs after setContentView because it looks up selectLayout in the inflated layout.
        initDialogActivityStyle();

        KernelLog.d(TAG, "taskId = " + getTaskId());

        Bundle extras = getIntent().getExtras();

        // Without extras nothing is initialised and the screen closes; onDestroy copes because
        // timerHelper stays null.
        if (extras == null) {
            finish();
            return;
        }

        CloudFile targetFile = extras.getParcelable(SELECT_PATH);

        // A missing start folder defaults to the root.
        if (targetFile == null) {
            targetFile = new CloudFile("/");
        }

        // The share flag here, and the safe-box flag below, are taken from the path as passed in,
        // before the normalisation further down.
        mIsInShareDirectory = targetFile.isSharedToMeRootAndSubDirectory();

        if (mIsInShareDirectory) {
            mShareDirectoryManager = (IShareDirectory) getService("share_directory_service");
            // With the parent cleared, back navigation and the back title derive the parent from
            // the path string through getParentPath.
            targetFile.setParent(null);
        }

        mSecondPwdCheckHelper = new SecondPwdCheckHelper(this);
        mIsInSafeBox = mSecondPwdCheckHelper.isSafeBoxPath(targetFile.getFilePath());

        // 布局
        initTitleBar();
        folderPathLinearLayout = (FSFolderPathLayout) findViewById(com.baidu.netdisk.filesystemcommon.R.id.create_folder_path);
        folderPathLinearLayout.setCloudFolderItemClickListener(this);

        // In the safe box the path bar starts with the safe-box label. In a share folder it shows
        // the share name and drops the root item.
        if (mIsInSafeBox) {
            folderPathLinearLayout.setmIsInSafeBox(true);
            folderPathLinearLayout.setFirstItemText(com.baidu.netdisk.filesystemcommon.R.string.safe_box);
        } else if (mIsInShareDirectory) {
            folderPathLinearLayout.setShareDirectoryName(targetFile.getFileName());
            folderPathLinearLayout.setNeedRootDir(false);
        }

        mListView = (ListViewEx) findViewById(android.R.id.list);
        mEmptyView = (EmptyView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.empty_view);
        mSelectFileInfo = (RelativeLayout) findViewById(com.baidu.netdisk.filesystemcommon.R.id.select_file_info);
        mSelectFileIcon = (UIImageView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.select_file_icon);
        mSelectFileText = (TextView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.select_file_text);
        // The empty view starts hidden; setEmptyView lets the list show it when the adapter has no
        // rows.
        mEmptyView.setEmptyText(com.baidu.netdisk.filesystemcommon.R.string.folder_not_exist);
        mEmptyView.setVisibility(View.GONE);
        mListView.setEmptyView(mEmptyView);

        // 事件绑定
        mListView.setOnItemClickListener(this);

        tvCreateFolder = (UITextView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.tv_create_folder);
        tvCreateFolder.setOnClickListener(this);
        tvConfirm = (UITextView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        // A start path equal to the root category label, or one not starting with the connector
        // outside a share folder, is replaced by the root.
        if (getString(com.baidu.netdisk.filesystemcommon.R.string.category_netdisk).equalsIgnoreCase(targetFile.getFilePath())) {
            targetFile = new CloudFile("/");
        } else if (!targetFile.getFilePath().startsWith(FileUtils2.PATH_CONNECTOR) && !mIsInShareDirectory) {
            targetFile = new CloudFile("/");
        }
        // styleType must be read before initTitleStyle, which sets the confirm label from it.
        styleType = extras.getInt(STYLE_TYPE, UPLOAD_PATH_SELECT_STYLE_A);
        mOeration = extras.getString(SELECT_OPERATION, TEXT_EMPTY);
        initTitleStyle();
        mShowShareToMeDir = extras.getBoolean(SHOW_SHARE_TO_ME_DIR);
        // Defaults to -1 when absent, which hides the upload-count banner.
        mSelectUploadCount = extras.getInt(SELECT_UPLOAD_COUNT, -1);
        mShareFiles = extras.getParcelableArrayList(SHARE_FILES);
        KernelLog.d(TAG, "show share to me dir:" + mShowShareToMeDir);

        mListAdapter = new AbstractFileNetListAdapter(getApplicationContext());
        mListView.setAdapter(mListAdapter);

        // Single choice mode, so at most one row is checked at a time.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListAdapter.setInMySharedDirectory(mIsInShareDirectory);

        initSelectUploadCountView();

        mDefaultFile = targetFile;
        mCurrentPathFile = targetFile;

        // For a share start folder, the root's display name is looked up in the share directories
        // table by server path. onLoadFinished stores it in shareToMeRootName and refreshes the
        // path bar.
        if (mIsInShareDirectory) {
            String currentDir = ShareDirectoryContract.Directories.getRootPath(targetFile.getFilePath());
            KernelLog.d(TAG, "share root file:" + currentDir);
            Bundle data = new Bundle(1);
            data.putString(DIRECTORY, currentDir);
            getSupportLoaderManager().restartLoader(GET_SHARE_ROOT_LOADER_ID, data, this);
        }

        browseTo(mCurrentPathFile);

        // Each timer tick only calls diff. The timer is started by CreateDirectoryResultReceiver
        // after a new folder is entered and stopped in onDestroy.
        timerHelper = new TimerHelper(DELAY, new TimerProcessor() {

            @Override
            public void doProcess() {
                KernelLog.d(TAG, "doProcess");
                diff();
            }
        });

        // One immediate sync outside the safe box; on success DiffResultReceiver calls requestEnd.
        if (!mIsInSafeBox) {
            diff();
        }

        // Both colour hooks may apply. When both modes are on, the youth colours run last and
        // overwrite the confirm background and the create-folder text and icon.
        initEnterpriseColor();
        initYouthColor();
    }

    private void initEnterpriseColor() {
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
            return;
        }
        int color = SkinResourcesUtils.getColor(com.baidu.netdisk.filesystemcommon.R.color.ui_color_gc53);
        tvConfirm.getHelper().setBackgroundColor(color);
        tvCreateFolder.setTextColor(color);
        tvCreateFolder.getHelper().setIcon(SkinResourcesUtils.getDrawable(com.baidu.netdisk.filesystemcommon.R.drawable.ic_enterprise_new_folder));
    }

    /**
     * Besides the colour, the youth style rounds the confirm button corners by the 2dp dimension.
     */
    private void initYouthColor() {
        if (!LibHelper.isYouthApp(BaseApplication.getInstance())) {
            return;
        }
        int color = SkinResourcesUtils.getColor(com.baidu.netdisk.filesystemcommon.R.color.color_0EC3E2);
        tvConfirm.getHelper().setBackgroundColor(color);
        tvConfirm.getHelper().setCornerRadius(getResources().getDimension(com.baidu.netdisk.filesystemcommon.R.dimen.dimen_2dp));
        tvCreateFolder.setTextColor(color);
        tvCreateFolder.getHelper().setIcon(SkinResourcesUtils.getDrawable(com.baidu.netdisk.filesystemcommon.R.drawable.ic_youth_new_folder));
    }

    /**
     * Makes the window fill the screen, anchored at the bottom, with the content pushed below the
     * status bar by a top margin equal to its height.
     */
    private void initDialogActivityStyle() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);

        UIRelativeLayout selectLayout = (UIRelativeLayout) findViewById(com.baidu.netdisk.filesystemcommon.R.id.selectLayout);

        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(BaseApplication.mContext);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) selectLayout.getLayoutParams();
        params.setMargins(defaultMargin, statusBarHeight, defaultMargin, defaultMargin);
        selectLayout.requestLayout();
    }

    /**
     * Banner rules: -1 hides it; 0 shows the nothing-selected text; 1 shows the count with the
     * single-file icon; 2 or more use the multiple-file icon. For example, 3 formats
     * selected_file_count with 3 and loads ic_multiple_file.
     */
    private void initSelectUploadCountView() {
        mSelectFileInfo.setVisibility(View.GONE);
        if (mSelectUploadCount < 0) {
            return;
        }

        mSelectFileInfo.setVisibility(View.VISIBLE);
        String showText = TEXT_EMPTY;
        if (mSelectUploadCount == 0) {
            // 选择目录
            showText = getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.unselected_file_count);
        } else {
            showText = getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.selected_file_count, mSelectUploadCount);
        }

        mSelectFileText.setText(showText);
        int draRes = mSelectUploadCount <= 1
                ? com.baidu.netdisk.filesystemcommon.R.drawable.ic_filetype_other
                : com.baidu.netdisk.filesystemcommon.R.drawable.ic_multiple_file;
        ImageLoader.getInstance().loadResource(draRes, mSelectFileIcon);
    }

    /**
     * Binds the title-bar views; the back text and the close icon both report to onClick.
     */
    private void initTitleBar() {
        tvBack = (UITextView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.tv_back);
        middleTitleText = (TextView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.middle_title_text);
        mTvMiddleLeft = (TextView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.tv_middle_left);
        closeBtn = (ImageView) findViewById(com.baidu.netdisk.filesystemcommon.R.id.close_btn);
        tvBack.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    /**
     * Fetches the share directory service only once. onCreateLoader calls it whenever a share path
     * loads, so diff and sendPageListRequest have a manager even when the start folder was not a
     * share folder.
     */
    private void setInShareToMeDirInfo() {
        if (mShareDirectoryManager == null) {
            mShareDirectoryManager = (IShareDirectory) getService("share_directory_service");
        }
    }

    /**
     * Upload styles A, B and UPLOAD_PATH_SELECT_STYLE_WECHAT, and any unknown value, all fall
     * through to the upload label.
     */
    private void initTitleStyle() {
        if (styleType == FILE_MOVE_STYLE) {
            tvConfirm.setText(com.baidu.netdisk.filesystemcommon.R.string.move_to_here);
        } else if (styleType == COPY_BY_USER_STYLE) {
            tvConfirm.setText(com.baidu.netdisk.filesystemcommon.R.string.copy_to_here);
        } else if (styleType == UNZIP_BY_USER_STYLE) {
            tvConfirm.setText(com.baidu.netdisk.filesystemcommon.R.string.unzip_to_here);
        } else {
            tvConfirm.setText(com.baidu.netdisk.filesystemcommon.R.string.upload_to_here);
        }

    }

    /*
     *更新标题状态
     */
    private void updateTitleState() {
        // The create-folder button is hidden in the shared-to-me root list and shown everywhere
        // else.
        if (mCurrentPathFile.isSharedToMeRootListDirectory()) {
            tvCreateFolder.setVisibility(View.GONE);
        } else {
            tvCreateFolder.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens currentDir: shows the loading state, disables the buttons, restarts its local loader
     * and, when needed, a server request. Callers must set mCurrentPathFile to the same folder
     * first, because onLoadFinished matches loaders against mCurrentPathFile rather than this
     * argument.
     */
    private void browseTo(CloudFile currentDir) {
        String currentDir_ = currentDir.getFilePath();

        // The trailing connector keeps the loader key equal to the key onLoadFinished computes
        // with appendPathConnector.
        if (!currentDir_.endsWith(FileUtils2.PATH_CONNECTOR)) {
            currentDir_ = currentDir_ + FileUtils2.PATH_CONNECTOR;
        }

        mListView.setVisibility(View.VISIBLE);

        // 每次进行目录跳转之前，重新设置之前根目录信息
        if (currentDir.isSharedToMeRootListDirectory()) {
            folderPathLinearLayout.setFirstItemText(com.baidu.netdisk.filesystemcommon.R.string.share_directory_to_me);
        }
        folderPathLinearLayout.refreshViewsFromFile(currentDir);
        // displayBusy hides both the list and the empty view, and the empty view then receives the
        // loading text.
        displayBusy();
        KernelLog.i(TAG, "mEmptyView loading");
        mEmptyView.setLoading(com.baidu.netdisk.filesystemcommon.R.string.loading);

        // Both buttons stay disabled until requestEnd runs for this folder.
        setCreateAndSelectEnable(false);

        // Both flags start false, so the load only ends after the local result arrives and, for
        // empty results, after the server side is done.
        mIsServerLoadFinish = false;
        mIsLocalLoadFinish = false;

        Bundle data = new Bundle(1);
        data.putString(DIRECTORY, currentDir_);

        // The count loader is restarted only at the root with SHOW_SHARE_TO_ME_DIR set.
        if (currentDir_.equals("/") && mShowShareToMeDir) {
            getSupportLoaderManager().restartLoader(SHARE_TO_ME_LOADER_ID, data, this);
        }

        // The loader ID is the lowercase hash of the slash-terminated path, so '/Docs/' and
        // '/docs/' share a loader. restartLoader drops any earlier result for that ID.
        int id = currentDir_.toLowerCase().hashCode();
        KernelLog.i(TAG, "dir,id:" + currentDir_ + "," + id);
        getSupportLoaderManager().restartLoader(id, data, this);

        /*
         *更新新建文件夹按钮的状态
         */
        updateTitleState();
        beginTime = System.currentTimeMillis();
        // Decides whether the server must be asked. In a share folder the answer is the config
        // flag 'diff_result_' plus the share root of mCurrentPathFile; elsewhere it is the global
        // diff state.
        boolean isDiff;
        if (mIsInShareDirectory) {
            String currentUri = ShareDirectoryContract.Directories.getRootPath(mCurrentPathFile.getFilePath());
            isDiff = AppConfig4.getInstance().getBoolean("diff_result_" + currentUri);
        } else {
            isDiff = CloudFileDiffState.isSuccessful();
        }

        // Safe-box folders always send the password check. Otherwise a list request goes out only
        // without a recorded successful diff. With one, the server side counts as done at once,
        // ending the load if the loader already delivered.
        if (mIsInSafeBox) {
            sendSafeBoxListRequest(currentDir_);
        } else if (!isDiff) {
            sendPageListRequest(currentDir_);
        } else {
            mIsServerLoadFinish = true;

            if (mIsLocalLoadFinish) {
                requestEnd();
            }
        }

        setTitleBarState();
    }

    /**
     * Syncs with the server: in a share folder through the share directory manager for the current
     * path, otherwise through the general diff service. Both report to mDiffResultReceiver. In a
     * share folder, mShareDirectoryManager must already be set by onCreate or
     * setInShareToMeDirInfo.
     */
    private void diff() {
        if (mIsInShareDirectory) {
            mShareDirectoryManager.listDirectories(getApplicationContext(), mCurrentPathFile.getFilePath(),
                    false, mDiffResultReceiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        } else {
            //向服务器同步数据
            CloudFileServiceHelper.startDiff(getApplicationContext(), mDiffResultReceiver);
        }
    }

    /**
     * The create-folder button follows enable. The confirm button follows it too, except on the
     * share root path, where it stays disabled. With no current folder, only the create button
     * changes.
     */
    private void setCreateAndSelectEnable(boolean enable) {
        tvCreateFolder.setEnabled(enable);
        if (mCurrentPathFile == null) {
            return;
        }
        String filePath = mCurrentPathFile.getFilePath();
        KernelLog.d(TAG, "filePath:" + filePath);
        // A trailing connector is cut unless the path is just '/': '/a/' becomes '/a' and '/'
        // stays, before the share-root test.
        if (filePath.endsWith(FileUtils2.PATH_CONNECTOR) && filePath.length() > 1) {
            filePath = filePath.substring(0, filePath.length() - 1);
        }

        if (ShareDirectoryContract.Directories.isShareRootPath(filePath)) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(enable);
        }
    }

    /**
     * Fills the two title texts and sets up the back button. Its label is the parent folder's
     * name, and it hides at the safe-box root, at the share root and wherever getParentPath gives
     * no parent.
     */
    private void setTitleBarState() {
        String prefixPath;
        String backTitle;
        int selectHintTextId;

        // Hint text by style: move; upload for A, B and UPLOAD_PATH_SELECT_STYLE_WECHAT; unzip;
        // and copy for COPY_BY_USER_STYLE and any other value.
        if (styleType == FILE_MOVE_STYLE) {
            selectHintTextId = com.baidu.netdisk.filesystemcommon.R.string.move_select_to_here;
        } else if (styleType == UPLOAD_PATH_SELECT_STYLE_B || styleType == UPLOAD_PATH_SELECT_STYLE_A ||
                styleType == UPLOAD_PATH_SELECT_STYLE_WECHAT) {
            selectHintTextId = com.baidu.netdisk.filesystemcommon.R.string.upload_select_to_here;
        } else if (styleType == UNZIP_BY_USER_STYLE) {
            selectHintTextId = com.baidu.netdisk.filesystemcommon.R.string.unzip_select_to_here;
        } else {
            selectHintTextId = com.baidu.netdisk.filesystemcommon.R.string.copy_select_to_here;
        }

        prefixPath = getCurrentDirectoryName(mCurrentPathFile);
        mTvMiddleLeft.setText(getString(selectHintTextId));
        middleTitleText.setText(getString(com.baidu.netdisk.filesystemcommon.R.string.prefix_path, prefixPath));

        if (mCurrentPathFile == null) {
            backTitle = TEXT_EMPTY;
            setTvBackTitleAndVisable(backTitle, View.GONE);
            return;
        } else if (mIsInSafeBox && TextUtils.equals(prefixPath, getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.safe_box))) {
            backTitle = TEXT_EMPTY;
            setTvBackTitleAndVisable(backTitle, View.GONE);
            return;
        } else if (mIsInShareDirectory && TextUtils.equals(prefixPath, shareToMeRootName)) {
            backTitle = TEXT_EMPTY;
            setTvBackTitleAndVisable(backTitle, View.GONE);
            return;
        }

        String dirPath = getParentPath(mCurrentPathFile.getFilePath());

        if (TextUtils.isEmpty(dirPath)) {
            backTitle = TEXT_EMPTY;
            setTvBackTitleAndVisable(backTitle, View.GONE);
            return;
        }

        // The parent from the chain is preferred. Without one, a parent is built from dirPath with
        // its trailing connector cut unless it is '/'. For example, '/docs/work' with no parent
        // gives dirPath '/docs/', hence CloudFile('/docs') and the back label 'docs'.
        CloudFile parentPath = mCurrentPathFile.getParent();

        if (parentPath == null || TextUtils.isEmpty(parentPath.getFilePath())) {
            if (dirPath.length() > 1) {
                parentPath = new CloudFile(dirPath.substring(0, dirPath.length() - 1));
            } else {
                parentPath = new CloudFile(dirPath);
            }
        }

        backTitle = getCurrentDirectoryName(parentPath);

        if (TextUtils.isEmpty(backTitle)) {
            setTvBackTitleAndVisable(TEXT_EMPTY, View.GONE);
            return;
        }

        setTvBackTitleAndVisable(backTitle, View.VISIBLE);
    }

    public void setTvBackTitleAndVisable(String title, int visiable) {
        tvBack.setText(title);
        tvBack.setVisibility(visiable);
    }

    /**
     * Stops the periodic diff; timerHelper is null only if onCreate returned early for missing
     * extras.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHistoryListViewPosition.clear();
        if (timerHelper != null) {
            timerHelper.stopTimer();
        }
    }

    /**
     * 返回上一级目录
     *
     * @return 已在最上层目录时返回true
     */
    boolean browseBack() {
        // The key of the folder being left is computed before mCurrentPathFile changes, so
        // destroyLoader below removes that folder's loader and not the parent's.
        int id = appendPathConnector(mCurrentPathFile.getFilePath()).toLowerCase().hashCode();
        String path = getParentPath(mCurrentPathFile.getFilePath());
        KernelLog.d(TAG, "browseBack-->path-->" + path);

        // An empty or null parent path means the top is reached. mCurrentPathFile then returns to
        // the start folder and true is returned, so onBackPressed closes the screen.
        boolean result = TextUtils.isEmpty(path);
        if (!result) {
            // The parent comes from the chain if present, otherwise from the path:
            // getParentPath('/docs/work') gives '/docs/', which becomes CloudFile('/docs').
            mCurrentPathFile = mCurrentPathFile.getParent();
            if (mCurrentPathFile == null || TextUtils.isEmpty(mCurrentPathFile.getFilePath())) {
                if (path.length() > 1) {
                    mCurrentPathFile = new CloudFile(path.substring(0, path.length() - 1));
                } else {
                    mCurrentPathFile = new CloudFile(path);
                }
            }

            // 回退时销毁当前目录对应的Loader
            getSupportLoaderManager().destroyLoader(id);
            // 每次进行目录跳转之前，重新设置之前根目录信息
            if (path.equals("/")) {
                folderPathLinearLayout.setFirstItemText(com.baidu.netdisk.filesystemcommon.R.string.category_netdisk);
            }

            folderPathLinearLayout.refreshViewsFromFile(mCurrentPathFile);
            setCreateAndSelectEnable(false);
            setTitleBarState();
            // Going back restarts only the parent's local loader, keyed by the hash of the
            // lowercase parent path. No server request is sent, and the load flags keep their
            // previous values.
            Bundle data = new Bundle();
            data.putString(DIRECTORY, path);
            getSupportLoaderManager().restartLoader(path.toLowerCase().hashCode(), data, this);

            // At the root with SHOW_SHARE_TO_ME_DIR set, the count loader runs again as it does in
            // browseTo.
            if (path.equals("/") && mShowShareToMeDir) {
                getSupportLoaderManager().restartLoader(SHARE_TO_ME_LOADER_ID, data, this);
            }

            // Adapter shared mode is recomputed for the parent path, which can clear the cached
            // shared root.
            updateShareState(path);

            updateTitleState();
        } else {
            mCurrentPathFile = mDefaultFile;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dialog, then climbs one level, and only at the top falls
        // through to the default handling, which closes the screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        } else {
            if (browseBack()) {    //如果返回上一级不成功 则执行下面的代码
                super.onBackPressed();
            }
        }
    }

    /**
     * 创建文件夹
     */
    private void onButtonCreateOkClicked() {
        // The new folder is created inside the current path, with the connector appended.
        String path = appendPathConnector(mCurrentPathFile.getFilePath());
        int type;

        // Type passed to CreateFolderHelper: 0 for the upload styles, 1 for move, 3 for copy and
        // unzip, -1 otherwise.
        if (styleType == UPLOAD_PATH_SELECT_STYLE_A || styleType == UPLOAD_PATH_SELECT_STYLE_B || styleType == UPLOAD_PATH_SELECT_STYLE_WECHAT) {
            type = 0;
        } else if (styleType == FILE_MOVE_STYLE) {
            type = 1;
        } else if (styleType == COPY_BY_USER_STYLE || styleType == UNZIP_BY_USER_STYLE) {
            type = 3;
        } else {
            type = -1;
        }

        CreateFolderHelper createFolderHelper = new CreateFolderHelper(this, mCreateDirectoryResultReceiver, path, null, type);

        // Share folders, my shared folders and the safe box get the plain dialog; other folders
        // get the checkbox variant. The result goes to mCreateDirectoryResultReceiver.
        createFolderHelper.showLoadingDialog((mIsInShareDirectory || mCurrentPathFile.isMySharedDirectory() || mIsInSafeBox) ? EditLoadingDialog.Type.NORMAL :
                EditLoadingDialog.Type.CHECKBOX);
    }

    private void onButtonSelectPathClicked() {
        // For UPLOAD_PATH_SELECT_STYLE_WECHAT on mobile data with the wifi-only setting on, a
        // dialog replaces the immediate return. Only its cancel callback goes on to
        // copyWithSelectedPath; the OK callback only records a count.
        if (styleType == UPLOAD_PATH_SELECT_STYLE_WECHAT && NetworkState.isNetworkConnected(this)
                && !NetworkState.isWifiConnected(this) && NetConfigUtil.isWifiOnlyChecked()) {
            KernelLog.d("WechatUpload", "用户设置仅Wifi环境上传下载，当前为移动网络");
            UiRouterHelper.showWiFiOnlyDialogByAddTaskOn2G3G(true,
                    new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            KernelLog.d("WechatUpload", "用户点击确认按钮");
                            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("wechat_backup_only_wifi_dialog_cancel_btn_click");
                        }

                        @Override
                        public void onCancelBtnClick() {
                            KernelLog.d("WechatUpload", "用户点击取消按钮");
                            // 执行上传
                            copyWithSelectedPath();
                            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("wechat_backup_only_wifi_dialog_setting_btn_click");
                        }
                    }, false);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("wechat_backup_only_wifi_dialog_display");
        } else {
            // The change-path event is logged only for upload styles A and B, while the
            // folder-click count is updated for every style reaching this branch.
            if (styleType == UPLOAD_PATH_SELECT_STYLE_A || styleType == UPLOAD_PATH_SELECT_STYLE_B) {
                NetdiskStatisticsLog.logEvent("fileupload_change_path");
            }
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("folder_click_file_upload");
            copyWithSelectedPath();
        }

    }

    public void copyWithSelectedPath() {
        // Move and copy return through the share notice check, using mOeration as the notice text
        // if given, else the move or copy label. The check runs in a BackgroundTask and ends in
        // backSelPath, either directly or from the notice dialog's confirm callback.
        if (styleType == SelectFolderActivity.FILE_MOVE_STYLE || styleType == SelectFolderActivity.COPY_BY_USER_STYLE) {

            final ShareSafeNoticeHelper shareSafeNoticeHelper = new ShareSafeNoticeHelper(this,
                    ShareSafeNoticeHelper.Companion.fromCloudFile(mCurrentPathFile));
            if (!TextUtils.isEmpty(mOeration)) {
                shareSafeNoticeHelper.setNoticeText(mOeration);
            } else {
                if (styleType == FILE_MOVE_STYLE) {
                    shareSafeNoticeHelper.setNoticeText(getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.quick_action_move));
                } else if (styleType == COPY_BY_USER_STYLE) {
                    shareSafeNoticeHelper.setNoticeText(getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.menu_copy));
                } else {
                    shareSafeNoticeHelper.setNoticeText(getResources().getString(com.baidu.netdisk.filesystemcommon.R.string.quick_action_save_to_other));
                }
            }
            new BackgroundTask("share") {
                @Override
                protected void performExecute() throws Exception {
                    if (shareSafeNoticeHelper.checkShareNotice()) {
                        shareSafeNoticeHelper.showNoticeDialog(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                KernelLog.d(TAG, "copyWithSelectedPath");
                                backSelPath();
                                return null;
                            }
                        });
                    } else {
                        KernelLog.d(TAG, "copyWithSelectedPath");
                        backSelPath();
                    }
                }
            }.start();

        } else {
            // All other styles return at once, with both the CloudFile and its path string.
            Intent intent = new Intent();
            intent.putExtra(SELECT_PATH, mCurrentPathFile);
            intent.putExtra(SELECT_PATH_STRING, mCurrentPathFile.path);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }

    public void backSelPath() {
        // Posted to the UI thread because it is called from the background task. If the activity
        // is finishing or destroyed by then, no result is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SelectFolderActivity.this.isFinishing() || SelectFolderActivity.this.isDestroyed()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(SELECT_PATH, mCurrentPathFile);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    public ListViewEx getCurrentShowListView() {
        return mListView;
    }

    /**
     * Opens the tapped folder. It saves the scroll position of the folder being left, builds the
     * child CloudFile from the cursor row with a parent link, carries over shared-folder state and
     * calls browseTo.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        String currentDir = appendPathConnector(mCurrentPathFile.getFilePath());
        KernelLog.d(TAG, "path= " + currentDir);

        // The position is stored under the same key the loader uses, so returning to this folder
        // restores it in onLoadFinished.
        if (!TextUtils.isEmpty(currentDir)) {
            pushHistoryListViewPosition(currentDir.toLowerCase().hashCode());
        }

        CloudFile parentFile = mCurrentPathFile;
        // Columns 2 and 3 of the row feed getFilePreferPath, which gives the child path; column 3
        // also becomes the filename.
        String file_name = cursor.getString(2);
        String server_filename = cursor.getString(3);
        String child = CloudFileIconUtils.getFilePreferPath(file_name, server_filename);
        mCurrentPathFile = new CloudFile(child);
        mCurrentPathFile.filename = server_filename;

        // fid and file_property are copied only when their column index is above 0.
        if (cursor.getColumnIndex("fid") > 0) {
            mCurrentPathFile.id = cursor.getLong(cursor.getColumnIndex("fid"));
        }

        int mProperty = cursor.getColumnIndex("file_property");
        if (mProperty > 0) {
            mCurrentPathFile.property = cursor.getInt(mProperty);
        }

        mCurrentPathFile.setParent(parentFile);

        // A child of a my-shared folder is marked as a shared sub-folder, and the adapter switches
        // to shared mode.
        if (parentFile.isMySharedDirectory()) {  //父目录是我的分享目录时，当前目录为分享目录的子目录
            mCurrentPathFile.setMySharedSubDirectory(true);   //分享目录的子目录
            mListAdapter.setInMySharedDirectory(true);
        }

        if (mIsInShareDirectory) {
            mListAdapter.setInMySharedDirectory(true);
        } else {
            // Outside share folders, a row whose is_my_shared_root_directory equals 1 marks the
            // child as a shared root and caches it. While a root is cached, every folder entered
            // keeps the adapter in shared mode. Shared mode is never turned off here;
            // updateShareState does that.
            int index = cursor.getColumnIndex("is_my_shared_root_directory");
            boolean isInMySharedRootDirectory = false;
            if (index >= 0) {
                isInMySharedRootDirectory = cursor.getInt(index) == 1;
                if (isInMySharedRootDirectory) {  //如果是分享根目录
                    mCurrentPathFile.setMySharedRootDirectory(true);   //       根目录
                    mMySharedRootDirectoryCache = mCurrentPathFile;
                }

                if (isInMySharedRootDirectory || mMySharedRootDirectoryCache != null) {  //如果父级是分享目录 子级也是分享目录
                    mListAdapter.setInMySharedDirectory(true);
                }
            }
        }

        browseTo(mCurrentPathFile);
    }

    /**
     * 开始加载
     */
    public void displayBusy() {
        mEmptyView.setVisibility(View.GONE);
        getCurrentShowListView().setVisibility(View.GONE);
    }

    /**
     * 结束加载
     */
    public void displayView() {

        KernelLog.i(TAG, "refreshAdapterStatus.mListAdapter.getCount:" + mListAdapter.getCount());
        // An empty adapter in the safe box is checked again against the provider's folder count.
        // The no-data text then appears only when that count is 0 too; outside the safe box an
        // empty adapter always gets it.
        if (mListAdapter.isEmpty()) {
            int nItems = 0;
            if (mIsInSafeBox) {
                if (mCurrentPathFile != null) {
                    SafeBoxProviderHelper helper = new SafeBoxProviderHelper(AccountUtils.getInstance().getBduss());
                    nItems = helper.querySafeBoxDirCount(getContext(), mCurrentPathFile.getFilePath());
                }
                KernelLog.i(TAG, "safebox dir getCount:" + nItems);
            }
            if (nItems == 0) {
                mEmptyView.setLoadNoData(com.baidu.netdisk.filesystemcommon.R.string.folder_not_exist);
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        getCurrentShowListView().setVisibility(View.VISIBLE);
    }

    /**
     * Null is returned as is; '/a' becomes '/a/', and '/a/' is unchanged.
     */
    private String appendPathConnector(String path) {
        if (path != null && !path.endsWith(FileUtils2.PATH_CONNECTOR)) {
            path = path + FileUtils2.PATH_CONNECTOR;
        }

        return path;
    }

    /**
     * Back goes through onBackPressed, so it also closes a dialog or climbs a level, while close
     * finishes without setting a result.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.baidu.netdisk.filesystemcommon.R.id.tv_confirm) {
            onButtonSelectPathClicked();
        } else if (id == com.baidu.netdisk.filesystemcommon.R.id.tv_back) {
            onBackPressed();
        } else if (id == com.baidu.netdisk.filesystemcommon.R.id.tv_create_folder) {
            onButtonCreateOkClicked();
        } else if (id == com.baidu.netdisk.filesystemcommon.R.id.close_btn) {
            finish();
        }
    }

    /**
     * 长度包含/ 最后的斜杠很重要
     *
     * @param dirPath 文件路径
     * @return 父目录路径
     */
    private String getParentPath(String dirPath) {

        // The root has no parent, and in the safe box neither has the safe-box root, with or
        // without a trailing connector.
        if (dirPath.equalsIgnoreCase("/")) {
            return null;
        }

        //私密保险箱根目录没有上级目录
        if (mIsInSafeBox && (dirPath.equals(mSecondPwdCheckHelper.getSafeBoxPath())
                || dirPath.equalsIgnoreCase(mSecondPwdCheckHelper.getSafeBoxPath() + FileUtils2.PATH_CONNECTOR))) {
            return null;
        }

        // With the trailing connector cut, '/docs/work/' and '/docs/work' give the same parent.
        if (dirPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            dirPath = dirPath.substring(0, dirPath.length() - 1);
        }

        // In enterprise space, any path contained in the personal root path or the enterprise root
        // path string has no parent.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            String enterprisePath = EnterpriseSpaceUtils.getPersonalRootPath();
            if (enterprisePath.contains(dirPath)) { // 企业空间个人文件
                return null;
            }
        }

        if (EnterpriseSpaceUtils.isEnterpriseSpace() && EnterpriseSpaceUtils.getEnterpriseRootPath().contains(dirPath)) {
                return null;
        }

        // The share root's parent is '/' only for copy, so copy can climb to the root; other
        // styles stop there.
        if (ShareDirectoryContract.Directories.isShareRootPath(dirPath)) {   //共享给我的文件夹
            if (styleType == COPY_BY_USER_STYLE) {
                return "/";
            }

            return null;
        }

        if (ShareDirectoryContract.Directories.isMyShareRootPath(dirPath)) {
            return null;
        }

        // A top-level share folder, whose only connector is at index 0, gets mShareToMeRootPath
        // plus a connector as its parent, except for move, which stops there.
        int index = dirPath.lastIndexOf(FileUtils2.PATH_CONNECTOR);  //保留父目录位置和最后的斜杠  /apps/
        if (ShareDirectoryContract.Directories.isSharePath(dirPath) && index == 0) {   //共享给我的目录
            if (styleType == FILE_MOVE_STYLE) {
                return null;
            }

            return mShareToMeRootPath + FileUtils2.PATH_CONNECTOR;
        }

        // Otherwise the path is cut after its last connector: '/docs/work' has it at index 5 and
        // gives '/docs/'; '/docs' has it at index 0 and gives '/'.
        if (index != -1) {
            index += 1;
            dirPath = dirPath.substring(0, index);
        }

        return dirPath;
    }


    /**
     * Jumps straight to a folder picked in the path bar. In the safe box the local list reloads
     * without a server request. Elsewhere the share flag is cleared for folders outside the shared
     * tree, and browseTo opens the folder.
     */
    @Override
    public void onCloudFolderItemClick(CloudFile file) {
        mCurrentPathFile = file;
        if (mIsInSafeBox) {
            folderClickedInSafeBox(file);
        } else {
            if (!file.isSharedToMeRootAndSubDirectory()) {
                mIsInShareDirectory = false;
            }
            browseTo(file);
        }

        updateShareState(file.getFilePath());

    }

    /***
     * 更新分享状态
     *
     * @param dirPath 当前目录路径
     */
    private void updateShareState(String dirPath) {
        // Shared mode stays on for paths under the cached shared root or inside the shared-to-me
        // tree; otherwise it goes off and the cache is dropped. With cache '/a/s', '/a/s/x' keeps
        // it and '/b' clears it.
        if (mMySharedRootDirectoryCache != null && !TextUtils.isEmpty(dirPath) &&
                dirPath.startsWith(mMySharedRootDirectoryCache.getFilePath())) {
            mListAdapter.setInMySharedDirectory(true);
        } else if (mCurrentPathFile.isSharedToMeRootAndSubDirectory()) {
            mListAdapter.setInMySharedDirectory(true);
        } else {
            mListAdapter.setInMySharedDirectory(false);
            mMySharedRootDirectoryCache = null;
        }
    }

    /**
     * Works like browseTo but sends no server request. The server flag is set to true, so the
     * loader's delivery alone ends the load.
     */
    private void folderClickedInSafeBox(CloudFile file) {
        String currentDir_ = file.getFilePath();

        if (!currentDir_.endsWith(FileUtils2.PATH_CONNECTOR)) {
            currentDir_ = currentDir_ + FileUtils2.PATH_CONNECTOR;
        }

        mListView.setVisibility(View.VISIBLE);

        folderPathLinearLayout.refreshViewsFromFile(file);
        displayBusy();

        setCreateAndSelectEnable(false);

        mIsServerLoadFinish = true;
        mIsLocalLoadFinish = false;
        Bundle data = new Bundle();
        data.putString(DIRECTORY, currentDir_);

        int id = currentDir_.toLowerCase().hashCode();
        getSupportLoaderManager().restartLoader(id, data, this);
        setTitleBarState();
    }

    /**
     * 请求云端数据
     *
     * @param currentDir 请求的目录路径
     */
    private void sendPageListRequest(String currentDir) {
        // In a share folder the request goes through the share directory manager with the current
        // folder's path; elsewhere the directory list service fetches currentDir. Both report to
        // mGetDirectoryFileListResultReceiver.
        if (mIsInShareDirectory) {
            mShareDirectoryManager.deleteDirectory(getApplicationContext(), mCurrentPathFile.getFilePath(),
                    true, mGetDirectoryFileListResultReceiver, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        } else {
            CloudFileServiceHelper.getDirectoryFileList(getApplicationContext(),
                    mGetDirectoryFileListResultReceiver, currentDir, true);
        }
    }

    public void sendSafeBoxListRequest(String currentDir) {
        // The safe-box password check reports to the same receiver as a list request, so its
        // answer also sets the server flag.
        SafeBoxApiHelper.checkSafeBoxPasswd(new BindStatusCallback(getApplicationContext(), mGetDirectoryFileListResultReceiver), currentDir);
    }

    /**
     * Ends the load: shows the list or the empty state and enables the buttons. It can run more
     * than once per folder, from the loader, the list receiver and the diff receiver.
     */
    private void requestEnd() {
        displayView();
        setCreateAndSelectEnable(true);
    }

    /**
     * Builds the query for a loader ID. As a side effect it sets mIsInShareDirectory from the
     * requested path, with a trailing connector cut unless the path is '/'.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle data) {
        String currentDir = data.getString(DIRECTORY);
        KernelLog.i(TAG, "onCreateLoader currentPath:" + currentDir);

        String filterDir = currentDir;
        if (currentDir.length() > 1 && currentDir.endsWith(FileUtils2.PATH_CONNECTOR)) {
            filterDir = currentDir.substring(0, currentDir.length() - 1);
        }

        if (ShareDirectoryContract.Directories.isSharePath(filterDir)) {
            mIsInShareDirectory = true;
            setInShareToMeDirInfo();
        } else {
            mIsInShareDirectory = false;
        }

        String order = converter.getOrderBy();
        String bduss = AccountUtils.getInstance().getBduss();
        CursorLoader cursorLoader;

        // The two fixed IDs are tested first, so they never get the safe-box or directory queries,
        // whatever the flags say.
        if (id == SHARE_TO_ME_LOADER_ID) {
            Uri uri = ShareDirectoryContract.Directories.buildDirectoriesUri(bduss);
            // The count loader returns a single COUNT(server_path) row over the share directories
            // table.
            final String[] projection = new String[]{"COUNT(server_path)"};
            cursorLoader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        } else if (id == GET_SHARE_ROOT_LOADER_ID) {
            Uri uri = ShareDirectoryContract.Directories.buildDirectoriesUri(bduss);
            final String[] projection = new String[]{"file_name", "fid"};
            // The share root name is looked up by server path, ignoring case, and only file_name
            // and fid are read.
            final String selection = "server_path=? COLLATE NOCASE";
            final String[] selectionArgs = new String[]{currentDir};
            cursorLoader = new CursorLoader(getApplicationContext(), uri, projection, selection, selectionArgs, null);
        } else if (mIsInSafeBox) {
            cursorLoader = new DatabaseCursorLoader(
                    getApplicationContext(),
                    SafeBoxContract.SafeBoxFiles.buildDirectoryUri(currentDir, AccountUtils.getInstance().getBduss()),
                    new String[]{"_id",
                            "isdir",
                            "server_path",
                            "file_name", "fid"},
                    null, null, order);
        } else if (ShareDirectoryContract.Directories.isShareRootPath(filterDir)) {
            // The share root list and share folders only return rows with isdir = 1, so only
            // folders are offered.
            String selection = "isdir=?";
            String[] selectionArgs = new String[]{String.valueOf(1)};
            Uri uri = ShareDirectoryContract.Directories.buildDirectoriesUri(bduss);
            cursorLoader = new DatabaseCursorLoader(
                    getApplicationContext(),
                    uri,
                    AbstractFileNetListAdapter.Query.PROJECTION,
                    selection,
                    selectionArgs,
                    order);
        } else if (mIsInShareDirectory) {
            String selection = "isdir=?";
            String[] selectionArgs = new String[]{String.valueOf(1)};
            Uri uri = ShareDirectoryContract.Directories.buildServerPathUri(currentDir, bduss);
            cursorLoader = new DatabaseCursorLoader(
                    getApplicationContext(),
                    uri,
                    AbstractFileNetListAdapter.Query.PROJECTION,
                    selection,
                    selectionArgs,
                    order);
        } else {
            // Any other folder reads the cloud file directory URI for the current account, with
            // all files and no filter.
            cursorLoader = new DatabaseCursorLoader(
                    getApplicationContext(),
                    CloudFileContract.CloudFileUris.getDirectoryUri(currentDir, AccountUtils.getInstance().getBduss()),
                    AbstractFileNetListAdapter.Query.PROJECTION,
                    null, null, order);
        }

        // 设置Loader的刷新间隔
        cursorLoader.setUpdateThrottle(500L);
        return cursorLoader;
    }

    /**
     * Routes a loader result. The count loader only sets mHasShareToMeDir, and the share-root
     * loader stores the root name and destroys itself. A result whose ID matches the current
     * folder's key goes into the adapter.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();
        int count = data == null ? 0 : data.getCount();

        if (id == SHARE_TO_ME_LOADER_ID) {
            // True only when the cursor has a first row whose count is above 0.
            mHasShareToMeDir = null != data && data.moveToFirst() && data.getInt(0) > 0;
            KernelLog.d(TAG, "has share to me dir :" + mHasShareToMeDir);
            return;
        } else if (id == GET_SHARE_ROOT_LOADER_ID) {
            String name = null;
            if (data != null && data.moveToFirst()) {
                name = data.getString(0);
                KernelLog.d(TAG, name);
            }

            // An empty or missing name falls back to the shared-to-me label.
            if (TextUtils.isEmpty(name)) {
                name = getString(com.baidu.netdisk.filesystemcommon.R.string.share_directory_to_me);
            }
            shareToMeRootName = name;
            folderPathLinearLayout.setShareDirectoryName(name);
            folderPathLinearLayout.refreshViewsFromFile(mCurrentPathFile);
            setTitleBarState();
            // Destroying the loader stops further deliveries; execution then continues with the
            // checks below.
            getSupportLoaderManager().destroyLoader(GET_SHARE_ROOT_LOADER_ID);
        }

        if (mCurrentPathFile == null) {
            return;
        }

        // Every loader except the count loader sets the local flag here, including the share-root
        // loader and loaders for folders no longer shown.
        mIsLocalLoadFinish = true;
        String currentDir = appendPathConnector(mCurrentPathFile.getFilePath());
        // Only the loader keyed like the current folder fills the adapter, and results for other
        // folders are ignored. An empty result ends the load only once the server side is done. A
        // non-empty one ends it at once, showing local rows while a request may still be running.
        if (id == currentDir.toLowerCase().hashCode()) {
            mListAdapter.swapCursor(data);
            if (count == 0) {
                if (mIsServerLoadFinish) {
                    KernelLog.d(TAG, "refreshAdapterStatus refreshAdapter empty");
                    requestEnd();
                }
            } else {
                KernelLog.d(TAG, "refreshAdapterStatus refreshAdapter list");
                requestEnd();
            }

            KernelLog.i(TAG, "onLoadFinished loader " + id + " getCount:" + count);

            // A saved position is used once and removed; otherwise the list goes to the top only
            // when a different folder is now shown, so a reload keeps its scroll. For example,
            // leaving '/a/' at item 12 with top -30 stores (12, -30), restored on return.
            Pair<Integer, Integer> position = mHistoryListViewPosition.get(id);
            if (position != null) {
                mHistoryListViewPosition.remove(id);
                mListView.setSelectionFromTop(position.first, position.second);
            } else if (mLastLoaderId != id) {
                mListView.setSelection(0);
            }

            mLastLoaderId = id;
        }

        KernelLog.i(TAG, "id , aTargetDir.toLowerCase().hashCode() " + id + "," + currentDir.toLowerCase().hashCode()
                + ", aTargetDir:" + currentDir + " " + mHistoryListViewPosition);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        KernelLog.i(TAG, "onLoaderReset loader:" + loader.getId());
        // Any reset loader, including the count or share-root loader, detaches the adapter's
        // cursor.
        mListAdapter.swapCursor(null);
    }

    @Override
    protected int getLayoutId() {
        // The layout is set in onCreate with setContentView instead, and initView below does
        // nothing.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean customStatusBar() {
        StatusBarUtils2.setStatusBarDarkMode(this, true);
        return true;
    }

    @Override
    public boolean customNavigationBar() {
        return true;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    protected boolean needSetPortrait() {
        return true;
    }

    /**
     * Shorthand with the shared-to-me option off and no upload count.
     */
    public static void startActivityForResult(Activity activity, CloudFile path, int styleType, int requestCode) {
        startActivityForResult(activity, path, styleType, requestCode, false);
    }

    /**
     * Variant that shows the upload-count banner, with the shared-to-me option off.
     */
    public static void startActivityForResult(Activity activity, CloudFile path, int styleType, int requestCode, int selectUploadCount) {
        Intent intent = new Intent(activity, SelectFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SelectFolderActivity.SELECT_PATH, path);
        bundle.putInt(SelectFolderActivity.STYLE_TYPE, styleType);
        bundle.putBoolean(SelectFolderActivity.SHOW_SHARE_TO_ME_DIR, false);
        bundle.putInt(SelectFolderActivity.SELECT_UPLOAD_COUNT, selectUploadCount);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Without SELECT_UPLOAD_COUNT the count defaults to -1, so the banner stays hidden.
     */
    public static void startActivityForResult(Activity activity, CloudFile path, int styleType, int requestCode, boolean showShareToMeDir) {
        Intent intent = new Intent(activity, SelectFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SelectFolderActivity.SELECT_PATH, path);
        bundle.putInt(SelectFolderActivity.STYLE_TYPE, styleType);
        bundle.putBoolean(SelectFolderActivity.SHOW_SHARE_TO_ME_DIR, showShareToMeDir);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like the previous variant, but also passes the share files list under SHARE_FILES.
     */
    public static void startActivityForResult(Activity activity, CloudFile path, int styleType, int requestCode, boolean showShareToMeDir, ArrayList<ShareSafeNoticeHelper.FileItem> shareFiles) {
        Intent intent = new Intent(activity, SelectFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(SelectFolderActivity.SELECT_PATH, path);
        bundle.putInt(SelectFolderActivity.STYLE_TYPE, styleType);
        bundle.putBoolean(SelectFolderActivity.SHOW_SHARE_TO_ME_DIR, showShareToMeDir);
        bundle.putParcelableArrayList(SelectFolderActivity.SHARE_FILES, shareFiles);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the first visible item index and the pixel top of the first child, or 0 when the list
     * has no children. A partly scrolled row gives a negative top, and a later save under the same
     * ID replaces the earlier one.
     */
    private void pushHistoryListViewPosition(int id) {
        KernelLog.d(TAG, "pushHistoryListViewPosition " + id);
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        View firstChild = mListView.getChildAt(0);
        int top = firstChild != null ? firstChild.getTop() : 0;
        mHistoryListViewPosition.put(id, new Pair<Integer, Integer>(firstVisiblePosition, top));
    }

    /**
     * Set by browseTo whenever a folder is opened.
     */
    private long beginTime;
    /**
     * Created in onCreate, started after a folder is created and stopped in onDestroy.
     */
    private TimerHelper timerHelper;

    /**
     * Declared above mDiffResultReceiver because field initializers run in textual order and the
     * receiver takes this callback.
     */
    final FileListResultView mDiffResultView = new FileListResultView(this);

    /**
     * Result receiver for diff. On success it ends the load through requestEnd, then logs the end
     * time and the elapsed time since mBeginTime.
     */
    private static class DiffResultReceiver extends BaseResultReceiver<SelectFolderActivity> {

        private final long mBeginTime;

        DiffResultReceiver(final SelectFolderActivity activity,
                           final Handler handler,
                           final long beginTime,
                           final ReceiverCallback callback) {
            super(activity, handler, callback);
            mBeginTime = beginTime;
        }

        @Override
        protected void onSuccess(final SelectFolderActivity activity,
                                 final Bundle resultData) {
            super.onSuccess(activity, resultData);
            activity.requestEnd();
            long end = System.currentTimeMillis();
            KernelLog.i(TAG, "processPageListResult all end-" + " begin time:" + DATE_FORMAT.format(new Date(end)) + " time:" + (end - mBeginTime));
        }
    }

    final DiffResultReceiver mDiffResultReceiver = new DiffResultReceiver(this, new Handler(), beginTime, mDiffResultView);

    /**
     * Error text for diff results: network errors get the network message and all others the
     * list-failed message; dismissLoading does nothing.
     */
    private class FileListResultView extends ReceiverCallback {
        private FileListResultView(Activity activity) {
            super(activity);
        }

        @Override
        protected void dismissLoading() {

        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errorCode, Bundle resultData, Activity activity) {
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(com.baidu.netdisk.filesystemcommon.R.string.network_exception_message);
            } else {
                return activity.getString(com.baidu.netdisk.filesystemcommon.R.string.get_file_list_failed);
            }
        }

    }


    /**
     * Success and failure both mark the server side done and end the load if the loader already
     * delivered. A failed request therefore still re-enables the buttons and shows local rows;
     * failure then defers to the base handling for its return value.
     */
    private static class GetDirectoryFileListResultReceiver extends BaseResultReceiver<SelectFolderActivity> {
        GetDirectoryFileListResultReceiver(SelectFolderActivity activity, Handler handler, ReceiverCallback callback) {
            super(activity, handler, callback);
        }

        @Override
        protected void onSuccess(SelectFolderActivity activity, Bundle resultData) {
            super.onSuccess(activity, resultData);
            activity.mIsServerLoadFinish = true;

            if (activity.mIsLocalLoadFinish) {
                activity.requestEnd();
            }
        }

        @Override
        protected boolean onFailed(SelectFolderActivity activity, ErrorType errorType, int errorCode, Bundle resultData) {
            activity.mIsServerLoadFinish = true;

            if (activity.mIsLocalLoadFinish) {
                activity.requestEnd();
            }

            return super.onFailed(activity, errorType, errorCode, resultData);
        }
    }

    /**
     * Create-folder callback: any result closes mDialog, and errors are turned into text by
     * getCreateDirectoryFailedMessage with the HTTP status.
     */
    private class CreateDirectoryResultView extends ReceiverCallback {
        private CreateDirectoryResultView(Activity activity) {
            super(activity);
        }

        @Override
        protected void onResult(final Bundle resultData) {
            super.onResult(resultData);
            dismissLoading();
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int httpStatusCode, Bundle resultData, Activity activity) {
            return ErrorMessagesKt.getCreateDirectoryFailedMessage(errorType, httpStatusCode);
        }

        @Override
        protected void dismissLoading() {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }

        }
    }

    /**
     * Declared before mCreateDirectoryResultReceiver, which is built from it during field
     * initialization.
     */
    final CreateDirectoryResultView mCreateDirectoryView = new CreateDirectoryResultView(this);
    final CreateDirectoryResultReceiver mCreateDirectoryResultReceiver = new CreateDirectoryResultReceiver(this,
            new Handler(), mCreateDirectoryView);

    /**
     * On success it opens the new folder. The path comes from the result bundle, the parent is the
     * folder it was created in, and browseTo loads it.
     */
    private static class CreateDirectoryResultReceiver extends BaseResultReceiver<SelectFolderActivity> {
        CreateDirectoryResultReceiver(SelectFolderActivity activity, Handler handler, ReceiverCallback callback) {
            super(activity, handler, callback);
        }

        @Override
        protected void onSuccess(SelectFolderActivity activity, Bundle resultData) {
            super.onSuccess(activity, resultData);
            CloudFile parent = activity.mCurrentPathFile;
            activity.mCurrentPathFile = new CloudFile(resultData.getString("com.torsavio.RESULT"));
            activity.mCurrentPathFile.setParent(parent);
            activity.browseTo(activity.mCurrentPathFile);

            if (!activity.mIsInSafeBox) {
                activity.timerHelper.startTimer(); //创建文件夹成功并进入新文件夹后启动定时同步
            }
        }
    }
}

/*
 * Shared base for the upload, download and backup transfer screens: it shows tasks in an
 * ExpandableListView whose adapter comes from the subclass, and fills that adapter's groups from
 * several cursor loaders. onCreateView binds the views, installs the adapter and then starts the
 * loaders, whose ids are consecutive numbers counted from hashCode(). onLoadFinished hands the
 * failed, finished and processing cursors to groups 106, 110 and 109. For group 200 it combines
 * the backup loader's cursor, database counts and the static state written by the photo and video
 * backup listeners into one cursor with a state code. Edit mode keeps the title bar, the adapter's
 * check mode and the bottom toolbars in step, and batch operations run in OperateTask while the
 * task loaders are paused.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.backup.IBackupNotification;
import com.baidu.netdisk.backup.IBackupProviderHelper;
import com.baidu.netdisk.backup.IMediaBackupManageable;
import com.baidu.netdisk.backup.albumbackup.AlbumBackupChecker;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.stats.CloudFileOpener;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.component.transfer.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.transfer.caller.AudioFacade;
import com.baidu.netdisk.component.transfer.caller.AudioPlayCaller;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.CommonFileApiFacade;
import com.baidu.netdisk.component.transfer.caller.DocumentOpenFacade;
import com.baidu.netdisk.component.transfer.caller.DocumentOpenSourceCaller;
import com.baidu.netdisk.component.transfer.caller.TransferCaller;
import com.baidu.netdisk.component.transfer.caller.ImageApiCaller;
import com.baidu.netdisk.component.transfer.caller.NovelOpenHelperCaller;
import com.baidu.netdisk.component.transfer.caller.PreviewCaller;
import com.baidu.netdisk.component.transfer.caller.RecentCaller;
import com.baidu.netdisk.component.transfer.caller.SecondPwdCaller;
import com.baidu.netdisk.component.transfer.caller.SingkilConstantCaller;
import com.baidu.netdisk.component.transfer.caller.SingkilStatusCaller;
import com.baidu.netdisk.component.transfer.caller.VideoPlaybackCaller;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.preview.IOpenLocalListener;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.singkil.ui.widget.SingKilTipView;
import com.baidu.netdisk.statistics.AsyncTaskJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.ui.transfer.subtransfer.FinishedTransferActivity;
import com.baidu.netdisk.ui.transfer.subtransfer.SubTransferFile;
import com.baidu.netdisk.ui.transfer.subtransfer.TransferSettingsActivity;
import com.baidu.netdisk.ui.view.IPagerFragment;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.AbstractTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar2;
import com.baidu.netdisk.ui.widget.titlebar.IEditModeChangeListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.path.FileUtils;
import com.baidu.netdisk.widget.refreshable.IRefreshable;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.youth.ui.YouthFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext;

/**
 * 传输列表Fragment，包括上传Fragment和下载Fragment，尽量复用代码。
 */
public abstract class TransferListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        SingKilTipView.OnSingKilTipListener,
        ITransferBarListener, ITransferListView, IPagerFragment, IEditModeChangeListener,
        ITitleBarSelectedModeListener, IRefreshable {
    /**
     * Besides tagging logs, this string is written to PersonalConfig under
     * key_from_page_to_enter_video_play before each playback call in playMediaFile.
     */
    public static final String TAG = "TransferListFragment";

    /**
     * Bundle key under which getBackupSuccessFileType passes a remote path to the backup-finish
     * loader; getCloudImageSafeCursorLoader reads it back as the server_path filter.
     */
    private static final String BUNDLE_PARAMETER_REMOTE_URL_KEY = "remoteUrl";
    
    /**
     * GlobalConfig flags set by saveSingkilHintState for tip styles 2 and 3; once true,
     * showSingkilTip no longer chooses that style. Unlike mHasCloseSingKilTip they persist beyond
     * this fragment instance.
     */
    private static final String HAS_HINT_BIND_SINGKIL = "has_hint_bind_singkil";
    private static final String HAS_HINT_BUY_SINGKIL = "has_hint_buy_singkil";

    /**
     * Log tag used for the backup-state decisions in onLoadFinished and in the backup listeners.
     */
    private static final String TAG_BACKUP = "tagbackup";
    /**
     * isRemoteFileInNetdiskSpace rejects remote URLs that contain any of these substrings, so such
     * a video plays only when its local file exists.
     */
    private static final String VIDEO_SHARE_API = "pan.baidu.com/share/streaming";
    private static final String VIDEO_CLOUDP2P_API = "pan.baidu.com/mbox/msg/streaming";
    private static final String VIDEO_DLINK_API = "d.pcs.baidu.com";
    
    /**
     * Log space passed to TraceLogger and UBCStatistics on the video-open paths of
     * openFinishedTaskFile.
     */
    public static final String VIDEO_UBC_LOG_SPACE = "video";

    public static final String ONLY_IMAGE_AND_VIDEO_TYPE = "type";
    public static final int ONLY_IMAGE_AND_VIDEO_TYPE_VALUE = 1;
    
    protected ExpandableListView mTransferList;
    protected EmptyView mEmptyView;
    protected TextView mYouthEmptyView;
    private Dialog mProgressDialog;
    protected AbstractTitleBar mTitleBar;
    /**
     * Set when the user closes the tip. It suppresses tip style 1 for the rest of this instance's
     * life but is not persisted, unlike the two GlobalConfig flags.
     */
    private boolean mHasCloseSingKilTip = false;
    protected LinearLayout mEditToolsBox;
    protected Button mEditToolsDeleteBtn;
    protected Button mEditToolsFeedbackBtn;
    /**
     * Mirrors whether the edit toolbars are shown: showEditToolsBox sets it and hideEditToolsBox
     * clears it. onTitleResume and onSelectCountChange read it to keep the title bar in step.
     */
    private boolean mIsEditMode = Boolean.FALSE;
    protected SingKilTipView mSingKilTipView;

    /**
     * Optional listener told about edit-mode entry and exit. It stays null with the no-argument
     * constructor, and every call site null-checks it.
     */
    protected ITransferYoua mITransferYoua;
    /**
     * Created with the fragment. onResume and onStop report page visibility to it, and the backup
     * branch of onLoadFinished reports running counts through notificationChange.
     */
    private final IBackupNotification mBackupNotification = AlbumBackupCaller.createBackupNotification();
	// 运行中的任务数
	protected int mRunningTaskCount = 0;

    /**
     * Request code whose RESULT_OK result in onActivityResult leaves edit mode through
     * onCancelClick.
     */
    private static final int CODE_LOGIN = 0;

    /**
     * Static and evaluated once when the class loads. It selects the youth title bar source,
     * bottom toolbar, empty view, tab hiding and back-key handling throughout the class.
     */
    protected static boolean isYouthPackage = PackageChecks.isYouthApp(BaseApplication.getInstance());

    /**
     * Operation codes handed to OperateTask and then to the subclass's operateTask.
     * OperateTask.onPostExecute treats the four delete codes (105 to 108) differently from the
     * others.
     */
    protected static final int PAUSE_ALL_TASK = 100;
    protected static final int RELOAD_ALL_TASK = 101;
    protected static final int START_ALL_TASK = 102;
    protected static final int MULTI_DELETE_TASK = 105;
    protected static final int MULTI_DELETE_TASK_FILES = 106;
    protected static final int DELETE_FINISHED_TASK = 107;
    protected static final int DELETE_FINISHED_TASK_AND_FILES = 108;

	
    /**
     * Bottom toolbar used instead of mEditToolsBox when isYouthPackage is true; its buttons start
     * disabled in initYouthPackageBottom.
     */
    protected LinearLayout mEditToolsYouth;
    protected Button mEditToolsDeleteYouth;
    protected Button mEditToolsDownloadYouth;
    protected Button mEditToolsFeedBackYouth;
    //保存loader的id
    protected int mFailedTaskLoaderId;
    /**
     * Loader ids are consecutive numbers counted from hashCode() = h: failed = h, finished = h+1,
     * processing = h+2, backup status = h+3, backup finish = h+4. With h = 1000 they are 1000 to
     * 1004. The two backup ids stay 0 until initLoaderManager and getBackupSuccessFileType assign
     * them.
     */
    protected int mFinishedTaskLoaderId;
    protected int mProcessingTaskLoaderId;
    protected int mTransferProcessingLoaderId;
    protected int mTransferBackupFinishLoaderId;
    /**
     * Both flags default to true and are replaced from the fragment arguments in onCreateView
     * before any loader starts. Hiding the finished group skips its loader but still reserves its
     * id.
     */
    protected boolean mShowUploadSuccess = true; // 上传Fragment中显示上传成功部分
    protected boolean mShowBackUp = true; // 上传Fragment中显示全盘备份部分
    protected int mType = 0;
    /**
     * Capture date of the backed-up media, read from columns 7, 8 and 9 of the backup-finish
     * loader's first row. The fields stay -1 until that loader delivers, and backupStateChildClick
     * reports success only when all three are positive.
     */
    private int mYear = -1;
    private int mMonth = -1;
    private int mDay = -1;
    /**
     * Static, so every instance of every subclass shares them. The backup listeners write them and
     * onLoadFinished reads a snapshot; -1 means no event has been received yet.
     */
    private static int mPhotoBackupState = -1;
    private static int mVideoBackupState = -1;
    private static int mPhotoBackupErrNo = -1;
    private static int mVideoBackupErrNo = -1;
    public boolean mIsPauseAllMode;
    /**
     * Set by OperateTask after a non-delete operation. The next onLoadFinished clears it and
     * dismisses the waiting dialog 1000 ms later, so the dialog stays up until reloaded data has
     * arrived.
     */
    protected boolean mInOperating = false;
    // 用于判断备份错误状态
    protected IMediaBackupManageable mPhotoBackupManager;
    protected IMediaBackupManageable mVideoBackupManager;
    private PhotoBackupListener mPhotoBackupListener;
    private VideoBackupListener mVideoBackupListener;
    protected IBackupProviderHelper mBackupProviderHelper;
    protected AlbumBackupChecker mAlbumBackupOption;

    /**
     * True from initViewState until the first onLoadFinished, while the empty view shows the
     * loading text.
     */
    protected boolean mIsInitViewState;

    public TransferListFragment() {
    }

    /**
     * Lets the host receive edit-mode enter and exit callbacks through mITransferYoua.
     */
    public TransferListFragment(ITransferYoua transferYoua) {
        mITransferYoua = transferYoua;
    }

    /**
     * The order matters. Arguments are read before any loader starts, and bindView must assign the
     * views that initViewState uses. The adapter is set on the list before initLoaderManager
     * because onLoadFinished reads it back from mTransferList. mAlbumBackupOption must exist
     * before initLoaderManager calls isBackupAvailable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            mShowUploadSuccess = getArguments().getBoolean(
                    "UPLOAD_FINISH_ITEM_SHOW", true);
            mShowBackUp = getArguments().getBoolean(
                    "BACKUP_ITEM_SHOW", true);
        }

        mLayoutView = inflater.inflate(getLayoutId(), null, Boolean.FALSE);

        bindView();
        initViewState();
        TransferTaskAdapter adapter = initAdapter(getActivity());
        // Only the upload and backup adapters get listener registration here; other adapter types
        // from initAdapter are installed without it.
        if (adapter instanceof UploadTaskAdapter) {
        	((UploadTaskAdapter) adapter).registerBackupListeners();
             ((UploadTaskAdapter) adapter).addCompressListener();
        } else if (adapter instanceof BackUpTaskAdapter) {
            ((BackUpTaskAdapter) adapter).addCompressListener();
        }

        mAlbumBackupOption = new AlbumBackupChecker();

        // Helper bound to the current account's bduss value. The backup branch of onLoadFinished
        // runs its fail, waiting, pause and success queries through it.
        mBackupProviderHelper = AlbumBackupCaller.createBackupProviderHelper(AccountUtils.getInstance().getBduss());

        mTransferList.setAdapter(adapter);
        mTransferList.setDivider(null);

        // clearStatusBar is the subclass hook. onTitleResume then syncs the title bar with
        // mIsEditMode, which is false on a fresh view, so the bar leaves edit mode.
        clearStatusBar();
        onTitleResume();
        initLoaderManager();

        return mLayoutView;
    }

    /**
     * Starts the loaders this fragment shows. Callbacks arrive in onCreateLoader and
     * onLoadFinished, which tell the loaders apart only by comparing ids with these fields.
     */
    protected void initLoaderManager() {
        KernelLog.d(TAG, "mShowUploadSuccess = " + mShowUploadSuccess + " mShowBackUp = " + mShowBackUp);
        // 加载失败任务，一定显示
        mFailedTaskLoaderId = hashCode();
        // The failed-task loader is started unconditionally, and its id is the base from which the
        // other ids are counted.
        getLoaderManager().initLoader(mFailedTaskLoaderId, null, this);
        // 加载成功任务，上传列表中不一定显示
        if (mShowUploadSuccess) {
            mFinishedTaskLoaderId = mFailedTaskLoaderId + 1;
            getLoaderManager().initLoader(mFinishedTaskLoaderId, null, this);
        } else {
            // The id is reserved even when the finished group is hidden, so the processing loader
            // keeps id h+2.
            mFinishedTaskLoaderId = mFailedTaskLoaderId + 1;
        }
        // 加载进行中的任务，一定显示
        mProcessingTaskLoaderId = mFinishedTaskLoaderId + 1;
        // Started unconditionally; the final else branch of onCreateLoader builds its query.
        getLoaderManager().initLoader(mProcessingTaskLoaderId, null, this);

        // The backup-status loader and both backup listeners exist only when backup is available
        // and shown. The listeners write the static backup state and are removed again in
        // onDestroy.
        if (mAlbumBackupOption.isBackupAvailable() && mShowBackUp) {
            mTransferProcessingLoaderId = mProcessingTaskLoaderId + 1;
            getLoaderManager().initLoader(mTransferProcessingLoaderId, null, this);
            mPhotoBackupManager = AlbumBackupCaller.createPhotoBackupManager();
            mVideoBackupManager = AlbumBackupCaller.createVideoBackupManager();
            mPhotoBackupListener = new PhotoBackupListener(this);
            mVideoBackupListener = new VideoBackupListener(this);
            if (mPhotoBackupManager != null) {
                mPhotoBackupManager.addBackupListener(mPhotoBackupListener);
            }
            if (mVideoBackupManager != null) {
                mVideoBackupManager.addBackupListener(mVideoBackupListener);
            }
        }
    }

    /**
     * The waiting dialog is dismissed before the fragment goes away. The listeners are removed so
     * the managers stop calling into this fragment, but the static state they wrote remains for
     * the next instance.
     */
    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
        getCurrentShowTaskAdapter().clearProgressAnimation();

        if (mVideoBackupManager != null && mVideoBackupListener != null) {
            mVideoBackupManager.removeBackupListener(mVideoBackupListener);
        }
        if (mPhotoBackupManager != null && mPhotoBackupListener != null) {
            mPhotoBackupManager.removeBackupListener(mPhotoBackupListener);
        }
    }

    /**
     * Shows the normal empty view in its loading state; showListView replaces it once the
     * adapter's contents are known.
     */
    private void initViewState() {
        mIsInitViewState = true;
        mYouthEmptyView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoading(R.string.loading);
    }

    /**
     * Takes the title bar from a hosting TransferListTabActivity or, in the youth package, from a
     * parent YouthFragment. With any other host it stays null, and later code null-checks it.
     */
    protected void bindView() {
        if (!isYouthPackage) {
            if (getActivity() instanceof TransferListTabActivity) {
                mTitleBar = ((TransferListTabActivity) getActivity()).getTransferListTitleBar();
            }
        } else {
            if (getParentFragment() instanceof YouthFragment) {
                mTitleBar = ((YouthFragment)getParentFragment()).getTitleBar();
            }
        }
        // The list id comes from the subclass; the fragment itself handles group, child and long
        // clicks.
        mTransferList = (ExpandableListView) findViewById(getListViewId());
        mTransferList.setOnGroupClickListener(this);
        mTransferList.setOnItemLongClickListener(this);
        mTransferList.setOnChildClickListener(this);

        // Only a CommonTitleBar2 gets the selected-mode and edit-mode listeners.
        if (mTitleBar != null && mTitleBar instanceof CommonTitleBar2) {
            ((CommonTitleBar2) mTitleBar).setSelectedModeListener(this);
            ((CommonTitleBar2) mTitleBar).addEditModeListener(this);
        }

        mEditToolsBox = (LinearLayout) findViewById(R.id.edit_tools_box);
        mEditToolsDeleteBtn = (Button) findViewById(R.id.edit_tools_delete_btn);
        // Disabled until onSelectCountChange reports at least one selected item.
        mEditToolsDeleteBtn.setEnabled(false);
        mEditToolsDeleteBtn.setOnClickListener(this);

        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
		mYouthEmptyView = (TextView) findViewById(R.id.tv_youth_transfer_list_empty);
        mSingKilTipView = (SingKilTipView) findViewById(R.id.singkil_tip_view);
        mSingKilTipView.setListener(this);
        initYouthPackageBottom();
    }

    /**
     * All three youth buttons start disabled. onClick in this class reacts to the delete and
     * feedback ids, not to the download id.
     */
    protected void initYouthPackageBottom() {
        mEditToolsYouth = (LinearLayout) findViewById(R.id.edit_tools_youth);
        mEditToolsDownloadYouth = (Button) findViewById(R.id.edit_tools_download_youth);
        mEditToolsDownloadYouth.setEnabled(false);
        mEditToolsDownloadYouth.setOnClickListener(this);

        mEditToolsDeleteYouth = (Button) findViewById(R.id.edit_tools_delete_youth);
        mEditToolsDeleteYouth.setEnabled(false);
        mEditToolsDeleteYouth.setOnClickListener(this);

        mEditToolsFeedBackYouth = (Button) findViewById(R.id.edit_tools_feed_back_youth);
        mEditToolsFeedBackYouth.setEnabled(false);
        mEditToolsFeedBackYouth.setOnClickListener(this);
    }

    /**
     * Reports the page as visible to the backup notification and re-checks whether the list or the
     * empty view should show.
     */
    @Override
    public void onResume() {
        super.onResume();
    	if(mBackupNotification!=null)
	    	mBackupNotification.notificationStatu(true);
        showListView();
    }

    /**
     * Reports the page as no longer visible, the counterpart of onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(mBackupNotification!=null)
        	mBackupNotification.notificationStatu(false);
    }

    /**
     * Puts the title bar and mITransferYoua into the mode that mIsEditMode records. In edit mode
     * it also restores the selected and total counts from the adapter.
     */
    private void onTitleResume() {
        if (mTitleBar != null) {
			 if (mIsEditMode) {
				  mTitleBar.enterEditMode();
				  if (mITransferYoua != null) mITransferYoua.onEnterEditMode();
			 } else {
				 mTitleBar.exitEditMode();
				 if (mITransferYoua != null) mITransferYoua.onExitEditMode();
			 }
            KernelLog.d(TAG, "setOnTransferListTabTitleListener  onTitleResume " + this);
            
            if (mIsEditMode)
				mTitleBar.updateSelectedCount(getCurrentShowTaskAdapter().getCheckedListSize(), getCurrentShowTaskAdapter().getAllItemSize());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Groups are kept expanded: this expands any collapsed one, and onGroupClick consumes clicks
     * so the user cannot collapse them.
     */
    protected void expandAllGroup() {
        ExpandableListAdapter adapter = mTransferList.getExpandableListAdapter();
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            if (!mTransferList.isGroupExpanded(i)) {
                mTransferList.expandGroup(i);
            }
        }
    }

    /**
     * Swaps the list and the empty view based on the adapter's isEmpty, and expands the groups
     * whenever the list shows.
     */
    protected void showListView() {
        if (mTransferList.getExpandableListAdapter().isEmpty()) {
            mTransferList.setVisibility(View.GONE);
            showEmptyView();
        } else {
            mTransferList.setVisibility(View.VISIBLE);
            hideEmptyView();
            expandAllGroup();
        }
    }

    /**
     * Enters edit mode visually. When this activity is nested in the main activity, that
     * activity's tabs are hidden. The matching bottom toolbar slides in with bottom_bar_show, and
     * the floating audio view is hidden until hideEditToolsBox restores it.
     */
    protected void showEditToolsBox() {
        mIsEditMode = Boolean.TRUE;
        if (getActivity() != null && getActivity().getParent() != null
                && CommonApiFacade.isMainActivity(getActivity().getParent())) {
            CommonApiFacade.hideMainActivityTabs(getActivity().getParent());
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_bar_show);
        if (isYouthPackage) {
            mEditToolsBox.setVisibility(View.GONE);
            mEditToolsYouth.setVisibility(View.VISIBLE);
            mEditToolsYouth.startAnimation(animation);
            HomeContext.pageHomeHidetab(getActivity());
        } else {
        	mEditToolsBox.setVisibility(View.VISIBLE);
        	mEditToolsYouth.setVisibility(View.GONE);
        	mEditToolsBox.startAnimation(animation);
        }
        AudioFacade.setAudioCircleViewManagerAudioCircleVisible(false);
        AudioFacade.hideAudioCircleViewManagerAudio();
    }
	
    /**
     * Counterpart of showEditToolsBox. It restores the tabs and the audio view but hides the
     * toolbar without an animation.
     */
    private void hideEditToolsBox() {
        mIsEditMode = Boolean.FALSE;
        if (getActivity() != null && getActivity().getParent() != null
                && CommonApiFacade.isMainActivity(getActivity().getParent())) {
            CommonApiFacade.showMainActivityTabs(getActivity().getParent());
        }
        if (isYouthPackage) {
            mEditToolsYouth.setVisibility(View.GONE);
            HomeContext.pageHomeShowtab(getActivity());
        } else {
        	mEditToolsBox.setVisibility(View.GONE);
        }
        AudioFacade.setAudioCircleViewManagerAudioCircleVisible(true);
        AudioFacade.showAudioCircleViewManagerAudio();
    }

    /**
     * 获取目前正显示的内容对应的adapter
     * 
     * @return
     */
    protected TransferTaskAdapter getCurrentShowTaskAdapter() {
        // Casts the list's adapter, which is the one initAdapter returned in onCreateView.
        return (TransferTaskAdapter) mTransferList.getExpandableListAdapter();
    }

    /**
     * Handles the delete, feedback and settings buttons. Delete acts here only for an
     * UploadTaskAdapter and goes through startMultiOperate with MULTI_DELETE_TASK.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.edit_tools_delete_btn || viewId == R.id.edit_tools_delete_youth) {
            if (getCurrentShowTaskAdapter() instanceof UploadTaskAdapter) {
                startMultiOperate(MULTI_DELETE_TASK);
            }
        } else if (viewId == R.id.edit_tools_feed_back || viewId == R.id.edit_tools_feed_back_youth) {
            // Feedback needs a network; without one, a toast is shown and nothing else happens.
            if (!NetworkErrorHandler.checkNetwork(getActivity(), null)) {
                ToastHelper.showToast(R.string.xpan_common_net_error);
            } else {
                Map<String, SubTransferFile> map = getCurrentShowTaskAdapter()
                        .getCheckedChildMap();
                // With nothing selected, the click does nothing.
                if (map == null || map.isEmpty()) {
                    return;
                }

                // Only the first value of the checked map is sent, so with several items selected
                // the choice depends on the map's iteration order. The launch needs an activity
                // and a non-null local path and remote URL; any exception is only logged.
                try {
                    SubTransferFile[] files = new SubTransferFile[map.values().size()];
                    map.values().toArray(files);
                    FragmentActivity activity = this.getActivity();
                    SubTransferFile file = files[0];
                    if (activity != null && file != null && file.getLocalPath() != null && file.getRemoteUrl() != null) {
                        TransferFeedLauncherKt.startFeedActivity(activity, file.getTaskId(),
                                file.getRemoteUrl(), file.getErrorCode(), file.getOriginalErrno());
                    }
                } catch (Exception e) {
                    KernelLog.d(TAG, e.getLocalizedMessage());
                }
            }
        } else if (viewId == R.id.right_settings_button) {
            // Counted with UBC before the settings screen opens.
            UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", "set", "");
            startTransferSettingsActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a successful CODE_LOGIN result leaves edit mode.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CODE_LOGIN: {
                    onCancelClick();
                }
                    default:
                        break;
            }
        }
    }

    /**
     * Called when the selection changes. With isShowToast set, a count that falls to 0 in edit
     * mode leaves edit mode and returns before the buttons are touched. Otherwise the title count
     * is refreshed, delete is enabled for one or more items and feedback for exactly one, and then
     * the subclass updates its own bar.
     */
    @Override
    public void onSelectCountChange(int selectCount, boolean isShowToast) {
        if (isShowToast && mIsEditMode && selectCount == 0) {
            onCancelClick();
            return;
        }

        if (mIsEditMode && mTitleBar != null) {
            mTitleBar.updateSelectedCount(getCurrentShowTaskAdapter().getCheckedListSize(), getCurrentShowTaskAdapter().getAllItemSize());
        }

        if (selectCount > 0) {
            mEditToolsDeleteBtn.setEnabled(true);
        } else {
            mEditToolsDeleteBtn.setEnabled(false);
        }

        if (mEditToolsFeedbackBtn != null) {
            mEditToolsFeedbackBtn.setEnabled(selectCount == 1);
        }

        refreshBottomBar();
    }

    /**
     * Removes transfer rows, and optionally their files, from the given table. A row is always
     * removed when its transmitter_type is "3" with a directory local path, or when its local file
     * exists. A row with no local file is removed only when fromScheduler is false. Files are
     * deleted only when is_delete_file is 1, and the collected ids go into one delete, e.g. ids 5
     * and 9 give "_id IN(5,9)".
     */
    public static void delFiles(Uri db, String[] columns, boolean fromScheduler, P2PManager p2PManager) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(db, columns, null, null,
                null);
        if (cursor == null) {
            return;
        }

        // A set, so a repeated _id is deleted once.
        Set<Integer> ids = new HashSet<>();
        
		try {
			if (cursor.moveToFirst()) {
				do {
					String localUrl = cursor.getString(cursor
							.getColumnIndex("local_url"));
					boolean isDeleteFile = cursor.getInt(cursor
							.getColumnIndex("is_delete_file")) == 1 ? true
							: false;
					// transmitter_type and p2p_fgid are optional in the projection. A missing
					// column gives null, which skips the directory branch and the P2P removal.
					int civTypeIndex = cursor.getColumnIndex("transmitter_type");
					String type = civTypeIndex >= 0 ? cursor.getString(civTypeIndex) : null;
					int civFgidIndex = cursor.getColumnIndex("p2p_fgid");
					String fgid = civFgidIndex >= 0 ? cursor.getString(civFgidIndex) : null;
					File localFile = new File(localUrl);
					// Directory-type rows remove the whole tree with FileUtils.deleteDirectory;
					// File.delete cannot remove a non-empty directory.
					if ("3".equals(type) && localFile.isDirectory()) {
						if (isDeleteFile) {
							FileUtils.deleteDirectory(localFile);
						}
						ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
					} else if (localFile.exists()) {
						if (isDeleteFile) {
							if (!TextUtils.isEmpty(fgid))
								p2PManager.removeP2pTask(fgid, true);
							localFile.delete();
						}
						ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
					} else {
						// When the local file is gone, a scheduler call keeps the row. Other
						// callers drop the row and, if deletion was requested, delete the temp
						// file and the P2P cache for that path.
						if (!fromScheduler) {
							if (isDeleteFile) {
								//删除本地缓存文件
								FileUtils.delete(FileNameUtils.getTempFilePath(localUrl));
								//删除p2p缓存文件
								if (!TextUtils.isEmpty(fgid))
									p2PManager.removeP2pTask(fgid, true);
								FileUtils.delete(p2PManager.getP2pCacheFile(localUrl));
							}
							ids.add(cursor.getInt(cursor
									.getColumnIndex("_id")));
						}
					}
				} while (cursor.moveToNext());

				// No delete is issued when nothing was collected. An exception anywhere in the
				// loop is logged and skips this delete, and the cursor is closed in every case.
				if (!ids.isEmpty()) {
					BaseApplication.getInstance().getContentResolver().delete(db, "_id" + " IN("
							+ TextUtils.join(",", ids) + ")", null);
				}
			}
		} catch (Exception e) {
			KernelLog.e(TAG, "delFiles", e);
		} finally {
			cursor.close();
		}
    }

    /**
     * 操作单个任务，目前有暂停，开始，重试，删除等
     * @param type
     * @return
     */
    protected abstract int operateTask(int type);

    /**
     * 先检测权限，再操作任务
     * @param type
     * @return
     */
    private int operateTaskAndRequestPermission(int type) {
        // Runs operateTask only when CommonApiFacade.isStorgePermission returns false. Otherwise
        // no operation runs, and the type comes back unchanged, which OperateTask.onPostExecute
        // still handles as a finished operation.
        if (!CommonApiFacade.isStorgePermission(getActivity())) {
            return operateTask(type);
        }

        return type;
    }

    /**
     * 更新底部bar的显示状态
     */
    protected abstract void refreshBottomBar();

    /**
     * 开始对多个任务进行操作
     * @param type 操作类型
     */
    protected void startMultiOperate(int type) {
        // Guarded by the same isStorgePermission check as operateTaskAndRequestPermission, so when
        // it returns true nothing happens at all.
        if (!CommonApiFacade.isStorgePermission(getActivity())) {
            switch (type) {
                case TransferListFragment.RELOAD_ALL_TASK:
                case TransferListFragment.START_ALL_TASK:
                    // Start and reload may first ask the user before using mobile data; this
                    // listener runs OperateTask only when OK is pressed.
                    DialogCtrListener listener = new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            OperateTask operateTask = new OperateTask();
                            operateTask.execute(type);
                        }

                        @Override
                        public void onCancelBtnClick() {
                        }
                    };
                    // 非wifi下先弹出流量提醒
                    if (FlowAlertDialogManager.getInstance().isCanShowNonWifiAlertDialog()) {
                        // The dialog variant depends on the subclass: the download and upload
                        // lists each have their own.
                        if (this instanceof DownloadListFragment) {
                            FlowAlertDialogManager.getInstance().showNonWiFiAlertDownloadBottomDialog(listener);
                        } else if (this instanceof UploadListFragment) {
                            FlowAlertDialogManager.getInstance().showNonWiFiAlertUploadBottomDialog(listener);
                        }
                        // Breaking here leaves the start to the dialog's OK callback.
                        break;
                    }

                    OperateTask operateTask = new OperateTask();
                    operateTask.execute(type);  
                    break;
                // The failed, finished (when shown) and processing loaders are paused during
                // deletion so their cursors do not reload while rows disappear. stopMultiOperate
                // in OperateTask.onPostExecute resumes them; the backup loader is not paused.
                case TransferListFragment.MULTI_DELETE_TASK:
                case TransferListFragment.MULTI_DELETE_TASK_FILES:

                    getLoaderManager().getLoader(mFailedTaskLoaderId)
                            .stopLoading();
                    if (mShowUploadSuccess) {
                        getLoaderManager().getLoader(mFinishedTaskLoaderId)
                                .stopLoading();
                    }

                    getLoaderManager().getLoader(
                            mProcessingTaskLoaderId).stopLoading();

                    OperateTask operateDelTask = new OperateTask();
                    operateDelTask.execute(type);
                    break;
                // Same pause-then-run sequence as the multi-delete case, through
                // stopLoaderAndRunOperate.
                case TransferListFragment.DELETE_FINISHED_TASK:
                case TransferListFragment.DELETE_FINISHED_TASK_AND_FILES:
                    stopLoaderAndRunOperate(type);
                    break;
                // Any other code, such as PAUSE_ALL_TASK, runs at once without a mobile-data
                // prompt.
                default:
                    OperateTask operateRunTask = new OperateTask();
                    operateRunTask.execute(type);
                    break;
            }
        }
    }

    /**
     * 停止加载后执行批量操作
     */
    private void stopLoaderAndRunOperate(int type) {
        // Pauses the same three task loaders that stopMultiOperate later resumes; the two must
        // stay paired, or loaders are left stopped.
        getLoaderManager().getLoader(mFailedTaskLoaderId).stopLoading();
        if (mShowUploadSuccess) {
            getLoaderManager().getLoader(mFinishedTaskLoaderId).stopLoading();
        }
        getLoaderManager().getLoader(mProcessingTaskLoaderId).stopLoading();
        OperateTask operateTask = new OperateTask();
        operateTask.execute(type);
    }

    /**
     * 批量操作异步线程
     */
    protected class OperateTask extends CompatAsyncTask<Integer, Void, Integer> {
        /**
         * OperateTask wraps one batch operation. A waiting dialog appears on the main thread, the
         * operation runs in the background, and onPostExecute decides how the UI recovers based on
         * the returned code.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String message = getContext().getString(R.string.waiting);
            showDialog(null, message);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // params[0] is the operation code. The result is what operateTask returns or, when
            // operateTask is skipped, the input code.
            return operateTaskAndRequestPermission(params[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            KernelLog.d(TAG, "onPostExecute Begin");
            // For the delete codes, the list is refreshed and edit mode is left at once. For other
            // codes, the dialog stays until the next onLoadFinished, which mInOperating triggers.
            if (result == TransferListFragment.MULTI_DELETE_TASK
                    || result == TransferListFragment.MULTI_DELETE_TASK_FILES
                    || result == TransferListFragment.DELETE_FINISHED_TASK
                    || result == TransferListFragment.DELETE_FINISHED_TASK_AND_FILES) {
                // The isAdded check keeps UI work away from a fragment already detached by the
                // time the background work ends.
                if (TransferListFragment.this != null && TransferListFragment.this.isAdded()) {

                    // 重新打开loader
                    stopMultiOperate();

                    showListView();
                    // 清空选择集合
                    getCurrentShowTaskAdapter().clearCheckedList();

                    // 退出编辑模式
                    onCancelClick();
                    ToastHelper.showSuccessToast(getContext(), R.string.delete_success);
                    dismissDialog();
                }
            } else {
                mInOperating = true;
            }
            KernelLog.d(TAG, "onPostExecute finish");
        }
    }

    /**
     * 重启加载管理器
     */
    protected void stopMultiOperate() {
        // Resumes the loaders paused by startMultiOperate or stopLoaderAndRunOperate; the finished
        // loader is touched only when it was created.
        getLoaderManager().getLoader(mFailedTaskLoaderId).startLoading();
        if (mShowUploadSuccess) {
            getLoaderManager().getLoader(mFinishedTaskLoaderId)
                    .startLoading();
        }

        getLoaderManager().getLoader(mProcessingTaskLoaderId)
                .startLoading();
    }

    /**
     * 显示等待对话框
     *
     * @param header
     * @param message
     */
    protected void showDialog(String header, String message) {
        // The header argument is ignored. A previous dialog is dismissed first, so mProgressDialog
        // tracks at most one waiting dialog.
        dismissDialog();
        mProgressDialog = LoadingDialog.show(getActivity(), message);
    }

    /**
     * 关闭等待对话框
     */
    protected void dismissDialog() {
        // A dialog that is not showing stays in mProgressDialog; the field is cleared only after
        // an actual dismiss.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 单击标题栏右侧按钮(编辑)
     */
    @Override
    public void onRightBtnClick() {
		// The edit button is counted even when the list is empty, in which case nothing else
		// happens. Otherwise edit mode starts with no item checked, and onSelectCountChange(0,
		// false) disables the buttons without triggering the zero-count exit.
		UBCStatistics.onEventStatistics("3040", "translist", "clk", "translist", "csbj_clk", "");
        if (getCurrentShowTaskAdapter().isEmpty()) {
            return;
        }
        showEditToolsBox();
        getCurrentShowTaskAdapter().setCheckMode(true);
        if (mTitleBar != null) {
            mTitleBar.updateSelectedCount(0, getCurrentShowTaskAdapter().getAllItemSize());
			mTitleBar.enterEditMode();
			 if (mITransferYoua != null) mITransferYoua.onEnterEditMode();
		}
        onSelectCountChange(0, false);
    }

    /**
     * Counted as all_go_on, then run as START_ALL_TASK through startMultiOperate, so it may prompt
     * for mobile data first.
     */
    @Override
    public void onStartAllBtnClick() {
        ubcTransferClickStatistics("all_go_on");
        startMultiOperate(START_ALL_TASK);
    }

    /**
     * Counted as all_time_out, then run as PAUSE_ALL_TASK, which starts without a prompt.
     */
    @Override
    public void onPauseAllBtnClick() {
        ubcTransferClickStatistics("all_time_out");
        startMultiOperate(PAUSE_ALL_TASK);
    }

    /**
     * Long-pressing a task row enters edit mode with that row checked. A view without both
     * position tags returns false, so the event is not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        if (view == null) {
            return Boolean.FALSE;
        }

        TransferTaskAdapter adapter = (TransferTaskAdapter) ((ExpandableListView) parent)
                .getExpandableListAdapter();
        // While already in check mode, the long press is not handled.
        if (adapter.getCheckMode()) {
            return Boolean.FALSE;
        }

        // 只有任务列表的项目才能长按进入编辑模式，备份状态项不可进入编辑模式
        if (view.getTag(R.id.TAG_GROUPPOS) != null
                && view.getTag(R.id.TAG_CHILDPOS) != null) {
            long packedPosition = mTransferList.getExpandableListPosition(position);
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);

            // Group 200 holds the backup-status row; a long press there is consumed but does not
            // enter edit mode.
            if (adapter.getGroupId(groupPosition) != 200L) {
                showEditToolsBox();
                adapter.insertCheckedItem((Integer) view.getTag(R.id.TAG_GROUPPOS),
                        (Integer) view.getTag(R.id.TAG_CHILDPOS));
                adapter.setCheckMode(true);
                if (mTitleBar != null) {
					mTitleBar.enterEditMode();
					 if (mITransferYoua != null) {
						 mITransferYoua.onEnterEditMode();
					  }
				 }
                return Boolean.TRUE;
            } else {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Consuming every group click keeps groups expanded: expandAllGroup opens them, and nothing
     * collapses them.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view,
                                int groupPosition, long id) {
        return true;
    }
    
    @Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
			int childPosition, long id) {
    	// In debug builds the exception is rethrown; otherwise it is swallowed and the click is
    	// reported as handled.
    	try {
    		return safeChildClick(parent, view, groupPosition, childPosition, id);
    	} catch (Exception e) {
    		if (KernelLog.isDebug()) {
    			throw e;
    		} else {
    			return true;
    		}
    	}
    }
    
    private boolean safeChildClick(ExpandableListView parent, View view, int groupPosition,
            int childPosition, long id) {
        // Outside check mode, the group id chooses the action. 110 (finished tasks) opens the file
        // and returns true, 200 (backup status) opens backup details, and 106 and 109 (failed and
        // processing tasks) wire the item's click box. In check mode, the tapped item's check
        // state goes through performCheckedItemClick.
        TransferTaskAdapter adapter = (TransferTaskAdapter) parent.getExpandableListAdapter();

        if (!adapter.getCheckMode()) {
            long groupId = adapter.getGroupId(groupPosition);
            if (110 == groupId) {
                openFinishedTaskFile(adapter, parent, groupPosition, childPosition);
                return true;
            } else if (200 == groupId) {
                backupStateChildClick();
            } else if(106 == groupId || 109 == groupId){
                // Installs a listener that forwards taps on the item box to its button. It is
                // installed during this click, so it applies to later taps on that view.
                TransferTaskAdapter.ViewHolder holder = (TransferTaskAdapter.ViewHolder)view.getTag();
                holder.itemBoxView.setOnClickListener((v) -> holder.btnBoxView.performClick());
            }
        } else {
            adapter.performCheckedItemClick(groupPosition, childPosition);
        }
        return false;
    }

    /**
     * 打开已完成列表中的文件
     */
    private void openFinishedTaskFile(TransferTaskAdapter adapter, ExpandableListView parent, int groupPosition,
            int childPosition) {
        // Counts the open by list kind; opens from the backup list are also counted under their
        // own key.
        if (adapter instanceof DownloadTaskAdapter) {
            NetdiskStatisticsLog.logEvent("filedownload_open_file");
        } else {
            NetdiskStatisticsLog.logEvent("fileupload_open_file");
        }

        if (this instanceof BackUpListFragment) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("backup_detail_upload_page_click_count");
        }

        // getChild returns the cursor for the tapped row. local_url and remote_url are read
        // directly, while transmitter_type, is_local_delete, isdir and source_dir_path are
        // optional and checked by index.
        Cursor cursor = adapter.getChild(groupPosition, childPosition);
        String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
        String remoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
        int civTypeIndex = cursor.getColumnIndex("transmitter_type");
        String transmitterType = civTypeIndex >= 0 ? cursor.getString(civTypeIndex) : null;

        int isLocalDeleteIndex = cursor.getColumnIndex("is_local_delete");
        // A video row with is_local_delete equal to 1 is logged as an online play before opening.
        if (isLocalDeleteIndex >= 0
                && cursor.getInt(isLocalDeleteIndex) == 1 && FileType.isVideo(localUrl)) {
            UBCStatistics.onEventStatistics("3993", VIDEO_UBC_LOG_SPACE, "clk", "dldlist_page", "online_clk", "");
        }

        int isDirIndex = cursor.getColumnIndex("isdir");
        boolean isDir = (isDirIndex >= 0) && (1 == cursor.getInt(isDirIndex));
        KernelLog.d(TAG, "localUrl:" + localUrl);
        // Upload-list items whose remote path isSecondPwdPath accepts are not opened at all.
        if (adapter instanceof UploadTaskAdapter
                && new SecondPwdInfoCatchHelper().isSecondPwdPath(remoteUrl)) {
            // 是保险箱内文件，不让预览。
            return;
        }

        if (this instanceof DownloadListFragment) {
            ubcTransferClickStatistics("view_download");
        }
        if (this instanceof UploadListFragment) {
            ubcTransferClickStatistics("view_upload");
        }

        // The checks run in order: folder, image extension, transmitter_type "3", video extension,
        // playable audio, anything else. So a type-3 entry goes to the config-file branch even if
        // its local_url has a video extension.
        if (isDir) {
            KernelLog.d("recent_report", "下载列表，点击文件夹");
            int index = cursor.getColumnIndex("source_dir_path");
            String dir = index >= 0 ? cursor.getString(index) : null;
            FinishedTransferActivity.Companion.start(getActivity(), dir);
        } else if (FileType.isImage(localUrl)) {
            KernelLog.d("recent_report", "下载列表，点击图片");
            // The preview reloads the whole getUri() table sorted by _id DESC and starts at the
            // index from calImageFilePosition, which counts in the same order.
            final Uri db = this.getUri();

            // The youth build first gets a source value from ImagePreviewContext asynchronously
            // and opens the preview in that callback. The normal build uses getType() as the
            // source and adds getFromPage().
            if (isYouthPackage) {
                ImagePreviewContext.getTaskImage(integer -> {
                    int source = integer;
                    ImagePreviewContext.openImagePreview(getActivity(),
                            new PreviewBeanLoaderParams(db, this.getProjection(), null, null,
                                    "_id DESC", calImageFilePosition(db, parent,
                                    groupPosition, childPosition), source));

                    return null;
                });
            } else {
                int filePosition = calImageFilePosition(db, parent, groupPosition, childPosition);
                KernelLog.d(TAG, "position:" + filePosition);
                PreviewBeanLoaderParams previewBeanLoaderParams = new PreviewBeanLoaderParams(db, this.getProjection(),
                        "_id DESC", filePosition, this.getType());
                previewBeanLoaderParams.fromPage = this.getFromPage();
                ImageApiCaller.openImagePreviewActivity(getActivity(), previewBeanLoaderParams);
            }

			countTransferPreview(adapter, 3);
        } else if ("3".equals(transmitterType)) {
            // For transmitter_type "3", local_url is treated as a folder. The playable path is
            // read from its config file under smooth_video_playpath; the empty default fails the
            // local existence check below.
            KernelLog.d("recent_report", "下载列表，点击视频");
        	com.baidu.netdisk.TraceLogger.record(VIDEO_UBC_LOG_SPACE, "","tranferlist play video , m3u8 type, localUrl: " + localUrl
                    + ", remoteUrl: " + remoteUrl);

            KernelLog.d(TAG, "下载列表流畅视频，localUrl:" + localUrl + " ,remoteUrl:" + remoteUrl);
			com.baidu.netdisk.transfer.transmitter.m3u8config.SmoothVideoConfig smoothVideoConfig = new com.baidu.netdisk.transfer.transmitter.m3u8config.SmoothVideoConfig(localUrl + "/config");
			com.baidu.netdisk.TraceLogger.record(VIDEO_UBC_LOG_SPACE, "","m3u8 config: " + smoothVideoConfig);
			String playPath = smoothVideoConfig.getString("smooth_video_playpath", "");
			KernelLog.d(TAG, "下载列表流畅视频，config:" + smoothVideoConfig + " ,playPath:" + playPath);
			com.baidu.netdisk.TraceLogger.record(VIDEO_UBC_LOG_SPACE, "","playPath get from config: " + playPath);


            // Playback starts when the play path exists locally or the remote file is in the
            // user's own space; otherwise a not-found toast is shown and counted. For example, a
            // missing play path and a remote URL containing VIDEO_SHARE_API give the toast.
            if (isLocalFileExist(playPath) || isRemoteFileInNetdiskSpace(remoteUrl)) {
                playMediaFile(0, adapter, localUrl, remoteUrl, transmitterType);
                countTransferPreview(adapter, 1);
            } else {
                ToastHelper.showFailToast(getContext(), R.string.video_file_not_find_local_and_remote);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("transfer_fragment_preview_video_file_not_exist");
            }
        } else if (FileType.isVideo(localUrl)) {
            KernelLog.d("recent_report", "下载列表，点击视频 : " + remoteUrl);
            com.baidu.netdisk.TraceLogger.record(VIDEO_UBC_LOG_SPACE, "","tranferlist play video , localUrl: " + localUrl
                    + ", remoteUrl: " + remoteUrl);

            KernelLog.d(TAG, "下载列表原画视频，localUrl:" + localUrl + " ,remoteUrl:" + remoteUrl);

            // This existence check is only logged; the decision below uses isLocalFileExist.
            if (!TextUtils.isEmpty(localUrl)) {
            	com.baidu.netdisk.TraceLogger.record(VIDEO_UBC_LOG_SPACE, "","is local exist: " + new File(localUrl).exists());
            }

            // Same rule as the type-3 case, but with local_url itself as the local path.
            if (isLocalFileExist(localUrl) || isRemoteFileInNetdiskSpace(remoteUrl)) {
                playMediaFile(0, adapter, localUrl, remoteUrl, transmitterType);
                countTransferPreview(adapter, 1);
            } else {
                ToastHelper.showFailToast(getContext(), R.string.video_file_not_find_local_and_remote);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("transfer_fragment_preview_video_file_not_exist");
            }
        } else if (FileType.isCanPlayMusic(localUrl)) {
            KernelLog.d("recent_report", "下载列表，点击音频");
            // Audio needs a local file; unlike video, there is no remote fallback.
            if (TextUtils.isEmpty(localUrl) || !new File(localUrl).exists()) {
                ToastHelper.showToast(R.string.video_file_notfound);
            } else {
            	com.baidu.netdisk.TraceLogger.record(VIDEO_UBC_LOG_SPACE, "","tranferlist audio source but play video , localUrl: " + localUrl
                        + ", remoteUrl: " + remoteUrl);

                playMediaFile(1, adapter, localUrl, remoteUrl, transmitterType);
                countTransferPreview(adapter, 2);
            }
        } else {
            // Other files go through openFileWithoutPlugin and are then reported as recently
            // opened, in the background, by recentReport.
            KernelLog.d("recent_report", "下载列表，点击其他文件");
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_file_in_transfer_list");
            CloudFileOpener.recordOpenStat("transfer", localUrl);
            openFileWithoutPlugin(getActivity(), localUrl, remoteUrl);
            countTransferPreview(adapter, 6);
            recentReport(remoteUrl);
        }
    }

    /**
     * A null or empty path counts as missing before FileUtils is consulted.
     */
    private boolean isLocalFileExist(String localPath) {
        return !TextUtils.isEmpty(localPath) && FileUtils.isFileExist(localPath);
    }

    /**
     * A null or empty remote URL, or one containing any of the three VIDEO_* substrings, is not
     * counted as being in the user's own space.
     */
    private boolean isRemoteFileInNetdiskSpace(String remote) {
        return !TextUtils.isEmpty(remote) && !remote.contains(VIDEO_SHARE_API) &&
                !remote.contains(VIDEO_CLOUDP2P_API) && !remote.contains(VIDEO_DLINK_API);
    }

    /**
     * The type codes follow the call sites: 1 video, 2 audio, 3 image, 6 other. Only download and
     * upload adapters are counted; any other adapter records nothing.
     */
    public void countTransferPreview(TransferTaskAdapter adapter, int type) {
        if (adapter instanceof DownloadTaskAdapter) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("transfer_fragment_preview",
                    CommonApiFacade.getTransferDownloadKey(), String.valueOf(type));
        } else if (adapter instanceof UploadTaskAdapter) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("transfer_fragment_preview",
                    CommonApiFacade.getTransferUploadKey(), String.valueOf(type));
        }
    }

    /**
     * 不经过插件直接打开本地文件
     *
     * @param activity  指定的Activity
     * @param localPath 文件的本地路径
     */
    public static void openFileWithoutPlugin(Activity activity, String localPath) {
        openFileWithoutPlugin(activity, localPath, "");
    }

    /**
     * Opens a local file inside the app. The fsid is first looked up by remote path and kept only
     * when exactly one row matches. Then text or EPUB files go to the novel reader, supported
     * documents to the document viewer, WP documents to their viewer, and everything else to the
     * local preview.
     */
    public static void openFileWithoutPlugin(final Activity activity, final String localPath, final String remote) {
        KernelLog.i(TAG, " AR_DBG openFileWithDefaultApp 6");
        File file = new File(localPath);
        if (FileType.isPDF(localPath)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_pdf_file_count");
        }

        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
        Cursor cursor = cloudFileProviderHelper.queryFileByServerPath(BaseApplication.getInstance(), remote);

        String fsid = "";
        // A cursor with zero rows or several rows leaves fsid empty; otherwise column 0 of the
        // single row is taken.
        if (cursor != null && cursor.getCount() == 1 && cursor.moveToPosition(0)) {
            fsid = cursor.getString(0);
        }
        CursorUtils.closeCursor(cursor);

        // The unbraced if takes the whole try block as its body; a failure to open the novel is
        // only logged.
        if (FileType.isTxt(file.getPath()) || FileType.isEpub(file.getPath()))
            try {
                NovelOpenHelperCaller.openNovel(file.getPath(),
                        remote,
                        fsid);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("transfer_list_open_novel");
                // 文档打开统计
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_file_app", "document",
                        FileUtils.getExtensionWithoutDot(file.getPath()), "netdisk", "netdisk");
            } catch (Exception e) {
                KernelLog.e(TAG, e.toString());
            }
        else if (DocumentOpenFacade.isSupportOpen(file.getName())) {
            // The CloudFile is fetched only with a non-empty fsid and may stay null; it is passed
            // to the viewer either way.
            CloudFile cloudFile = null;
            if (!TextUtils.isEmpty(fsid)) {
                CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
                cloudFile = providerHelper.getFileByFsid(BaseApplication.getInstance(), fsid);
            }
            DocumentOpenFacade.openDocument(activity, file.getPath(),
                    cloudFile, DocumentOpenSourceCaller.getOpenFromNetdisk(),
                    "TransferListTabActivity");
            // 文档打开统计
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_file_app", "document",
                    FileUtils.getExtensionWithoutDot(file.getPath()), "netdisk", "netdisk");
        } else if (file.getName() != null && WpFileUtils.isWpDocument(file.getName())) {
            CloudFile cloudFile = null;
            if (!TextUtils.isEmpty(fsid)) {
                CloudFileProviderHelper providerHelper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
                cloudFile = providerHelper.getFileByFsid(BaseApplication.getInstance(), fsid);
            }
            // The WP viewer opens only with a resolved cloud file whose file id is positive;
            // otherwise the tap does nothing.
            if (cloudFile != null && activity != null && cloudFile.getFileId() > 0) {
                DocumentOpenFacade.startWpDocumentViewerActivity(BaseApplication.getInstance(), cloudFile);
            }
        } else {
            // The listener's getFsid repeats the same exactly-one-row lookup each time it is
            // called instead of reusing the fsid found above.
            PreviewCaller.previewLocalFile(activity, file, new IOpenLocalListener() {
                @Override
                public void onLocalOpenStarted() {
                }

                @Override
                public String getFsid() {
                    String fsid = "";
                    CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(AccountUtils.getInstance()
                            .getBduss());
                    Cursor cursor = cloudFileProviderHelper.queryFileByServerPath(BaseApplication.getInstance(), remote);
                    if (cursor != null && cursor.getCount() == 1 && cursor.moveToPosition(0)) {
                        fsid = cursor.getString(0);
                    }
                    CursorUtils.closeCursor(cursor);
                    return fsid;
                }
            });
        }
    }

    /**
     * 获得下载的图片在数据库中的绝对顺序
     *
     * @param parent
     * @param groupPosition
     * @param childPosition
     * @return
     */
    private int calImageFilePosition(Uri uri, ExpandableListView parent,
                                     int groupPosition, int childPosition) {
        // Maps the tapped child to its index in the preview's _id DESC list. An unknown child id
        // (-1), a null cursor or a cursor with no row falls back to the child's position within
        // its group.
        ExpandableListAdapter adapter = parent.getExpandableListAdapter();
        long downloadId = adapter.getChildId(groupPosition, childPosition);
        if (downloadId == -1) {
            return childPosition;
        }

        // Counts the rows with a larger _id. The preview reads every row of the same uri sorted by
        // "_id DESC" and skips those that are no image, so that count is the tapped image's index.
        // Example: rows with ids 9, 7 and 4, tapping 7, gives 1.
        Cursor cursor = getContext().getContentResolver().query(uri, new String[]{"COUNT(0)"},
                "_id>?",
                new String[]{String.valueOf(downloadId)},
                null);
        if (cursor == null) {
            return childPosition;
        }

        try {
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            } else {
                return childPosition;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Chooses the query by comparing id with the stored loader ids. The backup case also requires
     * isBackupAvailable and mShowBackUp, and the finished case requires mShowUploadSuccess.
     * Anything unmatched falls through to the processing query.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        DatabaseCursorLoader loader = null;
        String bduss = AccountUtils.getInstance().getBduss();
        if (id == mTransferProcessingLoaderId && mAlbumBackupOption.isBackupAvailable() && mShowBackUp) {
            loader = new DatabaseCursorLoader(getContext(),
                    com.baidu.netdisk.backup.storage.BackupContract.Tasks.buildTasksUri(bduss, 0), null, null, null, null);
        } else if (id == mFailedTaskLoaderId) {
            loader = new DatabaseCursorLoader(getContext(), getFailedTaskUri(bduss), getFailedTaskProjection(),
                    null, null, "_id DESC");
        } else if (id == mFinishedTaskLoaderId && mShowUploadSuccess) {
            loader = new DatabaseCursorLoader(getContext(), getFinishedTaskUri(bduss), getFinishedTaskProjection(),
                    null, null, "date DESC");
        } else if (id == mTransferBackupFinishLoaderId) {
            loader = getCloudImageSafeCursorLoader(args, bduss);
        } else {
            // Processing tasks sort by priority first. Among priority-1 rows the newest date comes
            // first, while other rows share the secondary key 0. Example: (1, date 10), (1, date
            // 20), (0, date 30) sort as (1, 20), (1, 10), (0, 30).
            loader = new DatabaseCursorLoader(getContext(), getProcessingTaskUri(bduss), getProcessingTaskProjection(),
                    null, null, "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC");
        }
        // Limits each loader to one reload per 300 ms.
        loader.setUpdateThrottle(300);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Any finished load ends the initial loading state.
        mIsInitViewState = Boolean.FALSE;
        int id = loader.getId();
        TransferTaskAdapter transferAdapter = (TransferTaskAdapter) mTransferList
                .getExpandableListAdapter();
        // The backup branch merges several sources into one cursor and a state code for group 200:
        // the failure count for the enabled media types, the waiting-for-wifi tasks, the loader's
        // own cursor and the static listener state. 201 is used when backups are running and for a
        // null cursor, 202 when paused, 203 for failure and 204 when finished.
        if (id == mTransferProcessingLoaderId && mAlbumBackupOption.isBackupAvailable() && mShowBackUp) {
            // 全盘备份状态界面显示
            KernelLog.i(TAG,"mTransferProcessingLoaderId = " + mTransferProcessingLoaderId);
            KernelLog.d(TAG_BACKUP, "photoBackupState:" + mPhotoBackupState + " " +
                    "photoErrorNo:"+mPhotoBackupErrNo + " videoBackupState:"+mVideoBackupState + " " +
                    "videoErrorNo:"+mVideoBackupErrNo);

            // 使用监听状态的副本，下面的修改不影响记录的状态
            int photoBackupState = mPhotoBackupState;
            int photoBackupErrNo = mPhotoBackupErrNo;
            int videoBackupState = mVideoBackupState;
            int videoBackupErrNo = mVideoBackupErrNo;
            KernelLog.d(TAG_BACKUP, "photoBackupState:" + photoBackupState + " photoErrorNo:"
                    + photoBackupErrNo + " videoBackupState:"+videoBackupState + " videoErrorNo:"+videoBackupErrNo);
            // A media type counts as blocked when its last listener state is 3 and its recorded
            // error is in isBlockingError's set.
            boolean hasPhotoBlockingTask = photoBackupState == 3
                    && isBlockingError(photoBackupErrNo);
            boolean hasVideoBlockingTask = videoBackupState == 3
                    && isBlockingError(videoBackupErrNo);
            Cursor dataCursor = null;
            // The fail-count argument follows the enabled types: photo only gives 2, video only
            // gives 3, anything else gives 0. The disabled type's blocking flag is cleared, so
            // only an enabled type can force a failure.
            if (mAlbumBackupOption.isPhotoBackupEnabled() && !mAlbumBackupOption.isVideoBackupEnabled()) {
                dataCursor = mBackupProviderHelper.getFailCountForTransferList(2);
                hasVideoBlockingTask = false;
            } else if (!mAlbumBackupOption.isPhotoBackupEnabled() && mAlbumBackupOption.isVideoBackupEnabled()) {
                dataCursor = mBackupProviderHelper.getFailCountForTransferList(3);
                hasPhotoBlockingTask = false;
            } else {
                dataCursor = mBackupProviderHelper.getFailCountForTransferList(0);
            }
            KernelLog.d(TAG_BACKUP, "hasPhotoBlockingTask:"+hasPhotoBlockingTask + " hasVideoBlockingTask:"+hasVideoBlockingTask);
            // The following condition reads as (dataCursor has rows) or either blocking flag,
            // because && binds tighter than ||.
            int type;
            // 有备份失败或阻塞的任务
            if (dataCursor != null && dataCursor.getCount() != 0 || hasPhotoBlockingTask || hasVideoBlockingTask) {
                // With both types enabled, the waiting-for-wifi counts and listener errors choose
                // between three outcomes: photo alone waiting, video alone waiting, or a plain
                // failure.
                if (mAlbumBackupOption.isVideoBackupEnabled() && mAlbumBackupOption.isPhotoBackupEnabled()) { //两种都打开了
                    KernelLog.d(TAG_BACKUP, "同时开启了两种备份，且有阻塞任务，备份失败");
                    Cursor photoWaitingWifiCursor = mBackupProviderHelper.getWaittingWifiTaskForTransferList(2);
                    Cursor videoWaitingWifiCursor = mBackupProviderHelper.getWaittingWifiTaskForTransferList(3);
                    int photoWaitingWifiCount = photoWaitingWifiCursor != null ? photoWaitingWifiCursor.getCount() : 0;
                    int videoWaitingWifiCount = videoWaitingWifiCursor != null ? videoWaitingWifiCursor.getCount() : 0;
                    if (dataCursor == null) {
                        KernelLog.d(TAG_BACKUP, "失败未入库，根据监听状态确定的有阻塞任务");
                    } else {
                        KernelLog.d(TAG_BACKUP, "有阻塞任务 photoWaitingWifiCount："+photoWaitingWifiCount + " videoWaitingWifiCount："+videoWaitingWifiCount + " fail count:"+dataCursor.getCount());
                    }
                    // A listener state of 3 with error 1 is what these errorIsWifi flags record.
                    boolean photoErrorIsWifi = (photoBackupState == 3) && (photoBackupErrNo == 1);
                    boolean videoErrorIsWifi = (videoBackupState == 3) && (videoBackupErrNo == 1);
                    // Example: photo waiting count 4, failure count 3 and video waiting count 0
                    // take this branch; so does a listener wifi case for photo without one for
                    // video. The type-3 task rows then decide between running, paused and failed,
                    // and the photo waiting cursor supplies the failure row.
                    if ((photoWaitingWifiCount > 0 && dataCursor != null && photoWaitingWifiCount >= dataCursor.getCount() && videoWaitingWifiCount == 0) || (photoErrorIsWifi && !videoErrorIsWifi)) {
                        //只有图片备份有等待wifi任务, 且没有其他类型阻塞任务
                        KernelLog.d(TAG_BACKUP, "只有图片备份有等待wifi任务, 且没有其他类型阻塞任务");
                        Cursor cursor_freeFlow = mBackupProviderHelper.getBackupTaskInTransferList(3);
                        Pair<Integer, Cursor> cursorPair = generateBackupCursorData(cursor_freeFlow, 3, photoWaitingWifiCursor,
                                mBackupProviderHelper.getBackupTaskInTransferList(2), photoBackupErrNo);
                        type = cursorPair.first;
                        cursor = cursorPair.second;
                        KernelLog.d(TAG_BACKUP, "生成最后的type和data");
                    } else if (videoWaitingWifiCount > 0 && photoWaitingWifiCount == 0 && dataCursor != null && videoWaitingWifiCount >= dataCursor.getCount() || (!photoErrorIsWifi && videoErrorIsWifi)) {
                        //只有视频备份有等待wifi任务，且没有其他类型阻塞任务
                        KernelLog.d(TAG_BACKUP, "只有视频备份有等待wifi任务，且没有其他类型阻塞任务");
                        // Mirror of the photo case: the type-2 task rows decide the state, and the
                        // video waiting cursor supplies the failure row.
                        Cursor cursor_freeFlow = mBackupProviderHelper.getBackupTaskInTransferList(3);
                        Pair<Integer, Cursor> cursorPair = generateBackupCursorData(mBackupProviderHelper.getBackupTaskInTransferList(2), 2, videoWaitingWifiCursor,
                                cursor_freeFlow, videoBackupErrNo);
                        type = cursorPair.first;
                        cursor = cursorPair.second;
                    } else {
                        KernelLog.d(TAG_BACKUP, "有阻塞任务，直接失败");
                        //有其他阻塞任务，直接失败
                        if (!hasPhotoBlockingTask) {
                            // The error shown comes from photo when photo is blocked, otherwise
                            // from video when video is blocked, otherwise -1, which
                            // transSchedulerErrorCodeToTaskErrorCode keeps as -1.
                            if (hasVideoBlockingTask) photoBackupErrNo = videoBackupErrNo;
                            else photoBackupErrNo = -1;
                        }
                        // The loader's own cursor is passed as the count source, so the failure
                        // row's COUNT comes from its COUNT column.
                        Pair<Integer, MatrixCursor> pair = generateBackupFailedCursor(dataCursor, cursor, photoBackupErrNo);
                        type = pair.first;
                        cursor = pair.second;
                    }
                    // Both waiting cursors are closed here, after their counts were read.
                    CursorUtils.closeCursor(photoWaitingWifiCursor);
                    CursorUtils.closeCursor(videoWaitingWifiCursor);
                } else {
                    //只开启了一种类型备份，那有阻塞任务，直接失败
                    KernelLog.d(TAG_BACKUP, "只开启了一种类型备份，那有阻塞任务，直接失败");
                    // With one type enabled, that type's listener error is used: video's when
                    // video is on, photo's when photo is on, -1 when neither is on.
                    if (mAlbumBackupOption.isVideoBackupEnabled()) photoBackupErrNo = videoBackupErrNo;
                    else if (!mAlbumBackupOption.isPhotoBackupEnabled()) photoBackupErrNo = -1;
                    Pair<Integer, MatrixCursor> pair = generateBackupFailedCursor(dataCursor, cursor, photoBackupErrNo);
                    type = pair.first;
                    cursor = pair.second;
                }
            } else if (cursor != null) {
                // With no failure, the loader's row count decides. 0 rows means nothing is backing
                // up, so the pause query then chooses between paused and finished.
                long backupNum = cursor.getCount();
                KernelLog.d(TAG_BACKUP, "没有阻塞任务，正在执行的任务数为：" + backupNum);
                if (backupNum == 0) {
                    // 当前任务中没有正在备份的任务
                    Cursor backupCursor;
                    // Same type-argument mapping as the fail-count query above.
                    if (mAlbumBackupOption.isPhotoBackupEnabled() && !mAlbumBackupOption.isVideoBackupEnabled()) {
                        backupCursor = mBackupProviderHelper.getPauseCountForTransferList(2);
                    } else if (!mAlbumBackupOption.isPhotoBackupEnabled() && mAlbumBackupOption.isVideoBackupEnabled()) {
                        backupCursor = mBackupProviderHelper
                                .getPauseCountForTransferList(3);
                    } else {
                        backupCursor = mBackupProviderHelper
                                .getPauseCountForTransferList(0);
                    }
                    // Paused: a one-row cursor carries the paused count and the first paused row's
                    // offset, size and local path, and the notification receives count 0.
                    if (backupCursor != null && backupCursor.getCount() != 0) {
                        KernelLog.d(TAG_BACKUP, "没有阻塞任务，但是有暂停的任务，当前为备份暂停状态");
                        if(null != mBackupNotification)
                        	mBackupNotification.notificationChange(0, false);
                        backupCursor.moveToFirst();
                        long processSize = backupCursor.getLong(backupCursor.getColumnIndex
                                ("offset_size"));
                        long currentFileSize = backupCursor.getLong(backupCursor.getColumnIndex
                                ("size"));
						String[] columns = {"COUNT","offset_size","size","local_url"};
                        MatrixCursor matrixCursor = new MatrixCursor(columns);
						matrixCursor.addRow(new Object[]{backupCursor.getCount(),processSize,currentFileSize,
								backupCursor.getString(backupCursor.getColumnIndex("local_url"))});
                        cursor = matrixCursor;
                        type = 202;
                    } else {
                        KernelLog.d(TAG_BACKUP, "没有阻塞任务，也没有正在执行的任务，当前为备份成功状态");
                        // 没有等待备份的任务，而且所有上传都成功了，备份成功
                        Cursor backupCompleteCursor = mBackupProviderHelper.getSuccessInfoForTransferList();
                        String[] columns = {"COUNT", "date",
                                "local_url", "remote_url", "type"};
                        if (null != backupCompleteCursor) {
                            // getBackupSuccessFileType moves through the cursor, so moveToFirst is
                            // needed again before reading. It may also start the backup-finish
                            // loader.
                            int fileType = getBackupSuccessFileType(backupCompleteCursor);
                            backupCompleteCursor.moveToFirst();
                            if (backupCompleteCursor.getCount() > 0) {
								MatrixCursor matrixCursor = new MatrixCursor(columns);
								matrixCursor.addRow(new Object[]{backupCompleteCursor.getCount(),
										backupCompleteCursor.getLong
										(backupCompleteCursor.getColumnIndex("date")),
										backupCompleteCursor.getString(backupCompleteCursor.getColumnIndex("local_url")),
										backupCompleteCursor.getString(backupCompleteCursor.getColumnIndex("remote_url")),
										fileType});
								cursor = matrixCursor;
							} else {
                                MatrixCursor matrixCursor = new MatrixCursor(columns);
                                matrixCursor.addRow(new Object[] { 0, 0, "", "", 0 });
                                cursor = matrixCursor;
                            }
                            backupCompleteCursor.close();
                            if(null != mBackupNotification)
                            	mBackupNotification.notificationChange(0, false);
                        } else {
                            MatrixCursor matrixCursor = new MatrixCursor(columns);
                            cursor = matrixCursor;
                            matrixCursor.addRow(new Object[] { 0, 0, "", "", 0 });
                            if(null != mBackupNotification)
                            	mBackupNotification.notificationChange(0, false);
                        }
                        type = 204;
                    }
                    CursorUtils.closeCursor(backupCursor);
                } else {
                    // 当前有正在备份的任务
                    KernelLog.d(TAG_BACKUP, "没有阻塞任务，有正在执行的任务，当前为备份中状态");
                    // Running: the loader cursor goes to the adapter unchanged, and its first
                    // row's COUNT is sent to the notification.
                    cursor.moveToFirst();
                    long processCount = cursor.getLong(cursor.getColumnIndex("COUNT"));
                    if(null != mBackupNotification)
                    	mBackupNotification.notificationChange((int)processCount, false);
                    
                    
                    type = 201;
                }
            } else {
                // A null loader cursor with no failure is shown as state 201 with no data.
                type = 201;
            }

            // dataCursor was used only for its count and is closed here.
            CursorUtils.closeCursor(dataCursor);

            KernelLog.i(TAG,
                    " backuptype = " + type);
            KernelLog.d(TAG_BACKUP, "通知adapter更新 backuptype:" + type);
            transferAdapter.setChildrenCursor(200, cursor, type);
        } else if (id == mFailedTaskLoaderId) {
            // 失败任务显示
            transferAdapter.setChildrenCursor(106, cursor);
            // key_download_processing is set false after a failed or finished load and true after
            // a processing load, so the stored value reflects whichever of these loaders delivered
            // last.
            GlobalConfig.getInstance().putBoolean("key_download_processing", false);
        } else if (id == mFinishedTaskLoaderId) {
            if (mShowUploadSuccess) {
                // 完成任务显示
                transferAdapter.setChildrenCursor(110, cursor);
            }
            GlobalConfig.getInstance().putBoolean("key_download_processing", false);
        } else if (id == mTransferBackupFinishLoaderId) {
            // 获取图片的拍摄时间
            if (cursor == null || cursor.getCount() <= 0) {
                // Returning here also skips the expand, showListView and dialog handling below.
                return;
            }
            cursor.moveToFirst();
            // Columns are read by position, so this depends on the order of
            // CloudImageFileQuery.COLUMNS.
            mYear = cursor.getInt(7);
            mMonth = cursor.getInt(8);
            mDay = cursor.getInt(9);
        } else {
            // 进行中任务显示
            transferAdapter.setChildrenCursor(109, cursor);
            // onTaskProcessing is the subclass hook; the base version updates the SingKil tip.
            onTaskProcessing(cursor);
            GlobalConfig.getInstance().putBoolean("key_download_processing", true);
        }

        // Loads that reach here re-expand the groups and re-check the empty view. mInOperating,
        // set after a non-delete batch operation, makes this load dismiss the waiting dialog one
        // second later through a Handler on the calling thread's looper.
        expandAllGroup();
        showListView();
        if (mInOperating) {
            mInOperating = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            }, 1000);
        }
    }

    /***
     * 根据监听状态和transfer数据库共同生成cursor
     *
     * @param backupCursor 某一种备份内容在transfer数据库中的记录
     * @param type         某一种备份类型
     * @param cursor       waiting_wifi状态的任务
     * @return
     */
    private Pair<Integer, Cursor> generateBackupCursorData(Cursor backupCursor, int type, Cursor cursor, Cursor
            cursor_freeFlow, int backupErrorNo) {
        // Returns a state code and cursor from one type's task rows. backupCursor holds those rows
        // and type is the pause-query argument. cursor is the waiting cursor that supplies a
        // failure row, and cursor_freeFlow supplies the failure count and hasFreeFlowTask.
        Cursor data;
        int backupType;
        // A null backupCursor gives 201 with null data.
        if (backupCursor != null) {
            long backupNum = backupCursor.getCount();
            KernelLog.d(TAG_BACKUP, "generateBackupCursorData 只开启了一种流量备份 type:" + type + " 执行任务数：" + backupNum);
            // With no running rows, paused rows give 202 and a one-row cursor like the one built
            // in onLoadFinished; otherwise the result is the 203 failure row.
            if (backupNum == 0) {
                Cursor backupCursor2 = mBackupProviderHelper.getPauseCountForTransferList(type);
                if (backupCursor2 != null && backupCursor2.getCount() != 0) {
                    KernelLog.d(TAG_BACKUP, "generateBackupCursorData 有暂停的任务，当前为暂停态");
                    //有暂停的任务
                    boolean hasFreeFlowTask = cursor_freeFlow != null && cursor_freeFlow.getCount() > 0;
                    // The notification learns through hasFreeFlowTask whether cursor_freeFlow has
                    // any rows.
                    if(null != mBackupNotification)
                    	mBackupNotification.notificationChange(0, hasFreeFlowTask);
                    backupType = 202;
                    backupCursor2.moveToFirst();
                    long processSize = backupCursor2.getLong(backupCursor2.getColumnIndex
                            ("offset_size"));
                    long currentFileSize = backupCursor2.getLong(backupCursor2.getColumnIndex
                            ("size"));
					String[] columns = {"COUNT","offset_size","size","local_url"};
                    MatrixCursor matrixCursor = new MatrixCursor(columns);
					matrixCursor.addRow(new Object[]{backupCursor2.getCount(),processSize,currentFileSize,
								backupCursor2.getString(backupCursor2.getColumnIndex("local_url"))});
                    backupCursor = matrixCursor;
                } else {
                    KernelLog.d(TAG_BACKUP, "generateBackupCursorData 没有正在执行的任务和暂停的任务，成功");
                    Pair<Integer, MatrixCursor> pair = generateBackupFailedCursor(cursor, cursor_freeFlow, backupErrorNo);
                    backupType = pair.first;
                    backupCursor = pair.second;
                }
                CursorUtils.closeCursor(backupCursor2);
            } else {
                // Running: the original cursor is returned as the data with 201, and its first
                // row's COUNT goes to the notification.
                KernelLog.d(TAG_BACKUP, "generateBackupCursorData 有正在执行的任务，当前为执行态");
                backupCursor.moveToFirst();
                long processCount = backupCursor.getLong(backupCursor.getColumnIndex("COUNT"));
                if(null != mBackupNotification)
                	mBackupNotification.notificationChange((int)processCount, false);
                backupType = 201;
            }
        } else {
            backupType = 201;
        }
        data = backupCursor;
        return new Pair<>(backupType, data);
    }

    /**
     * 生成备份失败状态的cursor，数据库中没有失败记录时使用监听到的错误码
     *
     * @param cursor    某一种备份方式 记录在数据库的错误信息
     * @param cursor_b  另一种备份方式 的任务数
     * @param errorNo 当前备份状态的错误码
     * @return
     */
    private Pair<Integer, MatrixCursor> generateBackupFailedCursor(Cursor cursor, Cursor cursor_b, int errorNo) {
		// Builds the one-row 203 cursor. COUNT comes from cursor_b's COUNT column, or 0 when
		// cursor_b is null or empty. extra_info and local_url come from the first row of cursor;
		// when cursor has no row, the listener error is converted and used with an empty path.
		String[] columns = {"COUNT","extra_info","local_url"};
        MatrixCursor data = new MatrixCursor(columns);
        long totalFailedNum = 0;
        // 另一种类型的任务数
        if (cursor_b != null && cursor_b.getCount() > 0) {
            cursor_b.moveToFirst();
            totalFailedNum = cursor_b.getLong(cursor_b.getColumnIndex("COUNT"));
        }
        KernelLog.d(TAG_BACKUP, "generateBackupFailedCursor leftNum:" + totalFailedNum);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
			String errorInfo = cursor.getString(cursor.getColumnIndex("extra_info"));
			String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
            KernelLog.d(TAG_BACKUP, "generateBackupFailedCursor errorInfo:" + errorInfo
                + " localUrl:" + localUrl);
			data.addRow(new Object[]{totalFailedNum,errorInfo,localUrl});
        } else {
            // 监听错误码 转换 数据库错误码
            KernelLog.d(TAG_BACKUP, "使用传进来的extraInfo：" + errorNo);
            // Example: listener error 5 becomes 115, while -1 or any other unmapped value stays
            // -1.
            errorNo = transSchedulerErrorCodeToTaskErrorCode(errorNo);
            KernelLog.d(TAG_BACKUP, "转换之后的extraInfo：" + errorNo);
            data.addRow(new Object[]{totalFailedNum,errorNo, ""});
        }
        KernelLog.d(TAG_BACKUP, "generateBackupFailedCursor data:" + data + " " +
                "data " +
                "string:"+data.toString());
        return new Pair<>(203, data);
    }

    /**
     * Acts only while attached and only when a backup loader exists. restartLoader drops the old
     * result and queries again, which reruns the backup branch of onLoadFinished.
     */
    private void restartBackupLoader() {
        if (isAdded() && !isDetached() && getLoaderManager().getLoader(mTransferProcessingLoaderId) != null && mShowBackUp) {
            getLoaderManager().restartLoader(mTransferProcessingLoaderId, null, this);
        }
    }

    /**
     * Subclass hook called for each processing cursor; the base version only handles the tip.
     */
    protected void onTaskProcessing(Cursor cursor) {
        processSingkilTip(cursor);
    }

    /**
     * Scans the processing cursor for a row in state 104. mRunningTaskCount becomes 1 if one is
     * found and 0 otherwise, so it acts as a flag. If no such row is found, or the device is on
     * wifi, or isFreeISP is true, the tip is reset to style 0.
     */
    private void processSingkilTip(Cursor cursor) {
        if (cursor != null) {
            int runningCount = 0;
            try {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    // A cursor without a state column stops the scan with the count left at 0.
                    int index = cursor.getColumnIndex("state");
                    if (index == -1) {
                        break;
                    }
                    if (cursor.getInt(index) == 104) {
                        runningCount = 1;
                        break;
                    }

                    cursor.moveToNext();
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException resets the flag and the tip and returns; other
                // throwables reset them and are rethrown.
                KernelLog.w(TAG, "processSingkilTip", e);
                mRunningTaskCount = 0;
                mSingKilTipView.setViewStyle(0);
                return;
            } catch (Throwable e) {
                mRunningTaskCount = 0;
                mSingKilTipView.setViewStyle(0);
                throw e;
            }

            mRunningTaskCount = runningCount;
            if (mRunningTaskCount > 0 &&
                    !NetworkUtil.getInstance().isConnectedUsingWifi(BaseApplication.getInstance()) &&
					!com.baidu.netdisk.component.transfer.caller.SingkilStatusCaller.isFreeISP()) {
                // A style is chosen only when the tip is not already visible, and never in the
                // youth package.
                if (mSingKilTipView.getVisibility() != View.VISIBLE && !isYouthPackage) {
                    showSingkilTip();
                }
            } else {
                mSingKilTipView.setViewStyle(0);
            }
        }
    }

    /**
     * Picks one style by user type: 1 for a free-ISP user who has not closed the tip in this
     * instance, 2 for an unbound user not yet hinted, 3 for an unbought user not yet hinted, else
     * 0. Example: after an unbound user taps the style-2 button, the next call gives 0.
     */
    private void showSingkilTip() {
        int style = 0;
        int userType = SingkilStatusCaller.getUserType();
        if (userType == SingkilConstantCaller.getFreeIspUser() && !mHasCloseSingKilTip) {
            style = 1;
        } else if (userType == SingkilConstantCaller.getUnbindSingkiUser() && !GlobalConfig.getInstance()
                .getBoolean(HAS_HINT_BIND_SINGKIL, false)) {
            style = 2;
        } else if (userType == SingkilConstantCaller.getUnbuySingkilUser() && !GlobalConfig.getInstance()
                .getBoolean(HAS_HINT_BUY_SINGKIL, false)) {
            style = 3;
        }
        mSingKilTipView.setViewStyle(style);
        reportSingkilTipData(style);
    }

	/**
	 * Public hooks with empty bodies; reportSingkilTipData calls the first for style 2 and the
	 * second for style 3.
	 */
	public void reportShowBindSingkilTip() {}
	
	public void reportShowBuySingkilTip() {}

	private void reportSingkilTipData(int style) {
    	if (style == 2) {
    		reportShowBindSingkilTip();
    	} else if (style == 3) {
    		reportShowBuySingkilTip();
    	}
    }
    
    /**
     * The button saves the hint flag for styles 2 and 3 and hides the tip; it does not set
     * mHasCloseSingKilTip.
     */
    @Override
    public void onSingKilTipBtnClick(int style) {
        saveSingkilHintState(style);
        mSingKilTipView.setVisibility(View.GONE);
    }

    /**
     * Closing also sets mHasCloseSingKilTip, which blocks style 1 for this instance.
     */
    @Override
    public void onSingKilTipCloseClick(int style) {
        mHasCloseSingKilTip = true;
        mSingKilTipView.setVisibility(View.GONE);
        saveSingkilHintState(style);
    }

    private void saveSingkilHintState(int style) {
        if (style == 2) {
            GlobalConfig.getInstance().putBoolean(HAS_HINT_BIND_SINGKIL, true);
        } else if (style == 3) {
            GlobalConfig.getInstance().putBoolean(HAS_HINT_BUY_SINGKIL, true);
        }
        // Committed asynchronously even for styles 0 and 1, which change nothing.
        GlobalConfig.getInstance().asyncCommit();
    }

    /**
     * Clears the group cursor of the reset loader so the adapter stops using it; the backup-finish
     * loader has no group and is not handled here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        TransferTaskAdapter transferAdapter = (TransferTaskAdapter) mTransferList
                .getExpandableListAdapter();
        int id = loader.getId();
        if (id == mFailedTaskLoaderId) {
            transferAdapter.setChildrenCursor(106, null);
        } else if (id == mFinishedTaskLoaderId && mShowUploadSuccess) {
            transferAdapter.setChildrenCursor(110, null);
        } else if (id == mProcessingTaskLoaderId) {
            transferAdapter.setChildrenCursor(109, null);
        } else if (id == mTransferProcessingLoaderId && mShowBackUp) {
            transferAdapter.setChildrenCursor(200, null);
        }
    }

    /**
     * Hides both empty views, whichever one was shown.
     */
    protected void hideEmptyView() {
        mYouthEmptyView.setVisibility(View.GONE);//隐藏掉youth的空面板
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Shows only the empty view that matches the package.
     */
    protected void showEmptyView() {
        if (isYouthPackage) {
            mYouthEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mYouthEmptyView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike startMultiOperate, this calls operateTaskAndRequestPermission directly on the calling
     * thread, without OperateTask or its dialog. When the mobile-data prompt applies, it waits for
     * OK first. The click is counted whether or not the prompt is confirmed.
     */
    @Override
    public void onReloadBtnClick() {
        DialogCtrListener listener = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                operateTaskAndRequestPermission(RELOAD_ALL_TASK);
            }

            @Override
            public void onCancelBtnClick() {
            }
        };

        if (FlowAlertDialogManager.getInstance().isCanShowNonWifiAlertDialog()) {
            if (this instanceof DownloadListFragment) {
                FlowAlertDialogManager.getInstance().showNonWiFiAlertDownloadBottomDialog(listener);
            } else if (this instanceof UploadListFragment) {
                FlowAlertDialogManager.getInstance().showNonWiFiAlertUploadBottomDialog(listener);
            }
        } else {
            operateTaskAndRequestPermission(RELOAD_ALL_TASK);
        }

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("transfer_reload_btn_click");
    }

    /**
     * Moving to the back leaves edit mode; coming to the front resets the edit icon and reports
     * list emptiness again.
     */
    @Override
    public void onFragmentChanged(boolean isInFront) {
        if (!isInFront) {
            onCancelClick();
        } else {
            if (mTitleBar != null && mTitleBar instanceof CommonTitleBar2) {
                ((CommonTitleBar2) mTitleBar).setRightEditButtonImage(
                        R.drawable.svg_s_edit_14_14, 19f, 19f);
            }

            refreshTittleBar();
        }
    }

    /**
     * Reports whether the adapter is empty to a youth parent fragment and to a hosting activity
     * that implements IRefreshBar.
     */
    public void refreshTittleBar() {
        boolean isListEmpty = isEmpty();

        if (isYouthPackage && getParentFragment() instanceof YouthFragment) {
            ((YouthFragment) getParentFragment()).onSetListViewEmpty(this,
                    isListEmpty);
        }

        if (getActivity() != null && getActivity() instanceof IRefreshBar) {
            ((IRefreshBar) getActivity()).onSetListViewEmpty(isListEmpty);
        }
    }

    /**
     * 判断当前页面的任务列表是否为空
     * 
     * @return
     */
    protected boolean isEmpty() {
        return mTransferList.getExpandableListAdapter().isEmpty();
    }

    /**
     * Leaves edit mode in this order: the title bar, the adapter's check mode, the toolbars, then
     * the emptiness report.
     */
    @Override
    public void onCancelClick() {

		if (mTitleBar != null) {
			mTitleBar.exitEditMode();
			if (mITransferYoua != null) mITransferYoua.onExitEditMode();
		}
        getCurrentShowTaskAdapter().setCheckMode(false);
        hideEditToolsBox();

        refreshTittleBar();
    }

    /**
     * A fully checked list becomes unchecked; otherwise every item is checked.
     */
    @Override
    public void onSelectAllClick() {
        if (getCurrentShowTaskAdapter().isAllChecked()) {
            getCurrentShowTaskAdapter().setAllItemUnchecked();
        } else {
            getCurrentShowTaskAdapter().setAllItemChecked();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 按back键时，会回调这个方法。
     * 
     * @return
     */
    @Override
    public boolean onBackKeyPressed() {
        // Back first leaves edit mode, whether the title bar or the adapter holds it, and consumes
        // the key.
        if (mTitleBar != null && mTitleBar.isEditMode()) {
            onCancelClick();
            return Boolean.TRUE;
        }

        if (getCurrentShowTaskAdapter() != null && getCurrentShowTaskAdapter().getCheckMode()) {
            onCancelClick();
            return Boolean.TRUE;
        }

        FragmentActivity activity = getActivity();
        // In the youth package, back handling beyond edit mode is left to the base class.
        if (isYouthPackage) {
            return super.onBackKeyPressed();
        }

        // An activity hosted inside the main activity returns to it, and a standalone one
        // finishes; super's result is still returned.
        if (activity != null && activity.getParent() != null
                && CommonApiFacade.isMainActivity(activity.getParent())) {
            CommonApiFacade.backMainActivity(activity.getParent());
        } else if (activity != null) {
            activity.finish();
        }

        return super.onBackKeyPressed();
    }

    /**
     * 获得列表类型，在子类覆写
     *
     * @return
     */
    protected abstract int getType();

    /**
     * 获得Fragment的layout，在子类覆写，显示什么内容
     * 
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 获得Fragment中ListView的id，在子类覆写，显示什么内容
     * 
     * @return
     */
    protected abstract int getListViewId();

    /**
     * 获取传输的source type
     * @return
     */
    protected int getSourceType() {
        // Default source type passed to the audio and video openers; subclasses may override it.
        return 2;
    }

    /**
     * Second source value passed, along with getSourceType, to the audio and video openers.
     */
    protected abstract int getTransferSourceType();

    /**
     * 获取失败任务的projection，在子类覆写
     * 
     * @return
     */
    protected abstract String[] getFailedTaskProjection();

    /**
     * 获取失败任务的db的uri，在子类覆写
     * 
     * @return
     */
    protected abstract Uri getFailedTaskUri(String bduss);

    /**
     * 获取完成任务的projection，在子类覆写
     * 
     * @return
     */
    protected abstract String[] getFinishedTaskProjection();

    /**
     * 获取完成任务的db的uri，在子类覆写
     * 
     * @return
     */
    protected abstract Uri getFinishedTaskUri(String bduss);

    /**
     * 获取进行中任务的projection，在子类覆写
     * 
     * @return
     */
    protected abstract String[] getProcessingTaskProjection();

    /**
     * 获得进行中任务的db uri，在子类覆盖
     *
     * @return
     */
    protected abstract Uri getProcessingTaskUri(String bduss);

    /**
     * 获取各列表的projection，在子类覆写
     * 
     * @return
     */
    protected abstract String[] getProjection();

    /**
     * 获取音视频播放时查询任务的projection，在子类覆写
     *
     * @return
     */
    protected abstract String[] getTaskProjection();

    /**
     * Table that the image preview reloads and that calImageFilePosition counts in.
     */
    protected abstract Uri getUri();

    /**
     * Shows the edit toolbars and the title bar's edit mode without switching the adapter into
     * check mode, unlike onRightBtnClick.
     */
    @Override
    public void enterSelectionMode() {
        showEditToolsBox();
		if (mTitleBar != null) {
			mTitleBar.enterEditMode();
			if (mITransferYoua != null) mITransferYoua.onEnterEditMode();
		}
    }

    /**
     * 清除状态栏
     */
    protected abstract void clearStatusBar();

    /**
     * 初始化传输列表
     * 
     * @param activity
     * @return
     */
    protected abstract TransferTaskAdapter initAdapter(Activity activity);

    /**
     * 图片预览的来源页面
     * @return
     */
    protected String getFromPage() {
        // Source page stored in the non-youth image preview parameters.
        return "transfer_list";
    }

    /**
     * Opens the tapped file in the audio or video player, with a playlist drawn from the
     * finished-task table. mediaType 1 selects audio and any other value video. The selection
     * keeps only rows of that media kind, and the plugin callbacks fall back to plain opening.
     */
    private void playMediaFile(final int mediaType,
                               final TransferTaskAdapter adapter,
                               final String localUrl, final String remoteUrl,
                               final String transferType) {
        CloudFileOpener.recordOpenStat("transfer", localUrl);

        String selection;

        if (mediaType == 1) {
            selection = FileType.getFileSelection("local_url", FileType.MUSIC_SUFFIX);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("visit_audio_from_transmit_list_count");
        } else {
            // 非上传、备份列表时同时查询出transmitter_type为3的文件
            if (adapter instanceof UploadTaskAdapter || adapter instanceof BackUpTaskAdapter) {
                // Upload and backup lists match videos by extension only; other lists also include
                // rows whose transmitter_type is 3, the folder-based entries handled in
                // openFinishedTaskFile.
                selection = FileType.getFileSelection("local_url", FileType.VIDEO_SUFFIX);
            } else {
                String fileSuffixSelection = FileType.getFileSelection(
                        "local_url", FileType.VIDEO_SUFFIX);
                selection = "(" + fileSuffixSelection + ")" + " OR ("
                        + "transmitter_type" + "=3)";
            }
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("visit_video_from_transmit_list_count");
        }

        // In the upload list, the playlist excludes rows whose remote_url starts with the
        // SecondPwd path. The path is escaped with sqlEscapeString after appending %, so a prefix
        // P gives remote_url NOT LIKE 'P%'.
        if (adapter instanceof UploadTaskAdapter) {
            SecondPwdInfoCatchHelper helper = new SecondPwdInfoCatchHelper();
            String secondPwdPath = helper.getSecondPwdPath();

            // 过滤保险箱内的文件。
            selection = "(" + "remote_url" + " NOT LIKE " +
                    DatabaseUtils.sqlEscapeString(secondPwdPath + "%") + " ) AND (" + selection + ")";
        }

        KernelLog.d(TAG, "mediaType:" + mediaType + " remoteUrl:" + remoteUrl + " localUrl:"
                + localUrl + " transferType:" + transferType + "where" + selection);

        //进入PlayActivity标志位
        PersonalConfig.getInstance().put("key_from_page_to_enter_video_play", TAG);

        // 音、视频播放
        if (mediaType == 1) { // 播放音乐
            // The playlist query runs on the finished-task table with the selection built above,
            // newest _id first, and starts from the tapped file's URLs.
            AudioPlayCaller.openTransmitAudio(getContext(), mediaType,
                    getFinishedTaskUri(AccountUtils.getInstance().getBduss()),
                    getTaskProjection(), selection, null, "_id DESC", remoteUrl,
                    localUrl, transferType,
                    getSourceType(),
                    getTransferSourceType(),
                    new IVideoPluginInstallCallbacker() {

                        // Both the start and the success of the plugin install open the file
                        // through openFileWithoutPlugin.
                        @Override
                        public void onInstallStart() {
                            openFileWithoutPlugin(getActivity(), localUrl);
                        }

                        @Override
                        public void onInstallSuccess() {
                            openFileWithoutPlugin(getActivity(), localUrl);
                        }

                        // On failure, the player is called again without a selection and with this
                        // same callback object, so another failure repeats the attempt.
                        @Override
                        public void onInstallFailure() {
                            //进入PlayActivity标志位
                            PersonalConfig.getInstance().put("key_from_page_to_enter_video_play", TAG);
                            AudioPlayCaller.openTransmitAudio(getContext(), mediaType,
                                    getFinishedTaskUri(AccountUtils.getInstance().getBduss()),
                                    getTaskProjection(), null, null, "_id DESC", remoteUrl,
                                    localUrl, transferType,
                                    getSourceType(),
                                    getTransferSourceType(),
                                    this);
                        }
                    });
        } else { // 播放视频
            // Same fallbacks as the audio branch, through the video opener.
            VideoPlaybackCaller.openTransmitVideo(getContext(), mediaType,
                    getFinishedTaskUri(AccountUtils.getInstance().getBduss()),
                    getTaskProjection(), selection, null, "_id DESC", remoteUrl,
                    localUrl, transferType,
                    getSourceType(),
                    getTransferSourceType(),
                    new IVideoPluginInstallCallbacker() {

                        @Override
                        public void onInstallStart() {
                            openFileWithoutPlugin(getActivity(), localUrl);
                        }

                        @Override
                        public void onInstallSuccess() {
                            openFileWithoutPlugin(getActivity(), localUrl);
                        }

                        @Override
                        public void onInstallFailure() {
                            //进入PlayActivity标志位
                            PersonalConfig.getInstance().put("key_from_page_to_enter_video_play", TAG);
                            VideoPlaybackCaller.openTransmitVideo(getContext(), mediaType,
                                    getFinishedTaskUri(AccountUtils.getInstance().getBduss()),
                                    getTaskProjection(), null, null, "_id DESC", remoteUrl,
                                    localUrl, transferType,
                                    getSourceType(),
                                    getTransferSourceType(),
                                    this);
                        }
                    });
        }
    }

    /**
     * Always reports that no refresh is running.
     */
    @Override
    public boolean isRefreshing() {
        return false;
    }

    /**
     * Refresh is offered only while the list, not the empty view, is visible.
     */
    @Override
    public boolean canRefresh() {
        return mTransferList != null
                && mTransferList.getVisibility() == View.VISIBLE;
    }

    /**
     * A refresh only scrolls a non-empty list back to the top, and it reports success either way.
     */
    @Override
    public boolean triggerRefresh() {
        if (mTransferList != null) {
            ListAdapter listAdapter = mTransferList.getAdapter();
            if (listAdapter != null && listAdapter.getCount() > 0) {
                mTransferList.setSelection(0);
            }
        }

        return true;
    }

    /**
     * Skips empty paths. Otherwise the file is looked up by remote path on a background thread and
     * reported as opened, using column 0 of the first row as the fsid.
     */
    private void recentReport(final String remote) {
        if (TextUtils.isEmpty(remote)) {
            return;
        }
        CompatAsyncTask asyncTask = new CompatAsyncTask() {
            @Override
            protected Object doInBackground(Object[] os) {
                return queryInBackground(os);
            }

            @Override
            protected void onPostExecute(Object o) {
                reportOpen((Cursor) o);
            }

            @Override
            protected void onCancelled() {
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected Cursor queryInBackground(Object... objs) {
                Cursor cursor = null;
                long startTs = System.currentTimeMillis();
                try {
                    List<String> list = new ArrayList<>();
                    list.add(remote);
                    CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(AccountUtils
                            .getInstance().getBduss());
                    // Any exception is logged and yields a null cursor, which reportOpen accepts.
                    cursor = cloudFileProviderHelper.queryFileIdsAndPaths(getContext(), list);
                } catch (Exception e) {
                    KernelLog.w(TAG, "loadInBackground", e);
                }
                long delta = System.currentTimeMillis() - startTs;
                KernelLog.w(TAG, "query time consuming:" + delta);
                return cursor;
            }

            protected void reportOpen(Cursor cursor) {
                super.onPostExecute(cursor);
                // The report is sent only when the cursor has a first row.
                if (cursor != null && cursor.moveToPosition(0)) {
                    String fsid = cursor.getString(0);
                    RecentCaller.reportCommonFileOpen(remote, fsid);
                }
                CursorUtils.closeCursor(cursor);
            }
        };
        asyncTask.execute();
    }

    /**
     * Nested scrolling is turned off while the page is hidden.
     */
    @Override
    public void onChange(boolean hidden) {
        ViewCompat.setNestedScrollingEnabled(mTransferList, !hidden);
    }

    /**
     * 将选中的任务转换为云端文件
     * @return
     */
    protected List<CloudFile> convertTaskFilesToCloudFiles() {
        // Resolves each selected task to its cloud file by remote path, skipping tasks without a
        // path and logging those no longer found. It queries the database, and the callers in this
        // class run it in doInBackground.
        List<SubTransferFile> selectTasks = getCurrentShowTaskAdapter().getAllSelectedTaskFiles();
        List<CloudFile> selectFiles = new ArrayList<>();
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(AccountUtils.getInstance()
                .getBduss());
        for (SubTransferFile task : selectTasks) {
            String remote = task.getRemoteUrl();
            if (TextUtils.isEmpty(remote)) {
                continue;
            }
            CloudFile cloudFile = cloudFileProviderHelper.queryCloudFileByPath(BaseApplication.mContext, remote);
            if (cloudFile != null) {
                selectFiles.add(cloudFile);
            } else {
                KernelLog.w(TAG, "File " + task.getRemoteUrl() + " is moved or deleted from cloud file");
            }
        }

        return selectFiles;
    }

    /**
     * Resolves the selection in the background behind a waiting dialog, then shares the files,
     * passing 7 to the share function as given.
     */
    protected void shareSelectedFiles() {
        new AsyncTaskJob("TransferShareJob") {
            @Override
            protected Object doInBackground(Object[] os) {
                return collectCloudFiles((Void[]) os);
            }

            @Override
            protected void onPostExecute(Object o) {
                onFilesReady((List<CloudFile>) o);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                String message = TransferListFragment.this.getContext().getString(R.string.waiting);
                TransferListFragment.this.showDialog(null, message);
            }

            protected List<CloudFile> collectCloudFiles(Void... params) {
                return TransferListFragment.this.convertTaskFilesToCloudFiles();
            }

            protected void onFilesReady(List<CloudFile> cachedFiles) {
                super.onPostExecute(cachedFiles);
                FragmentActivity activity = TransferListFragment.this.getActivity();
                // Sharing needs an activity and at least one resolved file. Otherwise a toast says
                // some or all files were moved or deleted, and the dialog is closed in either
                // case.
                if (activity != null && cachedFiles != null && !cachedFiles.isEmpty()) {
                    CommonFileApiFacade.executeShareSelectionFunction(activity,
                            7, cachedFiles);
                } else {
                    TransferListFragment.this.showFileMoveOrDeleteToast(cachedFiles);
                }
                TransferListFragment.this.dismissDialog();
            }
        }.execute((Void[]) null);
    }

    /**
     * Same flow as shareSelectedFiles, ending in the file detail screen.
     */
    protected void showSelectedFileDetail() {
        new AsyncTaskJob("TransferDetailJob") {
            @Override
            protected Object doInBackground(Object[] os) {
                return collectCloudFiles((Void[]) os);
            }

            @Override
            protected void onPostExecute(Object o) {
                onFilesReady((List<CloudFile>) o);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                String message = TransferListFragment.this.getContext().getString(R.string.waiting);
                TransferListFragment.this.showDialog(null, message);
            }

            protected List<CloudFile> collectCloudFiles(Void... params) {
                return TransferListFragment.this.convertTaskFilesToCloudFiles();
            }

            protected void onFilesReady(List<CloudFile> cachedFiles) {
                super.onPostExecute(cachedFiles);
                FragmentActivity activity = TransferListFragment.this.getActivity();
                if (activity != null && cachedFiles != null && !cachedFiles.isEmpty()) {
                    CommonFileApiFacade.executeFileDetailSelectionFunction(activity, cachedFiles);
                } else {
                    TransferListFragment.this.showFileMoveOrDeleteToast(cachedFiles);
                }
                TransferListFragment.this.dismissDialog();
            }
        }.execute((Void[]) null);
    }

    /**
     * Starts the settings screen only while the activity exists and is not finishing.
     */
    private void startTransferSettingsActivity() {
        Activity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, TransferSettingsActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Posts to the main looper, so it can be called from any thread. A non-empty collection shows
     * the partially-moved text, and a null or empty one shows the all-moved text.
     */
    protected void showFileMoveOrDeleteToast(final Collection content) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (content != null && !content.isEmpty()) {
                Toast.makeText(BaseApplication.mContext,
                        BaseApplication.mContext.getString(R.string.file_partially_deleted_or_moved),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(BaseApplication.mContext,
                        BaseApplication.mContext.getString(R.string.file_deleted_or_moved),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Falls back to the literal "action" when the caller returns null or empty; TextUtils.isEmpty
     * already covers null.
     */
    protected String getGuideAction() {
        String guideAction = TransferCaller.getGuideRequestGuideAction();
        if (guideAction != null && !TextUtils.isEmpty(guideAction)) {
            return guideAction;
        }
        return "action";
    }

    /**
     * Same fallback pattern, returning "configType".
     */
    protected String getConfigType() {
        String guideAction = TransferCaller.getGuideRequestConfigType();
        if (guideAction != null && !TextUtils.isEmpty(guideAction)) {
            return guideAction;
        }
        return "configType";
    }

    /**
     * Logs a transfer-page click with the given value under the same event id as the settings
     * button.
     */
    private void ubcTransferClickStatistics(String value) {
        UBCStatistics.onEventStatistics("3805", "netdisk", "clk", "transfer_page", value, "");
    }

    /**
     * args must carry the remote path under BUNDLE_PARAMETER_REMOTE_URL_KEY; a null bundle throws
     * here. The query selects cloud image rows whose server_path equals that path.
     */
    private DatabaseCursorLoader getCloudImageSafeCursorLoader(Bundle args, String bduss) {
        String remoteUrl = args.getString(BUNDLE_PARAMETER_REMOTE_URL_KEY);
        Uri uri = CloudImageContract.CloudImageContractUris.buildCloudImageFilesUri2(bduss);
        String[] projection = CloudImageContract.CloudImageFileQuery.COLUMNS;
        String[] selectionArgs = {remoteUrl};
        return new DatabaseCursorLoader(getContext(), uri, projection, "server_path=?", selectionArgs, null);
    }

    /**
     * Returns 1 when the first row has a non-empty remote_url and every row's file_type is 2 or 3,
     * else 0. Example: types 2, 3, 2 give 1, while 2, 5 return 0 at the second row.
     */
    private int getBackupSuccessFileType(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
			String remote = cursor.getString(cursor.getColumnIndex("remote_url"));
            if (remote != null && !remote.isEmpty()) {
                do {
                    int fileType = cursor.getInt(cursor.getColumnIndex("file_type"));
                    if (fileType == 2 || fileType == 3) {
                        continue;
                    } else {
                        return 0;
                    }
                } while (cursor.moveToNext());
                // 全部为图片或视频时加载拍摄时间
                Bundle bundle = new Bundle();
                // In the 1 case, the backup-finish loader is started with the first row's remote
                // path. initLoader reuses an existing loader with the same id and ignores new
                // args, so later calls do not switch the path.
                bundle.putString(BUNDLE_PARAMETER_REMOTE_URL_KEY, remote);
                // The id sits one above the backup-status loader, h+4 in the numbering above.
                mTransferBackupFinishLoaderId = mTransferProcessingLoaderId + 1;
                getLoaderManager().initLoader(mTransferBackupFinishLoaderId, bundle, this);
                return 1;
            }
        }
        return 0;
    }
    
    /**
     * Same action as tapping the backup-status row.
     */
    @Override
    public void onCheckBackupFinishClick() {
    	backupStateChildClick();
    }
    
    /**
     * Reads the adapter's group-200 cursor. In state 204 its type column chooses between the
     * timeline at the stored capture date (type 1) and the backup list; other states open the
     * backup list. The statistics report success only when year, month and day are all positive.
     */
    private void backupStateChildClick() {
        Cursor cursor = getCurrentShowTaskAdapter().mChildrenCursors.get(200);
        int type = 0;
        if (getCurrentShowTaskAdapter().mBackUpType == 204) {
            type = cursor.getInt(cursor.getColumnIndex("type"));
            if (type == 1) {
                ImageApiCaller.startTimelineWithTime(getActivity(), mYear, mMonth, mDay);
            } else {
                BackUpListActivity.startBackUpActivity(getActivity());
            }
        } else {
            BackUpListActivity.startBackUpActivity(getActivity());
        }
		JSONObject jsonObject = new JSONObject();
		try {
			if (mYear > 0 && mMonth > 0 && mDay > 0) {
				jsonObject.put("success", "1");
			} else {
				jsonObject.put("success", "0");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The extra 5202 event is sent only for type 1.
		if (type == 1) {
			UBCStatistics.onEventStatistics("5202", "", "clk", "", "trans_bpf", "", jsonObject);
		}
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("backup_item_upload_page_click_count");
    }

    /**
     * Listener for the photo backup manager. It writes the static photo state and, on a blocking
     * failure, restarts the backup loader on the main thread.
     */
    private static class PhotoBackupListener extends BaseBackupListener {

        private TransferListFragment fragment;

        PhotoBackupListener(TransferListFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        protected void dispatchStatusChanged(Object target, int state) {
            handleStatusChanged((TransferListFragment) target, state);
        }

        /**
         * handleStatusChanged checks mPhotoBackupErrNo as last stored here, so a status 3 that
         * arrives before this call sees the older value.
         */
        @Override
        public void onBackupComplete(int errnNo) {
            KernelLog.d(TAG_BACKUP, "TransferListFragment 图片监听器 onBackupComplete errorNo:" + errnNo);
            mPhotoBackupErrNo = errnNo;
            super.onBackupComplete(errnNo);
        }

        protected void handleStatusChanged(final TransferListFragment target, int state) {
            KernelLog.d("TransferListFragment", "图片备份，状态 :  : "+state);
            KernelLog.d(TAG_BACKUP, "TransferListFragment 图片监听器 onStatusChanged state:" + state);
            mPhotoBackupState = state;
            // State 2 clears the error to -1; state 3 with a blocking error reloads the backup
            // status.
            if (state == 2) {
                mPhotoBackupErrNo = -1;
            } else if (state == 3) {
                if (target != null && target.isAdded() && target.isBlockingError(mPhotoBackupErrNo)) {
                    KernelLog.d(TAG_BACKUP, "TransferListFragment 图片监听器 onStatusChanged restartLoader");
                    // The restart is posted to the activity's main looper because LoaderManager
                    // calls must run on the main thread; getActivity is read only after isAdded
                    // was checked.
                    Handler handler = new Handler(target.getActivity().getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 重新加载备份状态
                            target.restartBackupLoader();
                        }
                    });
                }
            }
        }
    }

    /**
     * Same as the photo listener, for the video manager and the static video state.
     */
    private static class VideoBackupListener extends BaseBackupListener {

        private TransferListFragment fragment;

        VideoBackupListener(TransferListFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        protected void dispatchStatusChanged(Object target, int state) {
            handleStatusChanged((TransferListFragment) target, state);
        }

        @Override
        public void onBackupComplete(int errnNo) {
            KernelLog.d(TAG_BACKUP, "TransferListFragment 视频监听器 onBackupComplete errorNo:" + errnNo);
            mVideoBackupErrNo = errnNo;
            super.onBackupComplete(errnNo);
        }

        protected void handleStatusChanged(final TransferListFragment target, int state) {
            KernelLog.d(TAG_BACKUP, "TransferListFragment 视频监听器 onStatusChanged state:" + state);
            mVideoBackupState = state;
            if (state == 2) {
                mVideoBackupErrNo = -1;
            } else if (state == 3) {
                if (target != null && target.isAdded() && target.isBlockingError(mVideoBackupErrNo)) {
                    KernelLog.d(TAG_BACKUP, "TransferListFragment 视频监听器 onStatusChanged restartLoader");
                    Handler handler = new Handler(target.getActivity().getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 重新加载备份状态
                            target.restartBackupLoader();
                        }
                    });
                }
            }
        }
    }

    /**
     * Error codes that make a failed state blocking: 1, 2, 5, 6 and 11; for example, 3 is not
     * blocking.
     */
    private boolean isBlockingError(int reason) {
        return reason == 2 ||
                reason == 1 ||
                reason == 5 ||
                reason == 11 ||
                reason == 6;
    }

    // 监听错误码 转换 数据库错误码
    private int transSchedulerErrorCodeToTaskErrorCode(int errorNo) {
        // Converts a listener error into the task error used in the failure row: 1 to 116, 2 to
        // 113, 5 to 115, 6 to 2, 11 to 7, anything else to -1. The mapped inputs are exactly
        // isBlockingError's set.
        int transCode = -1;
        switch (errorNo) {
            case 1:
                transCode = 116;
                break;
            case 2:
                transCode = 113;
                break;
            case 5:
                transCode = 115;
                break;
            case 6:
                transCode = 2;
                break;
            case 11:
                transCode = 7;
                break;

            default:
                transCode = -1;
        }

        return transCode;
    }
}

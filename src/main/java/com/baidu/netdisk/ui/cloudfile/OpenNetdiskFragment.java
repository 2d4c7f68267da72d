/*
 * Shows one cloud-drive directory that another screen asked to open, and lets the user browse
 * below it with back navigation, title-bar updates and share-state display. onCreate takes the
 * target directory from the fragment arguments and normalizes it into both mNeedOpenDir and
 * mCurrentDir. onViewCreated then reads the activity intent to fill the history stack from that
 * directory. In "my share" mode it lists directories only, uses a share adapter and hands share
 * clicks to a member presenter. onActivityResult routes results from the pickers, share flows,
 * directory-attribute and copy screens it started, and a data-change listener scrolls to and
 * briefly highlights a requested file.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs;
import com.baidu.netdisk.component.filesystem.caller.VipPageCaller;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask;
import com.baidu.netdisk.transferlist.AddUploadCallback;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ui.TypeAdapter;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.ui.guide.BuyVideoGuide;
import com.baidu.netdisk.ui.localfile.upload.BucketActivity;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryMemberListView;
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.SpanUtils;
import com.baidu.netdisk.utils.StorageUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * Builds on the my-netdisk list with a fixed starting directory. When the user is at mNeedOpenDir,
 * back finishes the hosting activity (unless the fragment is embedded in the main tab) instead of
 * walking further up.
 */
public class OpenNetdiskFragment extends MyNetdiskFragment implements IShareDirectoryMemberListView {
    /**
     * Request code that upload() passes to both pickers. onActivityResult here has no branch for
     * 0, so those results go to the superclass.
     */
    private static final int RTN_CODE_PICK_FILE = 0;
    public static final String TAG = "OpenNetdiskDirFragment";
    public static final String EXTRA_EMBED_IN_MAIN_TAB = "extra_embed_in_main_tab";
    public static final String EXTRA_FILE_DIR_BACK_ROOT = "extra_file_dir_back_root";

    /**
     * path of the file to locate in the list
     */
    public static final String EXTRA_LOCATE_FILE = "extra_locate_file";

    public static final String EXTRA_REFRESH_AFTER_OPEN = "extra_refresh_after_open";
    public static final String EXTRA_FROM_RECENT = "extra_from_recent";
    public static final String EXTRA_FROM_FILEINFO = "extra_from_fileinfo";
    public static final String EXTRA_FROM_MY_SHARE = "extra_from_my_share";
    public static final String EXTRA_TITLE_ALIGN_LEFT = "extra_title_align_left";

    /**
     * The directory to open, stored with a leading separator and no trailing one, or mRoot when
     * none is given. processBack compares mCurrentDir with it to decide whether back should finish
     * the activity.
     */
    private CloudFile mNeedOpenDir;
    /**
     * Defaults to true in onCreate. When set, pushParentDir adds every ancestor to the history,
     * not just the given directory.
     */
    private boolean mBackToRoot;
    protected boolean mIsFromOpenDir;
    /**
     * Read from the activity intent's "extra_need_list_files" extra and passed to setIsNeedList
     * before each directory load here.
     */
    private boolean mIsNeedList;
    private Dialog mUploadDialog;
    /**
     * Set only when a request-300 result starts an album attribute refresh. onResume checks it
     * once and clears it.
     */
    private boolean mNeedToRefreshAfterSetAttribute = false;
    /**
     * When true, processBack at the opened directory returns false instead of finishing the
     * activity, so the caller handles back.
     */
    private boolean isEmbedInMainTab = false;
    /**
     * When true, onViewCreated starts a list refresh once the view exists.
     */
    private boolean mRefreshAfterOpen;
    /**
     * Only the last path segment is matched against the listing, each time the list data changes.
     */
    private String mLocateFilePath;
    /**
     * Holds the latest pending highlight reset so onDestroyView can remove it from the handler.
     */
    private ItemBackgroundSetter mChangeColorRunnable = null;
    /**
     * Milliseconds a located row keeps its highlight before ItemBackgroundSetter runs through
     * postDelayed.
     */
    public static final int DELAY_TIME = 3000;

    // 分享目录操作
    private ShareDirectoryMemberPresenter mShareDirectoryMemberPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAddBtn != null) {
            mAddBtn.addListenerView(mListView);
        }
        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        // Runs after onCreate has set mCurrentDir, because initOpenDirIntent builds the history
        // stack from it.
        if (intent != null){
            initOpenDirIntent(intent);
        }
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mTitleBar = ((BaseActivity) getActivity()).getTitleBar();
        if (mRefreshAfterOpen){
            mListView.triggerRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, none of the open-dir fields are set: mNeedOpenDir stays null and
        // mCurrentDir is left as the superclass set it.
        if (bundle == null) {
            return;
        }
        mIsFromOpenDir = true;
        mNeedOpenDir = (CloudFile) bundle.getParcelable("extra_open_dir_path");
        mLocateFilePath = bundle.getString(EXTRA_LOCATE_FILE);
        isEmbedInMainTab = bundle.getBoolean(EXTRA_EMBED_IN_MAIN_TAB, false);

        mIsFromMyShareDirectory = bundle.getBoolean(EXTRA_FROM_MY_SHARE, false);

        mRefreshAfterOpen = bundle.getBoolean(EXTRA_REFRESH_AFTER_OPEN, false);

        mBackToRoot = bundle.getBoolean(EXTRA_FILE_DIR_BACK_ROOT, true);
        if (mNeedOpenDir != null) {
            KernelLog.d(TAG, "mNeedOpenDir=" + mNeedOpenDir);
            // Adds PATH_CONNECTOR in front of a path that lacks a leading File.separator. A
            // trailing PATH_CONNECTOR is then removed unless the path is exactly "/", so the root
            // path survives.
            if (!mNeedOpenDir.getFilePath().startsWith(File.separator)) {
                mNeedOpenDir.setFilePath(FileUtils2.PATH_CONNECTOR + mNeedOpenDir.getFilePath());
            }
            String path = mNeedOpenDir.getFilePath();
            if (!"/".equals(path) && path.endsWith(FileUtils2.PATH_CONNECTOR)) {
                mNeedOpenDir.setFilePath(mNeedOpenDir.getFilePath().substring(0, path.length() - 1));
            }
        } else {
            // With no directory argument the root is opened, and back at the root then finishes
            // the activity.
            mNeedOpenDir = mRoot;
        }
        // Both fields point to the same object, so processBack's equals check holds right away.
        mCurrentDir = mNeedOpenDir;
    }

    @Override
    protected void initListAdapter() {
        // My-share mode swaps in MyShareAdapter and creates the member presenter that the
        // request-150 and 151 branches rely on. Other modes use the superclass adapter and leave
        // the presenter null.
        if (mIsFromMyShareDirectory) {
            IShareDirectory iShareDirectory =
                (IShareDirectory) ((BaseActivity) getActivity()).getService("share_directory_service");
            mShareDirectoryMemberPresenter = new ShareDirectoryMemberPresenter(this, iShareDirectory, this);
            mCursorAdapter = new MyShareAdapter(this, mListView);
            ((MyShareAdapter) mCursorAdapter).setMyShareListener(new MyShareAdapter.Companion.ShareClick() {
                @Override
                public void onShareClick(int position) {
                    // Clears any relation picked in an earlier request-151 round, so a new share
                    // click starts without one.
                    mShareDirectoryMemberPresenter.mRelation = null;
                    mShareDirectoryMemberPresenter.onShareFileClick(getItem(position));
                }
            });
        } else {
            super.initListAdapter();
        }

        // Registered in both modes, so locating is tried again on every data change until the
        // file's row shows up.
        mListView.setDataChangedListener(() ->
                locationFileIfNeed()
        );
    }

    @Override
    protected void updateTitleBar() {
        super.updateTitleBar();
        // 我的分享
        if (mIsFromMyShareDirectory) {
            // At the root in my-share mode the title becomes a pick-a-file prompt. In a shared
            // subdirectory the share header is reused with its cancel and close controls hidden
            // and a sub-directory tip shown.
            if (isRootDir()) {
                mTitleBar.setTitleRes(R.string.chose_file_to_share);
                mTitleBar.setMiddleTitleText("");
            } else {
                mTitleBar.setHint("");
                if (mCurrentDir.isMySharedDirectory()) {
                    initShareHeadTip();
                    if (mHeadShareTips != null) {
                        mHeadShareTips.findViewById(R.id.cancel_share).setVisibility(View.GONE);
                        mHeadShareTips.findViewById(R.id.close_tips).setVisibility(View.GONE);
                        TextView tv = (TextView) mHeadShareTips.findViewById(R.id.share_tip_txt);
                        tv.setText(R.string.my_share_sub_dir_head_tips);
                    }
                }
            }
        }
    }

    @Override
    protected boolean initUriInBundle(Bundle bundle, String sortType, CloudFile cloudFile) {
        if (mIsFromMyShareDirectory) {
            // In my-share mode, adds selection extras to the bundle so only rows whose isdir
            // equals 1 are requested. The superclass then builds the query from the same bundle.
            String selection = "isdir =? ";
            String[] selectionArgs = new String[]{String.valueOf(1)};
            bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", selection);
            bundle.putStringArray("com.baidu.netdisk.EXTRA_SELECTION_ARGS", selectionArgs);
        }
        return super.initUriInBundle(bundle, sortType, cloudFile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The title bar belongs to the activity and outlives this view, so the more button that
        // showDirFile may have set is cleared here.
        if (mTitleBar != null) {
            mTitleBar.setRightButton(0);
        }
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
            mUploadDialog = null;
        }

        // Removes the pending highlight reset so it cannot run against a view that is already
        // destroyed.
        if (mChangeColorRunnable != null) {
            getHandler().removeCallbacks(mChangeColorRunnable);
            mChangeColorRunnable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置属性后刷新列表
        if (mNeedToRefreshAfterSetAttribute) {
            if (!mCurrentDir.getFilePath().equals(mNeedOpenDir.getFilePath())) {
                back();
            }
            mNeedToRefreshAfterSetAttribute = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Each request code has its own branch, and codes with no branch go to the superclass.
        if (requestCode == 11) {
            if (resultCode == 15) {
                // 跳转到会员页面
                VipPageCaller.openProductPage(this.getContext(), "myvip2");
            } else if (resultCode == 13) {
                if (data != null) {
                    KernelLog.d("wechatBackup", "跳转到选择页面！");
                    // A result of 13 that carries an intent launches that intent again from this
                    // fragment with request 14, and the branch below receives the result.
                    this.startActivityForResult(data, 14);
                }
            }
        } else if (requestCode == 14){
            if (data == null){
                return;
            }
            // Reads a raw list of items under EXTRA_STREAM plus a target path. A missing list ends
            // the branch without uploading.
            ArrayList files = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            String toUploadPath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
            if (files == null) {
                return;
            }

            // Every dialog decision for uploads on non-Wi-Fi networks is passed to
            // FlowAlertDialogs.
            AddUploadCallback callback = new AddUploadCallback() {
                @Override
                public boolean isCanShowNonWifiAlertDialog() {
                    return FlowAlertDialogs.isCanShowNonWifiAlertDialog();
                }

                @Override
                public void showNonWiFiAlertUploadDialog(DialogCtrListener listener) {
                    FlowAlertDialogs.showNonWiFiAlertUploadDialog(listener);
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

            // The transfer task and the scheduler both use the current account's bduss and uid.
            // The list size sets up the upload toast.
            BdussUidTransferTask task = new BdussUidTransferTask(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid(), new DefaultUploadCallback());
            UploadInfoGenerator info = new UploadInfoGenerator(files,
                    ComponentFactory.createUploadToastMaker(files.size()), toUploadPath, 1);
            new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid())
                    .addTask(info, task, null, callback);
        } else if (requestCode == 150) {
            // A cancelled result still reports RESULT_OK to this activity's caller.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                return;
            }
            // Relies on mShareDirectoryMemberPresenter, which only initListAdapter creates in
            // my-share mode, and on the file that a share click stored on it.
            if (data != null && mShareDirectoryMemberPresenter.mFile != null) {
                mShareDirectoryMemberPresenter.shareLinkByChannel(this, mShareDirectoryMemberPresenter.mLinkResult,
                        AccountUtils.getInstance().getUserName(), mShareDirectoryMemberPresenter.mFile.filename,
                        mShareDirectoryMemberPresenter.mFile.getDirectoryType(), data);
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
            }
        } else if (requestCode == 151) {

            if (data != null) {
                // The relation returned here is stored on the presenter, and the share is retried
                // for the same file. This is the counterpart to the reset on the share click.
                String relation = data.getStringExtra("KEY_RELATION");
                mShareDirectoryMemberPresenter.mRelation = relation;
                mShareDirectoryMemberPresenter.onShareFileClick(mShareDirectoryMemberPresenter.mFile);
            }
        } else if (requestCode == 300) {
            if (Activity.RESULT_OK != resultCode || null == data) {
                return;
            }

            // Applied only when the returned file has the same file id as the current directory.
            // Its directory type, share flags and owner are then copied onto mCurrentDir, and the
            // adapter is redrawn.
            CloudFile file = data.getParcelableExtra("KEY_FILE_WRAPPER");
            if (file != null && file.getFileId() == mCurrentDir.getFileId()) {
                mCurrentDir.setDirectoryType(file.getDirectoryType());
                mCurrentDir.setMySharedRootDirectory(file.isMySharedRootDirectory());
                mCurrentDir.setMySharedSubDirectory(file.isMySharedSubDirectory());
                mCurrentDir.setOwnerUK(file.getOwnerUK());
                mCursorAdapter.setInMySharedDirectory(mCurrentDir.isMySharedDirectory());
                mCursorAdapter.notifyDataSetChanged();
                // A full attribute refresh happens only for album-type directories with a path,
                // and for directories shared to me only once the image is ready. The refresh is
                // what arms the onResume back check.
                if (CloudFileContract.CloudFileSelection.isPropertyAlbum(file.getDirectoryType()) &&
                        (!file.isSharedToMeDirectory() || file.isImageReady()) && file.getFilePath() != null) {
                    mNeedToRefreshAfterSetAttribute = true;
                    mPresenter.updateFileWrapper(file);
                }
            }
        } else if (requestCode == 101) {
            // Only RESULT_CANCELED returns early. Any other result code goes on to read the chosen
            // destination from data.
            if (resultCode == Activity.RESULT_CANCELED){
                return;
            }

            CloudFile file = data.getParcelableExtra("SELECT_PATH");
            if (null == file) {
                return;
            }
            String enterpriseCid = data.getStringExtra("SELECT_ENTERPRISE_CID");
            // The space type is used only when the extra really is a NetworkSpaceType; otherwise
            // null is passed to copyFile with the enterprise cid.
            Serializable serializable = data.getSerializableExtra("SELECT_SPACE_TYPE");
            NetworkSpaceType networkSpaceType = null;
            if (serializable instanceof NetworkSpaceType) {
                networkSpaceType = (NetworkSpaceType) serializable;
            }
            mShareDirectoryPresenter.copyFile(file.getFilePath(), file.getDirectoryType(), networkSpaceType, enterpriseCid);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleStartPropertyAlbumResult(CloudFile file) {
        // A positive directory type on the opened directory itself finishes with RESULT_OK. Type 0
        // on any other directory enters it, and every other combination does nothing.
        if (file.getDirectoryType() > 0 && file.equals(mNeedOpenDir)) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (file.getDirectoryType() == 0 && !file.equals(mNeedOpenDir)) {
            enterDirectory(file);
        }
    }

    /**
     * Returns true when back was handled here. At the opened directory, edit mode is cancelled
     * first. In view mode the fragment then either yields (embedded) or finishes the activity.
     * Deeper down, the previous directory is taken from history.
     */
    @Override
    protected boolean processBack() {
        if (mNeedOpenDir != null && mNeedOpenDir.equals(mCurrentDir)) {
            if (!isViewMode) {
                cancelEditMode();
            } else {
                if (isEmbedInMainTab) {
                    return false;
                }
                mIsFromOpenDir = false;
                getActivity().finish();
            }
            return true;
        }
        if (!isViewMode) {
            cancelEditMode();
        } else {
            // With an empty history, the current directory is simply shown again.
            if (historyDir.size() > 0) {
                mCurrentDir = historyDir.pop();
                popHistoryPosition();
            }
            showDirFile(mCurrentDir, false);
        }
        updateTitleBar();
        return true;
    }

    @Override
    public void onDiffFinished(int diffType, Bundle result) {
        super.onDiffFinished(diffType, result);
        // Only diff type 1 that carries the result key is handled here. Either way mIsFromOpenDir
        // is cleared, and a missing path shows an error and falls back to mRoot.
        if (diffType == 1 && result.containsKey("com.torsavio.RESULT")) {
            mIsFromOpenDir = false;
            if (result.getBoolean("com.torsavio.RESULT")) {
                KernelLog.v(TAG, "backupPath isExists");
                enterDir(mCurrentDir);
                updateTitleBar();
            } else {
                KernelLog.v(TAG, "path isNotExists");
                ToastUtils2.showLongToast(getActivity(), getString(R.string.error_file_does_not_exists));
                mCurrentDir = mRoot;
                showDir();
            }
        }
    }

    @Override
    protected void showDirFile(CloudFile cloudFille, boolean needRefresh) {
        super.showDirFile(cloudFille, needRefresh);

        if (mTitleBar != null) {
            mTitleBar.setBackButtonVisible(true);
        }

        // Directories shared to me show their file name; all others show the display name built
        // from the path. A null result becomes an empty title.
        String title = mCurrentDir.isSharedToMeRootAndSubDirectory() ?
                mCurrentDir.getFileName() : CloudFileHelper.getDisplayName(mCurrentDir.getFilePath());

        if (title == null) {
            title = "";
        }

        SpannableStringBuilder titleSpan = new SpannableStringBuilder(title);
        // 共享相关目录在标题后追加共享图标
        if (mIsFromShareDirectory || mCurrentDir.isMySharedDirectory() || mCurrentDir.isSharedToMeDirectory()) {
            Resources resources = getResources();
            Drawable drawable = resources.getDrawable(R.drawable.icon_share_title);
            int drawableLeft = resources.getDimensionPixelSize(R.dimen.left_margin_icon_share_offset_to_title);
            // Two spaces go between the title text and the share icon, and the icon is placed at a
            // dimension-based left offset.
            titleSpan = SpanUtils.buildDrawableText
                    (title, "  ", drawable, drawableLeft);
        }
        KernelLog.d(TAG, " fsid:" + cloudFille.getFileId() + " path:" + cloudFille.getFilePath());
        if (mTitleBar != null) {
            if (!mIsFromMyShareDirectory) { // 我的分享不在标题上显示
                mTitleBar.setSpannableTitle(titleSpan);
            }
            //fsid 为 0 时不显示更多操作
            if (cloudFille.getFileId() > 0)
                mTitleBar.setRightButton(R.drawable.top_toolbar_more_button_selector);
            else {
                mTitleBar.setRightButton(0);
            }
        }

        // The adapter is told whether the current directory is one of my shared directories, and
        // the share header is shown only for such a directory in my-share mode.
        mCursorAdapter.setInMySharedDirectory(mCurrentDir.isMySharedDirectory());
        if (mHeadShareTips != null) {
            if (mIsFromMyShareDirectory && mCurrentDir.isMySharedDirectory()) {
                mHeadShareTips.setVisibility(View.VISIBLE);
            } else {
                mHeadShareTips.setVisibility(View.GONE);
            }
        }

        if (mAddBtn != null) {
            // The add button gets the saved position pair from the top history entry, or 0 and 0
            // when no position has been saved.
            if (mHistoryListViewPosition.size() > 0) {
                mAddBtn.enterDir(mCurrentDir, mHistoryListViewPosition.peek().first,
                        mHistoryListViewPosition.peek().second, mListView);
            } else {
                mAddBtn.enterDir(mCurrentDir, 0, 0, mListView);
            }
        }

    }

    /**
     * 定位到要操作的文件的位置
     */
    private void locationFileIfNeed() {
        // Needs a non-empty target path and an adapter with a loaded cursor; otherwise there is
        // nothing to locate.
        if (TextUtils.isEmpty(mLocateFilePath) || mCursorAdapter == null || mCursorAdapter.getCursor() == null) {
            return;
        }

        ObjectCursor<CloudFile> cursor = mCursorAdapter.getCursor();
        // Only the file name is compared, so the first row with that name wins.
        String filename = FileUtils2.getFileName(mLocateFilePath);
        if (cursor.moveToFirst()) {
            while (true) {
                // Cursor column 10 is the value compared with the target file name.
                String fileNameCursor = cursor.getString(10);
                if (TextUtils.equals(fileNameCursor, filename)) {
                    int headerViewsCount = mListView.getHeaderViewsCount();
                    // Header rows come before cursor rows, so 2 headers and cursor row 5 give list
                    // position 7. A position outside the list stops locating.
                    int locationPosition = headerViewsCount + cursor.getPosition();
                    int listViewCount = mListView.getCount();
                    KernelLog.i(TAG, "定位到文件  " + fileNameCursor + " headerViewsCount :" + headerViewsCount + " locationPosition:" + locationPosition + " listViewCount:" + listViewCount);
                    if (locationPosition < listViewCount && locationPosition >= 0) {
                        mListView.setSelection(locationPosition);
                    } else {
                        return;
                    }

                    // Posted so the selection has been applied to the list before the row view is
                    // looked up.
                    getHandler().post(() ->
                            locateInner(locationPosition,listViewCount)
                    );
                    break;
                }
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
    }

    private void locateInner(int locationPosition,int listViewCount) {
        // Turns the list position into a child index, for example position 7 with first visible
        // position 4 gives child 3. getChildAt returns null for an index with no child, which ends
        // the method.
        int viewIndex = locationPosition - mListView.getFirstVisiblePosition();
        if (viewIndex < listViewCount && viewIndex >= 0) {
            final View locationView = mListView
                    .getChildAt(viewIndex);
            if (locationView == null){
                return;
            }
            locationView.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.color_0D06A7FF));
            // Only the latest reset runnable is kept in the field, for removal in onDestroyView.
            mChangeColorRunnable = new ItemBackgroundSetter
                    (locationView);
            getHandler().postDelayed(mChangeColorRunnable,DELAY_TIME);

        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The more button on the title bar opens the info screen for the current directory and
        // expects a result.
        DirectorInfoActivity.startForResult(this, mCurrentDir);
    }

    @Override
    protected void getMyNetdiskFiles() {
        KernelLog.d(TAG, "get mynetdisk");

        // Whenever a listing is requested, the current directory returns to the opened one, as
        // long as it has a non-empty path.
        if (mNeedOpenDir != null && !TextUtils.isEmpty(mNeedOpenDir.getFilePath())) {
            KernelLog.d(TAG, "mOpenDir = " + mNeedOpenDir);
            mCurrentDir = mNeedOpenDir;
        }
        this.setIsNeedList(mIsNeedList);
        showDirFile(mCurrentDir, false);
    }

    @Override
    protected void onShareFinished() {
        cancelEditMode();
        updateTitleBar();
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // Besides leaving edit mode, hides the bottom empty view.
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    protected void initListHeaderView() {
        super.initListHeaderView();
        // In directories shared to me, upload is the only empty-state action left visible.
        if (mCurrentDir.isSharedToMeDirectory()) {
            mEmptyOperationHeader.setVisibility(View.GONE);
            mButtonSearchForEmpty.setVisibility(View.GONE);
            mButtonLockForEmpty.setVisibility(View.GONE);
            mButtonUploadForEmpty.setVisibility(View.VISIBLE);
        }
        if (mCurrentDir.isSharedToMeRootListDirectory()) {
            mEmptyOperationHeader.setVisibility(View.GONE);
        } else {
            mEmptyOperationHeader.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onButtonUploadClick() {
        Intent intent = new Intent(getActivity(), ConstantApiFacade.getHomeEntryActivity());
        // Outside the root, the current file goes along as the folder to create in. The source
        // value is 2 inside the safe box and 0 elsewhere, and the result is requested through the
        // activity with code 11.
        if (!isRootDir()){
            intent.putExtra("create_folder_path",getCurrentFile());
        }
        intent.putExtra(ConstantApiFacade.getHomeEntryFragment2SourceFrom(),mIsInSafeBox ? 2 : 0);
        getActivity().startActivityForResult(intent,11);
    }

    public void initOpenDirIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // 是否需要列出文件
        mIsNeedList = bundle.getBoolean("extra_need_list_files");

        // The history is rebuilt from scratch, starting at the current directory, so earlier
        // entries cannot leak into back navigation.
        historyDir.clear();
        pushParentDir(mCurrentDir);
        updateTitleBar();
        mBottomEmptyView.setVisibility(View.GONE);

        this.setIsNeedList(mIsNeedList);
        showDirFile(mCurrentDir, false);
    }

    /**
     * Adds parentDir to history together with a saved list position. With mBackToRoot set, it
     * first recurses through getParent() until it reaches "/", so for "/a/b" the entries are added
     * as "/", "/a", "/a/b". A null dir or an empty path adds nothing.
     */
    public void pushParentDir(CloudFile parentDir) {
        if (parentDir == null || TextUtils.isEmpty(parentDir.getFilePath())) {
            return;
        }
        String path = parentDir.getFilePath();
        if (mBackToRoot) {
            KernelLog.d(TAG, "mBackToRoot " + mBackToRoot);
            if (!path.equals("/")) {
                // A trailing slash is removed into a new CloudFile before its parent is asked for.
                if (path.endsWith("/")) {
                    parentDir = new CloudFile(path.substring(0, path.length() - 1));
                }
                pushParentDir(parentDir.getParent());
            }

        }
        KernelLog.d(TAG, parentDir.getFilePath());
        // A list position is saved for every directory added, so positions stay paired with
        // history entries.
        pushHistoryListViewPosition();
        this.historyDir.add(parentDir);
    }


    private void upload() {
        NetdiskStatisticsLog.logEvent("fileupload_dialog_open");
        // Indexed by grid position in the same order as typeItemList: 0 image, 1 document, 2
        // audio, 3 video, 4 all files.
        int[] filterTypes = {FilterType.EImage.ordinal(), FilterType.EDocument.ordinal(), FilterType.EAudio.ordinal(),
                FilterType.EVideo.ordinal(), FilterType.EAllFiles.ordinal()};
        ArrayList<TypeItem> typeItemList = new ArrayList<TypeItem>();
        typeItemList.add(new TypeItem(getString(R.string.type_pic), R.drawable.category_image, FilterType.EImage.ordinal()));
        typeItemList.add(new TypeItem(getString(R.string.type_document), R.drawable.category_document,
                FilterType.EDocument.ordinal()));
        typeItemList.add(new TypeItem(getString(R.string.type_audio), R.drawable.category_audio, FilterType.EAudio.ordinal()));
        typeItemList.add(new TypeItem(getString(R.string.type_video), R.drawable.category_video, FilterType.EVideo.ordinal()));
        typeItemList.add(new TypeItem(getString(R.string.type_all), R.drawable.category_all, FilterType.EAllFiles.ordinal()));

        // Touching outside does not dismiss it. It is dismissed and cleared on an item click or in
        // onDestroyView.
        mUploadDialog = new Dialog(getActivity(), R.style.BaiduNetDiskDialogTheme);
        mUploadDialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.upload_file_popup_gridview, null);
        GridView uploadGridView = (GridView) contentView.findViewById(R.id.upload_gridview);
        TypeAdapter adapter = new TypeAdapter(getActivity(), typeItemList, R.layout.upload_list_type_item, 4);
        uploadGridView.setAdapter(adapter);
        mUploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uploadGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mUploadDialog != null) {
                    mUploadDialog.dismiss();
                    mUploadDialog = null;
                }
                // Picking stops with a toast unless external storage reports "mounted".
                if (!"mounted".equals(StorageUtils.getExternalStorageState())) {
                    ToastUtils2.showToast(getContext(), R.string.sd_inval);
                    return;
                }
                // Position 3 is the video entry. Users without the video-backup privilege get the
                // purchase guide instead of a picker.
                if (position == 3){
                    //备份视频，需要判断当前用户是否可以备份
                    if (BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable())) {
                        BuyVideoGuide guide = new BuyVideoGuide();
                        guide.showInFragment(OpenNetdiskFragment.this);
                        return;
                    }
                }
                // Position 0 (images) opens BucketActivity. Every other type opens
                // UploadFileSelectActivity with its filter type, and both use RTN_CODE_PICK_FILE.
                if (position != 0){
                    Intent  intent = new Intent(getActivity(), UploadFileSelectActivity.class);
                    intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH",getCurrentUploadFile());
                    intent.putExtra("com.baidu.netdisk.FITER_TYPE", filterTypes[position]);
                    startActivityForResult(intent,RTN_CODE_PICK_FILE);
                }else {
                    BucketActivity.startActivityForUpload(getActivity(),getCurrentUploadFile(),RTN_CODE_PICK_FILE);
                }
            }
        });
        // The no-title feature is requested before show, and the content is set only after the
        // dialog is showing.
        mUploadDialog.show();
        mUploadDialog.setContentView(contentView);
    }



    private boolean isFromRecent() {
        // False when the fragment has no arguments. The file-info check below follows the same
        // rule.
        return getArguments() != null && getArguments().getBoolean(EXTRA_FROM_RECENT);
    }


    private boolean isFromFileInfo() {
        return getArguments() != null && getArguments().getBoolean(EXTRA_FROM_FILEINFO);
    }

    @Override
    protected void onViewDetailClick(CloudFile file) {
        super.onViewDetailClick(file);
        if (isFromRecent()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_view_selected_detail");
        }
    }

    @Override
    protected void onButtonDownloadClick() {
        super.onButtonDownloadClick();
        if (isFromRecent()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_download", ConstantApiFacade.getRecentStatistics2Recentuses());
        }
    }

    @Override
    protected void onButtonShareClick(int shareType) {
        // The shareType argument is not used. The superclass gets 6 when opened from recent and 7
        // otherwise.
        if (isFromRecent()) {
            super.onButtonShareClick(6);
        } else {
            super.onButtonShareClick(7);
        }
        if (isFromRecent()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_share", ConstantApiFacade.getRecentStatistics2Recentuses());
        }
    }

    @Override
    protected void onOpenDirClick(CloudFile file) {
        super.onOpenDirClick(file);
        if (isFromRecent()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_open_dir");
        }
    }

    @Override
    protected void onMoveToSafeBoxClick() {
        super.onMoveToSafeBoxClick();
        if (isFromRecent()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_move_to_safe_box");
        }
    }

    @Override
    protected void onRenameButtonClick() {
        super.onRenameButtonClick();
        if (isFromRecent()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_rename");
        }
    }

    @Override
    protected void onButtonMove() {
        super.onButtonMove();
        if (isFromRecent()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_second_move");
        }
    }

    @Override
    protected void onButtonCopy() {
        super.onButtonCopy();
        if (isFromRecent()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_second_copy_no_count");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // In my-share mode long clicks are consumed here, so the superclass long-click handling
        // never runs.
        if (mIsFromMyShareDirectory) {
            return true;
        }
        return super.onItemLongClick(adapterView, view, position, id);
    }

    @Override
    public void onBackButtonClicked() {
        // Enterprise space uses the shared back(). Personal space walks this fragment's own
        // history.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            back();
        } else {
            personalSpaceBackOp();
        }

    }

    private void personalSpaceBackOp(){
        if (!isViewMode) {
            cancelEditMode();
        } else {
            // In view mode the previous directory is popped. With an empty history, the activity
            // gets RESULT_OK and its own back handling, and the return skips the statistics event.
            if (historyDir.size() > 0) {
                mCurrentDir = historyDir.pop();
                popHistoryPosition();
            } else {

                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.onBackPressed();
                    return;
                }
            }
            // Unlike processBack, the directory is shown again with a refresh requested.
            showDirFile(mCurrentDir, true);
        }
        updateTitleBar();

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_detail_dir_back");
    }

    @Override
    protected void refreshAdapterStatus(boolean isSearchEhList, boolean setNullToAdapter) {
        super.refreshAdapterStatus(isSearchEhList, setNullToAdapter);
        // Runs after the superclass refresh so the upload button it may show is hidden again in
        // my-share mode.
        if (mIsFromMyShareDirectory){
            mEmptyView.setUploadVisibility(View.GONE);//我的分享不显示(上传文件到此处)按钮
        }
    }

    @Override
    public void startGetShareDirectoryLink() {

    }

    @Override
    public void endGetShareDirectoryLink() {

    }

    @Override
    public void startAcceptShareDirectoryMember() {

    }

    @Override
    public void endAcceptShareDirectoryMember() {

    }

    @Override
    public void startDeleteDirectoryMember() {

    }

    @Override
    public void endDeleteDirectoryMember() {

    }
}

/*
 * Shows the members of a shared directory in a grid. The grid is fed by a cursor loader over the
 * local member table. The screen switches between a single-user layout with the account's own
 * avatar and name and a shared layout with the member grid and a quit or cancel action. onCreate
 * reads the host DirectorInfoActivity's file and builds the member presenter, whose fid, owner UK
 * and relation later code reads directly. initView wires the click handlers, asks the network for
 * members when the directory is shared and starts the loader through refreshUIStatus(true); each
 * load result then re-runs refreshUIStatus(false). Adding a member goes through
 * getShareDirectoryLink, which may open a relation picker (request 151) or a channel chooser (150)
 * whose results return to onActivityResult. The host activity must be both a DirectorInfoActivity
 * and a BaseActivity, because the code casts it to each.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.OnlineTaskCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.config.AppConfigStore;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryMemberPresenter;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryNotificationPresenter;
import com.baidu.netdisk.ui.cloudp2p.NoScrollGirdView;
import com.baidu.netdisk.util.ToastUtil;

import java.util.Objects;

/**
 * 共享目录用户列表主界面
 */
public class ShareDirectoryMemberListFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, IQuitShareDirectoryView,
        IShareDirectoryMemberListView, IShareDirectoryOperationLogNoticeable {
    /**
     * Log tag, used in updateLocalDirectoryInfo.
     */
    public static final String TAG = "ShareDirectoryUserListFragment";
    /**
     * Loader id; onCreateLoader returns null and onLoadFinished does nothing for any other id.
     */
    private static final int SHARED_USER_LIST_LOADER_ID = 60;
    private NoScrollGirdView mGroupGrid;
    private ImageView mAddMemberView;
    private View mSeeOperationLogLayout;
    private View mSeeOperationLogLayoutNew;
    private View mNotSharedMemberLayout;
    private View mSharedMemberLayout;
    private View mSharedOperationLayout;
    private View mOutShareDirectoryLayout;
    private TextView mOutShareDirectoryTextView;
    private ImageView mMyImageView;
    private View mSeeMoreLayout;
    /**
     * Read from the arguments; when true, click handlers log an extra "_from_quick_add" event, and
     * the value is handed to QuitShareDirectoryPresenter.
     */
    private boolean mIsFromAddMemberQuick = false;
    private TextView mMyNameView;
    // 真实成员数量得到之前用-1标识
    private int mNetMemberCount = -1;
    /**
     * Read from EXTRA_FINISH_IF_CANCELED; when true, a cancelled result for request 150 finishes
     * the host activity.
     */
    private boolean mFinisheIfCancled;
    /**
     * Package-private; its public fields (fid, owner UK, relation, link result) are read and
     * written directly here.
     */
    ShareDirectoryMemberPresenter mShareDirectoryMemberPresenter;
    private ShareDirectoryNotificationPresenter mShareDirectoryNotificationPresenter;

    private ShareDirectoryMemberListGirdViewAdapter mGirdViewAdapter;
    /**
     * Set only by updateLocalDirectoryInfo; while null, getShareDirectoryLink never opens the
     * relation picker.
     */
    private DirectoryAttribute mLocalDirectoryAttribute;

    /**
     * Recomputed by parseFileInfo on every refreshUIStatus call; true when the file is either
     * shared to the user or shared by the user.
     */
    private boolean mIsShared;
    /**
     * Directory type taken from the file; the value 3 makes a member tap pass the owner UK, fid
     * and relation to the user info page.
     */
    int mDirectorServiceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseFileInfo();
        IShareDirectory shareDirectoryService = (IShareDirectory) ((BaseActivity) getActivity())
                .getService("share_directory_service");
        mShareDirectoryMemberPresenter = new ShareDirectoryMemberPresenter(
                this, shareDirectoryService, this);
        mShareDirectoryMemberPresenter
                .setFile(((DirectorInfoActivity) getActivity()).getFile());
        mShareDirectoryNotificationPresenter = new ShareDirectoryNotificationPresenter();
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("EXTRA_KEY_ADD_MEMBER")
                    && args.getBoolean("EXTRA_KEY_ADD_MEMBER")) {
                getShareDirectoryLink();
            }

            mFinisheIfCancled = args
                    .getBoolean("EXTRA_FINISH_IF_CANCELED");
            mIsFromAddMemberQuick = args.getBoolean("extra_is_from_add_member_quick");
        }
    }

    /**
     * When the host file is null, both fields keep their previous values, which are false and 0 on
     * the first call.
     */
    private void parseFileInfo() {
        CloudFile file = ((DirectorInfoActivity) getActivity()).getFile();
        if (file != null) {
            mIsShared = file.isSharedToMeDirectory()
                    || file.isMySharedDirectory();
            mDirectorServiceType = file.getDirectoryType();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        initView(inflater, container);
        // mLayoutView is inherited from BaseFragment and filled by initView.
        return mLayoutView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, Bundle arraybundle) {
        Loader<Cursor> loader = null;
        if (id == SHARED_USER_LIST_LOADER_ID) {
            String[] projection = {
                    "_id",
                    "uk",
                    "show_name",
                    "share_fid",
                    "share_uk",
                    "avatar_url",
                    "face_url",
                    "role",
                    "ctime",
                    "relation", };
            Uri uk2SharedUserUri = CloudP2PContract.ShareDirectoryMembers.buildMembersUri(
                    mShareDirectoryMemberPresenter.mShareDirectoryFid,
                    mShareDirectoryMemberPresenter.mShareDirectoryUK,
                    AccountUtils.getInstance().getBduss());
            loader = new DatabaseCursorLoader(getActivity().getApplicationContext(),
                    uk2SharedUserUri, projection, null, null,
                    "case when role=1 then 0 else 1 end asc");
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
        if (loader.getId() == SHARED_USER_LIST_LOADER_ID) {
            // The count is stored before refreshUIStatus runs, because that method chooses the
            // shared layout and the delete permission from it; one row keeps delete off, three
            // rows on the user's own share turn it on. The "see more" row shows only when the
            // adapter both can limit and currently is limiting.
            if (cursor != null && cursor.getCount() > 0) {
                mNetMemberCount = cursor.getCount();
                refreshUIStatus(false);
                mGirdViewAdapter.changeCursor(cursor);
                if (mGirdViewAdapter.canLimit()
                        && mGirdViewAdapter.isLimited()) {
                    mSeeMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    mSeeMoreLayout.setVisibility(View.GONE);
                }
            } else {
                // A null or empty cursor resets the count to -1, which brings back the single-user
                // layout; the adapter keeps whatever cursor it had.
                mNetMemberCount = -1;
                refreshUIStatus(false);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 150) {
            if (resultCode == Activity.RESULT_CANCELED && mFinisheIfCancled) {
                getActivity().finish();
                return;
            } else if (data != null) {
                mShareDirectoryMemberPresenter.shareLinkByChannel(this,
                        mShareDirectoryMemberPresenter.mLinkResult, AccountUtils
                                .getInstance().getUserName(), ((DirectorInfoActivity) getActivity())
                                .getFile().getFileName(),
                        ((DirectorInfoActivity) getActivity()).getFile()
                                .getDirectoryType(), data);
            }
        } else if (requestCode == 151) {
            if (data != null) {
                mShareDirectoryMemberPresenter.setRelation(
                        data.getStringExtra("KEY_RELATION"));
                getShareDirectoryLink();
            }
        } else if (requestCode == 152) {
            CommonApiCaller
                    .listCloudP2PServiceHelperShareDirectoryMembers(
                            getContext(),
                            mShareDirectoryMemberPresenter.mShareDirectoryFid,
                            mShareDirectoryMemberPresenter.mShareDirectoryUK,
                            null);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * The layout is inflated without a parent. The adapter must exist before
     * initGroupGirdListener, which builds its listeners as inner classes of that adapter.
     */
    private void initView(LayoutInflater inflater, ViewGroup container) {
        mLayoutView = inflater.inflate(R.layout.fragment_share_directory_member_list,
                null, false);
        mGroupGrid = (NoScrollGirdView) findViewById(R.id.group_grid);
        mGirdViewAdapter = new ShareDirectoryMemberListGirdViewAdapter(
                getActivity());
        mGroupGrid.setAdapter(mGirdViewAdapter);
        mNotSharedMemberLayout = findViewById(R.id.not_shared_member_list_layout);
        mSharedMemberLayout = findViewById(R.id.shared_member_list_layout);
        mSharedOperationLayout = findViewById(R.id.shared_operation_layout);
        mSeeMoreLayout = findViewById(R.id.shared_member_see_more);
        mSeeMoreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAllShareMember();
            }
        });

        mSeeOperationLogLayout = findViewById(R.id.see_operation_log);
        mSeeOperationLogLayoutNew = findViewById(R.id.new_change);
        // Opens the operation log, hides the "new" badge and stores the guide-shown flag, so
        // showNotification no longer shows the badge afterwards.
        mSeeOperationLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDirectoryOperationLogActivity
                        .start(getContext(),
                                ((DirectorInfoActivity) getActivity()).getFile());
                mSeeOperationLogLayoutNew.setVisibility(View.GONE);
                AppConfigStore.getInstance().putBoolean(
                        "key_share_directory_operation_log_guide_shown",
                        true);
                AppConfigStore.getInstance().asyncCommit();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "click_share_dir_operation_log");
                if (mIsFromAddMemberQuick) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "click_share_dir_operation_log_from_quick_add");
                }
            }
        });

        mOutShareDirectoryLayout = findViewById(R.id.out_share_directory);
        mOutShareDirectoryTextView = (TextView) findViewById(R.id.out_share_directory_text);
        if (((DirectorInfoActivity) getActivity()).getFile()
                .isMySharedDirectory()) {
            mOutShareDirectoryTextView
                    .setText(R.string.cancel_share_directory);
        } else {
            mOutShareDirectoryTextView
                    .setText(R.string.quit_share_directory);
        }

        // A new QuitShareDirectoryPresenter is made on each click; its outcome comes back through
        // the showLeave and showCancel callbacks.
        mOutShareDirectoryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IShareDirectory shareDirectoryService = (IShareDirectory) getService("share_directory_service");
                QuitShareDirectoryPresenter presenter = new QuitShareDirectoryPresenter(
                        ShareDirectoryMemberListFragment.this,
                        shareDirectoryService, mIsFromAddMemberQuick);
                presenter.onQuit(((DirectorInfoActivity) getActivity())
                        .getFile());

            }
        });

        mMyImageView = (ImageView) findViewById(R.id.my_image);
        mMyNameView = (TextView) findViewById(R.id.my_name);
        mAddMemberView = (ImageView) findViewById(R.id.add_member);
        mAddMemberView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickAddMemberButton();

            }
        });
        View guideText = findViewById(R.id.guide_text);
        // The guide text is visible only when the signed-in UK equals the directory owner's UK and
        // OnlineTaskCaller reports task 2 as active.
        if (AccountUtils.getInstance().getUk() == mShareDirectoryMemberPresenter.mShareDirectoryUK &&
                OnlineTaskCaller.isTaskActivation(2)) {
            guideText.setVisibility(View.VISIBLE);
        } else {
            guideText.setVisibility(View.GONE);
        }

        // Passes this fragment as the receiver; the presenter answers through showNotification
        // with a type, and only type 2 has an effect there.
        mShareDirectoryNotificationPresenter.checkOperationLogNotification(((DirectorInfoActivity) getActivity())
                .getFile(), 2,
                ShareDirectoryMemberListFragment.this);
        initGroupGirdListener();
        // Starts the loader over local rows at once; the network listing follows only for shared
        // directories.
        refreshUIStatus(true);
        if (mIsShared) {
            CommonApiCaller
                    .listCloudP2PServiceHelperShareDirectoryMembers(
                            getContext(),
                            mShareDirectoryMemberPresenter.mShareDirectoryFid,
                            mShareDirectoryMemberPresenter.mShareDirectoryUK,
                            null);
        }
    }

    /**
     * Calls initLoader the first time and restartLoader after that, so a repeated call queries the
     * database again instead of reusing the old cursor.
     */
    private void startLoader() {
        Loader<Cursor> loader = getLoaderManager().getLoader(SHARED_USER_LIST_LOADER_ID);
        if (loader == null) {
            getLoaderManager().initLoader(SHARED_USER_LIST_LOADER_ID, null, this);
        } else {
            getLoaderManager().restartLoader(SHARED_USER_LIST_LOADER_ID, null, this);
        }
    }

    /**
     * Shows the single-user layout when the directory is not shared or the count is at most 0,
     * which includes -1 before any load. Delete is allowed only on the user's own share with more
     * than one member; otherwise choose mode is also switched off. onLoadFinished passes false so
     * a load result does not start another load.
     */
    public void refreshUIStatus(boolean load) {
        parseFileInfo();
        if (!mIsShared || mNetMemberCount <= 0) {
            mNotSharedMemberLayout.setVisibility(View.VISIBLE);
            mSharedMemberLayout.setVisibility(View.GONE);
            CommonApiCaller.displayAvatar(AccountUtils.getInstance()
                    .getCloudAvatarURL(), R.drawable.default_user_head_icon,
                    mMyImageView);
            mMyNameView
                    .setText(TextUtils.isEmpty(AccountUtils.getInstance().getUserName()) ? ""
                            : AccountUtils.getInstance().getUserName());
        } else {
            mNotSharedMemberLayout.setVisibility(View.GONE);
            mSharedMemberLayout.setVisibility(View.VISIBLE);
            if (((DirectorInfoActivity) getActivity()).getFile()
                    .isMySharedDirectory() && mNetMemberCount > 1) {
                mGirdViewAdapter.setCanDelete(true);
            } else {
                mGirdViewAdapter.setCanDelete(false);
                mGirdViewAdapter.setChooseMode(false);
            }
            mGirdViewAdapter.setCanAdd(true);
        }

        if (!mIsShared) {
            mSharedOperationLayout.setVisibility(View.GONE);
        } else {
            mSharedOperationLayout.setVisibility(View.VISIBLE);
            CloudFile f = ((DirectorInfoActivity) getActivity()).getFile();
            if (f != null && f.isMySharedDirectory()) {
                mOutShareDirectoryTextView
                        .setText(R.string.cancel_share_directory);
            } else {
                mOutShareDirectoryTextView
                        .setText(R.string.quit_share_directory);
            }

        }
        if (load) {
            startLoader();
        }
    }

    /**
     * Stores the attribute that getShareDirectoryLink checks for type 3.
     */
    public void updateLocalDirectoryInfo(DirectoryAttribute attribute) {
        Logger.d(TAG, "attribute:" + attribute);
        mLocalDirectoryAttribute = attribute;
    }

    /**
     * Action 1 runs the add flow, 2 the delete flow and 0 a member tap; other action values are
     * ignored.
     */
    private void initGroupGirdListener() {
        mGroupGrid.setOnItemClickListener(
                Objects.requireNonNull(mGirdViewAdapter).new MemberClickListener() {
                    @Override
                    public void onItemAction(int action, long uk, String relation,
                                                   boolean isChooseMode) {
                        switch (action) {
                            case 1: {
                                clickAddMemberButton();
                                break;
                            }
                            case 2: {
                                clickDeleteMemberButton();
                                break;
                            }
                            case 0: {
                                // In choose mode a member other than the current user is offered
                                // for removal; otherwise the user info page opens for a result
                                // (152), which refreshes the list on return.
                                if (isChooseMode && uk != AccountUtils.getInstance().getUk()) {
                                    mShareDirectoryMemberPresenter.showDeleteMemberDialog(getActivity()
                                                    .getApplicationContext(),
                                            getActivity(), uk);
                                } else {
                                    // Only type-3 directories pass the directory owner, fid and
                                    // relation on; other types send -1 for both ids and none.
                                    if (3 == mDirectorServiceType) {
                                        UiRouterHelper.
                                                startUserInfoActivityForResult(
                                                        ShareDirectoryMemberListFragment.this,
                                                        mShareDirectoryMemberPresenter.mShareDirectoryUK,
                                                        mShareDirectoryMemberPresenter.mShareDirectoryFid,
                                                        uk,
                                                        relation,
                                                        152);
                                    } else {
                                        UiRouterHelper.startUserInfoActivityForResult(
                                                ShareDirectoryMemberListFragment.this, -1L, -1L,
                                                uk, null, 152);
                                    }
                                }
                                break;
                            }
                        }
                    }
                });
        // A long press first expands the full list and then returns the adapter's own long-click
        // result.
        mGroupGrid.setOnItemLongClickListener(
                Objects.requireNonNull(mGirdViewAdapter).new MemberLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView,
                                                   View view, int i, long l) {
                        showAllShareMember();
                        return super.onItemLongClick(adapterView, view, i, l);
                    }
                });
    }

    /**
     * Clearing the relation makes a type-3 directory open the relation picker again on each add.
     */
    final void clickAddMemberButton() {
        // 每次点击列表都重置关系
        this.mShareDirectoryMemberPresenter.mRelation = null;
        getShareDirectoryLink();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "click_add_share_dir_member");
        if (mIsFromAddMemberQuick) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "click_add_share_dir_member_from_quick_add");
        }
        ShareDirectoryActivation.reportActive();
    }

    /**
     * Removes no member itself: it logs, reports activity and expands the full list, where members
     * are then removed through taps in choose mode.
     */
    final void clickDeleteMemberButton() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "click_remove_share_dir_member");
        if (mIsFromAddMemberQuick) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "click_remove_share_dir_member_from_quick_add");
        }
        ShareDirectoryActivation.reportActive();
        showAllShareMember();
    }

    /**
     * Turns off the row limit, redraws the grid and hides the "see more" row that onLoadFinished
     * may have shown.
     */
    final void showAllShareMember() {
        mGirdViewAdapter.setIsLimited(false);
        mGirdViewAdapter.notifyDataSetChanged();
        mSeeMoreLayout.setVisibility(View.GONE);
    }

    /**
     * A type-3 local attribute with no relation opens the relation picker first (151); its result
     * sets the relation and calls back here. A shared directory then requests its existing link
     * (receiver flag false). For an unshared file whose path starts with "/来自：", the enable-share
     * dialog opens with the file name. Any other unshared file requests a link with sharing
     * enabled (receiver flag true).
     */
    public void getShareDirectoryLink() {
        if (mLocalDirectoryAttribute != null
                && 3 == mLocalDirectoryAttribute.type &&
                mShareDirectoryMemberPresenter.mRelation == null) {
            AddShareDirectoryRelationActivity.startActivityForResult(this,
                    ((DirectorInfoActivity) getActivity()).getFile());
        } else {
            if (mIsShared) {
                mShareDirectoryMemberPresenter
                        .requestShareLink(mShareDirectoryMemberPresenter.getLinkReceiver(false));
            } else {
                CloudFile file = ((DirectorInfoActivity) getActivity()).getFile();
                if (file != null && file.getFilePath().startsWith("/来自：")) {
                    mShareDirectoryMemberPresenter.showEnableShareDialog(file.getFileName());
                } else {
                    mShareDirectoryMemberPresenter.requestShareLinkWithEnable(
                            this,
                            mShareDirectoryMemberPresenter.mShareDirectoryFid,
                            false,
                            mShareDirectoryMemberPresenter.mRelation,
                            mShareDirectoryMemberPresenter.getLinkReceiver(true));
                }
            }
        }
    }

    /**
     * These presenter progress hooks, through endAcceptShareDirectoryMember, are left empty here.
     */
    @Override
    public void startDeleteDirectoryMember() {

    }

    @Override
    public void endDeleteDirectoryMember() {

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

    /**
     * Returns the adapter's exitChooseMode result, so a back press leaving choose mode is reported
     * back to the caller.
     */
    @Override
    public boolean onBackKeyPressed() {
        return mGirdViewAdapter.exitChooseMode();
    }

    /**
     * Finishes the host and then opens the main activity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void showLeaveSuccess() {
        ToastUtil.showToast(R.string.leave_share_directory_success);
        getActivity().finish();
        Intent intent = new Intent(getActivity(), ConstantApiFacade.getMainActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void showLeaveFailed(int errorCode) {
        // Error code 18210 takes the success path: the same toast, finishing the host and
        // returning to the main activity.
        if (errorCode == 18210) {
            showLeaveSuccess();
            return;
        }
        ToastUtil.showToast(R.string.leave_share_directory_failed);
    }

    @Override
    public void showCancelSuccess() {
        ToastUtil.showToast(R.string.cancel_share_directory_success);
    }

    /**
     * The error code is not used; every failure shows the same toast.
     */
    @Override
    public void showCancelFailed(int errorCode) {
        ToastUtil.showToast(R.string.cancel_share_directory_failed);
    }

    @Override
    public void showNotification(int type) {
        if (!AppConfigStore.getInstance().getBoolean(
                "key_share_directory_operation_log_guide_shown",
                false)) {
            if (type == 2) {
                mSeeOperationLogLayoutNew.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Shows an invitation to join a shared directory, lets the user accept it, and then takes them
 * into the joined directory. parserIntent copies the invitation from the launching Intent.
 * initView wires the widgets and calls showShareInfo, which shows the invitation, an owner or
 * already-joined view, or an error page, or clicks accept at once for a wap launch. A failed
 * accept shows an error page or goes on to load the directory. A successful accept refreshes the
 * share-directory list, whose receiver starts LoadShareDirectoryTask. That task reads the local
 * database off the main thread, and its onPostExecute calls toSuccessPage, which opens the next
 * screen and finishes.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.PathHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryMemberPresenter;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryServiceProxy;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.TimeUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the member-list-view callbacks, only the accept start and end callbacks do any work; the
 * delete and link callbacks are left empty.
 */
public class AcceptShareDirectoryMemberActivity extends BaseActivity implements
        IShareDirectoryMemberListView, ICommonTitleBarClickListener {

    /**
     * Intent extra keys written by startActivity; parserIntent reads them only when the controller
     * request-result extra is absent.
     */
    public static final String EXTRA_ACCEPT_DIRECTORY_PARAMS = "EXTRA_ACCEPT_DIRECTORY_PARAMS";
    public static final String EXTRA_FROM_WAP = "EXTRA_FROM_WAP";

    private static final String TAG = "AcceptShareDirectoryMemberActivity";
    private ShareDirectoryMemberPresenter mShareDirectoryMemberPresenter;
    /**
     * Handles the accept request's result; created in onCreate on the main thread's Handler, so
     * its callbacks can touch views.
     */
    private AcceptShareDirectoryMemberResultReceiver
            mAcceptShareDirectoryMemberResultReceiver;

    /**
     * Invitation values copied in parserIntent. fid, uk, invitor uk and tt must not be -1, or the
     * intent is rejected.
     */
    private long mFid;
    /**
     * The directory owner's uk: isDirectoryOwner compares it with the logged-in account, and
     * LoadShareDirectoryTask matches it against the owner_uk column.
     */
    private long mUk;
    private long mInvitorUk;
    /**
     * Multiplied by 1000 and subtracted from the current time in showShareInfo, so it is treated
     * as a time in seconds.
     */
    private long mTt;
    /**
     * Must be non-empty for parserIntent to succeed.
     */
    private String mSign;
    private String mUname;
    private String mAvatarUrl;
    private String mRelation;

    private String mFilename;
    /**
     * True when launched with EXTRA_FROM_WAP; it auto-clicks accept and changes how toSuccessPage
     * and the stack checks behave.
     */
    private boolean mFromWap = false;
    /**
     * Set by the accept receiver on success; read in onPostExecute to show the success toast.
     */
    private boolean mAcceptSuccess = false;
    /**
     * Set when the server answers 18215; with mFromWap it makes onPostExecute show the
     * already-accepted toast.
     */
    private boolean mHasAccepted = false;

    /**
     * Used only by listRootShareDirectories; the presenter uses the service obtained from
     * getService instead.
     */
    private IShareDirectory mShareDirectoryManager;
    private ShareDirectoryListResultReceiver mShareDirectoryListResultReceiver;

    private Dialog mLoadingDialog;
    private Button mAcceptButton;
    private TextView mAcceptUname;
    private ImageView mAcceptImage;
    private TextView mAcceptText;
    private TextView mAcceptInfo1;
    private TextView mAcceptInfo2;
    private TextView mAcceptLinkOverdue;

    private View mNormalLayout;
    private TextView mExplain1;
    private TextView mExplain2;
    private Button mEnterFile;

    private View mErrorLayout;
    private TextView mErrorText;
    private ImageView mErrorImage;

    /**
     * Taken from the param; showShareInfo handles these three values, and any other value leaves
     * the normal invitation view in place.
     */
    private int mStatus;
    private static final int SHARE_DIR_NOT_EXIST = 1; // 分享目录不存在
    private static final int ACCEPT_LINK_INVALID = 2; // 链接已失效
    private static final int HAS_BEEN_IN_SHARE_DIR = 3; // 已经在分享列表


    /**
     * Launch URI from the param; when null, staticLaunchBehavior reports nothing.
     */
    private Uri mLaunchScheme;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Parsing runs first because the receivers and views later read the fields it fills.
        if(!parserIntent()){ // 解析有错误直接结束当前activity
            this.finish();
        }
        final IShareDirectory shareDirectoryManager = (IShareDirectory) getService("share_directory_service");
        mShareDirectoryMemberPresenter = new ShareDirectoryMemberPresenter(this, shareDirectoryManager,
                null);
        // new Handler() binds to the current (main) looper, so results are delivered on the UI
        // thread.
        mAcceptShareDirectoryMemberResultReceiver = new AcceptShareDirectoryMemberResultReceiver(this, new Handler());

        mShareDirectoryManager = new ShareDirectoryServiceProxy();
        mShareDirectoryListResultReceiver = new ShareDirectoryListResultReceiver(this,new Handler());
        // Requests the base permissions before super.onCreate sets up the screen.
        PrivilegeApiCaller.requestPermissionPresenterBasePermissions(this);
        super.onCreate(savedInstanceState);
    }

    private boolean parserIntent(){
        final Intent intent = getIntent();
        AcceptShareDirectoryParam param = null;
        if(intent == null) {
            Logger2.e(TAG, " SD DBG parserIntent null ");
            return false;
        }
        // The controller request-result extra wins when present; in that branch mFromWap stays
        // false.
        if(intent.hasExtra(ConstantApiFacade.getP2PSkipActivity2ControllerRequestResult())) {
            param = (AcceptShareDirectoryParam) intent.getParcelableExtra(ConstantApiFacade.getP2PSkipActivity2ControllerRequestResult());
        } else {
            mFromWap = intent.getBooleanExtra(EXTRA_FROM_WAP, false);
            param = (AcceptShareDirectoryParam) intent.getParcelableExtra(EXTRA_ACCEPT_DIRECTORY_PARAMS);
        }
        if(param == null){
            Logger2.e(TAG, " SD DBG parserIntent error ");
            return false;
        }
        mFid = param.getFid();
        mUk = param.getUk();
        mInvitorUk = param.getInvitorUk();
        mTt = param.getTt();
        mSign = param.getSign();
        mFilename = param.getFileName();
        mAvatarUrl = param.getAvatarUrl();
        mUname = param.getUserName();
        mRelation = param.getRelation();
        mStatus = param.getStatus();
        mLaunchScheme = param.getScheme();

        // -1 is the "missing" value for the numeric fields; any one of them missing, or an empty
        // sign, makes the intent invalid.
        if(mFid == -1 || mUk == -1 || mInvitorUk == -1 || mTt == -1 || TextUtils.isEmpty(mSign)){
            Logger2.e(TAG, " SD DBG parserIntent error ");
            return false;
        }
        return true;
    }

    private void showShareInfo() {
        mAcceptUname.setText(mUname);
        // The filename is formatted into the invitation message resource.
        String msg = getResources().getString(R.string.accept_share_directory_member_msg_fname, mFilename);
        mAcceptText.setText(msg);

        if (TextUtils.isEmpty(mAvatarUrl)) {
            mAcceptImage.setImageResource(R.drawable.default_user_head_icon);
        } else {
                CommonApiCaller.displayAvatar(mAvatarUrl, R.drawable.default_user_head_icon, mAcceptImage);
        }

        // A wap launch fires the accept button's own listener, so the status checks below are
        // skipped entirely.
        if(mFromWap){
            mAcceptButton.performClick(); // 当前操作为模拟接收链接.
        } else {
            // Already a member: the owner gets the owner view and anyone else the member view;
            // both fall through to set the overdue text.
            if(mStatus == HAS_BEEN_IN_SHARE_DIR){
                if(isDirectoryOwner()){
                    initDirectoryOwnerView();
                } else {
                    initShareMemberView();
                }
            } else if(mStatus == SHARE_DIR_NOT_EXIST){
                showErrorMessage(R.string.accept_error_directory_not_exist,
                        R.drawable.img_folder_invalid);
                return;
            } else if(mStatus == ACCEPT_LINK_INVALID){
                if(isDirectoryOwner()){
                    showErrorMessage(R.string.accept_error_link_invalid_invtier,
                            R.drawable.img_link_invalid);
                } else {
                    showErrorMessage(R.string.accept_error_link_invalid,
                            R.drawable.img_link_invalid);
                }
                return;
            }
        }

        // Hours left of a 24-hour window (86,400,000 ms) measured from mTt. For example, with a
        // link made 6 hours ago: (86400000 − 21600000) / 3600000 = 18. Integer division drops
        // partial hours, and a link older than 24 hours gives zero or a negative number.
        final long hours = (86400000L - (TimeUtils2.getTime() - mTt * 1000L))
                / 3600000L;// 获取剩余时间
        String overdue = getResources().getString(R.string.accept_share_directory_member_link_overdue,
                String.valueOf(hours));
        mAcceptLinkOverdue.setText(overdue);
    }

    /**
     * The owner's enter button loads the directory straight from the local database in owner mode,
     * without any network request.
     */
    private void initDirectoryOwnerView(){
        mAcceptButton.setVisibility(View.GONE);
        mAcceptUname.setVisibility(View.GONE);
        mAcceptInfo1.setVisibility(View.INVISIBLE);
        mAcceptInfo2.setText(R.string.accept_share_directory_member_is_owner);
        mExplain1.setText(R.string.share_directory_memeber_owner_explain1);
        mExplain2.setText(R.string.share_directory_memeber_owner_explain2);
        mEnterFile.setVisibility(View.VISIBLE);
        mEnterFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareDir(true);
            }
        });
    }

    /**
     * A member's enter button sends the same accept request again, so entering the directory goes
     * through AcceptShareDirectoryMemberResultReceiver (for example its 18215 branch).
     */
    private void initShareMemberView(){
        mAcceptButton.setVisibility(View.GONE);
        mAcceptUname.setVisibility(View.GONE);
        mAcceptInfo1.setVisibility(View.INVISIBLE);
        mAcceptInfo2.setText(R.string.accept_share_directory_member_had_accepted);
        mAcceptLinkOverdue.setVisibility(View.GONE);
        mEnterFile.setVisibility(View.VISIBLE);
        mEnterFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDirectoryMemberPresenter.acceptShareDirectoryMember(getApplicationContext(), mFid, mUk,
                        mInvitorUk, mTt, mSign, mRelation, mAcceptShareDirectoryMemberResultReceiver);
            }
        });

    }

    /**
     * 接受成功或已加入时，重新拉取共享目录列表
     */
    private void listRootShareDirectories(){
        // The result arrives in ShareDirectoryListResultReceiver, which then loads the directory
        // from the database.
        mShareDirectoryManager.getConversationLink(getContext(), mShareDirectoryListResultReceiver,
                AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
    }


    /**
     * Both outcomes call loadShareDir, so the user still reaches the directory from cached rows
     * when the list refresh fails.
     */
    private static class ShareDirectoryListResultReceiver extends
            BaseResultReceiver<AcceptShareDirectoryMemberActivity> {

        ShareDirectoryListResultReceiver(AcceptShareDirectoryMemberActivity activity, Handler h) {
            super(activity, h, null);
        }

        @Override
        protected void onSuccess(AcceptShareDirectoryMemberActivity activity, Bundle resultData) {
            super.onSuccess(activity, resultData);
            Logger2.d(TAG, "Share Directory List  Success");
            // Ownership is checked again against the current account at delivery time, not taken
            // from when the request was made.
            activity.loadShareDir(activity.isDirectoryOwner());

        }

        @Override
        protected boolean onFailed(AcceptShareDirectoryMemberActivity activity, ErrorType errorType,
                                   final int errorCode, Bundle resultData) {
            // 即使拉取目录失败，也从数据库查找目录
            Logger2.d(TAG, "Share Directory List  Failed");
            activity.loadShareDir(activity.isDirectoryOwner());
            return super.onFailed(activity, errorType, errorCode, resultData);
        }
    }
    /**
     * Maps the accept outcome to a page. Success refreshes the lists; failure shows an error page
     * or, for 18214 and 18215, still loads the directory.
     */
    private static class AcceptShareDirectoryMemberResultReceiver extends
            BaseResultReceiver<AcceptShareDirectoryMemberActivity> {

        AcceptShareDirectoryMemberResultReceiver(AcceptShareDirectoryMemberActivity activity, Handler h) {
            super(activity, h, null);
        }

        @Override
        protected void onSuccess(AcceptShareDirectoryMemberActivity activity,
                Bundle resultData) {
            super.onSuccess(activity, resultData);
            // 接受分享成功后拉取目录成员
            CommonApiCaller.listCloudP2PServiceHelperShareDirectoryMembers(activity.getContext(), activity.mFid, activity.mUk, null);
            // Set before the list refresh so that, when LoadShareDirectoryTask finishes, it shows
            // the success toast.
            activity.mAcceptSuccess  = true;
            activity.listRootShareDirectories();

            // Successful joins are reported with this tag; failures report their errorTip instead.
            activity.staticLaunchBehavior("join_enable_page");
        }

        @Override
        protected boolean onFailed(AcceptShareDirectoryMemberActivity activity,
                ErrorType errorType, int errorCode, Bundle resultData) {
            // True when an error page replaces the content, so the loading dialog must close here.
            // 18214 and 18215 leave it open until LoadShareDirectoryTask.onPostExecute dismisses
            // it.
            boolean isResponseSuccess = false;
            String errorTip;
            // Network errors are handled before errorCode is looked at.
            if(errorType == ErrorType.NETWORK_ERROR) {
                isResponseSuccess = true;
                errorTip = "net_error";
                activity.showErrorMessage(R.string.network_exception_message,
                        R.drawable.img_folder_invalid);
            } else {
            switch (errorCode) {
                case 18209:
                    isResponseSuccess = true;
                    // The invalid-link message differs for the directory owner and for others.
                    if(activity.isDirectoryOwner()) {
                        errorTip = "own_link_err";
                        activity.showErrorMessage(R.string.accept_error_link_invalid_invtier,
                                R.drawable.img_link_invalid);
                    } else {
                        errorTip = "other_link_err";
                        activity.showErrorMessage(R.string.accept_error_link_invalid,
                                R.drawable.img_link_invalid);
                    }
                    break;
                case 18210:
                    isResponseSuccess = true;
                    errorTip = "dir_not_exist";
                    activity.showErrorMessage(R.string.accept_error_directory_not_exist,
                            R.drawable.img_folder_invalid);
                    break;
                case 18205:
                    isResponseSuccess = true;
                    errorTip = "member_limit";
                    activity.showErrorMessage(R.string.accept_error_member_upper_limit,
                            R.drawable.img_folder_invalid);
                    break;
                case 18204:
                    isResponseSuccess = true;
                    errorTip = "dir_limit";
                    activity.showErrorMessage(R.string.accept_error_directory_upper_limit,
                            R.drawable.img_folder_invalid);
                    break;
                // The server says the user owns the directory, so it goes straight to owner-mode
                // loading without a list refresh.
                case 18214:
                    errorTip = "dir_is_owner";
                    activity.loadShareDir(true);
                    break;
                // The user is already a member: the list is refreshed as after a success, but
                // mAcceptSuccess stays false.
                case 18215:
                    errorTip = "dir_has_join";
                    activity.mHasAccepted = true;
                    activity.listRootShareDirectories();
                    break;
                // Any unrecognised code is shown as an invalid link.
                default:
                    isResponseSuccess = true;
                    errorTip = "other_err";
                    activity.showErrorMessage(R.string.accept_error_link_invalid,
                            R.drawable.img_link_invalid);
                    break;
              }
            }
            if(isResponseSuccess){ // 显示错误页时停止加载框.
                activity.endAcceptShareDirectoryMember();
            }
            // Every failure path sets errorTip before this point, so a tag is always reported.
            activity.staticLaunchBehavior(errorTip);
            return super.onFailed(activity, errorType, errorCode, resultData);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accept_share_directory_member;
    }

    @Override
    protected void initView() {
        // The back button is hidden; leaving goes through onBackPressed, which finishes.
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackButtonVisible(false);
        mTitleBar.setRightButtonVisible(true);
        mTitleBar.setTitleRes(R.string.accept_share_directory_member_title);
        mTitleBar.setOnCommonClickListener(this);
        mNormalLayout = findViewById(R.id.normal_layout);
        mAcceptImage = (ImageView) findViewById(R.id.accept_image);
        mAcceptUname = (TextView) findViewById(R.id.accept_uname);
        mAcceptText = (TextView) findViewById(R.id.accept_fname);
        mAcceptInfo1 = (TextView) findViewById(R.id.accept_info_1);
        mAcceptInfo2 = (TextView) findViewById(R.id.accept_info_2);
        mExplain1 = (TextView) findViewById(R.id.accept_explain1);
        mExplain2 = (TextView) findViewById(R.id.accept_explain2);
        mEnterFile = (Button) findViewById(R.id.enter_file_button);

        mAcceptButton = (Button) findViewById(R.id.accept_button);
        mAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the invitation fields with the accept receiver; the same call is made by
                // the member view's enter button.
                mShareDirectoryMemberPresenter.acceptShareDirectoryMember(getApplicationContext(), mFid, mUk,
                        mInvitorUk, mTt, mSign, mRelation, mAcceptShareDirectoryMemberResultReceiver);
                // 统计用户点击入群
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_accept_share_dir_member");
                ShareDirectoryActivation.reportActive();
            }
        });
        mAcceptLinkOverdue = (TextView) findViewById(R.id.accept_link_overdue);

        mErrorLayout = findViewById(R.id.error_layout);
        mErrorText = (TextView) findViewById(R.id.error_text);
        mErrorImage = (ImageView) findViewById(R.id.error_img);
        // Runs last because it reads the views found above and may performClick on mAcceptButton,
        // which needs its listener set.
        showShareInfo();
    }


    public boolean isDirectoryOwner() {
        // The user is the owner when the invitation's owner uk equals the logged-in account's uk.
        return mUk == AccountUtils.getInstance().getUk();
    }

    public static void startActivity(Activity activity, AcceptShareDirectoryParam param) {
        startActivity(activity, param, false);
    }

    /**
     * Packs the param and the wap flag under the extra keys that parserIntent reads back.
     */
    public static void startActivity(Activity activity, AcceptShareDirectoryParam param, boolean fromWap) {
        Intent intent = new Intent(activity, AcceptShareDirectoryMemberActivity.class);
        intent.putExtra(EXTRA_ACCEPT_DIRECTORY_PARAMS, param);
        intent.putExtra(EXTRA_FROM_WAP, fromWap);
        activity.startActivity(intent);
    }

    @Override
    public void startAcceptShareDirectoryMember() {
        // Shows a new loading dialog; endAcceptShareDirectoryMember dismisses it.
        showLoadingDialog();
    }

    @Override
    public void endAcceptShareDirectoryMember() {
        dismissLoadingDialog();
    }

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

    private void showLoadingDialog() {
        final int messageId = R.string.loading;
        // Each call replaces mLoadingDialog, so dismissLoadingDialog closes only the latest
        // dialog.
        mLoadingDialog = new CommonDialog2().createLoadingDialog(this, -1, messageId,
                -1);
    }

    private void dismissLoadingDialog() {
        // The null check covers an end call that arrives before any dialog was created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Swaps the normal layout for the error layout; ImageView.GONE and VISIBLE are the View
     * constants inherited by ImageView.
     */
    private void showErrorMessage(String errorMsg,int id) {
        mNormalLayout.setVisibility(ImageView.GONE);
        mErrorLayout.setVisibility(ImageView.VISIBLE);
        mErrorText.setText(errorMsg);
        mErrorImage.setImageResource(id);
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    private void showErrorMessage(int messageId,int id) {
        String errorMsg =  getResources().getString(messageId);
        showErrorMessage(errorMsg, id);
    }

    @Override
    public void onBackButtonClicked() {
        back();
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Back from the title bar and from the system button both just finish.
     */
    private void back() {
        finish();
    }

    /**
     * Picks where to go once loading ends; every path finishes this activity. With no usable path,
     * a non-owner with at least one shared directory opens the shared-with-me list. Otherwise the
     * main activity is started, unless launched from wap. For example, a non-owner with
     * shareDirCount 0 and mFromWap false lands on the main activity.
     */
    private void toSuccessPage(int shareDirCount, final CloudFile cloudFile, final boolean isOwner) {
        Logger2.d(TAG, "shareDirCount:" + shareDirCount);
        Logger2.d(TAG, "isOwner:" + isOwner);
        Logger2.d(TAG, "path:" + ((cloudFile != null) ? (cloudFile.path) : null));
        if (cloudFile == null || TextUtils.isEmpty(cloudFile.path)) {
            if (!isOwner) {
                if (shareDirCount > 0) {
                    ShareToMeDirectoryActivity.startActivity(this, null);
                } else { // fromWap
                    if(!mFromWap){
                        final Intent intent = new Intent(this, ConstantApiFacade.getMainActivity());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                finish();
                return;
            } else {
                if(!mFromWap){
                    final Intent intent = new Intent(this, ConstantApiFacade.getMainActivity());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                return;
            }

        }
        // A property-album directory whose album is already the previous screen is just closed
        // rather than opened again.
        if (CloudFileContract.CloudFileSelection.isPropertyAlbum(cloudFile.getDirectoryType()) && !isNeedStartPropertyAlbum(cloudFile)) {
            finish();
            return;
        }

        // Opens the directory only when the previous screen is not already showing it.
        if (isNeedOpenFileInNewActivity(cloudFile)) {
            UiRouterHelper.startOpenFileHelperOpenDirWithPropertyActivity(this, cloudFile);
        }

        finish();
    }

    /**
     * 当前打开界面的栈如果上一个界面为共享目录进入模式则不需要再次打开新的界面
     */
    private boolean isNeedOpenFileInNewActivity(CloudFile cloudFile) {
        // Outside wap launches the directory is always opened in a new screen.
        if(!mFromWap){
            return true;
        }
        final int secondCount = 2;
        // Size minus 2 indexes the screen below this one; for example, a stack of 3 gives index 1,
        // and a stack of 1 gives −1, so there is nothing below and the directory is opened.
        int lastActivityPos = BaseActivity.getActivityStack().size() - secondCount;
        if (lastActivityPos < 0) {
            return true;
        }
        if (BaseActivity.getActivityStack().get(lastActivityPos) instanceof ShareToMeDirectoryActivity) {
            final ShareToMeDirectoryActivity activity = (ShareToMeDirectoryActivity) BaseActivity
                    .getActivityStack().get(lastActivityPos);
            String shareToMeActivityCurrentPath = (activity == null) ? null
                    : activity.getCurrentPath();
            // The shared-with-me screen already at the share root or at this directory's path
            // makes a new screen unnecessary.
            if (!TextUtils.isEmpty(shareToMeActivityCurrentPath)
                    && ShareDirectoryContract.Directories.isShareRootPath(shareToMeActivityCurrentPath)) {
                return false;
            }
            if (!TextUtils.isEmpty(shareToMeActivityCurrentPath)
                    && shareToMeActivityCurrentPath.equals(cloudFile.path)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 点击加入后返回时，如果上一个界面为属性相册，且path是加入的目录，不需要再开一个属性相册，直接返回
     */
    private boolean isNeedStartPropertyAlbum(CloudFile cloudFile) {
        // As with isNeedOpenFileInNewActivity, only wap launches check the screen below this one.
        if (!mFromWap) {
            return true;
        }
        final int width = 2;
        int lastActivityPos = BaseActivity.getActivityStack().size() - width;
        if (lastActivityPos < 0) {
            return true;
        }
        if (ImageApiCaller.isPropertyAlbumActivity(BaseActivity.getActivityStack().get(lastActivityPos))) {
            String propertyAlbumActivityCurrentPath = ImageApiCaller.getPropertyAlbumActivityCurrentPath(BaseActivity.getActivityStack().get(lastActivityPos));
            // The album screen below already at this directory's path means it should not be
            // started again.
            if (!TextUtils.isEmpty(propertyAlbumActivityCurrentPath) && propertyAlbumActivityCurrentPath.equals(cloudFile.path)) {
                return false;
            }
        }
        return true;
    }

    private void loadShareDir(boolean isOwner) {
        // A fresh task is built for each call and carries the owner mode chosen by the caller.
        new LoadShareDirectoryTask(isOwner).execute(new Void[0]);
    }

    /**
     * Non-static so it can read the activity's mUk and mFid and call its methods from
     * onPostExecute.
     */
    private class LoadShareDirectoryTask extends CompatAsyncTask<Void, Void, Void> {

        /**
         * −1 until doInBackground counts rows; owner mode sets it to 1.
         */
        private int shareDirCount = -1;
        private CloudFile directoryFile = null;

        private boolean ownerMode = false;

        LoadShareDirectoryTask(boolean isOwner) {
            ownerMode = isOwner;

        }

        @Override
        protected Void doInBackground(Void... params) {

            // A member looks for the directory among the cached share-directory rows; an owner
            // looks it up as their own cloud file by fid.
            if(!ownerMode) {
                Logger2.d(TAG, "mUk:" + mUk);
                Logger2.d(TAG, "mFid:" + mFid);

                Uri uri = ShareDirectoryContract.Directories.buildDirectoriesUri(AccountUtils.getInstance().getBduss());
                Cursor cursor = getContentResolver().query(uri, ROOT_LIST_PROJECTION, null, null, null);
                if (cursor != null) {
                    // Counts every shared directory row, not only matching ones; toSuccessPage
                    // uses this to choose the shared-with-me list.
                    shareDirCount = cursor.getCount();
                    int ownerUkIndex = cursor.getColumnIndex("owner_uk");
                    int ownerFidIndex = cursor.getColumnIndex("fid");
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        // A missing column yields −1, which can never match because parserIntent
                        // rejects −1 for mUk and mFid.
                        final long ukInDB = (ownerUkIndex >= 0) ? cursor.getLong(ownerUkIndex) : -1;
                        final long ownerFidInDB = (ownerFidIndex >= 0) ? cursor.getLong(ownerFidIndex) : -1;
                        // A row matches only when both owner uk and fid match, since fids alone
                        // may repeat across owners.
                        if (mUk == ukInDB && mFid == ownerFidInDB) {
                            directoryFile = new CloudFile().createFormCursor(cursor);
                            break;
                        }
                    }
                    // The cursor is closed whether or not a match was found.
                    cursor.close();
                }
            } else {
                //自己是目录所有者
                CloudFileProviderHelper helper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
                // The owner always has at least their own directory, so the count is fixed at 1.
                shareDirCount = 1;
                directoryFile = helper.queryCloudFile(getContext(), String.valueOf(mFid));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Closes the loading dialog still open from the accept or an 18214/18215 failure.
            endAcceptShareDirectoryMember();
            // Ownership is rechecked against the current account. An owner with no cached
            // directory only gets a toast and stays on this screen.
            if(isDirectoryOwner()) {
                if (directoryFile == null) {
                    ToastUtils2.showToast(R.string.share_directory_not_exist);
                } else {
                    toSuccessPage(shareDirCount, directoryFile, ownerMode);
                }
                return;
            }
            // The success toast takes priority; the already-accepted toast appears only for wap
            // launches answered with 18215.
            if (mAcceptSuccess) {
                ToastUtils2.showToast(R.string.accept_share_directory_member_succeed);
            } else if (mFromWap && mHasAccepted){
                ToastUtils2.showToast(R.string.accept_share_directory_member_had_accepted);
            }
            toSuccessPage(shareDirCount, directoryFile, ownerMode);
        }

    }

    /**
     * Columns read for the share-directory rows: owner_uk and fid drive the match, and the full
     * row feeds createFormCursor.
     */
    private static final String[] ROOT_LIST_PROJECTION = new String[]{
            "_id",
            "fid",
            "state",
            "isdir",
            "file_size",
            "server_ctime",
            "server_mtime",
            "client_ctime",
            "client_mtime",
            "server_path",
            "file_name",
            "file_md5",
            "file_property",
            "parent_path",
            "file_category",
            "owner_uk",
            "owner_remark",
            "owner_uname",
            "group_id",
            "image_status"
    };

    /**
     * Reports the launch outcome only for scheme launches, copying qps, sign and uk from the
     * launch URI into the statistics event.
     */
    private void staticLaunchBehavior(String error) {
        if (mLaunchScheme == null) {
            return;
        }
        String qps = mLaunchScheme.getQueryParameter(PathHelper.PARAM_QPS);
        String sign = mLaunchScheme.getQueryParameter(PathHelper.PARAM_SIGN);
        String uk = mLaunchScheme.getQueryParameter(PathHelper.PARAM_UK);
        // Result is always "yes"; the actual outcome travels in the error tag, for example
        // "join_enable_page" on success or "member_limit".
        String tempResult = "yes";

        JSONObject obj = new JSONObject();
        try {
            obj.put(PathHelper.PARAM_QPS, qps);
            obj.put(PathHelper.PARAM_SIGN, sign);
            obj.put(PathHelper.PARAM_RESULT, tempResult);
            obj.put(PathHelper.PARAM_UK, uk);
            obj.put(PathHelper.PARAM_ERROR, error);
            UBCStatistics.onEventStatistics("2170", "share", "", "", "", "", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user pick local files of one category and hands them back or forwards them for sharing.
 * The category extra chooses which LocalFileBaseFragment fills the page and sets the title. That
 * fragment reports selection changes through onSelectedCountChanged, which keeps the share button,
 * the select-all text and the over-limit flag current. The share button checks the limit and the
 * video-backup privilege, then doShare either sets a result and finishes or starts the follow-tab
 * activity. Choosing an album opens a second instance of this activity in photo mode, and its
 * result is passed straight back up.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.filesystem.caller.CloudP2pDbCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.QuotaProgressBarFragment;
import com.baidu.netdisk.ui.guide.BuyVideoGuide;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.AppFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.AudioFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.BucketFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.DocFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.LocalTimelineFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.VideoFragment;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.common.BooleanExtKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * 类LocalFileActivity的实现描述：文件选择页面
 */
public class LocalFileActivity extends BaseActivity implements OnClickListener,
        ISelectChangeListener, ICommonTitleBarClickListener {

    private static final String TAG = "LocalFileActivity";

    // 默认图片类别
    public static final int FILE_CATEGORY_PHOTO = 0;

    // 默认视频类别
    public static final int FILE_CATEGORY_VIDEO = 2;

    // 默认相册列表类别
    public static final int FILE_CATEGORY_BUCKET = 1;

    // 全部文件类别
    public static final int FILE_CATEGORY_ALL = 6;

    public static final int FILE_CATEGORY_DOC = 4;

    public static final int FILE_CATEGORY_APK = 5;

    public static final int FILE_CATEGORY_AUDIO = 3;

    /**
     * Read in initFileFragment; when the extra is missing the page falls back to
     * FILE_CATEGORY_BUCKET.
     */
    public static final String EXTRA_FILE_CATEGORY = "com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileActivity.EXTRA_FILE_CATEGORY";

    /**
     * Written by the album click listener and read back by the nested instance in its
     * FILE_CATEGORY_PHOTO branch, together with EXTRA_BUCKET_NAME.
     */
    private static final String EXTRA_BUCKET_ID = "com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileActivity.EXTRA_BUCKET_ID";

    private static final String EXTRA_BUCKET_NAME = "com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileActivity.EXTRA_BUCKET_NAME";

    /**
     * Used both as the request code for the nested instance and as the result code that doShare
     * passes to setResult.
     */
    private static final int REQUEST_CODE_PICK_FILE = 1;

    /**
     * Passed with the width limit to LocalTimelineFragment only when no album id is given.
     */
    private static final int RECENT_PHOTO_HEIGHT_LIMIT = 200;

    private static final int RECENT_PHOTO_WIDTH_LIMIT = 200;

    /**
     * Chosen once in initFileFragment; selection, select-all, back handling and the selected file
     * list all go through it.
     */
    private LocalFileBaseFragment mLocalFileFragment;

    private Button mShareButton;

    /**
     * Can be changed from PHOTO to BUCKET when an album name is present, so the share statistics
     * record BUCKET for album photos.
     */
    private int mFileCategory;

    // 是否全选
    private boolean mIsSelectedAll;

    // 消息类型
    private int mMessageType;

    // 是否超出最多选中数量
    private boolean mIsOutOfSelectedCountMax;

    // 最多被选中数量
    private int mSelectedCountMax;

    // 被选中的数量
    private int mSelectedCount;

    // 批量分享的入口界面，默认为0
    private int mFromPage;

    /**
     * Extras of the launching intent; the album listener writes into this same Bundle and reuses
     * it as the nested instance's extras.
     */
    private Bundle mBundle;

    private IPrivilegeChangedGuideCallback mPrivilegeChangedGuideCallback;

    /**
     * Copies every entry of the bundle into the new intent's extras, so callers supply the keys
     * that initParams and initFileFragment read.
     */
    public static Intent getIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LocalFileActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloudp2p_local_file_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because Android only accepts window features before the
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        mBundle = intent.getExtras();
        // With no extras the fields keep their default of 0; a zero maximum means no selection
        // limit is enforced.
        if (null == mBundle) {
            Logger2.d(TAG, "mBundle = null");
            return;
        }

        // getInt returns 0 for any key that is absent.
        mFromPage = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE");
        mSelectedCountMax = mBundle
                .getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILE_SELECTED_COUNT_MAX");
        mMessageType = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_MESSAGE_TYPE");
    }


    @Override
    protected void initView() {

        // Created before initFileFragment, because that method sets the title and the right button
        // on it.
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setOnCommonClickListener(this);
        mTitleBar.setRightButtonTextRes(R.string.select_all);

        mLocalFileFragment = initFileFragment();
        // Registering here makes this activity receive onSelectedCountChanged for every selection
        // change.
        mLocalFileFragment.setSelectChangeListener(this);

        QuotaProgressBarFragment quotaFragment = new QuotaProgressBarFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, mLocalFileFragment);
        fragmentTransaction.replace(R.id.quota_fragment_container, quotaFragment);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, at the cost of losing it on restore.
        fragmentTransaction.commitAllowingStateLoss();

        mShareButton = (Button) findViewById(R.id.share_button);
        mShareButton.setOnClickListener(this);
        // Starts disabled, with a count of 0 in its label.
        updateShareButtonStatus(0);

        // The album list only navigates to another page, so the bottom bar and the quota bar are
        // hidden there.
        if (mLocalFileFragment instanceof BucketFragment) {
            // 相册列表页隐藏底部栏和容量条
            findViewById(R.id.bottom_bar).setVisibility(View.GONE);
            findViewById(R.id.quota_fragment_container).setVisibility(View.GONE);
        }
        initUploadPosNotice();

    }

    private void initUploadPosNotice() {
        // A mFromPage value of 4 also changes the button wording in updateShareButtonStatus and
        // the result path in doShare.
        if (mFromPage == 4) {
            findViewById(R.id.tv_upload_notice).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PrivilegeApiCaller.isPermissionGroupPermission(this)) {
            // 缺少权限时退出当前页
            finish();
        }
    }

    private void updateShareButtonStatus(int selectedCount) {
        // Enabled only when at least one file is selected; for example, 3 selected files put 3
        // into the formatted label.
        mShareButton.setEnabled(selectedCount > 0);
        if (mFromPage == 4) {
            mShareButton.setText(getString(R.string.cloudp2p_send_local_file_button, selectedCount));
        } else {
            mShareButton.setText(getString(R.string.cloudp2p_share_local_file_button, selectedCount));
        }
    }

    /**
     * Maps mFileCategory to a new fragment and a title; a category value outside the seven
     * constants returns null.
     */
    private LocalFileBaseFragment initFileFragment() {
        Intent intent = getIntent();
        mFileCategory = intent.getIntExtra(EXTRA_FILE_CATEGORY,
                FILE_CATEGORY_BUCKET);
        String bucketId = null;
        String bucketName = null;
        LocalFileBaseFragment fragment = null;
        switch (mFileCategory) {
            case FILE_CATEGORY_ALL:
                fragment = new SDCardFragment();
                mTitleBar.setTitleRes(R.string.type_all);
                break;
            case FILE_CATEGORY_PHOTO:
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    bucketId = bundle.getString(EXTRA_BUCKET_ID);
                    bucketName = bundle.getString(EXTRA_BUCKET_NAME);
                }

                // With an album name, the title shows that name and the category becomes BUCKET;
                // without one, the recent-photos title is used.
                if (TextUtils.isEmpty(bucketName)) {
                    mTitleBar.setTitleRes(R.string.type_lastest_photo);
                } else {
                    mTitleBar.setTitleText(bucketName);
                    mFileCategory = FILE_CATEGORY_BUCKET;
                }
                // An empty album id gives the recent-photos timeline with the 200 by 200 limits;
                // otherwise the timeline for that album is shown.
                if (TextUtils.isEmpty(bucketId)) {
                    fragment = LocalTimelineFragment.newInstance(bucketId,
                            RECENT_PHOTO_WIDTH_LIMIT, RECENT_PHOTO_HEIGHT_LIMIT);
                } else {
                    fragment = LocalTimelineFragment.newInstance(bucketId);
                }
                break;
            case FILE_CATEGORY_BUCKET:
                fragment = BucketFragment.newInstance(0);
                mTitleBar.setTitleRes(R.string.type_bucket);
                // The album list has no files to select, so select-all is hidden.
                mTitleBar.setRightButtonVisible(false);
                BucketFragment bucketFragment = (BucketFragment) fragment;
                bucketFragment
                        .setOnBucketClickListener(new BucketFragment.IOnBucketClickListener() {

                            @Override
                            public void onClick(String bucketId,
                                                String bucketName) {
                                // 打开所选相册的图片选择页
                                if (mBundle == null) {
                                    mBundle = new Bundle();
                                }
                                mBundle.putInt(EXTRA_FILE_CATEGORY,
                                        FILE_CATEGORY_PHOTO);
                                mBundle.putString(EXTRA_BUCKET_ID, bucketId);
                                mBundle.putString(EXTRA_BUCKET_NAME, bucketName);

                                startActivityForResult(getIntent(LocalFileActivity.this, mBundle),
                                        REQUEST_CODE_PICK_FILE);

                            }
                        });
                break;
            case FILE_CATEGORY_VIDEO:
                fragment = new VideoFragment();
                mTitleBar.setTitleRes(R.string.type_video);
                break;
            case FILE_CATEGORY_AUDIO:
                fragment = new AudioFragment();
                mTitleBar.setTitleRes(R.string.type_audio);
                break;
            case FILE_CATEGORY_DOC:
                fragment = new DocFragment();
                mTitleBar.setTitleRes(R.string.type_document);
                break;
            case FILE_CATEGORY_APK:
                fragment = new AppFragment();
                mTitleBar.setTitleRes(R.string.type_app);
                break;
        }

        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_button) {

            onShareButtonClick();

        }
    }

    private void onShareButtonClick() {
        // Set in onSelectedCountChanged; if it is true, the toast shows the maximum and nothing is
        // shared.
        if (mIsOutOfSelectedCountMax) {
            ToastUtils2.showToast(getString(
                    R.string.cloudp2p_local_file_share_out_of_selected_count_max, mSelectedCountMax));
            return;
        }

        // 统计分享文件个数
        CloudP2pDbCaller.onShareStatistic(mMessageType, mFileCategory,
                mSelectedCount);

        // 日志埋点
        if (mLocalFileFragment instanceof LocalTimelineFragment) {
            int photoSectionCount = ((LocalTimelineFragment) mLocalFileFragment)
                    .getSelectedSectionCount();
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .recordEventWithCount(photoSectionCount,
                            "cloudp2p_local_file_share_photo_section_count");
        }

        // The video-privilege check runs only for non-photo categories; for example, ALL with one
        // video path selected sets containVideo.
        if (mFileCategory != FILE_CATEGORY_BUCKET
                && mFileCategory != FILE_CATEGORY_PHOTO) {
            boolean containVideo = false;
            ArrayList<FileItem> fileList = mLocalFileFragment.getSelectedFiles();
            Set<String> fileSet = new HashSet<String>();
            if (fileList != null) {
                for (FileItem file : fileList) {
                    if (file == null) {
                        continue;
                    }
                    if (FileType.isVideo(file.getFilePath())) {
                        containVideo = true;
                    }
                    if (fileSet.size() >= 2) {
                        break;
                    }
                }
                // Without the video-backup privilege the purchase guide is shown, and sharing
                // waits for its callback to call doShare.
                if (containVideo
                        && BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable())) {
                    new BuyVideoGuide().showInActivityWithCallback(this, new Function0() {

                        @Override
                        public Object invoke() {
                            doShare();
                            return null;
                        }
                    });
                    // Returns so that doShare runs only from the guide's callback, not a second
                    // time here.
                    return;
                }
            }
        }
        doShare();
    }

    /**
     * For mFromPage 0, 3 or 4, the selected files go back to the caller as the result; any other
     * value sends them with mFromPage to the follow-tab activity.
     */
    private void doShare() {
        ArrayList<FileItem> fileList = mLocalFileFragment.getSelectedFiles();
        if (mFromPage == 0 ||
                mFromPage == 3 ||
                mFromPage == 4) {

            Intent data = new Intent();
            data.putParcelableArrayListExtra("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILES",
                    fileList);
            // The result code is REQUEST_CODE_PICK_FILE (1), not RESULT_OK; the parent activities
            // forward it as it is.
            setResult(REQUEST_CODE_PICK_FILE, data);
            finish();

            // 日志埋点
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "local_file_category_share_click",
                    String.valueOf(mFileCategory));

        } else {

            Bundle bundle = new Bundle();
            bundle.putInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", mFromPage);
            bundle.putParcelableArrayList("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILES",
                    fileList);

            UiRouterHelper.startBaiduYunFollowTabActivity(this, bundle);

            // 点击确认的日志埋点
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "guide_sharefile_local_ok");
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Toggles the selection: when everything is selected this passes false and clears it.
        mLocalFileFragment.selectAll(!mIsSelectedAll);
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is handed fully to the fragment; super.onBackPressed is not called here, so whether
        // the page closes depends on the fragment.
        mLocalFileFragment.onBackKeyPressed();
    }

    @Override
    public void onSelectedCountChanged(int selectedCount, int totalCount) {
        mSelectedCount = selectedCount;

        updateShareButtonStatus(selectedCount);
        if ((totalCount > 0) && (selectedCount == totalCount)) {
            mIsSelectedAll = true;
            mTitleBar.setRightButtonTextRes(R.string.deselect_all);
        } else {
            mIsSelectedAll = false;
            mTitleBar.setRightButtonTextRes(R.string.select_all);
        }

        mIsOutOfSelectedCountMax = (mSelectedCountMax > 0 && mSelectedCountMax < selectedCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the nested album page is forwarded with its own code and data, and this
        // page finishes too; null data, for example after pressing back there, keeps this page
        // open.
        switch (requestCode) {
            case REQUEST_CODE_PICK_FILE:
                if (null == data) {
                    return;
                }
                setResult(resultCode, data);
                finish();
                break;
            // A RESULT_OK here runs the whole share path again, including the limit and video
            // checks.
            case 1000:
                // 返回成功后重新发起分享
                if (resultCode == RESULT_OK) {
                    onShareButtonClick();
                }
                break;

            default:
                break;
        }
    }
}

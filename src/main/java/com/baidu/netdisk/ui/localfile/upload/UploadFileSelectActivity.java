/*
 * Lets the user pick local files of one category and queue them for upload to a cloud folder. The
 * category can be images, audio, video, documents, or any file browsed from storage. initView
 * reads the intent to choose the category, title and container fragment, then attaches the header,
 * quota and path fragments and wires the title bar. The container reports selection changes back
 * here, and those reports drive the select-all label and the OK button text. Pressing upload may
 * first show a share notice off the UI thread, then uploadFiles turns the selection into URIs and
 * hands them to UploadTaskScheduler. The destination mCurrentSel starts as the source folder and
 * is replaced by the folder picker's result.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.BusinessGuideCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs;
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller;
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.enterprise.business.CertificationUserPrivilege;
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.log.transfer.UploadTransferLog;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask;
import com.baidu.netdisk.transferlist.AddUploadCallback;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.QuotaProgressBarFragment;
import com.baidu.netdisk.ui.cloudfile.presenter.ShareSafeNoticeHelper;
import com.baidu.netdisk.ui.guide.BuyVideoGuide;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardFragment;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderRouter;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback;
import com.baidu.netdisk.ui.view.widget.UITextView;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.common.BooleanExtKt;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext;

import com.bralatec.themeskin.util.SkinResourcesUtils;

/**
 * Hosts the picker's fragments and receives their callbacks for selection changes, button clicks
 * and tab switches.
 */
public class UploadFileSelectActivity extends BaseActivity implements ISelectChangeListener,
        IFragmentInterface, ITabChangeListener {
    private static final String TAG = "UploadFileSelectActivity";
    /**
     * Intent extra holding a FilterType ordinal. When the extra is absent, the category defaults
     * to EAllFiles.
     */
    public static final String FITER_TYPE = "com.baidu.netdisk.FITER_TYPE";
    /** 默认选择的文件数 */
    public static final int DEFAULT_SELECT_COUNT = 0;
    /**
     * Request code for the folder picker. onActivityResult only handles results that carry this
     * code.
     */
    public static final int CREATE_FOLDER = 5;
    /**
     * Result extra, set to "close" on the result intent whenever the selection was non-empty.
     */
    public static final String TO_CLOSE_BUCKETACTIVITY = "to_close_bucketactivity";
    public static final String TO_UPLOAD_PATH = "com.baidu.netdisk.TO_UPLOAD_PATH";
    private Activity mActivity;
    private TabFragment mTabFragment;
    private QuotaProgressBarFragment mQuotaFragment;
    private SelectPathFragment mSelectPathFragemnt;
    private LocalFileBaseFragment mContainerFragment;
    /**
     * Upload destination. It starts as fromUpLoad, is replaced by the folder picker result, and a
     * null value means "/" in uploadFiles.
     */
    private CloudFile mCurrentSel;
    private TextView tvSelectAll;
    private AllOrUnUploadFragment allOrUnUploadFragment;
    /**
     * Drives the select-all toggle: the click handler passes the inverse of this flag to the
     * container's selectAll.
     */
    private boolean mIsSelectedAll = false;
    private TextView tvUploadTitle;
    private ImageView ivClose;
    private UITextView tvBack;
    /**
     * Holds a state value only through setCurrentState and getCurrentState.
     */
    public int CURRENT_STATE = 0;
    /**
     * Origin page code from the intent, or -1 when absent. A value of 1 combined with a shared
     * source directory skips the share notice.
     */
    public int fromPage = -1;
    /**
     * Cloud folder the picker was opened from, read as a Parcelable extra. It may be null, and the
     * workspace checks treat null as a non-workspace source.
     */
    private CloudFile fromUpLoad;
    private RelativeLayout mSafetyLayout;
    /**
     * Style handed to the upload toast helper in uploadPrepare. Nothing in this class changes it
     * from 0.
     */
    private int toastHelperStyle = 0;
    /**
     * Destination path computed by uploadFiles. The guide callbacks read it later, at callback
     * time.
     */
    private String path;
    private int mSelectedCount;
    private String mTitle;
    /**
     * Decoded from the intent. It picks the fragments, the title, the safety notice visibility and
     * the statistics page names.
     */
    private FilterType curType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Assigned before super.onCreate so the permission check below has a context.
        mActivity = this;
        super.onCreate(savedInstanceState);
        // When the permission-group check returns true, the screen is closed right after creation.
        if (PrivilegeApiCaller.isPermissionGroupPermission(mActivity)) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // Provides the containers fragment_tab, fragment_container, fragment_quota and
        // fragment_select_path, plus the safety notice views.
        return R.layout.upload_select_file_activity;
    }

    @Override
    protected void initView() {
        // Order matters. initByIntent sets curType, mTitle and mContainerFragment, which
        // initFragment and initTitleBar read. The two color steps need tvSelectAll, which
        // initTitleBar binds.
        initByIntent();
        initFragment();
        initTitleBar();
        initEnterpriseColor();
        initYouthColor();
        mCurrentSel = fromUpLoad;
    }

    /**
     * Tints select-all for enterprise space. If the youth check also passes, initYouthColor runs
     * next and its color is the one that stays.
     */
    private void initEnterpriseColor() {
        if (!EnterprisePrivilegeHelper.isEnterpriseSpace()) {
            return;
        }

        tvSelectAll.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc53));
    }

    private void initYouthColor() {
        if (!PackageChecks.isYouthApp(BaseApplication.getContext())) {
            return;
        }

        tvSelectAll.setTextColor(SkinResourcesUtils.getColor(R.color.color_0EC3E2));
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    /**
     * Binds the title views and sets their click handlers. Select-all calls into
     * mContainerFragment, so initByIntent must already have created it.
     */
    private void initTitleBar() {
        tvUploadTitle = findViewById(R.id.tv_upload_title);
        tvSelectAll = findViewById(R.id.tv_select_all);
        ivClose = findViewById(R.id.iv_close);
        tvBack = findViewById(R.id.tv_back);
        tvUploadTitle.setText(mTitle);
        tvSelectAll.setText(R.string.select_all);
        if (PackageChecks.isYouthApp(BaseApplication.getContext())) {
            ivClose.setImageResource(R.drawable.youth_title_close);
        }
        tvSelectAll.setOnClickListener(v -> {
            // The container applies the selection and then reports back through
            // onSelectedCountChanged, which updates mIsSelectedAll and the label.
            mContainerFragment.selectAll(!mIsSelectedAll);
            UBCStatistics.onEventStatistics("4061", "upload", "clk", getUbcStatisticsPage(curType), "clk_all", "");
        });
        // The back arrow goes through onBackPressed, which moves the container back rather than
        // closing the screen.
        tvBack.setOnClickListener(v -> onBackPressed());
        ivClose.setOnClickListener(v -> {
            UBCStatistics.onEventStatistics("4061", "upload", "clk", getUbcStatisticsPage(curType), "clk_close", "");
            // Closing from the title bar finishes without setting any result.
            finish();
        });
    }

    /**
     * Chooses the header per category. EImage and EVideo get a TabFragment in fragment_tab, EAudio
     * gets AllOrUnUploadFragment, and EDocument gets neither. For EAllFiles a TabFragment is
     * created but never attached, so it still receives tab counts.
     */
    private void initFragment() {
        if (curType != FilterType.EDocument && curType != FilterType.EAudio) {
            mTabFragment = new TabFragment();
            mTabFragment.setInterfaceListener(this);
        }
        if (curType == FilterType.EAudio) {
            allOrUnUploadFragment = new AllOrUnUploadFragment();
            allOrUnUploadFragment.setInterfaceListener(this);
        }
        // The path fragment gets the category ordinal plus the starting folder and origin page. It
        // reports path and OK clicks back to this activity.
        mSelectPathFragemnt = SelectPathFragment.newInstance(curType.ordinal());
        mQuotaFragment = new QuotaProgressBarFragment();

        mSelectPathFragemnt.setInterfaceListener(this);
        mSelectPathFragemnt.setFirstUploadPath(fromUpLoad, fromPage);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (curType != FilterType.EAllFiles && curType != FilterType.EDocument && curType != FilterType.EAudio) {
            ft.replace(R.id.fragment_tab, mTabFragment);
        }
        if (curType == FilterType.EAudio) {
            ft.replace(R.id.fragment_tab, allOrUnUploadFragment);
        }
        ft.replace(R.id.fragment_container, mContainerFragment);
        ft.replace(R.id.fragment_quota, mQuotaFragment);
        ft.replace(R.id.fragment_select_path, mSelectPathFragemnt);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, but
        // the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Copies the intent extras into fields, sets the safety notice visibility, and builds the
     * container fragment for the category.
     */
    private void initByIntent() {

        Intent intent = getIntent();
        // Without an intent the screen finishes and returns before any extra is read.
        if (intent == null) {
            finish();
            return;
        }
        mSafetyLayout = (RelativeLayout) findViewById(R.id.safety_notice_layout);
        // Closing the notice hides it and stores a flag, so isShowSafety is false on every later
        // visit.
        findViewById(R.id.safety_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSafetyLayout != null) {
                    mSafetyLayout.setVisibility(View.GONE);
                    AppConfig4.getInstance().putBoolean("key_upload_page_click_safety_close", true);
                    AppConfig4.getInstance().commit();
                }
            }
        });
        // True until the user has closed the safety notice once.
        boolean isShowSafety = !AppConfig4.getInstance().getBoolean("key_upload_page_click_safety_close");

        // 获取传入的业务信息
        fromUpLoad = intent.getParcelableExtra("com.baidu.netdisk.FROM_UPLOAD_PATH");
        fromPage = intent.getIntExtra("com.baidu.netdisk.FROM_PAGE", -1);

        // The extra indexes FilterType.values(). For example, an absent extra yields
        // EAllFiles.ordinal(), which maps back to EAllFiles.
        int position = intent.getIntExtra(FITER_TYPE, FilterType.EAllFiles.ordinal());
        curType = FilterType.values()[position];
        // Image, audio and video show the safety notice unless it was dismissed. Document and
        // all-files always hide it.
        if (curType == FilterType.EImage) {
            // Bucket id under the key "buket_id". It may be null and is passed straight to the
            // image fragment.
            String bucketId = intent.getStringExtra("buket_id");
            KernelLog.d(TAG, "bucketId rec= " + bucketId);
            mTitle = getResources().getString(R.string.choose_pic);
            mSafetyLayout.setVisibility(isShowSafety ? View.VISIBLE : View.GONE);
            mContainerFragment = UploadFileImageFragment.newInstance(bucketId);
        } else if (curType == FilterType.EAudio) {
            mTitle = getResources().getString(R.string.choose_audio);
            mSafetyLayout.setVisibility(isShowSafety ? View.VISIBLE : View.GONE);
            mContainerFragment = new UploadFileAudioFragment();
        } else if (curType == FilterType.EVideo) {
            mTitle = getResources().getString(R.string.choose_video);
            mSafetyLayout.setVisibility(isShowSafety ? View.VISIBLE : View.GONE);
            mContainerFragment = ImageApiCaller.createUploadFileVideoTimelineFragment();
        } else if (curType == FilterType.EDocument) {
            mTitle = getResources().getString(R.string.choose_doc);
            mSafetyLayout.setVisibility(View.GONE);
            mContainerFragment = new UploadFileDocumentFragment();
        } else if (curType == FilterType.EAllFiles) {
            mTitle = getResources().getString(R.string.choose_file);
            mSafetyLayout.setVisibility(View.GONE);
            mContainerFragment = new SDCardFragment();
        } else {
            // Any other category closes the screen.
            finish();
        }
        // The container reports selection changes back here. List-based containers also report tab
        // switches and counts through onTabCountChanged.
        mContainerFragment.setSelectChangeListener(this);
        if (mContainerFragment instanceof UploadFileListBaseFragment) {
            ((UploadFileListBaseFragment) mContainerFragment).setTabChangeListener(this);
        }
        //数据统计：选择文件更新页面展示次数。
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_select_page_show_count",
                String.valueOf(curType));
    }

    /**
     * Shows the current directory on the back button, or hides the button when the path is null or
     * empty.
     */
    public void setTitleBack(String path) {
        if (TextUtils.isEmpty(path)) {
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText(path);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // The container handles Back itself. For SD-card browsing, the label is then refreshed
        // from the new current path. super.onBackPressed is not called here.
        mContainerFragment.onBackKeyPressed();
        if (mContainerFragment instanceof SDCardFragment) {
            setTitleBack(((SDCardFragment) mContainerFragment).getCurrentPath());
        }
    }


    /**
     * 选择上传文件（夹）
     */
    private void onButtonSelectOkClicked() {
        // A missing fromUpLoad is treated as a non-workspace source; a missing mCurrentSel is no workspace target.
        if ((fromUpLoad == null || !WorkspaceCaller.isWorkspaceFile(fromUpLoad.getFilePath())) && mCurrentSel != null && WorkspaceCaller.isWorkspaceFile(mCurrentSel.getFilePath())) {
            // Logged only when uploading from outside a workspace into a workspace destination.
            UBCStatistics.onEventStatistics("3609", "working_space", "clk", "home_page", "up_work_clk", "");
        }
        KernelLog.e("Upload-Module", "【点击上传按钮】UploadFileSelectActivity onButtonSelectOkClicked");
        UploadTransferLog.saveUploadLog("【点击上传按钮】UploadFileSelectActivity onButtonSelectOkClicked");
        // Opened from a shared directory with origin page 1: the upload starts directly, without
        // the share notice check.
        if (fromUpLoad != null && fromUpLoad.isMySharedDirectory() && fromPage == 1) {
            uploadFiles();
            return;
        }
        // The notice check runs on a background thread. uploadFiles touches views and fragments,
        // so every branch posts it back with runOnUiThread.
        new BackgroundTask("share") {

            @Override
            protected void performExecute() throws Exception {
                ShareSafeNoticeHelper helper = new ShareSafeNoticeHelper(UploadFileSelectActivity.this,
                        ShareSafeNoticeHelper.Companion.fromCloudFile(mCurrentSel));
                helper.setNoticeText(getString(R.string.upload));
                if (helper.checkShareNotice()) {
                    // The notice callback continues the upload. Liveness is checked again inside
                    // the posted runnable, because the activity may finish before it runs.
                    helper.showNoticeDialog(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && !isDestroyed()) {
                                        uploadFiles();
                                    }
                                }
                            });
                        }
                        // The callback has a value-returning function type, so the lambda returns
                        // null.
                        return null;
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && !isDestroyed()) {
                                uploadFiles();
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Threshold of 819200 bytes (800 × 1024) compared against the parcelled intent size in
     * checkParcel.
     */
    private static final int PARCEL_SIZE_THRESHOLD = 800 * 1024;

    /**
     * Builds the destination path and URI list from the current selection, then branches for
     * enterprise limits, the youth app and the video privilege guide. The result is set and the
     * activity finished only when the scheduler calls onTransferStart.
     */
    private void uploadFiles() {
        KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles");
        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles");
        // A null destination means "/". If the path begins with the category_netdisk label, that
        // label is removed, e.g. label + "/docs" becomes "/docs".
        path = mCurrentSel == null ? "/" : mCurrentSel.getFilePath();
        String netdiskString = getString(R.string.category_netdisk);
        if (!TextUtils.isEmpty(path) && path.startsWith(netdiskString)) {
            path = path.substring(netdiskString.length());
        }


        // The selection may be null. Only image and video selections are added to the
        // manual-upload counters.
        List<FileItem> items = mContainerFragment.getSelectedFiles();
        UploadStatistics.logUploadStart(curType);
        if (items != null) {
            if (curType == FilterType.EImage) {
                NetdiskStatisticsLogForMutilFields.getInstance().addCount("manual_entry_upload_choose_photo_upload", items.size());
            } else if (curType == FilterType.EVideo) {
                NetdiskStatisticsLogForMutilFields.getInstance().addCount("manual_entry_upload_choose_video_upload", items.size());
            }
            KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles items size " + items.size());
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles items size " + items.size());
        } else {
            KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles items is null");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles items is null");
        }
        // Task score completion is reported on every call, before any item is checked.
        CommonApiCaller.completeTaskScore(
                UploadFileSelectActivity.this,
                ConstantApiFacade.getTaskScoreUploadFiles2TaskTypeUploadFiles());
        Intent i = new Intent();
        ArrayList<Uri> uris = new ArrayList<>();
        // Counts non-directory items whose path yields no URI. Those items are skipped, and one
        // toast covers them all.
        int emptyfilecount = 0;
        boolean isNeedPrivilegeGuide = false;
        if (items != null && items.size() != 0) {
            for (FileItem item : items) {
                if (item == null) {
                    KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles item is null");
                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles item is null");
                    continue;
                }

                // Directories are skipped and never added to uris.
                if (item.getFileType() == FileItem.FileType.EDirectory) {
                    KernelLog.d(TAG, "SIZE  is directory continue");
                    KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles item is EDirectory");
                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles item is EDirectory");
                } else {
                    Uri uri = PathUtils.getUri(item.getFilePath());
                    if (uri == null) {
                        emptyfilecount++;
                        KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is null");
                        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is null");
                        continue;
                    }
                    KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is " + uri);
                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is " + uri);
                    uris.add(uri);
                    // Any selected video outside enterprise space sets the flag that can bring up
                    // the buy-video guide below.
                    if (FileType.isVideo(uri.toString()) && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
                        isNeedPrivilegeGuide = true;
                    }
                }
            }

            // 企业版批量上传出入库
            if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
                // In enterprise space, a count over the limit from privilege 17 shows the guide
                // and returns, so nothing is uploaded.
                CertificationUserPrivilege privilege = EnterprisePrivilegeHelper.getPrivilege(17);
                if (privilege != null && privilege.isOverLimit(uris.size())) {
                    // getMaxSize returns a boxed value, so null is mapped to 0 rather than being
                    // unboxed.
                    final long maxsize = privilege.getMaxSize() != null ? privilege.getMaxSize() : 0;
                    final int count = uris.size();
                    // 弹框提示：当前上传文件个数超出版本上限，请升级企业版套餐包。
                    showEnterpriseBulkUploadGuide(count, maxsize, uris, i);
                    return;
                }
            }

            KernelLog.d(TAG, "SIZE uris = " + uris.size());
            // A single toast, however many items lacked a URI.
            if (emptyfilecount > 0) {
                ToastUtils.makeToast(this, R.string.upload_file_all_empty);
                KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles 不支持空文件上传");
                UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles 不支持空文件上传");
            }
            // The close marker is only added when the selection was non-empty.
            i.putExtra(TO_CLOSE_BUCKETACTIVITY, "close");
            KernelLog.v(TAG, "update upload times count");
            NetdiskStatisticsLog.logEvent("fileupload_times");
        }
        // The youth app passes the URIs and path to HomeContext and finishes at once. It sets no
        // result and shows no video guide.
        if (PackageChecks.isYouthApp(BaseApplication.mContext)) {
            KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles pass");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles pass");
            HomeContext.uploadPrepare(uris, path);
            finish();
            return;
        }

        // Shown only when a video was selected and the video backup privilege is not reported as
        // enabled.
        if (isNeedPrivilegeGuide && BooleanExtKt.isNotTrue(AccountContext.privilegeBackupVideoEnable())) {
            final Intent intent = i;
            //针对上传视频（考虑多选），拦截有权益
            BuyVideoGuide buyVideoGuide = new BuyVideoGuide();
            // The upload proceeds from the guide's finish callback. invoke returns null as the
            // Unit value.
            buyVideoGuide.showInActivityWithCallback(this, new Function0() {
                @Override
                public Object invoke() {
                    return onGuideFinishResult();
                }

                public Unit onGuideFinishResult() {
                    KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles onGuideFinish result ");
                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles onGuideFinish result ");
                    // uris is captured from this call, but path is the field, read when the
                    // callback runs.
                    uploadPrepare(uris, path, new ITransferInterceptor() {
                        @Override
                        public void onTransferStart() {
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onTransferStop() {
                        }
                    });
                    return null;
                }
            });
        } else {
            // Normal route: the upload is queued, and once transfer starts RESULT_OK is set with i
            // and the screen finishes. An empty uris list still reaches here.
            uploadPrepare(uris, path, new ITransferInterceptor() {

                @Override
                public void onTransferStart() {
                    KernelLog.e("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles pass");
                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileSelectActivity uploadFiles pass");
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }

                @Override
                public void onTransferStop() {
                }

            });
        }

    }

    /**
     * Shows the guide for privilege 14 with the formatted size. When the LiveData emits, the
     * upload proceeds whatever the Boolean value is. A null LiveData ends here with no upload.
     */
    private void showLargeFileUploadGuide(long fileSize, ArrayList<Uri> uris, final Intent intent) {
        LiveData<Boolean> liveData = BusinessGuideCaller.checkToShowPrivilegeGuide(
                this, 14, FileSizeUtils.convertFileSize(fileSize), null);
        if (liveData == null) {
            return;
        }
        // Observing with this activity as owner stops delivery once it is destroyed.
        liveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object object) {
                onLargeFileGuideResult((Boolean) object);
            }

            private void onLargeFileGuideResult(Boolean result) {
                uploadPrepare(uris, path, new ITransferInterceptor() {

                    @Override
                    public void onTransferStart() {
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onTransferStop() {
                    }
                });
            }
        });
    }

    /**
     * 当前上传文件个数超出版本上限，请升级企业版套餐包
     */
    private void showEnterpriseBulkUploadGuide(int uploadCount, long limitUpSize, ArrayList<Uri> uris, Intent intent) {
        // Asks for the privilege 17 guide with the upload count. No upload is started from here.
        BusinessGuideCaller.checkToShowPrivilegeGuide(this, 17, uploadCount, null);
    }

    /**
     * 上传准备
     */
    private void uploadPrepare(List<Uri> uris, String path, ITransferInterceptor interceptor) {
        // The task and the scheduler both use the current account's BDUSS and uid.
        // DefaultUploadCallback is the task's callback.
        BdussUidTransferTask task = new BdussUidTransferTask(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), new DefaultUploadCallback());
        // The toast helper is sized to the URI count and uses toastHelperStyle.
        UploadInfoGenerator infoGenerator = new UploadInfoGenerator(uris, ComponentFactory.createUploadToastHelper(uris.size(), toastHelperStyle), path, 1);
        final UploadTaskScheduler scheduler = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), interceptor);
        // The scheduler's dialog hooks are forwarded to FlowAlertDialogs, including the non-Wi-Fi
        // confirmation.
        scheduler.addTask(infoGenerator, task, null, new AddUploadCallback() {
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
        });
        // completeTask runs as soon as addTask returns, without waiting for the transfer to start.
        completeTask();
    }

    /**
     * Writes the intent into a fresh Parcel and compares its size with PARCEL_SIZE_THRESHOLD. At
     * or above the threshold it shows a toast and returns true.
     */
    private boolean checkParcel(Intent i) {
        Parcel p = Parcel.obtain();
        i.writeToParcel(p, 0);
        int dataSize = p.dataSize();
        KernelLog.d(TAG, "parcel data size = " + dataSize);
        if (dataSize >= PARCEL_SIZE_THRESHOLD) {
            KernelLog.w(TAG, "intent parcel is over limit, return");
            ToastUtils.showToast(R.string.exceed_max_files_count);
            return true;
        }
        return false;
    }

    /**
     * 选择上传目标目录
     */
    private void onButtonUploadPathClicked() {
        // Workspace sources open their own path picker and skip the selection and JSON steps
        // below. A missing fromUpLoad is treated as a non-workspace source.
        if (fromUpLoad != null && WorkspaceCaller.isWorkspaceFile(fromUpLoad.getFilePath())) {
            FlutterNavigationCaller.openWorkspacePathSelect(this, fromUpLoad.getFilePath());
            return;
        }

        // Only the first selected item is sent, as a CloudFile in JSON. The local fromPage shadows
        // the field: it is 100 with no selection and 101 with one.
        List<FileItem> items = mContainerFragment.getSelectedFiles();
        int selectedfilescount = 0;
        String fromUploadJson = "";
        int fromPage = 100;
        if (items != null && items.size() != 0) {
            fromPage = 101;
            selectedfilescount = items.size();
            // An empty path for the first item leaves fromUploadJson as the empty string.
            final String local_url  = items.get(0).getFilePath();
            FileItem fitem = items.get(0);
            if (!TextUtils.isEmpty(local_url)) {
                CloudFile file = new CloudFile(fitem.getFileName(), fitem.isDir() ? 1 : 0, fitem.getFileSize(), fitem.getFilePath(),
                        null, null);
                fromUploadJson = new Gson().toJson(file);
            }
        }
        // Enterprise space uses SelectFolderActivity with the current destination. Otherwise the
        // router gets the JSON and the selected count.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            SelectFolderActivity.startActivityForResult(this, mCurrentSel, fromPage, CREATE_FOLDER, selectedfilescount);
        } else {
            // The entrance is -1 when the workspace is open, otherwise the DEFAULT space type
            // value.
            int viewEntrance = NetworkSpaceType.DEFAULT.getTypeValue();
            if (WorkspaceCaller.isWorkspaceOpen()) {
                viewEntrance = -1;
                UBCStatistics.onEventStatistics("3609", "working_space", "display", "home_page", "up_space_show", "");
            }
            SelectFolderRouter.openSelectFolder(this, CREATE_FOLDER, "upload", true, true, false, null, null, fromUploadJson, selectedfilescount, false, viewEntrance, null, null, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results are handled. The Parcelable "SELECT_PATH" is preferred, then the
        // string "selectedPath". If neither is present, mCurrentSel keeps its old value.
        if (requestCode == CREATE_FOLDER && resultCode == Activity.RESULT_OK && data != null) {
            CloudFile path = data.getParcelableExtra("SELECT_PATH");
            if (path != null) {
                mCurrentSel = path;
            } else {
                String pathStr = data.getStringExtra("selectedPath");
                if (pathStr != null) {
                    mCurrentSel = new CloudFile(pathStr);
                }
            }
            // The path fragment is refreshed even if the destination did not change.
            mSelectPathFragemnt.setUploadPath(mCurrentSel);
            List<FileItem> items = mContainerFragment.getSelectedFiles();
            if (items != null && items.size() != 0) {
                // With files already selected, choosing a folder starts the upload flow
                // immediately.
                onButtonSelectOkClicked();
            }
        }

    }

    @Override
    public void clickUnUploadTab() {
        // Tab state 0 shows un-uploaded files, and clickAllUploadTab passes 1 for all files.
        if (mContainerFragment instanceof UploadFileListBaseFragment) {
            ((UploadFileListBaseFragment) mContainerFragment).changeTabState(0);
        }
        //数据统计：选择文件更新页面未上传tab点击事件。
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_select_page_tab_unuploaded_click",
                String.valueOf(curType));
    }

    @Override
    public void clickAllUploadTab() {
        if (mContainerFragment instanceof UploadFileListBaseFragment) {
            ((UploadFileListBaseFragment) mContainerFragment).changeTabState(1);
        }
        //数据统计：选择文件更新页面全部上传tab点击事件。
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_select_page_tab_all_click",
                String.valueOf(curType));
    }

    @Override
    public void clickUploadPathBtn() {
        // Opens the folder picker first. The click is counted afterwards.
        onButtonUploadPathClicked();
        //数据统计：选择文件更新页面选择路径点击事件。
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_select_page_select_path_click",
                String.valueOf(curType));
    }

    @Override
    public void clickSelectOkBtn() {
        // The upload flow may continue on a background thread, so the statistics below can be
        // logged before the upload starts.
        onButtonSelectOkClicked();
        //数据统计：选择文件更新页面上传按钮点击事件。
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_select_page_upload_btn_click",
                String.valueOf(curType));
        //数据统计：选择文件更新页面上传路径为根目录事件。
        if (mSelectPathFragemnt.isCurrentRootPath()) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_select_page_select_path_is_root",
                    String.valueOf(curType));
        }
        // The flag is stored without a commit here.
        AppConfig4.getInstance().putBoolean("key_refresh_filelist", false);
    }

    @Override
    public void onSelectedCountChanged(int selectedCount, int totalCount) {
        // E.g. 3 of 3 selected sets the flag and the cancel label and disables the audio checkbox.
        // 2 of 3, or 0 of 0, clears the flag. With totalCount 0, select-all is also disabled.
        mSelectedCount = selectedCount;
        if (totalCount > 0 && selectedCount == totalCount) {
            mIsSelectedAll = true;
            tvSelectAll.setText(R.string.cancle_select_all);
            if (allOrUnUploadFragment != null) {
                allOrUnUploadFragment.setCheckBoxEnabled(false);
            }
            //数据统计：选择文件更新页面全选点击事件。(选中)
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_select_page_select_all_click",
                    String.valueOf(curType), "1");
        } else {
            mIsSelectedAll = false;
            tvSelectAll.setText(R.string.select_all);
            if (allOrUnUploadFragment != null) {
                allOrUnUploadFragment.setCheckBoxEnabled(true);
            }
            //数据统计：选择文件更新页面全选点击事件。(未选中)
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_select_page_select_all_click",
                    String.valueOf(curType), "0");
        }
        tvSelectAll.setEnabled(totalCount > 0);

        // The OK button text follows the selected count.
        mSelectPathFragemnt.setSelectOKBtnText(selectedCount);
    }

    @Override
    public void onTabCountChanged(int state, int count) {
        // Counts are only forwarded when a TabFragment exists, which is not the case for documents
        // or audio.
        if (mTabFragment == null) {
            return;
        }
        mTabFragment.setSpinnerListItemNum(state, count);
    }


    public void setCurrentState(int state) {
        CURRENT_STATE = state;
    }

    public int getCurrentState() {
        return CURRENT_STATE;
    }

    /**
     * Maps a category to a statistics page name. Every other category, including EAllFiles, gets
     * "otherfil_upload".
     */
    public String getUbcStatisticsPage(FilterType curType) {
        if (curType == FilterType.EImage) {
            return "photo_upload";

        } else if (curType == FilterType.EVideo) {
            return "video_upload";
        } else if (curType == FilterType.EDocument) {
            return "doc_upload";
        } else if (curType == FilterType.EAudio) {
            return "audio_upload";
        }
        return "otherfil_upload";
    }

    /**
     * Reports task score for the type in the "extra_task_type" extra, which may be null. Called
     * from uploadPrepare after each task is queued.
     */
    private void completeTask() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String taskType = intent.getStringExtra("extra_task_type");
        CommonApiCaller.completeTaskScore(getApplicationContext(), taskType);
    }
}

/*
 * Shows the transfer list as a ViewPager of download, upload and offline pages, or only the first
 * two in enterprise space, with a header driven by a shared TransferTopViewModel. Every onResume
 * and onNewIntent runs initTabs, which reads EXTRA_TAB_INDEX_KEY, resolves the processing-tab
 * sentinels from live task counts and selects a page. A page change then goes through
 * onPageSelected into switchTab, which notifies fragments, clears badges and records statistics. A
 * local broadcast feeds running state and speed into the view model. A weakly held
 * TransferHandler, registered in onCreate and unregistered in onDestroy, lets other components
 * close or rebuild the list.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.EvidenceValidator;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.component.external.api.TransferApi;
import com.baidu.netdisk.component.transfer.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.transfer.caller.AudioFacade;
import com.baidu.netdisk.component.transfer.caller.CommonApiFacade;
import com.baidu.netdisk.component.transfer.caller.NotificationCaller;
import com.baidu.netdisk.component.transfer.caller.RestTaskCaller;
import com.baidu.netdisk.component.transfer.caller.OfflineResourcesCaller;
import com.baidu.netdisk.component.transfer.caller.DownloadManagerFacade;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.enterprise.business.EnterprisePrivilegeHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.vip.account.SvipChecker;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.OnSameTabChooseListener;
import com.baidu.netdisk.ui.transfer.local.LocalTransferTask;
import com.baidu.netdisk.ui.view.IPagerFragment;
import com.baidu.netdisk.ui.view.widget.viewpager.tab.UIFixedTabLayout;
import com.baidu.netdisk.ui.widget.BaseFragmentPagerAdapter;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar2;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider;
import com.baidu.netdisk.widget.refreshable.RefreshableHelper;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.util.StatusBarUtils2;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Implements the page-change, same-tab, refresh-bar and title-bar callbacks itself, so the pager,
 * tab strip and title bar all report back to this one object.
 */
public class TransferListTabActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnSameTabChooseListener, IRefreshBar, ICommonTitleBarClickListener {

    public static final String TAG = "TransferListTabActivity";

    /**
     * Intent extra holding the page to open: a tab index from 0 to 2 or one of the negative
     * sentinels below. initTabs overwrites it with NOT_FROM_NOTIFICATION once it has been
     * consumed.
     */
    public static final String EXTRA_TAB_INDEX_KEY = "EXTRA_TAB_INDEX_KEY";

    /**
     * Also used as the ViewPager offscreen limit, so with three pages all of them stay
     * instantiated, because each page is at most two positions from the current one.
     */
    private static final int ENTERPRISE_PAGE_COUNT = 2;

    private static final int PERSONAL_PAGE_COUNT = 3;

    public static final String EXTRA_BACKUP = "EXTRA_BACKUP";

    public static final String EXTRA_SPEED_UP_SHOW = "EXTRA_SPEED_UP_SHOW";

    /**
     * Asks initTabs to pick the tab with active work: download first, then upload (or an album
     * backup that is starting), then offline. WIFE_STATUS_BAR is handled the same way.
     */
    public static final int INDEX_PROCESSING_TAB = -1;

    /**
     * Marks the tab extra as consumed, so later resumes keep mCurrentIndex instead of jumping to
     * another tab.
     */
    public static final int NOT_FROM_NOTIFICATION = -2;

    public static final int WIFE_STATUS_BAR = -3;

    /**
     * Page positions, also used as tab-strip badge indices and as the argument to createFragment.
     */
    public static final int INDEX_DOWNLOAD_TAB = 0;

    public static final int INDEX_UPLOAD_TAB = 1;

    public static final int INDEX_OFFLINE_TAB = 2;

    // 下载页签字符串
    public static final String TRANSFER_DOWNLOAD = "download";

    // 上传页签字符串
    public static final String TRANSFER_UPLOAD = "upload";

    private CommonTitleBar2 mTitleBar;

    private ViewPager mViewPager;

    /**
     * Position last passed to switchTab. The adapter, getCurrentFragment and the handler's
     * reselect path all read it.
     */
    protected int mCurrentIndex;

    /**
     * Copied into the intent by onCreate when the caller gave no tab extra. If nothing sets it, it
     * is 0, the download tab.
     */
    public int mRouterIndex;

    private UIFixedTabLayout mPagerTabStrip;

    /**
     * Reassigned by each TransferPageAdapter constructor from the current enterprise-space state.
     */
    private int mPageCount = PERSONAL_PAGE_COUNT;

    /**
     * While true, initTabs reads the tab extra whatever its value. It turns false at the end of
     * the first successful initTabs run.
     */
    private boolean mFirstIn = true;

    private TransferHeaderController mHeader = null;

    private TransferTopViewModel mTopViewModel;

    private TransferPageAdapter mPageAdapter;

    private TransferHandler mTransferHandler;

    /**
     * Set in initView when the matching list has tasks. Each is cleared the first time its page is
     * selected, so each badge is removed only once.
     */
    private boolean needShowDownloadIndicator;

    private boolean needShowUploadIndicator;

    private boolean needShowOfflineIndicator;

    /**
     * Created once by initYouaGuideView and passed to every page fragment. It stays null in
     * enterprise space or when the title bar has no guide container.
     */
    private ITransferYoua youaGuide;

    /**
     * Flow statistics bundle opened on every resume; onPause adds the page parameters to it.
     */
    private Bundle ubcBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before super.onCreate, because window features must be requested before the
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The handler is registered both with the activity-stack helper and with HandlerRegistry,
        // so messages sent through either reach it. onDestroy undoes both registrations.
        mTransferHandler = new TransferHandler(this);
        CommonApiFacade.regActivityStackHelper(mTransferHandler);
        HandlerRegistry.registerHandler(mTransferHandler);
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_transferlist");
        mFirstIn = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.ACTION_TRANSFER_TASK");
        // The receiver copes with a null mTopViewModel and ignores broadcasts until the view model
        // exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mTransferListFinishReceiver, filter);

        // 传输列表的自启动管理提示
        TransferApi.showBatteryPrivilegeGuide(this);
        ARouter.getInstance().inject(this);
        final Intent intent = getIntent();
        // Guarantees the first initTabs finds a tab extra even when the caller supplied none.
        if (!intent.hasExtra(EXTRA_TAB_INDEX_KEY)) {
            intent.putExtra(EXTRA_TAB_INDEX_KEY, mRouterIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 展示音频Fab
        AudioFacade.showAudioCircleViewManagerAudio();

        // The notification flags only choose which statistic to record; initTabs makes the tab
        // choice.
        boolean isFromNotification = getIntent().getBooleanExtra("extra_is_from_notification", false);

        if (isFromNotification) {
            boolean isSpeedUp = getIntent().getBooleanExtra(TransferListTabActivity.EXTRA_SPEED_UP_SHOW, false);
            if (isSpeedUp) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("notification_speed_up_try");
            }
            boolean isBackup = getIntent().getBooleanExtra(TransferListTabActivity.EXTRA_BACKUP, false);
            if (isBackup) {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_of_backup_notification");
            }

        }

        // Runs on every resume, but the page only moves on the first run or when the intent still
        // carries an unconsumed tab index.
        initTabs(getIntent());

        TransferApi.fireHideIndicator();

        SvipChecker.syncSVipStatus();

        // The P2P module stores the speed test result in AppConfig; it is removed once read, so it
        // is shown at most once per stored value.
        int p2pSpeedTestResult = AppConfig.getInstance().get("key_p2p_speed_test_result", 0);
        if(p2pSpeedTestResult != 0){
            // A stored 0 means "no result" here, so a real result of 0 could not be told apart
            // from an empty slot.
            mTopViewModel.getSpeedTestResult().setValue(p2pSpeedTestResult);
            AppConfig.getInstance().remove("key_p2p_speed_test_result");
        }

        // 延时3秒执行本地传输任务
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The evidence callback does nothing and returns null. The task runs three seconds
                // after each resume, so every resume schedules another run.
                new LocalTransferTask(BaseApplication.mContext).execute(EvidenceValidator.buildEvidence(
                        AccountUtils.getInstance(), () -> {
                            return null;
                        }));
            }
        }, 3 * 1000L);

        ubcBundle = UBCStatistics.onFlowEventBeginStatistics("3792", new JSONObject());
        // Message 112 goes out through HandlerRegistry; TransferHandler has no case for it and
        // drops it in its default branch.
        if(CloudFileDiffState.isSuccessful()){
            HandlerRegistry.sendBundleToHandlers(112, 0,0,null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        TransferApi.fireHideIndicator();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_list_tab;
    }

    @Override
    protected void initView() {
        // The title bar is built in code, and its clicks come back through onBackButtonClicked and
        // onRightButtonClicked.
        mTitleBar = new CommonTitleBar2(this);
        mTitleBar.setClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.fragment_container);
        mPageAdapter = new TransferPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        // An offscreen limit of two keeps every page of the three-page list alive, so switching
        // tabs does not rebuild a neighbouring page.
        mViewPager.setOffscreenPageLimit(ENTERPRISE_PAGE_COUNT);
        mPagerTabStrip = (UIFixedTabLayout) findViewById(R.id.pager_tab_strip);
        mPagerTabStrip.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);

        // Counts are taken only once, here. Upload and offline badges appear at once, but the
        // download badge is shown later by initTabs, and only when the chosen tab is not download.
        int downloadItemCount = DownloadManagerFacade.getAllProcessingTaskSize();
        int uploadItemCount = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()).getAllProcessingTaskSize();


        int offlineCount = OfflineResourcesCaller.getTaskSizeByStatus(getApplicationContext());
        if (downloadItemCount > 0) {
            needShowDownloadIndicator = true;
        }
        if (uploadItemCount > 0) {
            needShowUploadIndicator = true;
        }
        if (offlineCount > 0) {
            needShowOfflineIndicator = true;
        }

        if (needShowUploadIndicator) {
            updateIndicator(INDEX_UPLOAD_TAB, true);
        }

        if (needShowOfflineIndicator) {
            updateIndicator(INDEX_OFFLINE_TAB, true);
        }
        // Scoped to this activity, so the header controller, the broadcast receiver and onResume
        // all share one instance.
        mTopViewModel = new ViewModelProvider(this).get(TransferTopViewModel.class);
        mHeader = new TransferHeaderController(this, mTopViewModel, mTitleBar);
        // On every identity change, the theme is enabled only for an SVIP outside enterprise
        // space. For example, an SVIP in enterprise space gives false.
        SvipChecker.addIdentityChangeObserver(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                onIdentityChanged(aLong);
            }

            public void onIdentityChanged(Long identity) {
                boolean isSvip = SvipChecker.isSvip() && !EnterprisePrivilegeHelper.isEnterpriseSpace();
                mTopViewModel.getThemeEnabled().setValue(isSvip);
            }
        });
        // Skipped in enterprise space, so youaGuide stays null and the fragments receive null.
        if(!EnterprisePrivilegeHelper.isEnterpriseSpace()) {
            initYouaGuideView();
        }

        UBCStatistics.onEventStatistics("3805",
                "netdisk",
                "display", "transfer_page", "", "");
    }

    /**
     * 有啊泡泡的位置持有
     * */
    private void initYouaGuideView() {
        // A later call keeps the existing guide. If the title bar offers no container, youaGuide
        // stays null and a later call can try again.
        if (youaGuide == null) {
            ViewGroup guideLayout = mTitleBar.getYouaGuide();
            if (guideLayout == null) {
                return;
            }
            youaGuide = CommonApiFacade.getYouaGuide(this, guideLayout);
        }
    }

    /**
     * Builds pages on demand through createFragment. The page count is fixed at construction from
     * the enterprise-space state, so only a new adapter, as in reLoadData, picks up a change.
     */
    private class TransferPageAdapter extends BaseFragmentPagerAdapter implements PagerTabProvider {

        public TransferPageAdapter(FragmentManager fm) {
            super(fm);
            if (EnterprisePrivilegeHelper.isEnterpriseSpace()) {
                mPageCount = ENTERPRISE_PAGE_COUNT;
            } else {
                mPageCount = PERSONAL_PAGE_COUNT;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // A freshly created current page becomes the title bar's selected-mode listener, so
            // edit mode reaches it even when onPageSelected does not fire for it.
            Fragment fragment = createFragment(position);
            if (position == mCurrentIndex && fragment instanceof ITitleBarSelectedModeListener && mTitleBar != null) {
                mTitleBar.setSelectedModeListener((ITitleBarSelectedModeListener) fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public View getTabView(int position) {
            // setTabText throws for any position outside 0 to 2, so the tab strip must never ask
            // for more tabs than these three.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_indicator_text_dot, null);
            TextView tabText = (TextView) view.findViewById(R.id.tab_text);
            setTabText(position, tabText);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An unknown position falls through to an empty title here instead of throwing as
            // setTabText does.
            CharSequence title = "";
            switch (position) {
            case INDEX_DOWNLOAD_TAB:
                title = getResources().getString(R.string.download_list);
                break;
            case INDEX_UPLOAD_TAB:
                title = getResources().getString(R.string.upload_list);
                break;
            case INDEX_OFFLINE_TAB:
                title = getResources().getString(R.string.download_offline);
                break;
            }
            return title;
        }
    }

    private void setTabText(int position, TextView textView) {
        switch (position) {
        case INDEX_DOWNLOAD_TAB:
            textView.setText(R.string.download_list);
            break;
        case INDEX_UPLOAD_TAB:
            textView.setText(R.string.upload_list);
            break;
        case INDEX_OFFLINE_TAB:
            textView.setText(R.string.download_offline);
            break;
        default:
            throw new IllegalArgumentException("页面位置 " + position + " 不在正确的范围内");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes in reverse what onCreate and initView registered; the receiver would otherwise
        // stay registered with LocalBroadcastManager.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        CommonApiFacade.unregActivityStackHelper(mTransferHandler);
        HandlerRegistry.unregisterHandler(mTransferHandler);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTransferListFinishReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KernelLog.d(TAG, "onNewIntent");

        // 触发隐藏上传、下载完成的数字标记
        TransferApi.fireHideIndicator();
        // setIntent runs first so the following onResume reads this intent. That second initTabs
        // call changes nothing, because this call has already marked the extra as consumed.
        setIntent(intent);
        initTabs(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSetListViewEmpty(boolean isFile) {
        if (mTitleBar != null) {
            // The edit button is shown exactly when isFile is false.
            mTitleBar.setRightEditButtonVisible(!isFile);
        }
    }

    @Override
    public void onSetListViewEmpty(Fragment fragment, boolean isEmpty) {
    }

    /**
     * Example: with the INDEX_PROCESSING_TAB extra, 0 downloads and 2 uploads, the upload tab is
     * chosen. With no tasks of any kind and no backup starting, the index stays -1 and is clamped
     * to 0.
     */
    private void initTabs(final Intent data) {
        KernelLog.d(TAG, "initTabs");
        showTabs();
        try {
            if (data.hasExtra(EXTRA_TAB_INDEX_KEY)) {
                // Recorded on every call once the extra exists, including after it has been marked
                // as consumed.
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("NOTIFICATION_TO_TRANSFERTAB");
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "initTabs", e);
        }

        // Defaults to the current page, so a resume without a fresh index leaves the user where
        // they were.
        int index = mCurrentIndex;
        try {
            //传输列表从后台或者通知栏被重新进入的时候，需要重新处理index的问题
            if (mFirstIn || data.getIntExtra(EXTRA_TAB_INDEX_KEY, NOT_FROM_NOTIFICATION) != NOT_FROM_NOTIFICATION) {
                // On first entry an extra of NOT_FROM_NOTIFICATION (-2) also passes through here
                // and is later clamped to 0.
                index = data.getIntExtra(EXTRA_TAB_INDEX_KEY, index);
                if (index == INDEX_PROCESSING_TAB || index == WIFE_STATUS_BAR) {
                    int downloadItemCount = DownloadManagerFacade.getAllProcessingTaskSize();
                    int uploadItemCount = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid()).getAllProcessingTaskSize();
                    int offlineCount = OfflineResourcesCaller.getTaskSizeByStatus(getApplicationContext());
                    if (downloadItemCount <= 0) {
                        if (uploadItemCount > 0 || AlbumBackupCaller.createBackupNotification().backupIsStarting()) {
                            index = INDEX_UPLOAD_TAB;
                        } else if (offlineCount > 0){
                            index = INDEX_OFFLINE_TAB;
                        }
                    } else {
                        index = INDEX_DOWNLOAD_TAB;
                    }
                }
                // Marks the extra as consumed, so the next resume keeps whatever page the user has
                // moved to.
                data.putExtra(EXTRA_TAB_INDEX_KEY, NOT_FROM_NOTIFICATION);
            }
            // Skipped when an exception is thrown above, so the next call still treats itself as
            // the first entry.
            mFirstIn = false;
        } catch (Exception e) {
            KernelLog.w(TAG, "initTabs", e);
        }
        if (index == INDEX_OFFLINE_TAB) {
            RestTaskCaller.setIsOfflineActivityTop(true);
            RestTaskCaller.startPolling();
        } else {
            // Any remaining negative value, such as an unresolved sentinel or -2, falls back to
            // the download tab.
            if (index < 0) {
                index = 0;
            }
        }

        // 不在下载Tab时，显示下载Tab的标记
        if (index != INDEX_DOWNLOAD_TAB && needShowDownloadIndicator) {
            updateIndicator(INDEX_DOWNLOAD_TAB, true);
        }

        // ViewPager dispatches onPageSelected only when the position changes, so reselecting the
        // current page does not run switchTab or its statistics.
        mViewPager.setCurrentItem(index);
        KernelLog.d(TAG, "initTabs::index = " + index);
    }

    private void showTabs() {
        mPagerTabStrip.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new fragment sharing the same youaGuide; the offline page gets an empty
     * arguments bundle.
     */
    private Fragment createFragment(int position) {
        if (position == INDEX_DOWNLOAD_TAB) {
            return new DownloadListFragment(youaGuide);
        } else if (position == INDEX_OFFLINE_TAB) {
            Fragment fragment = new OfflineListFragment(youaGuide);
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == INDEX_UPLOAD_TAB) {
            return new UploadListFragment(youaGuide);
        }else {
            throw new IllegalArgumentException("createFragment illegalArgument Exception");
        }
    }

    /**
     * The new adapter rebuilds every page and re-reads the enterprise page count. currentIndex is
     * captured first, because a page selection during the two setCurrentItem calls runs switchTab,
     * which rewrites mCurrentIndex.
     */
    public void reLoadData() {
        mPageAdapter = new TransferPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        int currentIndex = mCurrentIndex;
        mViewPager.setCurrentItem(0);
        mViewPager.setCurrentItem(currentIndex);
    }

    /**
     * The old page is told it is leaving before mCurrentIndex moves, and the new page is told it
     * has arrived afterwards, because getCurrentFragment looks pages up by mCurrentIndex.
     */
    private void switchTab(int index) {
        KernelLog.d(TAG, "switchTab::index = " + index);
        handleFragmentChange(false);
        mCurrentIndex = index;
        handleFragmentChange(true);
        if (mHeader != null) {
            mHeader.selectTab(index);
        }

        switch (index) {
        case INDEX_DOWNLOAD_TAB: {
            // 统计下载列表点击次数
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("NetDisk_Transfer_Download_List_Click");

            // 下载完成时清除通知栏
            if (NotificationCaller.isDownloadStatusBarComplete()) {
                NotificationCaller.clearStatusBar(getContext(), 1004);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("transfer_fragment_click", TRANSFER_DOWNLOAD);
        }
        break;
        case INDEX_UPLOAD_TAB:
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("NetDisk_Transfer_Upload_List_Click");
            // 上传完成时清除通知栏
            if (NotificationCaller.isUploadStatusBarComplete()) {
                NotificationCaller.clearStatusBar(getContext(), 1005);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("transfer_fragment_click", TRANSFER_UPLOAD);
            break;
        case INDEX_OFFLINE_TAB:
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("Transfer_Tab_Logined_Save_Click");
            break;
        }
    }

    // 通知当前的fragment切换
    public void handleFragmentChange(boolean isAdd) {
        Fragment fragment = getCurrentFragment();
        // Only pages implementing IPagerFragment are notified.
        if (fragment != null && fragment instanceof IPagerFragment) {
            ((IPagerFragment) fragment).onFragmentChanged(isAdd);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Assumes the current page is a BaseFragment. When its onBackKeyPressed returns true, the
        // key is consumed and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && getCurrentFragment() != null
                && ((BaseFragment) getCurrentFragment()).onBackKeyPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isOfflineListTabShowing() {
        if (getCurrentFragment() instanceof OfflineListFragment) {
            return true;
        }
        return false;
    }

    public static Intent getDefaultIntent(Context context) {
        Intent intent = new Intent(context, TransferListTabActivity.class);
        // The tab comes from TransferApi.getFinishedTab instead of a fixed index.
        intent.putExtra(EXTRA_TAB_INDEX_KEY, TransferApi.getFinishedTab());
        return intent;
    }

    public static void startUploadActivity(Context activity) {
        if (activity == null) {
            return;
        }
        // The application context is used only to name the component; the activity is still
        // started from the given context.
        activity.startActivity(new Intent(activity.getApplicationContext(), TransferListTabActivity.class)
                .putExtra(EXTRA_TAB_INDEX_KEY, INDEX_UPLOAD_TAB));
    }


    /**
     * Passes the sentinel, so initTabs chooses the tab from the live task counts.
     */
    public static void startProcessingTabActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), TransferListTabActivity.class).putExtra(
                TransferListTabActivity.EXTRA_TAB_INDEX_KEY, TransferListTabActivity.INDEX_PROCESSING_TAB));
    }

    public static void startDownloadActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), TransferListTabActivity.class).putExtra(
                TransferListTabActivity.EXTRA_TAB_INDEX_KEY, TransferListTabActivity.INDEX_DOWNLOAD_TAB));
    }

    public static void startDownloadActivityPage(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), TransferListTabActivity.class)
            .putExtra(EXTRA_TAB_INDEX_KEY, INDEX_DOWNLOAD_TAB));
    }

    public static void startUploadActivityPage(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), TransferListTabActivity.class)
                .putExtra(EXTRA_TAB_INDEX_KEY, INDEX_UPLOAD_TAB));
    }

    public static Intent getDownloadTabIntent(final Context activity) {
        return new Intent(activity, TransferListTabActivity.class).putExtra(EXTRA_TAB_INDEX_KEY, INDEX_DOWNLOAD_TAB);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this activity
     * in the task.
     */
    public static Intent getOfflineTabIntent(final Context activity) {
        //添加任务栈复用
        return new Intent(activity, TransferListTabActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(EXTRA_TAB_INDEX_KEY, INDEX_OFFLINE_TAB);
    }

    /*上传列表页面*/
    public static Intent getUploadTabIntent(final Context activity) {
        return new Intent(activity, TransferListTabActivity.class).putExtra(EXTRA_TAB_INDEX_KEY, INDEX_UPLOAD_TAB);
    }

    /**
     * Opens the TransferListTabActivity3 subclass on the offline tab.
     */
    public static Intent getNewPageOfflineTabIntent(final Context activity) {
        return new Intent(activity, TransferListTabActivity3.class)
                .putExtra(EXTRA_TAB_INDEX_KEY, INDEX_OFFLINE_TAB);
    }

    /**
     * Looks the page up by mCurrentIndex rather than the pager's current item, so inside switchTab
     * it returns the old page until the index is updated.
     */
    public Fragment getCurrentFragment() {
        return mPageAdapter.getFragment(mCurrentIndex);
    }

    private void updateIndicator(int index, boolean needShow) {
        if (needShow) {
            // The tab strip draws the badge itself; the index is the page position.
            mPagerTabStrip.showRedPointBadge(index);
        } else {
            mPagerTabStrip.hideBadge(index);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Completes the bundle that onResume opened.
        UBCStatistics.putBundleParam(ubcBundle, "netdisk", "transfer_page");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Each badge flag is cleared once its page is viewed. The final statistic maps 0 to download,
     * 1 to upload and anything else to save_to_local. A badged download tab also logs its own
     * click first, so that click is recorded twice.
     */
    @Override
    public void onPageSelected(int position) {
        switchTab(position);
        if ((getCurrentFragment() instanceof ITitleBarSelectedModeListener) && mTitleBar != null) {
            mTitleBar.setSelectedModeListener((ITitleBarSelectedModeListener) getCurrentFragment());
        }
        if (position == 0 && needShowDownloadIndicator) {
            UBCStatistics.onEventStatistics("3805", "netdisk",
                    "clk", "transfer_page", "download", "");
            updateIndicator(INDEX_DOWNLOAD_TAB, false);
            needShowDownloadIndicator = false;
        }

        if (position == 1 && needShowUploadIndicator) {
            updateIndicator(INDEX_UPLOAD_TAB, false);
            needShowUploadIndicator = false;
        }

        if (position == 2 && needShowOfflineIndicator) {
            updateIndicator(INDEX_OFFLINE_TAB, false);
            needShowOfflineIndicator = false;
        }
        UBCStatistics.onEventStatistics("3805", "netdisk",
                "clk", "transfer_page", position == 0 ? "download" : position == 1 ? "upload" : "save_to_local", "");
    }

    @Override
    public boolean customStatusBar() {
        StatusBarUtils2.setStatusBarColor(this, ThemeSkinUtils.getStatusBarColor(this), null);
        return true;
    }

    public CommonTitleBar2 getTransferListTitleBar() {
        return mTitleBar;
    }

    @Override
    public void onBackButtonClicked() {
        // Does nothing in edit mode or while the activity is finishing, so the back button cannot
        // close the list in the middle of an edit.
        if (mTitleBar != null && !mTitleBar.isEditMode() && !isFinishing()) {
            UBCStatistics.onEventStatistics("3805", "netdisk",
                    "clk", "transfer_page", "reback", "");
            onBackPressed();
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Forwarded only to pages implementing ITransferBarListener, and the statistic is recorded
        // only in that case.
        if (getCurrentFragment() instanceof ITransferBarListener) {
            ((ITransferBarListener) getCurrentFragment()).onRightBtnClick();
            UBCStatistics.onEventStatistics("3805", "netdisk",
                    "clk", "transfer_page", "choose", "");
        }
    }

    // 用来接收传输列表中的各种广播
    private final BroadcastReceiver mTransferListFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TransferTopViewModel model = mTopViewModel;
            KernelLog.d(TAG, "mTransferListFinishReceiver action = " + action);
            if (model != null && "com.baidu.netdisk.ACTION_TRANSFER_TASK".equals(action)) {
                int type = intent.getIntExtra("type_key", -1);
                long transferSpeed = intent.getLongExtra("transfer_speed", 0);
                // A positive speed counts as running even without the running flag. For example, a
                // speed of 512 with the flag false gives true.
                boolean isRunning = intent.getBooleanExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", false) || transferSpeed > 0;
                // Type 1 updates upload state and speed, type 0 updates only download state, and
                // any other type is ignored.
                if (type == 1) {
                    model.getUploadState().setValue(isRunning);
                    model.getUploadSpeed().setValue(transferSpeed);
                } else if (type == 0) {
                    model.getDownloadState().setValue(isRunning);
                }
            }
        }
    };

    @Override
    public boolean onSameTabChoose() {
        // Whether tapping the already-selected tab refreshes is left to the current page.
        return RefreshableHelper.canRefreshOnSameTab(getCurrentFragment());
    }

    public static class TransferListTabActivity3 extends TransferListTabActivity {
        @Override
        protected void onResume() {
            // Fires the hide-indicator call a second time, after the base onResume has already
            // fired it once.
            super.onResume();
            TransferApi.fireHideIndicator();
        }
    }

    // 处理传输列表相关的消息
    static class TransferHandler extends Handler {

        /**
         * The handler holds the activity only weakly, so being registered does not keep a
         * destroyed activity reachable.
         */
        private final WeakReference<TransferListTabActivity> mWeakReference;

        public TransferHandler(final TransferListTabActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TransferListTabActivity activity = mWeakReference.get();
            if (activity == null) {
                // Messages that arrive after the activity has been collected are dropped.
                return;
            }

            switch (msg.what) {
            case 200:
                // 关闭列表
                activity.finish();
                break;
            case 5011:
                // 列表重组完成
                KernelLog.d(TAG, "FinishHandler::MESSAGE_LIST_FULLANME_REFRESH");
                activity.reLoadData();
                // Sends 5012 through the registry after rebuilding, and that case reselects
                // mCurrentIndex.
                HandlerRegistry.sendMsg(5012);
                break;
            case 5012:
                KernelLog.d(TAG, "FinishHandler::MESSAGE_TRANSFER_LIST_RELOAD");
                // As a nested class it reads the activity's private pager and index directly.
                activity.mViewPager.setCurrentItem(activity.mCurrentIndex);
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回的时候要保存一下用户设置的保存路径
        if (data != null && data.getDataString() != null) {
            CommonApiFacade.downloadSettingFragmentUpdateDefaultDir(this, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 任务管理activity中禁止保存fragment状态
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }
}

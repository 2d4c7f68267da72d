/*
 * Runs the bookshelf tab: a pull-to-refresh list of shelf books and groups, an empty-state layout,
 * a sign-in header and a cloud-sync login bar. Rows are read from the local database on a
 * background executor and applied to the adapter on the UI thread by initDataAndRefreshListView,
 * where most paths end. A refresh requests welfare and book updates; their callbacks post to
 * mRefreshHandler, and onRefreshNovelSuccess saves results on a worker task, then reports the
 * update count on the UI thread. OfflineDownloadThread polls download records every 500 ms and
 * posts progress to mHandler. View work waits until onCreateView has built everything.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.ExecutorUtils;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.concurrent.task.Task;
import com.baidu.android.util.concurrent.task.TaskManager;
import com.baidu.android.util.concurrent.task.TaskOperation;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.BookShelfNotifier;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.LimitFreeInfo;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusTask;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusView;
import com.baidu.searchbox.discovery.novel.newuser.NovelNewUserManager;
import com.baidu.searchbox.discovery.novel.newuser.ReclaimResult;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfAdapter;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfListHeadView;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfPopMenuItem;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfPopupMenu;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfUtils;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelGroupItemView;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupItem;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupUtils;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.tab.fragment.NovelTabRegistry;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.download.core.FileClassifyHelper;
import com.baidu.searchbox.novel.download.interfaces.IDownloadManager;
import com.baidu.searchbox.novel.download.provider.DownloadManagerProvider;
import com.baidu.searchbox.novel.granary.BookShelfADRepository;
import com.baidu.searchbox.novel.ubc.interfaces.INovelFlow;
import com.baidu.searchbox.novel.ubc.provider.DurationSessionHolder;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.novelui.pullrefresh.FooterLoadingLayout;
import com.baidu.searchbox.novelui.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novelui.pullrefresh.LoadingLayout;
import com.baidu.searchbox.novelui.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novelui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelDiffUtility;
import com.baidu.searchbox.story.NovelSessionStat;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.ReadStatusHelper;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.story.ShortcutHelper;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.data.NovelWelfare;
import com.baidu.searchbox.story.data.RedirectInfo;
import com.baidu.searchbox.story.net.BookShelfNetApi;
import com.baidu.searchbox.story.net.RedirectRequest;
import com.baidu.searchbox.story.net.WelfareRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;
import com.baidu.searchbox.story.piratedwebsite.PiratedDialogHelper;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the listener for the header pop menu, the pull view's scroll-end callback, and
 * taps and long presses on shelf rows. It is wired into the adapter, both header views and the
 * cloud-sync bar.
 */
public class NovelBookShelfTab extends NovelTab implements View.OnClickListener, NovelShelfPopupMenu.OnPopMenuItemClickListener, NovelPullToRefreshBaseView.OnScrollUpEndListener, NovelBaseShelfItemView.BookShelfClickListener {
    private static final long DELAY_WELFARE_REFRESH = 300;
    /**
     * Window for welfare popup commands. A popup asked for less than 3000 ms after the last one
     * shown is dropped; see the check in loadWelfareData.
     */
    private static final long INTERVAL_TIME = 3000L; // 3s
    /**
     * Default SharedPreferences key holding the epoch millis at which checkIfNeedAutoRefresh last
     * cleared isRefreshed. A value of 0 means it was never written.
     */
    public static final String KEY_BOOKSHELF_REFRESHED_TIME = "key_bookshelf_refreshed_time";
    private static final int MSG_NET_ERROR = 4;
    private static final int MSG_REFRESH_FAIL = 2;
    private static final int MSG_REFRESH_SUCCESS = 1;
    private static final int MSG_REFRESH_WELFARE_SUCCESS = 3;
    private static final int MSG_UPDATE = 1;
    private static final int MSG_UPDATE_ALL = 2;
    private static final int MSG_WAITING_NET = 3;
    /**
     * Holds the already formatted last-refresh label string, not a timestamp. setLastUpdateTime
     * writes it and displayLastUpdateTime shows it; it reads as null before the first refresh.
     */
    private static final String PREFERENCE_LAST_UPDATE_TIME = "novel_last_refresh_time";
    /**
     * Preference file and boolean key read by queryNovelPresetFlag. An absent key reads as false.
     */
    private static final String SP_KEY_HAS_PRESET_NOVEL = "has_preset_novel";
    private static final String SP_NAME_NOVEL_ONE_TIME_FLAGS = "novel_one_time_flags";
    private static final String TAG = "NovelBookShelfTab";
    /**
     * 600000 ms is 10 × 60 × 1000. checkIfNeedAutoRefresh compares the stored refresh stamp
     * against it.
     */
    private static final long TEN_MINUTE = 600000L; // 10分钟
    private static final String VALUE_SOURCE_NOTICE = "notice";
    private static final String VALUE_SOURCE_SIGN = "sign";
    private static final String VALUE_TYPE_CLICK = "click";
    private static final String VALUE_TYPE_SHOW = "show";
    /**
     * Cleared by checkIfNeedAutoRefresh when the stored stamp is missing or older than TEN_MINUTE.
     * It is public and static, so code outside this class can read and set it.
     */
    public static boolean isRefreshed = false;
    /**
     * Time of the last floating view dismissal, written from outside this class. -1 means none;
     * that makes the 1000 ms check in onResume always pass, so refreshIfNeed runs.
     */
    public static long sFloatLastDismissTime = -1;
    /**
     * ANDing with true leaves the value of NovelAppContext.DEBUG unchanged.
     */
    private static final boolean DEBUG = NovelAppContext.DEBUG & true;
    /**
     * Static and volatile, so every instance shares it, and it is read from posted runnables and
     * from the UI task of onRefreshNovelSuccess. onTabSelected sets it; onTabUnSelected, onDetach
     * and onDestroy clear it.
     */
    private static volatile boolean isCurrentTab = false;
    /**
     * Epoch millis of the last welfare popup command that ran, or 0 after a suppressed one. It is
     * only read and written in the UI-thread runnable of loadWelfareData.
     */
    private static volatile long LAST_POPUP_TIME = 0;

    private LinearLayout mBtnListLayout;
    private NovelBdBaseImageView mCategoryTopIcon;
    private TextView mCategoryTopTv;
    private RelativeLayout mCloudSyncGuideBar;
    private Context mContext;
    /**
     * Pending refresh tip. It is stored when a refresh in page source 2 finds updates while the
     * shelf tab is hidden. A later refresh that finds none while the tab is current shows it as a
     * toast and clears it.
     */
    private String mDisplayTip;
    private IDownloadManager mDownloadManager;
    /**
     * Duration flow opened by startFlow and closed and nulled by endFlow, so endFlow does nothing
     * when no flow is open.
     */
    private INovelFlow mFlow;
    private NovelBdBaseImageView mGirlLoveIcon;
    private TextView mGirlLoveTv;
    private TextView mGoFindLoveTv;
    /**
     * True between onResume and onPause. ubcNovelShelfShow logs the page source 2 show events only
     * while it is set.
     */
    private boolean mHasResumed;
    private NovelBdBaseImageView mHotInBoysIcon;
    private TextView mHotInBoysTv;
    /**
     * Set when onResume runs while another tab is current. The next onTabSelected then shows the
     * recommend popup and clears the flag.
     */
    private boolean isNeedShow = false;
    /**
     * Header above the list rows. mNoBookHeaderView is the copy inside the empty-state layout, and
     * updateListHeaderLayout fills whichever one is on screen.
     */
    private NovelShelfListHeadView mListHeaderView;
    private ListView mListView;
    private NovelShelfAdapter mListViewAdapter;
    private NovelBdBaseImageView mNewRankIcon;
    private TextView mNewRankTv;
    private NovelShelfListHeadView mNoBookHeaderView;
    private ImageView mNoBookIcon;
    private LinearLayout mNoBookLayout;
    private TextView mNoBookTv;
    private NovelPullToRefreshBaseView mPullRefreshListView;
    /**
     * Tracks the registration done in onAttach, so unregisterNovelStartDownload unregisters at
     * most once.
     */
    private boolean mReceiverRegistered;
    private TextView mSelectBook;
    private FrameLayout mShelfBaseView;
    private BdPagerTabHost mTabHost;
    /**
     * Current download poller. startUpdateThread replaces it, and onStop and onTabUnSelected
     * cancel it.
     */
    private OfflineDownloadThread mUpdateThread;
    /**
     * Result of the last requestBookShelf call. When it is false, loadShelfUpdateData completes
     * the pull-down indicator at once.
     */
    private boolean startRefreshSuccess;
    /**
     * Maps gid to update time for every online and downloading book at the moment refresh()
     * started. It is guarded by its own monitor because refresh() rebuilds it while the worker
     * task of onRefreshNovelSuccess checks keys. Only the keys are read, to count updates among
     * books known before the request.
     */
    private HashMap<Long, Long> refreshMap = new HashMap<Long, Long>();

    public NovelBookShelfTab(Context context) {
        // The adapter exists from construction, before any view, so onDestroy and the index
        // lookups find it. initDataAndRefreshListView builds a new one if onDestroy has dropped
        // it.
        super(context);
        initListViewAdapter();
    }

    /**
     * Set at the end of onCreateView. Until then onTabSelected and onTabUnSelected return early,
     * because the list, header and pull view do not exist yet.
     */
    private boolean isInited = false;

    /**
     * Registers the download receiver here; onDestroy unregisters it. The receiver therefore lives
     * from attach to destroy, not only while the view exists.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerNovelStartDownload();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NovelDiffUtility.logDebug("", "", "onCreateView");
        // A logged-in user, or a logged-out one who still has limit-free info, gets that info
        // stored back and a limit-free ad load. Otherwise the info is cleared and the plain shelf
        // ad is loaded.
        if (LoginUtils.isLoggedIn(getContext())) {
            LimitFreeInfo limitFreeInfo = BookShelfADRepository.getInstance().getLimitFreeInfo();
            BookShelfADRepository.getInstance().setLimitFreeInfo(limitFreeInfo);
            BookShelfADRepository.getInstance().loadLimitFreeAd();
        } else if (BookShelfADRepository.getInstance().hasLimitFreeInfo()) {
            LimitFreeInfo limitFreeInfo = BookShelfADRepository.getInstance().getLimitFreeInfo();
            BookShelfADRepository.getInstance().setLimitFreeInfo(limitFreeInfo);
            BookShelfADRepository.getInstance().loadLimitFreeAd();
        } else {
            BookShelfADRepository.getInstance().clearLimitFreeInfo();
            BookShelfADRepository.getInstance().loadShelfAd();
        }
        // The application context is kept for toasts, preferences and startActivity. Starting an
        // activity from it needs FLAG_ACTIVITY_NEW_TASK, which the intents started through
        // mContext in this class set.
        this.mContext = getContext().getApplicationContext();
        // -1 for both sizes is MATCH_PARENT.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.mPullRefreshListView = new NovelPullToRefreshBaseView(getContext(), this);
        this.mPullRefreshListView.setLayoutParams(layoutParams);
        // Only pull-down refresh is used. Pull-up loading stays disabled, and onPullUpToRefresh is
        // empty.
        this.mPullRefreshListView.setPullLoadEnabled(false);
        this.mPullRefreshListView.setPullRefreshEnabled(true);
        if (SkinManager.isNightMode()) {
            this.mPullRefreshListView.setHeaderBackgroundResource(R.color.novel_color_ffffff_night);
        } else {
            this.mPullRefreshListView.setHeaderBackgroundResource(R.color.novel_color_ffffff);
        }
        this.mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> attacher) {
                // Offline pull: the header is refreshed from the cached welfare, and the indicator
                // is stopped as a failed refresh. The spinner does not wait for a request that is
                // never sent.
                if (!NetWorkUtils.isNetworkConnected(NovelBookShelfTab.this.mContext)) {
                    UniversalToast.makeText(NovelBookShelfTab.this.mContext, R.string.novel_common_net_error).showToast();
                    NovelBookShelfTab.this.updateListHeaderLayout();
                    NovelBookShelfTab.this.stopPullRefresh(false, null);
                    return;
                }
                // Online pull resets the shelf ad before the full refresh of welfare and book
                // updates.
                BookShelfADRepository.getInstance().resetShelfAd();
                NovelBookShelfTab.this.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> attacher) {
            }
        });
        // Intercepts every touch on the tab to hide the header's menu bubble guide. It then
        // returns the default decision, so the touch still reaches the list.
        this.mShelfBaseView = new FrameLayout(getContext()) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (NovelBookShelfTab.this.mListHeaderView != null) {
                    NovelBookShelfTab.this.mListHeaderView.hideMenuBubbleGuide();
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        this.mShelfBaseView.addView(this.mPullRefreshListView, layoutParams2);
        // Order matters here. The guide bar is added after the pull view so it sits above it.
        // initListView needs the pull view and creates mListHeaderView, and refreshIfNeed does
        // nothing while that header is null. Night-mode styling runs last so every view it colours
        // exists.
        initCloudSyncGuideBar();
        initPullListView();
        displayLastUpdateTime();
        initListView();
        checkIfNeedAutoRefresh();
        this.isInited = true;
        refreshIfNeed();
        onNightModeChanged(SkinManager.isNightMode());
        return this.mShelfBaseView;
    }

    /**
     * Armed by one showShelfGroupGuide call and consumed by a later one, once the bubble is
     * actually shown.
     */
    private boolean mNeedGuideBubble = false;

    /**
     * Works over two calls. A call that finds shouldShowGroupGuide true only arms
     * mNeedGuideBubble; a later call posts the bubble after 1000 ms. The flag is cleared only when
     * the runnable finds the header present and the shelf tab current, so a skipped attempt is
     * retried on the next call.
     */
    public void showShelfGroupGuide() {
        if (this.mNeedGuideBubble) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (NovelBookShelfTab.this.mListHeaderView != null && NovelBookShelfTab.isCurrentTab) {
                        NovelBookShelfTab.this.mListHeaderView.showMenuBubbleGuide();
                        NovelBookShelfTab.this.mNeedGuideBubble = false;
                    }
                }
            }, 1000);
        }
        if (ShelfGroupManager.getInstance().shouldShowGroupGuide()) {
            this.mNeedGuideBubble = true;
        }
    }

    private void showNovelRecommendPopup() {
        // The new-user bonus takes precedence over the group guide. When entry is not from
        // feedtabnovel, the bonus is enabled and the bonus should show, nothing is shown here.
        if (!"feedtabnovel".equals(NovelHomeActivity.sFromAction)
                && NovelAppContext.getInstance().isBonusEnabled()
                && NovelNewUserBonusTask.shouldShowBonus()) {
            return;
        }
        if (isShelfCurrentTab()) {
            ShelfGroupUtils.getInstance().showGroupGuide();
        }
    }

    /**
     * Runs every resume: the skin is reapplied, the popup is either shown or deferred, and rows
     * are reloaded from the database. A network refresh follows unless a floating view has just
     * closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        onNightModeChanged(SkinManager.isNightMode());
        NovelLog.d(TAG, "onResume");
        this.mHasResumed = true;
        // Resumed behind another tab, so isNeedShow defers the popup to onTabSelected.
        if (!isShelfCurrentTab()) {
            this.isNeedShow = true;
        }
        if (isShelfCurrentTab()) {
            showNovelRecommendPopup();
        }
        initDataAndRefreshListView();
        // Skips the network refresh right after a floating view closed. With a dismissal at t and
        // resume at t + 800 ms, the difference is 800, which is not above 1000, so only the local
        // reload runs. The initial -1 always passes.
        if (System.currentTimeMillis() - sFloatLastDismissTime > 1000) {
            refreshIfNeed();
        }
        NovelSessionStat.Holder.getInstance().onShelfResume();
        // Page source 2 logs its show events here as well as in ubcNovelShelfShow, but only when
        // the shelf is the current tab.
        if (getPageSource() == 2 && isShelfCurrentTab()) {
            NovelUbcLogger.logEventWithSource("780", "show", "shelf", "shelf_page", "bottom_bar_novel", null);
            NovelUbcLogger.logEventWithSource("420", "show", "shelf", "shelf_page", "bottom_bar_novel", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NovelLog.d(TAG, "onPause");
        this.mHasResumed = false;
        // Ends the duration flow begun in onTabSelected. onTabUnSelected ends it too, and endFlow
        // ignores the second call.
        endFlow();
    }

    @Override
    public void onStop() {
        // cancel() only clears the running flag. The poller stops after its current pass and 500
        // ms sleep, not at once.
        OfflineDownloadThread offlineDownloadThread = this.mUpdateThread;
        if (offlineDownloadThread != null) {
            offlineDownloadThread.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        if (DEBUG) {
            Log.d(TAG, "onDetach");
        }
        // The flag is static and shared, so it is cleared here rather than left true after this
        // tab goes away.
        isCurrentTab = false;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued progress, refresh and toast messages are dropped, so none of them reaches views
        // after teardown.
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Handler handler2 = this.mRefreshHandler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        // Logs three shelf counts on teardown. bookCount subtracts the group count from the
        // adapter's row count: 12 rows with 3 groups logs 9. listCount is the size of the data
        // list instead. All counts are 0 when the adapter is already gone.
        HashMap hashMap = new HashMap();
        int groupCount = ShelfGroupManager.getGroupCount();
        int listCount = 0;
        int bookCount = 0;
        NovelShelfAdapter novelShelfAdapter = this.mListViewAdapter;
        if (novelShelfAdapter != null) {
            listCount = novelShelfAdapter.getDatas() != null ? this.mListViewAdapter.getDatas().size() : 0;
            bookCount = this.mListViewAdapter.getCount() - groupCount;
        }
        hashMap.put("group_quantity", "" + groupCount);
        NovelUbcLogger.logEventWithMap("780", "click", "shelf", "group_quantity", hashMap);
        hashMap.clear();
        hashMap.put("book_quantity", "" + listCount);
        NovelUbcLogger.logEventWithMap("780", "click", "shelf", "book_quantity", hashMap);
        hashMap.clear();
        hashMap.put("ungrouped_book_quantity", "" + bookCount);
        NovelUbcLogger.logEventWithMap("780", "click", "shelf", "ungrouped_book_quantity", hashMap);
        if (DEBUG) {
            Log.d(TAG, "try to unregisterNovelStartDownload");
        }
        // Pairs with registerNovelStartDownload in onAttach. The mReceiverRegistered guard turns a
        // repeated call into a no-op.
        unregisterNovelStartDownload();
        this.mNoBookLayout = null;
        isCurrentTab = false;
        // The adapter is emptied, detached from the download buttons and dropped. A later
        // initDataAndRefreshListView builds a new one if this object is used again.
        NovelShelfAdapter novelShelfAdapter2 = this.mListViewAdapter;
        if (novelShelfAdapter2 != null) {
            novelShelfAdapter2.setShelfDataList(null);
            this.mListViewAdapter.setDownloadStateListener(null);
            this.mListViewAdapter.notifyDataSetChanged();
            this.mListViewAdapter = null;
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
    }

    /**
     * Scrolls the list to position 0, then runs the same welfare and update refresh as a
     * pull-down. The network check done by the pull listener is skipped here.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        scrollToTop();
        refresh();
    }

    /**
     * Safe to call from any thread. The notify is posted to the UI thread and skipped when
     * onDestroy has already dropped the adapter.
     */
    public void refreshAdapterForShelfAd() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (NovelBookShelfTab.this.mListViewAdapter != null) {
                    NovelBookShelfTab.this.mListViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void scrollToTop() {
        ListView listView = this.mListView;
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * Static accessors over the shared flag, so code without an instance can query or force it.
     */
    public static boolean isShelfCurrentTab() {
        return isCurrentTab;
    }

    public static void setShelfCurrentTab(boolean currentTab) {
        isCurrentTab = currentTab;
    }

    /**
     * isCurrentTab is set before the isInited check, so the flag is true even when the tab is
     * selected before its views exist. After init, selection reloads data, refreshes the header
     * and pull state, and restarts polling if downloads run. It also shows a deferred popup,
     * starts the duration flow and sends show logs.
     */
    @Override
    public void onTabSelected() {
        super.onTabSelected();
        NovelLog.d(TAG, "onTabSelected");
        isCurrentTab = true;
        if (!this.isInited) {
            return;
        }
        initDataAndRefreshListView();
        updateListHeaderLayout();
        showOrHideBookLayoutIfNeed();
        updateOfflineDowning();
        if (this.isNeedShow) {
            this.isNeedShow = false;
            showNovelRecommendPopup();
        }
        shelfBannerShowUbc();
        startFlow();
        // new Handler() binds to the calling thread's looper. The shelf is reported visible only
        // after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NovelSessionStat.Holder.getInstance().setShelfVisible(true);
            }
        }, 1000L);
        // A saved reclaim JSON is parsed into the new-user manager on each selection. With none,
        // any earlier result is cleared.
        JSONObject reclaimJson = BookSyncState.getReclaimJson();
        if (reclaimJson != null) {
            NovelNewUserManager.getInstance().setResult(ReclaimResult.parseResult(reclaimJson));
        } else {
            NovelNewUserManager.getInstance().clearResult();
        }
        ubcPresetNovelShow();
        ubcNovelShelfShow();
    }

    /**
     * Before init nothing runs, including the isCurrentTab reset, so the flag keeps its value.
     * After init the poller and the bubble guide stop and the flow ends.
     */
    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
        NovelLog.d(TAG, "onTabUnSelected");
        if (!this.isInited) {
            return;
        }
        isCurrentTab = false;
        OfflineDownloadThread offlineDownloadThread = this.mUpdateThread;
        if (offlineDownloadThread != null) {
            offlineDownloadThread.cancel();
        }
        NovelShelfListHeadView novelShelfListHeadView = this.mListHeaderView;
        if (novelShelfListHeadView != null) {
            novelShelfListHeadView.hideMenuBubbleGuide();
        }
        endFlow();
    }

    /**
     * Edit and group creation update the shelf ad first. Edit opens the editor with no
     * preselection (false, -1) and a from value of 0; onLongClick passes 1.
     */
    @Override
    public void onPopMenuItemClick(NovelShelfPopMenuItem novelShelfPopMenuItem) {
        switch (novelShelfPopMenuItem.getMenuType()) {
            case POP_MENU_EDIT:
                BookShelfADRepository.getInstance().updateShelfAd();
                showShelfEditActivity(false, -1L, 0);
                NovelStatHelper.logShelfEvent("click", "edit");
                NovelUbcLogger.logSimpleEvent("780", "click", "shelf", "edit_menu");
                return;
            case POP_MENU_DESKTOP_SHORTCUT:
                // A shortcut state of 1 only shows the already-exists toast; any other state
                // creates the shortcut.
                if (ShortcutHelper.getShortcutState(getContext(), ShortcutHelper.getShortcutKey(getContext())) == 1) {
                    UniversalToast.makeText(getContext(), R.string.novel_desktop_shortcut_hint_already_exists).showToast();
                } else {
                    ShortcutHelper.createShortcut(getContext());
                }
                NovelStatHelper.logShelfEvent("click", "popmenushortcut");
                return;
            case POP_MENU_CREATE_SHELF_GROUP:
                BookShelfADRepository.getInstance().updateShelfAd();
                NovelShelfUtils.startCreateGroupActivity(this.mContext, 0);
                NovelUbcLogger.logSimpleEvent("780", "click", "shelf", "create_group_menu");
                return;
            default:
                return;
        }
    }

    /**
     * Null items, and taps within 1000 ms of the previous one, are ignored. Item type 0 is a book,
     * cast to NovelShelfItem. Type 1 is a group, cast to ShelfGroupItem and opened in its own
     * screen. Other types do nothing.
     */
    @Override
    public void onClick(NovelBaseShelfItemView novelBaseShelfItemView, ShelfItem shelfItem) {
        if (shelfItem == null || ClickThrottle.isFastClick(1000L)) {
            return;
        }
        int itemType = shelfItem.getItemType();
        if (itemType != 0) {
            if (itemType != 1) {
                return;
            }
            BookShelfADRepository.getInstance().updateShelfAd();
            ShelfGroupItem shelfGroupItem = (ShelfGroupItem) shelfItem;
            NovelGroupItemView novelGroupItemView = (NovelGroupItemView) novelBaseShelfItemView;
            NovelShelfUtils.startGroupActivity(this.mContext, shelfGroupItem.getGroupId(), shelfGroupItem.getTitle());
            NovelUbcLogger.logSimpleEvent("780", "click", "shelf", "group_cell");
            return;
        }
        BookShelfADRepository.getInstance().resetShelfAd();
        NovelShelfItem novelShelfItem = (NovelShelfItem) shelfItem;
        NovelBookShelfItemView novelBookShelfItemView = (NovelBookShelfItemView) novelBaseShelfItemView;
        // A non-empty record key forces sync state 4, so such items take the first branch. The
        // book is looked up by record key, only its read status is updated, and no reader is
        // opened.
        if (!TextUtils.isEmpty(novelShelfItem.getRecordKey())) {
            novelShelfItem.setSyncState(4);
        }
        if (novelShelfItem.getSyncState() == 4 || novelShelfItem.getSyncState() == 5) {
            NovelRecord novelRecord = (NovelRecord) NovelSqlOperator.getInstance().getBookByKey(novelShelfItem.getRecordKey());
            if (novelRecord != null) {
                ReadStatusHelper.updateReadStatus(novelRecord.getCpSrc(), novelShelfItem.getSyncState());
            }
        } else if (TextUtils.isEmpty(BookSyncState.getNovelSourceType("" + novelShelfItem.getGid()))) {
            if (2 == novelShelfItem.getContentType()) {
                openThirdNovel(novelShelfItem.getGid());
            } else {
                NovelBookBase bookByGid = NovelSqlOperator.getInstance().getBookByGid("" + novelShelfItem.getGid());
                if (bookByGid instanceof BookStatusRecord) {
                    bookByGid.setShelfPosition(NovelShelfDataManager.getInstance().getRecordIndex(bookByGid.getGId()));
                    openOfflineNovel((BookStatusRecord) bookByGid);
                } else {
                    openOnlineNovel((NovelRecord) bookByGid);
                }
            }
        } else {
            // A stored source type picks the path. Legal with content type 1 behaves like the
            // untyped case, and legal with type 2 redirects. Pirated opens the pirated dialog for
            // content type 3 and the lite reader otherwise. Hijack always opens the dialog, and
            // any other value opens nothing.
            String novelSourceType = BookSyncState.getNovelSourceType("" + novelShelfItem.getGid());
            if ("legal".equals(novelSourceType) && 1 == novelShelfItem.getContentType()) {
                NovelBookBase bookByGid2 = NovelSqlOperator.getInstance().getBookByGid("" + novelShelfItem.getGid());
                if (bookByGid2 instanceof BookStatusRecord) {
                    bookByGid2.setShelfPosition(NovelShelfDataManager.getInstance().getRecordIndex(bookByGid2.getGId()));
                    openOfflineNovel((BookStatusRecord) bookByGid2);
                } else {
                    openOnlineNovel((NovelRecord) bookByGid2);
                }
            } else if ("legal".equals(novelSourceType) && 2 == novelShelfItem.getContentType()) {
                openThirdNovel(novelShelfItem.getGid());
            } else if ("pirated".equals(novelSourceType)) {
                if (novelShelfItem.getContentType() == 3) {
                    PiratedDialogHelper.showDialog(novelShelfItem.getGid(), novelShelfItem.getTitle(), novelShelfItem.getAuthor(), novelShelfItem.getCover(), novelShelfItem.getUrl());
                } else {
                    openWiseBookFromShelf(novelShelfItem.getGid());
                }
            } else if ("hijack".equals(novelSourceType)) {
                PiratedDialogHelper.showDialog(novelShelfItem.getGid(), novelShelfItem.getTitle(), novelShelfItem.getAuthor(), novelShelfItem.getCover(), novelShelfItem.getUrl());
            }
        }
        if (novelBookShelfItemView.isRecommendMarkShown()) {
            NovelStatHelper.logRecommendEvent("click", "shelf_recommend_book", "" + novelShelfItem.getGid());
        }
        // The adapter's own item for this gid is found by index, so its recommend flag is cleared
        // where the list draws from. The cleared state is saved as a minimal record holding only
        // gid, content type and read status 0, and the cancel is persisted.
        List<NovelShelfItem> list = null;
        NovelShelfAdapter novelShelfAdapter = this.mListViewAdapter;
        if (novelShelfAdapter != null) {
            list = novelShelfAdapter.getDatas();
        }
        NovelShelfItem novelShelfItem2 = null;
        int indexByGid = getIndexByGid(novelShelfItem.getGid());
        if (list != null && indexByGid >= 0 && indexByGid < list.size()) {
            novelShelfItem2 = list.get(indexByGid);
        }
        if (novelShelfItem2 != null && novelShelfItem2.isRecommend()) {
            novelShelfItem2.setRecommend(false);
            NovelShelfAdapter novelShelfAdapter2 = this.mListViewAdapter;
            if (novelShelfAdapter2 != null) {
                novelShelfAdapter2.notifyDataSetChanged(true);
            }
            NovelRecord novelRecord2 = new NovelRecord();
            novelRecord2.setReadStatus(0);
            novelRecord2.setGId(novelShelfItem.getGid());
            novelRecord2.setContentType(novelShelfItem.getContentType());
            NovelSqlOperator.getInstance().saveBook(novelRecord2);
            NovelShelfDataManager.getInstance().persistRecommendCancel(getContext(), novelShelfItem.getGid());
        }
        // The data manager keeps a separate recommended-book set. It is cleared as well, and the
        // tapped view redraws its badge.
        if (NovelShelfDataManager.getInstance().isRecommendBook(novelShelfItem.getGid())) {
            NovelShelfDataManager.getInstance().setRecommendState(novelShelfItem.getGid(), false);
            novelBookShelfItemView.refreshRecommendState();
        }
        NovelUbcLogger.logSimpleEvent("780", "click", "shelf", "book_cell");
    }

    /**
     * Both the login text and the hint open the login screen with request code 1004; 268435456 is
     * FLAG_ACTIVITY_NEW_TASK. The close icon hides the guide through BookSyncState and lays the
     * list out again without the top margin.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.novel_cloud_sync_login || id == R.id.novel_cloud_sync_hint) {
            Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1004);
            intent.putExtra("LOGIN_SOURCE", "novel_yuntongbu");
            intent.addFlags(268435456);
            getContext().startActivity(intent);
        } else if (id == R.id.novel_cloud_sync_close) {
            BookSyncState.setCloudSyncGuideHidden(true);
            updateCloudSyncGuideState();
        }
    }

    /**
     * Maps the pressed row to the editor's preselection. A book passes its gid; item type 2 passes
     * -2 with the ad preselected; anything else, such as a group, passes -1. The from value 1
     * marks a long press.
     */
    @Override
    public void onLongClick(NovelBaseShelfItemView novelBaseShelfItemView, ShelfItem shelfItem) {
        long gid;
        boolean z = false;
        if (shelfItem.getItemType() == 0) {
            gid = ((NovelShelfItem) shelfItem).getGid();
        } else if (shelfItem.getItemType() == 2) {
            gid = -2;
            z = true;
        } else {
            gid = -1;
        }
        BookShelfADRepository.getInstance().updateShelfAd();
        showShelfEditActivity(z, gid, 1);
    }

    /**
     * Acts only on request code 1003 with result 0. Welfare is loaded with true, which lets a
     * sign-in toast or popup command run. Shelf updates are then requested and the stored login
     * welfare cleared.
     */
    public void onLoginEvent(NovelLoginEvent novelLoginEvent) {
        NovelLog.d(TAG, "onLoginEvent()");
        if (novelLoginEvent != null && novelLoginEvent.getRequestCode() == 1003 && novelLoginEvent.getResultCode() == 0) {
            NovelLog.d(TAG, "onLoginEvent():login sucess! load welfare data...");
            loadWelfareData(true);
            loadShelfUpdateData();
            BookSyncState.clearLoginWelfare();
        }
    }

    /**
     * A null host is ignored, so an earlier host stays in place.
     */
    public void setTabHost(BdPagerTabHost bdPagerTabHost) {
        if (bdPagerTabHost != null) {
            this.mTabHost = bdPagerTabHost;
        }
    }

    /**
     * Finds the offline record by gid, keeping the last match when several share it, and ignores
     * status 0 or below. Each branch that changes a download first updates the matching row's
     * download state, so the button redraws before the manager call.
     */
    public void onDownloadingItemBtnClick(long gId) {
        BookStatusRecord record = null;
        for (BookStatusRecord offlineBook : NovelSqlOperator.getInstance().getOfflineBooks()) {
            if (gId == offlineBook.getGId()) {
                record = offlineBook;
            }
        }
        if (record == null) {
            return;
        }
        if (record.getStatus() <= 0) {
            return;
        }
        int status = record.getStatus();
        long downloadId2 = record.getDownloadId();
        BookShelfADRepository.getInstance().updateShelfAd();
        switch (status) {
            // Status 192 pauses: the row is marked state 2 and the poller is cancelled. Without a
            // download id nothing happens at all.
            case 192:
                if (downloadId2 > 0) {
                    int indexByDownloadId = getIndexByDownloadId(downloadId2);
                    // getIndexByDownloadId returns -1 when no row matches, and then no row is
                    // updated.
                    if (indexByDownloadId >= 0) {
                        this.mListViewAdapter.getDatas().get(indexByDownloadId).setDownloadState(2);
                        this.mListViewAdapter.notifyDataSetChanged(true);
                    }
                    this.mDownloadManager.pauseDownload(downloadId2);
                    OfflineDownloadThread offlineDownloadThread = this.mUpdateThread;
                    if (offlineDownloadThread != null) {
                        offlineDownloadThread.cancel();
                        return;
                    }
                    return;
                }
                return;
            // Statuses 193 and 195 resume, but only with a network. The poller is started even
            // when there is no download id to resume.
            case 193:
                if (!NetWorkUtils.isNetworkConnected(this.mContext)) {
                    UniversalToast.makeText(this.mContext, R.string.novel_common_net_error).showToast();
                    return;
                }
                if (downloadId2 > 0) {
                    int indexByDownloadId2 = getIndexByDownloadId(downloadId2);
                    if (indexByDownloadId2 >= 0) {
                        this.mListViewAdapter.getDatas().get(indexByDownloadId2).setDownloadState(1);
                        this.mListViewAdapter.notifyDataSetChanged(true);
                    }
                    this.mDownloadManager.resumeDownload(downloadId2);
                }
                startUpdateThread();
                return;
            case 195:
                if (!NetWorkUtils.isNetworkConnected(this.mContext)) {
                    UniversalToast.makeText(this.mContext, R.string.novel_common_net_error).showToast();
                    return;
                }
                if (downloadId2 > 0) {
                    int indexByDownloadId4 = getIndexByDownloadId(downloadId2);
                    if (indexByDownloadId4 >= 0) {
                        this.mListViewAdapter.getDatas().get(indexByDownloadId4).setDownloadState(1);
                        this.mListViewAdapter.notifyDataSetChanged(true);
                    }
                    this.mDownloadManager.resumeDownload(downloadId2);
                }
                startUpdateThread();
                return;
            // Any other positive status restarts the download through restartDownload and starts
            // polling.
            default:
                if (downloadId2 > 0) {
                    int indexByDownloadId5 = getIndexByDownloadId(downloadId2);
                    if (indexByDownloadId5 >= 0) {
                        this.mListViewAdapter.getDatas().get(indexByDownloadId5).setDownloadState(1);
                        this.mListViewAdapter.notifyDataSetChanged(true);
                    }
                    this.mDownloadManager.restartDownload(downloadId2);
                }
                startUpdateThread();
                return;
        }
    }

    /**
     * A gid with no offline record deletes with download id -1. The download entry and the book
     * row are both removed. Catalog items after the book's last cid are trimmed using the record
     * read back from the database, then the list and pull state are refreshed.
     */
    public void onDownloadingItemClickCancel(long j) {
        if (DEBUG) {
            Log.d(TAG, "on cancel gid = " + j);
        }
        BookStatusRecord offlineBookInfoByGid = getOfflineBookInfoByGid(j);
        long downloadId = -1L;
        if (offlineBookInfoByGid != null) {
            downloadId = offlineBookInfoByGid.getDownloadId();
            offlineBookInfoByGid.getLastCid();
        }
        NovelSqlOperator.getInstance().deleteDownload(true, downloadId);
        NovelSqlOperator.getInstance().deleteBookByGid(j);
        BookStatusRecord bookInfoByGid = NovelSqlOperator.getInstance().getBookInfoByGid(j);
        NovelUtility.removeCatalogItemsAfter(String.valueOf(j), bookInfoByGid.getLastCid());
        initDataAndRefreshListView();
        showOrHideBookLayoutIfNeed();
    }

    /**
     * Picks the header that is on screen: the empty-state header when the empty layout is VISIBLE
     * (0), otherwise the list header. The two sign-in show events, notice and sign, are sent only
     * when that header is visible.
     */
    public void signInShowUBC() {
        LinearLayout linearLayout = this.mNoBookLayout;
        boolean z = false;
        if (linearLayout == null || linearLayout.getVisibility() != 0) {
            NovelShelfListHeadView novelShelfListHeadView = this.mListHeaderView;
            if (novelShelfListHeadView != null && novelShelfListHeadView.getVisibility() == 0) {
                z = true;
            }
        } else {
            NovelShelfListHeadView novelShelfListHeadView2 = this.mNoBookHeaderView;
            if (novelShelfListHeadView2 != null && novelShelfListHeadView2.getVisibility() == 0) {
                z = true;
            }
        }
        if (z) {
            signInShowAndClickUBC("show", "notice");
            signInShowAndClickUBC("show", "sign");
        }
    }

    /**
     * A new flow is created on each selection, and endFlow closes it.
     */
    public void startFlow() {
        this.mFlow = UbcHolder.getUbc().createFlow("16");
    }

    /**
     * The footer divider is only turned on when the footer is a FooterLoadingLayout.
     */
    private void initPullListView() {
        NovelPullToRefreshBaseView novelPullToRefreshBaseView = this.mPullRefreshListView;
        if (novelPullToRefreshBaseView != null) {
            LoadingLayout footerLoadingLayout = novelPullToRefreshBaseView.getFooterLoadingLayout();
            if (!(footerLoadingLayout instanceof FooterLoadingLayout)) {
                return;
            }
            ((FooterLoadingLayout) footerLoadingLayout).showTopDivider(true);
        }
    }

    /**
     * Posted to the pull view so it runs after layout. The label stays null until
     * setLastUpdateTime has stored one.
     */
    private void displayLastUpdateTime() {
        NovelPullToRefreshBaseView novelPullToRefreshBaseView = this.mPullRefreshListView;
        if (novelPullToRefreshBaseView != null) {
            novelPullToRefreshBaseView.post(new Runnable() {
                @Override
                public void run() {
                    String string = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext()).getString(NovelBookShelfTab.PREFERENCE_LAST_UPDATE_TIME, null);
                    NovelBookShelfTab.this.mPullRefreshListView.setLastUpdatedLabel(string);
                }
            });
        }
    }

    /**
     * A stamp of 0, or one older than 10 minutes, clears isRefreshed and stores the current time.
     * Example: a stamp of 1000000 with now 1601001 gives 601001 > 600000, so it resets. With now
     * 1500000 the difference is 500000 and nothing changes.
     */
    private void checkIfNeedAutoRefresh() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        long j = defaultSharedPreferences.getLong(KEY_BOOKSHELF_REFRESHED_TIME, 0L);
        if (j == 0 || System.currentTimeMillis() - j > TEN_MINUTE) {
            isRefreshed = false;
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putLong(KEY_BOOKSHELF_REFRESHED_TIME, currentTimeMillis);
            edit.apply();
        }
    }

    /**
     * Builds the list inside the pull view: selector by skin, the empty-state layout as the empty
     * view, the header, the adapter, and the download manager.
     */
    private void initListView() {
        if (DEBUG) {
            Log.i(TAG, "initListView");
        }
        this.mListView = this.mPullRefreshListView.getRefreshableView();
        this.mPullRefreshListView.dismissListViewDivider();
        this.mListView.setCacheColorHint(0);
        if (SkinManager.isNightMode()) {
            this.mListView.setSelector(getContext().getResources().getDrawable(R.color.color_pure_white_night));
        } else {
            this.mListView.setSelector(getContext().getResources().getDrawable(R.color.color_pure_white));
        }
        // mNoBookLayout is reused when it already exists, so it may still have a parent from an
        // earlier view. It is detached before it becomes the empty view of both the pull view and
        // the list, and any failure is only printed.
        initNoBookLayout();
        try {
            if (this.mNoBookLayout != null) {
                ViewGroup parent = (ViewGroup) this.mNoBookLayout.getParent();
                if (parent != null) {
                    parent.removeView(this.mNoBookLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mPullRefreshListView.setEmptyView(this.mNoBookLayout);
        this.mListView.setEmptyView(this.mNoBookLayout);
        // The data load is asynchronous, so the header and adapter below are attached before rows
        // arrive. The header is added before setAdapter, as older platform versions require. It
        // takes list position 0, which showShelfEditActivity accounts for.
        initDataAndRefreshListView();
        this.mListHeaderView = new NovelShelfListHeadView(getContext());
        this.mListHeaderView.setOnPopMenuItemClickListener(this);
        this.mListView.addHeaderView(this.mListHeaderView);
        this.mListView.setHeaderDividersEnabled(false);
        this.mListView.setAdapter(this.mListViewAdapter);
        // The download manager is created only here, so the pause, resume and restart calls depend
        // on onCreateView having run.
        this.mDownloadManager = DownloadManagerProvider.newDownloadManager(this.mContext);
    }

    /**
     * Reads shelf items on the elastic executor under the name load_feeds_from_DB and applies them
     * on the UI thread. If onDestroy dropped the adapter, a new one is built and set on the list
     * first. The guide bar and the pull enable state follow the new data. Submission errors are
     * caught and printed, leaving the list unchanged.
     */
    private void initDataAndRefreshListView() {
        NovelDiffUtility.logDebug(TAG, "initDataAndRefreshListView", "initDataAndRefreshListView");
        try {
            ElasticTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final List<NovelShelfItem> loadShelfData = NovelShelfDataManager.getInstance().loadShelfData(NovelBookShelfTab.this.getContext());
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (NovelBookShelfTab.this.mListViewAdapter == null) {
                                NovelBookShelfTab.this.initListViewAdapter();
                                if (NovelBookShelfTab.this.mListView != null) {
                                    NovelBookShelfTab.this.mListView.setAdapter(NovelBookShelfTab.this.mListViewAdapter);
                                }
                            }
                            if (NovelBookShelfTab.this.mListViewAdapter != null) {
                                NovelBookShelfTab.this.mListViewAdapter.setShelfDataList(loadShelfData);
                                NovelBookShelfTab.this.mListViewAdapter.notifyDataSetChanged();
                                BookShelfADRepository.getInstance().updateShelfAd();
                            }
                            NovelBookShelfTab.this.updateCloudSyncGuideState();
                            NovelBookShelfTab.this.resetPullRefreshEnableState();
                        }
                    });
                }
            }, "load_feeds_from_DB", 1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only toggles pull-down refresh: off with no adapter or with an empty or null data list, on
     * otherwise. Unlike resetPullRefreshEnableState, it tolerates a null data list.
     */
    private void showOrHideBookLayoutIfNeed() {
        NovelShelfAdapter novelShelfAdapter = this.mListViewAdapter;
        if (novelShelfAdapter == null) {
            NovelPullToRefreshBaseView novelPullToRefreshBaseView = this.mPullRefreshListView;
            if (novelPullToRefreshBaseView != null) {
                novelPullToRefreshBaseView.setPullRefreshEnabled(false);
                return;
            }
            return;
        }
        List<NovelShelfItem> datas = novelShelfAdapter.getDatas();
        if (this.mPullRefreshListView != null) {
            if (datas == null || datas.size() <= 0) {
                this.mPullRefreshListView.setPullRefreshEnabled(false);
            } else {
                this.mPullRefreshListView.setPullRefreshEnabled(true);
            }
        }
    }

    /**
     * The layout is inflated once, and its children are bound on each call. The empty-state header
     * starts GONE (8) until updateListHeaderLayout shows it with welfare. Each category button
     * switches to its tab. In page source 2 the button row is hidden and a single select-book
     * button selects registry tab 2.
     */
    private void initNoBookLayout() {
        if (DEBUG) {
            Log.i(TAG, "initNoBookLayout");
        }
        if (this.mNoBookLayout == null) {
            this.mNoBookLayout = (LinearLayout) LayoutInflater.from(this.mContext).inflate(R.layout.novel_bookshelf_no_book, (ViewGroup) null);
        }
        this.mNoBookIcon = (ImageView) this.mNoBookLayout.findViewById(R.id.icon_nobook);
        this.mNoBookTv = (TextView) this.mNoBookLayout.findViewById(R.id.tv_nobook);
        this.mGoFindLoveTv = (TextView) this.mNoBookLayout.findViewById(R.id.novel_followyourheart);
        this.mHotInBoysTv = (TextView) this.mNoBookLayout.findViewById(R.id.novel_boylove);
        this.mGirlLoveTv = (TextView) this.mNoBookLayout.findViewById(R.id.novel_girllove);
        this.mCategoryTopTv = (TextView) this.mNoBookLayout.findViewById(R.id.novel_categorytop);
        this.mNewRankTv = (TextView) this.mNoBookLayout.findViewById(R.id.novel_newrank);
        this.mSelectBook = (TextView) this.mNoBookLayout.findViewById(R.id.tv_select_book);
        this.mBtnListLayout = (LinearLayout) this.mNoBookLayout.findViewById(R.id.button_list);
        this.mNoBookHeaderView = (NovelShelfListHeadView) this.mNoBookLayout.findViewById(R.id.novel_sign_in_root_container);
        this.mHotInBoysIcon = (NovelBdBaseImageView) this.mNoBookLayout.findViewById(R.id.icon_male);
        this.mGirlLoveIcon = (NovelBdBaseImageView) this.mNoBookLayout.findViewById(R.id.icon_female);
        this.mNewRankIcon = (NovelBdBaseImageView) this.mNoBookLayout.findViewById(R.id.icon_rank);
        this.mCategoryTopIcon = (NovelBdBaseImageView) this.mNoBookLayout.findViewById(R.id.icon_sort);
        this.mNoBookHeaderView.setOnPopMenuItemClickListener(this);
        this.mNoBookHeaderView.setVisibility(8);
        ((LinearLayout) this.mNoBookLayout.findViewById(R.id.novel_male)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NovelBookShelfTab.this.switchTab(NovelHomeActivity.NovelTabs.MALE);
            }
        });
        ((LinearLayout) this.mNoBookLayout.findViewById(R.id.novel_female)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NovelBookShelfTab.this.switchTab(NovelHomeActivity.NovelTabs.FEMALE);
            }
        });
        ((LinearLayout) this.mNoBookLayout.findViewById(R.id.novel_rank)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NovelBookShelfTab.this.switchTab(NovelHomeActivity.NovelTabs.RANK);
            }
        });
        ((LinearLayout) this.mNoBookLayout.findViewById(R.id.novel_sort)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NovelBookShelfTab.this.switchTab(NovelHomeActivity.NovelTabs.SORT);
            }
        });
        if (getPageSource() == 2) {
            this.mBtnListLayout.setVisibility(8);
            this.mSelectBook.setVisibility(0);
            this.mSelectBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NovelTabRegistry.getInstance().selectTab("2");
                }
            });
        }
    }

    /**
     * Does nothing before initListView has created the header, or while the menu bubble is
     * showing. Otherwise polling and pull state are updated at once. After 1000 ms the network is
     * checked: offline stops the indicator as failed, online runs refresh().
     */
    private void refreshIfNeed() {
        NovelShelfListHeadView novelShelfListHeadView = this.mListHeaderView;
        if (novelShelfListHeadView != null && !novelShelfListHeadView.isMenuBubbleShowing() && this.mPullRefreshListView != null) {
            updateOfflineDowning();
            resetPullRefreshEnableState();
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!NetWorkUtils.isNetworkConnected(NovelBookShelfTab.this.mContext)) {
                        NovelBookShelfTab.this.updateListHeaderLayout();
                        NovelBookShelfTab.this.stopPullRefresh(false, null);
                    } else {
                        NovelBookShelfTab.this.refresh();
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Limits the preset-book show log to once per instance.
     */
    private boolean mRecommendStat = false;

    /**
     * Joins the recommended gids with commas and drops the trailing one, so gids 11 and 22 give
     * 11,22. An empty or null list logs nothing but still sets mRecommendStat, so later calls
     * skip. Errors are only printed.
     */
    public void ubcPresetNovelShow() {
        try {
            if (!this.mRecommendStat) {
                List<NovelShelfItem> recommendList = NovelShelfDataManager.getInstance().getRecommendList();
                StringBuilder sb = new StringBuilder();
                if (recommendList != null && recommendList.size() > 0) {
                    for (NovelShelfItem novelShelfItem : recommendList) {
                        sb.append(novelShelfItem.getGid());
                        sb.append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    NovelStatHelper.logRecommendEvent("show", "shelf_recommend_book", sb.toString());
                }
                this.mRecommendStat = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Page source 2 logs its two show events only while resumed. Every other source logs a single
     * shelf page show.
     */
    public void ubcNovelShelfShow() {
        if (getPageSource() == 2) {
            if (this.mHasResumed) {
                NovelUbcLogger.logEventWithSource("780", "show", "shelf", "shelf_page", "bottom_bar_novel", null);
                NovelUbcLogger.logEventWithSource("420", "show", "shelf", "shelf_page", "bottom_bar_novel", null);
                return;
            }
            return;
        }
        NovelUbcLogger.logSimpleEvent("780", "show", "shelf", "shelf_page");
    }

    /**
     * Snapshots every online and downloading book into refreshMap under its lock, replacing the
     * previous snapshot. It then requests welfare without popups, and book updates. The two
     * requests report separately through mRefreshHandler.
     */
    private void refresh() {
        NovelLog.d(TAG, "refresh()");
        ArrayList<RefreshEntry> tempList = getTempList();
        long[] jArr = new long[tempList.size()];
        synchronized (this.refreshMap) {
            this.refreshMap.clear();
            for (int i = 0; i < tempList.size(); i++) {
                jArr[i] = tempList.get(i).gid;
                this.refreshMap.put(tempList.get(i).gid, tempList.get(i).mUpdateTime);
            }
        }
        loadWelfareData(false);
        loadShelfUpdateData();
    }

    /**
     * z allows the UI reactions. With a welfare and z true, a completed sign-in shows a toast;
     * otherwise a popup command is run. Every success stores the welfare, null included, and sends
     * message 3 after 300 ms to update the header. Failure sends message 2, which stops the pull
     * indicator as failed.
     */
    private void loadWelfareData(final boolean z) {
        NovelLog.d(TAG, "loadWelfareData()");
        WelfareRequest welfareRequest = new WelfareRequest();
        welfareRequest.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleWelfare((NovelWelfare) obj);
            }

            @Override
            public void onFail() {
                NovelBookShelfTab.this.mRefreshHandler.obtainMessage(2).sendToTarget();
                if (NovelBookShelfTab.DEBUG) {
                    Log.e(NovelBookShelfTab.TAG, "Network error!");
                }
            }

            public void handleWelfare(final NovelWelfare novelWelfare) {
                NovelShelfDataManager.getInstance().setWelfare(novelWelfare);
                if (novelWelfare != null && z) {
                    if (novelWelfare.isSignInDone()) {
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UniversalToast.makeText(NovelBookShelfTab.this.getContext(), R.string.novel_signin_done).showToast();
                            }
                        });
                    } else if (!TextUtils.isEmpty(novelWelfare.getPopupCommand())) {
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A popup within 3000 ms of the last one is dropped, and the stamp
                                // is reset to 0 so the next one runs. Example: shown at t, asked
                                // again at t + 1000 it is dropped; asked at t + 1500 it is shown,
                                // because the stamp is now 0.
                                if (System.currentTimeMillis() - NovelBookShelfTab.LAST_POPUP_TIME < NovelBookShelfTab.INTERVAL_TIME) {
                                    NovelBookShelfTab.LAST_POPUP_TIME = 0L;
                                    return;
                                }
                                NovelBookShelfTab.LAST_POPUP_TIME = System.currentTimeMillis();
                                NovelAppContext.getInstance().invokeCommand(NovelBookShelfTab.this.getContext(), novelWelfare.getPopupCommand());
                            }
                        });
                    }
                }
                // Sent on every success, even when z is false or the welfare is null, so the
                // header always reflects the stored welfare.
                Message message = new Message();
                message.what = 3;
                NovelBookShelfTab.this.mRefreshHandler.sendMessageDelayed(message, 300L);
            }
        });
        // The return value of execute() is only logged.
        NovelLog.d(TAG, "isRefreshWelfare=" + welfareRequest.execute());
    }

    /**
     * Collects online books of content type 1. Presets are requested when there are none, or when
     * the only one is the book the new-user bonus added (its gid above 0 and equal). A stored
     * preset flag turns the request off.
     */
    public void loadShelfUpdateData() {
        NovelLog.d(TAG, "loadShelfUpdateData()");
        ArrayList onlineBooks = NovelSqlOperator.getInstance().getOnlineBooks();
        ArrayList arrayList = new ArrayList();
        if (onlineBooks != null) {
            Iterator it = onlineBooks.iterator();
            while (it.hasNext()) {
                NovelRecord novelRecord = (NovelRecord) it.next();
                if (novelRecord.getContentType() == 1) {
                    arrayList.add(novelRecord);
                }
            }
        }
        boolean z2 = arrayList.size() == 0 || (arrayList.size() == 1 && NovelNewUserBonusView.sBonusAddNovelGid > 0 && NovelNewUserBonusView.sBonusAddNovelGid == ((NovelRecord) arrayList.get(0)).getGId());
        if (BookSyncState.queryNovelPresetFlag()) {
            z2 = false;
        }
        // This callback forwards any success as message 1. The next one forwards a response only
        // when its novel or preset list is non-empty, and sends message 2 for an empty one. Both
        // callbacks are passed to requestBookShelf.
        IResponseCallback iResponseCallback = new IResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleUpdateResponse((BookListResponse) obj);
            }

            @Override
            public void onFail() {
                NovelBookShelfTab.this.mRefreshHandler.obtainMessage(2).sendToTarget();
                if (NovelBookShelfTab.DEBUG) {
                    Log.e(NovelBookShelfTab.TAG, "Network error!");
                }
            }

            public void handleUpdateResponse(BookListResponse bookListResponse) {
                Message message = new Message();
                message.obj = bookListResponse;
                message.what = 1;
                NovelBookShelfTab.this.mRefreshHandler.sendMessage(message);
            }
        };
        IResponseCallback iResponseCallback2 = new IResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleUpdateResponse((BookListResponse) obj);
            }

            public void handleUpdateResponse(BookListResponse bookListResponse) {
                if (NovelBookShelfTab.DEBUG) {
                    Log.i(NovelBookShelfTab.TAG, "response success");
                }
                if (bookListResponse != null && ((bookListResponse.novelList != null && bookListResponse.novelList.size() > 0) || (bookListResponse.presetList != null && bookListResponse.presetList.size() > 0))) {
                    NovelLog.i(NovelBookShelfTab.TAG, bookListResponse.toString());
                    Message message = new Message();
                    message.obj = bookListResponse;
                    message.what = 1;
                    NovelBookShelfTab.this.mRefreshHandler.sendMessage(message);
                    return;
                }
                NovelBookShelfTab.this.mRefreshHandler.obtainMessage(2).sendToTarget();
            }

            @Override
            public void onFail() {
                NovelBookShelfTab.this.mRefreshHandler.obtainMessage(2).sendToTarget();
                if (NovelBookShelfTab.DEBUG) {
                    Log.e(NovelBookShelfTab.TAG, "Network error!");
                }
            }
        };
        // The label is stored whether or not the request started. A request that did not start
        // completes the pull-down at once as failed.
        this.startRefreshSuccess = BookShelfNetApi.requestBookShelf(this.mContext, iResponseCallback, iResponseCallback2, z2);
        setLastUpdateTime();
        if (!this.startRefreshSuccess) {
            this.mPullRefreshListView.onPullDownRefreshComplete(false);
        }
    }

    /**
     * Adds a preset book only when no online book has the same gid. In that case the default group
     * is ensured, the book is marked recommended, set to content type 1 and added, and the preset
     * is recorded. updateShelfItems is called either way, with an empty list when the book was
     * already there.
     */
    private synchronized void updatePresetBookInfo(NovelRecord novelRecord, ArrayList<NovelRecord> arrayList) {
        boolean z = false;
        if (arrayList != null && arrayList.size() > 0) {
            Iterator<NovelRecord> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().getGId() == novelRecord.getGId()) {
                    z = true;
                    break;
                }
            }
        }
        List<String> arrayList2 = new ArrayList<>();
        if (!z) {
            ShelfGroupManager.getInstance().ensureDefaultGroup();
            NovelShelfDataManager.getInstance().setRecommendState(novelRecord.getGId(), true);
            arrayList2.add(String.valueOf(novelRecord.getGId()));
            novelRecord.setContentType(1);
            NovelBookShelfManager.getInstance(NovelAppContext.getAppContext()).addBook(novelRecord);
            BookSyncState.markPresetAdded();
        }
        ShelfGroupManager.getInstance().updateShelfItems(arrayList2);
    }

    /**
     * Uses i to read the response record and j to find the adapter row. Returns false for any
     * missing piece, an ignored gid and update-time pair, an update time of 0 or less, or an
     * exception; otherwise it returns updateBook's result. A found row is marked recommended
     * unless its new-tip state is 1. The record's read status is set to 1 before the caller saves
     * the list.
     */
    private boolean updateNewTip(BookListResponse bookListResponse, long j, int i) {
        if (bookListResponse != null && bookListResponse.novelList != null && this.mListViewAdapter != null && this.mListViewAdapter.getDatas() != null) {
            NovelRecord novelRecord = bookListResponse.novelList.get(i);
            if (novelRecord == null) {
                return false;
            }
            List<NovelShelfItem> list = null;
            NovelShelfAdapter novelShelfAdapter = this.mListViewAdapter;
            if (novelShelfAdapter != null) {
                list = novelShelfAdapter.getDatas();
            }
            NovelShelfItem novelShelfItem2 = null;
            int indexByGid = getIndexByGid(j);
            if (list != null && indexByGid >= 0 && indexByGid < list.size()) {
                novelShelfItem2 = list.get(indexByGid);
            }
            try {
                if (!BookSyncState.isRefreshIgnored("" + j, "" + novelRecord.getUpdateTime()) && novelRecord.getUpdateTime() > 0) {
                    boolean updateBook = NovelShelfDataManager.getInstance().updateBook(novelRecord);
                    if (novelShelfItem2 != null) {
                        if (novelShelfItem2.getNewTipState() != 1) {
                            novelShelfItem2.setRecommend(true);
                        }
                        novelRecord.setReadStatus(1);
                    }
                    return updateBook;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Builds a two-step task chain. synchronized covers only building it, because the steps run
     * later. The worker step saves the list for a logged-in uid, adds presets, reloads rows,
     * notifies listeners and counts updated books; the UI step reports that count.
     */
    private synchronized void onRefreshNovelSuccess(final BookListResponse bookListResponse) {
        NovelLog.d(TAG, "onRefreshNovelSuccess()");
        new TaskManager("refresh_novel_shelf", true).next(new Task(Task.RunningStatus.WORK_THREAD) {
            @Override
            public TaskOperation onExecute(TaskOperation taskOperation) {
                if (!TextUtils.isEmpty(NovelUtility.getUid()) && bookListResponse != null) {
                    BookShelfNetApi.saveBookList(bookListResponse.novelList);
                }
                if (bookListResponse != null && bookListResponse.presetList != null && bookListResponse.presetList.size() > 0) {
                    ArrayList<NovelRecord> onlineBooks = NovelSqlOperator.getInstance().getOnlineBooks();
                    Iterator<NovelRecord> it = bookListResponse.presetList.iterator();
                    while (it.hasNext()) {
                        NovelRecord next = it.next();
                        NovelBookShelfTab.this.updatePresetBookInfo(next, onlineBooks);
                    }
                }
                NovelBookShelfTab.this.initDataAndRefreshListView();
                BookShelfNotifier.getInstance(NovelBookShelfTab.this.mContext).notifyShelfChanged();
                // Only gids in refreshMap, the books known when refresh() started, can count as
                // updates. The whole list is then saved with updateBookList, including the read
                // statuses set by updateNewTip.
                if (bookListResponse == null || bookListResponse.novelList == null || bookListResponse.novelList.size() == 0) {
                    taskOperation.setTaskParams(new Object[]{0});
                } else {
                    int i = 0;
                    for (int i2 = 0; i2 < bookListResponse.novelList.size(); i2++) {
                        if (NovelBookShelfTab.DEBUG) {
                            Log.i(NovelBookShelfTab.TAG, "refresh info = " + bookListResponse.novelList.get(i2).toString());
                        }
                        long gId = bookListResponse.novelList.get(i2).getGId();
                        boolean inRefreshMap = false;
                        if (NovelBookShelfTab.this.refreshMap != null) {
                            synchronized (NovelBookShelfTab.this.refreshMap) {
                                inRefreshMap = NovelBookShelfTab.this.refreshMap.containsKey(Long.valueOf(gId));
                            }
                        }
                        if (inRefreshMap && NovelBookShelfTab.this.updateNewTip(bookListResponse, gId, i2)) {
                            i++;
                        }
                    }
                    NovelSqlOperator.getInstance().updateBookList(bookListResponse.novelList, -1, null);
                    taskOperation.setTaskParams(new Object[]{Integer.valueOf(i)});
                }
                return taskOperation;
            }
        }).next(new Task(Task.RunningStatus.UI_THREAD) {
            @Override
            public TaskOperation onExecute(TaskOperation taskOperation) {
                Object[] taskParams = taskOperation.getTaskParams();
                try {
                    // In page source 2 with the shelf current, a tip saved while hidden is shown
                    // as a toast only when this refresh found 0 updates, then cleared. Example: a
                    // hidden refresh finds 3 and saves the tip for 3; the next visible refresh
                    // finds 0 and shows that saved tip.
                    int intValue = ((Integer) taskParams[0]).intValue();
                    NovelBookShelfTab.this.resetPullRefreshEnableState();
                    NovelLog.d(NovelBookShelfTab.TAG, "PageSource=" + NovelBookShelfTab.this.getPageSource() + ",updateCount=" + intValue + ",isCurrent=" + NovelBookShelfTab.isShelfCurrentTab() + ",DisplayTip=" + NovelBookShelfTab.this.mDisplayTip);
                    if (NovelBookShelfTab.this.getPageSource() == 2 && NovelBookShelfTab.isShelfCurrentTab()) {
                        if (intValue == 0 && !TextUtils.isEmpty(NovelBookShelfTab.this.mDisplayTip)) {
                            UniversalToast.makeText(NovelBookShelfTab.this.mContext, NovelBookShelfTab.this.mDisplayTip).showToast();
                        }
                        NovelBookShelfTab.this.mDisplayTip = null;
                    }
                    NovelBookShelfTab.this.stopPullRefresh(true, NovelBookShelfTab.this.getRefresshSuccessTip(intValue));
                    // Updates found while hidden in page source 2 light the tab tip on tab 1, and
                    // the text is kept for a later visible refresh.
                    if (NovelBookShelfTab.this.getPageSource() == 2 && intValue > 0 && !NovelBookShelfTab.isShelfCurrentTab()) {
                        NovelTabRegistry.getInstance().showTabTip("1", 0);
                        NovelBookShelfTab novelBookShelfTab = NovelBookShelfTab.this;
                        novelBookShelfTab.mDisplayTip = novelBookShelfTab.getRefresshSuccessTip(intValue);
                    }
                } catch (Exception e) {
                    NovelLog.e(NovelBookShelfTab.TAG, "get task params error" + e.getMessage());
                }
                return null;
            }
        }).execute();
    }

    /**
     * Read from a private preference file through the app context. It is false until some code
     * stores true.
     */
    public static boolean queryNovelPresetFlag() {
        return AppRuntime.getAppContext().getSharedPreferences(SP_NAME_NOVEL_ONE_TIME_FLAGS, 0).getBoolean(SP_KEY_HAS_PRESET_NOVEL, false);
    }

    /**
     * z is the success flag and str the tip. A toast appears only when no pull gesture is
     * refreshing, the shelf is current, toasts are enabled for the anonymous uid and the tip is
     * non-empty; the tip also goes to the pull view. The result indicator is then restyled for the
     * current skin with an 11 dp icon.
     */
    private void stopPullRefresh(boolean z, String str) {
        boolean isNightMode = SkinManager.isNightMode();
        if (isCurrentTab) {
            this.mHasRefreshed = true;
        }
        if (this.mPullRefreshListView != null) {
            if (!this.mPullRefreshListView.isPullRefreshing() && isShelfCurrentTab() && BookSyncState.isRefreshToastEnabled(NovelUtility.getAnonymousUid()) && !TextUtils.isEmpty(str)) {
                UniversalToast.makeText(this.mContext, str).showToast();
            }
            this.mPullRefreshListView.onPullDownRefreshComplete(z, str);
            LoadingLayout headerLoadingLayout = this.mPullRefreshListView.getHeaderLoadingLayout();
            if (headerLoadingLayout != null) {
                HeaderRefreshIndicator headerRefreshIndicator = (HeaderRefreshIndicator) headerLoadingLayout.findViewById(R.id.refresh_over_tip);
                if (headerRefreshIndicator != null && getContext() != null) {
                    if (isNightMode) {
                        headerRefreshIndicator.setBackground(getContext().getResources().getDrawable(R.drawable.feed_refresh_indicator_bg_night));
                        headerRefreshIndicator.setTextColor(getContext().getResources().getColor(R.color.feed_header_refresh_result_text_color_night));
                        headerRefreshIndicator.initDrawable(getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result_night), 0, DeviceUtil.ScreenInfo.dp2px(getContext(), 11.0f), DeviceUtil.ScreenInfo.dp2px(getContext(), 11.0f));
                        return;
                    }
                    headerRefreshIndicator.setBackground(getContext().getResources().getDrawable(R.drawable.feed_refresh_indicator_bg));
                    headerRefreshIndicator.setTextColor(getContext().getResources().getColor(R.color.feed_header_refresh_result_text_color));
                    headerRefreshIndicator.initDrawable(getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result), 0, DeviceUtil.ScreenInfo.dp2px(getContext(), 11.0f), DeviceUtil.ScreenInfo.dp2px(getContext(), 11.0f));
                }
            }
        }
    }

    /**
     * Off when the adapter holds no rows, on otherwise. getDatas must not return null here.
     */
    private void resetPullRefreshEnableState() {
        NovelShelfAdapter novelShelfAdapter = this.mListViewAdapter;
        if (novelShelfAdapter != null && this.mPullRefreshListView != null) {
            if (novelShelfAdapter.getDatas().isEmpty()) {
                this.mPullRefreshListView.setPullRefreshEnabled(false);
            } else {
                this.mPullRefreshListView.setPullRefreshEnabled(true);
            }
        }
    }

    /**
     * Formats a positive count into novel_have_update. A count of 0 or less gives null, which
     * suppresses every tip and toast that uses it.
     */
    private String getRefresshSuccessTip(int i) {
        if (i > 0) {
            return String.format(getContext().getResources().getString(R.string.novel_have_update), Integer.valueOf(i));
        }
        return null;
    }

    /**
     * Needs mShelfBaseView, so it runs after that frame exists. The bar is 31 dp tall and brought
     * to the front over the list. Its three clickable parts all call onClick(View).
     */
    private void initCloudSyncGuideBar() {
        this.mCloudSyncGuideBar = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.novel_shelf_cloud_sync_guide_bar, (ViewGroup) null);
        this.mCloudSyncGuideBar.setBackgroundColor(getContext().getResources().getColor(R.color.novel_color_FFF8E1));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, getContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_31dp));
        this.mShelfBaseView.addView(this.mCloudSyncGuideBar, layoutParams);
        this.mCloudSyncGuideBar.bringToFront();
        TextView textView = (TextView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_login);
        textView.setTextColor(getContext().getResources().getColor(R.color.novel_cloud_sync_login_color));
        TextView textView2 = (TextView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_hint);
        textView2.setTextColor(getContext().getResources().getColor(R.color.novel_cloud_sync_login_hint_color));
        NovelBdBaseImageView novelBdBaseImageView = (NovelBdBaseImageView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_close);
        novelBdBaseImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_shelf_cloud_sync_guide_close));
        textView2.setOnClickListener(this);
        textView.setOnClickListener(this);
        novelBdBaseImageView.setOnClickListener(this);
    }

    /**
     * needsCloudSyncGuide reopens a hidden guide. The bar shows only when the user is logged out,
     * has at least one novel on the shelf and has not dismissed the guide. The list then gets a 28
     * dp top margin, otherwise 0. Users who must bind a phone get the bind text, and the login
     * state is stored last.
     */
    private void updateCloudSyncGuideState() {
        NovelPullToRefreshBaseView novelPullToRefreshBaseView = this.mPullRefreshListView;
        if (novelPullToRefreshBaseView == null || this.mCloudSyncGuideBar == null) {
            return;
        }
        if (BookSyncState.needsCloudSyncGuide()) {
            BookSyncState.setCloudSyncGuideHidden(false);
        }
        boolean loggedIn = LoginUtils.isLoggedIn(getContext());
        if (!loggedIn && NovelShelfDataManager.getInstance().getShelfNovelCount() > 0 && !BookSyncState.isCloudSyncGuideDismissed()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) novelPullToRefreshBaseView.getLayoutParams();
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_28dp);
            this.mPullRefreshListView.setLayoutParams(layoutParams);
            if (LoginUtils.needsBindPhone(getContext())) {
                String string = getContext().getString(R.string.novel_cloud_sync_guide_bind_phone);
                TextView textView = (TextView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_login);
                textView.setText(string);
            }
            this.mCloudSyncGuideBar.setVisibility(0);
        } else {
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) novelPullToRefreshBaseView.getLayoutParams();
            layoutParams2.topMargin = 0;
            this.mPullRefreshListView.setLayoutParams(layoutParams2);
            this.mCloudSyncGuideBar.setVisibility(8);
        }
        BookSyncState.setLoginState(loggedIn);
    }

    /**
     * Needs the header, the list, the adapter and a cached welfare. When the empty layout is
     * visible, the empty-state header is shown and filled with false; otherwise the list header is
     * filled with true. Sign-in show logs are sent when the flag says not current but the host's
     * page is the bookshelf.
     */
    private void updateListHeaderLayout() {
        if (this.mListHeaderView == null || this.mListView == null || this.mListViewAdapter == null) {
            return;
        }
        NovelLog.d(TAG, "updateListHeaderLayout()");
        NovelWelfare welfare = NovelShelfDataManager.getInstance().getWelfare(this.mContext);
        if (welfare == null) {
            return;
        }
        LinearLayout linearLayout = this.mNoBookLayout;
        if (linearLayout != null && linearLayout.getVisibility() == 0) {
            NovelShelfListHeadView novelShelfListHeadView = this.mNoBookHeaderView;
            if (novelShelfListHeadView != null) {
                novelShelfListHeadView.setVisibility(0);
                this.mNoBookHeaderView.updateHeadView(welfare, false);
            }
        } else {
            if (this.mListView != null) {
                this.mListHeaderView.updateHeadView(welfare, true);
            }
            if (!isCurrentTab) {
                BdPagerTabHost bdPagerTabHost = this.mTabHost;
                if (bdPagerTabHost != null && bdPagerTabHost.getCurrentItem() == NovelHomeActivity.NovelTabs.BOOKSHELF.ordinal()) {
                    signInShowUBC();
                }
            }
        }
        updateCloudSyncGuideState();
        this.mListViewAdapter.notifyDataSetChanged(true);
        resetPullRefreshEnableState();
    }

    /**
     * Reloads welfare without popups; book updates are not requested.
     */
    public void onUploadSuccessEvent() {
        loadWelfareData(false);
    }

    /**
     * Reloads rows from the database; nothing is requested over the network.
     */
    public void onSyncCompleteEvent() {
        initDataAndRefreshListView();
    }

    /**
     * Marks the gid's state first. When offline it shows a toast but still sends the redirect
     * request. A failed request posts message 4 to mHandler, which shows the network error toast.
     */
    private void openThirdNovel(long j) {
        NovelSqlOperator.getInstance().updateThirdNovelState(j);
        if (!NetWorkUtils.isNetworkConnected(this.mContext)) {
            Context context = this.mContext;
            UniversalToast.makeText(context, context.getResources().getString(R.string.novel_net_error)).showToast();
        }
        if (DEBUG) {
            Log.d(TAG, "openThirdNovel gid " + j);
        }
        RedirectRequest redirectRequest = new RedirectRequest(j);
        redirectRequest.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleRedirect((RedirectInfo) obj);
            }

            @Override
            public void onFail() {
                if (NovelBookShelfTab.DEBUG) {
                    Log.d(NovelBookShelfTab.TAG, " NovelRedirectTask onFail ");
                }
                Message.obtain(NovelBookShelfTab.this.mHandler, 4).sendToTarget();
            }

            public void handleRedirect(RedirectInfo redirectInfo) {
                if (redirectInfo == null) {
                    return;
                }
                // A detail redirect opens the detail screen with a POST of the gid. 67108864 and
                // 268435456 are FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK.
                if (!TextUtils.isEmpty(redirectInfo.getType()) && redirectInfo.getType().equals("detail")) {
                    long gid = redirectInfo.getGid();
                    // The detail request goes to the base URL with type=detail, and the gid JSON
                    // from getPostData is sent as the data field.
                    String str2 = NovelRequestConfig.getBaseUrl() + "&type=detail";
                    String str3 = "data=" + NovelBookShelfTab.this.getPostData(gid);
                    Intent intent = new Intent(NovelBookShelfTab.this.mContext, DiscoveryNovelDetailActivity.class);
                    intent.putExtra("key_request_url", str2);
                    intent.putExtra("key_request_method", "post");
                    intent.putExtra("key_request_postdata", str3);
                    intent.putExtra("key_novel_title", "书籍详情");
                    intent.putExtra("key_need_params", true);
                    intent.addFlags(67108864);
                    intent.addFlags(268435456);
                    NovelBookShelfTab.this.mContext.startActivity(intent);
                    if (NovelBookShelfTab.DEBUG) {
                        Log.d(NovelBookShelfTab.TAG, "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
                        Log.d(NovelBookShelfTab.TAG, "detail gid " + gid);
                        Log.d(NovelBookShelfTab.TAG, "intent " + intent.toString());
                    }
                } else if (!TextUtils.isEmpty(redirectInfo.getType()) && redirectInfo.getType().equals("content") && !TextUtils.isEmpty(redirectInfo.getUrl())) {
                    String url = redirectInfo.getUrl();
                    try {
                        String decode = URLDecoder.decode(Uri.parse(url).getQueryParameter("data"), "UTF-8");
                        JSONObject jSONObject = new JSONObject(decode);
                        jSONObject.put("frombox", true);
                        String str4 = jSONObject.toString();
                        url = url.replace(URLEncoder.encode(decode), URLEncoder.encode(str4));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String processUrl = UrlProcessor.getInstance(NovelBookShelfTab.this.mContext).processUrl(url);
                    Intent intent2 = new Intent(NovelBookShelfTab.this.mContext, DiscoveryThirdNovelDetailActivity.class);
                    intent2.putExtra("bdsb_light_start_url", processUrl);
                    intent2.addFlags(268435456);
                    NovelBookShelfTab.this.mContext.startActivity(intent2);
                    if (NovelBookShelfTab.DEBUG) {
                        Log.d(NovelBookShelfTab.TAG, "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
                        Log.d(NovelBookShelfTab.TAG, "o2o URL " + processUrl);
                        Log.d(NovelBookShelfTab.TAG, "intent " + intent2.toString());
                    }
                }
            }
        });
        redirectRequest.execute();
    }

    /**
     * Builds JSON with the gid and the shelf fromaction. A JSON error is printed only in debug,
     * and whatever was put so far is returned.
     */
    private String getPostData(long j) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("gid", j);
            jSONObject.put("fromaction", "小说书架");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (DEBUG) {
            Log.d(TAG, "gid: " + j + "  ,get data: " + jSONObject.toString());
        }
        return jSONObject.toString();
    }

    /**
     * Registered on the tab's context for the begin and complete download actions, and recorded so
     * the unregister happens once.
     */
    private void registerNovelStartDownload() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        intentFilter.addAction("com.baidu.searchbox.download.COMPLETE");
        getContext().registerReceiver(this.mNovelDownloadReceiver, intentFilter);
        this.mReceiverRegistered = true;
    }

    private void unregisterNovelStartDownload() {
        if (this.mReceiverRegistered && getContext() != null) {
            getContext().unregisterReceiver(this.mNovelDownloadReceiver);
            this.mReceiverRegistered = false;
        }
    }

    /**
     * Opens the editor only with an adapter, a list, non-null data, and at least one book or
     * group. The data manager is bound to this adapter first. The first visible position is
     * reduced by 1 for the header. If the first child is a book row, its top is passed along with
     * the list's window position; otherwise the second child's window position is used.
     */
    private void showShelfEditActivity(boolean z, long j, int i) {
        NovelShelfAdapter novelShelfAdapter = this.mListViewAdapter;
        if (novelShelfAdapter != null && this.mListView != null && novelShelfAdapter.getDatas() != null && (!this.mListViewAdapter.getDatas().isEmpty() || ShelfGroupManager.getGroupCount() != 0)) {
            NovelShelfDataManager.getInstance().bindAdapter(this.mListViewAdapter);
            Intent intent = new Intent(this.mContext, NovelShelfEditActivity.class);
            intent.putExtra("first_visible_view_pos", this.mListView.getFirstVisiblePosition() - 1);
            View childAt = this.mListView.getChildAt(0);
            int[] iArr = new int[2];
            if (childAt instanceof NovelBookShelfItemView) {
                this.mListView.getLocationInWindow(iArr);
                intent.putExtra("first_visible_view_top", childAt.getTop());
            } else {
                this.mListView.getChildAt(1).getLocationInWindow(iArr);
            }
            intent.putExtra("from", i);
            intent.putExtra("list_offset_y", iArr[1]);
            intent.putExtra("default_select_ad", z);
            intent.putExtra("default_select_gid", j);
            intent.addFlags(268435456);
            this.mContext.startActivity(intent);
        }
    }

    private void updateAllData() {
        if (DEBUG) {
            Log.i(TAG, "updateAllData");
        }
        NovelDiffUtility.logDebug(TAG, "updateAllData", "updateAllData");
        initDataAndRefreshListView();
    }

    /**
     * Handles message 3, for which the poller sends arg 195 for statuses 194 to 196. The row is
     * marked state 2 and the download paused unless arg is 193. A download id of 0 or less, or no
     * matching row, changes nothing.
     */
    private void updateWaitingData(BookStatusRecord bookStatusRecord, int i) {
        if (DEBUG) {
            Log.i(TAG, "updateWaitingData");
        }
        long downloadId = bookStatusRecord.getDownloadId();
        if (downloadId > 0) {
            int indexByDownloadId = getIndexByDownloadId(downloadId);
            if (indexByDownloadId == -1) {
                return;
            }
            NovelShelfAdapter novelShelfAdapter = this.mListViewAdapter;
            if (novelShelfAdapter != null) {
                novelShelfAdapter.getDatas().get(indexByDownloadId).setDownloadState(2);
                this.mListViewAdapter.notifyDataSetChanged(true);
                if (i != 193) {
                    this.mDownloadManager.pauseDownload(downloadId);
                }
            }
        }
    }

    /**
     * Ignores the bookshelf tab itself, and does nothing without a tab host. Any other non-null
     * tab is selected and scrolled to.
     */
    private void switchTab(NovelHomeActivity.NovelTabs novelTabs) {
        if (!(novelTabs == null || novelTabs != NovelHomeActivity.NovelTabs.BOOKSHELF || this.mTabHost == null)) {
            return;
        }
        if (!(novelTabs == null || this.mTabHost == null)) {
            this.mTabHost.selectTabAndScroll(novelTabs.ordinal());
        }
    }

    /**
     * commit() writes synchronously, unlike the apply() in checkIfNeedAutoRefresh. The same string
     * updates the visible label.
     */
    private void setLastUpdateTime() {
        String formatDateTime = ClickThrottle.formatDateTime(System.currentTimeMillis());
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext()).edit();
        edit.putString(PREFERENCE_LAST_UPDATE_TIME, formatDateTime);
        edit.commit();
        if (this.mPullRefreshListView != null) {
            this.mPullRefreshListView.setLastUpdatedLabel(formatDateTime);
        }
    }

    /**
     * Returns the first row with that download id, or -1.
     */
    private int getIndexByDownloadId(long j) {
        List<NovelShelfItem> datas = this.mListViewAdapter.getDatas();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            if (datas.get(i).getDownloadId() == j) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles message 1 from the poller, with the record status as i. The fraction
     * downloaded/total, or 0 for a total of 0, goes through formatPercent and is parsed back to
     * int; a string that is not an integer drops the update. Status 200 sets the row to processing
     * with progress 100 and download state 0. Other statuses set the percent text, the progress
     * info and the progress.
     */
    private void updateData(BookStatusRecord bookStatusRecord, int i) {
        int i2;
        if (bookStatusRecord == null) {
            return;
        }
        String formatPercent = NovelShelfUtils.formatPercent(0.0);
        if (bookStatusRecord.getTotalSize() != 0L) {
            formatPercent = NovelShelfUtils.formatPercent((double) bookStatusRecord.getDownloadedSize() / bookStatusRecord.getTotalSize());
        }
        try {
            i2 = Integer.parseInt(formatPercent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        String str = formatPercent + this.mContext.getResources().getString(R.string.novel_percent);
        String progressInfo = NovelShelfDataManager.getInstance().getProgressInfo(bookStatusRecord.getGId(), bookStatusRecord.getDownloadedSize(), i);
        NovelShelfAdapter novelShelfAdapter = this.mListViewAdapter;
        if (novelShelfAdapter != null) {
            Iterator<NovelShelfItem> it = novelShelfAdapter.getDatas().iterator();
            while (it.hasNext()) {
                NovelShelfItem next = it.next();
                if (next.getGid() == bookStatusRecord.getGId()) {
                    if (i == 200) {
                        if (bookStatusRecord.getDownloadState() == 4 && bookStatusRecord.getDownloadState() == -1) {
                            break;
                        }
                        next.setDownloadState(0);
                        next.setItemState(getContext().getResources().getString(R.string.novel_processing));
                        next.setItemUpdateInfo(null);
                        next.setDownloadProgress(100);
                        next.setDownloadState(0);
                        break;
                    }
                    next.setItemState(str);
                    next.setItemUpdateInfo(progressInfo);
                    next.setDownloadProgress(i2);
                    break;
                }
            }
        }
        // Visible rows with the gid are also updated directly. getChildAt returns null past the
        // visible children, which fails the instanceof test, so those positions are skipped. For
        // status 200 a row switches UI state only when the record's download state is 3, 1 or 2.
        int count = this.mListView.getCount();
        for (int i3 = 0; i3 < count; i3++) {
            View childAt = this.mListView.getChildAt(i3);
            if (childAt instanceof NovelBookShelfItemView) {
                NovelBookShelfItemView novelBookShelfItemView = (NovelBookShelfItemView) childAt;
                if (novelBookShelfItemView.getGid() == bookStatusRecord.getGId()) {
                    if (i == 200) {
                        if (bookStatusRecord.getDownloadState() == 3 || bookStatusRecord.getDownloadState() == 1 || bookStatusRecord.getDownloadState() == 2) {
                            NovelDiffUtility.logDebug(TAG, "updateData", "update Item UI State " + bookStatusRecord.getDownloadState());
                            novelBookShelfItemView.switchUIState(0, bookStatusRecord.getDownloadState());
                        }
                    } else {
                        novelBookShelfItemView.setItemState(str);
                        novelBookShelfItemView.setItemUpdateInfo(progressInfo);
                        novelBookShelfItemView.setProgress(i2);
                    }
                }
            }
        }
    }

    /**
     * The old poller is cancelled before a new one starts, so only the newest has running set. The
     * old one ends after its current pass.
     */
    private void startUpdateThread() {
        if (this.mUpdateThread != null) {
            this.mUpdateThread.cancel();
            this.mUpdateThread = new OfflineDownloadThread();
            this.mUpdateThread.start();
            if (DEBUG) {
                Log.i(TAG, "UpdateOfflineDowningThread start");
            }
        } else {
            this.mUpdateThread = new OfflineDownloadThread();
            this.mUpdateThread.start();
        }
    }

    /**
     * Returns the first offline record with the gid, or null.
     */
    private BookStatusRecord getOfflineBookInfoByGid(long j) {
        Iterator<BookStatusRecord> it = NovelSqlOperator.getInstance().getOfflineBooks().iterator();
        while (it.hasNext()) {
            BookStatusRecord next = it.next();
            if (j == next.getGId()) {
                return next;
            }
        }
        return null;
    }

    /**
     * Needs a non-null path, mounted external storage and a readable regular file. Otherwise it
     * shows a toast, or does nothing for a null record or path. getContext() must be an Activity
     * for the transition override.
     */
    private void openOfflineNovel(BookStatusRecord bookStatusRecord) {
        if (bookStatusRecord != null && bookStatusRecord.getFilePath() != null) {
            File file = new File(bookStatusRecord.getFilePath());
            if (!Environment.getExternalStorageState().equals("mounted")) {
                UniversalToast.makeText(this.mContext, R.string.novel_common_no_sdcard).showToast();
            } else if (file.exists() && file.isFile() && file.canRead()) {
                String valueOf = String.valueOf(bookStatusRecord.getGId());
                String fileNameExcludeExtension = FileClassifyHelper.getFileNameExcludeExtension(bookStatusRecord.getNovelName());
                int type = bookStatusRecord.getType();
                String readPosition = bookStatusRecord.getReadPosition();
                String path = Uri.fromFile(file).getPath();
                long fileSize = bookStatusRecord.getFileSize();
                long downloadId = bookStatusRecord.getDownloadId();
                String downloadInfo = bookStatusRecord.getDownloadInfo();
                NovelBookInfo novelBookInfo = new NovelBookInfo(valueOf, fileNameExcludeExtension, type, readPosition, null, path, fileSize, downloadId);
                novelBookInfo.setFree(bookStatusRecord.getFree());
                novelBookInfo.setDownloadInfo(downloadInfo);
                novelBookInfo.setExtraInfo(novelBookInfo.getAuxInfo());
                OnlineNovelRecord.getInstance().startReader(getContext(), novelBookInfo, false);
                ((Activity) getContext()).overridePendingTransition(0, 0);
            } else {
                UniversalToast.makeText(this.mContext, R.string.novel_init_fail).showToast();
            }
        }
    }

    /**
     * Lists online books first, then downloading books whose gid is not already listed. Example:
     * online 1 and 2 with downloading 2 and 3 give entries 1, 2, 3, where 2 carries the online
     * update time. The long gid autoboxes to Long for contains.
     */
    private ArrayList<RefreshEntry> getTempList() {
        ArrayList<NovelRecord> onlineBooks = NovelSqlOperator.getInstance().getOnlineBooks();
        ArrayList<BookStatusRecord> downloadingBooks = NovelSqlOperator.getInstance().getDownloadingBooks();
        ArrayList<RefreshEntry> arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < onlineBooks.size(); i++) {
            NovelRecord novelRecord = onlineBooks.get(i);
            RefreshEntry refreshEntry = new RefreshEntry();
            refreshEntry.gid = novelRecord.getGId();
            refreshEntry.mUpdateTime = novelRecord.getUpdateTime();
            arrayList.add(refreshEntry);
            arrayList2.add(Long.valueOf(novelRecord.getGId()));
        }
        for (int i2 = 0; i2 < downloadingBooks.size(); i2++) {
            BookStatusRecord bookStatusRecord = downloadingBooks.get(i2);
            if (!arrayList2.contains(bookStatusRecord.getGId())) {
                RefreshEntry refreshEntry2 = new RefreshEntry();
                refreshEntry2.gid = bookStatusRecord.getGId();
                refreshEntry2.mUpdateTime = bookStatusRecord.getUpdateTime();
                arrayList.add(refreshEntry2);
            }
        }
        return arrayList;
    }

    /**
     * Starts, or restarts, polling only when a download is running.
     */
    private void updateOfflineDowning() {
        if (NovelShelfDataManager.getInstance().hasDownloadingTask()) {
            startUpdateThread();
        }
    }

    /**
     * Null records do nothing. Type 1 and download id -1 mark an online book, and the pay source
     * is set before the reader starts.
     */
    private void openOnlineNovel(NovelRecord novelRecord) {
        if (novelRecord == null) {
            return;
        }
        String valueOf = String.valueOf(novelRecord.getGId());
        String fileNameExcludeExtension = FileClassifyHelper.getFileNameExcludeExtension(novelRecord.getNovelName());
        String readPosition = novelRecord.getReadPosition();
        String cpSrc = novelRecord.getCpSrc();
        String author = novelRecord.getAuthor();
        String url = novelRecord.getUrl();
        String picUrl = novelRecord.getPicUrl();
        NovelBookInfo novelBookInfo = new NovelBookInfo(valueOf, fileNameExcludeExtension, 1, readPosition, null, cpSrc, null, null, author, url, picUrl, -1L);
        novelBookInfo.setDownloadInfo(novelRecord.getDownloadInfo());
        novelBookInfo.setFree(novelRecord.getFree());
        novelBookInfo.setExtraInfo(novelBookInfo.getAuxInfo());
        PayFrom.setFrom("novel");
        PayFrom.setValue("shelf");
        OnlineNovelRecord.getInstance().startReader(this.mContext, novelBookInfo, false);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    /**
     * Only NovelRecord entries open. PayFrom.getFrom() is read into the JSON before it is replaced
     * with novel_encode. The chapter offset comes from the saved read position for the gid.
     */
    private void openWiseBookFromShelf(long j) {
        NovelBookBase bookByGid = NovelSqlOperator.getInstance().getBookByGid(String.valueOf(j));
        if (!(bookByGid instanceof NovelRecord)) {
            return;
        }
        NovelRecord novelRecord = (NovelRecord) bookByGid;
        String fileNameExcludeExtension = FileClassifyHelper.getFileNameExcludeExtension(novelRecord.getNovelName());
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("author", novelRecord.getAuthor());
            jSONObject.put("image", novelRecord.getUrl());
            jSONObject.put("cpsrc", novelRecord.getCpSrc());
            jSONObject.put("from", PayFrom.getFrom());
            jSONObject.put("slog", new JSONObject().put("page", "shelf"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayFrom.setFrom("novel_encode");
        PayFrom.setValue("shelf");
        BookInfo bookInfo = new BookInfo(String.valueOf(novelRecord.getGId()), fileNameExcludeExtension, 1, novelRecord.getFree(), -1, "", novelRecord.getRating().floatValue(), novelRecord.getTotalChapters(), jSONObject.toString());
        bookInfo.setChapterOffset(NovelUtility.getReadPositionByGid(j));
        OnlineNovelRecord.getInstance().startLiteReader(getContext(), bookInfo, false);
    }

    /**
     * Returns the first row with the gid, or -1. A missing adapter or data list also gives -1,
     * through the catch.
     */
    private int getIndexByGid(long j) {
        try {
            List<NovelShelfItem> datas = this.mListViewAdapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getGid() == j) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * str is the event type and str2 the source; page and from are fixed to the shelf.
     */
    private static void signInShowAndClickUBC(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", str);
            jSONObject.put("page", "shelf");
            jSONObject.put("from", "novel");
            jSONObject.put("source", str2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent("420", jSONObject.toString());
    }

    /**
     * The banner title and subtitle each log a show event when non-empty. With no cached welfare
     * nothing is logged.
     */
    private void shelfBannerShowUbc() {
        NovelWelfare welfare = NovelShelfDataManager.getInstance().getWelfare(this.mContext);
        if (welfare == null) {
            return;
        }
        if (!TextUtils.isEmpty(welfare.getBannerTitle())) {
            NovelStatHelper.logShelfEvent("show", welfare.getBannerTitle());
        }
        if (!TextUtils.isEmpty(welfare.getBannerSubtitle())) {
            NovelStatHelper.logShelfEvent("show", welfare.getBannerSubtitle());
        }
    }

    /**
     * Adds the active duration session id, or an empty value when there is none. It then ends and
     * nulls the flow, so a second call does nothing.
     */
    private void endFlow() {
        if (this.mFlow != null) {
            if (DurationSessionHolder.getDurationSession().isSessionActive()) {
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("s_session", DurationSessionHolder.getDurationSession().getSessionId());
                    jSONObject.put("ext", jSONObject2);
                } catch (JSONException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
                this.mFlow.setValueWithDuration(jSONObject.toString());
            } else {
                this.mFlow.setValueWithDuration("");
            }
            this.mFlow.end();
            this.mFlow = null;
        }
    }

    @Override
    public void onScrollUpEnd() {
    }

    /**
     * Runs from onCreateView and onResume, so every view is null-checked. The header is updated
     * first. The close icon uses the same drawable in both branches.
     */
    @Override
    public void onNightModeChanged(boolean z) {
        updateListHeaderLayout();
        Resources resources = getContext().getResources();
        if (z) {
            if (this.mListView != null) {
                this.mListView.setSelector(resources.getDrawable(R.color.novel_color_ffffff_night));
                this.mListView.setBackgroundColor(resources.getColor(R.color.color_pure_white_night));
                this.mListView.postInvalidate();
                this.mListView.setBackgroundColor(resources.getColor(R.color.color_pure_white_night));
            }
            if (this.mPullRefreshListView != null) {
                this.mPullRefreshListView.setHeaderBackgroundColor(R.color.novel_color_ffffff_night);
                this.mPullRefreshListView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_night));
            }
            if (this.mNoBookLayout != null) {
                this.mNoBookLayout.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_night));
            }
            if (this.mNoBookIcon != null) {
                this.mNoBookIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_nobook_icon_night));
            }
            if (this.mNoBookTv != null) {
                this.mNoBookTv.setTextColor(resources.getColor(R.color.novel_color_666666_line_night));
            }
            if (this.mSelectBook != null) {
                this.mSelectBook.setTextColor(resources.getColor(R.color.novel_color_999999_night));
                this.mSelectBook.setBackground(resources.getDrawable(R.drawable.novel_select_book_btn_bg_night));
            }
            if (this.mGoFindLoveTv != null) {
                this.mGoFindLoveTv.setTextColor(resources.getColor(R.color.novel_color_666666_line_night));
            }
            if (this.mHotInBoysTv != null) {
                this.mHotInBoysTv.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv_night));
            }
            if (this.mGirlLoveTv != null) {
                this.mGirlLoveTv.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv_night));
            }
            if (this.mCategoryTopTv != null) {
                this.mCategoryTopTv.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv_night));
            }
            if (this.mNewRankTv != null) {
                this.mNewRankTv.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv_night));
            }
            if (this.mHotInBoysIcon != null) {
                this.mHotInBoysIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_male_night));
            }
            if (this.mGirlLoveIcon != null) {
                this.mGirlLoveIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_female_night));
            }
            if (this.mNewRankIcon != null) {
                this.mNewRankIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_ranking_night));
            }
            if (this.mCategoryTopIcon != null) {
                this.mCategoryTopIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_sort_night));
            }
            if (this.mCloudSyncGuideBar != null) {
                this.mCloudSyncGuideBar.setBackgroundColor(getContext().getResources().getColor(R.color.novel_color_FFF8E1_night));
                TextView textView = (TextView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_login);
                textView.setTextColor(getContext().getResources().getColor(R.color.novel_cloud_sync_login_color_night));
                TextView textView2 = (TextView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_hint);
                textView2.setTextColor(getContext().getResources().getColor(R.color.novel_cloud_sync_login_hint_color_night));
                ((NovelBdBaseImageView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_close)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_shelf_cloud_sync_guide_close));
            }
        } else {
            if (this.mListView != null) {
                this.mListView.setSelector(resources.getDrawable(R.color.novel_color_ffffff));
                this.mListView.setBackgroundColor(resources.getColor(R.color.color_pure_white));
                this.mListView.postInvalidate();
                this.mListView.setBackgroundColor(resources.getColor(R.color.color_pure_white));
            }
            if (this.mPullRefreshListView != null) {
                this.mPullRefreshListView.setHeaderBackgroundColor(R.color.novel_color_ffffff);
                this.mPullRefreshListView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
            }
            if (this.mNoBookLayout != null) {
                this.mNoBookLayout.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff));
            }
            if (this.mNoBookIcon != null) {
                this.mNoBookIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_nobook_icon));
            }
            if (this.mNoBookTv != null) {
                this.mNoBookTv.setTextColor(resources.getColor(R.color.novel_color_666666_line));
            }
            if (this.mSelectBook != null) {
                this.mSelectBook.setTextColor(resources.getColor(R.color.novel_color_999999));
                this.mSelectBook.setBackground(resources.getDrawable(R.drawable.novel_select_book_btn_bg));
            }
            if (this.mGoFindLoveTv != null) {
                this.mGoFindLoveTv.setTextColor(resources.getColor(R.color.novel_color_666666_line));
            }
            if (this.mHotInBoysTv != null) {
                this.mHotInBoysTv.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
            }
            if (this.mGirlLoveTv != null) {
                this.mGirlLoveTv.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
            }
            if (this.mCategoryTopTv != null) {
                this.mCategoryTopTv.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
            }
            if (this.mNewRankTv != null) {
                this.mNewRankTv.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
            }
            if (this.mHotInBoysIcon != null) {
                this.mHotInBoysIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_male));
            }
            if (this.mGirlLoveIcon != null) {
                this.mGirlLoveIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_female));
            }
            if (this.mNewRankIcon != null) {
                this.mNewRankIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_ranking));
            }
            if (this.mCategoryTopIcon != null) {
                this.mCategoryTopIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_sort));
            }
            if (this.mCloudSyncGuideBar != null) {
                this.mCloudSyncGuideBar.setBackgroundColor(getContext().getResources().getColor(R.color.novel_color_FFF8E1));
                TextView textView3 = (TextView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_login);
                textView3.setTextColor(getContext().getResources().getColor(R.color.novel_cloud_sync_login_color));
                TextView textView4 = (TextView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_hint);
                textView4.setTextColor(getContext().getResources().getColor(R.color.novel_cloud_sync_login_hint_color));
                ((NovelBdBaseImageView) this.mCloudSyncGuideBar.findViewById(R.id.novel_cloud_sync_close)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_shelf_cloud_sync_guide_close));
            }
        }
    }

    /**
     * Row taps route to this tab's onClick and onLongClick. Download cancel and action buttons
     * route to onDownloadingItemClickCancel and onDownloadingItemBtnClick.
     */
    private void initListViewAdapter() {
        this.mListViewAdapter = new NovelShelfAdapter();
        this.mListViewAdapter.setItemOnClickListener(this);
        this.mListViewAdapter.setDownloadStateListener(new NovelBookShelfItemView.DownloadingItemBtnListener() {
            @Override
            public void onCancelClick(long j) {
                NovelBookShelfTab.this.onDownloadingItemClickCancel(j);
            }

            @Override
            public void onActionClick(long j) {
                NovelBookShelfTab.this.onDownloadingItemBtnClick(j);
            }
        });
    }

    /**
     * Polls the offline downloads and posts their progress to the UI handler.
     */
    class OfflineDownloadThread extends Thread {
        /**
         * cancel() clears running. hasActiveDownloads is recomputed on each pass and ends the loop
         * when no record is active.
         */
        boolean running = true;
        boolean hasActiveDownloads = true;

        public OfflineDownloadThread() {
            setName(ExecutorUtils.getStandardThreadName("updateOfflineDowningNovel"));
        }

        private void cancel() {
            this.running = false;
        }

        @Override
        public void run() {
            super.run();
            new ArrayList<>();
            // Each pass reads all offline records. Statuses 190 and 192, and status 200 with
            // download state 1, 2 or 3, keep the loop alive and send message 1. Status 193 sends
            // message 1 without keeping the loop alive, and 194 to 196 send message 3 with arg
            // 195. Others are skipped. An empty or null list ends the thread at once.
            while (this.hasActiveDownloads && this.running) {
                ArrayList<BookStatusRecord> offlineBooks = NovelSqlOperator.getInstance().getOfflineBooks();
                int i = 0;
                this.hasActiveDownloads = false;
                if (offlineBooks == null || offlineBooks.size() <= 0) {
                    break;
                }
                for (BookStatusRecord bookStatusRecord : offlineBooks) {
                    int status = bookStatusRecord.getStatus();
                    if (status != 190) {
                        if (status == 200) {
                            if (bookStatusRecord.getDownloadState() != 3 && bookStatusRecord.getDownloadState() != 2 && bookStatusRecord.getDownloadState() != 1) {
                                continue;
                            }
                            this.hasActiveDownloads = true;
                            NovelBookShelfTab.this.mHandler.obtainMessage(1, 200, -1, bookStatusRecord).sendToTarget();
                            continue;
                        }
                        switch (status) {
                            case 192:
                                this.hasActiveDownloads = true;
                                NovelBookShelfTab.this.mHandler.obtainMessage(1, 192, -1, bookStatusRecord).sendToTarget();
                                break;
                            case 193:
                                NovelBookShelfTab.this.mHandler.obtainMessage(1, 193, -1, bookStatusRecord).sendToTarget();
                                break;
                            case 194:
                            case 195:
                            case 196:
                                NovelBookShelfTab.this.mHandler.obtainMessage(3, 195, -1, bookStatusRecord).sendToTarget();
                                continue;
                            default:
                                continue;
                        }
                    } else {
                        this.hasActiveDownloads = true;
                        NovelBookShelfTab.this.mHandler.obtainMessage(1, 190, -1, bookStatusRecord).sendToTarget();
                    }
                    // Only statuses 190, 192 and 193 reach this count; every other case continues
                    // past it.
                    i++;
                }
                // When nothing is active, a full reload is sent and the loop ends after this pass.
                if (!this.hasActiveDownloads) {
                    Message message = new Message();
                    message.what = 2;
                    NovelBookShelfTab.this.mHandler.sendMessage(message);
                }
                // A change in the counted downloads triggers a full reload. With 2 counted and one
                // finishing, the next pass counts 1, so the rows are reloaded and 1 is stored. The
                // first nonzero count is only stored.
                if (NovelBookShelfTab.this.mDownloadingCount == 0) {
                    NovelBookShelfTab.this.mDownloadingCount = i;
                } else if (NovelBookShelfTab.this.mDownloadingCount != i) {
                    Message message2 = new Message();
                    message2.what = 2;
                    NovelBookShelfTab.this.mHandler.sendMessage(message2);
                    NovelBookShelfTab.this.mDownloadingCount = i;
                }
                // Polls every 500 ms. An interrupt is printed and the loop goes on.
                try {
                    sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Snapshot entry built by getTempList and copied into refreshMap.
     */
    private static class RefreshEntry {
        long gid;
        long mUpdateTime;
    }

    /**
     * Number of downloads counted on the previous poll pass. Only the poller threads write it.
     */
    private int mDownloadingCount = 0;
    /**
     * Bound to the looper of the thread that constructs the tab. Message 1 with a BookListResponse
     * starts onRefreshNovelSuccess, skipped once the context is gone. Message 3 updates the
     * header. Message 2, and any other value, stops the pull indicator as failed.
     */
    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int i = message.what;
            if (i == 1) {
                if (NovelBookShelfTab.this.getContext() == null) {
                    return;
                }
                if (message.obj instanceof BookListResponse) {
                    NovelBookShelfTab.this.onRefreshNovelSuccess((BookListResponse) message.obj);
                }
            } else if (i == 2) {
                NovelBookShelfTab.this.stopPullRefresh(false, null);
            } else if (i != 3) {
                NovelBookShelfTab.this.stopPullRefresh(false, null);
            } else {
                NovelBookShelfTab.this.updateListHeaderLayout();
            }
        }
    };
    /**
     * Set by stopPullRefresh whenever the shelf tab is current.
     */
    private boolean mHasRefreshed = false;
    /**
     * Receives poller messages: 1 updates one row's progress, 2 reloads all rows, and 3 pauses a
     * waiting download. Message 4, sent on a redirect failure, shows the network error toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int i = message.what;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            UniversalToast.makeText(NovelBookShelfTab.this.mContext, R.string.novel_common_net_error).showToast(true);
                            return;
                        }
                        return;
                    }
                    NovelBookShelfTab.this.updateWaitingData((BookStatusRecord) message.obj, message.arg1);
                    return;
                }
                NovelBookShelfTab.this.updateAllData();
                return;
            }
            NovelBookShelfTab.this.updateData((BookStatusRecord) message.obj, message.arg1);
        }
    };
    /**
     * The begin-download action reloads the rows and starts polling. Other actions change nothing
     * here.
     */
    private BroadcastReceiver mNovelDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if ("com.baidu.searchbox.download.novel.BEGIN".equals(action)) {
                NovelBookShelfTab.this.initDataAndRefreshListView();
                NovelBookShelfTab.this.updateOfflineDowning();
            }
        }
    };
}

/*
 * Runs the novel home screen: a pager of seven tabs (bookshelf, recommend, free, male, female,
 * rank, category) under a title bar with search, a personal-page avatar and a cash-back red dot.
 * initTabHost picks the opening tab from intent extras, the shelf contents and whether the
 * one-time tab intro was shown. Each NovelTab in mTabList is then driven by the activity
 * lifecycle, by onPageSelected and by night-mode events, and the non-bookshelf tabs load through
 * one shared NovelTabLoadDispatcher. Static fields such as sFromAction and isNovelHomeResume are
 * shared with other code for statistics and URLs. User VIP data is fetched on a background
 * executor, and the resulting view changes are posted to the UI thread.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.io.Closeables;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.searchbox.common.security.IntentSecurity;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.eventbus.NovelEventRegistrar;
import com.baidu.searchbox.discovery.novel.eventbus.NovelMonthlyVipEvent;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusTask;
import com.baidu.searchbox.discovery.novel.newuser.NovelUserVipLoader;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupHelper;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelGenderTab;
import com.baidu.searchbox.discovery.novel.tab.NovelRankTab;
import com.baidu.searchbox.discovery.novel.tab.NovelRecommendTab;
import com.baidu.searchbox.discovery.novel.tab.NovelSortTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTabLoadDispatcher;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.utils.NovelThreadUtils;
import com.baidu.searchbox.discovery.novel.view.NovelUserIconView;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.IActivity;
import com.baidu.searchbox.novel.NovelActivityUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.appframework.BaseActivity;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserEnv;
import com.baidu.searchbox.novel.common.utils.NovelOpenLocalTxtUtils;
import com.baidu.searchbox.novel.core.utils.NovelScreenUtils;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.frameworkadapter.NovelNativeBottomNavigationActivity;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novelui.viewpager.BdPagerTabItem;
import com.baidu.searchbox.novelui.viewpager.PagerAdapterImpl;
import com.baidu.searchbox.reader.utils.ReaderTimeLogger;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.LocalTxtOpener;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.BookShelfNetApi;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;
import com.baidu.searchbox.story.store.NovelDataStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 小说模块的主页，首页
 */
public class NovelHomeActivity extends NovelNativeBottomNavigationActivity implements
        IActivity, BdPagerTabHost.OnTabHostChangeListener {

    public static final String TAG = "NovelHomeActivity";

    public static final String FROM_TO_BOOKSHELF_ONLINE = "0_0";
    public static final String FROM_TO_BOOKSHELF_OFFLINE = "0_1";

    /**
     * Intent extra; any non-empty value makes initTabHost set needRefresh and mark the tab as
     * forced, which makes the bookshelf the default tab.
     */
    public static final String KEY_FROM_PARAMS = "key_novel_from_params";
    public static final String KEY_ANIM_FROM_CARD = "from_card_to_novel";

    /**
     * Extra holding a JSON string with fromaction and tab keys, written by actionStart and read
     * back by initTabHost and onPageSelected.
     */
    public static final String PARAM_KEY_PARAM = "param";
    public static final String PARAM_KEY_FROM_ACTION = "fromaction";
    public static final String PARAM_KEY_INIT_TAB = "tab";

    /**
     * Event bus key for monthly VIP results; registerVipResultEvent and onDestroy must use this
     * same key.
     */
    public static final String TAG_MONTHLY_VIP_RESULT = "tab_vip_result";

    /**
     * Tags under which NovelEventRegistrar registrations are made in onCreate; onDestroy removes
     * them by the same tags.
     */
    private static final String UPLOAD_EVENT_TAG = "upload_readflow_event";

    private static final boolean DEBUG = NovelAppContext.DEBUG;

    private static final String SYNC_COMPLETE_TAG = "sync_complete_event";
    private static final String SHOW_INTRO_POPUP_TAG = "show_intro_popup_event";

    public static final int TAB_BOOKSHELF_INDEX = 0;
    public static final int TAB_RANK_INDEX = 1;
    public static final int TAB_SORT_INDEX = 2;
    public static final int TAB_SEARCH_INDEX = 3;

    /**
     * Base of the statistic tab codes: onPageSelected adds the page position to it.
     */
    public static final int BASE_TAB_ID = 1000;

    /**
     * Static flag set to true in onResume and back to false in onPause.
     */
    public static boolean isNovelHomeResume = false;

    /**
     * Despite its name, any non-empty value under this key makes initTabHost reset the stored
     * bookshelf refresh time to 0.
     */
    public static final String KEY_NEED_REFRESH = "from";

    /**
     * Static, so a setScroll call from one instance is seen by every instance.
     */
    private static boolean mScroll = true;

    private int mDelCount = 0;
    /**
     * Index of the selected tab in mTabList, equal to a NovelTabs ordinal; it stays -1 until
     * initTabHost picks a tab.
     */
    private int mSelectedTab = -1;

    private BdActionBar mTitleBar;
    private BdPagerTabHost mTabHost;
    /**
     * True when the start intent named a tab, through from-params or a valid param tab code. When
     * it is false and the intro was never shown, the recommend tab is selected and the intro
     * overlay is added.
     */
    private boolean mIsForcedToTab = false;

    private ImageView mCashBackRedDot;

    private NovelUserIconView mUserIcon;
    /**
     * Source tag for statistics; it defaults to novel, is overwritten by the fromaction of the
     * param extra, and is appended to URLs by addFromActionToUrl.
     */
    public static String sFromAction = "novel";

    private ArrayList<NovelTab> mTabList;
    /**
     * Shared by all non-bookshelf tabs; loadTabData passes tabs to it.
     */
    private NovelTabLoadDispatcher mNovelTabLoadDispatcher;

    // 是否已处理过首次选中时的启动参数
    private boolean mHasNovelInited;

    /**
     * Kept in a field because onCreate registers login, upload, sync and tab events against it
     * directly.
     */
    private NovelBookShelfTab mBookShelfTab;

    /**
     * Set by registerNovelCardReceiver and cleared by unRegisterNovelCardReceiver.
     */
    private NovelCardReceiver mAddNovelCardReceiver;

    /**
     * Value of NovelBookShelfTab's static current-tab flag on entry; onCreate clears that flag and
     * onDestroy puts this value back.
     */
    private boolean mShelfCurrentTabOutside;

    /**
     * Starts the home screen carrying every extra of the given bundle, through
     * ActivityUtils.startActivitySafely.
     */
    public static void launchNovelActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NovelHomeActivity.class);
        intent.putExtras(bundle);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * Builds the param extra as JSON with fromaction and the code of the tab, which initTabHost
     * and onPageSelected read back; REORDER_TO_FRONT brings an existing instance forward instead
     * of stacking a new one.
     */
    public static void actionStart(Context context, String fromAction, NovelTabs tab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NovelHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        JSONObject data = new JSONObject();
        try {
            data.put(PARAM_KEY_FROM_ACTION, fromAction);
            data.put(PARAM_KEY_INIT_TAB, NovelUtility.codeFromTab(tab));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra(PARAM_KEY_PARAM, data.toString());
        ActivityUtils.startActivitySafely(context, intent);
    }

    public static String getFromAction() {
        return sFromAction;
    }

    /**
     * Builds the whole screen in this order: the tab host as content view, the title bar, the
     * seven NovelTab pages, initTabHost, the first night-mode pass, and last the one-time intro.
     */
    public void initView() {
        mTabHost = new BdPagerTabHost(getActivity(this));

        mNovelTabLoadDispatcher = new NovelTabLoadDispatcher();
        setContentView(mTabHost);

        mTitleBar = getBdActionBar();
        initTitleBar();

        ReaderTimeLogger.registerTag("access_bookshelf", "access_bookshelf");
        // Registers the access_bookshelf timing tag and starts its clock when the view is built.
        ReaderTimeLogger.recordStart("access_bookshelf");

        if (DEBUG) {
            Log.i(TAG, "onCreateContentView");
        }

        // Order matters here: a tab's index in mTabList equals its NovelTabs ordinal and its pager
        // position, which loadTabData, onPageSelected and the adapter rely on.
        mTabList = new ArrayList<NovelTab>();

        //藏书
        mBookShelfTab = new NovelBookShelfTab(getActivity(this));
        // Only the bookshelf tab gets the tab host; it is not given the load dispatcher, and
        // loadTabData returns early for it.
        mBookShelfTab.setTabHost(mTabHost);
        mTabList.add(mBookShelfTab);
        //推荐
        mTabList.add(new NovelRecommendTab(getActivity(this)).withDispatcher(mNovelTabLoadDispatcher));
        //免费
        mTabList.add(new NovelGenderTab(getActivity(this), NovelTabs.FREE, mTabHost).withDispatcher(mNovelTabLoadDispatcher));
        //男生
        mTabList.add(new NovelGenderTab(getActivity(this), NovelTabs.MALE, mTabHost).withDispatcher(mNovelTabLoadDispatcher));
        //女生
        mTabList.add(new NovelGenderTab(getActivity(this), NovelTabs.FEMALE, mTabHost).withDispatcher(mNovelTabLoadDispatcher));
        //排行
        mTabList.add(new NovelRankTab(getActivity(this)).withDispatcher(mNovelTabLoadDispatcher));
        //分类
        mTabList.add(new NovelSortTab(getActivity(this)).withDispatcher(mNovelTabLoadDispatcher));

        initTabHost();
        // Must come after initTitleBar and initTabHost, because onNightModeChanged uses mUserIcon
        // and mTitleBar without null checks.
        notifyNightModeChanged(SkinManager.isNightMode());

        // mIsForcedToTab is set by initTabHost, so the intro appears only when the launch named no
        // tab and the intro was never shown; onDestroy marks it shown.
        if (!mIsForcedToTab && !NovelUtility.getTabIntroduceShown()) {
            initTabIntroduce();
        }
    }

    private void initTabIntroduce() {
        // The overlay is inflated without a parent and then added to the window's decor view, so
        // it covers the whole window, title bar included.
        View introView = LayoutInflater.from(getActivity(this)).inflate(R.layout.novel_tab_introduce, null);
        ViewPager viewPager = introView.findViewById(R.id.novel_tab_introduce_viewPager);
        ViewGroup dotsLayout = introView.findViewById(R.id.novel_tab_introduce_dots);

        List<View> pages = new ArrayList<>(2);
        View page1 = LayoutInflater.from(getActivity(this)).inflate(R.layout.novel_tab_introduce_page1, null);
        pages.add(page1);
        final ImageView signInBg = page1.findViewById(R.id.novel_tab_introduce_sign_in_bg);
        // Posted because the tab bar's screen position and measured width are only known after
        // layout.
        signInBg.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) signInBg.getLayoutParams();
                LinearLayout tabBar = (LinearLayout) mTabHost.getPagerTabBar().getChildAt(0);
                // Expects the tab bar's first child to be a LinearLayout whose children are
                // TextViews in NovelTabs order.
                TextView recommendTab = (TextView) tabBar.getChildAt(NovelTabs.RECOMMEND.ordinal());
                int[] tabPos = new int[2];
                recommendTab.getLocationOnScreen(tabPos);
                // Takes a quarter of the tab's empty width: a 120 px tab whose text measures 60 px
                // gives (120 - 60) / 4 = 15, so the background starts 15 px right of the tab's
                // left edge.
                int recommendSidePadding = (int)(recommendTab.getMeasuredWidth() - recommendTab.getPaint().measureText(recommendTab.getText().toString())) /4;
                layoutParams.leftMargin = tabPos[0] + recommendSidePadding;
                layoutParams.topMargin = tabPos[1];
                signInBg.setLayoutParams(layoutParams);
            }
        });

        // One dot per page; with the single page added above, this array has length 1.
        final ImageView[] dots = new ImageView[(pages.size())];

        for (int i = 0; i < pages.size(); i++) {
            dots[i] = new ImageView(getActivity(this));
            dots[i].setLayoutParams(new ViewGroup.LayoutParams((int)getResources().getDimension(R.dimen.novel_dimens_5dp),
                    (int)getResources().getDimension(R.dimen.novel_dimens_5dp)));

            // Initial state: the first dot gets the dot drawable as background and the others get
            // dot_current.
            if (i == 0) {
                dots[i].setBackground(getResources().getDrawable(R.drawable.dot));
            } else {
                dots[i].setBackground(getResources().getDrawable(R.drawable.dot_current));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            params.leftMargin = (int)getResources().getDimension(R.dimen.novel_dimens_8dp);
            params.rightMargin = (int)getResources().getDimension(R.dimen.novel_dimens_8dp);

            dotsLayout.addView(dots[i], params);
        }

        viewPager.addOnPageChangeListener(new OnPageChageLisImpl() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.length; i++) {
                    if (i == position) {
                        dots[i].setImageResource(R.drawable.dot);
                    } else {
                        dots[i].setImageResource(R.drawable.dot_current);
                    }

                }
            }
        });


        viewPager.setAdapter(new ViewListPagerAdapter(pages));

        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();

        viewGroup.addView(introView);
    }

    /**
     * Writes the static flag. When scrolling is off, it asks the pager's parents not to intercept
     * touch events.
     */
    public void setScroll(boolean scroll){
        mScroll = scroll;
        mTabHost.getViewPager().requestDisallowInterceptTouchEvent(!mScroll);
    }

    /**
     * Sets up the title bar: back on the left, search in image zone 1, personal page in image zone
     * 2, then the avatar from initUserAvatar. Colors and icons follow the night mode read once
     * here; onNightModeChanged changes them later.
     */
    private void initTitleBar() {
        boolean isNight = SkinManager.isNightMode();
        mTitleBar.setTitle(R.string.novel_main_shelf_title);
        if (isNight){
            mTitleBar.setTitleColor(R.color.novel_title_text_color_night);
        } else {
            mTitleBar.setTitleColor(R.color.novel_title_text_color);
        }
        mTitleBar.setLeftZoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleBar.setRightTxtZone1Visibility(View.GONE);
        mTitleBar.setRightImgZone2Visibility(View.VISIBLE);
        mTitleBar.setRightImgZone2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap marks the red dot read and removes it from the bar;
                // handleUserVipData does not add it again while it stays read.
                if (!BookSyncState.isRedDotRead()) {
                    BookSyncState.markRedDotRead();

                    if (mCashBackRedDot != null && mTitleBar != null) {
                        mTitleBar.removeView(mCashBackRedDot);
                    }
                }

                NovelUtility.openNovelPersonalPage(getApplicationContext());
            }
        });
        mTitleBar.setRightImgZone2ContentDes(
                getResources().getString(R.string.novel_personal_page));
        if (isNight) {
            mTitleBar.setRightImgZone1Src(R.drawable.action_bar_novel_search_selector_night);
        } else {
            mTitleBar.setRightImgZone1Src(R.drawable.action_bar_novel_search_selector);
        }
        mTitleBar.setRightImgZone1Visibility(View.VISIBLE);
        mTitleBar.setRightImgZone1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Opens the search page with the search URL, the search title and key_need_params
                // set to true, then records a search-click statistic.
                intent = new Intent(getActivity(NovelHomeActivity.this), DiscoveryNovelSecondActivity.class);
                intent.putExtra("key_request_url",
                        NovelRequestConfig.getSearchUrl());
                intent.putExtra("key_novel_title",
                        NovelHomeActivity.this.getString(R.string.novel_search));
                intent.putExtra("key_need_params", true);

                startActivity(intent);

                //统计
                NovelStatHelper.recordSearchClick("novel", "novel_search");

            }
        });
        mTitleBar.setRightImgZone1ContentDes(getResources().getString(R.string.novel_search));
        mTitleBar.setLeftFirstViewVisibility(false);
        showActionBar(true);
        showActionBarShadow(false);
        mTitleBar.setRightZone2ImageVisibility(View.INVISIBLE);
        initUserAvatar();
    }

    /**
     * Adds the seven tab items, styles them and attaches the adapter. It then decides the opening
     * tab from the intent, the shelf contents and the intro state, and notifies that tab.
     */
    private void initTabHost() {
        boolean isNight = SkinManager.isNightMode();
        if (isNight) {
            mTabHost.setDividerBackground(getResources().getColor(R.color.novel_color_e6e6e6_night));
        } else {
            mTabHost.setDividerBackground(
                    getResources().getColor(R.color.novel_color_e6e6e6));
        }
        // Titles must stay in NovelTabs order, because the adapter maps each position to the same
        // index in mTabList and getCount returns this tab count.
        mTabHost.addTab(new BdPagerTabItem().setTitle(
                getResources().getString(R.string.novel_bookshelf)).setTextSize(16));
        mTabHost.addTab(new BdPagerTabItem().setTitle(
                getResources().getString(R.string.novel_recommend)).setTextSize(16));
        mTabHost.addTab(new BdPagerTabItem().setTitle(
                getResources().getString(R.string.novel_free)).setTextSize(16));
        mTabHost.addTab(new BdPagerTabItem().setTitle(
                getResources().getString(R.string.novel_male)).setTextSize(16));
        mTabHost.addTab(new BdPagerTabItem().setTitle(
                getResources().getString(R.string.novel_female)).setTextSize(16));
        mTabHost.addTab(new BdPagerTabItem().setTitle(
                getResources().getString(R.string.novel_rank)).setTextSize(16));
        mTabHost.addTab(new BdPagerTabItem().setTitle(
                getResources().getString(R.string.novel_category)).setTextSize(16));

        mTabHost.setBoldWhenSelect(true);
        mTabHost.selectTab(NovelTabs.BOOKSHELF.ordinal());
        mTabHost.setTabBarHeight(
                getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_height));
        if (isNight) {
            mTabHost.setPageIndicatorDrawable(R.drawable.novel_tab_blue_indicator_night);
        } else {
            mTabHost.setPageIndicatorDrawable(R.drawable.novel_tab_blue_indicator);
        }
        mTabHost.showOrHideDivider(true);

        if (isNight) {
            mTabHost.setTabTextColor(getResources().getColorStateList(R.color.novel_tab_item_color_night));
        } else {
            mTabHost.setTabTextColor(getResources().getColorStateList(R.color.novel_tab_item_color));
        }
        mTabHost.setTabTextSize((int) getResources().getDimension(R.dimen.pager_tab_item_textsize));
        mTabHost.layoutTabs();
        mTabHost.invalidate();
        // From here on, page selections reach onPageSelected.
        mTabHost.setTabChangeListener(this);

        PagerAdapterImpl adapterImpl = new PagerAdapterImpl() {

            @Override
            public int getCount() {
                return mTabHost.getTabCount();
            }

            @Override
            protected View onInstantiateItem(ViewGroup container, int position) {
                if (position >= 0 && position < mTabList.size()) {
                    NovelTab currentPage = mTabList.get(position);
                    if (currentPage == null) {
                        return null;
                    }

                    currentPage.onAttach(getActivity(NovelHomeActivity.this));
                    View view = currentPage.onCreateView(LayoutInflater.from(getApplicationContext()), container, null);

                    // For the bookshelf position, loadTabData returns without doing anything.
                    loadTabData(position);
                    if (mSelectedTab == TAB_BOOKSHELF_INDEX) {
                        mBookShelfTab.ubcPresetNovelShow();
                    }
                    return view;
                }
                return null;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                // Pages that leave the range the pager keeps are detached; onInstantiateItem
                // attaches them again if they are created later.
                super.destroyItem(container, position, object);
                if (position >= 0 && position < mTabList.size()) {
                    NovelTab currentPage = mTabList.get(position);
                    if (currentPage == null) {
                        return;
                    }

                    currentPage.onDetach();

                }

            }

            @Override
            protected void onConfigItem(View converView, int position) {

            }
        };

        boolean needRefresh = false;
        mIsForcedToTab = false;
        String needRefreshStr = null;
        String fromAction;
        Intent intent = getIntent();
        int defaultTab = NovelTabs.BOOKSHELF.ordinal();
        int selectTab;
        if (intent != null) {
            String fromParams = intent.getStringExtra(KEY_FROM_PARAMS);
            needRefreshStr = intent.getStringExtra(KEY_NEED_REFRESH);

            // A non-empty from-params extra forces the bookshelf default and a refresh.
            if (!TextUtils.isEmpty(fromParams)) {
                mIsForcedToTab = true;
                needRefresh = true;
            } else {
                needRefresh = false;
            }

            int tabCode;
            // Without a forced refresh and with an empty shelf, the statistic code is 1005 and the
            // tab is not forced; otherwise BASE_TAB_ID is used.
            if (!needRefresh && !hasBook()) {
                tabCode = 1005;
                mIsForcedToTab = false;
            } else {
                tabCode = BASE_TAB_ID;
            }

            String fromActivity = intent.getStringExtra("key_from_activity");
            // Explicit target page, defaulting to the bookshelf; it is range-checked further down.
            selectTab = intent.getIntExtra("key_targetPage_activity", defaultTab);
            //来源是小说详情页面
            if (!TextUtils.isEmpty(fromActivity) && TextUtils.equals(fromActivity, "DiscoveryNovelDetailActivity")) {
                // Coming from the detail page, the tab code is recorded under the novel source
                // without reading the param extra.
                if (!TextUtils.isEmpty(fromActivity) && TextUtils.equals(fromActivity, "DiscoveryNovelDetailActivity")) {
                    NovelStatHelper.recordTabStat("novel", tabCode);
                }
            } else{
                // Otherwise the param JSON may replace sFromAction and the tab code; a missing or
                // malformed param is only logged.
                try {
                    JSONObject params = new JSONObject(intent.getStringExtra("param"));
                    if (params.has(PARAM_KEY_FROM_ACTION)) {
                        fromAction = params.getString(PARAM_KEY_FROM_ACTION);
                        sFromAction = fromAction;
                    }
                    if (params.has(PARAM_KEY_INIT_TAB)) {
                        tabCode = params.getInt(PARAM_KEY_INIT_TAB);
                    }
                } catch (Exception e) {
                    Log.d("stat error", e.toString());
                } finally {
                    // Recorded only when the code is still BASE_TAB_ID, for example when param has
                    // no tab and the shelf has books.
                    if (tabCode == BASE_TAB_ID) {
                        NovelStatHelper.recordTabStat(sFromAction, tabCode);
                    }
                }
            }
        } else {
            selectTab = -1;
        }

        // Any non-empty from extra sets the stored bookshelf refresh time to 0; commit writes it
        // synchronously before the tabs are created.
        if (!TextUtils.isEmpty(needRefreshStr)) {
            SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putLong("key_bookshelf_refreshed_time", 0);
            editor.commit();
        }

        int defaultSelectTab;
        // The fallback tab is the bookshelf on a forced refresh or when the shelf has books, and
        // recommend when the shelf is empty.
        if (needRefresh) {
            defaultSelectTab = NovelTabs.BOOKSHELF.ordinal();
        } else {
            defaultSelectTab = hasBook() ? NovelTabs.BOOKSHELF.ordinal() : NovelTabs.RECOMMEND.ordinal();
        }

        // Target pages outside BOOKSHELF..SORT, such as 9 or -1, fall back to the default computed
        // above.
        if (selectTab == -1
                || selectTab < NovelTabs.BOOKSHELF.ordinal()
                || selectTab > NovelTabs.SORT.ordinal()) {
            selectTab = defaultSelectTab;
        }

        // Keeps up to four pages on each side of the current one alive, so fewer tabs go through
        // destroyItem and onDetach while swiping.
        mTabHost.setOffscreenPageLimit(4);
        // The adapter is attached with the tab chosen so far; the param tab below can still change
        // which tab gets selected.
        mTabHost.setPagerAdapter(adapterImpl, selectTab);
        
        // A tab code in param that maps to a valid tab index overrides the choice and marks it
        // forced; any exception is printed and the earlier choice stands.
        if (getIntent() != null) {
            if (getIntent().hasExtra(PARAM_KEY_PARAM)) {
                try {
                    String data = getIntent().getStringExtra(PARAM_KEY_PARAM);
                    NovelTabs tab;
                    JSONObject params = new JSONObject(data);
                    tab = NovelUtility.tabFromCode(params.optString(PARAM_KEY_INIT_TAB));
                    int count = mTabHost.getTabCount();
                    if (tab.ordinal() >= 0 && tab.ordinal() < count) {
                        selectTab = tab.ordinal();
                        mIsForcedToTab = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        // 未强制指定tab且未展示过引导时，默认选中推荐
        if(!mIsForcedToTab && !NovelUtility.getTabIntroduceShown()){
            // This is the tab the intro overlay from initTabIntroduce points at.
            selectTab = NovelTabs.RECOMMEND.ordinal();
        }
        
        // Only for the bookshelf are the flow started, data-store sync enabled and a shelf-show
        // statistic sent here; other tabs load through onInstantiateItem.
        mSelectedTab = selectTab;
        if (mSelectedTab == TAB_BOOKSHELF_INDEX) {
            mBookShelfTab.startFlow();
            NovelDataStore.getInstance().setSyncEnabled(true);
            mBookShelfTab.ubcNovelShelfShow();
        }

        //遵循生命周期，当页面创建时，调用选中通知
        NovelTab currentTab = mTabList.get(mSelectedTab);
        if (currentTab != null) {
            currentTab.onTabSelected();
        }
        mTabHost.selectTabAndScroll(mSelectedTab);
    }

    /**
     * The bookshelf never goes through the dispatcher. The selected tab is dispatched at once, and
     * any other tab 100 ms later on the UI thread. The delayed runnable reads mTabList when it
     * runs.
     */
    public void loadTabData(final int tabIndex) {
        if (tabIndex == NovelTabs.BOOKSHELF.ordinal()) {
            return;
        }
        if (mTabList == null || mTabList.size() <= 0) {
            return;
        }

        // 当前选中的tab立即加载，其余tab延迟加载
        if (tabIndex == mSelectedTab) {
            mNovelTabLoadDispatcher.dispatch(mTabList.get(mSelectedTab));
        } else {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNovelTabLoadDispatcher.dispatch(mTabList.get(tabIndex));
                }
            }, 100);
        }
    }

    /**
     * Returns true when the shelf query gives at least one row. A query error also returns true,
     * which makes the bookshelf the default tab; the cursor is closed in every case.
     */
    public boolean hasBook() {
        Cursor cursor = null;
        try {
            cursor = NovelSqlOperator.getInstance().queryShelfBooks();
            if (cursor != null && cursor.getCount() != 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return true;
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyNightModeChanged(SkinManager.isNightMode());
        requestUserVipData();
        String localPath = NovelOpenLocalTxtUtils.getLocalTxtPath(getIntent());
        // With a local txt to open and books on the shelf, switches to the bookshelf before
        // opening the file, then clears the intent's type.
        if (!TextUtils.isEmpty(localPath)) {
            if (hasBook()) {
                mSelectedTab = NovelTabs.BOOKSHELF.ordinal();
                NovelTab currentTab = mTabList.get(mSelectedTab);
                if (currentTab != null) {
                    currentTab.onTabSelected();
                }
                mTabHost.selectTabAndScroll(mSelectedTab);
            }

            LocalTxtOpener.open(getIntent(), localPath);
            getIntent().setType(null);
        }
        // resumeTabs also calls onTabSelected again on the selected tab, so the tab chosen above
        // is notified once more.
        resumeTabs();
        isNovelHomeResume = true;
        // 书架不是当前tab时展示引导弹窗
        if (!NovelBookShelfTab.isShelfCurrentTab()) {
            showIntroductionPopup();
        }

        // Skipped for the four feed sources. Otherwise, when the bonus is enabled and the user is
        // eligible, the bonus task runs 2000 ms later with zero transitions and a flag saying
        // whether the bookshelf is selected; showIntroductionPopup returns under the same bonus
        // condition.
        if (!"feedtabnovel".equals(sFromAction) && !"feednovelerror".equals(sFromAction)
                && !"feednovelna_shelf".equals(sFromAction) && !NovelStatHelper.FROM_FEED_SHELF.equals(sFromAction)
                && NovelAppContext.getInstance().isBonusEnabled() && NovelNewUserBonusTask.isEligible()) {
            // 新人礼包弹窗
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.setNextPendingTransition(0, 0, 0, 0);
                    new NovelNewUserBonusTask("home",
                            false, mSelectedTab == NovelTabs.BOOKSHELF.ordinal()).execute();
                }
            }, 2000);
        }

        // Refreshes the sync state, the shelf data from the network and the shelf groups on every
        // resume.
        BookSyncState.refreshSyncState();
        BookShelfNetApi.fetchShelfData();
        ShelfGroupHelper.refresh();
    }

    // 请求用户VIP数据
    public void requestUserVipData() {
        // Runs the loader off the UI thread; VipDataCallback passes the result to
        // handleUserVipData, which posts its view changes with runOnUiThread.
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NovelUserVipLoader loader = new NovelUserVipLoader();
                loader.setCallback(new VipDataCallback());
                loader.execute();
            }
        }, "requestUserVipData", 1);
    }

    @Override
    public void onDestroy() {
        // Destroys every tab, then undoes each registration made in onCreate, using the same tags
        // and targets.
        super.onDestroy();
        if (DEBUG) {
            Log.i(TAG, "onDestroy");
        }

        if (mTabList != null && mTabList.size() > 0) {
            for (NovelTab page : mTabList) {
                if (page != null) {
                    page.onDestroy();
                }
            }
        }
        EventBusWrapper.unregister(this);
        // Restores the NovelBookShelfTab current-tab flag that onCreate saved and cleared.
        NovelBookShelfTab.setShelfCurrentTab(mShelfCurrentTabOutside);
        // The tab intro counts as shown once any home instance is destroyed, so initView and
        // initTabHost skip it afterwards.
        NovelUtility.setTabIntroduceShown(true);
        NovelPayManager.getInstance().destroy();

        unRegisterNovelCardReceiver();

        NovelEventRegistrar.unregisterUploadSuccess(UPLOAD_EVENT_TAG);

        NovelEventRegistrar.unregisterSyncComplete(SYNC_COMPLETE_TAG);

        NovelEventRegistrar.unregisterShowIntroduction(SHOW_INTRO_POPUP_TAG);
        NovelEventRegistrar.unregisterBookTabEvent(this);

        NovelShelfDataManager.getInstance().release();
        NovelEventRegistrar.unregisterLogin(this);

        NovelDataStore.getInstance().destroy();

        // 取消VIP结果事件监听
        EventBusWrapper.unregister(TAG_MONTHLY_VIP_RESULT);
    }

    @Override
    public void finish() {
        // Also clears NovelBookShelfTab's static refreshed flag.
        super.finish();
        NovelBookShelfTab.isRefreshed = false;
    }

    @Override
    public void onPause() {
        if (DEBUG) {
            Log.i(TAG, "NovelHomeActivity onPause");
        }

        // Tabs pause before the base class does, and isNovelHomeResume is cleared last.
        if (mTabList != null && mTabList.size() > 0) {
            for (NovelTab page : mTabList) {
                if (page != null) {
                    page.onPause();
                }
            }
        }
        super.onPause();
        isNovelHomeResume = false;
    }

    @Override
    public void onStop() {
        if (DEBUG) {
            Log.i(TAG, "onStop");
        }
        // Unlike onPause, the base class stops first and the tabs after it.
        super.onStop();
        stopTabs();
    }

    /**
     * Shows the introduction only when the new-user bonus condition is not met.
     */
    private void showIntroductionPopup() {
        if (NovelAppContext.getInstance().isBonusEnabled() && NovelNewUserBonusTask.isEligible()) {
            return;
        }
        NovelAppContext.getInstance().showIntroduction();
    }

    private void stopTabs() {
        if (mTabList != null && mTabList.size() > 0) {
            for (NovelTab page : mTabList) {
                if (page != null) {
                    page.onStop();
                }
            }
        }
    }

    /**
     * Only tabs already added get onResume; the one at mSelectedTab also gets onTabSelected.
     */
    private void resumeTabs() {
        if (mTabList != null && mTabList.size() > 0) {
            for (int i = 0; i < mTabList.size(); i++) {
                NovelTab page = mTabList.get(i);
                if (page != null && page.isAdded()) {
                    page.onResume();
                    if (i == mSelectedTab) {
                        page.onTabSelected();
                    }
                }
            }
        }
    }

    /**
     * Sends the mode to the added tabs first, then restyles the activity's own bars through
     * onNightModeChanged.
     */
    private void notifyNightModeChanged(boolean isNightMode) {

        if (mTabList != null && mTabList.size() > 0) {
            for (int i = 0; i < mTabList.size(); i++) {
                NovelTab page = mTabList.get(i);
                if (page != null && page.isAdded()) {
                    page.onNightModeChanged(isNightMode);
                }
            }
        }
        onNightModeChanged(isNightMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen flag read before super.onCreate is set again right after it, so the base
        // class's onCreate does not leave it changed.
        int flag = NovelScreenUtils.getScreenFlag(getActivity());
        super.onCreate(savedInstanceState);
        NovelScreenUtils.setScreenFlag(getActivity(), flag);
        // Android 8.0 (API 26) 上不固定屏幕方向
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setPendingTransition(ClickThrottle.getTransitionAnim(getActivity(), 7),
                ClickThrottle.getTransitionAnim(getActivity(), 4),
                ClickThrottle.getTransitionAnim(getActivity(), 5),
                ClickThrottle.getTransitionAnim(getActivity(), 6));
        setEnableSliding(true);
        // Saves the shelf tab's static current-tab flag and clears it while this screen is open;
        // onDestroy restores it.
        mShelfCurrentTabOutside = NovelBookShelfTab.isShelfCurrentTab();
        if (mShelfCurrentTabOutside) {
            NovelBookShelfTab.setShelfCurrentTab(false);
        }
        // A blocked intent ends onCreate here, before initView and before any registration,
        // leaving mTabList null; onPause, onStop and onDestroy check mTabList for null before
        // touching the tabs.
        if (IntentSecurity.isBlocked(getActivity(this))) {
            return;
        }

        NovelRuntime.homeCreateTime = System.currentTimeMillis();

        NovelBrowserEnv.init(getActivity(this));

        // commanddata goes to the shelf manager once and is removed from the intent, so reading
        // the intent again does not add the book twice.
        String commanddata = getIntent().getStringExtra("commanddata");

        if (!TextUtils.isEmpty(commanddata)) {
            NovelBookShelfManager.getInstance(getApplicationContext()).addDownloadBook(commanddata);
            getIntent().removeExtra("commanddata");
        }

        if (DEBUG) {
            Log.i(TAG, "onCreate");
        }
        // 夜间模式变更事件的回调
        registerNightEvent();
        // VIP结果事件监听
        registerVipResultEvent();
        // A local txt path in the start intent is opened now, and its type is then cleared, as
        // onResume and onNewIntent also do.
        String localPath = NovelOpenLocalTxtUtils.getLocalTxtPath(getIntent());
        if (!TextUtils.isEmpty(localPath)) {
            NovelAppContext.getInstance().openLocalTxt(getIntent(), "txt");
            LocalTxtOpener.open(getIntent(), localPath);
            getIntent().setType(null);
        }
        // The event registrations below need mBookShelfTab, which initView creates.
        initView();
        // Sets the transitions for the next activity started: animation resources looked up by
        // name, or the R.anim ones when NovelFlags.customAnimEnabled is true.
        if (!NovelFlags.customAnimEnabled) {
            NovelBaseActivity.setNextPendingTransition(ClickThrottle.getAnimResourceByName(this, "slide_in_from_right"),
                    ClickThrottle.getAnimResourceByName(this, "slide_out_to_left"),
                    ClickThrottle.getAnimResourceByName(this, "slide_in_from_left"),
                    ClickThrottle.getAnimResourceByName(this, "slide_out_to_right"));
        } else {
            NovelBaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
        //注册小说卡片广播
        registerNovelCardReceiver();
        //注册书架相关事件
        NovelEventRegistrar.registerLoginWithTab(this, mBookShelfTab);
        NovelEventRegistrar.registerBookTabEvent(this, mBookShelfTab);
        // Each tag used here must match the one passed to unregister in onDestroy.
        NovelEventRegistrar.registerUploadSuccessWithTab(UPLOAD_EVENT_TAG, mBookShelfTab);
        NovelEventRegistrar.registerSyncCompleteWithTab(SYNC_COMPLETE_TAG, mBookShelfTab);
        NovelEventRegistrar.registerShowIntroduction(SHOW_INTRO_POPUP_TAG);

        View rootView = getWindow().getDecorView();
        if (rootView != null) {
            View rootContainer = rootView.findViewById(R.id.root_container);
            if (rootContainer != null) {
                // Makes the root container's background transparent by setting color 0.
                rootContainer.setBackgroundColor(0);
            }
        }

        // File cleanup and the cache move run on the background executor, so onCreate does not
        // wait for them.
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NovelThreadUtils.cleanDeletedFiles();
            }
        }, "DELETE_FILE", 3);
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NovelThreadUtils.moveCacheFiles(10);
            }
        }, "MOVE_FILE", 3);
    }

    /**
     * Each call creates a new receiver for the follow-update broadcast;
     * unRegisterNovelCardReceiver nulls the field, so a second unregister is skipped.
     */
    public void registerNovelCardReceiver() {
        mAddNovelCardReceiver = new NovelCardReceiver(getApplicationContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        registerReceiver(mAddNovelCardReceiver, filter);
    }

    public void unRegisterNovelCardReceiver() {
        if(mAddNovelCardReceiver != null) {
            unregisterReceiver(mAddNovelCardReceiver);
            mAddNovelCardReceiver = null;
        }
    }

    /**
     * Night-mode events are delivered on the main thread; VIP data is fetched again because the
     * avatar's icon depends on the mode.
     */
    public void registerNightEvent() {
        EventBusWrapper.registerOnMainThread(this, NovelNightEvent.class,
                new Action1<NovelNightEvent>() {
                    @Override
                    public void call(NovelNightEvent event) {
                        if (event == null) {
                            return;
                        }
                        // 更新小说首页夜间模式
                        notifyNightModeChanged(event.getNight());
                        // 重新获取夜间模式下的VIP数据
                        requestUserVipData();
                    }
                });
    }

    public void registerVipResultEvent() {
        // Registered under the TAG_MONTHLY_VIP_RESULT key instead of this activity, which is why
        // onDestroy unregisters that key; each VIP result triggers a new VIP data request.
        EventBusWrapper.registerOnMainThread(TAG_MONTHLY_VIP_RESULT, NovelMonthlyVipEvent.class, new Action1() {
            @Override public void call(Object obj) {
                onVipResult((NovelMonthlyVipEvent) obj);
            }

            public void onVipResult(NovelMonthlyVipEvent event) {
                requestUserVipData();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the local txt path from getIntent(). Afterwards the screen always moves to the
        // bookshelf, and any exception during that switch is printed and ignored.
        String localPath = NovelOpenLocalTxtUtils.getLocalTxtPath(getIntent());
        if (!TextUtils.isEmpty(localPath)) {
            NovelAppContext.getInstance().openLocalTxt(getIntent(), "txt");
            LocalTxtOpener.open(getIntent(), localPath);
            getIntent().setType(null);
        }
        try {
            if (mTabList != null && mTabList.size() > 0) {
                // Sets mSelectedTab directly and selects the tab through the tab host.
                mSelectedTab = NovelTabs.BOOKSHELF.ordinal();
                NovelTab currentTab = mTabList.get(mSelectedTab);
                if(currentTab != null){
                    currentTab.onTabSelected();
                }
            }
            if (mTabHost != null) {
                mTabHost.selectTabAndScroll(mSelectedTab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPageSelected(int position) {

        Intent intent = getIntent();
        // The default statistic code is BASE_TAB_ID plus the position; for example, the male tab
        // at position 3 gives 1003.
        int tabCode = BASE_TAB_ID + position;
        // Only on the first call may the param extra replace sFromAction, and replace the code
        // with its tab value.
        if (!mHasNovelInited) {
            mHasNovelInited = true;
            try {
                JSONObject params = new JSONObject(intent.getStringExtra("param"));
                if (params.has(PARAM_KEY_FROM_ACTION)) {
                    String fromAction = params.getString(PARAM_KEY_FROM_ACTION);
                    sFromAction = fromAction;
                }
                if (params.has(PARAM_KEY_INIT_TAB)) {
                    tabCode = params.getInt(PARAM_KEY_INIT_TAB);
                }
            } catch (Exception e) {
                Log.d("stat error", e.toString());
            }
        }

        // Recorded before the range check, so out-of-range positions are still counted.
        NovelStatHelper.recordTabStat(sFromAction, tabCode);

        if (mTabList == null || position < 0 || position >= mTabList.size()) {
            return;
        }

        // mSelectedTab is -1 only before initTabHost sets it; the old tab is unselected before the
        // new one is selected.
        if (mSelectedTab >= 0) {
            NovelTab currentTab = mTabList.get(mSelectedTab);
            if (currentTab != null) {
                currentTab.onTabUnSelected();
            }
        }

        NovelTab currentTab = mTabList.get(position);
        if (currentTab != null) {
            currentTab.onTabSelected();
        }
        mSelectedTab = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Needs initView to have run, since mUserIcon and mTitleBar are used without null checks;
        // night mode also dims the avatar to half alpha.
        super.onNightModeChanged(isNightMode);
        if (isNightMode) {
            if (getBdActionBar() != null) {
                getBdActionBar().setBackgroundColor(getResources().getColor(
                        R.color.novel_color_ffffff_night));
            }
            mUserIcon.setScaleType(ImageView.ScaleType.CENTER);
            mUserIcon.setImageResource(R.drawable.action_bar_novel_person_selector_night);
            mUserIcon.setAlpha(0.5f);

            mTitleBar.setRightImgZone1Src(R.drawable.action_bar_novel_search_selector_night);
            mTitleBar.setTitleColor(R.color.novel_title_text_color_night);
            if (mTabHost != null) {
                mTabHost.setTabTextColor(getResources().getColorStateList(
                        R.color.novel_tab_item_color_night));
                mTabHost.setTabBarBackgroundColor(getResources().getColor(
                        R.color.novel_color_ffffff_night));
                mTabHost.setDividerBackground(getResources().getColor(R.color.novel_color_e6e6e6_night));
                mTabHost.setPageIndicatorDrawable(R.drawable.novel_tab_blue_indicator_night);
                mTabHost.layoutTabs();
            }

        } else {
            if (getBdActionBar() != null) {
                getBdActionBar().setBackgroundColor(getResources().getColor(
                        R.color.novel_color_ffffff));
            }
            mUserIcon.setScaleType(ImageView.ScaleType.CENTER);
            mUserIcon.setImageResource(R.drawable.action_bar_novel_person_selector);
            mUserIcon.setAlpha(1f);

            mTitleBar.setRightImgZone1Src(R.drawable.action_bar_novel_search_selector);
            mTitleBar.setTitleColor(R.color.novel_title_text_color);
            if (mTabHost != null) {
                mTabHost.setTabTextColor(getResources().getColorStateList(
                        R.color.novel_tab_item_color));
                mTabHost.setTabBarBackgroundColor(getResources().getColor(
                        R.color.novel_color_ffffff));
                mTabHost.setDividerBackground(getResources().getColor(R.color.novel_color_e6e6e6));
                mTabHost.setPageIndicatorDrawable(R.drawable.novel_tab_blue_indicator);
                mTabHost.layoutTabs();
            }
        }
    }

    @Override
    public Activity getActivity(IActivity activity) {
        // Ignores its argument and returns NovelActivityUtils.getActivity(this).
        return NovelActivityUtils.getActivity(this);
    }

    private static final String PARAM_DATA_IN_URL = "data=";

    private static final String PARAM_DATA = "&data=";

    /**
     * Returns empty input, and any URL already containing data=, unchanged. Otherwise it appends
     * &data= and the JSON unencoded; for example, a?b=1 with source novel becomes
     * a?b=1&data={"fromaction":"novel"}.
     */
    public static String addFromActionToUrl(String url) {
        if (TextUtils.isEmpty(url)){
            return url;
        }
        if(url.indexOf(PARAM_DATA_IN_URL) != -1){
            return url;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(PARAM_KEY_FROM_ACTION, sFromAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url + PARAM_DATA + json.toString();
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }

    /**
     * Ordinals are the positions used by mTabList, the tab host and the pager, and initTabHost's
     * range check runs from BOOKSHELF to SORT. A new constant needs a tab item and a NovelTab at
     * the same position.
     */
    public enum NovelTabs {

        BOOKSHELF,

        RECOMMEND,

        FREE,

        MALE,

        FEMALE,

        RANK,

        SORT,
    }

    /**
     * Pager adapter over a fixed list of prepared views; each view is its own key, so
     * isViewFromObject compares by identity.
     */
    public static class ViewListPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public ViewListPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view object itself, so it must not already have a parent.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * 处理请求用户VIP数据
     */
    private class VipDataCallback implements IResponseCallback {
        @Override
        public void onSuccess(Object result) {
            // Casts the result to JSONObject and passes it on to handleUserVipData.
            handleVipResponse((JSONObject) result);
        }

        public void handleVipResponse(JSONObject response){
            handleUserVipData(response);
        }

        @Override
        public void onFail() {
        }
    }
    /**
     * A null response is ignored. Otherwise the avatar can change from usericon, itself a JSON
     * string, and the red dot from red_point_show_ID.
     */
    private void handleUserVipData(JSONObject jsonObject) {
        if(jsonObject == null){
            return;
        }
        String userIcon = jsonObject.optString("usericon");
        String redPointShow = jsonObject.optString("red_point_show_ID");
        try {
            // A missing or malformed usericon string throws JSONException here; that skips the
            // avatar, but the red dot check below still runs.
            JSONObject userObj = new JSONObject(userIcon);
            final String icon = userObj.optString("icon");
            final String darkIcon = userObj.optString("dark_icon");
            userObj.optString("night_icon");
            long starttime = userObj.optLong("actStartTime", -1);
            long endtime = userObj.optLong("actEndTime", -1);
            // Times are compared in seconds. Missing bounds default to -1, so curtime <= -1 fails
            // and no icon is set. With start 100, end 200 and now 150, the icon is set.
            long curtime = System.currentTimeMillis()/1000;
            if(curtime >= starttime && curtime <=endtime){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setUserIconByUrl(icon, darkIcon);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dot is added only when the value is exactly 1 and the dot was not yet read.
        if (!TextUtils.isEmpty(redPointShow) && "1".equals(redPointShow)
                && !BookSyncState.isRedDotRead()) {

            // The dot view is reused across responses and removed before being added again, so
            // repeated responses leave one copy in the bar.
            if (mCashBackRedDot == null) {
                mCashBackRedDot = new ImageView(getActivity(this));
            }

            mCashBackRedDot.setMinimumWidth(getResources().getDimensionPixelOffset(R.dimen.dimens_4dp));
            mCashBackRedDot.setMaxWidth(getResources().getDimensionPixelOffset(R.dimen.dimens_4dp));
            mCashBackRedDot.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimens_4dp));
            mCashBackRedDot.setMaxHeight(getResources().getDimensionPixelOffset(R.dimen.dimens_4dp));
            
            if (SkinManager.isNightMode()) {
                mCashBackRedDot.setImageResource(R.drawable.bdreader_actionbar_person_red_dot_night);
            } else {
                mCashBackRedDot.setImageResource(R.drawable.bdreader_actionbar_person_red_dot);
            }

            // A 6 dp square at the bar's top right corner, 8 dp from the top and 9 dp from the
            // right.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimens_6dp), getResources().getDimensionPixelOffset(R.dimen.dimens_6dp));
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimens_8dp);
            params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimens_9dp);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mCashBackRedDot.setLayoutParams(params);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCashBackRedDot == null){
                        return;
                    }
                    if (mTitleBar != null){
                        mTitleBar.removeView(mCashBackRedDot);
                        mTitleBar.addView(mCashBackRedDot);
                    }
                }
            });
        }
    }
    /**
     * Adds the avatar view to the title bar, right of search image zone 1, and fills it with the
     * default icon until VIP data arrives.
     */
    private void initUserAvatar() {
        mUserIcon = new NovelUserIconView(getActivity(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The margin is the value from DeviceUtils.getScreenWidthDp divided by 10 and used as
        // pixels; 360 gives 36.
        params.rightMargin = DeviceUtils.getScreenWidthDp(this) / 10;
        params.addRule(RelativeLayout.RIGHT_OF, R.id.titlebar_right_imgzone1_img);

        mUserIcon.setLayoutParams(params);

        if (mUserIcon.getParent() != null) {
            ((ViewGroup) mUserIcon.getParent()).removeView(mUserIcon);
        }
        mTitleBar.addView(mUserIcon);
        mUserIcon.setVisibility(View.VISIBLE);
        mUserIcon.setMaxSize((int)getResources().getDimension(R.dimen.dimen_size_23),
            (int)getResources().getDimension(R.dimen.dimen_size_24));
        //在请求并显示服务器的头像信息之前，先使用本地默认头像填充
        setDefaultIcon();
    }
    /**
     * Uses the dark icon in night mode and the normal one in day mode; an empty URL for the
     * current mode leaves the image as it is.
     */
    private void setUserIconByUrl(String url, String darkIcon) {
        if (mUserIcon == null) {
            return;
        }
        if (SkinManager.isNightMode() && !TextUtils.isEmpty(darkIcon)) {
            mUserIcon.setImage(darkIcon);
        } else if (!SkinManager.isNightMode() && !TextUtils.isEmpty(url)) {
            mUserIcon.setImage(url);
        }
    }

    /**
     * The local default avatar for the current mode; onNightModeChanged sets the same resources on
     * each mode change.
     */
    private void setDefaultIcon() {
        mUserIcon.setScaleType(ImageView.ScaleType.CENTER);
        if(SkinManager.isNightMode()){
            mUserIcon.setImageResource(R.drawable.action_bar_novel_person_selector_night);
        }else{
            mUserIcon.setImageResource(R.drawable.action_bar_novel_person_selector);
        }
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }
}

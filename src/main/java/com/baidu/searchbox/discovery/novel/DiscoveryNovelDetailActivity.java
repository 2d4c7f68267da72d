/*
 * Hosts a novel detail page in a web view and lays a slide-up panel over it, with a chapter list
 * and a bookmark list for the same book. onCreate sets up the title bar, turns off file access in
 * the web view, registers a broadcast receiver and event-bus listeners, and then loadWebView
 * requests the page named by the intent by GET or POST. The public showChapter builds the panel
 * and either reuses the cached catalog or asks DataServiceCallbackImpl for it; results reach the
 * views through mChapterHandler, and bookmarks load on a worker thread and return through
 * mBookmarkHandler. Picking a chapter or a bookmark writes its position into mBookInfo and opens
 * the reader. Reading and shelf state go back to the page as JavaScript, and the static
 * sFromAction, parsed from the post data, carries the page source to PayFrom and getFromAction.
 */
package com.baidu.searchbox.discovery.novel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.common.security.IntentSecurity;
import com.baidu.searchbox.common.security.StatLogger;
import com.baidu.searchbox.discovery.novel.command.CommandActivity;
import com.baidu.searchbox.discovery.novel.command.CommandWebClient;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.eventbus.NovelAddToShelfEvent;
import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabBar;
import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;
import com.baidu.searchbox.discovery.novel.utils.NovelCommonUtils;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.ng.errorview.view.NovelNetworkErrorView;
import com.baidu.searchbox.novel.IActivity;
import com.baidu.searchbox.novel.NovelActivityUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.api.NovelContextDelegate;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserEnv;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserView;
import com.baidu.searchbox.novel.browseradapter.NovelCacheConfig;
import com.baidu.searchbox.novel.browseradapter.NovelWebkitChecker;
import com.baidu.searchbox.novel.browseradapter.WebSettingsWrapper;
import com.baidu.searchbox.novel.browseradapter.WebViewWrapper;
import com.baidu.searchbox.novel.common.download.core.FileClassifyHelper;
import com.baidu.searchbox.novel.core.utils.NovelScreenUtils;
import com.baidu.searchbox.novel.core.utils.NovelToastUtils;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.share.access.ShareAccessor;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novel.widget.SlideInterceptor;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.BdShimmerView;
import com.baidu.searchbox.novelui.viewpager.PagerAdapterImpl;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.BookMark;
import com.baidu.searchbox.reader.BookMarkList;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.CatalogItem;
import com.baidu.searchbox.reader.ChapterExtra;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.PayDownloadStoryActivity;
import com.baidu.searchbox.story.data.ChapterItem;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.http.HttpByteUtils;
import com.baidu.searchbox.toolbar.OnCommonToolItemClickListener;
import com.baidu.searchbox.toolbar.ToolBarItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class DiscoveryNovelDetailActivity extends CommandActivity implements NovelPagerTabHost.OnTabHostChangeListener, IActivity, SlideInterceptor {
    /**
     * ANDing with true leaves NovelAppContext.DEBUG as it is; here the flag only gates stack
     * traces for chapter offsets that fail to parse in the catalog callback.
     */
    private static final boolean DEBUG = NovelAppContext.DEBUG & true;
    public static final String TAG = "DiscoveryNovelDetailActivity";
    /**
     * What codes for mChapterHandler, each selecting one state of the chapter page: list, loading
     * or error. Code 3 below goes only to mBookmarkHandler, so the two handlers never share a
     * code.
     */
    private static final int MSG_PAGE_SHOW_CHAPTER = 0;
    private static final int MSG_PAGE_SHOW_LOADING = 1;
    private static final int MSG_PAGE_SHOW_ERROR = 2;
    private static final int MSG_GET_BOOKMARK_FINISH = 3;
    /** Intent key to determine if going to switch to home */
    public static final String INTENT_KEY = "key_switch_to_home";
    public static final String READ_PROGRESS_STORAGE_START_TAG = "rps:";
    public static final String KEY_FROM_ACTIVITY = "key_from_activity";
    public static final String VALUE_FROM_ACTIVITY = "DiscoveryNovelDetailActivity";
    private boolean isSharing;
    /**
     * Static, so it reflects whichever instance last resumed or paused: onResume sets it to true
     * and onPause sets it to false.
     */
    public static boolean isNovelDetailResume = false;

    public static final String KEY_TARGET_ACTIVITY = "key_targetPage_activity";

    private static final String KEY_FROMACTION = "fromaction";

    /**
     * Chapter panel timings in milliseconds: the slide-in starts after a 50 ms delay and runs for
     * 200 ms, and the slide-out runs for 200 ms straight away.
     */
    private static final int IN_ANIMATION_DELAY = 50;
    private static final int IN_ANIMATION_DURING = 200;
    private static final int OUT_ANIMATION_DURING = 200;
    /**
     * API level 19; at or above it, or when the web kernel reports itself loaded, scripts go
     * through evaluateJavascript rather than loadUrl.
     */
    private static final int ANDROID_KITKAT = 19;
    private static final long TIME_TO_HIDE_TOAST = 5000;
    private BdActionBar mTitleBar;
    private NovelPagerTabHost mTabHost;
    private NovelBookInfo mBookInfo;
    private ListView mChapterListView;
    /**
     * Cut-off used by formatString: longer titles keep their first 12 characters followed by an
     * ellipsis.
     */
    public static final int TITLE_VERTICAL_MAX_LENGTH = 12;
    /**
     * Rows kept above the current chapter when the list scrolls to it; see setChapterIndex.
     */
    private static final int LIST_ITEM_VERTICAL_DISPLAY_INTERVAL = 3;
    /**
     * Last bookmark list delivered by mBookmarkHandler; the bookmark click handler maps the
     * reversed list positions back into it.
     */
    private BookMarkList mBookMarkList;
    /**
     * Pager pages in tab order: index 0 is the chapter page and index 1 the bookmark page,
     * matching the Tabs ordinals that the adapter uses as positions.
     */
    private ArrayList<View> mPagerViewList;
    private View mChapterView;
    private View mChapterErrorView;
    private View mBookMarkView;
    private DetailBookMarkAdapter mBookmarkAdapter;
    private TextView mBookmarkEmptyViewText;
    private LinearLayout mBookmarkEmptyViewContainer;
    private com.baidu.searchbox.discovery.novel.pager.NovelPagerTab mChapterTab;
    private com.baidu.searchbox.discovery.novel.pager.NovelPagerTab mBookmarkTab;
    private com.baidu.searchbox.novel.browseradapter.BrowserWebContainer mWebView;
    NovelBrowserView mWebViewContainer;
    private ListView mBookMarkListView;
    /**
     * True from showChapter until the slide-out animation starts; while it is false,
     * mChapterHandler drops every message, so a late catalog result does not reopen a closed
     * panel.
     */
    private boolean mChapterVisible;
    private TextView mEmptyViewText;
    /**
     * Final URL handed to the web view, with processed params included; the share action sends it
     * as the link.
     */
    private String mDetailUrl;
    /**
     * Raw post-data extra from the latest loadWebView; the gid is pulled out of it by regex for
     * sharing and for catalog preloading.
     */
    private String mPostData;
    private LinearLayout mChapterEmptyView;
    private TextView mOrderBtn;
    private String mOrderText;
    private String mOrderTipText;
    private ViewGroup mListviewGroup;
    private TextView mChapterSizeText;
    private ImageView mSortImgView;
    private View mTitleUnderLine;
    private Animation mChapterInAnimation;
    private Animation mChapterOutAnimation;
    private ViewGroup mChapterTitleContainer;
    private Context mContext;
    /**
     * Chapters of the current book, replaced as a whole when a catalog loads; the positions stored
     * on row views index into it.
     */
    private List<ChapterItem> mChapterList = new ArrayList<ChapterItem>();
    /**
     * Request chapter data flag.
     * Only set to true when request chapter data succeed.
     */
    private boolean mRequestChapterSuc = false;
    /**
     * Created on first use and kept across panel rebuilds, so the sort order and limit-free flag
     * set on it survive reopening the panel.
     */
    private DetailChapterAdapter mChapterAdapter = null;
    /**
     * Sort direction flipped by the order button; while it is true the button shows the tip text,
     * otherwise the plain order text.
     */
    private boolean mOrder = true;
    private View mLoadingView;
    private View mToastView;
    private NovelCardReceiver mUpdateReadInfoReceiver;
    /**
     * Bridge object exposed to page scripts; it supplies the page-visibility callback name and the
     * flow start and end hooks used on resume and pause. It stays null when onCreate returns early
     * or the web view wrapper is missing.
     */
    protected NovelJavaScriptInterface mNovelInterface;

    /**
     * Reports the web view's current URL, and TAG as host, to the preparation calls in
     * initWebView.
     */
    private com.baidu.searchbox.common.security.reuse.ReuseSecurityContext mReuseContext;
    /**
     * Chapter row click: the clicked view carries its position in mChapterList under the
     * R.id.chapterNameTxt tag. The chapter id is written as both the chapter URL and the chapter
     * id, the book is inserted into the shelf table before the reader starts, and the panel slides
     * out afterwards.
     */
    private View.OnClickListener mItemlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag(R.id.chapterNameTxt);
            ChapterItem chapterItem = mChapterList.get(index);
            mBookInfo.setChapterUrl(chapterItem.getChapterId());
            mBookInfo.setChapterId(chapterItem.getChapterId());
            mBookInfo.setExtraInfo(mBookInfo.getAuxInfo());
            addBookIfNeed();
            OnlineNovelRecord.getInstance().startReader(NovelAppContext.getAppContext(), mBookInfo, false);
            // Repeats the PayFrom source set in onCreate, so the reader sees the source from the
            // most recently parsed post data.
            if (!TextUtils.isEmpty(sFromAction)) {
                PayFrom.setFrom(sFromAction);
            }
            if (mTabHost != null) {
                mTabHost.startAnimation(mChapterOutAnimation);
            }
        }
    };
    /**
     * Bound to the thread that created the activity, so catalog callbacks from any thread can post
     * here to change views. Messages are ignored once the panel is closed or if it was never
     * built.
     */
    private Handler mChapterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!mChapterVisible || mTabHost == null) {
                return;
            }
            int msgId = msg.what;
            int chapterCount;
            switch (msgId) {
                case MSG_PAGE_SHOW_CHAPTER:
                    // Only a message that finds the panel hidden starts the slide-in; if the panel
                    // is already shown, only the inner views switch.
                    if (mTabHost.getVisibility() != View.VISIBLE) {
                        mTabHost.clearAnimation();
                        mTabHost.startAnimation(mChapterInAnimation);
                        mTabHost.setVisibility(View.VISIBLE);
                    }
                    mLoadingView.setVisibility(View.GONE);
                    mListviewGroup.setVisibility(View.VISIBLE);
                    mChapterTitleContainer.setVisibility(View.VISIBLE);
                    mChapterErrorView.setVisibility(View.GONE);
                    setChapterIndex();
                    // The title shows the chapter count formatted into a string resource; for
                    // example, 120 chapters passes "120" into
                    // bdreader_interface_pager_chapter_size.
                    chapterCount = mChapterList != null ? mChapterList.size() : 0;
                    mChapterSizeText.setText(getString(R.string.bdreader_interface_pager_chapter_size,
                        "" + chapterCount));
                    break;
                case MSG_PAGE_SHOW_LOADING:
                    if (mTabHost.getVisibility() != View.VISIBLE) {
                        mTabHost.clearAnimation();
                        mTabHost.startAnimation(mChapterInAnimation);
                        mTabHost.setVisibility(View.VISIBLE);
                    }
                    mLoadingView.setVisibility(View.VISIBLE);
                    mChapterErrorView.setVisibility(View.GONE);
                    mListviewGroup.setVisibility(View.GONE);
                    mChapterTitleContainer.setVisibility(View.GONE);
                    break;
                // The error state hides loading, list and title, and unlike the other two states
                // it does not bring the panel into view when the panel is hidden.
                case MSG_PAGE_SHOW_ERROR:
                    mLoadingView.setVisibility(View.GONE);
                    mListviewGroup.setVisibility(View.GONE);
                    mChapterErrorView.setVisibility(View.VISIBLE);
                    mChapterTitleContainer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the bookmark list loaded on a worker thread by initBookMarkData. A null payload, or
     * one that is not a BookMarkList, fails the instanceof test, so the previous list stays and is
     * pushed to the adapter again.
     */
    private Handler mBookmarkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int msgId = msg.what;
            if (msgId == MSG_GET_BOOKMARK_FINISH) {
                if (msg.obj instanceof BookMarkList) {
                    mBookMarkList = (BookMarkList) msg.obj;
                }
                mBookmarkAdapter.setBookMarkList(mBookMarkList);
                mBookmarkAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Entry point for reading-state intents: the intent carries a serialized NovelBookInfo plus
     * shelf and read flags. With no book info, or a gid that converts to zero or less, nothing is
     * sent to the page.
     */
    public void updateInfoToWebPage(Intent data) {
        NovelBookInfo bookInfo = (NovelBookInfo) data.getSerializableExtra("key_novel_info");
        if (bookInfo == null) {
            return;
        }
        // 已加书架
        boolean follow = data.getBooleanExtra("key_novel_add_bookshelf", false);
        // 已开始阅读
        boolean read = data.getBooleanExtra("key_novel_read", false);
        // 最近一次阅读章节
        String currentChapter = bookInfo.getCurrentChapterName();
        long gid = NovelUtility.safeToLong(bookInfo.getId());
        if (gid <= 0) {
            return;
        }

        // Copying the index and offset lets the next chapter panel highlight the chapter the
        // reader left, because setChapterIndex reads mBookInfo.
        if (mBookInfo != null) {
            // 同步阅读进度到当前 mBookInfo
            mBookInfo.setChapterIndex(bookInfo.getChapterIndex());
            mBookInfo.setChapterOffset(bookInfo.getChapterOffset());
        }

        updateInfoToWebPage(gid, follow, read, currentChapter);
    }

    /**
     * Writes a shelf record built from mBookInfo whenever its gid is positive; there is no lookup
     * first, so what happens to an existing record is up to insertRecord.
     */
    private void addBookIfNeed() {
        if (mBookInfo == null) {
            return;
        }
        long gid = NovelUtility.safeToLong(mBookInfo.getId());
        if (gid <= 0) {
            return;
        }
        NovelRecord shelfRecord = new NovelRecord();
        shelfRecord.setGId(gid);
        shelfRecord.setNovelName(mBookInfo.getDisplayName());
        shelfRecord.setLastChapter(mBookInfo.getLastChapter());
        shelfRecord.setDirectoryUrl(mBookInfo.getDirectoryUrl());
        shelfRecord.setUrl(mBookInfo.getCoverImageUrl());
        shelfRecord.setDownloadInfo(mBookInfo.getDownloadInfo());
        shelfRecord.setFree(mBookInfo.getFree());
        NovelSqlOperator.getInstance().insertRecord(shelfRecord);
    }

    /**
     * Builds a javascript: URL that calls the page's updateReadInfo with a JSON string; for
     * example, gid 42 followed and read gives an object with gid "42", follow "1" and read "1".
     * The flags travel as "1" or "0" strings, and currentChapter is added only when it is
     * non-empty.
     */
    private void updateInfoToWebPage(long gid, boolean follow, boolean read, String currentChapter) {
        StringBuffer sb = new StringBuffer();
        String followStrParam = follow ? "1" : "0";
        String readStrParam = read ? "1" : "0";
        sb.append("javascript:Bdbox.android.novel.updateReadInfo('");
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("gid", String.valueOf(gid));
            infoJson.put("follow", followStrParam);
            infoJson.put("read", readStrParam);
            if (!TextUtils.isEmpty(currentChapter)) {
                infoJson.put("currentChapter", currentChapter);
            }
            // The JSON goes inside a single-quoted JS literal, so backslashes are doubled first
            // and quotes escaped second; in the reverse order the backslashes just added would be
            // doubled again. A title like It's becomes It\'s.
            sb.append(infoJson.toString().replace("\\", "\\\\").replace("'", "\\'"));
        } catch (JSONException e) {
            // On a JSON error nothing is appended here, so the page still receives a call, with an
            // empty string as its argument.
            e.printStackTrace();
        }
        sb.append("')");
        if (mWebView != null) {
            mWebView.loadUrl(sb.toString());
        }
    }

    /**
     * Back while the chapter panel is visible starts the slide-out and consumes the key, so the
     * first back closes the panel and only a second back reaches the activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTabHost != null && mTabHost.getVisibility() == View.VISIBLE) {
                mTabHost.startAnimation(mChapterOutAnimation);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 页面来源 fromaction
     */
    private static String sFromAction = null;
    private static final String KEY_PAGETYPE = "pagetype";
    private static final String KEY_REQUEST_POSTDATA = "key_request_postdata";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handleToolbarAndMenu();

        // The saved screen orientation is read before super.onCreate and applied again right after
        // it.
        int orientation = NovelScreenUtils.getSavedOrientation(getActivity());
        super.onCreate(savedInstanceState);
        NovelScreenUtils.restoreScreenState(getActivity(), orientation);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) { // Android 8.0 上不强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Start time for NovelStatistics2, taken before any page load begins.
        NovelStatistics2.startTime = System.currentTimeMillis();
        handleToolbarIconsFromIntent(getIntent());
        // A title that contains the novel_search string hides the toolbar for this page.
        if (getIntent() != null && getIntent().hasExtra("key_novel_title")) {
            String title = getIntent().getStringExtra("key_novel_title");
            if (!TextUtils.isEmpty(title) && TextUtils.indexOf(title, getString(R.string.novel_search)) != -1) {
                dismissToolBar();
            }
        }

        // A blocked intent stops setup here: no web view, receiver or listener is created, and
        // mNovelInterface stays null.
        if (IntentSecurity.isIntentBlocked(getActivity())) {
            return;
        }
        StatLogger.logEvent(TAG, null);
        mContext = getApplicationContext();
        NovelBrowserEnv.init(getActivity());

        Intent intent = getIntent();
        // The intent's enter_anim_starting extra, which defaults to slide_in_from_right, is used
        // only in lite mode; otherwise the enter animation comes from NovelCommonUtils.getAnimId.
        int defaultInAnimationId = R.anim.slide_in_from_right;
        if (intent != null) {
            defaultInAnimationId = intent.getIntExtra("enter_anim_starting", R.anim.slide_in_from_right);
        }
        int inAnimationId;
        if (!NovelRuntime.isLiteMode) {
            inAnimationId = NovelCommonUtils.getAnimId(getActivity(), 7);
        } else {
            inAnimationId = defaultInAnimationId;
        }
        registerNightEvent();
        setPendingTransition(inAnimationId, NovelCommonUtils.getAnimId(getActivity(), 4),
                NovelCommonUtils.getAnimId(getActivity(), 5), NovelCommonUtils.getAnimId(getActivity(), 6));

        setContentView(R.layout.discovery_novel_detail_layout);
        mTitleBar = getBdActionBar();

        // The container owns the loading and error views; mWebView is the browser inside it and
        // receives the script calls.
        mWebViewContainer = (NovelBrowserView) findViewById(R.id.novel_detail_webview);
        mWebView = mWebViewContainer.getNovelBrowserWebView();
        if (mWebView != null && mWebView.getWebViewWrapper() != null) {
            mWebView.getWebViewWrapper().setOverScrollMode(View.OVER_SCROLL_NEVER);

            WebSettingsWrapper settings = new WebSettingsWrapper(mWebView.getWebViewWrapper().getSettings());
            // 禁止 file 访问，规避风险
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        // The key_novel_title extra becomes the action bar title; the left zone finishes the
        // activity and the right text zone opens the bookshelf.
        String title = getIntent().getStringExtra("key_novel_title");
        setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
        mTitleBar.setTitle(title);
        mTitleBar.setLeftZoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightTxtZone1Visibility(View.VISIBLE);
        mTitleBar.setRightTxtZone1Text(R.string.novel_bookshelf);
        mTitleBar.setTxtZoneBackgroundResource(R.drawable.tab_bar_home_btn_bg_selector);
        mTitleBar.setRightTxtZone1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoBookshelf();
            }
        });

        // Order matters: initWebView creates mNovelInterface and starts the first load, then the
        // receiver is registered, then doNovelCommand may leave for the bookshelf when the device
        // is offline.
        initWebView();
        this.registerNovelCardReceiver();
        this.doNovelCommand();

        // The post-data extra is read as key=value with a JSON value, and the second piece of a
        // split on '=' is parsed, so data={"gid":"1"} yields {"gid":"1"}. Any failure, such as a
        // missing extra or a value that is not JSON, lands in the catch and is only logged.
        try {
            String postData = null;
            if (intent != null) {
                String postDataSrc = intent.getStringExtra(KEY_REQUEST_POSTDATA);
                String[] datas = postDataSrc.split("=");
                postData = datas[1];
            }
            JSONObject obj = new JSONObject(postData);
            // May open the lite reader and finish the activity for shelf books that
            // NovelBookBase.isPirated accepts; the parsing below still runs afterwards.
            checkIsPiratedBook(obj);
            String fromAction = "novel";
            // fromaction sets both the local source and the static sFromAction; pagetype is
            // recorded against that source, which defaults to novel, and the page key, which also
            // defaults to novel, becomes the PayFrom value.
            if (obj.has(KEY_FROMACTION)) {
                fromAction = obj.getString(KEY_FROMACTION);
                sFromAction = obj.getString(KEY_FROMACTION);
                if (!TextUtils.isEmpty(sFromAction)) {
                    PayFrom.setFrom(sFromAction);
                }
            }
            if (obj.has(KEY_PAGETYPE)) {
                NovelStatHelper.recordPage(fromAction, obj.getString(KEY_PAGETYPE));
            }
            String pageTop = "novel";
            if (obj.has("page")) {
                pageTop = obj.getString("page");
            }
            PayFrom.setValue(pageTop);
        } catch (Exception e) {
            Log.d("stat error", e.toString());
        }
        // Tool item id 9 dismisses the menu and shares the detail URL; any other id returns false
        // and is left to other handling.
        setOnCommonToolItemClickListener(new OnCommonToolItemClickListener() {
            @Override
            public boolean onToolItemClick(View view, ToolBarItem item) {
                if (9 == item.getItemId()) {
                    dismissMenu();

                    if (TextUtils.isEmpty(mDetailUrl)) {
                        NovelToastUtils.showToast(getActivity(), R.string.novel_share_failed);
                    }

                    // Title, cover and content come from the local book record found by the gid in
                    // the post data; with no record, the share uses an empty title and cover and
                    // the novel_share_empty_content text.
                    String gid = getGidFromPostData();
                    String coverUrl = "";
                    String novelTitle = "";
                    String novelContent = getResources().getString(R.string.novel_share_empty_content);
                    if (!TextUtils.isEmpty(gid)) {
                        NovelBookBase bookBase = NovelSqlOperator.getInstance().getBook(gid);
                        if (bookBase != null) {
                            novelTitle = bookBase.getNovelName();
                            novelContent = String.format(getResources().getString(R.string.novel_share_content), novelTitle);
                            coverUrl = bookBase.getUrl();
                        }
                    }

                    NovelContextDelegate.getInstance().shareDetail(getActivity(), novelContent, novelTitle, mDetailUrl, null, "", coverUrl, true);
                    isSharing = true;
                    return true;
                }
                return false;
            }
        });

        this.setSlidable();
        registerSignEventWrapper();

        hideShareBtn();
    }

    /**
     * Finds the first "gid":"digits" fragment in the raw post data and strips the 7-character
     * prefix and the closing quote. For ..."gid":"4315"... the match is "gid":"4315" and the
     * result is 4315; a missing or empty gid gives "". Only the quoted-string form matches, so an
     * unquoted numeric gid is not found.
     */
    private String getGidFromPostData() {
        if (TextUtils.isEmpty(mPostData)) {
            return "";
        }
        String gid = null;
        Pattern pattern = Pattern.compile("\"gid\":\"[0-9]*\"");
        Matcher matcher = pattern.matcher(mPostData);
        if (matcher.find()) {
            gid = matcher.group(0);
        }
        if (!TextUtils.isEmpty(gid)) {
            return gid.substring(7, gid.length()-1);
        } else {
            return "";
        }
    }

    /**
     * Waits for a reward-video result and reports it to the page script named in the event. On its
     * first call the listener unregisters the activity from the event bus.
     */
    @SuppressLint("NewApi")
    public void registerSignEventWrapper() {
        EventBusWrapper.registerOnMainThread(getActivity(), NovelAdVideoView.RewardCallbackEvent.class, new Action1<NovelAdVideoView.RewardCallbackEvent>() {
            @Override
            public void call(NovelAdVideoView.RewardCallbackEvent event) {
                EventBusWrapper.unregister(getActivity());
                final String callback = event.getCallback();
                final boolean rewardComplete = event.isRewardComplete();
                if (mWebView != null && !TextUtils.isEmpty(callback)) {
                    // Posting to the web view's queue runs the script on its thread; mWebView is
                    // checked again inside because onDestroy may have cleared it in the meantime.
                    mWebView.getWebViewWrapper().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                String url = NovelUtility.buildJsCallback(callback,
                                        rewardComplete);
                                if (NovelWebkitChecker.isWebkitLoaded()
                                        || Build.VERSION.SDK_INT >= ANDROID_KITKAT) {
                                    mWebView.getWebViewWrapper().evaluateJavascript(url, null);
                                } else {
                                    mWebView.loadUrl(url);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Applies only to the source feednovelna_shelf; a gid missing from the JSON reads as 0 through
     * optLong. If NovelBookBase.isPirated accepts the gid, the book is reopened in the lite reader
     * and this page finishes.
     */
    private void checkIsPiratedBook(JSONObject obj) {
        String fromAction = obj.optString(KEY_FROMACTION);
        if ("feednovelna_shelf".equals(fromAction)) {
            long gid = obj.optLong("gid");
            if (NovelBookBase.isPirated(gid)) {
                openWiseBookFromShelf(gid);
                finish();
            }
        }
    }

    /**
     * Rebuilds a reader BookInfo from the local shelf record; any other result, including no
     * record, makes this a no-op, and the caller still finishes. Author, cover, cp source and the
     * current PayFrom source travel as a JSON extra string, which is left partly filled if a put
     * fails.
     */
    private void openWiseBookFromShelf(long gid) {
        NovelBookBase novelBookBase = NovelSqlOperator.getInstance().getBook(String.valueOf(gid));
        if (!(novelBookBase instanceof NovelRecord)) {
            return;
        }
        NovelRecord shelfRecord = (NovelRecord) novelBookBase;
        String bookTitle = FileClassifyHelper.getFileNameExcludeExtension(shelfRecord.getNovelName());
        JSONObject ebookJsonObject = new JSONObject();
        try {
            ebookJsonObject.put("author", shelfRecord.getAuthor());
            ebookJsonObject.put("image", shelfRecord.getUrl());
            ebookJsonObject.put("cpsrc", shelfRecord.getCpSrc());
            ebookJsonObject.put("from", PayFrom.getFrom());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BookInfo info = new BookInfo(String.valueOf(shelfRecord.getGId()),
                bookTitle, 1, shelfRecord.getFree(),
                -1, "", shelfRecord.getRating(), shelfRecord.getBookType(),
                ebookJsonObject.toString());
        OnlineNovelRecord.getInstance().startLiteReader(mContext, info, false);
    }

    /**
     * Sliding back is turned off only when the slidable extra is exactly "0"; a missing extra or
     * any other value turns it on, and isSlidable then decides touch by touch.
     */
    public void setSlidable() {
        Intent intent = getIntent();
        if (intent != null) {
            String slidable = intent.getStringExtra("slidable");
            if (TextUtils.equals(slidable, "0")) {
                this.setEnableSliding(false, this);
                return;
            }
        }
        this.setEnableSliding(true, this);
    }

    /**
     * Runs a script in the page and adds the javascript: prefix when it is missing, so foo()
     * becomes javascript:foo(). Null or empty scripts, a missing wrapper and a destroyed web view
     * are all skipped.
     */
    public void loadJavaScript(String javascript) {
        if (mWebView == null || mWebView.getWebViewWrapper() == null) {
            return;
        }

        if (!TextUtils.isEmpty(javascript) && !mWebView.getWebViewWrapper().isDestroyed()) {
            if (!javascript.startsWith("javascript:")) {
                javascript = "javascript:" + javascript;
            }

            if (NovelWebkitChecker.isWebkitLoaded()
                    || Build.VERSION.SDK_INT >= ANDROID_KITKAT) {
                mWebView.getWebViewWrapper().evaluateJavascript(javascript, null);
            } else {
                mWebView.getWebViewWrapper().loadUrl(javascript);
            }
        }
    }

    /**
     * Source from the most recently parsed post data across all instances, or null if none has
     * been parsed yet.
     */
    public static String getFromAction() {
        return sFromAction;
    }

    /**
     * Errors from the base resume, the app context, the flow start and the visibility notice are
     * caught together, so a failure skips the rest of this block, while the night-mode sync and
     * shelf listener below still run.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            isNovelDetailResume = true;
            NovelAppContext.getInstance().resume();
            startFlow(sFromAction);
            notifyPageVisibility("show");
        } catch (Throwable e) {

        }
        // Applies day or night styling again each time the page comes back, so a skin change made
        // while it was hidden takes effect.
        onNightModeChanged(SkinManager.isNightMode());

        registerAddToShelfEvent();
    }

    /**
     * Mirrors onResume: ends the flow and tells the page it is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        endFlow();
        isNovelDetailResume = false;
        notifyPageVisibility("hide");
    }

    @Override
    public Activity getActivity(IActivity iActivity) {
        return NovelActivityUtils.getActivity(this);
    }

    /**
     * When a NovelAddToShelfEvent with a record arrives, the page is told that this gid is
     * followed and read, with no chapter name.
     */
    public void registerAddToShelfEvent() {
        EventBusWrapper.registerOnMainThread(getActivity(), NovelAddToShelfEvent.class, new Action1<NovelAddToShelfEvent>() {
            @Override
            public void call(NovelAddToShelfEvent event) {
                if (event == null) {
                    return;
                }
                NovelRecord bookInfo = event.getBookInfo();
                if (bookInfo == null) {
                    return;
                }
                long gid = bookInfo.getGId();
                updateInfoToWebPage(gid, true, true, null);
            }
        });
    }

    public void unregisterAddToShelfEvent() {
        EventBusWrapper.unregister(getActivity());
    }

    /**
     * Calls the page's visibility callback, whose name comes from mNovelInterface, with 'show' or
     * 'hide' after 300 ms on the web view's queue; with no callback name nothing is called.
     */
    private void notifyPageVisibility(final String visibility) {
        final String callback = mNovelInterface.getPageVisibilityCallback();
        if(mWebView != null && mWebView.getWebViewWrapper() != null && !TextUtils.isEmpty(callback)) {
            mWebView.getWebViewWrapper().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mWebView != null && mWebView.getWebViewWrapper() != null) {
                        String jsStatement = "javascript:" + callback + "('" + visibility + "');";
                        if (NovelWebkitChecker.isWebkitLoaded()
                                || Build.VERSION.SDK_INT >= ANDROID_KITKAT) {
                            mWebView.getWebViewWrapper().evaluateJavascript(jsStatement, null);
                        } else {
                            mWebView.loadUrl(jsStatement);
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * Offline with a commanddata extra, the data is queued through addDownloadBook and the user is
     * sent to the bookshelf, which finishes this page. Removing the extra keeps the same intent
     * from queueing it twice. When online, nothing happens here.
     */
    private void doNovelCommand() {
        String data = getIntent().getStringExtra("commanddata");
        if (!TextUtils.isEmpty(data) && !NetWorkUtils.isNetworkConnected(getActivity())) {
            NovelBookShelfManager.getInstance(mContext).addDownloadBook(data);
            getIntent().removeExtra("commanddata");
            gotoBookshelf();
        }
    }

    /**
     * Listens for the novel follow-update broadcast; it is registered in onCreate and unregistered
     * in onDestroy.
     */
    private void registerNovelCardReceiver() {
        mUpdateReadInfoReceiver = new NovelCardReceiver(getActivity());
        // Register Filter.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        registerReceiver(mUpdateReadInfoReceiver, intentFilter);
    }

    private void unRegisterNovelCardReceiver() {
        if (mUpdateReadInfoReceiver != null) {
            unregisterReceiver(mUpdateReadInfoReceiver);
        }
    }

    /**
     * A reused instance gets the new title and reloads; clearing mRequestChapterSuc makes the next
     * showChapter fetch a new catalog instead of showing the previous book's list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String title = intent.getStringExtra("key_novel_title");
        mTitleBar.setTitle(title);
        // Set request chapter data flag to false.
        mRequestChapterSuc = false;
        this.loadWebView(intent);
    }

    /**
     * Shimmer placeholder of type 1, centered, which the container shows while the page loads.
     */
    private View initLoadingView() {
        View ret = new BdShimmerView(getActivity());
        ((BdShimmerView) ret).setType(1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        ret.setLayoutParams(params);
        return ret;
    }

    /**
     * Error view styled for the current skin, 2 in night mode and 0 otherwise; its button reloads
     * with getIntent(), so a retry uses whatever intent the activity holds at that moment.
     */
    private View initErrorView() {
        NovelNetworkErrorView ret = new NovelNetworkErrorView(getActivity());
        ret.updateUI(SkinManager.isNightMode() ? 2 : 0);
        ret.setTextButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWebView(getIntent());
            }
        });
        return ret;
    }

    /**
     * Sets up the web view, then starts the first load. The container gets error and loading views
     * and a PreloadWebClient whose page-start hook preloads the catalog; the page gets the
     * JavaScript bridge, the render priority and the app-wide preparation calls.
     */
    private void initWebView() {
        mReuseContext = new com.baidu.searchbox.common.security.reuse.ReuseSecurityContext() {
            @Override
            public String getUrl() {
                if (mWebView == null) {
                    return null;
                }
                WebViewWrapper webView = mWebView.getWebViewWrapper();
                return webView != null ? webView.getUrl() : null;
            }

            @Override
            public String getHost() {
                return TAG;
            }
        };
        if(mWebViewContainer != null) {
            mWebViewContainer.setErrorView(this.initErrorView());
            mWebViewContainer.setLoadingView(this.initLoadingView());
            PreloadWebClient preloadWebClient = new PreloadWebClient(getActivity());
            preloadWebClient.attachTo(mWebViewContainer);
            mWebViewContainer.setExternalWebViewClient(preloadWebClient.getWebViewClient());
        }

        if(mWebView != null && mWebView.getWebViewWrapper() != null) {
            mNovelInterface = new NovelJavaScriptInterface(getActivity(), mWebView.getWebViewWrapper());
            mWebView.getWebViewWrapper().addJavascriptInterface(mNovelInterface, "Bdbox_android_novel");

            mWebView.getWebViewWrapper().getSettings().setRenderPriority(NovelCacheConfig.getRenderPriority());
            // Each preparation call receives mReuseContext, which reports the live URL of the
            // wrapper.
            NovelAppContext.getInstance().prepareWebView(mWebView.getLightBrowserWebView(), mReuseContext, 1);
            NovelAppContext.getInstance().prepareLightWebView(mWebView.getLightBrowserWebView(), mReuseContext, null);
            NovelAppContext.getInstance().attachLightView(mWebView.getLightBrowserWebView());

            // 增加长按事件的控制
            mWebView.getWebViewWrapper().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 禁止长按事件
                    return true;
                }
            });
        }
        loadWebView(getIntent());
    }

    /**
     * When offline, the container shows its failure view and nothing is requested; otherwise the
     * URL, method and post data come from the given intent.
     */
    private void loadWebView(Intent intent) {
        // 无网络时直接展示失败页
        if(!NetWorkUtils.isNetworkConnected(getActivity()) && mWebViewContainer != null) {
            mWebViewContainer.onLoadFailure();
            return;
        }

        String url = intent.getStringExtra("key_request_url");
        String method = intent.getStringExtra("key_request_method");
        mPostData = intent.getStringExtra(KEY_REQUEST_POSTDATA);
        boolean needParams = intent.getBooleanExtra("key_need_params", true);
        // With key_need_params true, the default, the URL goes through UrlProcessor and the raw
        // post data is appended after '&', so a processed URL u and post data a=b give u&a=b.
        if (needParams) {
            url = UrlProcessor.getInstance(getApplicationContext()).processUrl(url);
            try {
                url += "&" + mPostData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            data.put("method", method);
            data.put("postData", mPostData);
            data.put("needParams", needParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request description is logged as JSON before loading starts.
        StatLogger.logEvent(TAG, data.toString());
        if (mWebViewContainer != null) {
            mWebViewContainer.showLoadingView();
            mDetailUrl = url;
            // Only the exact lowercase "post" sends a POST, with the body from
            // HttpByteUtils.getBytes using BASE64; any other method, null included, loads by GET.
            if (TextUtils.equals("post", method)) {
                mWebViewContainer.postUrl(url, HttpByteUtils.getBytes(mPostData, "BASE64"));
            } else {
                mWebViewContainer.loadUrl(url);
            }
        }
    }

    /**
     * Adds a new tab host to detail_container, aligned top and bottom to the web view so it covers
     * it, and hidden until a chapter message slides it in.
     */
    private void initChapterView() {
        RelativeLayout parent = (RelativeLayout) findViewById(R.id.detail_container);
        this.initTabHost();
        RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.novel_detail_webview);
        tabParams.addRule(RelativeLayout.ALIGN_TOP, R.id.novel_detail_webview);
        mTabHost.setLayoutParams(tabParams);
        mTabHost.setVisibility(View.GONE);
        parent.addView(mTabHost);
    }

    /**
     * Builds both pages; the order must follow the Tabs ordinals because the pager adapter indexes
     * this list by position.
     */
    private void initPagerViewList() {
        mPagerViewList = new ArrayList<View>();
        mChapterView = getChapterContentView();
        mBookMarkView = getBookMarkView();
        mPagerViewList.add(mChapterView);
        mPagerViewList.add(mBookMarkView);
    }

    /**
     * Two tabs keyed by the Tabs ordinals, with the directory tab first and selected. The close
     * button slides the panel out, as the back key does.
     */
    private void initTabHost() {
        mTabHost = new NovelPagerTabHost(getActivity());
        mChapterTab = new com.baidu.searchbox.discovery.novel.pager.NovelPagerTab(Tabs.DIRECTORY.ordinal(), getResources().getString(R.string.bdreader_interface_pager_tab_dirctory),
            mContext);
        mBookmarkTab = new com.baidu.searchbox.discovery.novel.pager.NovelPagerTab(Tabs.BOOKMARK.ordinal(), getResources().getString(R.string.bdreader_interface_pager_tab_bookmark),
            mContext);
        mTabHost.addTab(mChapterTab);
        mTabHost.addTab(mBookmarkTab);
        mTabHost.selectTab(Tabs.DIRECTORY.ordinal());
        mTabHost.setBoldWhenSelected(true);
        mTabHost.setIndicatorWrapTab(true);
        mTabHost.setPageIndicatorDrawable(R.drawable.novel_tab_blue_indicator);
        mTabHost.setTabBarBackground(R.color.novel_color_ffffff);
        mTabHost.setTabChangeListener(this);
        mTabHost.setCloseListener(new NovelPagerTabBar.OnCloseListener() {
            @Override
            public void onClickClose() {
                if (mTabHost != null && mTabHost.getVisibility() == View.VISIBLE) {
                    mTabHost.startAnimation(mChapterOutAnimation);
                }
            }
        });
        initPagerViewList();
        // The adapter hands out the prebuilt views instead of inflating new ones: getCount uses
        // the tab count, so the tab count and the mPagerViewList size must stay equal, and
        // destroyItem ignores out-of-range positions.
        mTabHost.setPagerAdapter(new PagerAdapterImpl() {

            @Override
            public int getCount() {
                return mTabHost.getTabCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (container != null && position >= 0 && position < mPagerViewList.size()) {
                    container.removeView(mPagerViewList.get(position));
                }
            }

            @Override
            protected View onInstantiateItem(ViewGroup container, int position) {
                return null;
            }

            // Adds the stored view for this position and returns it as the page key, which
            // isViewFromObject compares by identity.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (mPagerViewList.size() > 0) {
                    container.addView(mPagerViewList.get(position));
                    return mPagerViewList.get(position);
                }
                return super.instantiateItem(container, position);
            }

            @Override
            protected void onConfigItem(View view, int position) {

            }

        }, Tabs.DIRECTORY.ordinal());
    }

    @Override
    protected void onStart() {
        super.onStart();
        NovelAppContext.getInstance().onActivityStart(getActivity());
    }

    @Override
    protected void onStop() {
        super.onStop();
        NovelAppContext.getInstance().onActivityStop(getActivity());
    }

    /**
     * Without a current web view, sliding back is allowed.
     */
    @Override
    public boolean isSlidable(MotionEvent event) {
        if (mWebView == null || mWebView.getWebViewWrapper() == null
            || mWebView.getWebViewWrapper().getCurrentWebView() == null) {
            return true;
        }

        // 仅当 TouchMode 为 6 且 WebView 不能后退时允许侧滑
        return mWebView.getWebViewWrapper().getCurrentWebView().getTouchMode() == 6
                && !mWebView.getWebViewWrapper().canGoBack();
    }

    /**
     * Shows the novel_add_to_shelf string as a toast.
     */
    public void showBookFollowToast(String text) {
        UniversalToast.makeText(getActivity(), getString(R.string.novel_add_to_shelf)).showToast();
    }

    /**
     * Opens the chapter panel for bookInfo. Each call rebuilds the tab host, its pages and both
     * animations, applies the current skin, marks the panel visible and starts the bookmark load.
     * The cached list is reused only if a catalog loaded earlier and no purchase refresh is
     * pending; otherwise the catalog is fetched again.
     */
    public void showChapter(NovelBookInfo bookInfo, boolean isLimitFree) {
        initChapterView();
        initChapterInAnimation();
        initChapterOutAnimation();
        onNightModeChanged(SkinManager.isNightMode());
        mChapterVisible = true;
        this.mBookInfo = bookInfo;
        if (mChapterAdapter != null) {
            mChapterAdapter.setNovelLimitFree(isLimitFree);
        }
        initBookMarkData();
        Message msg;

        // If chapter data has been request succeed,
        // and not click purchase dialog's refresh button
        // after purchase succeed.
        final boolean isRequestPurchaseRefresh = PayDownloadStoryActivity.getRefreshSignal();
        // For example, once a catalog has loaded, reopening shows it at once; after a purchase
        // sets the refresh signal, the catalog is requested again and the signal is reset on
        // success.
        if (mRequestChapterSuc && !isRequestPurchaseRefresh) {
            msg = Message.obtain();
            msg.what = MSG_PAGE_SHOW_CHAPTER;
            if (mChapterHandler != null) {
                mChapterHandler.sendMessage(msg);
            }
        } else {
            requestChapterData();
        }
    }

    /**
     * Shows the loading state, then asks for the organized catalog by gid and type with the detail
     * source. Callbacks post to mChapterHandler; a null catalog and onError both lead to the error
     * state, whose reload button calls this method again.
     */
    private void requestChapterData() {
        if (mBookInfo == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_PAGE_SHOW_LOADING;
        if (mChapterHandler != null) {
            mChapterHandler.sendMessage(msg);
        }
        DataServiceCallbackImpl.openCatalogOnReaderStart(NovelUtility.safeToLong(mBookInfo.getId()), mBookInfo.getType(),
            "detail", new DataServiceCallbackImpl.LoadOrganizedCatologCallback() {

                @Override
                public void onCatalogLoaded(Catalog organizedCatalog) {
                    // Converts each non-null catalog item to a ChapterItem; null items are
                    // skipped, so list positions can differ from catalog positions.
                    if (organizedCatalog != null) {
                        List<ChapterItem> chapters = new ArrayList<>();
                        for (int i = 0; i < organizedCatalog.length(); i++) {
                            CatalogItem item = organizedCatalog.getItem(i);
                            if (item != null) {
                                ChapterItem chapterItem = new ChapterItem();
                                chapterItem.setChapterId(item.getChapterId());
                                chapterItem.setChapterTitle(item.getChapterTitle());
                                chapterItem.setFree(item.getFree());
                                // 取 chapterExtraInfo 信息
                                ChapterExtra chapterExtra = item.getChapterExtra();
                                // The extra info is optional: cid is set only when it is
                                // non-empty, and each offset only when it parses as an integer; an
                                // offset that fails to parse leaves the item's default.
                                if (chapterExtra != null) {
                                    String cid = chapterExtra.getCid();
                                    if (TextUtils.isEmpty(cid) && item.getChapterExtra() != null) {
                                        cid = item.getChapterExtra().getCid();
                                    }
                                    if (!TextUtils.isEmpty(cid)) {
                                        chapterItem.setCid(cid);
                                    }
                                    String startOffset = chapterExtra.getContentStartOffset();
                                    if (!TextUtils.isEmpty(startOffset)) {
                                        try {
                                            chapterItem.setContentStartOffset(Integer.valueOf(startOffset));
                                        } catch (NumberFormatException e) {
                                            if (DEBUG) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    String endOffset = chapterExtra.getContentEndOffset();
                                    if (!TextUtils.isEmpty(endOffset)) {
                                        try {
                                            chapterItem.setContentEndOffset(Integer.valueOf(endOffset));
                                        } catch (NumberFormatException e) {
                                            if (DEBUG) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                chapters.add(chapterItem);
                            }
                        }
                        // Set request chapter data flag to true.
                        mRequestChapterSuc = true;
                        // Reset refresh signal false.
                        PayDownloadStoryActivity.resetForceRefreshSignal();
                        // Swapped in whole after the loop, together with mRequestChapterSuc, so a
                        // later showChapter can reuse it even if the panel closed before this
                        // result arrived.
                        mChapterList = chapters;
                        Message msg = Message.obtain();
                        msg.what = MSG_PAGE_SHOW_CHAPTER;
                        if (mChapterHandler != null) {
                            mChapterHandler.sendMessage(msg);
                        }
                    } else {
                        Message msg = Message.obtain();
                        msg.what = MSG_PAGE_SHOW_ERROR;
                        if (mChapterHandler != null) {
                            mChapterHandler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onError() {
                    Message msg = Message.obtain();
                    msg.what = MSG_PAGE_SHOW_ERROR;
                    if (mChapterHandler != null) {
                        mChapterHandler.sendMessage(msg);
                    }
                }
            });
    }

    /**
     * Highlights the book's current chapter and scrolls so that it does not sit on the top row.
     * The index comes from mBookInfo, with negative values clamped to 0.
     */
    private void setChapterIndex() {
        int index = mBookInfo != null ? mBookInfo.getChapterIndex() : 0;
        if (index < 0) {
            index = 0;
        }
        int scrollPosition = index;
        // Indices above 3 scroll to the index minus 3, which leaves three rows above: index 10
        // scrolls to 7, while 3 or less scrolls to the index itself.
        if (scrollPosition > LIST_ITEM_VERTICAL_DISPLAY_INTERVAL) {
            scrollPosition = scrollPosition - LIST_ITEM_VERTICAL_DISPLAY_INTERVAL;
        }
        mChapterAdapter.setSelectIndex(index);
        mChapterAdapter.setDataList(mChapterList);

        // A book whose free flag is "1" hides the free tip; any other value, null included, shows
        // it.
        if (mBookInfo != null && TextUtils.equals("1", mBookInfo.getFree())) {
            mChapterAdapter.setShowFreeTip(false);
        } else {
            mChapterAdapter.setShowFreeTip(true);
        }
        mChapterAdapter.notifyDataSetChanged();

        final int selection = scrollPosition;
        // Posting delays setSelection until the list has laid out the new data.
        mChapterListView.post(new Runnable() {

            @Override
            public void run() {
                // scroll to given item which visible in current ListView vertical range
                mChapterListView.setSelection(selection);
                mChapterListView.invalidate();
            }
        });
    }

    /**
     * Builds the chapter page and stores its parts in the fields used by mChapterHandler and
     * onNightModeChanged. Because inflate with attach set to true returns the root, inflate here
     * is contentView itself.
     */
    private View getChapterContentView() {
        mOrderText = getResources().getString(R.string.bdreader_interface_pager_tab_order);
        mOrderTipText = getResources().getString(R.string.bdreader_interface_pager_tab_order_tip);
        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.novel_detail_chapter_menu, contentView,
                true);
        ViewStub titleStub = (ViewStub) inflate.findViewById(R.id.title_stub);
        if (titleStub != null) {
            titleStub.setLayoutResource(R.layout.novel_detail_title_catalog);
            titleStub.inflate();
        }
        Resources res = getResources();
        mChapterTitleContainer = (ViewGroup) inflate.findViewById(R.id.title_container);
        mChapterSizeText = (TextView) inflate.findViewById(R.id.chapter_title);
        mSortImgView = (ImageView) inflate.findViewById(R.id.left_order_img);
        mSortImgView.setImageDrawable(getResources().getDrawable(R.drawable.novel_chapter_sort));
        mOrderBtn = (TextView) inflate.findViewById(R.id.order);
        mOrderBtn.setText(mOrder ? mOrderTipText : mOrderText);
        // Flips the adapter order first and then the local flag, keeping the button text in step;
        // with no adapter nothing changes.
        mOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChapterAdapter != null) {
                    mChapterAdapter.setOrder(!mOrder);
                    mChapterAdapter.notifyDataSetChanged();
                    mOrder = !mOrder;
                    mOrderBtn.setText(mOrder ? mOrderTipText : mOrderText);
                }
            }
        });

        mTitleUnderLine = inflate.findViewById(R.id.novel_chapter_title_under_line);

        mListviewGroup = (ViewGroup) inflate.findViewById(R.id.listview_group);
        mChapterEmptyView = (LinearLayout) inflate.findViewById(R.id.chapter_empty);
        mEmptyViewText = (TextView) inflate.findViewById(R.id.chapter_empty_text);
        Drawable emptyDrawable = getResources().getDrawable(R.drawable.novel_chapter_empty);
        emptyDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp),
            getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        mEmptyViewText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
        mEmptyViewText.setCompoundDrawables(null, emptyDrawable, null, null);

        LinearLayout listContainer = (LinearLayout) inflate.findViewById(R.id.chapter_list_container);
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mChapterErrorView = inflate.findViewById(R.id.chapter_error);
        // Made clickable so that it consumes touches while it is shown.
        mChapterErrorView.setClickable(true);
        TextView errorRefreshTextView = (TextView) mChapterErrorView.findViewById(R.id.empty_btn_reload);
        errorRefreshTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestChapterData();
            }
        });

        mLoadingView = inflate.findViewById(R.id.loading);
        mChapterListView = (ListView) inflate.findViewById(R.id.chapterList);
        final Drawable chapterSelector = getResources().getDrawable(R.drawable.novel_chapter_list_item_selector);
        mChapterListView.setSelector(chapterSelector);
        mChapterListView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
        // Reused when it already exists, so on later rebuilds only the click listener is attached
        // again.
        if (mChapterAdapter == null) {
            mChapterAdapter = new DetailChapterAdapter(mContext);
        }
        mChapterAdapter.setMenuListener(mItemlistener);
        // The empty view shows whenever the adapter reports no rows, for example before any
        // catalog has loaded.
        mChapterListView.setEmptyView(mChapterEmptyView);
        mChapterListView.setAdapter(mChapterAdapter);
        mChapterListView.postInvalidate();
        return contentView;
    }

    /**
     * Builds the bookmark page from the shared chapter menu layout, with its title container
     * hidden.
     */
    private View getBookMarkView() {
        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.novel_chapter_menu, contentView,
                true);
        ViewStub titleStub = (ViewStub) inflate.findViewById(R.id.title_stub);
        if (titleStub != null) {
            titleStub.setLayoutResource(R.layout.novel_detail_title_catalog);
            titleStub.inflate();
        }
        View bookMarkTitleContainer = inflate.findViewById(R.id.title_container);
        bookMarkTitleContainer.setVisibility(View.GONE);
        Resources res = getResources();

        mBookmarkEmptyViewContainer = (LinearLayout) inflate.findViewById(R.id.chapter_empty);
        mBookmarkEmptyViewText = (TextView) inflate.findViewById(R.id.chapter_empty_text);
        String emptyText = getResources().getString(R.string.bdreader_interface_empty_bookmark_text);
        mBookmarkEmptyViewText.setText(emptyText);
        Drawable emptyDrawable = getResources().getDrawable(R.drawable.novel_bookmark_empty);
        // Alpha 128 out of 255 draws the empty icon at about half opacity.
        emptyDrawable.setAlpha(128);
        emptyDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp),
            getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp));
        mBookmarkEmptyViewText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp));
        mBookmarkEmptyViewText.setCompoundDrawables(null, emptyDrawable, null, null);

        LinearLayout listContainer = (LinearLayout) inflate.findViewById(R.id.chapter_list_container);
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mBookMarkListView = (ListView) inflate.findViewById(R.id.chapterList);
        final Drawable bookMarkSelector = getResources().getDrawable(R.drawable.novel_chapter_list_item_selector);
        mBookMarkListView.setSelector(bookMarkSelector);
        mBookMarkListView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));

        mBookMarkListView.setEmptyView(mBookmarkEmptyViewContainer);
        mBookmarkAdapter = new DetailBookMarkAdapter(mContext);
        mBookMarkListView.setAdapter(mBookmarkAdapter);
        // 书签列表倒序展示，点击时换算成原始下标
        mBookMarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The list shows bookmarks in reverse order, so position pos maps to count - pos -
                // 1: with 5 bookmarks, position 0 opens bookmark 4.
                int index = mBookMarkList.getBookmarksCount() - pos - 1;
                BookMark bookMark = mBookMarkList.getBookmarks(index);
                int chapterIndex = bookMark.getChapterIndex();
                String chapterOffset = bookMark.getChapterOffset();
                // The bookmark's chapter index and offset overwrite mBookInfo before the reader
                // starts; unlike a chapter click, this path does not insert the book into the
                // shelf table.
                mBookInfo.setExtraInfo(mBookInfo.getAuxInfo());
                mBookInfo.setChapterIndex(chapterIndex);
                mBookInfo.setChapterOffset(chapterOffset);
                OnlineNovelRecord.getInstance().startReader(mContext, mBookInfo, false);
                if (mTabHost != null) {
                    mTabHost.startAnimation(mChapterOutAnimation);
                }
            }
        });
        return contentView;
    }

    /**
     * Loads bookmarks for mBookInfo off the main thread under the task name getbookmarksync and
     * hands the result to mBookmarkHandler; the null check covers a handler that onDestroy has
     * already cleared.
     */
    private void initBookMarkData() {
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BookMarkList bookMarks = ReaderManager.getInstance(mContext).getBookMarksSync(mBookInfo);
                Message msg = new Message();
                msg.what = MSG_GET_BOOKMARK_FINISH;
                msg.obj = bookMarks;
                if (mBookmarkHandler != null) {
                    mBookmarkHandler.sendMessage(msg);
                }
            }
        }, "getbookmarksync", 1);
    }

    /**
     * Shortens a title for vertical display: null or empty gives "", a title of up to 12
     * characters is returned as is, and a longer one keeps its first 12 characters, trimmed, plus
     * "...". A 15-character title thus becomes its first 12 characters and "...".
     */
    public static String formatString(String srcString) {
        String resString = srcString;
        if (TextUtils.isEmpty(srcString)) {
            return "";
        }
        if (srcString.length() > TITLE_VERTICAL_MAX_LENGTH) {
            resString = srcString.substring(0, 12).trim() + "...";
        }
        return resString;
    }

    /**
     * Closes the panel with the slide-out animation when the tab host exists.
     */
    private View.OnClickListener mCancelChapterListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mTabHost != null) {
                mTabHost.startAnimation(mChapterOutAnimation);
            }
        }
    };

    /**
     * Slides the panel up from one full height of its own below into place, running 200 ms after a
     * 50 ms delay.
     */
    private void initChapterInAnimation() {
        mChapterInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mChapterInAnimation.setDuration(IN_ANIMATION_DURING);
        mChapterInAnimation.setStartOffset(IN_ANIMATION_DELAY);
        mChapterInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is set at the start so the panel is drawn while it slides in.
                mTabHost.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // At the end the close background appears, the directory tab is selected and scrolled
            // to, and the dialog status-bar colour is applied when immersion is on.
            @Override
            public void onAnimationEnd(Animation animation) {
                mTabHost.setCloseBgVisibility(true);
                mTabHost.clearAnimation();
                mTabHost.selectTabAndScroll(Tabs.DIRECTORY.ordinal());
                if (immersionEnabled()) {
                    applyImmersion(getResources().getColor(R.color.dialog_immersion_status_bar_color));
                }
            }
        });
    }

    /**
     * Slides the panel down by its own height over 200 ms.
     */
    private void initChapterOutAnimation() {
        mChapterOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mChapterOutAnimation.setDuration(OUT_ANIMATION_DURING);
        mChapterOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            // mChapterVisible turns false as the slide starts, so chapter messages that arrive
            // during or after the slide are dropped.
            @Override
            public void onAnimationStart(Animation animation) {
                mTabHost.setCloseBgVisibility(false);
                mChapterVisible = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only at the end so the slide stays visible; the status bar
                // then goes back to immersion value 1.
                mTabHost.setVisibility(View.GONE);
                mTabHost.clearAnimation();
                if (immersionEnabled()) {
                    applyImmersion(1);
                }
            }
        });
    }

    /**
     * Releases in this order: event listeners and the receiver, then the container and its
     * browser, then the handlers, the toast and the shared share state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterAddToShelfEvent();
        unRegisterNovelCardReceiver();
        // remove loading view
        if (mWebViewContainer != null) {
            mWebViewContainer.setLoadingView(null);
            mWebViewContainer.onDestroy();
            mWebViewContainer = null;
        }
        if (mWebView != null) {
            NovelCommonUtils.releaseWebView(mWebView.getWebViewWrapper());
            mWebView.destroy();
            mWebView = null;
        }

        // Queued bookmark messages are removed before this handler is cleared; mChapterHandler is
        // only cleared, and senders check each handler for null before posting.
        if (mBookmarkHandler != null) {
            mBookmarkHandler.removeCallbacksAndMessages(null);
            mBookmarkHandler = null;
        }

        mChapterHandler = null;
        UniversalToast.cancelToast();

        ShareAccessor.getInstance().getShare().clean();
        EventBusWrapper.unregister(this);
    }

    /**
     * Ordinals serve as both tab ids and pager positions: DIRECTORY is 0 and BOOKMARK is 1.
     */
    public enum Tabs {
        DIRECTORY, BOOKMARK
    }

    /**
     * Notifies the bookmark adapter again each time the bookmark tab is chosen.
     */
    @Override
    public void onPageSelected(int pos) {
        if (pos == Tabs.BOOKMARK.ordinal()) {
            mBookmarkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Client attached in initWebView that starts a catalog preload whenever a page starts loading.
     */
    class PreloadWebClient extends CommandWebClient {
        public PreloadWebClient(Activity activity) {
            super(activity);
        }

        @Override
        public void onPageStarted(WebViewWrapper webView, String url, Bitmap favicon) {
            perLoadCatalog();
        }
    }

    /**
     * Preloads the catalog for the gid in the post data, using the same regex and 7-character
     * strip as getGidFromPostData. The shelf record's type is used when the book is on the shelf,
     * otherwise 2; errors are logged and skipped.
     */
    public void perLoadCatalog() {
        if (TextUtils.isEmpty(mPostData)) {
            return;
        }
        String gid = null;
        Pattern pattern = Pattern.compile("\"gid\":\"[0-9]*\"");
        Matcher matcher = pattern.matcher(mPostData);
        if (matcher.find()) {
            gid = matcher.group(0);
        }
        if (!TextUtils.isEmpty(gid)) {
            try {
                gid = gid.substring(7, gid.length() - 1);
                NovelRecord record = NovelSqlOperator.getInstance().getShelfRecord(NovelUtility.safeToLong(gid));
                int type = 2;
                if (record != null) {
                    type = record.getType();
                }
                DataServiceCallbackImpl.preloadChapterCatalog(NovelUtility.safeToLong(gid), type,
                        "preload", null);
            } catch (Exception e) {
                NovelLog.logError(TAG);
            }
        }
    }

    /**
     * Opens the bookshelf home and finishes this page. CLEAR_TOP brings back an existing home
     * activity in the task by clearing the activities above it, and setPackage limits the intent
     * to this app.
     */
    private void gotoBookshelf() {
        Intent intent = new Intent(getActivity(), NovelHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra(INTENT_KEY, true);
        intent.putExtra("key_novel_from_params", "0_0");
        intent.putExtra(KEY_FROM_ACTIVITY, VALUE_FROM_ACTIVITY);
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
        // Outside lite mode the next transition uses animations looked up by name; in lite mode it
        // uses the module's own animation resources.
        if (!NovelRuntime.isLiteMode) {
            NovelBaseActivity.setNextPendingTransition(NovelCommonUtils.getAnimIdByName(getActivity(), "slide_in_from_right"),
                    NovelCommonUtils.getAnimIdByName(getActivity(), "slide_out_to_left"),
                    NovelCommonUtils.getAnimIdByName(getActivity(), "slide_in_from_left"),
                    NovelCommonUtils.getAnimIdByName(getActivity(), "slide_out_to_right"));
        } else {
            NovelBaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right);
        }

        // sFromAction is parsed as JSON here and its page key is recorded against novel_shelf; a
        // source that is not JSON fails to parse and is only logged.
        if (sFromAction != null) {
            try {
                JSONObject obj = new JSONObject(sFromAction);
                String from = obj.getString("page");
                if (!TextUtils.isEmpty(from)) {
                    NovelStatHelper.recordPage(from, "novel_shelf");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Tells the bridge that a new flow started with the given source, passing null as an empty
     * string; it is paired with endFlow in onPause.
     */
    protected void startFlow(String fromAction) {
        if (mNovelInterface != null) {
            if (fromAction == null) {
                fromAction = "";
            }

            mNovelInterface.startNextFlow(fromAction);
        }
    }

    protected void endFlow() {
        if (mNovelInterface != null) {
            mNovelInterface.endPrevFlow();
        }
    }

    /**
     * Reload used by the base class refresh action; it does nothing once onDestroy has cleared the
     * web view.
     */
    @Override
    protected void browserRefresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Applies skin changes broadcast while the page is open; null events are ignored.
     */
    public void registerNightEvent() {
        EventBusWrapper.registerOnMainThread(this, NovelNightEvent.class, new Action1<NovelNightEvent>() {
            @Override
            public void call(NovelNightEvent novelNightEvent) {
                if (novelNightEvent == null) {
                    return;
                }
                DiscoveryNovelDetailActivity.this.onNightModeChanged(novelNightEvent.getNight());
            }
        });
    }

    /**
     * Restyles the page and the chapter panel for day or night. Each panel view is null-checked
     * because the panel exists only after showChapter, and this method runs from onResume, from
     * the night event and from showChapter.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // To modify title, body style to night mode
        super.onNightModeChanged(isNightMode);

        final Resources res = getResources();
        if (mWebViewContainer != null) {
            mWebViewContainer.onNightModeChanged(isNightMode);
        }
        // The two branches set the same views and differ only in the day or night variant of each
        // resource, so a view added to one branch needs the same handling in the other.
        if (isNightMode) {
            int emptyIconSize = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp);
            int compoundPadding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp);
            if (mChapterListView != null) {
                mChapterListView.setDivider(res.getDrawable(R.drawable.novel_listview_divider_night));
            }
            if (mBookMarkListView != null) {
                mBookMarkListView.setDivider(res.getDrawable(R.drawable.novel_listview_divider_night));
            }
            if (mTitleUnderLine != null) {
                mTitleUnderLine.setBackgroundDrawable(res.getDrawable(R.drawable.novel_listview_divider_night));
            }
            if (mEmptyViewText != null) {
                Drawable emptyDrawable = res.getDrawable(R.drawable.novel_chapter_empty);
                emptyDrawable.setBounds(0, 0, emptyIconSize, emptyIconSize);
                mEmptyViewText.setCompoundDrawablePadding(compoundPadding);
                mEmptyViewText.setCompoundDrawables(null, emptyDrawable, null, null);
            }
            if (mChapterErrorView != null) {
                mChapterErrorView.setBackgroundColor(getResources().getColor(R.color.novel_color_ffffff_night));
            }
            if (mBookmarkEmptyViewText != null) {
                Drawable emptyDrawable = res.getDrawable(R.drawable.novel_bookmark_empty);
                emptyDrawable.setBounds(0, 0, emptyIconSize, emptyIconSize);
                mBookmarkEmptyViewText.setCompoundDrawablePadding(compoundPadding);
                mBookmarkEmptyViewText.setCompoundDrawables(null, emptyDrawable, null, null);
            }

            if (mLoadingView != null) {
                mLoadingView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
            if (mChapterTab != null) {
                mChapterTab.setTitileColorRes(R.color.novel_color_333333_night);
                mChapterTab.setSelectedTitleColorRes(R.color.novel_color_ee6420_night);
            }
            if (mBookmarkTab != null) {
                mBookmarkTab.setTitileColorRes(R.color.novel_color_333333_night);
                mBookmarkTab.setSelectedTitleColorRes(R.color.novel_color_ee6420_night);
            }
            if (mOrderBtn != null) {
                mOrderBtn.setTextColor(res.getColor(R.color.novel_color_333333_night));
            }
            if (mListviewGroup != null) {
                mListviewGroup.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
            if (mChapterEmptyView != null) {
                mChapterEmptyView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
            if (mBookmarkEmptyViewContainer != null) {
                mBookmarkEmptyViewContainer.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
            if (mBookmarkEmptyViewText != null) {
                mBookmarkEmptyViewText.setTextColor(res.getColor(R.color.novel_color_666666_night));
            }
            if (mBookMarkListView != null) {
                mBookMarkListView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
            if (mChapterListView != null) {
                mChapterListView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
            if (mChapterTitleContainer != null) {
                mChapterTitleContainer.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
            }
            if (mChapterSizeText != null) {
                mChapterSizeText.setBackgroundColor(res.getColor(R.color.novel_color_ffffff_night));
                mChapterSizeText.setTextColor(res.getColor(R.color.novel_color_333333_night));
            }
            if (mChapterListView != null) {
                mChapterListView.postInvalidate();
            }
            if (mBookMarkListView != null) {
                mBookMarkListView.postInvalidate();
            }
            if (mTabHost != null) {
                mTabHost.setTabBarBackground(R.color.novel_color_ffffff_night);
                mTabHost.onNightModeChanged(isNightMode);
            }
        } else {
            int emptyIconSize = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_69dp);
            int compoundPadding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_14dp);
            if (mChapterListView != null) {
                mChapterListView.setDivider(res.getDrawable(R.drawable.novel_listview_divider));
            }
            if (mBookMarkListView != null) {
                mBookMarkListView.setDivider(res.getDrawable(R.drawable.novel_listview_divider));
            }
            if (mTitleUnderLine != null) {
                mTitleUnderLine.setBackgroundDrawable(res.getDrawable(R.drawable.novel_listview_divider));
            }
            if (mEmptyViewText != null) {
                Drawable emptyDrawable = res.getDrawable(R.drawable.novel_chapter_empty);
                emptyDrawable.setBounds(0, 0, emptyIconSize, emptyIconSize);
                mEmptyViewText.setCompoundDrawablePadding(compoundPadding);
                mEmptyViewText.setCompoundDrawables(null, emptyDrawable, null, null);
            }
            if (mChapterErrorView != null) {
                mChapterErrorView.setBackgroundColor(getResources().getColor(R.color.novel_color_ffffff));
            }
            if (mBookmarkEmptyViewText != null) {
                Drawable emptyDrawable = res.getDrawable(R.drawable.novel_bookmark_empty);
                emptyDrawable.setBounds(0, 0, emptyIconSize, emptyIconSize);
                mBookmarkEmptyViewText.setCompoundDrawablePadding(compoundPadding);
                mBookmarkEmptyViewText.setCompoundDrawables(null, emptyDrawable, null, null);
            }

            if (mLoadingView != null) {
                mLoadingView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
            if (mChapterTab != null) {
                mChapterTab.setTitileColorRes(R.color.novel_color_333333);
                mChapterTab.setSelectedTitleColorRes(R.color.novel_color_ee6420);
            }
            if (mBookmarkTab != null) {
                mBookmarkTab.setTitileColorRes(R.color.novel_color_333333);
                mBookmarkTab.setSelectedTitleColorRes(R.color.novel_color_ee6420);
            }
            if (mOrderBtn != null) {
                mOrderBtn.setTextColor(res.getColor(R.color.novel_color_333333));
            }
            if (mListviewGroup != null) {
                mListviewGroup.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
            if (mChapterEmptyView != null) {
                mChapterEmptyView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
            if (mBookmarkEmptyViewContainer != null) {
                mBookmarkEmptyViewContainer.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
            if (mBookmarkEmptyViewText != null) {
                mBookmarkEmptyViewText.setTextColor(res.getColor(R.color.novel_color_666666));
            }
            if (mBookMarkListView != null) {
                mBookMarkListView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
            if (mChapterListView != null) {
                mChapterListView.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
            if (mChapterTitleContainer != null) {
                mChapterTitleContainer.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
            }
            if (mChapterSizeText != null) {
                mChapterSizeText.setBackgroundColor(res.getColor(R.color.novel_color_ffffff));
                mChapterSizeText.setTextColor(res.getColor(R.color.novel_color_333333));
            }
            if (mChapterListView != null) {
                mChapterListView.postInvalidate();
            }
            if (mBookMarkListView != null) {
                mBookMarkListView.postInvalidate();
            }
            if (mTabHost != null) {
                mTabHost.setTabBarBackground(R.color.novel_color_ffffff);
                mTabHost.onNightModeChanged(isNightMode);
            }
        }
    }
}

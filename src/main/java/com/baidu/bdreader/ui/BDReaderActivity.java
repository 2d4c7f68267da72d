/*
 * Hosts the book reader screen and ties the layout engine (LayoutManager) to the pager, menus,
 * note view, read-aloud playback and auto flip. openBook stores the book in a static field.
 * onCreate posts initCreateData, which reads the intent extras and builds the views. InitAsyncTask
 * then creates the LayoutManager, registers mLayoutEventHandler for numbered layout events, builds
 * the pager adapter, opens ChargeManeger and calls open(). Layout events update the shared screen
 * counters, page position and loading bar, while menu listeners save history and call reopen to
 * lay the book out again. finish() posts release(), which saves progress, cancels layout, clears
 * most static listeners and only then finishes the activity.
 */
package com.baidu.bdreader.ui;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.autoflip.widget.AutoFlipMenuDialog;
import com.baidu.bdreader.autoflip.widget.AutoFlipView;
import com.baidu.bdreader.bdnetdisk.note.BDReaderFlowNoteContent;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteFlowBar;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteView;
import com.baidu.bdreader.bdnetdisk.note.IMyNoteWatcherReceiver;
import com.baidu.bdreader.bdnetdisk.note.INoteEventListener;
import com.baidu.bdreader.bdnetdisk.widget.SystemBarTintManager;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.brightness.BDReaderBrightnessView;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.entity.FullTextSearchEntity;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectView;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.manager.PhoneStateManager;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.taskcenter.ITaskCenter;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.base.widget.AnnotationCardView;
import com.baidu.bdreader.ui.listener.IBookMarkEventListener;
import com.baidu.bdreader.ui.listener.IBookMarkWidgetProxyListener;
import com.baidu.bdreader.ui.listener.IControllerListner;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IReaderHistroyEventListener;
import com.baidu.bdreader.ui.listener.IReaderMenuEventListener;
import com.baidu.bdreader.ui.listener.IResourceListener;
import com.baidu.bdreader.ui.listener.RetrievalListener;
import com.baidu.bdreader.ui.widget.PullToRefreshBDReaderViewPager;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderPagerAdapter;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.TimerUtil;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import android.content.Intent;
import com.baidu.bdreader.R;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectManager;
import com.baidu.bdreader.model.PhoneStateModel;
import com.baidu.bdreader.theme.WenkuConstants;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.baidu.bdreader.autoflip.AutoFlipManager;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.event.EventHandler;
import com.baidu.bdreader.helper.ReaderConfigHelper;
import com.baidu.bdreader.model.LayoutEventType;
import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.listenr.imp.ListenBookFactory;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import java.util.Hashtable;
import android.content.Context;
import android.os.Bundle;
import com.baidu.bdreader.theme.BDBookThemeManager;
import com.baidu.bdreader.ui.widget.pulltorefresh.PullToRefreshBase;
import com.baidu.bdreader.utils.ClickUtils;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.widget.FrameLayout;
import com.baidu.bdreader.utils.AsyncTaskEx;
import com.baidu.bdreader.utils.ReaderStatusBarUtils;
import com.baidu.sofire.xclient.privacycontrol.lib.DeviceIdHelper;
import com.baidu.bdreader.manager.LayoutBitmapFactory;
import com.baidu.bdreader.tts.controller.BookController;
import com.baidu.bdreader.tts.provider.PositionProvider;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import android.view.MotionEvent;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKLayoutStyle;
import com.baidu.bdreader.theme.BDBookTheme;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.theme.BDBookThemeConstants;
import com.baidu.bdreader.tts.listenr.OnSelectedListener;
import com.baidu.bdreader.utils.FileUtil;
import com.baidu.bdreader.utils.MathUtils;
import com.baidu.netdisk.novel.basecomponent.thread.HandlerTaskExecutor;
import com.baidu.netdisk.tts.speechsynthesizer.TTSPlayerManager;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.manager.BDReaderFixCenter;

/**
 * Reader screen. Almost all reader state sits in static fields, so it is shared by every instance
 * and outlives the activity; a second instance or a reopen sees values left by the last one unless
 * they are reset.
 * 功能介绍 : 阅读器入口Activity
 * Reader screen; state shared with other reader classes lives in static fields (book, catalog
 * JSON, screen counters, listeners), so only one reader instance can be live at a time and
 * release() must reset them.
 * 阅读器外层活动,实现了阅读器事件通知接口
 * 布局引擎之上的一层实现，用于UI展示相关。
 * 阅读器实现页面.
 * 阅读器Activity，用来展示阅读器内容
 */
public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {
    /**
     * Intent extra key. InitAsyncTask.onPostExecute reads the same literal "clear_cache"; when it
     * is true, the layout cache for the book URI is removed before the book is opened, so the
     * layout starts from nothing.
     */
    public static final String TAG_CLEAR_CACHE = "clear_cache";
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000). autoSleep posts mWakeupTask after the
     * same value written inline, which clears the keep-screen-on flag.
     */
    private static final long AUTO_SLEEP_TIME = 10 * 60 * 1000L;
    /**
     * 在线合并编辑
     */
    public static final int NEW_NOTE_EDIT_TYPE = 0;
    /**
     * 在线单独编辑
     */
    public static final int OLD_NOTE_EDIT_TYPE = 1;
    /**
     * 划线笔记列表选择中用于记录在页面还是头部
     */
    public static final int SELECT_BATCH_TYPE_PAGE = 1;
    public static final int SELECT_BATCH_TYPE_FROM_HEADER = 2;
    /**
     * 划线笔记列表选择中用于记录购买类型
     */
    public static final int SELECT_BUY_TYPE_SINGLE = 0;
    /**
     * 登录成功
     */
    public static final int RESULT_LOGIN_SUCCESS = 1;

    public static final int RESULT_DQ_PAR_RECHARGE = 1001;
    /**
     * onActivityResult compares against the literal 19, not this constant, so both must change
     * together. That result is passed to mIReaderEventListener.onActivityResultEvent.
     */
    public static final int REQ_CODE_PAY_PROCESS_RECHARGE = 19;
    /**
     * No branch of onActivityResult matches 20, so results for this code reach the last branch,
     * which only checks data for null.
     */
    public static final int REQ_CODE_SECRET_MODE = 20;
    private static final String LOG_TAG = "BDReaderActivity";
    private static final int PERIOD_COUNT = 5;
    private static final boolean DEVELOPER_MODE = false;
    /**
     * 拼音参数
     */
    private static final int PINYIN_SETTINGS = 10000001;

    /**
     * The tag includes hashCode() so that log lines from two instances of this activity can be
     * The hash code is added to the tag so that log lines from different activity instances can be
     * told apart.
     * Adds hashCode() to the tag so log lines from two instances, such as during a reopen, can be
     * told apart. It is an instance field because a static field could not call hashCode().
     * The tag includes hashCode() so log lines from different instances can be told apart.
     * The hash code is included so that log lines from separate activity instances can be told
     * apart.
     * The hash code in the tag tells apart the log lines of different activity instances.
     */
    /* 日志 tag */
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();
    /**
     * Intent extra keys. getBundleData, onCreate and setBDReaderMenu read extras by the same
     * literal strings rather than through these names, so renaming a value here means changing
     * those literals too. "gotoPage" carries a Serializable WKBookmark that getBundleData converts
     * with convertRealBK2DictBK.
     */
    public final static String BUNDLE_GOTOPAGE = "gotoPage";
    public final static String BUNDLE_GOTOPAGE_BY_CATALOG = "gotoPageByCatalog";
    public final static String BUNDLE_CURRENT_FILE_INDEX = "currentFileIndex";
    public final static String BUNDLE_NOTATION_TEXT = "notationText";
    public final static String BUNDLE_BUY_TEXT = "buyText";
    public final static String BUNDLE_LAYOUT_TYPE = "layoutType";
    public final static String BUNDLE_LAYOUT_STATE = "layoutState";
    public final static String BUNDLE_FILE_TYPE = "fileType";
    public final static String BUNDLE_NOTATION_TAG = "notationTag";
    public final static String BUNDLE_SCREEN_INDEX = "screenIndex";
    public final static String BUNDLE_PARA_OF_PAGE_JSON_STRING = "paraOfPage";
    public final static String BUNDLE_CATALOG_JSON_STRING = "catalogJsonString";
    /**
     * BUNDLE_NOTAION_IS_PUB and BUNDLE_NOTATION_ISPUB hold the same string, so either name reads
     * the same extra.
     */
    public final static String BUNDLE_NOTAION_IS_PUB = "notation_is_pub";
    public final static String BUNDLE_NOTATION_ISPUB = "notation_is_pub";
    public final static String BUNDLE_NOTE_EDIT_TYPE = "bundle_note_edit_type";
    public final static String BUNDLE_NOTE_ALLOW_TYPE = "noteAllowType";
    public final static String BUNDLE_AD_INTERVAL = "adInterval";
    public final static String BUNDLE_AD_ADD_TYPE = "adAddType";
    public final static String BUNDLE_AD_SHOW_SKIPBUTTON = "adShowSkipButton";
    public final static String BUNDLE_CHAPTER_AD_INTERVAL = "chapterADInterval";
    public final static String BUNDLE_BOOK_TYPE = "bookType";
    public final static String BUNDLE_HIDE_NOTE_BTN = "hideFooterNoteBtn";
    public final static String BUNDLE_HIDE_BOOK_MARK_BTN = "hideBookMarkBtn";
    public final static String BUNDLE_PAGE_HEADER_TEXT = "pageHeaderText";
    public final static String BUNDLE_PAGE_FOOTER_TEXT = "pageFooterText";
    public final static String BUNDLE_SHOW_CONTENT_FLOWBAR = "showContentFlowBar";
    /**
     * Percent and duration values for charging. getBundleData stores them in mChargePercent and
     * mChargeDuration, and InitAsyncTask passes them to ChargeManeger.open.
     */
    public final static String BUNDLE_CHARGE_PERCENT = "chargePercent";
    public final static String BUNDLE_CHARGE_DURATION = "chargeDuration";
    /**
     * getBundleData reads readPart with no default, so it is 0 when missing. initViews then turns
     * off the pull-up footer on the pager.
     */
    public final static String BUNDLE_READ_PART = "readPart";
    public final static String BUNDLE_WHOLE_CHAPTER_JUMP = "wholeChapterJump";
    public final static String BUNDLE_IS_NEW_NOVEL_CATALOG = "newNovelCatalog";
    public final static String BUNDLE_SHOW_TOAST = "showToast";
    public final static String BUNDLE_HIDE_BUY_BTN = "hideBuyBtn";
    public final static String BUNDLE_HIDE_COMMENT_BTN = "hideCommentBtn";
    public final static String BUNDLE_HIDE_SHARE_BTN = "hideShareBtn";

    /**
     * setBDReaderMenu reads a parcelable list under this key and hands it to the menu as its
     * custom option events.
     */
    public final static String OPTION_EVENT = "option_event";
    /**
     * onActivityResult passes request codes 1004, 1001 and 1009 to mIReaderEventListener
     * unchanged. The other codes defined here reach no branch there.
     */
    public final static int RESULT_NOTE_LOGIN_SUCCESS_ADD = 1000; // 登录成功后需要新建笔记.
    public final static int RESULT_NOTE_LOGIN_SUCCESS_CHANGE_STYLE = 1002;  // 登录成功后需要改变笔记颜色/底线/背景等属性
    public final static int RESULT_NOTE_LOGIN_SUCCESS_CHANGE_CONTENT = 1003;  // 登录成功后需要改变笔记内容
    public final static int RESULT_NOTE_SAVE = 1004; // 普通笔记保存（登录成功后就在登录流程后面成功/失败,登录前就是真正的保存动作).
    public final static int RESULT_NOTE_MERGE_SUCCESS = 1005;
    public final static int RESULT_NOTE_MERGE_CANCEL = 1006;
    public final static int RESULT_NOTE_LOGIN_SUCCESS_DEL = 1007;
    public final static String RESULT_NOTE_USER_MERGE_DEL_ARRAY = "deleteList";
    public final static int RESULT_THINK_OPEN = 1009;
    public final static int RESULT_THINK_DELELTE_CALLBACK = 1010;
    public final static int RESULT_NOTE_CHANGE_CONTENT = 1011;
    public final static int RESULT_EDIT_NOTE_SAVE = 1012;

    public final static int MODEL_ONLINE = 0;
    /**
     * 独立模式
     */
    public final static int MODEL_OFFLINE = 1;
    private static final int RETRY_TIMES = 2;
    /** 文库阅读 */
    /**
     * These static fields are shared by every instance and outlive the activity, so a new book
     * must set them again before the activity starts.
     * These statics are shared across all instances and must be set before the reading callbacks
     * run, since the position conversions read them.
     */
    //---------------------------------------
    /* Book对象*/
    /** WKBook对象，保存书籍相关的信息 */
    public static WKBook mWkBook;
    /* 全量Screen Count*/
    public static int mFullScreenCount;
    /** 当前按照的页码（Java代码从0开始计数，展示的时候加1即可） */
    public static int mScreenIndex;
    /**
     * Offset between pager screen indexes and the layout's content screens. It is refreshed from
     * LayoutManager.getScreenOffset after layout responses and partial paging, and release resets
     * it to 0. handleListenBook reads the value from the LayoutManager directly.
     */
    public static int mScreenOffset;
    /**
     * finish() resets this to false. Because it is static, the value stays across activity
     * instances.
     */
    public static boolean sIsReopenReader = false;
    /**
     * release() resets this to false, so each opening has to set it again.
     */
    public static boolean isLocalPreview = false;
    /**
     * 检索页回调bdreader_full_text_search
     * 回调相关
     */
    private static RetrievalListener mBDReaderRetrievalListener;
    /** 整本的信息 */
    public static int mScreenCount;
    public static int preFileCount = 0;
    /** 目录 */
    /* 各文件对应的目录信息*/
    public static ArrayList<DictFileInfoModel> mDictFileInfos;
    /**
     * Static, so the host can reach the activity's catalog callbacks. onCreate sets it to the
     * activity itself and release() clears it.
     */
    public static BDReaderMenuInterface.IBookMarkCatalogListener mIBookMarkCatalogListener;
    /**
     * Page and catalog JSON taken from the extras. InitAsyncTask passes both to ChargeManeger.open
     * before the book is opened.
     */
    public static String mParaOfPageJson;
    public static String mCatalogJson;
    /**
     * Status bar height in pixels from the system dimension, 0 when missing. barHeightDp is the
     * same value in dp; loadBdBookStyle adds it to the top area when isAndroidPHoldScreenFit is
     * set.
     */
    public static int barHeight;
    public static int barHeightDp = 0;
    /**
     * 是否全文搜索模式
     */
    // 当前是否处于全文搜索模式
    public static boolean mIsSearchMode = false;
    /**
     * True between onStart and onStop. onSpeakStateChange reads it to save history while playback
     * runs with the screen in the background.
     */
    public static boolean isActive;
    /**
     * -1 means no book type has been set. Known values are BOOKTYPE_BOOK (1) and BOOKTYPE_NOVEL
     * (2).
     */
    // 图书类型 BOOK_TYPE_TXT， BOOK_TYPE_COMIC， BOOK_TYPE_COMPETITION
    public static int bookType = -1;
    /**
     * Cutout size in pixels as {width, height}. loadBdBookStyle uses only holeSize[1], and only
     * when isHoleScreen is true and the array has exactly two entries.
     */
    public static int[] holeSize = null;
    public static boolean isHoleScreen = false;
    private static boolean isMeizuScreenPhone = false;
    private static boolean isUseMZPhoneHolescreenArea = false;
    private static boolean isAndroidPHoldScreenFit = false;
    /**
     * Volume-key paging in onKeyDown needs this to be true. Because it is static, clearing it
     * blocks key paging in every instance.
     */
    public static boolean canScroll = true;
    private static IControllerListner mController;
    /**
     * Set by openBook. The two-argument overload passes -1.
     */
    private static int readMode;
    /**
     * One-page-per-press latches. onKeyDown clears the flag when it turns a page, and onKeyUp sets
     * it back 50 ms later, so a held key does not flip several pages.
     */
    private static boolean keycodeVolumeDown = true;
    private static boolean keycodeVolumeUp = true;
    /**
     * exitSearchMode and refreshPayLayout call each entry with false and true respectively. When
     * the list is null or empty, nobody is told about search mode.
     */
    private static LinkedList<RefreshPayLayoutListener> mRefreshPayLayoutListenerList;
    /**
     * startAutoFlip and onNightChanged call this without a null check, so setITaskCenter must run
     * before either path is used.
     */
    private static ITaskCenter sTaskCenter;
    /**
     * Static, so the dialog state is shared. The back handling in onKeyUp reads it and always sets
     * it to false afterwards.
     */
    private static boolean isShowDialog;
    /**
     * Read from the "fileType" extra, default 0. Type 1 blocks jumps while paging is running
     * (onPagingUnfinish); types 0 and 3 use preFileCount when converting; 0 counts as the default
     * type for chapter info.
     */
    private static int mFileType;
    /**
     * Stays -1 until getBundleData reads the extra, which falls back to 0.
     */
    private static int mNoteAllowType = -1;
    private static boolean mIsNewNovelCatalog;
    /* 听书事件监听*/
    /** 听书回调 */
    private static IBDListenBookListener mIListenBook;
    /** 阅读菜单事件 */
    private static IReaderMenuEventListener sReaderMenuEventListener;
    private static OnEpubContentListener mEpubContentListener;
    private static OnReadContentListener mReadContentListener;
    /* 阅读器事件监听*/
    /** 阅读器的单击、翻页、预取等事件 */
    private static IReaderEventListener mIReaderEventListener;
    /** 笔记相关事件 */
    private static INoteEventListener mINoteEventListener;
    // 书架图书记录更新的接口
    /** 书签相关事件 */
    private static IBookMarkEventListener mIBookMarkEventListener;
    /* 阅读历史事件监听*/
    private static IReaderHistroyEventListener mIReaderHistroyEventListener;
    private static IResourceListener mIResourceListener;
    /**
     * Chapter id seen at the last checkDanmuStatus call. Danmu data is fetched only when the
     * chapter changes and the chapter is paid.
     */
    private int chapterIdMarkFordanmu;
    private int lastDanmuId;
    private int hasMoreDanmu;
    /**
     * Created and registered in initOnResumeData only when null. onStop unregisters it and sets it
     * back to null, so each resume registers exactly one receiver.
     */
    private IMyNoteWatcherReceiver myNoteWatcherReceiver = null;

    protected SystemBarTintManager mTintManager;
    /* 阅读器根布局*/
    /** 翻页模式的根布局 */
    private RelativeLayout mRootLayoutView;

    /* 进度条容器*/
    private RelativeLayout mProgressBar;
    private TextView mProgressBarTextView;
    //UI
    /* 底部的Menu */
    private RelativeLayout mBDReaderMenuContainer;
    // 阅读菜单
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;
    private BDReaderOpenHelper bdReaderOpenHelper;
    /**
     * Set by reopen(true), which the settings changes call. While it is true hideMenu returns at
     * once, so the menu stays open during the relayout. showMenuDialog clears it.
     */
    private boolean mIsClickSettingMenu;

    /** 阅读页面的ViewPager控件，用于各种滚动模式 */
    public SlideFlipViewPager mViewPager;
    /* ViewPager Adapter*/
    private BDReaderPagerAdapter mAdapter;
    /**
     * Font level from preferences, default 1. onSettingClick treats 7 as the largest and 0 as the
     * smallest level.
     */
    private int mCurrentFontLevel;

    /**
     * Created once in InitAsyncTask together with the adapter. enableListenBook and
     * disableListenBook switch its speech mode, and they skip that step while it is still null.
     */
    private BDReaderViewPagerHelper mBDReaderTouchListener;
    private PullToRefreshBDReaderViewPager mPulltoRefreshViewPager;
    private BDReaderNoteView mBDReaderNoteView;
    private BDReaderNoteFlowBar mBdReaderNoteFlowBar;
    private BDReaderFlowNoteContent mBdReaderTextView;
    private YueduText mYtReadTextView;
    /* 排版实现类*/
    /** 布局引擎对象，所有的翻页模式都有用到 */
    private LayoutManager mLayoutManager;
    /**
     * Registered as an observer of BDReaderBrightnessManager in initViews and removed in release,
     * so the manager does not keep a finished activity.
     */
    private BDReaderBrightnessView mBdReaderBrightnessView;
    private LinearLayout mFullTextSearchMenu;
    private AnnotationCardView mAnnotationCardFrameLayout;
    private int readPart;
    private int keyCounts = 0;
    private WKBookmark mLastBookmark;
    private int mChargePercent;
    private int mChargeDuration;
    /** 听书开关 */
    private boolean mListenSwitch = false;
    /**
     * Updated from onSpeakStateChange on every change in playback state.
     */
    private boolean mIsSpeaking = false; // 是否在播放。
    /** 自动翻页字段 */
    private boolean mIsAutoFlipSwitch = false;
    private AutoFlipView mAutoFlipView;
    /**
     * Loaded from the "volumn_for_page" preference on every resume. When false, or while
     * listening, volume keys fall through to the system.
     */
    private boolean mUseVolumnForPage = true;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while the auto-flip popup is open. toggleAutoFlipDialog uses null or not-null
     * to decide between opening and closing it, and onPause dismisses it.
     */
    private AutoFlipMenuDialog mAutoFlipDialog = null;
    /**
     * Filled by the retrieval listener set up in onSearchClick and cleared by startSearch.
     * mSearchResultPosition and mSearchCurrentChildPosition index into it and into each entry's
     * position rows.
     */
    private List<FullTextSearchEntity> mSearchResultList = new ArrayList<>();
    /* 云同步书签*/
    private WKBookmark mCloudSyncBookMark;
    /**
     * initControllerParam resets this in onCreate. The first successful page refresh in
     * reFreshBody sets it and starts the history cloud sync, so that sync runs at most once per
     * creation.
     */
    private boolean historyCloudSyncFinish = false;

    //活动按钮
    private ImageView mCompaignButtonView;

    private int mLayoutType = 0;
    private int mLayoutState = 0;
    private PhoneStateManager mPhoneStateManager;
    /** 记录是否搜索结束 */
    private boolean searchComplete = false;
    /**
     * Converted bookmarks of paragraph-start search hits. A hit whose bookmark is already here is
     * dropped. Non-paragraph hits and startSearch clear it.
     */
    private ArrayList<WKBookmark> deduplicationResult = new ArrayList<WKBookmark>();
    private boolean isFullTextSearchMode = false;
    private WKBookmark mBundleBookmark;

    /**
     * Set in onPause and cleared in onResume. While it is set, the back key in onKeyUp is not
     * handled here.
     */
    private boolean isOnPause = false;
    // 等待听书启动的标志
    private boolean isWatingListenBookStart = false;
    /**
     * Taken from the "isLinsten" extra. startListenBook uses it once after the first loading bar
     * is hidden, then resets it.
     */
    private boolean isGoing2ListenBook = false;
    private Runnable mGoing2ListenBookRunnable = null;

    /**
     * 全本是否缓存完成，false 时处于假缓存的阅读模式下
     */
    /** 整本阅读是否完成 */
    //全书分页状态
    private boolean mFullBookCompleted = false;
    /**
     * Set by layout event 10010 when full paging finishes. The next 10030 event reads it, switches
     * mScreenCount to mFullScreenCount through onScreenCountChange and clears it.
     */
    private boolean mChangetToFullBookComplete = false;

    private String mPageHeaderText;
    private String mPageFooterText;
    private boolean mNeedHideBookMarkBtn;
    private boolean mNeedHideFooterNoteBtn;
    /**
     * talkback是否open
     */
    private boolean isTalkBackOpen = false;

    //事件监听
    public IBookMarkWidgetProxyListener mIBDReaderBookMarkWigetProxyListener = new IBookMarkWidgetProxyListener() {

        // Called when a note is deleted from the side menu. mBDReaderMenu must already be set,
        // because this calls it with no null check.
        @Override
        public void onNoteDel(BDReaderNotationOffsetInfo note) {
            mBDReaderMenu.delNote(note);
        }

        @Override
        public void onBookMarkDel(WKBookmark bookMarkInfo) {
            if (mIBookMarkEventListener != null) {
                mIBookMarkEventListener.onDeleteBookmarkFromSideMenu(BDReaderActivity.this,
                        bookMarkInfo);
            }
            mBDReaderMenu.delBookMark(bookMarkInfo);
        }
    };

    //亮度
    private Handler mWakeLockhHandler = new Handler();
    /**
     * Turns the menu's brightness slider value into a brightness percent.
     * BDReaderBrightnessManager then informs its observers, such as mBdReaderBrightnessView.
     */
    private BDReaderMenuInterface.OnBrightSeekBarChangeListener mOnSeekBarChangeListener = new BDReaderMenuInterface.OnBrightSeekBarChangeListener() {

        @Override
        public void onProgressChanged(int percent) {
            BDReaderBrightnessManager.instance().setPercent(percent);
        }
    };
    /**
     * When true and a reader event listener exists, onCreate lets that listener wrap the layout
     * before setContentView.
     */
    protected boolean mShowFloatView = false;

    /** 记录搜索词 */
    private String mSearchWord;
    /** 记录全文搜索相应子位置 */
    private int mSearchResultPosition;
    /** 记录子item位置 */
    private int mSearchCurrentChildPosition;
    /**
     * Created and started on each open(); onReady and onLoadCompleted call end() to time the first
     * draw.
     */
    private TimerUtil mFirstDrawTimerUtil;
    private String mBuyText;

    // 是否已经购买
    private boolean mAlreadyBuy = false;

    private View mDectorRootView;
    /**
     * 记录最后一次选中的屏幕编号
     */
    private int mLastViewScreenNo;
    /**
     * Anchor view for the read-aloud menu and the auto-flip popup.
     */
    private View mListenMenuLocation;


    /**
     * Read-aloud page-turn flags. onAutoPage sets pageLoading after flipping at a sentence end.
     * onReadWordPosition sets brokenSentence when a sentence runs onto the next screen. Either
     * flag makes the next in-range word highlight from the screen start, and then both are
     * cleared.
     */
    boolean wholeSentence = false;
    boolean pageLoading = false;
    boolean brokenSentence = false;

    /**
     * True while a read-aloud sentence highlight is drawn. onReadWordPosition skips drawing a new
     * highlight while it is set, and clearReadingSentence clears it.
     */
    boolean hasHight = false;
    /**
     * Stays -1 until a highlight starts. It marks the screen used for the cachePageNum distance
     * check.
     * -1 means no screen is highlighted. It is used together with hasHight.
     */
    int hightScreenIndex = -1;//高亮开始的页面
    /**
     * Allowed screen distance for a highlight. If mScreenIndex is at or beyond hightScreenIndex ±
     * 2 the highlight is cleared. For example, with a highlight on screen 10, screens 9 to 11 keep
     * it and 8 or 12 clear it.
     */
    int cachePageNum = 2;
    /**
     * 是否允许进行文本高亮
     */
    public boolean canHighLight = true;
    /**
     * Cleared after the campaign button is clicked. While false, read-aloud callbacks never turn
     * pages on their own.
     */
    public boolean canScrollPage = true;
    private BDReaderEyeProtectView eyeProtectView;
    private RelativeLayout mRlReadPlanContaner;
    private ImageView mIvReadPlanImgView;

    /**
     * Counts playback starts while the activity is inactive. Values 0 to 4 are incremented; the
     * sixth start saves history, pushes the saved progress string to the event listener and resets
     * the count to 0.
     */
    private AtomicInteger count = new AtomicInteger(0);

    // 取消屏幕常亮
    private Runnable mWakeupTask = new Runnable() {

        // Posted 10 minutes after the last resetAutoSleep. Clearing FLAG_KEEP_SCREEN_ON lets the
        // system turn the screen off again.
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    // 点击加载页时切换菜单的显示
    private View.OnClickListener mLoadingViewClickListener = new View.OnClickListener() {

        // Tapping the loading screen toggles the menu. Hiding is skipped while TalkBack-style
        // accessibility is on, because then the menu is meant to stay visible.
        @Override
        public void onClick(View view) {
            if (mBDReaderMenu != null && mBDReaderMenuContainer != null) {
                if (mBDReaderMenu.isShow()) {
                    if (!isTalkBackOpen) {
                        mBDReaderMenu.hide();
                        mBDReaderMenuContainer.setVisibility(View.GONE);
                    }
                } else {
                    mBDReaderMenu.show(mBDReaderMenuContainer);
                }
            }
        }
    };

    /**
     * 服务段下发的定义的样式
     */
    /* 默认的预设样式*/
    /** 自定义样式 */
    private String mDefineStyle = "";
    /**
     * 分页逻辑需要持有一小段定制逻辑:标题列表，显示控制列表等等。
     */
    private static final String TITLE_STYLE_TEXT = "text";
    /**
     * Keys inside the define-style JSON. matchDefineStyle reads them by the same literal strings,
     * not through these names.
     */
    private static final String TITLE_STYLE_SPLIT = "split";
    private static final String TITLE_STYLE_SINGLEPAGE = "singlepage";
    private static final String TITLE_STYLE_PIECE = "piece";
    private static final String TITLE_STYLE_BREAKTITLE = "breaktitle";
    private static final String TITLE_STYLE_PREIMAGE = "preimage";
    private static final String TITLE_STYLE_CHINESENUM = "chinesenum";
    private static final String TITLE_STYLE_ARABICNUM = "arabicnum";

    private static final String TITLE_STYLE_BEGINCHAR = "beginchar";
    private static final String TITLE_STYLE_ROMANNUM = "romannum";
    private static final String TITLE_STYLE_TITLESPLITCHAR = "titlesplitchar";
    private static final String TITLE_STYLE_IMAGE_URL = "url";

    /**
     * Key under which matchDefineStyle puts the chosen title style in the JSON it returns to the
     * layout engine.
     */
    private static final String DEFINE_STYLE_TITLE_KEY = "titlesytle";
    private static final String TITLE_STYLES = "titlestyles";
    private static final String TITLE_PRIORITY_STYLES = "titlePrioritystyles";

    /**
     * Extra key read by getBundleData. When true, playback starts by itself after the first page
     * load.
     */
    public static final String IS_LISTEN_BOOK = "isLinsten";

    /**
     * Extra read in onCreate and onNewIntent. startActivity(Context) sets it to false, so the
     * activity comes up without opening a book.
     */
    private static final String KEY_NEED_LOAD_DATA = "key_need_load_data";

    // 书籍默认标题样式--转换后的样式
    private static final String TITLE_BOOK_TITLE_INDEX = "book_title_style";
    // 小说默认标题样式--转换后的样式
    private static final String TITLE_NOVEL_TITLE_INDEX = "novel_title_style";


    private static final String CLOUD_SERVICE_TITLE_STYLE_PICDIR = "titleStylePicDir";
    public static final String FROM_DETAIL_PAGE = "fromDetailPage";
    /**
     * 是否是从详情页进入，默认false
     */
    private boolean isFromDetailPage = false;
    /**
     * Values of bookType. Code elsewhere compares bookType with the literals 1 and 2, and
     * matchDefineStyle picks the book or novel title style by them.
     */
    public final static int BOOKTYPE_BOOK = 1;
    public final static int BOOKTYPE_NOVEL = 2;

    /**
     * Passed unchanged to LayoutManager.open.
     */
    private int mLayoutProcessType = 0;

    /**
     * Set when a jump is chosen during playback, which stops playback. Layout event 10180 clears
     * it when it reports that layout has not finished.
     */
    boolean mWhenLoadedToTTS = false;


    public interface OnEpubContentListener {
        public void onLoadImage(String filePath, String src, ImageView imageView, int width, int height);
    }

    /**
     * Reads chapter content for the layout engine. InitAsyncTask passes the static instance to the
     * LayoutManager constructor, and release clears it.
     */
    public interface OnReadContentListener {
        String onReadContent(int uid, String[] infoJson, boolean isCache) throws Exception;

        public boolean onReadExists(int page, String chapterFileName);

        public String onReadOriginFileContent(int page, boolean isFirst) throws Exception;

        public String onReadPinYinContent(int page, String[] result) throws Exception;

        public void onSavePinYinFile(int page, String[] result, String content) throws Exception;

    }

    /**
     * Told whether search mode is on, so it can change how payment pages are laid out.
     */
    public interface RefreshPayLayoutListener {

        void setOnSearchMode(boolean isOnSearchMode);
    }

    /**
     * 
     * 功能描述: 全文搜索上下一项按钮点击
     * 
     */
    private View.OnClickListener mFullTextSearchListener = new View.OnClickListener() {

        @Override
        public void onClick( final View v) {
            // Clicks during a page scroll are ignored, so the drawn search hit matches the page
            // that ends up showing.
            if (!mViewPager.isScrollFinish()){
                return;
            }
            // Back to the previous hit. isDrawFinish gates the click, and every draw sets it to
            // false, so only one retrieval draw is pending at a time.
            if (v.getId() == R.id.full_text_search_back) {
                if (!mBDReaderNoteView.isDrawFinish()) {
                    return;
                }
                if (mSearchResultPosition >= 0) {
                    // At the first child of the first result there is nothing earlier. The index
                    // is pinned to 0 and the menu listener shows its first-result hint. For
                    // example, result 0, child 0 ends here.
                    if ((mSearchCurrentChildPosition - 1 < 0) && (mSearchResultPosition <= 0)) {
                        // 如果再减的话将会变成负索引值，说明已经到顶了，则进行limit的提示
                        mSearchResultPosition = 0;
                        sReaderMenuEventListener.isFirstResult();
                        return;
                    }
                    mBDReaderNoteView.hideNoteView();
                    if (mSearchResultList == null) {
                        return;
                    }
                    // The current result is read only to check that it has position rows. The step
                    // itself may move to the previous result.
                    FullTextSearchEntity entity = mSearchResultList.get(mSearchResultPosition);
                    if (entity != null && entity.getPosition() != null && entity.getPosition().length > 0) {
                        int length = entity.getPosition().length;
                        // Going back across a result boundary lands on the last child of the
                        // previous result. For example, result 3, child 0 becomes result 2, child
                        // (rows of result 2) − 1.
                        if ((mSearchCurrentChildPosition - 1 < 0)) {
                            mSearchResultPosition--;
                            mSearchCurrentChildPosition = mSearchResultList.get(mSearchResultPosition).getPosition().length - 1;
                        } else {
                            mSearchCurrentChildPosition--;
                        }
                        final int[][] position = mSearchResultList.get(mSearchResultPosition).getPosition();
                        // 为NoteView提供信息
                        if (mSearchCurrentChildPosition >= position.length) {
                            mSearchCurrentChildPosition = position.length - 1;
                        }
                        if (mSearchCurrentChildPosition < 0) {
                            return;
                        }
                        // Each position row holds, in order, screen index, paragraph, start,
                        // length, x and y, matching the names used in enterSearchMode.
                        mLayoutManager.drawOneRetrieval(
                                position[mSearchCurrentChildPosition][0], position[mSearchCurrentChildPosition][1],
                                position[mSearchCurrentChildPosition][2], position[mSearchCurrentChildPosition][3],
                                position[mSearchCurrentChildPosition][4], position[mSearchCurrentChildPosition][5]);

                        // Marks the draw as pending until the note view reports that it has
                        // finished. This blocks the next back or next click until then.
                        mBDReaderNoteView.setDrawFinish(false);
                    }

                } else {
                    // 如果小于0，说明在第一项
                    if (sReaderMenuEventListener == null){
                        return;
                    }
                    // Reached when mSearchResultPosition is negative. Only the first-result hint
                    // is shown.
                    if (mSearchResultPosition - 1 < 0) {
                        sReaderMenuEventListener.isFirstResult();
                    }
                }
            } else if (v.getId() == R.id.full_text_search_next) {

                // Forward to the next hit, under the same draw-finished gate as going back.
                if (!mBDReaderNoteView.isDrawFinish()) {
                    return;
                }
                if (mSearchResultList == null) {
                    return;
                }
                // Next moves while a later result exists, or while the current result still has
                // children after the current one.
                if (mSearchResultPosition + 1 < mSearchResultList.size()
                        || (mSearchResultPosition >= 0 && mSearchResultPosition < mSearchResultList.size()
                        && mSearchResultList.get(mSearchResultPosition) != null
                        && mSearchResultList.get(mSearchResultPosition).getPosition() != null
                        && mSearchCurrentChildPosition + 1 < mSearchResultList.get(mSearchResultPosition).getPosition().length)) {
                    mBDReaderNoteView.hideNoteView();
                    // The current result's row count decides whether to step inside it or move on
                    // to the next result.
                    FullTextSearchEntity entity = mSearchResultList.get(mSearchResultPosition);
                    if (entity != null && entity.getPosition() != null && entity.getPosition().length > 0) {
                        int length = entity.getPosition().length;
                        // Past the last child the step goes to child 0 of the next result. For
                        // example, child 2 of a three-row result becomes result + 1, child 0.
                        if ((mSearchCurrentChildPosition + 1 > length - 1)) {
                            mSearchResultPosition++;
                            mSearchCurrentChildPosition = 0;
                        } else {
                            mSearchCurrentChildPosition++;
                        }
                        final int[][] position = mSearchResultList.get(mSearchResultPosition).getPosition();
                        // 为NoteView提供信息

                        mLayoutManager.drawOneRetrieval(
                                position[mSearchCurrentChildPosition][0], position[mSearchCurrentChildPosition][1],
                                position[mSearchCurrentChildPosition][2], position[mSearchCurrentChildPosition][3],
                                position[mSearchCurrentChildPosition][4], position[mSearchCurrentChildPosition][5]);
                        mBDReaderNoteView.setDrawFinish(false);
                    }

                } else {
                    if (sReaderMenuEventListener == null){
                        return;
                    }
                    // 全文搜索记录的position+1不小于list的长度，说明到底了
                    if (mSearchResultPosition == mSearchResultList.size() - 1) {
                        // Shown only when the current result is the last in the list. Otherwise
                        // the click does nothing.
                        sReaderMenuEventListener.isLastResult();
                    }
                }

            } else if (v.getId() == R.id.full_text_search_close) {
                // Close hides the search bar and the highlight and tells the pay-layout listeners
                // that search mode has ended.
                exitSearchMode();
            } else if (v.getId() == R.id.full_text_search_search) {
                // 退出全文搜索，点击搜索按钮，返回前一个界面，展示搜索列表
                if (mBDReaderRetrievalListener != null) {
                    // Hands the full state back to the search screen: results, current index,
                    // search word, night mode and whether the search finished, so that screen can
                    // show the list again.
                    boolean isNight = BDReaderBrightnessManager
                            .instance().getNightMode(
                                    getApplicationContext());
                    mBDReaderRetrievalListener.backToSearchActivity(mSearchResultList, mSearchResultPosition,
                            mSearchWord,
                            isNight, searchComplete);
                }

            }
        }
    };

    /** 结合ViewPagerHelper */
    private BDReaderViewPagerHelper.IViewPagerListener mIViewPagerListener = new BDReaderViewPagerHelper.IViewPagerListener() {

        @Override
        public void onReaderLastPage() {
            // History is saved here only when the reader reaches the last page.
            // Reaching the last page saves the reading history.
            onSaveHistory();
        }
    };

    /** 阅读时间 */
    private long mLastTime = System.currentTimeMillis();

    /** 阅读电量 */
    private float mLastBatteryProgress = 0f;

    /**
     * Receives time-tick and battery broadcasts through PhoneStateManager from onResume until
     * onPause.
     */
    private PhoneStateManager.OnPhoneStateChangedListener mOnPhoneStateChangedListener = new PhoneStateManager.OnPhoneStateChangedListener() {

        @Override
        public void onPhoneStateChanged(String action,
                                        PhoneStateModel model) {
            // The adapter gets the same values as the visible pages, so pages created later show
            // the current time and battery level.
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                mLastTime = model.getTimeValue();
                refreshReaderTimeView(mLastTime);

                if (mAdapter != null) {
                    mAdapter.setReaderTime(mLastTime);
                }
            } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                mLastBatteryProgress = model
                        .getBatteryValue();
                refreshReaderBatteryView(mLastBatteryProgress);

                if (mAdapter != null) {
                    mAdapter.setReaderBatteryProgress(mLastBatteryProgress);
                }
            }
        }
    };

    /** reader页脚改变 */
    private BDReaderFooterView.OnReaderReminderChangeListener mOnReaderReminderChangeListener = new BDReaderFooterView.OnReaderReminderChangeListener() {

        // Stores the chosen reminder type under "bdreader_reminder_type". InitAsyncTask reads that
        // value for a new adapter, so the choice lasts across openings.
        @Override
        public void onReaderReminderChanged(int reminderType) {

            BDReaderPreferenceHelper.getInstance()
                    .putInt("bdreader_reminder_type",
                            reminderType);
            refreshReaderReminderView(reminderType);
            if (mAdapter != null) {
                mAdapter.setReaderReminderType(reminderType);
            }
        }
    };

    /** 菜单栏回调 */
    private BDReaderMenuInterface.OnFooterMenuClickListener mOnFooterMenuClickListener = new BDReaderMenuInterface.OnFooterMenuClickListener() {

        // Fixes the font-size buttons before the settings panel shows. Level 7 disables increasing
        // and level 0 disables decreasing.
        @Override
        public void onSettingClick() {
            // 字体大小更改
            int level = getCurrentFontLevel();
            if (level == 7) {
                mBDReaderMenu.disableIncreaseFontSizeBtn();
            }
            if (level == 0) {
                mBDReaderMenu.disableDecreaseFontSizeBtn();
            }

            mBDReaderMenu.hideHeaderMenu();
            DeviceUtils.showStatusBar(getWindow(), false);
        }

        @Override
        public boolean onProgressClick() {
            DeviceUtils.showStatusBar(getWindow(), false);
            int screenCount;
            try {
                if (mBDReaderMenu != null && mWkBook != null) {
                    String titleText;
                    // While full paging runs, progress is counted in chapters, not screens.
                    if (!mFullBookCompleted) {
                        final int currentChapterId;
                        if (mFileType == 1) {
                            if (sReaderMenuEventListener != null) {
                                sReaderMenuEventListener.onPagingUnfinish(BDReaderActivity.this);
                                return true;
                            }
                        } else {
                            WKBookmark bookmark = null;
                            if (mLayoutManager != null) {
                                bookmark = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(),
                                        false);
                            } else {
                                // Without a LayoutManager the position counts as the start of the
                                // book.
                                bookmark = new WKBookmark(mWkBook.mUri, 0, 0, 0);
                            }
                            ChapterInfoModel chapterInfoModel = null;
                            // 如果是整本文件的话，需要特别处理
                            if (mDictFileInfos != null && mDictFileInfos.size() > 0
                                    && bookmark.mFileIndex < mDictFileInfos.size()) {
                                // With dictionary files, the bookmark's file index selects the
                                // dictionary entry. A negative catalogBeginID gives a placeholder
                                // chapter model (0, 0) instead of a lookup.
                                int currentChapterID = mDictFileInfos.get(bookmark.mFileIndex).catalogBeginID;
                                if (currentChapterID >= 0) {
                                    chapterInfoModel = ChargeManeger.instance().getChapterInfo(currentChapterID);
                                } else {
                                    chapterInfoModel = new ChapterInfoModel(0, 0);
                                }
                            } else {
                                //不是整本的话就还是按章节来处理
                                chapterInfoModel = ChargeManeger.instance().getChapterInfoModel(bookmark);
                            }
                            // The chapter count comes from the dictionary size when there is one,
                            // otherwise from ChargeManeger. It is at least 1, so the division
                            // below cannot fail.
                            int chapterCount = 1;
                            if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                                chapterCount = mDictFileInfos.size();
                            } else {
                                chapterCount = ChargeManeger.instance().getTotalChapterCount();
                                if (chapterCount < 1) {
                                    chapterCount = 1;
                                }
                            }
                            String chapterName = "";
                            if (chapterInfoModel != null) {
                                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                                    // With a dictionary the chapter number is the 1-based file
                                    // index; otherwise it is the chapter model's id.
                                    currentChapterId = bookmark.mFileIndex + 1;
                                } else {
                                    currentChapterId = chapterInfoModel.id;
                                }

                                chapterName = chapterInfoModel.title;
                            } else {
                                currentChapterId = 1;
                            }
                            // 进度不超过1
                            float processBar = (float) currentChapterId / chapterCount;
                            // For example, chapter 5 of 10 gives 0.5, and the hint shows
                            // (int)(1000 × 0.5) / 10.0 = 50.0. Values above 1 are capped so the
                            // bar never overflows.
                            if (processBar > 1) {
                                processBar = 1;
                            }
                            //header
                            mBDReaderMenu.setReadHintNameText(chapterName);
                            //page数
                            screenCount = chapterCount;
                            mBDReaderMenu.setReadHintProgessText(getString(
                                    R.string.bdreader_footer_menu_whole_chapter_jump_progress_hint,
                                    (int) (1000.0f * processBar) / 10.0));
                            mBDReaderMenu.setReadProgressText(getString(R.string.bdreader_footer_menu_progress_page_num,
                                    currentChapterId, screenCount));
                            mBDReaderMenu.setReadProgress(processBar);
                        }
                    } else {

                        // Once full paging is complete, progress is counted in screens.
                        int readScrollBarcount = 0;
                        double processBar;
                        /** 整本信息的设置 */
                        if (mScreenCount <= 0) {
                            readScrollBarcount = 1;
                        } else {
                            readScrollBarcount = mScreenCount;
                        }
                        // The integer steps keep two decimals. For example, screen 49 of 200 gives
                        // 50 × 10000 / 200 = 2500, and 2500 / 100.0 = 25.0.
                        double progress = (mScreenIndex + 1) * 10000 / readScrollBarcount / 100.0;
                        if (progress > 100) {
                            progress = 100;
                        }
                        /** 阅读文件的文件名 */
                        titleText = mWkBook.mTitle;
                        //header section
                        mBDReaderMenu.setReadHintNameText(titleText);
                        mBDReaderMenu.setReadHintProgessText(getString(R.string.bdreader_footer_menu_progress_hint,
                                mScreenIndex + 1, progress));
                        screenCount = readScrollBarcount;
                        mBDReaderMenu.setReadProgressText(getString(
                                R.string.bdreader_footer_menu_progress_page_num, mScreenIndex + 1, screenCount));
                        // Fraction for the seek bar. Screen 49 of 200 gives 0.25, capped at 1.
                        processBar = (double) ((mScreenIndex + 1) * 1.0f / screenCount);
                        mBDReaderMenu.setReadProgress((float) processBar > 1 ? 1 : (float) processBar);
                    }
                    return false;
                }
            } catch (Exception e) {
            }
            return true;

        }

        // The task center hook runs before the theme changes. The bodies are then redrawn so the
        // open pages use the new colors.
        @Override
        public void onNightChanged(boolean isNight) {
            sTaskCenter.onNightChangedTask();

            setNight(isNight);
            reFreshBody(true);
        }

        @Override
        public void onDirClick() {
            if (mIReaderEventListener != null && mWkBook != null) {
                mIReaderEventListener.onDirClick(BDReaderActivity.this, mWkBook.mUri);
            }

        }

        // The choice is saved and the global state updated before the overlay is toggled. The
        // menu's switch is then read back from the manager, so it shows what was actually saved.
        @Override
        public void onEyeProtectClick(boolean isChecked) {
            BDReaderEyeProtectManager.getInstance().setEyeProtectMode(BDReaderActivity.this, isChecked);
            BDReaderState.isEyeProtectMode = isChecked;
            // just for global updating current eye protect
            checkEyeProtectStatus();
            if (mBDReaderMenu != null) {
                mBDReaderMenu.setEyeProtectMode(BDReaderEyeProtectManager.getInstance().getEyeProtectModeOpened(BDReaderActivity.this));
            }
            resetBDReaderNoteView();
        }

        // Under TalkBack the main menu is shown again when the settings or progress panel closes.
        // Otherwise nothing happens.
        @Override
        public void onSettingInvisiable() {
            showMainMenu();
        }

        @Override
        public void onProgressInvisiable() {
            showMainMenu();

        }

    };

    private BDReaderMenuInterface.OnSettingChangedListener mOnSettingChangedListener = new BDReaderMenuInterface.OnSettingChangedListener() {

        @Override
        public void onFontSizeChanged(boolean isZoomIn) {
            // 原字体大小存起来
            int previousLevel = mCurrentFontLevel;
            // 配置存起来
            if (isZoomIn) {
                mCurrentFontLevel = WenkuConstants.increaseFontLevel(previousLevel);
                BDReaderPreferenceHelper.getInstance()
                        .putInt("bdreader_font_size_level",
                                mCurrentFontLevel);
                if (previousLevel == mCurrentFontLevel) {
                    mBDReaderMenu.disableIncreaseFontSizeBtn();
                } else {
                    mBDReaderMenu.enableDecreaseFontSizeBtn();
                }
            } else {
                mCurrentFontLevel = WenkuConstants.decreaseFontLevel(previousLevel);
                BDReaderPreferenceHelper
                        .getInstance()
                        .putInt("bdreader_font_size_level",
                                mCurrentFontLevel);
                if (previousLevel == mCurrentFontLevel) {
                    mBDReaderMenu.disableDecreaseFontSizeBtn();
                } else {
                    mBDReaderMenu.enableIncreaseFontSizeBtn();
                }
            }

            // registe note draw
            resetBDReaderNoteView();
            // reset reader reminder visiablity
            setReaderReminderVisibility();

            // History must be saved before reopen. reopen(true) opens with a null bookmark, so
            // onReady reloads the position from history, and without this save the reader would
            // jump back to an older position.
            onSaveHistory();
            // 设置 字号
            reopen(true);
        }

    };

    private BDReaderMenuInterface.OnProgressChangedListener mOnProgressChangedListener = new BDReaderMenuInterface.OnProgressChangedListener() {
        @Override
        public void onProgressChanged(int progress) {
            // Full-book branch: the screen index from the slider is clamped to [0, mScreenCount −
            // 1] before the jump.
            if(mFullBookCompleted)
            {

                int pageIndex = (int) (progress / 100.0f) * mScreenCount / 100;
                if (pageIndex >= mScreenCount) { // 保护一下，以防数组越界错误
                    pageIndex = mScreenCount - 1;
                }
                if (pageIndex < 0) {  // 同样，以防负数出错，也进行保护
                    pageIndex = 0;
                }

                if (mScreenIndex != pageIndex) {
                    // Keeps the screen before the jump so the hint back button can return to it.
                    mLastViewScreenNo = mScreenIndex;
                }
                LogUtil.i(TAG, "pageIndex = " + pageIndex + " mScreenCount = " + mScreenCount);
                ChapterInfoModel chapInfoModel = ChargeManeger.instance().getChapterInfoModel(pageIndex);
                showProgressBar(false, chapInfoModel);

                // Asks the layout for the target screen before the pager moves there, then saves
                // history and updates the bookmark icon for the new page.
                handleProgressChangedEvent(pageIndex);
                // 跳转
                mViewPager.setCurrentItem(pageIndex, false);
                onSaveHistory();

                if(onCheckBookmark()!=null)
                {
                    if (mBDReaderMenu != null) {
                        mBDReaderMenu.setBookmark(true);
                    }
                }
                else{
                    if (mBDReaderMenu != null) {
                        mBDReaderMenu.setBookmark(false);
                    }
                }
            }
            else
            {
                // Chapter branch: the slider maps to a chapter, not a screen, while full paging is
                // still running.
                int chapCount = 0;
                if(mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    chapCount = mDictFileInfos.size();
                }
                else {
                    chapCount = ChargeManeger.instance().getTotalChapterCount();
                }
                if(chapCount<1){
                    chapCount=1;
                }
                // Progress runs from 0 to 10000. For example, 5000 with 20 chapters gives (int)(50
                // × 20) / 100 = 10. A value of 10000 gives 20, which is clamped to the last index,
                // 19.
                int screenIndex = (int) (progress / 100.0f * chapCount) / 100;
                if (screenIndex >= chapCount) {
                    screenIndex = chapCount - 1;
                }
                ChapterInfoModel chapterInfoModel = null;
                if(mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    int startId = mDictFileInfos.get(screenIndex).catalogBeginID;
                    if(startId >= 0) {
                        chapterInfoModel = ChargeManeger.instance().getChapterInfo(startId);
                    } else {
                        chapterInfoModel = new ChapterInfoModel(0, 0);
                    }
                }
                else {
                    chapterInfoModel = ChargeManeger.instance().getChapterInfo(screenIndex);
                }
                // mWkBook must be non-null here, since only its URI is checked.
                if (chapterInfoModel != null && mWkBook.mUri != null) {
                    WKBookmark bookmark;
                    if(mDictFileInfos != null && mDictFileInfos.size() > 0) {
                        boolean isFooter = false;
                        // Dictionary entries name the real file by id. A chapter-buy page is
                        // jumped to at paragraph 0, while normal files start at paraID − 1,
                        // clamped at 0.
                        String fileUri = mWkBook.mFiles[mDictFileInfos.get(screenIndex).id];
                        if(!TextUtils.isEmpty(fileUri) && fileUri.endsWith("chapterbuypage.json")){
                            isFooter = true;
                        }
                        if(isFooter) {
                            bookmark = new WKBookmark(mWkBook.mUri, mDictFileInfos.get(screenIndex).id, 0, 0);
                        }
                        else {
                            int dicParaIndex = mDictFileInfos.get(screenIndex).paraID - 1;
                            if(dicParaIndex < 0) {
                                dicParaIndex = 0;
                            }
                            bookmark = new WKBookmark(mWkBook.mUri, mDictFileInfos.get(screenIndex).id, dicParaIndex, 0);
                        }
                    } else {
                        bookmark = new WKBookmark(mWkBook.mUri, chapterInfoModel.startJsonId, chapterInfoModel.startParaId, 0);
                    }
                    if (mLayoutManager != null) {
                        // The position before the jump is kept so the hint back button can return
                        // to it. It must be read before requestToBookmark moves the layout.
                        mLastBookmark = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), false);
                        mLayoutManager.requestToBookmark(bookmark);
                    }
                }
                // The loading bar shows the target chapter title until the layout responds.
                showProgressBar(false, chapterInfoModel);

            }
        }

        @Override
        public void onProgressChanging(int progress) {
            if(mFullBookCompleted)
            {
                float realProgress = (float) progress / 100;
                int pageIndex = (int) (progress / 100.0f) * mScreenCount / 100;
                if (pageIndex >= mScreenCount) { // 保护一下，以防数组越界错误
                    pageIndex = mScreenCount - 1;
                }
                if (pageIndex < 0) {  // 同样，以防负数出错，也进行保护
                    pageIndex = 0;
                }
                int currntpage = pageIndex + 1;
                ChapterInfoModel chapInfoModel = ChargeManeger.instance().getChapterInfoModel(pageIndex);
                if (chapInfoModel != null && !TextUtils.isEmpty(chapInfoModel.title))
                    mBDReaderMenu.setReadHintNameText(chapInfoModel.title);
                else
                    mBDReaderMenu.setReadHintNameText("");
                // The hint shows the page number and the raw progress divided by 100, on a 0 to
                // 100 scale.
                mBDReaderMenu.setReadHintProgessText(getString(com.baidu.bdreader.R.string.bdreader_footer_menu_progress_hint, currntpage, realProgress));
                mBDReaderMenu.setReadProgressText(getString(com.baidu.bdreader.R.string.bdreader_footer_menu_progress_page_num, currntpage, mScreenCount));

            } else {
                int chapCount = 0;
                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    chapCount = mDictFileInfos.size();
                } else {
                    chapCount = ChargeManeger.instance().getTotalChapterCount();
                }
                if (chapCount < 1) {
                    chapCount=1;
                }
                // Same mapping as onProgressChanged. 10000 with 8 chapters gives 8, which is
                // clamped to index 7.
                int screenIndex = (int) (progress / 100.0f * chapCount) / 100;
                //对于最后页，screenIndex可能出现大于chapCount情况
                if (screenIndex >= chapCount) {
                    screenIndex = chapCount - 1;
                }
                ChapterInfoModel chapterInfoModel = null;
                int currntchapter = screenIndex + 1;
                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    int startId = mDictFileInfos.get(screenIndex).catalogBeginID;
                    if (startId >= 0) {
                        chapterInfoModel = ChargeManeger.instance().getChapterInfo(startId);
                    }
                } else {
                    chapterInfoModel = ChargeManeger.instance().getChapterInfo(screenIndex);
                }
                // 显示当前章节
                String chapName = "";
                if (chapterInfoModel != null) {
                    chapName = chapterInfoModel.title;
                }
                // For example, chapter 3 of 8 gives 37.5, printed with one decimal.
                float chapPercent = currntchapter * 100.0f / chapCount;
                if (chapPercent > 100) {
                    chapPercent = 100;
                }
                mBDReaderMenu.setReadHintNameText(chapName);
                mBDReaderMenu.setReadHintProgessText(getString(com.baidu.bdreader.R.string.bdreader_footer_menu_whole_chapter_jump_progress_hint, String.format("%.1f", chapPercent)));
                mBDReaderMenu.setReadProgressText(getString(com.baidu.bdreader.R.string.bdreader_footer_menu_progress_page_num, currntchapter, chapCount));
            }
        }
    };

    private BDReaderMenuInterface.OnDetailChangedListener mOnDetailChangedListener = new BDReaderMenuInterface.OnDetailChangedListener() {

        @Override
        public void onSpaceChanged(final int space) {
            // An unchanged spacing value returns early to avoid a needless relayout.
            if (space == BDReaderPreferenceHelper.getInstance().getInt("bdreader_spacing_index", 0)) {
                return;
            }
            resetBDReaderNoteView();
            BDReaderPreferenceHelper.getInstance().putInt("bdreader_spacing_index", space);
            // 重新设置通知
            setReaderReminderVisibility();
            // History is saved before reopen for the same reason as on font changes: the relayout
            // restores the position from history.
            onSaveHistory();
            reopen(true);
        }

        @Override
        public void onBackgroundChanged(final int background) {
            // An unchanged background returns early. Otherwise the preference is written on an IO
            // thread while the view is updated at once.
            if (background == BDReaderPreferenceHelper.getInstance().getInt("bdreader_page_background", 0)) {
                return;
            }
            resetBDReaderNoteView();
            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    BDReaderPreferenceHelper.getInstance().putInt("bdreader_page_background", background);
                }
            }).onIO().execute();


            if (mRootLayoutView != null) {
                // 按照实际需求替换成需要切换的背景颜色
                int backGroundColor = Color.parseColor(ReaderConfigHelper.getCustomizedBackground(background));
                mRootLayoutView.setBackgroundColor(backGroundColor);

                if (BDReaderState.isNightMode) {
                    setNight(false);
                }
                reFreshBody(true);
                resetDocInfo();
            }
        }
    };

    private BDReaderMenuInterface.onBDReaderMenuListener mOnBdReaderMenuListener = new BDReaderMenuInterface.onBDReaderMenuListener() {
        @Override
        public void onShow() {
            // Footer progress is refreshed first so the shown panel is current. The progress bar
            // and then the menu container are raised, so the menu sits on top.
            refreshFooterProgress();
            BDReaderState.menuIsShown = true;
            if (mProgressBar != null) {
                mProgressBar.bringToFront();
            }
            mBDReaderMenuContainer.bringToFront();
            DeviceUtils.showStatusBar(getWindow(),true);
        }

        @Override
        public void onHide() {
            BDReaderState.menuIsShown = false;
            // The hide work is posted to the UI thread because onHide may be called from
            // elsewhere. The pager is raised first and the progress bar after it, so a visible
            // loading bar stays on top.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setReaderReminderVisibility();
                    mPulltoRefreshViewPager.bringToFront();
                    if (mProgressBar != null) {
                        mProgressBar.bringToFront();
                    }
                    resetBDReaderNoteView();
                    DeviceUtils.showStatusBar(getWindow(),false);
                }
            });
        }
    };

    private Toast mToast = null;

    private IBDListenBookListener.ListenCallback mListenCallbackFromInterface = new IBDListenBookListener.ListenCallback() {
        @Override
        public void onNextPage() {
            if (mViewPager != null && mLayoutManager != null && mLayoutManager.lastPageScreenOfFullBook(mViewPager.getCurrentItem())) {
                if (ListenBookFactory.getBdListenBookListener() != null) {
                    ListenBookFactory.getBdListenBookListener().exitListenMode();
                }
                PlayerController.getInstance().stop();
                toast(com.baidu.bdreader.R.string.listen_over_exit);
                return;
            }
            // Marks the coming flip as automatic before asking the pager for the next page.
            AutoFlipManager.setByHand(false);
            if (mViewPager != null) {
                mViewPager.gotoNextPage();
            }
        }

        @Override
        public void onExit(boolean isOver) {
            if(isOver){
                toast(com.baidu.bdreader.R.string.listen_auto_exit);
            }
            BDReaderActivity.this.disableListenBook();
        }

        @Override
        public void onSpeakStateChange(boolean isSpeaking, boolean prveIsSpeaking) {
            // A change from speaking to silent removes the sentence highlight.
            mIsSpeaking = isSpeaking;
            if (!isSpeaking && prveIsSpeaking) {
                clearReadingSentence();
            }
            if (isSpeaking && !prveIsSpeaking && !isActive) {
                if(count.get()<5){
                    count.incrementAndGet() ;
                }else{
                    BDReaderActivity.this.onSaveHistory();
                    if (NetDiskEvent.ibdReaderEventListener !=null){
                        // Reads the string onSaveHistory has just written under
                        // "bdreader_progress_<bookId>" and forwards it as the book history.
                        String sbookMark = BDReaderPreferenceHelper.getInstance().getString("bdreader_progress_" + mWkBook.getmBookId(), "");
                        LogUtil.d("BDReaderActivity","sbookMark=" + Log.getStackTraceString(new Throwable(sbookMark)));
                        NetDiskEvent.ibdReaderEventListener.onSaveBookHistory(sbookMark);
                    }
                    count.set(0) ;
                }

            }
        }

        @Override
        public void onListenParagraph(boolean isBodyNet, int pid, int pageIndex, int pOffset, int lOffset, int cIndexInSentence, int len, int endIndexInSentence) {
            if (lOffset == 0) {
                highlightReadingSentence(pid, pageIndex + lOffset, pOffset + cIndexInSentence, pid, pageIndex + len, pOffset + endIndexInSentence);
            } else {
                highlightReadingSentence(pid, pageIndex + lOffset, cIndexInSentence, pid, pageIndex + len, endIndexInSentence);
            }
        }
    };

    private View.OnClickListener mListenModeClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMenuDialog();
        }
    };

    /**
     * Reset to 0 whenever tryBeginAutoBuy decides an automatic purchase is needed.
     */
    private int mRetry = 0;

    /**
     * Receives numbered layout events from LayoutManager. Each carries a Hashtable keyed by
     * Integer codes, and numbers are read through str2Int, so a missing or bad value becomes 0.
     * Ids that match no branch do nothing.
     */
    private EventHandler mLayoutEventHandler = new EventHandler() {
        @Override
        public void onEvent(int eventId, Object object) {
            Hashtable<Object,Object> params = (Hashtable<Object,Object>)object;
            // Partial paging count. Ignored once full paging is complete, so a late partial count
            // cannot shrink the real total.
            if (10020 == eventId) {
                if (mFullBookCompleted) return;
                setReadingProgressMax(str2Int(params.get(10060)));
            }
            else if(10010 == eventId)
            {
                // Full paging finished. The flags and full count are stored, and the count is only
                // adopted as mScreenCount on the next 10030 event. Key 10440 must be present,
                // since it is cast to Boolean directly.
                int screenIndex = str2Int(params.get(10020));
                boolean wasAdsorptionBinding = (Boolean)params.get(10440);
                if(screenIndex>=0 &&mLayoutManager != null) {
                    mFullBookCompleted = true;
                    mChangetToFullBookComplete = true;
                    mFullScreenCount = str2Int(params.get(10060));
                    setReadingProgressMax(mFullScreenCount);
                    mLayoutManager.setFullPagingCompletedState(mFullBookCompleted);
                    // After adsorption binding, the layout thread is allowed to run again and the
                    // current real screen is laid out anew.
                    if(wasAdsorptionBinding) {
                        mLayoutManager.waitLayoutThreadCanRuning();
                        mLayoutManager.requestToLayoutWithRealScreenIndex(screenIndex, false);
                    }
                }
            }
            else if(10030 == eventId) {

                if (NetDiskEvent.ibdReaderEventListener != null) {
                    NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(17, -1));
                }
                // Layout response. A pending switch to the full count goes through
                // onScreenCountChange; otherwise the pager just moves to the screen and redraws.
                mScreenIndex = str2Int(params.get(10020));
                if(mChangetToFullBookComplete)
                {
                    mChangetToFullBookComplete = false;
                    mScreenCount = mFullScreenCount;
                    boolean wasAdsorptionBinding = (Boolean)params.get(10440);
                    onScreenCountChange(mScreenIndex, mScreenCount, wasAdsorptionBinding);
                }else{
                    onResponseLayout(mScreenIndex);
                }
                // After each response the full paging thread is started from the UI side and the
                // screen offset refreshed.
                if(mLayoutManager != null) {
                    mLayoutManager.startFullPagingThreadFromUI();
                    mScreenOffset = mLayoutManager.getScreenOffset();
                }
            }
            else if (10031 == eventId) {
                // Response without the full-count switch or the paging-thread start.
                mScreenIndex = str2Int(params.get(10020));
                onResponseLayout(mScreenIndex);
            }
            else if (10070 == eventId) {
                onLoading(LayoutEventType.TYPE_LAYOUTING);
            } else if (10090 == eventId) {
                onLoadCompleted(LayoutEventType.TYPE_LAYOUTCOMPLETE);
            } else if (10110 == eventId) {
                // Resource draw request. Draw-id key 10170 is optional; key 10020 is the screen
                // index.
                String drawId = "";
                if(params.containsKey(10170)) {
                    drawId = (String)params.get(10170);
                }
                int screenIndex = str2Int(params.get(10020));
                // Dropped while that screen is not ready to draw, unless the request is one of the
                // note commands, which are always drawn.
                if (mLayoutManager != null && !mLayoutManager.getDrawReadyState(screenIndex) && !isNoteCommend(drawId)) {
                    return;
                }

                drawResource(drawId, params);
            }

            else if (10130 == eventId) {
                // Missing file: key 10160 is the chapter and key 10520 the missing id, passed to
                // onLackOfFile.
                int chapId = str2Int(params.get(10160));
                int lackId = str2Int(params.get(10520));
                onLackOfFile(chapId, lackId);
            }

            else if (10080 == eventId) {
                // Layout ready. The count in key 10060 may be 0 or less, which means full paging
                // has not finished.
                onReady(str2Int(params.get(10060)));
            }
            else if (10160 == eventId) {
                // Partial paging screen and count, ignored after full paging like event 10020.
                if (mFullBookCompleted) return;
                onPartialPagingSdfReady(str2Int(params.get(10020)), str2Int(params.get(10060)));
            }
            else if (10131 == eventId) {
                hideProgressBar();
            }
            else if (10122 == eventId) {
                hideProgressBar();
            }
            else if (10180 == eventId) {
                // A finished layout shows the loading bar and an unfinished one hides it, as this
                // code is written; the hide path also clears mWhenLoadedToTTS.
                boolean layoutFinished = (Boolean) params.get(10450);
                if (layoutFinished) {
                    showProgressBar(false, (WKBookmark)null);
                } else {
                    hideProgressBar();
                    if (mWhenLoadedToTTS) {
                        mWhenLoadedToTTS = false;
                    }
                }
            }
            else if(10121 == eventId)
            {
                // Layout failure. A retry is attempted only when the book was fully paged and the
                // LayoutManager still allows it: the cached layout is removed and the book
                // reopened with changePos false, so the retry count is not reset.
                if(mFullBookCompleted && mLayoutManager!=null&&mLayoutManager.canRetry())
                {
                    // 清除并重新排版
                    if (mWkBook != null) {
                        mLayoutManager.remove(mWkBook.mUri);
                    }
                    reopen(false);
                }
            }

        }
    };

    private BDReaderMenuInterface.OnHeaderMenuClickListener mOnHeaderMenuClickListener = new BDReaderMenuInterface.OnHeaderMenuClickListener() {
        /**
         * 点击自动翻页按钮
         */
        @Override
        public void onAutoFlipClick() {
            // Under TalkBack the menu stays open when auto flip starts.
            if (mBDReaderMenu != null && !isTalkBackOpen) {
                mBDReaderMenu.hide();
            }
            if (mLayoutManager != null) {
                // Auto flip is refused on the last screen, and on chapter-buy or pay screens, with
                // a toast each time.
                if(mLayoutManager.lastPageScreenOfFullBook(mViewPager.getCurrentItem())){
                    //最后一页不支持自动翻页
                    stopAutoFlip();
                    toast(R.string.auto_flip_over_exit);
                    return;
                }
                if (!mLayoutManager.chapterBuyPageScreen(mScreenIndex) && !mLayoutManager.payPageScreen(mScreenIndex)
                        ) {
                    startAutoFlip();
                } else {
                    stopAutoFlip();
                    toast(R.string.auto_flip_not_support);
                }
            }
        }

        /**
         * 点击搜索按钮
         */
        @Override
        public void onSearchClick(Context context, boolean isShowAll) {
            if (sReaderMenuEventListener != null) {
                // The menu is toggled before the search screen opens. A new retrieval listener
                // replaces any earlier one on every search click.
                showMenuDialog();
                sReaderMenuEventListener.onSearchClick(BDReaderActivity.this, isShowAll, mSearchResultList, mSearchWord, searchComplete);
                if (mLayoutManager != null) {
                    mLayoutManager.setRetrievalListener(new TextSearchListener() {
                        @Override
                        public void handleRetrievalOutput(int pageNum, boolean paragrapFlag, String text, int[][] position, WKBookmark wkBookmark) {
                            // Each new hit marks the search as still running until
                            // handleRetrievalBookCompeleted is called.
                            searchComplete = false;
                            if (paragrapFlag) {
                                // Paragraph hits are turned into real-book positions with the
                                // original paragraph and word indexes put back. A hit already seen
                                // at that position is dropped, so repeated paragraphs are listed
                                // once.
                                WKBookmark bk = convertDictBK2RealBK(wkBookmark, false);
                                if (bk == null || wkBookmark == null) {
                                    return;
                                }
                                //重复点的结果不提交
                                if (deduplicationResult == null) {
                                    deduplicationResult = new ArrayList<>();
                                }
                                bk.mParagraphIndex = wkBookmark.mParagraphIndex;
                                bk.mWordIndex = wkBookmark.mWordIndex;
                                if (deduplicationResult.contains(bk)) {
                                    return;
                                }
                                deduplicationResult.add(bk);
                            } else {
                                // A hit that is not a paragraph start clears the duplicate set.
                                if (deduplicationResult != null) {
                                    deduplicationResult.clear();
                                }
                            }

                            String chapterName = "";
                            try {
                                // A chapter lookup that fails only leaves the chapter name empty;
                                // the hit is still added.
                                ChapterInfoModel vi = ChargeManeger.instance().getChapterInfoModel(wkBookmark);
                                if (vi != null) {
                                    chapterName = vi.title;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            FullTextSearchEntity fullTextSearchEntity = new FullTextSearchEntity();
                            fullTextSearchEntity.setPageNum(pageNum);
                            fullTextSearchEntity.setChapterName(chapterName);
                            fullTextSearchEntity.setContent(text);
                            fullTextSearchEntity.setPosition(position);
                            if (mSearchResultList != null) {
                                mSearchResultList.add(fullTextSearchEntity);
                                // mBDReaderRetrievalListener must be set via setRetrievalListener,
                                // since every hit is passed on to it.
                                mBDReaderRetrievalListener.handleRetrievalOutput(fullTextSearchEntity);
                            }
                        }

                        @Override
                        public void handleRetrievalBookCompeleted() {
                            mBDReaderRetrievalListener.handleRetrievalBookCompeleted();
                            searchComplete = true;
                        }

                        @Override
                        public void handleRetrievalPrePage() {
                            // The search highlight is removed before the retrieval thread turns
                            // the page, so it does not show on the wrong screen.
                            mBDReaderNoteView.hideNoteView();
                            mViewPager.gotoPrePage();
                        }

                        @Override
                        public void handleRetrievalNextPage() {
                            mBDReaderNoteView.hideNoteView();
                            mViewPager.gotoNextPage();
                        }

                        @Override
                        public WKBookmark handleRetrievalBookMarKConvert(WKBookmark wkBookmark) {
                            // Conversion for retrieval works on a copy, so the layout's own
                            // bookmark stays unchanged.
                            return convertRealBK2DictBKForRetrieval(wkBookmark);
                        }
                    });
                }
            }

        }

        /**
         * 点击返回按钮
         */
        @Override
        public void onBackClick() {
            // During auto flip, the first back press only stops flipping.
            if (mIsAutoFlipSwitch) {
                stopAutoFlip();
                toast(R.string.auto_flip_exit);
            } else {
                // History is saved and the loading bar hidden before leaving. With an event
                // listener present, that listener decides what to do; otherwise the activity
                // finishes.
                onSaveHistory();
                hideProgressBar();

                if (NetDiskEvent.ibdReaderEventListener != null) {
                    NetDiskEvent.ibdReaderEventListener.bdreaderBackClick(BDReaderOpenHelper.getInstance().getmWeakReference());
                } else {
                    BDReaderActivity.this.finish();
                }
            }
        }

        /**
         * 点击书签按钮
         *
         * @param isBookmarkHeaderAdd 点击书签按钮 true为添加书签
         * @return 添加书签时为onBookmarkAdd的结果，删除书签时为true
         */
        @Override
        public boolean onBookmarkChanged(boolean isBookmarkHeaderAdd) {
            boolean ret = true;
            if (isBookmarkHeaderAdd) {
                ret = onBookmarkAdd();
            } else {
                // Deletes the bookmark of the current screen as returned by getBookMark(), which
                // asks for the previous-position form.
                delReaderPageBookmark(getBookMark());
            }
            if (sReaderMenuEventListener != null) {
                sReaderMenuEventListener.onBookMarkClick(isBookmarkHeaderAdd);
            }
            return ret;
        }

        @Override
        public void onListenBookClick() {
            // Ignored while the loading bar is visible, so playback cannot start before the page
            // exists.
            if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mBDReaderMenu != null) {
                mBDReaderMenu.hide();
            }
            if (mIListenBook == null || mLayoutManager == null) {
                return;
            }
            if (mListenSwitch) {
                disableListenBook();
            } else {
                enableListenBook();
                // Playback gets the current screen's data right away instead of waiting for the
                // next page change.
                handleListenBook(mScreenIndex);
            }
        }
    };

    /**
     * 下拉、上拉刷新回调
     */
    private PullToRefreshBase.OnRefreshListener2<SlideFlipViewPager> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<SlideFlipViewPager>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<SlideFlipViewPager> refreshView) {
            // Pulling down at the start asks the listener whether the reader may close. With no
            // listener it closes 500 ms later.
            boolean canFinishReaderActivity = true;
            if(mIReaderEventListener!=null){
                canFinishReaderActivity = mIReaderEventListener.onLoadToStart(BDReaderActivity.this);
            }
            if(canFinishReaderActivity && mViewPager != null){
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }
            if (mPulltoRefreshViewPager != null) {
                // onRefreshComplete resets the pull header whether or not the activity closes.
                mPulltoRefreshViewPager.onRefreshComplete();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<SlideFlipViewPager> refreshView) {
            int curIndex = 0;
            if (mViewPager != null) {
                curIndex = mViewPager.getCurrentItem();
                if(mLayoutManager.lastPageScreenOfFullBook(curIndex)
                        && (bookType != 1 || readPart == 0)){
                    int lastPageBookType = bookType;
                }
                // After the 500 ms delay, history is saved and the listener told that the end was
                // reached.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onSaveHistory();
                        if(BDReaderActivity.mIReaderEventListener!=null){
                            BDReaderActivity.mIReaderEventListener.onLoadToEnd(BDReaderActivity.this);
                        }
                    }
                }, 500);
            }
            if (mPulltoRefreshViewPager != null) {
                mPulltoRefreshViewPager.onRefreshComplete();
            }
        }
    };

    private View.OnClickListener mOnBdReaderHintProgressBackBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //阅读器页面刷新完成，则返回上一个页面
            if (mFullBookCompleted) {
                // Full-book branch: swaps the remembered screen with the current one, so pressing
                // again returns. For example, remembered 9 and current 30 show page 10 at once,
                // store 30, and jump to 9 after 50 ms.
                final int lastViewScreen = mLastViewScreenNo;
                int viewscreen = lastViewScreen;
                viewscreen++;
                mLastViewScreenNo = mScreenIndex;
                if (viewscreen > (mScreenCount > 0 ? mScreenCount : 1)) {
                    viewscreen = (mScreenCount > 0 ? mScreenCount : 1);
                }
                //更新界面状态
                float p = (float) viewscreen / (mScreenCount > 0 ? mScreenCount : 1);
                ChapterInfoModel chapterInfoModel = ChargeManeger.instance().getChapterInfoModel(lastViewScreen);
                if (!(mBDReaderMenu == null)) {
                    if (chapterInfoModel != null && !TextUtils.isEmpty(chapterInfoModel.title)) {
                        mBDReaderMenu.setReadHintNameText(chapterInfoModel.title);
                    } else { //异常情况下，防御代码
                        mBDReaderMenu.setReadHintNameText("");
                    }
                    mBDReaderMenu.setReadProgress(p);
                    // For example, page 10 of 200 gives p = 0.05, and (int)(0.05 × 10000) / 100.0
                    // = 5.0 in the hint.
                    mBDReaderMenu.setReadHintProgessText(getString(R.string.bdreader_footer_menu_progress_hint, viewscreen, (int) (p * 10000) / 100.0));
                    mBDReaderMenu.setReadProgressText(getString(R.string.bdreader_footer_menu_progress_page_num, viewscreen, (mScreenCount > 0 ? mScreenCount : 1)));
                }
                if (mRootLayoutView!=null) {
                    // The jump is delayed 50 ms so the menu labels update first. The layout
                    // request, pager move, reminder refresh and history save then happen in that
                    // order.
                    mRootLayoutView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //更新ViewPager数据状态
                            handleProgressChangedEvent(lastViewScreen);
                            setReadingProgressCurrent(lastViewScreen, true);
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(lastViewScreen, false);
                            }
                            // 更新页脚页头样式
                            setReaderReminderVisibility();

                            // 保存最新的阅读记录
                            onSaveHistory();
                        }
                    }, 50L);
                }
            } else {
                // Clicks within 700 ms of the last one are ignored, so a double tap does not swap
                // twice.
                if (ClickUtils.clickInner(700)) {
                    return;
                }
                //0. 保存调转之前的书签位置
                WKBookmark lastBookmark = mLastBookmark;
                if (mLayoutManager == null || mViewPager == null) {
                    return;
                }
                //1. 更新调转之前的书签为当前书签、以便于下次跳转回来
                mLastBookmark = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), false);
                //2. 跳转到之前的书签位置
                int highLightPos = -1;
                if (mLayoutManager != null) {
                    // A result of -1 means the target could not be laid out. The method then
                    // stops, with mLastBookmark already replaced.
                    highLightPos = mLayoutManager.requestToBookmark(lastBookmark);
                } else {
                    return;
                }
                WKBookmark curBookmark = lastBookmark;
                int totalChapterCnt = 1;
                int currentChapterNo = 1;
                if (highLightPos == -1) {
                    return;
                }
                //3. 显示到进度view中的所有章节个数
                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    totalChapterCnt = mDictFileInfos.size();
                } else {
                    totalChapterCnt = ChargeManeger.instance().getTotalChapterCount();
                }
                if (totalChapterCnt < 1) totalChapterCnt = 1;
                //4. 显示到进度view中的当前章节标题、以及progress事件
                ChapterInfoModel chapterInfoModel = null;
                String extralChapterInfoTitle = "";
                // Chapter lookup for the target, using the same dictionary rules as the progress
                // panel: 1-based file index as the number, and a negative catalogBeginID gives a
                // placeholder model.
                if (mDictFileInfos != null && mDictFileInfos.size() > 0 && curBookmark != null && mDictFileInfos.get(curBookmark.mFileIndex) != null) {
                    int bid = mDictFileInfos.get(curBookmark.mFileIndex).catalogBeginID;
                    if (bid >= 0) {
                        chapterInfoModel = ChargeManeger.instance().getChapterInfo(bid);
                    } else {
                        chapterInfoModel = new ChapterInfoModel(0, 0);
                    }
                } else {
                    chapterInfoModel = ChargeManeger.instance().getChapterInfoModel(curBookmark);
                }
                if (chapterInfoModel != null) {
                    extralChapterInfoTitle = chapterInfoModel.title;
                    if (mDictFileInfos != null && mDictFileInfos.size() > 0 && curBookmark != null) {
                        currentChapterNo = curBookmark.mFileIndex + 1;
                    } else {
                        currentChapterNo = chapterInfoModel.id;
                    }
                }
                if (mBDReaderMenu != null) {
                    mBDReaderMenu.setReadHintNameText(extralChapterInfoTitle);
                    float progress = (float) currentChapterNo / totalChapterCnt;
                    if (progress > 1) {
                        progress = 1;
                    }
                    // For example, chapter 3 of 12 gives 0.25, and the hint shows 25.0.
                    mBDReaderMenu.setReadHintProgessText(getString(R.string.bdreader_footer_menu_whole_chapter_jump_progress_hint, (int) (progress * 1000) / 10.0));
                    mBDReaderMenu.setReadProgressText(getString(R.string.bdreader_footer_menu_progress_page_num, (currentChapterNo), totalChapterCnt));
                    mBDReaderMenu.setReadProgress(progress);
                }
            }
        }
    };

    /**
     * False when the activity was started through startActivity(Context). onCreate, onNewIntent
     * and onResume then skip all book loading.
     */
    public boolean loadData = true;


    private void refreshPinyinStatus(boolean showPinyinControl) {
        // Applies the pinyin setting through a saved-history relayout. The showPinyinControl
        // argument is not read.
        setReaderReminderVisibility();
        onSaveHistory();
        reopen(true);
    }

    /**
     * Parses any value through its string form. For example, "12" or Integer 12 give 12, while
     * null, "abc" or a Boolean give 0, so missing event params count as 0.
     */
    private static int str2Int(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.valueOf("" + value);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Callbacks from the layout's retrieval thread. The implementation is built in onSearchClick.
     */
    public interface TextSearchListener {
        void handleRetrievalOutput(int pageNum, boolean paragrapFlag, String text, int[][] position, WKBookmark wkBookmark);

        void handleRetrievalBookCompeleted();

        void handleRetrievalPrePage();
        void handleRetrievalNextPage();

        WKBookmark handleRetrievalBookMarKConvert(WKBookmark bookmark);

    }

    private void showMainMenu() {
        // Re-shows the menu only under TalkBack, where it is meant to stay visible.
        if (isTalkBackOpen) {
            if (mBDReaderMenu != null) {
                mBDReaderMenu.show(mBDReaderMenuContainer);
            }
        }
    }

    public static int getFileType() {
        return mFileType;
    }

    public static int getReadMode() {
        return readMode;
    }

    public static int getNoteAllowType() {
        return mNoteAllowType;
    }

    /**
     * Returns null when no book has been opened since the static field was set.
     */
    public static String getBookUri() {
        if (mWkBook == null) {
            return null;
        }
        return mWkBook.mUri;
    }


    public static WKBook getmWkBook() {
        return mWkBook;
    }

    public int adjustFontsizeLevel(int level) {
        // Turns a level into the nearest valid font index through BDBookThemeManager.
        return BDBookThemeManager.getMinDeltaFontSizeIndex(level);
    }


    private void resetBDReaderNoteView() {
        // Acts only while a note is showing. The paint view is hidden synchronously before
        // clearing, so no stale highlight remains after a relayout.
        if (mBDReaderNoteView != null && mBDReaderNoteView.isShowingNote()) {
            mBDReaderNoteView.hideNotePaintViewSync();
            mBDReaderNoteView.hideAndClear();
        }
    }

    public static void initDictFileInfo(ArrayList<DictFileInfoModel> dictFileInfos) {
        // The list is stored as given. An empty list counts as no dictionary, because every check
        // also needs size() > 0.
        mDictFileInfos = dictFileInfos;
    }

    public static ArrayList<DictFileInfoModel> getDictFileInfo() {
        return mDictFileInfos;
    }

    /**
     * @param activity 上下文
     * @param book     书籍对象
     */
    public static void openBook(Context activity, WKBook book) {
        // Opens with no extras and readMode -1.
        openBook(activity, book, null, -1);
    }

    /**
     * @param activity 打开阅读器的实例化对象
     * @param book     书籍对象
     * @param readMode 阅读模式
     */

    public static void openBook(Context activity, WKBook book, Bundle bundle, int readMode) {
        // The book goes into the static field before the activity starts, because onCreate and
        // InitAsyncTask read it from there rather than from the intent.
        if (activity == null) {
            return;
        }
        BDReaderActivity.readMode = readMode;
        mWkBook = book;
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(activity, BDReaderActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 设置阅读器状态监听回调
     *
     * @param eventListener
     */
    public static void setReaderEventListener(IReaderEventListener eventListener) {
        // Listeners live in static fields. release() clears this one, the bookmark, history, note,
        // resource, catalog and read-content listeners, and the listen-book listener, so the host
        // must set them again before each openBook.
        mIReaderEventListener = eventListener;
    }

    public static OnReadContentListener getReadContentListener() {

        return mReadContentListener;
    }

    public static void setReadContentListener(OnReadContentListener l) {

        mReadContentListener = l;
    }

    public static IResourceListener getIResourceListener() {
        return mIResourceListener;
    }

    public static void setIResourceListener(IResourceListener mIResourceListener) {
        BDReaderActivity.mIResourceListener = mIResourceListener;
    }

    public static BDReaderMenuInterface.IBookMarkCatalogListener getmIBookMarkCatalogListener() {
        return mIBookMarkCatalogListener;
    }

    public static OnEpubContentListener getOnEpubContentListener() {
        return mEpubContentListener;
    }

    public static void setOnEpubContentListener(OnEpubContentListener listener) {
        mEpubContentListener = listener;
    }

    public static IBookMarkEventListener getIBookMarkEventListener() {
        return mIBookMarkEventListener;
    }


    public static INoteEventListener getINoteEventListener() {
        return mINoteEventListener;
    }


    public static boolean isNewNovelCatalog() {
        return mIsNewNovelCatalog;
    }

    public static void setIBookMarkEventListener(IBookMarkEventListener listener) {
        mIBookMarkEventListener = listener;
    }

    public static void setIListenBookListener(IBDListenBookListener listenBookListener) {
        mIListenBook = listenBookListener;
    }

    public static void setINoteEventListener(INoteEventListener listener) {
        mINoteEventListener = listener;
    }

    public static void setIReaderMenuListener(IReaderMenuEventListener listener) {
        sReaderMenuEventListener = listener;
    }

    public static void setITaskCenter(ITaskCenter listener) {
        sTaskCenter = listener;
    }

    public static void setIReaderHistroyEventListener(IReaderHistroyEventListener listener) {
        mIReaderHistroyEventListener = listener;
    }

    public static IReaderHistroyEventListener getIReaderHistroyEventListener() {
        return mIReaderHistroyEventListener;
    }

    public static void setRetrievalListener(RetrievalListener listener) {
        mBDReaderRetrievalListener = listener;
    }

    public static IReaderEventListener getIReaderEventListener() {
        return mIReaderEventListener;
    }

    public static void setIBookMarkCatalogListener(BDReaderMenuInterface.IBookMarkCatalogListener listener) {
        mIBookMarkCatalogListener = listener;
    }

    /**
     * Held in a static field; release() does not clear it.
     */
    public static void setIControllerLinstner(IControllerListner listener) {
        mController = listener;
    }

    public static IControllerListner getIControllerLinstner() {
        return mController;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Lets the host supply a LayoutManager. InitAsyncTask creates its own only while this
        // field is still null.
        LogUtil.i(TAG, " setLayoutManager");
        mLayoutManager = layoutManager;
    }

    // Android 8.0 (API 26) 上不强制竖屏
    private void setPortrait() {
        // Only API 26 is excluded here. onCreate sets the orientation only through this method.
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        Intent intent = getIntent();
        // Missing extras keep the default true, so a normal open loads data.
        if (intent != null)
            loadData = intent.getBooleanExtra("key_need_load_data", true);

        LogUtil.i(TAG, "onCreate , loadData = " + loadData);
        // Without data the activity stays empty: no views are set up and no book is opened.
        if (!loadData) return;

        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(16, -1));
        }
        // Bar height is read before layout styles are built, because loadBdBookStyle may add it to
        // the top area.
        barHeight = getBarHeight(this);
        barHeightDp = DeviceUtils.px2dipForInt(this, barHeight);

        mCurrentFontLevel = getCurrentFontLevel();

        // Read once per creation. It decides whether menus stay visible and how hiding behaves.
        isTalkBackOpen = checkTalkBackStatus();

        // Resets the once-per-creation cloud sync flag.
        initControllerParam();

        // Turns off the transition and fixes portrait again before the content view is set.
        overridePendingTransition(0, 0);
        setPortrait();
        if (mShowFloatView && mIReaderEventListener != null) {
            setContentView(mIReaderEventListener.setContent(this, R.layout.bdreader_activity));
        } else {
            setContentView(R.layout.bdreader_activity);
        }

        // 设置沉浸式状态栏及状态栏字体颜色
        ReaderStatusBarUtils.setTranslucentStatus(true, this);
        ReaderStatusBarUtils.setStatusBarLightMode(this);

        // 获取根目录控件
        mDectorRootView = getWindow().getDecorView();

        // 关闭注释状态显示
        BDReaderState.isShowAnnotation = false;

        // Falls back to the factory listener when the host set none. The callback is always
        // rewired to this instance.
        if (mIListenBook == null) {
            mIListenBook = ListenBookFactory.getBdListenBookListener();
        }
        mIListenBook.setListenCallback(mListenCallbackFromInterface);

        // Loading is posted twice, through the decor view and then the main handler, so it runs
        // after the first layout pass; loadBdBookStyle can then use the measured root height.
        if (mDectorRootView != null)
            mDectorRootView.post(new Runnable() {
                @Override
                public void run() {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 初始化数据
                            initCreateData();

                        }
                    });
                }
            });
        showOperationGuide();
        // Registers this activity as the static catalog listener; release() clears it.
        setIBookMarkCatalogListener(this);

        /* 埋点:进入阅读器 */
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.enterReader();
            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(30, -1));
        }
    }

    // 读取系统状态栏高度，取不到时为0
    private int getBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    // 检查是否开启了读屏类无障碍服务
    private boolean checkTalkBackStatus() {
        String enabledServices = DeviceIdHelper.getStringFromSettingSecure(getContentResolver(),
                "enabled_accessibility_services");
        // True when the secure setting lists any of a fixed set of screen-reader services, matched
        // by substring. An empty or missing setting gives false.
        return !TextUtils.isEmpty(enabledServices)
                && (enabledServices.contains("com.google.android.marvin.talkback.TalkBackService")
                || enabledServices.contains("com.bjbyhd.voiceback.BoyhoodVoiceBackService")
                || enabledServices.contains("com.dianming.phoneapp.MyAccessibilityService")
                || enabledServices.contains("com.lvtech.ydserver.accessibility.AccessibleService")
                || enabledServices.contains("com.archermind.android.marvin.voiceback.TalkBackService")
                || enabledServices.contains("com.android.rapid.reading.TalkBackService"));
    }

    private void initControllerParam() {
        historyCloudSyncFinish = false;
    }

    public void initCreateData() {
        LogUtil.i(TAG, "new initCreateData");
        // Extras are read before the views are built, because initViews checks readPart. Progress
        // starts at 100 screens until paging reports a real count.
        getBundleData();
        initViews();
        setUpReadingProgressLayer();
        refreshShadow();
        initParams();
        LogUtil.i(TAG, "new initCreateData2");
        try {
            // The storage check runs next to the init task. Either one can finish the activity,
            // and a failure to start them does the same.
            new CheckSdAsyncTask().execute(new Void[0]);
            new InitAsyncTask().execute(new Void[0]);
            LogUtil.i(TAG, "new InitAsyncTask().execute();");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public boolean getFullPagingState() {
        // mLayoutManager must exist, since it is called directly.
        return mLayoutManager.isFullPagingCompleted();
    }

    protected void onPartialPagingSdfReady(int screenIndex, int screenCount) {
        // A negative count or index means unknown, and that part is skipped. The layout is asked
        // for the screen before the pager moves to it.
        if (screenCount >= 0) {
            mScreenCount = screenCount;
            setReadingProgressMax(screenCount);
        }
        if (screenIndex >= 0) {
            mScreenIndex = screenIndex;
            if (mLayoutManager != null) {
                mScreenOffset = mLayoutManager.getScreenOffset();
                mLayoutManager.requestToScreen(mScreenIndex);
                mViewPager.setCurrentItem(mScreenIndex, false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "onNewIntent");
        // Re-reads the extras of the new intent and lays the book out again at the bookmark passed
        // in.
        if (intent != null)
            loadData = intent.getBooleanExtra("key_need_load_data", true);

        LogUtil.i(TAG, "onNewIntent , loadData = " + loadData);
        if (!loadData) return;

        setIntent(intent);
        getBundleData();
        reopen(true, mBundleBookmark);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the screen as visible for the background history-saving logic in
        // onSpeakStateChange.
        isActive = true;
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(19, -1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume , loadData = " + loadData);
        isOnPause = false;
        if (!loadData) return;

        // Like onCreate, the resume work is posted twice so it runs after pending layout and after
        // initCreateData has been queued.
        if (mDectorRootView != null)
            mDectorRootView.post(new Runnable() {
                @Override
                public void run() {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initOnResumeData();
                        }
                    });
                }
            });
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.resumeReader();
        }
    }

    private class CheckSdAsyncTask extends AsyncTaskEx<Void, Integer, Boolean> {


        @Override
        protected Boolean doInBackground(Void... params) {
            // 检测SD卡空间
            return DeviceUtils.isAvailableSpace(10 * 1024 * 1024L);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success) {
                Toast.makeText(getApplicationContext(), R.string.bdreader_error_sdfull, Toast.LENGTH_SHORT).show();
                finish();
            }
        }


    }

    public String getCurrentBookId() {
        // Returns "" when no book is set.
        if (getmWkBook() != null) {
            return getmWkBook().getmBookId();
        }
        return "";
    }

    private int getCurrentChapterid() {
        return getNowChapterId();
    }

    private void checkEyeProtectStatus() {
        // Only toggles the overlay once onAttachedToWindow has created eyeProtectView; before that
        // it does nothing.
        if (BDReaderState.isEyeProtectMode) {
            if (eyeProtectView != null) {
                showEyeProtect((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
            }
        } else {
            if (eyeProtectView != null) {
                dissMissEyeProtect((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
            }
        }
    }

    public void initOnResumeData() {

        // Passes the current user id to ChargeManeger before the read-start callback.
        if (mIReaderEventListener != null) {
            ChargeManeger.instance().updataUid(mIReaderEventListener.onReadUid());
        }
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onReadStart(BDReaderActivity.this);
        }

        if (mIReaderEventListener != null) {
            mIReaderEventListener.detectFiveStarFeedback();
        }
        // The home-key receiver is registered once per resume, since onStop sets it back to null.
        if (myNoteWatcherReceiver == null) {
            myNoteWatcherReceiver = new IMyNoteWatcherReceiver();
            if (myNoteWatcherReceiver != null && mIReaderEventListener != null) {
                myNoteWatcherReceiver.registerHomeKeyReceiver(this, mIReaderEventListener);
            }
        }

        if (mPhoneStateManager == null) {
            mPhoneStateManager = new PhoneStateManager(this);
        }
        if (mPhoneStateManager != null) {
            // Listens for time ticks and battery changes so the page header and footer stay
            // current.
            mPhoneStateManager.addIntentAction(Intent.ACTION_TIME_TICK);
            mPhoneStateManager.addIntentAction(Intent.ACTION_BATTERY_CHANGED);
            mPhoneStateManager.addOnPhoneStateChangedListener(mOnPhoneStateChangedListener);
        }
        // Keeps the screen on, then restarts the 10-minute timer that lets it sleep again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resetAutoSleep();
        if (mPhoneStateManager != null) {
            mPhoneStateManager.startListening();
        }

        // Auto flip continues on resume only if it was on before the pause.
        if (mIsAutoFlipSwitch && mAutoFlipView != null) {
            mAutoFlipView.onActivityResume();
        }
        updateVolumnUsage();

        // Eye-protect mode is read again from the manager, since it may have changed while the
        // screen was away.
        BDReaderState.isEyeProtectMode = BDReaderEyeProtectManager.getInstance().getEyeProtectModeOpened(this);
        checkEyeProtectStatus();
    }

    private void autoSleep() {
        if (mWakeLockhHandler != null) {
            mWakeLockhHandler.postDelayed(mWakeupTask, 10 * 60 * 1000L);
        }
    }

    /**
     * Removes the pending wake task so only one timer is ever queued.
     */
    private void cancelAutoSleep() {
        if (mWakeLockhHandler != null) {
            mWakeLockhHandler.removeCallbacks(mWakeupTask);
        }
    }

    public void resetAutoSleep() {
        // Cancelling before posting keeps exactly one 10-minute timer pending, whatever was posted
        // before.
        cancelAutoSleep();
        autoSleep();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;

        // Progress is saved on every pause, before the offline charge log is written and the
        // listener told that reading ended.
        onSaveHistory();

        ChargeManeger.instance().saveOfflineLogAsync();
        // 离开阅读器时通知controller层
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onReadEnd(this);
        }

        if (mPhoneStateManager != null) {
            mPhoneStateManager.stopListening();
        }

        // The auto-flip popup is closed and flipping paused, but the switch stays on so onResume
        // can continue.
        if (mIsAutoFlipSwitch) {
            if (mAutoFlipDialog != null) {
                mAutoFlipDialog.dismissPopupWindow();
                mAutoFlipDialog = null;
            }

            if (mAutoFlipView != null) {
                mAutoFlipView.onActivityPause();
            }
        }
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.pauseReader();
        }
    }

    @Override
    public void onStop() {

        // Cleared before super.onStop so playback callbacks see the screen as inactive.
        isActive = false;
        super.onStop();
        /* 埋点 */
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(18, -1));
        }
        // Unregistering can throw IllegalArgumentException when the receiver is not registered,
        // and that is caught.
        try {
            if (myNoteWatcherReceiver != null) {
                myNoteWatcherReceiver.unregisterHomeKeyReceiver(this);
                myNoteWatcherReceiver = null;
            }
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // super.finish() is called inside release(), so the activity ends only after the posted
        // release runs on the main thread.
        sIsReopenReader = false;

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    class Going2ListenBookRunnable implements Runnable {

        @Override
        public void run() {
            if (mOnHeaderMenuClickListener != null)
                mOnHeaderMenuClickListener.onListenBookClick();
            isWatingListenBookStart = false;

        }
    }

    // 延迟触发听书点击
    private void startListenBook() {
        // Starts playback only when the "isLinsten" extra asked for it. The flag is cleared either
        // way, so later loads do not start it again.
        if (isGoing2ListenBook) {
            if (mOnHeaderMenuClickListener != null) {
                isWatingListenBookStart = true;
                mGoing2ListenBookRunnable = new Going2ListenBookRunnable();
                mMainHandler.postDelayed(mGoing2ListenBookRunnable, 700L);
            }
        }
        isGoing2ListenBook = false;
    }

    public void release() {
        // Pending wake tasks are dropped and the handler set to null, so the 10-minute timer
        // cannot run after release.
        if (mWakeLockhHandler != null) {
            mWakeLockhHandler.removeCallbacksAndMessages(null);
            mWakeLockhHandler = null;
        }
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onReadDestroy(this);
        }
        // History is saved while the LayoutManager still exists, since onSaveHistory needs it. The
        // manager is then detached, cancelled and its bitmaps freed.
        if (mLayoutManager != null) {
            if (mIReaderEventListener != null) {
                onSaveHistory();
                try {
                    mIReaderEventListener.onBookFinish();
                } catch (Exception e) {
                }
            }
            mLayoutManager.removeEventHandler();
            mLayoutManager.cancel();
            LayoutBitmapFactory.releaseBitmap();
            setLayoutManagernull();
        }
        // Resets the static screen counters so the next opening does not inherit them.
        mScreenCount = 0;
        mScreenIndex = 0;
        mScreenOffset = 0;
        if (mBdReaderBrightnessView != null) {
            BDReaderBrightnessManager.instance().deleteObserver(mBdReaderBrightnessView);
        }
        if (mBDReaderMenuContainer != null) {
            mBDReaderMenuContainer.removeAllViews();
        }
        if (NetDiskEvent.ibdReaderEventListener != null) {
            // Reads the progress saved by onSaveHistory. mWkBook must be non-null here.
            String progress = BDReaderPreferenceHelper.getInstance()
                    .getString("bdreader_progress_" + mWkBook.getmBookId(), "");
            NetDiskEvent.ibdReaderEventListener.onSaveBookHistory(progress);
        }
        mAdapter = null;
        try {
            if (mViewPager != null) {
                mViewPager.reset();
                mViewPager = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Clears the static listeners and handler fields so the finished activity is not kept
        // alive through them.
        mIBookMarkCatalogListener = null;
        mIResourceListener = null;
        mReadContentListener = null;
        mIViewPagerListener = null;
        mLayoutEventHandler = null;
        setLayoutManagernull();
        BDReaderState.menuIsShown = false;
        releaseStaticListeners();
        preFileCount = 0;
        try {
            if (mBDReaderMenu != null && mBDReaderMenuContainer != null && mBDReaderMenu.isShow()) {
                mBDReaderMenu.hide();
                mBDReaderMenuContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBDReaderMenu = null;
        isFullTextSearchMode = false;
        mToast = null;
        // Stops playback and its service before the TTS manager is released.
        disableListenBook();
        mIReaderEventListener = null;
        isLocalPreview = false;
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.quitReader();
        }
        NetDiskEvent.releaseIBDReaderEventListener();
        releaseTTsmanager();
        // Ends the activity without an exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void releaseTTsmanager() {
        LogUtil.i(TAG, "releaseTTsmanager" + LogUtil.getStackTrace("releaseTTsmanager"));
        // The listener is dropped before the factory releases its own instance.
        mIListenBook = null;
        ListenBookFactory.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes are passed to the reader listener unchanged.
        if (requestCode == 1004
                || requestCode == 1001
                || requestCode == 1009) {
            if (mIReaderEventListener != null) {
                mIReaderEventListener.onActivityResultEvent(requestCode, resultCode, data);
            }
        } else if (requestCode == 19) {
            if (mIReaderEventListener != null) {
                mIReaderEventListener.onActivityResultEvent(requestCode, resultCode, data);
            }
        } else if (requestCode == 10000001) {
            if (mBDReaderMenu != null) {
                mBDReaderMenu.hide();
            }
        } else {
            if (data == null) {
                return;
            }
        }
    }

    private void initViews() {
        //全文搜索
        mFullTextSearchMenu = (LinearLayout) findViewById(R.id.full_text_search_menu);
        mBdReaderTextView = (BDReaderFlowNoteContent) findViewById(R.id.bdreader_reader_note_flowtextview);
        mBdReaderNoteFlowBar = (BDReaderNoteFlowBar) findViewById(R.id.bdreader_reader_note_flowbar);
        mBdReaderBrightnessView = (BDReaderBrightnessView) findViewById(R.id.bdreader_reader_brightnessview);
        BDReaderBrightnessManager.instance().addObserver(mBdReaderBrightnessView);
        mAnnotationCardFrameLayout = (AnnotationCardView) findViewById(R.id.bdreader_reader_notice_card);
        ImageView fullTextSearchBtn = (ImageView) mFullTextSearchMenu.findViewById(R.id.full_text_search_search);
        ImageView fullTextSearchBackBtn = (ImageView) mFullTextSearchMenu.findViewById(R.id.full_text_search_back);
        ImageView fullTextSearchNextBtn = (ImageView) mFullTextSearchMenu.findViewById(R.id.full_text_search_next);
        ImageView fullTextSearchCloseBtn = (ImageView) mFullTextSearchMenu.findViewById(R.id.full_text_search_close);
        fullTextSearchBtn.setOnClickListener(mFullTextSearchListener);
        fullTextSearchBackBtn.setOnClickListener(mFullTextSearchListener);
        fullTextSearchNextBtn.setOnClickListener(mFullTextSearchListener);
        fullTextSearchCloseBtn.setOnClickListener(mFullTextSearchListener);
        mFullTextSearchMenu.setOnClickListener(mFullTextSearchListener);
        mFullTextSearchMenu.setVisibility(View.GONE);
        isFullTextSearchMode = false;
        //游记
        mBDReaderNoteView = (BDReaderNoteView) findViewById(R.id.bdreader_reader_note);
        mRootLayoutView = (RelativeLayout) findViewById(com.baidu.bdreader.R.id.bdreader_reader);
        mProgressBar = (RelativeLayout) findViewById(com.baidu.bdreader.R.id.bdreader_progressbar);
        mProgressBarTextView = (TextView) findViewById(com.baidu.bdreader.R.id.bdreader_progressbar_text);
        // Tapping the loading screen toggles the menu.
        mProgressBar.setOnClickListener(mLoadingViewClickListener);
        mListenMenuLocation = findViewById(R.id.bdreader_listen_bottom);
        mAutoFlipView = (AutoFlipView) findViewById(R.id.bdreader_reader_auto_flip);
        mCompaignButtonView = (ImageView) findViewById(R.id.book_action_btn);
        mCompaignButtonView.setVisibility(View.GONE);
        mCompaignButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIReaderEventListener != null) {
                    mIReaderEventListener.compaignClickEvent();
                    canScrollPage = false;
                }
                hideBtn(mCompaignButtonView);
            }
        });
        mRlReadPlanContaner = (RelativeLayout) findViewById(R.id.rl_book_action_container);
        mIvReadPlanImgView = (ImageView) findViewById(R.id.iv_action_btn);
        mYtReadTextView = (YueduText) findViewById(R.id.yt_action_text_view);
        mIvReadPlanImgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOrHideReadPlanView(false, false);
            }
        });
        mPulltoRefreshViewPager = (PullToRefreshBDReaderViewPager) findViewById(R.id.bdreader_pager);
        mPulltoRefreshViewPager.setHeaderText(getString(R.string.bdreader_pull_header));
        mPulltoRefreshViewPager.setOnRefreshListener(mOnRefreshListener);
        // With readPart 0 the pull-up at the end is turned off.
        if (readPart == 0) {
            mPulltoRefreshViewPager.setNeedEndPull(false);
        }
        mViewPager = mPulltoRefreshViewPager.getRefreshableView();
        // The root and pager get the saved background color before any page is drawn.
        mRootLayoutView.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(getApplicationContext())));
        mViewPager.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(getApplicationContext())));
        mBDReaderMenuContainer = (RelativeLayout) findViewById(R.id.bdreader_menu_container);
        boolean isNightModel = BDReaderBrightnessManager.instance().getNightMode(getApplicationContext());
        // The pager's pull header follows the saved night mode.
        mPulltoRefreshViewPager.setNightModel(isNightModel);
        initAutoFlip();

        initBottomADView();
    }

    private void initAutoFlip() {
        // The view starts hidden, with the round time taken from the last saved speed level.
        mAutoFlipView.setVisibility(View.GONE);
        mAutoFlipView.setRoundTime(AutoFlipManager.convertLevel2Time(AutoFlipManager.getHistoryLevel()));
        mAutoFlipView.setPageCallback(new AutoFlipView.PageCallback() {
            @Override
            public void onPrePage() {
                // A flip is skipped while the switch is off or a scroll is running. Highlights are
                // cleared first so they do not move onto the new page.
                if (mIsAutoFlipSwitch && mViewPager != null && mViewPager.isScrollFinish()) {
                    clearHighLight();
                    mViewPager.gotoPrePage();
                }
            }

            @Override
            public void onNextPage() {
                if (mIsAutoFlipSwitch && mViewPager != null && mViewPager.isScrollFinish()) {
                    clearHighLight();
                    mViewPager.gotoNextPage();
                }
            }

        });
        mAutoFlipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the flip view only matter while auto flip is on.
                if (!mIsAutoFlipSwitch) {
                    return;
                }
                toggleAutoFlipDialog();
            }
        });
    }

    private void toggleAutoFlipDialog() {
        // An open dialog is closed and flipping resumes. Otherwise flipping pauses and the speed
        // dialog opens.
        if (mAutoFlipDialog != null) {
            mAutoFlipDialog.dismissPopupWindow();
            startAutoFlip();
        } else {
            pauseAutoFlip();
                mAutoFlipDialog = new AutoFlipMenuDialog(this,new AutoFlipMenuDialog.OnChangeFlipSpeed() {
                @Override
                public void onChangeFlip(int timeLong) {
                    if (mAutoFlipView != null) {
                        mAutoFlipView.setRoundTime(timeLong);
                        mAutoFlipView.startAutoFlip();
                    }
                }

                @Override
                public void onExitFlip() {
                    stopAutoFlip();
                    toast(R.string.auto_flip_exit);
                    mAutoFlipDialog = null;
                }

                @Override
                public void onDismiss(boolean isExit) {
                    // The dialog field is cleared on every dismissal. Flipping resumes unless the
                    // dismissal was an exit.
                    mAutoFlipDialog = null;
                    if (!isExit) {
                        startAutoFlip();
                    }
                }
            }, BDReaderBrightnessManager.instance().getNightMode(this));
            mAutoFlipDialog.showPopupWindow(mListenMenuLocation);
        }

    }

    private void startAutoFlip() {
        LogUtil.i(TAG, "startAutoFlip");
        // Calls the task center hook first, then turns the switch and view on.
        sTaskCenter.onAutoFlipTask();
        mIsAutoFlipSwitch = true;
        if (mAutoFlipView != null) {
            mAutoFlipView.setVisibility(View.VISIBLE);
            mAutoFlipView.startAutoFlip();
        }
    }

    private void stopAutoFlipWhenLoading() {
        // Called whenever the loading bar shows, so flipping never runs over a page that is still
        // loading.
        LogUtil.i(TAG, "stopAutoFlipWhenLoading");
        if (mIsAutoFlipSwitch) {
            stopAutoFlip();
        }
    }

    private void stopAutoFlip() {
        LogUtil.i(TAG, "stopAutoFlip");
        // Clears the switch and exits the view's flip mode. pauseAutoFlip, in contrast, only stops
        // the timer.
        mIsAutoFlipSwitch = false;
        if (mAutoFlipView != null) {
            mAutoFlipView.exitAutoFlip();
        }
    }

    private void pauseAutoFlip() {
        // Stops the timer but leaves mIsAutoFlipSwitch on, so the dialog can resume flipping.
        if (mAutoFlipView != null) {
            mAutoFlipView.stopAutoFlip();
        }
    }

    public void refreshShadow() {
        // Does nothing until both views exist.
        if (mViewPager != null && mRootLayoutView != null) {
            mViewPager.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(getApplicationContext())));
            mRootLayoutView.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(getApplicationContext())));
        }
    }

    public boolean getFullTextSearchMode() {
        return isFullTextSearchMode;
    }

    public boolean reopen(boolean changePos, WKBookmark changePosMark) {
        // A position change resets the layout's retry count. Reopening after a failure (changePos
        // false) keeps counting retries.
        if (changePos) {
            if (mLayoutManager != null) {
                mLayoutManager.resetRetry();
            }
        }
        // The loading bar shows the target chapter title, or the default loading text when the
        // bookmark is null.
        showProgressBar(false, ChargeManeger.instance().getChapterInfoModel(changePosMark));
        if (mBDReaderMenu != null) {
            mBDReaderMenu.setFooterMenuProgressText(getString(R.string.bdreader_footer_menu_paging_text));
        }
        if (mViewPager != null) {
            // The pager is reset before open() so old pages are not shown during the new layout.
            mViewPager.reset();
        }
        return open(changePosMark);
    }

    private boolean reopen(boolean changePos) {
        // Marks the reopen as settings-driven so hideMenu keeps the menu open.
        if (changePos) {
            mIsClickSettingMenu = true;
        }
        return reopen(changePos, null);
    }


    private void getBundleData() {
        Bundle bundle = null;
        // getExtras may fail on a bad parcel; the method then reads nothing.
        try {
            bundle = getIntent().getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != bundle) {
            mIsNewNovelCatalog = bundle.getBoolean("newNovelCatalog", false);
            isGoing2ListenBook = bundle.getBoolean("isLinsten", false);
            isFromDetailPage = bundle.getBoolean("fromDetailPage", false);
            mBuyText = bundle.getString("buyText");
            mNeedHideFooterNoteBtn = bundle.getBoolean("hideFooterNoteBtn", false);
            mNeedHideBookMarkBtn = bundle.getBoolean("hideBookMarkBtn", false);
            mPageHeaderText = bundle.getString("pageHeaderText");
            mPageFooterText = bundle.getString("pageFooterText");
            mFileType = bundle.getInt("fileType", 0);
            mNoteAllowType = bundle.getInt("noteAllowType", 0);
            mChargeDuration =  bundle.getInt("chargeDuration");
            mChargePercent = bundle.getInt("chargePercent");
            // Read with no default, so a missing extra sets bookType to 0, not -1.
            bookType = bundle.getInt("bookType");
            mCatalogJson = bundle.getString("catalogJsonString");
            mParaOfPageJson = bundle.getString("paraOfPage");
            mLayoutType = bundle.getInt("layoutType", 0);
            mLayoutState = bundle.getInt("layoutState", 0);
            readPart = bundle.getInt("readPart");
            try {
                if (null != mWkBook) {
                	// Only file types 0 and 3 have front-matter files before "1.json". The loop
                	// stops at the first match.
                	if (0 == mFileType || 3 == mFileType) {
                		// 记录第一个以 1.json 结尾的文件的下标
                		for (int i = 0; i < mWkBook.mFiles.length; i++) {
                			if (mWkBook.mFiles[i].endsWith("1.json")) {
                				preFileCount = i;
                				break;
                			}
                		}
                	}
                }
                mBundleBookmark = (WKBookmark) bundle.getSerializable("gotoPage");
                boolean hasSelectCatalog = bundle.getBoolean("gotoPageByCatalog");
                // The target from the extras is turned into a dictionary position. Any failure
                // clears it, and the book then opens at its history.
                mBundleBookmark = convertRealBK2DictBK(mBundleBookmark, hasSelectCatalog);
            } catch (Exception e) {
                mBundleBookmark = null;
                e.printStackTrace();
            }
        }
    }

    private void setLayoutManagernull() {
        LogUtil.i(TAG, "setLayoutManagernull" + LogUtil.getStackTrace("setLayoutManagernull"));
        mLayoutManager = null;
    }

    /**
     * Returns false when no book is set or no LayoutManager exists. InitAsyncTask then finishes
     * the activity.
     */
    private boolean open(WKBookmark bookmark) {
        if (mWkBook == null) {
            return false;
        }

        // The target is kept for onReady. A null target makes onReady use saved history instead.
        mCloudSyncBookMark = bookmark;
        if (mAdapter != null) {
            mAdapter.setHasSetCount(false);
        }
        mFirstDrawTimerUtil = new TimerUtil("bingo");
        mFirstDrawTimerUtil.start();
        if (mLayoutManager != null) {
            boolean isDefaultType = mFileType == 0;
            // The define style must be resolved before loadBdBookStyle, which passes mDefineStyle
            // into the layout style.
            mDefineStyle = matchDefineStyle();
            mLayoutManager.open(mWkBook.mUri, loadBdBookStyle(),
                    BDBookThemeManager.getStyleFileName(),
                    BDBookThemeManager.getGeneralStyleFileName(),
                    mWkBook.mFiles, mWkBook.mFiles.length,
                    ChargeManeger.instance().getChapterLevel1Info(mWkBook.mAllFileCount, isDefaultType),
                    mDefineStyle, mLayoutProcessType,
                    BDBookThemeManager.getHyphenPath(), mWkBook.mProbation,
                    mWkBook.mEndFileIndex, mWkBook.mEndParaIndex, mWkBook.mBookFileCount);
            // Every open starts with automatic buying off.
            setAutoBuyState(false);
            String headerText = mPageHeaderText;
            String footerText = mPageFooterText;

            // Empty header or footer text falls back to the built-in pull strings.
            if (TextUtils.isEmpty(footerText)) {
                footerText = getString(R.string.bdreader_pull_footer);
            }
            if (TextUtils.isEmpty(headerText)) {
                headerText = getString(R.string.bdreader_pull_header);
            }

            mPulltoRefreshViewPager.setHeaderText(headerText);
            mPulltoRefreshViewPager.setFooterText(footerText);
            return true;
        }

        return false;
    }

    /**
     * 保存阅读进度
     */
    public void onSaveHistory() {
        if (mLayoutManager == null) {
            return;
        }
        if (mLayoutManager.copyrightScreen(mScreenIndex) || mLayoutManager.titlePageScreen(mScreenIndex)
                || mLayoutManager.coverPageScreen(mScreenIndex)) {
            return;
        }

        // On a recommendation screen the previous screen's position is saved instead.
        boolean hasRecommandPage = mLayoutManager.recommandPageScreen(mScreenIndex);

        if (mIReaderEventListener != null && mLayoutManager != null && mViewPager != null) {
            int screenIndex = mViewPager.getCurrentItem();
            if (hasRecommandPage) {
                screenIndex = screenIndex - 1;
            }
            WKBookmark bookMark = mLayoutManager.bookmarkFrom(screenIndex, false);
            float percent = 100;
            if (bookMark != null) {
                // While paging is incomplete, percent is counted in chapters. For example, file 4
                // with 12 dictionary entries gives chapter 5, then 1000 × 5 / 12 = 416 and 416 /
                // 10 = 41.6.
                if (!mFullBookCompleted) {
                    if (BDReaderActivity.mDictFileInfos != null && BDReaderActivity.mDictFileInfos.size() > 0) {
                        ChapterInfoModel model = null;
                        // A file index past the dictionary uses the chapter model of the current
                        // or previous screen.
                        if (bookMark != null && bookMark.mFileIndex < BDReaderActivity.mDictFileInfos.size()) {
                            int beginId = BDReaderActivity.mDictFileInfos.get(bookMark.mFileIndex).catalogBeginID;
                            if (beginId >= 0) {
                                model = ChargeManeger.instance().getChapterInfo(beginId);
                            } else {
                                model = new ChapterInfoModel(0, 0);                               
                            }
                        }else{
                            if (hasRecommandPage) {
                                model = ChargeManeger.instance().getChapterInfoModel(mScreenIndex - 1);
                            }else{
                                model = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
                            }
                        }
                        
                        int chapterCount;
                        if (bookMark != null && bookMark.mFileIndex < BDReaderActivity.mDictFileInfos.size()) {
                            chapterCount = BDReaderActivity.mDictFileInfos.size();
                        } else {
                            chapterCount = ChargeManeger.instance().getTotalChapterCount();
                        }
                        if (chapterCount < 1) {
                            chapterCount = 1;
                        }
                        // With a dictionary the chapter number is the 1-based file index. It also
                        // takes the chapter title as the bookmark content that the loading bar
                        // shows on the next open.
                        int currentChapter = 1;
                        if (bookMark != null && model != null) {
                            if (bookMark.mFileIndex < BDReaderActivity.mDictFileInfos.size()) {
                                // When the file index is within the directory list, the 1-based
                                // file index serves as the chapter number. Otherwise the chapter
                                // model's id is used.
                                currentChapter = bookMark.mFileIndex + 1;
                            }else{
                                currentChapter = model.id;
                            }
                            bookMark.mContent = model.title;
                        }
                        // Integer division before /10 keeps one decimal. The chapter count is at
                        // least 1, so this never divides by zero.
                        float pro = chapterCount > 0 ? 1.0f * (1000 * currentChapter / chapterCount)
                                / 10 : 0;
                        percent = pro;
                    } else {
                        // Non-dictionary branch: the bookmark content is the chapter title.
                        ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(bookMark);
                        if (bookMark != null && model != null) {
                            bookMark.mContent = model.title;
                        }
                        float pro = mFullBookCompleted ? (mViewPager.getCurrentItem() + 1)
                                * 1.0f * 100 / (mScreenCount == 0 ? (mViewPager.getCurrentItem() + 1) * 100 : mScreenCount * 1.0f) : 0;
                        // Inside this branch paging is incomplete, so percent comes from the
                        // chapter of mScreenIndex. For example, chapter id 3 of 8 gives 1000 × 3 /
                        // 8 = 375, then 37.5.
                        if (!mFullBookCompleted) {
                            /* 排版未完成时按章节计算进度 */
                            ChapterInfoModel model1 = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
                            int chapterId = model1 != null ? model1.id : 0;
                            int chapterCount = ChargeManeger.instance().getTotalChapterCount();
                            if (chapterCount < 1) {
                            	chapterCount = 1;
							}
                            pro = 1.0f * (1000 * chapterId / chapterCount) / 10;
                        }
                        percent = pro;
                    }

                } else {
                    ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(bookMark);
                    if (bookMark != null && model != null) {
                        bookMark.mContent = model.title;
                    }
                    // Fully paged: the percent is screens. For example, item 49 of 200 gives 50 ×
                    // 100 / 200 = 25.0. A count of 0 turns the divisor into (item + 1) × 100,
                    // giving 1.0.
                    float pro = (mViewPager.getCurrentItem() + 1) * 1.0f * 100 / (mScreenCount == 0 ? (mViewPager.getCurrentItem() + 1) * 100 : mScreenCount * 1.0f);
                    percent = pro;
                }
                // Capped at 100 before saving.
                percent = percent > 100 ? 100 : percent;
                if (mIReaderHistroyEventListener != null) {
                    mIReaderHistroyEventListener.onSaveViewHistory(this, mWkBook.mExtra, bookMark, percent);
                }
                // Saved as "<bookmark>|<percent>" under "bdreader_progress_<bookId>". release and
                // onSpeakStateChange read that value back and forward it.
                BDReaderPreferenceHelper.getInstance().putString("bdreader_progress_" + mWkBook.getmBookId(), bookMark.toString()
                        + "|" + percent);
            }
        }
    }

    /**
     * 排版就绪
     *
     * @param screenCount
     */
    private void onReady(int screenCount) {
        LogUtil.i(TAG, "onReady screenCount = " + screenCount);
        if (mLayoutManager == null || mWkBook == null) {
            return;
        }
        BDReaderPreferenceHelper.getInstance().getString("bdreader_progress_" + getCurrentBookId(), "");
        // A target given to open() wins; otherwise the history listener supplies the position.
        WKBookmark bookMark = mCloudSyncBookMark;
        if (bookMark == null) {
            if (mIReaderHistroyEventListener != null) {
                bookMark = mIReaderHistroyEventListener.onLoadViewHistory(this, mWkBook.mUri);
            }
        }
        // Moves the layout to the position and gets back its screen index.
        int screenIndex = mLayoutManager.requestToBookmark(bookMark);

        // Both full-paging flags are cleared first. A positive count means layout was already
        // complete, so the screen count is applied at once.
        mFullBookCompleted = false;
        mChangetToFullBookComplete = false;
        if (screenCount > 0) {
            mFullBookCompleted = true;
            onScreenCountChange(screenIndex, screenCount, false);
            mFirstDrawTimerUtil.end();
            mFullScreenCount = screenCount;
        }
    }

    private void resetDocInfo() {
        if (mViewPager == null) {
            return;
        }
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            // Only children that are reader root views are reset; other pages are skipped.
            BDReaderRootView rootView = getReaderRootView(i);
            if (rootView != null) {
                rootView.resetDocInfo();
            }
        }
    }

    private void refreshDocInfo() {
        for (int i = 0; mViewPager != null && i < mViewPager.getChildCount(); i++) {
            BDReaderRootView rootView = getReaderRootView(i);
            if (rootView != null) {
                rootView.refreshDocInfo();
            }
        }
    }

    /**
     * 移动到指定页面
     *
     * @param screenIndex
     */
    public void setReadingProgressCurrent(int screenIndex, boolean needHold) {
        LogUtil.i(TAG, "setReadingProgressCurrent page = " + screenIndex +
                " needHold =  " + needHold +
                LogUtil.getStackTrace("setReadingProgressCurrent"));
        // While the total is unknown, the current screen becomes the pager count so the pager can
        // reach it.
        if (mScreenCount == 0 && !mFullBookCompleted) {
            /* 排版未完成时,将最大值设为当前页 */
            setReadingProgressMax(screenIndex);
        }
        // Only callers passing needHold update the layout's current screen and start auto buy,
        // playback and auto-flip handling.
        if (mLayoutManager != null && needHold) {
            boolean result = mLayoutManager.setCurrentScreen(screenIndex, mFullBookCompleted);
            tryBeginAutoBuy();

            boolean isLdfReady = mLayoutManager.ldfReady(screenIndex);
            handleListenBook(screenIndex);
            handleAutoFlipEvent();
            // If the layout could not hold the screen, the loading bar shows its chapter. If it
            // could but the page data is not ready, the bar shows the default text.
            if (!result) {
                ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(screenIndex);
                showProgressBar(false, model);
            } else {
                if (!isLdfReady) {
                    showProgressBar(false, (WKBookmark) null);
                }
            }
        }
    }

    public void onPageChanged(int currentIndex, View pageView) {
        LogUtil.i(TAG, "onPageChange currentIndex = " + currentIndex);
        
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onPageChanged(currentIndex, pageView);
        }
        // Every page change updates the stored read-aloud position.
        refreshChapterInfo();
        /* 当底部的Menu是Open的然后检查书签 */
        if (mBDReaderMenu != null && mBDReaderMenu.isShow()) {
            // The bookmark check runs off the UI thread, and the icon is updated back on the UI
            // thread. This runs only while the menu is showing.
            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    final WKBookmark bookMark = onCheckBookmark();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bookMark != null) {
                                if (mBDReaderMenu != null) {
                                    mBDReaderMenu.setBookmark(true);
                                }
                            } else {
                                if (mBDReaderMenu != null) {
                                    mBDReaderMenu.setBookmark(false);
                                }
                            }
                        }
                    });
                }
            }).execute();
        }
    }

    private void refreshChapterInfo(){
        LogUtil.i(TAG, "refreshChapterInfo");
        WKBookmark bookMark = getBookMark(false);

        if (bookMark == null) {
            return;
        }
        // Makes the position string "file-paragraph-word", with file and paragraph 1-based and
        // word 0-based. For example, bookmark (3, 0, 15) gives "4-1-15".
        int fileIndex = bookMark.getFileIndex() + 1;
        int paraIndex = bookMark.getParagraphIndex() + 1;
        int wordIndex = bookMark.getWordIndex();
        LogUtil.i(TAG, "fileIndex = " + fileIndex +" paraIndex = " + paraIndex + " wordIndex = " + wordIndex);
        String positionStr = "" + fileIndex + "-" + paraIndex + "-" + wordIndex;
        PositionProvider.getInstance().savePosition(positionStr);
        BookController.getInstance().prepareChapter(positionStr);
        if (ListenBookFactory.getBdListenBookListener() != null) {
            // Resets the read-aloud defaults for the new position.
            ListenBookFactory.getBdListenBookListener().setDefaultValue();
        }
    }

    private void checkDanmuStatus() {
        int currentChapterId = getCurrentChapterid();
        // Data is fetched only when the chapter changed and the new chapter is paid. The mark is
        // updated either way.
        if(chapterIdMarkFordanmu != currentChapterId && currentChapterCanShowDM()){
            getDanmuDatas();
        }
        chapterIdMarkFordanmu = currentChapterId;
    }

    private boolean currentChapterCanShowDM(){
        // True only when the chapter of the current screen is known and paid.
        ChapterInfoModel currentChapterModel = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
        if (currentChapterModel != null && currentChapterModel.hasPaid()){
            return true;
        }
        return false;
    }

    /**
     * 设置自动支付的状态
     *
     * @param isAutoPay
     */
    public void setAutoPayStatus(boolean isAutoPay) {
        if (mLayoutManager != null) {
            mLayoutManager.setAutoBuyState(isAutoPay);
        }
    }

    private void handleAutoFlipEvent() {
        LogUtil.i(TAG, "handleAutoFlipEvent mIsAutoFlipSwitch = " + mIsAutoFlipSwitch);
        // Checked on every screen move while auto flip is on. It stops at the end of the book and
        // on buy or pay screens.
        if (!mIsAutoFlipSwitch) {
            return;
        }
        if (mViewPager == null || mLayoutManager == null) {
            return;
        }
        if(mLayoutManager.lastPageScreenOfFullBook(mViewPager.getCurrentItem())){
            stopAutoFlip();
            toast(R.string.auto_flip_over_exit);
            return;
        }
        if (mLayoutManager.chapterBuyPageScreen(mScreenIndex) ||
                mLayoutManager.payPageScreen(mScreenIndex)) {
            stopAutoFlip();
            toast(R.string.auto_flip_not_support);
        } else {
            // The flip view is told whether the current screen is an ad screen.
            if (isADViewScreen()) {
                if (mAutoFlipView != null) {
                    mAutoFlipView.enableAdView();
                }
            } else {
                if (mAutoFlipView != null) {
                    mAutoFlipView.disableAdView();
                }
            }
        }
    }

    /**
     * 翻页时把当前页数据通知给听书监听
     */
    private void handleListenBook(int screenIndex) {
        LogUtil.i(TAG, "handleListenBook page = " + screenIndex
                + " mListenSwitch = " + mListenSwitch + " mLayoutManager.getScreenOffset() = " + mLayoutManager.getScreenOffset());
        if (mListenSwitch && mIListenBook != null && mLayoutManager != null) {
            boolean isNonContentPage = isADViewScreen() || mLayoutManager.coverPageScreen(mScreenIndex)
                    || mLayoutManager.titlePageScreen(mScreenIndex) || mLayoutManager.copyrightScreen(mScreenIndex)
                    || mLayoutManager.recommandPageScreen(mScreenIndex);
            // The index is made relative to the layout's screen offset. For example, screen 12
            // with offset 2 is sent as 10.
            mIListenBook.onPageData(screenIndex - mLayoutManager.getScreenOffset(), mLayoutManager, isNonContentPage);
        }
    }

    /**
     * 处理阅读进度变化的事件
     *
     * @param screenIndex
     */
    private void handleProgressChangedEvent(int screenIndex) {
        // Grows the pager count when the total is unknown, then asks the layout for that real
        // screen.
        if (mScreenCount == 0 && !mFullBookCompleted) {
            setReadingProgressMax(screenIndex);
        }
        if (mLayoutManager != null) {
            mLayoutManager.requestToLayoutWithRealScreenIndex(screenIndex, false);
        }
    }

    /**
     * 设置阅读进度最大值
     *
     * @param max
     */
    private void setReadingProgressMax(int max) {
        // Sets mScreenCount and the adapter count together. Before the adapter exists only the
        // field changes.
        mScreenCount = max;
        if (mAdapter != null) {
            mAdapter.setCount(max);
        }
    }

    /**
     * 设置阅读Progress的最大位
     */
    private void setUpReadingProgressLayer() {
        // Starting count of 100 screens until paging reports a real total.
        setReadingProgressMax(100);
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressBar() {
        // Hides the menu first, unless a settings reopen or the guide keeps it. It also records
        // whether the bar was visible, to decide on the new-user guide.
        hideMenu();
        boolean isMenuVisable = false;
        if (mProgressBar != null) {
            isMenuVisable = mProgressBar.getVisibility() == View.VISIBLE;
            mProgressBar.setVisibility(View.GONE);
            mRootLayoutView.setOnClickListener(null);
        }
        // While playback is on or about to start, swipe paging stays blocked.
        if (mListenSwitch || isGoing2ListenBook || isWatingListenBookStart) {
            if (mViewPager != null) {
                mViewPager.setForbitSlide(true);
            }
        }
        showNewUserGuide(isMenuVisable);
        // The first hide after loading may start playback requested by the extras.
        startListenBook();
    }



    private boolean hasGuide() {
        if(mBDReaderMenu == null){
            return false;
        }
        return mBDReaderMenu.hasGuide();

    }

    /**
     * 新用户指引
     */
    public void showNewUserGuide(boolean isMenuVisable) {
        // The guide opens the menu only when the menu has one and the loading bar was visible just
        // before.
        if (!hasGuide()) {
            return;
        }
        if (!isMenuVisable) {
            return;
        }
        showMenuDialog();
    }

    /**
     * 隐藏底部的阅读器Menu，当有引导的时候不隐藏。
     */

    private void hideMenu() {
        if (mBDReaderMenu == null || mBDReaderMenuContainer == null) {
            return;
        }
        // A settings-triggered reopen keeps the menu open while the book is laid out again.
        if (mIsClickSettingMenu) {
            return;
        }
        if (hasGuide() && mBDReaderMenu.isShow() && mBDReaderMenuContainer.getVisibility() == View.VISIBLE && !isTalkBackOpen) {
            if (hasGuide()) {
                return;
            }
            mBDReaderMenu.hide();
            mBDReaderMenuContainer.setVisibility(View.GONE);
        }
    }

    private void showProgressBar(boolean smooth, WKBookmark bookmark) {
        // The bar is raised above the pages, and the menu container above the bar. The bar takes
        // the current background color so it covers the page.
        if (mProgressBar != null) {
            mProgressBar.bringToFront();
            if (mBDReaderMenu != null) {
                mBDReaderMenuContainer.bringToFront();
            }
            mProgressBar.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground
                    (getApplicationContext())));
            mProgressBar.setVisibility(View.VISIBLE);
            //如果书签内容为空显示"正在加载图书"
            if (mProgressBarTextView != null) {
                mProgressBarTextView.setVisibility(View.VISIBLE);
                // Shows the bookmark's stored text, for example a chapter title saved with
                // history, or the default loading text when it is empty.
                if (bookmark != null && !TextUtils.isEmpty(bookmark.getContent())) {
                    mProgressBarTextView.setText(bookmark.getContent());
                } else {
                    mProgressBarTextView.setText("正在加载图书");
                    mProgressBarTextView.setVisibility(View.VISIBLE);
                }
            }
            // Auto flip is stopped while loading so it cannot flip onto an unfinished page.
            stopAutoFlipWhenLoading();
        }
    }

    private void showProgressBar(boolean smooth, ChapterInfoModel model) {
        if (mProgressBar != null) {
            mProgressBar.bringToFront();
            if (mBDReaderMenu != null) {
                mBDReaderMenuContainer.bringToFront();
            }
            mProgressBar.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground
                    (getApplicationContext())));
            mProgressBar.setVisibility(View.VISIBLE);
            //如果章节标题为空显示"正在加载图书"
            if (mProgressBarTextView != null) {
                mProgressBarTextView.setVisibility(View.VISIBLE);
                // Same as the bookmark version, but the text is the chapter title.
                if (model != null && !TextUtils.isEmpty(model.title)) {
                    mProgressBarTextView.setText(model.title);
                } else {
                    mProgressBarTextView.setText("正在加载图书");
                    mProgressBarTextView.setVisibility(View.VISIBLE);
                }
            }
            stopAutoFlipWhenLoading();
        }
    }

    public BDReaderNoteView getNoteView() {
        return mBDReaderNoteView;
    }

    /**
     * 退出搜索模式
     */
    public void exitSearchMode() {
        // Clears the static flag before updating the views, so pay-layout listeners and auto buy
        // see search as off.
        mIsSearchMode = false;
        bottomAdShowOrHideForsearch(true);
        if (mFullTextSearchMenu != null && mBDReaderNoteView != null) {
            if (mFullTextSearchMenu.isShown()) {
                mFullTextSearchMenu.setVisibility(View.GONE);
                mBDReaderNoteView.hideNoteView();
            }
        }

        if (mRefreshPayLayoutListenerList != null && mRefreshPayLayoutListenerList.size() > 0) {
            for (int i = 0; i < mRefreshPayLayoutListenerList.size(); i++) {
                mRefreshPayLayoutListenerList.get(i).setOnSearchMode(false);
            }
        }
        isFullTextSearchMode = false;
    }

    private void refreshPayLayout() {
        // Tells each pay-layout listener that search mode is on.
        if (mRefreshPayLayoutListenerList != null && mRefreshPayLayoutListenerList.size() > 0) {
            for (int i = 0; i < mRefreshPayLayoutListenerList.size(); i++) {
                mRefreshPayLayoutListenerList.get(i).setOnSearchMode(true);
            }
        }
    }

    /**
     * 进入搜索模式
     */
    public void enterSearchMode(int position) {
        // Draws the first child of the chosen result and resets the child index to 0, so back and
        // next step from there.
        mBDReaderNoteView.hideNoteView();

        if (mSearchResultList == null) {
            return;
        }
        int[][] retrievalPosition = mSearchResultList.get(position).getPosition();
        int screenIndex = retrievalPosition[0][0];
        int paragIndex = retrievalPosition[0][1];
        int start = retrievalPosition[0][2];
        int len = retrievalPosition[0][3];
        int x = retrievalPosition[0][4];
        int y = retrievalPosition[0][5];
        // The draw is pending until the note view reports it finished, which gates the search
        // buttons.
        mLayoutManager.drawOneRetrieval(screenIndex, paragIndex, start, len, x, y);
        mBDReaderNoteView.setDrawFinish(false);
        if (mFullTextSearchMenu != null) {
            bottomAdShowOrHideForsearch(false);
            // The bar's background follows night mode.
            if (BDReaderState.isNightMode) {
                mFullTextSearchMenu.setBackgroundColor(Color.parseColor("#1d1d1f"));
            } else {
                mFullTextSearchMenu.setBackgroundColor(Color.parseColor("#e6ffffff"));
            }
            mFullTextSearchMenu.setVisibility(View.VISIBLE);
            isFullTextSearchMode = true;
            mSearchResultPosition = position;
            mSearchCurrentChildPosition = 0;
        }
    }

    public void stopSearch() {
        // Stops and then cancels the retrieval thread. mLayoutManager must exist.
        mLayoutManager.stopRetrievalThread();
        mLayoutManager.cancelRetrievalThread();
    }

    /**
     * 启动编排搜索
     */
    public void startSearch(String key) {
        // Result state is reset before the thread starts, so earlier hits never mix into a new
        // search.
        mSearchWord = key;
        searchComplete = false;
        if (deduplicationResult != null) {
            deduplicationResult.clear();
        }
        if (mSearchResultList != null) {
            mSearchResultList.clear();
        }
        mLayoutManager.startRetrievalThread(key);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Counts key downs so onKeyUp can ignore key ups that had no down here.
        keyCounts++;
        if (mViewPager == null) {
            return false;
        }
        // Volume and menu keys are handled only when volume paging is on and playback is off. Back
        // is always handled.
        if ((mUseVolumnForPage && !mListenSwitch) || keyCode == KeyEvent.KEYCODE_BACK) {
            // During auto flip every handled key is taken on down; the real action happens on key
            // up.
            if (mIsAutoFlipSwitch) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                // 菜单键进入菜单栏
                if (!getBDReaderNotationListener().isShowingNote()) {
                    // The menu key opens the menu and leaves search unless a note is showing.
                    showMenuDialog();
                    exitSearchMode();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                //批注卡显示时只隐藏批注卡,一次按键只处理一次翻页
                if (keycodeVolumeDown && !getBDReaderNotationListener().isShowingNote() && (mAnnotationCardFrameLayout ==
                        null || !mAnnotationCardFrameLayout.isShown())
                        && mViewPager.isScrollFinish() && canScroll) {
                    keycodeVolumeDown = false;
                    mViewPager.gotoNextPage();
                    exitSearchMode();
                } else {
                    if (mAnnotationCardFrameLayout != null && mAnnotationCardFrameLayout.isShown()) {
                        mAnnotationCardFrameLayout.hide();
                    }
                    exitSearchMode();
                }
                // Always consumes volume down, so the system volume does not change.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // Mirror of volume down: one page back per press under the same conditions.
                if (keycodeVolumeUp && !getBDReaderNotationListener().isShowingNote() && (mAnnotationCardFrameLayout ==
                        null || !mAnnotationCardFrameLayout.isShown())
                        && mViewPager.isScrollFinish() && canScroll) {
                    keycodeVolumeUp = false;
                    mViewPager.gotoPrePage();
                    exitSearchMode();
                } else {
                    if (mAnnotationCardFrameLayout != null && mAnnotationCardFrameLayout.isShown()) {
                        mAnnotationCardFrameLayout.hide();
                    }

                    exitSearchMode();
                }
                return true;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key ups without a counted down are consumed without action.
        if (keyCounts <= 0) {
            return true;
        } else {
            keyCounts--;
        }
        if (mViewPager == null) {
            return false;
        }
        if ((mUseVolumnForPage && !mListenSwitch) || keyCode == KeyEvent.KEYCODE_BACK) {
            // During auto flip, volume down slows flipping and volume up speeds it. The toast
            // shows the level plus one. Back stops flipping.
            if (mIsAutoFlipSwitch) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    int currentLevel = AutoFlipManager.decreaseLevel(this);
                    mAutoFlipView.setRoundTime(AutoFlipManager.convertLevel2Time(currentLevel));
                    toast(R.string.auto_flip_now_level, "" + (currentLevel + 1));
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    int currentLevel = AutoFlipManager.increaseLevel();
                    mAutoFlipView.setRoundTime(AutoFlipManager.convertLevel2Time(currentLevel));
                    toast(R.string.auto_flip_now_level, "" + (currentLevel + 1));
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    stopAutoFlip();
                    toast(R.string.auto_flip_exit);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // 延迟50ms后才允许下一次音量键翻页
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keycodeVolumeDown = true;
                    }
                }, 50);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keycodeVolumeUp = true;
                    }
                }, 50);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK && !isOnPause) {
                LogUtil.i(TAG, "mListenSwitch = " + mListenSwitch + " mIListenBook = " + mIListenBook);
                if (mListenSwitch && mIListenBook != null) {
                    mIListenBook.stopSpeak(this);
                    return true;
                } else if (isFullTextSearchMode) {
                    exitSearchMode();
                    return true;
                } else if (mBDReaderNoteView.isShown()) {
                    mBDReaderNoteView.hideNoteView();
                } else {
                    // With the menu open and no guide, back closes a dialog if the flag says one
                    // is open, otherwise the menu. The flag is then reset.
                    if (!hasGuide() && mBDReaderMenu != null && mBDReaderMenu.isShow()) {
                        //如果弹出的是对话框，先关闭对话框
                        if (getShowDialogStatus()) {
                            if (mIReaderEventListener != null) {
                                mIReaderEventListener.onCloseCurrentDialog();
                            }
                        } else {
                            mBDReaderMenu.hide(isTalkBackOpen);
                            if (!isTalkBackOpen) {
                                mBDReaderMenuContainer.setVisibility(View.GONE);
                            }
                        }
                        setShowDialogStatus(false);
                        return true;
                    }
                    if (mAnnotationCardFrameLayout.isShown()) {
                        mAnnotationCardFrameLayout.hide();
                    } else {
                        hideProgressBar();
                        // Leaving goes through the reader listener only when the event bridge also
                        // exists; otherwise the activity finishes.
                        if (mIReaderEventListener != null && NetDiskEvent.ibdReaderEventListener != null) {
                            mIReaderEventListener.onBackPressed();
                        } else {
                            finish();
                        }
                    }
                }
                return true;
            }
            return false;
        }
        // Unhandled keys fall through to super.onKeyUp.
        return super.onKeyUp(keyCode, event);
    }

    public boolean getShowDialogStatus() {
        return isShowDialog;
    }

    public void setShowDialogStatus(boolean isShowDialog) {
        BDReaderActivity.isShowDialog = isShowDialog;
    }

    @Override
    public void onScreenCountChange(int screenIndex, int screenCount, boolean isRefresh) {
        LogUtil.i(TAG, "onScreenCountChange screenIndex = " + screenIndex + " screenCount = " + " " + screenCount);
        if (mAdapter != null) {
            mAdapter.setHasSetCount(true);
        }
        if (screenCount >= 0) {
            mScreenCount = screenCount;
            setReadingProgressMax(screenCount);
        }

        if (screenIndex >= 0) {
            // needHold false keeps this from setting the layout's current screen again; only the
            // progress count is adjusted.
            setReadingProgressCurrent(screenIndex, false);
            mViewPager.setCurrentItem(screenIndex, isRefresh);
        }

        // A refresh also redraws the bodies. Footers, reminders and document info are refreshed in
        // every case.
        if (isRefresh) {
            reFreshBody(isRefresh);
        }
        refreshReaderFooterView(!mFullBookCompleted);
        setReaderReminderVisibility();
        refreshDocInfo();

        if (mIReaderEventListener != null) {
            mIReaderEventListener.onComposed(this, mWkBook.mUri);
        }
    }

    @Override
    public void onLoadCompleted(LayoutEventType type) {
        // Ends the first-draw timer started in open().
        mFirstDrawTimerUtil.end();
        if (mAdapter == null) {
            return;
        }
        refreshReaderFooterView(!mFullBookCompleted);
        refreshDocInfo();
    }

    @Override
    public void onLoading(LayoutEventType type) {
        if (mAdapter == null) {
            return;
        }
        // The loading bar shows the chapter of the current screen while the layout works.
        showProgressBar(true, ChargeManeger.instance().getChapterInfoModel(mScreenIndex));
        refreshReaderFooterView(!mFullBookCompleted);
    }

    public void cleanBodyCache() {
        // Clears the cached body of each reader page, from the last child back.
        for (int i = mViewPager.getChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.cleanBodyCache();
            }
        }
    }

    public boolean reFreshBody(boolean isRefresh) {
        boolean refreshSuccess = true;
        refreshShadow();
        if (mViewPager == null) {
            return refreshSuccess;
        }
        for (int i = mViewPager.getChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            // If any child is more than 3 screens from the current one, the pager still holds old
            // pages. The bar is then hidden and the method returns true without refreshing. For
            // example, current 10 with a child at 14 stops here.
            if (readerRootView != null && Math.abs(mScreenIndex - readerRootView.getScreenIndex()) > 3) {
                hideProgressBar();
                return refreshSuccess;
            }
            if (readerRootView != null) {
                boolean result = readerRootView.refreshBody(isRefresh);
                // A page that draws hides the loading bar, and the first one starts the history
                // cloud sync. The result is false only when the current screen fails.
                if (result) {
                    hideProgressBar();
                    readerRootView.refreshDocInfo();
                    if (!historyCloudSyncFinish) {
                        historyCloudSyncFinish = true;
                        BDReaderCloudSyncHelper.getInstance(this).historyCloudSync(this, getBDReaderNotationListener
                                ());
                    }
                } else {
                    if (readerRootView.getScreenIndex() == mScreenIndex) {
                        refreshSuccess = false;
                    }
                }
                readerRootView.refreshBackground();
            }
        }
        if (mIReaderEventListener != null) {
            // The listener decides what the top-right button shows after every refresh.
            mIReaderEventListener.executeRightTopIcon(mCompaignButtonView);
        }
        return refreshSuccess;
    }

    public void refreshCompaignButtonView() {
        if (mIReaderEventListener != null) {
            // The button is hidden before the listener shows it again, if it wants to.
            if (mCompaignButtonView != null) {
                mCompaignButtonView.setVisibility(View.GONE);
            }
            mIReaderEventListener.executeRightTopIcon(mCompaignButtonView);
        }
    }

    public void reFreshBodyForSpecialView(int index) {
        if (mViewPager == null) {
            return;
        }
        for (int i = mViewPager.getChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                // Only the page showing the given screen index is redrawn. The loading bar is
                // hidden afterwards in every case.
                if (readerRootView.getScreenIndex() == index) {
                    boolean result = readerRootView.refreshBody(true);
                    if (result) {
                        readerRootView.refreshDocInfo();
                    }
                    readerRootView.refreshBackground();
                }
            }
        }
        hideProgressBar();
        if (mIReaderEventListener != null) {
            mIReaderEventListener.executeRightTopIcon(mCompaignButtonView);
        }
    }

    public void hideBtn(final ImageView img) {
        if (img == null) return;
        // Posted to the main looper so it can be called from any thread. A 150 ms fade to
        // transparent ends in GONE, also when cancelled or on an error.
        new Handler(this.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    img.setAlpha(1f);
                    ObjectAnimator oa = ObjectAnimator.ofFloat(img, "alpha", 1f, 0f);
                    oa.setDuration(150);
                    oa.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            img.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            img.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    oa.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    img.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onViewBgChanged(int color, boolean async) {
        if (mRootLayoutView != null) {
            mRootLayoutView.setBackgroundColor(color);
            // Without async only the root color changes; with it the bodies are redrawn too.
            if (async) {
                reFreshBody(async);
                resetDocInfo();
            }
        }
    }

    @Override
    public void onResponseLayout(int screenIndex) {
        LogUtil.i(TAG, "onResponseLayout = " + screenIndex);
        // Moves the pager with animation before redrawing the bodies.
        mViewPager.setCurrentItem(screenIndex, true);
        reFreshBody(true);
    }

    @Override
    public void onRefreshSpecialView(int index) {
        // The layout index is one lower than the screen index used for the redraw.
        mViewPager.refreshLastView(index);
        reFreshBodyForSpecialView(index + 1);
    }

    private WKLayoutStyle loadBdBookStyle() {
        // 夜间模式
        BDReaderState.isNightMode = BDReaderBrightnessManager.instance().getNightMode(getApplicationContext());
        // 获取当前背景颜色
        String bgColor = ReaderConfigHelper.getCustomizedBackground(getApplicationContext());
        int bgColorValue = Color.parseColor(bgColor);
        onViewBgChanged(bgColorValue, false);

        // 获取当前的主题
        BDBookTheme bookTheme = BDBookThemeManager.getInstance(this).getTheme(this);
        // 布局的大小
        int width = DeviceUtils.getScreenWidthDp(this);
        int height = DeviceUtils.getScreenHeightDp(this);
        // A height of 0 from DeviceUtils falls back to the measured root view height in dp.
        if(height == 0 && mRootLayoutView != null && mRootLayoutView.getHeight() > 0){
            height = DeviceUtils.px2dipForInt(this, mRootLayoutView.getHeight());
        }

        int totalFileCount = -1;
        if (mWkBook != null && mWkBook.mFiles != null) {
            totalFileCount = mWkBook.mFiles.length;
        }

        // Returns null when no theme is available.
        if (bookTheme == null) {
            return null;
        }

        int holeHeight = 0;
        if (isHoleScreen && holeSize != null && holeSize.length == 2) { // 刘海屏处理
            holeHeight = (int) DeviceUtils.px2dip(getApplicationContext(), holeSize[1]);
        }

        // Style box in dp: 24 on each side, 48 for the header and footer, and 48 for the status
        // area, plus the bar height when isAndroidPHoldScreenFit is set. For example, a 360 × 640
        // screen gives a 312 × 496 content area.
        int statusBar = 48;
        if (isAndroidPHoldScreenFit) {
            statusBar = statusBar + barHeightDp;
        }

        WKLayoutStyle wkLayoutStyle = new WKLayoutStyle(width, height, width - 24 - 24, height - statusBar - 48 - 48, 24, 48,
                DeviceUtils.getDensity(), holeHeight, 0, 0, 0,
                bookTheme.getLineSpacing(), bookTheme.getParagraphSpacing(),
                bookTheme.getKerning(), bookTheme.getFontFamily(),
                bookTheme.getFontSize(), bookTheme.getTextColor(), totalFileCount, mDefineStyle);

        return wkLayoutStyle;
    }

    private void drawResource(String routerName, Hashtable<Object, Object> args) {
        // Every reader page gets the resource params; each page decides whether they apply to it.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.drawResource(args);
            }
        }
    }

    // 获取当前屏的书签
    public WKBookmark getBookMark(boolean getPrevBookmark) {
        WKBookmark bookMark = null;
        if (mLayoutManager != null && mViewPager != null) {
            // Uses mScreenIndex, not the pager's current item, and returns null until both the
            // layout and the pager exist.
            bookMark = mLayoutManager.bookmarkFrom(mScreenIndex, getPrevBookmark);
        }
        return bookMark;
    }

    // 获取当前屏的书签
    public WKBookmark getBookMark() {
        return getBookMark(true);
    }

    // 当前书籍的进度
    public WKBookmark getCurrentBookMark() {
        if (mLayoutManager != null) {
            // Returns the layout's own current position, or null without a LayoutManager.
            return mLayoutManager.getCurrentBookmark();
        }
        return null;
    }

    @Override
    public List<ContentChapter> updateCatalog() {
        if (mWkBook == null) {
            return null;
        }

        // Returns null without a book or a reader listener.
        if (mIReaderEventListener != null) {
            return mIReaderEventListener.onLoadCatalog(this, mWkBook.mUri);
        }

        return null;
    }

    @Override
    public List<WKBookmark> updateBookMark() {
        if (mWkBook == null) {
            return null;
        }

        // Returns an empty list when no bookmark listener is set.
        List<WKBookmark> listBookMark = new ArrayList<WKBookmark>();
        if (mIBookMarkEventListener != null) {
            listBookMark = mIBookMarkEventListener.onLoadBookmarks(this, mWkBook.mUri);
        }
        return listBookMark;
    }

    //更新笔记offset，供视图层调用
    @Override
    public List<BDReaderNotationOffsetInfo> updateNote(int cStartPpos, int cEndPpos) {
        if (mWkBook == null) {
            return null;
        }
        List<BDReaderNotationOffsetInfo> noterlist = null;
        if (mINoteEventListener != null) {
            // Asks the host for notes in the given range; null when no note listener exists.
            noterlist = mINoteEventListener.onLoadNotes(this, mWkBook.mUri, cStartPpos, cEndPpos);
        }
        return noterlist;
    }

    @Override
    public void onBookPositionSelected(WKBookmark position) {
        // Choosing a position during playback stops it and drops any pending delayed start.
        if (mListenSwitch) {
            mWhenLoadedToTTS = true;
            disableListenBook();
            if (mGoing2ListenBookRunnable != null) {
                mMainHandler.removeCallbacks(mGoing2ListenBookRunnable);
                mGoing2ListenBookRunnable = null;
            }
        }
        // For file type 1 while paging is running, jumps are refused and the listener prompted.
        if (BDReaderState.isCalculating && mFileType == 1) {
            if (sReaderMenuEventListener != null) {
                sReaderMenuEventListener.onPagingUnfinish(this);
            }
            return;
        }
        boolean ret = true;
        // A result of -1 means the position was not found. The loading bar then shows the
        // position's own content and the listener is not told.
        if (mLayoutManager != null && mLayoutManager.requestToBookmark(position) == -1) {
            ret = false;
        }
        if (ret) {
            // 正常的跳转到某一个章节
            // 底部进度需要提前刷新
            showProgressBar(false, ChargeManeger.instance().getChapterInfoModel(position));
            if (mIBookMarkEventListener != null) {
                mIBookMarkEventListener.onBookmarkClick(this, position);
            }
        } else {
            // 目标位置无法从当前文件中找到
            showProgressBar(false, position);
        }
    }

    @Override
    public void onCatalogPositionSelected(ContentChapter position) {
        LogUtil.i(TAG, "onCatalogPositionSelected  position  = " + position.mChapterName);
        if (BDReaderState.isCalculating && mFileType == 1) {
            if (sReaderMenuEventListener != null) {
                sReaderMenuEventListener.onPagingUnfinish(this);
            }
            return;
        }
        if (position == null) {
            return;
        }
        // 转换目录bookmark
        WKBookmark realBookMark = convertRealBK2DictBK(position.getBookmark(), true);

        if (mIReaderEventListener != null) {
            mIReaderEventListener.onCategoryClick(this, position.getBookmark());
        }

        if (mLayoutManager != null) {
            mLayoutManager.requestToBookmark(realBookMark);
            showProgressBar(false, ChargeManeger.instance().getChapterInfoModel(position.getBookmark()));
        }
    }

    @Override
    public void onCatalogChapterSelected(int mCurrentChapter) {
        LogUtil.i(TAG, "onCatalogChapterSelected position = " + mCurrentChapter);
        if (mIReaderEventListener != null) {
            List<ContentChapter> chapterList = mIReaderEventListener.onLoadCatalog(this, mWkBook.mUri);
            // The chapter list comes from the listener at each call, and the index must be within
            // it.
            ContentChapter position = chapterList.get(mCurrentChapter);
            onCatalogPositionSelected(position);
        }
    }

    @Override
    public void onBookmarkDelete(WKBookmark position) {
        // 删除书签
        if (mIBookMarkEventListener != null) {
            // The proxy lets the host remove the bookmark from the side menu after deleting it.
            mIBookMarkEventListener.onDeleteBookmark(this, mIBDReaderBookMarkWigetProxyListener, position);
        }
    }

    /**
     * 删除阅读页面的书签
     */
    private void delReaderPageBookmark(WKBookmark mBookmark) {
        if (mIReaderEventListener != null) {
            WKBookmark mDelBookmark = null;
            if (mLayoutManager != null) {
                // The end of the current page is passed as well, so the host can match any
                // bookmark inside the page.
                mDelBookmark = mLayoutManager.endBookmarkFrom(mViewPager.getCurrentItem());

            }
            // 删除书签
            if (mIBookMarkEventListener != null) {
                mIBookMarkEventListener.onDeleteBookmark(this, mBookmark, mDelBookmark);
            }
        }
    }

    @Override
    public void onAllBookmarkDelete() {
        // 删除书籍的所有书签
        if (mIReaderEventListener != null && mWkBook != null && mIBookMarkEventListener != null) {
            mIBookMarkEventListener.onDeleteAllBookmark(this, mWkBook.mUri);
        }
    }

    @Override
    public boolean onBookmarkAdd() {
        boolean uiRet = false;
        if (mLayoutManager != null) {
            // 阅读页面获取现在的位置调用书签
            WKBookmark position = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), true);
            if (mIReaderEventListener != null && position != null) {
                // Stores a 1-based screen number and saves history before the bookmark is added.
                position.mScreenNum = mScreenIndex + 1;
                onSaveHistory();
                // 添加书签
                if (mIBookMarkEventListener != null) {
                    position.isNotOldData = 1;
                    // For file type 0, front-matter files are subtracted before the host gets the
                    // bookmark. For example, file 5 with preFileCount 3 is sent as 2.
                    if (mFileType == 0) {
                        position.mFileIndex = position.mFileIndex - preFileCount;//发给接入方减掉前置文件
                    }
                    //阅读器回调返回是否添加书签成功
                    uiRet = mIBookMarkEventListener.onAddBookmark(this, position);
                }
            }
        }
        return uiRet;
    }

    @Override
    public WKBookmark onCheckBookmark() {
        if (mLayoutManager != null && mViewPager != null) {
            // The page's start and end positions let the host find any bookmark inside the current
            // page.
            WKBookmark startPosition = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), true);
            WKBookmark endPosition = mLayoutManager.endBookmarkFrom(mViewPager.getCurrentItem());
            if (mIBookMarkEventListener != null) {
                return mIBookMarkEventListener.onCheckBookmark(this, mWkBook, startPosition, endPosition);
            }
        }
        return null;
    }

    public int getBookmarkScreen(WKBookmark bookmark) {
        if (mLayoutManager != null) {
            return mLayoutManager.screenIndexFrom(bookmark);
        }
        return 0;
    }

    @Override
    public void onLackOfFile(int index, int pPosition) {
        // 缺少分片的回调
        if (mWkBook == null) {
            return;
        }

        // An empty URI or an out-of-range index is reported back to the layout as a file error,
        // instead of being requested from the host.
        if (TextUtils.isEmpty(mWkBook.mUri)) {
            if (mLayoutManager != null) {
                mLayoutManager.filePreparedError();
            }
            return;
        }

        if (index >= mWkBook.mFiles.length) {
            if (mLayoutManager != null) {
                mLayoutManager.filePreparedError();
            }
            return;
        }

        if (mIReaderEventListener != null) {
            mIReaderEventListener.onLackOfFile(this, mWkBook.mUri, index, mWkBook.mFiles, pPosition);
        }
    }

    @Override
    public void onCancelLackOfFile(int index, int position) {
        // 取消之前请求的某个分片
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onCancelLackOfFile(this, mWkBook.mUri, index, mWkBook.mFiles, position);
        }
    }

    @Override
    public void onErrorFile() {
        // 发生了文件读取错误
        if (mIReaderEventListener != null) {
            String path = mWkBook.mFilePreUri;
            if (path.startsWith("file://")) {
                path = path.substring(7);
                mIReaderEventListener.onErrorFile(this, path);
                Toast.makeText(getApplicationContext(), com.baidu.bdreader.R.string.bdreader_layout_retry, Toast.LENGTH_SHORT).show();
                BDReaderActivity.this.finish();
                if (mLayoutManager != null) {
                    mLayoutManager.cancel();
                }
            }
        }
    }


    public void filePrepared(String uri, String path, int index, int errno) {
        if (mLayoutManager != null) {
            mLayoutManager.filePrepared(uri, path, index, errno);
        }
    }

    public void filePreparedFail(String uri, String path, int index, int errno) {
        if (mLayoutManager != null) {
            mLayoutManager.filePreparedFail(uri, path, index, errno);
        }
    }

    public void fileAllReady(String uri) {
        if (mLayoutManager != null) {
            mLayoutManager.fileAllReady(uri);
        }
    }

    // 调起点击事件
    public void showMenuDialog() {
        // During playback only the speech menu opens, and not if it is already shown.
        if (mListenSwitch) { //显示听书菜单
            if (mIListenBook != null && !mIListenBook.isSpeechMenuShow()) {
                showSpeakMenu();
            }
        } else { //其他显示阅读菜单
            mIsClickSettingMenu = false;
            if (mBDReaderMenu != null && mBDReaderMenuContainer != null) {
                if (mBDReaderMenu.isShow()) {
                    if (!isTalkBackOpen) {
                        mBDReaderMenu.hide();
                        mBDReaderMenuContainer.setVisibility(View.GONE);
                    }
                } else {
                    // The bookmark check runs off the UI thread. The menu captured before the
                    // check is reset and shown back on the UI thread.
                    FunctionalThread.start().submit(new Runnable() {
                        @Override
                        public void run() {
                            final BDReaderMenuInterface.IBDReaderMenu menu = mBDReaderMenu;
                            final WKBookmark isCheckBookmar = onCheckBookmark();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (menu != null) {
                                            menu.resetMenuState(mScreenIndex, isPayNovel(), isNewNovelCatalog(), (isCheckBookmar != null));
                                            menu.show(mBDReaderMenuContainer);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }).onIO().execute();
                }
            }
        }
    }

    // 获取布局文件
    private BDReaderRootView getReaderRootView(int childIndex) {
        try {
            // Only exact BDReaderRootView children are returned. Subclasses, missing children or
            // errors give null.
            if (mViewPager.getChildAt(childIndex).getClass().equals(BDReaderRootView.class)) {
                return (BDReaderRootView) mViewPager.getChildAt(childIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 显示进度条
    private void refreshReaderFooterView(boolean isCalculating) {
        if (mViewPager == null) {
            return;
        }
        // Sets the global calculating flag, which also blocks catalog and bookmark jumps for file
        // type 1.
        BDReaderState.isCalculating = isCalculating;
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.refreshReaderFooterView(isCalculating,true);
            }

        }
        refreshFooterProgress();
    }

    // 刷新时间
    private void refreshReaderTimeView(long currentTime) {
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.refreshReaderTimeView(currentTime);
            }

        }
    }

    // 刷新电池状态
    private void refreshReaderBatteryView(float batteryPct) {
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.refreshReaderBatteryView(batteryPct);
            }
        }
    }

    // 充电章节收费扣费提醒
    private void refreshReaderReminderView(int payState) {
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.refreshReaderReminderView(payState);
            }
        }
    }

    // 判断提醒的visibility隐藏还是显示
    private void setReaderReminderVisibility() {
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                // Each reader page decides on its own whether to show its reminder.
                view.setReaderReminderVisibility();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Touch errors are caught. During auto flip on an ad screen the flip dialog is toggled
            // instead.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            adPageClickOther();
        }
        return true;
    }

    private void adPageClickOther() {
        if (mIsAutoFlipSwitch && mLayoutManager != null && isADViewScreen()) {
            toggleAutoFlipDialog();
        }
    }

    /** 设置阅读菜单 */
    public void setBDReaderMenu(BDReaderMenuInterface.IBDReaderMenu bdReaderMenu) {
        LogUtil.i(TAG, "setBDReaderMenu");
        // A null menu is ignored, so an earlier menu stays.
        if (bdReaderMenu == null) {
            return;
        }
        this.mBDReaderMenu = bdReaderMenu;
        Bundle bundle = null;
        try {
            bundle = getIntent().getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bundle != null) { //关于自定义底部菜单
            ArrayList events = bundle.getParcelableArrayList("option_event");
            mBDReaderMenu.setReaderMenuOptionEvents(events);
        }
        // Under TalkBack the menu is shown as soon as it is set.
        mBDReaderMenu.setTalkBackOpen(isTalkBackOpen);
        if (mBDReaderMenu != null && isTalkBackOpen) {
            mBDReaderMenu.show(mBDReaderMenuContainer);
        }

        // Applies the saved night mode to the new menu and the pager.
        setNight(BDReaderBrightnessManager.instance().getNightMode(getApplicationContext()));
    }

    public void toSaveHistoryAndReOpen() {
        // Saves history before reopen so the relayout returns to the current position, then resets
        // the menu settings.
        setReaderReminderVisibility();
        onSaveHistory();
        reopen(true);
        if (null != mBDReaderMenu) {
            mBDReaderMenu.resetSetting();
        }
    }

    private void setNight(boolean isNight) {
        // Saves the mode and sets global state before the views update. The auto-flip view is
        // updated only while flipping is on.
        BDReaderBrightnessManager.instance().setNightMode(isNight);
        BDReaderState.isNightMode = isNight;
        if (null != mBDReaderMenu) {
            mBDReaderMenu.setNight(isNight);
        }

        mPulltoRefreshViewPager.setNightModel(isNight);
        if (mIsAutoFlipSwitch) {
            mAutoFlipView.setNightMode(isNight);
        }
    }

    @Deprecated
    private int getCurrentFontSize() {
        return BDReaderPreferenceHelper.getInstance()
                .getInt("bdreader_font_size",
                        WenkuConstants.getFontSize(BDReaderOpenHelper.mContext, 1));
    }

    /**
     * 读取SP中保存的字体大小级别
     * @return 阅读器字体大小级别
     */
    private int getCurrentFontLevel() {
        // Default level 1 when no level has been saved.
        return BDReaderPreferenceHelper.getInstance().getInt("bdreader_font_size_level", 1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The status bar shows only while the header menu is visible.
        if (mBDReaderMenu != null && hasFocus) {
            if (BDReaderState.menuIsShown) {
                if (mBDReaderMenu.headerMenuIsShow()) {
                    DeviceUtils.showStatusBar(getWindow(), true);
                } else {
                    DeviceUtils.showStatusBar(getWindow(), false);
                }
            } else {
                DeviceUtils.showStatusBar(getWindow(), false);
            }
        }

    }

    /**
     * 刷新底部菜单阅读进度
     */
    private void refreshFooterProgress() {
        int chapterIndex = 1;
        String prog = "";

        if (!mFullBookCompleted) {
            // File types 1 and 2 show "..." until paging finishes.
            if (mFileType == 1 || mFileType == 2) {
                prog = "...";
            } else {
                WKBookmark currentBookmark = null;
                if (mLayoutManager != null && mViewPager != null) {
                    currentBookmark = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), false);
                } else if (mWkBook != null) {
                    currentBookmark = new WKBookmark(mWkBook.mUri, 0, 0, 0);
                }

                int totalCount = 1;
                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    totalCount = mDictFileInfos.size();
                } else {
                    totalCount = ChargeManeger.instance().getTotalChapterCount();
                }
                // For example, the chapter in file 2 of 8 gives 3 × 100 / 8 = 37.
                totalCount = (totalCount >= 1 ? totalCount : 1);

                ChapterInfoModel currentFileModel = null;
                // 从字典中取章节信息
                if (mDictFileInfos != null && mDictFileInfos.size() > 0 && currentBookmark != null) {
                    int currentFileIndex = currentBookmark.mFileIndex;
                    // An index past the dictionary is clamped to the last entry for the lookup.
                    if (currentFileIndex >= mDictFileInfos.size()) {
                        currentFileIndex = mDictFileInfos.size() - 1;
                    }
                    int catalogBeginID = -1;
                    if (mDictFileInfos.get(currentFileIndex) != null) {
                        catalogBeginID = mDictFileInfos.get(currentFileIndex).catalogBeginID;
                    }
                    if (catalogBeginID >= 0) {
                        currentFileModel = ChargeManeger.instance().getChapterInfo(catalogBeginID);
                    } else {
                        currentFileModel = new ChapterInfoModel(0, 0);
                    }
                } else {
                    currentFileModel =
                            ChargeManeger.instance().getChapterInfoModel(currentBookmark);
                }
                if (currentFileModel != null) {
                    if (mDictFileInfos != null && mDictFileInfos.size() > 0 && currentBookmark != null) {
                        chapterIndex = currentBookmark.mFileIndex + 1;
                    } else {
                        chapterIndex = currentFileModel.id;
                    }
                } else {
                    // Without a chapter model, a position in the last file counts as the last
                    // chapter, giving 100.
                    if (mWkBook != null && currentBookmark != null
                        && currentBookmark.getFileIndex() >= mWkBook.mFiles.length - 1) {
                        chapterIndex = totalCount;
                    }
                }
                prog = chapterIndex * 100 / totalCount + "";
            }
        } else {
            // Fully paged: for example, screen 49 of 200 gives 50 × 100 / 200 = 25.
            int pageIndex = mScreenIndex + 1;
            int totalCount = mScreenCount > 0 ? mScreenCount : chapterIndex;

            prog = pageIndex * 100 / totalCount + "";
        }

        if (mBDReaderMenu != null) {
            mBDReaderMenu.setFooterMenuProgressText(prog);
        }
    }

    /**
     * 返回笔记监听类
     */
    public IBDReaderNotationListener getBDReaderNotationListener() {
        return mBDReaderNoteView;
    }

    @Override
    public void onShowChargeAlert(ChapterInfoModel ci) {
        ChargeManeger.instance().onShowChargeAlert(ci);
    }

    @Override
    public boolean onCheckShowChargeAlert(ChapterInfoModel ci) {
        return ChargeManeger.instance().onCheckShowChargeAlert(ci);
    }

    /**
     * 判断是否到了整本书的最后一屏
     */
    public boolean lastPageScreen(int currentItem) {
        if (mLayoutManager == null) return false;
        return mLayoutManager.lastPageScreenOfFullBook(currentItem);
    }

    public int getReadingProgress(String bookUri) {
        // mWkBook must be set. Another URI, or incomplete paging, gives 0.
        if (TextUtils.isEmpty(mWkBook.mUri) || TextUtils.isEmpty(bookUri) || !bookUri.equals(mWkBook.mUri)) {
            return 0;
        }
        if (!mFullBookCompleted || mFullScreenCount == 0 || mScreenIndex >= mFullScreenCount) {
            return 0;
        } else {
            // Scaled to 100000. For example, screen 49 of 200 gives 50 × 100000 / 200 = 25000.
            return (mScreenIndex + 1) * 100000 / mFullScreenCount;
        }
    }

    private boolean isNoteCommend(String commend) {
        // These draw ids are drawn even when the screen is not ready. commend must be non-null.
        return commend.equals("edit_notation")
                || commend.equals("edit_selection")
                || commend.equals("bind_notation")
                || commend.equals("bind_linemark_point")
                || commend.equals("save_notation");
    }

    public boolean getChapterBeginPageState(int currentItem) {
        if (mLayoutManager != null) {
            return mLayoutManager.getChapterBeginPageState(currentItem);
        }
        return false;
    }

    // 字典书签转换为原书书签
    public WKBookmark convertDictBK2RealBK(WKBookmark bk, boolean next) {
        if (bk == null || mWkBook == null) {
            return null;
        }
        if (bk.mFileIndex >= 0 && bk.mFileIndex < mWkBook.mFiles.length) {
            String curFileName = mWkBook.mFiles[bk.mFileIndex];
            if (TextUtils.isEmpty(curFileName) || curFileName.endsWith("coverpage.json") || curFileName
                    .endsWith("copyright.json") ||
                    curFileName
                            .endsWith("pay.json") ||
                    curFileName
                            .endsWith("recommendpage.json") ||
                    curFileName
                            .endsWith("titlepage.json")) {
                return bk;
            } else {
                if (mDictFileInfos != null && mDictFileInfos.size() > 0 && (bk.mFileIndex < mDictFileInfos.size())) {
                    WKBookmark newBK = null;
                    int wordInx = bk.mWordIndex;
                    int paraInx = bk.mParagraphIndex;
                    // Chapter-buy pages map to the dictionary entry's paragraph: paraID with word
                    // + 1 when next is true, else paraID − 1, clamped at 0.
                    if (!TextUtils.isEmpty(curFileName) && curFileName.endsWith("chapterbuypage.json")) {
                        if (next) {
                            paraInx = mDictFileInfos.get(bk.mFileIndex).paraID;
                            wordInx += 1;
                        } else {
                            paraInx = mDictFileInfos.get(bk.mFileIndex).paraID - 1;
                            if (paraInx < 0) {
                                paraInx = 0;
                            }
                        }
                    } else {
                        // For other files, next moves paragraph and word one step forward. For
                        // example, dictionary entry 5 with originFileID 9 and bk (5, 3, 10)
                        // becomes (9, 4, 11).
                        if (next) {
                            wordInx += 1;
                            paraInx += 1;
                        }
                    }
                    newBK = new WKBookmark(mWkBook.mUri, mDictFileInfos.get(bk.mFileIndex).originFileID, paraInx,
                            wordInx);
                    newBK.hasConvert2Dict = true;
                    return newBK;
                } else {
                    // Without a dictionary entry, next changes the passed bookmark itself.
                    if (next && bk != null) {
                        bk.mParagraphIndex++;
                        bk.mWordIndex++;
                    }
                    return bk;
                }
            }
        }
        return bk;
    }

    // 原书书签转换为字典书签
    public WKBookmark convertRealBK2DictBK(WKBookmark bk, boolean isNeedwordStart) {
        if (bk == null) {
            return null;
        }
        // Changes bk in place. dictFileIndex is adjusted by note offsets, or, for bookmarks not
        // yet converted, by −preFileCount + 1. For example, file 6 with preFileCount 3 gives 4.
        int dictFileIndex = bk.mFileIndex;
        if (bk.hasConvertFromNotationOffsetInfo) {
            if (bk.noteAdjust > 0) {
                dictFileIndex -= bk.noteAdjust;
            }
            if (bk.isNotOldOneFileOffsetData == 0 && preFileCount > 0) {
                dictFileIndex -= 1;
            }
            if (preFileCount > 0) {
                dictFileIndex += 1;
            }
        } else if (!bk.hasConvert2Dict) {
            dictFileIndex -= preFileCount;
            dictFileIndex += 1;
        }
        if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
            // Scans from the last entry. Front-matter entries match on originFileID and go to the
            // start of that entry.
            for (int i = mDictFileInfos.size() - 1; i >= 0; i--) {
                if (mDictFileInfos.get(i) == null) {
                    continue;
                }
                int fileID = mDictFileInfos.get(i).originFileID;
                String fileName = mDictFileInfos.get(i).fileName;
                if (fileName.length() > 0
                        && (fileName.endsWith("coverpage.json")
                        || fileName.endsWith("titlepage.json") || fileName.endsWith("copyright.json")
                        || fileName.endsWith("recommendpage.json"))) {
                    if (fileID == bk.mFileIndex) {
                        bk.mFileIndex = i;
                        bk.mParagraphIndex = 0;
                        bk.mWordIndex = 0;
                        break;
                    }
                } else {
                    if (fileID == bk.mFileIndex) {
                        // A free-page entry with the same file takes that index. isNeedwordStart
                        // moves paragraph and word back one, not below 0.
                        if (mDictFileInfos.get(i).freePage != 0) {
                            bk.mFileIndex = i;
                            if (isNeedwordStart) {
                                bk.mParagraphIndex--;
                                if (bk.mParagraphIndex < 0) {
                                    bk.mParagraphIndex = 0;
                                }

                                bk.mWordIndex--;
                                if (bk.mWordIndex < 0) {
                                    bk.mWordIndex = 0;
                                }
                            }
                            break;
                        } else {
                            // Otherwise the entry whose paraID matches the paragraph (or paragraph
                            // + 1 when isNeedwordStart is false) is taken, at its start.
                            if ((isNeedwordStart && (mDictFileInfos.get(i).paraID == bk.mParagraphIndex))
                                    || (!isNeedwordStart && (mDictFileInfos.get(i).paraID == (bk.mParagraphIndex + 1)))) {
                                bk.mFileIndex = i;
                                bk.mParagraphIndex = 0;
                                bk.mWordIndex = 0;
                                break;
                            }
                        }
                    }

                    // The first entry found scanning backwards whose originFileID is below
                    // dictFileIndex places the bookmark in the next entry, i + 1.
                    if (fileID < dictFileIndex) {
                        bk.mFileIndex = i + 1;
                        if (isNeedwordStart) {
                            bk.mParagraphIndex--;
                            if (bk.mParagraphIndex < 0) {
                                bk.mParagraphIndex = 0;
                            }

                            bk.mWordIndex--;
                            if (bk.mWordIndex < 0) {
                                bk.mWordIndex = 0;
                            }
                        }
                        break;
                    }
                }
            }
        } else {
            // Without a dictionary, types 0 and 3 add the front matter and move to 0-based
            // paragraph and word. For example, preFileCount 3 and (2, 5, 7) give (4, 4, 6).
            if (mFileType == 0 || mFileType == 3) {
                bk.mFileIndex = bk.mFileIndex + preFileCount - 1;
                bk.mParagraphIndex--;
                if (bk.mParagraphIndex < 0) {
                    bk.mParagraphIndex = 0;
                }
                bk.mWordIndex--;
                if (bk.mWordIndex < 0) {
                    bk.mWordIndex = 0;
                }
            }
        }
        return bk;
    }

    /**
     * 为检索构造字典书签，不修改传入的书签
     * @param bk 原书书签
     * @return 字典书签
     */
    public WKBookmark convertRealBK2DictBKForRetrieval(WKBookmark bk) {
        if (bk == null) {
            return null;
        }
        // Works on a copy marked as converted, so the bookmark passed in is never changed.
        WKBookmark bookmark =
                new WKBookmark(bk.mBookUri, bk.mFileIndex, bk.mParagraphIndex, bk.mWordIndex);
        bookmark.hasConvert2Dict = true;

        if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
            String fileName = "";
            for (int i = mDictFileInfos.size() - 1; i >= 0; i--) {
                if (mDictFileInfos.get(i) == null) {
                    continue;
                }
                int fileID = mDictFileInfos.get(i).originFileID;
                if (fileID == bk.mFileIndex) {
                    fileName = mDictFileInfos.get(i).fileName;
                    // Front matter, or an unnamed matching entry, maps to the start of that entry.
                    if (fileName == null
                            || fileName.length() == 0
                            || fileName.endsWith("coverpage.json")
                            || fileName.endsWith("titlepage.json") || fileName.endsWith("copyright.json")
                            || fileName.endsWith("recommendpage.json")) {
                        bookmark.mFileIndex = i;
                        bookmark.mParagraphIndex = 0;
                        bookmark.mWordIndex = 0;
                        break;
                    }
                    // A non-free entry matches once the paragraph reaches paraID − 1.
                    if (mDictFileInfos.get(i).freePage == 0
                            && bookmark.mParagraphIndex >= (mDictFileInfos.get(i).paraID - 1)) {
                        bookmark.mFileIndex = i;
                        bookmark.mParagraphIndex = 0;
                        bookmark.mWordIndex = 0;
                        break;
                    }
                }
                // Scanning backwards, the first named non-recommendation entry with a lower
                // originFileID places the position in the next entry.
                if (fileName != null && fileName.length() != 0 && !fileName.endsWith("recommendpage.json")
                        && fileID < bookmark.mFileIndex) {
                    bookmark.mFileIndex = i + 1;
                    break;
                }
            }
        } else {
            // Without a dictionary, types 0 and 3 only add the front-matter offset minus 1.
            if (mFileType == 0 || mFileType == 3) {
                bookmark.mFileIndex = bookmark.mFileIndex + preFileCount - 1;
            }
        }
        return bookmark;
    }

    private void highlightReadingSentence(int page, int reloadPage, int par, int reloadPar, int begin, int reloadBegin) {
        LogUtil.i(TAG, "highlightReadingSentence startFileIndex = "
                + page + " startParagraphIndex = " + reloadPage + " startWordIndex = " + par
                + " endFileIndex = " + reloadPar + " endParagraphIndex = " + begin + " endWordIndex = " + reloadBegin);
        LogUtil.i(TAG, " \u6821\u6b63\u540e highlightReadingSentence startFileIndex = "
                + page + " startParagraphIndex = " + reloadPage + " startWordIndex = " + par
                + " endFileIndex = " + reloadPar + " endParagraphIndex = " + begin + " endWordIndex = " + reloadBegin
                + " mLayoutManager = " + mLayoutManager);

        // Drawing errors are caught so read-aloud callbacks keep running.
        if (mLayoutManager != null) {
            try {
                mLayoutManager.drawOneRetrievalForListen(page, reloadPage, par, reloadPar, begin, reloadBegin);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "ex = " + e);
            }
        }
    }

    private void clearReadingSentence() {
        LogUtil.i(TAG, "clearReadingSentence " + LogUtil.getStackTrace("clearReadingSentence"));
        // Clears the flag and the screen marker before hiding the note view that shows the
        // highlight.
        hasHight = false;
        hightScreenIndex = -1;
        if (null != mBDReaderNoteView) {
            mBDReaderNoteView.hideNoteView();
        }
    }

    public void enableListenBook() {
        LogUtil.i(TAG, "enableListenBook isTalkBackOpen = " + isTalkBackOpen);

        // 开启听书模式，禁止滑动翻页
        setListenSwitch(true);
        if (mViewPager != null) {
            mViewPager.setForbitSlide(true);
            if (mBDReaderTouchListener != null) {
                mBDReaderTouchListener.setInSpeechMode(true, mListenModeClickListen, this);
            }
        }
    }

    private void setListenSwitch(boolean listenSwitch) {
        LogUtil.i(TAG, " setListenSwitch = " + listenSwitch + LogUtil.getStackTrace("setListenSwitch"));
        mListenSwitch = listenSwitch;
    }

    public void disableListenBook() {
        disableListenBook(true);
    }

    public void disableListenBook(boolean isStop) {
        // The menu is hidden first. The switch, swipe block and highlight are undone only when
        // listening was on. The service is stopped whenever isStop is true.
        LogUtil.i(TAG, "disableListenBook mListenSwitch = " + mListenSwitch + " stopService = " + isStop);

        if (null != mBDReaderMenu) {
            mBDReaderMenu.hide();
        }
        if (mListenSwitch) {
            setListenSwitch(false);
            if (mViewPager != null) {
                mViewPager.setForbitSlide(false);
                if (mBDReaderTouchListener != null) {
                    mBDReaderTouchListener.setInSpeechMode(false, null, null);
                } else {
                    LogUtil.i(TAG, "mBDReaderTouchListener = null");
                }
            }
            clearReadingSentence();
            if (null != mBDReaderMenu && isTalkBackOpen) {
                mBDReaderMenu.show(mBDReaderMenuContainer);
            }
        }
        if (isStop) {
            try {
                PlayerController.getInstance().stopService(this);
            } catch (Exception e) {
                LogUtil.i(TAG, "e to String " + e.toString());
            }
        }
    }

    /**
     * 展示发声切换菜单
     */
    private void showSpeakMenu() {
        mIListenBook.showSpeakMenu(this, mListenMenuLocation, ConfigManager.getInstance().getCurrentTimer(),
                new OnSelectedListener() {

                    @Override
                    public void onVoiceChange(final ConfigManager.Speaker speaker, final ICallback callback) {
                        if (NetDiskEvent.ibdReaderEventListener != null) {
                            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(22, -1));
                        }
                        LogUtil.i(TAG, "onVoiceChange speaker.getId() = " + speaker.getId());
                        HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    // The voice counts as ready only when it has a save path; the
                                    // callback runs on the UI thread.
                                    if (!TextUtils.isEmpty(speaker.getSavePath())) {
                                        callback.onSuccess(0, speaker);
                                    } else {
                                        callback.onFail(0, speaker);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onSpeedChange(final int speed, final ICallback callback) {
                        LogUtil.i(TAG, "onSpeedChange， speed = " + speed);
                        // The speech rate is set on a worker thread before success is reported.
                        HandlerTaskExecutor.executeTask(new Runnable() {
                            @Override
                            public void run() {
                                TTSPlayerManager.getInstance().setSpeechRate(speed);
                                if (null != callback) {
                                    callback.onSuccess(0, null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSleepChange(ConfigManager.TimerItem timerItem) {
                        LogUtil.i(TAG, "onSleepChange, sleepTime = " + timerItem.getValue());
                        ConfigManager.getInstance().setCurrentTimer(timerItem.getValue());

                        // A value of 0 or less cancels the sleep timer by sending -1 minutes.
                        if (timerItem.getValue() <= 0) {
                            //更新定时模块事件
                            if (mIListenBook != null) {
                                mIListenBook.timeOut(-1, TimeUnit.MINUTES);
                            }
                            toast(R.string.listen_cancel_auotexit);
                        } else {
                            toast(R.string.listen_auto_exit_time, timerItem.getValue() + "");
                            if (mIListenBook != null) {
                                mIListenBook.timeOut(timerItem.getValue(), TimeUnit.MINUTES);
                            }
                        }
                    }

                    @Override
                    public void onExitListen() {
                        LogUtil.i(TAG, "onExitListen");
                        if (NetDiskEvent.ibdReaderEventListener != null) {
                            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(23, -1));
                        }

                        if (null != mIListenBook) {
                            mIListenBook.stopSpeak(BDReaderActivity.this);
                        }
                    }

                    @Override
                    public void onMenuVisibilityChange(boolean isShow) {
                        LogUtil.i(TAG, "onMenuVisibilityChange , isShow = " + isShow);
                    }

                    @Override
                    public void onPlayOrPause(ImageView v) {
                        LogUtil.i(TAG, "onPlayOrPause");
                        if (null != mIListenBook) {
                            mIListenBook.onPlayOrPause(v);
                        }
                    }

                    @Override
                    public void onPreChapter() {
                        LogUtil.i(TAG, "onPreChapter");
                        if (null != mIListenBook) {
                            mIListenBook.onPreChapter();
                        }
                    }

                    @Override
                    public void onNextChapter() {
                        LogUtil.i(TAG, "onNextChapter");
                        if (null != mIListenBook) {
                            mIListenBook.onNextChapter();
                        }
                    }
                });
    }

    public void toast(final int resId) {
        // Message from a resource, shown briefly.
        toast(getString(resId), false);
    }

    private void toast(final int resId, final Object... args) {
        // The resource string is a format pattern filled with args.
        toast(String.format(getString(resId), args), false);
    }

    private void toast(final String msg, boolean isLong) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous toast is cancelled first, so only the latest message shows.
                if (mToast != null) {
                    try {
                        mToast.cancel();
                    } catch (Exception e) {
                    }
                }
                if (isLong) {//如果true 显示更久
                    mToast = Toast.makeText(BDReaderActivity.this, msg, Toast.LENGTH_LONG);
                } else {
                    mToast = Toast.makeText(BDReaderActivity.this, msg, Toast.LENGTH_SHORT);
                }
                mToast.show();
            }
        });
    }

    /**
     * 获取到当前的章节ID
     *
     * @return 章节ID
     */
    public int getNowChapterId() {
        int chapterId = 0;
        // mLayoutManager and mViewPager must exist. With a dictionary the id is the 0-based file
        // index, not file index + 1.
        boolean recommandPageScreen = mLayoutManager.recommandPageScreen(mScreenIndex);
        WKBookmark book = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), false);
        if (!mFullBookCompleted) {
            if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                ChapterInfoModel model = null;
                if (book != null && book.mFileIndex < mDictFileInfos.size()) {
                    DictFileInfoModel trunk = mDictFileInfos.get(book.mFileIndex);
                    if (trunk.catalogBeginID >= 0) {
                        model = ChargeManeger.instance()
                                .getChapterInfo(trunk.catalogBeginID);
                    } else {
                        model = new ChapterInfoModel(0, 0);
                    }
                } else {
                    model = ChargeManeger.instance()
                            .getChapterInfoModel(recommandPageScreen ? mScreenIndex - 1 : mScreenIndex);
                }
                if (book != null && model != null) {
                    if (book.mFileIndex < mDictFileInfos.size()) {
                        chapterId = book.mFileIndex;
                    } else {
                        chapterId = model.id;
                    }
                } else {
                    // Without a usable bookmark or model the id falls back to 1.
                    chapterId = 1;
                }
            } else if (mFullBookCompleted == false) {
                // 假缓存已阅读内容， mScreenIndex 当前页
                ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
                if (model != null) {
                    chapterId = model.id;
                }
            }


        } else {
            // Fully paged: the chapter model's id, or 1 when no model is found.
            ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(book);

            if (model != null) {
                chapterId = model.id;
            } else {
                chapterId = 1;
            }
        }

        return chapterId;
    }

    // 查看是否再听书或者自动翻页中
    public boolean isListenOrFlipAuto() {
        return mListenSwitch || mIsAutoFlipSwitch;
    }

    // 查看是否是听书开关打开
    public boolean isListenSwitchEnable() {
        return mListenSwitch;
    }

    // 设置章节是否可以购买
    public void setAutoBuyState(boolean canBuy) {
        if (mLayoutManager != null) {
            mLayoutManager.setAutoBuyState(canBuy);
        }
    }

    private void tryBeginAutoBuy() {
        // No automatic buying during playback or search.
        if (mListenSwitch) {
            return;
        } else if (mIsSearchMode) {
            return;
        }

        if (mLayoutManager.needAutoBuy()) {
            mRetry = 0;
            gotoAutoBuy();
        }
    }

    public void autoBuyAlready(int[] indexs) {
        // Each bought index below the file count replaces "chapterbuypage.json" in the first buy
        // file's name with "<index>.json". For example, index 12 gives "…/12.json". The layout is
        // then set up again from that file.
        for (int i : indexs) {
            if (i >= mWkBook.mFiles.length) {
                break;
            }
            String fileName = i + ".json";
            int firstBuyFileIndex = mLayoutManager.getFirstBuyCharpterFileIndex();
            String newFileName = mWkBook.mFiles[firstBuyFileIndex].replace(
                    "chapterbuypage.json", fileName);
            //刷新出buy界面之后第一个付费章节的索引
            mWkBook.mFiles[firstBuyFileIndex] = newFileName;
        }

        if (mLayoutManager == null) {
            return;
        }
        int changeFile = mLayoutManager.getFirstBuyCharpterFileIndex();
        boolean isShort = mFileType == 0 ? true : false;
        int length = indexs.length;
        if (mLayoutManager != null) {
            mLayoutManager.reInitLayoutmanager(mWkBook.mFiles, changeFile, length,
                    ChargeManeger.instance().getChapterLevel1Info(mWkBook.mAllFileCount, isShort));
        }
    }

    public void hanging() {

        if (null != mViewPager) {
            // Blocks touch on the pager until dontHanging is called.
            mViewPager.setForbitTouch(true);
        }
    }

    public void dontHanging() {
        if (null != mViewPager) {
            mViewPager.setForbitTouch(false);
        }
    }

    public int getFirstBuyChapterFileIndex() {
        if (mLayoutManager != null) {
            return mLayoutManager.getFirstBuyCharpterFileIndex();
        }

        return 0;
    }

    public int getBuyChapterIndex() {
        if (mLayoutManager == null) {
            return 0;
        } else {
            // Turns the first buy file index into a chapter number. For example, 8 with
            // preFileCount 3 gives 6.
            return mLayoutManager.getFirstBuyCharpterFileIndex() - preFileCount + 1;
        }
    }

    /**
     * 更新是否用音量键翻页
     */
    private void updateVolumnUsage() {
        // Default true, so volume paging is on unless turned off.
        mUseVolumnForPage = BDReaderPreferenceHelper.getInstance().getBoolean("volumn_for_page", true);
    }

    public static void setIsHoleScreenPhone(boolean isHole) {
        isHoleScreen = isHole;
    }

    public static void setAndroidPHoleScreenFit(boolean isfit) {
        isAndroidPHoldScreenFit = isfit;
    }

    public static void setScreenHoleSize(int[] size) {
        holeSize = size;
    }

    public static void setIsMeizuScreenPhone(boolean isMezu) {
        isMeizuScreenPhone = isMezu;
    }

    public static void setIsUseMZPhoneScreenHoleArea(boolean isUseHoleArea) {
        isUseMZPhoneHolescreenArea = isUseHoleArea;
    }

    private String matchDefineStyle() {

        String preDefineStyle = BDBookThemeManager.getDefineStyleFileName();
        String definStyle = "";

        if (0 == preDefineStyle.indexOf("assets://")) {
            definStyle = FileUtil.textFromFile(getApplicationContext(), preDefineStyle.substring(9));
        } else if (0 == preDefineStyle.indexOf("file://")) { //当在使用sd卡中定制化皮肤时
            definStyle = FileUtil.textFromFile(preDefineStyle.substring(7));

        } else {
            definStyle = FileUtil.textFromFile(preDefineStyle);
        }
        return matchDefineStyle(definStyle);
    }

    private String matchDefineStyle(String deftStyle) {
        // Returns "" for empty input. It also returns "" on any JSON or number error, since the
        // result is only set after parsing succeeds.
        if (null == deftStyle || deftStyle == "") {
            return "";
        }
        String moveContent = "";
        try {
            JSONObject defStyle = new JSONObject(deftStyle);
            JSONObject newDefStyle = new JSONObject();
            int audio_topic = 1;
            int book_title = 1;
            // Priority styles choose the style index: book_title_style for book type 1 and
            // novel_title_style for type 2, each through getDefineStyleIndex. Other types use 1.
            if (defStyle.has("titlePrioritystyles")) {
                JSONObject titlePrioObj = defStyle.getJSONObject("titlePrioritystyles");
                if (null != titlePrioObj) {
                    audio_topic = getDefineStyleIndex(titlePrioObj.getString("book_title_style"));
                    book_title = getDefineStyleIndex(titlePrioObj.getString("novel_title_style"));
                }
            }

            if (defStyle.has("titlestyles")) {
                JSONObject titleObj = defStyle.getJSONObject("titlestyles");

                JSONObject selectTitleObj = null;

                String selectTitle = "style";
                int titleStyleIndex = 1;
                if (bookType == 1) {
                    titleStyleIndex = audio_topic;
                } else if (bookType == 2) {
                    titleStyleIndex = book_title;
                } else {
                    titleStyleIndex = 1;
                }

                // Picks the "style<n>" entry. For example, index 3 selects "style3".
                selectTitle += String.valueOf(titleStyleIndex);

                if (titleObj.has(selectTitle)) {
                    selectTitleObj = titleObj.getJSONObject(selectTitle);
                    if (null != selectTitleObj) {
                        if (selectTitleObj.has("preimage")) {
                            JSONObject preImageObj = selectTitleObj.getJSONObject("preimage");
                            if (null != preImageObj) {
                                // Image URLs become absolute file URIs under the define-style
                                // folder and the style's own folder.
                                preImageObj.put("url", "file://" + BDBookThemeConstants.DEFINEFILE_FOLODER + File
                                        .separator + selectTitle + File.separator + preImageObj.getString("url"));
                            }
                        }

                        if (selectTitleObj.has("singlepage")) {
                            JSONObject preImageObj = selectTitleObj.getJSONObject("singlepage");
                            if (null != preImageObj) {
                                preImageObj.put("url", "file://" + BDBookThemeConstants.DEFINEFILE_FOLODER + File
                                        .separator + selectTitle + File.separator + preImageObj.getString("url"));
                            }
                        }

                        if (selectTitleObj.has("text")) {
                            JSONObject mtextJson = selectTitleObj.getJSONObject("text");
                            // For broken titles, the shared split-char settings are copied into
                            // the chosen style.
                            if (mtextJson.getBoolean("breaktitle") && titleObj.has("titlesplitchar")) {
                                JSONObject splitCharJson = titleObj.getJSONObject("titlesplitchar");
                                if (splitCharJson.has("beginchar")) {
                                    selectTitleObj.put("beginchar", splitCharJson.getString("beginchar"));
                                }

                                if (splitCharJson.has("arabicnum")) {
                                    selectTitleObj.put("arabicnum", splitCharJson.getString("arabicnum"));
                                }

                                if (splitCharJson.has("chinesenum")) {
                                    selectTitleObj.put("chinesenum", splitCharJson.getString("chinesenum"));
                                }

                                if (splitCharJson.has("romannum")) {
                                    selectTitleObj.put("romannum", splitCharJson.getString("romannum"));
                                }

                                if (splitCharJson.has("piece")) {
                                    selectTitleObj.put("piece", splitCharJson.getString("piece"));
                                }

                                if (splitCharJson.has("split")) {
                                    selectTitleObj.put("split", splitCharJson.getString("split"));
                                }
                            }
                        }
                    }
                    // Output is {"titlesytle": <chosen style>}, or "{}" when no style entry
                    // matches.
                    newDefStyle.put("titlesytle", selectTitleObj);
                }
            }
            moveContent = newDefStyle.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moveContent;
    }

    private int getDefineStyleIndex(String preStr) {

        int localStyleId = 1;

        // Uses the number before the first comma. "3" gives 3, "2,5" gives 2, ",5" gives 1, and
        // zero, negative, null or empty give 1. Non-numeric text throws, and matchDefineStyle
        // catches that.
        if (preStr != null && !preStr.isEmpty()) {
            int index = preStr.indexOf(",");
            int titleStyleRandomIndex;
            if (index == -1) {
                titleStyleRandomIndex = Integer.parseInt(preStr);
            } else if (index == 0) {
                titleStyleRandomIndex = 1;
            } else {
                titleStyleRandomIndex = Integer.parseInt(preStr.substring(0, index));
            }
            localStyleId = titleStyleRandomIndex > 0 ? titleStyleRandomIndex : 1;
        }

        return localStyleId;
    }

    public boolean isBottomADType() {
        if (mAlreadyBuy) {
        }
        return false;
    }

    /**
     * 根据ChapterInfoModel内部变量判断现在是否要展示底部广告条
     *
     * @return true 默认展示广告
     */
    private boolean isCurrentCapterCanShow() {
        // Ad flag -1 (not set) and 1 show, 0 hides. An unknown value or a missing chapter gives
        // false.
        ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
        if (model == null) {
            return false;
        }
        int hasChapterAd = model.getHasAd();
        switch (hasChapterAd) {
            case -1:// 未配置是否显示字段，请按默认走
                return true;
            case 0:
                return false;
            case 1:
                return true;
        }
        return false;
    }

    public void changeAdToScreenAdd() {
        setAdAddType(0);
    }

    public void releaseStaticListeners() {
        // Clears the bookmark, history and note listeners that release() does not clear one by
        // one.
        mIBookMarkEventListener = null;
        mIReaderHistroyEventListener = null;
        mINoteEventListener = null;
    }

    public boolean isReadBookEnd(String uri, double percent, int getScreenIndex, double minRate) {
        boolean isEnd = false;

        if (null != mWkBook) {
            // Only the open book counts, and only once fully paged. realIndex = full count ×
            // percent + the given screen. For example, 200 × 0.5 + 10 = 110 gives 0.55, which is
            // compared with minRate.
            if (!TextUtils.isEmpty(mWkBook.mUri) && !TextUtils.isEmpty(uri) && uri.equals(mWkBook.mUri)) {
                if (!mFullBookCompleted) {
                    return false;
                } else if (BDReaderActivity.mFullScreenCount != 0 && mScreenIndex < BDReaderActivity.mFullScreenCount) { //代表真实进度  全文缓存
                    //根据setPagePercent 和ScreenIndex 以及FullScreenCount 算进度比较
                    int realIndex = (int) (BDReaderActivity.mFullScreenCount * percent) + getScreenIndex;
                    double bookNewPagePercent = (double) realIndex / BDReaderActivity.mFullScreenCount;
                    bookNewPagePercent = MathUtils.getDoubleWithPoint(bookNewPagePercent, 3);
                    if (bookNewPagePercent >= minRate) {
                        isEnd = true;
                    }
                }
            }
        }

        return isEnd;

    }

    /**
     * 比较传递过来的进度  和本地真实的进度 取最大值返回
     */
    public double getBookPagePercent(String uri, double percent, int getScreenIndex) {
        double pecent = percent;
        // Returns the larger of the given and computed percent, capped at 1.0. mWkBook must be
        // set. Incomplete paging returns the input unchanged.
        if (!TextUtils.isEmpty(mWkBook.mUri) && !TextUtils.isEmpty(uri) && uri.equals(mWkBook.mUri)) {
            if (!mFullBookCompleted) { //假缓存模式
                return percent;
            } else if (BDReaderActivity.mFullScreenCount != 0 && mScreenIndex < BDReaderActivity.mFullScreenCount) { //代表真实进度  全文缓存
                //根据setPagePercent 和ScreenIndex 以及FullScreenCount 算进度比较
                int realIndex = (int) (BDReaderActivity.mFullScreenCount * percent) + getScreenIndex;
                double bookNewPagePercent = (double) realIndex / BDReaderActivity.mFullScreenCount;
                bookNewPagePercent = MathUtils.getDoubleWithPoint(bookNewPagePercent, 3);
                pecent = bookNewPagePercent >= percent ? bookNewPagePercent : percent;
                if (pecent >= 1.0) {
                    pecent = 1.0;
                }

            }
        }

        return pecent;
    }


    /**
     * 传递的是老版本的数据字段，没有传递进度  传递的是百分比  也需要 ScreenIndex 以及FullScreenCount 重新计算进度
     */
    public double getOldVersionBookPagePercent(String uri, int getScreenIndex) {
        double pecent = 0.0;
        if (null != mWkBook && !TextUtils.isEmpty(mWkBook.mUri) && !TextUtils.isEmpty(uri) && uri.equals(mWkBook.mUri)) {
            //这种情况 假缓存进度都不对  认为是0吧
            if (!mFullBookCompleted) { //假缓存模式
                return 0.0;
            } else if (BDReaderActivity.mFullScreenCount != 0 && mScreenIndex < BDReaderActivity.mFullScreenCount) { //代表真实进度 全文缓存
                // The larger of given screen / total and (current + 1) / total, rounded to three
                // places and kept within [0.001, 1.0]. For example, 20 of 200 and current 49 give
                // 0.25.
                double bookNewPagePercent = (double) getScreenIndex / BDReaderActivity.mFullScreenCount;
                bookNewPagePercent = MathUtils.getDoubleWithPoint(bookNewPagePercent, 3);
                //将当前页的最大值和正常翻到当前一页的进度值比较取最大值
                double nowPage = (double) (mScreenIndex + 1) / BDReaderActivity.mFullScreenCount;
                nowPage = MathUtils.getDoubleWithPoint(nowPage, 3);
                bookNewPagePercent = nowPage > bookNewPagePercent ? nowPage : bookNewPagePercent;
                //代表位于第一页
                if (bookNewPagePercent <= 0.001) {
                    bookNewPagePercent = 0.001;
                } else if (bookNewPagePercent >= 1.0) {
                    bookNewPagePercent = 1.0;
                }

                pecent = bookNewPagePercent;
            }
        }

        return pecent;
    }

    /**
     * 购完书移除底部广告
     */
    public void alreadyBuyRemoveBottomAd() {
        try {
            // Removes the bottom ad and marks the book as bought only when the ad type applies.
            if (isBottomADType()) {
                releaseBottomAdView();
                mAlreadyBuy = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The eye-protect overlay is added on attach. Under TalkBack the menu is shown.
        addEyeProtectView();//添加护眼模式
        if(isTalkBackOpen){
            if (mBDReaderMenu != null) {
                mBDReaderMenu.show(mBDReaderMenuContainer);
            }
        }

    }

    /**  添加弹幕  **/
    private void addDanmuView() {
        final View decorView = getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // Builds layout params with the status-bar height as top margin on cutout screens.
                FrameLayout parent = (FrameLayout) decorView.findViewById(android.R.id.content);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                IReaderMenuEventListener listener = sReaderMenuEventListener;
                if (isHoleScreen) {
                    lp.topMargin = barHeight;
                }
            }
        });
    }

    /**
     * 添加护眼模式
     */
    private void addEyeProtectView() {
        // The overlay view is created once. It is added to the content frame after layout, sized
        // to match it and shown per the saved mode.
        if (eyeProtectView == null) {
            eyeProtectView = new BDReaderEyeProtectView(this);
        }
        final View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout parent = (FrameLayout) decorView.findViewById(android.R.id.content);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    if (BDReaderEyeProtectManager.getInstance().getEyeProtectModeOpened(BDReaderActivity.this)) {
                        eyeProtectView.setVisibility(View.VISIBLE);
                    } else {
                        eyeProtectView.setVisibility(View.GONE);
                    }

                    eyeProtectView.setLayoutParams(lp);
                    if (parent != null) {
                        parent.addView(eyeProtectView);
                    }
                }
            });
        }
    }

    /**
     * 展示护眼模式
     */
    private void showEyeProtect(FrameLayout parent) {
        int childCount = parent.getChildCount();
        // Overlays are found by type, so every eye-protect view in the frame changes visibility.
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            if (view instanceof BDReaderEyeProtectView) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏护眼模式
     */
    private void dissMissEyeProtect(FrameLayout parent) {
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            if (view instanceof BDReaderEyeProtectView) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 用户登录成功之后，继续添加书签
     */
    public void onLoginSuccessForAddBookMark() {
        if (mBDReaderMenu != null) {
            // Continues the bookmark add that was waiting for login.
            mBDReaderMenu.continueProcessAddBookMark();
        }
    }

    /**
     * 展示阅读计划
     */
    public void showOrHideReadPlanView(boolean show, boolean hideReadProgressView) {
        if (show) {
            if (mCompaignButtonView != null) {
                mCompaignButtonView.setVisibility(View.GONE);
            }
            // Showing the plan hides the campaign button. The text view is cleared and shown
            // unless hideReadProgressView is set.
            mRlReadPlanContaner.setVisibility(View.VISIBLE);
            mIvReadPlanImgView.setVisibility(View.VISIBLE);
            mYtReadTextView.setText("");
            if (hideReadProgressView) {
                mYtReadTextView.setVisibility(View.GONE);
            } else {
                mYtReadTextView.setVisibility(View.VISIBLE);
            }
        } else {
            mRlReadPlanContaner.setVisibility(View.GONE);
            mIvReadPlanImgView.setVisibility(View.GONE);
            mYtReadTextView.setVisibility(View.GONE);

        }
    }

    /**
     * 更新页面显示
     * @param event
     */
    public void refreshEventOption(BDReaderOptionEvent event) {
		// mBDReaderMenu must exist.
		mBDReaderMenu.refreshEventOption(event);
    }

    @Override
    public void onLight(int bookTypeExt, String bookId, int startFileIndex, int startParagraphIndex, int startWordIndex,
                        int endFileIndex, int endParagraphIndex, int endWordIndex) {
        LogUtil.i(TAG, "onLight mBookType =  " + bookTypeExt + " bookId = " + bookId + " startFileIndex = " + startFileIndex + " startParagraphIndex = " + startParagraphIndex + " startWordIndex = " + startWordIndex +
                " endFileIndex = " + endFileIndex + " endParagraphIndex  = " + endParagraphIndex + " endWordIndex = " + endWordIndex + " canHighLight = " + canHighLight + ">>>>" + LogUtil.getStackTrace("mama"));
        // With highlighting off, the flag is cleared and nothing is drawn.
        if (!canHighLight) {
            hasHight = false;
            return;
        }
        if (mWkBook != null && bookId.equals(mWkBook.getmBookId())) {
            WKBookmark wkBookmarkStart = new WKBookmark(WKBook.mPreUri + bookId, startFileIndex, startParagraphIndex, startWordIndex);
            WKBookmark wkBookmarkEnd = new WKBookmark(WKBook.mPreUri + bookId, endFileIndex, endParagraphIndex, endWordIndex);
            if (mWkBook != null) {
                // Host positions are turned into layout positions. comparaBookMark works like a −
                // b, so a result of 0 or less means the screen boundary is at or before the
                // position.
                WKBookmark bookMarkStart = convertRealBK2DictBK(wkBookmarkStart, false);//低层startIndex
                WKBookmark bookMarkEnd = convertRealBK2DictBK(wkBookmarkEnd, false);//低层endInex
                //获取当前屏幕的第一个字和最后一个字
                WKBookmark pageBKEnd = ChargeManeger.instance().getScreenEnd(mScreenIndex, false);//当前屏幕的结尾部分
                WKBookmark pageBKStart = ChargeManeger.instance().getScreenStart(mScreenIndex, false);//当前屏幕的起始部分
                if (pageBKEnd != null && pageBKStart != null) {
                    int modifyFileIndex = 0;
                    boolean needModifyFile = false;//是否需要加一
                    // File offsets: a dictionary book uses 0, or −1 when preFileCount is 3. Other
                    // books need the adjusted index and use 2 for novels.
                    if (null != mDictFileInfos && mDictFileInfos.size() > 0) {//如是字典
                        modifyFileIndex = 0;
                        if (preFileCount == 3) {//需要前置3个文件
                            modifyFileIndex = -1;
                        }
                    } else {
                        needModifyFile = true;
                        if (bookType == 2) {
                            modifyFileIndex = 2;
                        }
                    }
                    int startComparStart = ChargeManeger.instance().comparaBookMark(pageBKStart, bookMarkStart.mFileIndex + modifyFileIndex - 1, bookMarkStart.mParagraphIndex, bookMarkStart.mWordIndex);
                    int endComparStart = ChargeManeger.instance().comparaBookMark(pageBKEnd, bookMarkStart.mFileIndex + modifyFileIndex - 1, bookMarkStart.mParagraphIndex, bookMarkStart.mWordIndex);
                    int endComparEnd = ChargeManeger.instance().comparaBookMark(pageBKEnd, bookMarkEnd.mFileIndex + modifyFileIndex - 1, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex);
                    LogUtil.i(TAG, "onLight pageBKEnd.mFileIndex = " + pageBKEnd.mFileIndex + " onLight pageBKEnd.mParagraphIndex = " + pageBKEnd.mParagraphIndex + " pageBKStart.mFileIndex = " + pageBKStart.mFileIndex + " pageBKStart.mParagraphIndex = " + pageBKStart.mParagraphIndex + "  bookMarkEnd.mFileIndex =  " + bookMarkEnd.mFileIndex + "  bookMarkEnd.mParagraphIndex =  " + bookMarkEnd.mParagraphIndex + " modifyFileIndex = " + modifyFileIndex +
                            " startComparStart = " + startComparStart + " endComparStart  = " + endComparStart + " mScreenIndex = " + mScreenIndex
                            + " startComparStart = " + startComparStart + " endComparStart = " + endComparStart + " endComparEnd = " + endComparEnd + " needModifyFile = " + needModifyFile);

                    // The sentence starts on this screen, so the highlight runs from its start.
                    // The end word is passed plus one.
                    if ((startComparStart <= 0 && endComparStart >= 0)) {//startComparStart <= 0 && endComparStart >= 0 underline除了都在下一屏
                        LogUtil.i(TAG, "onLight startComparStart <= 0 && endComparStart >= 0");
                        LogUtil.i(TAG, "needModifyFile = " + needModifyFile);

                        if (needModifyFile) {
                            hasHight = true;
                            hightScreenIndex = mScreenIndex;
                            highlightReadingSentence(bookMarkStart.mFileIndex + preFileCount - 1, bookMarkStart.mParagraphIndex, bookMarkStart.mWordIndex,
                                    bookMarkEnd.mFileIndex + modifyFileIndex - 1, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex + 1);
                        } else {
                            hasHight = true;
                            hightScreenIndex = mScreenIndex;
                            highlightReadingSentence(bookMarkStart.mFileIndex, bookMarkStart.mParagraphIndex, bookMarkStart.mWordIndex,
                                    bookMarkEnd.mFileIndex, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex + 1);
                        }
                    } else if ((startComparStart > 0 && endComparStart > 0 && endComparEnd >= 0)) {//都在当前屏幕
                        LogUtil.i(TAG, "onLight startComparStart > 0 && endComparStart > 0 && endComparEnd >= 0");
                        LogUtil.i(TAG, "needModifyFile = " + needModifyFile);

                        if (needModifyFile) {
                            hasHight = true;
                            hightScreenIndex = mScreenIndex;
                            highlightReadingSentence(pageBKStart.mFileIndex, pageBKStart.mParagraphIndex, pageBKStart.mWordIndex,
                                    bookMarkEnd.mFileIndex + modifyFileIndex - 1, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex + 1);
                        } else {
                            hasHight = true;
                            hightScreenIndex = mScreenIndex;
                            highlightReadingSentence(bookMarkStart.mFileIndex, pageBKStart.mParagraphIndex, pageBKStart.mWordIndex,
                                    bookMarkEnd.mFileIndex, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex + 1);
                        }
                    } else {//都没有在当前屏幕
                        // Neither case applies, so any highlight is removed.
                        clearReadingSentence();
                    }
                }
            }
        }
    }

    @Override
    public void onAutoPage(int bookTypeExt, String bookId, int startFileIndex, int startParagraphIndex, int startWordIndex, int length) {
        // Runs only with highlighting on, a menu present and page scrolling allowed.
        if (!canHighLight) return;
        if (mBDReaderMenu == null) return;
        if (canScrollPage) {
            if (mWkBook != null && bookId.equals(mWkBook.getmBookId())) {
                LogUtil.i(TAG, "mBDReaderMenu.isShow() = " + mBDReaderMenu.isShow() + " bookId = " + bookId + " startFileIndex = " + startFileIndex + " startParagraphIndex = " + startParagraphIndex + " startWordIndex = " + startWordIndex + " length = " + length + LogUtil.getStackTrace("onAutoPage"));
                int modifyFileIndex = 0;
                int correctPI = 0;
                int bookmark_end_wordindex = 0;

                WKBookmark bookmark_end = ChargeManeger.instance().getScreenEnd(mScreenIndex, false);//当前结束点，低层index
                if (bookmark_end == null) {
                    return;
                }
                // Last word of the spoken part. For example, start 40 with length 10 gives 49.
                bookmark_end_wordindex = startWordIndex + length - 1;
                correctPI = startParagraphIndex - 1;

                // Offsets for the comparison: dictionary 1, novel 2, and otherwise 1, except type
                // 0, which uses 0 and keeps the paragraph index unchanged.
                if (null != mDictFileInfos && mDictFileInfos.size() > 0) {//如是字典
                    modifyFileIndex = 1;
                } else if (bookType == 2) {
                    modifyFileIndex = 2;
                } else {
                    if (bookTypeExt == 0) {
                        correctPI++;
                        modifyFileIndex = 0;
                    } else {
                        modifyFileIndex = 1;
                    }
                }

                // When the spoken part ends exactly at the screen's last word, the page turns and
                // pageLoading makes the next word highlight again from the new page's start.
                if ((bookmark_end.mFileIndex == startFileIndex + modifyFileIndex - 1)
                        && (bookmark_end.mParagraphIndex == correctPI)
                        && (bookmark_end.mWordIndex == bookmark_end_wordindex)) {
                    wholeSentence = true;
                }

                LogUtil.i(TAG, "onAutoPage  bookmark_end.mFileIndex = " + bookmark_end.mFileIndex + " startFileIndex = " + startFileIndex + " modifyFileIndex = " + modifyFileIndex + " bookmark_end.mParagraphIndex = " + bookmark_end.mParagraphIndex + " correctPI = " + correctPI + " bookmark_end.mWordIndex = " + bookmark_end_wordindex + " wholeSentence = " + wholeSentence + " (startFileIndex + modifyFileIndex - 1) = " + (startFileIndex + modifyFileIndex - 1) + " mScreenIndex  = " + mScreenIndex);

                if (wholeSentence && mViewPager != null) {
                    clearReadingSentence();
                    mViewPager.gotoNextPage();
                    wholeSentence = false;
                    pageLoading = true;
                }
            }
        }
    }

    @Override
    public void onReadWordPosition(int bookTypeExt, String bookId, int startWordIndex, int fileIndex, int paragraphIndex, int wordIndex, String word, int readIndex, int length) {
        LogUtil.i(TAG, "onReadWordPosition mBookType =  " + bookTypeExt + " bookId = " + bookId + " startWordIndex = " + startWordIndex +
                " wordFileIndex = " + fileIndex + " wordParagraphIndex  = " + paragraphIndex + " wordWordIndex = " + wordIndex + " word  = " + word +
                " readIndex = " + readIndex + " length = " + length + " canHighLight = " + canHighLight);

        // Highlighting off clears the flag and does nothing else.
        if (!canHighLight) {
            hasHight = false;
            return;
        }
        if (mWkBook != null && bookId.equals(mWkBook.getmBookId())) {
            if (hasHight) {
                // A highlight too far from the current screen is removed and this word skipped.
                if (mScreenIndex <= hightScreenIndex - cachePageNum || mScreenIndex >= hightScreenIndex + cachePageNum) {
                    clearReadingSentence();
                    return;
                }
            }

            if (mViewPager != null) {
                BDReaderRootViewBase rootViewBase = mViewPager.getCurrentPage();
                if (rootViewBase != null) {
                    if (rootViewBase instanceof BDReaderRootView) {
                        int viewType = ((BDReaderRootView) rootViewBase).getPageViewType();
                        // Page view types 1, 2 and 3 are skipped by turning to the next page at
                        // once.
                        if (viewType == 1
                                || viewType == 2
                                || viewType == 3) {
                            clearReadingSentence();
                            mViewPager.gotoNextPage();
                            return;
                        }
                    }
                }
            }
            //获取当前屏幕的第一个字和最后一个字
            WKBookmark pageBKEnd = ChargeManeger.instance().getScreenEnd(mScreenIndex, false);//当前屏幕的结尾部分
            WKBookmark pageBKStart = ChargeManeger.instance().getScreenStart(mScreenIndex, false);//当前屏幕的起始部分
            if (pageBKEnd != null && pageBKStart != null) {
                int modifyFileIndex = 0;
                int correctPI = 0;
                int correctWI = 0;
                // Host paragraph and word indexes are 1-based, so both are moved back one.
                // Dictionary books use file offset 1, novels 2, and the rest 0.
                correctPI = paragraphIndex - 1;
                correctWI = wordIndex - 1;

                if (null != mDictFileInfos && mDictFileInfos.size() > 0) {//如是字典
                    LogUtil.i(TAG, " mDictFileInfos size = " + mDictFileInfos.size());
                    modifyFileIndex = 1;
                } else if (bookType == 2) {
                    LogUtil.i(TAG, "bookType == BOOKTYPE_NOVEL ");
                    modifyFileIndex = 2;
                } else {
                    if (bookTypeExt == 0) {//TXT
                        LogUtil.i(TAG, "mBookType == 0 ");
                        modifyFileIndex = 0;
                    } else {
                        modifyFileIndex = 0;
                    }
                }

                int comparStart = ChargeManeger.instance().comparaBookMark(pageBKStart, fileIndex + modifyFileIndex - 1, correctPI, correctWI);//比较对象一样的情况下类似a-b,大于0表示a在b后面，小于0表示a在b的前面-1，等于0表示在同一个位置
                int comparEnd = ChargeManeger.instance().comparaBookMark(pageBKEnd, fileIndex + modifyFileIndex - 1, correctPI, correctWI);
                LogUtil.i(TAG, "onReadWordPosition bookmark_start.mFileIndex = " + pageBKStart.mFileIndex + " onReadWordPosition bookmark_start.mParagraphIndex = " + pageBKStart.mParagraphIndex + " bookmark_end.mFileIndex = " + pageBKEnd.mFileIndex + " bookmark_end.mParagraphIndex = " + pageBKEnd.mParagraphIndex + "  modifyFileIndex =  " + modifyFileIndex + " correctParagraphIndex = " + correctPI + " correctWordIndex = " + correctWI + " comparStart = " + comparStart + " comparEnd  = " + comparEnd + " mScreenIndex = " + mScreenIndex
                        + " brokenSentence = " + brokenSentence + " pageLoading = " + pageLoading + " hasHight = " + hasHight + " wordParagraphIndex = " + paragraphIndex);
                // The word is on this screen. After a page turn the highlight is redrawn from the
                // screen start; otherwise a new highlight is drawn only if none exists.
                if ((comparStart <= 0 && comparEnd >= 0)) {//数据在现有区间
                    if (brokenSentence||pageLoading) {//断句 or  语音在自动翻页，手动高亮数据
                        brokenSentence = false;
                        pageLoading = false;
                        onLight(bookTypeExt, bookId, fileIndex, paragraphIndex, pageBKStart.mWordIndex
                                , fileIndex, paragraphIndex, wordIndex - readIndex + length - 1);
                    } else {//高亮
                        if (!hasHight) {//没有高亮的情况下有高亮
                            // i is the sentence's first word: for example, word 30 at read index 5
                            // with length 12 gives 25 to 36.
                            int i = wordIndex - readIndex;
                            onLight(bookTypeExt, bookId, fileIndex, paragraphIndex, i
                                    , fileIndex, paragraphIndex, i + length - 1);
                        }
                    }
                } else if (comparEnd < 0) {//判断是否下一页
                    WKBookmark pageBKStart_next = ChargeManeger.instance().getScreenStart(mScreenIndex + 1, false);
                    WKBookmark pageBKEnd_next = ChargeManeger.instance().getScreenEnd(mScreenIndex + 1, false);
                    if (pageBKStart_next == null) {
                        return;
                    }
                    int nextPageStartCompareStart = ChargeManeger.instance().comparaBookMark(pageBKStart_next, fileIndex + modifyFileIndex - 1, correctPI, correctWI);
                    if (pageBKStart_next != null) {
                        pageBKStart_next.mWordIndex = pageBKStart_next.mWordIndex + 3;//有些情况下是当前页面的最后一个字
                    }
                    int nextPageEndCompareStart = ChargeManeger.instance().comparaBookMark(pageBKEnd_next, fileIndex + modifyFileIndex - 1, correctPI, correctWI);
                    LogUtil.i(TAG, "onReadWordPosition nextPageStartCompareStart = " + nextPageStartCompareStart + " nextPageEndCompareStart = " + nextPageEndCompareStart);
                    // When the word is on the next screen, the highlight is removed and the page
                    // turned, unless the menu is showing. brokenSentence makes the next word
                    // highlight again from that screen's start.
                    if ((nextPageStartCompareStart <= 0 && nextPageEndCompareStart >= 0)) {//下一页面有数据
                        clearReadingSentence();//清空整行高亮
                        if (canHighLight && mBDReaderMenu != null && !mBDReaderMenu.isShow() && canScrollPage) {
                            if (mViewPager != null) {
                                mViewPager.gotoNextPage();//自动翻页
                            }

                        }
                        brokenSentence = true;
                    }
                }
            }
        } else {
            clearReadingSentence();
        }
    }

    @Override
    public boolean isShowAnchor(int bookTypeExt, String bookId, int fileIndex, int paragraphIndex, int wordIndex) {
        // True when the position lies outside the current screen. A null book also takes this
        // path; a missing screen range gives false.
        if (mWkBook == null || bookId.equals(mWkBook.getmBookId())) {
            int correctPI = 0;
            int correctWI = 0;
            WKBookmark bkEnd = ChargeManeger.instance().getScreenEnd(mScreenIndex, false);
            WKBookmark bkStart = ChargeManeger.instance().getScreenStart(mScreenIndex, false);
            if (bkEnd != null && bkStart != null) {
                correctPI = paragraphIndex - 1;
                correctWI = wordIndex - 1;
                int modifyFileIndex = 0;
                if (null != mDictFileInfos && mDictFileInfos.size() > 0) {//如是字典
                    modifyFileIndex = 1;
                } else if (bookType == 2) {
                    modifyFileIndex = 2;
                } else {
                    // Offsets are the same as in onAutoPage: dictionary 1, novel 2, type 0 uses 0
                    // and keeps the paragraph, other types use 1.
                    if (bookTypeExt == 0) {//TXT
                        correctPI++;
                        modifyFileIndex = 0;
                    } else {
                        modifyFileIndex = 1;
                    }
                }

                int comparStart = ChargeManeger.instance().comparaBookMark(bkStart, fileIndex + modifyFileIndex - 1, correctPI, correctWI);//比较对象一样的情况下类似a-b,大于0表示a在b后面，小于0表示a在b的前面-1，等于0表示在同一个位置
                int comparEnd = ChargeManeger.instance().comparaBookMark(bkEnd, fileIndex + modifyFileIndex - 1, correctPI, correctWI);
                if (comparStart > 0 || comparEnd < 0) {//新增时不在当前屏幕
                    return true;
                } else {//在当前屏幕
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void clearHighLight() {
        clearReadingSentence();
    }


    private void showOperationGuide() {
        // The guide opens only on the first open, and the flag is then cleared for good.
        boolean isFirstOpen = BDReaderPreferenceHelper.getInstance().getBoolean
                ("key_first_time_open_reader", true);
        if (isFirstOpen) {
            startActivity(new Intent(this, BDReaderOperationGuideActivity.class));
            BDReaderPreferenceHelper.getInstance().putBoolean
                    ("key_first_time_open_reader", false);
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BDReaderActivity.class);
        // Opens the reader with loading turned off.
        intent.putExtra("key_need_load_data", false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private class InitAsyncTask extends AsyncTaskEx<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Lets the host prepare the book on a worker thread.
            if (mIReaderEventListener != null) {
                mIReaderEventListener.onOpenBookDoInBackground();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Before loading, the bar shows the saved position's text. Old-format history has its
            // text cleared so the default loading text shows.
            WKBookmark history = null;
            if (mCloudSyncBookMark == null) {
                if (mIReaderHistroyEventListener != null) {
                    history = mIReaderHistroyEventListener.onLoadViewHistory(BDReaderActivity.this, mWkBook.mUri);
                }
            } else {
                history = mCloudSyncBookMark;
            }
            if (history != null) {
                if (BDReaderFixCenter.isOldHistory(getApplicationContext(), history)) {
                    history.mContent = "";
                }
            }
            showProgressBar(true, history);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            LogUtil.i(TAG, " onPostExecute");
            BDReaderActivity bdReaderActivity = BDReaderActivity.this;
            try {
                // A LayoutManager is built only when none was supplied. The host's cache directory
                // is used when a reader listener exists.
                if (bdReaderActivity.mLayoutManager == null) {
                    if (mIReaderEventListener != null) {
                        bdReaderActivity.mLayoutManager = new LayoutManager(bdReaderActivity.getApplicationContext(),
                                mIReaderEventListener.onLoadCacheDir(FileUtil.getCacheDirectory(bdReaderActivity.getApplicationContext(), true).getPath()),
                                mReadContentListener, mFileType,
                                bdReaderActivity.mLayoutType, bdReaderActivity.mLayoutState, bookType);
                    } else {
                        bdReaderActivity.mLayoutManager = new LayoutManager(bdReaderActivity.getApplicationContext(), mReadContentListener, mFileType,
                                bdReaderActivity.mLayoutType, bdReaderActivity.mLayoutState, bookType);
                    }

                    // Registers the one event handler for every layout event id it should receive.
                    bdReaderActivity.mLayoutManager.addEventHandler(10020, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10010, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10100, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10110, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10030, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10031, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10070, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10090, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10130, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10121, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10122, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10080, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10160, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10180, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10190, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10132, bdReaderActivity.mLayoutEventHandler);

                    bdReaderActivity.refreshPinyinStatusFlag();
                    BDReaderMenuInterface.IBDReaderMenu menu = bdReaderActivity.mBDReaderMenu;
                }

                boolean clearCache = false;
                try {
                    clearCache = bdReaderActivity.getIntent().getBooleanExtra("clear_cache", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The clear_cache extra removes the book's cached layout before opening.
                if (clearCache) {
                    bdReaderActivity.mLayoutManager.remove(mWkBook.mUri);
                }

                final int readerReminderType = BDReaderPreferenceHelper.getInstance().getInt("bdreader_reminder_type", 0);
                // Adapter and touch helper are built only once, so a reopen keeps them.
                if (bdReaderActivity.mAdapter == null) {
                    bdReaderActivity.mAdapter = new BDReaderPagerAdapter(bdReaderActivity,
                            bdReaderActivity.mLayoutManager,
                            bdReaderActivity.mViewPager,
                            bdReaderActivity.mAnnotationCardFrameLayout,
                            bdReaderActivity.getBDReaderNotationListener());
                    bdReaderActivity.mAdapter.setOnReaderReminderChangeListener(bdReaderActivity.mOnReaderReminderChangeListener);
                    bdReaderActivity.mAdapter.setReaderReminderType(readerReminderType);
                    bdReaderActivity.mAdapter.setReaderTime(bdReaderActivity.mLastTime);
                    bdReaderActivity.mAdapter.setReaderBatteryProgress(bdReaderActivity.mLastBatteryProgress);
                    bdReaderActivity.mViewPager.setAdapter(bdReaderActivity.mAdapter);
                    bdReaderActivity.mBDReaderTouchListener = new BDReaderViewPagerHelper(
                            bdReaderActivity,
                            bdReaderActivity.mViewPager,
                            bdReaderActivity.mAdapter,
                            bdReaderActivity.mIViewPagerListener,
                            mIReaderEventListener,
                            mIListenBook);
                }
                // The note view needs the pager, flow bar, text view and LayoutManager before any
                // note can draw.
                bdReaderActivity.mBDReaderNoteView.setInfo(bdReaderActivity.mViewPager, bdReaderActivity.mBdReaderNoteFlowBar, bdReaderActivity.mBdReaderTextView, bdReaderActivity.mLayoutManager);
                bdReaderActivity.mBdReaderNoteFlowBar.setBDReaderNotationListener(bdReaderActivity.getBDReaderNotationListener());
                if(mIReaderEventListener!=null){
                    ChargeManeger.instance().updataUid(mIReaderEventListener.onReadUid());
                }
                // ChargeManeger is opened before open() because open() asks it for chapter info.
                ChargeManeger.instance().open(mWkBook.mUri, mParaOfPageJson, mCatalogJson, bdReaderActivity.mLayoutManager,
                        bdReaderActivity.mChargeDuration, bdReaderActivity.mChargePercent, bdReaderActivity);

                // If open fails, cloud sync is skipped and the reader finishes. The menu is wired
                // only when a reader listener exists.
                if (bdReaderActivity.open(bdReaderActivity.mBundleBookmark)) {
                    if (mIReaderEventListener != null) {
                        BDReaderCloudSyncHelper.getInstance(bdReaderActivity).noteCloudSync(bdReaderActivity, bdReaderActivity.getBDReaderNotationListener());
                        BDReaderCloudSyncHelper.getInstance(bdReaderActivity).bookmarkCloudSync(bdReaderActivity, bdReaderActivity.getBDReaderNotationListener());
                        mIReaderEventListener.onOpenBook(bdReaderActivity, mWkBook.mUri);
                        dealMenuAfterAdded();
                    }

                } else {
                    bdReaderActivity.finish();
                }
            } catch (NullPointerException e) {
                bdReaderActivity.finish();
            }
        }

        private void dealMenuAfterAdded() {
            // Puts the menu in its container and connects every menu callback to this activity.
            // The menu is hidden unless TalkBack keeps it shown, and buttons are hidden per the
            // extras.
            if (BDReaderActivity.this.mBDReaderMenu != null) {
                BDReaderActivity.this.mBDReaderMenu.addMenuToContainer(BDReaderActivity.this.mBDReaderMenuContainer);
                BDReaderActivity.this.mBDReaderMenu.setOnHeaderMenuListener(BDReaderActivity.this.mOnHeaderMenuClickListener);
                BDReaderActivity.this.mBDReaderMenu.setOnFooterMenuListener(BDReaderActivity.this.mOnFooterMenuClickListener);
                BDReaderActivity.this.mBDReaderMenu.setOnSettingMenuListener(BDReaderActivity.this.mOnSettingChangedListener);
                BDReaderActivity.this.mBDReaderMenu.setOnProgressMenuListener(BDReaderActivity.this.mOnProgressChangedListener);
                BDReaderActivity.this.mBDReaderMenu.setOnDetailMenuListener(BDReaderActivity.this.mOnDetailChangedListener);
                BDReaderActivity.this.mBDReaderMenu.setReaderMenuListener(BDReaderActivity.this.mOnBdReaderMenuListener);
                BDReaderActivity.this.mBDReaderMenu.setOnSidelMenuListener(BDReaderActivity.this);
                BDReaderActivity.this.mBDReaderMenu.setOnHintProgressBackBtnListener(BDReaderActivity.this.mOnBdReaderHintProgressBackBtnListener);
                BDReaderActivity.this.mBDReaderMenu.setOnBrightSeekBarChangeListener(BDReaderActivity.this.mOnSeekBarChangeListener);
                if (!BDReaderActivity.this.isTalkBackOpen) {
                    BDReaderActivity.this.mBDReaderMenu.hide();
                }

                if (BDReaderActivity.this.mNeedHideFooterNoteBtn) {
                    BDReaderActivity.this.mBDReaderMenu.hideFooterProtectEyeBtn();
                } else {
                    BDReaderActivity.this.mBDReaderMenu.showFooterProtectEyeBtn();
                }

                if (BDReaderActivity.this.mNeedHideBookMarkBtn) {
                    BDReaderActivity.this.mBDReaderMenu.hideBookMarkBtn();
                }

            }
        }

    }

    public boolean isShowRemoveAdBuyButton() {
        return false;
    }

    public void initBottomADView() {

    }

    public boolean isBottomADShow() {
        return false;
    }

    public boolean showBottomAD() {
        return false;
    }

    public void releaseBottomAdView() {

    }

    public void preLoadBottomAD() {

    }

    private boolean isADViewScreen() {
        return false;
    }

    private void gotoAutoBuy() {

    }

    public static boolean ismBannerAdRepeat() {
        return false;
    }

    public static void setmBannerAdRepeat(boolean isAdRepeat) {

    }

    public static int getADAddType() {
        return 0;
    }

    public static void setAdAddType(int adAddType) {

    }

    public static boolean isPayNovel() {
        return false;
    }

    public void handleLoginSuccessBuy() {

    }

    public void reset2BottomBannerAdType() {

    }

    public void bottomAdShowOrHideForsearch(boolean visibility) {

    }

    public void initParams() {

    }

    public void resetLastScreen(int fileType) {

    }

    public void refreshPinyinStatusFlag() {

    }

    public void startPinyinSetting() {

    }

    @Override
    public void showReaderToast(ChapterInfoModel autoBuyInfo) {

    }

    public void getDanmuDatas() {

    }

}

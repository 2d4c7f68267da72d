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

/**
 * Reader screen. Almost all reader state sits in static fields, so it is shared by every instance
 * and outlives the activity; a second instance or a reopen sees values left by the last one unless
 * they are reset.
 */
public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {
    public static final String TAG_CLEAR_CACHE = "clear_cache";
    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000. The long suffix keeps the product in
     * long arithmetic.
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
     * Request codes for startActivityForResult. They must stay distinct from each other and from
     * the other codes handled in onActivityResult.
     */
    public static final int REQ_CODE_PAY_PROCESS_RECHARGE = 19;
    public static final int REQ_CODE_SECRET_MODE = 20;
    private static final String LOG_TAG = "BDReaderActivity";
    private static final int PERIOD_COUNT = 5;
    private static final boolean DEVELOPER_MODE = false;
    /**
     * 拼音参数
     */
    private static final int PINYIN_SETTINGS = 10000001;

    /**
     * Adds hashCode() to the tag so log lines from two instances, such as during a reopen, can be
     * told apart. It is an instance field because a static field could not call hashCode().
     */
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();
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
    public final static String BUNDLE_NOTAION_IS_PUB = "notation_is_pub";
    /**
     * Holds the same value as BUNDLE_NOTAION_IS_PUB, so either constant reads and writes the same
     * extra. Change both or neither.
     */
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
    public final static String BUNDLE_CHARGE_PERCENT = "chargePercent";
    public final static String BUNDLE_CHARGE_DURATION = "chargeDuration";
    public final static String BUNDLE_READ_PART = "readPart";
    public final static String BUNDLE_WHOLE_CHAPTER_JUMP = "wholeChapterJump";
    public final static String BUNDLE_IS_NEW_NOVEL_CATALOG = "newNovelCatalog";
    public final static String BUNDLE_SHOW_TOAST = "showToast";
    public final static String BUNDLE_HIDE_BUY_BTN = "hideBuyBtn";
    public final static String BUNDLE_HIDE_COMMENT_BTN = "hideCommentBtn";
    public final static String BUNDLE_HIDE_SHARE_BTN = "hideShareBtn";

    public final static String OPTION_EVENT = "option_event";
    /**
     * Result codes 1000 to 1012 route what happens after login or after a note edit. 1001 and 1008
     * are skipped here, and 1001 is RESULT_DQ_PAR_RECHARGE, so a new code must not reuse either.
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

    /**
     * Model type for online use. Its counterpart MODEL_OFFLINE is 1.
     */
    public final static int MODEL_ONLINE = 0;
    /**
     * 独立模式
     */
    public final static int MODEL_OFFLINE = 1;
    private static final int RETRY_TIMES = 2;
    //---------------------------------------
    public static WKBook mWkBook;
    public static int mFullScreenCount;
    public static int mScreenIndex;
    public static int mScreenOffset;
    /**
     * Static flag, so it survives across activity instances and can mark a reopen of the reader.
     */
    public static boolean sIsReopenReader = false;
    public static boolean isLocalPreview = false;
    private static RetrievalListener mBDReaderRetrievalListener;
    public static int mScreenCount;
    public static int preFileCount;
    public static ArrayList<DictFileInfoModel> mDictFileInfos;
    public static BDReaderMenuInterface.IBookMarkCatalogListener mIBookMarkCatalogListener;
    public static String mParaOfPageJson;
    public static String mCatalogJson;
    public static int barHeight;
    /**
     * Height in dp. It starts at 0, so reading it before it is measured gives no inset.
     */
    public static int barHeightDp = 0;
    /**
     * 是否全文搜索模式
     */
    public static boolean mIsSearchMode = false;
    public static boolean isActive = false;
    /**
     * -1 means no book type has been set. Known values are BOOKTYPE_BOOK (1) and BOOKTYPE_NOVEL
     * (2).
     */
    public static int bookType = -1;
    /**
     * Null until the size of a screen hole is known. Check isHoleScreen before reading it.
     */
    public static int[] holeSize = null;
    public static boolean isHoleScreen = false;
    private static boolean isMeizuScreenPhone = false;
    private static boolean isUseMZPhoneHolescreenArea = false;
    private static boolean isAndroidPHoldScreenFit = false;
    public static boolean canScroll = true;
    private static IControllerListner mController;
    private static int readMode;
    private static boolean keycodeVolumeDown = true;
    private static boolean keycodeVolumeUp = true;
    /**
     * Static list of listeners that are told about search mode changes through setOnSearchMode.
     * Because it is static, listeners stay registered after the activity is gone unless they are
     * removed.
     */
    private static LinkedList<RefreshPayLayoutListener> mRefreshPayLayoutListenerList;
    private static ITaskCenter sTaskCenter;
    private static boolean isShowDialog;
    private static int mFileType;
    /**
     * -1 means no note allow type has been set yet.
     */
    private static int mNoteAllowType = -1;
    private static boolean mIsNewNovelCatalog = false;
    private static IBDListenBookListener mIListenBook;
    private static IReaderMenuEventListener sReaderMenuEventListener;
    private static OnEpubContentListener mEpubContentListener;
    private static OnReadContentListener mReadContentListener;
    private static IReaderEventListener mIReaderEventListener;
    private static INoteEventListener mINoteEventListener;
    private static IBookMarkEventListener mIBookMarkEventListener;
    private static IReaderHistroyEventListener mIReaderHistroyEventListener;
    private static IResourceListener mIResourceListener;
    private int chapterIdMarkFordanmu;
    private int lastDanmuId;
    private int hasMoreDanmu;
    private IMyNoteWatcherReceiver myNoteWatcherReceiver = null;

    protected SystemBarTintManager mTintManager;
    private RelativeLayout mRootLayoutView;

    private RelativeLayout mProgressBar;
    private TextView mProgressBarTextView;
    private RelativeLayout mBDReaderMenuContainer;
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;
    private BDReaderOpenHelper bdReaderOpenHelper;
    private boolean mIsClickSettingMenu;

    public SlideFlipViewPager mViewPager;
    private BDReaderPagerAdapter mAdapter;
    private int mCurrentFontLevel;

    private BDReaderViewPagerHelper mBDReaderTouchListener;
    private PullToRefreshBDReaderViewPager mPulltoRefreshViewPager;//设置下拉刷新view
    private BDReaderNoteView mBDReaderNoteView; //笔记绘制画布
    private BDReaderNoteFlowBar mBdReaderNoteFlowBar;
    private BDReaderFlowNoteContent mBdReaderTextView;
    private YueduText mYtReadTextView;
    private LayoutManager mLayoutManager;
    private BDReaderBrightnessView mBdReaderBrightnessView;
    private LinearLayout mFullTextSearchMenu;
    private AnnotationCardView mAnnotationCardFrameLayout;
    private int readPart;
    private int keyCounts = 0;
    private WKBookmark mLastBookmark;
    private int mChargePercent;
    private int mChargeDuration;
    private boolean mListenSwitch = false;
    private boolean mIsSpeaking = false; // 是否在播放。
    private boolean mIsAutoFlipSwitch = false;
    private AutoFlipView mAutoFlipView;
    private boolean mUseVolumnForPage = true;
    /**
     * Bound to the main looper explicitly, so runnables posted here touch views on the UI thread
     * whichever thread posts them.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AutoFlipMenuDialog mAutoFlipDialog = null;
    /**
     * Starts as an empty list rather than null, so callers can iterate it before any results are
     * added.
     */
    private List<FullTextSearchEntity> mSearchResultList = new ArrayList<>();
    private WKBookmark mCloudSyncBookMark;
    private boolean historyCloudSyncFinish = false;

    //活动按钮
    private ImageView mCompaignButtonView;

    private int mLayoutType = 0;
    private int mLayoutState = 0;
    private PhoneStateManager mPhoneStateManager;
    private boolean searchComplete = false;
    /**
     * Starts as an empty list rather than null, so callers can iterate it before any results are
     * added.
     */
    private ArrayList<WKBookmark> deduplicationResult = new ArrayList<WKBookmark>();
    private boolean isFullTextSearchMode = false;
    private WKBookmark mBundleBookmark;

    private boolean isOnPause = false;
    private boolean isWatingListenBookStart = false;
    private boolean isGoing2ListenBook = false;
    private Runnable mGoing2ListenBookRunnable = null;

    private boolean mFullBookCompleted = false;//文件全文缓存完成
    private boolean mChangetToFullBookComplete = false;//样式改变后重新缓存完成

    private String mPageHeaderText;
    private String mPageFooterText;
    private boolean mNeedHideBookMarkBtn;
    private boolean mNeedHideFooterNoteBtn;
    private boolean isTalkBackOpen = false;

    //事件监听
    public IBookMarkWidgetProxyListener mIBDReaderBookMarkWigetProxyListener = new IBookMarkWidgetProxyListener() {

        @Override
        public void onNoteDel(BDReaderNotationOffsetInfo note) {
            // Unlike onBookMarkDel, this has no null check on mBDReaderMenu. It relies on the menu
            // being created before the side menu can delete a note.
            mBDReaderMenu.delNote(note);
        }

        @Override
        public void onBookMarkDel(WKBookmark bookMarkInfo) {
            // The outside listener is told before the menu drops the bookmark, so it still sees
            // the bookmark as present. The listener is optional.
            if (mIBookMarkEventListener != null) {
                mIBookMarkEventListener.onDeleteBookmarkFromSideMenu(BDReaderActivity.this,
                        bookMarkInfo);
            }
            mBDReaderMenu.delBookMark(bookMarkInfo);
        }
    };

    //亮度
    private Handler mWakeLockhHandler = new Handler();
    private BDReaderMenuInterface.OnBrightSeekBarChangeListener mOnSeekBarChangeListener = new BDReaderMenuInterface.OnBrightSeekBarChangeListener() {

        @Override
        public void onProgressChanged(int percent) {
            // The percent goes straight to the shared brightness manager singleton, so it lasts
            // beyond this screen.
            BDReaderBrightnessManager.instance().setPercent(percent);
        }
    };
    protected boolean mShowFloatView = false;

    private String mSearchWord;
    private int mSearchResultPosition;
    private int mSearchCurrentChildPosition;
    private TimerUtil mFirstDrawTimerUtil;
    private String mBuyText;

    private boolean mAlreadyBuy = false;

    private View mDectorRootView;
    private int mLastViewScreenNo;
    private View mListenMenuLocation;


    boolean wholeSentence = false;
    boolean pageLoading = false;
    boolean brokenSentence = false;

    boolean hasHight = false;
    /**
     * -1 means no screen is highlighted. It is used together with hasHight.
     */
    int hightScreenIndex = -1;
    /**
     * The number of pages kept cached, which is 2 here.
     */
    int cachePageNum = 2;
    /**
     * 是否允许进行文本高亮
     */
    public boolean canHighLight = true;
    public boolean canScrollPage = true;
    private BDReaderEyeProtectView eyeProtectView;
    private RelativeLayout mRlReadPlanContaner;
    private ImageView mIvReadPlanImgView;

    /**
     * An atomic counter, so increments from more than one thread do not lose updates.
     */
    private AtomicInteger count = new AtomicInteger(0);

    // 取消屏幕常亮
    private Runnable mWakeupTask = new Runnable() {

        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    // 点击加载页时切换菜单的显示
    private View.OnClickListener mLoadingViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mBDReaderMenu != null && mBDReaderMenuContainer != null) {
                if (mBDReaderMenu.isShow()) {
                    // When TalkBack is on, the menu is never hidden from here, so accessibility
                    // users do not lose it by tapping the loading page. Showing it still works.
                    if (!isTalkBackOpen) {
                        mBDReaderMenu.hide();
                        // Hiding the menu alone leaves the container visible, so the container is
                        // also set to GONE to free the page for touches. show() receives the
                        // container so it can be placed back.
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
    private String mDefineStyle = "";
    /**
     * 分页逻辑需要持有一小段定制逻辑:标题列表，显示控制列表等等。
     */
    private static final String TITLE_STYLE_TEXT = "text";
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
     * The key is spelled "titlesytle" as it arrives in the data. Correcting the spelling would
     * stop the lookup from matching.
     */
    private static final String DEFINE_STYLE_TITLE_KEY = "titlesytle";
    private static final String TITLE_STYLES = "titlestyles";
    private static final String TITLE_PRIORITY_STYLES = "titlePrioritystyles";

    /**
     * The value is "isLinsten". Senders and receivers must use this exact string.
     */
    public static final String IS_LISTEN_BOOK = "isLinsten";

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
    public final static int BOOKTYPE_BOOK = 1;
    public final static int BOOKTYPE_NOVEL = 2;

    private int mLayoutProcessType = 0;

    boolean mWhenLoadedToTTS = false;


    /**
     * Callback for loading an EPUB image into the given view at the given width and height.
     */
    public interface OnEpubContentListener {
        public void onLoadImage(String filePath, String src, ImageView imageView, int width, int height);
    }

    /**
     * Source of chapter content. Methods that throw pass read failures up to the caller instead of
     * returning empty text.
     */
    public interface OnReadContentListener {
        public String onReadContent(int page, String[] split, boolean isFirst) throws Exception;

        public boolean onReadExists(int page, String chapterFileName);

        public String onReadOriginFileContent(int page, boolean isFirst) throws Exception;

        public String onReadPinYinContent(int page, String[] result) throws Exception;

        public void onSavePinYinFile(int page, String[] result, String content) throws Exception;

    }

    /**
     * Told when full-text search mode turns on or off, so pay layouts can refresh.
     */
    public interface RefreshPayLayoutListener {

        public void setOnSearchMode(boolean onSearchMode);
    }

}

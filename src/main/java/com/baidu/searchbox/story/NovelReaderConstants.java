/*
 * Holds fixed values shared across the novel reader: string tags, int and long time amounts, flag
 * and code numbers, and theme and ad colors written as "#RRGGBB" or "#AARRGGBB" strings. Every
 * field except SYS_SLOP is a compile-time constant, and Java copies those into the code that reads
 * them. So only reading SYS_SLOP makes the class initialize. That step asks the Android platform
 * for the touch slop through the novel app context, so the context must be ready before SYS_SLOP
 * is first read.
 */
package com.baidu.searchbox.story;

import android.view.ViewConfiguration;
import com.baidu.searchbox.discovery.novel.NovelAppContext;

/**
 * Final, so it cannot be subclassed; all members are static and are read through the class name.
 */
public final class NovelReaderConstants {

    /**
     * These three numbers combine into larger time amounts: 1000 * 60 * 60 * 24 = 86,400,000, the
     * milliseconds in a day, which still fits in an int.
     */
    public static final int CONTANT_1000 = 1000;
    public static final int CONTANT_60 = 60;
    public static final int CONTANT_24 = 24;
    /**
     * These are text forms of one and zero. Compare them with equals, not ==, when checking
     * strings built at runtime.
     */
    public static final String CONTANT_STR_1 = "1";
    public static final String CONTANT_STR_0 = "0";

    public static final String BOOK_ID = "bookid";
    public static final String AUTHOR = "author";
    public static final String TITLE = "title";
    public static final String COVER_URL = "cover_url";
    public static final String CURRENTCHAPTER = "currentChapter";
    public static final String CHAPTER_TITLE = "chapter_title";

    public static final String GET = "get";
    public static final String QUERY = "query";
    /**
     * Starts with "?" and an empty "&" pair, so appending it to a bare URL begins a query with a
     * data parameter. The constant adds no encoding, so whatever is appended after it goes in as
     * given.
     */
    public static final String QUERY_DATA = "?&data=";
    public static final String PARAMS = "params";
    public static final String BOOKS = "books";
    public static final String RECENT_ACCESS_TIME = "recent_access_time";
    public static final String READED = "readed";
    public static final String SHOW_NEW_ICON = "show_new_icon";
    public static final String EDIT_TIME = "edit_time";
    public static final String FOLLOW = "follow";
    public static final String SLIDABLE = "slidable";
    public static final String READ = "read";
    public static final String NOVEL = "novel";
    public static final String OFFLINE_DONE = "offline_done";
    public static final String LAST_READ_TIME = "last_read_time";
    public static final String OPERATE_TIME = "operate_time";
    public static final String BOOK_PROGRESS = "book_progress";

    public static final String BOOK_TYPE = "book_type";
    public static final String FROM = "from";
    public static final String CHAPTER_PRICE = "chapter_price";
    public static final String NOVEL_ENCODE = "novel_encode";
    public static final String NOVEL_HIJACK = "novel_hijack";

    public static final String CHAPTER_ID = "chapterID";
    public static final String CID = "cid";
    public static final String CONTENT = "content";
    public static final String SHOW_DIALOG = "show_debug_dialog";
    public static final String TURN_TO_NEXT_PAGE = "turn_to_next_page";
    public static final String READER_ON_PAUSE = "reader_on_pause";
    public static final String IS_AD_SHOWING = "is_ad_showing";
    public static final String FINISH_BDREADER = "finish_bdreader";
    public static final String FINISH_FBREADER = "finish_fbreader";
    public static final String BOOK_RECOMMEND = "book_recommend";

    public static final String UPDATE_CHAPTER_INFO = "updateChapterInfo";
    public static final String UPDATE_CHAPTER_FIINSH = "updateChapterFinish";
    public static final String RESETANDREPAINT = "resetAndRepaint";
    public static final String UPDATE_CATALOG_INFO = "updateCatalogInfo";
    public static final String RECORD_MESSAGE = "record_status_check_message";
    public static final String UPDATE_AD_BITMAP = "updateAdBitmap";
    public static final String SET_CUR_AD_PAGEID = "setCurPageId";
    public static final String RESET_AD_DATA = "resetad";
    public static final String CHECK_AD = "checkAd";
    public static final String CHECK = "check";
    public static final String SIGN_AD_REWARD = "sign_ad_reward";
    public static final String REWARD = "reward";

    public static final String GID = "gid";
    public static final String GIDS = "gids";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String SHOW = "show";
    public static final String CLICK = "click";

    public static final String NEED_SHOW_AD = "need_show_ad";

    public static final String AD_SHOW_STATE = "adShowState";

    public static final String EXTRA_PARAM = "extraParam";
    public static final String CLEAR_BANNER_AD = "clear_banner_ad";
    public static final String CHECK_FORCE_FREEZE_STATE = "freezeState";
    public static final String DESC = "desc";
    public static final String THIRD = "third";

    /**
     * Despite its name, the value is just "reload".
     */
    public static final String RELOAD_DIRECTORY = "reload";

    public static final String GROUPS = "groups";
    public static final String STRATEGY = "strategy";

    public static final String KEY_FROMACTION = "fromaction";

    /**
     * The URL, post data and method keys form one group of three string keys with a shared
     * "key_request_" prefix.
     */
    public static final String KEY_REQUEST_URL = "key_request_url";
    public static final String KEY_REQUEST_POSTDATA = "key_request_postdata";
    public static final String KEY_REQUEST_METHOD = "key_request_method";

    /* 阅读器开始翻页事件 */
    public static final String READER_ON_TURN_PAGE = "reader_on_turn_page";
    public static final int READER_ON_TURN_PAGE_VALUE_BY_AUTO = 0; // 阅读器自动翻页
    public static final int READER_ON_TURN_PAGE_VALUE_BY_HAND = 1; // 手动翻页
    /**
     * The scroll-state and page-direction tags are plain strings, separate from the int values of
     * the turn-page tag above.
     */
    public static final String READER_ON_SCROLL_STATE_CHANGED = "reader_onScrollStateChanged";
    public static final String READER_TURN_TO_PRE_PAGE = "reader_turn_to_pre_page";
    public static final String READER_TURN_TO_NEXT_PAGE = "reader_turn_to_next_page";

    /**
     * 2 * 1000 = 2000, the same number as intervalMedium below.
     */
    public static final int millisTwoSeconds = 2 * 1000;
    public static final int hundred = 100;

    
    public static final String JUMP_CHAPTER_FOR_LITE = "jump_chapter_for_lite";
    

    public static final String KEY_NOVEL_TITLE = "key_novel_title";
    public static final String KEY_NEED_PARAMS = "key_need_params";
    
    
    public static final String JUMP_AD_CP_DETAIL_RETURN_TOAST = "jump_adcp_detail_return_toast";
    
    public static final String JUMP_AD_DETAIL_PAGE = "jump_ad_detail_page";
    
    public static final String JUMP_CP_DETAIL_PAGE = "jump_cp_detail_page";

    public static final String NO_AD_INVOKE_ENCOURAGE_VIDEO_DATA_INFO
            = "no_ad_invoke_encourage_video_data_info";

    public static final String SOURCE_INVOKE_ENCOURAGE_VIDEO = "source_invoke_encourage_video";

    public static final String BOOK_DETAIL = "bookdetail";

    public static final String EXTRA1 = "extra1";

    /**
     * The day and night theme ids are ints 0 and 1. The named themes below are strings, and the
     * night one is "defaultDark" rather than "night".
     */
    public static final int THEME_DAY = 0;
    public static final int THEME_NIGHT = 1;

    public static final String READER_THEME_SIMPLE = "simple"; // 纯洁
    public static final String READER_THEME_MEMORY = "memory"; // 岁月
    public static final String READER_THEME_PARCHMENT = "parchment"; // 羊皮书
    public static final String READER_THEME_DARK_YELLOW = "darkyellow"; // 明黄
    public static final String READER_THEME_EYE_FRIENDLY = "eye_friendly"; // 护眼
    public static final String READER_THEME_NIGHT = "defaultDark"; // 夜间

    public static final String DOWNLOAD = "download";
    /**
     * This is the standard MIME type for Android package (.apk) files.
     */
    public final static String MIMETYPE_APK = "application/vnd.android.package-archive";
    
    
    public static final int TOAST_TTS_ONLINE_IS_BETTER = 0;
    public static final int TOAST_TTS_CAN_NOT_CHANGE2LINE = 1;

    public static final String ON_CANVAS_AD_STATE_CHANGE = "onCanvasAdStateChange";

    /**
     * 阅读界面底部banner广告的背景颜色
     */
    public static final String BANNER_COLOR_DAY_SIMPLE = "#E1E1E1";
    /**
     * The day banner colors are opaque "#RRGGBB" values, one per day theme named above. The night
     * theme uses a single color, BANNER_COLOR_NIGHT.
     */
    public static final String BANNER_COLOR_DAY_MEMORY = "#E7DAD5";
    public static final String BANNER_COLOR_DAY_PARCHMENT = "#E7E1D6";
    public static final String BANNER_COLOR_DAY_DARK_YELLOW = "#CAA676";
    public static final String BANNER_COLOR_DAY_EYE_FRIENDLY = "#D0DFC8";
    
    public static final String BANNER_COLOR_NIGHT = "#1E1E1E";
    
    /**
     * 阅读界面最底部的卡片广告的背景颜色
     */
    public static final String AD_CARD_COLOR_DAY_DEFAULT = "#99FFFFFF";
    /**
     * The first two hex digits are alpha on white: 0x99 = 153, about 60% opaque, for the default;
     * 0x66 = 102, about 40%, for others; 0x33 = 51, about 20%, for dark yellow. The night card
     * color has no alpha digits, so it is fully opaque.
     */
    public static final String AD_CARD_COLOR_DAY_OTHERS = "#66FFFFFF";
    public static final String AD_CARD_COLOR_DAY_DARK_YELLOW = "#33FFFFFF";
    public static final String AD_CARD_COLOR_NIGHT = "#1A1A1A";

    public static final String SEVEN_DAYS_FREE = "7daysfree";
    public static final String RECHARGE_8_YUAN_BOOK_BEAN = "recharge_8_yuan_book_bean";
    public static final String CASH_BACK_GO_TO_PAY = "cash_back_go_to_pay";

    /**
     * These are longs, so sums and products built from them use long arithmetic: 24*60*60 = 86,400
     * and 60*60 = 3,600 seconds.
     */
    public static final long oneDaySeconds = 24*60*60;// 一天有24*60*60秒
    public static final long oneHourSeconds = 60*60;// 一小时有60*60秒
    public static final long oneMinuteSeconds = 60;// 一分钟有60秒
    /**
     * The values are 1000, 2000 and 3000.
     */
    public static final int intervalShort = 1*1000;
    public static final int intervalMedium = 2*1000;
    public static final int intervalLong = 3*1000;
    /**
     * oneHourSeconds is a long, so 3,600 * 1000 = 3,600,000 is computed as a long. Products built
     * from this stay clear of int overflow.
     */
    public static final long MILLISECONDS_IN_HOUR = oneHourSeconds*1000;
    
    /**
     * Int arithmetic: 60*60*1000 = 3,600,000. Times hoursPerWeek gives 604,800,000, still under
     * the int limit of about 2.147 billion. Multiplying by roughly 597 hours or more overflows,
     * and past that point MILLISECONDS_IN_HOUR is needed.
     */
    public static final int oneHourMillis = 60*60*1000;
    public static final int oneMinuteMillis = 60*1000;
    /**
     * 7 * 24 = 168 hours in a week.
     */
    public static final int hoursPerWeek = 7*24;
    public static final int maxAttempts = 5;
    public static final String FREE_AD = "freead";

    public static final String IS_FORCE = "is_force";

    public static final int codeOne = 1;
    public static final int codeTwo = 2;
    public static final int codeTen = 10;
    public static final int codeEleven = 11;
    public static final int codeTwelve = 12;
    public static final int codeThirteen = 13;

    public static final String IAD = "iad";

    public static final String LITE_GREEN = "lite_green";
    public static final String LITE_YELLOW = "lite_yellow";
    public static final String LITE_PICK = "lite_pick";

    public static final String NOVEL_AD_VIDEO_INFO = "novel_ad_video_info";
    public static final String AD_RULE_DESCRIPTION_TEXT = "ad_rule_description_text";
    public static final String AD_NAME_TEXT = "ad_name_text";
    public static final String AD_CARD_DESCRIPTION_TEXT = "ad_card_description_text";

    /**
     * All of these dark colors are opaque "#RRGGBB" strings with no alpha digits.
     */
    public static final String COLOR_NIGHT_BROWN = "#4c423d";
    public static final String COLOR_CHARCOAL = "#404040";
    public static final String COLOR_MAUVE = "#7C5C65";
    public static final String COLOR_OLIVE_DARK = "#3a3d3a";
    public static final String COLOR_MOSS_DARK = "#384331";
    public static final String COLOR_BROWN_DEEP = "#593b13";
    public static final String COLOR_NEAR_BLACK = "#101410";
    public static final String COLOR_ESPRESSO = "#1B1509";
    public static final String COLOR_INK_BLACK = "#0E0606";

    /**
     * Unlike most fields here, these names are lowercase and match their own string values
     * exactly.
     */
    public static final String coordinate_type  = "coordinate_type";
    public static final String latitude = "latitude";
    public static final String longitude = "longitude";
    public static final String location = "location";
    public static final String density = "density";

    /**
     * It is not final, so any code can reassign it. Its value is the platform's scaled touch slop:
     * the distance in pixels a touch may move before it counts as a scroll, adjusted for screen
     * density. It is computed once, when the class initializes. If getting the context or
     * configuration throws there, the JVM raises ExceptionInInitializerError and later uses of the
     * class fail with NoClassDefFoundError.
     */
    public static int SYS_SLOP = ViewConfiguration.get(NovelAppContext.getAppContext()).getScaledTouchSlop();

    public static final String IS_TTS = "is_tts";

    public static final String COLOR_WHITE = "#FFFFFF";
    public static final String COLOR_PARCHMENT = "#F5F1E1";
    /**
     * Holds the same "#FFFFFF" value as COLOR_WHITE, so comparing the two strings with equals
     * gives true.
     */
    public static final String COLOR_WHITE_ALT = "#FFFFFF";
    public static final String COLOR_BLUSH_PINK = "#F9E7ED";
    public static final String COLOR_MINT_PALE = "#E4EFE3";
    /**
     * Same value as AD_CARD_COLOR_NIGHT, "#1A1A1A".
     */
    public static final String COLOR_NIGHT_CARD = "#1A1A1A";

    public static final String COLOR_BLACK = "#000000";
    public static final String COLOR_GRAY_666 = "#666666";
    public static final String COLOR_GRAY_999 = "#999999";
    public static final String COLOR_GRAY_444 = "#444444";
    /**
     * Alpha 0x4D = 77 of 255, about 30% opaque black. The other colors in this group are opaque.
     */
    public static final String COLOR_TRANSLUCENT_BLACK = "#4D000000";
    public static final String COLOR_DARK_GRAY = "#555555";


    /**
     * The key is the lowercase "cpid", not the constant's name.
     */
    public static final String CP_ID = "cpid";

    public static final String reader = "reader";

}

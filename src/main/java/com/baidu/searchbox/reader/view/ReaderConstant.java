/*
 * Shared string keys, numeric flags and color strings used by the reader view classes and their
 * host callbacks. For example, ReaderBottomController builds its hours and minutes divisors from
 * CONTANT_1000 and CONTANT_60, and the page-turn values give the meaning of READER_ON_TURN_PAGE's
 * int argument. Changing a key string changes the message that host code receives.
 */
package com.baidu.searchbox.reader.view;

public final class ReaderConstant {
    public static final String FINISH_FBREADER = "finish_fbreader";

    public static final String FINISH_BDREADER = "finish_bdreader";
    // bookmark
    public static final String BOOK_MARK = "bookmark";

    public static final String BOOK_RECOMMEND_META_DATA = "bookRecommendMetaData";

    public static final String CHECK_AD = "checkAd";

    public static final String IS_AD_SHOWING = "is_ad_showing";

    public static final String NEED_SHOW_AD = "need_show_ad";

    public static final String AD_SHOW_STATE = "adShowState";

    // anim type: "canvas"或者"listview"
    public static final String ANIM_TYPE_CANVAS = "canvas";

    public static final String ANIM_TYPE_LISTVIEW = "listview";

    /**
     * 60 * 60 * 1000 ms.
     */
    public static final long MILLISECONDS_IN_HOUR = 3600000;

    public static final int CONTANT_24 = 24;

    /**
     * Combined with CONTANT_1000 as 1000*60*60/1000 = 3600 to convert seconds to hours.
     */
    public static final int CONTANT_60 = 60;

    public static final int CONTANT_1000 = 1000;

    /**
     * String forms of the 0 and 1 flags, compared as text rather than parsed.
     */
    public static final String CONTANT_STR_0 = "0";

    public static final String CONTANT_STR_1 = "1";

    // toast
    public static final int TOAST_TTS_CAN_NOT_CHANGE2LINE = 1;

    // toast
    public static final int TOAST_TTS_ONLINE_IS_BETTER = 0;

    public static final String BUY_SUCCESS_TO_REFRESH = "buy_success_to_refresh_reader";

    public static final String READER_ON_PAUSE = "reader_on_pause";

    public static final String READER_ON_SCROLL_STATE_CHANGED = "reader_onScrollStateChanged";

    public static final String READER_ON_TURN_PAGE = "reader_on_turn_page"; // 参数类型int ,0：自动翻页1：手动翻页

    public static final int READER_ON_TURN_PAGE_VALUE_BY_AUTO = 0; // READER_ON_TURN_PAGE的参数，自动翻页

    public static final int READER_ON_TURN_PAGE_VALUE_BY_HAND = 1; // READER_ON_TURN_PAGE的参数，手动翻页

    public static final String READER_CHAPTER_PV_STAT = "readerpv";

    public static final String SHOW_DIALOG = "show_debug_dialog";

    public static final String LITE_READER_BOTTOM_BANNER_DEFAULT_TAG = "default_banner";

    /**
     * Bottom banner background colors, one for each day theme and one for night, in #RRGGBB form.
     */
    public static final String BANNER_COLOR_DAY_SIMPLE = "#fefef7";

    public static final String BANNER_COLOR_DAY_PARCHMENT = "#fcf2e9";

    public static final String BANNER_COLOR_DAY_MEMORY = "#fbf4f2";

    public static final String BANNER_COLOR_DAY_EYE_FRIENDLY = "#edf7e9";

    public static final String BANNER_COLOR_DAY_DARK_YELLOW = "#ddbf93";

    public static final String BANNER_COLOR_NIGHT = "#1a1a1a";

    public static final String CHECK_FORCE_FREEZE_STATE = "freezeState";

    public static final String UPDATE_CHAPTER_FIINSH = "updateChapterFinish";

    public static final String SEVEN_DAYS_FREE = "7daysfree";

    public static final String UPDATE_CHAPTER_INFO = "updateChapterInfo";

    public static final String SET_CUR_AD_PAGEID = "setCurPageId";

    public static final String UPDATE_AD_BITMAP = "updateAdBitmap";

    public static final String CLEAR_BANNER_AD = "clear_banner_ad";

    public static final String ON_CANVAS_AD_STATE_CHANGE = "onCanvasAdStateChange";

    public static final String RESET_AD_DATA = "resetad";

    public static final String RESETANDREPAINT = "resetAndRepaint";

    /**
     * Page type labels compared as strings.
     */
    public static final String PAGE_TYPE_PAY = "pay";

    public static final String PAGE_TYPE_READY = "ready";

    /**
     * Separators within and between positions in a joined position string.
     */
    public static final String POS_SEPARATOR = ":";

    public static final String PAGE_SEPARATOR = ";";

    public static final String TURN_TO_NEXT_PAGE = "turn_to_next_page";

    public static final String RELOAD_DIRECTORY = "reload";

    public static final String JUMP_CHAPTER_FOR_LITE = "jump_chapter_for_lite";

    public static final String UPDATE_CATALOG_INFO = "updateCatalogInfo";

    /**
     * Ad card colors in #AARRGGBB form, alpha first: 0x99 is 153/255, about 60% opaque white; 0x33
     * is 20%; 0x66 is 40%.
     */
    public static final String AD_CARD_COLOR_DAY_DEFAULT = "#99FFFFFF";

    public static final String AD_CARD_COLOR_DAY_DARK_YELLOW = "#33FFFFFF";

    public static final String AD_CARD_COLOR_DAY_OTHERS = "#66FFFFFF";

    public static final String AD_CARD_COLOR_NIGHT = "#1A1A1A";

    public static String TTS_MOUDEL = "tts";

    public static String RECORD_MESSAGE = "record_status_check_message";
}

/*
 * Shared key names, source and type labels, and event codes used by the light-browser statistics
 * code. Every value is a string, so it can go straight into stat maps and JSON.
 */
package com.baidu.searchbox.novel.lightbrowser.stat;

public class StatConstants {
    public static final String TYPE_KEY = "type";
    public static final String FROM_KEY = "from";
    public static final String PAGE_KEY = "page";
    public static final String SOURCE_KEY = "source";
    public static final String VALUE_KEY = "value";
    public static final String UGLOG_TAG = "uglog";
    public static final String PUBLISH_CALL_EVENT = "publish_call";

    /**
     * Keys of the map that MenuPresenter.handleMenuStat builds for menu clicks.
     */
    public static final String SLOG_KEY = "slog";
    public static final String SESSION_ID_KEY = "session_id";
    public static final String CLICK_ID_KEY = "click_id";


    public static final String COPY_ACTION = "copy";

    public static final String SEARCH_SOURCE = "search";
    public static final String GUIDE_SOURCE = "guide";
    public static final String FEED_SOURCE = "feed";

    public static final String APP_DELIMIT_TXT = "app_delimit_txt";
    public static final String WEBAPP_VIDEO_TYPE = "webapp_video";
    public static final String TEXT_TYPE = "text";
    public static final String TOOL_TYPE = "tool";


    public static final String STAT_CODE_317 = "317";
    public static final String STAT_CODE_491 = "491";
    /**
     * Unlike the other codes, this one is package-private, so only classes in this stat package
     * can use it.
     */
    static final String STAT_CODE_332 = "332";
    public static final String STAT_CODE_830 = "830";


    /**
     * Codes with leading zeros are kept as strings so that the zeros survive.
     */
    public static final String STAT_CODE_014518 = "014518";


    /**
     * Small numbers are stored as strings so they can be put into stat maps without conversion.
     */
    public static final String CONST_ZERO = "0";
    public static final String CONST_TWO = "2";

    public static final String STAT_CODE_402 = "402";

    public static final String STAT_CODE_346 = "346";
    public static final String STAT_CODE_563 = "563";
    public static final String STAT_CODE_676 = "676";

    public static final String STAT_CODE_493 = "493";

    /**
     * Codes in this group share the 0151 prefix and differ only in their last digits.
     */
    public static final String STAT_CODE_015101 = "015101";
    public static final String STAT_CODE_015102 = "015102";
    public static final String STAT_CODE_015103 = "015103";
    public static final String STAT_CODE_015104 = "015104";
    public static final String STAT_CODE_015107 = "015107";

    public static final String STAT_CODE_015109 = "015109";

    public static final String STAT_CODE_015402 = "015402";
    public static final String STAT_CODE_015403 = "015403";
}

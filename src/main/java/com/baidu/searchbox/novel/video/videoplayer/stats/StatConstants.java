/*
 * Gathers fixed statistics values as constants with no methods or state: two int codes, several
 * string codes, and two switch keys with boolean defaults declared beside them.
 */
package com.baidu.searchbox.novel.video.videoplayer.stats;

public class StatConstants {

    public static final int TYPE = 103;

    public static final int SUBTYPE_101 = 101;

    public static final String BARRAGE_VIDEO = "barrage_video";

    public static final String WEBAPP_VIDEO = "webapp_video";

    /**
     * The codes are strings so that their leading zero survives; stored as an int, 015410 would
     * lose it.
     */
    public static final String STAT_CODE_015410 = "015410";

    public static final String STAT_CODE_015411 = "015411";

    public static final String STAT_CODE_36 = "36";

    /**
     * Default that sits beside BARRAGE_SWITCH_KEY, just as LANDSCAPE_PAGE_NEW_DEFAULT, false, sits
     * beside LANDSCAPE_PAGE_NEW.
     */
    public static final boolean BARRAGE_SWITCH_DEFAULT = true;

    public static final String BARRAGE_SWITCH_KEY = "barrage_switch_key";

    public static final String LANDSCAPE_PAGE = "landscapepage";

    public static final boolean LANDSCAPE_PAGE_NEW_DEFAULT = false;

    public static final String LANDSCAPE_PAGE_NEW = "landscapepage_new";

    public static final String STAT_CODE_015401 = "015401";

    public static final String STAT_CODE_015402 = "015402";

    public static final String STAT_CODE_015403 = "015403";

    public static final String STAT_CODE_015404 = "015404";

    public static final String STAT_CODE_015405 = "015405";

    public static final String STAT_CODE_015406 = "015406";

    public static final String STAT_CODE_015407 = "015407";

    public static final String STAT_CODE_015408 = "015408";

    public static final String STAT_CODE_015409 = "015409";

}

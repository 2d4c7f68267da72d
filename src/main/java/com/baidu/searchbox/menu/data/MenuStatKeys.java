/*
 * Collects String constants used as keys and values in menu stat maps. MenuDataHelper uses
 * FROM_KEY, SOURCE_KEY, TYPE_KEY and DARK_MODE_CLICK when it builds those maps. The class has no
 * behavior of its own. Each field is a compile-time constant String, which Java inlines at every
 * use, so a changed value reaches another class only once that class is recompiled.
 */
package com.baidu.searchbox.menu.data;

public class MenuStatKeys {
    // MENU STAT
    public static final String MENU_STAT_204 = "204";

    /**
     * The MENU_STAT_n strings are numeric codes stored as text, and each name repeats its digits.
     * MENU_STAT_632 sits among the 2xx entries, so find a value by name rather than by its place
     * in the file.
     */
    public static final String MENU_STAT_205 = "205";

    public static final String MENU_STAT_206 = "206";

    public static final String MENU_STAT_207 = "207";

    public static final String MENU_STAT_208 = "208";

    public static final String LIGHT_NA_SOURCE = "light_na";

    public static final String LIGHT_H5_SOURCE = "light_h5";

    public static final String ALBUM_SOURCE = "album";

    public static final String AD_ATLAS_SOURCE = "ad_atlas";

    public static final String VIDEO_SOURCE = "video";

    public static final String STAR_SOURCE = "star";

    public static final String SWAN_SOURCE = "swan";

    /**
     * TOOL_SOURCE and TOOL_FROM hold the same "tool" text, as does a private constant in
     * CommonMenuItemHandleHelper. String.equals cannot tell them apart, so the map key they are
     * stored under is what separates their roles.
     */
    public static final String TOOL_SOURCE = "tool";

    /**
     * MenuDataHelper.logMenuClick stores DARK_MODE_CLICK under this key for the night-mode item,
     * after the extras.
     */
    public static final String TYPE_KEY = "type";

    public static final String HOME_CLICK = "home_clk";

    public static final String FORWARD_BTN_CLICK = "forward_btn_clk";

    /**
     * The value styles vary, camelCase here and snake_case nearby. The exact text is what goes
     * into a stat map, so renaming a constant must leave its string unchanged.
     */
    public static final String FAVORITE_CLICK = "favoriteClk";

    public static final String HISTORY_CLICK = "historyClk";

    public static final String DOWNLOAD_CLICK = "download_clk";

    /**
     * The recorded text is "muti_tab_clk", whatever the constant is called.
     */
    public static final String MULTI_TAB_CLICK = "muti_tab_clk";

    public static final String FULL_SCREEN_CLICK = "full_screen_clk";

    public static final String FONT_CLICK = "font_clk";

    public static final String LINK_COPY = "link_copy";

    /**
     * This is the only click value that MenuDataHelper itself writes, under TYPE_KEY.
     */
    public static final String DARK_MODE_CLICK = "dark_mode_clk";

    public static final String REPORT_CLICK = "report_clk";

    public static final String OPTION_CLICK = "option_clk";

    public static final String NO_IMG_CLICK = "no_img_clk";

    public static final String EXIT_CLICK = "exit_clk";

    public static final String MENU_CLICK = "menu_clk";

    public static final String DOWNLOAD_VIDEO = "downloadvideo";

    public static final String KEY = "key";

    public static final String MENU_STAT_209 = "209";

    public static final String MENU_STAT_210 = "210";

    public static final String MENU_STAT_211 = "211";

    public static final String MENU_STAT_212 = "212";

    public static final String MENU_STAT_213 = "213";

    public static final String MENU_STAT_214 = "214";

    public static final String MENU_STAT_215 = "215";

    public static final String MENU_STAT_216 = "216";

    public static final String MENU_STAT_217 = "217";

    public static final String MENU_STAT_218 = "218";

    public static final String MENU_STAT_219 = "219";

    public static final String MENU_STAT_632 = "632";

    public static final String MENU_STAT_220 = "220";

    public static final String MENU_STAT_221 = "221";

    public static final String MENU_STAT_222 = "222";

    public static final String MENU_STAT_259 = "259";

    public static final String MENU_STAT_238 = "238";

    public static final String MENU_STAT_179 = "179";

    public static final String MENU_STAT_260 = "260";

    public static final String MENU_STAT_497 = "497";

    public static final String HOME_PAGE = "home";

    public static final String FEED_PAGE = "feed";

    /**
     * Holds the same text as MenuDataHelper.BROWSER_PAGE_TYPE.
     */
    public static final String BROWSER_PAGE = "browser";

    public static final String BROWSER_RESULT_PAGE = "browserresult";

    public static final String BROWSER_LANDING_PAGE = "browserlanding";

    public static final String BACK_HOME = "backhome";

    public static final String NIGHT_MODE = "nightmode";

    public static final String DAY_MODE = "daymode";

    public static final String TRANS = "trans";

    public static final String DISLIKE = "dislike";

    public static final String NOTICE = "notice";

    public static final String NOTICE_NUM = "notice_num";

    public static final String NOTICE_DOT = "notice_dot";

    public static final String PRIVATE = "private";

    public static final String PRIVATE_NUM = "private_num";

    public static final String PRIVATE_DOT = "private_dot";

    public static final String SHARE = "share";

    public static final String TOOLBAR = "toolbar";

    public static final String MENU_SHOW = "menu_show";

    /**
     * Both MenuDataHelper log helpers store their from argument under this key before adding
     * extras, so an extra entry keyed "from" takes precedence.
     */
    public static final String FROM_KEY = "from";

    public static final String TOOL_FROM = "tool";

    /**
     * Holds the key for logMenuValueClick's source argument, which extras can likewise replace.
     */
    public static final String SOURCE_KEY = "source";

    public static final String LIGHT_MENU = "lightmenu";

    public static final String MENU_STAT_694 = "694";

    public static final String MENU_STAT_919 = "919";

    public static final String COLLECTION = "collection";

    public static final String HISTORY = "history";

    public static final String DOWNLOAD = "download";

    public static final String REFRESH = "refresh";

    public static final String NEWS = "news";

    public static final String MULTI_WINDOW = "multiwindow";

    public static final String REPORT = "report";

    public static final String SETUP = "setup";

    public static final String FULL_SCREEN = "fullscreen";

    public static final String NO_PICTURE = "nopicture";

    /**
     * The recorded text is "clearcash", whatever the constant is called.
     */
    public static final String CLEAR_CACHE = "clearcash";

    public static final String ADD_TO_DESKTOP = "addtodesktop";

    public static final String COPY_LINK = "copylink";

    public static final String FONT = "font";

    public static final String QUIT = "quit";

    public static final String PAGE_SEARCH = "pagesearch";

    public static final String OFFLINE_WEBPAGE = "offlinewebpage";

    public static final String VOICE_PLAY = "voiceplay";
}

/*
 * String keys for intent extras and parameters used by the light browser, plus a few fixed values:
 * the app name, the "-1" and "0" placeholders, and the screen orientation codes.
 */
package com.baidu.searchbox.novel.lightbrowser;

public class LightBrowserExtras {

    public static final String EXTRA_LIGHT_START_URL = "bdsb_light_start_url";
    public static final String EXTRA_WALLET_APP_ID = "bdsb_wallet_appid";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_APPEND = "append";
    public static final String EXTRA_APPEND_PARAM = "bdsb_append_param";
    public static final String APP_NAME = "baiduboxapp";
    public static final String EXTRA_SLOG = "slog";
    /**
     * VALUE_NONE "-1" and VALUE_ZERO "0" are plain string values, not extra keys.
     */
    public static final String VALUE_NONE = "-1";
    public static final String EXTRA_CREATE_MENU_KEY = "create_menu_key";
    public static final String EXTRA_SHOW_TITLE_BAR = "showtitlebar";
    public static final String EXTRA_SHOW_TOOL_BAR = "showtoolbar";
    public static final String EXTRA_H_URL = "h_url";
    /**
     * Login launch has two keys, a plain one and one with the "bdsb_" prefix also used by the
     * start URL, wallet app id and append-param keys.
     */
    public static final String EXTRA_LAUNCH_LOGIN = "launchlogin";
    public static final String EXTRA_BDSB_LAUNCH_LOGIN = "bdsb_launch_login";
    public static final String EXTRA_FORBID_AUTO_ROTATE = "forbidautorotate";
    public static final String EXTRA_LAYOUT_FULLSCREEN ="layoutfullscreen";
    public static final String KEY_CH_BACK_UP_URL = "ch_url";
    /**
     * Orientation is carried as the strings "1" and "2", not as integers.
     */
    public static final String SCREEN_ORIENTATION_PORTRAIT = "1";//竖屏
    public static final String SCREEN_ORIENTATION_LANDSCAPE = "2";//横屏
    public static final String VALUE_ZERO = "0";
    public static final String EXTRA_TOOL_BAR_ICONS_KEY = "toolbaricons";
    public static final String EXTRA_PAGE_FROM = "pagefrom";
    public static final String EXTRA_TTS_SUBJECT_MINIPLAYER_PAGE = "tts_subject_miniplayer_page";

    /**
     * Declared apart from the EXTRA_ constants, though it is also a plain string key.
     */
    public static final String TOOLIDS_KEY = "toolids";

}

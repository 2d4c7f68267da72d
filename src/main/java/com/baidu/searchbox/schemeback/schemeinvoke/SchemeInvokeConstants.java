/*
 * String keys for the whitelist JSON entries, the logargs intent extra and the stored whitelist
 * preference, plus marker values for those fields.
 */
package com.baidu.searchbox.schemeback.schemeinvoke;

public class SchemeInvokeConstants {
    public static String KEY_SOURCE = "source";
    public static String KEY_CHANNEL = "channel";
    public static String KEY_LIST = "list";
    public static String KEY_TIPS = "tips";
    public static String KEY_SHOW_PAGES = "show_pages";
    public static String KEY_IS_SHOW_CLOSE = "is_show_x";
    public static String KEY_SCHEME = "scheme";
    public static String KEY_LOG_ARGS = "logargs";
    public static String KEY_BACK_DATA = "scheme_invoke_back_data";


    // 展示类型
    public static String VALUE_HOME = "home";
    // 落地页
    public static String VALUE_LANDING_PAGE = "landing_page";

    /**
     * Only this exact string makes parseFromIntent set isShowClose.
     */
    public static String VALUE_TRUE = "1";
}

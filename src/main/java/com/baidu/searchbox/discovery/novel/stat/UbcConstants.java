/*
 * Shared string constants for novel UBC statistics payloads: the payload key names, which match
 * NovelUbcLogger's keys, along with type, from, page, source and value strings. Some names carry
 * the same text; for example, VALUE_0 and VALUE_0_ALT are both "0", so they can be used
 * interchangeably.
 */
package com.baidu.searchbox.discovery.novel.stat;

public class UbcConstants {

    public static final String UBC_FROM_NOVEL = "novel";
    public static final String UBC_TYPE_CLICK = "click";
    public static final String UBC_TYPE_SHOW = "show";

    /**
     * These key names have the same text as the KEY_ constants in NovelUbcLogger, so payloads
     * built with either class use the same fields.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PAGE = "page";
    public static final String KEY_VALUE = "value";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_EXT = "ext";

    public static final String KEY_GID = "gid";
    public static final String CODE_753 = "753";

    public static final String KEY_FROM_ACTION = "fromaction";
    public static final String CODE_686 = "686";
    public static final String CODE_1053 = "1053";
    public static final String READER = "reader";
    public static final String OTHER = "other";

    public static final String READER_POPUP = "reader_popup";
    public static final String ADD_SHELF_POPUP = "addshelfpop";
    public static final String CLOSE_CHANGDU_POPUP = "closechangdupop";

    public static final String CONFIRM = "confirm";
    public static final String CANCEL = "cancel";

    public static final String ALADIN = "aladin";
    public static final String FEED_TAB_NOVEL = "feedtabnovel";
    public static final String PUSH = "push";
    public static final String NOVEL_HIJACK = "novelhijack";
    public static final String SHELF = "shelf";
    public static final String KAIPING = "kaiping";
    public static final String MEMBERSHIP = "membership";

    /**
     * The three "1" constants and the two "0" constants are identical strings.
     */
    public static final String VALUE_1 = "1";
    public static final String VALUE_0 = "0";
    public static final String VALUE_0_ALT = "0";
    public static final String VALUE_1_ALT = "1";
    public static final String VALUE_1_ALT2 = "1";

    public static final String POPUP = "popup";
}

/*
 * Builds UBC statistics events and passes them to UbcHolder.getUbc().onEvent with an event id. The
 * payload is a JSON object with source, type, page, from and value, plus an optional ext object
 * built from a string map. The overloads form a chain, sendStat to sendStatWithMap to
 * sendStatWithFrom to sendStatFull, and each step fills one default: no map, from "novel", then an
 * empty value. The class also holds the string constants callers pass in, a shared currentPage,
 * and getValueFromSlog, which extracts a page name from a UBC info string.
 */
package com.baidu.searchbox.discovery.novel.stat;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelUbcLogger {
    /**
     * The KEY_ constants are the field names used in the payload JSON.
     */
    public static final String KEY_FROM = "from";

    public static final String KEY_TYPE = "type";

    public static final String KEY_PAGE = "page";

    public static final String KEY_VALUE = "value";

    public static final String KEY_SOURCE = "source";

    public static final String KEY_EXT = "ext";

    public static final String KEY_BOOK_ID = "bookid";

    public static final String KEY_DURATION = "duration";

    public static final String KEY_CID = "cid";

    public static final String EDIT_MENU = "edit_menu";

    public static final String SHELF_EDIT_PAGE = "shelf_edit_page";

    public static final String CREATE_GROUP_MENU = "create_group_menu";

    public static final String MOVE = "move";

    public static final String BOOK_CELL = "book_cell";

    public static final String GROUP_QUANTITY = "group_quantity";

    public static final String BOOK_QUANTITY = "book_quantity";

    public static final String UNGROUPED_BOOK_QUANTITY = "ungrouped_book_quantity";

    public static final String GROUP_DETAIL = "group_detail";

    public static final String CREATE_GROUP = "create_group";

    public static final String DELETE_GROUP = "delete_group";

    public static final String MODIFY_GROUP = "modify_group";

    public static final String RECOMMEND = "recommend";

    public static final String GROUP_RECOMMEND = "group_recommend";

    public static final String EDIT_GROUP = "edit_group";

    public static final String MODIFY_GROUP_SAVE = "modify_group_save";

    public static final String GROUP_SAVE = "group_save";

    public static final String AUTO_GROUP = "auto_group";

    public static final String AUTO_GROUP_NAME = "auto_group_name";

    public static final String AUTO_GROUP_SAVE = "auto_group_save";

    public static final String FAIL_LOGIN_ABORT = "fail_login_abort";

    public static final String CLOSE = "close";

    public static final String OPEN = "open";

    public static final String TASK_ASSISTANT = "task_assistant";

    public static final String ADOPTED_7_DAYS = "7days_adopted";

    public static final String ADOPTED_1_DAY = "1days_adopted";

    public static final String KEY_CPID = "cpid";

    /**
     * 统计地域
     */
    public static final String KEY_REGION = "region";

    /**
     * 来源：小说
     */
    public static final String FROM_NOVEL = "novel";

    /**
     * source : 来源：书架页
     */
    public static final String SOURCE_SHELF = "shelf";

    /**
     * 统计小说劫持跳转
     */
    public static final String NOVEL_HIJACK = "novel_hijack";

    public static final String NOVEL_ENCODE = "novel_encode";

    public static final String TYPE_CLICK = "click";

    public static final String TYPE_SHOW = "show";

    /**
     * 埋点函数
     */
    public static void sendStat(String eventId, String type, String page, String source) {
        // No ext map is attached.
        sendStatWithMap(eventId, type, page, source, null);
    }

    /**
     * setCurrentPage ignores null or empty pages, so the last non-empty page it was given stays in
     * place.
     */
    public static String currentPage;
    private static final String EMPTY = "";

    public static void setCurrentPage(String page) {
        if (!TextUtils.isEmpty(page)) {
            currentPage = page;
        }
    }

    public static void sendStatWithMap(String eventId, String type, String page, String source, HashMap<String, String> maps) {
        sendStatWithFrom(eventId, type, page, source, FROM_NOVEL, maps);
    }

    public static void sendStatWithFrom(String eventId, String type, String page, String source, String from, HashMap<String, String> maps) {
        sendStatFull(eventId, type, page, source, from, EMPTY, maps);
    }

    /**
     * Every other overload ends here, and this is the only place an event is sent.
     */
    public static void sendStatFull(String eventId, String type, String page, String source, String from, String value, HashMap<String, String> maps) {
        JSONObject object = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so null arguments are left out
            // of the payload, not sent as null.
            object.put(KEY_SOURCE, source);
            object.put(KEY_TYPE, type);
            object.put(KEY_PAGE, page);
            object.put(KEY_FROM, from);
            object.put(KEY_VALUE, value);
            // A null or empty map adds no ext key.
            if (maps != null && maps.size() > 0) {
                JSONObject objExt = toJsonObject(maps);
                if (objExt != null) {
                    object.put(KEY_EXT, objExt);
                }
            }
        } catch (JSONException e) {
            // After a failed put the event is still sent below, with whatever keys were added
            // before the failure.
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent(eventId, object.toString());
    }

    /**
     * Copies the map's entries into a new JSONObject. Returns null for a null or empty map or when
     * construction throws.
     */
    private static JSONObject toJsonObject(HashMap<String, String> maps) {
        if (maps != null && maps.size() > 0) {
            try {
                return new JSONObject(maps);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 获取page
     */
    public static String getValueFromSlog(String ubcInfo, String defaultKey) {
        // Looks for the page first at the top level, then inside the JSON under the slog key, and
        // otherwise returns defaultKey. For example, {"slog":"{\"page\":\"shelf\"}"} gives
        // "shelf". optString turns a nested object into JSON text, so slog works whether it holds
        // a string or an object. Malformed input also gives defaultKey.
        if (TextUtils.isEmpty(ubcInfo)) {
            return defaultKey;
        }
        String page = EMPTY;
        try {
            JSONObject json = new JSONObject(ubcInfo);
            page = json.optString(KEY_PAGE, EMPTY);
            if (TextUtils.isEmpty(page)) {
                String slog = json.optString("slog", EMPTY);

                if (!TextUtils.isEmpty(slog)) {
                    JSONObject json1 = new JSONObject(slog);
                    page = json1.optString(KEY_PAGE, EMPTY);
                }
            }
        } catch (JSONException e) {
            NovelLog.logError("stat");
            return defaultKey;
        }
        if (TextUtils.isEmpty(page)) {
            return defaultKey;
        }
        return page;
    }

    public static final String TAB_CLICK_XIAOSHUO = "tab_clk_xiaoshuo";

    public static final String CODE_780 = "780";

    @Deprecated
    public static final String CODE_819 = "819";

    public static final String CODE_835 = "835";

    public static final String CODE_505 = "505";

    public static final String CODE_856 = "856";

    public static final String CODE_420 = "420";

    /**
     * 来源：书架
     */
    public static final String FROM_SHELF = "shelf";

    /**
     * page : 书架页
     */
    public static final String SHELF_PAGE = "shelf_page";

    public static final String UTILITY_MENU = "utility_menu";

    /**
     * 首页
     */
    public static final String HOME = "home";

    /**
     * 刷新
     */
    public static final String XIAOSHUO_REFRESH = "xiaoshuo_refresh";

    public static final String BOTTOM_BAR_NOVEL = "bottom_bar_novel";

    /**
     * Every member is static, so the class is never instantiated.
     */
    private NovelUbcLogger() {
    }

    public static final String VIEW_DETAILS = "view_details";

    public static final String SKIP = "skip";

    /**
     * This has the same text as VIEW_DETAILS, so either name produces the same value.
     */
    public static final String VIEW_DETAILS_BUTTON = "view_details";

    public static final String GROUP_LIST = "group_list";

    public static final String GROUP_LIST_PAGE = "group_list_page";

    public static final String DEFAULT_CELL = "default_cell";

    public static final String GROUP_CELL = "group_cell";

    public static final String GIFT_SELECT_POPUP = "gift_select_popup";

    public static final String GIFT_POPUP_7_DAYS = "7days_gift_popup";

    public static final String ADOPTED_POPUP_7_DAYS = "7days_adopted_popup";

    public static final String ADOPTED_POPUP_1_DAY = "1days_adopted_popup";

    public static final String CARNIVAL_POPUP = "carnival_popup";

    public static final String COUNTDOWN_POPUP_1_DAY = "1days_countdown_popup";

    public static final String NEW_MONTHLY_POPUP = "new_monthly_popup";

    public static final String OLD_MONTHLY_POPUP = "old_monthly_popup";

    public static final String VIEW_REWARDS = "view_rewards";

    public static final String BOOKLIST_GUIDE_POPUP = "booklist_guide_popup";

    public static final String BOOKLIST_SELECT_POPUP = "booklist_select_popup";

    public static final String POPUP = "popup";
    public static final String CONFIRM = "confirm";
    public static final String CREATE_GROUP_MENU_ITEM = "create_group_menu";
    public static final String CREATE_GROUP_BUTTON = "create_group_button";
    public static final String SHELF_EDIT_LONGPRESS = "shelf_edit_longpress";
    public static final String SHELF_EDIT_BUTTON = "shelf_edit_button";
    /**
     * This has the same text as KEY_BOOK_ID, so either name produces the same key.
     */
    public static final String KEY_BOOK_ID_ALT = "bookid";
    public static final String NOVEL_TAB = "novel_tab";

}

/*
 * Holds a static table of menu item templates keyed by int code, and hands out
 * CommonMenuItem.makeCopy results for them, either singly or as ready-made groups for a menu type.
 * The static block fills MENU_ITEMS once at class load, before any method here can run. Every
 * later read passes the entry through makeCopy. getMenuGroups uses a switch to choose the items
 * for a menu type and returns one or two lists. getMenuItem serves single lookups for
 * CommonMenuItemHandleHelper. The two log helpers build a stat map from MenuStatKeys names, and
 * isValid rejects -1 and 0.
 */
package com.baidu.searchbox.menu.data;

import android.util.SparseArray;

import com.baidu.android.common.menu.CommonMenuItem;
import com.baidu.searchbox.common.menu.data.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuDataHelper {

    // MENU ITEM CODE
    public static final int MENU_ITEM_FEEDBACK = 9;
    /**
     * Item codes are keys into MENU_ITEMS, while the MENU_CODE_n values below also serve as menu
     * types in getMenuGroups. Both share one int space, so 9 is MENU_ITEM_FEEDBACK as a key and
     * MENU_CODE_9 as a menu type, with different results in each role.
     */
    public static final int MENU_ITEM_NOTIFICATION = 45;

    // MENU CODE
    public static final int MENU_CODE_3 = 3;

    /**
     * MENU_CODE_5, 6, 8, 9 and 10 are used only as case labels in getMenuGroups, and all five
     * share one body.
     */
    public static final int MENU_CODE_5 = 5;

    public static final int MENU_CODE_6 = 6;

    public static final int MENU_CODE_7 = 7;

    public static final int MENU_CODE_8 = 8;

    public static final int MENU_CODE_9 = 9;

    public static final int MENU_CODE_10 = 10;

    public static final int MENU_CODE_11 = 11;

    public static final int MENU_CODE_12 = 12;

    public static final int MENU_CODE_13 = 13;

    public static final int MENU_CODE_14 = 14;

    public static final int MENU_CODE_15 = 15;

    public static final int MENU_CODE_16 = 16;

    public static final int MENU_CODE_17 = 17;

    /**
     * isValid rejects this value, and it equals MENU_ITEM_STAR_CENTER. getMenuGroups has no case
     * for 0, so menu type 0 gives one empty group.
     */
    public static final int MODE_ZERO = 0;

    /**
     * As a case label, 1 selects the font, refresh, copy-URL and feedback group.
     */
    public static final int MODE_ONE = 1;

    /**
     * Holds the same text as MenuStatKeys.BROWSER_PAGE.
     */
    public static final String BROWSER_PAGE_TYPE = "browser";

    /**
     * Has the same value as MENU_CODE_15, and the 16 and 17 _ALT constants likewise equal their
     * plain names. Java rejects a switch that uses both names of a pair as case labels, because
     * they are one value.
     */
    public static final int MENU_CODE_15_ALT = 15;

    public static final int MENU_CODE_16_ALT = 16;

    public static final int MENU_CODE_17_ALT = 17;

    public static final int MENU_CODE_19 = 19;

    public static final int MENU_CODE_20 = 20;

    public static final int MENU_CODE_21 = 21;

    public static final int MENU_CODE_22 = 22;

    public static final int MENU_CODE_23 = 23;

    public static final int MENU_CODE_24 = 24;

    public static final int MENU_CODE_25 = 25;

    public static final int MENU_CODE_26 = 26;

    public static final int MENU_CODE_27 = 27;

    /**
     * Key under which the table stores the home entry, which has a second drawable. getMenuGroups
     * adds it for types 2, 5 to 10 except 7, and for 7, 11, 14 and 17. CommonMenuItemHandleHelper
     * adds it as well.
     */
    public static final int MENU_CODE_28 = 28;

    public static final int MENU_CODE_29 = 29;

    public static final int MENU_CODE_33 = 33;

    public static final int MENU_CODE_34 = 34;

    public static final int MENU_CODE_35 = 35;

    public static final int MENU_CODE_36 = 36;

    public static final int MENU_CODE_37 = 37;

    public static final int MENU_CODE_38 = 38;

    public static final int MENU_CODE_42 = 42;

    public static final int MENU_CODE_43 = 43;

    public static final int MENU_ITEM_SETTINGS = 8;

    public static final int MENU_ITEM_FONT = 6;

    public static final int MENU_ITEM_SAVE_TRAFFIC = 11;

    public static final int MENU_ITEM_FULL_SCREEN = 14;

    /**
     * Shares the value 0 with MODE_ZERO, so isValid(MENU_ITEM_STAR_CENTER) returns false even
     * though the table has an entry at key 0.
     */
    public static final int MENU_ITEM_STAR_CENTER = 0;

    public static final int MENU_ITEM_STAR = 1;

    public static final int MENU_ITEM_DOWNLOAD = 3;

    /**
     * No table entry exists at -1, and isValid returns false for it.
     */
    public static final int MENU_ITEM_NONE = -1;

    public static final int MENU_ITEM_SHARE = 4;

    /**
     * DISPLAY_MODE_DARK, which is 2, also acts as a case label in getMenuGroups, where it selects
     * the same five items as MENU_CODE_5.
     */
    public static final int DISPLAY_MODE_NORMAL = 0;

    public static final int DISPLAY_MODE_LIGHT = 1;

    public static final int DISPLAY_MODE_DARK = 2;

    public static final int MENU_ITEM_NIGHT_MODE = 5;

    public static final int MENU_ITEM_HISTORY = 2;

    public static final int MENU_ITEM_REFRESH = 13;

    public static final int MENU_ITEM_COPY_URL = 10;

    /**
     * No table key reaches this value; the highest key is 45. So getMenuItem(1000) passes null
     * from SparseArray.get to makeCopy.
     */
    public static final int MENU_ITEM_CUSTOM_BASE = 1000;

    public static final int MENU_ITEM_PRIVATE = 12;

    /**
     * Though deprecated, this code is still put into the table and added to the second group for
     * menu type 3.
     */
    @Deprecated
    public static final int MENU_ITEM_MESSAGE_OLD = 30;

    /**
     * Template table from item code to CommonMenuItem. SparseArray keys on a primitive int, and
     * get returns null for a key that was never put. Only the static block writes it; every method
     * below only reads it.
     */
    private static SparseArray<CommonMenuItem> MENU_ITEMS = new SparseArray<>();

    static {
        // Most entries are stored under the same code passed as the constructor's first argument.
        // Entries given a fourth argument carry a second drawable, for most of them a _dark
        // variant.
        MENU_ITEMS.put(MENU_CODE_29,
                new CommonMenuItem(MENU_CODE_29, R.string.common_menu_text_forward,
                        R.drawable.common_menu_item_forward));
        MENU_ITEMS.put(MENU_CODE_28,
                new CommonMenuItem(MENU_CODE_28, R.string.common_menu_text_home,
                        R.drawable.common_menu_item_home, R.drawable.common_menu_item_home_dark));
        MENU_ITEMS.put(MENU_ITEM_STAR,
                new CommonMenuItem(MENU_ITEM_STAR, R.string.common_menu_text_star,
                        R.drawable.common_menu_item_star));
        MENU_ITEMS.put(MENU_ITEM_STAR_CENTER,
                new CommonMenuItem(MENU_ITEM_STAR_CENTER, R.string.common_menu_text_star_center,
                        R.drawable.common_menu_item_star_center));
        MENU_ITEMS.put(MENU_ITEM_HISTORY,
                new CommonMenuItem(MENU_ITEM_HISTORY, R.string.common_menu_text_view_history,
                        R.drawable.common_menu_item_star_history));
        MENU_ITEMS.put(MENU_ITEM_DOWNLOAD,
                new CommonMenuItem(MENU_ITEM_DOWNLOAD, R.string.common_menu_text_download,
                        R.drawable.common_menu_item_download));
        MENU_ITEMS.put(MENU_ITEM_COPY_URL,
                new CommonMenuItem(MENU_ITEM_COPY_URL, R.string.common_menu_text_copy_url,
                        R.drawable.common_menu_item_copy_url, R.drawable.common_menu_item_copy_url_dark));
        MENU_ITEMS.put(MENU_ITEM_REFRESH,
                new CommonMenuItem(MENU_ITEM_REFRESH, R.string.common_menu_text_refresh,
                        R.drawable.common_menu_item_refresh));
        MENU_ITEMS.put(MENU_ITEM_SHARE,
                new CommonMenuItem(MENU_ITEM_SHARE, R.string.common_menu_text_share,
                        R.drawable.common_menu_item_share_arrow, R.drawable.common_menu_item_share_arrow_dark));
        MENU_ITEMS.put(MENU_ITEM_NIGHT_MODE,
                new CommonMenuItem(MENU_ITEM_NIGHT_MODE, R.string.common_menu_text_night_mode,
                        R.drawable.common_menu_item_night_mode, R.drawable.common_menu_item_dark_mode));
        MENU_ITEMS.put(MENU_ITEM_FONT,
                new CommonMenuItem(MENU_ITEM_FONT, R.string.common_menu_text_font,
                        R.drawable.common_menu_item_font, R.drawable.common_menu_item_font_dark));
        MENU_ITEMS.put(MENU_ITEM_SETTINGS,
                new CommonMenuItem(MENU_ITEM_SETTINGS, R.string.common_menu_text_settings,
                        R.drawable.common_menu_item_settings));
        MENU_ITEMS.put(MENU_ITEM_FEEDBACK,
                new CommonMenuItem(MENU_ITEM_FEEDBACK, R.string.common_menu_text_feedback,
                        R.drawable.common_menu_item_feedback, R.drawable.common_menu_item_feedback_dark));
        MENU_ITEMS.put(MENU_ITEM_SAVE_TRAFFIC,
                new CommonMenuItem(MENU_ITEM_SAVE_TRAFFIC, R.string.common_menu_save_traffic_mode,
                        R.drawable.common_menu_item_picture_no));
        MENU_ITEMS.put(MENU_ITEM_PRIVATE,
                new CommonMenuItem(MENU_ITEM_PRIVATE, R.string.common_menu_text_private,
                        R.drawable.common_menu_item_private));
        MENU_ITEMS.put(MENU_ITEM_FULL_SCREEN,
                new CommonMenuItem(MENU_ITEM_FULL_SCREEN, R.string.common_menu_text_full_screen,
                        R.drawable.common_menu_item_fullscreen));
        // Key 16 holds the exit entry. The value 16 is also menu type MENU_CODE_16 in
        // getMenuGroups, where it yields only the night-mode item; the two uses do not affect each
        // other.
        MENU_ITEMS.put(MENU_CODE_16,
                new CommonMenuItem(MENU_CODE_16, R.string.common_menu_text_exit,
                        R.drawable.common_menu_item_exit));
        MENU_ITEMS.put(MENU_CODE_17,
                new CommonMenuItem(MENU_CODE_17, R.string.common_menu_text_close,
                        R.drawable.common_menu_item_close));
        // Keys 20 to 23 are built with the font, refresh, copy-URL and feedback codes as their
        // first argument, not their own key. So the entry at key 20 is constructed like the key-6
        // font entry but with a photos drawable.
        MENU_ITEMS.put(MENU_CODE_20,
                new CommonMenuItem(MENU_ITEM_FONT, R.string.common_menu_text_font,
                        R.drawable.photos_menu_item_font));
        MENU_ITEMS.put(MENU_CODE_21,
                new CommonMenuItem(MENU_ITEM_REFRESH, R.string.common_menu_text_refresh,
                        R.drawable.photos_menu_item_refresh));
        MENU_ITEMS.put(MENU_CODE_22,
                new CommonMenuItem(MENU_ITEM_COPY_URL, R.string.common_menu_text_copy_url,
                        R.drawable.photos_menu_item_copy_url));
        MENU_ITEMS.put(MENU_CODE_23,
                new CommonMenuItem(MENU_ITEM_FEEDBACK, R.string.common_menu_text_feedback,
                        R.drawable.photos_menu_item_feedback));
        // Keys 24 to 27 reuse the history, download, settings and feedback texts with alternate
        // drawables, and each is built with its own key.
        MENU_ITEMS.put(MENU_CODE_24,
                new CommonMenuItem(MENU_CODE_24, R.string.common_menu_text_view_history,
                        R.drawable.common_menu_item_star_history_lp));
        MENU_ITEMS.put(MENU_CODE_25,
                new CommonMenuItem(MENU_CODE_25, R.string.common_menu_text_download,
                        R.drawable.common_menu_item_download_dark));
        MENU_ITEMS.put(MENU_CODE_26,
                new CommonMenuItem(MENU_CODE_26, R.string.common_menu_text_settings,
                        R.drawable.common_menu_item_settings_lp));
        MENU_ITEMS.put(MENU_CODE_27,
                new CommonMenuItem(MENU_CODE_27, R.string.common_menu_text_feedback,
                        R.drawable.common_menu_item_feedback_dark));
        MENU_ITEMS.put(MENU_ITEM_MESSAGE_OLD,
                new CommonMenuItem(MENU_ITEM_MESSAGE_OLD, R.string.common_menu_text_message,
                        R.drawable.common_menu_item_msg));
        // Keys 34 to 37 are used together by menu types 12, 13 and 15; type 13 uses key 37 and
        // type 3 uses key 38.
        MENU_ITEMS.put(MENU_CODE_34,
                new CommonMenuItem(MENU_CODE_34, R.string.common_menu_ai_apps_home_page,
                        R.drawable.common_menu_item_ai_apps_home_page));
        MENU_ITEMS.put(MENU_CODE_35,
                new CommonMenuItem(MENU_CODE_35, R.string.common_menu_add_launcher,
                        R.drawable.common_menu_item_ai_apps_add_to_launcher));
        MENU_ITEMS.put(MENU_CODE_36,
                new CommonMenuItem(MENU_CODE_36, R.string.common_menu_about,
                        R.drawable.common_menu_item_ai_apps_about));
        MENU_ITEMS.put(MENU_CODE_37,
                new CommonMenuItem(MENU_CODE_37, R.string.common_menu_authority_management,
                        R.drawable.common_menu_item_ai_apps_authority_management));
        MENU_ITEMS.put(MENU_CODE_38,
                new CommonMenuItem(MENU_CODE_38, R.string.common_menu_search_result_add_to_launcher,
                        R.drawable.common_menu_item_search_add_launcher));
        MENU_ITEMS.put(MENU_CODE_42,
                new CommonMenuItem(MENU_CODE_42, R.string.common_menu_float_window_add,
                        R.drawable.common_menu_item_float_window_add));
        MENU_ITEMS.put(MENU_CODE_43,
                new CommonMenuItem(MENU_CODE_43, R.string.common_menu_dislike,
                        R.drawable.common_menu_item_dislike));
        // Key 45 is fetched by CommonMenuItemHandleHelper for its right group; no getMenuGroups
        // case adds it.
        MENU_ITEMS.put(MENU_ITEM_NOTIFICATION,
                new CommonMenuItem(MENU_ITEM_NOTIFICATION, R.string.common_menu_notification_message,
                        R.drawable.common_menu_item_notification_message));
    }

    /**
     * Builds new lists on every call. The switch fills commonMenuGroup, and only the MENU_CODE_3
     * case also fills groupMessage. For example, getMenuGroups(3) gives [9 items, 7 items],
     * getMenuGroups(7) gives [6 items], and getMenuGroups(4) falls to default and gives one empty
     * list, not an empty outer list.
     */
    public static List<List<CommonMenuItem>> getMenuGroups(int menuType) {
        List<CommonMenuItem> commonMenuGroup = new ArrayList<>();
        List<CommonMenuItem> groupMessage = new ArrayList<>();
        // Cases match on int value only, so the mixed MODE_, DISPLAY_MODE_ and MENU_CODE_ names
        // just cover types 1 to 3 and 5 to 17; 0, 4 and every other value fall to default.
        switch (menuType) {
            // The order of adds within a case is the order of items in the returned group.
            case MODE_ONE:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FONT)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_REFRESH)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_COPY_URL)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FEEDBACK)));
                break;
            // Six labels share one body: types 2, 5, 6, 8, 9 and 10 all get night mode, copy URL,
            // font, feedback and home.
            case DISPLAY_MODE_DARK:
            case MENU_CODE_5:
            case MENU_CODE_6:
            case MENU_CODE_9:
            case MENU_CODE_8:
            case MENU_CODE_10:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_COPY_URL)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FONT)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FEEDBACK)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_28)));
                break;
            // This is the only case that fills the second group, which holds the deprecated
            // message entry, save traffic, key 38 and the exit entry at key 16.
            case MENU_CODE_3:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_STAR)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_STAR_CENTER)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_HISTORY)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_DOWNLOAD)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_REFRESH)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_SETTINGS)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FULL_SCREEN)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_PRIVATE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_COPY_URL)));

                groupMessage.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                groupMessage.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_MESSAGE_OLD)));
                groupMessage.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FONT)));
                groupMessage.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FEEDBACK)));
                groupMessage.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_SAVE_TRAFFIC)));
                groupMessage.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_38)));
                groupMessage.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_16)));
                break;
            // Uses the same five items as the shared case above, with share appended as a sixth.
            case MENU_CODE_7:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_COPY_URL)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FONT)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FEEDBACK)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_28)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_SHARE)));
                break;
            // Like type 7 but with key 42 second and font moved before share, giving seven items.
            case MENU_CODE_11:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_42)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_COPY_URL)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FEEDBACK)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_28)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FONT)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_SHARE)));
                break;
            case MENU_CODE_12:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_SHARE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_34)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_35)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_36)));
                break;
            case MENU_CODE_13:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_37)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_35)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FEEDBACK)));
                break;
            // Type 14 is type 11 with star added first, giving eight items.
            case MENU_CODE_14:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_STAR)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_42)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FEEDBACK)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_28)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_COPY_URL)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FONT)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_SHARE)));
                break;
            case MENU_CODE_15:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_SHARE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_35)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_36)));
                break;
            // As a menu type, 16 yields only the night-mode item, not the exit entry stored at key
            // 16.
            case MENU_CODE_16:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                break;
            // Gives the same seven items as type 11, with star in place of key 42.
            case MENU_CODE_17:
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_STAR)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_NIGHT_MODE)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_COPY_URL)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FEEDBACK)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_CODE_28)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_FONT)));
                commonMenuGroup.add(CommonMenuItem.makeCopy(MENU_ITEMS.get(MENU_ITEM_SHARE)));
                break;
            // No items are added, so commonMenuGroup stays empty but is still returned as the
            // first group.
            default:
                break;
        }

        List<List<CommonMenuItem>> groups = new ArrayList<>();
        groups.add(commonMenuGroup);
        // The second group is added only when non-empty, so groups.get(0) exists for every
        // menuType but groups.get(1) exists only for type 3.
        if (groupMessage.size() > 0) {
            groups.add(groupMessage);
        }
        return groups;
    }

    /**
     * Looks up the template by code and returns makeCopy of it. For a code with no entry, such as
     * 7, SparseArray.get returns null, and makeCopy receives that null.
     */
    public static CommonMenuItem getMenuItem(int id) {
        return CommonMenuItem.makeCopy(MENU_ITEMS.get(id));
    }

    /**
     * The order of puts decides which value wins. FROM_KEY goes in first, so an extra entry keyed
     * "from" replaces it. TYPE_KEY goes in last, so for the night-mode item DARK_MODE_CLICK
     * overrides any "type" in extra. A null extra is skipped, but item must be non-null because
     * its getItemId is called.
     */
    public static void logMenuClick(CommonMenuItem item, String from, HashMap<String, String> extra) {
        HashMap<String, String> stats = new HashMap<>();
        stats.put(MenuStatKeys.FROM_KEY, from);
        if (extra != null) {
            stats.putAll(extra);
        }
        if (item.getItemId() == MENU_ITEM_NIGHT_MODE) {
            stats.put(MenuStatKeys.TYPE_KEY, MenuStatKeys.DARK_MODE_CLICK);
        }
    }

    /**
     * "value", FROM_KEY and SOURCE_KEY are put before extra, so an extra entry with any of those
     * keys replaces the fixed one. item must be non-null because getItemId is called on it.
     */
    public static void logMenuValueClick(CommonMenuItem item, String from, String source, HashMap<String, String> extra) {
        HashMap<String, String> stats = new HashMap<>();
        stats.put("value", "click");
        stats.put(MenuStatKeys.FROM_KEY, from);
        stats.put(MenuStatKeys.SOURCE_KEY, source);
        if (extra != null) {
            stats.putAll(extra);
        }
        item.getItemId();
    }

    private static void appendStatExtra(HashMap<String, String> stats, String feature, boolean isOn) {
    }

    public static void reportEvent(String eventName, String eventValue) {
    }

    /**
     * Returns false only for -1 and 0. Any other int passes, including codes with no table entry
     * such as 7 or 1000.
     */
    public static boolean isValid(int menuCode) {
        return menuCode != MENU_ITEM_NONE && menuCode != MODE_ZERO;
    }

}

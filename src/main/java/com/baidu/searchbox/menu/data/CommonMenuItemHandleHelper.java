/*
 * Builds the default two-group menu layout from MenuDataHelper's item table, with seven items in
 * the first group and five in the second. The other public entry points here either return false
 * or do nothing: the red-dot and tip checks, the click handler, logging, menu preparation and
 * group display. So getDefaultMenuGroups is the only method that produces data.
 */
package com.baidu.searchbox.menu.data;

import android.content.Context;
import android.view.View;

import com.baidu.android.common.menu.CommonMenu;
import com.baidu.android.common.menu.CommonMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 处理CommonMenuItem，数据和逻辑、埋点、样式的公共处理
 */
public class CommonMenuItemHandleHelper {

    private static final String TOOL_SOURCE = "tool";
    private static final String CLICK_ACTION = "click";
    private static final int MAX_BADGE_COUNT = 99;
    private static final String BADGE_OVERFLOW_TEXT = "99+";

    /**
     * Always returns false; shouldShowTip below does the same.
     */
    public static boolean shouldShowRedDot() {
        return false;
    }

    public static boolean shouldShowTip() {
        return false;
    }

    public static void onEvent(final String type) {
    }

    public static void logStat(String eventType, String source, Map<String, String> extras) {
    }

    /**
     * Returns false for every input and leaves its arguments untouched.
     */
    public static boolean handleItemClick(View view, CommonMenuItem menuItem, CommonMenu menu, String eventType, Map<String, String> extras) {
        return false;
    }

    private static void updateMenuGroup(int type, List<List<CommonMenuItem>> groups) {
    }

    /**
     * Each call builds new lists and fetches every entry through MenuDataHelper.getMenuItem, which
     * looks the code up in the shared table.
     */
    public static List<List<CommonMenuItem>> getDefaultMenuGroups() {
        // Items keep the order they are added in: share, star, star center, history, download,
        // settings, copy URL.
        List<CommonMenuItem> groupLeft = new ArrayList<>();
        groupLeft.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_SHARE));
        groupLeft.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_STAR));
        groupLeft.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_STAR_CENTER));
        groupLeft.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_HISTORY));
        groupLeft.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_DOWNLOAD));
        groupLeft.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_SETTINGS));
        groupLeft.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_COPY_URL));
        // MENU_CODE_28 is the table key for the home entry, so this group reads notification,
        // feedback, home, night mode, font.
        List<CommonMenuItem> groupRight = new ArrayList<>();
        groupRight.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_NOTIFICATION));
        groupRight.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_FEEDBACK));
        groupRight.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_CODE_28));
        groupRight.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_NIGHT_MODE));
        groupRight.add(MenuDataHelper.getMenuItem(MenuDataHelper.MENU_ITEM_FONT));

        // The outer list holds the left group at index 0 and the right group at index 1.
        List<List<CommonMenuItem>> groups = new ArrayList<>();
        groups.add(groupLeft);
        groups.add(groupRight);
        return groups;
    }

    public static void prepareMenu(final Context context) {
    }

    public static void showMenuGroups(List<List<CommonMenuItem>> groups) {
    }

    /**
     * Declares a single no-argument success method and no failure method.
     */
    public interface GetUnreadCountCallback {
        void onSuccess();
    }

}

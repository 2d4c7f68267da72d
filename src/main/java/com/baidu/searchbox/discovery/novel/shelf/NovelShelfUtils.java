/*
 * Static helpers for the novel shelf grouping screens. They turn numbers and elapsed times into
 * display text, map book ids to names, start the group activities with their extras, and style an
 * activity as a sheet anchored to the bottom of the screen. Each launch helper builds an explicit
 * Intent with FLAG_ACTIVITY_NEW_TASK. The half-screen helpers use one dimension,
 * novel_dimens_147dp: setHalfScreenWindow takes it off the window height, and applyContentPadding
 * puts it on the content's top padding.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupSelectActivity;
import com.baidu.searchbox.novel.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description 书架分组Utils工具类
 */
public class NovelShelfUtils {
    private static final int MAX_ITEMS = 30;

    /**
     * Scales a fraction to a percentage and rounds it to a whole number with the "#" pattern and
     * DecimalFormat's default half-even rounding, so 0.125 gives 12.5 and then "12".
     */
    public static String formatPercent(double percent) {
        DecimalFormat decimalFormat = new DecimalFormat("#");
        return decimalFormat.format(percent * 100);
    }

    /**
     * 格式化时间戳显示时间
     * 小于1分钟：刚刚更新
     * 小于1个小时：n分钟
     * 小于1天时间：n小时
     * 大于1天小于1月：n天
     * 大于1月：n月前
     *
     * @param updateTime 更新时间
     * @return 格式化之后时间
     */
    public static String getUpdateTimeText(Context context, long updateTime) {
        // updateTime is read as an elapsed duration in milliseconds, not as a timestamp. Each
        // branch divides as long, which truncates, so df only prints digits; 150000 ms gives
        // 150000 / 60000 = 2, then "2" plus the minute suffix. A null context gives "" only when
        // updateTime is zero or negative.
        DecimalFormat df = new DecimalFormat("#");
        if (updateTime <= 0) {
            if (context != null) {
                return context.getString(R.string.novel_no_updatetime);
            } else {
                return "";
            }
        } else if (updateTime > 0 && updateTime < 60 * 1000) {
            return context.getString(R.string.novel_update_now);
        } else if (updateTime >= 60 * 1000 && updateTime < 60 * 60 * 1000) {
            return df.format(updateTime / (60 * 1000)) + context.getString(R.string.novel_update_minute);
        } else if (updateTime >= 60 * 60 * 1000 && updateTime < 60 * 60 * 24 * 1000) {
            // 60 * 60 * 24 * 1000 = 86,400,000 still fits in an int, so this bound needs no long
            // literal.
            return df.format(updateTime / (60 * 60 * 1000)) + context.getString(R.string.novel_update_hour);
        } else if (updateTime >= 60 * 60 * 24 * 1000 && updateTime < 60 * 60 * 24 * 30 * 1000L) {
            return df.format(updateTime / (60 * 60 * 24 * 1000)) + context.getString(R.string.novel_update_day);
        } else {
            // Thirty days or more shows the fixed month text with no number.
            return context.getString(R.string.novel_update_month);
        }
    }

    public static List<String> getNamesFromIds(Set<Long> bookIds) {
        // Returns null, not an empty list, when the set is null or empty. Otherwise names come out
        // in the set's iteration order, one per id.
        if (bookIds != null && bookIds.size() > 0) {
            List<String> selectBookNames = new ArrayList<>();
            for (Long bookId : bookIds) {
                String bookName = NovelShelfDataManager.getBookNameById(bookId);
                if (TextUtils.isEmpty(bookName)) {
                    // An id with no known name is shown as its decimal string, so the list still
                    // has one entry per id.
                    selectBookNames.add(String.valueOf(bookId));
                } else {
                    selectBookNames.add(bookName);
                }
            }
            return selectBookNames;
        }
        return null;
    }

    public static Set<String> toStringSet(String[] groups) {
        // A null array gives an empty set, and repeated group names collapse into one entry.
        Set<String> set = new HashSet<>();
        if (groups != null) {
            Collections.addAll(set, groups);
        }
        return set;
    }

    public static void startGroupActivity(Context context, String groupId, String groupName) {
        // Opens a group with no edit origin and scroll position and offset both zero.
        startGroupActivityWithPosition(context, groupId, groupName, false, 0, 0);
    }

    public static void startGroupActivityWithPosition(Context context, String groupId, String groupName, boolean isFromGroupEdit, int position, int top) {
        Intent intent = new Intent(context, NovelShelfGroupActivity.class);
        // The list position and top offset travel as extras under list_current_position and
        // list_current_top, next to the group id and name.
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("from_group_edit", isFromGroupEdit);
        intent.putExtra("list_current_position", position);
        intent.putExtra("list_current_top", top);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android, so these helpers can be called with any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startGroupEditActivity(Context context, boolean isDelAction, boolean isActivity, String groupId, String groupName) {
        Intent intent = new Intent(context, NovelShelfGroupEditActivity.class);
        // The "from" extra is 0 for a delete action and 1 otherwise. isActivity picks
        // ActivityUtils.startActivitySafely instead of a plain startActivity.
        if (isDelAction) {
            intent.putExtra("from", 0);
        } else {
            intent.putExtra("from", 1);
        }
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isActivity) {
            ActivityUtils.startActivitySafely(context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到创建页
     *
     * @param context
     */
    public static void startCreateGroupActivity(Context context, int from) {
        // Create and edit share NovelShelfCreateGroupActivity. Here is_create_group is true and
        // "from" is whatever the caller passes.
        Intent intent = new Intent(context, NovelShelfCreateGroupActivity.class);
        intent.putExtra("is_create_group", true);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到编辑页
     *
     * @param context
     */
    public static void startEditGroupActivity(Context context, String groupId, String groupName, String groupDescribe) {
        Intent intent = new Intent(context, NovelShelfCreateGroupActivity.class);
        // Edit mode is marked by is_create_group false and a fixed "from" of 2. The current name
        // and description are passed so the screen can show them.
        intent.putExtra("is_create_group", false);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("group_description", groupDescribe);
        intent.putExtra("from", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startGroupSelectActivity(Context context) {
        Intent intent = new Intent(context, NovelShelfGroupSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置半屏幕样式
     */
    public static void setHalfScreenWindow(Activity activity) {
        // Fills the width, anchors the window to the bottom, and makes it shorter than the display
        // by the 147dp dimension. On a 2000 px display where that dimension is 441 px, the height
        // becomes 1559 px. Decor padding is zeroed so the window spans the full width. Any
        // exception is printed and dropped.
        if (null != activity) {
            try {
                Window window = activity.getWindow();
                if (null != window) {
                    View v = window.getDecorView();
                    v.setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = DeviceUtil.ScreenInfo.getDisplayHeight(activity) - activity.getResources().getDimensionPixelSize(R.dimen.novel_dimens_147dp);
                    lp.gravity = Gravity.BOTTOM;
                    window.setAttributes(lp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置顶部预留高度
     *
     * @param activity
     */
    public static View applyContentPadding(Activity activity) {
        // Pads the top of android.R.id.content by the same dimension as setHalfScreenWindow.
        // Returns that content view, or null when the activity or window is null or an exception
        // is caught.
        if (null != activity) {
            try {
                Window window = activity.getWindow();
                if (null != window) {
                    ViewGroup viewGroup = (ViewGroup) window.getDecorView();
                    View v = viewGroup.findViewById(android.R.id.content);
                    v.setPadding(0, activity.getResources().getDimensionPixelSize(R.dimen.novel_dimens_147dp), 0, 0);
                    return v;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 设置半屏的背景色
     *
     * @param activity
     */
    public static void setHalfScreenBackground(Activity activity, boolean isNightModeSwitchOn) {
        if (activity != null) {
            // Needs a view with id root_container in the activity's layout, and does nothing if
            // there isn't one. The color is set to transparent before the drawable is applied.
            View parent = activity.findViewById(R.id.root_container);
            if (parent != null) {
                parent.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                setHalfScreenBackgroundResource(parent, isNightModeSwitchOn);
            }
        }
    }

    /**
     * 设置真正的图片背景
     */
    public static void setHalfScreenBackgroundResource(View parent, boolean isNightModeSwitchOn) {
        if (parent != null) {
            // The night flag picks the night or day half-screen drawable. A null view is ignored.
            parent.setBackgroundResource(isNightModeSwitchOn ? R.drawable.novel_half_screen_background_night : R.drawable.novel_half_screen_background);
        }
    }
}

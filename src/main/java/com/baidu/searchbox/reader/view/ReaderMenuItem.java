/*
 * Holds a menu entry's id, title, enabled flag and separate day and night icons. Each icon is held
 * either as a Drawable or as a resource id that is loaded on first access and then cached. Setting
 * one form clears the other, so a getter never mixes an old drawable with a new id.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ReaderMenuItem {

    public static final int MENU_ID_COMMENT = 3;

    /**
     * ReaderMenu.createMenuItem builds a TiebaCommentReaderMenuItem for this id.
     */
    public static final int MENU_ID_TIEBA_COMMENT = 4;

    // 菜单项ID
    protected int mId;

    // 菜单项标题
    private CharSequence mTitle;

    // 菜单项disable状态
    private boolean mEnabled = true;

    // 非NightMode下icon资源
    private Drawable iconDay;

    /**
     * NO_ICON (0) means no pending resource to load.
     */
    private int iconDayResId = NO_ICON;

    // NightMode下icon资源
    private Drawable iconNight;

    private int iconNightResId = NO_ICON;

    private Context mContext;

    /**
     * Back-reference set by ReaderMenu when the item is created.
     */
    private ReaderMenu menu;

    static final int NO_ICON = 0;

    /**
     * The constructors are package-private, so items outside this package come from
     * ReaderMenu.add.
     */
    ReaderMenuItem(Context context, int itemId, CharSequence title) {
        mContext = context;
        mId = itemId;
        mTitle = title;
    }

    ReaderMenuItem(Context context, int itemId, CharSequence title,
            int iconDayResId, int iconNightResId) {
        mContext = context;
        mId = itemId;
        mTitle = title;
        this.iconDayResId = iconDayResId;
        this.iconNightResId = iconNightResId;
    }

    ReaderMenuItem(Context context, int itemId, CharSequence title,
            Drawable iconDay, Drawable iconNight) {
        mContext = context;
        mId = itemId;
        mTitle = title;
        this.iconDay = iconDay;
        this.iconNight = iconNight;
    }

    public ReaderMenu getMenu() {
        return menu;
    }

    public void setMenu(ReaderMenu menu) {
        this.menu = menu;
    }

    /**
     * 获取菜单ID
     */
    public int getItemId() {
        return mId;
    }

    /**
     * 获取标题，有可能为空
     */
    public CharSequence getTitle() {
        return mTitle;
    }

    /**
     * 设置标题
     */
    public ReaderMenuItem setTitle(CharSequence title) {
        mTitle = title;

        return this;
    }

    public ReaderMenuItem setTitle(int titleRes) {
        // getText returns the current title when the id is 0 or cannot be resolved, so the title
        // is then left unchanged.
        mTitle = mContext.getResources().getText(titleRes, mTitle);

        return this;
    }

    /**
     * 获取非NightMode下的icon
     */
    public Drawable getIconDay() {
        // A cached drawable wins. Otherwise a pending resource id is loaded once and cleared, and
        // null means no icon.
        if (iconDay != null) {
            return iconDay;
        }

        if (iconDayResId != NO_ICON) {
            iconDay = mContext.getResources().getDrawable(iconDayResId);

            // 重置为NO_ICON，避免再读取iconResId
            iconDayResId = NO_ICON;
            return iconDay;
        }

        return null;
    }

    /**
     * 获取NightMode下的icon
     */
    public Drawable getIconNight() {
        if (iconNight != null) {
            return iconNight;
        }

        if (iconNightResId != NO_ICON) {
            iconNight = mContext.getResources().getDrawable(iconNightResId);

            // 重置为NO_ICON，避免再读取iconResId
            iconNightResId = NO_ICON;
            return iconNight;
        }

        return null;
    }

    /**
     * 设置非NightMode下的icon
     */
    public ReaderMenuItem setIconDay(Drawable iconDay) {
        this.iconDayResId = NO_ICON;
        this.iconDay = iconDay;

        return this;
    }

    /**
     * Clearing the drawable makes the next getIconDay load the new resource.
     */
    public ReaderMenuItem setIconDay(int resId) {
        this.iconDay = null;
        this.iconDayResId = resId;

        return this;
    }

    /**
     * 设置NightMode下的icon
     */
    public ReaderMenuItem setIconNight(Drawable iconNight) {
        this.iconNightResId = NO_ICON;
        this.iconNight = iconNight;

        return this;
    }

    public ReaderMenuItem setIconNight(int resId) {
        this.iconNight = null;
        this.iconNightResId = resId;

        return this;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Only stores the flag; this class does not redraw anything.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

}

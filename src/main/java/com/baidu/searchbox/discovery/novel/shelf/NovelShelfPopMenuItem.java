/*
 * Holds the data for one entry in the shelf popup menu: its type, title, list position, enabled
 * flag, red-point flag and an icon. The icon is given either as a Drawable or as a resource id. A
 * resource icon is loaded from the context only when it is first requested and is cached after
 * that.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class NovelShelfPopMenuItem {
    /**
     * A resource id of 0 means the item has no resource icon.
     */
    static final int NO_ICON = 0;

    protected NovelShelfPopupMenu.PopMenuType menuType;

    /**
     * The menu compares this against its item count to skip the divider on the last entry, so it
     * should match the item's index in the list.
     */
    private int position;
    private String mTitle;
    private Drawable mIconDrawable;
    private boolean mEnabled = true;
    private int mIconResId = NO_ICON;
    private boolean showRedPoint;
    private Context mContext;

    public NovelShelfPopMenuItem(Context context , NovelShelfPopupMenu.PopMenuType type, String title, int position) {
        this.mContext = context;
        this.menuType = type;
        this.mTitle = title;
        this.position = position;
    }

    public NovelShelfPopMenuItem(Context context, NovelShelfPopupMenu.PopMenuType type, String title, int position, int iconResId) {
        this.mContext = context;
        this.menuType = type;
        this.mTitle = title;
        this.position = position;
        this.mIconResId = iconResId;
    }

    public NovelShelfPopMenuItem(Context context, NovelShelfPopupMenu.PopMenuType type, String title, int position, Drawable iconDrawable) {
        this.mContext = context;
        this.menuType = type;
        this.mTitle = title;
        this.position = position;
        this.mIconDrawable = iconDrawable;
    }

    public NovelShelfPopupMenu.PopMenuType getType() {
        return menuType;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Resolves the string at once through the stored context, so later resource changes do not
     * update the title.
     */
    public void setTitle(int titleRes) {
        mTitle = mContext.getResources().getString(titleRes);
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    /**
     * Prefers the stored drawable; otherwise it loads the resource once, caches it and clears the
     * id, so repeated calls return the same object; it returns null when neither is set.
     */
    public Drawable getIcon(){

        if(mIconDrawable != null){
            return mIconDrawable;
        }
        if(mIconResId != 0 ) {

            mIconDrawable = mContext.getResources().getDrawable(mIconResId);
            mIconResId = 0;
            return mIconDrawable;
        }
        return null;
    }

    /**
     * Each setIcon overload clears the other source, so only the last one set is used;
     * setIcon(int) defers loading until getIcon.
     */
    public void setIcon(Drawable icon) {
        mIconResId = NO_ICON;
        mIconDrawable = icon;
    }

    public void setIcon(int iconResId) {
        mIconDrawable = null;
        mIconResId = iconResId;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean isEnable) {
        mEnabled = isEnable;
    }
}

/*
 * Ordered container of menu items, plus the two click listeners the menu UI reads. Every add
 * overload goes through createMenuItem, which picks the item class by id, links the item back to
 * this menu and appends it. Removal by id looks up the first matching index, and an unknown id is
 * ignored.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ReaderMenu {

    /**
     * Insertion order is display order; duplicate ids are allowed.
     */
    protected List<ReaderMenuItem> mItems = new ArrayList<ReaderMenuItem>();

    protected OnReaderMenuItemClickListener menuItemClickListener;
    protected OnReaderFooterMenuItemClickListener footerMenuItemClickListener;

    private Context mContext;
    private Resources mResources;

    public ReaderMenu(Context context) {
        mContext = context;
        mResources = context.getResources();
    }

    public ReaderMenuItem add(int itemId, CharSequence title) {
        return createMenuItem(itemId, title, null, null);
    }

    public ReaderMenuItem add(int itemId, int titleResId) {
        return createMenuItem(itemId, mResources.getString(titleResId), null,
                null);
    }

    public ReaderMenuItem add(int itemId, CharSequence title, Drawable dayIcon,
            Drawable nightIcon) {
        return createMenuItem(itemId, title, dayIcon, nightIcon);
    }

    /**
     * Both icon drawables are loaded at once here, unlike an item built from resource ids, which
     * loads its icons lazily.
     */
    public ReaderMenuItem add(int itemId, int titleResId, int dayIconResId,
            int nightIconResId) {
        return createMenuItem(itemId, mResources.getString(titleResId),
                mResources.getDrawable(dayIconResId),
                mResources.getDrawable(nightIconResId));
    }

    /**
     * Id MENU_ID_TIEBA_COMMENT (4) gets a TiebaCommentReaderMenuItem; every other id gets a plain
     * ReaderMenuItem. setMenu gives the item a back-reference to this menu.
     */
    protected ReaderMenuItem createMenuItem(int itemId, CharSequence title,
            Drawable dayIcon, Drawable nightIcon) {
        ReaderMenuItem item = null;
        if (itemId == ReaderMenuItem.MENU_ID_TIEBA_COMMENT) {
            item = new TiebaCommentReaderMenuItem(mContext, itemId, title,
                    dayIcon, nightIcon);
        } else {
            item = new ReaderMenuItem(mContext, itemId, title, dayIcon,
                    nightIcon);
        }
        item.setMenu(this);
        mItems.add(item);
        return item;
    }

    public void removeItemAt(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.remove(index);
        }
    }

    /**
     * An unknown id yields -1, which removeItemAt's range check ignores. With duplicate ids, only
     * the first match is removed.
     */
    public void removeItem(int id) {
        removeItemAt(findItemIndex(id));
    }

    private int findItemIndex(int id) {
        final int size = mItems.size();
        for (int i = 0; i < size; i++) {
            ReaderMenuItem item = mItems.get(i);
            if (item.getItemId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void setMenuItemClickListener(
            OnReaderMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setFooterMenuItemClickListener(
            OnReaderFooterMenuItemClickListener listener) {
        footerMenuItemClickListener = listener;
    }

    public OnReaderMenuItemClickListener getMenuItemClickListener() {
        return menuItemClickListener;
    }

    public OnReaderFooterMenuItemClickListener getFooterMenuItemClickListener() {
        return footerMenuItemClickListener;
    }

    /**
     * Returns the live list, so changes made by the caller affect this menu.
     */
    public List<ReaderMenuItem> getMenuItemList() {
        return mItems;
    }
}

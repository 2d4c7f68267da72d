package com.baidu.swan.apps.res.widget.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One item of the popup menu.
 */
public class BdMenuItem {

    /**
     * 0 marks "no icon resource". Passing 0 to setIconResId leaves the item without an icon.
     */
    private static final int NO_ICON = 0;

    protected final int mId;
    protected Context mContext;
    protected CharSequence mTitle;

    protected int mIconResId = NO_ICON;
    protected Drawable mIconDrawable;

    protected boolean mEnabled = true;
    protected boolean mChecked = false;
    protected boolean checkable = false;
    protected boolean dismissOnClick = true;
    /**
     * Milliseconds, passed to View.postDelayed. 0 or less dismisses at once.
     */
    protected long dismissDelay = 0;

    protected OnItemClickListener clickListener;

    /**
     * Set by BdMenu.addItem.
     */
    private BdMenu parentMenu;

    BdMenuItem(Context context, int id, CharSequence title) {
        mContext = context;
        mId = id;
        mTitle = title;
    }

    BdMenuItem(Context context, int id, CharSequence title, int iconResId) {
        mContext = context;
        mId = id;
        mTitle = title;
        mIconResId = iconResId;
    }

    BdMenuItem(Context context, int id, CharSequence title, Drawable icon) {
        mContext = context;
        mId = id;
        mTitle = title;
        mIconDrawable = icon;
    }

    public BdMenu getParentMenu() {
        return parentMenu;
    }

    public void setParentMenu(BdMenu menu) {
        this.parentMenu = menu;
    }

    public int getItemId() {
        return mId;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enable) {
        mEnabled = enable;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public BdMenuItem setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public BdMenuItem setTitleRes(int resId) {
        // If the resource is not found, getText returns the current title unchanged.
        mTitle = mContext.getResources().getText(resId, mTitle);
        return this;
    }

    public boolean isDismissOnClick() {
        return dismissOnClick;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    /**
     * Get the Drawable of this Item.
     *
     * @return Drawable that has been added by using {@link #setIconDrawable(Drawable)}
     * or loaded from the icon resource; <tt>null</tt> if this item has no {@link Drawable};
     */
    public Drawable getIcon() {
        // A set drawable takes precedence over a resource id.
        if (mIconDrawable != null) {
            return mIconDrawable;
        } else if (mIconResId != NO_ICON) {
            // The resource is loaded once on first request, then cached as the drawable, and the
            // id is cleared.
            Drawable icon = mContext.getResources().getDrawable(mIconResId);
            mIconResId = NO_ICON;
            mIconDrawable = icon;
            return icon;
        }
        return null;
    }

    /**
     * Set the Drawable of the item.
     *
     * @param icon Drawable
     * @return <tt>this</tt>
     */
    public BdMenuItem setIconDrawable(Drawable icon) {
        // The drawable and the resource id are exclusive, and the last setter wins.
        mIconResId = NO_ICON;
        mIconDrawable = icon;
        return this;
    }

    /**
     * Set the icon resource of the item.
     *
     * @param iconResId icon resource
     * @return <tt>this</tt>
     */
    public BdMenuItem setIconResId(int iconResId) {
        mIconDrawable = null;
        mIconResId = iconResId;
        return this;
    }

    public long getDismissDelay() {
        return dismissDelay;
    }

    public void setDismissDelay(long dismissDelay) {
        this.dismissDelay = dismissDelay;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Called when one of the items is clicked by user.
         *
         * @param item Item that is clicked
         */
        void onItemClick(BdMenuItem item);
    }
}

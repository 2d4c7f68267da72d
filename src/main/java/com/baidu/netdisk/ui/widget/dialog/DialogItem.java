/*
 * Holds the state of one action-sheet row: title, icon (as a resource id and/or a drawable), click
 * listener, gravity, divider, dimmed and selected state, subtext, and display flags that are
 * changed through chained setters. All constructors reach the eight-argument one. Overloads that
 * lack a value fill in defaults: gravity 0, icon resource -1, no divider, not selected. The
 * "disabled" argument is stored as mDimmed.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.graphics.drawable.Drawable;
import android.view.View.OnClickListener;

public class DialogItem {

    /**
     * Changed through setAutoDismiss; this class itself never reads it.
     */
    public boolean mAutoDismiss = false;

    public boolean mCloseOnClick = false;

    public boolean mEnabledStyle = true;

    public boolean mBold = false;

    public String mTitle;
    public int mIconRes;
    public Drawable mIcon;
    public OnClickListener mClickListener;

    /**
     * No constructor or setter here assigns it, so it keeps the Java default false unless it is
     * written directly.
     */
    public boolean mEnabled;
    public int mGravity;
    public boolean mShowDivider;
    public boolean mIsSelected;

    public String mSubtext;

    public boolean mDimmed;

    public DialogItem(String title, int iconRes, Drawable icon, int gravity, OnClickListener listener, boolean showDivider,
                      boolean disabled, boolean isSelected) {

        mTitle = title;
        mIconRes = iconRes;
        mIcon = icon;
        mClickListener = listener;
        mGravity = gravity;
        mShowDivider = showDivider;
        // The constructor parameter named disabled is what fills mDimmed.
        mDimmed = disabled;
        mIsSelected = isSelected;
    }

    public DialogItem(String title, Drawable icon, OnClickListener listener) {
        // Gravity 0. The chain through the five- and six-argument overloads ends with disabled =
        // true.
        this(title, icon, 0, listener, false);
    }

    public DialogItem(String title, Drawable icon, OnClickListener listener, boolean showDivider) {
        this(title, icon, 0, listener, showDivider);
    }

    public DialogItem(String title, int iconRes, Drawable icon, OnClickListener listener, boolean disabled,
                      boolean isChecked) {
        // Keeps the given icon resource id, unlike the drawable-only overloads, which store -1.
        this(title, iconRes, icon, 0, listener, false, disabled, isChecked);
    }

    public DialogItem(String title, Drawable icon, OnClickListener listener, boolean showDivider,
                      boolean disabled, boolean isChecked) {
        this(title, icon, 0, listener, showDivider, disabled, isChecked);
    }

    public DialogItem(String title, Drawable icon, int gravity, OnClickListener listener) {
        this(title, icon, gravity, listener, false);
    }

    public DialogItem(String title, Drawable icon, int gravity, OnClickListener listener, boolean showDivider) {
        // Overloads that do not take a disabled argument pass true here, so their items start
        // dimmed.
        this(title, icon, gravity, listener, showDivider, true);
    }

    public DialogItem(String title, Drawable icon, int gravity, OnClickListener listener, boolean showDivider,
                      boolean disabled) {
        this(title, icon, gravity, listener, showDivider, disabled, false);
    }

    public DialogItem(String title, Drawable icon, int gravity, OnClickListener listener, boolean showDivider,
                      boolean disabled, boolean isChecked) {
        // -1 marks that no icon resource id is known; only the drawable is kept.
        this(title, -1, icon ,gravity, listener, showDivider , disabled, isChecked);
    }

    /**
     * The setters from here on return this, so flags can be chained onto a freshly built item.
     */
    public DialogItem setAutoDismiss(boolean autoDismiss) {

        mAutoDismiss = autoDismiss;

        return this;

    }

    public DialogItem setCloseOnClick(boolean closeOnClick) {

        mCloseOnClick = closeOnClick;

        return this;

    }

    public DialogItem setBold(boolean bold) {

        mBold = bold;

        return this;

    }

    public DialogItem setEnabledStyle(boolean enabledStyle) {

        mEnabledStyle = enabledStyle;

        return this;

    }

    public DialogItem setSubtext(String subText) {
        mSubtext = subText;
        return this;
    }
}

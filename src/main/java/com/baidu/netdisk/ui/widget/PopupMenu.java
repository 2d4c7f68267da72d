package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A drop-down list of menu items shown under an anchor view. A tap reports the item's id and
 * closes the menu.
 */
public class PopupMenu {

    private boolean iconVisible = true;

    public interface OnMenuItemClickListener {
        /**
         * @param position the id of the tapped item
         */
        void onItemClick(int position);
    }

    private final Activity activity;
    private final LinearLayout list;
    private final PopupWindow window;

    private int dividerColor;
    private int gravity = Gravity.CENTER;
    private int itemBackgroundResource;
    private int itemTextAppearance;
    private int itemTextColor;
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int itemTextSize;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private OnMenuItemClickListener listener;
    private boolean checkable;

    /** @param context the activity the menu drops down in */
    public PopupMenu(Context context) {
        this((Activity) context);
    }

    public PopupMenu(Activity activity) {
        this.activity = activity;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBackground(int resId) {
        list.setBackgroundResource(resId);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
    }

    /**
     * @param checkable whether the item in use is marked with a check after its title
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * @param useCustomStyle true: the list draws no background of its own, so the items' background
     *                       and text appearance set by the caller alone make the menu's look
     */
    public void setUseCustomStyle(boolean useCustomStyle) {
        if (useCustomStyle) {
            list.setBackground(null);
        }
    }

    public void setItemBackgroundResource(int resId) {
        itemBackgroundResource = resId;
    }

    public void setItemTextAppearance(int resId) {
        itemTextAppearance = resId;
    }

    /**
     * @param resId a colour state list: the selected item shows its selected colour
     */
    public void setItemTextColor(int resId) {
        itemTextColor = resId;
    }

    /**
     * @param sp the items' text size in sp (0 keeps the text appearance's)
     */
    public void setItemTextSize(int sp) {
        itemTextSize = sp;
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    /**
     * Adds an item; with showIcon its icon is drawn after the title, and selected marks it as the
     * one in use.
     */
    public void addItem(final SortMenuItem item, boolean showIcon, boolean selected) {
        if (list.getChildCount() > 0 && dividerColor != 0) {
            View divider = new View(activity);
            divider.setBackgroundColor(dividerColor);
            list.addView(divider, new LinearLayout.LayoutParams(itemWidth, 1));
        }
        TextView view = new TextView(activity);
        if (itemTextAppearance != 0) {
            view.setTextAppearance(activity, itemTextAppearance);
        }
        if (itemTextColor != 0) {
            ColorStateList colors = activity.getResources().getColorStateList(itemTextColor);
            view.setTextColor(colors);
        }
        if (itemBackgroundResource != 0) {
            view.setBackgroundResource(itemBackgroundResource);
        }
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        if (itemTextSize > 0) {
            view.setTextSize(itemTextSize);
        }
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setGravity(gravity);
        view.setText(item.title);
        view.setSelected(selected);
        if (showIcon && item.icon != null) {
            item.icon.setBounds(0, 0, item.icon.getIntrinsicWidth(), item.icon.getIntrinsicHeight());
            view.setCompoundDrawables(null, null, item.icon, null);
        } else if (checkable && selected) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.checkbox_on_background, 0);
        }
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item.id);
            }
            window.dismiss();
        });
        list.addView(view, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Adds an item that is not the one in use. */
    public void addItem(SortMenuItem item, boolean showIcon) {
        addItem(item, showIcon, false);
    }

    /** Whether appendItem draws the items' icons (it does unless told otherwise). */
    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    /** Adds an item, with its icon unless icons are switched off, below those already there. */
    public void appendItem(SortMenuItem item) {
        addItem(item, iconVisible, false);
    }

    public void show(View anchor) {
        if (activity.isFinishing()) {
            return;
        }
        window.showAsDropDown(anchor, marginLeft - marginRight, marginTop);
    }

    public void dismiss() {
        window.dismiss();
    }
}

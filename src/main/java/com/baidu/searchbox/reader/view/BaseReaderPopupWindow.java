/*
 * Builds and shows a drop-down menu of TextView rows anchored to a view, themed for day or night.
 * The constructor sets up the content LinearLayout, the resource sizes and colors, and the window
 * with its back/menu key handling. setMenu must be called before show(). show() clears the layout,
 * rebuilds one row per menu item after the first, shows the window under the anchor and then calls
 * the subclass hook onPopupShown. Each row's click handler passes the item, the context and the
 * current book info to the menu's click listener, then dismisses the window and notifies the
 * dismiss listener.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;

import java.util.List;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

public abstract class BaseReaderPopupWindow {

    public static final String TAG = "ReaderPopupWindow";
    /**
     * Mode values for setDayOrNight. Any value other than DAY gets the night colors and night
     * icons.
     */
    public static final int DAY = 0;
    public static final int NIGHT = 1;
    private ReaderMenu menu;
    protected PopupWindow popupWindow;
    private DismissListener dismissListener;
    private int dayOrNightMode;
    private LinearLayout contentLayout;
    /**
     * Pixel height of every row, read from dimen_46dp. popupWidth is the window width, read from
     * dimen_160dp.
     */
    protected int itemHeight;
    protected int popupWidth;
    protected Resources resources;
    private int dayTextColor;
    private int nightTextColor;
    protected Context context;
    protected View anchorView;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * called after PopupWindow is shown
     */
    protected abstract void onPopupShown();

    /**
     * The item at index 0 never becomes a row, so a list of size 0 or 1 adds nothing. With four
     * items, rows are built for indices 1 to 3 in order. Rows are appended, so the caller must
     * clear contentLayout first, as show() does.
     */
    public void buildView(List<ReaderMenuItem> itemList) {

        if (itemList.size() <= 1) {
            return;
        }
        List<ReaderMenuItem> menuItemList = itemList.subList(1, itemList.size());

        for (final ReaderMenuItem menuItem : menuItemList) {
            TextView itemView = getItemView(menuItem);
            contentLayout.addView(itemView);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public TextView getItemView(final ReaderMenuItem menuItem) {
        final float titleSize = resources.getDimensionPixelSize(R.dimen.dimen_16dp);
        final int leftPadding = resources.getDimensionPixelSize(R.dimen.dimen_15dp);
        final int rightPadding = resources.getDimensionPixelSize(R.dimen.dimen_25dp);
        final int drawablePadding = resources.getDimensionPixelSize(R.dimen.dimen_6dp);

        TextView itemView = new TextView(context);
        itemView.setText(menuItem.getTitle());
        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX. Passing it as sp would scale it a second time.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.drawable.bdreader_menu_item_press_selector);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        itemView.setPadding(leftPadding, 0, rightPadding, 0);
        itemView.setEnabled(menuItem.isEnabled());
        // Icons are attached only when both the day and night variants exist. Otherwise the row
        // shows text alone.
        if (menuItem.getIconDay() != null && menuItem.getIconNight() != null) {

            Drawable leftIcon;
            if (dayOrNightMode == DAY) {
                leftIcon = menuItem.getIconDay();
                if (leftIcon != null) {
                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // are set to the intrinsic size first.
                    leftIcon.setBounds(0, 0, leftIcon.getIntrinsicWidth(), leftIcon.getIntrinsicHeight());
                }
                leftIcon = menuItem.getIconDay();
            } else {
                leftIcon = menuItem.getIconNight();
                if (leftIcon != null) {
                    leftIcon.setBounds(0, 0, leftIcon.getIntrinsicWidth(), leftIcon.getIntrinsicHeight());
                }
                leftIcon = menuItem.getIconNight();
            }
            itemView.setCompoundDrawables(leftIcon, null, null, null);
            itemView.setCompoundDrawablePadding(drawablePadding);
        }

        itemView.setTextColor(dayOrNightMode == DAY ? dayTextColor : nightTextColor);

        // The listener is read once, when the row is built. A listener set on the menu later takes
        // effect only after show() rebuilds the rows.
        final OnReaderMenuItemClickListener clickListener = menu.getMenuItemClickListener();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(menuItem, context, getBookInfo());
                }

                // The window is closed after the click is handled. dismissListener is notified
                // only from here, not when the back or menu key closes the window.
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        return itemView;
    }

    public void setDayOrNight(int dayOrNight) {
        this.dayOrNightMode = dayOrNight;
    }

    public void setMenu(ReaderMenu menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(DismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    /**
     * Requires setMenu to have been called. removeAllViews stops repeated calls from stacking
     * duplicate rows. The animation style is set, and onPopupShown runs, only when the window
     * reports that it is showing after showAsDropDown.
     */
    public void show() {
        List<ReaderMenuItem> itemList = menu.getMenuItemList();
        contentLayout.removeAllViews();
        buildView(itemList);
        popupWindow.showAsDropDown(anchorView, 0, 0);
        if (popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.bdreader_popup_menu);
            onPopupShown();
        }
    }

    /**
     * Starts from an empty BookInfo and replaces it with createBookInfo only when both the
     * application instance and the Book returned by its A() are non-null, so it never returns
     * null.
     */
    private BookInfo getBookInfo() {
        BookInfo bookInfo = new BookInfo();
        FBReaderApp reader = (FBReaderApp) ReaderBaseApplication.Instance();
        if (reader != null) {
            Book book = reader.A();
            if (book != null) {
                bookInfo = book.createBookInfo();
            }
        }
        return bookInfo;
    }

    /**
     * The context and resources come from the anchor view. The window is built from the content
     * layout, popupWidth and a wrap-content height, and is made touchable and focusable so its
     * content view can receive key events.
     */
    public BaseReaderPopupWindow(View anchorView) {
        context = anchorView.getContext();
        this.anchorView = anchorView;
        initContentView();
        resources = context.getResources();
        popupWidth = resources.getDimensionPixelSize(R.dimen.dimen_160dp);
        itemHeight = resources.getDimensionPixelSize(R.dimen.dimen_46dp);
        dayTextColor = resources.getColor(R.color.ff333333);
        nightTextColor = resources.getColor(R.color.ff666666);
        popupWindow = new PopupWindow(contentLayout, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back or menu key closes the window, and it returns true
                // to consume that event. Every other key event returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the vertical, centered container that holds the rows. It is focusable in touch mode
     * so the key listener set on it can receive events.
     */
    private void initContentView() {
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setFocusable(true);
        contentLayout.setFocusableInTouchMode(true);
        contentLayout.setBackgroundResource(R.drawable.bdreader_popupwindow_bg);
        contentLayout.setGravity(Gravity.CENTER);
    }
}

/*
 * Shows the shelf's dropdown menu as a vertical list of text rows in a focusable popup,
 * right-aligned under an attach view. The caller sets the items and listeners, then calls show,
 * which rebuilds the rows and positions the window. Clicking a row clears that item's red point
 * for good and notifies the listener. The row click then dismisses the menu and calls the dismiss
 * listener. Night-mode colors and backgrounds are chosen when views are built.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.MyPopupWindow;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.view.BadgeView;
import com.baidu.searchbox.novelui.view.NovelBadgeFactory;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.BookSyncState;

import java.util.List;

public class NovelShelfPopupMenu {
    private DismissListener dismissListener;

    public static final String TAG = "NovelShelfPopupMenu";
    private OnPopMenuItemClickListener mPopMenuItemClickListener;
    protected Resources mResources;
    protected Context mContext;
    protected MyPopupWindow popupWindow;
    private LinearLayout root;
    private List<NovelShelfPopMenuItem> menuItems;
    /**
     * Used both as the popup width and to right-align the popup with the attach view.
     */
    protected int mItemWidth;
    protected int itemHeight;
    protected View mAttachView;
    private int menuTextColor;

    public boolean isPopupShowing() {
        if (popupWindow == null) {
            return false;
        }

        return popupWindow.isShowing();
    }

    public enum PopMenuType {
        POP_MENU_EDIT,
        POP_MENU_DESKTOP_SHORTCUT,
        POP_MENU_CREATE_SHELF_GROUP;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public NovelShelfPopupMenu(View attachView) {
        mContext = attachView.getContext();
        mAttachView = attachView;

        // Runs before mResources and mItemWidth are assigned, which is why initContentView reads
        // resources through mContext; root must exist before the window below wraps it.
        initContentView();

        mResources = mContext.getResources();
        mItemWidth = mResources.getDimensionPixelSize(R.dimen.novel_dimens_153dp);
        itemHeight = mResources.getDimensionPixelSize(R.dimen.novel_dimens_39dp);

        // The text color is fixed at construction, so a theme switch while this menu exists does
        // not recolor it.
        if (SkinManager.isNightModeEnabled()) {
            menuTextColor = mResources.getColor(R.color.novel_color_000000_night);
        } else {
            menuTextColor = mResources.getColor(R.color.novel_color_000000);
        }

        popupWindow = new MyPopupWindow(root, mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        // A background together with outside-touchable lets a touch outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(mResources.getColor(R.color.transparent)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Dismisses only on key up for back or menu and consumes the event; other keys
                // pass through.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    private void initContentView() {
        root = new LinearLayout(mContext);
        root.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        if (SkinManager.isNightModeEnabled()) {
            root.setBackgroundDrawable(
                    mContext.getResources().getDrawable(R.drawable.novel_shelf_pop_menu_bg_night));
        } else {
            root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.novel_shelf_pop_menu_bg));
        }
        root.setGravity(Gravity.CENTER);
    }

    /**
     * 构建弹窗view
     *
     * @param menuItems 菜单项
     */
    private void buildView(final List<NovelShelfPopMenuItem> menuItems) {
        // Clears old rows so that calling show repeatedly does not duplicate them.
        root.removeAllViews();

        if(menuItems != null && menuItems.size() > 0) {
            for (final NovelShelfPopMenuItem menuItem : menuItems) {
                root.addView(createItemView(menuItem));
            }
        }
    }

    private int getMenuItemCount() {
        return menuItems == null || menuItems.isEmpty() ? 0 : menuItems.size();
    }

    private LinearLayout createItemView(final NovelShelfPopMenuItem item) {
        LinearLayout itemView = new LinearLayout(mContext);
        itemView.setOrientation(LinearLayout.VERTICAL);

        // Sizes are taken as pixels, so the text size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float titleSize = mResources.getDimensionPixelSize(R.dimen.novel_dimens_12dp);
        int leftPadding = mResources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);
        int rightPadding = mResources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);
        int drawablePadding = mResources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);

        TextView titleView = new TextView(mContext);
        titleView.setText(item.getTitle());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(leftPadding,0, rightPadding,0);
        titleView.setEnabled(item.isEnabled());
        // The first getIcon call loads and caches the drawable, so the later calls return the same
        // object whose bounds were set here.
        if (item.getIcon() != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            titleView.setCompoundDrawables(item.getIcon(), null, null, null);
            titleView.setCompoundDrawablePadding(drawablePadding);
        }
        titleView.setTextColor(menuTextColor);

        // The order is: clear the badge, record the red point as clicked under the item type's
        // name, notify the listener, dismiss, then call dismissListener. The back key or an
        // outside touch goes through dismiss() without calling dismissListener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id was assigned when the badge was created; the lookup gives null when no
                // badge was shown for this row.
                BadgeView badgeView = (BadgeView) v.findViewById(R.id.novel_menu_item_red_point);
                if (badgeView != null) {
                    badgeView.unbind();
                }
                BookSyncState.setShelfMenuItemRedPointClicked(item.getType().toString());

                if (mPopMenuItemClickListener != null) {
                    mPopMenuItemClickListener.onPopMenuItemClick(item);
                }

                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }

            }
        });
        itemView.addView(titleView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
        // The red point appears only when the item asks for it and its type has not been recorded
        // as clicked before.
        if (item.isShowRedPoint()
                && !BookSyncState.isShelfMenuItemRedPointClicked(item.getType().toString())) {

            BadgeView badgeView = NovelBadgeFactory.createBadgeView(mContext);
            badgeView.setId(R.id.novel_menu_item_red_point);
            badgeView.bindView(titleView);
        }

        // Example: with 3 items at positions 0, 1 and 2, only position 2 gets no divider;
        // positions that differ from list indices move the divider accordingly.
        if (item.getPosition() != getMenuItemCount() - 1) {
            View lineView = new View(mContext);
            if (SkinManager.isNightModeEnabled()) {
                lineView.setBackgroundResource(R.color.novel_color_f1dcd0_night);
            } else {
                lineView.setBackgroundResource(R.color.novel_color_f1dcd0);
            }

            itemView.addView(lineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        return itemView;
    }

    public void setOnPopMenuItemClickListener(OnPopMenuItemClickListener mPopMenuItemClickListener){
        this.mPopMenuItemClickListener = mPopMenuItemClickListener;

    }

    public interface OnPopMenuItemClickListener {
        void onPopMenuItemClick(NovelShelfPopMenuItem tag);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setMenuItems(List<NovelShelfPopMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * setMenuItems should be called first; with a null or empty list the popup opens with an empty
     * root.
     */
    public void show() {
        buildView(menuItems);

        popupWindow.showAsDropDown(mAttachView, 0, 0);

        if (popupWindow.isShowing()) {
            // The animation style and final position are applied only once the window actually
            // reports that it is showing.
            popupWindow.setAnimationStyle(R.style.novel_shelf_popup_menu);
            updatePosition();
        }

    }

    protected void updatePosition() {
        // show below the attach view, right edges aligned
        int[] location = new int[2];
        mAttachView.getLocationOnScreen(location);
        // Example: attach view at x=500, width 100, menu width 300 gives x=300, and y is the
        // attach view's bottom raised by 5dp in pixels; the -1 arguments keep the current size.
        int offset = 0 - mResources.getDimensionPixelSize(R.dimen.novel_dimens_5dp);

        int x = location[0] + mAttachView.getWidth() - mItemWidth;
        int y = location[1] + mAttachView.getHeight() + offset;
        popupWindow.update(x, y, -1, -1);

    }

    public void dismiss() {
        popupWindow.dismiss();

    }

}

package com.baidu.swan.apps.res.widget.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppBuildConfig;
import com.baidu.swan.apps.ioc.AppContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup menu with dynamic menu items.
 */
public abstract class BdMenu {

    protected final View anchorView;
    protected PopupWindow mPopupWindow;
    private View mMenu;

    protected Context mContext;
    protected Resources mResources;
    protected List<BdMenuItem> mItems;

    protected BdMenuStateChangeListener stateChangeListener;
    protected BdMenuItem.OnItemClickListener itemClickListener;
    private OnMenuItemsUpdateListener itemsUpdateListener;
    protected View.OnKeyListener keyListener;

    private boolean defaultClickEnabled = true;
    private boolean dimBackground = false;
    private boolean animationEnabled = false;
    private float dimAlpha = 0.5F;
    private int animationStyle = R.style.pop_window_anim;
    private int menuWidth;
    // state of the provider flag when the menu view was last built; a change rebuilds the view
    private boolean lastConfigState;

    public BdMenu(View targetView) {
        this.anchorView = targetView;
        mContext = anchorView.getContext();
        mResources = anchorView.getResources();
        mItems = new ArrayList<>();
        menuWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Captured before the first view is built, so show() rebuilds only when the night mode
        // flag differs from the state the current view was made with.
        lastConfigState = AppContextProvider.get().isNightMode();
        // This runs inside the base constructor, before any subclass constructor body, so
        // createMenuView must not rely on subclass fields.
        initMenuView(mContext);
    }

    public View getView() {
        return mMenu;
    }

    /**
     * Used to listen to the show/dismiss events of the popup window.
     *
     * @param listener {@link com.baidu.swan.apps.res.widget.menu.BdMenuStateChangeListener}
     */
    public void setStateChangeListener(BdMenuStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    /**
     * Listener notified when an item of the menu is clicked.
     *
     * @param listener BdMenuItem.OnItemClickListener
     */
    public void setItemClickListener(BdMenuItem.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Force update menu views.
     *
     * @param listener OnMenuItemsUpdateListener
     */
    public void setItemsUpdateListener(OnMenuItemsUpdateListener listener) {
        this.itemsUpdateListener = listener;
    }

    /**
     * The KeyListener acts a Dialog's {@link DialogInterface.OnKeyListener}
     * listen to KeyboardEvents of a menu, KEYCODE_BACK for example.
     *
     * @param keyListener OnKeyListener
     */
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * @param width Desired width of the menu, in pixels.
     */
    public void setMenuWidth(int width) {
        this.menuWidth = width;
    }

    /**
     * Add a item and populatee it when {@link com.baidu.swan.apps.res.widget.menu.BdMenu#show()}
     *
     * @param item item to be added
     * @return the item added
     */
    public BdMenuItem addItem(BdMenuItem item) {
        // The click listener is chosen when the item is added. Later changes to
        // defaultClickEnabled do not affect items already in the menu.
        item.setParentMenu(this);
        if (defaultClickEnabled) {
            item.setClickListener(new BdMenuItem.OnItemClickListener() {
                @Override
                public void onItemClick(BdMenuItem menuItem) {
                    if (menuItem.isDismissOnClick()) {
                        // A delay of 0 or less dismisses immediately.
                        dismissDelayed(menuItem.getDismissDelay());
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(menuItem);
                    }
                }
            });
        } else {
            // This copies the current itemClickListener reference. A listener set after this call
            // never reaches the item.
            item.setClickListener(itemClickListener);
        }
        mItems.add(item);
        return item;
    }

    public BdMenuItem addTextItem(int id, CharSequence title) {
        return createItem(id, title, null);
    }

    public BdMenuItem addStringItem(int id, int titleResId) {
        return createItem(id, mResources.getString(titleResId), null);
    }

    public BdMenuItem addItemWithIcon(int id, CharSequence title, Drawable icon) {
        return createItem(id, title, icon);
    }

    public BdMenuItem addStringItemWithIcon(int id, int titleResId, int iconResId) {
        return createItem(id, mResources.getString(titleResId), mResources.getDrawable(iconResId));
    }

    /**
     * Returns the first match only. With duplicate ids, find and remove act on the earliest item,
     * and -1 means not found.
     */
    public int findItemIndex(int itemId) {
        int size = mItems.size();
        for (int i = 0; i < size; i++) {
            BdMenuItem item = mItems.get(i);
            if (item.getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    public BdMenuItem findItem(int itemId) {
        int index = findItemIndex(itemId);
        if (index > -1) {
            return mItems.get(index);
        }
        return null;
    }

    public void removeItemAt(int index) {
        // Out-of-range indexes are ignored, so removeItem with an unknown id (index -1) does
        // nothing.
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        mItems.remove(index);
    }

    public void removeItem(int itemId) {
        removeItemAt(findItemIndex(itemId));
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * The item set of the menu is changed , this method is called
     * to notify the menu views not to reuse the original views and
     * create new ones for the new items
     */
    public void notifyMenuSetChanged() {
        ((OnMenuSetChangedListener) mMenu).onMenuSetChanged();
    }

    /**
     * The cast cannot fail because initMenuView rejects views that do not implement
     * OnMenuSetChangedListener.
     */
    public void notifyItemUpdated(BdMenuItem item) {
        ((OnMenuSetChangedListener) mMenu).onMenuItemUpdated(item);
    }

    /**
     * Request the PopupWindow show without making it touchable.
     */
    public void hide() {
        // Touchability is applied only when the PopupWindow is created. If a popup already exists,
        // hide() reuses it with whatever touchability it was first given.
        showPopup(false);
    }

    /**
     * Request the PopupWindow show.
     */
    public void show() {
        // A night mode change rebuilds the view. The old popup still wraps the old view, so it is
        // dropped and recreated in showPopup.
        if (AppContextProvider.get().isNightMode() != lastConfigState) {
            initMenuView(mContext);
            mPopupWindow = null;
        }
        showPopup(true);
        // Recorded after showing. hide() skips this check and reuses the current view even after a
        // mode change.
        lastConfigState = AppContextProvider.get().isNightMode();
    }

    public boolean isShowing() {
        // False until the first show, because the PopupWindow is created lazily.
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Dismiss the popup window.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            try {
                // Any exception from dismiss is swallowed and only logged in debug builds.
                mPopupWindow.dismiss();
            } catch (Exception e) {
                if (SwanAppBuildConfig.DEBUG) {
                    Log.w("PopupWindow", "Exception", e);
                }
            }
        }
    }

    /**
     * A single instance, so removeCallbacks can cancel a pending delayed dismiss.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Delay the call of {@link #dismiss()} method
     *
     * @param delay time to delay
     */
    public void dismissDelayed(long delay) {
        if (anchorView != null) {
            // Only the latest request counts. For example, dismissDelayed(300) followed by
            // dismissDelayed(0) dismisses now, and no second dismiss follows.
            anchorView.removeCallbacks(dismissRunnable);
            if (delay > 0) {
                anchorView.postDelayed(dismissRunnable, delay);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Toggle the PopupWindow, show if it is not shown or vice versa.
     */
    public void toggle() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * A good chance to set listeners on the custom view used in the menu
     * e.g. {@link AdapterView.OnItemClickListener}
     *
     * @param context Context
     */
    protected void initMenuView(Context context) {
        // Replaces mMenu. Any existing PopupWindow keeps the previous view until it is recreated.
        mMenu = createMenuView(context);
        // Focus lets the view receive the BACK and MENU key events handled below.
        mMenu.setFocusable(true);
        mMenu.setFocusableInTouchMode(true);
        // Throws if createMenuView returns a view that does not implement
        // OnMenuSetChangedListener, which the notify methods cast to.
        if (!(mMenu instanceof OnMenuSetChangedListener)) {
            throw new IllegalArgumentException("The view returned by getMenuView() MUST implement OnMenuSetChangedListener!");
        }
        mMenu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so the down event passes through. The event is always
                // consumed, and the return value of keyListener is ignored.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
                    dismiss();
                    if (keyListener != null) {
                        keyListener.onKey(v, keyCode, event);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    protected void setDefaultClickEnabled(boolean enabled) {
        this.defaultClickEnabled = enabled;
    }

    protected void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    protected void setAnimationEnabled(boolean enable) {
        this.animationEnabled = enable;
    }

    protected void setDimAlpha(float dimAlpha) {
        this.dimAlpha = dimAlpha;
    }

    protected void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    protected BdMenuItem createItem(int itemId, CharSequence title, Drawable icon) {
        return addItem(new BdMenuItem(mContext, itemId, title, icon));
    }

    protected void notifyItemsUpdated(List<BdMenuItem> items) {
        if (itemsUpdateListener != null) {
            itemsUpdateListener.onItemsUpdated(items);
        }
    }

    /**
     * Populate the menu with {@link #mItems} and implementors or this class could update
     * views with {@link #notifyItemsUpdated(List)} before items are populated in views.
     * <p/>
     * Called every time show the menu.
     *
     * @param menu  View returned by {@link #createMenuView(Context)}
     * @param items Items to be populated
     */
    protected abstract void populateMenu(View menu, List<BdMenuItem> items);

    private void showPopup(boolean touchable) {
        // onShow fires before the popup appears, even when anchorView is null and the popup is
        // never shown.
        if (stateChangeListener != null) {
            stateChangeListener.onShow();
        }

        // Items update listeners run before populateMenu, so they can change mItems that are about
        // to be shown.
        notifyItemsUpdated(mItems);
        populateMenu(mMenu, mItems);

        // Closes a popup that is already visible before it is shown again. If one was showing, its
        // dismiss listener runs, so the state listener sees onShow followed by onDismiss.
        dismiss();
        if (mPopupWindow == null) {
            // The popup is focusable so the key listener on mMenu receives BACK and MENU.
            mPopupWindow = new PopupWindow(mMenu, menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            if (animationEnabled) {
                mPopupWindow.setAnimationStyle(animationStyle);
            }
            // Touchability and the background are set only here, on creation, so later show() or
            // hide() calls cannot change them on a reused popup.
            if (touchable) {
                mPopupWindow.setBackgroundDrawable(mResources.getDrawable(R.drawable.aiapps_pop_transparent_bg));
                mPopupWindow.setTouchable(true);
            } else {
                mPopupWindow.setTouchable(false);
            }
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The dim is removed only in this dismiss callback.
                    if (dimBackground) {
                        clearDim();
                    }
                    if (stateChangeListener != null) {
                        stateChangeListener.onDismiss();
                    }
                }
            });
        }

        if (anchorView == null) {
            // With no anchor, nothing is shown, so onDismiss pairs with the earlier onShow.
            if (stateChangeListener != null) {
                stateChangeListener.onDismiss();
            }
            return;
        }
        // Posted to the anchor's message queue, so the popup is shown on a later pass of the UI
        // thread. Exceptions thrown while showing are swallowed.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dimBackground) {
                        // The dim is added before the popup is shown, so it covers the window
                        // under the popup.
                        applyDim(dimAlpha);
                    }
                    showPopupWindow(mPopupWindow);
                } catch (Exception e) {
                    if (SwanAppBuildConfig.DEBUG) {
                        Log.w("PopupWindow", "Exception", e);
                    }
                }
            }
        });
        mMenu.postInvalidate();
    }

    /**
     * implementors should call {@link PopupWindow#showAsDropDown(View)} or
     * {@link PopupWindow#showAtLocation(View, int, int, int)}.
     *
     * @param mPopupWindow PopupWindow
     */
    protected abstract void showPopupWindow(PopupWindow mPopupWindow);

    /**
     * Implementors should create menu view to be filled into popup window.
     * <p/>
     * the returned view should implement {@link OnMenuSetChangedListener}
     *
     * @param context Context
     * @return a view
     */
    protected abstract View createMenuView(Context context);

    private void applyDim(float alpha) {
        if (anchorView != null) {
            // The root view must be a ViewGroup, or this cast throws.
            ViewGroup parent = (ViewGroup) anchorView.getRootView();
            Drawable dim = new ColorDrawable(Color.BLACK);
            // The bounds are the root size at this moment. Later size changes do not resize the
            // dim.
            dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
            // alpha is expected to be in 0..1. For example, 0.5 gives (int) 127.5 = 127.
            dim.setAlpha((int) (255 * alpha));

            ViewGroupOverlay overlay = parent.getOverlay();
            overlay.add(dim);
        }
    }

    private void clearDim() {
        if (anchorView != null) {
            ViewGroup parent = (ViewGroup) anchorView.getRootView();
            ViewGroupOverlay overlay = parent.getOverlay();
            // Clears the whole root overlay, including drawables added there by others.
            overlay.clear();
        }
    }

    /**
     * Used to force update menu views,
     * currently called before {@link #populateMenu(View, List)}
     */
    public interface OnMenuItemsUpdateListener {
        void onItemsUpdated(List<BdMenuItem> items);
    }

    /**
     * When the popupwindow requests to show (by calling {@link #show()}) ,
     * the menu view will be repopulated from the beginning by {@link #populateMenu(View, List)}
     * but if only one or some items are changed (item added or removed or updated)
     * you can notify the menu view to update a single or multiple items with these methods
     */
    public interface OnMenuSetChangedListener {
        /**
         * update or create a menu item view in this menu view.
         *
         * @param item the item changed
         */
        void onMenuItemUpdated(BdMenuItem item);

        /**
         * Items of the menu are updated, rebuild menu views with the new items.
         */
        void onMenuSetChanged();
    }
}

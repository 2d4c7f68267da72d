/*
 * Supplies the common menu of a light-browser container. The menu widget and its item lists live
 * in CommonMenuExtKt, which reaches this class through the ICommonMenuExt callbacks. Item clicks
 * and the page's JSON menu config come from an IMenuCallback. handleJsMenuConfig reads the
 * replace, new_replace, remove, add and new_add arrays from that config and passes them to
 * handlers in that order. showMenu posts to the UI thread and anchors the menu at the container's
 * tool bar. After onDestroy, clicks report unhandled and showMenu does nothing.
 */
package com.baidu.searchbox.novel.lightbrowser.container.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.android.common.menu.CommonMenu;
import com.baidu.android.common.menu.CommonMenuConfig;
import com.baidu.android.common.menu.CommonMenuItem;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.appframework.ext.CommonMenuExtKt;
import com.baidu.searchbox.appframework.ext.ICommonMenuExt;
import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;
import com.baidu.searchbox.novel.lightbrowser.container.LightBrowserContainer;
import com.baidu.searchbox.novel.lightbrowser.container.base.IMenuCallback;
import com.baidu.searchbox.novel.lightbrowser.stat.StatConstants;
import com.baidu.searchbox.novel.lightbrowser.utils.LightBrowserUtils;
import com.baidu.searchbox.skin.SkinManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class MenuPresenter implements ICommonMenuExt {

    /**
     * Keys of the arrays that handleJsMenuConfig reads from the callback's menu config.
     */
    private static final String REPLACE_KEY = "replace";
    private static final String NEW_REPLACE_KEY = "new_replace";
    private static final String ADD_KEY = "add";
    private static final String NEW_ADD_KEY = "new_add";
    private static final String REMOVE_KEY = "remove";

    public static final String TAG = "MenuPresenter";
    /**
     * Copied from BrowserSessionManager.GLOBAL_DEBUG when this class loads, so later changes to
     * that field are not seen here.
     */
    public static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;

    private IMenuCallback callback;
    private LightBrowserContainer container;

    public MenuPresenter(LightBrowserContainer container, IMenuCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    public void onCreate() {
        initMenu();
    }

    @Override
    public List<List<CommonMenuItem>> getPrimaryMenuItems() {
        // Fetched from LightBrowserUtils.createMenuGroups on each call rather than kept in this
        // class.
        return LightBrowserUtils.createMenuGroups();
    }

    @Override
    public List<List<CommonMenuItem>> getSecondaryMenuItems() {
        // An open menu, if any, is told its data changed before the lists held by the menu helper
        // are returned.
        handleMenuLists();
        notifyMenuDataChanged();

        return CommonMenuExtKt.getMenuItemLists(this);
    }

    @Override
    public void prepareMenu(CommonMenu menu, boolean isPrimaryMenu) {

    }

    private boolean shouldShowMenu() {
        return false;
    }

    @Override
    public boolean onCommonMenuItemClick(View view, CommonMenuItem item) {
        // Returns false, meaning unhandled, when no callback is set.
        return callback != null && callback.onCommonMenuItemClick(view, item);
    }

    private Object mCommonMenuExtObject;

    @Override
    public Object getCommonMenuExtObject() {
        return mCommonMenuExtObject;
    }

    @Override
    public Object setCommonMenuExtObject(Object obj) {
        mCommonMenuExtObject = obj;
        return mCommonMenuExtObject;
    }

    @Override
    public Context getExtContext() {
        return getActivity();
    }

    @Override
    public CommonMenuConfig getMenuConfig() {
        // A new config with single-line slide turned off is built on every call.
        CommonMenuConfig config = new CommonMenuConfig();
        config.setSingleLineSlide(false);
        return config;
    }

    @Override
    public void handleJsMenuConfig() {

        // The config is fetched from the callback again for each of the five keys.
        if (callback != null && callback.getMenuJsConfig() != null) {
            JSONArray replaceMenuItemsArr = callback.getMenuJsConfig().optJSONArray(REPLACE_KEY);
            JSONArray replaceNewMenuItemsArr = callback.getMenuJsConfig().optJSONArray(NEW_REPLACE_KEY);
            JSONArray addMenuItemsArr = callback.getMenuJsConfig().optJSONArray(ADD_KEY);
            JSONArray addNewMenuItemsArr = callback.getMenuJsConfig().optJSONArray(NEW_ADD_KEY);
            JSONArray removeMenuItemsArr = callback.getMenuJsConfig().optJSONArray(REMOVE_KEY);

            // Both replacement steps run first because they clear the held item lists, which the
            // remove and add steps then see.
            replaceMenuItems(replaceMenuItemsArr);
            replaceNewMenuItems(replaceNewMenuItemsArr);
            removeMenuItems(removeMenuItemsArr);
            addMenuItems(addMenuItemsArr);
            newAddMenuItems(addNewMenuItemsArr);
        }
    }

    public void applyMenuIntent() {
        CommonMenuExtKt.applyIntentMenuConfig(this, getIntent());
    }

    public void refreshAndShowMenu() {
        // Sets the helper's from-toast flag before showing; showMenu itself posts the work to the
        // UI thread.
        CommonMenuExtKt.setFromToast(this, true);
        showMenu();
    }

    public void initMenu() {
        // Syncs the menu helper with the skin manager's current night mode setting.
        CommonMenuExtKt.setNightMode(this, SkinManager.isNightModeEnabled(), false);
    }

    public void onFontSizeChanged() {

    }

    public void onDestroy() {
        container = null;
        callback = null;
    }

    private void notifyMenuDataChanged() {
        // With no menu created yet there is nothing to refresh.
        if (getCommonMenu() == null) {
            return;
        }

        getCommonMenu().notifyDataChanged();
    }

    private void handleMenuLists() {
        if (isNullOrEmpty(CommonMenuExtKt.getMenuItemLists(this))) {
        }
    }

    private void removeMenuItems(JSONArray removeMenuItemsArr) {

    }

    private void addMenuItems(JSONArray addMenuItemsArr) {

    }

    private void newAddMenuItems(JSONArray addNewMenuItemsArr) {

    }

    private <T> boolean isNullOrEmpty(List<T> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * The clicked item is not read. Once the container is gone, slog is an empty string, while the
     * session id and click id always come from the shared browser context.
     */
    protected HashMap<String, String> handleMenuStat(CommonMenuItem item) {
        HashMap<String, String> statMap = new HashMap<>();
        statMap.put(StatConstants.SLOG_KEY, container != null ? container.getSlog() : "");
        statMap.put(StatConstants.SESSION_ID_KEY, BrowserSessionManager.getBrowserContext().getSessionId());
        statMap.put(StatConstants.CLICK_ID_KEY, BrowserSessionManager.getBrowserContext().getClickId());

        return statMap;
    }

    public void showMenu() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task because onDestroy may clear the container before
                // the task runs.
                if (container == null) {
                    return;
                }
                CommonMenuExtKt.showMenu(MenuPresenter.this, container.getToolBar());
            }
        });
    }

    public boolean dismissMenu() {
        // Returns true only when an open menu was dismissed here, so the caller can treat the
        // event as consumed.
        if (getCommonMenu() != null && getCommonMenu().isShowing()) {
            getCommonMenu().dismiss(false);

            return true;
        }

        return false;
    }

    private void replaceMenuItems(JSONArray replaceMenuItemsArr) {

        // Needs an existing menu and a non-empty array. The held lists are then cleared, if any
        // exist, and the array goes to addMenuItems.
        if (getCommonMenu() != null && replaceMenuItemsArr != null && replaceMenuItemsArr.length() > 0) {
            if (!isNullOrEmpty(CommonMenuExtKt.getMenuItemLists(this))) {
                CommonMenuExtKt.getMenuItemLists(this).clear();
            }

            addMenuItems(replaceMenuItemsArr);
        }
    }

    private void replaceNewMenuItems(JSONArray replaceNewMenuItemsArr) {

        // Same rule as replaceMenuItems, except that the array goes to newAddMenuItems.
        if (getCommonMenu() != null && replaceNewMenuItemsArr != null && replaceNewMenuItemsArr.length() > 0) {
            if (!isNullOrEmpty(CommonMenuExtKt.getMenuItemLists(this))) {
                CommonMenuExtKt.getMenuItemLists(this).clear();
            }

            newAddMenuItems(replaceNewMenuItemsArr);
        }
    }

    private CommonMenu getCommonMenu() {
        return CommonMenuExtKt.getCommonMenu(this);
    }

    /**
     * Null once onDestroy has cleared the container.
     */
    private Intent getIntent() {
        return container != null ? container.getIntent() : null;
    }

    private Activity getActivity() {
        return container != null ? container.getActivity() : null;
    }
}

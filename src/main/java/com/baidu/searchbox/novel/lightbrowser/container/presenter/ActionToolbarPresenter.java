/*
 * Drives the action bar and the tool bar of a light-browser container. The ActionBarExtKt,
 * ActionToolBarExtKt and ActionIdUtils helpers hold the bar views and call back into this object
 * through IActionToolBarExt. onCreate reads the switches and showtitlebar intent extras before the
 * helpers initialise, so that setupActionBar can choose between a server style and plain
 * visibility. Clicks, back presses and stat lookups go to the IActionToolbarCallback first and
 * fall back to built-in handling, such as item id 1 closing the container. onDestroy drops the
 * container and callback, after which finish does nothing and the intent and activity lookups
 * return null.
 */
package com.baidu.searchbox.novel.lightbrowser.container.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.android.common.others.lang.StringUtil;
import com.baidu.searchbox.appframework.ext.ActionIdUtils;
import com.baidu.searchbox.novel.lightbrowser.container.LightBrowserContainer;
import com.baidu.searchbox.novel.lightbrowser.container.base.AbsContainer;
import com.baidu.searchbox.novel.lightbrowser.container.base.IActionToolbarCallback;
import com.baidu.searchbox.novel.lightbrowser.model.ToolBarIconData;
import com.baidu.searchbox.novelui.ActionBarTypes;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.ext.widget.menu.BdMenuItem;
import com.baidu.searchbox.toolbar.CommonToolBar;
import com.baidu.searchbox.toolbar.ToolBarItem;

import ext.ActionBarExtKt;
import ext.ActionToolBarExtKt;
import ext.IActionToolBarExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionToolbarPresenter implements IActionToolBarExt {

    private AbsContainer container;
    private IActionToolbarCallback callback;

    /**
     * Slot where the action bar helpers store their own state through setActionBarExtObject. This
     * class only hands the object back.
     */
    private Object mActionBarExtObject;

    /**
     * Raw switches extra. When it is made of digits, setupActionBar uses it to pick a server
     * action bar style; otherwise mShowTitleBar decides visibility.
     */
    private String switchParam = "";
    private static final String SWITCHES_EXTRA = "switches";
    /**
     * Only "1" shows the action bar. The value becomes null if the intent lacks the extra, and
     * null also hides the bar.
     */
    private String mShowTitleBar = "0";

    /**
     * Icons filled by parseToolIds and turned back into JSON by getToolBarIconsData.
     */
    private ArrayList<ToolBarIconData> toolIcons = new ArrayList<>();

    protected static final String SHOW = "1";

    @Override
    public void onActionBarDoubleClick() {

    }

    @Override
    public void onContextActionBarVisibleChanged(boolean visible) {

    }

    public ActionToolbarPresenter(LightBrowserContainer container, IActionToolbarCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    /**
     * The extras must be read before the helpers run, so the fields hold intent values. A
     * non-empty activity title becomes the bar title here, but setupActionBar later clears it
     * again.
     */
    public void onCreate() {
        readIntentExtras();
        ActionToolBarExtKt.initActionToolBar(this);
        ActionBarExtKt.applyIntentExtras(this, getIntent());
        if (getActivity() != null && !TextUtils.isEmpty(getActivity().getTitle())) {
            getBdActionBar().setTitle(getActivity().getTitle().toString());
        }
        if (getToolBar() != null) {
            getToolBar().setCommonBarNormalB();
        }
    }

    /**
     * Starts with the bar hidden and untitled. A numeric switches value such as "3" then sets
     * background type getNewActionBarType(3) and server config 3. An empty or non-numeric value
     * shows the bar only if showtitlebar is "1". The callback's onInitActionBar runs after this
     * choice and before the tool bar is configured from the intent.
     */
    public void setupActionBar() {
        ActionBarExtKt.setActionBarVisible(this, false);
        getBdActionBar().setTitle(null);
        getBdActionBar().setRightMenuVisibility(View.VISIBLE);
        getBdActionBar().setRightMenuClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuPressed();
            }
        });
        if (!TextUtils.isEmpty(switchParam) && StringUtil.isNumbers(switchParam)) {
            // Any failure while parsing or applying the value is printed, and the bar keeps the
            // hidden state set above.
            try {
                int switchVal = Integer.parseInt(switchParam);
                ActionBarExtKt.setActionBarBackgroundType(this, ActionBarTypes.getNewActionBarType(switchVal));
                getBdActionBar().applyServerConfig(switchVal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActionBarExtKt.setActionBarVisible(this, SHOW.equals(mShowTitleBar));
        }
        if (callback != null) {
            callback.onInitActionBar();
        }
        ActionIdUtils.setupToolBar(this, getIntent());
        ActionIdUtils.applyToolBarConfig(this, getIntent());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent, both fields keep their defaults.
        if (intent == null) {
            return;
        }
        switchParam = intent.getStringExtra(SWITCHES_EXTRA);
        mShowTitleBar = intent.getStringExtra("showtitlebar");
    }

    @Override
    public Object getActionBarExtObject() {
        return mActionBarExtObject;
    }

    @Override
    public Object setActionBarExtObject(Object object) {
        mActionBarExtObject = object;
        return mActionBarExtObject;
    }

    @Override
    public List<ToolBarItem> getToolBarItemList() {
        // A non-null list from the callback wins. Otherwise a single item with id 1 is supplied,
        // which onToolBarItemClick treats as close.
        if (callback != null && callback.getToolBarItemList() != null) {
            return callback.getToolBarItemList();
        }
        List<ToolBarItem> items = new ArrayList<>();
        items.add(new ToolBarItem(1));
        return items;
    }

    @Override
    public boolean onToolBarItemClick(View view, ToolBarItem toolBarItem) {

        // A callback that returns true consumes the click. Otherwise id 1 finishes the container,
        // and every other id is reported as unhandled.
        if (callback != null && callback.onToolBarItemClick(view, toolBarItem)) {
            return true;
        }

        if (toolBarItem.getItemId() == 1) {
            finishContainer();
            return true;
        }
        return false;
    }

    private Object mToolBarExtObject;

    @Override
    public Object getToolBarExtObject() {
        return mToolBarExtObject;
    }

    @Override
    public Object setToolBarExtObject(Object obj) {
        mToolBarExtObject = obj;
        return mToolBarExtObject;
    }

    @Override
    public Context getExtContext() {
        return getActivity();
    }

    @Override
    public void onActionBarBackPressed() {
        // Finishes only when a callback exists and returns false. With no callback, for example
        // after onDestroy, the press does nothing.
        if (callback != null && !callback.onActionBarBackPressed()) {
            finish();
        }
    }

    private void finishContainer() {
        finish();
    }

    private void onMenuPressed() {
        if (callback != null) {
            callback.onActionBarMenuPressed();
        }
    }

    @Override
    public View onCreateContextActionBar() {
        return null;
    }

    @Override
    public void onCreateOptionsMenuItems(BdActionBar bar) {

    }

    @Override
    public void onUpdateOptionsMenuItems(java.util.List<? extends BdMenuItem> items) {

    }

    @Override
    public void onOptionsMenuItemSelected(BdMenuItem item) {
    }

    @Override
    public CommonToolBar.ToolbarMode getToolBarMode() {
        return CommonToolBar.ToolbarMode.NORMAL;
    }

    /**
     * Returns the statistic source supplied by the callback, if any.
     */
    public String getToolBarMenuStatisticSource() {
        // An empty string from the callback counts as absent and is returned as null.
        if (callback != null && !TextUtils.isEmpty(callback.getToolBarMenuStatisticSource())) {
            return callback.getToolBarMenuStatisticSource();
        }
        return null;
    }

    public HashMap<String, String> handleToolBarStat(ToolBarItem toolBarItem) {
        // The callback is asked twice, and the map returned comes from the second call.
        if (callback != null && callback.handleToolBarStat(toolBarItem) != null) {
            return callback.handleToolBarStat(toolBarItem);
        }

        return null;
    }

    /**
     * The enableNightMode flag is not read. The action bar theme is reapplied and the tool bar, if
     * any, refreshes its UI.
     */
    public void onNightModeChanged(boolean enableNightMode) {
        ActionBarExtKt.applyActionBarTheme(this);
        if (getToolBar() != null) {
            getToolBar().updateUI();
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the menu key is handled. The result is whatever toggleMenu reports; every other key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return getBdActionBar().toggleMenu();
        }
        return false;
    }

    public void onDestroy() {
        // Removes the tool bar helper's layout listener, then drops the references so later finish
        // and callback paths do nothing.
        ActionToolBarExtKt.removeGlobalLayoutListener(this);
        container = null;
        callback = null;
    }

    /**
     * Expects JSON such as {"toolids":[{...},{...}]}. Non-empty data first clears the old icons.
     * Each object is then parsed and appended, and a malformed entry stops the loop but keeps the
     * icons already added. If a tool bar exists, updateToolBarIcon then runs with the id of each
     * icon whose data is non-null.
     */
    public void parseToolIds(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (toolIcons != null) {
            toolIcons.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray toolbarArray = jsonObject.optJSONArray("toolids");
            if (toolbarArray != null && toolbarArray.length() > 0) {
                for (int i = 0; i < toolbarArray.length(); i++) {
                    JSONObject obj = toolbarArray.getJSONObject(i);
                    if (obj != null) {
                        ToolBarIconData toolBarIcon = ToolBarIconData.parse(obj);
                        toolIcons.add(toolBarIcon);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (toolIcons != null && !toolIcons.isEmpty() && getToolBar() != null) {
            for (int i = 0; i < toolIcons.size(); i++) {
                ToolBarIconData toolIcon = toolIcons.get(i);
                if (toolIcon != null && toolIcon.data != null) {
                    ActionIdUtils.updateToolBarIcon(toolIcon.id);
                }
            }
        }
    }

    /**
     * Always yields an object holding a toolids array; with no icons the result is {"toolids":[]}.
     */
    public String getToolBarIconsData() {
        JSONArray array = new JSONArray();
        if (toolIcons != null) {
            for (ToolBarIconData toolIcon : toolIcons) {
                JSONObject object = ToolBarIconData.toJson(toolIcon);
                array.put(object);
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("toolids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Returns the live list rather than a copy, so a caller's edits change later serialisation.
     */
    public ArrayList<ToolBarIconData> getToolBarIconData() {
        return toolIcons;
    }

    public View decorateToolBarView(View toolbarView) {
        return ActionToolBarExtKt.wrapWithActionToolBarLayout(this, toolbarView);
    }

    public void refreshToolBar() {
        ActionIdUtils.updateToolBar(this);
    }

    public BdActionBar getBdActionBar() {
        return ActionBarExtKt.getActionBar(this);
    }

    public CommonToolBar getToolBar() {
        return ActionIdUtils.getToolBar(this);
    }

    /**
     * Closing goes through the container's doFinish; without a container nothing happens.
     */
    private void finish() {
        if (container != null) {
            container.doFinish();
        }
    }

    /**
     * Null once onDestroy has cleared the container, which readIntentExtras and the intent-driven
     * helpers must tolerate.
     */
    private Intent getIntent() {
        return container != null ? container.getIntent() : null;
    }

    private Activity getActivity() {
        return container != null ? container.getActivity() : null;
    }
}

/*
 * Base activity for pages with a bottom toolbar and an optional common menu, both shaped partly by
 * JSON strings in the launch intent. handleToolbarAndMenu sets flags from the intent, and
 * initToolBar reads those flags to build the toolbar and pick a menu style. createCommonMenu loads
 * the menu lists for that style and then applies the add and remove ids that
 * handleCommonMenuItemFromIntent stored earlier. Toolbar and menu clicks go first to an external
 * listener, then to default handling that mostly delegates to BrowserManager. Star (favorite)
 * state, a full-screen float button and a popup bubble are also kept in step with the lifecycle
 * here.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.common.menu.CommonMenu;
import com.baidu.android.common.menu.CommonMenuItem;
import com.baidu.android.common.menu.CommonMenuMode;
import com.baidu.android.common.menu.listener.OnCommonMenuDisplayListener;
import com.baidu.android.common.menu.listener.OnCommonMenuItemClickListener;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.menu.data.MenuDataHelper;
import com.baidu.searchbox.novel.appframework.ActionBarBaseActivity;
import com.baidu.searchbox.novelui.FloatViewFactory;
import com.baidu.searchbox.novelui.FullScreenFloatView;
import com.baidu.searchbox.novelui.bubble.BubbleManager;
import com.baidu.searchbox.novelui.bubble.BubblePopupWindow;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.toolbar.CommonToolBar;
import com.baidu.searchbox.toolbar.OnCommonToolItemClickListener;
import com.baidu.searchbox.toolbar.ToolBarItem;
import com.baidu.searchbox.toolbar.framework.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 含有底部toolbar和菜单处理逻辑的页面基类.
 */
public abstract class BottomToolBarActivity extends ActionBarBaseActivity {
    /**
     * Intent extra keys read by the intent handlers below; the values are strings, and the
     * toolbar-icon and menu-item extras hold JSON objects.
     */
    public static final String EXTRA_SHOW_FULL_SCREEN_VIEW_KEY = "showfullscreen";
    public static final String EXTRA_SCHEME_FULL_SCREEN_KEY = "fullscreen";
    public static final String EXTRA_TOOL_BAR_ICONS_KEY = "toolbaricons";
    public static final String EXTRA_TOOL_BAR_MENU_ITEM_KEY = "menuitem";
    public static final String EXTRA_TOOL_BAR_MENU_MODE_KEY = "menumode";
    public static final String TOOLIDS_KEY = "toolids";

    public static final String FEEDBACK_ENTRANCE_MENU = "menu";

    /**
     * State codes passed to onCommonMenuStateChanged each time the menu's display listener fires.
     */
    public static final int COMMON_MENU_STATE_DISMISS = 0;
    public static final int COMMON_MENU_STATE_SHOWN = 1;
    // 进入全屏模式
    protected static final int ENTER_FULL_SCREEN = 2;
    // 退出全屏模式
    protected static final int EXIST_FULL_SCREEN = 1;
    // 拖动浮层
    protected static final int FLOAT_VIEW_DRAGED = 3;
    /**
     * mShowFullScreen toggles between these two values when the float button is clicked; any other
     * non-empty value except "0" shows the button without a background.
     */
    protected static final String FLOAT_VIEW_ENTER_FULL_SCREEN = "1";
    protected static final String FLOAT_VIEW_EXIST_FULL_SCREEN = "2";
    protected static final String KEY_CH_BACK_UP_URL = "ch_url";
    protected static final String MAP_KEY1 = "1";
    protected static final String MAP_KEY2 = "2";
    protected static final String MAP_KEY3 = "3";
    protected static final String MAP_KEY4 = "4";
    protected static final String MAP_KEY5 = "5";
    protected static final String MAP_KEY6 = "6";
    protected static final String MAP_KEY8 = "8";

    /**
     * Flag values compared against mShowFullScreen and mShowToolBar; mShowToolBar at SHOW makes
     * onKeyUp consume the menu key.
     */
    protected static final String NOT_SHOW = "0";
    protected static final String NOT_SHOW_FLOAT_VIEW = "0";
    protected static final String SHOW = "1";

    private static final String TAG = "BottomToolBarActivity";
    private static final boolean DEBUG = BrowserManager.GLOBAL_DEBUG;
    /**
     * Upper bound on the number of ids in the toolids array; a longer array hides the configurable
     * icons instead of applying any.
     */
    private static final int TOOL_BAR_ICON_MAX_SIZE = 4;

    /**
     * Maps toolbar-icon ids from the intent JSON to toolbar item ids; an id missing from this map
     * makes handleToolbarIconsFromIntent discard the whole requested list.
     */
    protected static HashMap<String, Integer> mToolBarIconMap = new HashMap<String, Integer>();

    static {
        mToolBarIconMap.put(MAP_KEY2, 8);
        mToolBarIconMap.put(MAP_KEY3, 9);
        mToolBarIconMap.put("8", 18);
    }

    /**
     * Maps the menumode intent value to a menu style; initToolBar falls back to style 6 when the
     * value is not a key here, for example the default "-1".
     */
    protected static HashMap<String, Integer> mToolBarMenuStyleMap
            = new HashMap<String, Integer>();

    static {
        mToolBarMenuStyleMap.put(MAP_KEY1, 6);
        mToolBarMenuStyleMap.put(MAP_KEY2, 11);
        mToolBarMenuStyleMap.put(MAP_KEY3, 5);
        mToolBarMenuStyleMap.put(MAP_KEY4, 14);
    }

    /**
     * Switched to DARK by createCommonMenu for menu styles 7, 9 and 10 and never switched back in
     * this class; it is also passed to getShareMenuItemList.
     */
    protected CommonMenuMode mCommonMenuMode = CommonMenuMode.NORMAL;

    protected CommonToolBar mToolBar;

    protected CommonMenu mToolBarMenu;
    // 是否根据intent参数处理过底部栏样式
    protected boolean mHandledToolbarDataFromCommand = false;
    // 是否根据intent参数使用过menumode
    protected boolean mHandledToolbarMenuStyleFromCommand = false;
    /**
     * Full-screen float state, taken from the intent and then flipped between "1" and "2" by each
     * click on the float button.
     */
    protected String mShowFullScreen = NOT_SHOW;
    protected String mWebViewUrl;
    protected FullScreenFloatView mFullScreenFloatView;
    protected String mChH5Url;
    protected String mFavorOptionsData;
    protected String mLinkUrl;
    /* 菜单尚未创建时保存的收藏状态 */
    private boolean mHasSaved = false;
    protected BubblePopupWindow mPopupBubble;
    protected String mShowToolBar = SHOW;
    protected String mShowTitleBar = NOT_SHOW;
    /**
     * Menu mode string from the intent; it only matters when mHandledToolbarMenuStyleFromCommand
     * is true.
     */
    protected String mMenuMode = "-1";
    protected boolean mHasNid;
    protected List<List<CommonMenuItem>> mMenuItemLists;
    protected List<CommonMenuItem> mShareMenuList;
    protected String commentNumber;
    BubbleManager mBubbleManager;

    private FontInitConfig mFontInitConfig;

    private OnCommonMenuItemClickListener mOnCommonMenuItemClickListener;
    private OnCommonToolItemClickListener mOnCommonToolItemClickListener;
    private String mToolBarIcons;

    private int mMenuStyle = -1;

    /**
     * Keyed by the index in the intent's remove or add array, so entries from a later call
     * overwrite earlier ones at the same index; values are id strings parsed when the menu is
     * built.
     */
    private Map<Integer, String> mAddMenus = new HashMap<Integer, String>();
    private Map<Integer, String> mDeleteMenus = new HashMap<Integer, String>();
    /**
     * Nested array from the new_add key: outer index is the target menu list, inner index is the
     * position in that list.
     */
    private JSONArray mNewAddMenuJSONArray;
    private boolean mIsShowShare = false;
    private boolean mIsDemoteFavor;
    private Object mFavorSuccessObj = new Object();
    private boolean mIsFontMenuShow = false;
    private boolean mIsFontSliderBar = false;

    /**
     * Set when the icon id that maps to toolbar item 18 is requested; that item is hidden at the
     * same time.
     */
    private boolean mHasCloseBar = false;

    /**
     * Night-mode state recorded for the font-size window; created lazily by
     * setNightModelForFontSizeWindow.
     */
    public class FontInitConfig {
        public boolean isNight;
        public boolean forceRefresh;
    }
    /**
     * One-shot layout listener: on the first layout pass it hides the action bar's left first view
     * if the toolbar is visible then, since the toolbar's back item takes over that role.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener mToolBarBackListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                // Set after the first callback whether or not the view was hidden, so later
                // layouts never change the action bar; the listener stays attached until
                // onDestroy.
                boolean applied = false;

                @Override
                public void onGlobalLayout() {
                    if (applied) {
                        return;
                    }

                    if (mToolBar.getVisibility() == View.VISIBLE &&
                            getBdActionBar() != null) {
                        getBdActionBar().setLeftFirstViewVisibility(false);
                    }
                    applied = true;
                }
            };

    public void setOnCommonToolItemClickListener(OnCommonToolItemClickListener listener) {
        mOnCommonToolItemClickListener = listener;
    }

    public void setOnCommonMenuItemClickListener(OnCommonMenuItemClickListener listener) {
        mOnCommonMenuItemClickListener = listener;
    }

    /**
     * Hooks below return empty defaults here and are meant to be overridden by subclasses.
     */
    protected String getSlog() {
        return "";
    }

    /**
     * Static, so calls from this class bind to this version, which returns null; getMenuLists
     * treats null as no share list.
     */
    public static List<CommonMenuItem> getShareMenuItemList(String source,
            CommonMenuMode menuMode) {
        return null;
    }

    protected String getMenuClickBridgeTitle() {
        return "";
    }
    /**
     * Defaults to the star URL so the favorite check in handleMenuLists and the star center action
     * use the same URL.
     */
    protected String getMenuClickBridgeUrl() {
        return getStarUrl();
    }
    protected String getUrl() {
        return "";
    }

    /**
     * 统计来源
     */
    protected abstract String getToolBarMenuStatisticSource();

    /**
     * Menu style used when the intent carried no menumode; createCommonMenu builds nothing for a
     * style that MenuDataHelper rejects.
     */
    protected abstract int getToolBarMenuStyle();

    /**
     * Toolbar style used when the intent carried no toolbar icons; a negative value makes
     * initToolBar skip creating the toolbar.
     */
    protected abstract int getToolBarStyle();

    protected void setSourceConfig() {

    }

    protected void setMenuHandler() {

    }

    protected void menuShare (String shareUrl) {

    }

    protected String getPageTitle() {
        return "";
    }

    public String getFrameTag() {
        return "base";
    }

    protected String getFavorDataFromMeta() {
        return null;
    }

    /**
     * The toolbar is built during onCreate, so the flags set by handleToolbarAndMenu only take
     * effect if it has already run; otherwise they keep their false defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initToolBar because the favorite checks use mChH5Url.
        mChH5Url = getChH5UrlFromIntent();
        initToolBar();

        // 初始化字号弹框状态
        setNightModelForFontSizeWindow(SkinManager.isNightMode(), false);
        // Paired with the unregister call in onDestroy using the same mFavorSuccessObj.
        BrowserManager.getInstance().registerFavorSuccessListener(mFavorSuccessObj);
    }

    /**
     * Only records the values in mFontInitConfig, creating it on first use; nothing is redrawn
     * here.
     */
    protected void setNightModelForFontSizeWindow(boolean isNight,
            boolean forceRefresh) {
        if (mFontInitConfig == null) {
            mFontInitConfig = new FontInitConfig();
        }
        mFontInitConfig.isNight = isNight;
        mFontInitConfig.forceRefresh = forceRefresh;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismiss the menu and the bubble so neither stays attached to a paused window; startSync
        // runs on every pause.
        if (mToolBarMenu != null && mToolBarMenu.isShowing()) {
            mToolBarMenu.dismiss(true);
        }

        BrowserManager.getInstance().startSync();
        if (mPopupBubble != null) {
            if (mPopupBubble.isShowing()) {
                mPopupBubble.dismiss();
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        if (mToolBar != null) {
            mToolBar.updateUI();
        }
    }

    /**
     * Only sets flags and mMenuMode; the toolbar and menu are built from them later by
     * initToolBar.
     */
    protected void handleToolbarAndMenu() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
                mHandledToolbarDataFromCommand = true;
            }
            if (intent.hasExtra(EXTRA_TOOL_BAR_MENU_MODE_KEY)) {
                mHandledToolbarMenuStyleFromCommand = true;
                mMenuMode = intent.getStringExtra(EXTRA_TOOL_BAR_MENU_MODE_KEY);
            }
        }
    }

    /**
     * Returns null, not "", when the intent exists but lacks the ch_url extra.
     */
    public String getChH5UrlFromIntent() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(KEY_CH_BACK_UP_URL);
        }
        return "";
    }

    /**
     * The back item (id 1) is always first; close, favorite and share (18, 8, 9) are added only
     * when the intent carried toolbar icons, so that build gives four items.
     */
    public List<ToolBarItem> getToolBarItemList() {
        List<ToolBarItem> itemList = new ArrayList<ToolBarItem>();
        // 添加返回按钮,默认显示，不受协议控制
        ToolBarItem itemBack = new ToolBarItem(1);
        itemList.add(itemBack);

        if (mHandledToolbarDataFromCommand) {
            // 关闭、收藏、分享按钮
            ToolBarItem itemClose = new ToolBarItem(18);
            itemList.add(itemClose);
            ToolBarItem itemCollection = new ToolBarItem(8);
            itemList.add(itemCollection);
            ToolBarItem itemShare = new ToolBarItem(9);
            itemList.add(itemShare);
        }
        return itemList;
    }

    /**
     * Builds the toolbar and picks mMenuStyle; on either early return mToolBar stays null and
     * mMenuStyle stays -1, so later calls must null-check the toolbar.
     */
    protected void initToolBar() {
        // With intent icons the style is fixed at 8, parsed from MAP_KEY8; otherwise the subclass
        // chooses it.
        int toolBarStyle = mHandledToolbarDataFromCommand ? Integer
                .valueOf(MAP_KEY8)
                : getToolBarStyle();
        if (toolBarStyle < 0) {
            return;
        }

        List<ToolBarItem> toolBarItemList = getToolBarItemList();

        if (toolBarItemList == null || toolBarItemList.size() == 0) {
            return;
        }

        mToolBar = new CommonToolBar(this, toolBarItemList,
                CommonToolBar.ToolbarMode.NORMAL);
        // Style 15 switches the toolbar to its mini-video vertical landing layout.
        mToolBar.setMiniVideoVerticalLandingStyle(toolBarStyle == 15);
        mToolBar.setStatisticSource(getToolBarMenuStatisticSource());
        mToolBar.getViewTreeObserver().addOnGlobalLayoutListener(
                mToolBarBackListener);
        // The initial star state comes from the favorite lookup on the star URL; an empty URL
        // leaves the toolbar's default star state.
        String url = getStarUrl();
        if (!TextUtils.isEmpty(url)) {
            boolean favorExist = BrowserManager.getInstance().isFavored(url);
            mToolBar.setStarStatus(favorExist);
        }
        // Handling order: dismiss the bubble when share is tapped, then give the external listener
        // a chance, and only if it returns false run the defaults here.
        mToolBar.setItemClickListener(new OnCommonToolItemClickListener() {
            @Override
            public boolean onToolItemClick(View view, ToolBarItem item) {
                if (item.getItemId() == 9 && mPopupBubble != null && mPopupBubble.isShowing()) {
                    mPopupBubble.dismiss();
                }
                // Back (1) finishes via onToolbarBackPressed and id 6 is swallowed; every other id
                // returns false so the toolbar can handle it itself.
                boolean handled = mOnCommonToolItemClickListener == null ? false
                        : mOnCommonToolItemClickListener.onToolItemClick(view, item);
                if (!handled) {
                    switch (item.getItemId()) {
                    case 1:
                        onToolbarBackPressed();
                        return true;
                    case 6:
                        return true;
                    default:
                        break;
                    }
                }
                return false;
            }
        });
        // Example: menumode "3" gives style 5, "4" gives 14, and an unmapped value such as "-1"
        // gives 6.
        if (mHandledToolbarMenuStyleFromCommand) {
            if (mToolBarMenuStyleMap.get(mMenuMode) != null) {
                mMenuStyle = mToolBarMenuStyleMap.get(mMenuMode);
            } else {
                mMenuStyle = 6;
            }
        } else {
            mMenuStyle = getToolBarMenuStyle();
        }
    }

    /**
     * Builds the menu anchored to the toolbar, loads the item lists for the current style, wires
     * the display and click listeners, then applies the intent's remove, add and new_add edits to
     * those lists.
     */
    private void createCommonMenu(int menuStyle) {
        if (!MenuDataHelper.isValid(menuStyle)) {
            return;
        }

        mToolBarMenu = new CommonMenu(this, mToolBar);
        // Dark mode is picked from mMenuStyle, the field set by initToolBar, and never reset to
        // NORMAL for other styles.
        if (mMenuStyle == 7
                || mMenuStyle == 9
                || mMenuStyle == 10) {
            mCommonMenuMode = CommonMenuMode.DARK;
        }
        // 要在handleMenuConfigFromIntent前调用这一句
        mMenuItemLists = MenuDataHelper.getMenuLists(mMenuStyle);
        mToolBarMenu.setMenuSource(getToolBarMenuStatisticSource());

        // Converts the showing flag into COMMON_MENU_STATE_SHOWN or COMMON_MENU_STATE_DISMISS for
        // the subclass hook.
        mToolBarMenu.setOnCommonMenuDisplayListener(
                new OnCommonMenuDisplayListener() {
                    @Override
                    public void onDisplay(CommonMenu commonMenu,
                            boolean isShowing) {
                        int state = (isShowing ? COMMON_MENU_STATE_SHOWN
                                : COMMON_MENU_STATE_DISMISS);
                        onCommonMenuStateChanged(commonMenu, state);
                    }
                });

        // set common menu click listener
        mToolBarMenu
                .setOnItemClickListener(new OnCommonMenuItemClickListener() {
                    @Override
                    public boolean onClick(View anchor,
                            CommonMenuItem menuItem) {
                        // Both statistics calls run before any handling, so every click is
                        // recorded even when a listener consumes it.
                        MenuDataHelper.recordMenuStat(menuItem,
                                mToolBarMenu.getStatisticSource(),
                                handleMenuStat(menuItem));
                        MenuDataHelper.recordMenuSourceStat(menuItem,
                                mToolBarMenu.getStatisticSource(),
                                mToolBarMenu.getMenuSource(),
                                handleMenuStat(menuItem));
                        // Items 6 and 11 leave the menu open; every other click dismisses it
                        // before its action runs.
                        if (menuItem.getItemId() != 6
                                && menuItem.getItemId() != 11) {
                            dismissMenu();
                        }
                        // An external listener that returns true replaces all default handling,
                        // including starting an activity.
                        boolean handled = false;
                        if (mOnCommonMenuItemClickListener != null) {
                            handled = mOnCommonMenuItemClickListener.onClick(anchor, menuItem);
                        }
                        if (handled) {
                            return true;
                        }
                        // Cases that break instead of returning may fill this intent with a target
                        // component; it is started after the switch.
                        final Intent i = new Intent();
                        final Context context = anchor.getContext();
                        // Empty list passed to the night-mode and picture-mode handlers.
                        ArrayList<String> novelCooperationSource = new ArrayList<String>();
                        switch (menuItem.getItemId()) {
                        case 8:
                            BrowserManager.getInstance().processSettings(context, i);
                            break;
                        case 0:
                            String title = getMenuClickBridgeTitle();
                            String url = getMenuClickBridgeUrl();
                            BrowserManager.getInstance().processStarCenter(context, title, url);
                            return true;
                        case 2:
                            BrowserManager.getInstance().processViewHistory(context);
                            return true;
                        case 3:
                            BrowserManager.getInstance().processDownload(context, i);
                            break;
                        case 1:
                        case 4:
                        case 6:
                            return true;
                        case 5:
                            BrowserManager.getInstance().processNightMode(context, i, novelCooperationSource);
                            return true;
                        case 12:
                            BrowserManager.getInstance().processPrivateMode(context, i);
                            break;
                        case 11:
                            BrowserManager.getInstance().processPictureMode(context, i, novelCooperationSource);
                            break;
                        case 16:
                            BrowserManager.getInstance().processExit(context);
                            return true;
                        // Goes home and also closes this page; id 17 only closes the page.
                        case 28:
                            BrowserManager.getInstance().backToHome(context);
                            finish();
                            return true;
                        case 17:
                            finish();
                            return true;
                        case 1000:
                            clickShareMenuItem(menuItem.ext);
                            return true;
                        case 10:
                            processCopyUrl(context);
                            return true;
                        case 13:
                            browserRefresh();
                            return true;
                        default:
                            break;
                        }
                        // 处理后带有目标页面时跳转
                        if (i.getComponent() != null) {
                            // Only the cases that break (8, 3, 12, 11 and unknown ids) reach here;
                            // an intent with no component means nothing to launch, so the click
                            // reports unhandled.
                            context.startActivity(i);
                            return true;
                        }
                        return false;
                    }
                });

        handleMenuConfigFromIntent();
    }

    /**
     * Applies stored intent edits in a fixed order: removals first, then add entries into list 0
     * at the index they had in the add array, then new_add entries by list and position.
     */
    private void handleMenuConfigFromIntent() {
        for (Map.Entry<Integer, String> deleteItem : mDeleteMenus.entrySet()) {
            try {
                // A value that is not a number is skipped after printing the stack trace; the
                // other entries still apply.
                int deleteMenuId = Integer.parseInt(deleteItem.getValue());
                removeMenuItem(deleteMenuId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        for (Map.Entry<Integer, String> addItem : mAddMenus.entrySet()) {
            try {
                int addMenuId = Integer.parseInt(addItem.getValue());
                // Example: an add array ["12","13"] places id 12 at position 0 and id 13 at
                // position 1 of list 0, clamped to that list's length.
                addMenuItem(addMenuId, 0, addItem.getKey());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // new add menu item
        newAddMenuItems(mNewAddMenuJSONArray);
    }

    protected void handleJsMenuConfig() {

    }

    /**
     * Refreshes two items in place: id 5's title follows the current night mode, and id 1's icon
     * and title follow the favorite state of getMenuClickBridgeUrl; an empty URL leaves id 1
     * unchanged.
     */
    protected void handleMenuLists() {
        for (List<CommonMenuItem> itemists : mMenuItemLists) {
            for (CommonMenuItem item : itemists) {
                switch (item.getItemId()) {
                    default: {
                        break;
                    }
                    case 5: {
                        int title = SkinManager.isNightMode() ? R.string.common_menu_text_day_mode
                                : R.string.common_menu_text_night_mode;
                        item.setTitle(title);
                        break;
                    }
                    case 1: {
                        String url = getMenuClickBridgeUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (BrowserManager.getInstance().isFavored(url)) {// 判断收藏
                                item.setIcon(R.drawable.common_menu_item_stared);
                                item.setTitle(R.string.common_menu_text_stared);
                            } else {
                                item.setIcon(R.drawable.common_menu_item_star);
                                item.setTitle(R.string.common_menu_text_star);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Linear search across all lists; returns the first match, or null when no list holds the id.
     */
    public CommonMenuItem getMenuItem(int itemId) {
        for (List<CommonMenuItem> itemists : mMenuItemLists) {
            for (CommonMenuItem item : itemists) {
                if (item.getItemId() == itemId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 删除common menu中的一个菜单项目.
     * 
     * @param itemId
     *            要删除的菜单项的ID
     */
    public void removeMenuItem(int itemId) {
        // Removes only the first match across all lists and stops; a list that becomes empty stays
        // in mMenuItemLists.
        boolean hasFound = false;
        for (List<CommonMenuItem> itemist : mMenuItemLists) {
            for (int i = 0; i < itemist.size(); ++i) {
                CommonMenuItem item = itemist.get(i);
                if (item.getItemId() == itemId) {
                    hasFound = true;
                    // Removing by index inside the index loop is fine here only because the loop
                    // breaks right after.
                    itemist.remove(i);
                    if (DEBUG) {
                        Log.d(TAG, "Hide Menu: id=" + itemId);
                    }
                    break;
                }
            }
            if (hasFound) {
                break;
            }
        }
    }

    public void removeAllMenuItems() {
        // Clears the lists in place, so the later add and new_add steps find no list and start a
        // new one.
        if (mMenuItemLists != null) {
            mMenuItemLists.clear();
        }
    }

    /**
     * 在common menu增加一个菜单项目.
     * 
     * @param itemId
     *            要增加的菜单项的ID
     * @param posList
     *            要增加到的菜单列表序号，不大于0时取0，超出列表数时在末尾新增一个空列表。
     * @param pos
     *            要增加的菜单项在此列表的位置，按list index处理，在list首则顺延到0，在list尾则添加到list尾之后。
     */
    public void addMenuItem(int itemId, int posList, int pos) {
        // Example: with 2 lists, posList 5 appends an empty third list and inserts into it at
        // index 2; posList -1 targets list 0.
        int listSize = mMenuItemLists.size();
        // Any posList at or past the end, including exactly listSize, adds one new empty list
        // rather than leaving a gap.
        if (posList >= listSize) {// 在list尾之后则添加到list尾之后。
            mMenuItemLists.add(listSize, new ArrayList<CommonMenuItem>());
            posList = listSize;
        } else if (posList <= 0) {
            posList = 0;
        }

        // The duplicate check covers only the target list, so the same id may still exist in
        // another list.
        boolean hasFound = false;
        List<CommonMenuItem> itemist = mMenuItemLists.get(posList);
        for (CommonMenuItem item : itemist) {
            if (item.getItemId() == itemId) {
                hasFound = true;
                if (DEBUG) {
                    Log.d(TAG, "Already Exist Menu: id=" + itemId);
                }
            }
        }

        if (!hasFound) {
            // Unknown ids yield null from MenuDataHelper and are skipped, logged only in debug
            // builds.
            CommonMenuItem addedItem = MenuDataHelper.getMenuItem(itemId);
            if (addedItem != null) {
                int listSizeTemp = itemist.size();
                // Example: a 3-item list with pos 7 appends at index 3; pos -2 inserts at the
                // front.
                if (pos >= listSizeTemp) {// 在list尾之后则添加到list尾之后。
                    pos = listSizeTemp;
                } else if (pos <= 0) {// 在list首顺则延到首。
                    pos = 0;
                }
                itemist.add(pos, addedItem);

                if (DEBUG) {
                    Log.d(TAG, "Add Menu: id=" + itemId + ", insert pos=" + pos);
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG, "No such Menu: id=" + itemId);
                }
            }
        }
    }

    /**
     * Walks a nested array of id strings; for example [["3"],["10","2"]] adds id 3 to list 0 at 0,
     * then ids 10 and 2 to list 1 at 0 and 1.
     */
    private void newAddMenuItems(JSONArray jsonArray) {
        int arraySize = 0;
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        arraySize = jsonArray.length();
        // Because addMenuItem appends at most one new list per call, outer indices past the end
        // collapse onto the next free list.
        for (int posList = 0; posList < arraySize; posList++) {
            JSONArray addArray = jsonArray.optJSONArray(posList);
            // Non-array or empty entries are skipped, but their index still counts toward the list
            // position of later entries.
            if (addArray == null || addArray.length() <= 0) {
                continue;
            }
            int addLength = addArray.length();
            for (int pos = 0; pos < addLength; pos++) {
                String addArrayString = addArray.optString(pos);
                try {
                    int addArrayId = Integer.parseInt(addArrayString);
                    addMenuItem(addArrayId, posList, pos);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * A showing bubble is told about the new configuration, while the BubbleManager bubble is
     * dismissed outright.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (mPopupBubble != null && mPopupBubble.isShowing()) {
            mPopupBubble.onConfigurationChanged(configuration);
        }
        if (mBubbleManager != null) {
            mBubbleManager.dismissBubble();
        }
    }

    /**
     * Resolves the URL in order: url from the favor options, then linkUrl, then getUrl(); without
     * options data it uses getUrl() directly. Unparseable options leave the URL empty, and an
     * empty URL shows the copy-URL-null toast.
     */
    public void processCopyUrl(Context context) {
        String url = "";
        if (!TextUtils.isEmpty(mFavorOptionsData)) {
            try {
                JSONObject favorOptions = new JSONObject(mFavorOptionsData);
                url = favorOptions.optString("url", "");
                if (TextUtils.isEmpty(url)) {
                    url = favorOptions.optString("linkUrl", "");
                }
                if (TextUtils.isEmpty(url)) {
                    url = getUrl();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            url = getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            UniversalToast.makeText(getApplicationContext(),
                    R.string.browser_menu_toast_copy_url_null).showToast();
        }
    }

    /**
     * The fullscreen extra takes precedence over showfullscreen; without either, the current
     * mShowFullScreen is kept.
     */
    protected void handleFullScreenFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_SCHEME_FULL_SCREEN_KEY)) {
            mShowFullScreen = intent.getStringExtra(EXTRA_SCHEME_FULL_SCREEN_KEY);
        } else
        if (intent.hasExtra(EXTRA_SHOW_FULL_SCREEN_VIEW_KEY)) {
            mShowFullScreen = intent.getStringExtra(EXTRA_SHOW_FULL_SCREEN_VIEW_KEY);
        }
        // Empty or "0" hides any existing float button; any other value creates a new one.
        if (TextUtils.isEmpty(mShowFullScreen)
                || TextUtils.equals(mShowFullScreen, NOT_SHOW)) {
            if (mFullScreenFloatView != null) {
                mFullScreenFloatView.setVisibility(View.GONE);
            }
        } else {
            addFullScreenFloatView();
        }
    }

    /**
     * Creates the float button over the activity's content view; each click toggles the state
     * through setFloatViewImageClicked, and the initial icon is set from mShowFullScreen.
     */
    protected void addFullScreenFloatView() {
        mFullScreenFloatView = FloatViewFactory
                .createFullScreenFloatView(this,
                        (ViewGroup) findViewById(android.R.id.content));
        mFullScreenFloatView.setDragImageListener(new FullScreenFloatView.DragImageClickListener() {

            @Override
            public void onDrag() {
            }

            @Override
            public void onClick() {
                setFloatViewImageClicked();
                if (FLOAT_VIEW_EXIST_FULL_SCREEN.equals(mShowFullScreen)) {
                } else if (FLOAT_VIEW_ENTER_FULL_SCREEN
                        .equals(mShowFullScreen)) {
                }

            }
        });
        setFloatViewImageBackground();
    }

    /**
     * Sets the icon for the current state: "1" shows the exit icon and "2" the enter icon; "0" or
     * empty hides the button.
     */
    private void setFloatViewImageBackground() {
        if (mFullScreenFloatView == null) {
            return;
        }
        if (NOT_SHOW_FLOAT_VIEW.equals(mShowFullScreen)
                || TextUtils.isEmpty(mShowFullScreen)) {
            mFullScreenFloatView.setVisibility(View.GONE);
            return;
        }

        if (FLOAT_VIEW_ENTER_FULL_SCREEN.equals(mShowFullScreen)) {
            mFullScreenFloatView.setFloatImageBackground(R.drawable.exit_fullscreen);
        } else if (FLOAT_VIEW_EXIST_FULL_SCREEN.equals(mShowFullScreen)) {
            mFullScreenFloatView.setFloatImageBackground(R.drawable.enter_fullscreen);
        }
    }

    /**
     * Toggles full screen: from "1" it shows the toolbar and moves to "2"; from "2" it hides the
     * toolbar and moves to "1", with the icon swapped each time.
     */
    private void setFloatViewImageClicked() {
        if (mFullScreenFloatView == null) {
            return;
        }
        if (NOT_SHOW_FLOAT_VIEW.equals(mShowFullScreen)
                || TextUtils.isEmpty(mShowFullScreen)) {
            mFullScreenFloatView.setVisibility(View.GONE);
            return;
        }

        if (FLOAT_VIEW_ENTER_FULL_SCREEN.equals(mShowFullScreen)) {
            mFullScreenFloatView.setFloatImageBackground(R.drawable.enter_fullscreen);
            if (mToolBar != null) {
                mToolBar.setVisibility(View.VISIBLE);
            }
            mShowFullScreen = FLOAT_VIEW_EXIST_FULL_SCREEN;
        } else if (FLOAT_VIEW_EXIST_FULL_SCREEN.equals(mShowFullScreen)) {
            mFullScreenFloatView.setFloatImageBackground(R.drawable.exit_fullscreen);
            if (mToolBar != null) {
                mToolBar.setVisibility(View.GONE);
            }
            mShowFullScreen = FLOAT_VIEW_ENTER_FULL_SCREEN;
        }
    }

    /**
     * Shows only the requested configurable icons. Favorite and share are hidden whenever the
     * extra is absent, empty, malformed, empty-listed or longer than TOOL_BAR_ICON_MAX_SIZE.
     */
    public void handleToolbarIconsFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
            setToolBarIconsNotVisible();
            return;
        }

        mToolBarIcons = intent.getStringExtra(EXTRA_TOOL_BAR_ICONS_KEY);
        if (TextUtils.isEmpty(mToolBarIcons)) {
            setToolBarIconsNotVisible();
            return;
        }

        try {
            JSONObject object = new JSONObject(mToolBarIcons);
            JSONArray array = object.optJSONArray(TOOLIDS_KEY);

            if (array == null || array.length() <= 0) {
                setToolBarIconsNotVisible();
                return;
            }

            // Example: five ids hide the icons even if every id is known.
            if (array.length() > TOOL_BAR_ICON_MAX_SIZE) {
                setToolBarIconsNotVisible();
                return;
            }

            ArrayList<String> iconIds = new ArrayList<String>();
            String id = null;
            // One unknown id clears the whole list, so nothing is shown and the current visibility
            // is left as it was.
            for (int j = 0; j < array.length(); j++) {
                id = array.getString(j);
                if (mToolBarIconMap.get(id) == null) {
                    iconIds.clear();
                    break;
                } else {
                    iconIds.add(id);
                }
            }
            // When the toolbar was never built, the valid list is dropped without changing
            // anything.
            if (iconIds != null && iconIds.size() > 0) {
                if (mToolBar == null) {
                    return;
                }
                // Reset favorite and share to hidden first, so only the listed icons end up
                // visible.
                setToolBarIconsNotVisible();
                for (int j = 0; j < iconIds.size(); j++) {
                    id = iconIds.get(j);
                    int icon = mToolBarIconMap.get(id);
                    // The id mapped to item 18 is hidden rather than shown and records
                    // mHasCloseBar; for example toolids ["2","8"] shows item 8, hides 18 and sets
                    // the flag.
                    if (icon == 18) {
                        mToolBar.setVisible(icon, false);
                        mHasCloseBar = true;
                    } else {
                        mToolBar.setVisible(icon, true);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setToolBarIconsNotVisible();
        }
    }

    /**
     * Hides the favorite and share items (8 and 9); a missing toolbar is a no-op.
     */
    protected void setToolBarIconsNotVisible() {
        if (mToolBar != null) {
            mToolBar.setVisible(8, false);
            mToolBar.setVisible(9, false);
        }
    }

    /**
     * Requires the toolbar to exist, unlike setToolBarIconsNotVisible.
     */
    protected void hideShareBtn() {
        View shareBtn = mToolBar.getToolBarItemView(9);
        if (shareBtn != null) {
            shareBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Only parses the menuitem JSON and stores remove, add and new_add; the menu lists change
     * later, when createCommonMenu runs handleMenuConfigFromIntent.
     */
    public void handleCommonMenuItemFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TOOL_BAR_MENU_ITEM_KEY)) {
            return;
        }

        String menuIcons = intent.getStringExtra(EXTRA_TOOL_BAR_MENU_ITEM_KEY);
        if (TextUtils.isEmpty(menuIcons)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(menuIcons);
            // remove
            JSONArray removeArray = jsonObject.optJSONArray("remove");
            if (removeArray != null && removeArray.length() > 0) {
                for (int i = 0; i < removeArray.length(); i++) {
                    String remove = removeArray.optString(i);
                    if (!TextUtils.isEmpty(remove)) {
                        // Empty strings are skipped but keep their index, so keys can have gaps.
                        mDeleteMenus.put(i, remove);
                    }
                }
            }
            // add
            JSONArray addArray = jsonObject.optJSONArray("add");
            // A JSON error stops parsing at that point, so removals stored before it are kept.
            if (addArray != null && addArray.length() > 0) {
                for (int i = 0; i < addArray.length(); i++) {
                    String add = addArray.optString(i);
                    if (!TextUtils.isEmpty(add)) {
                        mAddMenus.put(i, add);
                    }
                }
            }

            // new add
            mNewAddMenuJSONArray = jsonObject.optJSONArray("new_add");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 显示底部栏时拦截菜单键
        if (keyCode == KeyEvent.KEYCODE_MENU && SHOW.equals(mShowToolBar)) {
            // While the toolbar is shown the hardware menu key is consumed, so the base class
            // never handles it.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Every call parses the icon extra and writes it back into the same intent, so all readers of
     * getIntent see a normalized toolids array.
     */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if (intent != null && intent.hasExtra(EXTRA_TOOL_BAR_ICONS_KEY)) {
            String data = intent.getStringExtra(EXTRA_TOOL_BAR_ICONS_KEY);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    // A tids array wins and is copied to toolids, with tids left in place;
                    // otherwise toolids is passed through getNewToolIds.
                    JSONArray array = object.optJSONArray("tids");
                    if (array != null) {
                        object.put(TOOLIDS_KEY, array);
                    } else {
                        object.put(TOOLIDS_KEY,
                                getNewToolIds(object.optJSONArray(TOOLIDS_KEY)));
                    }
                    // Runs on every call; a malformed extra is left as it was after the stack
                    // trace.
                    intent.putExtra(EXTRA_TOOL_BAR_ICONS_KEY, object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return intent;
    }

    /**
     * Example: ["1","2"] becomes ["4","1","2"]. Only arrays of 2 or 3 ids whose first entry is "1"
     * are changed; anything else, including null, is returned unchanged.
     */
    private JSONArray getNewToolIds(JSONArray array) {
        try {
            JSONArray newArray = new JSONArray();
            if (array != null && array.length() > 1 && array.length() < 4
                    && array.optString(0).equalsIgnoreCase("1")) {
                // Seeds index 0 so the later put calls append after it, shifting all original ids
                // by one.
                newArray.put(0, "4");
                for (int i = 0; i < array.length(); i++) {
                    newArray.put(array.opt(i));
                }
                return newArray;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return array;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Default reports that no collection was handled; subclasses override it.
     */
    protected boolean handleUrlCollection(String url) {
        return false;
    }

    /**
     * Always posted to the UI thread so it can be called from background favorite callbacks; the
     * menu item is updated before the toolbar star.
     */
    protected void updateStarOnUIThread(final boolean favorExist,
            final boolean needAnim) {
        // Animation order matters: prepare before the status change, then start with the new
        // state.
        runOnUiThread(new Runnable() {
            public void run() {
                updateMenuStar(favorExist);
                if (mToolBar != null) {
                    if (needAnim) {
                        mToolBar.prepareStarAnim();
                    }
                    mToolBar.setStarStatus(favorExist);
                    if (needAnim) {
                        mToolBar.startStarAnim(favorExist);
                    }
                }
            }
        });
    }

    /**
     * Looks up the favorite using the link, WebView and ch URLs; any exception is swallowed and
     * reported as not favorited, without touching the UI.
     */
    protected boolean updateStarUIByUrl() {
        boolean exist = false;
        try {
            exist = BrowserManager.getInstance().isFavorExistByUrl(mLinkUrl, mWebViewUrl, mChH5Url);
            if (exist) {
                // Only ever set to true here, never cleared in this class.
                mIsDemoteFavor = true;
            }
            updateStarOnUIThread(exist, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * Before the menu exists the state goes into mHasSaved instead of the item lists.
     */
    protected void updateMenuStar(boolean favorExist) {
        if (mToolBarMenu != null) {
            updateMenuStarItem(favorExist);
        } else {
            mHasSaved = favorExist;
        }
    }

    /**
     * Updates only the first item with id 1 found across the lists, then returns.
     */
    private void updateMenuStarItem(boolean favorExist) {
        for (List<CommonMenuItem> itemist : mMenuItemLists) {
            for (CommonMenuItem item : itemist) {
                if (item.getItemId() == 1) {
                    if (favorExist) {
                        item.setIcon(R.drawable.common_menu_item_stared);
                        item.setTitle(R.string.common_menu_text_stared);
                    } else {
                        item.setIcon(R.drawable.common_menu_item_star);
                        item.setTitle(R.string.common_menu_text_star);
                    }
                    return;
                }
            }
        }
    }

    /**
     * On long click with a non-empty share list, the share list becomes the first group; id 4 is
     * removed from mMenuItemLists itself, so the removal persists for later normal displays.
     */
    protected List<List<CommonMenuItem>> getMenuLists(boolean isOnLongClick) {
        List<List<CommonMenuItem>> itemists = null;
        if (isOnLongClick) {
            mShareMenuList = getShareMenuItemList(getToolBarMenuStatisticSource(), mCommonMenuMode);
            if (mShareMenuList != null && mShareMenuList.size() > 0) {
                itemists = new ArrayList<List<CommonMenuItem>>();
                itemists.add(mShareMenuList);
                removeMenuItem(4);
                // The combined list holds the same inner lists as mMenuItemLists, not copies, so
                // edits to either are seen in both.
                itemists.addAll(mMenuItemLists);
            } else {
                itemists = mMenuItemLists;
            }
        } else {
            itemists = mMenuItemLists;
        }
        return itemists;
    }

    protected void amendMenuItem() {

    }

    protected void setIsShowShare(boolean isShowShare) {
        mIsShowShare = isShowShare;
    }

    protected void clickShareMenuItem (String path) {

    }

    protected void browserRefresh () {

    }

    /**
     * Safe before the menu exists; it is a no-op then.
     */
    public void dismissMenu() {
        if (mToolBarMenu != null)
            mToolBarMenu.dismiss(true);
    }

    public void dismissToolBar(){
        if (mToolBar != null) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    public void showToolBar()
    {
        if (mToolBar != null) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the menu first so it does not outlive the finishing activity.
     */
    protected void onToolbarBackPressed() {
        dismissMenu();
        finish();
    }

    private void dismissPopupBubble() {
        if (mPopupBubble != null && mPopupBubble.isShowing()) {
            mPopupBubble.dismiss();
        }
    }

    /**
     * Takes ukey, then linkUrl from the favor options. getUrl() is used only when there is no
     * options data, so options holding neither key give an empty URL; invalid JSON also gives an
     * empty URL.
     */
    private String getStarUrl() {
        String url= "";
        try {
            if (!TextUtils.isEmpty(mFavorOptionsData)) {
                final JSONObject option = new JSONObject(mFavorOptionsData);
                url = option.optString("ukey", "");
                if (TextUtils.isEmpty(url)) {
                    url = option.optString("linkUrl", "");
                }
            } else if (TextUtils.isEmpty(url)) {
                url = getUrl();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * False while the toolbar has not been built.
     */
    protected boolean isShowBackPop() {
        if (mToolBar != null) {
            return mToolBar.isShowBackPop();
        }
        return false;
    }

    /**
     * Each frame tag has its own preference key; the base tag and any other tag read false and
     * store nothing.
     */
    protected boolean isFirstShowBack() {
        if (getFrameTag().equals("news")) {
            return BrowserManager.getInstance().getFeedSpBoolean("FeedDetailActivity_Push_Guide", false);
        } else if (getFrameTag().equals("video")) {
            return BrowserManager.getInstance().getFeedSpBoolean("ShortVideoDetailActivity_Push_Guide",
                    false);
        } else if (getFrameTag().equals("picture")) {
            return BrowserManager.getInstance().getFeedSpBoolean("PictureBrowseActivity_Push_Guide", false);
        }
        return false;
    }

    protected void setFirstShowBack(boolean result) {
        if (getFrameTag().equals("news")) {
            BrowserManager.getInstance().putFeedSpBoolean("FeedDetailActivity_Push_Guide", result);
        } else if (getFrameTag().equals("video")) {
            BrowserManager.getInstance().putFeedSpBoolean("ShortVideoDetailActivity_Push_Guide", result);
        } else if (getFrameTag().equals("picture")) {
            BrowserManager.getInstance().putFeedSpBoolean("PictureBrowseActivity_Push_Guide", result);
        }
    }

    private String getType() {
        return "1";
    }

   /**
    * The layout listener is removed before super.onDestroy; the favorite listener registered in
    * onCreate is removed last with the same object.
    */
   @Override
   protected void onDestroy() {
       if (mToolBar != null && mToolBarBackListener != null &&
               mToolBar.getViewTreeObserver() != null)
       mToolBar.getViewTreeObserver().removeOnGlobalLayoutListener(mToolBarBackListener);
       super.onDestroy();
       // Unregisters from the event bus and tears down BrowserManager on every destroy of this
       // page.
       EventBusWrapper.unregister(this);
       BrowserManager.getInstance().doDestroy();

       BrowserManager.getInstance().unRegisterFavorSuccessListener(mFavorSuccessObj);
   }

    /**
     * Called on every menu show and dismiss with COMMON_MENU_STATE_SHOWN or
     * COMMON_MENU_STATE_DISMISS; empty here.
     */
    protected void onCommonMenuStateChanged(CommonMenu menu, int state) {
        // is displaying menu, do something in subclass
    }

    /**
     * Extra statistics fields for a menu click; the null default is passed straight to both
     * MenuDataHelper recording calls.
     */
    protected HashMap<String, String> handleMenuStat(CommonMenuItem menuItem) {
        return null;
    }

    protected HashMap<String, String> handleToolBarStat(ToolBarItem toolBarItem) {
        return null;
    }

    protected boolean showFontTips() {
        return false;
    }
}

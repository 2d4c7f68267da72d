/*
 * Connects a web page to native novel features. Each public method marked @JavascriptInterface
 * takes a JSON string from page script, parses it, and acts on the local book database, the shelf,
 * the reader, payment pages, toasts or analytics flows. Results go back either as the method's
 * return value or by running a named page callback, through askToExecuteJavaScript or
 * mWebView.loadUrl("javascript:..."). Callback names for opening the reader, tab switches, page
 * visibility and pull-to-refresh are kept in fields, so host code can fetch them with the getters
 * and call the page later. Timing flows need endPrevFlow to run before startNextFlow, which
 * ubcTimeReport does.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.android.common.logging.Log;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.concurrent.task.Task;
import com.baidu.android.util.concurrent.task.TaskManager;
import com.baidu.android.util.concurrent.task.TaskOperation;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelGuideManager;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusTask;
import com.baidu.searchbox.discovery.novel.newuser.ShareInfo;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupManager;
import com.baidu.searchbox.discovery.novel.stat.RegionStat;
import com.baidu.searchbox.discovery.novel.tab.NovelTabPage;
import com.baidu.searchbox.discovery.novel.tab.fragment.NovelTabRegistry;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.utils.FlowTracker;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.api.BoxAccountDelegate;
import com.baidu.searchbox.novel.api.NovelContextDelegate;
import com.baidu.searchbox.novel.api.account.OnLoginResultCallback;
import com.baidu.searchbox.novel.base.AbsFragmentActivity;
import com.baidu.searchbox.novel.base.BDNovelSdkActivityManager;
import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.browseradapter.NovelBaseJavaScriptInterface;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserEnv;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserUtils;
import com.baidu.searchbox.novel.core.HostAppType;
import com.baidu.searchbox.novel.core.NovelContext;
import com.baidu.searchbox.novel.core.utils.Utility;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.ubc.interfaces.INovelFlow;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ShareHelper;
import com.baidu.searchbox.story.TxtReaderHelper;
import com.baidu.searchbox.story.advert.NovelAdFreeBy8yuanWorkFlow;
import com.baidu.searchbox.story.coupon.CouponManager;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.NovelUrlConfig;
import com.baidu.util.Base64Encoder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelJavaScriptInterface extends NovelBaseJavaScriptInterface {
    private static final boolean DEBUG = false;
    // Access records older than 30 days are not returned
    private static final long EXPIRED_TIME = 30 * 24 * 60 * 60 * 1000L;
    private static final String FEED_ACTION_INSERT = "insert";
    private static final String FEED_CHANNEL_ID = "channel";
    /**
     * The schema builders below write the literal "32", which matches this channel value, so
     * changing one needs the other changed too.
     */
    private static final String FEED_CHANNEL_ID_NOVEL = "32";
    /**
     * This is the same number createInsertFeedTabSchema falls back to, as String.valueOf(3), when
     * it gets an empty index.
     */
    private static final int FEED_TAB_NOVEL_INDEX = 3;
    public static final String FROM_BOX = "frombox";
    public static final int FROM_BROWSER = 1;
    /**
     * The INVOKE_METHOD_* names are values of the "type" field that invokeNovelSDK compares
     * without regard to case.
     */
    public static final String INVOKE_CLOSE_SUB_PAGE = "closeSubPage";
    public static final String INVOKE_METHOD_CALLBACK = "callback";
    public static final String INVOKE_METHOD_DATA = "data";
    public static final String INVOKE_METHOD_ERRNO = "errno";
    public static final String INVOKE_METHOD_LOAD_SHELF_UPADTE = "loadShelfUpdate";
    public static final String INVOKE_METHOD_OPEN_LITE_NOVEL_TAB = "openLiteNovelTab";
    public static final String INVOKE_METHOD_OPEN_SEARCHBOX = "openSearchbox";
    /**
     * The action values feedtab, bottomtab and bottomtab_add_feedtab select the branches inside
     * openLiteNovelTab.
     */
    public static final String INVOKE_METHOD_PARAM_ACTION = "action";
    public static final String INVOKE_METHOD_PARAM_ACTION_BOTTOM_TAB = "bottomtab";
    public static final String INVOKE_METHOD_PARAM_ACTION_BOTTOM_TAB_ADD_FEED_TAB = "bottomtab_add_feedtab";
    public static final String INVOKE_METHOD_PARAM_ACTION_FEED_TAB = "feedtab";
    public static final String INVOKE_METHOD_PARAM_EVENTID = "actionId";
    public static final String INVOKE_METHOD_PARAM_POS = "pos";
    public static final String INVOKE_METHOD_PARAM_UPGRADE_PAGE = "upgradePage";
    public static final String INVOKE_METHOD_PARAM_URL = "url";
    public static final String INVOKE_METHOD_SHOW_MONTHLY_DIALOG = "showMonthlyDialog";
    private static final String INVOKE_METHOD_TYPE = "type";
    public static final String INVOKE_METHOD_UBC_EVENT = "ubcEvent";
    private static final int INVOKE_TIEBA_METHOD_ENTRY = 0;
    private static final int INVOKE_TIEBA_METHOD_PUBLISH = 2;
    private static final int INVOKE_TIEBA_METHOD_SINGLE_COMMENT = 1;
    private static final String INVOKE_TIEBA_PARAM_FROM_SUB = "novelsubpage";
    private static final String INVOKE_TYPE_LOGIN = "login";
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_novel";
    public static final String JSON_KEY_ACTIONS = "actions";
    public static final String JSON_KEY_ACTION_NAME = "actionName";
    private static final String JSON_KEY_AUTHOR = "author";
    public static final String JSON_KEY_BODY = "body";
    private static final String JSON_KEY_BOOKID = "bookid";
    private static final String JSON_KEY_BOOK_ACCESS_TIME = "bookaccesstime";
    public static final String JSON_KEY_CALLBACK = "callback";
    private static final String JSON_KEY_CONTENT_TYPE = "contentType";
    public static final String JSON_KEY_DATA = "data";
    private static final String JSON_KEY_FREE = "free";
    private static final String JSON_KEY_GID = "gid";
    public static final String JSON_KEY_HEADERS = "headers";
    public static final String JSON_KEY_ID = "id";
    private static final String JSON_KEY_IMAGE = "image";
    public static final String JSON_KEY_MESSAGE = "message";
    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_NEED_SCROLL = "needscroll";
    public static final String JSON_KEY_STATUS = "status";
    public static final String JSON_KEY_URL = "url";
    /**
     * A gid equal to this value in deleteAccessRecord clears the access time of every shelf and
     * history record.
     */
    private static final String JSON_VALUE_ALL = "all";
    private static final String JSON_VALUE_TYPE_CONTENT = "content";
    /**
     * A "type" of "third" gives a record content type 2; any other value gives content type 1, in
     * both follow and updateEnterDetailPageTime.
     */
    private static final String JSON_VALUE_TYPE_THIRD = "third";
    /**
     * Both preference keys are written to the default shared preferences, by closeBeanRechargePage
     * and openBeanRechargePage.
     */
    public static final String KEY_BUY_MORE_CALLBACK = "key_buy_more_callback";
    public static final String KEY_BUY_MORE_CALLBACK_NAME = "key_buy_more_callback_name";

    private static final String KEY_FEED_ACTION = "action";
    private static final String KEY_FEED_TAB_ID = "tab_id";
    private static final String KEY_FEED_TAB_INDEX = "tabindex";
    private static final String KEY_MESSAGE = "message";
    public static final String KEY_NEED_PARAMS = "key_need_params";
    public static final String KEY_NOVEL_TITLE = "key_novel_title";
    /**
     * The key is "callback". openBeanRechargePage reads it too, to get the recharge callback name.
     */
    private static final String KEY_PULL_TO_REFRESH_CALLBACK = "callback";
    public static final String KEY_REQUEST_METHOD = "key_request_method";
    public static final String KEY_REQUEST_POSTDATA = "key_request_postdata";
    public static final String KEY_REQUEST_URL = "key_request_url";
    private static final String KEY_TYPE = "type";
    private static final String SHELF_UPDATE_COUNT = "updatecount";
    private static final String TAG = "NovelJavaScriptInterface";
    public static final String TRANS_READER_GET_CONTENT = "getContent";
    public static final String TRANS_READER_GET_MENU = "getMenu";
    /**
     * Flow id passed to createFlow each time startNextFlow opens a new timing flow.
     */
    public static final String UBC_NOVEL_PAGE_H5 = "95";
    private static final String VALUE_HIGHLIGHT = "highlight";
    private static final String VALUE_NORMAL = "normal";
    public static volatile long clickTimeStamp = 0;
    public static volatile String transReaderCallbackFun = null;
    /**
     * Stays null until setJsCallNativeInvoker is called; while it is null, invokeNovelSDK types
     * that no branch handles are dropped.
     */
    private JsCallNativeDispatcher mJsCallNativeDispatcher;
    /**
     * The current flow and its page name are shared by startNextFlow and endPrevFlow; the flow is
     * non-null only between those two calls.
     */
    private INovelFlow mCurrentFlow;
    private String mCurrentPage;
    /**
     * One-shot listener: pageVisibility calls it once and then clears it.
     */
    private OnPageVisibilityListener mListener;
    private String mOpenReaderCallback;
    private String mPageVisibilityCallback;
    private String mPullToRefreshCallback;
    /**
     * Set by the two-argument constructor. After the no-argument constructor it stays null until
     * openSubPage, openReader or readInfo builds it from mContext.
     */
    private NovelInterfaceProxy mNovelInterfaceProxySubject;
    private String mTabSwitchCallback;

    /**
     * A null wrapper hands a null web view to the base class, so methods that reach mWebView must
     * check it first, as onTabSwitch and login do.
     */
    public NovelJavaScriptInterface(Context context, BrowserWebViewWrapper webView) {
        super(context, webView != null ? webView.getWebView() : null);
        mNovelInterfaceProxySubject = new NovelInterfaceProxy(context);
    }

    /**
     * Builds no proxy here; the three proxy-backed methods create it on first use.
     */
    public NovelJavaScriptInterface() {
    }

    @JavascriptInterface
    public boolean openSubPage(String param) {
        // Lazy creation covers instances made with the no-argument constructor.
        if (mNovelInterfaceProxySubject == null) {
            mNovelInterfaceProxySubject = new NovelInterfaceProxy(mContext);
        }
        return mNovelInterfaceProxySubject.openSubPage(param);
    }

    @JavascriptInterface
    public boolean openCatalog(String param) {
        // Returns false for an empty param, for no current page, for a current page other than the
        // detail activity, for a gid of 0 or less, or when any of gid, cpsrc, name, author, image
        // or newchapter is missing, because getString throws.
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        final AbsFragmentActivity activity = BDNovelSdkActivityManager.getCurrentPage();
        if (null == activity) {
            return false;
        }
        if (!(activity instanceof DiscoveryNovelDetailActivity)) {
            return false;
        }
        try {
            JSONObject jsObject = new JSONObject(param);
            String gid = jsObject.getString("gid");
            final long lGid = NovelUtility.safeToLong(gid);
            if (lGid <= 0) {
                return false;
            }
            // "time_free":1 gives true; a missing key reads as 0, which gives false.
            final boolean isTimeFree = jsObject.optInt("time_free", 0) == 1;
            String cpSrc = jsObject.getString("cpsrc");
            String name = jsObject.getString("name");
            String author = jsObject.getString("author");
            String image = jsObject.getString("image");
            String newChapter = jsObject.getString("newchapter");
            String bookFree = jsObject.optString("free");
            // Any "free" value other than "0", including a missing key, becomes "1".
            if (!TextUtils.equals(bookFree, "0")) {
                bookFree = "1";
            }
            String slog = jsObject.optString("slog");
            String id = null;
            // The default type 2 is used for books with no stored record; a stored record supplies
            // its own type and reading position instead.
            int type = 2;
            NovelRecord record = NovelSqlOperator.getInstance().queryByGid(lGid);
            if (record != null) {
                type = record.getType();
                id = record.getReadPosition();
            }
            final NovelBookInfo info = new NovelBookInfo(gid, name, type, bookFree, id, null, cpSrc, null, null, author, image, newChapter, 0);
            info.setpageInfo(slog);
            final DiscoveryNovelDetailActivity detailActivity = (DiscoveryNovelDetailActivity) activity;
            // showChapter touches views, so it is posted to the UI thread. The method returns true
            // before the chapter list actually appears.
            UiThreadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    detailActivity.showChapter(info, isTimeFree);
                }
            });
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public void toastWithTypes(String param) {
        // An empty param, or JSON that fails to parse, shows nothing.
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                String type = "normal";
                String msg = "";
                if (json.has("type")) {
                    type = json.getString("type");
                }
                if (json.has("message")) {
                    msg = json.getString("message");
                }
                // Type defaults to "normal". A normal toast needs a non-empty message that
                // ClickThrottle does not report as throttled for that text. A highlight toast
                // shows even an empty message. Any other type shows nothing.
                if (type.equals("normal")) {
                    if (!TextUtils.isEmpty(msg)) {
                        if (!ClickThrottle.isThrottled(msg)) {
                            UniversalToast.makeText(mContext, msg).showToast();
                        }
                    }
                } else if (type.equals("highlight")) {
                    UniversalToast.makeText(mContext, msg).showHighlightToast();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void onUserReceiveNewCoupon(String param) {
        // A missing "received_read_time" or "uid" throws and is caught, so no coupon is recorded.
        try {
            JSONObject json = new JSONObject(param);
            int cost = json.getInt("received_read_time");
            // The Base64-decoded "uid" string is what receiveCoupon gets as its title argument.
            String title = new String(Base64Encoder.B64Decode(json.getString("uid").getBytes()));
            CouponManager.getInstance().receiveCoupon(cost, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closeCurrentAndInvoke(String param) {
        // The activity finishes first, even when param is empty or fails to parse. The whole JSON
        // object then goes to the invoker's callback.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                NovelRuntime.getInvoker().invokeCallback(mContext, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void ubcTimeReport(String page) {
        // Ending first lets the previous page's flow record its duration under the old page name
        // before startNextFlow can replace mCurrentPage.
        endPrevFlow();
        startNextFlow(page);
        FlowTracker.getInstance().reportTime(page);
    }

    @JavascriptInterface
    public void showShelfPositionGuide() {
        // The public variant never uses full-screen mode, so the guide appears only when the top
        // activity is the detail activity.
        showShelfPositionGuide(false);
    }

    @JavascriptInterface
    public void onTabSwitch(String param) {
        try {
            JSONObject json = new JSONObject(param);
            // The callback name is stored even when the page turns out not to be visible, so
            // getTabSwitchCallback can return it later.
            mTabSwitchCallback = json.optString("callback");
            // The page counts as visible only when the web view is attached, its visibility value
            // is 0, and its left edge in the window lies strictly between minus one and plus one
            // screen width.
            if (!(mWebView == null || mWebView.getParent() == null || mWebView.getVisibility() != 0)) {
                int[] positions = new int[2];
                mWebView.getLocationInWindow(positions);
                int offset = positions[0];
                int screenWidth = DeviceUtil.ScreenInfo.getDisplayWidth(mContext);
                // With a 1080-pixel screen, an offset of 0 notifies the page, while an offset of
                // 1080 (a web view one full page to the right) does not.
                if (offset > (-screenWidth) && offset < screenWidth) {
                    JSONObject object = new JSONObject();
                    object.put("visible", true);
                    // This runs, for example, "javascript:cb({"visible":true})", where cb is the
                    // stored callback name.
                    mWebView.loadUrl("javascript:" + mTabSwitchCallback + "(" + object.toString() + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public boolean isNightMode() {
        return SkinManager.isNightMode();
    }

    @JavascriptInterface
    public void showNewUserBonus(String params) {
        // Hands the raw params to triggerNewUserBonus with the source "detail".
        NovelUtility.triggerNewUserBonus(params, "detail");
    }

    /**
     * The wrapper is dereferenced directly, so it must not be null. This replaces the web view
     * that login, onTabSwitch and callNativeShare use.
     */
    public void bindWebView(BrowserWebViewWrapper webView) {
        mWebView = webView.getWebView();
    }

    /**
     * Each call returns a new wrapper around the current mWebView.
     */
    public BrowserWebViewWrapper getBindedWebView() {
        return new BrowserWebViewWrapper(mWebView);
    }

    /**
     * The guide shows only while the new-user bonus is not done and the "shelf_position_guide"
     * preference is false. Full-screen mode skips the check that the detail activity is on top.
     */
    private void showShelfPositionGuide(boolean isFullScreen) {
        if (!(NovelNewUserBonusTask.isBonusDone())) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            Activity activity = NovelActivityHelper.getTopActivity();
            if (isFullScreen || (activity instanceof DiscoveryNovelDetailActivity)) {
                boolean isShow = preferences.getBoolean("shelf_position_guide", false);
                if (!isShow) {
                    Intent intent = new Intent(mContext, NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "shelf_position_guide");
                    intent.putExtra("is_fullscreen", isFullScreen);
                    intent.addFlags(268435456);
                    mContext.startActivity(intent);
                    SharedPreferences.Editor editor = preferences.edit();
                    // The flag is saved only after the guide activity is started, and later calls
                    // do nothing while it stays true.
                    editor.putBoolean("shelf_position_guide", true);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Synchronized so that two report calls cannot both end the same flow. The flow records
     * mCurrentPage as its duration value, ends, and is cleared so startNextFlow can open a fresh
     * one. FlowTracker is told in every case.
     */
    public synchronized void endPrevFlow() {
        if (mCurrentFlow != null) {
            mCurrentFlow.setValueWithDuration(mCurrentPage);
            mCurrentFlow.end();
            mCurrentFlow = null;
        }
        FlowTracker.getInstance().endPrevFlow();
    }

    /**
     * FlowTracker always receives the raw page. mCurrentPage changes only for a non-empty page
     * other than the string "null". For example, ubcTimeReport("shelf") followed by
     * ubcTimeReport("null") ends the first flow under "shelf" and opens a new flow that still
     * carries "shelf".
     */
    public void startNextFlow(String page) {
        FlowTracker.getInstance().startNextFlow(page);
        if (!(TextUtils.isEmpty(page) || TextUtils.equals("null", page) || TextUtils.equals(mCurrentPage, page))) {
            mCurrentPage = page;
        }
        // A flow is created only once some page name is known and no flow is open; stats are reset
        // together with it.
        if (mCurrentPage != null && mCurrentFlow == null) {
            mCurrentFlow = UbcHolder.getUbc().createFlow(UBC_NOVEL_PAGE_H5);
            NovelStatHelper.resetStat();
        }
    }

    public INovelFlow getCurrentFlow() {
        return mCurrentFlow;
    }

    /**
     * Expects nested JSON strings, as in {"param":"{\"gids\":\"[\\\"12\\\",\\\"34\\\"]\"}"}. With
     * 12 stored as type 1 and 34 not stored, the result is {"errno":"0","follows":["1","0"]}. Type
     * 0 or 1 counts as followed.
     */
    @JavascriptInterface
    public String getFollowStatusList(String param) {
        JSONObject output = new JSONObject();
        JSONArray follows = new JSONArray();
        try {
            JSONObject input = new JSONObject(param);
            String gidsParam = input.optString("param");
            JSONObject jsonGidsParam = new JSONObject(gidsParam);
            String gids = jsonGidsParam.optString("gids");
            // errno starts at "1" and becomes "0" only after every gid is checked. An empty gids
            // value or any exception therefore returns {"errno":"1"} with no follows array.
            output.put("errno", "1");
            if (!TextUtils.isEmpty(gids)) {
                JSONArray gidsArray = new JSONArray(gids);
                for (int i = 0; i < gidsArray.length(); i++) {
                    String result = "0";
                    String gid = gidsArray.getString(i);
                    NovelRecord record = NovelSqlOperator.getInstance().queryByGid(NovelUtility.safeToLong(gid));
                    if (record != null && (record.getType() == 1 || record.getType() == 0)) {
                        result = "1";
                    }
                    follows.put(result);
                }
                output.put("errno", "0");
                output.put("follows", follows);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return output.toString();
    }

    /**
     * The dispatcher handles every type that invokeNovelSDK has no branch for.
     */
    public void setJsCallNativeInvoker(JsCallNativeDispatcher dispatcher) {
        mJsCallNativeDispatcher = dispatcher;
    }

    /**
     * Nothing happens for an empty param, invalid JSON or a missing "type". Types are matched
     * without regard to case, and exceptions are swallowed without logging.
     */
    @JavascriptInterface
    public void invokeNovelSDK(final String param) {
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                if (json.has("type")) {
                    String type = json.optString("type");
                    String data = json.optString("data");
                    String callback = json.optString("callback");
                    if (type.equalsIgnoreCase("login")) {
                        // login gets the whole param, because it reads the callback name itself.
                        login(param);
                    } else if (type.equalsIgnoreCase("openSearchbox")) {
                        invokeSearchbox();
                    } else if (type.equalsIgnoreCase("openLiteNovelTab")) {
                        openLiteNovelTab(type, data, callback);
                    } else if (type.equalsIgnoreCase("showMonthlyDialog")) {
                        // No native handling for this type
                    } else {
                        if (type.equalsIgnoreCase("loadShelfUpdate")) {
                            loadShelfUpdate(type, data, callback);
                        } else if (type.equalsIgnoreCase("ubcEvent")) {
                            ubcEvent(data);
                        } else if (type.equalsIgnoreCase("closeSubPage")) {
                            // Finishing needs mContext to be an Activity; for any other context
                            // the cast fails and the exception is caught.
                            try {
                                ((Activity) mContext).finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            dispatchJsInvoke(type, data, callback);
                        }
                    }
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * data must be a JSON object string. Its actionId and the unchanged raw string are both
     * forwarded.
     */
    private void ubcEvent(String param) {
        try {
            JSONObject data = new JSONObject(param);
            String actionId = data.optString("actionId");
            NovelContextDelegate.getInstance().ubcEvent(actionId, param);
        } catch (Exception e) {
            com.baidu.searchbox.novel.core.utils.NovelLog.e(TAG, e);
        }
    }

    /**
     * Posted to the UI thread. The guide is skipped when the host app type is lite or mission.
     */
    private void invokeSearchbox() {
        Utility.runOnUiThread(new Runnable() {
            public void run() {
                if (!(NovelContext.getInstance().getHostAppType() == HostAppType.HOST_APP_TYPE_LITE || NovelContext.getInstance().getHostAppType() == HostAppType.HOST_APP_TYPE_MISSION)) {
                    NovelGuideManager.getInstance().showGuide(NovelJavaScriptInterface.this.mContext);
                }
            }
        });
    }

    /**
     * The dispatcher field is read when the runnable runs on the UI thread. The result reaches the
     * page only when a callback name was given and dispatch returned a non-null object.
     */
    private void dispatchJsInvoke(final String type, final String data, final String callback) {
        Utility.runOnUiThread(new Runnable() {
            public void run() {
                if (mJsCallNativeDispatcher != null) {
                    JSONObject dispatchResultJson = mJsCallNativeDispatcher.dispatch(type, data);
                    if (!TextUtils.isEmpty(callback) && null != dispatchResultJson) {
                        askToExecuteJavaScript(dispatchResultJson, callback);
                    }
                }
            }
        });
    }

    /**
     * For every path that does not throw, including an empty data or an unknown action, the
     * callback receives {"errno":"0"} after the URIs are invoked.
     */
    private void openLiteNovelTab(String type, String data, String callback) {
        try {
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                if (json.has("action")) {
                    String feedAction = json.optString("action");
                    if (!TextUtils.isEmpty(feedAction)) {
                        String schema;
                        if (feedAction.equalsIgnoreCase("feedtab")) {
                            String index = json.optString("pos");
                            if (!TextUtils.isEmpty(index)) {
                                // An insert URI is sent only when "pos" is present, and selection
                                // comes afterwards, so an inserted tab exists before it is
                                // selected.
                                schema = createInsertFeedTabSchema(index);
                                NovelContextDelegate.getInstance().invokeUri(schema);
                            }
                            schema = createSelectFeedTabSchema();
                            NovelContextDelegate.getInstance().invokeUri(schema);
                        } else if (feedAction.equalsIgnoreCase("bottomtab")) {
                            schema = createBottomTabSchema();
                            NovelContextDelegate.getInstance().invokeUri(schema);
                        } else if (feedAction.equalsIgnoreCase("bottomtab_add_feedtab")) {
                            // This action first selects the novel bottom tab and then inserts the
                            // feed tab if "pos" is given.
                            schema = createBottomTabSchema();
                            NovelContextDelegate.getInstance().invokeUri(schema);
                            String indexx = json.optString("pos");
                            if (!TextUtils.isEmpty(indexx)) {
                                schema = createInsertFeedTabSchema(indexx);
                                NovelContextDelegate.getInstance().invokeUri(schema);
                            }
                        }
                    }
                }
            }
            object.put("errno", "0");
            if (!TextUtils.isEmpty(callback)) {
                askToExecuteJavaScript(object, callback);
            }
        } catch (Exception e) {
        }
    }

    private String createBottomTabSchema() {
        return "baiduboxlite://v11/appTab/select?item=novel";
    }

    /**
     * Builds the home-tab select URI with params set to the URL-encoded {"channel":"32"}.
     */
    private String createSelectFeedTabSchema() {
        StringBuilder sb = new StringBuilder("baiduboxlite://v11/appTab/select?item=home&upgrade=0");
        sb.append("&params=");
        JSONObject object = new JSONObject();
        try {
            object.putOpt("channel", "32");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The one-argument URLEncoder.encode uses the platform's default character set.
        sb.append(URLEncoder.encode(object.toString()));
        return sb.toString();
    }

    private String createInsertFeedTabSchema(String index) {
        StringBuilder sb = new StringBuilder("baiduboxapp://v15/feed/tabopt");
        sb.append("?params=");
        // Both callers pass only non-empty values, so the fallback to "3" is for other callers.
        if (TextUtils.isEmpty(index)) {
            index = String.valueOf(3);
        }
        JSONObject object = new JSONObject();
        try {
            object.putOpt(KEY_FEED_ACTION, "insert");
            object.putOpt(KEY_FEED_TAB_ID, "32");
            object.putOpt(KEY_FEED_TAB_INDEX, index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append(URLEncoder.encode(object.toString()));
        return sb.toString();
    }

    private void loadShelfUpdate(String type, String data, String callback) {
    }

    /**
     * Login runs with the application context. The result code is mapped for the page: 0 becomes
     * 0, -1 becomes 1, and any other code becomes 2. A success therefore runs
     * "javascript:cb('0');", where cb is the callback name.
     */
    private void login(String param) {
        try {
            final String callBack = new JSONObject(param).optString("callback");
            BoxAccountDelegate.getInstance().loginWithNative(AppRuntime.getAppContext(), new OnLoginResultCallback() {
                public void onResult(int resultCode) {
                    // No page callback is made when no web view is bound.
                    if (mWebView != null) {
                        int resultNum = 2;
                        if (resultCode == 0) {
                            resultNum = 0;
                        } else if (resultCode == -1) {
                            resultNum = 1;
                        }
                        mWebView.loadUrl("javascript:" + callBack + "('" + resultNum + "');");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public boolean follow(final String param) {
        // Returns false for an empty param, a gid of 0 or less, or a missing gid, name,
        // newchapter, cpsrc or follow. Otherwise it returns true after either the add path or the
        // remove path.
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(param);
            String bookId = json.getString("gid");
            long gid = NovelUtility.safeToLong(bookId);
            if (gid <= 0) {
                return false;
            }
            String type = json.optString("type");
            String name = json.getString("name");
            String author = json.optString("author");
            String imageUrl = json.optString("image");
            String newChapter = json.getString("newchapter");
            String cpSrc = json.getString("cpsrc");
            String follow = json.getString("follow");
            String downloadInfo = json.optString("downloadinfo");
            String callback = json.optString("callback");
            String slog = json.optString("slog");
            String logType = json.optString("logType");
            String bookFree = json.optString("free");
            String fromAction = "";
            int needShowToast = json.optInt("needToast", 1);
            // A slog that fails to parse only leaves fromAction empty and records no region; the
            // follow still goes ahead.
            try {
                JSONObject slogJson = new JSONObject(slog);
                fromAction = slogJson.optString("fromaction");
                RegionStat.recordRegion(slogJson.optString("region"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.equals(bookFree, "0")) {
                bookFree = "0";
            } else {
                bookFree = "1";
            }
            JSONObject output = new JSONObject();
            output.put("follow", follow);
            // A follow value of "1" adds the book; any other value removes it.
            if (TextUtils.equals(follow, "1")) {
                NovelRecord novel = new NovelRecord();
                novel.setGId(gid);
                novel.setNovelName(name);
                novel.setNewChapter(newChapter);
                novel.setCpSrc(cpSrc);
                novel.setAuthor(author);
                novel.setUrl(imageUrl);
                novel.setDownloadInfo(downloadInfo);
                novel.setDownloadId(-1);
                novel.setFree(bookFree);
                // For example, type "third" gives content type 2, and type "" or "content" gives
                // 1. The shelf type is always set to 2.
                int i = (type == null || !type.equals(JSON_VALUE_TYPE_THIRD)) ? 1 : 2;
                novel.setContentType(i);
                novel.setType(2);
                NovelBookShelfManager.getInstance(AppRuntime.getAppContext()).addBookToShelf(novel, true);
                NovelStatHelper.reportNovelAction("add_novel", logType, fromAction, bookId);
                output.put("errno", "0");
                // The page callback runs before any toast is shown.
                askToExecuteJavaScript(output, callback);
                AbsFragmentActivity currentActivity = BDNovelSdkActivityManager.getCurrentPage();
                if (currentActivity != null) {
                    // On the detail activity the detail toast appears only when needToast is 1,
                    // which is also its default. Any other current page shows no toast, and the
                    // generic toast appears only when no page is current.
                    if ((currentActivity instanceof DiscoveryNovelDetailActivity) && 1 == needShowToast) {
                        final DiscoveryNovelDetailActivity activity = (DiscoveryNovelDetailActivity) currentActivity;
                        final NovelRecord novelRecord = novel;
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            public void run() {
                                activity.showBookFollowToast(novelRecord.getNovelName());
                            }
                        });
                    }
                } else {
                    UniversalToast.makeText(AppRuntime.getAppContext(), R.string.novel_add_to_shelf).showToast();
                }
            } else {
                // Removal updates the shelf state, drops the book from all shelf groups, marks the
                // record deleted and removes its catalog file, and does this before telling the
                // page.
                NovelSqlOperator.getInstance().updateShelfState(gid, true, false);
                ShelfGroupManager.getInstance().removeFromGroups(null, bookId);
                NovelSqlOperator.getInstance().setDeleted(true, gid);
                NovelUtility.deleteCatalogFile(String.valueOf(gid));
                output.put("errno", "0");
                askToExecuteJavaScript(output, callback);
                UniversalToast.makeText(AppRuntime.getAppContext(), R.string.novel_del_from_shelf).showToast();
                NovelStatHelper.reportNovelAction("remove_novel", logType, fromAction, bookId);
            }
            return true;
        } catch (JSONException e2) {
            e2.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        // Returns true if any shelf record has content type 1, the type that follow gives to
        // non-"third" books.
        ArrayList<NovelRecord> arrayList = NovelSqlOperator.getInstance().getShelfRecords();
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        ArrayList<NovelRecord> olList = new ArrayList();
        for (NovelRecord r : arrayList) {
            if (r.getContentType() == 1) {
                olList.add(r);
            }
        }
        return olList.size() != 0;
    }

    @JavascriptInterface
    public boolean openReader(String param) {
        if (mNovelInterfaceProxySubject == null) {
            mNovelInterfaceProxySubject = new NovelInterfaceProxy(mContext);
        }
        // The proxy runs first, so its result is returned even if the JSON parse below fails.
        boolean r = mNovelInterfaceProxySubject.openReader(param);
        try {
            JSONObject json = new JSONObject(param);
            mOpenReaderCallback = json.optString("callback");
            String from = json.optString("from");
            // Unless opened from "novel_detail", the full-screen shelf guide is scheduled 2000 ms
            // later, still subject to the checks in showShelfPositionGuide.
            if (!"novel_detail".equals(from)) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showShelfPositionGuide(true);
                    }
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * An unknown gid inserts a new record with the access time set to now, and needs "name",
     * because a missing name throws and nothing is stored. A known gid only has its access time
     * refreshed.
     */
    @JavascriptInterface
    public void updateEnterDetailPageTime(String json) {
        try {
            JSONObject jsonParam = new JSONObject(json);
            if (jsonParam.has("gid")) {
                NovelRecord novelRecord = NovelSqlOperator.getInstance().queryExistingByGid(NovelUtility.safeToLong(jsonParam.getString("gid")));
                if (novelRecord == null) {
                    String accessType = jsonParam.optString("type");
                    String novelName = jsonParam.getString("name");
                    String author = jsonParam.optString("author");
                    String imageUrl = jsonParam.optString("image");
                    String freeFlag = jsonParam.optString("free");
                    String freeType = "0";
                    if (!TextUtils.equals(freeFlag, "0")) {
                        freeType = "1";
                    }
                    NovelRecord newNovelRecord = new NovelRecord();
                    newNovelRecord.setGId(NovelUtility.safeToLong(jsonParam.getString("gid")));
                    newNovelRecord.setNovelName(novelName);
                    newNovelRecord.setAuthor(author);
                    newNovelRecord.setUrl(imageUrl);
                    newNovelRecord.setFree(freeType);
                    newNovelRecord.setAccessTime(System.currentTimeMillis());
                    int i = (accessType == null || !accessType.equals(JSON_VALUE_TYPE_THIRD)) ? 1 : 2;
                    newNovelRecord.setContentType(i);
                    NovelSqlOperator.getInstance().insertRecord(newNovelRecord);
                    return;
                }
                NovelSqlOperator.getInstance().updateAccessTime(System.currentTimeMillis(), NovelUtility.safeToLong(jsonParam.getString("gid")));
            }
        } catch (Exception e) {
            Log.d(TAG, "updateEnterDetailPageTime error:" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void pageVisibility(String json) {
        // The raw string is stored without parsing. The listener is cleared after one
        // notification, so setPageVisibilityCallback must be called again before the next one.
        mPageVisibilityCallback = json;
        if (mListener != null) {
            mListener.onVisibilityChanged();
            mListener = null;
        }
    }

    @JavascriptInterface
    public void pullToRefresh(String param) {
        try {
            JSONObject input = new JSONObject(param);
            if (input.has(KEY_PULL_TO_REFRESH_CALLBACK)) {
                // Without the key, the earlier callback name is kept.
                mPullToRefreshCallback = input.optString(KEY_PULL_TO_REFRESH_CALLBACK);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void pullToRefreshFinished(String message) {
        // The message goes to the current tab, if one exists.
        NovelTabPage current = NovelTabRegistry.getInstance().getCurrentTab();
        if (current != null) {
            current.handleRefreshFinished(message);
        }
    }

    public String getPullToRefreshCallback() {
        return mPullToRefreshCallback;
    }

    @JavascriptInterface
    public String getRecentAccessRecords(String data) {
        String lastGid = "";
        int pageSize = 20;
        // Paging defaults to a page size of 20 starting from the newest record. Unparseable data
        // keeps these defaults.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                lastGid = object.optString("lastGid");
                pageSize = object.optInt("pageSize");
            } catch (Exception e) {
                NovelLog.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
        JSONArray ret = new JSONArray();
        ArrayList<NovelRecord> shelfRecords = NovelSqlOperator.getInstance().getShelfRecords();
        ArrayList<NovelRecord> historyRecords = NovelSqlOperator.getInstance().getHistoryRecords();
        List<NovelRecord> recordList = new ArrayList(shelfRecords);
        recordList.addAll(historyRecords);
        // Shelf and history records are merged and ordered newest access first by mComparator.
        Collections.sort(recordList, this.mComparator);
        // Continue after the record with the given gid, if any
        int skip = 0;
        if (!TextUtils.isEmpty(lastGid)) {
            for (int i = 0; i < recordList.size(); i++) {
                if ((recordList.get(i) instanceof NovelRecord) && TextUtils.equals(lastGid, "" + ((NovelRecord) recordList.get(i)).getGId())) {
                    // If lastGid is not found, skip stays 0 and the listing starts again from the
                    // newest record.
                    skip = i + 1;
                    break;
                }
            }
        }
        List<NovelRecord> purecat_list = new ArrayList();
        // Expired records are passed over, not counted, and the inner break keeps the page at
        // pageSize or less. For example, with pageSize 2 and the next records being A (fresh), B
        // (expired), C (fresh) and D (fresh), the page is A, C, and the loop stops at D.
        for (; purecat_list.size() <= pageSize && skip < recordList.size(); skip++) {
            NovelRecord record = recordList.get(skip);
            // The 30-day limit is 2,592,000,000 ms. The L on its last factor keeps that product
            // from overflowing int, whose maximum is 2,147,483,647.
            boolean expired = System.currentTimeMillis() - record.getAccessTime() > EXPIRED_TIME;
            if (!expired) {
                if (purecat_list.size() == pageSize) {
                    break;
                }
                purecat_list.add(recordList.get(skip));
            }
        }
        for (NovelRecord record2 : purecat_list) {
            // Content type 3 is removed after paging, so a page can hold fewer than pageSize
            // entries.
            if (record2.getContentType() != 3) {
                JSONObject bookObject = new JSONObject();
                try {
                    bookObject.put(JSON_KEY_GID, record2.getGId());
                    bookObject.put(JSON_KEY_BOOK_ACCESS_TIME, record2.getAccessTime());
                    bookObject.put("name", record2.getNovelName());
                    // Content type 1 is reported as "content"; every other type is reported as
                    // "third".
                    if (record2.getContentType() == 1) {
                        bookObject.put(JSON_KEY_CONTENT_TYPE, JSON_VALUE_TYPE_CONTENT);
                    } else {
                        bookObject.put(JSON_KEY_CONTENT_TYPE, JSON_VALUE_TYPE_THIRD);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                ret.put(bookObject);
            }
        }
        return ret.toString();
    }

    /**
     * Expects an array of objects such as [{"gid":"12"}]. A record is hidden by setting its access
     * time to 0, which puts it past the 30-day limit in getRecentAccessRecords, rather than by
     * deleting the row.
     */
    @JavascriptInterface
    public void deleteAccessRecord(String gIds) {
        try {
            JSONArray jsonArray = new JSONArray(gIds);
            for (int i = 0; i < jsonArray.length(); i++) {
                String gid = jsonArray.getJSONObject(i).getString(JSON_KEY_GID);
                // An "all" entry clears every shelf and history record and ends the loop. Entries
                // before it were already cleared one by one.
                if (TextUtils.equals(gid, JSON_VALUE_ALL)) {
                    ArrayList<NovelRecord> shelfRecords = NovelSqlOperator.getInstance().getShelfRecords();
                    ArrayList<NovelRecord> historyRecords = NovelSqlOperator.getInstance().getHistoryRecords();
                    Set<NovelRecord> records = new HashSet(shelfRecords);
                    records.addAll(historyRecords);
                    for (NovelRecord r : records) {
                        NovelSqlOperator.getInstance().updateAccessTime(0, r.getGId());
                    }
                    break;
                }
                NovelSqlOperator.getInstance().updateAccessTime(0, NovelUtility.safeToLong(gid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setNativeTabSwipe(String json) {
        try {
            // A missing "needscroll" reads as false.
            boolean isScroll = new JSONObject(json).optBoolean(JSON_KEY_NEED_SCROLL);
            AbsFragmentActivity activity = BDNovelSdkActivityManager.getCurrentPage();
            if (activity == null) {
                return;
            }
            // On the home activity the flag goes to the activity; on any other page it goes to the
            // tab registry as the disallow-intercept request.
            if (activity instanceof NovelHomeActivity) {
                ((NovelHomeActivity) mContext).setScroll(isScroll);
            } else {
                NovelTabRegistry.getInstance().requestDisallowInterceptTouchEvent(isScroll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String readInfo(String param) {
        if (mNovelInterfaceProxySubject == null) {
            mNovelInterfaceProxySubject = new NovelInterfaceProxy(mContext);
        }
        return mNovelInterfaceProxySubject.readInfo(param);
    }

    @JavascriptInterface
    public void readPurchasedNovel(String param) {
        if (!TextUtils.isEmpty(param)) {
            try {
                // A missing "result" throws before finish, so the page stays open. "1" reloads
                // chapter data with argument 0 and "2" with argument 1; any other value reloads
                // nothing but still finishes.
                String result = new JSONObject(param).getString("result");
                if (TextUtils.equals(result, "1")) {
                    ReaderManager.getInstance(AppRuntime.getAppContext()).reloadBookChapterData(0);
                } else if (TextUtils.equals(result, "2")) {
                    ReaderManager.getInstance(AppRuntime.getAppContext()).reloadBookChapterData(1);
                }
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            } catch (JSONException e) {
            }
        }
    }

    @JavascriptInterface
    public void purchaseNovel(String param) {
        String jsonWebData = "";
        // Even when the JSON fails to parse, the pay page still opens with an empty source and
        // empty web data. An empty param opens nothing.
        if (!TextUtils.isEmpty(param)) {
            String source = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                source = jsonObject.getString("source");
                jsonWebData = jsonObject.optString("webdata", "");
            } catch (JSONException e) {
            }
            // The pay URL is the base URL plus "web", with a "data" parameter holding the encoded
            // params, after which UrlProcessor processes it.
            StringBuilder sb = new StringBuilder(NovelUrlConfig.getBaseUrl()).append("web");
            String url = UrlProcessor.getInstance(mContext).processUrl(UrlProcessor.getInstance(mContext).addParam(sb.toString(), "data", NovelUtility.buildEncodedParams5("", "", source, "", jsonWebData)));
            Intent intent = new Intent(mContext, NovelPayActivity.class);
            intent.putExtra("bdsb_light_start_url", url);
            intent.putExtra("bdsb_append_param", true);
            intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
            intent.addFlags(268435456);
            mContext.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void openBeanRechargePage(String param) {
        if (!TextUtils.isEmpty(param)) {
            String url = "";
            String callbackName = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                url = jsonObject.optString("url");
                callbackName = jsonObject.optString(KEY_PULL_TO_REFRESH_CALLBACK);
            } catch (JSONException e) {
            }
            // commit writes synchronously, so the callback name is stored before the recharge page
            // starts. On bad JSON an empty name and an empty URL are used.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            editor.putString(KEY_BUY_MORE_CALLBACK_NAME, callbackName);
            editor.commit();
            Intent intent = new Intent(mContext, NovelPayActivity.class);
            intent.putExtra("bdsb_light_start_url", url);
            intent.putExtra("bdsb_append_param", true);
            intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
            intent.addFlags(268435456);
            mContext.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void closeBeanRechargePage(String param) {
        NovelLog.d("closeBeanRechargePage");
        if (!TextUtils.isEmpty(param)) {
            String from = "";
            String result = "";
            String caller = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                from = jsonObject.optString("from");
                result = jsonObject.optString("result");
                caller = jsonObject.optString("caller");
            } catch (JSONException e) {
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            // Marks in preferences that a recharge page closed, and does so before finishing and
            // routing.
            editor.putBoolean(KEY_BUY_MORE_CALLBACK, true);
            editor.commit();
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            if (TextUtils.isEmpty(caller)) {
                return;
            }
            // "native" is compared without regard to case and reopens the pay page.
            // "recharge_8_yuan_book_bean" must match exactly and starts the ad-free workflow. An
            // empty caller stops after finishing.
            if (caller.equalsIgnoreCase("native")) {
                NovelPayManager.getInstance().openPayPage(mContext);
            } else if (caller.equals("recharge_8_yuan_book_bean")) {
                NovelAdFreeBy8yuanWorkFlow.getInstance().start();
            }
        }
    }

    @JavascriptInterface
    public void closeBuyChapterPage(String param) {
        long gid = 0;
        NovelLog.d("closeBuyChapterPage");
        // The page finishes and the reader is notified before the gid is parsed, so both happen
        // even for bad input.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
        ReaderManager.getInstance(mContext).notifyPayPreviewStatus(1, -1);
        try {
            JSONObject input = new JSONObject(param);
            if (input.has("gid")) {
                gid = NovelUtility.safeToLong(input.getString("gid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NovelRecord purchased = new NovelRecord();
        purchased.setGId(gid);
        boolean onShelf = false;
        if (gid > 0) {
            purchased = NovelSqlOperator.getInstance().queryByGid(gid);
            onShelf = purchased != null && purchased.getType() == 1;
        }
        // A book already stored with type 1 only gets the highlight success toast.
        if (onShelf) {
            UniversalToast.makeText(NovelRuntime.getAppContext(), mContext.getResources().getString(R.string.novel_pay_preview_buy_successed)).showHighlightToast();
            return;
        }
        final NovelRecord record = purchased;
        // Two tasks run in order on the UI thread. The first adds the book to the shelf when its
        // type is 0 or 2, marks it purchased and reports the add; the second shows a clickable
        // toast that opens the bookshelf.
        new TaskManager("add_book_to_shelf").next(new Task(Task.RunningStatus.UI_THREAD) {
            public TaskOperation onExecute(TaskOperation arg) {
                if (record.getType() == 0 || record.getType() == 2) {
                    NovelBookShelfManager.getInstance(AppRuntime.getAppContext()).addBookToShelf(record, true);
                    NovelUtility.markPurchased(record, "more_chapter_pay");
                    NovelStatHelper.reportNovelAction("add_novel", "buy", PayFrom.getValue(), "" + record.getGId());
                }
                return arg;
            }
        }).next(new Task(Task.RunningStatus.UI_THREAD) {
            public TaskOperation onExecute(TaskOperation arg) {
                UniversalToast.makeText(NovelRuntime.getAppContext(), mContext.getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3).setToastCallback(new UniversalToast.ToastCallback() {
                    public void onToastClick() {
                        gotoBookshelf();
                    }
                }).showClickableToast();
                return arg;
            }
        }).execute();
    }

    @JavascriptInterface
    public String readPurchaseStatus(String param) {
        // "0" is returned for an empty param, a bad or missing gid, an unknown book, a book with
        // no purchase token, or an empty status from getAccountStatus.
        if (TextUtils.isEmpty(param)) {
            return "0";
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            String bookId = jsonObject.getString(JSON_KEY_GID);
            long gid = NovelUtility.safeToLong(bookId);
            if (gid <= 0) {
                return "0";
            }
            NovelRecord novel = NovelSqlOperator.getInstance().queryByGid(gid);
            if (novel == null || TextUtils.isEmpty(novel.getPurchaseToken())) {
                return "0";
            }
            String str = NovelUtility.getAccountStatus(mContext, novel.getPurchaseToken());
            if (TextUtils.isEmpty(str)) {
                str = "0";
            }
            return str;
        } catch (JSONException e) {
            return "0";
        }
    }

    @JavascriptInterface
    public boolean updatePurchaseStatus(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        // The stored purchase info is updated only when the browser environment is available and
        // the user is logged in. It keeps the stored token and type and replaces the status with
        // the page's "status" value.
        if (NovelBrowserEnv.isAvailable(AppRuntime.getAppContext()) && LoginUtils.isLoggedIn(AppRuntime.getAppContext())) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String bookId = jsonObject.getString(JSON_KEY_GID);
                long gid = NovelUtility.safeToLong(bookId);
                if (gid <= 0) {
                    return false;
                }
                String status = jsonObject.getString(JSON_KEY_STATUS);
                NovelRecord novel = NovelSqlOperator.getInstance().queryByGid(gid);
                if (novel == null) {
                    return false;
                }
                NovelSqlOperator.getInstance().updatePurchaseInfo(gid, novel.getPurchaseToken(), status, novel.getType());
            } catch (JSONException e) {
            }
        }
        return false;
    }

    @JavascriptInterface
    public void callNativeShare(String param) {
        // The share sheet needs an Activity, which comes from the bound web view's wrapper; any
        // other context shares nothing.
        if (!TextUtils.isEmpty(param) && NovelBrowserEnv.isAvailable(mContext)) {
            try {
                JSONObject jsonInfo = new JSONObject(param);
                ShareInfo info = ShareInfo.fromJson(jsonInfo);
                Context context = NovelBrowserUtils.getContext(new BrowserWebViewWrapper(mWebView));
                if (context instanceof Activity) {
                    ShareHelper.share((Activity) context, info);
                }
            } catch (JSONException e) {
            }
        }
    }

    @JavascriptInterface
    public String getNovelPluginVersion() {
        // Returns a fixed version string.
        return "421";
    }

    @JavascriptInterface
    public boolean invokeTiebaPlugin(String param) {
        return false;
    }

    /**
     * Needs a non-empty "path". A "type" that does not parse falls back to 4. Only type 4 or 5
     * opens the file, but any parsed JSON with a path returns true; for example, type "7" returns
     * true and opens nothing.
     */
    public static boolean openTxtReader(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            JSONObject input = new JSONObject(param);
            String filePath = input.optString("path");
            String typeStr = input.optString("type");
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            int type = 4;
            try {
                type = Integer.parseInt(typeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!((type != 4 && type != 5) || TextUtils.isEmpty(filePath))) {
                TxtReaderHelper.openTxt(filePath, type);
            }
            return true;
        } catch (JSONException e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * The intent selects the home fragment and passes the from-params "0_0". The slide transition
     * is set after startActivity, and only when NovelSdkConfig.animEnabled is true.
     */
    private void gotoBookshelf() {
        Intent intent = new Intent(mContext, NovelHomeActivity.class);
        intent.addFlags(67108864);
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_novel_from_params", "0_0");
        mContext.startActivity(intent);
        if (NovelSdkConfig.animEnabled) {
            NovelBaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    /**
     * Host code reads the callback names stored by openReader, onTabSwitch and pageVisibility
     * through these getters, so it can call the page back.
     */
    public String getOpenReaderCallback() {
        return mOpenReaderCallback;
    }

    public String getTabSwitchCallback() {
        return mTabSwitchCallback;
    }

    public String getPageVisibilityCallback() {
        return mPageVisibilityCallback;
    }

    // Sorts records by access time, most recent first
    Comparator<NovelRecord> mComparator = new Comparator() {
        // The raw Comparator casts both arguments, so only NovelRecord lists may be sorted with
        // it.
        public int compare(Object lhs, Object rhs) {
            return compareAccessTime((NovelRecord) lhs, (NovelRecord) rhs);
        }

        // Newer times come first: access times 500 and 300 give -1, so 500 sorts first. Equal
        // times give 0, and because Collections.sort is stable, tied records keep the order from
        // the merged shelf and history list.
        public int compareAccessTime(NovelRecord lhs, NovelRecord rhs) {
            if (lhs.getAccessTime() == rhs.getAccessTime()) {
                return 0;
            }
            if (lhs.getAccessTime() > rhs.getAccessTime()) {
                return -1;
            }
            return 1;
        }
    };

    /**
     * Returns the JSON to send to the page callback, or null when the page should receive no
     * reply.
     */
    public interface JsCallNativeDispatcher {
        JSONObject dispatch(String type, String data);
    }

    public interface OnPageVisibilityListener {
        void onVisibilityChanged();
    }

    /**
     * Records the current time with "source" and "slog"; missing keys become empty strings.
     */
    @JavascriptInterface
    public void novelPageLoadComplete(String argument) {
        try {
            JSONObject json = new JSONObject(argument);
            NovelStatistics2.recordPageLoad(System.currentTimeMillis(), json.optString("source"), json.optString("slog"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener fires once, on the next pageVisibility call.
     */
    public void setPageVisibilityCallback(OnPageVisibilityListener listener) {
        mListener = listener;
    }

    /**
     * Runs the script on the UI thread and ignores an empty or null script.
     */
    public void loadPiratedsiteJavaScript(final String script) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(script)) {
                    loadJavaScript(script);
                }
            }
        });
    }

    /**
     * Drops the context reference; any method that reads mContext after this sees null.
     */
    public void clear() {
        mContext = null;
    }

    /**
     * Returns null for an instance built with the no-argument constructor until a proxy-backed
     * method has been called.
     */
    public NovelInterfaceProxy getNovelInterfaceProxySubject() {
        return mNovelInterfaceProxySubject;
    }
}

/*
 * Extends the browser SDK web view with app behaviour: each constructor creates a web client,
 * applies settings (slide feature, third-party cookies, scrollbar, zoom) and registers the JS
 * bridge. Touch, key and scroll events are offered to an optional OnCommonEventHandler alongside
 * the default handling, and isSlidable tells a slide-gesture host when a swipe may start. Text
 * selection drives a lazily inflated popup menu: updateAndShowPopupWindow sets its buttons,
 * calcPopWindowPos places it around the selection and showPopWindow lays it out, while the popup's
 * button callbacks are forwarded to a separate listener. Scheme results go back to page JavaScript
 * through handleSchemeDispatchCallback.
 */
package com.baidu.searchbox.ng.browser;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.config.AppConfigManager;
import com.baidu.searchbox.ng.browser.cache.PageCacheManager;
import com.baidu.searchbox.ng.browser.client.NgWebClient;
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView;
import com.baidu.searchbox.ng.browser.impl.BrowserSettingsManager;
import com.baidu.searchbox.ng.browser.util.NgWebViewUtils;
import com.baidu.searchbox.novel.widget.SlideInterceptor;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.webkit.sdk.WebView;

import org.json.JSONObject;

/**
 * wrapper subclass WebView from baidu browser sdk.
 */
public class NgWebView extends BdSailorWebView implements BdExplorePopView.BdExplorePopViewListener, SlideInterceptor, CallbackHandler {

    /**
     * AppConfigManager key read in init; when it is false the WEBVIEWPAGER feature is disabled,
     * and it counts as true when absent.
     */
    public static final String KEY_WEBVIEW_SLIDE_ANIMATION = "key_webview_slide_animation";
    /**
     * Fraction of display width added to the slide zone, applied only when init finds the webkit
     * kernel not loaded.
     */
    public static final double SLIDE_WIDTH_EDGE = 0.15; //  进行滑动手势时的屏幕宽度比例
    /**
     * Base width in pixels of the left-edge zone where isSlidable lets a slide start.
     */
    public static final int SLIDE_WIDTH_PX = 25; //进行滑动手势时的屏幕像素点偏移量
    private static final String TAG = "NgWebView";
    private static final boolean DEBUG = NgBrowserConfig.GLOBAL_DEBUG;
    private static final int DEFAULT_MASK_COLOR = 0x99000000;//默认黑色蒙层颜色
    private NgWebViewHolder mWebViewHolder; // 记录WebView被放在什么地方了
    private NgWebClient mWebNgClient;
    /**
     * Selection popup, null until the first updateAndShowPopupWindow inflates it and adds it as a
     * child of the current web view.
     */
    private BdExplorePopView mPopupWindow;
    /**
     * Receives the copy, search and wrong-word-report actions forwarded from the popup; each
     * forward is skipped while it is null.
     */
    private BdExplorePopView.BdExplorePopViewListener mPopupWindowListener;
    private View mMaskView; // 用来在WebView上面铺一层半透明的黑色View
    private OnCommonEventHandler mCommonEventHandler; // 处理触摸、按键和滚动事件
    /**
     * Extra slide-zone width in pixels; stays 0 unless init finds webkit not loaded.
     */
    private int mWidthEdge = 0;
    private String mLastSource;
    /**
     * Compared with WORD_REPORT in updateAndShowPopupWindow to choose the popup buttons; set only
     * through setWebviewClickSource.
     */
    private String mClickSource;//标记"错词举报"入口

    public static final String WORD_REPORT = "word_report";//错词举报

    public NgWebView(Context context) {
        super(context);
        // Called after super() in every constructor; because it is overridable, a subclass
        // override runs before that subclass's own fields are initialized.
        mWebNgClient = createDefaultWebNgClient();// 创建WebNgClient
        init(context);
    }

    public NgWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebNgClient = createDefaultWebNgClient();// 创建WebNgClient
        init(context);
    }

    public NgWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWebNgClient = createDefaultWebNgClient();// 创建WebNgClient
        init(context);
    }

    public NgWebClient getWebNgClient() {
        return mWebNgClient;
    }

    public NgWebClient createDefaultWebNgClient() {
        return new NgWebClient();
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        // Disable the slide-ahead/slide-back feature of the web view when it is switched off
        boolean b = AppConfigManager.getInstance().getBoolean(KEY_WEBVIEW_SLIDE_ANIMATION, true);
        if (!b) {
            disableFeature("WEBVIEWPAGER");
        }
        NgWebViewUtils.setAcceptThirdPartyCookies(getCurrentWebView(), true); // WebView支持第三方的cookie
        NgWebViewUtils.applyScrollbarStyle(this);
        // 开启内建缩放，但不显示缩放按钮
        disableControls();
        // When no settings implementation is present, the title bar setting is left unchanged.
        if (BrowserSettingsManager.getImpl() != null && BrowserSettingsManager.getImpl().isAutoShowTitlebarDisabled()) {
            setAutoShowTitlebar(false);
        }
        // 如果baidu webview初始化失败, 进行屏幕像素距离区分
        if (!NgWebViewUtils.isWebkitLoaded()) {
            // Example: a 1080 px wide display gives 162 px, so isSlidable accepts touches with x
            // below 187.
            mWidthEdge = (int) (DeviceUtil.ScreenInfo.getDisplayWidth(context) * SLIDE_WIDTH_EDGE);
        }

        // A new bridge per view, exposed to page JavaScript under the name _na so pages can call
        // getAPIs.
        NgJsBridge jsBridge = new NgJsBridge();
        addJavascriptInterface(jsBridge, NgJsBridge.JAVASCRIPT_INTERFACE_NAME);
    }


    public void setNgWebViewHolder(NgWebViewHolder webViewHolder) {
        mWebViewHolder = webViewHolder;
    }

    public NgWebViewHolder getNgWebViewHolder() {
        return mWebViewHolder;
    }

    /**
     * 禁用webview自带的放大缩小的按钮
     */
    private void disableControls() {
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }

    @Override
    public void destroy() {
        // The base web view is torn down first; the page cache is then notified unless the hosting
        // Activity is already destroyed.
        super.destroy();
        // 所依附的Activity已销毁时不做处理
        Context context = getContext();
        // A MutableContextWrapper is judged by its base context: a missing or non-Activity base
        // notifies, a live Activity notifies, a destroyed one does not.
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper contextifyContext = (MutableContextWrapper) context;
            if (contextifyContext.getBaseContext() == null || !(contextifyContext.getBaseContext() instanceof Activity)) {
                PageCacheManager.getInstance().onWebViewDestroyed();
            } else if (!ActivityUtils.isDestroyed((Activity) (contextifyContext).getBaseContext())) {
                PageCacheManager.getInstance().onWebViewDestroyed();
            }
        } else if (context instanceof Activity) {
            if (!ActivityUtils.isDestroyed((Activity) context)) {
                PageCacheManager.getInstance().onWebViewDestroyed();
            }
        } else {
            // Any other kind of context, such as the application, always notifies.
            PageCacheManager.getInstance().onWebViewDestroyed();
        }
    }

    /**
     * Destroys the base web view without notifying PageCacheManager, unlike destroy().
     */
    public void destroyWithoutCreate() {
        super.destroy();
    }

    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public boolean canGoForward() {
        return super.canGoForward();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Focus is requested on each touch so later key input reaches the inner web view.
        if (!getCurrentWebView().isFocused()) {
            getCurrentWebView().requestFocus();
        }
        // The common handler gets first refusal; when it returns true the base touch handling is
        // skipped entirely.
        if (mCommonEventHandler != null
                && mCommonEventHandler.onTouchEvent(e)) {
            return true;
        } else {
            boolean result = false;
            // Exceptions thrown by the base touch handling are swallowed, and the event is then
            // reported as not consumed.
            try {
                result = super.onTouchEvent(e);
            } catch (Exception ex) {
                // 忽略触摸事件处理中的异常
            }
            return result;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // The back key is reported as unhandled, so the web view never consumes it and the host
        // decides what back does.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false; // 返回键不在此处分发
        } else {
            return super.dispatchKeyEvent(e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same order as onTouchEvent: handler first, base dispatch only if it declines;
        // onInterceptTouchEvent below follows the same pattern.
        if (mCommonEventHandler != null
                && mCommonEventHandler.dispatchTouchEvent(ev)) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mCommonEventHandler != null
                && mCommonEventHandler.onInterceptTouchEvent(ev)) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reverse order from the touch paths: the base web view handles the key first, and the
        // common handler only sees keys it left unconsumed.
        if (super.onKeyDown(keyCode, event)) {
            return true;
        } else if (mCommonEventHandler != null
                && mCommonEventHandler.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The handler is only notified; the base class has already applied the scroll.
        if (mCommonEventHandler != null) {
            mCommonEventHandler.onScrollChanged(l, t, oldl, oldt);
        }

    }


    @Override
    public void handleSchemeDispatchCallback(final String sessionId, final String msg) {

        // 都放在主线程里执行
        post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable can run after destroy(), so it returns early instead of
                // evaluating script on a destroyed view.
                if (isDestroyed()) {
                    return;
                }

                // Builds javascript:<sessionId>(<msg>); for sessionId cb1 and msg {"a":1} the
                // result is javascript:cb1("{\"a\":1}"), the message passed as one quoted, escaped
                // string, while an empty or null msg gives javascript:cb1().
                StringBuilder jsMsg = new StringBuilder("javascript:");
                jsMsg.append(sessionId);
                jsMsg.append("(");
                String jsonMsg = TextUtils.isEmpty(msg) ? "" : JSONObject.quote(msg);
                jsMsg.append(jsonMsg);
                jsMsg.append(")");

                // The result callback is null, so whatever the script returns is discarded.
                evaluateJavascript(jsMsg.toString(), null);
            }
        });
    }

    @Override
    public String getCurrentPageUrl() {
        return getUrl();
    }

    /**
     * 更新WebView的夜间模式的蒙版状态，在Webkit没加载成功时生效，用于加载夜间模式
     */
    public void updateWebViewNightMode(boolean isNightMode) {
        // The mask applies only while the webkit kernel is not loaded; once it is, a mask created
        // earlier is hidden rather than removed.
        if (!NgWebViewUtils.isWebkitLoaded()) {
            // Created once and reused; it stays a child of this view afterwards.
            if (mMaskView == null) {
                mMaskView = new View(getContext()); // 加载一个和WebView一样大的蒙层；
                mMaskView.setBackgroundColor(DEFAULT_MASK_COLOR); // 将View设置成为一个半透明的背景
                mMaskView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // add到WebView上；
                NgWebView.this.addView(mMaskView);
            }
            if (isNightMode) {
                mMaskView.setVisibility(View.VISIBLE);
            } else {
                mMaskView.setVisibility(View.GONE);
            }
        } else if (mMaskView != null) {
            mMaskView.setVisibility(View.GONE);
        }
    }

    public void setPopupWindowListener(BdExplorePopView.BdExplorePopViewListener l) {
        mPopupWindowListener = l;
    }

    /**
     * The ab-test flag hides the separator and search button only at first inflation;
     * updateAndShowPopupWindow re-shows them on any later call where the flag is false.
     */
    private void initPopupWindowIfNeeded(boolean abTestSearchResult, String clickSource) {
        if (mPopupWindow == null) {
            mPopupWindow = (BdExplorePopView) LayoutInflater.from(getContext()).inflate(
                    R.layout.browser_copy_search_view, null); // 设置PopupWindow
            if (abTestSearchResult) {
                mPopupWindow.findViewById(R.id.select_separator_one).setVisibility(View.GONE);
                mPopupWindow.findViewById(R.id.btn_wv_search).setVisibility(View.GONE);
            }
            AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added to the inner web view, not to this wrapper, so its position is in that view's
            // scrolled content coordinates (see calcPopWindowPos).
            getCurrentWebView().addView(mPopupWindow, param); // 将PopupWindow添加到WebView中
            mPopupWindow.setEventListener(this); // 给PopupWindow设置监听
            mPopupWindow.setBackgroundResource(R.drawable.browser_select_menu_down_bg); // BG图片
            // Stays invisible until showPopWindow makes it visible at the computed position.
            mPopupWindow.setVisibility(View.INVISIBLE); // 隐藏Popup
        }
        mLastSource = clickSource;
    }

    /**
     * x1/x2 and y1/y2 are the selection bounds, in either order; calcPopWindowPos sorts them.
     */
    public void updateAndShowPopupWindow(int x1, int x2, int y1, int y2, String label, String clickSource, boolean abTestSearchResult) {
        initPopupWindowIfNeeded(abTestSearchResult, clickSource);
        // The button set follows mClickSource, not the clickSource argument: word-report mode
        // shows only the report button, otherwise copy is shown and search is shown unless the
        // ab-test flag hides it.
        if (TextUtils.equals(mClickSource, WORD_REPORT)) {//错词举报管控
            mPopupWindow.findViewById(R.id.select_separator_one).setVisibility(View.GONE);
            mPopupWindow.findViewById(R.id.btn_wv_search).setVisibility(View.GONE);
            mPopupWindow.findViewById(R.id.btn_wv_copy).setVisibility(View.GONE);
            mPopupWindow.findViewById(R.id.btn_wv_wrong_word_report).setVisibility(View.VISIBLE);
        } else {
            mPopupWindow.findViewById(R.id.btn_wv_wrong_word_report).setVisibility(View.GONE);
            mPopupWindow.findViewById(R.id.btn_wv_copy).setVisibility(View.VISIBLE);
            if (!abTestSearchResult) {
                mPopupWindow.findViewById(R.id.select_separator_one).setVisibility(View.VISIBLE);
                mPopupWindow.findViewById(R.id.btn_wv_search).setVisibility(View.VISIBLE);
            }
        }

        mPopupWindow.setPopLeftX(x1);
        mPopupWindow.setPopRightX(x2);
        mPopupWindow.setPopTopY(y1);
        mPopupWindow.setPopBottomY(y2);
        mPopupWindow.setSelection(label);
        int width = mPopupWindow.getWidth();
        int height = mPopupWindow.getHeight();
        // A zero size means the freshly added popup has not been laid out yet, so positioning
        // waits one message-loop turn for measured sizes; the destroyed check covers a teardown in
        // between.
        if (width == 0 || height == 0) {
            // 尚未完成测量，延后计算位置并显示
            post(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    calcPopWindowPos(mPopupWindow);
                    showPopWindow();
                }
            });
        } else {
            calcPopWindowPos(mPopupWindow);
            showPopWindow();
        }
    }

    /**
     * show popup
     */
    public void showPopWindow() {
        // The AbsoluteLayout params are updated as well as calling layout directly, so the popup
        // keeps this position on later layout passes of its parent.
        mPopupWindow.setVisibility(View.VISIBLE);
        int x = mPopupWindow.getPopX();
        int y = mPopupWindow.getPopY();
        ViewGroup.LayoutParams lp = mPopupWindow.getLayoutParams();
        if (lp instanceof AbsoluteLayout.LayoutParams) {
            AbsoluteLayout.LayoutParams _lp = (AbsoluteLayout.LayoutParams) lp;
            _lp.x = x;
            _lp.y = y;
        }
        mPopupWindow.layout(x, y, mPopupWindow.getMeasuredWidth() + x, mPopupWindow.getMeasuredHeight() + y);
    }

    public void hidePopWindow() {
        if (mPopupWindow != null) {
            // GONE takes it out of layout, unlike the INVISIBLE used for a blank search; nothing
            // happens if it was never created.
            mPopupWindow.setVisibility(View.GONE);
        }
    }

    public boolean checkPopMenuStatus() {
        boolean isShowing = false;
        if (mPopupWindow != null
                && mPopupWindow.getVisibility() == View.VISIBLE) {
            isShowing = true;
        }
        // True while the popup is visible or the web view is still in text-selection mode;
        // isSlidable uses this to block slide gestures.
        boolean isSelecting = getWebViewExt().isTextSelectingModeExt();
        return isShowing || isSelecting;
    }

    /**
     * Computes the popup's top-left in content coordinates and stores it through setPopX/setPopY
     * for showPopWindow; the parameter shadows the field of the same name.
     */
    private void calcPopWindowPos(BdExplorePopView mPopupWindow) {

        // 选中区域的上下左右边界
        int left = mPopupWindow.getPopLeftX();
        int right = mPopupWindow.getPopRightX();
        int up = mPopupWindow.getPopTopY();
        int down = mPopupWindow.getPopBottomY();

        int scrollX = getCurrentWebView().getScrollX();
        int scrollY = getCurrentWebView().getScrollY();


        // 保证 left <= right, up <= down
        if (left > right) {
            // XOR swap: left=5, right=3 becomes left=6, then right=5, then left=3.
            left = left ^ right;
            right = left ^ right;
            left = left ^ right;
        }
        if (up > down) {
            up = up ^ down;
            down = up ^ down;
            up = up ^ down;
        }

        // popup x & y calc
        int popX;
        int popY;

        int widthPopupWindow = mPopupWindow.getMeasuredWidth();
        int widthWebView = getCurrentWebView().getWidth();

        // Centres the popup on the selection: left=100, right=300 and a 120 px popup give
        // popX=140; in a 200 px wide web view 140+120 exceeds 200, so popX becomes 80, and it is
        // clamped to 0 when the popup is wider than the view.
        popX = (left + right - widthPopupWindow) / 2; // popup should overlap with label
        if (popX + widthPopupWindow > widthWebView) {
            popX = widthWebView - widthPopupWindow; // overlap
        }
        if (popX < 0) {
            popX = 0;
        }

        // 高度不越界
        int heightPopupWindow = mPopupWindow.getMeasuredHeight();
        int heightWebView = getCurrentWebView().getHeight();
        // up-height-base calculate
        int currentPopupWindowHeight = heightPopupWindow
                + DeviceUtil.ScreenInfo.dp2px(getContext(), 22);
        // currentPopupWindowHeight includes a 22 dp gap. If that fits above the selection, popY =
        // yUp + gap = up minus popup height, so the popup's bottom meets the selection top;
        // otherwise it goes 22 dp below the selection bottom with the other background.
        int yUp = up - currentPopupWindowHeight;
        if (yUp < 0) {
            // 上方空间不够，放在选中区域下方
            popY = down + DeviceUtil.ScreenInfo.dp2px(getContext(), 22);
            mPopupWindow
                    .setBackgroundResource(R.drawable.browser_select_menu_up_bg);
        } else {
            // 放在选中区域上方
            popY = yUp
                    + DeviceUtil.ScreenInfo.dp2px(getContext(), 22);
            mPopupWindow
                    .setBackgroundResource(R.drawable.browser_select_menu_down_bg);
        }
        // 下方高度也不够时重新计算位置
        if ((popY + currentPopupWindowHeight) > heightWebView) {
            // Example: up=400, down=420 and a total height of 100 px give popY=-80.
            popY = down - up - currentPopupWindowHeight; // no enough space
        }

        // Adding the scroll offsets turns the viewport position into the content coordinates used
        // by children of the inner web view.
        mPopupWindow.setPopX(popX + scrollX);
        mPopupWindow.setPopY(popY + scrollY);
    }

    @Override
    public void doSelectionCopy(String label) {
        if (mPopupWindowListener != null) {
            mPopupWindowListener.doSelectionCopy(label);
        }
    }

    @Override
    public void doSelectionSearch(String label) {
        // Empty or whitespace-only selections are not searched; the popup is made INVISIBLE
        // instead and the listener is not called.
        if (TextUtils.isEmpty(label) || label.matches("^\\s*$")) {
            mPopupWindow.setVisibility(View.INVISIBLE);
            return;
        }

        if (mPopupWindowListener != null) {
            mPopupWindowListener.doSelectionSearch(label);
        }
    }

    @Override
    public void doSelectionWrongWordReport(String label) {
        if (mPopupWindowListener != null) {
            mPopupWindowListener.doSelectionWrongWordReport(label);
        }
    }

    @Override
    public void doSelectionCancel() {
        hidePopWindow();
        // Cancel both hides the popup and tells the web view to complete its selection.
        getWebViewExt().completeSelectionExt();
    }

    public void onNightModeChanged(boolean isNightMode) {
        // Reapplies the scrollbar style, as init does, when night mode changes.
        NgWebViewUtils.applyScrollbarStyle(this);
    }

    /**
     * Holds a single handler; a new one replaces the old, and null restores plain web view
     * handling.
     */
    public void setOnCommonEventHandler(OnCommonEventHandler en) {
        mCommonEventHandler = en;
    }

    @Override
    public boolean isSlidable(MotionEvent event) {
        int touchMode = getCurrentWebView().getTouchMode();
        // 选框或弹出菜单显示时不可滑动
        if (checkPopMenuStatus()) {
            return false;
        }
        // A touch mode of 6 allows sliding wherever the touch is; otherwise x must be left of
        // SLIDE_WIDTH_PX + mWidthEdge, which is 25 px, or more when webkit failed to load.
        if (touchMode == 6) {
            return true;
        }
        // 满足都要满足在25 + 在范围偏移量
        return event.getX() < SLIDE_WIDTH_PX + mWidthEdge;
    }


    @Override
    public boolean canScrollVertically(int direction) {
        // Asks whichever implementation is active: the SDK web view when webkit is loaded, else
        // its inner AbsoluteLayout, and false if neither exists; PullToRefreshWebView relies on
        // this to find the top of the page.
        if (NgWebViewUtils.isWebkitLoaded()) {
            WebView webview = getCurrentWebView();
            if (webview != null) {
                return webview.canScrollVertically(direction);
            }
        } else {
            AbsoluteLayout impl = getWebViewImpl();
            if (impl != null) {
                return impl.canScrollVertically(direction);
            }
        }

        return false;
    }

    /**
     * Inner layout of the current web view, or null when there is no current web view.
     */
    public AbsoluteLayout getWebViewImpl() {
        WebView webview = getCurrentWebView();
        if (webview != null) {
            return webview.getWebView();
        }

        return null;
    }

    public void setWebviewClickSource(String clickSource) {
        mClickSource = clickSource;
    }

    public interface OnWebViewHookHandler {
        boolean hookCanGoBack(boolean currentResult);

        boolean hookCanGoForward(boolean currentResult);

        void hookGoBack();
    }

    /**
     * Boolean methods return true to consume the event, which skips NgWebView's base handling,
     * except onKeyDown, which reaches the handler only after the base declined; onScrollChanged is
     * a notification only.
     */
    public interface OnCommonEventHandler {
        boolean onKeyDown(int keyCode, KeyEvent event);

        boolean onTouchEvent(MotionEvent event);

        boolean dispatchTouchEvent(MotionEvent ev);

        boolean onInterceptTouchEvent(MotionEvent ev);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

/*
 * A full-screen variant of the light browser activity: it hides the tool bar and the system bars,
 * and overlays a floating back button placed top-left or bottom-left according to an intent extra.
 * Both the hardware back key and that button go through goBack. A page can register a JavaScript
 * back handler through the "backHandler" action of the "immerseBrowser" scheme module. Once
 * mJsBackHandler is set, each back press calls that function instead of navigating, and the
 * activity finishes unless the function's result is "1". Without a handler, back walks the WebView
 * history and finishes when there is none. The system-bar hiding is posted 100 ms after each
 * window focus gain and cancelled in onDestroy.
 */
package com.baidu.searchbox.novel.lightbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.lightbrowser.base.R;
import com.baidu.searchbox.novel.widget.WidgetHelper;
import com.baidu.searchbox.novelui.TouchStateListener;
import com.baidu.searchbox.novelui.ext.widget.iconfont.IconFontImageView;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ImmerseBrowserActivity extends LightBrowserActivity {

    private static final String TAG = "ImmerseBrowserActivity";

    private static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;

    /**
     * Sizes and margins are in dp and are converted to pixels with dp2px in initBackBtn and
     * getBackBtnLayoutParams.
     */
    protected static final float BACK_BUTTON_SIZE = 30f; // dp
    protected static final float BACK_BUTTON_PADDING = 7f; // dp
    protected static final float BACK_BUTTON_BOTTOM_MARGIN = 10f; // dp
    protected static final float BACK_BUTTON_LEFT_MARGIN = 10f; // dp
    protected static final float BACK_BUTTON_TOP_MARGIN = 24f; // dp


    /**
     * Values for EXTRA_BACK_LOCATION. getBackBtnLayoutParams tests only for "1", so "0", a missing
     * extra or any other string gives the top-left placement.
     */
    public static final String BACK_LOCATION_TOP_LEFT = "0";
    public static final String BACK_LOCATION_BOTTOM_LEFT = "1";
    /**
     * Intent int extra holding the arrow color; when it is absent, the immersebrowser_back
     * resource color is used.
     */
    protected static final String KEY_BACK_ARROW_COLOR = "c";
    public static final String EXTRA_BACK_LOCATION = "backlocation";


    /**
     * Name of the page function to call on back; it stays null until BackHandlerDispatcher stores
     * a name that passed JS_FUNCTION_NAME.
     */
    private String mJsBackHandler;
    private static final String MODULE_IMMERSE_BROWSER = "immerseBrowser";
    private static final String ACTION_BACK_HANDLER = "backHandler";
    private static final String PARAM_BACK_HANDLER = "backHandler";
    /**
     * Handler result meaning the page dealt with back itself and the activity stays open.
     */
    private static final String JS_HANDLE_EXIT = "1";
    /**
     * Matches only bare or dotted identifiers, so "app.onBack" passes while "app.onBack()", "1abc"
     * or anything with spaces or quotes fails, because matches() requires the whole string to fit.
     * Only such a name is ever spliced into a javascript: call.
     */
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /**
     * Read from the intent in onCreate before initBackBtn, which consults it through
     * getBackBtnLayoutParams.
     */
    protected String mBackLocation = BACK_LOCATION_TOP_LEFT;

    private IconFontImageView mBackBtn;
    /**
     * Main-looper handler that posts clearStatusBarRunnable; it is created in onCreate, and the
     * methods that use it null-check it.
     */
    private Handler mHandler;


    /**
     * Receives the back handler's result asynchronously after goBack has already returned true.
     * "1" keeps the page open, and any other value finishes the activity.
     */
    private ValueCallback<String> mWebCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String s) {
            if(TextUtils.equals(s, JS_HANDLE_EXIT)) {
                return;
            }
            finishWithoutBackHandler();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setEnableImmersion(false);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which enables sliding on API levels other than O, so this
        // later call leaves slide-to-close off.
        setEnableSliding(false, null);
        WidgetHelper.init(this, null);
        mHandler = new Handler(Looper.getMainLooper());

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_BACK_LOCATION)) {
            mBackLocation = intent.getStringExtra(EXTRA_BACK_LOCATION);
        }
        // Needs mBackLocation already set and the container set up by super.onCreate, since the
        // button is added to the container's root view.
        initBackBtn();

        // The floating back button takes the place of the tool bar, which is hidden when one
        // exists.
        if(getToolBar() != null) {
            getToolBar().setVisibility(View.GONE);
        }

        // Routes scheme calls for the "immerseBrowser" module to BackHandlerDispatcher, the only
        // way mJsBackHandler gets set.
        setDynamicSchemeDispatcher(MODULE_IMMERSE_BROWSER, new BackHandlerDispatcher());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain re-applies the full-screen flags, so bars shown meanwhile are hidden
        // again.
        if (hasFocus) {
            clearStatusBar();
        }
    }

    private void clearStatusBar() {
        if (mHandler != null) {
            // Dropping the pending copy first means a burst of focus changes leaves one run, 100
            // ms after the last gain.
            mHandler.removeCallbacks(clearStatusBarRunnable);
            mHandler.postDelayed(clearStatusBarRunnable, 100L);
        }

    }

    private Runnable clearStatusBarRunnable = new Runnable() {
        public void run() {
            // Hides the status and navigation bars and lays content out beneath them;
            // IMMERSIVE_STICKY lets a swipe reveal the bars temporarily without clearing these
            // flags.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    };

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Cancels a pending flag update so it cannot touch the window after destruction.
            mHandler.removeCallbacks(clearStatusBarRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // goBack returns true on every path, so KEYCODE_BACK never reaches super.onKeyDown or the
        // container's key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return goBack();
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns RESULT_OK with the launching intent as result data; also reached from mWebCallback
     * when the page handler does not answer "1".
     */
    public void finishWithoutBackHandler() {
        Intent intent = getIntent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initBackBtn() {
        mBackBtn = new IconFontImageView(this);
        mBackBtn.setBackground(getResources().getDrawable(R.drawable.immerse_back_arrow_bg));
        mBackBtn.setIconFontColor(getIntent().getIntExtra(KEY_BACK_ARROW_COLOR, getResources().getColor(R.color.immersebrowser_back)));

        int padding = DeviceUtil.ScreenInfo.dp2px(this, BACK_BUTTON_PADDING);
        mBackBtn.setPadding(padding, padding, padding, padding);

        FrameLayout.LayoutParams params = getBackBtnLayoutParams();

        // Added to the container's root view so the button floats over the page content.
        getBrowserContainer().getRootView().addView(mBackBtn, params);
        mBackBtn.setOnTouchListener(new TouchStateListener());
        // A tap takes the same path as the hardware back key.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Builds a square BACK_BUTTON_SIZE box with a 10 dp left margin. "1" anchors it bottom-left
     * with a bottom margin; every other value, null included, anchors it top-left with a 24 dp top
     * margin. It is protected so subclasses can move the button.
     */
    protected FrameLayout.LayoutParams getBackBtnLayoutParams() {
        FrameLayout.LayoutParams params;
        if (!BACK_LOCATION_BOTTOM_LEFT.equals(mBackLocation)) {
            int size = DeviceUtil.ScreenInfo.dp2px(this, BACK_BUTTON_SIZE);
            params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.leftMargin = DeviceUtil.ScreenInfo.dp2px(this, BACK_BUTTON_LEFT_MARGIN);
            params.topMargin = DeviceUtil.ScreenInfo.dp2px(this, BACK_BUTTON_TOP_MARGIN);
        } else {
            int size = DeviceUtil.ScreenInfo.dp2px(this, BACK_BUTTON_SIZE);
            params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.leftMargin = DeviceUtil.ScreenInfo.dp2px(this, BACK_BUTTON_LEFT_MARGIN);
            params.bottomMargin = DeviceUtil.ScreenInfo.dp2px(this, BACK_BUTTON_BOTTOM_MARGIN);
        }
        return params;
    }


    /**
     * Three outcomes: call the page handler, step back in WebView history, or finish.
     */
    private boolean goBack() {
        if (!TextUtils.isEmpty(mJsBackHandler)) {
            // For a handler "app.onBack" this evaluates "javascript:app.onBack();". Whether the
            // activity then closes is decided later in mWebCallback.
            getBrowserView().getLightBrowserWebView().getWebView().evaluateJavascript("javascript:" + mJsBackHandler + "();", mWebCallback);
            return true;
        } else {
            if (getBrowserView().getLightBrowserWebView().getWebView().canGoBack()) {
                getBrowserView().getLightBrowserWebView().getWebView().goBack();
            } else {
                finishWithoutBackHandler();
            }
            return true;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only request code 1 with RESULT_OK and an "anotherCallBack" extra. This override
        // does not call super, so results are not forwarded to the container here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("anotherCallBack")) {
            String anotherCallBack = data.getStringExtra("anotherCallBack");
            // The callback name gets the same identifier check as back handlers before it is
            // placed in script text.
            if (isJsFunctionName(anotherCallBack)) {
                // Passes a fixed JSON status object, status "0", to the named function as a
                // single-quoted string argument.
                String statusCallback = "javascript:" + anotherCallBack + "('" + "{\"status\":\"0\",\"message\":\"调起成功\"}" + "');";
                // The null callback means the script's result is ignored.
                getBrowserView().getLightBrowserWebView().getWebView().evaluateJavascript(statusCallback, null);
            }

        }
    }

    /**
     * A null name counts as invalid rather than throwing.
     */
    private static boolean isJsFunctionName(String name) {
        return name != null && JS_FUNCTION_NAME.matcher(name).matches();
    }

    /**
     * Identifies this activity to the container by its tag, where the base class returns null.
     */
    @Override
    public String obtainHost() {
        return TAG;
    }

    /**
     * An inner, non-static class so that a successful call can write the enclosing activity's
     * mJsBackHandler.
     */
    class BackHandlerDispatcher extends UnitedSchemeBaseDispatcher {
        @Override
        public String getDispatcherName() {
            return "dispatcher_not_first_level";
        }

        @Override
        public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String action) {
            // No sub-dispatchers exist; every action is resolved in invoke.
            return null;
        }

        @Override
        public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler callback) {
            String actionName = entity.getPath(false);

            if (TextUtils.equals(actionName, ACTION_BACK_HANDLER)) {
                // A verify-only request succeeds without parsing or storing anything.
                if (entity.isOnlyVerify()) {
                    return true;
                }

                return handleBackHandlerParams(context, entity.getParams(), entity, callback);
            }

            // Any action other than backHandler is logged as invalid, gets result code 302 and
            // returns false.
            UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "unknown action");
            entity.result = UnitedSchemeUtility.wrapCallbackParams(302);
            return false;
        }

        /**
         * Expects a "params" entry holding JSON such as {"backHandler":"app.onBack"}. Each failure
         * logs its own reason, sets code 202 and returns false. Success stores the name and
         * reports code 0 through the callback.
         */
        private boolean handleBackHandlerParams(Context context, Map<String, String> params, UnitedSchemeEntity entity, CallbackHandler callback) {
            if (null == params || params.isEmpty()) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no params");
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                return false;
            }

            String jsonParams = params.get("params");

            if (TextUtils.isEmpty(jsonParams)) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no json params");
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                return false;
            }

            try {
                JSONObject paramsObj = new JSONObject(jsonParams);
                // The null fallback turns a missing key into null, which the isEmpty check below
                // rejects.
                String backHandler = paramsObj.optString(PARAM_BACK_HANDLER, null);

                if (TextUtils.isEmpty(backHandler)) {
                    UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no backHandler");
                    entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                    return false;
                }

                if (!isJsFunctionName(backHandler)) {
                    UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "invalid backHandler");
                    entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                    return false;
                }

                // Replaces any earlier handler. Empty names are rejected above, so this action can
                // never clear a handler once one is set.
                mJsBackHandler = backHandler;
                entity.result = UnitedSchemeUtility.callCallback(callback, entity, 0);
                return true;

            } catch (Exception e) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "parse json params failed");
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                return false;
            }
        }
    }


}

/*
 * Routes scheme calls under the utils dispatcher name to one private handler per action string.
 * Each handler reads its arguments from the entity's params map, usually a JSON string under the
 * key params, and answers by setting entity.result, by calling UnitedSchemeUtility.callCallback,
 * or both. invoke rejects an empty action, returns early for verify-only entities, records a
 * statistics event and then switches on the action. Unknown actions fall to handleUnknownAction,
 * and getSubDispatcher maps the name system to the nested SystemDispatcher. Toast work is posted
 * to the UI thread, the loading handlers need a context that is a FloatLayer.Holder, and
 * keepDeviceAwake writes the one mutable instance field, timeoutSeconds.
 */
package com.baidu.searchbox.utilsdispatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.android.ext.widget.floatlayer.FloatLayer;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.android.WrappedClipboardManager;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.command.CommandUtils;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novel.video.videoplayer.utils.ContinueBarUtils;
import com.baidu.searchbox.novelui.LoadingView;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeConstants;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * invoke's switch matches the action constants below exactly and case-sensitively, so changing any
 * of their values changes the path that callers must send.
 */
public class UtilsDispatcher extends UnitedSchemeBaseDispatcher {
    /**
     * Returned by getDispatcherName.
     */
    public static final String DISPATCHER_NAME = "utils";
    private static final String TAG = "UtilsDispatcher";
    /**
     * Holds the same value as ARG_PARAMS_KEY and PUBLIC_PARAMS_KEY. showToast2 reads
     * PUBLIC_PARAMS_KEY and most other handlers read this one, so all three must stay equal for
     * callers to use a single key.
     */
    private static final String PARAMS_KEY = "params";
    /**
     * Mirrors the shared scheme debug flag. It gates Log output and some of the printStackTrace
     * calls, but not the ones in reportJsonError or showToast2.
     */
    private static final boolean DEBUG = UnitedSchemeConstants.DEBUG;

    private static final String ACTION_SAVE_IMAGE = "saveImage";

    //关于加载loading
    private static final String ACTION_SHOW_LOADING = "showLoading";
    private static final String ACTION_HIDE_LOADING = "hideLoading";

    private static final String ACTION_SHOW_TOAST = "showToast";
    private static final String ACTION_DISMISS_TOAST = "dismissToast";
    private static final String ACTION_PROCESS_COPY_URL = "processCopyUrl";
    private static final String ACTION_GET_PLATFORM_INFO = "getPlatformInfo";
    private static final String ACTION_ADD_COMMON_PARAMS = "addCommonParams";
    private static final String ACTION_GET_CUID = "getCUID";
    private static final String ACTION_GET_NETWORK_STATUS = "getNetworkStatus";
    private static final String ACTION_CALL_SHARE = "callShare";
    private static final String ACTION_GET_ABS_ID = "getABSid";
    private static final String ACTION_FEEDBACK_REPORT = "feedbackReport";

    private static final String ACTION_GET_COLLECTION_STATUS = "getCollectionStatus";
    private static final String ACTION_DO_URL_COLLECTION = "doUrlCollection";

    private static final String ACTION_SAVE_SHARED_PREFERENCE = "saveSharedPreference";
    private static final String ACTION_GET_SHARED_PREFERENCE = "getSharedPreference";

    private static final String ACTION_START_ACTIVITY_FROM_JS = "startActivityFromJS";

    private static final String ACTION_GO_TO_HOME_PAGE = "goToHomePage";
    private static final String ACTION_GET_APP_DURATION = "getAppDuration";

    private static final String ACTION_MAKE_PHONE_CALL = "makePhoneCall";
    private static final String ACTION_GET_NETWORK_TYPE = "getNetworkType";

    private static final String ACTION_SET_CLIPBOARD_DATA = "setClipboardData";
    private static final String ACTION_GET_CLIPBOARD_DATA = "getClipboardData";

    private static final String ACTION_CHANNEL_ALL = "channelAll";

    private static final String ACTION_GET_WIFI_VIDEO_AUTOPLAY = "getWifiVideoAutoplay";

    /**
     * getWifiVideoAutoplay writes its flag under this key as the string "1" or "0", not as a JSON
     * boolean.
     */
    private static final String VALUE_KEY = "value";
    private static final String VALUE_TRUE = "1";
    private static final String VALUE_FALSE = "0";

    private static final String ACTION_GET_STATUS_BAR_HEIGHT = "getStatusBarHeight";

    //关于保持设备的唤醒状态
    private static final String ACTION_KEEP_DEVICE_AWAKE = "keepDeviceAwake";

    /**
     * Both values are in seconds and are used only by keepDeviceAwake. A requested timeout above
     * MAX_TIMEOUT falls back to DEFAULT_TIMEOUT; it is not capped at MAX_TIMEOUT.
     */
    private static final int DEFAULT_TIMEOUT = 20;
    private static final int MAX_TIMEOUT = 60;
    private static final String RESULT_VALUE_KEY = "value";
    private static final String TIMEOUT_KEY = "timeout";

    /**
     * Read by checkIdParam, which handles the introduction action.
     */
    public static final String ID_KEY = "id";//检查id的有效性
    private static final String RESULT_KEY = "result";
    private static final String ARG_PARAMS_KEY = "params";
    private static final String ACTION_INTRODUCTION = "introduction";

    private static final String ACTION_SHOW_DIALOG = "showDialog";
    private static final String ACTION_GET_PERMISSION = "getPermission";
    private static final String ACTION_QUERY_SCHEME = "queryScheme";

    //public params key
    public static final String PUBLIC_PARAMS_KEY = "params";
    /**
     * Keys read from the JSON object inside params by showToast2. clickCallback names the callback
     * that runs when an icon-style toast is tapped.
     */
    public static final String CLICK_CALLBACK_KEY = "clickCallback";
    public static final String TYPE_KEY = "type";
    public static final String ICON_KEY = "icon";
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String TIME_KEY = "time";
    public static final String BUTTON_TEXT_KEY = "buttonText";
    public static final String STYLE_KEY = "style";
    public static final String BOTTOM_SHOW_ANIMATION_TYPE_KEY = "bottomShowAnimationType";
    public static final String BOTTOM_ICON_STYLE_KEY = "bottomIconStyle";

    //value
    // type
    public static final String VALUE_ONE = "1";
    /**
     * Toast type values matched in showToast2: 1 shows a plain toast, 2 a highlight toast and 3 an
     * icon, title, message and button toast. An empty type defaults to 1.
     */
    public static final String VALUE_TWO = "2";
    public static final String VALUE_THREE = "3";
    // bottomIconStyle
    public static final String ICON_STYLE_TWO = "2";
    /**
     * showToast2 compares this value with the style field, not with bottomIconStyle, so style "3"
     * selects the same emphasised button as style "2".
     */
    public static final String ICON_STYLE_THREE = "3";
    // bottomShowAnimationType
    public static final String ANIMATION_TYPE_TWO = "2";
    // style，1：普通样式，2：强调样式
    public static final String BUTTON_STYLE_TWO = "2";

    //Toast的种类,与type相对应，方便阅读
    //普通式样
    private static final int TOAST_TYPE_PLAIN = 0;
    //高亮
    private static final int TOAST_TYPE_HIGHLIGHT = 1;
    //下方滑出样式
    private static final int TOAST_TYPE_ICON = 2;

    /**
     * A static map shared by every instance and filled once in the static block. getSubDispatcher
     * looks names up here, so any name not registered yields null.
     */
    private static HashMap<String, Class<? extends UnitedSchemeBaseDispatcher>> sSubDispatchers =
            new HashMap<String, Class<? extends UnitedSchemeBaseDispatcher>>();

    static {
        // Registers the nested SystemDispatcher under the name "system".
        sSubDispatchers.put(SystemDispatcher.SYSTEM_NAME, SystemDispatcher.class);// system
    }

    /**
     * Default timeout value is 20 seconds.
     * Default max timeout value is 60 seconds.
     */
    private int timeoutSeconds = DEFAULT_TIMEOUT;

    @Override
    public String getDispatcherName() {
        return DISPATCHER_NAME;
    }

    /**
     * Returns null for every method name except the one registered in sSubDispatchers.
     */
    @Override
    public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String method) {
        return sSubDispatchers.get(method);
    }

    /**
     * 执行scheme跳转
     *
     * @param context 上下文
     * @param entity  调用方传递参数
     * @return true执行成功，false执行失败
     */
    @Override
    public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // The action is the path segment read from the entity. Each case label below is compared
        // with it through String.equals.
        String action = entity.getPath(false);
        // For an empty action the invalid-scheme statistic is recorded only on a real invocation,
        // but status 201 and false are returned in both modes, so a verify-only check also fails.
        if (TextUtils.isEmpty(action)) {
            if (!entity.isOnlyVerify()) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(),
                        "no action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is null");
            }
            //uri地址中不包含action信息
            entity.result = UnitedSchemeUtility.wrapCallbackParams(201);
            return false;
        }
        // A verify-only entity with a non-empty action passes here without any check that the
        // action is known. Verification therefore succeeds even for strings that would reach the
        // default branch.
        if (entity.isOnlyVerify()) {
            return true;
        }
        // The invoke statistic is recorded before dispatch, so it is counted even when the chosen
        // handler then fails.
        UnitedSchemeStatisticUtil.doUBCForSchemeInvoke(entity.getSource(), entity.getUri());

        // Starts false, so the grouped cases below that only break report the action as not
        // handled and leave entity.result as it was.
        boolean handle = false;
        switch (action) {
            case ACTION_SAVE_IMAGE:
                handle = saveImage(context, entity, callbackHandler);
                break;
            case ACTION_SHOW_TOAST:
                handle = showToast2(context, entity, callbackHandler);
                break;
            case ACTION_DISMISS_TOAST:
                handle = dismissToast(context, entity, callbackHandler);
                break;
            case ACTION_PROCESS_COPY_URL:
                handle = processCopyUrl(context, entity, callbackHandler);
                break;
            case ACTION_GET_PLATFORM_INFO:
                handle = getPlatformInfo(entity, callbackHandler);
                break;
            case ACTION_ADD_COMMON_PARAMS:
                handle = addCommonParams(context, entity, callbackHandler);
                break;
            case ACTION_GET_CUID:
                handle = getCuid(context, entity, callbackHandler);
                break;
            case ACTION_GET_NETWORK_STATUS:
                handle = getNetworkStatus(context, entity, callbackHandler);
                break;
            case ACTION_CALL_SHARE:
                handle = callShare(context, entity, callbackHandler);
                break;
            case ACTION_GET_ABS_ID:
                handle = getAbsId(context, entity, callbackHandler);
                break;
            case ACTION_FEEDBACK_REPORT:
                handle = feedbackReport(context, entity, callbackHandler);
                break;
            case ACTION_GET_COLLECTION_STATUS:
                handle = getCollectionStatus(context, entity, callbackHandler);
                break;
            case ACTION_DO_URL_COLLECTION:
                handle = doUrlCollection(context, entity, callbackHandler);
                break;
            // The introduction action only checks that a non-empty id parameter is present.
            case ACTION_INTRODUCTION:
                handle = checkIdParam(context, entity, callbackHandler);
                break;
            // 以下action暂不处理，直接返回false
            case ACTION_SHOW_DIALOG:
            case ACTION_GET_PERMISSION:
            case ACTION_QUERY_SCHEME:
            case ACTION_SAVE_SHARED_PREFERENCE:
            case ACTION_GET_SHARED_PREFERENCE:
                break;
            case ACTION_KEEP_DEVICE_AWAKE:
                handle = keepDeviceAwake(context, entity, callbackHandler);
                break;
            case ACTION_START_ACTIVITY_FROM_JS:
                handle = startActivityFromJs(context, entity, callbackHandler);
                break;
            case ACTION_GO_TO_HOME_PAGE:
                handle = goToHomePage(context, entity, callbackHandler);
                break;
            case ACTION_GET_STATUS_BAR_HEIGHT:
                handle = getStatusBarHeight(context, entity, callbackHandler);
                break;
            case ACTION_GET_APP_DURATION:
                handle = getAppDuration(context, entity, callbackHandler);
                break;
            case ACTION_MAKE_PHONE_CALL:
                handle = makePhoneCall(context, entity, callbackHandler);
                break;
            case ACTION_GET_NETWORK_TYPE:
                handle = getNetworkType(context, entity, callbackHandler);
                break;
            case ACTION_SET_CLIPBOARD_DATA:
                handle = setClipboardData(context, entity, callbackHandler);
                break;
            case ACTION_GET_CLIPBOARD_DATA:
                handle = getClipboardData(context, entity, callbackHandler);
                break;
            //有关于加载接口
            case ACTION_SHOW_LOADING:
                handle = showLoading(context, entity, callbackHandler);
                break;
            case ACTION_HIDE_LOADING:
                handle = hideLoading(context, entity, callbackHandler);
                break;
            case ACTION_CHANNEL_ALL:
                handle = channelAll(context, entity, callbackHandler);
                break;
            case ACTION_GET_WIFI_VIDEO_AUTOPLAY:
                handle = getWifiVideoAutoplay(context, entity, callbackHandler);
                break;
            // Any string not listed above ends here and produces status 302.
            default:
                handle = handleUnknownAction(context, entity, callbackHandler);
                break;
        }
        return handle;
    }

    /**
     * 添加公参
     */
    private boolean addCommonParams(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // The params value must be a JSON object string. When it is absent, reportMissingParam
        // records "no params" and sets status 202.
        String params = entity.getParams().get(PARAMS_KEY);
        if (params == null) {
            reportMissingParam(entity, PARAMS_KEY);
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            // getString throws when url is absent, so a missing url goes to reportJsonError. An
            // empty string passes this call and is caught by the isEmpty check below, which
            // records "no url".
            String url = jsonObject.getString("url");
            // Without these keys, addHost defaults to false and allMbd to true.
            boolean addHost = jsonObject.optBoolean("addHost", false);
            boolean allMbd = jsonObject.optBoolean("allMbd", true);
            if (TextUtils.isEmpty(url)) {
                reportMissingParam(entity, "url");
                return false;
            }

            Context appContext = AppContextHolder.getAppContext();

            // The url is rewritten by UrlProcessor before use. The rewritten value is passed only
            // to dynaAttachHost and is not returned to the caller.
            url = UrlProcessor.getInstance(appContext).processUrl(url);

            // The host attach runs only when addHost is true. In that case it receives the allMbd
            // flag together with the processed url.
            if (addHost) {
                // start dyna attach...
                CommandUtils.dynaAttachHost(allMbd, url);
            }

            // On success the caller gets an empty JSON object with status 0.
            JSONObject result = new JSONObject();
            entity.result =
                    UnitedSchemeUtility.callCallback(
                            callbackHandler,
                            entity,
                            UnitedSchemeUtility.wrapCallbackParams(result, 0));
            return true;
        } catch (JSONException e) {
            reportJsonError(entity, e, ACTION_ADD_COMMON_PARAMS);
            return false;
        }
    }

    private boolean getCuid(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // Android's JSONObject.put with a null value removes the key, so a null uid gives the
        // caller an object without uid instead of failing.
        String uid = UrlProcessor.getInstance(AppContextHolder.getAppContext()).getUid();
        JSONObject result = new JSONObject();
        try {
            result.put("uid", uid);
            entity.result =
                    UnitedSchemeUtility.callCallback(
                            callbackHandler,
                            entity,
                            UnitedSchemeUtility.wrapCallbackParams(result, 0));
            return true;
        } catch (JSONException e) {
            reportJsonError(entity, e, ACTION_GET_CUID);
            return false;
        }
    }

    private boolean getNetworkStatus(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        try {
            // Result codes: 1 for a mobile connection, 2 for wifi, 0 when neither check passes.
            // Mobile is tested first, so if both checks report connected the result is 1.
            int statusNum = 0;
            if (NetWorkUtils.isMobileNetworkConnected(AppContextHolder.getAppContext())) {
                statusNum = 1;
            } else if (NetWorkUtils.isWifiNetworkConnected(AppContextHolder.getAppContext())) {
                statusNum = 2;
            }
            JSONObject result = new JSONObject();
            result.put(RESULT_KEY, statusNum);
            entity.result =
                    UnitedSchemeUtility.callCallback(
                            callbackHandler,
                            entity,
                            UnitedSchemeUtility.wrapCallbackParams(result, 0));
            return true;
        } catch (JSONException e) {
            reportJsonError(entity, e, ACTION_GET_NETWORK_STATUS);
            return false;
        }
    }

    private boolean getStatusBarHeight(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        try {
            // The height is passed on exactly as DeviceUtil returns it, with no unit conversion.
            int statusBarHeight = DeviceUtil.ScreenInfo.getStatusBarHeight();
            JSONObject result = new JSONObject();
            result.put("height", statusBarHeight);
            entity.result =
                    UnitedSchemeUtility.callCallback(
                            callbackHandler,
                            entity,
                            UnitedSchemeUtility.wrapCallbackParams(result, 0));
            return true;
        } catch (JSONException e) {
            reportJsonError(entity, e, ACTION_GET_STATUS_BAR_HEIGHT);
            return false;
        }
    }

    private boolean callShare(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // 分享功能暂未实现
        return true;
    }

    private boolean getAbsId(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
        return false;
    }

    /**
     * Builds the message as "no " plus the parameter name, for example "no params" or "no url".
     * The statistic is skipped for verify-only entities, status 202 is always set, and callers
     * return false right after.
     */
    private void reportMissingParam(UnitedSchemeEntity entity, String missingParam) {
        String msg = "no " + missingParam;
        if (!entity.isOnlyVerify()) {
            UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(),
                    msg);
        }
        entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
    }

    /**
     * The stack trace is printed in every build; the log line appears only with DEBUG. paramError
     * is joined to the text with no separator, giving for example "getCUIDJSON Exception:...".
     */
    private void reportJsonError(UnitedSchemeEntity entity, JSONException e, String paramError) {
        e.printStackTrace();
        if (DEBUG) {
            Log.d(TAG, paramError + "JSON Exception:" + e);
        }
        entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
    }

    /**
     * 未知commands执行
     *
     * @param context 上下文
     * @param entity
     * @return false执行失败
     */
    private boolean handleUnknownAction(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // Unlike the empty-action path, this records the statistic with no verify-only check.
        // invoke returns before the switch for verify-only entities, so only real invocations get
        // here.
        UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(),
                "unknown action");
        if (DEBUG) {
            Log.w(TAG, "Uri action is unknown");
        }
        //属于无效的uri地址
        entity.result = UnitedSchemeUtility.wrapCallbackParams(302);
        return false;
    }

    private boolean getPlatformInfo(UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        JSONObject object = new JSONObject();

        // The callback carries an empty object with status 1001 while the method still returns
        // true to invoke.
        entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity, UnitedSchemeUtility.wrapCallbackParams(object, 1001));
        return true;
    }

    private boolean processCopyUrl(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        String params = entity.getParams().get(PARAMS_KEY);
        if (params == null) {
            reportMissingParam(entity, PARAMS_KEY);
            return false;
        }

        // Only the presence of params is checked; its content is never parsed, and any non-null
        // value yields a status 0 callback.
        entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity, UnitedSchemeUtility.wrapCallbackParams(0));
        return true;
    }

    /**
     * 保存图片，暂未实现
     *
     * @param context 上下文
     * @param entity
     * @return true
     */
    private boolean saveImage(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        return true;
    }

    // 升级为显示图标式样的Toast
    private boolean showToast2(final Context context, final UnitedSchemeEntity entity, final CallbackHandler handler) {
        // The params map must be non-null and non-empty, and must hold a non-empty params entry.
        // Otherwise status 202 is set and false is returned before any JSON parsing.
        HashMap<String, String> paramsMap = entity.getParams();
        if (paramsMap == null || paramsMap.size() == 0 || !paramsMap.containsKey(PUBLIC_PARAMS_KEY) || TextUtils.isEmpty(paramsMap.get(PUBLIC_PARAMS_KEY))) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
        try {
            final JSONObject params = new JSONObject(paramsMap.get(PUBLIC_PARAMS_KEY));
            String type = params.optString(TYPE_KEY);
            // getString throws when message is absent, which lands in the catch below with status
            // 202. A present but empty message is rejected by the check that follows.
            String message = params.getString(MESSAGE_KEY);
            String time = params.optString(TIME_KEY);
            String clickCallback = params.optString(CLICK_CALLBACK_KEY);

            // 必须要有消息
            if (TextUtils.isEmpty(message)) {
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                return false;
            }
            // 如果type不存在，默认为1   ：默认值
            if (TextUtils.isEmpty(type)) {
                type = VALUE_ONE;
            }
            // 控制显示时间周期，默认2秒   ：可选，默认2秒
            int exceDuration = parseDurationSeconds(time);
            int correctDuration = exceDuration > 0 ? exceDuration : 2;

            // These final copies are captured by the anonymous Runnable. message is captured
            // directly because it is effectively final, so assigning to it anywhere above would
            // stop this compiling.
            final String toastType = type;
            final String clickCallbackString = clickCallback;
            final int duration = correctDuration;

            // The toast is built later on the UI thread, but showToast2 returns true at once. A
            // failure inside run, such as an unknown type or a missing clickCallback, sets
            // entity.result only after true has been returned, and no callback fires in that case.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    switch (toastType) {
                        case VALUE_ONE:
                            //普通样式
                            UniversalToast.makeText(context, message).setDuration(duration).showToast();
                            // The success callback fires right after the toast is requested, not
                            // when it is dismissed or tapped.
                            UnitedSchemeUtility.callCallback(handler, entity, UnitedSchemeUtility.wrapCallbackParams(0));
                            break;
                        case VALUE_TWO:
                            // 高亮样式，暂不设置图标
                            UniversalToast.makeText(context, message).setHighlightDrawable(null).setDuration(duration).showHighlightToast();
                            UnitedSchemeUtility.callCallback(handler, entity, UnitedSchemeUtility.wrapCallbackParams(0));
                            break;
                        case VALUE_THREE:
                            // 图标样式
                            Uri uri = null;
                            // An empty icon leaves uri as null, and that null is what setLeftGif
                            // receives.
                            String iconUri = params.optString(ICON_KEY);
                            if (!TextUtils.isEmpty(iconUri)) {
                                try {
                                    uri = Uri.parse(iconUri);
                                } catch (Exception e) {
                                    if (DEBUG) {
                                        Log.w(TAG, "iconUri is illegal");
                                    }
                                }
                            }
                            String bottomIconStyle = params.optString(BOTTOM_ICON_STYLE_KEY);
                            // Icon style 2 is chosen only for exactly "2". Any other value,
                            // including "3", an empty string or a missing key, gives 1.
                            int iconStyle = TextUtils.equals(bottomIconStyle, ICON_STYLE_TWO) ? 2 : 1;

                            String title = params.optString(TITLE_KEY);
                            String buttonText = params.optString(BUTTON_TEXT_KEY);
                            String style = params.optString(STYLE_KEY);

                            String bottomShowAnimationType = params.optString(BOTTOM_SHOW_ANIMATION_TYPE_KEY);
                            // Animation type 2 is chosen only for exactly "2"; any other value
                            // gives 1.
                            int animationType = ANIMATION_TYPE_TWO.equals(bottomShowAnimationType) ? 2 : 1;

                            // 当没有回调参数，无法处理，返回非法参数
                            if (TextUtils.isEmpty(clickCallbackString)) {
                                entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                                return;
                            }

                            // Style "2" or "3" gives button style 2, and any other value gives 1.
                            // The two branches below differ only in the argument passed to
                            // setButtonStyle.
                            if (TextUtils.equals(style, BUTTON_STYLE_TWO) || TextUtils.equals(style,ICON_STYLE_THREE)) {
                                // style为2或3时强调按钮
                                UniversalToast.makeText(context).setLeftGif(uri).setBottomIconStyle(iconStyle).setTitleText(title).setMessageText(message).setButtonText(buttonText).setButtonStyle(2).setBottomShowAnimationType(animationType).setDuration(duration).setToastCallback(new UniversalToast.ToastCallback() {
                                    @Override
                                    public void onToastClick() {
                                        // Tapping the toast sends the callback named by
                                        // clickCallback an empty string as its payload.
                                        handler.handleSchemeDispatchCallback(clickCallbackString, "");
                                    }
                                }).showIconTitleMsgBtnToast();
                                UnitedSchemeUtility.callCallback(handler, entity, UnitedSchemeUtility.wrapCallbackParams(0));

                            } else {
                                // 其余为普通按钮
                                UniversalToast.makeText(context).setLeftGif(uri).setBottomIconStyle(iconStyle).setTitleText(title).setMessageText(message).setButtonText(buttonText).setButtonStyle(1).setBottomShowAnimationType(animationType).setDuration(duration).setToastCallback(new UniversalToast.ToastCallback() {
                                    @Override
                                    public void onToastClick() {
                                        handler.handleSchemeDispatchCallback(clickCallbackString, "");
                                    }
                                }).showIconTitleMsgBtnToast();
                                UnitedSchemeUtility.callCallback(handler, entity, UnitedSchemeUtility.wrapCallbackParams(0));

                            }
                            break;
                        // Any type other than 1, 2 or 3 ends here. The status 202 is written after
                        // showToast2 has already returned true, and no callback is made.
                        default:
                            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                            break;
                    }

                }
            });
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
    }

    /**
     * Returns the time in whole seconds, or -1 when the string is empty or not a float. Callers
     * treat any result of 0 or below as unset.
     */
    private int parseDurationSeconds(String timeString) {

        if (TextUtils.isEmpty(timeString)) {
            return -1;
        }
        float duration = -1;
        try {
            duration = Float.parseFloat(timeString);
        } catch (NumberFormatException numberFormatException) {

            return -1;
        }

        // The cast truncates toward zero and saturates, so "2.9" gives 2, "-1.5" gives -1, "NaN"
        // gives 0 and "Infinity" gives Integer.MAX_VALUE.
        return (int) duration;
    }

    private boolean dismissToast(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {

        // Only the cancel call is posted to the UI thread. The status 0 callback below runs at
        // once, usually before the toast is actually cancelled.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UniversalToast.cancelToast();
            }
        });

        entity.result = UnitedSchemeUtility.callCallback(
                handler,
                entity,
                0);
        return true;
    }

    private boolean hideLoading(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {

        // The loading UI lives in the context's float layer, so a context that is not a
        // FloatLayer.Holder gets status 1001 and false.
        if (!(context instanceof FloatLayer.Holder)) {
            // not support float layer
            entity.result = UnitedSchemeUtility.wrapCallbackParams(
                    1001,
                    "not support FloatLayer");
            return false;
        }

        FloatLayer floatLayer = ((FloatLayer.Holder) context).getFloatLayer();
        View loadingView = floatLayer.getView();
        // The layer is reset only when it currently shows a LoadingView, so other float-layer
        // content stays in place. The status 0 callback is sent either way.
        if (loadingView instanceof LoadingView) {
            floatLayer.reset();
        }
        entity.result = UnitedSchemeUtility.callCallback(
                handler,
                entity,
                0);
        return true;
    }

    private boolean showLoading(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {

        // A null result here gives status 202 and false. This check comes before the holder check,
        // so a call with bad params reports 202 even on an unsupported context.
        JSONObject joParams = UnitedSchemeUtility.optParamsAsJo(entity);

        if (DEBUG) {
            Log.i(TAG, "handleShowLoading : joParams = \n" + joParams);
        }

        if (null == joParams) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(
                    202);
            return false;
        }

        String title = joParams.optString("title");
        // The mask defaults to false and is applied on every call, so a later call without mask
        // clears a mask set by an earlier one.
        boolean mask = joParams.optBoolean("mask", false);

        if (!(context instanceof FloatLayer.Holder)) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(
                    1001,
                    "context not support");
            return false;
        }

        FloatLayer floatLayer = ((FloatLayer.Holder) context).getFloatLayer();

        View lastView = floatLayer.getView();

        LoadingView loadingView;
        // An existing LoadingView is reused, so repeated showLoading calls update one view instead
        // of creating a new one each time.
        if (lastView instanceof LoadingView) {
            loadingView = (LoadingView) lastView;
        } else {
            loadingView = new LoadingView(context);
            floatLayer.show(loadingView);
        }
        // An empty title leaves the message of a reused view unchanged.
        if (!TextUtils.isEmpty(title)) {
            loadingView.setMsg(title);
        }
        floatLayer.setMask(mask);

        entity.result = UnitedSchemeUtility.callCallback(
                handler,
                entity,
                0);
        return true;
    }

    private boolean checkIdParam(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {
        HashMap<String, String> paramsMap = entity.getParams();
        // Status 202 and false are returned when the params map is null or empty, or when id is
        // missing or empty.
        if (paramsMap == null || paramsMap.size() == 0 || !paramsMap.containsKey(ID_KEY) || TextUtils.isEmpty(paramsMap.get(ID_KEY))) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
        try {
            String id = paramsMap.get(ID_KEY);
            // Once the check above has passed, id is non-empty, so the method returns true without
            // calling the callback or setting entity.result.
            if (!TextUtils.isEmpty(id)) {
                return true;
            } else {
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
    }

    /**
     * 设备保持唤醒，目前只读取超时参数
     *
     * @param context 上下文
     * @param entity
     * @return true执行成功，false执行失败
     */
    private boolean keepDeviceAwake(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        if (entity == null) {
            return false;
        }
        // Missing or empty params skip parsing entirely: timeoutSeconds keeps its previous value
        // and the method still returns true.
        String params = entity.getParam(PARAMS_KEY);
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject joParams = new JSONObject(params);
                // optInt falls back to 20 when timeout is missing or not numeric. Values above 60
                // are reset to 20, so 90 gives 20 and 45 stays 45; zero and negative values are
                // kept.
                timeoutSeconds = joParams.optInt(TIMEOUT_KEY, DEFAULT_TIMEOUT);
                if (timeoutSeconds > MAX_TIMEOUT) {
                    timeoutSeconds = DEFAULT_TIMEOUT;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private boolean doUrlCollection(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // 收藏功能暂未实现
        return false;
    }

    private boolean getCollectionStatus(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // 收藏功能暂未实现
        return false;
    }

    private boolean feedbackReport(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // 反馈功能暂未实现
        return false;
    }

    /**
     * 跳转宿主的接口（startActivityFromJS），暂只校验参数。
     */
    private boolean startActivityFromJs(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        String params = entity.getParams().get(PARAMS_KEY);
        if (params == null) {
            reportMissingParam(entity, PARAMS_KEY);
            return false;
        }

        return false;
    }

    private boolean goToHomePage(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // 暂未实现
        return true;
    }

    private boolean getAppDuration(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // 暂未实现
        return false;
    }

    private boolean makePhoneCall(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        if (entity == null) {
            return false;
        }
        String phoneNumber = "";
        // ACTION_DIAL opens the dialer without placing the call. The tel: data is attached only
        // when phoneNumber is non-empty; otherwise the dialer opens with no number.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        JSONObject joParams = UnitedSchemeUtility.optParamsAsJo(entity);
        if (joParams != null) {
            phoneNumber = joParams.optString("phoneNumber");
            if (!TextUtils.isEmpty(phoneNumber)) {
                intent.setData(Uri.parse("tel:" + phoneNumber));
            }
        }
        // The launch result sets the callback status, 0 on success and 1001 on failure. The method
        // returns true in both cases and does not assign entity.result.
        boolean openSuccess = ActivityUtils.startActivitySafely(context, intent);
        if (DEBUG) Log.i(TAG + "-aiapp", "makePhoneCall:  " + phoneNumber + " " + openSuccess);
        UnitedSchemeUtility.callCallback(
                callbackHandler,
                entity,
                openSuccess ? 0 : 1001);
        return true;
    }

    private boolean getNetworkType(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        if (entity == null) {
            return false;
        }
        // networkType
        String networkClass = NetWorkUtils.getNetworkClass();
        // 如果未获取到类型则返回unknown，无网络返回none
        if (TextUtils.isEmpty(networkClass)) {
            networkClass = "unknown";
        } else if ("no".equals(networkClass)) {
            networkClass = "none";
        }
        JSONObject joResult = new JSONObject();
        try {
            joResult.put("networkType", networkClass);
        } catch (JSONException e) {
            if (DEBUG) e.printStackTrace();
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
        if (DEBUG) Log.i(TAG + "-aiapp", "getNetworkType:  " + joResult);
        // The result goes only through the callback; entity.result is not assigned on this path.
        UnitedSchemeUtility.callCallback(callbackHandler, entity, UnitedSchemeUtility.wrapCallbackParams(joResult, 0));
        return true;
    }

    private boolean setClipboardData(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {
        if (entity == null) {
            return false;
        }
        JSONObject joParams = UnitedSchemeUtility.optParamsAsJo(entity);
        if (joParams == null) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(
                    202,
                    "empty joParams");
            return false;
        }
        // optString returns an empty string when data is absent, so a call without data writes
        // empty text to the clipboard.
        String data = joParams.optString("data");
        WrappedClipboardManager.newInstance(context).setText(data);

        UnitedSchemeUtility.callCallback(
                handler,
                entity,
                0);
        return true;
    }

    private boolean getClipboardData(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {
        if (entity == null) {
            return false;
        }
        JSONObject joResult = new JSONObject();
        try {
            CharSequence data = WrappedClipboardManager.newInstance(context).getText();
            // A null or empty clipboard is reported as an empty string, so data is always present
            // in the result.
            joResult.put("data", TextUtils.isEmpty(data) ? "" : data.toString());
        } catch (JSONException jsonException) {
            // should never happen
            entity.result = UnitedSchemeUtility.wrapCallbackParams(
                    1001,
                    "JSONException");
            if (DEBUG) {
                jsonException.printStackTrace();
            }
            return false;
        }

        if (DEBUG) Log.i(TAG + "-aiapp", "getClipboardData:  " + joResult);
        UnitedSchemeUtility.callCallback(
                handler,
                entity,
                UnitedSchemeUtility.wrapCallbackParams(joResult, 0));
        return true;
    }

    private boolean channelAll(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        HashMap<String, String> paramsMap = entity.getParams();
        // Only checks that a params entry exists. On success it returns true without a callback
        // and without setting entity.result.
        if (paramsMap == null || paramsMap.size() == 0) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
        String params = paramsMap.get(PARAMS_KEY);
        if (params == null) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
        return true;
    }

    private boolean getWifiVideoAutoplay(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        // The flag comes from ContinueBarUtils.isAutoPlay and is sent as "1" or "0" under the
        // value key, with status 0.
        boolean isWifiAutoplay = ContinueBarUtils.isAutoPlay();
        JSONObject joResult = new JSONObject();
        try {
            joResult.put(VALUE_KEY, isWifiAutoplay ? VALUE_TRUE : VALUE_FALSE);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }
        entity.result =
                UnitedSchemeUtility.callCallback(
                        callbackHandler,
                        entity,
                        UnitedSchemeUtility.wrapCallbackParams(joResult, 0));

        return true;
    }

    /**
     * 系统接口
     */
    public static class SystemDispatcher extends UnitedSchemeBaseDispatcher {
        /**
         * The one path this sub-dispatcher accepts; every other path gets status 302.
         */
        private static final String SETTINGS_PATH = "settings";
        /**
         * The key under which the outer class registers this dispatcher in sSubDispatchers.
         */
        public static final String SYSTEM_NAME = "system";

        @Override
        public boolean invoke(Context context, UnitedSchemeEntity unitedSchemeEntity, CallbackHandler callbackHandler) {
            boolean result = false;
            String action = unitedSchemeEntity.getPath(false);
            // An empty path gets status 201 and false. Unlike the outer invoke, this records no
            // statistic and does no verify-only check.
            if (TextUtils.isEmpty(action)) {
                unitedSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(
                        201);
                return false;
            }
            switch (action) {
                case SETTINGS_PATH:
                    // The return value of invoke comes from checkSettings, while the callback is
                    // always sent with status 0.
                    result = checkSettings(context);
                    unitedSchemeEntity.result = UnitedSchemeUtility.callCallback(callbackHandler, unitedSchemeEntity,
                            0);
                    break;
                default:
                    //属于无效的uri地址
                    unitedSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(
                            302);
                    break;
            }
            return result;
        }

        private boolean checkSettings(Context context) {
            // 暂未实现
            return true;
        }

        @Override
        public String getDispatcherName() {
            // Returns a fixed name rather than SYSTEM_NAME. The outer class registers this
            // dispatcher by SYSTEM_NAME, so this value is not the one used for that lookup.
            return "dispatcher_not_first_level";
        }

        @Override
        public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String s) {
            // Always null, so no names resolve to deeper sub-dispatchers below system.
            return null;
        }
    }
}

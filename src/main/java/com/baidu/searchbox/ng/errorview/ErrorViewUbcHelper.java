/*
 * Builds statistics events for error pages and sends them through the UBCManager service obtained
 * from ServiceManager. Show and click events share sendEvent, which adds from=search and uses
 * EVENT_ID_ERROR_PAGE. The "page" value comes from the view's page-type tag through getPageName.
 * Share and error-detail events build their own maps, with a JSONObject under "ext".
 */
package com.baidu.searchbox.ng.errorview;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.ng.errorview.view.IBdErrorView;
import com.baidu.ubc.UBCManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User behavior statistics for error pages
 */
public class ErrorViewUbcHelper {
    private static final boolean DEBUG = false;
    private static final String TAG = "ErrorViewUbcHelper";

    /**
     * Both ids hold the same value, so share events and show/click events go out under one id and
     * are told apart by their "type" field.
     */
    private static final String EVENT_ID_ERROR_PAGE = "802";
    private static final String EVENT_ID_ERROR_PAGE_CLICK = "802";
    public static final String EVENT_ID_SEARCH_SHOW = "939";
    private static final String PAGE_TYPE_KEY = "page_type";
    private static final String FIRST_JUMP_KEY = "first_jump";
    private static final String ERROR_CODE = "error_code";


    private static final String FROM_SEARCH = "search";
    private static final String TYPE_SHOW = "show";
    private static final String TYPE_CLICK = "click";
    private static final String TYPE_SHARE = "share";

    /**
     * These are the values reported in the "page" field; getPageName picks one from the view's
     * page-type tag.
     */
    private static final String PAGE_NAME_NO_NETWORK = "not network";
    private static final String PAGE_NAME_NOT_OPEN = "not open";
    private static final String PAGE_NAME_NOT_FOUND = "not found";
    private static final String PAGE_NAME_WEAK_NETWORK = "weak network";
    private static final String PAGE_NAME_TIMEOUT = "timeout";
    private static final String PAGE_NAME_HOST_LOOKUP = "host lookup";
    private static final String PAGE_NAME_CONNECT_ERROR = "connect error";
    private static final String PAGE_NAME_AUTH_REQUIRED = "auth required";
    private static final String PAGE_NAME_SERVER_ERROR = "server error";



    public static final String VALUE_RELOAD = "reload";
    public static final String VALUE_SETTING_NETWORK = "setting network";
    public static final String VALUE_CHECK_NETWORK = "check network";

    private static final String VALUE_RESULT_PAGE = "result_page";
    private static final String VALUE_LANDING_PAGE = "landing_page";

    private static final String CONTENT_LENGTH = "content_length";

    /**
     * Sent under EVENT_ID_SEARCH_SHOW with only from=search, without going through sendEvent.
     */
    public static void logSearchEvent(){
        UBCManager ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        Map<String, String> values = new HashMap<>();
        values.put("from", FROM_SEARCH);
        ubcManager.onEvent(EVENT_ID_SEARCH_SHOW, values);
    }

    /**
     * If the view's tag has no case in getPageName, the map carries a null "page" value, which
     * HashMap permits.
     */
    public static void logShowEvent(IBdErrorView errorView) {
        Map<String, String> value = new HashMap<>();
        value.put("type", "show");

        String pageName = getPageName(errorView);
        value.put("page", pageName);
        sendEvent(value);
    }

    /**
     * Tags that have no case, such as PAGE_TYPE_RESERVED_106 or PAGE_TYPE_RESERVED_107, leave
     * pageName null.
     */
    private static String getPageName(IBdErrorView errorView) {
        String pageName = null;
        int pageType = ErrorViewHelper.getPageType(errorView);
        switch (pageType) {
            case ErrorPageTypes.PAGE_TYPE_NOT_FOUND:
                pageName = PAGE_NAME_NOT_FOUND;
                break;
            case ErrorPageTypes.PAGE_TYPE_NO_NETWORK:
                pageName = PAGE_NAME_NO_NETWORK;
                break;
            case ErrorPageTypes.PAGE_TYPE_OPEN_FAILED:
                pageName = PAGE_NAME_NOT_OPEN;
                break;
            case ErrorPageTypes.PAGE_TYPE_WEAK_NETWORK:
                pageName = PAGE_NAME_WEAK_NETWORK;
                break;
            case ErrorPageTypes.PAGE_TYPE_HOST_LOOKUP:
                pageName = PAGE_NAME_HOST_LOOKUP;
                break;
            case ErrorPageTypes.PAGE_TYPE_TIMEOUT:
                pageName = PAGE_NAME_TIMEOUT;
                break;
            case ErrorPageTypes.PAGE_TYPE_CONNECT_ERROR:
                pageName = PAGE_NAME_CONNECT_ERROR;
                break;
            case ErrorPageTypes.PAGE_TYPE_AUTH_REQUIRED:
                pageName = PAGE_NAME_AUTH_REQUIRED;
                break;
            case ErrorPageTypes.PAGE_TYPE_SERVER_ERROR:
                pageName = PAGE_NAME_SERVER_ERROR;
                break;
            default:
                break;
        }
        return pageName;
    }

    public static void logReloadClick(IBdErrorView errorView){
        Map<String, String> value = new HashMap<>();
        value.put("type", "click");
        String pageName = getPageName(errorView);
        value.put("page", pageName);
        value.put("value", VALUE_RELOAD);
        sendEvent(value);
    }

    public static void logNetworkActionClick(IBdErrorView errorView) {
        Map<String, String> value = new HashMap<>();
        value.put("type", "click");
        String pageName = getPageName(errorView);
        value.put("page", pageName);
        value.put("value", getNetworkAction(errorView));
        sendEvent(value);
    }

    /**
     * The default is "setting network"; only the timeout and weak-network tags switch it to "check
     * network". For example, a view tagged PAGE_TYPE_HOST_LOOKUP reports "setting network".
     */
    public static String getNetworkAction(IBdErrorView errorView){
        int pageType = ErrorViewHelper.getPageType(errorView);
        String action = VALUE_SETTING_NETWORK;
        if (pageType == ErrorPageTypes.PAGE_TYPE_TIMEOUT
            || pageType == ErrorPageTypes.PAGE_TYPE_WEAK_NETWORK
        ) {
            action = VALUE_CHECK_NETWORK;
        }
        return action;
    }

    /**
     * The page is always "not network", whatever view is showing; the caller supplies the value,
     * for example VALUE_RELOAD.
     */
    public static void logNotNetworkClick(String value){
        Map<String, String> map = new HashMap<>();
        map.put("type", "click");
        map.put("page", PAGE_NAME_NO_NETWORK);
        map.put("value", value);
        sendEvent(map);
    }

    /**
     * Adds "from" to the caller's map before sending, so each caller passes a fresh map. The raw
     * Map type lets it take the String-valued maps built above.
     */
    private static void sendEvent(Map map) {
        map.put("from", FROM_SEARCH);
        UBCManager ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        ubcManager.onEvent(EVENT_ID_ERROR_PAGE, map);
    }

    /**
     * The map holds Object values so that the JSONObject can go in as "ext". It is sent directly,
     * so "from" and "type" are set here rather than by sendEvent.
     */
    public static void logShareEvent(JSONObject object) {
        UBCManager ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        Map<String, Object> map = new HashMap<>();
        map.put("from", FROM_SEARCH);
        map.put("type", TYPE_SHARE);

        map.put("ext", object);

        ubcManager.onEvent(EVENT_ID_ERROR_PAGE_CLICK, map);


    }

    /**
     * error_code is always present, and content_length only when it is non-null. A result page
     * gets page_type=result_page with no first_jump; a landing page also records first_jump. For
     * example, (-2, null, false, true) gives
     * {"error_code":-2,"page_type":"landing_page","first_jump":true}.
     */
    public static void logErrorDetail(int errorCode, String contentLength,
            boolean isResultPage, boolean isFirstJump){

        UBCManager ubcManager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        Map<String, Object> map = new HashMap<>();
        JSONObject ext = new JSONObject();
        try {
            ext.put(ERROR_CODE, errorCode);
            if (contentLength != null) {
                ext.put(CONTENT_LENGTH, contentLength);
            }
            if (isResultPage) {
                ext.put(PAGE_TYPE_KEY, VALUE_RESULT_PAGE);
            } else {
                ext.put(PAGE_TYPE_KEY, VALUE_LANDING_PAGE);
                ext.put(FIRST_JUMP_KEY, isFirstJump);
            }
            // "ext" is added only after every put succeeds. If a JSONException is thrown, the map
            // stays empty and the event is still sent.
            map.put("ext", ext);
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        ubcManager.onEvent(EVENT_ID_ERROR_PAGE, map);
    }
}

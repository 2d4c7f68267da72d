/*
 * Sends font-size UI events to the UBC logging service under the single event id "803", each as a
 * small JSON object keyed by "type", with "value" and "page" added where needed. Every method
 * fetches UBCManager from ServiceManager, builds a fresh JSONObject and passes its string form to
 * onEvent. The methods share no state and can be called in any order.
 */
package com.baidu.searchbox.menu.font;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FontSizeLog {

    /**
     * 日志对应的 event id
     */
    public static final String EVENT_ID = "803";
    /**
     * event key
     */
    public static final String KEY_SOURCE = "source";
    /**
     * Only logAgeResize sets this key, which is what separates an age-toast resize from a plain
     * resize.
     */
    public static final String KEY_PAGE = "page";
    public static final String KEY_TYPE = "type";
    public static final String KEY_VALUE = "value";


    //年龄Toast日志
    public static final String TYPE_AGE_TOAST_SHOW = "age_fonttoast_show";
    public static final String TYPE_AGE_TOAST_CLICK = "age_fonttoast_click";
    public static final String PAGE_AGE_TOAST = "age_fonttoast";

    /**
     * 字体设置toast曝光
     */
    public static final String TYPE_TOAST_SHOW = "toast_show";
    /**
     * 字体设置toast点击
     */
    public static final String TYPE_TOAST_CLICK = "toast_click";
    /**
     * 手动调整字体大小
     */
    public static final String TYPE_RESIZE = "resize";
    /**
     * 取消字体大小调整
     */
    public static final String TYPE_CANCEL = "cancel";



    /**
     * 字体设置toast曝光发送ubc日志
     */
    public static void logToastShow() {
        // The service is looked up again on every call rather than kept in a field.
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        JSONObject value = new JSONObject();
        try {
            value.put(KEY_TYPE, TYPE_TOAST_SHOW);
            // onEvent sits inside the try, so if put throws, no event is sent; the payload here is
            // {"type":"toast_show"}.
            manager.onEvent(EVENT_ID, value.toString());
        } catch (JSONException e) {
            // A JSONException is printed only in debug builds and otherwise swallowed, so callers
            // never receive it.
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 字体设置toast点击发送ubc日志
     */
    public static void logToastClick() {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        JSONObject value = new JSONObject();
        try {
            value.put(KEY_TYPE, TYPE_TOAST_CLICK);
            manager.onEvent(EVENT_ID, value.toString());
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 拖动seekbar调整字体大小发送ubc日志
     * @param action 操作行为
     */
    public static void logResize(String action) {
        // The action string is logged as given; for action "2" the payload reads
        // {"type":"resize","value":"2"}, and org.json's put drops the key when the value is null.
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        JSONObject value = new JSONObject();
        try {
            value.put(KEY_TYPE, TYPE_RESIZE);//操作类型
            value.put(KEY_VALUE, action);//操作行为
            manager.onEvent(EVENT_ID, value.toString());
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }


    //年龄Toast曝光
    public static void logAgeToastShow() {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        JSONObject value = new JSONObject();
        try {
            value.put(KEY_TYPE, TYPE_AGE_TOAST_SHOW);
            manager.onEvent(EVENT_ID, value.toString());
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    //年龄点击
    public static void logAgeToastClick() {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        JSONObject value = new JSONObject();
        try {
            value.put(KEY_TYPE, TYPE_AGE_TOAST_CLICK);
            manager.onEvent(EVENT_ID, value.toString());
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the same "resize" type as logResize, adding page "age_fonttoast" so the two can be told
     * apart downstream.
     */
    public static void logAgeResize(String action) {

        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        JSONObject value = new JSONObject();
        try {
            value.put(KEY_TYPE, TYPE_RESIZE);
            value.put(KEY_VALUE, action);
            value.put(KEY_PAGE, PAGE_AGE_TOAST);
            manager.onEvent(EVENT_ID, value.toString());
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Sends UBC analytics events, all under event id 876. Each method builds a JSON object with
 * from=tool and a type of show or click, and adds source, plus value for clicks, only when
 * non-empty. It then passes the serialized JSON to the UBCManager service looked up through
 * ServiceManager. A JSONException while building is only printed, so the event is still sent with
 * the fields put before it.
 */
package com.baidu.searchbox.schemeback.schemeinvoke;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeInvokeUbcStats {
    public static final String UBC_EVENT_ID = "876";

    public static final String KEY_FROM = "from";
    public static final String KEY_TYPE = "type";
    public static final String KEY_VALUE = "value";
    public static final String KEY_SOURCE = "source";
    public static final String VALUE_FROM_TOOL = "tool";

    public static final String VALUE_SHOW = "show";
    public static final String VALUE_CLICK = "click";
    public static final String VALUE_RETURN = "return";
    public static final String VALUE_CLOSE = "close";
    public static final String VALUE_WITH_BTN = "withbtn";
    public static final String VALUE_WITHOUT_BTN = "withoutbtn";

    public static void show(String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_FROM, VALUE_FROM_TOOL);
            jsonObject.put(KEY_TYPE, VALUE_SHOW);
            // A null or empty source omits the key, so show(null) sends
            // {"from":"tool","type":"show"}.
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put(KEY_SOURCE, source);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppConfig.isDebug()) {
            Log.e("SchemeInvokeBackUBC", "show =" + jsonObject.toString());
        }
        ((UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE)).onEvent(UBC_EVENT_ID, jsonObject.toString());
    }

    /**
     * logClick("x", "close") sends {"from":"tool","type":"click","source":"x","value":"close"}; a
     * null or empty value leaves out the value key.
     */
    public static void logClick(String source, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_FROM, VALUE_FROM_TOOL);
            jsonObject.put(KEY_TYPE, VALUE_CLICK);
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put(KEY_SOURCE, source);
            }
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put(KEY_VALUE, value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppConfig.isDebug()) {
            Log.e("SchemeInvokeBackUBC", "click =" + jsonObject.toString());
        }
        ((UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE)).onEvent(UBC_EVENT_ID, jsonObject.toString());
    }
}

package com.baidu.netdisk.ubc;

import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.netdisk.kernel.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's behaviour statistics: each event becomes one JSON record (from, type, page, value,
 * source and the extra data under "ext") kept in the debug log; the statistics upload service is
 * not part of this app. A flow is a Bundle from onFlowEventBeginStatistics that collects params
 * and a value and is recorded with its duration when it ends.
 */
public final class UBCStatistics {
    private static final String TAG = "UBCStatistics";

    private static final String FLOW_ID = "ubc_flow_id";
    private static final String FLOW_BEGIN = "ubc_flow_begin";
    private static final String FLOW_EXT = "ubc_flow_ext";
    private static final String FLOW_VALUE = "ubc_flow_value";
    private static final String FLOW_PARAMS = "ubc_flow_params";

    private UBCStatistics() {
    }

    public static void onEventStatistics(String id, String from, String type, String page, String value,
                                         String source) {
        onEventStatistics(id, from, type, page, value, source, null);
    }

    public static void onEventStatistics(String id, String from, String type, String page, String value,
                                         String source, JSONObject ext) {
        JSONObject content = new JSONObject();
        try {
            content.put("from", from);
            content.put("type", type);
            content.put("page", page);
            content.put("value", value);
            content.put("source", source);
            if (ext != null) {
                content.put("ext", ext);
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "event " + id, e);
            return;
        }
        onEventStatistics(id, content);
    }

    public static void onEventStatistics(String id, JSONObject content) {
        Logger2.d(TAG, id + " " + content);
    }

    public static Bundle onFlowEventBeginStatistics(String id, JSONObject ext) {
        Bundle flow = new Bundle();
        flow.putString(FLOW_ID, id);
        flow.putLong(FLOW_BEGIN, SystemClock.elapsedRealtime());
        flow.putString(FLOW_EXT, ext == null ? null : ext.toString());
        flow.putBundle(FLOW_PARAMS, new Bundle());
        return flow;
    }

    public static void putBundleParam(Bundle flow, String key, String value) {
        if (flow != null && flow.getBundle(FLOW_PARAMS) != null) {
            flow.getBundle(FLOW_PARAMS).putString(key, value);
        }
    }

    /**
     * Sets the flow's value and ends it.
     */
    public static void recordBundleEvent(Bundle flow, String value) {
        if (flow != null) {
            flow.putString(FLOW_VALUE, value);
            onFlowEventEndStatistics(flow);
        }
    }

    public static void onFlowEventEndStatistics(Bundle flow) {
        if (flow == null || flow.getString(FLOW_ID) == null) {
            return;
        }
        JSONObject content = new JSONObject();
        try {
            content.put("duration", SystemClock.elapsedRealtime() - flow.getLong(FLOW_BEGIN));
            content.put("value", flow.getString(FLOW_VALUE));
            String ext = flow.getString(FLOW_EXT);
            if (ext != null) {
                content.put("ext", new JSONObject(ext));
            }
            Bundle params = flow.getBundle(FLOW_PARAMS);
            if (params != null) {
                for (String key : params.keySet()) {
                    content.put(key, params.getString(key));
                }
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "flow " + flow.getString(FLOW_ID), e);
            return;
        }
        onEventStatistics(flow.getString(FLOW_ID), content);
    }
}

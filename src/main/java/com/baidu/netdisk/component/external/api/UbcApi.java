/*
 * Forwards statistics calls to the UBCProviderGen proxy from CommunicationManager: context setup,
 * one-off events, and begin and end flow events. Each method fetches the proxy on every call and
 * does nothing when it is null, so events logged without a proxy are lost.
 * onFlowEventEndStatistics takes only a Bundle, the same type that onFlowEventBeginStatistics
 * returns.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Application;
import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

/**
 * 来自 UBCProviderGen
 */
public final class UbcApi {

    /**
     * 初始化ubc
     */
    public static void initUBCContext(Application app) {
        // Only initUBCContext receives the Application; onUBCContext below takes no arguments and
        // just forwards the call.
        UBCProviderGen proxy = CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (proxy != null) {
            proxy.initUBCContext(app);
        }
    }

    public static void onUBCContext() {
        UBCProviderGen proxy = CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (proxy != null) {
            proxy.onUBCContext();
        }
    }

    /**
     * 事件统计
     */
    public static void onEventStatistics(String eventId, String pre, String top, String item, String category, String log) {
        UBCProviderGen proxy = CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (proxy != null) {
            // onEventStatistics has three overloads: six strings, the same six plus a JSONObject
            // extData, or an event id with one JSONObject. Each one forwards its arguments
            // unchanged.
            proxy.onEventStatistics(eventId, pre, top, item, category, log);
        }
    }

    /**
     * 事件统计
     */
    public static void onEventStatistics(String eventId, String pre, String top, String item, String category, String log, JSONObject extData) {
        UBCProviderGen proxy = CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (proxy != null) {
            proxy.onEventStatistics(eventId, pre, top, item, category, log, extData);
        }
    }

    /**
     * 事件统计
     */
    public static void onEventStatistics(String eventId, JSONObject obj) {
        UBCProviderGen proxy = CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (proxy != null) {
            proxy.onEventStatistics(eventId, obj);
        }
    }

    /**
     * 流事件开始统计
     */
    public static Bundle onFlowEventBeginStatistics(String eventId, JSONObject obj) {
        UBCProviderGen proxy = CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (proxy != null) {
            return proxy.onFlowEventBeginStatistics(eventId, obj);
        }
        // Returns null when no proxy is found, so callers should check the Bundle before keeping
        // it for the end call.
        return null;
    }

    /**
     * 流事件结束统计
     */
    public static void onFlowEventEndStatistics(Bundle extData) {
        UBCProviderGen proxy = CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (proxy != null) {
            proxy.onFlowEventEndStatistics(extData);
        }
    }
}

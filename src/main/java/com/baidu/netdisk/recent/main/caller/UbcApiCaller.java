/*
 * Static wrappers that send statistics through a UBCProviderGen implementation, obtained from the
 * CommunicationManager proxy on each call. Context setup, single events and begin/end flow events
 * are all passed on unchanged. When no implementation is available, the void methods do nothing
 * and onFlowEventBeginStatistics returns null. This class keeps no record of flows begun, so
 * matching a begin call with its end call is up to the caller.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Application;
import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class UbcApiCaller {
    /**
     * Passes the Application on as given; when no implementation is available, nothing is set up
     * and later event calls go to whatever the proxy then supplies.
     */
    public static void initUBCContext(Application context) {
        UBCProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.initUBCContext(context);
        }
    }

    public static void onUBCContext() {
        UBCProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.onUBCContext();
        }
    }

    /**
     * Six-string overload. The next overload adds a JSONObject, and the two-argument one takes
     * only an event string and a JSONObject.
     */
    public static void onEventStatistics(String pageName, String moduleName, String subModuleName,
                                         String type, String from, String value) {
        UBCProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.onEventStatistics(pageName, moduleName, subModuleName, type, from, value);
        }
    }

    public static void onEventStatistics(String pageName, String moduleName, String subModuleName,
                                         String type, String from, String value, JSONObject jsonObject) {
        UBCProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.onEventStatistics(pageName, moduleName, subModuleName, type, from, value, jsonObject);
        }
    }

    /**
     * The JSONObject reference is handed to the delegate as is, and nothing here reads or copies
     * it.
     */
    public static void onEventStatistics(String event, JSONObject json) {
        UBCProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.onEventStatistics(event, json);
        }
    }

    /**
     * Yields null when no implementation exists. If that null is later passed to
     * onFlowEventEndStatistics, it goes to the delegate unchecked.
     */
    public static Bundle onFlowEventBeginStatistics(String pageName, JSONObject jsonObject) {
        Bundle bundle;
        UBCProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (createObjectApiGen != null) {
            bundle = createObjectApiGen.onFlowEventBeginStatistics(pageName, jsonObject);
        } else {
            bundle = null;
        }
        return bundle;
    }

    /**
     * Does nothing when no implementation is available, whether or not the bundle came from a real
     * begin call.
     */
    public static void onFlowEventEndStatistics(Bundle bundle) {
        UBCProviderGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(UBCProviderGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.onFlowEventEndStatistics(bundle);
        }
    }
}

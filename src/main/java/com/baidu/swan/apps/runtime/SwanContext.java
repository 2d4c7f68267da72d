/*
 * Declares the contract for a swan app context: accessors for its messenger client, cores,
 * persistence, launch info, process, activity and PMS networking; lifecycle hooks; and event
 * posting, dispatching and callback registration. Event and property key constants come in through
 * SwanEvents and SwanProperties. The update-tag strings are values for the app update tag.
 * RESET_UPDATE_TAGS holds the four of them after which the tag is reset.
 */
package com.baidu.swan.apps.runtime;

import android.os.Bundle;

import com.baidu.swan.apps.SwanAppActivity;
import com.baidu.swan.apps.adaptation.SwanAppAdaptation;
import com.baidu.swan.apps.extcore.cores.SwanAppCores;
import com.baidu.swan.apps.launch.model.bundle.TypedBundle;
import com.baidu.swan.apps.process.SwanAppProcessInfo;
import com.baidu.swan.apps.process.messaging.client.SwanAppMessengerClient;
import com.baidu.swan.apps.scheme.actions.forbidden.ForbiddenActionHandler;
import com.baidu.swan.apps.util.typedbox.TypedCallback;
import com.baidu.swan.pms.network.PmsHttp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Swan app context
 */
public interface SwanContext extends SwanEvents, SwanProperties {

    // 对应id
    String UPDATE_TAG_BY_ACTIVITY_ON_CREATE = "update_tag_by_activity_on_create";
    String UPDATE_TAG_BY_ACTIVITY_ON_NEW_INTENT = "update_tag_by_activity_on_new_intent";
    String UPDATE_TAG_BY_ACTIVITY_ON_RELAUNCH = "update_tag_by_activity_on_relaunch";
    String UPDATE_TAG_BY_REMOTE_DEBUG = "update_tag_by_remote_debug";
    /**
     * This tag is not in RESET_UPDATE_TAGS, so a membership check against that set returns false
     * for it, as it does for the app-launch tag.
     */
    String UPDATE_TAG_BY_PREFETCH = "update_tag_by_prefetch";
    String UPDATE_TAG_BY_APP_LAUNCH = "update_tag_by_app_launch";
    /**
     * 不完整的App id
     */
    String UNKNOWN_APP_ID = "swan_id_unknown";

    /**
     * 空 App id
     */
    String EMPTY_APP_ID = "";

    /**
     * 重置 Update Tag 的时机集合
     */
    Set<String> RESET_UPDATE_TAGS = new HashSet<>(Arrays.asList(UPDATE_TAG_BY_ACTIVITY_ON_CREATE,
            UPDATE_TAG_BY_ACTIVITY_ON_NEW_INTENT,
            UPDATE_TAG_BY_ACTIVITY_ON_RELAUNCH,
            UPDATE_TAG_BY_REMOTE_DEBUG));

    // Methods.

    SwanAppMessengerClient getMessengerClient();

    ForbiddenActionHandler getForbiddenHandler();

    SwanAppCores getCores();

    SwanAppInfo getPersistence();

    TypedBundle getLaunchInfo();

    SwanAppProcessInfo getProcessInfo();

    String getAppId();

    int getFrameType();

    SwanAppActivity getActivity();

    SwanAppAdaptation getAdaptation();

    PmsHttp getPmsHttp();

    boolean isAppRunning();

    boolean isAppInForeground();

    boolean isFirstLaunch();

    void onActivityCreate(SwanAppActivity activity);

    void onActivityDestroy(SwanAppActivity activity);

    void release();

    /**
     * Takes a variable list of keys. DefaultSwanContext ignores them and returns an empty string.
     */
    String getPropertyValue(String... keys);

    void postEvent(LrcConstants.SwanEvent event);

    void dispatchEvent(String event);

    void sendEvent(String event, Bundle params);

    void saveBundle(Bundle bundle, String key);

    /**
     * Unlike EventDispatcher's per-id registration, this registers a callback without any event
     * id.
     */
    void registerEventCallback(TypedCallback<LrcConstants.SwanEvent> callback);

    void unregisterEventCallback(TypedCallback<LrcConstants.SwanEvent> callback);
}

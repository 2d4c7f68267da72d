/*
 * Routes swan events to one callback per event id, but only after every registered filter accepts
 * the event. Callers register callbacks under ids and add filters, then pass events to onCallback,
 * which looks up event.id in the map and forwards the event. The map and filter list have no
 * locking.
 */
package com.baidu.swan.apps.runtime;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.swan.apps.SwanAppBuildConfig;
import com.baidu.swan.apps.util.typedbox.TypedCallback;
import com.baidu.swan.apps.util.typedbox.TypedCallbacks;
import com.baidu.swan.apps.util.typedbox.TypedMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handle swan event
 */
public final class EventDispatcher implements TypedCallback<LrcConstants.SwanEvent> {
    // Constants
    private static final String TAG = "EventHandler";
    private static final boolean DEBUG = SwanAppBuildConfig.DEBUG;

    /**
     * 维护的二级listeners
     */
    private final Map<String, TypedCallback<LrcConstants.SwanEvent>> callbacks = new HashMap<>();

    /**
     * 过滤器
     */
    private final List<TypedMapping<LrcConstants.SwanEvent, Boolean>> filters = new ArrayList<>();

    /**
     * 为给定的事件id注册回调
     */
    public EventDispatcher registerCallback(final TypedCallback<LrcConstants.SwanEvent> callback, final String... IDs) {
        // Each non-empty id maps to this callback. Registering again under the same id replaces
        // the earlier callback, because the map keeps only one per id.
        if ((callback != null) && (IDs != null) && (IDs.length > 0)) {
            TypedCallbacks.callEach(new TypedCallback<String>() {
                @Override
                public void onCallback(String event) {
                    if (!TextUtils.isEmpty(event)) {
                        callbacks.put(event, callback);
                    }
                }
            }, IDs);
        }
        return this;
    }

    /**
     * Null or empty input removes nothing. Each given id loses its callback, if it has one.
     */
    public EventDispatcher unregisterCallback(final String... eventIds) {
        if ((eventIds != null) && (eventIds.length > 0)) {
            TypedCallbacks.callEach(new TypedCallback<String>() {
                @Override
                public void onCallback(String event) {
                    callbacks.remove(event);
                }
            }, eventIds);
        }
        return this;
    }

    public EventDispatcher addFilter(TypedMapping<LrcConstants.SwanEvent, Boolean> filter) {
        if (filter != null) {
            filters.add(filter);
        }
        return this;
    }

    @Override
    public void onCallback(LrcConstants.SwanEvent event) {
        if (DEBUG) {
            Log.i(TAG, "handle: " + event);
        }

        // This must run before the lookup because it rejects a null event, which would otherwise
        // fail at event.id.
        if (!passesFilters(event)) {
            return;
        }

        // An event whose id has no registered callback is dropped without notice.
        TypedCallback<LrcConstants.SwanEvent> callback = callbacks.get(event.id);
        if (callback != null) {
            callback.onCallback(event);
        }
    }

    /**
     * A null event fails. Otherwise null filters are skipped and the first filter that maps the
     * event to false ends the check, so with no filters every non-null event passes.
     */
    private boolean passesFilters(LrcConstants.SwanEvent event) {
        if (event == null) {
            return false;
        }

        for (TypedMapping<LrcConstants.SwanEvent, Boolean> filter : filters) {
            if ((filter != null) && !filter.map(event)) {
                return false;
            }
        }

        return true;
    }
}

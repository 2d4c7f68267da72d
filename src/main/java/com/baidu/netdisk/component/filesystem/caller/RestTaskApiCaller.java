/*
 * Static accessors for offline-task constants (two extra keys, an action string and a no-error
 * code), plus a flag setter and a polling trigger. Each one resolves an MRestTaskApiGen
 * implementation through CommunicationManager's proxy on every call. When the proxy gives null,
 * the string getters return null, the code getter returns -1 and the two void methods do nothing.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class RestTaskApiCaller {
    
    
    /**
     * The extra and action names come back null without an implementation, so callers that use
     * them as Intent keys or actions must handle null first.
     */
    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen instance = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (instance != null) {
            return instance.getNewFinishOfflineTaskInfoExtra();
        }
        return null;
    }
    
    
    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen instance = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (instance != null) {
            return instance.getQueryOfflineTaskProgressErrnoExtra();
        }
        return null;
    }
    
    
    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen instance = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (instance != null) {
            return instance.getRestTaskProgressNoError();
        }
        // A -1 fallback cannot be told apart from an implementation that returns -1, so progress
        // checks against this value then only test for -1.
        return -1;
    }
    
    
    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen instance = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (instance != null) {
            return instance.getActionFinishRestTaskQuery();
        }
        return null;
    }
    
    
    /**
     * The flag is passed on only when an implementation exists, and a dropped call is not retried.
     */
    public static void setIsOfflineActivityTop(boolean isTop) {
        MRestTaskApiGen instance = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (instance != null) {
            instance.setIsOfflineActivityTop(isTop);
        }
    }
    
    
    public static void startPolling() {
        MRestTaskApiGen instance = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (instance != null) {
            instance.startPolling();
        }
    }
}

/*
 * Exposes offline-task keys, a no-error code and polling control from an MRestTaskApiGen
 * implementation that CommunicationManager's proxy creates on every call. The string getters
 * supply an action name and extra keys, and the setter and startPolling pass commands through.
 * Without an implementation, strings fall back to null, the code falls back to -1, and commands
 * are dropped.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class RestTaskCaller {
    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            return mRestTaskApiGen.getNewFinishOfflineTaskInfoExtra();
        }
        return null;
    }

    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            return mRestTaskApiGen.getQueryOfflineTaskProgressErrnoExtra();
        }
        return null;
    }

    /**
     * The no-error value comes from the implementation rather than being fixed here, so
     * comparisons against it follow whatever the implementation defines.
     */
    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            return mRestTaskApiGen.getRestTaskProgressNoError();
        }
        return -1;
    }

    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            return mRestTaskApiGen.getActionFinishRestTaskQuery();
        }
        return null;
    }

    /**
     * The flag is forwarded without being stored, so this class keeps no copy of it.
     */
    public static void setIsOfflineActivityTop(boolean isOfflineActivityTop) {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            mRestTaskApiGen.setIsOfflineActivityTop(isOfflineActivityTop);
        }
    }

    /**
     * Nothing here guards against repeated calls; what a second call does is left to the
     * implementation.
     */
    public static void startPolling() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            mRestTaskApiGen.startPolling();
        }
    }
}

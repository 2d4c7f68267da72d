/*
 * Static accessors for rest-task values and controls, each resolved through the MRestTaskApiGen
 * implementation that the CommunicationManager proxy creates for each call. When no provider is
 * found, the three String getters return null, getRestTaskProgressNoError returns -1, and
 * setIsOfflineActivityTop and startPolling do nothing.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class RestTaskCaller {

    /**
     * Returns null on the fallback, so callers must null-check before using the string.
     */
    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            return mRestTaskApiGen.getNewFinishOfflineTaskInfoExtra();
        }
        return null;
    }

    /**
     * Same null fallback as the other String getters here.
     */
    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            return mRestTaskApiGen.getQueryOfflineTaskProgressErrnoExtra();
        }
        return null;
    }

    /**
     * Returns -1 when no provider is found. A caller comparing a progress code against this value
     * gets -1 in that case, and -1 compares like any other code.
     */
    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            return mRestTaskApiGen.getRestTaskProgressNoError();
        }
        return -1;
    }

    /**
     * Returns null when no provider is found. A caller that builds an action from it must check
     * first.
     */
    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            return mRestTaskApiGen.getActionFinishRestTaskQuery();
        }
        return null;
    }

    /**
     * The flag is forwarded unchanged, and without a provider it is not recorded anywhere.
     */
    public static void setIsOfflineActivityTop(boolean flag) {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            mRestTaskApiGen.setIsOfflineActivityTop(flag);
        }
    }

    /**
     * Without a provider, polling does not start and no error is raised.
     */
    public static void startPolling() {
        MRestTaskApiGen mRestTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MRestTaskApiGen.class);
        if (mRestTaskApiGen != null) {
            mRestTaskApiGen.startPolling();
        }
    }
}

/*
 * Relays offline-task constants and controls to an MRestTaskApiGen proxy that it looks up through
 * CommunicationManager on each call. The getters return the proxy's values, or null for strings
 * and -1 for the int when no proxy exists. setIsOfflineActivityTop and startPolling do nothing in
 * that case.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class RestTaskCaller {

    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy != null) {
            return proxy.getNewFinishOfflineTaskInfoExtra();
        }
        return null;
    }

    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy != null) {
            return proxy.getQueryOfflineTaskProgressErrnoExtra();
        }
        return null;
    }

    /**
     * Without a proxy this gives -1, so a caller comparing a progress code against it compares
     * against -1.
     */
    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy != null) {
            return proxy.getRestTaskProgressNoError();
        }
        return -1;
    }

    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy != null) {
            return proxy.getActionFinishRestTaskQuery();
        }
        return null;
    }

    /**
     * With no proxy the flag is dropped rather than stored, so a later call does not see it.
     */
    public static void setIsOfflineActivityTop(boolean isTop) {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy != null) {
            proxy.setIsOfflineActivityTop(isTop);
        }
    }

    public static void startPolling() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy != null) {
            proxy.startPolling();
        }
    }
}

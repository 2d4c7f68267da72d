/*
 * Exposes offline-task keys, a status code and polling control through static methods. Each one
 * creates an MRestTaskApiGen from the CommunicationManager proxy and forwards to it. Nothing is
 * cached, so the string keys and the code are read from the proxy on every call. Without a proxy
 * the String getters return null, getRestTaskProgressNoError returns -1 and the two void methods
 * do nothing.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class RestTaskApiCaller {

    /**
     * Returns null when no proxy exists, so the key must be checked before use.
     */
    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy == null) return null;
        return proxy.getNewFinishOfflineTaskInfoExtra();
    }

    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy == null) return null;
        return proxy.getQueryOfflineTaskProgressErrnoExtra();
    }

    /**
     * The -1 fallback cannot be told apart from a proxy that reports -1.
     */
    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy == null) return -1;
        return proxy.getRestTaskProgressNoError();
    }

    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy == null) return null;
        return proxy.getActionFinishRestTaskQuery();
    }

    /**
     * isTop is forwarded unchanged; without a proxy the flag is not recorded anywhere.
     */
    public static void setIsOfflineActivityTop(boolean isTop) {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy == null) return;
        proxy.setIsOfflineActivityTop(isTop);
    }

    /**
     * Without a proxy, polling is not started and no error is raised.
     */
    public static void startPolling() {
        MRestTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (proxy == null) return;
        proxy.startPolling();
    }

}

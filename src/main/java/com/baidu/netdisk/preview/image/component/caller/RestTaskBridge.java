/*
 * Exposes offline and rest-task values and controls from the MRestTaskApiGen proxy obtained from
 * the CommunicationManager factory. Getters fall back to null or -1 when no proxy exists, and the
 * two setters then do nothing.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class RestTaskBridge {

    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MRestTaskApiGen.class);
        // Returns null with no proxy, so callers using this as a key must handle null.
        return proxy != null ? proxy.getNewFinishOfflineTaskInfoExtra() : null;
    }

    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MRestTaskApiGen.class);
        return proxy != null ? proxy.getQueryOfflineTaskProgressErrnoExtra() : null;
    }

    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MRestTaskApiGen.class);
        // The -1 fallback cannot be told apart from a proxy that itself returns -1.
        return proxy != null ? proxy.getRestTaskProgressNoError() : -1;
    }

    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MRestTaskApiGen.class);
        return proxy != null ? proxy.getActionFinishRestTaskQuery() : null;
    }

    public static void setIsOfflineActivityTop(boolean isTop) {
        MRestTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MRestTaskApiGen.class);
        // Without a proxy the flag is silently not recorded anywhere.
        if (proxy != null) proxy.setIsOfflineActivityTop(isTop);
    }

    public static void startPolling() {
        MRestTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MRestTaskApiGen.class);
        // Without a proxy, polling is simply never started and the caller is not told.
        if (proxy != null) proxy.startPolling();
    }
}

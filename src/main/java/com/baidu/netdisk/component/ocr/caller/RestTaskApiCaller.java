/*
 * Static forwarders to the MRestTaskApiGen object from the CommunicationManager proxy, requested
 * again on each call. When create yields null, the setters and startPolling do nothing and the
 * getters return null or -1.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.Optional;

public final class RestTaskApiCaller {

    /**
     * Uses an explicit null check instead of Optional, but the outcome matches the other getters:
     * null from either an absent implementation or a null result.
     */
    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen restTaskApiGen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (restTaskApiGen != null) {
            return restTaskApiGen.getNewFinishOfflineTaskInfoExtra();
        }
        return null;
    }

    public static String getQueryOfflineTaskProgressErrnoExtra() {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class))
          .map(it -> it.getQueryOfflineTaskProgressErrnoExtra()).orElse(null);
    }

    /**
     * The -1 fallback cannot be told apart from an implementation that itself returns -1.
     */
    public static int getRestTaskProgressNoError() {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class))
          .map(it -> it.getRestTaskProgressNoError()).orElse(-1);
    }

    public static String getActionFinishRestTaskQuery() {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class))
          .map(it -> it.getActionFinishRestTaskQuery()).orElse(null);
    }

    /**
     * The flag is forwarded as given; nothing is stored in this class.
     */
    public static void setIsOfflineActivityTop(boolean b) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class))
          .ifPresent(it -> it.setIsOfflineActivityTop(b));
    }

    /**
     * When create yields null nothing is forwarded and no error is raised, so the caller cannot
     * detect that the call had no effect.
     */
    public static void startPolling() {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class))
          .ifPresent(it -> it.startPolling());
    }
}

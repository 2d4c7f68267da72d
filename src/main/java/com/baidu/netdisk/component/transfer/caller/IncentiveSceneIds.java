/*
 * Returns integer scene ids from an IncentiveScenesIdsApiGen provider, looked up through
 * CommunicationManager on each call. Each of the five getters falls back to -1 when no provider is
 * found. Callers cannot tell that fallback from a real id of -1, and passing -1 onward is not
 * checked here.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class IncentiveSceneIds {
    public static int getPointSignId() {
        IncentiveScenesIdsApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveScenesIdsApiGen.class);
        if (proxy != null) {
            return proxy.getPointSignId();
        }

        // -1 is the shared fallback used by all five getters.
        return -1;
    }

    public static int getCloudUnzipId() {
        IncentiveScenesIdsApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveScenesIdsApiGen.class);
        if (proxy != null) {
            return proxy.getCloudUnzipId();
        }
        return -1;
    }

    public static int getVideoSpeedupId() {
        IncentiveScenesIdsApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveScenesIdsApiGen.class);
        if (proxy != null) {
            return proxy.getVideoSpeedupId();
        }

        return -1;
    }

    public static int getAudioSpeedupId() {
        IncentiveScenesIdsApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveScenesIdsApiGen.class);
        if (proxy != null) {
            return proxy.getAudioSpeedupId();
        }

        return -1;
    }

    public static int getDownloadListId() {
        IncentiveScenesIdsApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveScenesIdsApiGen.class);
        if (proxy != null) {
            return proxy.getDownloadListId();
        }

        return -1;
    }
}

/*
 * Returns incentive scene ids by asking an IncentiveScenesIdsApiGen for the matching value,
 * creating it through CommunicationManager's proxy on every call. Each getter falls back to -1
 * when the proxy yields null, so -1 marks that no id source was available.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 激励类别id
 */
public final class IncentiveSceneIds {

    public static int getPointSignId() {
        // The lookup is not cached, so calling several getters in a row repeats it each time.
        IncentiveScenesIdsApiGen incentiveActiveProxy = CommunicationManager.getInstance().getProxy().create(IncentiveScenesIdsApiGen.class);
        if (null != incentiveActiveProxy) {
            return incentiveActiveProxy.getPointSignId();
        }
        // All getters share -1 as the fallback, and because IncentiveVideoCaller forwards scene
        // ints unchanged, passing this result there would send -1 onward.
        return -1;
    }

    public static int getCloudUnzipId() {
        IncentiveScenesIdsApiGen incentiveActiveProxy = CommunicationManager.getInstance().getProxy().create(IncentiveScenesIdsApiGen.class);
        if (null != incentiveActiveProxy) {
            return incentiveActiveProxy.getCloudUnzipId();
        }
        return -1;
    }

    public static int getVideoSpeedupId() {
        IncentiveScenesIdsApiGen incentiveActiveProxy = CommunicationManager.getInstance().getProxy().create(IncentiveScenesIdsApiGen.class);
        if (null != incentiveActiveProxy) {
            return incentiveActiveProxy.getVideoSpeedupId();
        }
        return -1;
    }

    public static int getAudioSpeedupId() {
        IncentiveScenesIdsApiGen incentiveActiveProxy = CommunicationManager.getInstance().getProxy().create(IncentiveScenesIdsApiGen.class);
        if (null != incentiveActiveProxy) {
            return incentiveActiveProxy.getAudioSpeedupId();
        }
        return -1;
    }

    public static int getDownloadListId() {
        IncentiveScenesIdsApiGen incentiveActiveProxy = CommunicationManager.getInstance().getProxy().create(IncentiveScenesIdsApiGen.class);
        if (null != incentiveActiveProxy) {
            return incentiveActiveProxy.getDownloadListId();
        }
        return -1;
    }
    
}

/*
 * Declares int scene ids read from the class named in the @Caller string.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.business.incentive.provider.IncentiveScenesIdsApi")
public interface IncentiveScenesIdsApiGen {

    /**
     * Each getter returns an int for one scene, which can be passed as the sceneId of
     * IncentiveVideoApiGen.
     */
    int getAudioSpeedupId();

    int getVideoSpeedupId();

    int getDownloadListId();

    int getCloudUnzipId();

    int getPointSignId();
}

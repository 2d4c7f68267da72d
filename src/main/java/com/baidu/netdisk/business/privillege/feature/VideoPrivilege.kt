/*
 * Exposes video playback switches, and each one is read again from the video_play config on every
 * access. Every getter repeats the same lookup and cast. Reading several switches therefore
 * fetches the config several times, and the results can differ if the config changes between
 * reads.
 */
package com.baidu.netdisk.business.privillege.feature

import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.model.ConfigVideoPlay

object VideoPrivilege {

    /**
     * The cast throws when video_play does not return a ConfigVideoPlay, so every getter here
     * fails the same way.
     */
    @JvmStatic
    val isH265Enabled: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).h265Enable

    @JvmStatic
    val isByterangeEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).byterangeEnable

    @JvmStatic
    val isSmoothP2pPlayEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).smoothP2pPlayEnabled

    @JvmStatic
    val isOriginalP2pPlayEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).originalP2pPlayEnabled

    @JvmStatic
    val isHighSpeedChannelEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).highSpeedChannelEnabled

    /**
     * The quality support flags are independent booleans, and nothing here enforces an order
     * between HD, FHD and original.
     */
    @JvmStatic
    val isSupportHd: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).supportHd

    @JvmStatic
    val isSupportFhd: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).supportFHD

    @JvmStatic
    val isSupportOriginal: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).supportOriginal

    @JvmStatic
    val isVideoToAudioEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).videoToAudioEnabled

    @JvmStatic
    val isVideoMarkEnabled: Boolean
        get() = (MemberManager.getPrivilegeValue("video_play") as ConfigVideoPlay).videoMarkEnabled
}

/*
 * Holds a product tier's video playback privileges: resolution, video-to-audio conversion,
 * watermark, byte-range download, h265, P2P and high-speed channel switches. Gson fills them from
 * the annotated keys, or init fills them from a product name. Resolution support is exposed only
 * through derived properties built from the two private resolution flags. init sets only the flags
 * its branch names, so fields a branch skips keep their defaults or earlier values.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 播放的视频清晰度，能否开启原画
 */
class ConfigVideoPlay : IPrivilegeConfig, NoProguard {
    //1、高清（SD、HD、FHD）
    @SerializedName("hd_and_fhd_resolution_enabled")
    private var hdAndFhdResolutionEnabled = false

    //2、原画
    @SerializedName("original_resolution_enabled")
    private var originalResolutionEnabled = false

    //3、视频转音频
    @SerializedName("video_to_audio_enabled")
    var videoToAudioEnabled = false
        internal set

    //4、视频水印
    @SerializedName("video_mark_enabled")
    var videoMarkEnabled = false
        private set

    //5、byte-range下载
    @SerializedName("byterange_enable")
    var byterangeEnable = false
        internal set

    //6、h265
    @SerializedName("h265_enable")
    var h265Enable = false
        internal set

    //7、原画p2p开关
    @SerializedName("original_p2p_play_enabled")
    var originalP2pPlayEnabled = false
        internal set

    //8、流畅p2p开关
    @SerializedName("smooth_p2p_play_enabled")
    var smoothP2pPlayEnabled = false
        internal set

    //9、高速通道
    @SerializedName("high_speed_channel_enabled")
    var highSpeedChannelEnabled = false
        internal set
        get() {
            // The youth app always reports the high-speed channel as on, whatever is stored; the
            // setter still stores the real value.
            return if (PackageChecks.isYouthApp(BaseApplication.getInstance())) true else field
        }

    val supportHd: Boolean
        get() = this.hdAndFhdResolutionEnabled || this.originalResolutionEnabled

    /**
     * Same expression as supportHd, so HD and FHD support are always equal, and original
     * resolution implies both.
     */
    val supportFHD: Boolean
        get() = this.hdAndFhdResolutionEnabled || this.originalResolutionEnabled

    val supportOriginal: Boolean
        get() = this.originalResolutionEnabled

    override fun init(productName: String): IPrivilegeConfig {
        when (productName) {
            "svip" -> {
                h265Enable = false
                byterangeEnable = true
                smoothP2pPlayEnabled = false
                originalP2pPlayEnabled = false
                videoToAudioEnabled = true
                highSpeedChannelEnabled = true
                originalResolutionEnabled = true
                hdAndFhdResolutionEnabled = true
                videoMarkEnabled = true
            }
            "privilegecard_audio_video", "privilegecard_audio_visual" -> {
                hdAndFhdResolutionEnabled = true
                originalResolutionEnabled = true
                videoToAudioEnabled = true
                highSpeedChannelEnabled = true
            }
            "vip" -> {
                h265Enable = false
                byterangeEnable = false
                smoothP2pPlayEnabled = false
                originalP2pPlayEnabled = false
                hdAndFhdResolutionEnabled = true
                videoMarkEnabled = true
            }
            else -> { // default and normal user
                h265Enable = false
                byterangeEnable = false
                smoothP2pPlayEnabled = true
                originalP2pPlayEnabled = false
                hdAndFhdResolutionEnabled = false
                videoMarkEnabled = false
            }
        }
        return this
    }
}

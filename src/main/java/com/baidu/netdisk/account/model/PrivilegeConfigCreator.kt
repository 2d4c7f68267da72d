/*
 * Picks a user's privilege set by product string and, from it, one typed feature config, falling
 * back to a newly initialized default when the stored set lacks that entry. createConfig builds
 * ConfigPrivileges from the preference under LEVEL_PRIVILEGE and passes it to
 * createPrivilegeConfigs, which selects the product's entry. It then maps configName to a field of
 * that entry.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.config.ConfigPreferences

const val LEVEL_PRIVILEGE = "private_level_privilege"

class PrivilegeConfigCreator {


    /**
     * 根据Product加载对应权益
     */

    fun createPrivilegeConfigs(
        config: ConfigPrivileges?,
        product: String
    ): ConfigAccountPrivileges? {
        if (config == null) {
            return null
        }
        // Any product string not listed here selects the non-member set; for example, "foo" yields
        // config.mNotVipPrivilege.
        return when (product) {
            "vip" -> {
                config.mVipPrivilege
            }
            "privilegecard_audio_video" -> {
                config.mAudioVideoCard
            }
            "svip" -> {
                config.mSVipPrivilege
            }
            "privilegecard_life" -> {
                config.mBackUpPackage
            }
            "privilegecard_audio_visual" -> {
                config.mAudioVisual
            }
            "privilegecard_work" -> {
                config.mWorkPackage
            }
            else -> {
                config.mNotVipPrivilege
            }
        }
    }

    /**
     * 根据productName与configName加载对应权益配置
     */
    inline fun <reified T : IPrivilegeConfig> createConfig(productName: String, configName: String): T? {
        val privileges =
            createPrivilegeConfigs(ConfigPrivileges(ConfigPreferences.getInstance().getString(LEVEL_PRIVILEGE)), productName)
        // Each known name returns the stored entry, or a default built by init(productName) when
        // the entry or the whole privilege set is null; an unknown name yields null.
        val config = when (configName) {
            "upload" -> privileges?.upload ?: ConfigUpload().init(productName)
            "backup" -> privileges?.backup ?: ConfigBackup().init(productName)
            "cloud_unzip" -> privileges?.mCloudUnZip
                ?: ConfigCloudUnzip().init(productName)
            "speed" -> privileges?.mSpeed ?: ConfigSpeedUp().init(productName)
            "garbage_clean" -> privileges?.garbageClean
                ?: ConfigGarbageClean().init(productName)
            "download" -> privileges?.download ?: ConfigDownload().init(productName)
            "transfer_file" -> privileges?.configSaveFile
                ?: ConfigTransferFile().init(productName)
            "document" -> privileges?.document ?: ConfigDocument().init(productName)
            "recycle_bin" -> privileges?.recycleBin ?: ConfigRecycleBin().init(productName)
            "video_play" -> privileges?.videoPlay ?: ConfigVideoPlay().init(productName)
            else -> null
        }

        // The safe cast gives null when T does not match the class chosen for configName; for
        // example, createConfig<ConfigDownload>(p, "upload") returns null.
        return config as? T
    }

}

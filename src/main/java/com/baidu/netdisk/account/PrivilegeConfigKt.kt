/*
 * Holds the ten privilege names that the product classes draw from, and builds the config object
 * for one privilege of one product. createPrivilegeConfig parses the "private_level_privilege"
 * preference string into configs for the given product and picks the field that matches the name.
 * When that field is absent, it falls back to a freshly initialised default config.
 * BaseProduct.loadPrivileges calls it once for each privilege name.
 */
package com.baidu.netdisk.account

import com.baidu.netdisk.account.model.ConfigBackup
import com.baidu.netdisk.account.model.ConfigCloudUnzip
import com.baidu.netdisk.account.model.ConfigDocument
import com.baidu.netdisk.account.model.ConfigDownload
import com.baidu.netdisk.account.model.ConfigGarbageClean
import com.baidu.netdisk.account.model.ConfigPrivileges
import com.baidu.netdisk.account.model.ConfigRecycleBin
import com.baidu.netdisk.account.model.ConfigSpeedUp
import com.baidu.netdisk.account.model.ConfigTransferFile
import com.baidu.netdisk.account.model.ConfigUpload
import com.baidu.netdisk.account.model.ConfigVideoPlay
import com.baidu.netdisk.account.model.IPrivilegeConfig
import com.baidu.netdisk.account.model.PrivilegeConfigCreator
import com.baidu.netdisk.config.ConfigPreferences

/**
 * This is the master list: loadPrivileges keeps only the product privileges that appear here, and
 * createPrivilegeConfig has a branch for each entry.
 */
private val privilegeNames = arrayOf("cloud_unzip",
        "upload", "backup",
        "download", "recycle_bin",
        "video_play",
        "transfer_file",
        "speed",
        "document",
        "garbage_clean")

/**
 * Returns the array itself, so SvipProduct and NoProduct share this instance.
 */
fun getPrivilegeNames() = privilegeNames

/**
 * T is reified, so the final as? T really checks the type, and an unknown configName or a config
 * that is not a T yields null.
 */
inline fun <reified T : IPrivilegeConfig> MemberManager.createPrivilegeConfig(productName: String, configName: String): T? {
    // The preference string is read and parsed again on every call. If the creator returns null,
    // every branch uses its default config.
    val accountPrivileges = PrivilegeConfigCreator().createPrivilegeConfigs(ConfigPrivileges
            (ConfigPreferences.getInstance().getString("private_level_privilege")), productName)
    // Some field names differ from their keys: "transfer_file" maps to configSaveFile and "speed"
    // maps to mSpeed. For example, ("vip", "upload") yields the parsed upload config, or
    // ConfigUpload().init("vip") when that config is null.
    return when (configName) {
        "cloud_unzip" -> {
            accountPrivileges?.mCloudUnZip ?: ConfigCloudUnzip().init(productName)
        }
        "upload" -> {
            accountPrivileges?.upload ?: ConfigUpload().init(productName)
        }
        "backup" -> {
            accountPrivileges?.backup ?: ConfigBackup().init(productName)
        }
        "download"-> {
            accountPrivileges?.download ?: ConfigDownload().init(productName)
        }
        "recycle_bin"-> {
            accountPrivileges?.recycleBin ?: ConfigRecycleBin().init(productName)
        }
        "video_play" -> {
            accountPrivileges?.videoPlay ?: ConfigVideoPlay().init(productName)
        }
        "transfer_file" -> {
            accountPrivileges?.configSaveFile ?: ConfigTransferFile().init(productName)
        }
        "speed" -> {
            accountPrivileges?.mSpeed ?: ConfigSpeedUp().init(productName)
        }
        "garbage_clean" -> {
            accountPrivileges?.garbageClean ?: ConfigGarbageClean().init(productName)
        }
        "document" -> {
            accountPrivileges?.document ?: ConfigDocument().init(productName)
        }
        else -> null
    } as? T
}

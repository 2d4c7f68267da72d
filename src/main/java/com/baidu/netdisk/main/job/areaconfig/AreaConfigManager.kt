/*
 * Stores per-area config versions in AppConfig4, keyed by the area string, and lists each AreaKeys
 * area with its stored version.
 */
package com.baidu.netdisk.main.job.areaconfig

import com.baidu.netdisk.config.AppConfig4

class AreaConfigManager {

    private fun isUpdateNeeded(force: Boolean, @AreaId areaId: String, newVersion: Long): Boolean {
        // A missing key reads as -1, so any version 0 or above is saved the first time.
        return AppConfig4.getInstance().getLong(areaId, -1) < newVersion || force
    }

    fun saveVersion(force: Boolean, @AreaId moduleId: String, newVersion: Long) {
        if (isUpdateNeeded(force, moduleId, newVersion)) {
            AppConfig4.getInstance().putLong(moduleId, newVersion)
        }
    }

    fun getAreaConfigList(): List<HashMap<String, Any>> {
        return AreaKeys.getAllAreas().map {
            hashMapOf<String, Any>(
                "cfg_category_key" to it,
                "cfg_version" to AppConfig4.getInstance().getLong(it, 0)
            )
        }
    }
}

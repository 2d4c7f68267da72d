/*
 * Stores each config area's version in PersistentStore under a uid-scoped key, writes only newer
 * or forced versions, and lists every AreaConfigKeys area with its stored version.
 */
package com.torsavio.amis.config2

import android.content.Context
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.library.objectpersistence.PersistentStore
import java.util.HashMap

/**
 * 保存各配置区域的版本号，使用 uid_区域key_version_id 做key
 */
@Tag("AreaConfigVersionHelper")
class PreferenceStore(private val context: Context, private val uid: String = "") {

    /**
     * A missing entry reads as -1, so version 0 still writes; with stored 5 and incoming 5, it
     * writes only when isEmpty is true.
     */
    private fun isUpdateNeeded(isEmpty: Boolean, id: String, version: Long): Boolean {
        val oldVersion = PersistentStore(context).get(id, Long::class.java) ?: -1L
        return oldVersion < version || isEmpty
    }

    /** 构造存储key */
    private fun buildVersionKey(id: String): String {
        // An empty uid gives keys like "_home_version_id"; uid "42" gives "42_home_version_id".
        return "${uid}_${id}_version_id"
    }

    fun saveVersion(isEmpty: Boolean, moduleId: String, areaCfgVersion: Long) {
        val key = buildVersionKey(moduleId)
        // 仅当新版本号更大或强制写入时才保存
        if (isUpdateNeeded(isEmpty, key, areaCfgVersion)) {
            val persistentStore = PersistentStore(context)
            persistentStore.put(
                key d "put key version:$areaCfgVersion,id:",
                areaCfgVersion
            )
        }
    }

    fun getAreaVersions(): List<HashMap<String, Any?>> {
        return AreaConfigKeys.areaKeys.map { key ->
            val map = hashMapOf<String, Any?>()
            map[AreaConfigConstants.CATEGORY_KEY] = key
            // Unsaved areas fall back to 0L here, unlike the -1 default used when comparing
            // versions.
            map[AreaConfigConstants.VERSION_KEY] = PersistentStore(context)
                .get(buildVersionKey(key), Long::class.java) d "get key:${buildVersionKey(key)}, version" ?: 0L

            map
        }

    }
}

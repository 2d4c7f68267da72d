/*
 * Caches the current user's privileges in memory, keyed by type, and answers lookups from that
 * cache. cacheAll replaces the whole set, and each method that touches the map is synchronized on
 * the object, so a reader never sees it half refilled.
 */
package com.baidu.netdisk.enterprise.business

import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.torsavio.kotlin.extension.Tag
import java.util.concurrent.ConcurrentHashMap

@Tag("Enterprise")
object EnterprisePrivilegeHelper {

    private val privilegeMap = ConcurrentHashMap<Int, CertificationUserPrivilege>()

    @JvmStatic
    fun isEnterpriseSpace(): Boolean {
        return EnterpriseSpaceUtils.isEnterpriseSpace()
    }

    @JvmStatic
    @Synchronized
    fun cacheAll(list: ArrayList<CertificationUserPrivilege>) {
        privilegeMap.clear()
        // Entries with a null type are skipped; when a type repeats, the last entry wins.
        list.map { privilegeMap.put(it.type ?: return@map null, it) }
    }

    @JvmStatic
    @Synchronized
    fun isPrivilegeValid(type: Int): Boolean {
        return getPrivilege(type)?.isValidPeriod() ?: false
    }

    @JvmStatic
    @Synchronized
    fun getPrivilege(type: Int): CertificationUserPrivilege? {
        return privilegeMap[type]
    }


}

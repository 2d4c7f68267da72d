/*
 * Base of every product: it holds a name, an end time in seconds and a concurrent map from
 * privilege name to config. initPrivileges fills the map through createPrivilegeConfig, or empties
 * it when the product has expired. getPrivilegeValue reads from the map but returns null once the
 * product has expired, even if entries remain. Products are ordered by comparePriority, which
 * singles out only VIP.
 */
package com.baidu.netdisk.account.product

import com.baidu.netdisk.account.model.IPrivilegeConfig
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.createPrivilegeConfig
import com.baidu.netdisk.account.getPrivilegeNames
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

import java.util.concurrent.ConcurrentHashMap

@Tag("PCombineProduct")
sealed class BaseProduct(val name: String, val endTime: Long) : Comparable<BaseProduct> {

    //name -> 配置项
    protected val privileges: ConcurrentHashMap<String, IPrivilegeConfig> = ConcurrentHashMap()

    open val privilegeNames: Array<String>
        get() = arrayOf()

    override fun compareTo(other: BaseProduct): Int = comparePriority(other)

    open fun <T> getPrivilegeValue(name: String): T? {
        return if (isExpired()) {
            null
        } else {
            privileges[name] as? T
        }
    }

    /**
     * Synchronized so that two loads on one product do not run at once. Entries are put by name,
     * so a reload replaces same-named configs but leaves any others in place.
     */
    @Synchronized
    fun initPrivileges() {
        d("initPrivileges:$this", "Business_Account")
        if (isExpired()) {
            d("initPrivileges expired:${isExpired()}", "Business_Account")
            privileges.clear()
            return
        }
        d("initPrivileges start", "Business_Account")
        loadPrivileges()
    }

    private fun loadPrivileges() {
        // Keeps the subclass's order and drops any name missing from the master list.
        val productPrivilegeNames =
                privilegeNames
                        .filter { it in getPrivilegeNames() }
        productPrivilegeNames.forEach {
            // Null configs are skipped, so the map can hold fewer entries than there are names.
            MemberManager.createPrivilegeConfig<IPrivilegeConfig>(name, it)?.apply {
                privileges[it] = this
                d("initProductPrivileges product:$name privilege:$it config:$this", "Business_Account")
            }
        }
    }

    open fun isExpired(): Boolean {
        // endTime is multiplied by 1000 before the comparison. For example, endTime 100 counts as
        // expired once TimeUtils2.getTime() exceeds 100000, and an endTime of 0 or below always
        // counts as expired.
        return TimeUtils2.getTime() > endTime * 1000 || endTime <= 0
    }

    /**
     * VIP ranks above every other product, and all other pairs compare as 0, so SVIP and the cards
     * tie with each other.
     */
    open fun comparePriority(other: BaseProduct): Int {
        return when {
            name == VIP -> 1
            other.name == VIP -> -1
            else -> 0
        }
    }

}

/*
 * A fallback product that offers every master-list privilege and never expires, because its own
 * flag replaces the time check. It loads its configs lazily on the first lookup.
 */
package com.baidu.netdisk.account.product

import com.baidu.netdisk.account.getPrivilegeNames
import com.torsavio.kotlin.extension.d

class NoProduct : BaseProduct(NO_PRODUCT, Long.MAX_VALUE) {
    private var expired: Boolean = false

    override fun <T> getPrivilegeValue(name: String): T? {
        d("NoProduct  getPrivilegeValue:$name", "Business_Account")
        // If no config loads, the map stays empty and every later lookup runs initPrivileges
        // again.
        if (privileges.isEmpty()) {
            d("NoProduct  getPrivilegeValue:$name init", "Business_Account")
            initPrivileges()
        }
        return super.getPrivilegeValue(name)
    }

    override val privilegeNames: Array<String>
        get() = getPrivilegeNames()

    override fun isExpired(): Boolean {
        return expired
    }
}

package com.baidu.netdisk.account.extension

import com.baidu.netdisk.account.MemberManager

/**
 * What MemberManager hands on when the account signs in: the member's level is fetched again.
 */
object MemberExtensions {

    fun notifyLogin(manager: MemberManager) {
        manager.syncSVipStatus()
    }
}

/*
 * Identity of a regular user without membership; its level is the NOT_VIP code, 0.
 */
package com.baidu.netdisk.account.model

class NotVip : Identity() {
    override fun getLevel(): Int {
        return NOT_VIP
    }
}

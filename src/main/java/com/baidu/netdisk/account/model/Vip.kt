/*
 * Identity subtype for an ordinary member; getLevel reports 1.
 */
package com.baidu.netdisk.account.model

/**
 * 会员
 */
class Vip : Identity() {
    override fun getLevel() = 1
}

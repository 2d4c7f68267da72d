/*
 * Identity subtype whose getLevel reports 2, the super-member level.
 */
package com.baidu.netdisk.account.model

/**
 * 超级会员
 */
class SVip : Identity() {
    override fun getLevel() = 2
}

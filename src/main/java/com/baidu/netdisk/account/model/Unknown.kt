/*
 * Identity subtype for an unrecognised identity; getLevel reports -1.
 */
package com.baidu.netdisk.account.model

/**
 * 未知的身份类型
 */
class Unknown : Identity() {
    override fun getLevel() = -1
}

/*
 * Function object that returns an empty string on every call.
 */
package com.baidu.netdisk.lib.register

/** 空字符串提供者 */
internal object BlankStringProvider : () -> String {
    override fun invoke(): String = ""
}

/*
 * Function object that, like BlankStringProvider, returns an empty string on every call.
 */
package com.baidu.netdisk.lib.register

/** 第二个空字符串提供者 */
internal object BlankStringProvider2 : () -> String {
    override fun invoke(): String = ""
}

/*
 * Holds a single private integer constant with the value 1 in a companion object.
 */
package com.baidu.netdisk.lib.register

/**
 * 注册时用到的整数标识常量。
 */
class RegisterFlags {
    companion object {

        private const val flagOn: Int = 1
    }
}

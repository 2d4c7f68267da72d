/*
 * Exposes VERSION, set to 9, as a compile-time constant reachable without an instance.
 */
package com.baidu.netdisk.socket

/**
 * 描述：常量
 */
class SocketConstants {
    companion object {
        const val VERSION = 9
    }
}

/*
 * Keeps a private log tag equal to the one UfoEnterConfig logs with.
 */
package com.baidu.netdisk.base.storage.config

class UfoEnterConstants {
    companion object {
        private const val TAG = "ConfigUfoEnter"
    }
}

/*
 * Holds one string key constant whose value is its name in lowercase.
 */
package com.baidu.netdisk.diff

object DiffProcessKeys {
    const val DIFF_PROCESS_SYNC_SWITCH = "diff_process_sync_switch"
}

/*
 * Singleton holding one private integer constant, -1, readable only inside this object.
 */
package com.baidu.netdisk.ui.transfer

object DbTransactionTask {
    private const val NO_TASK = -1
}

/*
 * A per-thread boolean that starts false on every thread.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

class TransactionFlag: ThreadLocal<Boolean>() {

    override fun initialValue(): Boolean {
        return false
    }

}

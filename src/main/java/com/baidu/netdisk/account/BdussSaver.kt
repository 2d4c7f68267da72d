package com.baidu.netdisk.account

import com.baidu.netdisk.kernel.BaseApplication

/**
 * Stores a new bduss that the cookie account hands on: a persisted one becomes the signed-in
 * account's bduss; one that is not persisted is kept by no one.
 */
class BdussSaver(private val bduss: String?, private val persist: Boolean) {

    fun save() {
        if (persist && bduss != null) {
            AccountUtils.getInstance().updateBduss(BaseApplication.getInstance(), bduss)
        }
    }
}

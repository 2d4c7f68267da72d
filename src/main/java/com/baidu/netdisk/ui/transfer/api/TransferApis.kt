/*
 * Returns a fixed success string and logs a transfer-list debug message.
 */
package com.baidu.netdisk.ui.transfer.api

import com.baidu.netdisk.kernel.log.Logger2

class TransferApis {

    fun getSuccessText(): String {
        return "success!"
    }

    fun logTransferListSuccess() {
        Logger2.d("TransferApis", "transferList is success")
    }
}

/*
 * Holds the business-hook factory that initBusiness sets and getBusiness invokes.
 */
package com.baidu.netdisk.transfer.transmitter.base

object TransmitterManager {

    private var businessFactory: (() -> TransmitterBaseSingkil?)? = null

    /**
     * 上/下载需要做的业务, 外部调用这个方法初始化, 后面使用singkil的地方用 getBusiness()方法获取
     * @param business
     */
    fun initBusiness(business: () -> TransmitterBaseSingkil) {
        this.businessFactory = business
    }

    fun getBusiness(): TransmitterBaseSingkil {
        // The factory runs on every call; an unset factory or a null result throws
        // NullPointerException.
        return businessFactory?.invoke() ?: throw NullPointerException("call initDownloadBaseSingkil first!")
    }
}

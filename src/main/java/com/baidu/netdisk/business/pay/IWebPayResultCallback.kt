package com.baidu.netdisk.business.pay

/**
 * Receives the outcome of a web payment and can request stopping it.
 */
interface IWebPayResultCallback {

    /**
     * @param resultCode 支付结果
     * @param orderNo 订单号
     */
    fun onPayResult(resultCode: Int, orderNo: String?)

    /**
     * 打断支付
     */
    fun interrupt(): Boolean
}

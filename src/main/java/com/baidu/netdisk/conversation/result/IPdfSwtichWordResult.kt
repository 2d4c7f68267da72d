package com.baidu.netdisk.conversation.result

import android.content.Intent

/**
 * 当PDF转成Word准备发起+返回结果时定义的接口；
 * 若成功：执行 switchSuccess方法；
 * 若失败：执行 switchFail方法；
 * 若取消：执行 switchCancel方法
 */
interface IPdfSwtichWordResult {

    /**
     * 通用的解析成功的结果；
     */
    fun switchSuccess(data: Intent)

    /**
     * 通用的解析失败的结果；
     */
    fun switchFail()

    /**
     * 通用的解析取消的情况；
     */
    fun switchCancel()
}

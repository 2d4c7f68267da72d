package com.baidu.netdisk.youth.business.actions

import android.os.Bundle

/**
 * 吐司点击事件接口
 *
 */
interface IAction {
    /**
     * 获取动作类型
     */
    fun type(): String

    /**
     * 设置参数
     */
    fun attachParam(params: Bundle)

    /**
     * 动作点击
     */
    fun performClick()
}

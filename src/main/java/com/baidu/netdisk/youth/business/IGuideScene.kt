package com.baidu.netdisk.youth.business

import androidx.fragment.app.FragmentManager

/**
 * 展示场景
 *
 */
interface IGuideScene{
    /**
     * 展示 引导场景
     */
    fun show(fragmentManager: FragmentManager)

    /**
     * 场景是否展示
     */
    fun isShow() : Boolean

    /**
     * 关闭场景
     */
    fun close()
}

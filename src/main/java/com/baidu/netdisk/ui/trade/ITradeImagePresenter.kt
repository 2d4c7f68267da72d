/*
 * Declares the operations a trade-image screen calls on its presenter: loading images for an id
 * tied to a lifecycle, buying, downloading originals and checking whether a page may be viewed.
 */
package com.baidu.netdisk.ui.trade

import androidx.lifecycle.LifecycleOwner

interface ITradeImagePresenter {

    /**
     * 加载作品图片
     */
    fun loadTradeImages(lifecycleOwner: LifecycleOwner, pid : String)


    /**
     * 进行购买
     */
    fun purchase()

    /**
     * The view passes this value to formatFileSize as the original image's size.
     */
    fun getOriginSize(position: Int) : Long

    /**
     * 下载原图
     */
    fun downloadOriginImage(position: Int)

    /**
     * 指定页码是否可访问
     */
    fun isPageAccessible(position : Int) : Boolean
}

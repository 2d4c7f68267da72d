/*
 * Maps a product key to its product class with the given end time in seconds. A null name,
 * NO_PRODUCT or any unknown key yields null, so NoProduct is never built here.
 */
package com.baidu.netdisk.account.product

class ProductFactory {
    fun createProduct(name: String?, endTime: Long): BaseProduct? {
        return when (name) {
            VIP -> VipProduct(endTime)
            SVIP -> SvipProduct(endTime)
            LIFE_CARD -> LifeCardProduct(endTime)
            WORK_CARD -> WorkCardProduct(endTime)
            AUDIO_VIDEO_CARD -> AudioVideoCardProduct(endTime)
            AUDIO_VISUAL_CARD -> AudioVisualCardProduct(endTime)
            else -> null
        }
    }
}

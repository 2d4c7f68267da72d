/*
 * Defines the product keys, plus a list of the six purchasable products that leaves out
 * NO_PRODUCT.
 */
package com.baidu.netdisk.account.product

const val NO_PRODUCT = "no_product"
const val VIP = "vip"

const val SVIP = "svip"

const val AUDIO_VIDEO_CARD = "privilegecard_audio_video"

const val LIFE_CARD = "privilegecard_life"

const val WORK_CARD = "privilegecard_work"

const val AUDIO_VISUAL_CARD = "privilegecard_audio_visual"

private val productKeys: ArrayList<String> = arrayListOf(AUDIO_VIDEO_CARD, LIFE_CARD, WORK_CARD, SVIP, VIP, AUDIO_VISUAL_CARD)

/**
 * Returns the shared list, not a copy, and productEndTime iterates over it.
 */
fun getProductKeys(): ArrayList<String> {
    return productKeys
}
/**
 * Loads each product in iteration order, and each load locks only its own product.
 */
fun Collection<BaseProduct>.initPrivileges() {
    forEach { it.initPrivileges() }
}

/*
 * Names the func that SystemBuyAction accepts to refresh quota after a purchase.
 */
package com.baidu.netdisk.youth.business.core.actions

object SyncProductConstants {
    // 同步商品信息
    const val SYNC_PRODUCT_ACTION = "syncProduct"
}

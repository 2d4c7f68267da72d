/*
 * Holds one shared integer constant for the trade-image thumbnail size.
 */
package com.baidu.netdisk.ui.trade

object TradeImageConstants {

    const val THUMBNAIL_SIZE = 70

}

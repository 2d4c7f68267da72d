/*
 * Holds the key and value that BuyVideoArgsBuilder puts into the buy-video guide arguments.
 */
package com.baidu.netdisk.ui.guide

object GuideConstants {
    internal const val ACTION = "action"

    const val ACTION_MODE = 3
}

/*
 * Three dialog themes for the VIP, SVIP and single-product styles, numbered 1 to 3.
 */
package com.baidu.netdisk.business.guide

enum class VipOverdueDialogThemeType(val value: Int) {
    STYLE_VIP(1),      // 会员
    STYLE_SVIP(2),     // 超会
    STYLE_PRODUCT(3),  // 单品包
}

/*
 * Numeric button themes. ButtonView.theme matches on value, and any number not listed falls back
 * to the default blue style.
 */
package com.baidu.netdisk.business.guide

enum class ButtonThemeType(val value: Int) {
    STYLE_OTHER(1),
    STYLE_SVIP(2),
    STYLE_VIP(3),
    STYLE_PRODUCT(4),
    STYLE_PRODUCT_ADVANCE(5),
    // 企业金
    STYLE_ENTERPRISE_GOLD(10),
    // 企业浅金
    STYLE_ENTERPRISE_LIGHT_GOLD(11)
}

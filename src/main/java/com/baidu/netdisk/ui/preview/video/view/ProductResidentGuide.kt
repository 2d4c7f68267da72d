/*
 * Card content: title texts, button text, price, an icon drawable, and optional seconds before the
 * card hides itself.
 */
package com.baidu.netdisk.ui.preview.video.view

import androidx.annotation.DrawableRes

data class ProductResidentGuide(
    val title: String,
    val subTitle: String,
    val buttonText: String,
    val price: String,
    @DrawableRes val iconRes: Int,
    val showSeconds: Int? = null,
)

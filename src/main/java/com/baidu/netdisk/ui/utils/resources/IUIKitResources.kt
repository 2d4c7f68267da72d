package com.baidu.netdisk.ui.utils.resources

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Resources the app hands the UI kit in resources mode (UIKit.setResourcesDelegate), e.g. a skin's.
 */
interface IUIKitResources {
    fun getDrawable(context: Context, resId: Int): Drawable

    fun getColor(context: Context, resId: Int): Int
}

package com.baidu.netdisk.ui.utils.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.baidu.netdisk.ui.UIKit

/**
 * Drawables and colours for the UI kit's views: from the delegate when resources mode is on and one
 * is set, else from the context's own resources.
 */
object ResourceHelper {
    val instance: ResourceHelper
        get() = this

    val drawables: ResourceHelper
        get() = this

    private var delegate: IUIKitResources? = null
    private var resourcesMode = false

    fun setDelegate(resources: IUIKitResources) {
        delegate = resources
    }

    fun setResourcesMode(resMode: Boolean) {
        resourcesMode = resMode
    }

    fun getDrawable(context: Context, resId: Int): Drawable {
        val skin = delegate
        return if (resourcesMode && skin != null) skin.getDrawable(context, resId) else ContextCompat.getDrawable(context, resId)!!
    }

    fun getColor(context: Context, resId: Int): Int {
        val skin = delegate
        return if (resourcesMode && skin != null) skin.getColor(context, resId) else ContextCompat.getColor(context, resId)
    }

    /** Shadows are drawn with a paint shadow layer, which needs Lollipop or later. */
    fun isShadowDisabled(): Boolean = !UIKit.isAtLeastLollipop
}

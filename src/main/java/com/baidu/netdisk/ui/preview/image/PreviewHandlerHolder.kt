/*
 * A process-wide slot for one PreviewBeanLoader2. Setting a value replaces the earlier one, null
 * clears it, and reads return the current value.
 */
package com.baidu.netdisk.ui.preview.image

import com.baidu.netdisk.preview.image.PreviewBeanLoader2

/**
 * 传递预览图片的生产对象
 */
object PreviewHandlerHolder {

    private var handler: PreviewBeanLoader2? = null

    fun setHandler(handler: PreviewBeanLoader2?) {
        this.handler = handler
    }

    fun getHandler(): PreviewBeanLoader2? {
        return handler
    }
}

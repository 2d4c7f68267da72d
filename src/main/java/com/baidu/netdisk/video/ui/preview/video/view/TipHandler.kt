/*
 * Base link of a chain of tip handlers, where next is the following link, if any.
 */
package com.baidu.netdisk.video.ui.preview.video.view

internal abstract class TipHandler {

    var next: TipHandler? = null

    abstract fun show()
}

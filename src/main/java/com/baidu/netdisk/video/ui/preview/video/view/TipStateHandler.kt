/*
 * Has the same chain shape as TipHandler: a show step plus an optional next link.
 */
package com.baidu.netdisk.video.ui.preview.video.view

/**
 * 提示语显示的责任链
 */
internal abstract class TipStateHandler {
    var next: TipStateHandler? = null

    abstract fun show()
}

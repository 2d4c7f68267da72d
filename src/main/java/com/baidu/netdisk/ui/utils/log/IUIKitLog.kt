package com.baidu.netdisk.ui.utils.log

/**
 * Where the UI kit's log lines go once the app hands one in (UIKit.setLogDelegate).
 */
interface IUIKitLog {
    fun d(tag: String, msg: String)
}

package com.baidu.netdisk.ui.utils.log

import android.util.Log
import com.baidu.netdisk.ui.UIKit

/**
 * The UI kit's logger: lines go to the delegate set through UIKit, else to logcat while UIKit.debug is on.
 */
object Logger {
    val instance: Logger
        get() = this

    private var delegate: IUIKitLog? = null

    fun setDelegate(delegate: IUIKitLog) {
        this.delegate = delegate
    }

    fun d(tag: String, msg: String) {
        val out = delegate
        if (out != null) {
            out.d(tag, msg)
        } else if (UIKit.debug) {
            Log.d(tag, msg)
        }
    }
}

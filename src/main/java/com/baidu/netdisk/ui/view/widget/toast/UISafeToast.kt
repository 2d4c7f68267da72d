package com.baidu.netdisk.ui.view.widget.toast

import android.content.Context
import android.widget.Toast
import com.baidu.netdisk.ui.utils.log.Logger

/**
 * A toast whose show() never throws (a finished window token or a missing view only logs).
 */
class UISafeToast(context: Context) : Toast(context) {
    override fun show() {
        try {
            super.show()
        } catch (e: RuntimeException) {
            Logger.d("UISafeToast", "ignore ${e.message}")
        }
    }
}

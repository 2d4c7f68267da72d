/*
 * Shows toasts through one shared Toast built from the application context. Later calls reuse it
 * with new text and show it again, so the duration from the first call stays in effect.
 */
package com.baidu.netdisk.platform

import android.content.Context
import android.widget.Toast
import com.torsavio.kotlin.extension.Tag

@Tag("ToastUtil")
object ToastHelper {

    private var toast: Toast? = null

    fun showToast(context: Context, resId: Int, duration: Int) {
        if (toast == null) {
            toast = Toast.makeText(context.applicationContext, resId, duration)
        } else {
            toast!!.setText(resId)
        }
        toast!!.show()
    }

    fun showToast(context: Context, text: CharSequence, duration: Int) {
        if (toast == null) {
            toast = Toast.makeText(context.applicationContext, text, duration)
        } else {
            toast!!.setText(text)
        }
        toast!!.show()
    }
}

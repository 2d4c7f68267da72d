/*
 * Shows a short toast with a fixed message when run, for posting to a handler.
 */
package com.baidu.netdisk.ubc.log

import android.content.Context
import android.widget.Toast

internal class ToastRunnable(
    private val context: Context,
    private val message: String
) : Runnable {
    override fun run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

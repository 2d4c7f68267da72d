/*
 * Context helpers: a private preferences store, a short toast by string resource, and a guard that
 * runs an action only when NetworkMonitor reports a connection.
 */
package com.baidu.netdisk.platform.extension

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.baidu.netdisk.platform.ToastHelper
import com.baidu.netdisk.platform.core.R
import unnamed.NetworkMonitor

fun Context.getDevUidPreferences(): SharedPreferences =
    getSharedPreferences("devuid", Context.MODE_PRIVATE)

fun Context.showToast(resId: Int) {
    ToastHelper.showToast(this, resId, Toast.LENGTH_SHORT)
}

fun Context.runIfNetworkAvailable(action: () -> Unit) {
    // The check is made once, at call time; the action then runs synchronously on the caller's
    // thread, and a no-network toast shows otherwise.
    if (NetworkMonitor.isNetworkAvailable(this)) {
        action.invoke()
    } else {
        showToast(R.string.business_toast_no_network_message)
    }
}

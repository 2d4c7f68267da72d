/*
 * Re-exports the platform Toast duration constants for ToastHelper callers.
 */
package com.baidu.netdisk.ui.view.widget.toast

import android.widget.Toast

object ToastDuration {
    /**
     * 时长
     */
    const val LENGTH_SHORT = Toast.LENGTH_SHORT
    const val LENGTH_LONG = Toast.LENGTH_LONG
}

/*
 * Callback for objects that react to a new Android Configuration.
 */
package com.baidu.netdisk.business.guide

import android.content.res.Configuration

interface IViewConfigurationObserver {
    fun onConfigurationChanged(newConfig: Configuration)
}

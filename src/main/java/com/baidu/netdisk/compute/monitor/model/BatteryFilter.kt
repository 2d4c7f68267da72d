/*
 * Shares one intent filter for battery-change broadcasts with BatteryReader.
 */
package com.baidu.netdisk.compute.monitor.model

import android.content.Intent
import android.content.IntentFilter

object BatteryFilter {

    val filter: IntentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
}

/*
 * Reads the battery charge fraction and charging state in one call. It registers a receiver that
 * does nothing, reads the battery broadcast intent returned by registration, then unregisters the
 * receiver.
 */
package com.baidu.netdisk.compute.monitor.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

import com.torsavio.kotlin.extension.Tag

@Tag("Battery")
class BatteryReader(val context: Context) {

    /**
     * Returns (level, isCharging), with level as a fraction from 0 to 1; for example, level 45
     * with scale 100 gives 0.45, and a missing intent or extras gives 0.
     */
    fun read(): Pair<Float, Boolean> {

        // The battery broadcast is sticky, so registering returns its last intent
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
            }
        }
        val intent = context.registerReceiver(receiver, BatteryFilter.filter)

        var level = 0F
        if (intent != null) {
            val currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Rejects absent extras (-1) and a zero scale, which would otherwise divide by zero.
            if (currentLevel != -1 && scale != -1 && scale != 0) {
                level = currentLevel.toFloat() / scale.toFloat()
            }
        }

        var isCharging = false
        if (intent != null) {
            val curState = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            // A full battery also counts as charging.
            isCharging = curState == BatteryManager.BATTERY_STATUS_CHARGING
                    || curState == BatteryManager.BATTERY_STATUS_FULL
        }
        // Each call registers a new receiver, so it must unregister here or receivers pile up.
        context.unregisterReceiver(receiver)

        return Pair(level, isCharging)
    }
}

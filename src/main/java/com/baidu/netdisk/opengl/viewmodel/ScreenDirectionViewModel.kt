/*
 * Owns a GlRenderer and a screen-direction detector built from the accelerometer and
 * magnetic-field handlers, and forwards observe and stop calls to the detector. Both are created
 * lazily on first access.
 */
package com.baidu.netdisk.opengl.viewmodel

import android.app.Application
import android.hardware.Sensor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.opengl.sensor.ScreenDirectionDetector
import com.baidu.netdisk.opengl.sensor.SensorHandlerProvider
import com.baidu.netdisk.opengl.view.GlRenderer

class ScreenDirectionViewModel(application: Application) :
    AndroidViewModel(application) {

    val renderer by lazy { GlRenderer(this, application) }

    private val directionDetector by lazy {
        val accelerometer = SensorHandlerProvider.instance.from(application).getHandler(Sensor.TYPE_ACCELEROMETER)
        val magneticField = SensorHandlerProvider.instance.from(application).getHandler(Sensor.TYPE_MAGNETIC_FIELD)
        // If either sensor handler is unavailable, the detector is null and both observeDirection
        // and stopObservingDirection do nothing.
        if (accelerometer == null || magneticField == null) {
            null
        } else {
            ScreenDirectionDetector(accelerometer, magneticField)
        }
    }

    fun observeDirection(lifecycleOwner: LifecycleOwner, observer: (Float, Float) -> Unit) {
        directionDetector?.observe(lifecycleOwner, observer)
    }

    fun stopObservingDirection(lifecycleOwner: LifecycleOwner) {
        directionDetector?.stop(lifecycleOwner)
    }
}

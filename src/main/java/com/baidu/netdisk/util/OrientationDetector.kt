/*
 * Listens to the orientation sensor and sorts the device angle into 0, 90 or 270. When that bucket
 * changes, switching is allowed, the detector is not locked and system auto-rotate is on, it sets
 * the activity's requested orientation and notifies the listener. setLock pins the current display
 * rotation or releases it. switchOrientation flips between sensor portrait and sensor landscape on
 * demand. Callbacks arrive only after enable() is called on the listener.
 */
package com.baidu.netdisk.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 根据传感器方向切换 Activity 的横竖屏
 */

@Tag("OrientationDetector")
class OrientationDetector internal constructor(val context: Context,
                                               val activity: Activity) :
        OrientationEventListener(context) {

    private var isLock = false
    /**
     * Starts at -1 and then holds the last bucket (0, 90 or 270), or ORIENTATION_UNKNOWN.
     */
    private var currentOrientation = -1
    private var changeOrientationListener: ChangeOrientationListener? = null
    /**
     * When false, readings still update currentOrientation, but no orientation change is applied.
     */
    private var allow = true

    fun setLock(isLock: Boolean) {
        this.isLock = isLock
        if (isLock) {
            setNoSensor()
        } else {
            setSensor()
        }
    }

    fun isAllowSwitch(allow:Boolean){
        this.allow = allow
    }

    fun setChangeOrientationListener(l: ChangeOrientationListener) {
        this.changeOrientationListener = l
    }

    override fun onOrientationChanged(orientation: Int) {
        val oldOrientation = currentOrientation
        // An unknown reading is stored, so the next valid reading differs from it and can trigger
        // a change.
        if (orientation == ORIENTATION_UNKNOWN) {
            currentOrientation = orientation
            return
        }
        // Angles above 350 or below 10 map to 0, angles from 81 to 99 map to 90, and angles from
        // 261 to 279 map to 270. Any other angle, such as 45 or 180, leaves currentOrientation
        // unchanged, so tilts between buckets do not switch.
        if (orientation <= 350 && orientation >= 10) {
            if (81 <= orientation && 99 >= orientation) {
                currentOrientation = 90
            } else {
                if (261 <= orientation && 279 >= orientation) {
                    currentOrientation = 270
                }
            }
        } else {
            currentOrientation = 0
        }
        if (!allow){
            return
        }
        if (isLock) {
            return
        }
        if(!accelerometerRotation()){
            "手机未开启屏幕旋转功能".d()
            return
        }

        "onOrientationChanged orientation = $orientation".d()
        // For example, a move from 0 to 95 sets currentOrientation to 90. If the activity is not
        // already reverse landscape, it is switched and the listener receives 90.
        if (oldOrientation != currentOrientation && isRealChange(currentOrientation)) {
            change(currentOrientation)
            changeOrientationListener?.changeOrientation(currentOrientation)
        }
    }

    /**
     * Returns false when the activity already requests the orientation that change() would set, so
     * no repeated request or callback is made.
     */
    private fun isRealChange(orientation: Int): Boolean {
        if (orientation == 0 && DeviceUtils2.isPortrait(activity.requestedOrientation) ) {
            "已经是竖屏".d()
            return false
        } else if (orientation == 90 && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            "已经是右侧横屏".d()
            return false
        } else if (orientation == 270 && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            "已经是左侧横屏".d()
            return false
        }
        return true
    }

    fun change(orientation: Int) {
        when (orientation) {
            0 -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            90 -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            270 -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun getDisplayRotation(): Int {
        val wm: WindowManager = activity.windowManager
        val display = wm.defaultDisplay
        return when (display.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    /**
     * Display rotation 90 maps to LANDSCAPE and 270 to REVERSE_LANDSCAPE, the opposite pairing
     * from change(), which works on sensor angles rather than display rotation. A rotation of 180
     * falls back to portrait.
     */
    private fun setNoSensor() {
        if (getDisplayRotation() == 90) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (getDisplayRotation() == 270) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun setSensor() {
        // With system auto-rotate off, unlocking keeps the orientation that setNoSensor requested.
        if(accelerometerRotation()){
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

    }

    private fun accelerometerRotation():Boolean{
        return try {
            // A missing setting is treated as auto-rotate off.
            Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (se: SettingNotFoundException) {
            false
        }
    }

    /**
     * 按钮切换横竖屏
     */
    fun switchOrientation() {
        if (DeviceUtils2.isLandscape(activity)) {
            // The SENSOR_ variants let the sensor choose which of the two portrait or two
            // landscape directions to use.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }
}

/*
 * Answers a hybrid page's nd_bundle_info call with a JSON object of device details plus one
 * accelerometer reading. handle stores the call in the shared request field and starts sensor
 * collection. registerSensorListener either replies at once with 1.0 on every axis or waits for
 * the first sensor event and then unregisters. sendDeviceInfo builds the JSON from battery,
 * network, SIM operator, screen and app values and sends it back with a status code.
 */
package com.baidu.netdisk.youth.preview

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import com.baidu.android.common.util.CommonParam
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.network.request.RequestCommonParams
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.util.NetworkUtil
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONObject

/**
 * 设备信息接口
 **/
@Tag("HybridActionPreview")
class DeviceInfoAction(baseView: IBaseView) : HybridAction(baseView) {

    override fun handle(params: HybridCallParams?) {
        d("action " + "HybridActionAppIdInfo" + " param.mParams: " + params?.mParams)

        // Once the action reports destroyed, the call is dropped and the page receives no
        // response.
        if (isDestroy()) {
            return
        }
        // A null params object is ignored, again without any reply.
        params?.let {
            // request is saved here because sendResponse later runs from the sensor callback, not
            // from this call.
            request = it
            // Only nd_bundle_info is handled; any other func value still overwrites request but
            // sends nothing.
            when (params.func) {
                "nd_bundle_info" -> startSensorCollection()
            }
        }

    }

    /**
     * 采集加速计的信息
     */
    private fun startSensorCollection() {
        // This activity is the Context used for every later system-service lookup, and the sensor
        // callback keeps a reference to it.
        val context = mBaseView.getActivity()

        registerSensorListener(context)
    }

    /**
     * 注册加速计的监听，收到第一次数据后即注销
     */
    private fun registerSensorListener(context: Context) {
        // The as? cast yields null if the service is absent or of another type.
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        if (sensorManager == null) {
            // 拿不到SensorManager默认都发1.0f
            sendDeviceInfo(context, 1.0f, 1.0f, 1.0f)
            return
        }

        // If the device has no accelerometer, the page still gets a reply, with 1.0 on every axis.
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometer == null) {
            sendDeviceInfo(context, 1.0f, 1.0f, 1.0f)
            return
        }
        // Keep this call's request, since a later call may replace the shared field before the event.
        val pendingRequest = request
        // Because the listener removes itself after the first event, each call gets exactly one
        // reply even though events arrive continuously at SENSOR_DELAY_NORMAL.
        sensorManager.registerListener(object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                event?.let {
                    request = pendingRequest
                    // values[0..2] are the x, y and z accelerations in m/s², passed as roll, pitch
                    // and yaw; a phone lying flat gives roughly 0, 0 and 9.8.
                    sendDeviceInfo(context, event.values[0], event.values[1], event.values[2])
                    sensorManager.unregisterListener(this)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

            }

        }, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun sendDeviceInfo(context: Context, roll: Float, pitch: Float, yaw: Float) {
        //处理数据，收集信息，返回给H5页面
        val deviceInfo = buildDeviceInfo(context, roll, pitch, yaw)
        deviceInfo?.let {
            // Status 1 with an empty message marks success; the other branch sends status 0, the
            // text get info error and an empty object.
            sendResponse(request, 1, "", it)
        } ?: sendResponse(request, 0, "get info error", JSONObject())
    }

    /**
     * Axis values are stored exactly as given, so the 1.0 defaults reach the page unchanged
     * alongside the collected fields.
     */
    private fun buildDeviceInfo(context: Context, roll: Float, pitch: Float, yaw: Float): JSONObject? {
        //电池信息
        val batteryLevel = getBatteryLevel(context)
        //网络状态
        val wifi = getNetworkType(context)
        //手机运营商
        val apn = getSimOperatorCode(context)

        val jsonObject = JSONObject()
        jsonObject.put("batteryLevel", batteryLevel)
        jsonObject.put("screenW", DimensionUtils.getScreenWidth())
        jsonObject.put("screenH", DimensionUtils.getScreenHeight())
        jsonObject.put("wifi", wifi)
        // cuid and baiduid both carry the same CUID value.
        jsonObject.put("cuid", CommonParam.getCUID(context))
        jsonObject.put("baiduid", CommonParam.getCUID(context))
        jsonObject.put("clienttype", RequestCommonParams.getClientType())
        jsonObject.put("channel", RequestCommonParams.getChannel())
        jsonObject.put("apn", apn)
        jsonObject.put("version", AppInfo.versionName)
        jsonObject.put("sysVersion", android.os.Build.VERSION.RELEASE)
        //加速计数据
        jsonObject.put("roll", roll)
        jsonObject.put("pitch", pitch)
        jsonObject.put("yaw", yaw)

        return jsonObject
    }

    /**
     * BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percentage, so a half-charged
     * phone gives 50; 0 is returned when the battery service is missing.
     */
    private fun getBatteryLevel(context: Context): Int {
        var batteryLevel = 0
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        if (batteryManager != null) {
            batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }

        return batteryLevel
    }

    private fun getNetworkType(context: Context): String {
        var networkType = ""
        // A missing connectivity service and having no active network both return an empty string.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return networkType
        // 无网络
        val info = connectivityManager.activeNetworkInfo ?: return networkType
        // Checks run in order, so Wi-Fi wins over any mobile type; LTE is matched by subtype, then
        // 3G and 2G through NetworkUtil, and a connection none of these match stays empty.
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            networkType = "wifi"
        } else if (info.subtype == TelephonyManager.NETWORK_TYPE_LTE) {
            networkType = "4g"
        } else if (NetworkUtil.getInstance().is3G(context)) {
            networkType = "3g"
        } else if (NetworkUtil.getInstance().is2G(context)) {
            networkType = "2g"
        }

        return networkType
    }

    private fun getSimOperatorCode(context: Context): String {
        var simOperatorCode = ""
        val telephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (telephonyManager != null) {
            // simOperator is the SIM's MCC+MNC code, a string of five or six digits.
            simOperatorCode = telephonyManager.simOperator
        }
        return simOperatorCode
    }

    // This is a custom getter for view
    fun getBaseView() = this.view

    // This private val holds the reference of view
    private val view = baseView

}

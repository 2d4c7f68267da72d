/*
 * Decides whether video super-resolution (VPP) may run for a playback view and meters how long it
 * has been used. canEnableVpp is the gate: it checks the server config flag, battery state, SVip
 * status, decode mode against per-mode CPU lists, the model and params files in the cache dir, the
 * device model, and a daily play-time budget. The result is cached in vppEnabled, which
 * updateVppState copies into a per-decode-mode slot that needsVppChange compares with the UI
 * toggle. onVastViewPlay stamps a start time, and saveVideoPlayTime adds the elapsed time to a
 * persisted total that isPlayTimeExceeded reads.
 */
package com.baidu.netdisk.video.ui.preview.video.presenter

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoResolutionInfo
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.android.util.monitor.battery.BatteryMonitor
import com.baidu.netdisk.kernel.android.util.monitor.battery.PowerListener
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.video.main.account.isSVip
import com.baidu.vast.ISettingConstant
import com.baidu.vast.VastView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Registers itself with BatteryMonitor in init under a fixed key, and removeListener unregisters
 * that same key.
 */
class PlayEventReporter: PowerListener {
    /**
     * Cached result of canEnableVpp; once it is true, canEnableVpp skips the file, model and
     * budget checks.
     */
    var vppEnabled = false
    /**
     * Starts as software decoding and is replaced by updateVppState's mode, or by the view's mode
     * in isVppSupported unless that mode is DECODE_MHW_AUTO.
     */
    var decodeMode: ISettingConstant.DecodeMode = ISettingConstant.DecodeMode.DECODE_SW
    /**
     * Last VPP state applied for each decode mode; needsVppChange compares the UI toggle against
     * these.
     */
    var hardwareVppEnabled = false
    var softwareVppEnabled = false
    /**
     * Set only by isPlayTimeExceeded and never cleared in this class.
     */
    var durationExceeded = false
    /**
     * Starts false, so VPP is allowed until a power-disconnected callback arrives.
     */
    var batteryLow = false
    /**
     * Wall-clock milliseconds when the current VPP playback segment began; 0 means no segment is
     * running.
     */
    var start: Long = 0
    companion object {
        const val TAG = "SuperResolutionManager"
        private var instance: PlayEventReporter? = null
        private val vppDirName = "videovpp"
        /**
         * Built from BaseApplication.mContext when the companion initializes, so that context must
         * be set before any companion member is first used.
         */
        private val vppDir = "${BaseApplication.mContext.cacheDir.absolutePath}${File.separator}${vppDirName}"
        private val modelPath = "${vppDir}${File.separator}model"
        private val paramsPath = "${vppDir}${File.separator}params"
        fun setInstance(instance: PlayEventReporter?) {
            this.instance = instance
        }
        fun getInstance(): PlayEventReporter? {
            return this.instance
        }


        fun getVppDirName() = vppDirName

        fun getDir() = vppDir

        fun getModel() = modelPath

        fun getParamsPath() = paramsPath
        /**
         * Streams the asset videovpp/name into toDir/name in 1 KB chunks, creating toDir first;
         * exceptions are printed and swallowed, so the returned path comes back even when nothing
         * was written.
         */
        fun copyFile(context: Context, name: String, toDir: String): String {
            val dst = "${toDir}${File.separator}${name}"
            try {
                context.assets.open("videovpp${File.separator}${name}").use { `is` ->
                KernelLog.d(TAG, "name = $name, todir = $dst")
                val dir = File(toDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                FileOutputStream(dst).use { fos ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = `is`.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fos.write(buffer, 0, read)
                }
                }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dst
        }

        /**
         * Replaces the cache copy of every asset under videovpp; a null listing becomes an empty
         * array, so nothing is copied.
         */
        fun copyAssets() {
            try {
                val list = BaseApplication.getInstance().assets.list("videovpp") ?: emptyArray()
                for (i in list.indices) {
                    val file = File("${getDir()}${File.separator}${list[i]}")
                    if (file.exists()) {
                        file.delete()
                    }
                    copyFile(BaseApplication.mContext, list[i], getDir())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Parsed once at construction, so server config changes after that are not seen by this
     * instance.
     */
    var config: VideoResolutionInfo? = VideoResolutionInfo(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_RESOLUTION))
    /**
     * Only compared with 2 in isVppSupported, so the default passes.
     */
    var level = 2

    init {
        BatteryMonitor.addPowerListener("SuperResolutionManager", this)
    }


    /**
     * Returns true only for view sign 112 with level at least 2 when Build.HARDWARE matches,
     * ignoring case, an entry in the CPU list for the current decode mode; the hardware list also
     * needs API level 28 (P) or lower, and other decode modes always fail.
     */
    private fun isVppSupported(vastView: VastView?, viewsign: Int): Boolean {
        val hardware = Build.HARDWARE
        if (vastView != null && vastView.decodeMode != ISettingConstant.DecodeMode.DECODE_MHW_AUTO) {
            decodeMode = vastView.decodeMode
        }
        config?.videoSuperResolution?.apply {
            if (viewsign == 112 && level >= 2) {
                if (decodeMode == ISettingConstant.DecodeMode.DECODE_HW) {
                    val teporarySDKVersion = Build.VERSION.SDK_INT
                    hardcpus?.apply {
                        for (cpu in this) {
                            if (cpu.equals(hardware, true) && teporarySDKVersion <= Build.VERSION_CODES.P) {
                                KernelLog.d(TAG, "EVENT_PLAY_480P_VAST_VIEW VppEnable hardware")
                                return true
                            }
                        }
                    }
                } else if (decodeMode == ISettingConstant.DecodeMode.DECODE_SW) {
                    softcpus?.apply {
                        for (cpu in this) {
                            if (cpu.equals(hardware, true)) {
                                KernelLog.d(TAG, "EVENT_PLAY_480P_VAST_VIEW VppEnable software")
                                return true
                            }
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * canEnableVpp may switch vppEnabled on or off, and the result is copied only into the slot
     * for the current mode; modes other than HW and SW leave both slots unchanged.
     */
    fun updateVppState(vastview: VastView, viewsign: Int, mode: ISettingConstant.DecodeMode?) {
        mode?.apply {
            decodeMode = this
        }
        if (!canEnableVpp(vastview, viewsign)) {
            vppEnabled = false
        }
        if (viewsign == 112) {
            if (decodeMode == ISettingConstant.DecodeMode.DECODE_HW && hardwareVppEnabled != vppEnabled) {
                KernelLog.d(TAG, "$viewsign setEnableVpp hardware = $vppEnabled decodemode = $decodeMode")
                hardwareVppEnabled = vppEnabled
            } else if (decodeMode == ISettingConstant.DecodeMode.DECODE_SW && softwareVppEnabled != vppEnabled) {
                KernelLog.d(TAG, "$viewsign setEnableVpp software = $vppEnabled decodemode = $decodeMode")
                softwareVppEnabled = vppEnabled
            }
        }
    }

    /**
     * Order matters: cheap switches first, then hardware support, then the cached true, then
     * files, device model and budget; a missing config or videoSuperResolution returns false
     * without touching vppEnabled.
     */
    fun canEnableVpp(vastview: VastView?, viewsign: Int): Boolean {
        config?.videoSuperResolution?.apply {
            if (!videoSuperResolution || batteryLow || isSVip()) {
                vppEnabled = false
                return false
            }
            if (!isVppSupported(vastview, viewsign)) {
                vppEnabled = false
                return false
            }
            if (vppEnabled) {
                return true
            }
            val fp = File(paramsPath)
            val fm = File(modelPath)
            if (!fp.exists() || !fm.exists()) {
                vppEnabled = false
                return false
            }
            // Whitespace is stripped so that, for example, "Pixel 3" matches a config entry
            // "pixel3".
            val phoneModel = Build.MODEL.filterNot { it.isWhitespace() }
            models?.apply {
                for (model in this) {
                    if (model.equals(phoneModel, true)) {
                        if (isPlayTimeExceeded()) {
                            vppEnabled = false
                            return false
                        }
                        vppEnabled = true
                        // Recorded each time vppEnabled goes from false to true.
                        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("video_super_resolution_enable")
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only the first play call of a segment sets start; later calls keep it until
     * saveVideoPlayTime resets it to 0.
     */
    fun onVastViewPlay(viewsign: Int) {
        if (viewsign == 112 && vppEnabled && start == 0L) {
            start = System.currentTimeMillis()
            KernelLog.d(TAG, "onVastViewPlay viewid = $viewsign start = $start")
        }
    }

    fun saveVideoPlayTime() {
        if (vppEnabled && start > 0) {
            // Example: start 300000 ms ago with a stored total of 600000 gives 900000, which is
            // written back as the new total.
            val playTime = System.currentTimeMillis() - start + AppConfig4.getInstance().getLong("key_super_resolution_time", 0)
            KernelLog.d(TAG, "saveVastViewPlayTime time = $playTime")
            AppConfig4.getInstance().putLong("key_super_resolution_time", playTime)
            val resistanceStartTime = AppConfig4.getInstance().getLong("key_super_resolutionn_start", -1)
            // The window start is missing (default -1) or more than a day old, so this segment's
            // start opens a new window.
            if (resistanceStartTime < 0 || System.currentTimeMillis() - resistanceStartTime > AlarmManager.INTERVAL_DAY) {
                AppConfig4.getInstance().putLong("key_super_resolutionn_start", start)
            }
            start = 0L
        }
    }

    // 统计周期（一天）内累计播放时长达到上限时返回 true；周期已过或无配置时保存时长并关闭
    fun isPlayTimeExceeded():Boolean {
        // Inside the window (or when no window start is stored), the running segment is added and
        // false is returned only when the total is below videoSuperDuration while vppEnabled is
        // false.
        config?.videoSuperResolution?.apply {
            val resistanceStartTime = AppConfig4.getInstance().getLong("key_super_resolutionn_start", 0)
            var playTime = AppConfig4.getInstance().getLong("key_super_resolution_time", 0)
            val time : Long = System.currentTimeMillis()
            // Example: a window that began 25 hours ago exceeds INTERVAL_DAY (86400000 ms), so
            // both keys are zeroed and control falls through.
            if (resistanceStartTime == 0L || (time - resistanceStartTime) < AlarmManager.INTERVAL_DAY) {
                if (start != 0L) {
                    playTime += time - start
                }
                KernelLog.d(TAG, "videoplay time = $playTime")
                if (playTime < videoSuperDuration && !vppEnabled) {
                    return false
                }
                durationExceeded = true
                return true
            }
            AppConfig4.getInstance().putLong("key_super_resolutionn_start", 0)
            AppConfig4.getInstance().putLong("key_super_resolution_time", 0)
        }
        // Reached after the window resets or with no config; the stored start is now 0, so
        // saveVideoPlayTime opens a new window at this segment's start before VPP is switched off.
        saveVideoPlayTime()
        vppEnabled = false
        return true
    }

    /**
     * Any mode other than DECODE_HW is compared against the software slot.
     */
    fun needsVppChange(UIState : Boolean) : Boolean {
        return if (decodeMode == ISettingConstant.DecodeMode.DECODE_HW) {
            hardwareVppEnabled != UIState
        } else {
            softwareVppEnabled != UIState
        }
    }

    override fun onPowerConnected() {
        batteryLow = false
    }

    override fun onPowerDisconnected() {
        batteryLow = true
    }

    fun removeListener() {
        BatteryMonitor.removePowerListener("SuperResolutionManager")
    }

    /**
     * Buckets by seconds, matching the event names; for example, 450 falls under 600 and records
     * the 5–10 minute event; nothing is recorded while VPP is off.
     */
    fun recordPlayDuration(duration: Long) {
        if (!vppEnabled) {
            return
        }
        val statisticsManager = NetdiskStatisticsLogForMutilFields.getInstance()
        when {
            duration < 60 -> statisticsManager.recordEvent("video_super_resolution_duration_0_1_min")
            duration < 300 -> statisticsManager.recordEvent("video_super_resolution_duration_1_5_min")
            duration < 600 -> statisticsManager.recordEvent("video_super_resolution_duration_5_10_min")
            duration < 1800 -> statisticsManager.recordEvent("video_super_resolution_duration_10_30_min")
            duration < 3600 -> statisticsManager.recordEvent("video_super_resolution_duration_30_60_min")
            else -> statisticsManager.recordEvent("video_super_resolution_duration_over_60_min")
        }
    }
}

/*
 * Abstract per-task logic that decides whether a download uses the data pack and reacts to the
 * user's choice. allowUseDataPack combines the global enable switch, the transmitter's speed-up
 * flag and the task row in dataPackDb. updateDownInfo records file size and fsl, persists changes
 * and may broadcast a guide request. onTaskCreate registers a local receiver for
 * action_change_use_data_pack, which dispatches once to useDataPackSpeedUp or cancelUseDataPack,
 * and onTaskFinish removes it. Subclasses supply useDataPackSpeedUp and work through the shared
 * useDataPack and lastFsl state.
 */
package com.baidu.netdisk.transfer.transmitter.logic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.baidu.netdisk.file.download.component.caller.dataPack
import com.baidu.netdisk.file.download.component.caller.isDataPackEnable
import com.baidu.netdisk.file.download.component.caller.refreshDataPackInfoDelayed
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.transfer.transmitter.logic.DataPackConfig.REFRESH_DELAY_MS
import com.baidu.netdisk.transfer.transmitter.logic.db.IDataPackDb
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("DataPackDownloadLogic")
abstract class DataPackDownloadLogic(
    val taskId: Long,
    private val transmitter: IDataPackTransmitter,
    private val dataPackDb: IDataPackDb
) : IDataPackLogic {

    /**
     * Last file size reported through updateDownInfo, compared against the data pack's allowance
     * in checkShowGuide.
     */
    protected var fileSize = 0L
    private var useDataPack: Boolean = false
    /**
     * Mirrors whether the stored task row has useDataPack 1; it is refreshed on each precondition
     * check and cleared once fsl reaches -1.
     */
    private var userChoseDataPack: Boolean = false
    /**
     * Starts at -2, outside the 0 and -1 values tested below, so a first fsl of 0 or -1 counts as
     * a change and is persisted.
     */
    private var lastFsl: Long = -2
    private var speedUpReceiver: BroadcastReceiver? = null

    fun getTransmitter() = transmitter

    fun isUseDataPack() = useDataPack

    fun setUseDataPack(useDataPack: Boolean) {
        this.useDataPack = useDataPack
        // Enabling schedules a data-pack info refresh after REFRESH_DELAY_MS (5 s); disabling
        // schedules nothing.
        if (useDataPack) {
            refreshDataPackInfoDelayed(REFRESH_DELAY_MS)
        }
    }

    protected fun getLastFsl() = lastFsl

    protected fun setLastFsl(lastFsl: Long) {
        this.lastFsl = lastFsl
    }

    protected fun getSpeedUpReceiver() = speedUpReceiver

    protected fun setSpeedUpReceiver(speedUpReceiver: BroadcastReceiver?) {
        this.speedUpReceiver = speedUpReceiver
    }

    override fun onTaskCreate() {
        d("onTaskCreate taskId:$taskId, isUsedDataPack:$useDataPack")
        registerSpeedUpReceiver()
    }

    override fun onTaskFinish() {
        d("onTaskFinish taskId:$taskId")
        unregisterSpeedUpReceiver()
    }

    override fun allowUseDataPack(): Boolean {
        // The precondition check, which reads the database and refreshes userChoseDataPack, runs
        // only when the global switch is on and speed-up is not disabled.
        return if (isDataPackEnable() && !transmitter.isSpeedUpDisabled() && checkUseDataPackPreconditions().apply {
                d("allowPostConditions:$this")
            }) {
            true
        } else {
            false
        }
    }

    private fun checkUseDataPackPreconditions(): Boolean {
        val taskInf = dataPackDb.queryTaskInfo(taskId)
        // Inside run, the names useDataPack, fsl and offsetSize refer to the stored row. No row
        // gives false and fsl 0 gives true. A positive offsetSize requires the stored choice to be
        // 1, so fsl 5 with offsetSize 1024 and useDataPack 0 gives false; otherwise the result is
        // true.
        taskInf?.run {
            userChoseDataPack = (useDataPack == 1)
            d("allowUseDataPackPreconditions taskInf:$this, ucd:$userChoseDataPack")
            return if (fsl == 0L) {
                true
            } else if (offsetSize > 0) {
                useDataPack == 1
            } else if (offsetSize <= 0) {
                true
            } else {
                false
            }
        }
        return false
    }

    override fun cancelUseDataPack() {
        d("cancelUseDataPack taskId:$taskId")
    }

    override fun updateDownInfo(taskHandle: Long, fileSize: Long, fsl: Long) {
        d("updateDownInfo taskHandle:$taskHandle, fileSize:$fileSize, fsl:$fsl")
        d("isUseDataPack:$useDataPack")
        updateFileSizeAndFsl(fileSize, fsl)
        checkShowGuide()
    }

    private fun updateFileSizeAndFsl(fileSize: Long, fsl: Long) {
        // fsl is written to the database only when it or the file size changed since the last
        // update, so repeated identical reports cause no writes.
        val fileSizeChanged = this.fileSize != fileSize
        this.fileSize = fileSize
        if (fileSizeChanged || fsl != lastFsl) {
            lastFsl = fsl
            dataPackDb.updateFsl(taskId, fsl)
        }
        // An fsl of -1 revokes a stored user choice: the row's flag is reset to 0, so later
        // precondition checks see it as unchosen.
        if (userChoseDataPack && fsl == -1L) {
            dataPackDb.updateUseDataPack(taskId, 0)
            userChoseDataPack = false
        }
    }

    private fun checkShowGuide() {
        if (!isDataPackEnable()) {
            return
        }

        // Without data-pack info, available counts as -1 and no guide is sent. Example: available
        // 100, maxexceed 20 and fileSize 150 exceed 120, so the code goes on to the pending check.
        val surplusData = dataPack?.available ?: -1L
        val maxExceed = dataPack?.maxexceed ?: 0L
        if (surplusData <= 0 || fileSize <= surplusData + maxExceed) return
        // The guide is broadcast only while the data pack is in use and the last fsl was -1, with
        // the task id attached to the intent.
        if (isDataPackPending()) {
            val intent = Intent("action_show_data_pack_guide")
                .putExtra("key_down_task_id", taskId)
            LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent)
            d("checkShowGuide send notify")
        }
    }

    private fun isDataPackPending(): Boolean {
        return useDataPack && lastFsl == -1L
    }

    protected fun registerSpeedUpReceiver() {
        // Removing any earlier receiver first keeps a repeated call from leaving two registrations
        // for this task.
        unregisterSpeedUpReceiver()

        speedUpReceiver = SpeedUpReceiver()
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).apply {
            speedUpReceiver?.let {
                val intentFilter = IntentFilter().apply {
                    addAction("action_change_use_data_pack")
                }
                registerReceiver(it, intentFilter)
            }
        }
    }

    protected fun unregisterSpeedUpReceiver() {
        speedUpReceiver?.let {
            LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(it)
        }
        speedUpReceiver = null
    }

    inner class SpeedUpReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            d("SpeedUpReceiver onReceive taskId:$taskId, isUseDataPack:$useDataPack, Intent:$intent")
            if (intent?.action == "action_change_use_data_pack") {
                // A missing extra, or missing extras, count as true and trigger speed-up.
                if (intent.extras?.getBoolean("key_is_use_data_pack", true) ?: true) {
                    useDataPackSpeedUp()
                } else {
                    cancelUseDataPack()
                }

                // The receiver removes itself after one matching broadcast, so later changes are
                // ignored until registerSpeedUpReceiver runs again.
                unregisterSpeedUpReceiver()
            }
        }
    }
}

/*
 * Decides whether to start a device overrun query. It returns early when the stored last query
 * time is under five minutes old or no account is signed in. Otherwise it hands the current
 * account's evidence to DeviceOverrunServiceImpl.
 */
package com.baidu.netdisk.transfer.scheduler

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.transfer.DeviceOverrunServiceImpl
import com.baidu.netdisk.transfer.IDeviceOverrunService
import com.baidu.netdisk.transfer.constant.DeviceOverrunKeys
import com.baidu.netdisk.utils.TimeUtils2

class DeviceOverrunScheduler(private val context: Context) {
    fun getDeviceOverrun() {
        val current = TimeUtils2.getTime()
        val lastQueryTime = AppConfig4.getInstance().getLong(DeviceOverrunKeys.KEY_LAST_QUERY_TIME,0)
        // A missing stored time reads as 0, so the first call always goes ahead. For example, a
        // gap of 120000 ms is under 300000, so the call returns.
        if (current - lastQueryTime < DeviceOverrunInterval.QUERY_INTERVAL_MS) {
            return
        }
        val instance = AccountUtils.getInstance()
        val uid = instance.getUid()
        val bduss = instance.getBduss()
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return
        }
        val evidence = Evidence(instance.getUid(), instance.getBduss())
        // 按接口类型获取服务实现
        if (IDeviceOverrunService::class != IDeviceOverrunService::class) {
            throw IllegalArgumentException("找不到服务${IDeviceOverrunService::class}")
        }
        DeviceOverrunServiceImpl(context.applicationContext).reportEvidence(evidence)
    }
}

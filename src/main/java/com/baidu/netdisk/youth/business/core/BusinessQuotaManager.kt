/*
 * Stateless facade over the BusinessSyncer singleton and the expand-capacity config, so instances
 * can be created freely, as BusinessSyncer.syncQuota itself does.
 */
package com.baidu.netdisk.youth.business.core

import android.content.Context
import androidx.lifecycle.LiveData
import com.baidu.netdisk.youth.business.core.config.getExpandCapacityConfig
import com.baidu.netdisk.youth.business.core.service.io.model.BusinessQuota

class BusinessQuotaManager {


    /**
     * Returns the LiveData current at call time; after a reset, callers holding it see no new
     * values.
     */
    fun getQuotaLiveData(): LiveData<BusinessQuota> = BusinessSyncer.getInstance().spaceLimitChange


    fun reset2() {
        BusinessSyncer.getInstance().reset()
    }

    /**
     * A missing config counts as disabled; only a switch value of 1 enables sync.
     */
    fun isSyncEnabled() = getExpandCapacityConfig()?.expandCapacitySwitch == 1L


    fun loadQuota(context: Context) {
        BusinessSyncer.getInstance().syncQuota(context)
    }

    /**
     * Identical to loadQuota; both start a remote sync.
     */
    fun refreshQuota(context: Context) {
        BusinessSyncer.getInstance().syncQuota(context)
    }

    /**
     * 扩容入口不可用
     */
    fun isQuotaUnavailable(): Boolean {
        val quota = BusinessSyncer.getInstance().spaceLimitChange.value
        // True when no quota has arrived yet, or when enable() or isMaxQuota() is false.
        return !(quota != null && quota.enable() && quota.isMaxQuota())
    }
}

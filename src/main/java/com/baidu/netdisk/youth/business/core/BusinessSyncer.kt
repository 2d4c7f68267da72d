/*
 * Keeps the quota state for the whole process in one lazily built instance. spaceLimitChange is
 * seeded from a JSON copy in AppConfig4 under QUOTA_KEY and then updated by each remote sync.
 * reset replaces every LiveData object, and the init block calls it so the lateinit properties are
 * set before any read. A MediatorLiveData observes spaceLimitChange, and its forever observer
 * posts whatever it emits into anyChange.
 */
package com.baidu.netdisk.youth.business.core

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.youth.business.core.service.BusinessCoreRemote
import com.baidu.netdisk.youth.business.core.service.io.model.BusinessQuota
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.service.Result

@Tag("BusinessSyncer")
class BusinessSyncer private constructor() {

    companion object {
        /**
         * SYNCHRONIZED mode builds the instance once, even when several threads ask for it first.
         */
        private val instanceLazy: Lazy<BusinessSyncer> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BusinessSyncer()
        }
        @JvmStatic
        fun getInstance(): BusinessSyncer = instanceLazy.value
    }


    init {
        reset()
    }

    lateinit var anyChange: MutableLiveData<Any>
        private set

    lateinit var spaceLimitChange: MutableLiveData<BusinessQuota>
        private set

    private lateinit var _businessSyncer: MediatorLiveData<Any>





    fun reset() {
        d("reset")
        spaceLimitChange = MutableLiveData<BusinessQuota>()

        // restore the last quota saved in the config; a missing or broken value yields null
        val quota = try {
            val spStr = AppConfig4.getInstance().getString(QUOTA_KEY)
            Gson().fromJson<BusinessQuota>(spStr, BusinessQuota::class.java)
        } catch (e: Throwable) {
            null
        }
        // postValue sets the value later on the main thread, so value can still be null right
        // after reset.
        notifyQuotaChange(quota)

        anyChange = MutableLiveData<Any>()
        _businessSyncer = MediatorLiveData<Any>().apply {
            this.addSource(spaceLimitChange, SpaceChangeObserver)
        }
        // observeForever keeps the mediator active without a lifecycle owner, so its source
        // observer keeps running.
        _businessSyncer.observeForever(object : Observer<Any> {
            override fun onChanged(o: Any?) {
                anyChange.postValue(o)
            }
        })
    }

    fun syncQuota(context: Context) {
        if (!BusinessQuotaManager().isSyncEnabled()) return
        d("syncQuota do ...")
        val businessCoreRemote = BusinessCoreRemote(context)
        val accountService = AccountUtils.getInstance()
        val uid = accountService.uid
        val bduss = accountService.bduss
        // If either uid or bduss is null or empty, both are sent as empty strings, never as a
        // partial pair.
        val evidence = if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) Evidence("", "") else Evidence(uid, bduss)
        // Each call adds another forever observer; every result, including one with null data,
        // becomes the new quota.
        businessCoreRemote.observeQuota(evidence).observeForever(object : Observer<Result<BusinessQuota>> {
            override fun onChanged(result: Result<BusinessQuota>) {
                d("syncQuota result: ${result.data}")
                notifyQuotaChange(result.data)
            }
        })
    }

    private fun notifyQuotaChange(quota: BusinessQuota?) {
        d("notifyQuotaChange:" + quota + "， sp:" + AppConfig4.getInstance().getString(QUOTA_KEY))
        spaceLimitChange.postValue(quota)
    }


    /**
     * Only logs each quota the mediator receives from spaceLimitChange.
     */
    private object SpaceChangeObserver : Observer<BusinessQuota> {

            override fun onChanged(quota: BusinessQuota?) {
                onSpaceChanged(quota)
            }
            private fun onSpaceChanged(quota: BusinessQuota?) {
                d(quota, "spaceChange")
            }
    }
}

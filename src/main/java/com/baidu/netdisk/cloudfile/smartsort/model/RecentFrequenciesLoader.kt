/*
 * Loads usage statistics for the logged-in account and publishes them in SmartSortGlobalData. run
 * checks the account, clears the loading flag and registers the shared content observer on the
 * account's cloud file URI once. It then starts the service load and observes the returned
 * LiveData. The observer detaches on its first result and stores the data, or null on failure, in
 * SmartSortGlobalData.recentFrequencies.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.smartsort.service.RecentFrequencyServiceImpl
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbUris
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.v
import com.torsavio.kotlin.service.Result

/**
 * 使用统计信息加载
 */
object RecentFrequenciesLoader : Runnable {
    override fun run() {
        AccountUtils.getInstance().run {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                // 未登录
                SmartSortGlobalData.loading = false
                return@run
            }
            val evidence = Evidence(uid, bduss)
            SmartSortGlobalData.loading = false
            // The flag keeps the content observer from being registered again on later runs.
            if (!SmartSortGlobalData.observerRegistered) {
                SmartSortGlobalData.observerRegistered = true;
                BaseApplication.mContext.contentResolver.registerContentObserver(
                    CloudFileDbUris.getUri(evidence.bduss), false,
                    SmartSortGlobalData.contentObserver
                )
            }

            d("Start loading")
            RecentFrequencyServiceImpl(BaseApplication.mContext).loadRecentFrequency(evidence).let {
                @Suppress("UNCHECKED_CAST")
                val data = it as LiveData<Result<RecentFrequencies>>
                // observeForever needs no lifecycle owner, so the observer has to remove itself.
                data.observeForever(RecentFrequenciesLoadObserver(data))
            }
        }

    }

    class RecentFrequenciesLoadObserver(
        private val data: LiveData<Result<RecentFrequencies>>
    ) : Observer<Result<RecentFrequencies>> {

        override fun onChanged(r: Result<RecentFrequencies>) {
            handleResult(r)
        }

        fun handleResult(r: Result<RecentFrequencies>) {
            // Removing the observer first makes it one-shot, so later emissions from the same
            // LiveData are ignored.
            data.removeObserver(this)

            if (r is Result.Success) {
                d("Load success")
                v("Result data: ${r.data}")
                SmartSortGlobalData.recentFrequencies.value = r.data
            } else {
                e("Load failed")
                SmartSortGlobalData.recentFrequencies.value = null
            }
        }
    }
}

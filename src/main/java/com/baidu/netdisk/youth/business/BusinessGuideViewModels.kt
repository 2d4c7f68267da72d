/*
 * Returns the BusinessGuideViewModel scoped to the given store owner, or null when no owner is
 * given, so callers can chain with ?.
 */
package com.baidu.netdisk.youth.business

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object BusinessGuideViewModels {
    /**
     * 引导弹窗ViewModel
     */
    fun getViewModel(owner: ViewModelStoreOwner?): BusinessGuideViewModel? {
        if (owner != null) {
            return ViewModelProvider(owner)[BusinessGuideViewModel::class.java]
        }
        return null
    }
}

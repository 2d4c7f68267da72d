/*
 * Holds the share info and loading state for one cloud file. It starts the load and update use
 * cases, which write their results back into its LiveData.
 */
package com.baidu.netdisk.ui.cloudp2p.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.wpfile.model.ShareInfo

class ShareInfoViewModel : BaseViewModel() {

    private val shareInfoLiveData = MutableLiveData<ShareInfo>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Must be set before loadShareInfo is called; while it is null, loading does nothing.
     */
    var file: CloudFile? = null
    // 使用 LiveData 来观察分享信息和加载状态
    fun getShareInfoLiveData() = shareInfoLiveData

    fun getLoadingLiveData() = loadingLiveData

    // 触发加载分享信息的方法
    fun loadShareInfo(context: Context?) {
        file?.let { file ->
            context?.let {
                // The id is passed as a String because the use case drops any other type.
                GetShareInfoUseCase(it).evaluate(this, mapOf(ShareParamKeys.FSID_KEY to file.fileId.toString()))
            }
        }
    }

    fun updateShareInfo(context: Context?) {
        context?.let {
            UpdateShareInfoUseCase(it).evaluate(this, null)
        }
    }

    fun isShareable(shareInfo: ShareInfo): Boolean {
        // A share counts as shareable only when its status is 1 and isExpired is 0.
        return shareInfo.shareStatus == 1 && shareInfo.isExpired == 0
    }
}

/*
 * Holds the spaces a user can pick (personal, workspace and a list of enterprise spaces) as
 * LiveData that the UI observes. The personal space is published at once with zero quota and is
 * replaced when NormalSpaceQuotaReceiver gets the quota result. The workspace entry is built
 * locally. Enterprise spaces are mapped from JSON delivered through a LiveData observed with the
 * activity's lifecycle. The load methods assign LiveData.value directly, so they must run on the
 * main thread.
 */
package com.baidu.netdisk.ui.localfile.selectpath.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.ubc.UBCStatistics
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext

class SpaceSelectViewModel : ViewModel() {
    val personalSpace = MutableLiveData<SpaceInfo>()
    val workspaceSpace = MutableLiveData<SpaceInfo>()
    val enterpriseSpaces = MutableLiveData<List<SpaceInfo>>()

    fun loadPersonalSpace() {
        val space = SpaceInfo(
            NetworkSpaceType.DEFAULT,
            null,
            AccountUtils.getInstance().cloudAvatarURL,
            AccountUtils.getInstance().displayName,
            0,
            0,
            true
        )
        personalSpace.value = space //有可能网络获取不到了，展示一个默认的value

        // The quota result is delivered to quotaReceiver, whose Handler runs on the main looper.
        CloudFileServiceHelper.requestQuotaFull(
            BaseApplication.mContext,
            quotaReceiver,
            true,
            null,
            NetworkSpaceType.DEFAULT
        )
    }

    fun loadWorkspaceSpace() {
        //如果WorkSpace没开通，返回null，且不进行后续逻辑，让UI层处理展示提示框
        if (!WorkspaceCaller.isWorkspaceOpen()) {
            // A null value, not an empty SpaceInfo, tells observers the workspace is not open.
            workspaceSpace.value = null
            return
        }
        val space = SpaceInfo(
            NetworkSpaceType.WORK_SPACE,
            null,
            null,
            BaseApplication.mContext.resources.getString(com.baidu.netdisk.filesystemcommon.R.string.workspace_dir_name),
            0,
            0,
            true
        )
        workspaceSpace.value = space
        UBCStatistics.onEventStatistics("4121", "working_space", "display", "space_page", "trans_work_dis", "")
    }

    fun loadEnterpriseSpaces(activity: FragmentActivity) {
        // Each emitted list is mapped in full and replaces enterpriseSpaces. Missing quota keys
        // default to 0.
        EnterpriseContext.getAllEnterpriseInfo(activity) { liveData ->
            liveData.observe(activity, Observer { list ->
                val spaces = list.map { json ->
                    SpaceInfo(
                        NetworkSpaceType.ENTERPRISE,
                        json.optString("cid"),
                        json.optString("portrait"),
                        json.optString("cname"),
                        json.optLong("companyUsedQuota", 0),
                        json.optLong("companyQuota", 0),
                        json.optBoolean("hasCertified")
                    ).apply {
                        ciduk = json.optString("ciduk")
                        // A missing product object leaves productType and productStatus null. For
                        // an uncertified entry, needsProductUpgrade then reports that an upgrade
                        // is needed.
                        productType = json.optJSONObject("product")?.optInt("productType")
                        productStatus = json.optJSONObject("product")?.optInt("productStatus")
                    }
                }
                enterpriseSpaces.value = spaces
            })
        }
    }

    /**
     * Although declared after the methods, this is initialized during construction, so it exists
     * before any load call uses it.
     */
    private val quotaReceiver = NormalSpaceQuotaReceiver(this, Handler(Looper.getMainLooper()))
}

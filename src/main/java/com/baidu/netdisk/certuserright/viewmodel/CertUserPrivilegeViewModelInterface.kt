package com.baidu.netdisk.certuserright.viewmodel

import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.certuserright.network.CertUserPrivilegeData

/**
 * 会员权益计数Livedata接口
 */
interface CertUserPrivilegeViewModelInterface {

    /**
     * 更新会员权益
     */
    fun updatePrivilege(vipSpaceInfo: CertUserPrivilegeData)

    /**
     * 使用会员权益,回调是否使用成功
     */
    fun usePrivilege(fsId: Long?, callback: (Boolean) -> Unit)

    /**
     * 权益使用总次数
     */
    fun getPrivilegeCount(): Long

    /**
     * 数据流
     */
    fun getPrivilegeLiveData(): MutableLiveData<CertUserPrivilegeData>

    /**
     * 状态流
     */
    fun getStatusLiveData(): MutableLiveData<Int>

}

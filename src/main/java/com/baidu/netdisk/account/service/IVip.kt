package com.baidu.netdisk.account.service

import androidx.lifecycle.LiveData

import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result

/**
 * vip 相关服务
 */
interface IVip {

    /**
     * 获取 vip 等级( 0-非 vip 用户， 1-普通 vip 用户， 2-超级 vip 用户)
     */
    fun getVipLevel(evidence: Evidence): LiveData<Result<Int>>

    /**
     * 查询 cluster 对应的汇聚信息
     * @param cluster 汇聚事件
     * @return true 代表 vip renew
     */
    fun isRenewalUser(evidence: Evidence, cluster: String): LiveData<Result<Boolean>>


    /**
     * 设置 vip 汇聚信息
     */
    fun setVipCluster(evidence: Evidence, cluster: String)


    /**
     * 判断vip续费状态
     */
    fun getVipStatus(evidence: Evidence): LiveData<Result<Int>>

}

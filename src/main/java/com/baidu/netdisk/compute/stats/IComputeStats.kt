package com.baidu.netdisk.compute.stats

/**
 * Receives statistics; values defaults to null when a key carries no extra data.
 */
interface IComputeStats {

    /**
     * 统计
     * @param statsKey     key
     * @param values       拼接的数据
     */
    fun count(statsKey: String, values: Array<String>? = null)
}

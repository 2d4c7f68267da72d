/*
 * Callbacks for the begin, error and end of a scheduling run.
 */
package com.baidu.netdisk.compute.stats

interface IScheduleJobMonitor {

    /**
     * 开始调度
     */
    fun onBegin()

    /**
     * 调度报错
     */
    fun onError()

    /**
     * 调度结束
     */
    fun onFinish()

}

package com.baidu.netdisk.dove

import com.baidu.netdisk.dove.log.LogSwitch
import com.baidu.netdisk.dove.manager.DoveManager
import com.baidu.netdisk.dove.manager.RunningState
import com.baidu.netdisk.dove.scheduler.DoveReporter

/**
 * 创建DoveRequestDispatcher
 * @param request dove请求
 * @return DoveRequestDispatcher
 */
fun createDispatcher(request: DoveRequest): DoveRequestDispatcher {
    return DoveRequestDispatcher(request)
}

/**
 * 获取所有任务
 * @return List<DoveRequest>
 */
fun getAllTasks(): List<DoveRequest> {
    return DoveManager.getInstance().pendingRequests
}

/**
 * 获取manager运行状态
 * @return RunningState
 */
fun getManager(): RunningState {
    return DoveManager.getInstance().runningState
}

/**
 * 日志开关
 * @param b 状态
 */
fun setDoveEnabled(b: Boolean) {
    // This toggles debug logging only; setManagerEnabled switches the manager's request filter.
    LogSwitch.isDebugEnabled = b
}

/**
 * dove管理器开关
 * @param b 状态
 */
fun setManagerEnabled(b: Boolean) {
    DoveManager.getInstance().requestFilter.isEnabled = b
    // Only enabling starts a reporter run; disabling just clears the filter flag.
    if (b) {
        DoveReporter().trigger()
    }
}

/**
 * 设置时间间隔
 * @param i 时间间隔
 */
fun setTimeInterval(i: Long) {
    DoveManager.getInstance().requestFilter.interval = i
}

/**
 * 设置白名单
 * @param whiteList 白名单
 */
fun setWhiteList(whiteList: List<String>) {
    DoveManager.getInstance().requestFilter.whiteList = whiteList
}

/**
 * 设置开关
 * @param i 开关
 */
fun setSwitch(i: Int) {
    DoveManager.getInstance().requestFilter.switch = i
}

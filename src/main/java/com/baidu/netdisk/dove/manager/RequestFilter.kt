/*
 * Decides whether a request may run and controls when background work is paused. allowsRequest
 * checks three things in order: a name on the white list always passes; otherwise the request is
 * blocked while RunningState is paused or while CPU usage is above cpuThreshold. setForeground
 * resumes at once on entering the foreground. On leaving it, setForeground schedules a pause after
 * thresholdTime on a single Timer thread.
 */
package com.baidu.netdisk.dove.manager

import com.baidu.netdisk.dove.DoveRequest
import com.baidu.netdisk.dove.log.DoveLogger
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class RequestFilter(private val runningControl: RunningState) {

    /**
     * 定时挂起任务的 TimerTask
     */
    private var timeoutTask: TimerTask? = null

    /**
     * 前台切到后台后，允许运行的时长（-1 不挂起，0 立即挂起）
     */
    private var thresholdTime: Long = TimeUnit.SECONDS.toMillis(-1)

    /**
     * 前台应用白名单
     */
    private val whiteList: ArrayList<String> = ArrayList()

    /**
     * CPU 空闲状态的判定器
     */
    private val cpuLoadGate = CpuLoadGate()

    /**
     * 容许的 CPU 使用率阈值
     */
    private val cpuThreshold = AtomicInteger(100)

    /**
     * One Timer thread runs every scheduled pause task.
     */
    private val timer = Timer()

    fun allowsRequest(doveRequest: DoveRequest): Boolean {
        // 判断前台应用白名单
        if (whiteList.contains(doveRequest.name)) {
            DoveLogger().d("不拦截白名单应用 = ${doveRequest.name}")
            return true
        }
        // 判断后台任务是否已被挂起
        if (!runningControl.isRunning()) {
            DoveLogger().d("拦截${doveRequest.name}，进入到后台的持续时间达到了阈值时间")
            return false
        }
        // 判断CPU负载
        if (!cpuLoadGate.isBelowThreshold(cpuThreshold.get())) {
            DoveLogger().d("拦截${doveRequest.name}，cpu负载过高")
            return false
        }
        return true
    }

    fun setForeground(isForeground: Boolean) {
        DoveLogger().d("RunningContext::setIsForeground isForeground = $isForeground")
        // Drops any pending pause, so a quick return to the foreground, or a second background
        // event, does not fire the earlier timer.
        timeoutTask?.cancel()
        if (isForeground) {
            runningControl.resume()
        } else {
            if (thresholdTime < 0) {
                // 表明后台任务不会挂起
                return
            }

            val task = object : TimerTask() {
                override fun run() {
                    runningControl.pause()
                }
            }
            timeoutTask = task
            // Example: with thresholdTime 30000, work pauses 30 s after going to the background
            // unless the app returns to the foreground first; 0 pauses almost at once.
            timer.schedule(task, thresholdTime)
            // 删除已经被 cancel 但仍留在 timer 队列中的 task
            timer.purge()
        }
    }

    fun setThresholdTime(thresholdTime: Long) {
        DoveLogger().d("RunningContext::setThresholdTime thresholdTime = $thresholdTime")
        // Applies from the next background switch on; a pause that is already scheduled keeps its
        // old delay.
        this.thresholdTime = thresholdTime
    }

    fun setWhiteList(whiteList: List<String>) {
        this.whiteList.clear()
        this.whiteList.addAll(whiteList)
    }

    /**
     * 设置 cpu 使用率阈值
     */
    fun setCpuThreshold(usage: Int) {
        DoveLogger().d("RunningContext::setCpuThreshold usage = $usage")
        cpuThreshold.set(usage)
    }

}

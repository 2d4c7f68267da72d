/*
 * Forwards task submission, status queries and settings to top-level functions in the dove
 * package. Each job or task is wrapped in a DoveRequest keyed by its name, and a dispatcher is
 * created for it and dispatched at once. Each setter passes its argument to a single dove setter,
 * and the method and target names do not always match.
 */
package com.baidu.netdisk.executor

import com.baidu.netdisk.dove.DoveRequest
import com.baidu.netdisk.dove.DoveTask
import com.baidu.netdisk.dove.createDispatcher
import com.baidu.netdisk.dove.getAllTasks
import com.baidu.netdisk.dove.getRunningState
import com.baidu.netdisk.dove.setDoveEnabled
import com.baidu.netdisk.dove.setManagerEnabled
import com.baidu.netdisk.dove.setSwitch
import com.baidu.netdisk.dove.setTimeInterval
import com.baidu.netdisk.dove.manager.RunningState
import com.baidu.netdisk.executor.job.Job
import com.baidu.netdisk.executor.task.UploadJob
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class DoveExecutor {
    fun submitTask(task: UploadJob) {
        // The cast throws ClassCastException if the UploadJob is not also a DoveTask.
        val createDispatcher = createDispatcher(DoveRequest(task.name, task as DoveTask<*>))
        createDispatcher.dispatch()
    }

    fun submitJob(job: Job) {
        createDispatcher(DoveRequest(job.name, job as DoveTask<Job>)).dispatch()
    }

    fun getManager(): RunningState {
        return getRunningState()
    }

    fun getTasks(): List<DoveRequest> {
        return getAllTasks()
    }

    fun setKeepAlive(keepAlive: Boolean) {
        setDoveEnabled(keepAlive)
    }

    fun setAutoRetry(auto: Boolean) {
        setManagerEnabled(auto)
    }

    fun setSizeLimit(limit: Long) {
        setTimeInterval(limit)
    }

    fun setWhiteList(whiteListJson: String) {
        // The TypeToken keeps the generic ArrayList<String> type for Gson, and malformed JSON
        // throws JsonSyntaxException.
        val list = Gson().fromJson<ArrayList<String>>(whiteListJson,
                object : TypeToken<ArrayList<String>>() {
                }.type)
        // Gson returns null for empty input, and in that case the white list is left unchanged.
        if (list != null) {
            com.baidu.netdisk.dove.setWhiteList(list)
        }
    }

    fun setConcurrency(concurrency: Int) {
        setSwitch(concurrency)
    }

}

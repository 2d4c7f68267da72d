/*
 * Declares the recent-frequency folder record operations: saving a record from
 * SaveRecentFrequencyJob.JobParams, querying one by fsid, loading the set with an optional time
 * limit, and updating a record's duration. Every call takes the account Evidence and returns a
 * LiveData carrying a Result.
 */
package com.baidu.netdisk.cloudfile.smartsort.service

import androidx.lifecycle.LiveData

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.smartsort.model.RecentFrequencies
import com.baidu.netdisk.cloudfile.smartsort.service.job.SaveRecentFrequencyJob
import com.torsavio.kotlin.service.Result

interface IRecentFrequencyService {

    /**
     * 保存常用文件夹
     */
    fun saveRecentFrequency(
        evidence: Evidence,
        job: SaveRecentFrequencyJob.JobParams
    ): LiveData<Result<Unit>>

    /**
     * 读取常用文件夹记录
     */
    fun queryRecentFrequency(evidence: Evidence, fsid: Long): LiveData<Result<RecentFrequencies?>>


    /**
     * 读取常用文件夹记录
     */
    fun loadRecentFrequency(evidence: Evidence, timeLimitMillis: Long = 0): LiveData<Result<RecentFrequencies?>>


    /**
     * 更新常用文件夹记录
     */
    fun updateRecentFrequency(
        evidence: Evidence,
        fsid: Long,
        duration: Long
    ): LiveData<Result<Unit>>

}

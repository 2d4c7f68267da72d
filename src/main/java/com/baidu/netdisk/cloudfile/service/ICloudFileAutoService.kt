/*
 * Contract for running an automatic cloud-file task for the account in evidence.
 */
package com.baidu.netdisk.cloudfile.service

import com.baidu.netdisk.account.Evidence

interface ICloudFileAutoService {

    fun runAutoTask(evidence: Evidence)
}

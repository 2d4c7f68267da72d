/*
 * Sets a batch size of 10 that only this file can see.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

private const val batchSize = 10

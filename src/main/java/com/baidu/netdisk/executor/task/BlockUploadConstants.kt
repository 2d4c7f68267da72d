/*
 * Shared limits for block uploads: pool concurrency bounds and the byte size of one block.
 */
package com.baidu.netdisk.executor.task

object BlockUploadConstants {
    const val defaultConcurrency = 4
    const val minConcurrency = 1
    const val blockSize = 4 * 1024 * 1024  // 4MB
}

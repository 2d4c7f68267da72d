/*
 * Supplies a new bounded queue on each call, so producers block once 20 DiffChunks are waiting.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import java.util.concurrent.LinkedBlockingQueue

internal object DiffQueueFactory : () -> LinkedBlockingQueue<DiffChunk> {
    override fun invoke(): LinkedBlockingQueue<DiffChunk> {
        return LinkedBlockingQueue(20)
    }
}

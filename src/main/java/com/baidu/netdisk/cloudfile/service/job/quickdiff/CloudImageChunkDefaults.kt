/*
 * Shares one chunk whose insert and delete statements both stay null.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

internal val defaultChunk = CloudImageChunk()

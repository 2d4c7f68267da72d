/*
 * Function object returning CloudFileDiffState.isSuccessful() each time it is invoked.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState

internal object IClosure10 : () -> Boolean {
    override fun invoke(): Boolean {
        return CloudFileDiffState.isSuccessful()
    }
}

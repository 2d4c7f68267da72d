/*
 * Copies the operator list from the server's upload config into the search-operator store for the
 * given account through CloudFileProviderHelper, passing true as the final flag. A null context or
 * bduss is passed through unchanged.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.Context
import com.baidu.netdisk.cloudfile.base.ServerConfigProvider
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.executor.job.BaseJob

class RecognitionOperatorsJob(
        private val context: Context?,
        private val bduss: String?
) : BaseJob("SearchRecognitionOperatorsJob") {

    override fun performExecute() {
        val recognitionConfig = ServerConfigProvider.getServerConfig().getUploadConfig()
        CloudFileProviderHelper(bduss).insertSearchOperators(context, recognitionConfig.list, true)
    }
}

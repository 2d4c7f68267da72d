/*
 * Declares one operation that counts image and non-image rows for an account's listing and
 * delivers the outcome asynchronously as LiveData wrapping a Result.
 */
package com.baidu.netdisk.allfiles.listfragment.service

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.allfiles.listfragment.service.job.LoadImageCountJob
import com.torsavio.kotlin.service.Result

interface IFileTabService {
    fun loadImageCount(evidence: Evidence, loadParams: Bundle, uri: Uri, currentSelection: String): LiveData<Result<LoadImageCountJob.ImageCountInfo>>
}

/*
 * Defines calls for an image URL by fsId and for the local media list. Each call takes account
 * evidence and returns observable LiveData wrapping a Result.
 */
package com.baidu.netdisk.cloudimage

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.model.LocalMediaInfo
import com.torsavio.kotlin.service.Result
import java.util.ArrayList

interface ICloudImageService {

    fun getImageUrl(evidence: Evidence, fsId: String): LiveData<Result<String>>

    fun getLocalMediaList(evidence: Evidence): LiveData<Result<ArrayList<LocalMediaInfo>>>
}

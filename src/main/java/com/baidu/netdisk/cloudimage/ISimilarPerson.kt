/*
 * Defines a lookup that returns, as observable LiveData, a Result holding the similar persons for
 * an fsId and evidence.
 */
package com.baidu.netdisk.cloudimage

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.model.SimilarPerson
import com.torsavio.kotlin.service.Result

interface ISimilarPerson {

    fun getSimilarPersons(evidence: Evidence, fsId: String): LiveData<Result<List<SimilarPerson>>>
}

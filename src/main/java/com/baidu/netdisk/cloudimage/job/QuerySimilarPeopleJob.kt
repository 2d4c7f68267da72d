/*
 * Finds people similar to one person id and sends their ids with cover URLs to a ResultReceiver.
 * After the base performExecute runs and the Evidence is checked against the signed-in account,
 * CloudImageApi returns the similar ids. querySimilarPersonInfos then reads the matching rows
 * through a content URI built from a quoted id list and the bduss.
 */
package com.baidu.netdisk.cloudimage.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.job.api.CloudImageApi
import com.baidu.netdisk.cloudimage.model.SimilarPerson
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.database.Column
import com.torsavio.kotlin.database.extension.select
import com.torsavio.kotlin.database.extension.toList
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * 查询相似人
 */
class QuerySimilarPeopleJob(
    private val context: Context,
    private val evidence: Evidence,
    private val personId: String,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("QuerySimilarPeopleJob") {

    override fun performExecute() {
        super.performExecute()
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
            || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
            || uid != evidence.uid || bduss != evidence.bduss) {
            wrong<String>(resultReceiver)
            return
        }

        val response = CloudImageApi(evidence).findSimilarPeople(personId)
        when(response) {
            is Either.Right -> {
                // A null resembleList is treated as empty, so the receiver still gets right with a
                // list rather than wrong.
                val data = response.value.resembleList ?: emptyList()
                val infos = querySimilarPersonInfos(data)
                right(resultReceiver, infos)
            }
            else -> {
                // Any response that is not Right is reported as wrong.
                wrong<String>(resultReceiver)
            }
        }
    }

    /**
     * 从数据库查询相似人信息
     */
    private fun querySimilarPersonInfos(personIds: List<String>): List<SimilarPerson> {
        // 单引号转义，避免拼接 SQL 时出错
        val condition = personIds.joinToString {
            "'${it.replace("'", "''")}'"
        }
        // The condition uses the default ", " separator of joinToString, so ids a and b'c become
        // 'a', 'b''c'; it goes into the URI together with evidence.bduss.
        val uri = CloudImageContract.CloudImageContractExtras.buildPersonIdUri(condition, evidence.bduss)
        val result = select(uri,
            Column("person_id"),
            Column("cover_url"))
            .toList(context) {
                cursor ->
                val personId = cursor.getString(cursor.getColumnIndex("person_id"))
                val coverUrl = cursor.getString(cursor.getColumnIndex("cover_url"))
                SimilarPerson(personId, coverUrl)
            }

        // A null result from toList becomes an empty list.
        return result ?: emptyList()
    }
}

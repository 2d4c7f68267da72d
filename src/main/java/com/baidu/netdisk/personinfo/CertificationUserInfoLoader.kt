/*
 * Builds content-provider update operations that mark chat partners as certified users.
 * queryCertificationOperations reads uk values from type-0 conversations under the given bduss and
 * passes them to buildCertificationOperations. That method checks that uid and bduss match the
 * signed-in account and requests certification data in groups of 20 uks. Each certified user with
 * a positive uk becomes an update of certification_type and certification_name on that user's row;
 * the operations are returned, not applied.
 */
package com.baidu.netdisk.personinfo

import android.content.ContentProviderOperation
import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.certuser.network.CertificationUserRequest
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.successOrNull

@Tag("GetCertificationUserInfo")
class CertificationUserInfoLoader(
    val context: Context,
    val bduss: String?,
    val uid: String?
) {


    fun queryCertificationOperations(): List<ContentProviderOperation> {
        val ukList = context.contentResolver.query(
            CloudP2PContract.ConversationContract.buildUri(bduss),
            arrayOf("group_id_conversation_uk"),
            "conversation_type=? ",
            arrayOf(0.toString()), null
        )?.use {
            // A cursor with no rows gives an empty list, while a null cursor returns an empty list
            // without calling the builder.
            when {
                it.count <= 0 -> emptyList<Long>()
                else -> it.asSequence().map { cursor ->
                    cursor.getLong(0)
                }.toList()
            }
        } ?: return emptyList()
        return buildCertificationOperations(ukList)
    }

    fun buildCertificationOperations(
        ukList: List<Long>
    ): List<ContentProviderOperation> {
        // Missing credentials, or credentials that differ from the current account, give no
        // operations and send no request.
        if (uid.isNullOrEmpty()
            || bduss.isNullOrEmpty()
            || AccountUtils.getInstance().uid != uid
            || AccountUtils.getInstance().bduss != bduss
        ) {
            return emptyList()
        }
        val operations = arrayListOf<ContentProviderOperation>()
        val certificationUserRequest = CertificationUserRequest(Evidence(uid, bduss))
        // Request the certification info in batches of 20 users
        for (index in ukList.indices step 20) {
            // For 45 uks the batches are 0–19, 20–39 and 40–44, because coerceAtMost caps the
            // subList end at ukList.size. A failed batch gives a null response and is skipped,
            // while other batches still add operations.
            val response = certificationUserRequest
                .getCertificationListUsers(
                    ukList.subList(index, (index + 20).coerceAtMost(ukList.size)).toLongArray()
                ).successOrNull()
            // A null uk maps to 0 and is dropped by the positive-uk check, as are users whose
            // converted record is null or not certified.
            response?.data?.asSequence()
                ?.map { it.toCertificationUser() to (it.uk ?: 0L) }
                ?.filter { it.first?.hasCertified() ?: false && it.second > 0 }
                ?.map {
                    ContentProviderOperation
                        .newUpdate(CloudP2PContract.UserContract.buildUserUri(it.second, bduss))
                        .withValue("certification_type", 1)
                        .withValue("certification_name", it.first?.name)
                }?.forEach {
                    operations.add(it.build())
                }
        }
        return operations
    }
}

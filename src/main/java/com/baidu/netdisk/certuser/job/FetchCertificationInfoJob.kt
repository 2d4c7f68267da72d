/*
 * Fetches certification info for user uk and reports the outcome to receiver. It first checks that
 * the current account session is complete and matches evidence. It then requests the record
 * through CertificationUserRequest and converts it with toCertificationUser. If needToSave is set,
 * it writes the result to CertificationUserCache, and it finishes by calling right with the user
 * or wrong.
 */
package com.baidu.netdisk.certuser.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.certuser.CertificationUser
import com.baidu.netdisk.certuser.CertificationUserCache
import com.baidu.netdisk.certuser.network.CertificationUserRequest
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

@Tag("FetchCertificationInfoJob")
class FetchCertificationInfoJob(private val context: Context,
                                private val evidence: Evidence,
                                private val uk: Long,
                                private val needToSave: Boolean, // save to local cache
                                private val receiver: ResultReceiver
) : BaseReportJob("FetchCertificationInfoJob") {
    override fun performExecute() {
        var certificationUser: CertificationUser? = null
        "performExecute".d()
        var uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // The source user is not logged in, or the uid changes, or the user changes
        if (if (uid.isNullOrEmpty()) true
                        else if (bduss.isNullOrEmpty()) true
                        else if (evidence.uid.isEmpty()) true
                        else evidence.bduss.isEmpty()) {
            wrong(receiver)
            return
        }
        // Both values must equal the evidence. For example, if the account has switched since the
        // job was created, its bduss differs, no request is sent, and the receiver gets wrong.
        if (uid != evidence.uid || bduss != evidence.bduss) {
            wrong(receiver)
            return
        }
        // A failed request gives null from successOrNull, so the block is skipped and
        // certificationUser stays null. A null data field or a rejected conversion also leaves it
        // null.
        CertificationUserRequest(evidence).getCertificationUser(uk).successOrNull()?.run {
            certificationUser = data?.toCertificationUser()
        }
        // The save also runs when certificationUser is null, so null is handed to the cache in
        // that case.
        if (needToSave) {
            // Over-write the current user
            CertificationUserCache().saveCertificationUser(certificationUser)
        }
        if (certificationUser == null) {
            // Do not have the certification
            wrong(receiver)
        } else {
            // This branch is reached only when certificationUser is non-null, so the !! cannot
            // throw here.
            right(receiver, certificationUser!!)
        }
    }
}

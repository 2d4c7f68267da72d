/*
 * Sends the given birthday string through helper.getSharelinkCount and reports the outcome to
 * resultReceiver. It sends 1 with an empty bundle on errno 0. It sends 2 with an empty bundle when
 * the call throws or returns null, and 2 with the errno under the ERROR key otherwise.
 */
package com.baidu.netdisk.share.personalinfo.service

import android.os.Bundle
import com.baidu.netdisk.base.service.BindStatusCallback
import com.torsavio.kotlin.extension.e

class SetUserBirthdayJob(
        baseParams: BindStatusCallback,
        private val birthday: String
) : PersonalPageJob("SetUserBirthdayJob", baseParams) {

    override fun execute() {
        // With no receiver the job returns before any request, since nobody could learn the
        // result.
        val receiver = resultReceiver ?: return

        val response = try {
            helper.getSharelinkCount(mBduss, mUid, birthday)
        } catch (e: Throwable) {
            e.e()
            // Failure is reported with no errno, so the caller sees this the same as a null
            // response.
            receiver.send(2, Bundle.EMPTY)
            return
        }
        if (response == null) {
            // 返回null
            receiver.send(2, Bundle.EMPTY)
            return
        }
        // Errno 0 is success; any other value goes back under "com.torsavio.ERROR" so the caller can
        // tell causes apart.
        if (response.errno == 0) {
            receiver.send(1, Bundle.EMPTY)
        } else {
            Bundle().apply {
                putInt("com.torsavio.ERROR", response.errno)
            }.also { bundle ->
                receiver.send(2, bundle)
            }
        }

    }

    /**
     * Returning true lets this job run even when no login is present.
     */
    override fun canRunWithoutLogin(): Boolean {
        return true
    }
}

/*
 * Turns a successful quota request into the personal space entry of a SpaceSelectViewModel. The
 * view model creates this receiver with a main-looper Handler. When the result bundle holds a
 * Quota, the receiver publishes a SpaceInfo with the account's avatar and display name plus the
 * used and total quota. This replaces the zero-quota placeholder set before the request.
 */
package com.baidu.netdisk.ui.localfile.selectpath.viewmodel

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.util.receiver.BaseResultReceiver

class NormalSpaceQuotaReceiver(viewModel: SpaceSelectViewModel, handler: Handler) : BaseResultReceiver<SpaceSelectViewModel>(viewModel, handler, null) {

    override fun onSuccess(reference: SpaceSelectViewModel, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        // A null bundle or a missing Quota leaves the earlier placeholder in personalSpace
        // unchanged.
        resultData?.let { bundle ->
            val callback = bundle.getParcelable<Quota>("com.torsavio.RESULT")
            callback?.also {
                val space = SpaceInfo(
                    NetworkSpaceType.DEFAULT,
                    null,
                    AccountUtils.getInstance().cloudAvatarURL,
                    AccountUtils.getInstance().displayName,
                    it.used,
                    it.total,
                    true
                )
                reference.personalSpace.value = space
            }
        }
    }
}

/*
 * Client side of the report call. It builds an intent with ACTION_REPORT, the list under
 * ExtraKeys.LIST and the account's bduss and uid, the same data DiscernSchedulerService reads, and
 * starts it through ServiceErrorHandler.
 */
package com.baidu.netdisk.discern.service

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.NetworkErrorHandler

internal class DiscernServiceImpl : IDiscernService {
    override fun report(context: Context, receiver: ResultReceiver?, list: String) {
        // When checkNetwork returns false, nothing is started and the method returns.
        if (!NetworkErrorHandler.checkNetwork(context, receiver)) {
            return
        }
        ServiceErrorHandler.startService(
            215, context,
            ServiceErrorHandler.createIntent(
                context,
                AccountUtils.getInstance().bduss,
                AccountUtils.getInstance().uid,
                receiver
            )
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 50)
                .setAction(ServiceActions.ACTION_REPORT)
                .putExtra(ExtraKeys.LIST, list)
        )

    }
}

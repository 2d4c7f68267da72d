/*
 * Puts the constructor's context, cluster and day into a query frame under matching keys, so every
 * invoke adds the same three captured values.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import android.content.Context

import com.lanbevo.builder.query.QueriesFrameable

internal class AccountContextCompanionIsNearOutServiceUserInlinedNavigateForResultLambda1(
        private val context: Context,
        private val cluster: String,
        private val day: Int
) : (QueriesFrameable<Unit>) -> Unit {
    override fun invoke(receiver: QueriesFrameable<Unit>) {
        receiver.put("context", context)
        receiver.put("cluster", cluster)
        receiver.put("day", day)
    }
}

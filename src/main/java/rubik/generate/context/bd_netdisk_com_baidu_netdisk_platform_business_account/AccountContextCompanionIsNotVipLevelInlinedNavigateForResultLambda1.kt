/*
 * Puts the integer level captured at construction into a query frame under the key "level" on each
 * invoke.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.builder.query.QueriesFrameable

internal class AccountContextCompanionIsNotVipLevelInlinedNavigateForResultLambda1(private val level: Int) : (QueriesFrameable<Unit>) -> Unit {
    override fun invoke(receiver: QueriesFrameable<Unit>) {
        receiver.put("level", level)
    }
}

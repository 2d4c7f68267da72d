/*
 * Holds one Int captured at construction and, when invoked, puts it into the received builder
 * under the key level.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.builder.query.QueriesFrameable

/**
 * 为 isVipLevel 请求填入 level 参数
 */
internal class AccountContextCompanionIsVipLevelInlinedNavigateForResultLambda1(
    private val level: Int
) : Function1<QueriesFrameable<Unit>, Unit> {

    /**
     * The put happens on each call, so invoking twice writes the same level twice.
     */
    override fun invoke(receiver: QueriesFrameable<Unit>) {
        receiver.put("level", level)
    }
}

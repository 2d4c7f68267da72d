/*
 * Captures an Int level at construction and writes it under the key level into the given query
 * builder.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.builder.query.QueriesFrameable

/**
 * 为 isSVipLevel 请求填入 level 参数
 */
internal class AccountContextCompanionIsSVipLevelInlinedNavigateForResultLambda1(
    private val level: Int
) : Function1<QueriesFrameable<Unit>, Unit> {

    /**
     * Level is a non-null Int, so this key always receives a value.
     */
    override fun invoke(receiver: QueriesFrameable<Unit>) {
        receiver.put("level", level)
    }
}

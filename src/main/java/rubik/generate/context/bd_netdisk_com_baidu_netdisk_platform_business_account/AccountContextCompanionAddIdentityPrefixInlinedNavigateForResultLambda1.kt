/*
 * Adds one query entry: when invoked on a QueriesFrameable, it puts the captured content string
 * under the key "content".
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.builder.query.QueriesFrameable

internal class AccountContextCompanionAddIdentityPrefixInlinedNavigateForResultLambda1(
    private val content: String
) : (QueriesFrameable<Unit>) -> Unit {
    override fun invoke(receiver: QueriesFrameable<Unit>) {
        receiver.put("content", content)
    }
}

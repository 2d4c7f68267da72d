/*
 * Captures a Long size at construction; invoke writes it into the given QueriesFrameable under the
 * key "size", so an instance built with 2048 puts 2048.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.builder.query.QueriesFrameable

internal class AccountContextCompanionPrivilegeUnzipCheckInlinedNavigateForResultLambda1(
    private val size: Long
) : (QueriesFrameable<Unit>) -> Unit {

    override fun invoke(queries: QueriesFrameable<Unit>) {
        queries.put("size", size)
    }
}

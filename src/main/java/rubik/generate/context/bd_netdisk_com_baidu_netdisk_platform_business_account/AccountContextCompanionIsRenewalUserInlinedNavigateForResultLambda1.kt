/*
 * Function object that writes two captured, nullable values into the QueriesFrameable it is given,
 * under the keys evidence and cluster.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.baidu.netdisk.account.Evidence
import com.lanbevo.builder.query.QueriesFrameable

/**
 * 为 isRenewalUser 请求填入 evidence 和 cluster 参数
 */
internal class AccountContextCompanionIsRenewalUserInlinedNavigateForResultLambda1(
    private val evidence: Evidence?,
    private val cluster: String?
) : Function1<QueriesFrameable<Unit>, Unit> {

    /**
     * Both values are passed as captured, null included, with no check, and evidence is written
     * before cluster.
     */
    override fun invoke(receiver: QueriesFrameable<Unit>) {
        receiver.put("evidence", evidence)
        receiver.put("cluster", cluster)
    }
}

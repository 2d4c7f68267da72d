/*
 * Captures a nullable FragmentActivity and writes it under the key activity into the
 * QueriesFrameable it receives.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.fragment.app.FragmentActivity
import com.lanbevo.builder.query.QueriesFrameable

/**
 * 为 memberExpiredType 请求填入 activity 参数
 */
internal class AccountContextCompanionMemberExpiredTypeInlinedNavigateForResultLambda1(
    private val activity: FragmentActivity?
) : Function1<QueriesFrameable<Unit>, Unit> {

    /**
     * The reference goes in as stored, possibly null, with no lifecycle check before the put.
     */
    override fun invoke(receiver: QueriesFrameable<Unit>) {
        receiver.put("activity", activity)
    }
}

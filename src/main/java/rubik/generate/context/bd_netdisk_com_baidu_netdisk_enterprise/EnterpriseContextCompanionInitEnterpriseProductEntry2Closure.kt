/*
 * Configures a router builder for the initEnterpriseProductEntry2 route at version 700 and puts
 * the context, lifecycle owner and showImpl into its query; this closure registers no result
 * handler.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionInitEnterpriseProductEntry2Closure (
    val context: Context,
    val owner: LifecycleOwner,
    val showImpl: (String) -> Unit
) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/initEnterpriseProductEntry2")
        builder.setVersion(700)
        builder.query {
            put(
                "context",
                context
            )
            put(
                "owner",
                owner
            )
            put(
                "showImpl",
                showImpl
            )
        }
    }
}

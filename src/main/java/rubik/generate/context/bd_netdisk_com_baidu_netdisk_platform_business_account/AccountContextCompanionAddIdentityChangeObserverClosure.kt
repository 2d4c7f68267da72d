/*
 * Configures a router request builder: when invoked on a DSLRouterBuildable, it sets a fixed URI
 * and version, then stores the captured owner and observer as the query entries "owner" and
 * "observer".
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.lanbevo.builder.router.DSLRouterBuildable

internal class AccountContextCompanionAddIdentityChangeObserverClosure(
    private val owner: LifecycleOwner?,
    private val observer: Observer<*>
) : (DSLRouterBuildable) -> Unit {
    override fun invoke(receiver: DSLRouterBuildable) {
        receiver.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/add-identity-change-observer")
        // Passes the fixed value 700 to setVersion; changing it changes the built request.
        receiver.setVersion(700)
        // The labelled this is needed because inside query the implicit receiver is the query
        // builder; owner is nullable and goes to put without a null check.
        receiver.query {
            put("owner", this@AccountContextCompanionAddIdentityChangeObserverClosure.owner)
            put("observer", this@AccountContextCompanionAddIdentityChangeObserverClosure.observer)
        }
    }
}

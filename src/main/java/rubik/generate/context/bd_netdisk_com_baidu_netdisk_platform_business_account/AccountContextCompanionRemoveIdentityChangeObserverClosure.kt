/*
 * Fills a router builder for one call: it sets a fixed URI and version 700, then adds the held
 * observer as a query entry.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.Observer
import com.lanbevo.builder.router.DSLRouterBuildable

internal class AccountContextCompanionRemoveIdentityChangeObserverClosure(
  private val observer: Observer<*>,
) : (DSLRouterBuildable) -> Unit {
  override fun invoke(builder: DSLRouterBuildable) {
    val uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/remove-identity-change-observer"
    builder.setUri(uri)
    builder.setVersion(700)

    builder.query {
      // The observer is a non-null type, so this put always runs under the key "observer".
      observer.let { put("observer", it) }
    }

  }
}

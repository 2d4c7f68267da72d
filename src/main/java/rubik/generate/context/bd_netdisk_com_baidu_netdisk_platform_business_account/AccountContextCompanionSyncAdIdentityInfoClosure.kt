/*
 * Fills a router builder with a fixed URI and version 700, then adds two query entries taken from
 * the constructor arguments.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.baidu.netdisk.account.Evidence
import com.lanbevo.builder.router.DSLRouterBuildable

internal class AccountContextCompanionSyncAdIdentityInfoClosure(
  private val evidence: Evidence,
  private val type: String,
) : (DSLRouterBuildable) -> Unit {
  override fun invoke(builder: DSLRouterBuildable) {
    val uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/sync-ad-identity-info"
    builder.setUri(uri)
    builder.setVersion(700)

    // Both fields have non-null types, so the evidence and type entries are always put.
    builder.query {
      evidence.let { put("evidence", it) }
      type.let { put("type", it) }
    }

  }
}

/*
 * Fills a router builder with a fixed URI, version 700 and the constructor's level as a query
 * entry.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.lanbevo.builder.router.DSLRouterBuildable

internal class AccountContextCompanionSetLevelClosure(private val level: Int) : (DSLRouterBuildable) -> Unit {
  override fun invoke(builder: DSLRouterBuildable) {
    val uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/set-level"
    builder.setUri(uri)
    builder.setVersion(700)

    builder.query {
      // An Int is never null, so the level is always added, including zero or negative values.
      level.let { put("level", it) }
    }

  }
}

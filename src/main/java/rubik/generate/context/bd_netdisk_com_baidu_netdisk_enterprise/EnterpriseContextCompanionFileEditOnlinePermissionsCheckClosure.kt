/*
 * Builds a router request to the fileEditOnlinePermissionsCheck URI. It sends the caller's code as
 * a query and hands result receipt to a separate closure class that wraps the caller's callback.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable

internal class EnterpriseContextCompanionFileEditOnlinePermissionsCheckClosure(
  private val code: Int,
  private val rubikReceiveResult0: (Any?) -> Unit
) : (DSLRouterBuildable) -> Unit {
  public override fun invoke(routerBuildable: DSLRouterBuildable) {
    routerBuildable.uri =
        "bd_netdisk://com.baidu.netdisk.enterprise/fileEditOnlinePermissionsCheck"
    routerBuildable.setVersion(700)
    routerBuildable.queries {
      // The Int code is the only query parameter sent with this request.
      put("code", code)
    }
    (routerBuildable as RouterBuildable).receiveResult(
        EnterpriseContextCompanionFileEditOnlinePermissionsCheckSpecialInlinedResultClosure1x1(
            rubikReceiveResult0))
  }
}

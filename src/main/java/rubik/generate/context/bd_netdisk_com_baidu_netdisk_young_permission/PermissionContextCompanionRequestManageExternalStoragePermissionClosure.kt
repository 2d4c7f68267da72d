/*
 * Builds the router request for the manage-external-storage permission route at version 700,
 * passing the activity as a query value and sending the route's result through a result closure
 * made from onReceive.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission

import android.app.Activity

import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable

internal class PermissionContextCompanionRequestManageExternalStoragePermissionClosure(
  private val activity: Activity,
  private val onReceive: (Boolean) -> Unit
) : (DSLRouterBuildable) -> Unit {
  override fun invoke(router: DSLRouterBuildable) {
    router.setUri("bd_netdisk://com.baidu.netdisk.young.permission/requestManageExternalStoragePermission")
    router.setVersion(700)
    router.query {
      put("activity", activity)
    }
    (router as RouterBuildable).onResult(PermissionContextCompanionRequestManageExternalStoragePermissionSpecialInlinedResultClosure1x1(onReceive))
  }
}

/*
 * Fills a router builder for the openPermissionsSetFromBottomBar path. Invoke sets the URI and
 * version 700, then puts the four constructor values into the query under keys equal to their
 * property names.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.content.Context
import com.lanbevo.builder.query.QueriesFrameable
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionOpenPermissionsSetFromBottomBarClosure(
  private val context: Context,
  private val ownerUk: Long,
  private val filePath: String,
  private val fsid: Long
) : Function1<DSLRouterBuildable, Unit> {
  override fun invoke(receiver: DSLRouterBuildable) {
    receiver.setUri("bd_netdisk://com.baidu.netdisk.enterprise/openPermissionsSetFromBottomBar")
    receiver.setVersion(700)
    // The query block's receiver is bound to the name queries so that each put below reads as an
    // explicit call on it.
    receiver.query { val queries: QueriesFrameable<Unit> = this
      queries.put("context", context)
      queries.put("ownerUk", ownerUk)
      queries.put("filePath", filePath)
      queries.put("fsid", fsid)
    }
  }
}

/*
 * Sets up a router request for the home file-list index route at version 700 and sends its result
 * to the caller's Int callback.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable

internal class HomeContextCompanionGetHomeActivityFileListIndexClosure(private val rubikReceiveResult0: ((value: Int) -> Unit)) : (DSLRouterBuildable) -> Unit {
    /**
     * The builder is cast to RouterBuildable to register a result handler, so any other builder
     * type throws ClassCastException.
     */
    override fun invoke(builder: DSLRouterBuildable) {
        builder.uri = "bd_netdisk://com.baidu.netdisk.young.home/get/homeActivity/fileList/index"
        builder.setVersion(700)
        (builder as RouterBuildable).onResult(HomeContextCompanionGetHomeActivityFileListIndexSpecialInlinedResultClosure1x1(rubikReceiveResult0))
    }
}

/*
 * Fills a router builder with a fixed URI and version 700 and no query values; being an object,
 * one instance serves every caller.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * Uri 刷新用户信息
 */
internal object HomeContextCompanionPageRefershUserInfoClosure : (DSLRouterBuildable) -> Unit {

    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.young.home/page/refersh/userInfo")
        builder.setVersion(700)
    }
}

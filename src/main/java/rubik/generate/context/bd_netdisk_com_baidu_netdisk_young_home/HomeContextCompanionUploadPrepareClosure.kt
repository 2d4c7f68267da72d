/*
 * Fills a router builder with a fixed URI, version 700 and two query entries: a list whose element
 * type is unchecked, and an optional path.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * Uri 准备上传文件
 */
internal class HomeContextCompanionUploadPrepareClosure(private val uris: List<*>, private val path: String?) : (DSLRouterBuildable) -> Unit {

    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.young.home/upload/prepare")
        builder.setVersion(700)
        builder.query {
            put("uris", uris)
            // path may be null and is put as is; this class neither copies nor inspects the list
            // before putting it.
            put("path", path)
        }
    }
}

/*
 * Sends setSpaceTempList at version 700 with spaceInfos as its only query entry. The list may be
 * null and is put as given. No result is read.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionSetSpaceTempListClosure(private val spaceInfos: List<Any>?) : ((DSLRouterBuildable) -> Unit) {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/setSpaceTempList")
        builder.setVersion(700)
        builder.query {
            put("spaceInfos", spaceInfos)
        }
    }
}

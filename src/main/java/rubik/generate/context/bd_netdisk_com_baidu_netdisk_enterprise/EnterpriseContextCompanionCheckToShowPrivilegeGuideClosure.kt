package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.fragment.app.FragmentActivity
import com.lanbevo.builder.query.QueriesFrameable
import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * Builds the route request for checkToShowPrivilegeGuide; the activity and target id travel as
 * named query entries, so the names must match what the receiving route reads.
 */
internal class EnterpriseContextCompanionCheckToShowPrivilegeGuideClosure(
    private val activity: FragmentActivity,
    private val targetCid: String
) : Function1<DSLRouterBuildable, Unit> {
    override fun invoke(p0: DSLRouterBuildable) {
        p0.setUri("bd_netdisk://com.baidu.netdisk.enterprise/checkToShowPrivilegeGuide")
        p0.setVersion(700)
         // Queries are attached through a nested closure rather than set directly; the builder
         // applies it when query receives it.
         val _queryFragmentMap =  object : Function1<QueriesFrameable<Unit>, Unit> {
            override fun invoke(p0: QueriesFrameable<Unit>) {
                p0.put("activity", activity)
                p0.put("targetCid", targetCid)
            }
        }

        p0.query(_queryFragmentMap)
    }
}

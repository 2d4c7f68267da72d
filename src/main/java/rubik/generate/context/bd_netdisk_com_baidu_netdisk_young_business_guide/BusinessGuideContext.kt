/*
 * Gives callers a single static entry point for the business guide space route. businessGuideSpace
 * packs its four nullable arguments into a Router navigation request with a fixed URI and version.
 * touch wraps Router.touch on the base URI, and the Toucher it returns passes a second action to
 * the holder through miss.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_guide

import androidx.fragment.app.FragmentActivity
import com.lanbevo.router.Router

class BusinessGuideContext {

    object Uris {
        const val BUSINESS_GUIDE_SPACE = "bd_netdisk://com.baidu.netdisk.young.business-guide/business/guide/space"
    }

    class Toucher(action: () -> Unit) {
        /**
         * Router.touch is called in the constructor, so each Toucher registers its action once
         * when it is built; miss only forwards to the holder that call returned.
         */
        private val holder = Router.touch(URI, action)

        fun miss(action: () -> Unit) {
            holder.miss(action)
        }

    }

    companion object {
        const val URI = "bd_netdisk://com.baidu.netdisk.young.business-guide"

        @JvmStatic
        fun touch(action: () -> Unit): BusinessGuideContext.Toucher {
            return Toucher(action = action)
        }

        @JvmStatic
        fun businessGuideSpace(activity: FragmentActivity?, vipFrom: String?, subTitle: String?, fileSize: String?) {
            Router.navigate {
                // This literal repeats Uris.BUSINESS_GUIDE_SPACE, so both must change together.
                setUri("bd_netdisk://com.baidu.netdisk.young.business-guide/business/guide/space")

                setVersion(700)

                query {
                    put("activity", activity)
                    put("vipFrom", vipFrom)
                    put("subTitle", subTitle)
                    put("fileSize", fileSize)
                }
            }
        }

    }

}

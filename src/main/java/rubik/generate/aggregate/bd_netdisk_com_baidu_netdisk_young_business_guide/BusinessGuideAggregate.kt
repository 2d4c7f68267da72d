/*
 * Handles the single route "business/guide/space" by showing a space-limit guide dialog. onRoute
 * reads four positional queries and checks that each is null or of its expected type. It passes
 * them to SpaceLimitGuideLauncher, then reports Unit to the first callback if there is one. Any
 * other path throws BadPathOrVersionException. onEvent ignores every message, in line with the
 * empty EVENT_MSGS list, and the companion holds this module's URI and the URIs it depends on.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_business_guide

import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.youth.business.SpaceLimitGuideLauncher
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

class BusinessGuideAggregate : Aggregatable {

    /**
     * The query order is fixed: 0 is the activity, 1 sharedFrom, 2 limitType and 3 shareUkString.
     * A wrong-typed value throws BadValueException, naming the expected and actual class, before
     * the dialog is shown.
     */
    override fun onRoute(path: String, queries: RouteQueries, results: MutableList<RouteCallback?>) {
        when (path) {
            "business/guide/space" -> {
                // A query may be null or of the expected type; any other value is rejected
                val activity = queries.query(0, null).value.let {
                    if (it == null || it is FragmentActivity) it as FragmentActivity?
                    else throw BadValueException(FragmentActivity::class.java.name, it::class.java.name)
                }
                val sharedFrom = queries.query(1, null).value.let {
                    if (it == null || it is String) it as String?
                    else throw BadValueException(String::class.java.name, it::class.java.name)
                }
                val limitType = queries.query(2, null).value.let {
                    if (it == null || it is String) it as String?
                    else throw BadValueException(String::class.java.name, it::class.java.name)
                }
                val shareUkString = queries.query(3, null).value.let {
                    if (it == null || it is String) it as String?
                    else throw BadValueException(String::class.java.name, it::class.java.name)
                }
                SpaceLimitGuideLauncher().showSpaceLimitGuideDialog(
                    activity,
                    sharedFrom,
                    limitType,
                    shareUkString
                )
                // getOrNull keeps an empty callback list from throwing, and a null first callback
                // is skipped. Callbacks after index 0 are never called.
                results.getOrNull(0)?.onResult(RouteResult(Unit))
            }
            else -> throw BadPathOrVersionException(path)
        }
    }

    override fun onEvent(msg: String, queries: RouteQueries) {
    }

    companion object {

        const val URI: String = "bd_netdisk://com.baidu.netdisk.young.business-guide"

        val DEPENDENCIES: List<String> = listOf(
            "bd_netdisk://com.baidu.netdisk.young.webpreview",
            "bd_netdisk://com.baidu.netdisk.young.business-core"
        )

        val EVENT_MSGS: List<String> = emptyList()
    }
}

/*
 * Routes two path strings to PreviewOpener, opening a preview either by a String path or by a Long
 * fsid. Each branch reads an Activity, an identifier and an optional Function1<Boolean, Unit> by
 * index and type-checks them. It then calls the opener and completes the first callback with
 * RouteResult(Unit). Unknown paths throw BadPathOrVersionException. onEvent does nothing, and the
 * companion lists one dependency URI.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview

import android.app.Activity
import com.baidu.netdisk.component.preview.api.PreviewOpener
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

class PreviewAggregate : Aggregatable {

    override fun onRoute(path: String, queries: RouteQueries, results: List<RouteCallback>) {
        when(path) {
            "openByPath" -> {
                val p0: Activity = queries.param(0, null).value.let {
                    if (it !is Activity) {
                        throw BadValueException(Activity::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                }
                // A null or non-String path throws before PreviewOpener is touched.
                val p1: String = queries.param(1, null).value.let {
                    if (it !is String) {
                        throw BadValueException(String::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                }
                // Generic arguments are erased, so any non-null Function1 passes this check and
                // the cast. Its Boolean-to-Unit signature is not verified here, and a null value
                // is passed on as no callback.
                val p2: Function1<Boolean, Unit>? = queries.param(2, null).value.let {
                    if (it != null && it !is Function1<*, *>) {
                        throw BadValueException(Function1::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                } as Function1<Boolean, Unit>?
                PreviewOpener.openByPath(p0, p1, p2)
                // Completion happens right after openByPath returns and carries no outcome. p2 is
                // the only channel PreviewOpener is given for a Boolean.
                results.getOrNull(0)?.complete(RouteResult(Unit))
            }
            "openByFsid" -> {
                val p0: Activity = queries.param(0, null).value.let {
                    if (it !is Activity) {
                        throw BadValueException(Activity::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                }
                val p1: Long = queries.param(1, null).value.let {
                    // Only a boxed Long passes. An Int such as 42 fails with expected
                    // java.lang.Long and actual java.lang.Integer.
                    if (it !is Long) {
                        throw BadValueException(Long::class.javaObjectType.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                }
                val p2: Function1<Boolean, Unit>? = queries.param(2, null).value.let {
                    if (it != null && it !is Function1<*, *>) {
                        throw BadValueException(Function1::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                } as Function1<Boolean, Unit>?
                PreviewOpener.openByFsid(p0, p1, p2)
                results.getOrNull(0)?.complete(RouteResult(Unit))
            }
            else -> throw BadPathOrVersionException(path)
        }
    }

    override fun onEvent(msg: String, queries: RouteQueries) {
    }

    companion object {
        const val URI = "bd_netdisk://com.baidu.netdisk.young.preview"

        val DEPENDENCIES = listOf(
            "bd_netdisk://com.baidu.netdisk.platform.business.account"
        )

        val EVENT_MSGS = emptyList<String>()
    }
}

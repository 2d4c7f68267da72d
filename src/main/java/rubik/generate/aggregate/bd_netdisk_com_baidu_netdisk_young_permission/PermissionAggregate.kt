/*
 * Routes path strings to permission helper functions. onRoute picks a branch by exact path, reads
 * positional arguments from RouteQueries by index, checks each value's runtime type, calls one
 * helper and passes its outcome, wrapped in RouteResult, to the first callback. A type mismatch
 * throws BadValueException naming the expected and actual classes. An unknown path throws
 * BadPathOrVersionException. In both cases no helper runs and no callback fires. onEvent ignores
 * every message, matching the empty EVENT_MSGS.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_permission

import android.app.Activity
import android.content.Context
import com.baidu.netdisk.youth.permission.util.checkMediaPermission
import com.baidu.netdisk.youth.permission.util.checkStoragePermission
import com.baidu.netdisk.youth.permission.util.isAllPermissionGranted
import com.baidu.netdisk.youth.permission.util.reportAlbumInfo
import com.baidu.netdisk.youth.permission.util.requestPermission
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

class PermissionAggregate : Aggregatable {

    /**
     * Arguments are read in index order and the first bad one throws, so a failed check stops the
     * route before any helper is called.
     */
    override fun onRoute(path: String, queries: RouteQueries, results: List<RouteCallback>) {
        when(path) {
            "request/permission" -> {
                val p0: Activity = queries.param(0, null).value.let {
                    if (it !is Activity) {
                        throw BadValueException(Activity::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                }
                // The Array<*> check accepts an array of any element type. The cast below then
                // needs a String[] at runtime, because Kotlin array casts keep the element type.
                val p1: Array<String> = queries.param(1, null).value.let {
                    if (it !is Array<*>) {
                        throw BadValueException(Array<String>::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                } as Array<String>
                // A boxed Integer is required. Passing 5L fails with expected java.lang.Integer
                // and actual java.lang.Long, since javaObjectType names the boxed class.
                val p2: Int = queries.param(2, null).value.let {
                    if (it !is Int) {
                        throw BadValueException(Int::class.javaObjectType.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                }
                val result: Boolean = requestPermission(p0, p1, p2)
                // Only the first callback receives the result. An empty list drops it silently,
                // and extra callbacks are never completed.
                results.getOrNull(0)?.complete(RouteResult(result))
            }
            "is/storge/permission" -> {
                // Null is allowed here and passed straight to the helper; only a non-null value of
                // another type throws.
                val p0: Activity? = queries.param(0, null).value.let {
                    if (it != null && it !is Activity) {
                        throw BadValueException(Activity::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                } as Activity?
                val result: Boolean = checkStoragePermission(p0)
                results.getOrNull(0)?.complete(RouteResult(result))
            }
            "page/permission/is/all/permission/granted" -> {
                val p0: Context? = queries.param(0, null).value.let {
                    if (it != null && it !is Context) {
                        throw BadValueException(Context::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                } as Context?
                val p1: Array<String>? = queries.param(1, null).value.let {
                    if (it != null && it !is Array<*>) {
                        throw BadValueException(Array<String>::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                } as Array<String>?
                val result: Boolean = isAllPermissionGranted(p0, p1)
                results.getOrNull(0)?.complete(RouteResult(result))
            }
            "reportAlbumInfo" -> {
                val p0: Context? = queries.param(0, null).value.let {
                    if (it != null && it !is Context) {
                        throw BadValueException(Context::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                } as Context?
                reportAlbumInfo(p0)
                // reportAlbumInfo returns nothing, so the callback gets RouteResult(Unit) to
                // signal completion.
                results.getOrNull(0)?.complete(RouteResult(Unit))
            }
            "requestManageExternalStoragePermission" -> {
                val p0: Activity = queries.param(0, null).value.let {
                    if (it !is Activity) {
                        throw BadValueException(Activity::class.java.name, if (it == null) "null" else it::class.java.name)
                    }
                    return@let it
                }
                // This branch hands the Activity to checkMediaPermission and reports its Boolean.
                val result: Boolean = checkMediaPermission(p0)
                results.getOrNull(0)?.complete(RouteResult(result))
            }
            else -> throw BadPathOrVersionException(path)
        }
    }

    override fun onEvent(msg: String, queries: RouteQueries) {
    }

    companion object {
        const val URI = "bd_netdisk://com.baidu.netdisk.young.permission"

        val DEPENDENCIES = emptyList<String>()

        val EVENT_MSGS = emptyList<String>()
    }
}

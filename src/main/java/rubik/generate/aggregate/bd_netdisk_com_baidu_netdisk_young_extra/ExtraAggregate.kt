/*
 * Routes four playback paths to the netdisk play functions, unpacking positional arguments from
 * RouteQueries and type-checking each with toTypeOfT before the call. onRoute matches the path
 * exactly, reads the arguments in written order, calls playVideo, playMedia or playAudio, and
 * passes the return value to the first callback in results. An unknown path throws
 * BadPathOrVersionException, and an argument of the wrong type throws BadValueException before any
 * play function runs. onEvent ignores every message, and the companion holds the aggregate's URI
 * and its empty dependency and event lists.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import android.content.Context
import android.net.Uri
import com.baidu.netdisk.playAudio
import com.baidu.netdisk.playMedia
import com.baidu.netdisk.playVideo
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

/**
 * Holds no fields, so each route call depends only on its own arguments.
 */
class ExtraAggregate : Aggregatable {

    /**
     * Empty body, so any event message is dropped without error or reply.
     */
    override fun onEvent(msg: String, queries: RouteQueries) {
    }

    /**
     * Only results[0] gets the outcome; with an empty list or a null first entry the play call
     * still runs and its return value is discarded. Named arguments are evaluated in written
     * order, so a bad value at position 2 throws after positions 0 and 1 were read but before the
     * play function is called.
     */
    override fun onRoute(path: String, queries: RouteQueries, results: List<RouteCallback?>) {
        // Paths must match exactly. Both withContext paths add a Context at position 0, and the
        // audio one calls playMedia with an extra type argument instead of calling playAudio.
        when (path) {
            "extra/playVideoFile/withContext" -> {
                // Positions 0 to 6 map to context, uri, projection, selection, selectionArgs, sortOrder
                // and serverPath; any of them may be null, but a non-null value of the wrong type
                // throws BadValueException.
                playVideo(
                    context = queries.query(
                        pos = 0,
                        token = null
                    ).value.toTypeOfT<Context>(),
                    uri = queries.query(
                        pos = 1,
                        token = null
                    ).value.toTypeOfT<Uri>(),
                    projection = queries.query(
                        pos = 2,
                        token = null
                    ).value.toTypeOfT<Array<String>>(),
                    selection = queries.query(
                        pos = 3,
                        token = null
                    ).value.toTypeOfT<String>(),
                    selectionArgs = queries.query(
                        pos = 4,
                        token = null
                    ).value.toTypeOfT<Array<String>>(),
                    sortOrder = queries.query(
                        pos = 5,
                        token = null
                    ).value.toTypeOfT<String>(),
                    serverPath = queries.query(
                        pos = 6,
                        token = null
                    ).value.toTypeOfT<String>()
                ).let {
                    // getOrNull avoids an index error when no callbacks were passed.
                    results.getOrNull(0)?.onResult(RouteResult(it))
                }
            }
            "extra/playAudioFile/withContext" -> {
                // The audio variant inserts type at position 1, shifting every later argument by
                // one, so uri sits at 2 and serverPath at 7.
                playMedia(
                    context = queries.query(
                        pos = 0,
                        token = null
                    ).value.toTypeOfT<Context>(),
                    type = queries.query(
                        pos = 1,
                        token = null
                    ).value.toTypeOfT<Int>(nullable = false)!!,
                    uri = queries.query(
                        pos = 2,
                        token = null
                    ).value.toTypeOfT<Uri>(),
                    projection = queries.query(
                        pos = 3,
                        token = null
                    ).value.toTypeOfT<Array<String>>(),
                    selection = queries.query(
                        pos = 4,
                        token = null
                    ).value.toTypeOfT<String>(),
                    selectionArgs = queries.query(
                        pos = 5,
                        token = null
                    ).value.toTypeOfT<Array<String>>(),
                    sortOrder = queries.query(
                        pos = 6,
                        token = null
                    ).value.toTypeOfT<String>(),
                    serverPath = queries.query(
                        pos = 7,
                        token = null
                    ).value.toTypeOfT<String>()
                ).let {
                    // The playMedia return value goes to the first callback, as in the video
                    // branch.
                    results.getOrNull(0)?.onResult(RouteResult(it))
                }
            }
            "extra/playVideoFile" -> {
                // Without a context, uri moves to position 0 and serverPath ends at position 5.
                playVideo(
                    uri = queries.query(
                        pos = 0,
                        token = null
                    ).value.toTypeOfT<Uri>(),
                    projection = queries.query(
                        pos = 1,
                        token = null
                    ).value.toTypeOfT<Array<String>>(),
                    selection = queries.query(
                        pos = 2,
                        token = null
                    ).value.toTypeOfT<String>(),
                    selectionArgs = queries.query(
                        pos = 3,
                        token = null
                    ).value.toTypeOfT<Array<String>>(),
                    sortOrder = queries.query(
                        pos = 4,
                        token = null
                    ).value.toTypeOfT<String>(),
                    serverPath = queries.query(
                        pos = 5,
                        token = null
                    ).value.toTypeOfT<String>()
                ).let {
                    // Same delivery rule: only the first callback is notified.
                    results.getOrNull(0)?.onResult(RouteResult(it))
                }
            }
            "extra/playAudioFile" -> {
                // Uses the same six positions as extra/playVideoFile, with uri at 0 through
                // serverPath at 5.
                playAudio(
                    uri = queries.query(
                        pos = 0,
                        token = null
                    ).value.toTypeOfT<Uri>(),
                    projection = queries.query(
                        pos = 1,
                        token = null
                    ).value.toTypeOfT<Array<String>>(),
                    selection = queries.query(
                        pos = 2,
                        token = null
                    ).value.toTypeOfT<String>(),
                    selectionArgs = queries.query(
                        pos = 3,
                        token = null
                    ).value.toTypeOfT<Array<String>>(),
                    sortOrder = queries.query(
                        pos = 4,
                        token = null
                    ).value.toTypeOfT<String>(),
                    serverPath = queries.query(
                        pos = 5,
                        token = null
                    ).value.toTypeOfT<String>()
                ).let {
                    // A null first callback skips delivery without an error.
                    results.getOrNull(0)?.onResult(RouteResult(it))
                }
            }
            else -> throw BadPathOrVersionException(path)
        }
    }

    /**
     * Constants that can be read without an ExtraAggregate instance.
     */
    companion object {
        /**
         * Compile-time constant string, inlined at each use site.
         */
        const val URI = "bd_netdisk://com.baidu.netdisk.young.extra"
        /**
         * Empty list, so no dependency entries are declared.
         */
        val DEPENDENCIES: List<String> = emptyList()
        /**
         * Empty list of event messages; onEvent drops every message regardless.
         */
        val EVENT_MSGS: List<String> = emptyList()
    }

}

/**
 * Checks a routed value against [T]; a null value passes only when [nullable] is set.
 * A mismatch throws [BadValueException] with the expected and the actual class name.
 */
private inline fun <reified T : Any> Any?.toTypeOfT(nullable: Boolean = true): T? {
    // A non-null value fails when it is not a T; a null value fails only when nullable is false.
    // Arrays are checked by their runtime component type, so an Object[] holding only strings
    // fails the Array<String> check. Example: a null at the audio type slot throws here because
    // that call passes nullable = false, so the later !! never fires.
    if (if (this != null) this !is T else !nullable) {
        // Example message arguments: expected android.net.Uri, actual java.lang.String; a null
        // value is reported as the text null.
        throw BadValueException(T::class.java.name, this?.javaClass?.name ?: "null")
    }
    // This cast cannot fail, because the check above leaves only a T or a null.
    return this as T?
}

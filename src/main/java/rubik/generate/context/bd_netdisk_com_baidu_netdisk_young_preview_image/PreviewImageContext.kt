/*
 * Gives callers typed entry points for the preview-image routes, so they never build route
 * requests by hand. Page and cache routes bundle their arguments into closure objects and pass
 * them to Router.navigate. The three get routes instead build a request inline: URI, then version,
 * then a result handler. That handler, receiveIntResult, checks or converts the first route result
 * before handing it to the caller's Int callback. touch and Toucher register an action against the
 * base URI through Router.touch, and miss then attaches a second action to the same holder.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_preview_image

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.adapter.AdaptedLiveData as ConvertedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.Router
import com.lanbevo.router.TouchHolder
import java.lang.reflect.Type

class PreviewImageContext {

    /**
     * The get methods repeat these GET_ strings as literals instead of reading the constants, so a
     * changed path must be edited in both places.
     */
    object Uris {
        const val PAGE_IMAGE_OPEN_IMAGE_PREVIEW = "bd_netdisk://com.baidu.netdisk.young.preview-image/page/image/openImagePreview"
        const val GET_IMAGE_GET_FILE_IMAGE = "bd_netdisk://com.baidu.netdisk.young.preview-image/get/image/getFileImage"
        const val PAGE_IMAGE_OPEN_SELECT_IMAGE_PREVIEW = "bd_netdisk://com.baidu.netdisk.young.preview-image/page/image/openSelectImagePreview"
        const val PAGE_IMAGE_CLEAR_PREVIEW_CACHE = "bd_netdisk://com.baidu.netdisk.young.preview-image/page/image/clear/Preview/Cache"
        const val PAGE_IMAGE_OPEN_RECYCLE_BIN_IMAGE_PREVIEW = "bd_netdisk://com.baidu.netdisk.young.preview-image/page/image/openRecycleBinImagePreview"
        const val GET_IMAGE_GET_UPLOAD_IMAGE = "bd_netdisk://com.baidu.netdisk.young.preview-image/get/image/getUploadImage"
        const val GET_IMAGE_GET_TASK_IMAGE = "bd_netdisk://com.baidu.netdisk.young.preview-image/get/image/getTaskImage"
    }

    companion object {
        /**
         * Each Uris constant starts with this base, and Toucher passes it to Router.touch.
         */
        const val URI: String = "bd_netdisk://com.baidu.netdisk.young.preview-image"

        /**
         * Router.touch runs inside the Toucher constructor, so the action is registered as soon as
         * this returns; miss can then be chained on the result.
         */
        @JvmStatic
        fun touch(action: () -> Unit): Toucher {
            return Toucher(action)
        }

        @JvmStatic
        fun pageImageOpenImagePreview(
            activity: Activity,
            uriRubikParameter: Uri?,
            projection: Array<String?>?,
            selection: String?,
            selectionArgs: Array<String?>?,
            sort: String?,
            position: Int,
            type: Int
        ) {
            // Every argument, null ones included, is captured in declaration order by the closure
            // object that Router.navigate receives.
            Router.navigate(
                PreviewImageContextCompanionPageImageOpenImagePreviewClosure(
                    activity,
                    uriRubikParameter,
                    projection,
                    selection,
                    selectionArgs,
                    sort,
                    position,
                    type,
                )
            )
        }

        /**
         * Matches pageImageOpenImagePreview except for the extra request code, which is placed
         * second and handed on in that slot.
         */
        @JvmStatic
        fun pageImageOpenSelectImagePreview(
            activity: Activity,
            requestCodeRubikParameter: Int,
            uriRubikParameter: Uri?,
            projection: Array<String?>?,
            selection: String?,
            selectionArgs: Array<String?>?,
            sort: String?,
            position: Int,
            type: Int
        ) {
            Router.navigate(
                PreviewImageContextCompanionPageImageOpenSelectImagePreviewClosure(
                    activity,
                    requestCodeRubikParameter,
                    uriRubikParameter,
                    projection,
                    selection,
                    selectionArgs,
                    sort,
                    position,
                    type,
                )
            )
        }

        @JvmStatic
        fun pageImageOpenRecycleBinImagePreview(
            activity: Activity,
            uriRubikParameter: Uri?,
            projection: Array<String?>?,
            selection: String?,
            selectionArgs: Array<String?>?,
            sort: String?,
            position: Int,
            type: Int
        ) {
            Router.navigate(
                PreviewImageContextCompanionPageImageOpenRecycleBinImagePreviewClosure(
                    activity,
                    uriRubikParameter,
                    projection,
                    selection,
                    selectionArgs,
                    sort,
                    position,
                    type,
                )
            )
        }

        @JvmStatic
        fun pageImageClearPreviewCache() {
            // This route takes no arguments, so a single shared object is passed instead of a
            // newly built closure.
            Router.navigate(PreviewImageContextCompanionPageImageClearPreviewCacheClosure)
        }

        @JvmStatic
        fun getImageGetFileImage(
            rubikReceiveResult0: (Int?) -> Unit
        ) {
            // Inside the builder the receiver is cast to RouterBuildable to attach the handler,
            // and the callback fires only when receiveIntResult accepts or converts the value.
            Router.navigate {
                setUri("bd_netdisk://com.baidu.netdisk.young.preview-image/get/image/getFileImage")
                // Each get route is built with the same setVersion(700) setting; the three getters differ
                // only in their URI.
                setVersion(700)
                (this as RouterBuildable).onResult(receiveIntResult(rubikReceiveResult0))
            }
        }

        @JvmStatic
        fun getImageGetUploadImage(
            rubikReceiveResult0: (Int?) -> Unit
        ) {
            Router.navigate {
                setUri("bd_netdisk://com.baidu.netdisk.young.preview-image/get/image/getUploadImage")
                setVersion(700)
                (this as RouterBuildable).onResult(receiveIntResult(rubikReceiveResult0))
            }
        }

        @JvmStatic
        fun getImageGetTaskImage(
            rubikReceiveResult0: (Int?) -> Unit
        ) {
            Router.navigate {
                setUri("bd_netdisk://com.baidu.netdisk.young.preview-image/get/image/getTaskImage")
                setVersion(700)
                (this as RouterBuildable).onResult(receiveIntResult(rubikReceiveResult0))
            }
        }

        // Reads the first route result as an Int, running it through the result's converter when it has one.
        private fun receiveIntResult(onReceive: (Int?) -> Unit): (RouteCallback) -> Unit = { results ->
            val converter: BeanTypeAdapter? = results.resultAt(0).adapter
            var value: Any? = results.resultAt(0).getValue()
            var actualType = "null"
            if (converter != null) {
                // The anonymous TypeToken subclass keeps the Int type at runtime, and a missing
                // type becomes a BadTypeException naming java.lang.Integer.
                val type: Type = object : TypeToken<Int>() {}.type
                    ?: throw BadTypeException(Int::class.javaObjectType.name)
                // The converter is bound to the Int type before use, so both the LiveData branch
                // and the plain-value branch below convert toward Int.
                val typedConverter = converter.Adapter(type)
                // Live results are wrapped rather than converted directly, so their values go
                // through the element converter as they are emitted.
                if (value is MutableLiveData<*>) {
                    val elementConverter = typedConverter.elementAdapter()
                    // Without an element converter there is nothing to wrap, and liveValue stays
                    // null.
                    val liveValue = if (elementConverter != null) {
                        ConvertedLiveData(value as LiveData<*>, elementConverter)
                    } else {
                        null
                    }
                    if ((liveValue as Any?) !is Int) {
                        val expectedType = Int::class.javaObjectType.name
                        if (liveValue != null) {
                            actualType = liveValue.javaClass.name
                        }
                        throw BadValueException(expectedType, actualType)
                    }
                    value = liveValue
                } else {
                    // Whatever convert returns is passed to the callback without a further Int
                    // check.
                    value = typedConverter.convert(value)
                }
            } else if (value !is Int) {
                val expectedType = Int::class.javaObjectType.name
                if (value != null) {
                    actualType = value.javaClass.name
                }
                throw BadValueException(expectedType, actualType)
            }
            @Suppress("UNCHECKED_CAST")
            (onReceive as (Any?) -> Unit).invoke(value)
        }

    }

    /**
     * Each instance owns one TouchHolder, created during construction from the base URI.
     */
    class Toucher(action: () -> Unit) {

        /**
         * The action is registered once, when the Toucher is built, through the holder returned by
         * Router.touch.
         */
        private val holder: TouchHolder = Router.touch(URI, action)

        /**
         * This forwards to the holder built at construction, so it applies to that same
         * registration rather than creating a new one.
         */
        fun miss(action: () -> Unit) {
            holder.miss(action)
        }

    }

}

/*
 * Exposes an image-preview module through the Router as static calls keyed by URI strings.
 * getFileImage, getUploadImage and getTaskImage each send a route with version 700 and register a
 * result callback that checks or converts the first route result to Int before handing it to the
 * caller's lambda. The open methods pass prebuilt closure objects to Router.route, and
 * clearPreviewCache sends a route with no result callback. Toucher wraps Router.touch on the base
 * URI, and Uris derives every endpoint by appending a method name to that same base.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.RouteResults
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.adapter.ConvertedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.Router
import com.lanbevo.router.TouchHolder
import java.lang.reflect.Type

class ImagePreviewContext {
    companion object {
        /**
         * Base address shared by Toucher, which passes it to Router.touch, and Uris, which builds
         * each endpoint path from it.
         */
        const val URI = "bd_netdisk://com.baidu.netdisk.young.image-preview"

        @JvmStatic
        fun touch(action: () -> Unit): Toucher = Toucher(action)

        @JvmStatic
        fun getFileImage(rubikReceiveResult0: (Int) -> Unit) {
            Router.route {
                // Picks the endpoint; the callback below reads only result index 0 of whatever
                // this route returns.
                setUri(Uris.GET_FILE_IMAGE)
                setVersion(700)
                // Converts the first route result to Int, failing on a type mismatch.
                (this as RouterBuildable).setResultCallback { results: RouteResults ->
                    val typeAdapter: BeanTypeAdapter? = results.getResult(0).getTypeAdapter()
                    var value: Any? = results.getResult(0).value
                    if (typeAdapter != null) {
                        // Gson's TypeToken captures the generic argument at runtime; for Kotlin
                        // Int this is the boxed java.lang.Integer type given to the adapter's
                        // Converter.
                        val type: Type = object : TypeToken<Int>() {}.type
                            ?: throw BadTypeException(Int::class.javaObjectType.name)
                        val converter = typeAdapter.Converter(type)
                        if (value is MutableLiveData<*>) {
                            val elementConverter = converter.getElementConverter()
                            val liveData: Any? = if (elementConverter != null) {
                                ConvertedLiveData(value as LiveData<*>, elementConverter)
                            } else {
                                null
                            }
                            if (liveData !is Int) {
                                throw BadValueException(
                                    Int::class.javaObjectType.name,
                                    liveData?.javaClass?.name ?: "null"
                                )
                            }
                            value = liveData
                        } else {
                            // Plain values go through the adapter's converter, which must produce
                            // an Int for the cast before the callback to succeed.
                            value = converter.convert(value)
                        }
                    } else if (value !is Int) {
                        throw BadValueException(
                            Int::class.javaObjectType.name,
                            value?.javaClass?.name ?: "null"
                        )
                    }
                    // If the converter returned something other than an Int, this cast throws
                    // ClassCastException inside the result callback rather than a
                    // BadValueException.
                    rubikReceiveResult0(value as Int)
                }
            }
        }

        @JvmStatic
        fun getUploadImage(rubikReceiveResult0: (Int) -> Unit) {
            Router.route {
                setUri(Uris.GET_UPLOAD_IMAGE)
                setVersion(700)
                // Converts the first route result to Int, failing on a type mismatch.
                (this as RouterBuildable).setResultCallback { results: RouteResults ->
                    val typeAdapter: BeanTypeAdapter? = results.getResult(0).getTypeAdapter()
                    var value: Any? = results.getResult(0).value
                    if (typeAdapter != null) {
                        val type: Type = object : TypeToken<Int>() {}.type
                            ?: throw BadTypeException(Int::class.javaObjectType.name)
                        val converter = typeAdapter.Converter(type)
                        if (value is MutableLiveData<*>) {
                            val elementConverter = converter.getElementConverter()
                            val liveData: Any? = if (elementConverter != null) {
                                ConvertedLiveData(value as LiveData<*>, elementConverter)
                            } else {
                                null
                            }
                            if (liveData !is Int) {
                                throw BadValueException(
                                    Int::class.javaObjectType.name,
                                    liveData?.javaClass?.name ?: "null"
                                )
                            }
                            value = liveData
                        } else {
                            value = converter.convert(value)
                        }
                    } else if (value !is Int) {
                        throw BadValueException(
                            Int::class.javaObjectType.name,
                            value?.javaClass?.name ?: "null"
                        )
                    }
                    rubikReceiveResult0(value as Int)
                }
            }
        }

        @JvmStatic
        fun getTaskImage(rubikReceiveResult0: (Int) -> Unit) {
            Router.route {
                setUri(Uris.GET_TASK_IMAGE)
                setVersion(700)
                // Converts the first route result to Int, failing on a type mismatch.
                (this as RouterBuildable).setResultCallback { results: RouteResults ->
                    val typeAdapter: BeanTypeAdapter? = results.getResult(0).getTypeAdapter()
                    var value: Any? = results.getResult(0).value
                    if (typeAdapter != null) {
                        val type: Type = object : TypeToken<Int>() {}.type
                            ?: throw BadTypeException(Int::class.javaObjectType.name)
                        val converter = typeAdapter.Converter(type)
                        if (value is MutableLiveData<*>) {
                            val elementConverter = converter.getElementConverter()
                            val liveData: Any? = if (elementConverter != null) {
                                ConvertedLiveData(value as LiveData<*>, elementConverter)
                            } else {
                                null
                            }
                            if (liveData !is Int) {
                                throw BadValueException(
                                    Int::class.javaObjectType.name,
                                    liveData?.javaClass?.name ?: "null"
                                )
                            }
                            value = liveData
                        } else {
                            value = converter.convert(value)
                        }
                    } else if (value !is Int) {
                        throw BadValueException(
                            Int::class.javaObjectType.name,
                            value?.javaClass?.name ?: "null"
                        )
                    }
                    rubikReceiveResult0(value as Int)
                }
            }
        }

        @JvmStatic
        fun openImagePreview(activity: Activity, params: PreviewBeanLoaderParams) {
            // Route setup lives in the closure class, which receives the activity and params
            // unchanged; this method adds nothing else.
            Router.route(ImagePreviewContextCompanionOpenImagePreviewClosure(activity, params))
        }

        @JvmStatic
        fun openSelectImagePreview(activity: Activity, params: PreviewBeanLoaderParams, requestCodeRubikParameter: Int) {
            // The request code is forwarded unchanged with the activity and params to the closure
            // that builds the route.
            Router.route(ImagePreviewContextCompanionOpenSelectImagePreviewClosure(activity, params, requestCodeRubikParameter))
        }

        @JvmStatic
        fun openRecycleBinImagePreview(activity: Activity, params: PreviewBeanLoaderParams) {
            // Same pattern as openImagePreview, using the recycle-bin closure instead.
            Router.route(ImagePreviewContextCompanionOpenRecycleBinImagePreviewClosure(activity, params))
        }

        @JvmStatic
        fun clearPreviewCache() {
            // No result callback is registered here, so the caller gets no outcome from this
            // route.
            Router.route {
                setUri(Uris.CLEAR_PREVIEW_CACHE)
                setVersion(700)
            }
        }
    }

    class Toucher(action: () -> Unit) {
        /**
         * The holder is created during construction, so each new Toucher calls Router.touch once
         * for its action; miss then acts on that same holder.
         */
        private val holder: TouchHolder = Router.touch(URI, action)

        fun miss(action: () -> Unit) {
            // Forwards the action to the holder from Router.touch; it applies only to this
            // Toucher's registration.
            holder.miss(action)
        }
    }

    object Uris {
        /**
         * Expands to the base URI followed by /getFileImage; each constant below follows the same
         * pattern with its own method name.
         */
        const val GET_FILE_IMAGE = "${URI}/getFileImage"

        const val GET_UPLOAD_IMAGE = "${URI}/getUploadImage"

        const val GET_TASK_IMAGE = "${URI}/getTaskImage"

        /**
         * Declared alongside the others, although the open methods above route through closure
         * objects rather than calling setUri with these constants here.
         */
        const val OPEN_IMAGE_PREVIEW = "${URI}/openImagePreview"

        const val OPEN_SELECT_IMAGE_PREVIEW = "${URI}/openSelectImagePreview"

        const val OPEN_RECYCLE_BIN_IMAGE_PREVIEW = "${URI}/openRecycleBinImagePreview"

        /**
         * Used by clearPreviewCache as its only route setting besides the version.
         */
        const val CLEAR_PREVIEW_CACHE = "${URI}/clearPreviewCache"
    }
}

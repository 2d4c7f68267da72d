/*
 * Turns string route paths into direct calls on ImageTypeCodes and PreviewImageLauncher, so
 * callers reach them through the router rather than by importing them. Each branch in onRoute
 * reads positional arguments from RouteQueries, checks each one's runtime type in index order, and
 * calls the matching static method. The return value is wrapped in a RouteValue and written to the
 * first RouteResult, if one exists. A wrong argument type stops the branch before any launcher
 * call with BadValueException, and an unknown path raises BadPathOrVersionException. onEvent
 * handles no messages, and the companion object publishes this aggregate's URI, its empty event
 * list and its one dependency.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import android.app.Activity

import com.baidu.netdisk.preview.image.api.ImageTypeCodes
import com.baidu.netdisk.preview.image.api.PreviewImageLauncher
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.RouteValue
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

/**
 * Holds no state of its own, so each onRoute call depends only on its arguments.
 */
public class PreviewImageAggregate: Aggregatable {
    /**
     * Only results[0] is ever written. If results is empty, the target method still runs and its
     * side effects still happen, but the return value is dropped. Any entries after the first are
     * never touched.
     */
    public override fun onRoute(
        path: String,
        queries: RouteQueries,
        results: List<RouteResult>
    ) {
        // Paths must match exactly, case included. For example, "page/image/clear/Preview/Cache"
        // will not match if it is written in lower case.
        when (path) {
            "get/image/getFileImage" -> run {
                val result = ImageTypeCodes.getFileImage()
                // getOrNull avoids an IndexOutOfBoundsException when the caller passes no result
                // slots.
                results.getOrNull(0)?.let {
                    it.result = RouteValue(result)
                }
            }
            "get/image/getUploadImage" -> run {
                val result = ImageTypeCodes.getUploadImage()
                results.getOrNull(0)?.let {
                    it.result = RouteValue(result)
                }
            }
            "get/image/getTaskImage" -> run {
                val result = ImageTypeCodes.getTaskImage()
                results.getOrNull(0)?.let {
                    it.result = RouteValue(result)
                }
            }
            "page/image/openImagePreview" -> run {
                // The query index is the argument's position in the launcher call, so senders must
                // supply values in exactly this order.
                val param0 = queries.getParam(0, null)
                val param0Value = param0.getValue()
                // This check is non-nullable, so a null Activity fails too. The exception then
                // reports "null" as the actual type.
                val value0 = if (param0Value is Activity) {
                    param0Value
                } else {
                    throw BadValueException(Activity::class.java.name, param0Value?.javaClass?.name ?: "null")
                }
                val param1 = queries.getParam(1, null)
                val param1Value = param1.getValue()
                // The nullable pattern `Uri?` accepts null as well as a Uri, so parameters 1
                // through 5 may be left null.
                val value1 = if (param1Value is android.net.Uri?) {
                    param1Value
                } else {
                    throw BadValueException(android.net.Uri::class.java.name, param1Value?.javaClass?.name ?: "null")
                }
                val param2 = queries.getParam(2, null)
                val param2Value = param2.getValue()
                // JVM arrays keep their element type, so this matches only a real String[]. An
                // Array<Any> holding strings is rejected, and the expected name in the message is
                // "[Ljava.lang.String;".
                val value2 = if (param2Value is Array<kotlin.String>?) {
                    param2Value
                } else {
                    throw BadValueException(Array<kotlin.String>::class.java.name, param2Value?.javaClass?.name ?: "null")
                }
                val param3 = queries.getParam(3, null)
                val param3Value = param3.getValue()
                val value3 = if (param3Value is kotlin.String?) {
                    param3Value
                } else {
                    throw BadValueException(kotlin.String::class.java.name, param3Value?.javaClass?.name ?: "null")
                }
                val param4 = queries.getParam(4, null)
                val param4Value = param4.getValue()
                val value4 = if (param4Value is Array<kotlin.String>?) {
                    param4Value
                } else {
                    throw BadValueException(Array<kotlin.String>::class.java.name, param4Value?.javaClass?.name ?: "null")
                }
                val param5 = queries.getParam(5, null)
                val param5Value = param5.getValue()
                val value5 = if (param5Value is kotlin.String?) {
                    param5Value
                } else {
                    throw BadValueException(kotlin.String::class.java.name, param5Value?.javaClass?.name ?: "null")
                }
                val param6 = queries.getParam(6, null)
                val param6Value = param6.getValue()
                // Int parameters are non-nullable here, so null fails. javaObjectType makes the
                // expected name "java.lang.Integer" instead of "int". For example, passing 5L
                // gives BadValueException("java.lang.Integer", "java.lang.Long").
                val value6 = if (param6Value is kotlin.Int) {
                    param6Value
                } else {
                    throw BadValueException(kotlin.Int::class.javaObjectType.name, param6Value?.javaClass?.name ?: "null")
                }
                val param7 = queries.getParam(7, null)
                val param7Value = param7.getValue()
                val value7 = if (param7Value is kotlin.Int) {
                    param7Value
                } else {
                    throw BadValueException(kotlin.Int::class.javaObjectType.name, param7Value?.javaClass?.name ?: "null")
                }
                // This is reached only after all eight arguments pass their checks. The first
                // index that fails is the one reported, and the launcher is not called.
                val result = PreviewImageLauncher.openImagePreview(value0, value1, value2, value3, value4, value5, value6, value7)
                results.getOrNull(0)?.let {
                    it.result = RouteValue(result)
                }
            }
            "page/image/openSelectImagePreview" -> run {
                // Unlike openImagePreview, this path takes nine arguments. An extra Int sits at
                // index 1, so the Uri moves to index 2, the string and array arguments move to
                // 3–6, and the trailing Ints move to 7 and 8.
                val param0 = queries.getParam(0, null)
                val param0Value = param0.getValue()
                val value0 = if (param0Value is Activity) {
                    param0Value
                } else {
                    throw BadValueException(Activity::class.java.name, param0Value?.javaClass?.name ?: "null")
                }
                val param1 = queries.getParam(1, null)
                val param1Value = param1.getValue()
                val value1 = if (param1Value is kotlin.Int) {
                    param1Value
                } else {
                    throw BadValueException(kotlin.Int::class.javaObjectType.name, param1Value?.javaClass?.name ?: "null")
                }
                val param2 = queries.getParam(2, null)
                val param2Value = param2.getValue()
                val value2 = if (param2Value is android.net.Uri?) {
                    param2Value
                } else {
                    throw BadValueException(android.net.Uri::class.java.name, param2Value?.javaClass?.name ?: "null")
                }
                val param3 = queries.getParam(3, null)
                val param3Value = param3.getValue()
                val value3 = if (param3Value is Array<kotlin.String>?) {
                    param3Value
                } else {
                    throw BadValueException(Array<kotlin.String>::class.java.name, param3Value?.javaClass?.name ?: "null")
                }
                val param4 = queries.getParam(4, null)
                val param4Value = param4.getValue()
                val value4 = if (param4Value is kotlin.String?) {
                    param4Value
                } else {
                    throw BadValueException(kotlin.String::class.java.name, param4Value?.javaClass?.name ?: "null")
                }
                val param5 = queries.getParam(5, null)
                val param5Value = param5.getValue()
                val value5 = if (param5Value is Array<kotlin.String>?) {
                    param5Value
                } else {
                    throw BadValueException(Array<kotlin.String>::class.java.name, param5Value?.javaClass?.name ?: "null")
                }
                val param6 = queries.getParam(6, null)
                val param6Value = param6.getValue()
                val value6 = if (param6Value is kotlin.String?) {
                    param6Value
                } else {
                    throw BadValueException(kotlin.String::class.java.name, param6Value?.javaClass?.name ?: "null")
                }
                val param7 = queries.getParam(7, null)
                val param7Value = param7.getValue()
                val value7 = if (param7Value is kotlin.Int) {
                    param7Value
                } else {
                    throw BadValueException(kotlin.Int::class.javaObjectType.name, param7Value?.javaClass?.name ?: "null")
                }
                val param8 = queries.getParam(8, null)
                val param8Value = param8.getValue()
                val value8 = if (param8Value is kotlin.Int) {
                    param8Value
                } else {
                    throw BadValueException(kotlin.Int::class.javaObjectType.name, param8Value?.javaClass?.name ?: "null")
                }
                // The argument order mirrors the query indexes 0–8 read above. Reordering either
                // side without the other would pass wrongly typed values or trigger
                // BadValueException.
                val result = PreviewImageLauncher.openSelectImagePreview(value0, value1, value2, value3, value4, value5, value6, value7, value8)
                results.getOrNull(0)?.let {
                    it.result = RouteValue(result)
                }
            }
            "page/image/openRecycleBinImagePreview" -> run {
                // Uses the same eight-argument layout and type checks as openImagePreview, with an
                // Activity at 0, a Uri at 1, alternating arrays and strings at 2–5, and Ints at 6
                // and 7.
                val param0 = queries.getParam(0, null)
                val param0Value = param0.getValue()
                val value0 = if (param0Value is Activity) {
                    param0Value
                } else {
                    throw BadValueException(Activity::class.java.name, param0Value?.javaClass?.name ?: "null")
                }
                val param1 = queries.getParam(1, null)
                val param1Value = param1.getValue()
                val value1 = if (param1Value is android.net.Uri?) {
                    param1Value
                } else {
                    throw BadValueException(android.net.Uri::class.java.name, param1Value?.javaClass?.name ?: "null")
                }
                val param2 = queries.getParam(2, null)
                val param2Value = param2.getValue()
                val value2 = if (param2Value is Array<kotlin.String>?) {
                    param2Value
                } else {
                    throw BadValueException(Array<kotlin.String>::class.java.name, param2Value?.javaClass?.name ?: "null")
                }
                val param3 = queries.getParam(3, null)
                val param3Value = param3.getValue()
                val value3 = if (param3Value is kotlin.String?) {
                    param3Value
                } else {
                    throw BadValueException(kotlin.String::class.java.name, param3Value?.javaClass?.name ?: "null")
                }
                val param4 = queries.getParam(4, null)
                val param4Value = param4.getValue()
                val value4 = if (param4Value is Array<kotlin.String>?) {
                    param4Value
                } else {
                    throw BadValueException(Array<kotlin.String>::class.java.name, param4Value?.javaClass?.name ?: "null")
                }
                val param5 = queries.getParam(5, null)
                val param5Value = param5.getValue()
                val value5 = if (param5Value is kotlin.String?) {
                    param5Value
                } else {
                    throw BadValueException(kotlin.String::class.java.name, param5Value?.javaClass?.name ?: "null")
                }
                val param6 = queries.getParam(6, null)
                val param6Value = param6.getValue()
                val value6 = if (param6Value is kotlin.Int) {
                    param6Value
                } else {
                    throw BadValueException(kotlin.Int::class.javaObjectType.name, param6Value?.javaClass?.name ?: "null")
                }
                val param7 = queries.getParam(7, null)
                val param7Value = param7.getValue()
                val value7 = if (param7Value is kotlin.Int) {
                    param7Value
                } else {
                    throw BadValueException(kotlin.Int::class.javaObjectType.name, param7Value?.javaClass?.name ?: "null")
                }
                val result = PreviewImageLauncher.openRecycleBinImagePreview(value0, value1, value2, value3, value4, value5, value6, value7)
                results.getOrNull(0)?.let {
                    it.result = RouteValue(result)
                }
            }
            "page/image/clear/Preview/Cache" -> run {
                // Reads no queries, so any arguments a caller sends are ignored.
                val result = PreviewImageLauncher.clearPreviewCache()
                results.getOrNull(0)?.let {
                    it.result = RouteValue(result)
                }
            }
            else -> throw BadPathOrVersionException(path)
        }
    }


    /**
     * The when has only an else branch, so every message is a no-op. This matches the empty
     * EVENT_MSGS list.
     */
    public override fun onEvent(msg: String, queries: RouteQueries) {
        when (msg) {
            else -> Unit
        }
    }

    public companion object {
        /**
         * This is the address other modules use to reach this aggregate's paths.
         */
        public const val URI: String = "bd_netdisk://com.baidu.netdisk.young.preview-image"

        /**
         * Empty because onEvent reacts to no message.
         */
        public val EVENT_MSGS: List<String> = listOf(
        )

        /**
         * Lists the one other aggregate URI this one declares it needs.
         */
        public val DEPENDENCIES: List<String> = listOf(
            "bd_netdisk://com.baidu.netdisk.young.permission"
        )
    }
}

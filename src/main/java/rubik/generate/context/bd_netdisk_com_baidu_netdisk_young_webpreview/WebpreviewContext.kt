/*
 * Offers static entry points that send requests to the webpreview module by URI through Router,
 * passing context, url and, for the advanced calls, resultReceiver as query values. The two
 * preview calls only navigate. The intent and finish-code calls build a RouterBuilder with a
 * RouteCallback attached, navigate, then read the first result from the callback and coerce it to
 * Intent or Int. That coercion goes through the result's value adapter when one is present,
 * wrapping LiveData values in AdaptedLiveData. Any exception is handed to the Logger error handler
 * and null is returned. Toucher registers an action against the module URI through Router.touch.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_webpreview

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanbevo.logger.Logger
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.TouchHolder
import com.lanbevo.router.Router

/**
 * Routing facade for the webpreview module. Every call addresses a path under URI, and each is
 * built with setVersion(700).
 */
class WebpreviewContext {
    /**
     * Holds the TouchHolder that Router.touch returns for the module URI and the given action; the
     * touch call happens once, when the Toucher is constructed.
     */
    class Toucher(
        action: () -> Unit
    ) {
        private val holder: TouchHolder = Router.touch(WebpreviewContext.URI, action)
        /**
         * Forwards the action to the same holder's miss, so it only applies to the registration
         * made by this Toucher.
         */
        fun miss(action: () -> Unit) {
            holder.miss(action)
        }
    }

    companion object {
        /**
         * Module root: every constant in Uris begins with this string, and Toucher touches it.
         */
        const val URI: String = "bd_netdisk://com.baidu.netdisk.young.webpreview"
        @JvmStatic
        inline fun touch(
            noinline action: () -> Unit
        ): Toucher = Toucher(action)

        @JvmStatic
        fun webPreview(
            context: Context?,
            url: String?
        ) {
            Router.navigate {
                setUri(Uris.WEB_PREVIEW)
                setVersion(700)
                query {
                    put("context", context)
                    put("url", url)
                }
            }
        }
        
        @JvmStatic
        fun webIntent(
            context: Context?,
            url: String?
        ): Intent? {
            // The callback collects results. The chain below runs before anything is read, so the
            // value can be taken straight from resultAt(0).
            val _callback: RouteCallback = RouteCallback { }
            // Built by hand instead of through Router.navigate so that the callback can be
            // attached with withResults before build.
            val _router: com.lanbevo.builder.router.RouterBuilder = com.lanbevo.builder.router.RouterBuilder()
            _router.apply {
                setUri(Uris.WEB_INTENT)
                setVersion(700)
                query {
                    put("context", context)
                    put("url", url)            
                }
            }
            _router.withResults(_callback)
                .build()
                .navigate()
            // Read the first result, converting it through the route's value adapter when one is given
            return try {
                val valueAdapter = _callback.resultAt(0).adapter
                val dispatchValue = _callback.resultAt(0).getValue()
                if (valueAdapter != null) {
                    // The reflected Intent type comes from the TypeToken subclass; a null type
                    // raises BadTypeException, which the catch below turns into a logged null.
                    val adapter = valueAdapter.Adapter<Intent>(WebIntentTypeToken().type ?:
                            throw BadTypeException(Intent::class.java.name))
                    // A LiveData result is not converted as a whole; it is wrapped so that its
                    // elements pass through the element adapter.
                    if (dispatchValue is MutableLiveData<*>) {
                        val elementAdapter = adapter.elementAdapter()
                        @Suppress("UNCHECKED_CAST")
                        val realData: Any? = if (elementAdapter != null) com.lanbevo.route.adapter.AdaptedLiveData(
                                dispatchValue as LiveData<Any?>, elementAdapter) else null
                        // Any non-null realData that is not an Intent is rejected with
                        // BadValueException carrying the expected class name and the actual one.
                        if (realData is Intent? == false) {
                            throw BadValueException(Intent::class.java.name,
                                    realData?.let { it::class.java.name } ?: "null")
                        }
                        realData as Intent?
                    } else {
                        // A non-LiveData value goes straight to the adapter's convert for the
                        // Intent type.
                        adapter.convert(dispatchValue)
                    }
                } else {
                    // With no adapter the raw value must already be an Intent or null; a String
                    // result, for example, throws BadValueException("android.content.Intent",
                    // "java.lang.String"), which is logged and yields null.
                    if (dispatchValue !is Intent?) {
                        throw BadValueException(Intent::class.java.name,
                                dispatchValue?.let { it::class.java.name } ?: "null")
                    }
                    dispatchValue
                }
            } catch (e: Exception) {
                    // Every exception, including the BadType and BadValue ones thrown above, ends
                    // here, so callers see the same null for a failure as for a genuinely null
                    // result.
                    Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e); null
            }
        }
        
        @JvmStatic
        fun webAdvancedPreview(
            context: Context?,
            url: String?,
            resultReceiver: ResultReceiver?
        ) {
            Router.navigate {
                setUri(Uris.WEB_ADVANCED_PREVIEW)
                setVersion(700)
                query {
                    put("context", context)
                    put("url", url)
                    put("resultReceiver", resultReceiver)
                }
            }
        }
        
        @JvmStatic
        fun webAdvancedIntent(
            context: Context?,
            url: String?,
            resultReceiver: ResultReceiver?
        ): Intent? {
            val _callback: RouteCallback = RouteCallback { }
            val _router: com.lanbevo.builder.router.RouterBuilder = com.lanbevo.builder.router.RouterBuilder()
            _router.apply {
                setUri(Uris.WEB_ADVANCED_INTENT)
                setVersion(700)
                query {
                    put("context", context)
                    put("url", url)
                    put("resultReceiver", resultReceiver)            
                }
            }
            _router.withResults(_callback)
                .build()
                .navigate()
            // Read the first result, converting it through the route's value adapter when one is given
            return try {
                val valueAdapter = _callback.resultAt(0).adapter
                val dispatchValue = _callback.resultAt(0).getValue()
                if (valueAdapter != null) {
                    val adapter = valueAdapter.Adapter<Intent>(WebAdvancedIntentTypeToken().type ?:
                            throw BadTypeException(Intent::class.java.name))
                    if (dispatchValue is MutableLiveData<*>) {
                        val elementAdapter = adapter.elementAdapter()
                        @Suppress("UNCHECKED_CAST")
                        val realData: Any? = if (elementAdapter != null) com.lanbevo.route.adapter.AdaptedLiveData(
                                dispatchValue as LiveData<Any?>, elementAdapter) else null
                        if (realData is Intent? == false) {
                            throw BadValueException(Intent::class.java.name,
                                    realData?.let { it::class.java.name } ?: "null")
                        }
                        realData as Intent?
                    } else {
                        adapter.convert(dispatchValue)
                    }
                } else {
                    if (dispatchValue !is Intent?) {
                        throw BadValueException(Intent::class.java.name,
                                dispatchValue?.let { it::class.java.name } ?: "null")
                    }
                    dispatchValue
                }
            } catch (e: Exception) {
                    Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e); null
            }
        }
        
        @JvmStatic
        fun webAdvancedFinishCode(): Int? {
            val _callback: RouteCallback = RouteCallback { }
            val _router: com.lanbevo.builder.router.RouterBuilder = com.lanbevo.builder.router.RouterBuilder()
            _router.apply {
                setUri(Uris.WEB_ADVANCED_FINISH_CODE)
                setVersion(700)
            }
            _router.withResults(_callback)
                .build()
                .navigate()
            // Read the first result, converting it through the route's value adapter when one is given
            return try {
                val valueAdapter = _callback.resultAt(0).adapter
                val dispatchValue = _callback.resultAt(0).getValue()
                if (valueAdapter != null) {
                    val adapter = valueAdapter.Adapter<Int>(IntegerTypeToken().type ?:
                            throw BadTypeException(Int::class.javaObjectType.name))
                    if (dispatchValue is MutableLiveData<*>) {
                        val elementAdapter = adapter.elementAdapter()
                        @Suppress("UNCHECKED_CAST")
                        val realData: Any? = if (elementAdapter != null) com.lanbevo.route.adapter.AdaptedLiveData(
                                dispatchValue as LiveData<Any?>, elementAdapter) else null
                        if (realData is Int? == false) {
                            throw BadValueException(Int::class.javaObjectType.name,
                                    realData?.let { it::class.java.name } ?: "null")
                        }
                        realData as Int?
                    } else {
                        adapter.convert(dispatchValue)
                    }
                } else {
                    // The Int? check matches only a boxed Integer, so a Long result such as 5L is
                    // rejected with BadValueException instead of being narrowed.
                    if (dispatchValue !is Int?) {
                        throw BadValueException(Int::class.javaObjectType.name,
                                dispatchValue?.let { it::class.java.name } ?: "null")
                    }
                    dispatchValue
                }
            } catch (e: Exception) {
                    Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e); null
            }
        }
    }

    /**
     * Each constant is URI followed by a route path, so a change to the module scheme or host must
     * be made here as well as in URI.
     */
    object Uris {
        const val WEB_PREVIEW: String = "bd_netdisk://com.baidu.netdisk.young.webpreview/web/preview"
        const val WEB_INTENT: String = "bd_netdisk://com.baidu.netdisk.young.webpreview/web/intent"
        const val WEB_ADVANCED_PREVIEW: String = "bd_netdisk://com.baidu.netdisk.young.webpreview/web/advanced/preview"
        const val WEB_ADVANCED_INTENT: String = "bd_netdisk://com.baidu.netdisk.young.webpreview/web/advanced/intent"
        const val WEB_ADVANCED_FINISH_CODE: String = "bd_netdisk://com.baidu.netdisk.young.webpreview/web/advanced/finish_code"
    }
}

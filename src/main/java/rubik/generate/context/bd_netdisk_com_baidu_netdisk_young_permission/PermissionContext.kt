/*
 * Exposes the permission module's routes as static calls, so callers do not build router requests
 * themselves. Each inline method passes RubikRouter.navigate a builder that sets a route URI under
 * one base, version 700 and named query values. The two query methods also register an onResult
 * handler: it takes the first result, checks it or converts it to Boolean, and passes it to the
 * caller's callback. The two request methods instead hand navigate a ready-made closure object.
 * Toucher registers a listener on the base URI, and Uris holds the route strings as constants.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.route.mapping.LiveDataWrapper
import com.lanbevo.router.RubikRouter
import java.lang.reflect.Type

class PermissionContext() {
    companion object {
            
            
            /**
             * Asks the route whether storage permission is held for the given Activity. The answer
             * arrives only through the callback, and a first result that cannot be read as Boolean
             * throws instead of reaching it.
             */
            @JvmStatic
            fun isStorgePermission(context: Activity?,rubikReceiveResult0: (Boolean) -> Unit) {
                RubikRouter.navigate() {
                    setUri("bd_netdisk://com.baidu.netdisk.young.permission/is/storge/permission")
                    // The same version number, 700, is sent on every inline route here.
                    setVersion(700)
                    query() {
                        put("context", context)
                    }
                    (this as RouterBuildable).onResult { results: RouteCallback ->
                        // Read the first result as Boolean, converting it when the route supplies an adapter
                        val adapter = results.get(0).getAdapter()
                        var value: Any? = results.get(0).getValue()
                        if (adapter != null) {
                            // The anonymous TypeToken subclass captures Boolean as a reflective
                            // Type for the adapter's converter.
                            val type: Type? = object : TypeToken<Boolean>() {}.type
                            if (type == null) {
                                throw BadTypeException(Boolean::class.javaObjectType.name)
                            }
                            val converter = adapter.Converter(type)
                            // A value of type MutableLiveData is wrapped with the inner converter rather than
                            // converted directly; the wrapper is then checked against Boolean and
                            // throws BadValueException when it is not one.
                            if (value is MutableLiveData<*>) {
                                val innerConverter = converter.innerConverter()
                                val wrapper = if (innerConverter != null) LiveDataWrapper(value as LiveData<Any?>, innerConverter) else null
                                if ((wrapper as Any?) !is Boolean) {
                                    throw BadValueException(Boolean::class.javaObjectType.name, wrapper?.javaClass?.name ?: "null")
                                }
                                value = wrapper
                            } else {
                                value = converter.convert(value)
                            }
                        } else if (value !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, value?.javaClass?.name ?: "null")
                        }
                        // Both branches must leave a Boolean here. After convert, this cast is the
                        // only check on what the converter returned.
                        rubikReceiveResult0(value as Boolean)
                    }
                }
            }
            
            /**
             * Result handling matches isStorgePermission. This route takes any Context plus a
             * permission array, sent under the keys context and permissions.
             */
            @JvmStatic
            fun pagePermissionIsAllPermissionGranted(context: Context?,permissions: Array<String>?,rubikReceiveResult0: (Boolean) -> Unit) {
                RubikRouter.navigate() {
                    setUri("bd_netdisk://com.baidu.netdisk.young.permission/page/permission/is/all/permission/granted")
                    setVersion(700)
                    query() {
                        put("context", context)
                        put("permissions", permissions)
                    }
                    (this as RouterBuildable).onResult { results: RouteCallback ->
                        // Read the first result as Boolean, converting it when the route supplies an adapter
                        val adapter = results.get(0).getAdapter()
                        var value: Any? = results.get(0).getValue()
                        if (adapter != null) {
                            val type: Type? = object : TypeToken<Boolean>() {}.type
                            if (type == null) {
                                throw BadTypeException(Boolean::class.javaObjectType.name)
                            }
                            val converter = adapter.Converter(type)
                            if (value is MutableLiveData<*>) {
                                val innerConverter = converter.innerConverter()
                                val wrapper = if (innerConverter != null) LiveDataWrapper(value as LiveData<Any?>, innerConverter) else null
                                if ((wrapper as Any?) !is Boolean) {
                                    throw BadValueException(Boolean::class.javaObjectType.name, wrapper?.javaClass?.name ?: "null")
                                }
                                value = wrapper
                            } else {
                                value = converter.convert(value)
                            }
                        } else if (value !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, value?.javaClass?.name ?: "null")
                        }
                        rubikReceiveResult0(value as Boolean)
                    }
                }
            }
            
            /**
             * Fire-and-forget route: no onResult handler is registered, so nothing comes back to
             * the caller.
             */
            @JvmStatic
            fun reportAlbumInfo(context: Context?) {
                RubikRouter.navigate() {
                    setUri("bd_netdisk://com.baidu.netdisk.young.permission/reportAlbumInfo")
                    setVersion(700)
                    query() {
                        put("context", context)
                    }
                }
            }
            
            @JvmStatic
            fun requestManageExternalStoragePermission(activity: Activity,rubikReceiveResult0: (Boolean) -> Unit) {
                // The request is built by a separate closure object constructed from the activity
                // and callback, rather than inline as in the methods above.
                RubikRouter.navigate(PermissionContextCompanionRequestManageExternalStoragePermissionClosure(activity,rubikReceiveResult0))
            }
            
            @JvmStatic
            fun requestPermission(activity: Activity,permissions: Array<String>,type: Int,rubikReceiveResult0: (Boolean) -> Unit) {
                // The permissions, type and callback are handed to the closure unchanged.
                RubikRouter.navigate(PermissionContextCompanionRequestPermissionClosure(activity,permissions,type,rubikReceiveResult0))
            }
        /**
         * Base URI shared as the prefix of every route string here and used by Toucher's listener.
         */
        const val URI = "bd_netdisk://com.baidu.netdisk.young.permission"
        /**
         * Returns a Toucher, which registers action on the base URI as soon as it is constructed.
         */
        @JvmStatic
        fun touch(action: () -> Unit): Toucher {
                return Toucher(action)
            }
    }
    
    class Toucher(action: () -> Unit) {
        /**
         * Listening starts in the initializer, so creating a Toucher is enough to register action.
         * The returned holder is kept only so that miss can reach it.
         */
        private val holder = RubikRouter.listen("bd_netdisk://com.baidu.netdisk.young.permission", action)
        
        fun miss(action: () -> Unit) {
            // Hands a further action to the same holder through onMiss.
            holder.onMiss(action)
        }
    }
    
    /**
     * Each constant repeats the base URI as its prefix. The methods above use string literals, not
     * these constants, so a route change must update both places.
     */
    object Uris {
            const val REQUEST_MANAGE_EXTERNAL_STORAGE_PERMISSION = "bd_netdisk://com.baidu.netdisk.young.permission/requestManageExternalStoragePermission"
            
            const val REQUEST_PERMISSION = "bd_netdisk://com.baidu.netdisk.young.permission/request/permission"
            
            const val IS_STORGE_PERMISSION = "bd_netdisk://com.baidu.netdisk.young.permission/is/storge/permission"
            
            const val PAGE_PERMISSION_IS_ALL_PERMISSION_GRANTED = "bd_netdisk://com.baidu.netdisk.young.permission/page/permission/is/all/permission/granted"
            
            const val REPORT_ALBUM_INFO = "bd_netdisk://com.baidu.netdisk.young.permission/reportAlbumInfo"
        }
}

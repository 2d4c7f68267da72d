/*
 * Wraps calls to routes under one base URI behind static methods and returns typed results for
 * three of them. The query methods build a RouterBuilder with a RouteCallback, navigate, and then
 * read the callback's first result. If that result carries a BeanTypeAdapter, a Gson TypeToken
 * type selects a typed adapter to convert the value. Otherwise the value is checked with an
 * instanceof test and returned unchanged. Any exception along the way is logged and null is
 * returned, while the other methods navigate without reading any result.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.logger.Logger
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.Router
import com.lanbevo.router.TouchHolder
import java.lang.reflect.Type

class BusinessCoreContext {

    /**
     * Construction registers action against the base URI via Router.touch and keeps the returned
     * TouchHolder, so miss can hand a second action to that same holder.
     */
    class Toucher(action: () -> Unit) {
        private val holder: TouchHolder = Router.touch(URI, action)
        fun miss(action: () -> Unit) {
            holder.miss(action)
        }
    }
    
    /**
     * These constants spell out the same strings the methods below use as inline literals, so a
     * route path changed in one place must be changed in the other.
     */
    object Uris {
        const val BUSINESS_CAN_BUY_QUOTA: String = "bd_netdisk://com.baidu.netdisk.young.business-core/business/can-buy-quota"

        const val IS_EXPAND_CAPACITY: String = "bd_netdisk://com.baidu.netdisk.young.business-core/is/expand/capacity"

        const val BUSINESS_OBSERVER_QUOTA: String = "bd_netdisk://com.baidu.netdisk.young.business-core/business/observer-quota"

        const val BUSINESS_OBSERVER_RESET: String = "bd_netdisk://com.baidu.netdisk.young.business-core/business/observer-reset"

        /**
         * The path mixes a hyphen and an underscore, and it must match the literal in
         * businessSyncBuyQuota character for character.
         */
        const val BUSINESS_SYNC_BUY_QUOTA: String = "bd_netdisk://com.baidu.netdisk.young.business-core/business/sync-buy_quota"

        const val BUSINESS_SYNC_STATUS: String = "bd_netdisk://com.baidu.netdisk.young.business-core/business/sync-status"
    }

    companion object{
        /**
         * Also used as the fpc value of the annotation on BusinessQuota.
         */
        const val URI = "bd_netdisk://com.baidu.netdisk.young.business-core"

        @JvmStatic
        fun touch(action: () -> Unit): Toucher = Toucher(action)

        @JvmStatic
        fun businessObserverQuota(): LiveData<BusinessQuota>? {
            // The empty lambda means nothing runs per result; the results stay in this object and
            // are read by index after navigate returns.
            val results = RouteCallback { }
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.uri = "bd_netdisk://com.baidu.netdisk.young.business-core/business/observer-quota"
            // Every route call in this class requests version 700.
            buildable.setVersion(700)
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Read the first result and convert it to the expected type when an adapter is present
                val adapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                if (adapter != null) {
                    // The TypeToken subclass keeps the full generic type LiveData<BusinessQuota>,
                    // which a plain class literal would erase to LiveData.
                    val type: Type? = ObserverQuotaTypeToken().type
                    if (type == null) {
                        throw BadTypeException(LiveData::class.java.name)
                    }
                    val typeAdapter: BeanTypeAdapter.TypedAdapter<Any?> = adapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter: BeanTypeAdapter.TypedAdapter<Any?>? = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            @Suppress("UNCHECKED_CAST")
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            // With no element adapter there is nothing to wrap with, so the result
                            // becomes null rather than the raw LiveData.
                            null
                        }
                        if (converted != null && converted !is LiveData<*>) {
                            throw BadValueException(LiveData::class.java.name, converted.javaClass.name)
                        }
                    } else {
                        // Non-LiveData values are converted directly to the token's type.
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    // Without an adapter a null value is allowed through, but any non-null value
                    // must already be a LiveData.
                    if (value != null && value !is LiveData<*>) {
                        throw BadValueException(LiveData::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // Errors are logged through the shared error handler and are not rethrown, so the
                // caller only sees null.
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            @Suppress("UNCHECKED_CAST")
            return result as LiveData<BusinessQuota>?
        }

        @JvmStatic
        fun businessObserverReset() {
            Router.navigate {
                uri = "bd_netdisk://com.baidu.netdisk.young.business-core/business/observer-reset"
                setVersion(700)
            }
        }

        @JvmStatic
        fun isExpandCapacity(): Boolean? {
            val results = RouteCallback { }
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.uri = "bd_netdisk://com.baidu.netdisk.young.business-core/is/expand/capacity"
            buildable.setVersion(700)
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Read the first result and convert it to the expected type when an adapter is present
                val adapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                if (adapter != null) {
                    val type: Type? = ExpandCapacityTypeToken().type
                    if (type == null) {
                        // javaObjectType gives the boxed java.lang.Boolean name for the message
                        // instead of the primitive boolean.
                        throw BadTypeException(Boolean::class.javaObjectType.name)
                    }
                    val typeAdapter: BeanTypeAdapter.TypedAdapter<Any?> = adapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter: BeanTypeAdapter.TypedAdapter<Any?>? = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            @Suppress("UNCHECKED_CAST")
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        if (converted != null && converted !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, converted.javaClass.name)
                        }
                    } else {
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            return result as Boolean?
        }

        @JvmStatic
        fun businessSyncStatus(context: Context) {
            Router.navigate {
                uri = "bd_netdisk://com.baidu.netdisk.young.business-core/business/sync-status"
                setVersion(700)
                query {
                    put("context", context)
                }
            }
        }

        @JvmStatic
        fun businessSyncBuyQuota(context: Context) {
            Router.navigate {
                uri = "bd_netdisk://com.baidu.netdisk.young.business-core/business/sync-buy_quota"
                setVersion(700)
                query {
                    put("context", context)
                }
            }
        }

        @JvmStatic
        fun businessCanBuyQuota(): Boolean? {
            val results = RouteCallback { }
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.uri = "bd_netdisk://com.baidu.netdisk.young.business-core/business/can-buy-quota"
            buildable.setVersion(700)
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Read the first result and convert it to the expected type when an adapter is present
                val adapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                if (adapter != null) {
                    val type: Type? = CanBuyQuotaTypeToken().type
                    if (type == null) {
                        throw BadTypeException(Boolean::class.javaObjectType.name)
                    }
                    val typeAdapter: BeanTypeAdapter.TypedAdapter<Any?> = adapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter: BeanTypeAdapter.TypedAdapter<Any?>? = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            @Suppress("UNCHECKED_CAST")
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        if (converted != null && converted !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, converted.javaClass.name)
                        }
                    } else {
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            return result as Boolean?
        }
    }
}

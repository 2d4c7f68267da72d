package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.s
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuilder
import com.lanbevo.logger.Logger
import com.lanbevo.route.RouteResults
import com.lanbevo.route.convert.ConvertedLiveData
import com.lanbevo.route.convert.ValueConverter
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.Router

import java.lang.reflect.Type

import kotlin.jvm.JvmStatic

/**
 * Static entry points into the account module. Each query builds a route to a fixed URI, runs it,
 * and returns its single result as a nullable value; any failure shows up as null.
 */
class AccountContext {
    companion object {

        @JvmStatic
        fun isAVEnjoyUser(): Boolean? {
            val callback = RouteResults(AccountContextCompanionIsAVEnjoyUserInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-a-v-enjoy-user")
            // Every query in this class uses the same route level, 700; keep them consistent so
            // they resolve the same way.
            buildable.setRouteLevel(700)
            // The callback must be attached before build() so the route can fill it; reading
            // results before navigate() would see an empty slot.
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                // Only the first result slot is read, and it is read after navigate() has run, so
                // any value the route supplies must be in place when navigate() returns.
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // The type token supplies the full generic target type. If it yields no type,
                    // conversion is abandoned with BadTypeException, which the catch turns into a
                    // null return.
                    val type: Type = BooleanTypeTokenD().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is s<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        // When no live-data strategy is available, the result is null rather than
                        // the raw value, so the caller sees null instead of an unconverted object.
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        // This check runs only on the wrapped value from the branch above; the
                        // plain conversion below is not type-checked here and relies on the typed
                        // converter to produce the expected type.
                        if (trans != null && trans !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // Without a converter the raw value must already be a Boolean or null;
                    // anything else is rejected here and ends up as a null return through the
                    // catch below.
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // The checks above ensure result is null, a Boolean or a converted value, so this cast
            // matches what the Boolean branches let through.
            return result as Boolean?
        }

        @JvmStatic
        fun isAVProductUser(): Boolean? {
            val callback = RouteResults(AccountContextCompanionIsAVProductUserInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-a-v-product-user")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    val type: Type = BooleanTypeTokenE().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is s<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        if (trans != null && trans !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        @JvmStatic
        fun isPaymentUser(): Boolean? {
            val callback = RouteResults(AccountContextCompanionIsPaymentUserInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-payment-user")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // This method uses a different token class from the other Boolean queries, but
                    // the declared target type and the checks are still Boolean.
                    val type: Type = BooleanOptionTypeToken().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is s<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        if (trans != null && trans !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // Same outcome as the other queries: null covers no answer, a rejected value, and any
            // caught exception.
            return result as Boolean?
        }

        @JvmStatic
        fun addIdentityChangeObserver(owner: LifecycleOwner?, observer: Observer<Long>) {
            // Fire-and-forget: no result is read back. The owner may be null; what that means for
            // the observer's lifetime is decided by the routed handler.
            Router.route(AccountContextCompanionAddIdentityChangeObserverClosure(owner, observer))
        }

        @JvmStatic
        fun removeIdentityChangeObserver(observer: Observer<Long>) {
            // This should receive the same observer instance that was passed to
            // addIdentityChangeObserver so the routed handler can match it.
            Router.route(AccountContextCompanionRemoveIdentityChangeObserverClosure(observer))
        }

        @JvmStatic
        fun levelSVip(): Int? {
            val callback = RouteResults(AccountContextCompanionLevelSVipInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/level-s-vip")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // Each Int query uses its own numbered token class, but all of them declare
                    // the target type Int and report Int in errors.
                    val type: Type = IntegerTypeToken3().type
                        ?: throw BadTypeException(Int::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is s<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        if (trans != null && trans !is Int) {
                            throw BadValueException(Int::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // Only an exact Int is accepted here. A Long or other numeric value is
                    // rejected, not narrowed, and so leads to a null return.
                    if (value != null && value !is Int) {
                        throw BadValueException(Int::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // Safe for null because of the nullable cast; the checks above keep non-Int values out
            // of the unconverted path.
            return result as Int?
        }

        @JvmStatic
        fun levelVip(): Int? {
            val callback = RouteResults(AccountContextCompanionLevelVipInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/level-vip")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    val type: Type = IntegerTypeToken4().type
                        ?: throw BadTypeException(Int::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is s<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        if (trans != null && trans !is Int) {
                            throw BadValueException(Int::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    if (value != null && value !is Int) {
                        throw BadValueException(Int::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Int?
        }

        @JvmStatic
        fun levelNoVip(): Int? {
            val callback = RouteResults(AccountContextCompanionLevelNoVipInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/level-no-vip")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    val type: Type = IntegerTypeToken2().type
                        ?: throw BadTypeException(Int::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is s<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        if (trans != null && trans !is Int) {
                            throw BadValueException(Int::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    if (value != null && value !is Int) {
                        throw BadValueException(Int::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Int?
        }

        @JvmStatic
        fun vipIdentityInfo(): GetVipIdentityBean? {
            val callback = RouteResults(AccountContextCompanionVipIdentityInfoInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/vip-identity-info")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    val type: Type = VipIdentityBeanToken2().type
                        ?: throw BadTypeException(GetVipIdentityBean::class.java.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is s<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        if (trans != null && trans !is GetVipIdentityBean) {
                            throw BadValueException(GetVipIdentityBean::class.java.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // A raw value from a producer without a converter must already be a
                    // GetVipIdentityBean instance; no mapping is attempted.
                    if (value != null && value !is GetVipIdentityBean) {
                        throw BadValueException(GetVipIdentityBean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // The nullable cast cannot fail for null, so failures logged above surface only as a
            // null bean.
            return result as GetVipIdentityBean?
        }
    }
}

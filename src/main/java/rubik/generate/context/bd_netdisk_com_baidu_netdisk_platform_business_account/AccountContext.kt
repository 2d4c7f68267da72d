/*
 * Exposes account, membership and privilege queries as static calls on a companion object, so
 * callers get a typed answer without touching the module that serves it. Most methods build a
 * router request to a route string, run it, then take slot 0 of the attached result holder and fit
 * its value to the declared return type. They fit it through the slot's adapter or converter when
 * one is present, wrapping a MutableLiveData value, or else by a plain instance check. An
 * Exception raised while fitting is logged and becomes a null return. Other methods hand the call
 * to Provider, or pass a closure to Router or RubikRouter. Toucher wraps Router.touch with URI,
 * and Uris gathers the route strings.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.Evidence
import com.torsavio.kotlin.service.Result
import androidx.lifecycle.MutableLiveData
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.TouchHolder
import java.lang.reflect.Type
import com.lanbevo.builder.router.RouterBuilder
import com.lanbevo.logger.RubikLogger
import com.lanbevo.route.mapping.LiveRouteValue
import com.lanbevo.route.RouteCallback
import kotlin.jvm.JvmStatic
import com.lanbevo.route.mapping.LiveDataResult
import com.lanbevo.route.mapping.LiveDataWrapper
import com.lanbevo.router.RubikRouter
import com.lanbevo.logger.Logger
import com.lanbevo.route.RouteResults
import com.lanbevo.route.convert.ConvertedLiveData
import com.lanbevo.route.convert.ValueConverter
import com.lanbevo.router.Router

/**
 * AccountContext has no instance members of its own; the queries live in its companion object,
 * with Toucher and Uris nested beside it.
 */
class AccountContext {

    // Touches the account module route with an action; miss passes a further action to the same holder.
    class Toucher(
        action: () -> Unit
    ) {

        /**
         * Router.touch is called once, from the constructor, with URI and the first action; the
         * returned holder is kept only so that miss can reach that same touch later.
         */
        private val holder: TouchHolder = Router.touch(URI, action)

        /**
         * miss forwards its action to onMiss on the holder created in the constructor; calling
         * miss again passes another action to the same holder.
         */
        fun miss(action: () -> Unit) {
            holder.onMiss(action)
        }
    }

    /**
     * JvmStatic lets Java callers write AccountContext.isVip() without going through Companion;
     * each call builds its own holder and builder, so no state carries over from one call to the
     * next.
     */
    companion object {
        /**
         * Toucher passes this constant to Router, so changing it changes which route
         * every Toucher touches.
         */
        const val URI: String = "bd_netdisk://com.baidu.netdisk.platform.business.account"

        /**
         * Asks the is-payment-user route for a nullable Boolean. Slot 0 is read as soon as
         * navigate() returns, with no wait, and navigate itself sits outside the try, so an
         * exception there reaches the caller. Example: no converter and the value true gives true;
         * the String yes instead throws BadValueException("java.lang.Boolean",
         * "java.lang.String"), which is logged, and the caller gets null.
         */
        @JvmStatic
        fun isPaymentUser(): Boolean? {
            // This RouteResults object is both handed to withResults and read through resultAt(0);
            // it is the only link between the request and its answer in this method.
            val callback = RouteResults(AccountContextCompanionIsPaymentUserInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The route is written out in full rather than taken from URI or Uris.IS_PAYMENT_USER,
            // so renaming it means editing this literal and the constant separately.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-payment-user")
            // Here 700 goes through setRouteLevel; other methods in this class hand the same
            // literal to setVersion, requestCode, timeout, timeOut or setRouteVersion, depending
            // on the builder calls they use.
            buildable.setRouteLevel(700)
            // withResults attaches the holder before build(), and navigate() on the built route
            // sends the request; everything after this only reads what the holder collected.
            builder.withResults(callback).build().navigate()
            // result stays null unless the try reaches one of its final assignments, so
            // BadTypeException, BadValueException or any other Exception all end in a null return.
            var result: Any? = null
            try {
                // Only index 0 is consulted, so further results in the holder are ignored;
                // converter() and getValue() are each asked of resultAt(0) separately.
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                // With a converter the value is fitted to Boolean through it; without one the
                // value must already be a Boolean or null.
                if (converter != null) {
                    // The token supplies the reflective Boolean type for the converter; a null
                    // type throws BadTypeException naming java.lang.Boolean, and the catch turns
                    // that into a null return.
                    val type: Type = BooleanOptionTypeToken().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is MutableLiveData<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        // With no LiveData strategy, trans is null, the check below lets null
                        // through, and the method returns null.
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        // A non-null wrapper passes only if it is itself a Boolean; otherwise its
                        // runtime class name is reported in BadValueException.
                        if (trans != null && trans !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        // The convert result is stored with no instance check, so a non-Boolean is
                        // caught only by the cast at the return, which lies outside the try and
                        // throws ClassCastException to the caller instead of logging.
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // Raw path: null and any Boolean pass unchanged; the Integer 1, for example,
                    // throws BadValueException("java.lang.Boolean", "java.lang.Integer").
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // Only Exception is caught; its text and the exception go to the error handler of
                // Logger.shared, and execution falls through to return the still-null result.
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // The unchecked cast accepts null; a non-Boolean left in result makes this throw
            // ClassCastException in the caller.
            return result as Boolean?
        }

        /**
         * Forwards to Provider.isVip() with no routing or conversion, so an exception from
         * Provider reaches the caller directly, unlike the routed queries whose conversion
         * failures are logged.
         */
        @JvmStatic
        fun isVip(): Boolean? {
            return Provider.isVip()
        }

        /**
         * 是否是超级会员
         * @return 是否超级会员，true：是；false：否
         */
        @JvmStatic
        fun isSVip(): Boolean? {
            // isSVip follows a second pattern: a RouteCallback holder, setVersion and navigate,
            // then resultAt(0).adapter and .value, with an explicit nullable flag inside each
            // check.
            val function: (RouteCallback) -> Unit = AccountContextCompanionIsSVipInlinedNavigateForResultClosure
            val result = RouteCallback(function)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The is-s-vip route is spelled out here and again in Uris.IS_S_VIP; the two must stay
            // equal by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip")
            buildable.setVersion(700)
            // The request runs here; the try below reads only what the holder gathered from it.
            builder.withResults(result).build().navigate()
            var resultValue: Any? = null
            try {
                // adapter and value come from two separate resultAt(0) calls; a null adapter sends
                // the value down the raw instance check instead of through conversion.
                val resolver: BeanTypeAdapter? = result.resultAt(0).adapter
                val value: Any? = result.resultAt(0).value
                // actualName holds the text null until a non-null value fails a check, when that
                // value's runtime class name replaces it just before the throw.
                var actualName = "null"
                // nullable is fixed at true, so in each check below the null case evaluates
                // !nullable to false and null is accepted; only a non-null value of the wrong
                // class throws.
                val nullable = true
                if (resolver != null) {
                    // A null type from BooleanValueTypeToken throws
                    // BadTypeException("java.lang.Boolean"), caught below, giving null.
                    val type: Type? = BooleanValueTypeToken().type
                    if (type == null) {
                        val name = Boolean::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    // resolver.Adapter(type) builds the adapter bound to the Boolean type; both
                    // the LiveData branch and the convert branch draw on it.
                    val converter: BeanTypeAdapter.TypedAdapter<Any?> = resolver.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        // A missing element adapter leaves converted null, which the check accepts
                        // through nullable.
                        val liveDataConverter: BeanTypeAdapter.TypedAdapter<Any?>? = converter.elementAdapter()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.adapter.AdaptedLiveData(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        // Trace: converted null picks !nullable, false, so no throw; a wrapper
                        // that is not a Boolean picks true, its class name goes into actualName
                        // and BadValueException is thrown.
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            val name = Boolean::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        // A value that is not a MutableLiveData goes through converter.convert and
                        // is stored without an instance check.
                        converted = converter.convert(value)
                    }
                    resultValue = converted
                } else {
                    // Raw path examples: false passes and is returned; the String no throws
                    // BadValueException("java.lang.Boolean", "java.lang.String"), which the catch
                    // logs.
                    if (if (value != null) value !is Boolean else !nullable) {
                        val name = Boolean::class.javaObjectType.name
                        if (value != null) {
                            actualName = value.javaClass.name
                        }
                        throw BadValueException(name, actualName)
                    }
                    resultValue = value
                }
            } catch (e: Exception) {
                // Logger.instance is used here, not Logger.shared as in the RouteResults methods;
                // the message is joined with the exception's toString.
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // null passes the cast; a non-Boolean from convert surfaces as ClassCastException in
            // the caller.
            return resultValue as Boolean?
        }

        /**
         * Asks the is-vip-overdue route for a nullable Boolean through the RouteCallback and
         * setVersion pattern; conversion failures end in a logged null, while a failure inside
         * navigate() reaches the caller.
         */
        @JvmStatic
        fun isVipOverdue(): Boolean? {
            val results = RouteCallback(AccountContextCompanionIsVipOverdueInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            // The as cast only re-types the same builder object, so setUri and setVersion below
            // configure the builder that withResults and build() then use.
            val buildable = builder as DSLRouterBuildable
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-vip-overdue")
            buildable.setVersion(700)
            // withResults must see the holder before build(); resultAt(0) is read right after
            // navigate() returns.
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                // valueClassName stays null as text unless a non-null value fails the check.
                var valueClassName = "null"
                // With nullable true, a null value or a null wrapper is returned as null rather
                // than rejected.
                val nullable = true
                if (resultAdapter != null) {
                    // BooleanTypeToken22 supplies the target type; if it yields null,
                    // BadTypeException naming java.lang.Boolean ends the try.
                    val type: Type = BooleanTypeToken22().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typeAdapter = resultAdapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        // No element adapter means converted is null, which the nullable rule lets
                        // through.
                        val liveDataAdapter = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // Example: a non-null wrapper that is not a Boolean reports its class
                        // name; a null wrapper passes.
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                        }
                    } else {
                        // Values that are not MutableLiveData, including null, go to
                        // typeAdapter.convert with no instance check on the outcome.
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    // Without an adapter, true, false and null pass as they are; an Integer 0
                    // throws BadValueException("java.lang.Boolean", "java.lang.Integer").
                    if (if (value != null) value !is Boolean else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // The caught exception is only logged; result is still null when the method
                // returns.
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // A non-Boolean left by convert fails this cast outside the try, as
            // ClassCastException.
            return result as Boolean?
        }

        /**
         * Same steps as isVipOverdue, aimed at the is-s-vip-overdue route and using
         * BooleanTypeTokenSecond for the target type.
         */
        @JvmStatic
        fun isSVipOverdue(): Boolean? {
            val results = RouteCallback(AccountContextCompanionIsSVipOverdueInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable = builder as DSLRouterBuildable
            // This literal matches Uris.IS_S_VIP_OVERDUE; neither reads the other.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip-overdue")
            buildable.setVersion(700)
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    // A null type here throws BadTypeException, which the catch logs, so the
                    // method returns null.
                    val type: Type = BooleanTypeTokenSecond().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typeAdapter = resultAdapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // A null wrapper passes through nullable; a non-Boolean wrapper throws
                        // with its class name.
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    // Raw path: only null or a Boolean avoid BadValueException.
                    if (if (value != null) value !is Boolean else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // Failures are logged through Logger.instance and leave result null.
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        /**
         * Delegates to Provider.isNotVip(); nothing is routed or converted here, and Provider's
         * answer is returned as is.
         */
        @JvmStatic
        fun isNotVip(): Boolean? {
            return Provider.isNotVip()
        }

        /**
         * Delegates to Provider.isMember(); exceptions from Provider are not caught here.
         */
        @JvmStatic
        fun isMember(): Boolean? {
            return Provider.isMember()
        }

        /**
         * Asks the is-member-overdue route for a nullable Boolean, with the same holder,
         * setVersion and conversion steps as isVipOverdue.
         */
        @JvmStatic
        fun isMemberOverdue(): Boolean? {
            val results = RouteCallback(AccountContextCompanionIsMemberOverdueInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable = builder as DSLRouterBuildable
            // The literal here must match Uris.IS_MEMBER_OVERDUE by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-member-overdue")
            buildable.setVersion(700)
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    // BooleanTypeToken supplies the type; a null type yields BadTypeException and
                    // a null return.
                    val type: Type = BooleanTypeToken().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typeAdapter = resultAdapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // A non-null wrapper that is not a Boolean is rejected with its class
                        // name; null is accepted.
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    // Without an adapter a Long 1, for example, throws
                    // BadValueException("java.lang.Boolean", "java.lang.Long").
                    if (if (value != null) value !is Boolean else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // null passes; a non-Boolean from convert throws ClassCastException to the caller.
            return result as Boolean?
        }

        /**
         * Passes level straight to Provider.isVipLevel; no range is checked here, so zero or a
         * negative number goes through as given.
         */
        @JvmStatic
        fun isVipLevel(level: Int): Boolean? {
            return Provider.isVipLevel(level)
        }

        /**
         * 是否是超级会员或高级会员
         * @param level 判断的会员等级
         * @return 是否超级或高级会员
         */
        @JvmStatic
        fun isSVipLevel(level: Int): Boolean? {
            // The closure object becomes the RouteCallback holder; the same holder is attached to
            // the builder and read afterwards.
            val function: (RouteCallback) -> Unit = AccountContextCompanionIsSVipLevelInlinedNavigateForResultClosure
            val result = RouteCallback(function)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // This literal and Uris.IS_S_VIP_LEVEL carry the same text independently.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip-level")
            buildable.setVersion(700)
            // level is used only here, inside the closure object handed to query, so it travels
            // with the request and takes no part in reading the answer.
            buildable.query(AccountContextCompanionIsSVipLevelInlinedNavigateForResultLambda1(level))
            // query must be called before build(), so the closure holding level is on the builder
            // when the request is built.
            builder.withResults(result).build().navigate()
            var resultValue: Any? = null
            try {
                val resolver: BeanTypeAdapter? = result.resultAt(0).adapter
                val value: Any? = result.resultAt(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    // BooleanTypeTokenFirst supplies the type; a null type becomes
                    // BadTypeException and a logged null.
                    val type: Type? = BooleanTypeTokenFirst().type
                    if (type == null) {
                        val name = Boolean::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: BeanTypeAdapter.TypedAdapter<Any?> = resolver.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataConverter: BeanTypeAdapter.TypedAdapter<Any?>? = converter.elementAdapter()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.adapter.AdaptedLiveData(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        // A null wrapper passes because nullable is true; a non-Boolean wrapper
                        // throws with its class name in actualName.
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            val name = Boolean::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.convert(value)
                    }
                    resultValue = converted
                } else {
                    // Raw path: null or a Boolean pass; the String 2 throws
                    // BadValueException("java.lang.Boolean", "java.lang.String").
                    if (if (value != null) value !is Boolean else !nullable) {
                        val name = Boolean::class.javaObjectType.name
                        if (value != null) {
                            actualName = value.javaClass.name
                        }
                        throw BadValueException(name, actualName)
                    }
                    resultValue = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // null passes the cast; a non-Boolean from convert throws outside the try.
            return resultValue as Boolean?
        }

        /**
         * Hands level to Provider.isNotVipLevel unchanged and returns its answer.
         */
        @JvmStatic
        fun isNotVipLevel(level: Int): Boolean? {
            return Provider.isNotVipLevel(level)
        }

        /**
         * Asks the level-vip route for a nullable Int through RouteResults, setRouteLevel and
         * navigate, then fits slot 0 to Int the way isPaymentUser fits Boolean.
         */
        @JvmStatic
        fun levelVip(): Int? {
            val callback = RouteResults(AccountContextCompanionLevelVipInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.LEVEL_VIP by hand only.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/level-vip")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // Int::class.javaObjectType is java.lang.Integer, so a null type from
                    // IntegerTypeToken4 throws BadTypeException("java.lang.Integer").
                    val type: Type = IntegerTypeToken4().type
                        ?: throw BadTypeException(Int::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is MutableLiveData<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        // A non-null wrapper passes only if it is an Int; a null wrapper goes
                        // through as null.
                        if (trans != null && trans !is Int) {
                            throw BadValueException(Int::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // No widening or narrowing happens on the raw path: a Long 3 from the route
                    // throws BadValueException("java.lang.Integer", "java.lang.Long") rather than
                    // becoming 3.
                    if (value != null && value !is Int) {
                        throw BadValueException(Int::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // The exception is logged through Logger.shared, and the method returns null.
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // null passes; anything else not an Int throws ClassCastException in the caller.
            return result as Int?
        }

        /**
         * Same pattern as levelVip, for the level-s-vip route, with IntegerTypeToken3 as the
         * target type.
         */
        @JvmStatic
        fun levelSVip(): Int? {
            val callback = RouteResults(AccountContextCompanionLevelSVipInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // Matches Uris.LEVEL_S_VIP only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/level-s-vip")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // A null type throws BadTypeException("java.lang.Integer") and the method
                    // returns null.
                    val type: Type = IntegerTypeToken3().type
                        ?: throw BadTypeException(Int::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is MutableLiveData<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        // Only a wrapper that is an Int, or null, passes this check.
                        if (trans != null && trans !is Int) {
                            throw BadValueException(Int::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // Raw path example: the Int 2 is returned; the String 2 is rejected with
                    // java.lang.String in the exception.
                    if (value != null && value !is Int) {
                        throw BadValueException(Int::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // null passes; a non-Int left by convert fails here outside the try.
            return result as Int?
        }

        /**
         * Same pattern as levelVip, for the level-no-vip route, with IntegerTypeToken2 as the
         * target type.
         */
        @JvmStatic
        fun levelNoVip(): Int? {
            val callback = RouteResults(AccountContextCompanionLevelNoVipInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // Matches Uris.LEVEL_NO_VIP only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/level-no-vip")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // A null type from IntegerTypeToken2 ends the try with BadTypeException.
                    val type: Type = IntegerTypeToken2().type
                        ?: throw BadTypeException(Int::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is MutableLiveData<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        // A non-Int wrapper throws; a null wrapper passes.
                        if (trans != null && trans !is Int) {
                            throw BadValueException(Int::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // Without a converter, an Int or null passes and anything else throws
                    // BadValueException.
                    if (value != null && value !is Int) {
                        throw BadValueException(Int::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // The cast outside the try is the last check on what convert produced.
            return result as Int?
        }

        /**
         * Returns Provider.cacheLevel() directly, with no routing or exception handling.
         */
        @JvmStatic
        fun cacheLevel(): Int? {
            return Provider.cacheLevel()
        }

        /**
         * Returns Provider.level() directly; Uris.LEVEL exists but is not read here.
         */
        @JvmStatic
        fun level(): Int? {
            return Provider.level()
        }

        /**
         * Passes level to Provider.setLevel and returns nothing; the value is not checked or
         * clamped here.
         */
        @JvmStatic
        fun setLevel(level: Int) {
            Provider.setLevel(level)
        }

    /**
     * Asks the growth-level route for a nullable Int using a third pattern: uri and requestCode
     * set as properties, withCallback and route(), then typeAdapter, Converter and
     * elementConverter, with errors going to RubikLogger.errorLogger.
     */
    @JvmStatic
    public fun growthLevel(): Int? {
      // The RouteCallback built here is attached by withCallback and then read through
      // resultAt(0), so it carries the answer from route() back to this method.
      val callback = RouteCallback(AccountContextCompanionGrowthLevelInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      // The cast re-types the same RouterBuilder, so setting uri and requestCode on buildable
      // configures the builder that is built below.
      val buildable = builder as DSLRouterBuildable
      // The literal duplicates Uris.GROWTH_LEVEL; each must be kept in step by hand.
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/growth-level"
      // 700 is assigned to requestCode in this pattern.
      buildable.requestCode = 700
      // route() sends the request; resultAt(0) is read right after it returns, with no wait.
      builder.withCallback(callback).build().route()
      var result: Any? = null
      try {
        // typeAdapter and value come from separate resultAt(0) calls; a null typeAdapter sends the
        // value to the raw instance check.
        val adapter: BeanTypeAdapter? = callback.resultAt(0).typeAdapter
        val value = callback.resultAt(0).value
        // valueClassName keeps the text null unless a non-null value fails a check.
        var valueClassName = "null"
        // the result type is nullable, so a null value is accepted
        val nullable = true
        if (adapter != null) {
          // IntegerToken2 supplies the type; null leads to BadTypeException("java.lang.Integer")
          // and a logged null.
          val type: Type? = IntegerToken2().type
          if (type == null) {
            val name = Int::class.javaObjectType.name
            throw BadTypeException(name)
          }
          // adapter.Converter(type) yields the converter whose elementConverter and convert are
          // used below.
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            // A null elementConverter leaves converted null, which nullable lets through.
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              // The suppression covers only the unchecked cast to LiveData<Any?>; the value is
              // already known to be a MutableLiveData.
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              // LiveDataWrapper pairs the source LiveData with the element converter; the check
              // below then demands that the wrapper be an Int.
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // Trace: converted null picks !nullable, false, no throw; converted a wrapper that is
            // not an Int throws with its class name.
            if (if (converted != null) converted !is Int else !nullable) {
              val name = Int::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            // Non-MutableLiveData values, including null, go to converter.convert, and the result
            // is stored unchecked.
            converted = converter.convert(value)
          }
          result = converted
        } else {
          // Raw path example: the Int 4 is returned; the Long 4 throws
          // BadValueException("java.lang.Integer", "java.lang.Long").
          if (if (value != null) value !is Int else !nullable) {
            val name = Int::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        // RubikLogger.errorLogger receives the message and the exception; result stays null.
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      // A non-Int from convert fails this cast in the caller.
      return result as Int?
    }

        /**
         * Asks the vip-end-time route for a nullable Long using a fourth pattern: uri and timeout
         * set inside apply, addCallback, then invoke on the built object, with the whole try used
         * as an expression whose catch yields null.
         */
        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun vipEndTime(): Long? {

            // The holder built here is passed to addCallback and then read through result(0).
            val navigateForResult = RouteCallback(
                AccountContextCompanionVipEndTimeInlinedNavigateForResultClosure
            )
            // apply returns the same RouterBuilder, so addCallback and build() act on the builder
            // just configured.
            RouterBuilder().apply {
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/vip-end-time"
                // In this pattern 700 is assigned to timeout.
                timeout = 700
            }.addCallback(navigateForResult).build()()
            // The try is an expression: each branch's last value becomes the result, and the catch
            // contributes null.
            return (try {
                // typeAdapter and value come from two separate result(0) calls; only slot 0 is
                // read.
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                // A non-null typeAdapter sends the value through adapter.adapt or the wrapper
                // path; otherwise the raw value must be a Long or null.
                if (typeAdapter != null) {
                    // LongToken11 supplies the type; a null type throws
                    // BadTypeException("java.lang.Long") inside the argument, which the catch
                    // turns into null.
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken11().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    // Only a MutableLiveData is wrapped; any other value, including null, goes to
                    // adapter.adapt.
                    if (result is MutableLiveData<*>) {
                        // A null wrapperAdapter makes the wrapper null, which the check below lets
                        // through.
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A non-null wrapper passes only if it is itself a Long; otherwise its
                        // class name is reported.
                        if (wrapper != null && wrapper !is Long) {
                            throw BadValueException(
                                Long::class.javaObjectType.name,
                                wrapper?.javaClass?.name ?: "null"
                            )
                        }
                        // The checked wrapper, or null, is the value of this branch.
                        wrapper
                    } else {
                        // adapt's result becomes the branch value without an instance check here.
                        adapter.adapt(result)
                    }
                } else {
                    // Raw path example: 1700000000L passes unchanged; the Int 5 throws
                    // BadValueException("java.lang.Long", "java.lang.Integer"), so an Int is not
                    // widened.
                    if (result != null && result !is Long) {
                        throw BadValueException(
                            Long::class.javaObjectType.name,
                            result?.javaClass?.name ?: "null"
                        )
                    }
                    // The raw value, a Long or null, is the value of this branch.
                    result
                }
            } catch (e: Exception) {
                // The exception text and object go to the error handler of RubikLogger.instance
                // before the catch yields null.
                RubikLogger.instance.errorHandler().invoke(
                    """ RUBIK navigateForResult with exception:$e""",
                    e
                )
                // null is the catch's value, so any Exception inside the try ends as a null
                // return.
                null
            }) as Long?
        }

        /**
         * Same steps as vipEndTime, for the s-vip-end-time route, with LongToken9 as the target
         * type.
         */
        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun sVipEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionSVipEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                // The literal matches Uris.S_VIP_END_TIME only by hand; timeout again receives
                // 700.
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/s-vip-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    // A null type from LongToken9 throws BadTypeException, and the catch yields
                    // null.
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken9().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    // Only results of type MutableLiveData take the wrapper path. Everything else is passed to
                    // adapt.
                    if (result is MutableLiveData<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // Example: a null wrapper passes; a wrapper that is not a Long throws with
                        // its class name.
                        if (wrapper != null && wrapper !is Long) {
                            throw BadValueException(
                                Long::class.javaObjectType.name,
                                wrapper?.javaClass?.name ?: "null"
                            )
                        }
                        wrapper
                    } else {
                        adapter.adapt(result)
                    }
                } else {
                    // Raw path: only a Long or null avoids BadValueException.
                    if (result != null && result !is Long) {
                        throw BadValueException(
                            Long::class.javaObjectType.name,
                            result?.javaClass?.name ?: "null"
                        )
                    }
                    result
                }
            } catch (e: Exception) {
                RubikLogger.instance.errorHandler().invoke(
                    """ RUBIK navigateForResult with exception:$e""",
                    e
                )
                // The catch value null is what the caller receives after any Exception in the try.
                null
            }) as Long?
        }

        /**
         * Asks the member-overdue-time route for a nullable Long using the RouteCallback,
         * setVersion and navigate pattern of isVipOverdue.
         */
        @JvmStatic
        fun memberOverdueTime(): Long? {
            val results = RouteCallback(AccountContextCompanionMemberOverdueTimeInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable = builder as DSLRouterBuildable
            // The literal matches Uris.MEMBER_OVERDUE_TIME only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/member-overdue-time")
            buildable.setVersion(700)
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    // LongToken4 supplies the type; a null type gives
                    // BadTypeException("java.lang.Long") and a null return.
                    val type: Type = LongToken4().type
                        ?: throw BadTypeException(Long::class.javaObjectType.name)
                    val typeAdapter = resultAdapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // A null wrapper passes through nullable; a non-Long wrapper throws with
                        // its class name.
                        if (if (converted != null) converted !is Long else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(Long::class.javaObjectType.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    // Raw path example: an Int 7 throws BadValueException("java.lang.Long",
                    // "java.lang.Integer").
                    if (if (value != null) value !is Long else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(Long::class.javaObjectType.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // null passes the cast; a non-Long from convert throws ClassCastException to the
            // caller.
            return result as Long?
        }

        /**
         * Same steps as vipEndTime, for the user-expiration-time route, with LongToken10 as the
         * target type.
         */
        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun userExpirationTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionUserExpirationTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                // The literal matches Uris.USER_EXPIRATION_TIME only by hand.
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/user-expiration-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    // A null type from LongToken10 is turned into BadTypeException and then into a
                    // null return.
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken10().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    // Only a value of type MutableLiveData is treated as LiveData. Any other value, including a
                    // plain Long or null, goes to adapter.adapt instead.
                    if (result is MutableLiveData<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A non-Long wrapper throws; a null wrapper, from a missing
                        // wrapperAdapter, passes.
                        if (wrapper != null && wrapper !is Long) {
                            throw BadValueException(
                                Long::class.javaObjectType.name,
                                wrapper?.javaClass?.name ?: "null"
                            )
                        }
                        wrapper
                    } else {
                        adapter.adapt(result)
                    }
                } else {
                    // Without a typeAdapter, a Long or null is returned and anything else throws
                    // BadValueException.
                    if (result != null && result !is Long) {
                        throw BadValueException(
                            Long::class.javaObjectType.name,
                            result?.javaClass?.name ?: "null"
                        )
                    }
                    result
                }
            } catch (e: Exception) {
                RubikLogger.instance.errorHandler().invoke(
                    """ RUBIK navigateForResult with exception:$e""",
                    e
                )
                // null here is the method's answer after any Exception in the try.
                null
            }) as Long?
        }

		/**
		 * Asks the backup-video-enable privilege route for a nullable Boolean using a fifth
		 * pattern: setUri and setRouteVersion inside apply, callback, build and start, then
		 * cb.get(0) with TypedValue and liveDataType, and errors logged through
		 * RubikLogger.errorHandler.
		 */
		@JvmStatic
		public fun privilegeBackupVideoEnable(): Boolean? {
			// The closure object is typed as a function of RouteCallback before it is wrapped, and
			// the wrapped holder is what callback() attaches.
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeBackupVideoEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			// apply returns the builder it configured, so callback, build and start act on it in
			// that order.
			RouterBuilder().apply {
				// The literal matches Uris.PRIVILEGE_BACKUP_VIDEO_ENABLE only by hand.
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/backup-video-enable")
				// In this pattern 700 is passed to setRouteVersion.
				setRouteVersion(700)
			}
				.callback(cb)
				.build()
				.start()
			// result stays null unless the try reaches one of its assignments.
			var result: Any? = null
			try {
				// typeAdapter and value come from two separate cb.get(0) calls; only slot 0 is
				// read.
				val adapter: BeanTypeAdapter? = cb.get(0).typeAdapter
				val value = cb.get(0).value
				// boolean plays the nullable role: with it true, each check below accepts null.
				var boolean = true as Boolean // a null result is accepted
				// bodacious keeps the text null unless a non-null value fails a check, when that
				// value's runtime class name replaces it before the throw.
				var bodacious = "null" // String
				if (adapter != null) {
					// BooleanToken2 supplies the type; a null type throws
					// BadTypeException("java.lang.Boolean") and the method returns null.
					val type: Type = BooleanToken2().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					// adapter.TypedValue(type) gives the object whose liveDataType and convert are
					// used below.
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is MutableLiveData<*>) {
						// If liveDataType() is null, let is skipped and converted is null;
						// otherwise LiveDataResult pairs the source with that element type.
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
						// Trace: converted null evaluates !boolean, false, no throw; a non-null
						// converted that is not a Boolean throws with its class name.
						if (if (converted != null) converted !is Boolean else !boolean) {
							if (converted != null) {
								bodacious = converted::class.java.name
							}
							throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
						}
					} else {
						// Values that are not MutableLiveData, null included, go to tv.convert
						// without an instance check.
						converted = tv.convert(value)
					}
					result = converted
				} else {
					// Raw path example: true passes; the Int 1 throws
					// BadValueException("java.lang.Boolean", "java.lang.Integer").
					if (if (value != null) value !is Boolean else !boolean) {
						if (value != null) {
							bodacious = value::class.java.name
						}
						throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
					}
					result = value
				}
			} catch (e: Exception) {
				// Failures are logged through RubikLogger.errorHandler, and result is still null
				// on return.
				RubikLogger.errorHandler.invoke(" RUBIK navigateForResult with exception:$e", e)
			}
			// A non-Boolean from convert fails this cast outside the try, as ClassCastException.
			return result as Boolean?
		}

		/**
		 * Same steps as privilegeBackupVideoEnable, for the backup-file-enable privilege route,
		 * with BooleanToken1 as the target type.
		 */
		@JvmStatic
		public fun privilegeBackupFileEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeBackupFileEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
				// The literal matches Uris.PRIVILEGE_BACKUP_FILE_ENABLE only by hand.
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/backup-file-enable")
				setRouteVersion(700)
			}
				.callback(cb)
				.build()
				.start()
			var result: Any? = null
			try {
				val adapter: BeanTypeAdapter? = cb.get(0).typeAdapter
				val value = cb.get(0).value
				var boolean = true as Boolean // a null result is accepted
				var bodacious = "null" // String
				if (adapter != null) {
					// A null type from BooleanToken1 throws BadTypeException, and the catch leaves
					// result null.
					val type: Type = BooleanToken1().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is MutableLiveData<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
						// A null converted passes through boolean; a non-Boolean one throws with
						// its class name in bodacious.
						if (if (converted != null) converted !is Boolean else !boolean) {
							if (converted != null) {
								bodacious = converted::class.java.name
							}
							throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
						}
					} else {
						converted = tv.convert(value)
					}
					result = converted
				} else {
					// Raw path: only null or a Boolean are kept.
					if (if (value != null) value !is Boolean else !boolean) {
						if (value != null) {
							bodacious = value::class.java.name
						}
						throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
					}
					result = value
				}
			} catch (e: Exception) {
				// Logged exceptions leave the method returning null.
				RubikLogger.errorHandler.invoke(" RUBIK navigateForResult with exception:$e", e)
			}
			return result as Boolean?
		}

		/**
		 * Same steps as privilegeBackupVideoEnable, for the document-enable privilege route, with
		 * BooleanToken3 as the target type.
		 */
		@JvmStatic
		public fun privilegeDocumentEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeDocumentEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
				// The literal matches Uris.PRIVILEGE_DOCUMENT_ENABLE only by hand.
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/document-enable")
				setRouteVersion(700)
			}
				.callback(cb)
				.build()
				.start()
			var result: Any? = null
			try {
				val adapter: BeanTypeAdapter? = cb.get(0).typeAdapter
				val value = cb.get(0).value
				var boolean = true as Boolean // a null result is accepted
				var bodacious = "null" // String
				if (adapter != null) {
					// BooleanToken3 yielding null ends the try with BadTypeException.
					val type: Type = BooleanToken3().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is MutableLiveData<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
						// A wrapper that is not a Boolean throws; a missing liveDataType gives
						// null, which passes.
						if (if (converted != null) converted !is Boolean else !boolean) {
							if (converted != null) {
								bodacious = converted::class.java.name
							}
							throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
						}
					} else {
						converted = tv.convert(value)
					}
					result = converted
				} else {
					// The String true is rejected here with java.lang.String in the exception; it
					// is not parsed.
					if (if (value != null) value !is Boolean else !boolean) {
						if (value != null) {
							bodacious = value::class.java.name
						}
						throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
					}
					result = value
				}
			} catch (e: Exception) {
				RubikLogger.errorHandler.invoke(" RUBIK navigateForResult with exception:$e", e)
			}
			// null passes the cast; a non-Boolean from convert throws outside the try.
			return result as Boolean?
		}

        /**
         * Asks the video-original-p2p-play-enabled privilege route for a nullable Boolean using a
         * sixth pattern: uri and timeOut properties, withCallback and start, then
         * getResult(0).adapter with Holder, liveDataHolder and parse.
         */
        @JvmStatic
        fun privilegeVideoOriginalP2pPlayEnabled(): Boolean? {
            // The holder passed to withCallback is the one read through getResult(0) after start()
            // returns.
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoOriginalP2pPlayEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_VIDEO_ORIGINAL_P2P_PLAY_ENABLED only by hand.
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-original-p2p-play-enabled"
            // In this pattern 700 is assigned to timeOut.
            buildable.timeOut = 700
            // start() sends the request; the result is read right after it returns, with no wait.
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                // adapter and value come from separate getResult(0) calls.
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    // Boolean::class.java is the primitive class, so the name in these exceptions
                    // is boolean, not java.lang.Boolean as in the methods using javaObjectType; a
                    // null type throws BadTypeException("boolean").
                    val type = BooleanToken13().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    // adapter.Holder(type) provides the liveDataHolder and parse used below.
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is MutableLiveData<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        // No liveDataHolder means mapped is null; otherwise LiveRouteValue pairs
                        // the source LiveData with that holder.
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        // A null mapped passes; a non-null one must itself be a Boolean, or its
                        // class name is reported.
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        // Other values, null included, go to holder.parse with no instance check
                        // on the result.
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
                    // Raw path example: false passes; the Int 0 throws
                    // BadValueException("boolean", "java.lang.Integer").
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // RubikLogger.errorHandler is called directly with the message and exception;
                // result stays null.
                RubikLogger.errorHandler(" RUBIK navigateForResult with exception:$e", e)
            }
            // A non-Boolean from parse fails this cast outside the try, as ClassCastException.
            return result as Boolean?
        }

        /**
         * Returns Provider.privilegeVideoSmoothP2pPlayEnabled() directly; its route constant in
         * Uris is not read here.
         */
        @JvmStatic
        fun privilegeVideoSmoothP2pPlayEnabled(): Boolean? {
            return Provider.privilegeVideoSmoothP2pPlayEnabled()
        }

        /**
         * Same steps as privilegeVideoOriginalP2pPlayEnabled, for the video-play-fhd-enabled
         * privilege route, with BooleanToken14 as the target type.
         */
        @JvmStatic
        fun privilegeVideoPlayFhdEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoPlayFhdEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_VIDEO_PLAY_FHD_ENABLED only by hand.
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-fhd-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    // A null type from BooleanToken14 throws BadTypeException("boolean"), logged,
                    // and null is returned.
                    val type = BooleanToken14().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is MutableLiveData<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        // A non-Boolean mapped value throws; null passes.
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
                    // Without an adapter, only null or a Boolean are returned.
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // The logged exception leaves result null.
                RubikLogger.errorHandler(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        /**
         * Same steps as privilegeVideoOriginalP2pPlayEnabled, for the video-play-hd-enabled
         * privilege route, with BooleanToken15 as the target type.
         */
        @JvmStatic
        fun privilegeVideoPlayHdEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoPlayHdEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_VIDEO_PLAY_HD_ENABLED only by hand.
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-hd-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    // BooleanToken15 yielding null ends the try with BadTypeException.
                    val type = BooleanToken15().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is MutableLiveData<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        // A non-null mapped value that is not a Boolean is rejected with its class
                        // name.
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
                    // Raw path example: the String on throws BadValueException("boolean",
                    // "java.lang.String").
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                RubikLogger.errorHandler(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        /**
         * Returns Provider.privilegeVideoH265Enable() directly, with no routing or catching.
         */
        @JvmStatic
        fun privilegeVideoH265Enable(): Boolean? {
            return Provider.privilegeVideoH265Enable()
        }

        /**
         * Same steps as privilegeVideoOriginalP2pPlayEnabled, for the video-play-original-enabled
         * privilege route, with BooleanToken16 as the target type.
         */
        @JvmStatic
        fun privilegeVideoPlayOriginalEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoPlayOriginalEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_VIDEO_PLAY_ORIGINAL_ENABLED only by hand.
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-original-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    // A null type from BooleanToken16 leads to a logged null return.
                    val type = BooleanToken16().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is MutableLiveData<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        // null passes; a non-Boolean mapped value throws.
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
                    // Only null or a Boolean survive the raw path.
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                RubikLogger.errorHandler(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        /**
         * Same steps as privilegeVideoOriginalP2pPlayEnabled, for the
         * video-high-speed-channel-enabled privilege route, with BooleanToken11 as the target
         * type.
         */
        @JvmStatic
        fun privilegeVideoHighSpeedChannelEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoHighSpeedChannelEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_VIDEO_HIGH_SPEED_CHANNEL_ENABLED only by hand.
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-high-speed-channel-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    // BooleanToken11 yielding null throws BadTypeException("boolean").
                    val type = BooleanToken11().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is MutableLiveData<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        // A mapped value that is not a Boolean is reported by class name; null
                        // passes.
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
                    // Raw path: a Boolean or null is returned as it is.
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                RubikLogger.errorHandler(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        /**
         * Same steps as privilegeVideoOriginalP2pPlayEnabled, for the video-to-audio-enabled
         * privilege route, with BooleanToken18 as the target type.
         */
        @JvmStatic
        fun privilegeVideoToAudioEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoToAudioEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_VIDEO_TO_AUDIO_ENABLED only by hand.
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-to-audio-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    // A null type from BooleanToken18 ends as a logged null.
                    val type = BooleanToken18().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is MutableLiveData<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        // A non-Boolean mapped value throws; a missing liveDataHolder gives null,
                        // which passes.
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
                    // Raw path example: the Long 1 throws BadValueException("boolean",
                    // "java.lang.Long").
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                RubikLogger.errorHandler(" RUBIK navigateForResult with exception:$e", e)
            }
            // null passes; a non-Boolean from parse throws ClassCastException in the caller.
            return result as Boolean?
        }

		/**
		 * Same steps as privilegeBackupVideoEnable, for the video-mark-enabled privilege route,
		 * with BooleanToken12 as the target type.
		 */
		@JvmStatic
		public fun privilegeVideoMarkEnabled(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeVideoMarkEnabledInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
				// The literal matches Uris.PRIVILEGE_VIDEO_MARK_ENABLED only by hand.
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-mark-enabled")
				setRouteVersion(700)
			}
				.callback(cb)
				.build()
				.start()
			var result: Any? = null
			try {
				val adapter: BeanTypeAdapter? = cb.get(0).typeAdapter
				val value = cb.get(0).value
				var boolean = true as Boolean // a null result is accepted
				var bodacious = "null" // String
				if (adapter != null) {
					// A null type from BooleanToken12 gives BadTypeException and a null return.
					val type: Type = BooleanToken12().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is MutableLiveData<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
						// Trace: null converted passes through boolean; a non-Boolean converted
						// throws with its class name.
						if (if (converted != null) converted !is Boolean else !boolean) {
							if (converted != null) {
								bodacious = converted::class.java.name
							}
							throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
						}
					} else {
						converted = tv.convert(value)
					}
					result = converted
				} else {
					// Raw path: null or a Boolean are kept, anything else throws.
					if (if (value != null) value !is Boolean else !boolean) {
						if (value != null) {
							bodacious = value::class.java.name
						}
						throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
					}
					result = value
				}
			} catch (e: Exception) {
				RubikLogger.errorHandler.invoke(" RUBIK navigateForResult with exception:$e", e)
			}
			// The cast outside the try is the only check on what tv.convert returned.
			return result as Boolean?
		}

        /**
         * Returns Provider.privilegeVideoByteRangeEnable() directly.
         */
        @JvmStatic
        fun privilegeVideoByteRangeEnable(): Boolean? {
            return Provider.privilegeVideoByteRangeEnable()
        }

		/**
		 * Same steps as privilegeBackupVideoEnable, for the download-origin-speed-enable privilege
		 * route, with BooleanToken4 as the target type.
		 */
		@JvmStatic
		public fun privilegeDownloadOriginSpeedEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeDownloadOriginSpeedEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
				// The literal matches Uris.PRIVILEGE_DOWNLOAD_ORIGIN_SPEED_ENABLE only by hand.
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/download-origin-speed-enable")
				setRouteVersion(700)
			}
				.callback(cb)
				.build()
				.start()
			var result: Any? = null
			try {
				val adapter: BeanTypeAdapter? = cb.get(0).typeAdapter
				val value = cb.get(0).value
				var boolean = true as Boolean // a null result is accepted
				var bodacious = "null" // String
				if (adapter != null) {
					// BooleanToken4 yielding null throws BadTypeException("java.lang.Boolean").
					val type: Type = BooleanToken4().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is MutableLiveData<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
						// A non-Boolean converted value is rejected; null passes.
						if (if (converted != null) converted !is Boolean else !boolean) {
							if (converted != null) {
								bodacious = converted::class.java.name
							}
							throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
						}
					} else {
						converted = tv.convert(value)
					}
					result = converted
				} else {
					// Raw path example: the Int 1 throws BadValueException("java.lang.Boolean",
					// "java.lang.Integer").
					if (if (value != null) value !is Boolean else !boolean) {
						if (value != null) {
							bodacious = value::class.java.name
						}
						throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
					}
					result = value
				}
			} catch (e: Exception) {
				RubikLogger.errorHandler.invoke(" RUBIK navigateForResult with exception:$e", e)
			}
			return result as Boolean?
		}

		/**
		 * Asks the transfer-svip-max-count privilege route for a nullable Int, with the same steps
		 * as privilegeBackupVideoEnable but every check made against Int.
		 */
		@JvmStatic
		public fun privilegeTransferSvipMaxCount(): Int? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeTransferSvipMaxCountInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
				// The literal matches Uris.PRIVILEGE_TRANSFER_SVIP_MAX_COUNT only by hand.
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/transfer-svip-max-count")
				setRouteVersion(700)
			}
				.callback(cb)
				.build()
				.start()
			var result: Any? = null
			try {
				val adapter: BeanTypeAdapter? = cb.get(0).typeAdapter
				val value = cb.get(0).value
				var boolean = true as Boolean // a null result is accepted
				var bodacious = "null" // String
				if (adapter != null) {
					// IntegerToken7 supplies the type; a null type throws
					// BadTypeException("java.lang.Integer").
					val type: Type = IntegerToken7().type ?: throw BadTypeException(Int::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is MutableLiveData<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
						// A null converted passes through boolean; a non-Int converted throws with
						// its class name.
						if (if (converted != null) converted !is Int else !boolean) {
							if (converted != null) {
								bodacious = converted::class.java.name
							}
							throw BadValueException(Int::class.javaObjectType.name, bodacious)
						}
					} else {
						converted = tv.convert(value)
					}
					result = converted
				} else {
					// Raw path example: the Int 500 passes unchanged; the Long 500 throws
					// BadValueException("java.lang.Integer", "java.lang.Long"). Zero and negative
					// counts pass, since only the class is checked.
					if (if (value != null) value !is Int else !boolean) {
						if (value != null) {
							bodacious = value::class.java.name
						}
						throw BadValueException(Int::class.javaObjectType.name, bodacious)
					}
					result = value
				}
			} catch (e: Exception) {
				RubikLogger.errorHandler.invoke(" RUBIK navigateForResult with exception:$e", e)
			}
			// A non-Int from convert fails this cast outside the try.
			return result as Int?
		}

        /**
         * 回收站会员文件保留期限
         */
        @JvmStatic
        fun privilegeRecycleBinVipKeepPeriod(): Int? {
            // Asks the recycle-bin-vip-keep-period privilege route for a nullable Int with the
            // RouteCallback, setVersion and navigate pattern of isSVip.
            val function: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeRecycleBinVipKeepPeriodInlinedNavigateForResultClosure
            val result = RouteCallback(function)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_RECYCLE_BIN_VIP_KEEP_PERIOD only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-vip-keep-period")
            buildable.setVersion(700)
            builder.withResults(result).build().navigate()
            var resultValue: Any? = null
            try {
                val resolver: BeanTypeAdapter? = result.resultAt(0).adapter
                val value: Any? = result.resultAt(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    // A null type from IntegerToken6 throws BadTypeException("java.lang.Integer")
                    // and leads to a null return.
                    val type: Type? = IntegerToken6().type
                    if (type == null) {
                        val name = Int::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: BeanTypeAdapter.TypedAdapter<Any?> = resolver.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataConverter: BeanTypeAdapter.TypedAdapter<Any?>? = converter.elementAdapter()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.adapter.AdaptedLiveData(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        // A null wrapper passes through nullable; a non-Int wrapper throws with
                        // its class name.
                        if (if (converted != null) converted !is Int else !nullable) {
                            val name = Int::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.convert(value)
                    }
                    resultValue = converted
                } else {
                    // Raw path: only the class is checked, so any Int, zero or negative included,
                    // is returned as it is.
                    if (if (value != null) value !is Int else !nullable) {
                        val name = Int::class.javaObjectType.name
                        if (value != null) {
                            actualName = value.javaClass.name
                        }
                        throw BadValueException(name, actualName)
                    }
                    resultValue = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // null passes the cast; a non-Int from convert throws in the caller.
            return resultValue as Int?
        }

        /**
         * 回收站超级会员文件保留期限
         */
        @JvmStatic
        fun privilegeRecycleBinSvipKeepPeriod(): Int? {
            // Same steps as privilegeRecycleBinVipKeepPeriod, for the recycle-bin-svip-keep-period
            // route, with IntegerToken5 as the target type.
            val function: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeRecycleBinSvipKeepPeriodInlinedNavigateForResultClosure
            val result = RouteCallback(function)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_RECYCLE_BIN_SVIP_KEEP_PERIOD only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-svip-keep-period")
            buildable.setVersion(700)
            builder.withResults(result).build().navigate()
            var resultValue: Any? = null
            try {
                val resolver: BeanTypeAdapter? = result.resultAt(0).adapter
                val value: Any? = result.resultAt(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    // IntegerToken5 yielding null throws BadTypeException.
                    val type: Type? = IntegerToken5().type
                    if (type == null) {
                        val name = Int::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: BeanTypeAdapter.TypedAdapter<Any?> = resolver.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataConverter: BeanTypeAdapter.TypedAdapter<Any?>? = converter.elementAdapter()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.adapter.AdaptedLiveData(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        // A non-Int wrapper throws; a null wrapper passes.
                        if (if (converted != null) converted !is Int else !nullable) {
                            val name = Int::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.convert(value)
                    }
                    resultValue = converted
                } else {
                    // Raw path example: the String 30 throws
                    // BadValueException("java.lang.Integer", "java.lang.String").
                    if (if (value != null) value !is Int else !nullable) {
                        val name = Int::class.javaObjectType.name
                        if (value != null) {
                            actualName = value.javaClass.name
                        }
                        throw BadValueException(name, actualName)
                    }
                    resultValue = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            return resultValue as Int?
        }

        /**
         * 回收站普通用户文件保留期限
         */
        @JvmStatic
        fun privilegeRecycleBinNormalKeepPeriod(): Int? {
            // Same steps as privilegeRecycleBinVipKeepPeriod, for the
            // recycle-bin-normal-keep-period route, with IntegerToken4 as the target type.
            val function: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeRecycleBinNormalKeepPeriodInlinedNavigateForResultClosure
            val result = RouteCallback(function)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_RECYCLE_BIN_NORMAL_KEEP_PERIOD only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-normal-keep-period")
            buildable.setVersion(700)
            builder.withResults(result).build().navigate()
            var resultValue: Any? = null
            try {
                val resolver: BeanTypeAdapter? = result.resultAt(0).adapter
                val value: Any? = result.resultAt(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    // A null type from IntegerToken4 ends as a logged null.
                    val type: Type? = IntegerToken4().type
                    if (type == null) {
                        val name = Int::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: BeanTypeAdapter.TypedAdapter<Any?> = resolver.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataConverter: BeanTypeAdapter.TypedAdapter<Any?>? = converter.elementAdapter()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.adapter.AdaptedLiveData(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        // null passes; a non-Int wrapper is reported by class name.
                        if (if (converted != null) converted !is Int else !nullable) {
                            val name = Int::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.convert(value)
                    }
                    resultValue = converted
                } else {
                    // Only null or an Int are kept on the raw path.
                    if (if (value != null) value !is Int else !nullable) {
                        val name = Int::class.javaObjectType.name
                        if (value != null) {
                            actualName = value.javaClass.name
                        }
                        throw BadValueException(name, actualName)
                    }
                    resultValue = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            return resultValue as Int?
        }

        /**
         * 回收站当前用户文件保留期限
         */
        @JvmStatic
        fun privilegeRecycleBinCurrentKeepPeriod(): Int? {
            // Same steps as privilegeRecycleBinVipKeepPeriod, for the current-keep-period route,
            // with IntegerToken3 as the target type.
            val function: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeRecycleBinCurrentKeepPeriodInlinedNavigateForResultClosure
            val result = RouteCallback(function)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // This path segment is written RecycleBin in mixed case, unlike the other recycle-bin
            // routes, and Uris.PRIVILEGE_RECYCLEBIN_CURRENT_KEEP_PERIOD carries the same text
            // character for character.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/RecycleBin-current-keep-period")
            buildable.setVersion(700)
            builder.withResults(result).build().navigate()
            var resultValue: Any? = null
            try {
                val resolver: BeanTypeAdapter? = result.resultAt(0).adapter
                val value: Any? = result.resultAt(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    // IntegerToken3 yielding null throws BadTypeException("java.lang.Integer").
                    val type: Type? = IntegerToken3().type
                    if (type == null) {
                        val name = Int::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: BeanTypeAdapter.TypedAdapter<Any?> = resolver.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataConverter: BeanTypeAdapter.TypedAdapter<Any?>? = converter.elementAdapter()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.adapter.AdaptedLiveData(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        // A non-Int wrapper throws; null passes through nullable.
                        if (if (converted != null) converted !is Int else !nullable) {
                            val name = Int::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.convert(value)
                    }
                    resultValue = converted
                } else {
                    // Raw path example: the Long 7 throws BadValueException("java.lang.Integer",
                    // "java.lang.Long").
                    if (if (value != null) value !is Int else !nullable) {
                        val name = Int::class.javaObjectType.name
                        if (value != null) {
                            actualName = value.javaClass.name
                        }
                        throw BadValueException(name, actualName)
                    }
                    resultValue = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // A non-Int from convert fails this cast outside the try.
            return resultValue as Int?
        }

    /**
     * Same steps as growthLevel, for the is-audio-video-card-user route, with the checks made
     * against Boolean.
     */
    @JvmStatic
    public fun isAudioVideoCardUser(): Boolean? {
      val callback = RouteCallback(AccountContextCompanionIsAudioVideoCardUserInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
      // The literal matches Uris.IS_AUDIO_VIDEO_CARD_USER only by hand.
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/is-audio-video-card-user"
      buildable.requestCode = 700
      builder.withCallback(callback).build().route()
      var result: Any? = null
      try {
        val adapter: BeanTypeAdapter? = callback.resultAt(0).typeAdapter
        val value = callback.resultAt(0).value
        var valueClassName = "null"
        // the result type is nullable, so a null value is accepted
        val nullable = true
        if (adapter != null) {
          // A null type from BooleanTypeTokenF throws BadTypeException("java.lang.Boolean").
          val type: Type? = BooleanTypeTokenF().type
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // A null converted passes; a non-Boolean wrapper throws with its class name.
            if (if (converted != null) converted !is Boolean else !nullable) {
              val name = Boolean::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            converted = converter.convert(value)
          }
          result = converted
        } else {
          // Raw path example: the String false throws BadValueException("java.lang.Boolean",
          // "java.lang.String").
          if (if (value != null) value !is Boolean else !nullable) {
            val name = Boolean::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        // RubikLogger.errorLogger receives the failure; result stays null.
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      return result as Boolean?
    }

        /**
         * Same steps as isPaymentUser, for the is-a-v-product-user route, with BooleanTypeTokenE
         * as the target type.
         */
        @JvmStatic
        fun isAVProductUser(): Boolean? {
            val callback = RouteResults(AccountContextCompanionIsAVProductUserInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.IS_A_V_PRODUCT_USER only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-a-v-product-user")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // BooleanTypeTokenE yielding null throws BadTypeException, logged through
                    // Logger.shared.
                    val type: Type = BooleanTypeTokenE().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is MutableLiveData<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        // A non-null wrapper must be a Boolean; null passes.
                        if (trans != null && trans !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // Without a converter, a Boolean or null is returned and anything else throws.
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.javaObjectType.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // The logged exception leaves result null.
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        /**
         * Same steps as isPaymentUser, for the is-a-v-enjoy-user route, with BooleanTypeTokenD as
         * the target type.
         */
        @JvmStatic
        fun isAVEnjoyUser(): Boolean? {
            val callback = RouteResults(AccountContextCompanionIsAVEnjoyUserInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.IS_A_V_ENJOY_USER only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-a-v-enjoy-user")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // A null type from BooleanTypeTokenD ends as a null return.
                    val type: Type = BooleanTypeTokenD().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is MutableLiveData<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        // A non-Boolean wrapper throws with its class name.
                        if (trans != null && trans !is Boolean) {
                            throw BadValueException(Boolean::class.javaObjectType.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // Raw path example: the Int 1 throws BadValueException("java.lang.Boolean",
                    // "java.lang.Integer").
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

    /**
     * Same steps as growthLevel, for the is-audio-visual-package-user route, with the checks made
     * against Boolean.
     */
    @JvmStatic
    public fun isAudioVisualPackageUser(): Boolean? {
      val callback = RouteCallback(AccountContextCompanionIsAudioVisualPackageUserInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
      // The literal matches Uris.IS_AUDIO_VISUAL_PACKAGE_USER only by hand.
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/is-audio-visual-package-user"
      buildable.requestCode = 700
      builder.withCallback(callback).build().route()
      var result: Any? = null
      try {
        val adapter: BeanTypeAdapter? = callback.resultAt(0).typeAdapter
        val value = callback.resultAt(0).value
        var valueClassName = "null"
        // the result type is nullable, so a null value is accepted
        val nullable = true
        if (adapter != null) {
          // BooleanTypeTokenG yielding null throws BadTypeException.
          val type: Type? = BooleanTypeTokenG().type
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // null passes; a non-Boolean wrapper is rejected by class name.
            if (if (converted != null) converted !is Boolean else !nullable) {
              val name = Boolean::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            converted = converter.convert(value)
          }
          result = converted
        } else {
          // Only null or a Boolean survive the raw path.
          if (if (value != null) value !is Boolean else !nullable) {
            val name = Boolean::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      return result as Boolean?
    }

    /**
     * Same steps as growthLevel, for the is-work-package-user route, with the checks made against
     * Boolean.
     */
    @JvmStatic
    public fun isWorkPackageUser(): Boolean? {
      val callback = RouteCallback(AccountContextCompanionIsWorkPackageUserInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
      // The literal matches Uris.IS_WORK_PACKAGE_USER only by hand.
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/is-work-package-user"
      buildable.requestCode = 700
      builder.withCallback(callback).build().route()
      var result: Any? = null
      try {
        val adapter: BeanTypeAdapter? = callback.resultAt(0).typeAdapter
        val value = callback.resultAt(0).value
        var valueClassName = "null"
        // the result type is nullable, so a null value is accepted
        val nullable = true
        if (adapter != null) {
          // A null type from BooleanTypeToken3 throws BadTypeException("java.lang.Boolean").
          val type: Type? = BooleanTypeToken3().type
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // A non-Boolean wrapper throws; a null elementConverter leaves null, which passes.
            if (if (converted != null) converted !is Boolean else !nullable) {
              val name = Boolean::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            converted = converter.convert(value)
          }
          result = converted
        } else {
          // Raw path example: true is returned; the Long 1 throws
          // BadValueException("java.lang.Boolean", "java.lang.Long").
          if (if (value != null) value !is Boolean else !nullable) {
            val name = Boolean::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      return result as Boolean?
    }

    /**
     * Same steps as growthLevel, for the is-backup-package-user route, with the checks made
     * against Boolean.
     */
    @JvmStatic
    public fun isBackupPackageUser(): Boolean? {
      val callback = RouteCallback(AccountContextCompanionIsBackupPackageUserInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
      // The literal matches Uris.IS_BACKUP_PACKAGE_USER only by hand.
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/is-backup-package-user"
      buildable.requestCode = 700
      builder.withCallback(callback).build().route()
      var result: Any? = null
      try {
        val adapter: BeanTypeAdapter? = callback.resultAt(0).typeAdapter
        val value = callback.resultAt(0).value
        var valueClassName = "null"
        // the result type is nullable, so a null value is accepted
        val nullable = true
        if (adapter != null) {
          // BooleanTypeTokenH yielding null throws BadTypeException and leads to a null return.
          val type: Type? = BooleanTypeTokenH().type
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // A non-Boolean wrapper is reported by class name; null passes.
            if (if (converted != null) converted !is Boolean else !nullable) {
              val name = Boolean::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            converted = converter.convert(value)
          }
          result = converted
        } else {
          // Without an adapter, a Boolean or null is kept.
          if (if (value != null) value !is Boolean else !nullable) {
            val name = Boolean::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      // A non-Boolean from convert throws ClassCastException in the caller.
      return result as Boolean?
    }

        /**
         * Same steps as vipEndTime, for the audio-visual-package-end-time route, with LongToken2
         * as the target type.
         */
        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun audioVisualPackageEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionAudioVisualPackageEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                // The literal matches Uris.AUDIO_VISUAL_PACKAGE_END_TIME only by hand.
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/audio-visual-package-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    // A null type from LongToken2 throws BadTypeException("java.lang.Long"), and
                    // the catch yields null.
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken2().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    if (result is MutableLiveData<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A non-Long wrapper throws; null passes.
                        if (wrapper != null && wrapper !is Long) {
                            throw BadValueException(
                                Long::class.javaObjectType.name,
                                wrapper?.javaClass?.name ?: "null"
                            )
                        }
                        wrapper
                    } else {
                        adapter.adapt(result)
                    }
                } else {
                    // Raw path example: the Int 9 throws BadValueException("java.lang.Long",
                    // "java.lang.Integer").
                    if (result != null && result !is Long) {
                        throw BadValueException(
                            Long::class.javaObjectType.name,
                            result?.javaClass?.name ?: "null"
                        )
                    }
                    result
                }
            } catch (e: Exception) {
                RubikLogger.instance.errorHandler().invoke(
                    """ RUBIK navigateForResult with exception:$e""",
                    e
                )
                // The catch value null becomes the answer after any Exception in the try.
                null
            }) as Long?
        }

        /**
         * Same steps as vipEndTime, for the work-package-end-time route, with LongToken12 as the
         * target type.
         */
        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun workPackageEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionWorkPackageEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                // The literal matches Uris.WORK_PACKAGE_END_TIME only by hand.
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/work-package-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    // LongToken12 yielding null ends the try with BadTypeException.
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken12().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    if (result is MutableLiveData<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A wrapper that is not a Long is rejected with its class name.
                        if (wrapper != null && wrapper !is Long) {
                            throw BadValueException(
                                Long::class.javaObjectType.name,
                                wrapper?.javaClass?.name ?: "null"
                            )
                        }
                        wrapper
                    } else {
                        adapter.adapt(result)
                    }
                } else {
                    // Only a Long or null pass the raw path.
                    if (result != null && result !is Long) {
                        throw BadValueException(
                            Long::class.javaObjectType.name,
                            result?.javaClass?.name ?: "null"
                        )
                    }
                    result
                }
            } catch (e: Exception) {
                RubikLogger.instance.errorHandler().invoke(
                    """ RUBIK navigateForResult with exception:$e""",
                    e
                )
                null
            }) as Long?
        }

        /**
         * Same steps as vipEndTime, for the back-up-package-end-time route, with LongToken3 as the
         * target type.
         */
        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun backUpPackageEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionBackUpPackageEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                // The literal matches Uris.BACK_UP_PACKAGE_END_TIME only by hand.
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/back-up-package-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    // A null type from LongToken3 leads to a null return through the catch.
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken3().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    if (result is MutableLiveData<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // null passes; a non-Long wrapper throws.
                        if (wrapper != null && wrapper !is Long) {
                            throw BadValueException(
                                Long::class.javaObjectType.name,
                                wrapper?.javaClass?.name ?: "null"
                            )
                        }
                        wrapper
                    } else {
                        adapter.adapt(result)
                    }
                } else {
                    // Raw path example: the String 0 throws BadValueException("java.lang.Long",
                    // "java.lang.String").
                    if (result != null && result !is Long) {
                        throw BadValueException(
                            Long::class.javaObjectType.name,
                            result?.javaClass?.name ?: "null"
                        )
                    }
                    result
                }
            } catch (e: Exception) {
                RubikLogger.instance.errorHandler().invoke(
                    """ RUBIK navigateForResult with exception:$e""",
                    e
                )
                null
            }) as Long?
        }

        /**
         * Same steps as vipEndTime, for the audio-video-card-end-time route, with LongToken1 as
         * the target type.
         */
        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun audioVideoCardEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionAudioVideoCardEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                // The literal matches Uris.AUDIO_VIDEO_CARD_END_TIME only by hand.
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/audio-video-card-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    // LongToken1 yielding null throws BadTypeException("java.lang.Long").
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken1().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    if (result is MutableLiveData<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A non-Long wrapper is reported by class name; a missing wrapperAdapter
                        // gives null, which passes.
                        if (wrapper != null && wrapper !is Long) {
                            throw BadValueException(
                                Long::class.javaObjectType.name,
                                wrapper?.javaClass?.name ?: "null"
                            )
                        }
                        wrapper
                    } else {
                        adapter.adapt(result)
                    }
                } else {
                    // Without a typeAdapter, a Long or null is returned and anything else throws.
                    if (result != null && result !is Long) {
                        throw BadValueException(
                            Long::class.javaObjectType.name,
                            result?.javaClass?.name ?: "null"
                        )
                    }
                    result
                }
            } catch (e: Exception) {
                RubikLogger.instance.errorHandler().invoke(
                    """ RUBIK navigateForResult with exception:$e""",
                    e
                )
                // null is what the caller receives after a logged failure.
                null
            }) as Long?
        }

        /**
         * Asks the product-audio-visual-package-name route for a nullable String with the
         * RouteCallback, setVersion and navigate pattern of isVipOverdue.
         */
        @JvmStatic
        fun productAudioVisualPackageName(): String? {
            val results = RouteCallback(AccountContextCompanionProductAudioVisualPackageNameInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable = builder as DSLRouterBuildable
            // The literal matches Uris.PRODUCT_AUDIO_VISUAL_PACKAGE_NAME only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/product-audio-visual-package-name")
            buildable.setVersion(700)
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    // String::class.java names java.lang.String; a null type from StringToken4
                    // throws BadTypeException with that name.
                    val type: Type = StringToken4().type
                        ?: throw BadTypeException(String::class.java.name)
                    val typeAdapter = resultAdapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // A null wrapper passes through nullable; a non-String wrapper throws with
                        // its class name.
                        if (if (converted != null) converted !is String else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(String::class.java.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    // Raw path: any String, the empty one included, passes unchanged; the Int 3
                    // throws BadValueException("java.lang.String", "java.lang.Integer").
                    if (if (value != null) value !is String else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(String::class.java.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // A non-String from convert fails this cast outside the try.
            return result as String?
        }

        /**
         * Returns Provider.productWorkPackageName() directly; the return type is a non-null
         * String, unlike the routed name query above.
         */
        @JvmStatic
        fun productWorkPackageName(): String {
            return Provider.productWorkPackageName()
        }

        /**
         * Returns Provider.productSVipName() directly, as a non-null String.
         */
        @JvmStatic
        fun productSVipName(): String {
            return Provider.productSVipName()
        }

    /**
     * Asks the unzip-size privilege route for a nullable Long with the RouteCallback, setVersion
     * and navigate pattern, but takes its route from Uris.
     */
    @JvmStatic
    public fun privilegeUnzipSize(): Long? {
      val results = RouteCallback(AccountContextCompanionPrivilegeUnzipSizeInlinedNavigateForResultClosure)
      val builder = com.lanbevo.builder.router.RouterBuilder()
      val buildable: DSLRouterBuildable = builder
      // Uris.PRIVILEGE_UNZIP_SIZE and Uris.PRIVILEGE_UNZIP_CHECK are the only Uris constants read
      // in this file, so editing either constant changes the route these two methods call.
      buildable.setUri(Uris.PRIVILEGE_UNZIP_SIZE)
      buildable.setVersion(700)
      builder.withResults(results).build().navigate()
      var result: Any? = null
      try {
        // Converts the first route result to the expected type
        val adapter: BeanTypeAdapter? = results.resultAt(0).adapter
        // getValue() and value name the same slot value; this method uses the getter form.
        val value = results.resultAt(0).getValue()
        var valueClassName = "null"
        val nullable = true
        if (adapter != null) {
          // LongToken7 supplies the type through getType(); null throws
          // BadTypeException("java.lang.Long").
          val type: Type? = LongToken7().getType()
          if (type == null) {
            val name = Long::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val typeAdapter: BeanTypeAdapter.TypedAdapter<Any?> = adapter.Adapter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            val liveDataAdapter: BeanTypeAdapter.TypedAdapter<Any?>? = typeAdapter.elementAdapter()
            converted = if (liveDataAdapter != null) {
              com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<*>, liveDataAdapter)
            } else {
              null
            }
            // A null wrapper passes through nullable; a non-Long wrapper throws with its class
            // name.
            if (if (converted != null) converted !is Long else !nullable) {
              val name = Long::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            converted = typeAdapter.convert(value)
          }
          result = converted
        } else {
          // Raw path example: the Int 1024 throws BadValueException("java.lang.Long",
          // "java.lang.Integer") instead of being widened.
          if (if (value != null) value !is Long else !nullable) {
            val name = Long::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      // A non-Long from convert throws ClassCastException in the caller.
      return result as Long?
    }

        /**
         * Returns Provider.privilegeUnzipCouponMaxSize() directly.
         */
        @JvmStatic
        fun privilegeUnzipCouponMaxSize(): Long? {
            return Provider.privilegeUnzipCouponMaxSize()
        }

        /**
         * Returns Provider.privilegeUnzipSvipMaxSize() directly.
         */
        @JvmStatic
        fun privilegeUnzipSvipMaxSize(): Long? {
            return Provider.privilegeUnzipSvipMaxSize()
        }

    /**
     * Asks the unzip-check privilege route whether size is acceptable, as a nullable Boolean, with
     * the same steps as privilegeUnzipSize.
     */
    @JvmStatic
    public fun privilegeUnzipCheck(size: Long): Boolean? {
      val results = RouteCallback(AccountContextCompanionPrivilegeUnzipCheckInlinedNavigateForResultClosure)
      val builder = com.lanbevo.builder.router.RouterBuilder()
      val buildable: DSLRouterBuildable = builder
      // The route comes from Uris.PRIVILEGE_UNZIP_CHECK, so that constant and this method move
      // together.
      buildable.setUri(Uris.PRIVILEGE_UNZIP_CHECK)
      buildable.setVersion(700)
      // size reaches the request only inside the closure handed to query; no range check happens
      // here, so zero or a negative size is sent as given.
      buildable.query(AccountContextCompanionPrivilegeUnzipCheckInlinedNavigateForResultLambda1(size))
      builder.withResults(results).build().navigate()
      var result: Any? = null
      try {
        // Converts the first route result to the expected type
        val adapter: BeanTypeAdapter? = results.resultAt(0).adapter
        val value = results.resultAt(0).getValue()
        var valueClassName = "null"
        val nullable = true
        if (adapter != null) {
          // BooleanToken7 yielding null throws BadTypeException("java.lang.Boolean").
          val type: Type? = BooleanToken7().getType()
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val typeAdapter: BeanTypeAdapter.TypedAdapter<Any?> = adapter.Adapter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            val liveDataAdapter: BeanTypeAdapter.TypedAdapter<Any?>? = typeAdapter.elementAdapter()
            converted = if (liveDataAdapter != null) {
              com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<*>, liveDataAdapter)
            } else {
              null
            }
            // A non-Boolean wrapper throws; null passes.
            if (if (converted != null) converted !is Boolean else !nullable) {
              val name = Boolean::class.javaObjectType.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            converted = typeAdapter.convert(value)
          }
          result = converted
        } else {
          // Raw path: null or a Boolean pass, anything else throws BadValueException.
          if (if (value != null) value !is Boolean else !nullable) {
            val name = Boolean::class.javaObjectType.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      // null passes the cast; a non-Boolean from convert throws outside the try.
      return result as Boolean?
    }

        /**
         * Returns Provider.privilegeUnzipPreviewSize() directly.
         */
        @JvmStatic
        fun privilegeUnzipPreviewSize(): Long? {
            return Provider.privilegeUnzipPreviewSize()
        }

        /**
         * Passes size to Provider.privilegeUnzipPreviewCheck unchanged, with no route and no catch
         * here.
         */
        @JvmStatic
        fun privilegeUnzipPreviewCheck(size: Long): Boolean? {
            return Provider.privilegeUnzipPreviewCheck(size)
        }

		/**
		 * Same steps as privilegeBackupVideoEnable, for the garbage-clean-enable privilege route,
		 * with BooleanToken5 as the target type.
		 */
		@JvmStatic
		public fun privilegeGarbageCleanEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeGarbageCleanEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
				// The literal matches Uris.PRIVILEGE_GARBAGE_CLEAN_ENABLE only by hand.
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/garbage-clean-enable")
				setRouteVersion(700)
			}
				.callback(cb)
				.build()
				.start()
			var result: Any? = null
			try {
				val adapter: BeanTypeAdapter? = cb.get(0).typeAdapter
				val value = cb.get(0).value
				var boolean = true as Boolean // a null result is accepted
				var bodacious = "null" // String
				if (adapter != null) {
					// A null type from BooleanToken5 throws BadTypeException and ends in a null
					// return.
					val type: Type = BooleanToken5().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is MutableLiveData<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
						// A null converted passes through boolean; a non-Boolean converted throws
						// with its class name in bodacious.
						if (if (converted != null) converted !is Boolean else !boolean) {
							if (converted != null) {
								bodacious = converted::class.java.name
							}
							throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
						}
					} else {
						converted = tv.convert(value)
					}
					result = converted
				} else {
					// Raw path example: the Int 0 throws BadValueException("java.lang.Boolean",
					// "java.lang.Integer").
					if (if (value != null) value !is Boolean else !boolean) {
						if (value != null) {
							bodacious = value::class.java.name
						}
						throw BadValueException(Boolean::class.javaObjectType.name, bodacious)
					}
					result = value
				}
			} catch (e: Exception) {
				RubikLogger.errorHandler.invoke(" RUBIK navigateForResult with exception:$e", e)
			}
			// A non-Boolean from convert fails this cast outside the try.
			return result as Boolean?
		}

        /**
         * 是否启用媒体加速
         */
        @JvmStatic
        fun privilegeMediaSpeedEnable(): Boolean? {
            // The holder wraps this closure and is both attached and read, following the isSVip
            // pattern.
            val function: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeMediaSpeedEnableInlinedNavigateForResultClosure
            val result = RouteCallback(function)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.PRIVILEGE_MEDIA_SPEED_ENABLE only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/media-speed-enable")
            // The same value, 700, is passed to setVersion in every route call in this class; keep them in
            // step if one changes.
            buildable.setVersion(700)
            // The request runs here, before the result is read, so by the time resultAt(0) is read the
            // result has been filled in by the closure passed in above; reading it earlier would
            // see no value.
            builder.withResults(result).build().navigate()
            var resultValue: Any? = null
            try {
                val resolver: BeanTypeAdapter? = result.resultAt(0).adapter
                val value: Any? = result.resultAt(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    // BooleanToken6 yielding null throws BadTypeException("java.lang.Boolean").
                    val type: Type? = BooleanToken6().type
                    if (type == null) {
                        val name = Boolean::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: BeanTypeAdapter.TypedAdapter<Any?> = resolver.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataConverter: BeanTypeAdapter.TypedAdapter<Any?>? = converter.elementAdapter()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.adapter.AdaptedLiveData(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        // Trace: a null converted evaluates !nullable, false, so it passes; a
                        // non-Boolean wrapper throws.
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            val name = Boolean::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.convert(value)
                    }
                    resultValue = converted
                } else {
                    // Raw path: null and any Boolean are kept.
                    if (if (value != null) value !is Boolean else !nullable) {
                        val name = Boolean::class.javaObjectType.name
                        if (value != null) {
                            actualName = value.javaClass.name
                        }
                        throw BadValueException(name, actualName)
                    }
                    resultValue = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // null passes; a non-Boolean from convert throws ClassCastException in the caller.
            return resultValue as Boolean?
        }

    /**
     * Asks the remote-identity-info route for a nullable GetVipIdentityBean with the same steps as
     * growthLevel, checking instances against GetVipIdentityBean.
     */
    @JvmStatic
    public fun remoteIdentityInfo(): GetVipIdentityBean? {
      val callback = RouteCallback(AccountContextCompanionRemoteIdentityInfoInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
      // The literal matches Uris.REMOTE_IDENTITY_INFO only by hand.
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/remote-identity-info"
      buildable.requestCode = 700
      builder.withCallback(callback).build().route()
      var result: Any? = null
      try {
        val adapter: BeanTypeAdapter? = callback.resultAt(0).typeAdapter
        val value = callback.resultAt(0).value
        var valueClassName = "null"
        // the result type is nullable, so a null value is accepted
        val nullable = true
        if (adapter != null) {
          // VipIdentityBeanToken1 supplies the type; null throws BadTypeException with the class
          // name of GetVipIdentityBean.
          val type: Type? = VipIdentityBeanToken1().type
          if (type == null) {
            val name = GetVipIdentityBean::class.java.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // A null wrapper passes through nullable; a wrapper that is not a GetVipIdentityBean
            // throws with its class name.
            if (if (converted != null) converted !is GetVipIdentityBean else !nullable) {
              val name = GetVipIdentityBean::class.java.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            // A value that is not a MutableLiveData instance goes through converter.convert, and its result is
            // stored without the type check used on the LiveData branch. The final cast at the
            // return is the only guard on it.
            converted = converter.convert(value)
          }
          result = converted
        } else {
          // Raw path: a GetVipIdentityBean, or a subclass of it, or null is kept; a Map from the
          // route, for example, throws BadValueException naming the Map's class.
          if (if (value != null) value !is GetVipIdentityBean else !nullable) {
            val name = GetVipIdentityBean::class.java.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        // The failure goes to RubikLogger.errorLogger and the method returns null.
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      return result as GetVipIdentityBean?
    }

        /**
         * Asks the vip-identity-info route for a nullable GetVipIdentityBean with the
         * RouteResults, setRouteLevel and navigate steps of isPaymentUser.
         */
        @JvmStatic
        fun vipIdentityInfo(): GetVipIdentityBean? {
            val callback = RouteResults(AccountContextCompanionVipIdentityInfoInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The literal matches Uris.VIP_IDENTITY_INFO only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/vip-identity-info")
            buildable.setRouteLevel(700)
            builder.withResults(callback).build().navigate()
            var result: Any? = null
            try {
                val converter: ValueConverter? = callback.resultAt(0).converter()
                val value = callback.resultAt(0).getValue()
                if (converter != null) {
                    // A null type from VipIdentityBeanToken2 throws BadTypeException with the
                    // bean's class name.
                    val type: Type = VipIdentityBeanToken2().type
                        ?: throw BadTypeException(GetVipIdentityBean::class.java.name)
                    val typedConverter = converter.TypedConverter(type)
                    val trans: Any?
                    if (value is MutableLiveData<*>) {
                        val strategy = typedConverter.liveDataConverter()
                        trans = if (strategy != null) ConvertedLiveData(value as LiveData<*>, strategy) else null
                        // A non-null wrapper must itself be a GetVipIdentityBean, or its class
                        // name is reported.
                        if (trans != null && trans !is GetVipIdentityBean) {
                            throw BadValueException(GetVipIdentityBean::class.java.name, trans.javaClass.name)
                        }
                    } else {
                        trans = typedConverter.convert(value)
                    }
                    result = trans
                } else {
                    // Without a converter, a GetVipIdentityBean or null is returned as is.
                    if (value != null && value !is GetVipIdentityBean) {
                        throw BadValueException(GetVipIdentityBean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.shared.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // A value of another class left by convert throws ClassCastException in the caller.
            return result as GetVipIdentityBean?
        }

    /**
     * Sends evidence and type to RubikRouter.navigate inside a closure object; no result holder is
     * attached, so nothing comes back and a failure is neither caught nor logged here.
     */
    @JvmStatic
    public fun syncAdIdentityInfo(evidence: Evidence, type: String) {
      // Both arguments are captured when the closure is constructed, before navigate runs.
      RubikRouter.navigate(AccountContextCompanionSyncAdIdentityInfoClosure(evidence, type))
    }

        /**
         * Passes content to Provider.addIdentityPrefix and returns its non-null String as is.
         */
        @JvmStatic
        fun addIdentityPrefix(content: String): String {
            return Provider.addIdentityPrefix(content)
        }

        /**
         * Asks the is-near-out-service-user route for a LiveData of Boolean, passing context,
         * cluster and day through query, then checks the result against LiveData rather than
         * Boolean.
         */
        @JvmStatic
        fun isNearOutServiceUser(context: Context, cluster: String, day: Int): LiveData<Boolean>? {
            val results = RouteCallback(AccountContextCompanionIsNearOutServiceUserInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable = builder as DSLRouterBuildable
            // The literal matches Uris.IS_NEAR_OUT_SERVICE_USER only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-near-out-service-user")
            buildable.setVersion(700)
            // context, cluster and day reach the request only inside this closure; day is not
            // range-checked here, so zero or a negative count is sent as given.
            buildable.query(AccountContextCompanionIsNearOutServiceUserInlinedNavigateForResultLambda1(context, cluster, day))
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    // LiveDataBooleanTypeToken supplies the type; null throws
                    // BadTypeException("androidx.lifecycle.LiveData").
                    val type: Type = LiveDataBooleanTypeToken().type
                        ?: throw BadTypeException(LiveData::class.java.name)
                    val typeAdapter = resultAdapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // A wrapper passes only if it is a LiveData instance, or null through
                        // nullable.
                        if (if (converted != null) converted !is LiveData<*> else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(LiveData::class.java.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    // Raw path: any LiveData, whatever its element type, passes; a plain Boolean
                    // from the route throws BadValueException("androidx.lifecycle.LiveData",
                    // "java.lang.Boolean").
                    if (if (value != null) value !is LiveData<*> else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(LiveData::class.java.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                // The failure is logged and the method returns null, not an empty LiveData.
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // Generics are erased at runtime, so this cast checks only the LiveData class; element
            // values are not checked as Boolean.
            return result as LiveData<Boolean>?
        }

        /**
         * Returns Provider.isRenewalUser(evidence, cluster) directly as a non-null LiveData of
         * Result; no route, conversion or catch happens here.
         */
        @JvmStatic
        fun isRenewalUser(
            evidence: Evidence,
            cluster: String
        ): LiveData<Result<Boolean>> {
            return Provider.isRenewalUser(evidence, cluster)
        }

        /**
         * Returns Provider.identityTip() directly as a non-null String.
         */
        @JvmStatic
        fun identityTip(): String {
            return Provider.identityTip()
        }

        /**
         * Returns Provider.identityShortTip() directly.
         */
        @JvmStatic
        fun identityShortTip(): String {
            return Provider.identityShortTip()
        }

        /**
         * Passes tip to Provider.identityAvTip unchanged and returns its String.
         */
        @JvmStatic
        fun identityAvTip(tip: String): String {
            return Provider.identityAvTip(tip)
        }

        /**
         * Asks the member-expired-type route for a LiveData of Int, passing activity through
         * query; the result checks are against LiveData, as in isNearOutServiceUser.
         */
        @JvmStatic
        fun memberExpiredType(activity: FragmentActivity): LiveData<Int>? {
            val results = RouteCallback(AccountContextCompanionMemberExpiredTypeInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.RouterBuilder()
            val buildable = builder as DSLRouterBuildable
            // The literal matches Uris.MEMBER_EXPIRED_TYPE only by hand.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/member-expired-type")
            buildable.setVersion(700)
            // activity reaches the request only inside this closure, and is held by it from
            // construction onward.
            buildable.query(AccountContextCompanionMemberExpiredTypeInlinedNavigateForResultLambda1(activity))
            builder.withResults(results).build().navigate()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: BeanTypeAdapter? = results.resultAt(0).adapter
                val value = results.resultAt(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    // LiveDataIntegerToken1 supplies the type; a null type throws
                    // BadTypeException("androidx.lifecycle.LiveData").
                    val type: Type = LiveDataIntegerToken1().type
                        ?: throw BadTypeException(LiveData::class.java.name)
                    val typeAdapter = resultAdapter.Adapter(type)
                    val converted: Any?
                    if (value is MutableLiveData<*>) {
                        val liveDataAdapter = typeAdapter.elementAdapter()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // A null wrapper passes; a wrapper that is not a LiveData throws with its
                        // class name.
                        if (if (converted != null) converted !is LiveData<*> else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(LiveData::class.java.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.convert(value)
                    }
                    result = converted
                } else {
                    // Raw path: any LiveData passes whatever it carries; a plain Int throws
                    // BadValueException("androidx.lifecycle.LiveData", "java.lang.Integer").
                    if (if (value != null) value !is LiveData<*> else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(LiveData::class.java.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                Logger.instance.errorHandler().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // The cast checks only the LiveData class; element values are not checked as Int.
            return result as LiveData<Int>?
        }

    /**
     * Asks the sync-s-vip-status route for a LiveData of Int with the same steps as growthLevel,
     * checking against LiveData.
     */
    @JvmStatic
    public fun syncSVipStatus(): LiveData<Int>? {
      val callback = RouteCallback(AccountContextCompanionSyncSVipStatusInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
      // The literal matches Uris.SYNC_S_VIP_STATUS only by hand.
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/sync-s-vip-status"
      buildable.requestCode = 700
      builder.withCallback(callback).build().route()
      var result: Any? = null
      try {
        val adapter: BeanTypeAdapter? = callback.resultAt(0).typeAdapter
        val value = callback.resultAt(0).value
        var valueClassName = "null"
        // the result type is nullable, so a null value is accepted
        val nullable = true
        if (adapter != null) {
          // A null type from LiveDataIntegerToken2 throws BadTypeException naming LiveData.
          val type: Type? = LiveDataIntegerToken2().type
          if (type == null) {
            val name = LiveData::class.java.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is MutableLiveData<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // null passes through nullable; a non-LiveData wrapper is reported by class name.
            if (if (converted != null) converted !is LiveData<*> else !nullable) {
              val name = LiveData::class.java.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            converted = converter.convert(value)
          }
          result = converted
        } else {
          // Raw path: any LiveData passes; anything else non-null throws.
          if (if (value != null) value !is LiveData<*> else !nullable) {
            val name = LiveData::class.java.name
            if (value != null) {
              valueClassName = value.javaClass.name
            }
            throw BadValueException(name, valueClassName)
          }
          result = value
        }
      } catch (e: Exception) {
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      // Erasure means only the LiveData class is checked here, so Int element values are never
      // verified.
      @Suppress("UNCHECKED_CAST")
      return result as LiveData<Int>?
    }

        /**
         * Sends owner and observer to Router.route inside a closure object; owner may be null, and
         * both are captured when the closure is built.
         */
        @JvmStatic
        fun addIdentityChangeObserver(owner: LifecycleOwner?, observer: Observer<Long>) {
            // No result is read back, so whether the observer was added is not reported to the
            // caller.
            Router.route(AccountContextCompanionAddIdentityChangeObserverClosure(owner, observer))
        }

        /**
         * Sends only observer to Router.route; the owner given when adding plays no part in this
         * call.
         */
        @JvmStatic
        fun removeIdentityChangeObserver(observer: Observer<Long>) {
            Router.route(AccountContextCompanionRemoveIdentityChangeObserverClosure(observer))
        }

    /**
     * Each call builds a new Toucher, and so calls Router.touch again with URI and this action.
     */
    @JvmStatic
    public fun touch(action: () -> Unit): Toucher = Toucher(action)

        /**
         * 通过路由执行权益初始化
         */
        @JvmStatic
        fun initPrivileges() {
            // The closure is passed as a value here rather than constructed with arguments,
            // because the call has no inputs; nothing is read back from it.
            Router.navigate(AccountContextCompanionInitPrivilegesClosure)
        }
    }

  /**
   * Uris holds the full route strings as compile-time constants; only PRIVILEGE_UNZIP_SIZE and
   * PRIVILEGE_UNZIP_CHECK are read by the methods above, and the others mirror literals written
   * out in those methods or name routes this file does not call.
   */
  object Uris {
    const val VIP_IDENTITY_INFO: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/vip-identity-info"

    const val REMOTE_IDENTITY_INFO: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/remote-identity-info"

    const val SYNC_AD_IDENTITY_INFO: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/sync-ad-identity-info"

    const val IDENTITY_TIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/identity-tip"

    const val IDENTITY_SHORT_TIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/identity-short-tip"

    const val IDENTITY_AV_TIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/identity-av-tip"

    const val IS_MEMBER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-member"

    const val IS_NOT_VIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-not-vip"

    const val IS_VIP: String = "bd_netdisk://com.baidu.netdisk.platform.business.account/is-vip"

    const val IS_S_VIP: String = "bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip"

    const val IS_VIP_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-vip-level"

    const val IS_S_VIP_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip-level"

    const val IS_NOT_VIP_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-not-vip-level"

    /**
     * LEVEL names the level route, while level() above goes through Provider instead of routing.
     */
    const val LEVEL: String = "bd_netdisk://com.baidu.netdisk.platform.business.account/level"

    const val LEVEL_NO_VIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/level-no-vip"

    const val LEVEL_VIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/level-vip"

    const val LEVEL_S_VIP: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/level-s-vip"

    const val CACHE_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/cache-level"

    const val INIT_PRIVILEGES: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/init-privileges"

    const val SET_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/set-level"

    const val IS_AUDIO_VIDEO_CARD_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-audio-video-card-user"

    const val IS_AUDIO_VISUAL_PACKAGE_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-audio-visual-package-user"

    const val IS_BACKUP_PACKAGE_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-backup-package-user"

    const val IS_WORK_PACKAGE_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-work-package-user"

    const val IS_NEAR_OUT_SERVICE_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-near-out-service-user"

    const val IS_S_VIP_OVERDUE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip-overdue"

    const val IS_VIP_OVERDUE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-vip-overdue"

    const val S_VIP_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/s-vip-end-time"

    const val AUDIO_VIDEO_CARD_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/audio-video-card-end-time"

    const val AUDIO_VISUAL_PACKAGE_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/audio-visual-package-end-time"

    const val WORK_PACKAGE_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/work-package-end-time"

    const val BACK_UP_PACKAGE_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/back-up-package-end-time"

    const val VIP_END_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/vip-end-time"

    const val PRODUCT_S_VIP_NAME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/product-s-vip-name"

    const val PRODUCT_WORK_PACKAGE_NAME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/product-work-package-name"

    const val PRODUCT_AUDIO_VISUAL_PACKAGE_NAME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/product-audio-visual-package-name"

    const val USER_EXPIRATION_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/user-expiration-time"

    const val GROWTH_LEVEL: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/growth-level"

    const val MEMBER_OVERDUE_TIME: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/member-overdue-time"

    const val MEMBER_EXPIRED_TYPE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/member-expired-type"

    const val IS_MEMBER_OVERDUE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-member-overdue"

    const val IS_PAYMENT_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-payment-user"

    const val IS_A_V_PRODUCT_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-a-v-product-user"

    const val IS_A_V_ENJOY_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-a-v-enjoy-user"

    const val IS_RENEWAL_USER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/is-renewal-user"

    const val PRIVILEGE_DOWNLOAD_ORIGIN_SPEED_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/download-origin-speed-enable"

    const val PRIVILEGE_DOCUMENT_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/document-enable"

    const val PRIVILEGE_BACKUP_VIDEO_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/backup-video-enable"

    const val PRIVILEGE_BACKUP_FILE_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/backup-file-enable"

    const val PRIVILEGE_VIDEO_H265_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-h265-enable"

    const val PRIVILEGE_MEDIA_SPEED_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/media-speed-enable"

    const val PRIVILEGE_TRANSFER_SVIP_MAX_COUNT: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/transfer-svip-max-count"

    const val PRIVILEGE_VIDEO_BYTE_RANGE_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-byte-range-enable"

    const val PRIVILEGE_VIDEO_MARK_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-mark-enabled"

    const val PRIVILEGE_VIDEO_TO_AUDIO_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-to-audio-enabled"

    const val PRIVILEGE_VIDEO_PLAY_ORIGINAL_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-original-enabled"

    const val PRIVILEGE_VIDEO_ORIGINAL_P2P_PLAY_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-original-p2p-play-enabled"

    const val PRIVILEGE_VIDEO_SMOOTH_P2P_PLAY_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-smooth-p2p-play-enabled"

    const val PRIVILEGE_VIDEO_PLAY_FHD_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-fhd-enabled"

    const val PRIVILEGE_VIDEO_PLAY_HD_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-hd-enabled"

    const val PRIVILEGE_VIDEO_HIGH_SPEED_CHANNEL_ENABLED: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-high-speed-channel-enabled"

    /**
     * Read by privilegeUnzipSize, so a change here changes the route that method calls.
     */
    const val PRIVILEGE_UNZIP_SIZE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-size"

    /**
     * Read by privilegeUnzipCheck, so a change here changes the route that method calls.
     */
    const val PRIVILEGE_UNZIP_CHECK: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-check"

    const val PRIVILEGE_GARBAGE_CLEAN_ENABLE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/garbage-clean-enable"

    const val PRIVILEGE_UNZIP_PREVIEW_SIZE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-preview-size"

    const val PRIVILEGE_UNZIP_PREVIEW_CHECK: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-preview-check"

    const val PRIVILEGE_UNZIP_SVIP_MAX_SIZE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip/svip-max-size"

    const val PRIVILEGE_UNZIP_COUPON_MAX_SIZE: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/unzip-coupon-max-size"

    const val PRIVILEGE_RECYCLE_BIN_NORMAL_KEEP_PERIOD: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-normal-keep-period"

    const val PRIVILEGE_RECYCLE_BIN_VIP_KEEP_PERIOD: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-vip-keep-period"

    const val PRIVILEGE_RECYCLE_BIN_SVIP_KEEP_PERIOD: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-svip-keep-period"

    /**
     * The mixed-case segment matches the literal in privilegeRecycleBinCurrentKeepPeriod character
     * for character.
     */
    const val PRIVILEGE_RECYCLEBIN_CURRENT_KEEP_PERIOD: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/RecycleBin-current-keep-period"

    /**
     * The observer methods pass closures to Router.route and do not read this constant or the
     * next.
     */
    const val ADD_IDENTITY_CHANGE_OBSERVER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/add-identity-change-observer"

    const val REMOVE_IDENTITY_CHANGE_OBSERVER: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/remove-identity-change-observer"

    const val SYNC_S_VIP_STATUS: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/sync-s-vip-status"

    /**
     * addIdentityPrefix delegates to Provider and does not read this constant.
     */
    const val ADD_IDENTITY_PREFIX: String =
        "bd_netdisk://com.baidu.netdisk.platform.business.account/add-identity-prefix"
  }
}

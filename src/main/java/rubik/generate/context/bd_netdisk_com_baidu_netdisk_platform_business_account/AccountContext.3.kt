package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.s
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuilder
import com.lanbevo.logger.RubikLogger
import com.lanbevo.route.mapping.LiveRouteValue
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import kotlin.jvm.JvmStatic

/**
 * Each accessor in the companion returns null both when the route yields no value and when any
 * step of resolving it throws, so null cannot tell "not set" apart from "failed".
 */
class AccountContext {

    companion object {
        /**
         * Every accessor follows one pattern: it builds a route to a fixed URI, starts it with a
         * callback, then reads the callback's first result and checks it against Boolean.
         */
        @JvmStatic
        fun privilegeVideoOriginalP2pPlayEnabled(): Boolean? {
            // The callback is created before the builder so it can be attached by withCallback
            // before build() and start(). The results read below come only through it.
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoOriginalP2pPlayEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            // The builder is set through its DSLRouterBuildable view to assign uri and timeOut.
            // Both must be set before build(), since the built route is started at once.
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-original-p2p-play-enabled"
            // All six accessors use the same timeOut of 700, so a change here should be made in
            // each of them.
            buildable.timeOut = 700
            // The result is read straight after start() with no wait in between, so this code
            // expects the callback to hold result 0 once start() returns.
            builder.withCallback(callback).build().start()
            // This stays null unless one of the branches below assigns it, so any exception leaves
            // the accessor returning null.
            var result: Any? = null
            try {
                // Only the first result (index 0) is used. Any others the callback holds are
                // ignored.
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                // With an adapter, the raw value is converted to the requested type. Without one,
                // the raw value must already be a Boolean or null.
                if (adapter != null) {
                    // The token supplies the target type for the adapter. A null type throws
                    // BadTypeException, which the catch below logs and turns into a null return.
                    val type = BooleanToken13().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is s<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        // If the holder gives no LiveData holder, the mapped value is null and the
                        // accessor returns null without throwing.
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        // Non-LiveData values are converted by the adapter's holder. Its result is
                        // not checked against Boolean here.
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
                    // A null value passes this check, so an unset result returns null rather than
                    // throwing.
                    if (value != null && value !is Boolean) {
                        throw BadValueException(Boolean::class.java.name, value.javaClass.name)
                    }
                    result = value
                }
            } catch (e: Exception) {
                RubikLogger.errorHandler(" RUBIK navigateForResult with exception:$e", e)
            }
            // This cast is outside the try, so a non-Boolean that got past the checks above is not
            // caught by the handler.
            return result as Boolean?
        }

        /**
         * Same flow as the accessor above, using BooleanToken11 and the high-speed-channel route.
         */
        @JvmStatic
        fun privilegeVideoHighSpeedChannelEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoHighSpeedChannelEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-high-speed-channel-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    // Each accessor uses its own numbered token class. Swapping them changes the
                    // type handed to the adapter.
                    val type = BooleanToken11().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is s<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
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
         * Same flow as the accessors above, using BooleanToken15 and the play-hd route.
         */
        @JvmStatic
        fun privilegeVideoPlayHdEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoPlayHdEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-hd-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    val type = BooleanToken15().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is s<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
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
         * Same flow as the accessors above, using BooleanToken14 and the play-fhd route.
         */
        @JvmStatic
        fun privilegeVideoPlayFhdEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoPlayFhdEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-fhd-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    val type = BooleanToken14().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is s<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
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
         * Same flow as the accessors above, using BooleanToken16 and the play-original route.
         */
        @JvmStatic
        fun privilegeVideoPlayOriginalEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoPlayOriginalEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-play-original-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    val type = BooleanToken16().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is s<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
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
         * Same flow as the accessors above, using BooleanToken18 and the video-to-audio route.
         */
        @JvmStatic
        fun privilegeVideoToAudioEnabled(): Boolean? {
            val callback = RouteCallback(AccountContextCompanionPrivilegeVideoToAudioEnabledInlinedNavigateForResultClosure)
            val builder = RouterBuilder()
            val buildable: DSLRouterBuildable = builder
            buildable.uri =
                "bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/video-to-audio-enabled"
            buildable.timeOut = 700
            builder.withCallback(callback).build().start()
            var result: Any? = null
            try {
                val adapter = callback.getResult(0).adapter
                val value = callback.getResult(0).value
                if (adapter != null) {
                    val type = BooleanToken18().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val holder = adapter.Holder(type)
                    val mapped: Any?
                    if (value is s<*>) {
                        // LiveData results are wrapped so their values get mapped to the requested type
                        val valueHolder = holder.liveDataHolder()
                        mapped = if (valueHolder != null) LiveRouteValue(value as LiveData<*>, valueHolder) else null
                        if (mapped != null && mapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, mapped.javaClass.name)
                        }
                    } else {
                        mapped = holder.parse(value)
                    }
                    result = mapped
                } else {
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

    }
}

package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.s
import com.lanbevo.builder.router.RouterBuilder
import com.lanbevo.logger.RubikLogger
import com.lanbevo.route.mapping.LiveDataWrapper
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

/**
 * This class exposes the account end-time lookups as static calls. Each call routes a URI and
 * reads result 0 from its callback. The answer comes back as Long?, and null stands for both an
 * absent value and any routing or type error.
 */
class AccountContext {

    companion object {

        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun userExpirationTime(): Long? {

            // The callback collects the route's results. result(0) is read only after build()()
            // has run, so the route has to be invoked before the try block.
            val navigateForResult = RouteCallback(
                AccountContextCompanionUserExpirationTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/user-expiration-time"
                // This is the same 700 timeout used by every lookup in this class. If one is
                // changed, the others are kept in step only by editing each one.
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                // Both the adapter and the value come from the first result. If there are no
                // results, this call may throw, which the catch below turns into null.
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    // The token type for Long? is required. A null type throws BadTypeException,
                    // so the call returns null instead of guessing a type.
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken10().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    // Only a value of type s is treated as LiveData. Any other value, including a
                    // plain Long or null, goes to adapter.adapt instead.
                    if (result is s<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A LiveDataWrapper is never a Long, so in this branch a non-null wrapper
                        // always ends in BadValueException, which the catch below turns into a
                        // null return. Only a null wrapper gets through, and that happens when the
                        // adapter has no wrapperAdapter.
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
                    // If no type adapter is registered, the raw value must already be a boxed Long
                    // or null. A value of any other type, for example an Int or a String, is
                    // rejected here and is not converted.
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

        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun vipEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionVipEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/vip-end-time"
                // This timeout matches the other lookups and is not shared through a constant.
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken11().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    // A LiveData result is handled the same way as in userExpirationTime, so a
                    // non-null wrapper ends in an exception and the call returns null.
                    if (result is s<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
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

        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun sVipEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionSVipEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/s-vip-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken9().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    // Only results of type s take the wrapper path. Everything else is passed to
                    // adapt.
                    if (result is s<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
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

        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun audioVideoCardEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionAudioVideoCardEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/audio-video-card-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken1().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    if (result is s<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A wrapper that is not a Long is rejected, and the rejection is reported
                        // as null by the catch below.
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

        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun backUpPackageEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionBackUpPackageEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/back-up-package-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken3().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    if (result is s<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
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
                    // Without an adapter, only a Long or null is accepted as the raw value.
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

        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun workPackageEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionWorkPackageEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/work-package-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken12().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    if (result is s<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A wrapper that is not a Long is rejected here.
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

        @Suppress("UNCHECKED_CAST")
        @android.annotation.SuppressLint("RestrictedApi")
        @kotlin.jvm.JvmStatic
        fun audioVisualPackageEndTime(): Long? {

            val navigateForResult = RouteCallback(
                AccountContextCompanionAudioVisualPackageEndTimeInlinedNavigateForResultClosure
            )
            RouterBuilder().apply {
                uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/audio-visual-package-end-time"
                timeout = 700
            }.addCallback(navigateForResult).build()()
            return (try {
                val typeAdapter = navigateForResult.result(0).typeAdapter
                val result = navigateForResult.result(0).value
                if (typeAdapter != null) {
                    val adapter =
                        typeAdapter.Adapter<Long?>(
                            LongToken2().type
                                ?: throw BadTypeException(
                                    Long::class.javaObjectType.name
                                )
                        )
                    if (result is s<*>) {
                        val wrapperAdapter = adapter.wrapperAdapter
                        val wrapper: Any? = if (wrapperAdapter != null) {
                            LiveDataWrapper(result as LiveData<Any?>, wrapperAdapter)
                        } else {
                            null
                        }
                        // A wrapper that is not a Long is rejected here.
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

    }
}

package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.s
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.logger.`___3`
import com.lanbevo.route.`______`
import com.lanbevo.route.`__`.`____2`
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

/**
 * Each method sends one request to a fixed account URI and returns the first result converted to
 * its declared type. Any failure inside the conversion block is logged and the method returns
 * null, so callers must treat null as "no value or failed".
 */
class AccountContext {
    companion object {

        @JvmStatic
        fun productAudioVisualPackageName(): String? {
            // The results holder is created before the request is built, because the builder fills
            // it during navigation and it is only read afterwards.
            val results = `______`(AccountContextCompanionProductAudioVisualPackageNameInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.`___4`()
            val buildable = builder as DSLRouterBuildable
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/product-audio-visual-package-name")
            buildable.Yu(700)
            // The results holder must be attached before the final calls run. Otherwise index 0
            // would be read from an empty holder.
            builder.`___13`(results).fpz().fpN()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: `____2`? = results.Yx(0).fpG()
                val value = results.Yx(0).value
                var valueClassName = "null"
                // Because nullable is true, a null value or a null conversion passes the checks
                // below and comes back as null instead of throwing.
                val nullable = true
                if (resultAdapter != null) {
                    val type: Type = StringToken4().type
                        ?: throw BadTypeException(String::class.java.name)
                    val typeAdapter = resultAdapter.`___3`(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataAdapter = typeAdapter.fpL()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.`__`.`___4`(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // This rejects a non-null result of the wrong type, or a null result when
                        // nullable is false. With nullable fixed to true, only the wrong-type case
                        // can throw here.
                        if (if (converted != null) converted !is String else !nullable) {
                            if (converted != null) {
                                // The class name is reported only when there is an instance to
                                // name. Otherwise the message keeps "null".
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(String::class.java.name, valueClassName)
                        }
                    } else {
                        // A plain value goes straight through the type adapter. Unlike the
                        // LiveData branch, its output is not type-checked before being stored.
                        converted = typeAdapter.fH(value)
                    }
                    result = converted
                } else {
                    // With no result adapter, the raw value must already be a String, or null.
                    if (if (value != null) value !is String else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(String::class.java.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                `___3`.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            // The cast is outside the try, so it is not covered by the catch above.
            return result as String?
        }

        @JvmStatic
        fun isSVipOverdue(): Boolean? {
            val results = `______`(AccountContextCompanionIsSVipOverdueInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.`___4`()
            val buildable = builder as DSLRouterBuildable
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip-overdue")
            buildable.Yu(700)
            builder.`___13`(results).fpz().fpN()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: `____2`? = results.Yx(0).fpG()
                val value = results.Yx(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    val type: Type = BooleanTypeTokenSecond().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typeAdapter = resultAdapter.`___3`(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataAdapter = typeAdapter.fpL()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.`__`.`___4`(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // A null conversion is allowed, so callers can get null as well as true or
                        // false.
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.fH(value)
                    }
                    result = converted
                } else {
                    if (if (value != null) value !is Boolean else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                `___3`.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        @JvmStatic
        fun isVipOverdue(): Boolean? {
            val results = `______`(AccountContextCompanionIsVipOverdueInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.`___4`()
            val buildable = builder as DSLRouterBuildable
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-vip-overdue")
            buildable.Yu(700)
            builder.`___13`(results).fpz().fpN()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: `____2`? = results.Yx(0).fpG()
                val value = results.Yx(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    val type: Type = BooleanTypeToken22().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typeAdapter = resultAdapter.`___3`(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataAdapter = typeAdapter.fpL()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.`__`.`___4`(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.fH(value)
                    }
                    result = converted
                } else {
                    if (if (value != null) value !is Boolean else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                `___3`.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        @JvmStatic
        fun isMemberOverdue(): Boolean? {
            val results = `______`(AccountContextCompanionIsMemberOverdueInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.`___4`()
            val buildable = builder as DSLRouterBuildable
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-member-overdue")
            buildable.Yu(700)
            builder.`___13`(results).fpz().fpN()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: `____2`? = results.Yx(0).fpG()
                val value = results.Yx(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    val type: Type = BooleanTypeToken().type
                        ?: throw BadTypeException(Boolean::class.javaObjectType.name)
                    val typeAdapter = resultAdapter.`___3`(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataAdapter = typeAdapter.fpL()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.`__`.`___4`(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.fH(value)
                    }
                    result = converted
                } else {
                    if (if (value != null) value !is Boolean else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(Boolean::class.javaObjectType.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                `___3`.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Boolean?
        }

        @JvmStatic
        fun isNearOutServiceUser(context: Context, cluster: String, day: Int): LiveData<Boolean>? {
            val results = `______`(AccountContextCompanionIsNearOutServiceUserInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.`___4`()
            val buildable = builder as DSLRouterBuildable
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-near-out-service-user")
            buildable.Yu(700)
            // The arguments are set after the URI and before the results holder is attached. They
            // must be set before the final calls, or the route runs without them.
            buildable.J(AccountContextCompanionIsNearOutServiceUserInlinedNavigateForResultLambda1(context, cluster, day))
            builder.`___13`(results).fpz().fpN()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: `____2`? = results.Yx(0).fpG()
                val value = results.Yx(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    // The expected type is LiveData of Boolean. The element type is not checked at
                    // runtime, only that the result is a LiveData.
                    val type: Type = LiveDataBooleanTypeToken().type
                        ?: throw BadTypeException(LiveData::class.java.name)
                    val typeAdapter = resultAdapter.`___3`(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataAdapter = typeAdapter.fpL()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.`__`.`___4`(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        // The star projection checks only the container type. A LiveData holding
                        // other element types would pass here and in the cast at return.
                        if (if (converted != null) converted !is LiveData<*> else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(LiveData::class.java.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.fH(value)
                    }
                    result = converted
                } else {
                    if (if (value != null) value !is LiveData<*> else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(LiveData::class.java.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                `___3`.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as LiveData<Boolean>?
        }

        @JvmStatic
        fun memberExpiredType(activity: FragmentActivity): LiveData<Int>? {
            val results = `______`(AccountContextCompanionMemberExpiredTypeInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.`___4`()
            val buildable = builder as DSLRouterBuildable
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/member-expired-type")
            buildable.Yu(700)
            buildable.J(AccountContextCompanionMemberExpiredTypeInlinedNavigateForResultLambda1(activity))
            builder.`___13`(results).fpz().fpN()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: `____2`? = results.Yx(0).fpG()
                val value = results.Yx(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    // The token carries the full generic type, so the adapter can convert into
                    // LiveData of Int rather than raw LiveData.
                    val type: Type = LiveDataIntegerToken1().type
                        ?: throw BadTypeException(LiveData::class.java.name)
                    val typeAdapter = resultAdapter.`___3`(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataAdapter = typeAdapter.fpL()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.`__`.`___4`(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        if (if (converted != null) converted !is LiveData<*> else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(LiveData::class.java.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.fH(value)
                    }
                    result = converted
                } else {
                    if (if (value != null) value !is LiveData<*> else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(LiveData::class.java.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                `___3`.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as LiveData<Int>?
        }

        @JvmStatic
        fun memberOverdueTime(): Long? {
            val results = `______`(AccountContextCompanionMemberOverdueTimeInlinedNavigateForResultClosure)
            val builder = com.lanbevo.builder.router.`___4`()
            val buildable = builder as DSLRouterBuildable
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/member-overdue-time")
            buildable.Yu(700)
            builder.`___13`(results).fpz().fpN()
            var result: Any? = null
            try {
                // Convert the first routed result to the declared return type
                val resultAdapter: `____2`? = results.Yx(0).fpG()
                val value = results.Yx(0).value
                var valueClassName = "null"
                val nullable = true
                if (resultAdapter != null) {
                    val type: Type = LongToken4().type
                        ?: throw BadTypeException(Long::class.javaObjectType.name)
                    val typeAdapter = resultAdapter.`___3`(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataAdapter = typeAdapter.fpL()
                        converted = if (liveDataAdapter != null) {
                            com.lanbevo.route.`__`.`___4`(value as LiveData<Any?>, liveDataAdapter)
                        } else {
                            null
                        }
                        if (if (converted != null) converted !is Long else !nullable) {
                            if (converted != null) {
                                valueClassName = converted.javaClass.name
                            }
                            throw BadValueException(Long::class.javaObjectType.name, valueClassName)
                        }
                    } else {
                        converted = typeAdapter.fH(value)
                    }
                    result = converted
                } else {
                    // Without an adapter, the value must already be a boxed Long. An Int value,
                    // for example, would fail this check and be logged, and the method would
                    // return null.
                    if (if (value != null) value !is Long else !nullable) {
                        if (value != null) {
                            valueClassName = value.javaClass.name
                        }
                        throw BadValueException(Long::class.javaObjectType.name, valueClassName)
                    }
                    result = value
                }
            } catch (e: Exception) {
                `___3`.vgh.fpE().invoke(" RUBIK navigateForResult with exception:$e", e)
            }
            return result as Long?
        }
    }
}

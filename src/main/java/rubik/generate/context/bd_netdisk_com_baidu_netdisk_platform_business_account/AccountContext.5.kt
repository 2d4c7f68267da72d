package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.s
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.logger.___3
import com.lanbevo.route.`__`.____2
import com.lanbevo.route.`______`
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.___4
import java.lang.reflect.Type

/**
 * Each companion function routes a request to a fixed account URI and hands back its single
 * result, typed and nullable; any failure is logged and turns into null, so callers cannot tell
 * "no value" from "lookup failed".
 */
class AccountContext {

    companion object {

        /**
         * 是否启用媒体加速
         */
        @JvmStatic
        fun privilegeMediaSpeedEnable(): Boolean? {
            val function: (`______`) -> Unit = AccountContextCompanionPrivilegeMediaSpeedEnableInlinedNavigateForResultClosure
            val result = `______`(function)
            val builder = com.lanbevo.builder.router.___4()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/media-speed-enable")
            // The same value, 700, is passed to Yu in every route call in this class; keep them in
            // step if one changes.
            buildable.Yu(700)
            // The request runs here, before the result is read, so by the time Yx(0) is read the
            // result has been filled in by the closure passed in above; reading it earlier would
            // see no value.
            builder.___13(result).fpz().fpN()
            var resultValue: Any? = null
            try {
                // Only the first entry of the result, index 0, is read; these routes are expected
                // to return one value.
                val resolver: ____2? = result.Yx(0).fpG()
                val value: Any? = result.Yx(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    // The type token supplies the full generic Type for the resolver; a null Type
                    // is treated as a type error instead of converting blindly.
                    val type: Type? = BooleanToken6().type
                    if (type == null) {
                        val name = Boolean::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: ____2.___3 = resolver.___3(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataConverter: ____2.___3? = converter.fpL()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.`__`.___4(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        // A null converted value passes because nullable is true; only a non-null
                        // value of the wrong type throws, and that exception is caught below and
                        // logged, so the caller still gets null.
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            val name = Boolean::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        // For non-LiveData values the converter's output is stored without the
                        // Boolean check applied on the LiveData path, so the cast at the return is
                        // the only type guard on this branch.
                        converted = converter.fH(value)
                    }
                    resultValue = converted
                } else {
                    // With no resolver the raw value is used as is; it must already be a Boolean
                    // or null, otherwise BadValueException is thrown and caught below.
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
                ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // This cast runs outside the try, so a non-Boolean value from the converter path
            // throws ClassCastException to the caller instead of being logged.
            return resultValue as Boolean?
        }

        /**
         * 回收站超级会员文件保留期限
         */
        @JvmStatic
        fun privilegeRecycleBinSvipKeepPeriod(): Int? {
            val function: (`______`) -> Unit = AccountContextCompanionPrivilegeRecycleBinSvipKeepPeriodInlinedNavigateForResultClosure
            val result = `______`(function)
            val builder = com.lanbevo.builder.router.___4()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-svip-keep-period")
            buildable.Yu(700)
            builder.___13(result).fpz().fpN()
            var resultValue: Any? = null
            try {
                val resolver: ____2? = result.Yx(0).fpG()
                val value: Any? = result.Yx(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    val type: Type? = IntegerToken5().type
                    if (type == null) {
                        val name = Int::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: ____2.___3 = resolver.___3(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataConverter: ____2.___3? = converter.fpL()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.`__`.___4(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        if (if (converted != null) converted !is Int else !nullable) {
                            val name = Int::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        // The converter path stores its output without the Int check, so a wrong
                        // type here surfaces only as a ClassCastException from the cast at the
                        // return.
                        converted = converter.fH(value)
                    }
                    resultValue = converted
                } else {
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
                ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // A null return means either the route gave no value or the lookup failed and was
            // logged.
            return resultValue as Int?
        }

        /**
         * 回收站会员文件保留期限
         */
        @JvmStatic
        fun privilegeRecycleBinVipKeepPeriod(): Int? {
            val function: (`______`) -> Unit = AccountContextCompanionPrivilegeRecycleBinVipKeepPeriodInlinedNavigateForResultClosure
            val result = `______`(function)
            val builder = com.lanbevo.builder.router.___4()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-vip-keep-period")
            buildable.Yu(700)
            builder.___13(result).fpz().fpN()
            var resultValue: Any? = null
            try {
                val resolver: ____2? = result.Yx(0).fpG()
                val value: Any? = result.Yx(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    val type: Type? = IntegerToken6().type
                    if (type == null) {
                        val name = Int::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: ____2.___3 = resolver.___3(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataConverter: ____2.___3? = converter.fpL()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.`__`.___4(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        if (if (converted != null) converted !is Int else !nullable) {
                            val name = Int::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.fH(value)
                    }
                    resultValue = converted
                } else {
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
                ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            return resultValue as Int?
        }

        /**
         * 回收站普通用户文件保留期限
         */
        @JvmStatic
        fun privilegeRecycleBinNormalKeepPeriod(): Int? {
            val function: (`______`) -> Unit = AccountContextCompanionPrivilegeRecycleBinNormalKeepPeriodInlinedNavigateForResultClosure
            val result = `______`(function)
            val builder = com.lanbevo.builder.router.___4()
            val buildable: DSLRouterBuildable = builder
            // Same flow as the other keep-period lookups; only the URI and type token differ.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/recycle-bin-normal-keep-period")
            buildable.Yu(700)
            builder.___13(result).fpz().fpN()
            var resultValue: Any? = null
            try {
                val resolver: ____2? = result.Yx(0).fpG()
                val value: Any? = result.Yx(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    val type: Type? = IntegerToken4().type
                    if (type == null) {
                        val name = Int::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: ____2.___3 = resolver.___3(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataConverter: ____2.___3? = converter.fpL()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.`__`.___4(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        if (if (converted != null) converted !is Int else !nullable) {
                            val name = Int::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.fH(value)
                    }
                    resultValue = converted
                } else {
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
                ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            return resultValue as Int?
        }

        /**
         * 回收站当前用户文件保留期限
         */
        @JvmStatic
        fun privilegeRecycleBinCurrentKeepPeriod(): Int? {
            val function: (`______`) -> Unit = AccountContextCompanionPrivilegeRecycleBinCurrentKeepPeriodInlinedNavigateForResultClosure
            val result = `______`(function)
            val builder = com.lanbevo.builder.router.___4()
            val buildable: DSLRouterBuildable = builder
            // This path segment is written "RecycleBin" in mixed case, unlike the lowercase
            // "recycle-bin" of the other keep-period routes; the URI must match the registered
            // route exactly.
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/RecycleBin-current-keep-period")
            buildable.Yu(700)
            builder.___13(result).fpz().fpN()
            var resultValue: Any? = null
            try {
                val resolver: ____2? = result.Yx(0).fpG()
                val value: Any? = result.Yx(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    val type: Type? = IntegerToken3().type
                    if (type == null) {
                        val name = Int::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: ____2.___3 = resolver.___3(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataConverter: ____2.___3? = converter.fpL()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.`__`.___4(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        if (if (converted != null) converted !is Int else !nullable) {
                            val name = Int::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.fH(value)
                    }
                    resultValue = converted
                } else {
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
                ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            return resultValue as Int?
        }

        /**
         * 通过路由执行权益初始化
         */
        @JvmStatic
        fun initPrivileges() {
            // Fire-and-forget route call: no result is read and nothing is returned, so callers
            // get no sign of success or failure.
            ___4.L(AccountContextCompanionInitPrivilegesClosure)
        }

        /**
         * 是否是超级会员
         * @return 是否超级会员，true：是；false：否
         */
        @JvmStatic
        fun isSVip(): Boolean? {
            val function: (`______`) -> Unit = AccountContextCompanionIsSVipInlinedNavigateForResultClosure
            val result = `______`(function)
            val builder = com.lanbevo.builder.router.___4()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip")
            buildable.Yu(700)
            builder.___13(result).fpz().fpN()
            var resultValue: Any? = null
            try {
                val resolver: ____2? = result.Yx(0).fpG()
                val value: Any? = result.Yx(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    val type: Type? = BooleanValueTypeToken().type
                    if (type == null) {
                        val name = Boolean::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: ____2.___3 = resolver.___3(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataConverter: ____2.___3? = converter.fpL()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.`__`.___4(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            val name = Boolean::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.fH(value)
                    }
                    resultValue = converted
                } else {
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
                ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // As in the other lookups, null covers both "not known" and "lookup failed".
            return resultValue as Boolean?
        }

        /**
         * 是否是超级会员或高级会员
         * @param level 判断的会员等级
         * @return 是否超级或高级会员
         */
        @JvmStatic
        fun isSVipLevel(level: Int): Boolean? {
            val function: (`______`) -> Unit = AccountContextCompanionIsSVipLevelInlinedNavigateForResultClosure
            val result = `______`(function)
            val builder = com.lanbevo.builder.router.___4()
            val buildable: DSLRouterBuildable = builder
            buildable.setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/is-s-vip-level")
            buildable.Yu(700)
            // The level argument travels as a query built by this lambda; it is the only route in
            // this class that sends a parameter.
            buildable.J(AccountContextCompanionIsSVipLevelInlinedNavigateForResultLambda1(level))
            builder.___13(result).fpz().fpN()
            var resultValue: Any? = null
            try {
                val resolver: ____2? = result.Yx(0).fpG()
                val value: Any? = result.Yx(0).value
                var actualName = "null"
                val nullable = true
                if (resolver != null) {
                    // Each route uses its own token class even though several resolve Boolean;
                    // swapping them is harmless only if each token yields the same Type.
                    val type: Type? = BooleanTypeTokenFirst().type
                    if (type == null) {
                        val name = Boolean::class.javaObjectType.name
                        throw BadTypeException(name)
                    }
                    val converter: ____2.___3 = resolver.___3(type)
                    val converted: Any?
                    if (value is s) {
                        val liveDataConverter: ____2.___3? = converter.fpL()
                        if (liveDataConverter != null) {
                            val data = value as LiveData<*>
                            converted = com.lanbevo.route.`__`.___4(data, liveDataConverter)
                        } else {
                            converted = null
                        }
                        if (if (converted != null) converted !is Boolean else !nullable) {
                            val name = Boolean::class.javaObjectType.name
                            if (converted != null) {
                                actualName = converted.javaClass.name
                            }
                            throw BadValueException(name, actualName)
                        }
                    } else {
                        converted = converter.fH(value)
                    }
                    resultValue = converted
                } else {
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
                ___3.vgh.fpE().invoke(" RUBIK navigateForResult with exception:" + e, e)
            }
            // Null means the level check could not be answered; callers should not read it as
            // false.
            return resultValue as Boolean?
        }
    }
}

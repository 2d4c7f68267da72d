package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.s
import com.baidu.netdisk.account.Evidence
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuilder
import com.lanbevo.logger.RubikLogger
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.route.mapping.BeanTypeAdapter
import com.lanbevo.route.mapping.LiveDataWrapper
import com.lanbevo.router.RubikRouter
import java.lang.reflect.Type

/**
 * Each companion method builds a route to one account URI and returns that route's first result,
 * typed and possibly adapted. The checks are the same in every method; only the URI, type token
 * and expected class differ.
 */
public class AccountContext {
  public companion object {
    @JvmStatic
    public fun remoteIdentityInfo(): GetVipIdentityBean? {
      val callback = RouteCallback(AccountContextCompanionRemoteIdentityInfoInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/remote-identity-info"
      // Every result lookup in this class uses the same request code, 700.
      buildable.requestCode = 700
      // route() must produce its result before resultAt(0) is read below. The code assumes the
      // callback is filled synchronously; an asynchronous route would leave nothing to read when
      // resultAt(0) runs.
      builder.withCallback(callback).build().route()
      var result: Any? = null
      try {
        // Only the first result slot is used, and the same index is read twice, for the adapter
        // and for the value. If a type adapter came with the result, the raw value is mapped
        // through it into the declared return type. Without one, the value must already have that
        // type.
        val adapter: BeanTypeAdapter? = callback.resultAt(0).typeAdapter
        val value = callback.resultAt(0).value
        var valueClassName = "null"
        // the result type is nullable, so a null value is accepted
        val nullable = true
        if (adapter != null) {
          // The token supplies the full generic Type the adapter converts to. A null type means
          // the target cannot be described, which is reported as BadTypeException rather than
          // attempting conversion.
          val type: Type? = VipIdentityBeanToken1().type
          if (type == null) {
            val name = GetVipIdentityBean::class.java.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is s<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // Only a non-null result of the wrong type is rejected here; a null result passes
            // because nullable is true. When the element converter is missing, converted is null,
            // so the call returns null instead of failing.
            if (if (converted != null) converted !is GetVipIdentityBean else !nullable) {
              val name = GetVipIdentityBean::class.java.name
              if (converted != null) {
                valueClassName = converted.javaClass.name
              }
              throw BadValueException(name, valueClassName)
            }
          } else {
            // A value that is not an s instance goes through converter.convert, and its result is
            // stored without the type check used on the LiveData branch. The final cast at the
            // return is the only guard on it.
            converted = converter.convert(value)
          }
          result = converted
        } else {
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
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      // This cast sits outside the try, so a converter result of the wrong type throws
      // ClassCastException to the caller instead of being logged. Any failure inside the try
      // leaves result null.
      return result as GetVipIdentityBean?
    }

    @JvmStatic
    public fun growthLevel(): Int? {
      val callback = RouteCallback(AccountContextCompanionGrowthLevelInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
      buildable.uri = "bd_netdisk://com.baidu.netdisk.platform.business.account/growth-level"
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
          val type: Type? = IntegerToken2().type
          if (type == null) {
            // javaObjectType gives the boxed Integer class name, which is the type a failed value
            // would be compared against.
            val name = Int::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is s<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            if (if (converted != null) converted !is Int else !nullable) {
              val name = Int::class.javaObjectType.name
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
        RubikLogger.errorLogger.invoke(" RUBIK navigateForResult with exception:$e", e)
      }
      return result as Int?
    }

    @JvmStatic
    public fun syncSVipStatus(): LiveData<Int>? {
      val callback = RouteCallback(AccountContextCompanionSyncSVipStatusInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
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
          val type: Type? = LiveDataIntegerToken2().type
          if (type == null) {
            val name = LiveData::class.java.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is s<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // Here converted is a LiveDataWrapper, so the check only confirms it is a LiveData.
            // The Int element type is not verified and is assumed by the unchecked cast in the
            // return.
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
      // The cast to LiveData<Int> is unchecked because of erasure. A wrong element type only fails
      // later, where an observer reads an element as Int.
      @Suppress("UNCHECKED_CAST")
      return result as LiveData<Int>?
    }

    /**
     * Routes sync of ad identity info without waiting for a result, so nothing is returned and no
     * failure reaches the caller through this method.
     */
    @JvmStatic
    public fun syncAdIdentityInfo(evidence: Evidence, type: String) {
      RubikRouter.navigate(AccountContextCompanionSyncAdIdentityInfoClosure(evidence, type))
    }

    @JvmStatic
    public fun isBackupPackageUser(): Boolean? {
      val callback = RouteCallback(AccountContextCompanionIsBackupPackageUserInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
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
          val type: Type? = BooleanTypeTokenH().type
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is s<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
            // For a Boolean target, a LiveData value can never pass this check: a non-null wrapper
            // is not a Boolean, so it throws, and with no element converter the result is null.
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

    @JvmStatic
    public fun isWorkPackageUser(): Boolean? {
      val callback = RouteCallback(AccountContextCompanionIsWorkPackageUserInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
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
          val type: Type? = BooleanTypeToken3().type
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is s<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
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

    @JvmStatic
    public fun isAudioVisualPackageUser(): Boolean? {
      val callback = RouteCallback(AccountContextCompanionIsAudioVisualPackageUserInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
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
          val type: Type? = BooleanTypeTokenG().type
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is s<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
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

    @JvmStatic
    public fun isAudioVideoCardUser(): Boolean? {
      val callback = RouteCallback(AccountContextCompanionIsAudioVideoCardUserInlinedNavigateForResultClosure)
      val builder = RouterBuilder()
      val buildable = builder as DSLRouterBuildable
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
          val type: Type? = BooleanTypeTokenF().type
          if (type == null) {
            val name = Boolean::class.javaObjectType.name
            throw BadTypeException(name)
          }
          val converter = adapter.Converter(type)
          val converted: Any?
          if (value is s<*>) {
            val elementConverter = converter.elementConverter
            if (elementConverter != null) {
              @Suppress("UNCHECKED_CAST")
              val data = value as LiveData<Any?>
              converted = LiveDataWrapper(data, elementConverter)
            } else {
              converted = null
            }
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
  }
}

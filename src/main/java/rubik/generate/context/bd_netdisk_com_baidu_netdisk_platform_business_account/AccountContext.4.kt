package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.s
import com.lanbevo.builder.router.RouterBuilder
import com.lanbevo.logger.RubikLogger
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.route.mapping.BeanTypeAdapter
import com.lanbevo.route.mapping.LiveDataResult
import java.lang.reflect.Type

// Companion functions that read privilege flags and values from the router and
// convert them to their declared types.
public class AccountContext {
	/**
	 * All methods follow one pattern: route to a privilege URI, read the first callback result,
	 * check or convert it to the declared type, and return null on any failure.
	 */
	public companion object {

		/**
		 * Exposed as a static method so Java callers need no Companion reference.
		 */
		@JvmStatic
		public fun privilegeTransferSvipMaxCount(): Int? {
			// The closure is the operation wrapped by RouteCallback. The result is read back from
			// cb after start() returns.
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeTransferSvipMaxCountInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/transfer-svip-max-count")
				// Each route in this class is requested with version 700. The path in the URI
				// selects which privilege is read.
				setRouteVersion(700)
			}
				.callback(cb)
				.build()
				.start()
			// Stays null on any failure, so null means both "no value" and "lookup failed".
			var result: Any? = null
			try {
				// Only the first callback entry is read. If get(0) throws, the catch below turns
				// that into a null result.
				val adapter: BeanTypeAdapter? = cb.get(0).typeAdapter
				val value = cb.get(0).value
				// Since boolean stays true, the null half of the checks never fires, and a missing
				// value is returned as null.
				var boolean = true as Boolean // a null result is accepted
				// This is only the text placed in BadValueException. It stays "null" unless a
				// non-null value of the wrong type is found.
				var bodacious = "null" // String
				if (adapter != null) {
					// The Int type comes from IntegerToken7. If it yields no Type, the
					// BadTypeException is caught below and the method returns null.
					val type: Type = IntegerToken7().type ?: throw BadTypeException(Int::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is s<*>) {
						// A null liveDataType() leaves converted null, which the following check
						// then accepts.
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
						if (if (converted != null) converted !is Int else !boolean) {
							if (converted != null) {
								bodacious = converted::class.java.name
							}
							throw BadValueException(Int::class.javaObjectType.name, bodacious)
						}
					} else {
						// Non-LiveData values are handed to the adapter as they are. Whatever
						// convert returns is stored without a further type check.
						converted = tv.convert(value)
					}
					result = converted
				} else {
					// With no adapter, the raw value passes only when it is already an Int, or is
					// null while boolean is true. Any other type is reported by its class name.
					if (if (value != null) value !is Int else !boolean) {
						if (value != null) {
							bodacious = value::class.java.name
						}
						throw BadValueException(Int::class.javaObjectType.name, bodacious)
					}
					result = value
				}
			} catch (e: Exception) {
				// Every failure inside the try, including a bad type or value, is logged through
				// the shared error handler and never rethrown, so callers see null.
				RubikLogger.errorHandler.invoke(" RUBIK navigateForResult with exception:$e", e)
			}
			// The cast sits outside the try, so a converted value that is neither null nor an Int
			// reaches the caller as a ClassCastException instead of being logged.
			return result as Int?
		}
		@JvmStatic
		public fun privilegeBackupVideoEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeBackupVideoEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
				setUri("bd_netdisk://com.baidu.netdisk.platform.business.account/privilege/backup-video-enable")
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
					// The Boolean type comes from BooleanToken2. Each Boolean reader uses its own
					// token class.
					val type: Type = BooleanToken2().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is s<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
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
					// Same rule as the Int reader: the value passes only if it is a Boolean or
					// null. The class name of a wrong type goes into the exception.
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
			// Also outside the try: a converted value that is not a Boolean throws
			// ClassCastException to the caller.
			return result as Boolean?
		}
		@JvmStatic
		public fun privilegeVideoMarkEnabled(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeVideoMarkEnabledInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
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
					// The Boolean type comes from BooleanToken12.
					val type: Type = BooleanToken12().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is s<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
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
			// Same cast-outside-try behaviour: a non-Boolean converted value escapes as
			// ClassCastException.
			return result as Boolean?
		}
		@JvmStatic
		public fun privilegeDownloadOriginSpeedEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeDownloadOriginSpeedEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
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
					// The Boolean type comes from BooleanToken4.
					val type: Type = BooleanToken4().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is s<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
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
			// Same cast-outside-try behaviour as the other Boolean readers.
			return result as Boolean?
		}
		@JvmStatic
		public fun privilegeBackupFileEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeBackupFileEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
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
					// The Boolean type comes from BooleanToken1.
					val type: Type = BooleanToken1().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is s<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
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
			// Same cast-outside-try behaviour as the other Boolean readers.
			return result as Boolean?
		}
		@JvmStatic
		public fun privilegeDocumentEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeDocumentEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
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
					// The Boolean type comes from BooleanToken3.
					val type: Type = BooleanToken3().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is s<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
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
			// Same cast-outside-try behaviour as the other Boolean readers.
			return result as Boolean?
		}
		@JvmStatic
		public fun privilegeGarbageCleanEnable(): Boolean? {
			val operation: (RouteCallback) -> Unit = AccountContextCompanionPrivilegeGarbageCleanEnableInlinedNavigateForResultClosure
			val cb = RouteCallback(operation)
			RouterBuilder().apply {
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
					// The Boolean type comes from BooleanToken5.
					val type: Type = BooleanToken5().type ?: throw BadTypeException(Boolean::class.javaObjectType.name)
					val tv = adapter.TypedValue(type)
					val converted: Any?
					if (value is s<*>) {
						converted = tv.liveDataType()?.let { LiveDataResult(value as LiveData<Any?>, it) }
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
			// Same cast-outside-try behaviour as the other Boolean readers.
			return result as Boolean?
		}

	}
}

/*
 * Captures the Boolean-to-Unit Function1 type for Gson; nullability is erased.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview

import com.google.gson.reflect.TypeToken
import kotlin.jvm.functions.Function1

class BooleanCallbackHolderToken : TypeToken<Function1<Boolean, Unit>?>()

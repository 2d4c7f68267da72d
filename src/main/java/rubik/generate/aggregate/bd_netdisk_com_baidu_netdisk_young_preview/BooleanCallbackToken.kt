/*
 * Captures the nullable Boolean-to-Unit Function1 type through its generic superclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview

import com.google.gson.reflect.TypeToken
import kotlin.jvm.functions.Function1

class BooleanCallbackToken : TypeToken<Function1<Boolean, Unit>?>()

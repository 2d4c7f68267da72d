/*
 * Captures the Context type for Gson through the generic superclass argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_permission

import android.content.Context
import com.google.gson.reflect.TypeToken

class ContextToken : TypeToken<Context>()

/*
 * Subclasses Gson's TypeToken so the Context type is readable at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import android.content.Context
import com.google.gson.reflect.TypeToken

class ContextTypeToken : TypeToken<Context>()

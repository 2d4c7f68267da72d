/*
 * Subclasses TypeToken so Gson can read LifecycleOwner from the superclass argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken

class LifecycleOwnerTypeToken : TypeToken<LifecycleOwner>()

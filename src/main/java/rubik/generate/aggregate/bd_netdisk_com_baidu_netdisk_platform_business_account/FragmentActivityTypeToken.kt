/*
 * Subclasses TypeToken so Gson can recover FragmentActivity from the superclass argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken

class FragmentActivityTypeToken : TypeToken<FragmentActivity>()

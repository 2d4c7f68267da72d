/*
 * Subclassing Gson's TypeToken keeps Activity available as a runtime Type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import com.google.gson.reflect.TypeToken

internal class ActivityContextTypeToken : TypeToken<Activity>()

/*
 * Captures the Activity type for Gson; Kotlin nullability is not kept at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_permission

import android.app.Activity
import com.google.gson.reflect.TypeToken

class ActivityHolderToken : TypeToken<Activity?>()

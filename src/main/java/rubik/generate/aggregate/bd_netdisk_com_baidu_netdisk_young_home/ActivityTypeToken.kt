/*
 * Subclassing TypeToken records Activity, so Gson can read that type at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import com.google.gson.reflect.TypeToken

internal class ActivityTypeToken : TypeToken<Activity>()

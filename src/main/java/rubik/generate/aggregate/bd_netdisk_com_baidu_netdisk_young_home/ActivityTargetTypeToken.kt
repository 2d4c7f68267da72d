/*
 * This Gson TypeToken subclass makes the Activity type argument available through reflection.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import com.google.gson.reflect.TypeToken

internal class ActivityTargetTypeToken : TypeToken<Activity>()

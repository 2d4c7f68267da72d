/*
 * Gson TypeToken subclass that fixes Activity as its reflectively readable type argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import com.google.gson.reflect.TypeToken

internal class ActivityWindowTypeToken : TypeToken<Activity>()

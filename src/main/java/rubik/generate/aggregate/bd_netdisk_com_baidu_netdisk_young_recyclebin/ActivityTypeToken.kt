/*
 * Subclass that fixes Activity as a type argument Gson can read at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_recyclebin

import android.app.Activity
import com.google.gson.reflect.TypeToken

public class ActivityTypeToken : TypeToken<Activity>()

/*
 * It captures the Activity type through TypeToken's generic superclass for reflective lookup.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import com.google.gson.reflect.TypeToken

internal class ActivityHostTypeToken : TypeToken<Activity>()

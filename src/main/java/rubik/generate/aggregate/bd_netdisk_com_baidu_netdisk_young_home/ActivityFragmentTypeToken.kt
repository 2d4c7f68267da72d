/*
 * A Gson TypeToken subclass whose superclass records Activity as a reflective Type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import com.google.gson.reflect.TypeToken

internal class ActivityFragmentTypeToken : TypeToken<Activity>()

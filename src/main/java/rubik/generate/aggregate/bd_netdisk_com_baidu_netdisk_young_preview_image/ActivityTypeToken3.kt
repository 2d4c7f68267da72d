/*
 * Captures android.app.Activity as a Gson type through the superclass type argument of this
 * subclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import android.app.Activity
import com.google.gson.reflect.TypeToken

class ActivityTypeToken3 : TypeToken<Activity>() {
}

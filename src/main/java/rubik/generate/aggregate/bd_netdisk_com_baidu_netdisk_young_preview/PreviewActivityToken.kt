/*
 * Captures the non-null Activity type for Gson through its generic superclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview

import android.app.Activity
import com.google.gson.reflect.TypeToken

class PreviewActivityToken : TypeToken<Activity>()

/*
 * Declares a second Gson TypeToken subclass whose type argument records Activity.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import android.app.Activity

import com.google.gson.reflect.TypeToken

public class ActivityTypeToken2: TypeToken<Activity>()

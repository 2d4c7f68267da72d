/*
 * Captures the Activity type for Gson through a TypeToken subclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_image_preview

import android.app.Activity
import com.google.gson.reflect.TypeToken

public class ActivityTypeTokenA : TypeToken<Activity>()

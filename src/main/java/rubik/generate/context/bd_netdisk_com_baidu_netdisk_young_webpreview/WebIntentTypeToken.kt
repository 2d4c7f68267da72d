/*
 * Captures Intent as a Gson TypeToken, which webIntent passes to its result adapter.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_webpreview

import android.content.Intent
import com.google.gson.reflect.TypeToken

class WebIntentTypeToken: TypeToken<Intent>() {}

/*
 * Captures Intent as a Gson TypeToken, which webAdvancedIntent passes to its result adapter.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_webpreview

import android.content.Intent
import com.google.gson.reflect.TypeToken

class WebAdvancedIntentTypeToken: TypeToken<Intent>() {}

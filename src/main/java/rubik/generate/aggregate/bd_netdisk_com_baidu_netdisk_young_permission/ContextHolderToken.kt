/*
 * Captures Context as a Gson type; the nullable marker is erased at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_permission

import android.content.Context
import com.google.gson.reflect.TypeToken

class ContextHolderToken : TypeToken<Context?>()

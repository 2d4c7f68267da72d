/*
 * Gson type token subclass that captures Context as its runtime type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import android.content.Context
import com.google.gson.reflect.TypeToken

class ContextTypeToken : TypeToken<Context>()

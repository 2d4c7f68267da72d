/*
 * Subclassing TypeToken keeps Context as the superclass type argument, which Gson can read at
 * runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import android.content.Context

import com.google.gson.reflect.TypeToken

class ContextTypeToken2 : TypeToken<Context>()

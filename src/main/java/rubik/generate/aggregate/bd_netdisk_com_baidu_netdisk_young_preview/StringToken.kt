/*
 * Captures String for Gson through the generic argument of its superclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview

import com.google.gson.reflect.TypeToken

class StringToken : TypeToken<String>()

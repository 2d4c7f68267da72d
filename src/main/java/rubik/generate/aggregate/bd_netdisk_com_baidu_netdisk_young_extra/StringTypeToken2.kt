/*
 * Captures String as a runtime type for Gson through the generic superclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringTypeToken2 : TypeToken<String>()

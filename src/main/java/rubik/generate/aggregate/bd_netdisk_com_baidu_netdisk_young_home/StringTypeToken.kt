/*
 * Subclassing Gson's TypeToken keeps String available as a runtime Type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import com.google.gson.reflect.TypeToken

internal class StringTypeToken : TypeToken<String>()

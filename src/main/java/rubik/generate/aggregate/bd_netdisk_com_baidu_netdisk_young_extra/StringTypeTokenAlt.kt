/*
 * Captures the same String type as StringTypeToken2, under a separate class name.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringTypeTokenAlt : TypeToken<String>()

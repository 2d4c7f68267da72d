/*
 * Captures the same String-array type as StringArrayTypeToken2, under a separate class.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringArrayTypeTokenAlt : TypeToken<Array<String>>()

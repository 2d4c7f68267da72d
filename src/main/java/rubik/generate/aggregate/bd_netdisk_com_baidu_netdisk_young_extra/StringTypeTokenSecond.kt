/*
 * Captures another String type, equal to the types of StringTypeToken2 and StringTypeTokenAlt.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringTypeTokenSecond : TypeToken<String>()

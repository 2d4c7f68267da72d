/*
 * Captures Int for Gson; as a type argument it becomes java.lang.Integer.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class IntegerTypeToken : TypeToken<Int>()

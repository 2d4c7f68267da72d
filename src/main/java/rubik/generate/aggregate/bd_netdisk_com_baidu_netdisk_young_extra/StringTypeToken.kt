/*
 * Gson type token subclass that records String as its runtime type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()

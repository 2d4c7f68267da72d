/*
 * Gson type token that captures Array<String> through its generic superclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringArrayTypeToken : TypeToken<Array<String>>()

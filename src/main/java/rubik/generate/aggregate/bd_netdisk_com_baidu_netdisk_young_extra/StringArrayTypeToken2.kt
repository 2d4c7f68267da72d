/*
 * Captures Array<String>, which Gson sees as String[] through this subclass's generic superclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringArrayTypeToken2 : TypeToken<Array<String>>()

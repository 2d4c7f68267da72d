/*
 * Captures Array<String> as a reified Gson type through anonymous-style subclassing.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringArrayTypeTokenL : TypeToken<Array<String>>()

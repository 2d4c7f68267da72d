/*
 * Captures String as a Gson runtime type through this TypeToken subclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_business_guide

import com.google.gson.reflect.TypeToken

class FirstStringTypeToken : TypeToken<String>()

/*
 * Gson TypeToken subclass capturing String as its generic type argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringTypeTokenTwo : TypeToken<String>()

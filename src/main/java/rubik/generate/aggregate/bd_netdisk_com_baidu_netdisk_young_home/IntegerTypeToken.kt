/*
 * A TypeToken subclass whose captured type is Kotlin Int, which reflects as java.lang.Integer.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import com.google.gson.reflect.TypeToken

internal class IntegerTypeToken : TypeToken<Int>()

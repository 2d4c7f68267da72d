/*
 * A TypeToken subclass whose captured type is Kotlin Boolean, seen by reflection as
 * java.lang.Boolean.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import com.google.gson.reflect.TypeToken

internal class BooleanFlagTypeToken : TypeToken<Boolean>()

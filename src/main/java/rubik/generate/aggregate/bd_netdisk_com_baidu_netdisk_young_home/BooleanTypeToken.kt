/*
 * Subclassing TypeToken makes the Boolean type available at runtime as a Type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import com.google.gson.reflect.TypeToken

internal class BooleanTypeToken : TypeToken<Boolean>()

/*
 * Captures the Int type for Gson through a TypeToken subclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_image_preview

import com.google.gson.reflect.TypeToken

public class IntegerTypeToken : TypeToken<Int>()

/*
 * Gson TypeToken subclass; Kotlin Int here records the boxed java.lang.Integer.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

public class IntegerTypeToken: TypeToken<Int>()

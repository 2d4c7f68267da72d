/*
 * Declares a third Gson TypeToken subclass whose type argument records String.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

public class StringTypeToken3: TypeToken<String>()

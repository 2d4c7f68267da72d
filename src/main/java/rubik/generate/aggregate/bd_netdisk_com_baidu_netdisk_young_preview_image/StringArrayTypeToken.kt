/*
 * Gson TypeToken subclass whose type argument records Array<String>, that is String[].
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

public class StringArrayTypeToken: TypeToken<Array<String>>()

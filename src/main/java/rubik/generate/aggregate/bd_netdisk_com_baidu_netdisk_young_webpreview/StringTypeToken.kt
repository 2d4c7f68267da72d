/*
 * Subclass that fixes String as a type argument Gson can read at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_webpreview

import com.google.gson.reflect.TypeToken

public class StringTypeToken : TypeToken<String>()

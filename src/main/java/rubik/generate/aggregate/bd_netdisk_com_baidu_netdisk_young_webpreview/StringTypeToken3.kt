/*
 * Subclass fixing String as a runtime-readable type argument for Gson.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_webpreview

import com.google.gson.reflect.TypeToken

public class StringTypeToken3 : TypeToken<String>()
